/*
 * Callback that receives the Uri of a saved picture, which may be null.
 */
package com.galnotor.pencileffectfree.util

import android.net.Uri

interface FileSavedListener {
    fun onPictureSaved(newUri: Uri?)
}
