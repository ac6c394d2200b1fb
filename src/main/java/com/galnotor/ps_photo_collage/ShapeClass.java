/*
 * Builds closed android.graphics.Path outlines for a petal, a heart, a five-pointed star and a
 * regular polygon. Each static method starts a new Path, traces it around the given center with
 * cubic curves or straight segments, and closes it before returning. The methods share no state
 * and can be called in any order.
 */
package com.galnotor.ps_photo_collage;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;

import com.galnotor.pencileffectfree.util.MyBitmapUtils;

public class ShapeClass {

  /**
   * One cubic curve leaves the centroid and returns to it, with control points petalLength away
   * along angle1 and angle2 in degrees; control coordinates are truncated to int. For example,
   * angle1 = 0 gives sin 0 = 0 and cos 0 = 1, so the first control point is straight above at (x,
   * y - petalLength).
   */
  public  static Path addPetal(int petalLength, double angle1, double angle2, Point centroid) {
        Path result = new Path();
        result.moveTo(centroid.x,centroid.y);
        result.cubicTo(centroid.x-(int)(petalLength*Math.sin(-Math.toRadians(angle1))),centroid.y-(int)(petalLength*Math.cos(-Math.toRadians(angle1))),centroid.x-(int)(petalLength*Math.sin(-Math.toRadians(angle2))),centroid.y-(int)(petalLength*Math.cos(-Math.toRadians(angle2))),centroid.x,centroid.y);
        result.close();
        return result;
    }

    /**
     * The path starts at the bottom tip (center.y + size/2) and runs two mirrored cubics that meet
     * at the top notch (center.y - size/2). For example, size 100 gives size2 50, a tip at y+50,
     * and side control points reaching x-150 and x+150.
     */
    public static Path getHeartPath(int size, Point center) {
        int size2 = size >> 1;
        Path result = new Path();
        result.moveTo(center.x, center.y + size2);
        result.cubicTo(center.x - size - size2, center.y - size2, center.x, center.y - size, center.x, center.y - size2);
        result.cubicTo(center.x, center.y - size, center.x + size + size2, center.y - size2, center.x, center.y + size2);
        result.close();
        return result;
    }

    /**
     * C is one fifth of a turn in radians. Outer points at radius r start at -90° (straight up),
     * and inner points at radius r2 sit halfway between them at C/2, giving ten alternating
     * vertices.
     */
    public static Path getStar(float startX, float startY, float r, float r2) {
        int n = 5;
        double C = 2 * Math.PI / (float) n;
        Path result = new Path();
        result.moveTo((float) (startX + r * Math.cos(Math.toRadians(-90))),
                (float) (startY + r * Math.sin(Math.toRadians(-90))));
        result.lineTo((float) (startX + r2 * Math.cos(Math.toRadians(-90) + C / 2)),
                (float) (startY + r2 * Math.sin(Math.toRadians(-90) + C / 2)));
        for (int i = 1; i < n; i++) {
            result.lineTo((float) (startX + r * Math.cos(Math.toRadians(-90) + i * C)),
                    (float) (startY + r * Math.sin(Math.toRadians(-90) + i * C)));
            result.lineTo((float) (startX + r2 * Math.cos(Math.toRadians(-90) + i * C + C / 2)),
                    (float) (startY + r2 * Math.sin(Math.toRadians(-90) + i * C + C / 2)));
        }
        result.close();
        return result;
    }

    /**
     * Vertices are added every angleDiff from angle until the running angle reaches 360, so
     * angleDiff must be positive for the loop to end. For example, angle 0 and angleDiff 90 give
     * vertices at 0, 90, 180 and 270, which is a square.
     */
    public static Path getPolygon(PointF center, float r, float angle, float angleDiff) {
        Path result = new Path();
        PointF initial = MyBitmapUtils.getPointOnCircle(r, (float) (angle), center);
        result.moveTo(initial.x, initial.y);
        for (float i = (angle + angleDiff); i < 360; i += angleDiff) {
            PointF next = MyBitmapUtils.getPointOnCircle(r, i, center);
            result.lineTo(next.x, next.y);
        }
        result.close();
        return result;
    }
}
