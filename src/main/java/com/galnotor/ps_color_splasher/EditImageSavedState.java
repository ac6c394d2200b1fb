/*
 * Holds one snapshot of the editor: the draw points, the text overlays, the camera bitmap's size
 * and position, and a zoom value. The setters store the passed Vector or object itself, so a
 * caller that later changes that object also changes this snapshot. Only getCopy detaches a
 * snapshot from the objects it was built from.
 */
package com.galnotor.ps_color_splasher;

import java.util.Vector;

public class EditImageSavedState
{

    public Vector<EditTexts> getCharacters() {
        return characters;
    }


    public void setCharacters(Vector<EditTexts> characters) {
        this.characters = characters;
    }


    /**
     * Text overlays, kept as the caller's Vector reference.
     */
    private  Vector<EditTexts> characters;
    private  CameraBitmapInfo bitmapInfo;

    public CameraBitmapInfo getBitmapInfo() {
        return bitmapInfo;
    }

    public void setBitmapInfo(CameraBitmapInfo bitmapInfo) {
        this.bitmapInfo = bitmapInfo;
    }



    private Vector<DrawPoints> drawPoints;
    /**
     * Stays 0 until setZoomChange is called; getCopy carries it over as is.
     */
    private float zoomChange;



    public void setDrawPoints(Vector<DrawPoints> drawPoints)
    {
        this.drawPoints = drawPoints;
    }
    public Vector<DrawPoints> getDrawPoints()
    {
        return drawPoints;
    }

    /**
     * Deep copy, so later edits to this state's draw points, texts or bitmap info leave the copy
     * untouched. drawPoints, characters and bitmapInfo must all be non-null, or this throws.
     */
    public EditImageSavedState getCopy()
    {

        EditImageSavedState editImageSavedState = new EditImageSavedState();
        Vector<DrawPoints> dps = new Vector<DrawPoints>();
        // Each point becomes a new DrawPoints filled through its setters. A getter that returns an
        // object, such as getOffset if it does, hands that same object to the copy.
        for(int i=0;i<drawPoints.size();i++)
        {
            DrawPoints drawPoint= new DrawPoints();
            drawPoint.setX(drawPoints.get(i).getX());
            drawPoint.setY(drawPoints.get(i).getY());
            drawPoint.setScaleFactor(drawPoints.get(i).getScaleFactor());
            drawPoint.setColor(drawPoints.get(i).getColor());
            drawPoint.setGrayScaleMode(drawPoints.get(i).getGrayScaleMode());
            drawPoint.setBrightness(drawPoints.get(i).getBrightness());
            drawPoint.setContrast(drawPoints.get(i).getContrast());
            drawPoint.setHue(drawPoints.get(i).getHue());
            drawPoint.setSaturation(drawPoints.get(i).getSaturation());
            drawPoint.setShape(drawPoints.get(i).getShape());
            drawPoint.setOffset(drawPoints.get(i).getOffset());
            drawPoint.setSize(drawPoints.get(i).getSize());
            dps.add(drawPoint);
        }
        editImageSavedState.setDrawPoints(dps);

        Vector<EditTexts> texts = new Vector<EditTexts>();
        for(int i=0;i<characters.size();i++)
        {
            // The copy starts from the no-arg constructor, so it gets its own Paint. Its corner
            // points stay zero until draw recomputes them.
            EditTexts text = new EditTexts();
            text.setText(((EditTexts) characters.get(i)).getText());
            text.setxPos(((EditTexts) characters.get(i)).getxPos());
            text.setyPos(((EditTexts)characters.get(i)).getyPos());
            text.setRotate(((EditTexts)characters.get(i)).getRotate());
            // setSize ignores values below 60, so a size under 60 (possible via setSizeForSave)
            // leaves the copy at its default of 0.
            text.setSize(((EditTexts)characters.get(i)).getSize());
            text.setAnimate(((EditTexts)characters.get(i)).isAnimate());
            text.setColor(((EditTexts)characters.get(i)).getColor());
            text.setTextPadding(((EditTexts)characters.get(i)).getTextPadding());
            texts.add(text);
        }
        editImageSavedState.setCharacters(texts);

        // Only height, width, xPos and yPos are carried into the new CameraBitmapInfo.
        CameraBitmapInfo bmapInfo = new CameraBitmapInfo();
        bmapInfo.setHeight(this.bitmapInfo.getHeight());
        bmapInfo.setWidth(this.bitmapInfo.getWidth());
        bmapInfo.setxPos(this.bitmapInfo.getxPos());
        bmapInfo.setyPos(this.bitmapInfo.getyPos());
        editImageSavedState.setBitmapInfo(bmapInfo);
        editImageSavedState.setZoomChange(this.zoomChange);
        return editImageSavedState;
    }

    public float getZoomChange() {
        return zoomChange;
    }

    public void setZoomChange(float zoomChange) {
        this.zoomChange = zoomChange;
    }


}
