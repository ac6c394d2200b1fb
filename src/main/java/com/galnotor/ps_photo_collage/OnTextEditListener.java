/*
 * Callback that hands an EditTexts object to the listener through onTextEdit.
 */
package com.galnotor.ps_photo_collage;

public interface OnTextEditListener {
    public void onTextEdit(EditTexts editText);
}
