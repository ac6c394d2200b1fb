/*
 * Callback that receives the position of the language the user picked.
 */
package com.galnotor.pencileffectfree.util

interface LanguageSelectedListener {
    fun onLanguageSelected(languagePos: Int)
}
