/*
 * Shows a list of languages and returns the user's choice to the calling activity as a result.
 * done looks up the adapter's selectedLanguage index in C.LANGUAGE_RED_ID and returns that value
 * under "selected_language_res_id" with RESULT_OK. A null or out-of-range index, like cancel,
 * returns result code 0, which equals RESULT_CANCELED.
 */
package com.galnotor.pencileffectfree

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.galnotor.pencileffectfree.util.C

class ChooseLanguageActivity : AppCompatActivity() {
    var languageListView: ListView? = null
    private var languageAdaptor: LanguageAdaptor? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.choose_language_dialog)
        languageListView = findViewById(R.id.list_view_language)
        languageAdaptor = object : LanguageAdaptor(
            this@ChooseLanguageActivity, R.layout.single_language_layout
        ) {

            // After the base update, the list scrolls so the item at index is visible.
            override fun updateVisiblity(index: Int) {
                super.updateVisiblity(index)
                languageListView?.setSelection(index)
            }
        }
        languageListView?.adapter = languageAdaptor
    }

    fun done(view: View?) {
        findViewById<View>(R.id.wait_dialog).visibility = View.VISIBLE // show wait dialog
        val selectedLanguage: Int? = languageAdaptor?.selectedLanguage
        // For example, an index of -1, or one equal to the array size, returns the same result as
        // cancel and avoids an out-of-bounds read.
        if (selectedLanguage == null || selectedLanguage < 0 || selectedLanguage >= C.LANGUAGE_RED_ID.size) {
            setResult(0)
        } else {
            val selectedLanguageResId: Int = C.LANGUAGE_RED_ID[selectedLanguage]
            val intent = Intent()
            intent.putExtra("selected_language_res_id", selectedLanguageResId)
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    fun cancel(view: View?) {
        setResult(0)
        finish()
    }
}
