/*
 * Holds one snapshot of the drawing: the list of draw points, the bitmap's placement and the zoom
 * value. getCopy builds new DrawPoint and BitmapInfo objects, so changing the copy's points or
 * placement leaves the source unchanged. getCopy needs both the point list and the bitmap info set
 * beforehand.
 */
package com.galnotor.ps_photo_background;

import java.util.Vector;

public class EditImageSavedState {
    private Vector<DrawPoint> drawPoint;
    private BitmapInfo bitmapInfo;
    private float zoomChange;

    public BitmapInfo getBitmapInfo() {
        return bitmapInfo;
    }

    public void setBitmapInfo(BitmapInfo bitmapInfo) {
        this.bitmapInfo = bitmapInfo;
    }

    public void setDrawPoint(Vector<DrawPoint> drawPoint) {
        this.drawPoint = drawPoint;
    }

    public Vector<DrawPoint> getDrawPoint() {
        return this.drawPoint;
    }

    public EditImageSavedState getCopy() {
        EditImageSavedState newSavedState = new EditImageSavedState();
        Vector<DrawPoint> lines = new Vector<>();
        for (int i = 0; i < drawPoint.size(); i++) {
            // Each field is copied one by one, so any field added to DrawPoint must also be added
            // here or copies will lose it.
            DrawPoint copy = new DrawPoint();
            copy.setX(drawPoint.get(i).getX());
            copy.setY(drawPoint.get(i).getY());
            copy.setScaleFactor(drawPoint.get(i).getScaleFactor());
            copy.setxOffset(drawPoint.get(i).getxOffset());
            copy.setyOffset(drawPoint.get(i).getyOffset());
            copy.setMode(drawPoint.get(i).getMode());
            copy.setShape(drawPoint.get(i).getShape());
            copy.setOffset(drawPoint.get(i).getOffset());
            copy.setSize(drawPoint.get(i).getSize());
            lines.add(copy);
        }
        newSavedState.setDrawPoint(lines);

        // Only the size and position are carried over into the new BitmapInfo.
        BitmapInfo newBitmapInfo = new BitmapInfo();
        newBitmapInfo.setHeight(bitmapInfo.getHeight());
        newBitmapInfo.setWidth(bitmapInfo.getWidth());
        newBitmapInfo.setxPos(bitmapInfo.getxPos());
        newBitmapInfo.setyPos(bitmapInfo.getyPos());

        newSavedState.setBitmapInfo(newBitmapInfo);
        newSavedState.setZoomChange(zoomChange);
        return newSavedState;
    }

    public float getZoomChange() {
        return zoomChange;
    }

    public void setZoomChange(float zoomChange) {
        this.zoomChange = zoomChange;
    }
}
