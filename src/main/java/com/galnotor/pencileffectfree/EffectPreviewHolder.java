/*
 * Binds one effect tile in a RecyclerView. Tapping the preview applies the effect through
 * EffectsActivity and records its use, while tapping the heart toggles it as a favourite. Both
 * handlers turn effectId into its index in C.EFFECT_LIST. They update the vectors and, when
 * PSModuleInfoUtil.psInfo is non-null, report the same index to it.
 */
package com.galnotor.pencileffectfree;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnotor.pencileffectfree.util.C;
import com.galnotor.pencileffectfree.util.PSModuleInfoUtil;
import com.galnotor.pencileffectfree.util.Utils;

import java.util.Vector;

// Holds info about each effect being shown in RecyclerView
public class EffectPreviewHolder extends RecyclerView.ViewHolder {
    TextView textView;
    ImageView imageView;
    int effectId;
    ImageView favoriteIV;
    /**
     * Holds the caller's vector reference, so favourite toggles change the caller's data directly.
     */
    Vector<Integer> favoriteVector;
    Vector<Integer> filterUsedVector;

    public EffectPreviewHolder(View itemView, final EffectsActivity effectsActivity, Vector<Integer> favoritesVector) {
        super(itemView);
        this.favoriteVector = favoritesVector;
        favoriteIV= (ImageView) itemView.findViewById(R.id.favorite_image_view);

        imageView = (ImageView)itemView.findViewById(R.id.imageViewEffectPreiew);
        textView = (TextView)itemView.findViewById(R.id.textViewEffectName);
        textView.setTypeface(Utils.getTypeface(effectsActivity.getAssets()));

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effectsActivity.updateEffect(effectId);
                // An effectId missing from C.EFFECT_LIST yields -1, and that -1 is what gets
                // recorded.
                int indexOfFilter = C.EFFECT_LIST.indexOf(effectId);
                filterUsedVector.add(indexOfFilter);
                if(PSModuleInfoUtil.psInfo != null )PSModuleInfoUtil.psInfo.filterApplied(indexOfFilter);
            }
        });

        // Uses psInfo's vector when psInfo is available, otherwise a private one. This is assigned
        // before any click can fire, so the preview handler never sees it null.
        if(PSModuleInfoUtil.psInfo != null )
            filterUsedVector = PSModuleInfoUtil.psInfo.getFiltersUsedIndexesVector();
        else
            filterUsedVector = new Vector<>();
        favoriteIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i= C.EFFECT_LIST.indexOf(effectId);

                if(favoriteVector.contains(i)){
                    // The int is autoboxed, so removeElement(Object) removes the matching value,
                    // not the element at that position.
                    favoriteVector.removeElement(i);
                    if(PSModuleInfoUtil.psInfo != null ) PSModuleInfoUtil.psInfo.favoriteRemoved(i);
                    favoriteIV.setImageResource(R.drawable.ic_favorite_border_black);
                }else{
                    favoriteVector.add(i);
                    if(PSModuleInfoUtil.psInfo != null ) PSModuleInfoUtil.psInfo.favoriteAdded(i);
                    favoriteIV.setImageResource(R.drawable.ic_favorite_filled_black);
                }
            }
        });
    }
}
