/*
 * A bare RecyclerView holder that keeps only its item view.
 */
package com.galnotor.pencileffectfree

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FilterPreview(itemView: View) : RecyclerView.ViewHolder(itemView) {}
