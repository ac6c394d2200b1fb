/*
 * Holds one tile of the effects list: a preview image, the effect's name and a favourite toggle.
 * Tapping the preview tells EffectsActivity to apply effectId and records the id both in this
 * holder's filterUsedVector and in the UsageInfoPref store. Tapping the heart adds or removes the
 * id in favoriteVector and in the store, then swaps the icon. favoriteVector is the caller's own
 * Vector object, so changes appear wherever it is shared, while filterUsedVector belongs to this
 * holder. Both listeners read effectId when tapped, not when created.
 */
package com.galnotor.pencileffectfree

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnotor.pencileffectfree.store.UsageInfoPref
import com.galnotor.pencileffectfree.util.Utils
import java.util.Vector

class EffectPreviewHolder(
    view: View,
    activity: EffectsActivity,
    favoriteVector: Vector<Int>,
    psInfo: UsageInfoPref
) :
    RecyclerView.ViewHolder(view) {
    var imageView: ImageView
    var textView: TextView
    var filterUsedVector: Vector<Int>
    var favoriteVector: Vector<Int>
    var favoriteIV:ImageView
    var effectId = 0
    val psInfo: UsageInfoPref
    init {
        this.favoriteVector = favoriteVector
        this.psInfo = psInfo
        filterUsedVector = Vector<Int>()
        imageView = view.findViewById<View>(R.id.imageViewEffectPreiew) as ImageView
        favoriteIV = view.findViewById<View>(R.id.favorite_image_view) as ImageView
        textView = view.findViewById<View>(R.id.textViewEffectName) as TextView
        textView.setTypeface(Utils.getTypeface(activity.assets))
        imageView.setOnClickListener {
            activity.updateEffect(effectId)


            filterUsedVector.add(effectId)
            psInfo.addUsedFilter(effectId.toString())
        }
        // Stored entries are parsed with toInt, matching the decimal strings the click handler
        // writes.
        val preUsedFilter = psInfo.getFiltersUsed()
        if (preUsedFilter != null) {
            for (s in preUsedFilter) {
                filterUsedVector.add(s.toInt())
            }
        }
        favoriteIV.setOnClickListener{
            if(this.favoriteVector.contains(effectId)) {
                this.favoriteVector.removeElement(effectId)
                psInfo.removeFavorite(effectId.toString())
                favoriteIV.setImageResource(R.drawable.ic_favorite_border_black)
            } else {
                this.favoriteVector.add(effectId)
                psInfo.addFavoriteFilter(effectId.toString())
                favoriteIV.setImageResource(R.drawable.ic_favorite_filled_black)
            }
        }
    }
}
