/*
 * Gives typed access to the views of the activity_insta_square layout. inflate builds the tree
 * from the layout resource and passes it to bind, or a caller can call bind on an existing tree.
 * bind first takes the root itself as activityInstaSquare, then looks up twenty further ids in a
 * fixed order. It stops at the first missing id and throws with that id's resource name. Only when
 * every lookup succeeds does it call the private constructor, so each public field of a returned
 * instance refers to a real view.
 */
package com.galnotor.pencileffectfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.galnotor.pencileffectfree.R;
import com.galnotor.pencileffectfree.gles.MyGLESView;
import com.galnotor.pencileffectfree.insta_square.InstaSquareView;
import com.galnotor.pencileffectfree.insta_square.PopUpSliderView;
import com.galnotor.pencileffectfree.insta_square.SquareLayout;

public final class ActivityInstaSquareBinding implements ViewBinding {
    /**
     * Set from the root passed to bind, as is activityInstaSquare, so both hold one object.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not found by id but taken from the root view itself, so it is the same view that getRoot
     * returns.
     */
    @NonNull
    public final RelativeLayout activityInstaSquare;

    @NonNull
    public final LinearLayout adHolder;

    @NonNull
    public final AdView adView;

    /**
     * Declared as a LinearLayout, not a button class. The view under btn_crop needs that type or a
     * subclass, or the lookup in bind fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout btnCrop;

    @NonNull
    public final ImageView btnSave;

    @NonNull
    public final ImageView btnShare;

    @NonNull
    public final Button dialogButtonLater;

    @NonNull
    public final Button dialogButtonShare;

    @NonNull
    public final RelativeLayout dialogHolder;

    @NonNull
    public final TextView dialogTextView;

    @NonNull
    public final LinearLayout editViewHolder;

    @NonNull
    public final ImageView imageFromCamera;

    @NonNull
    public final ImageView imageFromGallery;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final InstaSquareView instaSquareView;

    @NonNull
    public final ImageView likeApp;

    @NonNull
    public final ImageView moreApp;

    /**
     * ActivityEffectsBinding also looks up R.id.myGlesView. Each binding finds it separately
     * within its own tree.
     */
    @NonNull
    public final MyGLESView myGlesView;

    @NonNull
    public final ImageView shareApp;

    @NonNull
    public final PopUpSliderView sliderBlurness;

    @NonNull
    public final SquareLayout squareLayout;

    /**
     * Called only from bind, once all twenty lookups have passed. Argument order has to match the
     * call at the end of bind, because many neighbours share a type. Swapping btnSave and
     * btnShare, for example, would still compile but would bind each field to the other view.
     */
    private ActivityInstaSquareBinding(@NonNull RelativeLayout rootView,
                                       @NonNull RelativeLayout activityInstaSquare,
                                       @NonNull LinearLayout adHolder, @NonNull AdView adView,
                                       @NonNull LinearLayout btnCrop, @NonNull ImageView btnSave,
                                       @NonNull ImageView btnShare, @NonNull Button dialogButtonLater,
                                       @NonNull Button dialogButtonShare,
                                       @NonNull RelativeLayout dialogHolder,
                                       @NonNull TextView dialogTextView,
                                       @NonNull LinearLayout editViewHolder,
                                       @NonNull ImageView imageFromCamera,
                                       @NonNull ImageView imageFromGallery, @NonNull ImageView imageView2,
                                       @NonNull InstaSquareView instaSquareView,
                                       @NonNull ImageView likeApp, @NonNull ImageView moreApp,
                                       @NonNull MyGLESView myGlesView, @NonNull ImageView shareApp,
                                       @NonNull PopUpSliderView sliderBlurness,
                                       @NonNull SquareLayout squareLayout) {
        this.rootView = rootView;
        this.activityInstaSquare = activityInstaSquare;
        this.adHolder = adHolder;
        this.adView = adView;
        this.btnCrop = btnCrop;
        this.btnSave = btnSave;
        this.btnShare = btnShare;
        this.dialogButtonLater = dialogButtonLater;
        this.dialogButtonShare = dialogButtonShare;
        this.dialogHolder = dialogHolder;
        this.dialogTextView = dialogTextView;
        this.editViewHolder = editViewHolder;
        this.imageFromCamera = imageFromCamera;
        this.imageFromGallery = imageFromGallery;
        this.imageView2 = imageView2;
        this.instaSquareView = instaSquareView;
        this.likeApp = likeApp;
        this.moreApp = moreApp;
        this.myGlesView = myGlesView;
        this.shareApp = shareApp;
        this.sliderBlurness = sliderBlurness;
        this.squareLayout = squareLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInstaSquareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Because attachToRoot is false, parent is used only for layout parameters during inflation.
     * Attaching happens through addView, which needs a non-null parent when attachToParent is
     * true.
     */
    @NonNull
    public static ActivityInstaSquareBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_insta_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInstaSquareBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup below writes its id before searching, so after a break id names exactly the
        // view that was missing. For instance, an absent dialog_holder leaves id at
        // R.id.dialog_holder, and the lookups from dialog_text_view onward never run.
        missingId: {
            // The root is cast before any lookup, so a root that is not a RelativeLayout fails at
            // once with ClassCastException, ahead of any missing-id error.
            RelativeLayout activityInstaSquare = (RelativeLayout) rootView;

            id = R.id.adHolder;
            // The generic lookup casts to the declared type at this assignment. This holds for the
            // custom view classes below as well, so a type mismatch surfaces as
            // ClassCastException, not as a missing id.
            LinearLayout adHolder = ViewBindings.findChildViewById(rootView, id);
            if (adHolder == null) {
                break missingId;
            }

            id = R.id.adView;
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.btn_crop;
            LinearLayout btnCrop = ViewBindings.findChildViewById(rootView, id);
            if (btnCrop == null) {
                break missingId;
            }

            id = R.id.btn_save;
            ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btn_share;
            ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.dialog_button_later;
            Button dialogButtonLater = ViewBindings.findChildViewById(rootView, id);
            if (dialogButtonLater == null) {
                break missingId;
            }

            id = R.id.dialog_button_share;
            Button dialogButtonShare = ViewBindings.findChildViewById(rootView, id);
            if (dialogButtonShare == null) {
                break missingId;
            }

            id = R.id.dialog_holder;
            RelativeLayout dialogHolder = ViewBindings.findChildViewById(rootView, id);
            if (dialogHolder == null) {
                break missingId;
            }

            id = R.id.dialog_text_view;
            TextView dialogTextView = ViewBindings.findChildViewById(rootView, id);
            if (dialogTextView == null) {
                break missingId;
            }

            id = R.id.editViewHolder;
            LinearLayout editViewHolder = ViewBindings.findChildViewById(rootView, id);
            if (editViewHolder == null) {
                break missingId;
            }

            id = R.id.image_from_camera;
            ImageView imageFromCamera = ViewBindings.findChildViewById(rootView, id);
            if (imageFromCamera == null) {
                break missingId;
            }

            id = R.id.image_from_gallery;
            ImageView imageFromGallery = ViewBindings.findChildViewById(rootView, id);
            if (imageFromGallery == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.insta_square_view;
            InstaSquareView instaSquareView = ViewBindings.findChildViewById(rootView, id);
            if (instaSquareView == null) {
                break missingId;
            }

            id = R.id.likeApp;
            ImageView likeApp = ViewBindings.findChildViewById(rootView, id);
            if (likeApp == null) {
                break missingId;
            }

            id = R.id.moreApp;
            ImageView moreApp = ViewBindings.findChildViewById(rootView, id);
            if (moreApp == null) {
                break missingId;
            }

            id = R.id.myGlesView;
            MyGLESView myGlesView = ViewBindings.findChildViewById(rootView, id);
            if (myGlesView == null) {
                break missingId;
            }

            id = R.id.shareApp;
            ImageView shareApp = ViewBindings.findChildViewById(rootView, id);
            if (shareApp == null) {
                break missingId;
            }

            id = R.id.slider_blurness;
            PopUpSliderView sliderBlurness = ViewBindings.findChildViewById(rootView, id);
            if (sliderBlurness == null) {
                break missingId;
            }

            id = R.id.squareLayout;
            SquareLayout squareLayout = ViewBindings.findChildViewById(rootView, id);
            if (squareLayout == null) {
                break missingId;
            }

            // The root is cast again here, but it is the same object already held as
            // activityInstaSquare, so the instance's rootView and activityInstaSquare are
            // identical.
            return new ActivityInstaSquareBinding((RelativeLayout) rootView, activityInstaSquare, adHolder,
                    adView, btnCrop, btnSave, btnShare, dialogButtonLater, dialogButtonShare, dialogHolder,
                    dialogTextView, editViewHolder, imageFromCamera, imageFromGallery, imageView2,
                    instaSquareView, likeApp, moreApp, myGlesView, shareApp, sliderBlurness, squareLayout);
        }
        // Reached only by a break. getResourceName expands the failing id into its
        // package:type/name form for the message. NullPointerException is unchecked, so callers of
        // bind need no throws clause.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
