/*
 * Lists one row per entry of C.LANGUAGE_RED_ID, using each entry as the row's title text, and
 * tracks a single selection. A tap stores the row's position, kept in its layout's tag, as
 * selectedLanguage. It then repaints every tracked row: the selected one with the rounded faded
 * background, the rest white. Only rows inflated here are added to visibleTextViews, and recycled
 * rows are already in it.
 */
package com.galnotor.pencileffectfree

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.galnotor.pencileffectfree.util.C
import java.util.Vector

open class LanguageAdaptor(context: Context, resource: Int) :
    ArrayAdapter<Any?>(context, resource) {
    private val visibleTextViews = Vector<LinearLayout>()
    /**
     * -1 means nothing is chosen; only updateVisiblity changes it.
     */
    var selectedLanguage = -1
        private set
    private var mHandler: Handler? = null
    override fun getCount(): Int {
        return C.LANGUAGE_RED_ID.size // total number of elements in the list
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val textView: LinearLayout
        var tempView: View? = null
        if (convertView == null) {
            tempView = LayoutInflater.from(context).inflate(R.layout.single_language_layout, null)
            textView = tempView.findViewById<View>(R.id.language_layout) as LinearLayout
            visibleTextViews.add(textView)
        } else {
            tempView = convertView
            textView = tempView.findViewById<View>(R.id.language_layout) as LinearLayout
            // Only the recycled path sets the background here; a freshly inflated row keeps its
            // layout's default until the next tap.
            if (position == selectedLanguage) textView.setBackgroundResource(R.drawable.bg_all_rounded_fade_black) else textView.setBackgroundColor(
                Color.WHITE
            )
        }
        // The tag is reset on every bind, so a reused row reports its current position to the
        // click listener and to updateVisiblity's comparison.
        textView.tag = position
        (textView.findViewById<View>(R.id.language_title_text_view) as TextView).setText(
            C.LANGUAGE_RED_ID[position]
        )
        textView.setOnClickListener { v -> updateVisiblity((v.tag as Int)) }
        return tempView!! // return the view
    }

    protected open fun updateVisiblity(index: Int) {
        selectedLanguage = index
        for (layout in visibleTextViews) {
            // tag is Any?, so this is an equals check against the boxed index.
            if (layout.tag == selectedLanguage) layout.setBackgroundResource(R.drawable.bg_all_rounded_fade_black) else layout.setBackgroundColor(
                Color.WHITE
            )
        }
    }
}
