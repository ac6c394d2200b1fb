/*
 * Holds typed references to the views of the activity_effects layout so callers can reach them
 * without their own lookups. A caller gets an instance through inflate, which builds the view tree
 * and passes it to bind, or by calling bind on a tree it already has. bind looks up each required
 * id in a fixed order. At the first id not found it throws with that id's resource name, so a
 * returned instance never holds a null view.
 */
package com.galnotor.pencileffectfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.galnotor.pencileffectfree.R;
import com.galnotor.pencileffectfree.gles.MyGLESView;

public final class ActivityEffectsBinding implements ViewBinding {
    /**
     * Top of the inflated tree. bind fills it from the same object it stores in container, so the
     * two fields name one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout adHolder;

    @NonNull
    public final AdView adView;

    @NonNull
    public final ImageButton btnDone;

    @NonNull
    public final ImageButton btnMenu;

    /**
     * Not looked up by id: this is the root view cast to ConstraintLayout, the same object as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RecyclerView effectPreviewRecyclerView;

    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    public final TextView loadingLayoutTitleView;

    @NonNull
    public final MyGLESView myGlesView;

    @NonNull
    public final ProgressBar progressBarApplyingEffect;

    @NonNull
    public final SeekBar seekBar1;

    /**
     * Only bind calls this, and only after every lookup has succeeded, which is why every field
     * can be marked NonNull.
     */
    private ActivityEffectsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adHolder,
                                   @NonNull AdView adView, @NonNull ImageButton btnDone,
                                   @NonNull ImageButton btnMenu, @NonNull ConstraintLayout container,
                                   @NonNull RecyclerView effectPreviewRecyclerView,
                                   @NonNull RelativeLayout loadingLayout,
                                   @NonNull TextView loadingLayoutTitleView, @NonNull MyGLESView myGlesView,
                                   @NonNull ProgressBar progressBarApplyingEffect,
                                   @NonNull SeekBar seekBar1) {
        this.rootView = rootView;
        this.adHolder = adHolder;
        this.adView = adView;
        this.btnDone = btnDone;
        this.btnMenu = btnMenu;
        this.container = container;
        this.effectPreviewRecyclerView = effectPreviewRecyclerView;
        this.loadingLayout = loadingLayout;
        this.loadingLayoutTitleView = loadingLayoutTitleView;
        this.myGlesView = myGlesView;
        this.progressBarApplyingEffect = progressBarApplyingEffect;
        this.seekBar1 = seekBar1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the returned root has no parent view until the
     * caller places it.
     */
    @NonNull
    public static ActivityEffectsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEffectsBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout parameters during
        // inflation. Attaching is done by addView below, where a null parent with attachToParent
        // true fails with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_effects, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEffectsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // was not found. For example, if btnDone is absent, the first two lookups pass, id is left
        // at R.id.btnDone, and effectPreviewRecyclerView is never searched for.
        missingId: {
            id = R.id.adHolder;
            // findChildViewById is generic, so the found view is cast to the declared type at this
            // assignment. A view of another class under this id raises ClassCastException instead
            // of the missing-id error.
            LinearLayout adHolder = ViewBindings.findChildViewById(rootView, id);
            if (adHolder == null) {
                break missingId;
            }

            id = R.id.adView;
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.btnDone;
            ImageButton btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.btnMenu;
            ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnMenu == null) {
                break missingId;
            }

            // The root is cast only after four lookups have passed, so a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.effectPreviewRecyclerView;
            RecyclerView effectPreviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (effectPreviewRecyclerView == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.loading_layout_title_view;
            TextView loadingLayoutTitleView = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayoutTitleView == null) {
                break missingId;
            }

            id = R.id.myGlesView;
            MyGLESView myGlesView = ViewBindings.findChildViewById(rootView, id);
            if (myGlesView == null) {
                break missingId;
            }

            id = R.id.progress_bar_applying_effect;
            ProgressBar progressBarApplyingEffect = ViewBindings.findChildViewById(rootView, id);
            if (progressBarApplyingEffect == null) {
                break missingId;
            }

            id = R.id.seekBar1;
            SeekBar seekBar1 = ViewBindings.findChildViewById(rootView, id);
            if (seekBar1 == null) {
                break missingId;
            }

            return new ActivityEffectsBinding((ConstraintLayout) rootView, adHolder, adView, btnDone,
                    btnMenu, container, effectPreviewRecyclerView, loadingLayout, loadingLayoutTitleView,
                    myGlesView, progressBarApplyingEffect, seekBar1);
        }
        // Reached only by a break. getResourceName turns the last id tried into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
