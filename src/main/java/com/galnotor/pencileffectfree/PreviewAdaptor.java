/*
 * Supplies effect previews to a RecyclerView, ordered with favorites first. The constructor builds
 * that order once from EFFECT_LIST and the stored favorite positions. Each bound row gets a
 * preview bitmap, a label and a filled or outlined heart. The same favorites vector is handed to
 * every holder, so the holders and this adapter share one list.
 */
package com.galnotor.pencileffectfree;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnotor.pencileffectfree.util.C;
import com.galnotor.pencileffectfree.util.MyBitmapUtils;
import com.galnotor.pencileffectfree.util.PSModuleInfoUtil;

import java.util.Vector;

public class PreviewAdaptor extends RecyclerView.Adapter<EffectPreviewHolder> {
    Vector<Integer> effectVector = new Vector<>();
    EffectsActivity effectsActivity;
    /**
     * Holds positions in EFFECT_LIST, not effect ids; setEffectHash makes it non-null during
     * construction.
     */
    Vector<Integer> favoriteFilterIndexesVector;
    public PreviewAdaptor(EffectsActivity effectsActivity) {
        this.effectsActivity = effectsActivity;
        effectVector = new Vector<>();
        setEffectHash();
    }

    @NonNull
    @Override
    public EffectPreviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.preview_palette_right_layout,
                parent,
                false);
        return new EffectPreviewHolder(view, effectsActivity, favoriteFilterIndexesVector);
    }

    @Override
    public void onBindViewHolder(@NonNull EffectPreviewHolder holder, int position) {
        int effectId = effectVector.get(position);
        holder.imageView.setImageBitmap(MyBitmapUtils.getPreviewBitmap(effectsActivity, effectId));
        // setText(int) treats effectId as a string resource id, so each effect id must name a
        // string resource.
        holder.textView.setText(effectId);
        holder.effectId = effectId;

        // The effect id is turned back into its EFFECT_LIST position because favorites are stored
        // as positions.
        int index = C.EFFECT_LIST.indexOf(effectId);
        if (favoriteFilterIndexesVector.contains(index)) {
            holder.favoriteIV.setImageResource(R.drawable.ic_favorite_filled_black);
        } else {
            holder.favoriteIV.setImageResource(R.drawable.ic_favorite_border_black);
        }
    }

    @Override
    public int getItemCount() {
        return effectVector.size();
    }

    // Favorite effects first, followed by the remaining effects in their original order
    private void setEffectHash() {
        effectVector.clear();
        // Without module info there are no favorites, and the order is simply that of EFFECT_LIST.
        if (PSModuleInfoUtil.psInfo != null) {
            favoriteFilterIndexesVector = PSModuleInfoUtil.psInfo.getFavoriteFilterIndexesVector();
        } else {
            favoriteFilterIndexesVector = new Vector<>();
        }
        for (Integer index : favoriteFilterIndexesVector) {
            effectVector.add(C.EFFECT_LIST.get(index));
        }
        // Example: with EFFECT_LIST [A, B, C, D] and favorites [2, 0], the first loop gives [C, A]
        // and this loop appends B and D, giving [C, A, B, D].
        int index = 0;
        for (Integer effect : C.EFFECT_LIST) {
            if (!favoriteFilterIndexesVector.contains(index)) {
                effectVector.add(effect);
            }
            index++;
        }
    }
}
