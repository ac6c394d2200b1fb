/*
 * Callback that receives an EditTexts instance when text is edited.
 */
package com.galnotor.pencileffectfree.collage;

public interface OnTextEditListener {
    void onTextEdit(EditTexts newEditor);
}
