/*
 * Supplies the effect preview list for EffectsActivity, with favorite effects first and then the
 * rest of C.EFFECT_LIST in list order. Favorites are read from UsageInfoPref when the adapter is
 * built. The same favoriteFilterIndexesVector is given to every holder, so the holders and the
 * adapter share one favorites list.
 */
package com.galnotor.pencileffectfree

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galnotor.pencileffectfree.store.UsageInfoPref
import com.galnotor.pencileffectfree.util.C
import com.galnotor.pencileffectfree.util.MyBitmapUtils

import java.util.Vector

class PreviewAdaptor(var effectsActivity: EffectsActivity) : RecyclerView.Adapter<EffectPreviewHolder>() {
    var favoriteFilterIndexesVector: Vector<Int> = Vector()
    var effectVector: Vector<Int> = Vector()
    val psInfo = UsageInfoPref(effectsActivity.applicationContext)

    init {
        effectVector = Vector()
        // Each stored favorite is parsed to an Int; if no set is stored, the favorites list stays
        // empty.
        psInfo.getFavoriteFilters()?.forEach {
            favoriteFilterIndexesVector.add(it.toInt())
        }
        // This runs after the favorites are loaded because the ordering depends on them.
        setEffectHash()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectPreviewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.preview_palette_right_layout, parent, false)
        return EffectPreviewHolder(
            view,
            effectsActivity,
            favoriteFilterIndexesVector,
            psInfo
        )
    }

    override fun onBindViewHolder(holder: EffectPreviewHolder, position: Int) {
        val effectId = effectVector[position]
        val imageView = holder.imageView
        imageView.setImageBitmap(
            MyBitmapUtils.getPreviewBitmap(
                effectsActivity,
                effectId
            )
        )
        // effectId is passed to setText(Int), so each effect id also serves as the string resource
        // for its label.
        holder.textView.setText(effectId)
        holder.effectId = effectId
        // The icon is set on every bind because recycled holders keep the icon from their previous
        // item.
        if (favoriteFilterIndexesVector.contains(effectId)) {
            holder.favoriteIV.setImageResource(R.drawable.ic_favorite_filled_black)
        } else {
            holder.favoriteIV.setImageResource(R.drawable.ic_favorite_border_black)
        }
    }

    override fun getItemCount() = effectVector.size


    /**
     * Example: favorites [5, 2] and EFFECT_LIST [1, 2, 3, 5] give [5, 2, 1, 3]. A favorite that is
     * not in EFFECT_LIST still appears.
     */
    private fun setEffectHash() {
        effectVector.clear()
        favoriteFilterIndexesVector.forEach {
            effectVector.add(it)
        }
        C.EFFECT_LIST.forEach {
            if (!favoriteFilterIndexesVector.contains(it)) {
                effectVector.add(it)
            }
        }
    }
}
