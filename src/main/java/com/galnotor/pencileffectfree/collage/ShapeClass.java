/*
 * Static builders of Path outlines: a petal loop, a heart, a five-pointed star and a regular
 * polygon, each placed by a centre point and sized by a radius or size.
 */
package com.galnotor.pencileffectfree.collage;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;

import com.galnotor.pencileffectfree.util.MyBitmapUtils;

public class ShapeClass {

	public static Path addPetal(int r, double angleFrom, double angleTo, Point center) {
		int[] itx = new int[2];
		int[] ity = new int[2];
		Path shape = new Path();

		// Angle 0 points straight up and angles grow clockwise on screen, since x = cx + r *
		// sin(angle) and y = cy - r * cos(angle).
		itx[0] = center.x - (int) (r * Math.sin(-Math.toRadians(angleFrom)));
		ity[0] = center.y - (int) (r * Math.cos(-Math.toRadians(angleFrom)));
		itx[1] = center.x - (int) (r * Math.sin(-Math.toRadians(angleTo)));
		ity[1] = center.y - (int) (r * Math.cos(-Math.toRadians(angleTo)));

		shape.moveTo(center.x, center.y);
		// Starting and ending at the centre makes a closed teardrop shorter than r: for 0 and 90
		// degrees with r 100, the curve midpoint lies at (37.5, -37.5) from the centre.
		shape.cubicTo(itx[0], ity[0], itx[1], ity[1], center.x, center.y);
		shape.close();

		return shape;

	}

	public static Path getHeartPath(int size, Point centerPoint){
		Path path = new Path();

		// Runs from the bottom tip, half a size below centre, to the top notch half a size above,
		// with control points 1.5 * size to each side; the second curve mirrors back to the tip.
		path.moveTo(centerPoint.x,centerPoint.y + (size >>1));
		path.cubicTo(centerPoint.x - size - (size >>1),centerPoint.y -(size >>1),
				centerPoint.x,centerPoint.y - (size),
				centerPoint.x,centerPoint.y - (size >> 1));
		path.cubicTo(centerPoint.x,centerPoint.y - (size),
				centerPoint.x + size + (size >>1),centerPoint.y -(size >>1),
				centerPoint.x,centerPoint.y + (size >>1));
		path.close();
		return path;
	}

	public static Path getStar(float cx, float cy, float outerRadius, float innerRadius) {
		// Starts at -90 degrees, the top on screen; outer points are 72 degrees apart and each
		// inner point sits 36 degrees past its outer point, giving ten vertices.
		float dis = -90;
		int numPoints = 5;
		double section = 2.0 * Math.PI / numPoints;
		Path path = new Path();
		path.moveTo((float) (cx + outerRadius * Math.cos(Math.toRadians(dis))),
				(float) (cy + outerRadius * Math.sin(Math.toRadians(dis))));
		path.lineTo((float) (cx + innerRadius * Math.cos(Math.toRadians(dis) + section / 2.0)),
				(float) (cy + innerRadius * Math.sin(Math.toRadians(dis) + section / 2.0)));
		for (int i = 1; i < numPoints; i++) {
			path.lineTo((float) (cx + outerRadius * Math.cos(Math.toRadians(dis) + i * section)),
					(float) (cy + outerRadius * Math.sin(Math.toRadians(dis) + i * section)));
			path.lineTo((float) (cx + innerRadius * Math.cos(Math.toRadians(dis) + i * section + section / 2.0)),
					(float) (cy + innerRadius * Math.sin(Math.toRadians(dis) + i * section + section / 2.0)));
		}
		path.close();
		return path;
	}

	public static Path getPolygon(PointF center,float radius,float startingAngle,float percentage){
		Path polyPath = new Path();
		PointF p = MyBitmapUtils.getPointOnCircle(radius,startingAngle,center);
		polyPath.moveTo(p.x,p.y);
		// percentage is the angular step on a 360 scale: a step of 72 from 0 adds vertices at 72,
		// 144, 216 and 288, making a pentagon.
		for(float f = startingAngle + percentage;f< startingAngle + 360; f+=percentage){
			p = MyBitmapUtils.getPointOnCircle(radius,f,center);
			polyPath.lineTo(p.x,p.y);
		}
		polyPath.close();
		return polyPath;
	}
}
