/*
 * Runs the photo collage editor. It stacks three layers inside collageMainLayout: a background
 * layer, a collage layout filled with images, and an overlay that holds frames, stickers and text.
 * The stack is rebuilt whenever the user picks another layout. Toolbar buttons swap the visible
 * panels and give the shared ViewPager a fresh adapter; its click callback rebuilds the layout,
 * applies a frame, sticker or background, or opens the text dialog. Gallery and camera results
 * come back through onActivityResult, which uses the request code and the isToPickBackground and
 * isToPickFromCamera flags to send each image to a grid cell, a shape frame, or the crop screen
 * for backgrounds. Saving copies the layout's drawing cache into a file and then offers share and
 * store actions, while banner and interstitial ads and per-module usage counts are handled
 * alongside.
 */
package com.galnotor.ps_photo_collage;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galnotor.pencileffectfree.BaseSplitActivity;
import com.galnotor.pencileffectfree.CropActivity;
import com.galnotor.pencileffectfree.HomeActivity;
import com.galnotor.pencileffectfree.ads.AdsUtil;
import com.galnotor.pencileffectfree.common.PositionChangeListener;
import com.galnotor.pencileffectfree.util.C;
import com.galnotor.pencileffectfree.util.FileSavedListener;
import com.galnotor.pencileffectfree.util.MyBitmapUtils;
import com.galnotor.pencileffectfree.util.PSModuleInfo;
import com.galnotor.pencileffectfree.util.PSModuleInfoUtil;
import com.galnotor.pencileffectfree.util.PSPreferenceStore;
import com.galnotor.pencileffectfree.util.Utils;

import java.io.File;
import java.util.Vector;

public class CollageActivity extends BaseSplitActivity{
    private LinearLayout selectNumberOfFramesLayout;
    private LinearLayout toolsLayout;
    private RelativeLayout collageMainLayout;
    private LinearLayout extraToolsLayout;
    private LinearLayout collageToolsLayout;
    private LinearLayout stylesToolsLayout;
    private LinearLayout stylesToolsItemsLayout;
    private TextView collageButton;
    private TextView stylesButton;
    private TextView framesButton;
    private TextView layoutButton;
    private TextView stickerButton;
    private TextView backgroundButton;
    private TextView textButton;
    private TextView roundedCornersButton;
    private TextView gapButton;
    private ImageView extraToolsSliderOkButton;
    private ImageView stylesToolsItemsSliderOkButton;
    private PopUpSliderView stylesToolsItemsSliderView;
    private TextView styleSelectedToolIcon;


    private Button aspectRatioFreeFormLayout;
    private Button aspectRatio1x1Layout;
    private Button aspectRatio4x3Layout;
    private Button aspectRatio3x4Layout;
    private Button aspectRatio16x9Layout;
    private Button aspectRatio9x16Layout;


    private LinearLayout aspectRatiosLayout;
    /**
     * Receives an aspect-ratio index from 0 to 5 from the six layout buttons; it is only used
     * through setAspectRatio here.
     */
    private ThreeLayoutViewGroup layoutViewGroup;

    private LinearLayout allFrameSelect;
    private LinearLayout twoFrameSelect;
    private LinearLayout threeFrameSelect;
    private LinearLayout fourFrameSelect;
    private LinearLayout fiveFrameSelect;
    private LinearLayout sixFrameSelect;

    /**
     * Top layer of the stack, holding frames, stickers and text items. It is created in onCreate
     * and added again as the last child on every rebuild, so it always draws above the collage.
     */
    private FramesView framesView;
    /**
     * Bottom layer of the stack. Its isBitmapSet result decides whether the collage group gets a
     * white or a transparent background after each rebuild or cancelled background pick.
     */
    private FramesView backgroundView;
    /**
     * One pager shared by every tool panel; each panel replaces its adapter and click callback, so
     * only the most recently opened panel's callback is live.
     */
    private ViewPager pager;
    private SelectFramesPagerAdapter selectFramesAdapter;
    /**
     * Cell count of the current layout; addFramesToCollageViewGroup creates exactly this many
     * cells and the shape builder uses it as its loop bound.
     */
    private int numberOfFrame;
    /**
     * Variant within the chosen count, passed to the layout group constructors; it stays 0 until a
     * pager item is picked, so the first layout built in onCreate uses variant 0.
     */
    private int frameType;
    /**
     * The layout group currently inside collageMainLayout. It is replaced on every rebuild; in
     * grid mode its children are SingleImageCollageView cells, in shape mode it holds one shape
     * view.
     */
    private ViewGroup collageViewGroup;

    /**
     * Images in the order they were picked, starting with any image passed in the launch intent.
     * New picks are appended, and a rebuild hands entry i to cell i, so an image picked into cell
     * 1 of an empty layout lands in cell 0 after the layout changes.
     */
    private Vector<Uri> imagePathVector=new Vector<>();

    /**
     * Separates background picks from cell picks; both can use request code 1, because the
     * background panel starts its pick with 1 and cell 1 also uses 1 as its request code.
     */
    private boolean isToPickBackground;

    private PopupWindow popupWindow;
    /**
     * Set by startCamera; a camera result is read from MyBitmapUtils.mCurrentPhotoPath instead of
     * the result intent, and onActivityResult clears the flag at its end whatever the outcome.
     */
    private boolean isToPickFromCamera;
    /**
     * Holds -1 until a grid cell reports itself selected through its PickImageListener.
     */
    private int currentSelectedFrameIndex=-1;
    private Uri aviaryRecentImageEditPath;

    /**
     * At most one of these three flags is true at a time; the corners and gap buttons set their
     * own flag and clear the others, and the styles slider callback reads them to decide which
     * property it edits.
     */
    private boolean isToSetRoundedCorners;
    private boolean isToSetGap;
    private boolean isToSetShadow;
    /**
     * Last values set through the styles slider; the corners and gap buttons use them to restore
     * the thumb position when their panel reopens.
     */
    private float cornersRadius;
    private float gap;

    /**
     * Index of the selected colour view when the text dialog's done button was last pressed; it is
     * stored on the text item so a later edit can reselect the same swatch.
     */
    private int colorIndex;
    private int fontIndex;


    /**
     * Every layout on offer, in insertion order. A two-element entry {count, type} is a grid
     * layout built by changeCollage, and a three-element entry {count, type, 1} is a shape layout
     * built by changeCollageForShapes.
     */
    private Vector<int[]> framesData=new Vector<>();
    /**
     * Subset of framesData for the frame count chosen in the panel; a pager click value is used
     * directly as an index into it, so its order must match the thumbnails the adapter shows.
     */
    private Vector<int[]> currentFramesData=new Vector<>();


    private InterstitialAd interstitialAdmob;
    private AdView  adView1;

    /**
     * The shape view in shape mode, or null in grid mode because changeCollage clears it.
     * onActivityResult and isCollageReadyToSave check it to tell the two modes apart.
     */
    private View editingView;
    private PSModuleInfo psModuleInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_screen_layout);
        // A file path under "image" takes priority and is wrapped as a file Uri; otherwise a Uri
        // under "image_uri" is used. With neither extra the vector stays empty and every cell
        // starts blank.
        if(getIntent().hasExtra("image"))
        {
            String imagePath=getIntent().getStringExtra("image");
            Uri uri=Uri.fromFile(new File(imagePath));
            imagePathVector.add(uri);
        }else
        if(getIntent().hasExtra("image_uri"))
        {
            imagePathVector.add((Uri)getIntent().getParcelableExtra("image_uri"));
        }
        // The app's shared module info, filled at start; onDestroy writes it to the store.
        psModuleInfo = PSModuleInfoUtil.MODULE_NAME_TO_INFO.get("ps_photo_collage");
        // The lookup can return null, so the usage stamp is skipped in that case.
        if(psModuleInfo!=null)
        {
            psModuleInfo.setLastUsed();
        }

        // Both ad loads start before the views are bound; loadBanner still needs the content view
        // set above to find its AdView.
        loadInterstitialAdmob();
        loadBanner();

        // Views must be bound before listeners are attached, and both must happen before the
        // slider thumb is set and the first layout is built.
        initializeXMLViews();
        setListenersOnXMLViews();
        stylesToolsItemsSliderView.setThumb(0);
        // The table is filled once and then filtered with 0, which copies every entry, so the
        // all-layouts view is ready before any panel opens.
        initializeFramesData();
        setCurrentFramesData(0);

        // An offscreen limit of 2 keeps two pages on each side of the current one alive, so
        // thumbnails near the visible page are not rebuilt while scrolling.
        pager.setOffscreenPageLimit(2);
        pager.setPadding(20,5,20,5);
        pager.setPageMargin(10);
        // Anonymous subclass whose removeFocus sends a synthetic down event at (0,0) to the
        // collage group and then redraws it; the same meta-state value is used by the event in
        // saveOrShareImage.
        framesView = new FramesView(this) {
            @Override
            public void removeFocus() {
                MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_DOWN, 0, 0, 8745632);
                collageViewGroup.dispatchTouchEvent(e);
                // The obtained event is recycled right after dispatch, so nothing may hold on to
                // it beyond dispatchTouchEvent.
                e.recycle();
                collageViewGroup.postInvalidate();
            }
        };
        // Tapping an existing text item reopens the text dialog with that item, which then edits
        // it in place instead of adding a new one.
        framesView.setOnTextEditListener(new OnTextEditListener() {
            @Override
            public void onTextEdit(EditTexts text) {
                showAddTextDialog(text);
            }
        });
        backgroundView=new FramesView(this);
        // This must come after both framesView and backgroundView exist, because changeCollage
        // adds both to collageMainLayout. It builds a two-cell grid using frameType, which is
        // still 0 here.
        changeCollage(2,frameType);
        Toast.makeText(getApplicationContext(), getResources().getString(com.galnotor.pencileffectfree.R.string.tap_to_add_images), Toast.LENGTH_SHORT).show();

    }
    @Override
    protected void onResume()
    {
        super.onResume();
        // The banner is resumed and paused with the activity; the null checks matter because
        // recycleAll sets adView1 to null.
        if (adView1 != null) {
            adView1.resume();
        }
    }

    @Override
    protected void onPause()
    {
        if (adView1 != null)
            adView1.pause();
        super.onPause();
    }

    /**
     * Asks for confirmation before leaving. OK shows the interstitial if one has loaded, then
     * finishes; Cancel only closes the dialog.
     */
    public void back(View v){

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage(getString(com.galnotor.pencileffectfree.R.string.confirm_exit));
        alertDialog.setTitle(getString(com.galnotor.pencileffectfree.R.string.exit));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showInterstitial();
                finish();
                recycleAll();

            }});
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(com.galnotor.pencileffectfree.R.string.cancel), new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }});
        alertDialog.show();

    }
    /**
     * These three values are shared by the text dialog's slider, picker and done listeners;
     * anonymous classes cannot reassign local variables, so the values live in fields.
     */
    @SuppressWarnings("FieldCanBeLocal")
    float opacity;
    @SuppressWarnings("FieldCanBeLocal")
    int shadowColor;
    @SuppressWarnings("FieldCanBeLocal")
    float shadowRadius;
    /**
     * Rebuilds currentFramesData for a frame count; 0 copies every entry. For 2 it takes {2,0},
     * {2,1} and the five {2,n,1} shapes, and it also pulls in the eight single-image shapes
     * {1,n,1}, giving 15 entries in framesData order: indexes 0-1 are grid, 2-6 two-image shapes
     * and 7-14 single-image shapes.
     */
    private void setCurrentFramesData(int numberOfFrame)
    {
        // Cleared first so repeated panel taps never stack entries from earlier calls.
        currentFramesData.removeAllElements();
        for(int a=0;a<framesData.size();a++)
        {
            if(framesData.get(a)[0]==numberOfFrame)
            {
                currentFramesData.add(framesData.get(a));
            }
            // Single-image shapes have no panel of their own, so they are listed only under the
            // two-image filter; for any other count an entry with a first value of 1 is excluded.
            if(numberOfFrame==2 && framesData.get(a).length==3 && framesData.get(a)[0]==1){
                currentFramesData.add(framesData.get(a));
            }
            if(numberOfFrame==0)
            {
                currentFramesData.add(framesData.get(a));
            }
        }
    }
    /**
     * Fills the layout table; it runs once from onCreate and a second call would duplicate every
     * entry. The grid part holds 53 entries (2, 10, 9, 22 and 10 for counts 2 to 6), and grid
     * entries for each count come before shape entries of that count.
     */
    private void initializeFramesData()
    {
        framesData.add(new int[]{2,0});
        framesData.add(new int[]{2,1});

        framesData.add(new int[]{3,0});
        framesData.add(new int[]{3,1});
        framesData.add(new int[]{3,2});
        framesData.add(new int[]{3,3});
        framesData.add(new int[]{3,4});
        framesData.add(new int[]{3,5});
        framesData.add(new int[]{3,6});
        framesData.add(new int[]{3,7});
        framesData.add(new int[]{3,8});
        framesData.add(new int[]{3,9});

        framesData.add(new int[]{4,0});
        framesData.add(new int[]{4,1});
        framesData.add(new int[]{4,2});
        framesData.add(new int[]{4,3});
        framesData.add(new int[]{4,4});
        framesData.add(new int[]{4,5});
        framesData.add(new int[]{4,6});
        framesData.add(new int[]{4,7});
        framesData.add(new int[]{4,8});

        framesData.add(new int[]{5,0});
        framesData.add(new int[]{5,1});
        framesData.add(new int[]{5,2});
        framesData.add(new int[]{5,3});
        framesData.add(new int[]{5,4});
        framesData.add(new int[]{5,5});
        framesData.add(new int[]{5,6});
        framesData.add(new int[]{5,7});
        framesData.add(new int[]{5,8});
        framesData.add(new int[]{5,9});
        framesData.add(new int[]{5,10});
        framesData.add(new int[]{5,11});
        framesData.add(new int[]{5,12});
        framesData.add(new int[]{5,13});
        framesData.add(new int[]{5,14});
        framesData.add(new int[]{5,15});
        framesData.add(new int[]{5,16});
        framesData.add(new int[]{5,17});
        framesData.add(new int[]{5,18});
        framesData.add(new int[]{5,19});
        framesData.add(new int[]{5,20});
        framesData.add(new int[]{5,21});

        framesData.add(new int[]{6,0});
        framesData.add(new int[]{6,1});
        framesData.add(new int[]{6,2});
        framesData.add(new int[]{6,3});
        framesData.add(new int[]{6,4});
        framesData.add(new int[]{6,5});
        framesData.add(new int[]{6,6});
        framesData.add(new int[]{6,7});
        framesData.add(new int[]{6,8});
        framesData.add(new int[]{6,9});



        // Shape layouts: 5 two-image, 8 single-image, 26 three-image, 8 four-image and 3
        // five-image, 50 in all. There are none with six images, so the six filter yields only the
        // 10 grids.
        framesData.add(new int[]{2,0,1});
        framesData.add(new int[]{2,1,1});
        framesData.add(new int[]{2,2,1});
        framesData.add(new int[]{2,3,1});
        framesData.add(new int[]{2,4,1});

        framesData.add(new int[]{1,0,1});
        framesData.add(new int[]{1,1,1});
        framesData.add(new int[]{1,2,1});
        framesData.add(new int[]{1,3,1});
        framesData.add(new int[]{1,4,1});
        framesData.add(new int[]{1,5,1});
        framesData.add(new int[]{1,6,1});
        framesData.add(new int[]{1,7,1});

        framesData.add(new int[]{3,0,1});
        framesData.add(new int[]{3,1,1});
        framesData.add(new int[]{3,2,1});
        framesData.add(new int[]{3,3,1});
        framesData.add(new int[]{3,4,1});
        framesData.add(new int[]{3,5,1});
        framesData.add(new int[]{3,6,1});
        framesData.add(new int[]{3,7,1});
        framesData.add(new int[]{3,8,1});
        framesData.add(new int[]{3,9,1});
        framesData.add(new int[]{3,10,1});
        framesData.add(new int[]{3,11,1});
        framesData.add(new int[]{3,12,1});
        framesData.add(new int[]{3,13,1});
        framesData.add(new int[]{3,14,1});
        framesData.add(new int[]{3,15,1});
        framesData.add(new int[]{3,16,1});
        framesData.add(new int[]{3,17,1});
        framesData.add(new int[]{3,18,1});
        framesData.add(new int[]{3,19,1});
        framesData.add(new int[]{3,20,1});
        framesData.add(new int[]{3,21,1});
        framesData.add(new int[]{3,22,1});
        framesData.add(new int[]{3,23,1});
        framesData.add(new int[]{3,24,1});
        framesData.add(new int[]{3,25,1});

        framesData.add(new int[]{4,0,1});
        framesData.add(new int[]{4,1,1});
        framesData.add(new int[]{4,2,1});
        framesData.add(new int[]{4,3,1});
        framesData.add(new int[]{4,4,1});
        framesData.add(new int[]{4,5,1});
        framesData.add(new int[]{4,6,1});
        framesData.add(new int[]{4,7,1});

        framesData.add(new int[]{5,0,1});
        framesData.add(new int[]{5,1,1});
        framesData.add(new int[]{5,2,1});


    }

    /**
     * Opens any app that can return an image. If nothing resolves the intent, nothing starts and
     * no result arrives, so flags set by the caller, such as isToPickBackground, stay as they
     * were.
     */
    private void startGallery(int requestCode)
    {
        Intent pickImageIntent=new Intent(Intent.ACTION_GET_CONTENT);
        pickImageIntent.setType("image/*");
        if(pickImageIntent.resolveActivity(getPackageManager())!=null)
        {
            startActivityForResult(pickImageIntent, requestCode);
        }
    }

    /**
     * Adds numberOfFrame fresh cells to the given group and fills cell i from imagePathVector
     * entry i when one exists. Each cell's listener carries its own index, which becomes the
     * request code for its gallery or camera pick.
     */
    private void addFramesToCollageViewGroup(ViewGroup v)
    {
        for(int a=0;a<numberOfFrame;a++) {

            final int pos=a;
            SingleImageCollageView image=new SingleImageCollageView(this);
            v.addView(image);

            // The vector may hold fewer images than there are cells, or null entries; cells past
            // the last image stay empty.
            if(imagePathVector.size() > 0 && a < imagePathVector.size() && imagePathVector.get(a)!=null)
            {
                Uri imageFilePath= imagePathVector.get(a);
                if (imageFilePath!=null)
                image.setImagePath(imageFilePath);
            }

            image.setOnImagePickListener(new PickImageListener() {
                @Override
                public void pickImage(float x,float y) {
                    // The cell index is passed as the request code, and onActivityResult later
                    // uses it as the child index in setImagePath.
                    showPopupToSelectItems(collageViewGroup,x,y,pos);
                }

                @Override
                public void selected() {
                // Stores which cell was last touched; nothing else in this method depends on it.
                currentSelectedFrameIndex=pos;
                }
            });
        }
        // Requests a new layout pass for the group and a redraw of the container after all cells
        // are in place.
        collageViewGroup.requestLayout();
        collageMainLayout.invalidate();
    }
    /**
     * Releases the bitmaps held by the layout that is about to be dropped. It checks each child
     * against the grid cell class and the five shape classes, and ignores any other type.
     */
    private void recycleBitmapsOfPreviousCollageFrames()
    {
        if(collageViewGroup!=null) {
            for (int a = 0; a < collageViewGroup.getChildCount(); a++) {
                if (collageViewGroup.getChildAt(a) instanceof SingleImageCollageView) {
                    ((SingleImageCollageView) collageViewGroup.getChildAt(a)).recycleBitmap();
                }else
                if (collageViewGroup.getChildAt(a) instanceof CollageSingleFramesShapesView) {
                    ((CollageSingleFramesShapesView) collageViewGroup.getChildAt(a)).recycleBitmap();
                }else
                if (collageViewGroup.getChildAt(a) instanceof CollageTwoFramesShapesView) {
                    ((CollageTwoFramesShapesView) collageViewGroup.getChildAt(a)).recycleBitmap();
                }else
                if (collageViewGroup.getChildAt(a) instanceof CollageThreeFramesShapesView) {
                    ((CollageThreeFramesShapesView) collageViewGroup.getChildAt(a)).recycleBitmap();
                }else
                if (collageViewGroup.getChildAt(a) instanceof CollageFourFramesShapesView) {
                    ((CollageFourFramesShapesView) collageViewGroup.getChildAt(a)).recycleBitmap();
                }else
                if (collageViewGroup.getChildAt(a) instanceof CollageFiveFramesShapesView) {
                    ((CollageFiveFramesShapesView) collageViewGroup.getChildAt(a)).recycleBitmap();
                }
            }
        }
    }

    /**
     * Builds a shape layout for counts 1 to 5: one shape view of the matching class inside a
     * CollageFrameShapeViewGroup, stored in editingView so picked images can be routed to it
     * later.
     */
    private void changeCollageForShapes(int numberOfFrame, int frameType) {
        // Bitmaps are released while the old group is still reachable, before removeAllViews
        // detaches it.
        recycleBitmapsOfPreviousCollageFrames();

        // Layer order is fixed: background first, collage group next, overlay last, so later
        // children draw on top.
        collageMainLayout.removeAllViews();
        collageMainLayout.addView(backgroundView);

        this.numberOfFrame = numberOfFrame;
        this.frameType = frameType;

        if (this.numberOfFrame == 1) {
            collageViewGroup = new CollageFrameShapeViewGroup(this);

            editingView = new CollageSingleFramesShapesView(this,frameType);
            ((CollageSingleFramesShapesView) editingView).setOnImagePickListener(new PickImageListener() {
                @Override
                public void pickImage(float x, float y) {
                    // All frames of a shape view share one request code; the view itself tracks
                    // which frame was tapped, so onActivityResult only needs editingView.
                    showPopupToSelectItems(collageMainLayout, x, y, C.REQUEST_CODE_FOR_PREDEFINED_SHAPE_COLLAGE);
                }

                @Override
                public void selected() {
                }
            });
            collageViewGroup.addView(editingView);
            collageMainLayout.addView(collageViewGroup);

            // A single-image shape takes only the first stored image.
            if(imagePathVector.size() > 0 && imagePathVector.get(0)!=null) {
                ((CollageSingleFramesShapesView) editingView).setClickedFrameIndex(0);

                Uri imageFilePath = imagePathVector.get(0);
                if (imageFilePath != null)
                    ((CollageSingleFramesShapesView) editingView).setImagePath(imageFilePath, true);
            }

        } else if (this.numberOfFrame == 2) {
            collageViewGroup = new CollageFrameShapeViewGroup(this);

            editingView = new CollageTwoFramesShapesView(this,frameType);
            ((CollageTwoFramesShapesView) editingView).setOnImagePickListener(new PickImageListener() {
                @Override
                public void pickImage(float x, float y) {
                    showPopupToSelectItems(collageMainLayout, x, y, C.REQUEST_CODE_FOR_PREDEFINED_SHAPE_COLLAGE);
                }

                @Override
                public void selected() {
                }
            });
            collageViewGroup.addView(editingView);
            collageMainLayout.addView(collageViewGroup);
            // Each of the first numberOfFrame stored images goes to its own frame:
            // setClickedFrameIndex picks the target frame, and setImagePath then loads into it, so
            // the two calls must stay in this order.
            for(int a=0;a<this.numberOfFrame;a++) {

                if (imagePathVector.size() > 0 && a < imagePathVector.size() && imagePathVector.get(a) != null) {
                    ((CollageTwoFramesShapesView) editingView).setClickedFrameIndex(a);

                    Uri imageFilePath = imagePathVector.get(a);
                    if (imageFilePath != null)
                        ((CollageTwoFramesShapesView) editingView).setImagePath(imageFilePath, true);
                }
            }
        } else if (this.numberOfFrame == 3) {
            collageViewGroup = new CollageFrameShapeViewGroup(this);

            editingView = new CollageThreeFramesShapesView(this,frameType);
            ((CollageThreeFramesShapesView) editingView).setOnImagePickListener(new PickImageListener() {
                @Override
                public void pickImage(float x, float y) {
                    showPopupToSelectItems(collageMainLayout, x, y, C.REQUEST_CODE_FOR_PREDEFINED_SHAPE_COLLAGE);
                }

                @Override
                public void selected() {
                }
            });
            collageViewGroup.addView(editingView);
            collageMainLayout.addView(collageViewGroup);

            for(int a=0;a<this.numberOfFrame;a++) {

                if (imagePathVector.size() > 0 && a < imagePathVector.size() && imagePathVector.get(a) != null) {
                    ((CollageThreeFramesShapesView) editingView).setClickedFrameIndex(a);

                    Uri imageFilePath = imagePathVector.get(a);
                    if (imageFilePath != null)
                        ((CollageThreeFramesShapesView) editingView).setImagePath(imageFilePath, true);
                }
            }
        } else if (this.numberOfFrame == 4) {
            collageViewGroup = new CollageFrameShapeViewGroup(this);

            editingView = new CollageFourFramesShapesView(this,frameType);
            ((CollageFourFramesShapesView) editingView).setOnImagePickListener(new PickImageListener() {
                @Override
                public void pickImage(float x, float y) {
                    showPopupToSelectItems(collageMainLayout, x, y, C.REQUEST_CODE_FOR_PREDEFINED_SHAPE_COLLAGE);
                }

                @Override
                public void selected() {
                }
            });
            collageViewGroup.addView(editingView);
            collageMainLayout.addView(collageViewGroup);

            for(int a=0;a<this.numberOfFrame;a++) {

                if (imagePathVector.size() > 0 && a < imagePathVector.size() && imagePathVector.get(a) != null) {
                    ((CollageFourFramesShapesView) editingView).setClickedFrameIndex(a);

                    Uri imageFilePath = imagePathVector.get(a);
                    if (imageFilePath != null)
                        ((CollageFourFramesShapesView) editingView).setImagePath(imageFilePath, true);
                }
            }
        } else if (this.numberOfFrame == 5) {
            collageViewGroup = new CollageFrameShapeViewGroup(this);
            editingView = new CollageFiveFramesShapesView(this,frameType);
            ((CollageFiveFramesShapesView) editingView).setOnImagePickListener(new PickImageListener() {
                @Override
                public void pickImage(float x, float y) {
                    showPopupToSelectItems(collageMainLayout, x, y, C.REQUEST_CODE_FOR_PREDEFINED_SHAPE_COLLAGE);
                }

                @Override
                public void selected() {
                }
            });
            collageViewGroup.addView(editingView);
            collageMainLayout.addView(collageViewGroup);
            for(int a=0;a<this.numberOfFrame;a++) {

                if (imagePathVector.size() > 0 && a < imagePathVector.size() && imagePathVector.get(a) != null) {
                    ((CollageFiveFramesShapesView) editingView).setClickedFrameIndex(a);

                    Uri imageFilePath = imagePathVector.get(a);
                    if (imageFilePath != null)
                        ((CollageFiveFramesShapesView) editingView).setImagePath(imageFilePath, true);
                }
            }
        }
        // The overlay is added last so frames, stickers and text draw over the images.
        collageMainLayout.addView(framesView);

        // With no background image set, the collage group is painted white; otherwise it is
        // transparent so the background layer shows through.
        if (!backgroundView.isBitmapSet()) {
            collageViewGroup.setBackgroundColor(Color.WHITE);
        }else{
            collageViewGroup.setBackgroundColor(Color.TRANSPARENT);
        }
    }
    /**
     * Builds a grid layout for counts 2 to 6 from the matching layout group class, then fills the
     * cells from imagePathVector through addFramesToCollageViewGroup.
     */
    private void changeCollage(int numberOfFrame, int frameType) {
        recycleBitmapsOfPreviousCollageFrames();
        // Clearing editingView switches the result routing and readiness checks back to grid
        // behaviour.
        editingView=null;

        collageMainLayout.removeAllViews();
        collageMainLayout.addView(backgroundView);

        this.numberOfFrame = numberOfFrame;
        this.frameType = frameType;

        if (this.numberOfFrame == 2) {
            collageViewGroup = new TwoCollageFrameViewGroup(this, frameType);
            addFramesToCollageViewGroup(collageViewGroup);
            collageMainLayout.addView(collageViewGroup);
        } else
        if (this.numberOfFrame == 3) {
            collageViewGroup = new ThreeCollageFrameViewGroup(this, frameType);
            addFramesToCollageViewGroup(collageViewGroup);
            collageMainLayout.addView(collageViewGroup);
        } else
        if (this.numberOfFrame == 4) {
            collageViewGroup = new FourCollageFrameViewGroup(this, frameType);
            addFramesToCollageViewGroup(collageViewGroup);
            collageMainLayout.addView(collageViewGroup);
        } else
        if (this.numberOfFrame == 5) {
            collageViewGroup = new FiveCollageFrameViewGroup(this, frameType);
            addFramesToCollageViewGroup(collageViewGroup);
            collageMainLayout.addView(collageViewGroup);
        } else
            if(this.numberOfFrame==6){
            collageViewGroup=new SixCollageFrameViewGroup(this,frameType);
            addFramesToCollageViewGroup(collageViewGroup);
            collageMainLayout.addView(collageViewGroup);
        }
        collageMainLayout.addView(framesView);

        if(!backgroundView.isBitmapSet()){
            collageViewGroup.setBackgroundColor(Color.WHITE);
        }else{
            collageViewGroup.setBackgroundColor(Color.TRANSPARENT);
        }
    }
    private void setListenersOnXMLViews()
    {
        // Opens the layout picker in its all-layouts state: the same highlighting, padding, filter
        // and adapter as tapping allFrameSelect.
        collageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            toolsLayout.setVisibility(View.INVISIBLE);
            extraToolsLayout.setVisibility(View.VISIBLE);
                selectNumberOfFramesLayout.setVisibility(View.VISIBLE);
            collageToolsLayout.setVisibility(View.VISIBLE);
            stylesToolsLayout.setVisibility(View.GONE);
            stylesToolsItemsLayout.setVisibility(View.GONE);
                aspectRatiosLayout.setVisibility(View.GONE);

                allFrameSelect.setBackgroundResource(R.drawable.frame_numbers_select_bg);
                twoFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                threeFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                fourFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                fiveFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                sixFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);

                // Every count tab gets 10dp padding on the left, top and right and none at the
                // bottom, whichever tab is highlighted.
                allFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
                twoFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
                threeFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
                fourFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
                fiveFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
                sixFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));


                setCurrentFramesData(0);
                // Adapter in layout-picking mode; its click value is used as a position in
                // currentFramesData, not as a drawable id.
                selectFramesAdapter = new SelectFramesPagerAdapter(CollageActivity.this,null, PC_Const.COLLAGE_FRAMES_RES_ID,null,true);
                selectFramesAdapter.setOnPagerItemClickListener(new OnPagerItemClick() {
                    @Override
                    public void onItemClick(int resIdOfSelect) {
                       // Entry length decides the builder: two values mean a grid layout, three
                       // mean a shape layout. For example {3,0,1} goes to
                       // changeCollageForShapes(3, 0).
                       if(currentFramesData.get(resIdOfSelect).length==2){
                           changeCollage(currentFramesData.get(resIdOfSelect)[0], currentFramesData.get(resIdOfSelect)[1]);
                       }else
                       if(currentFramesData.get(resIdOfSelect).length==3){
                           changeCollageForShapes(currentFramesData.get(resIdOfSelect)[0], currentFramesData.get(resIdOfSelect)[1]);
                       }

                    }
                });
                pager.setAdapter(selectFramesAdapter);
            }
        });
        stylesButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toolsLayout.setVisibility(View.INVISIBLE);
                extraToolsLayout.setVisibility(View.VISIBLE);
                collageToolsLayout.setVisibility(View.GONE);
                stylesToolsLayout.setVisibility(View.VISIBLE);
                stylesToolsItemsLayout.setVisibility(View.GONE);
                selectNumberOfFramesLayout.setVisibility(View.GONE);
                aspectRatiosLayout.setVisibility(View.GONE);
            }
        });
        // Frames panel: its adapter reports drawable ids, so the callback compares them with
        // R.drawable.f0, which removes the current frame; any other id is applied as the frame.
        framesButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toolsLayout.setVisibility(View.INVISIBLE);
                extraToolsLayout.setVisibility(View.VISIBLE);
                collageToolsLayout.setVisibility(View.VISIBLE);
                stylesToolsLayout.setVisibility(View.GONE);
                stylesToolsItemsLayout.setVisibility(View.GONE);
                selectNumberOfFramesLayout.setVisibility(View.GONE);
                aspectRatiosLayout.setVisibility(View.GONE);
                        selectFramesAdapter = new SelectFramesPagerAdapter(CollageActivity.this, null,PC_Const.FRAMES_RES_ID,PC_Const.FRAMES_RES_ID,false);
                        selectFramesAdapter.setOnPagerItemClickListener(new OnPagerItemClick() {
                            @Override
                            public void onItemClick(int resIdOfSelect) {

                                if (resIdOfSelect == R.drawable.f0) {
                                    framesView.removeBackgroundOrFrame(false);
                                } else {
                                    framesView.setFrameOrBackground(null,resIdOfSelect,false);
                                }
                            }
                        });
                        pager.setAdapter(selectFramesAdapter);
            }
        });
        layoutButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toolsLayout.setVisibility(View.INVISIBLE);
                extraToolsLayout.setVisibility(View.VISIBLE);
                collageToolsLayout.setVisibility(View.GONE);
                stylesToolsLayout.setVisibility(View.GONE);
                stylesToolsItemsLayout.setVisibility(View.GONE);
                selectNumberOfFramesLayout.setVisibility(View.GONE);
                aspectRatiosLayout.setVisibility(View.VISIBLE);

            }
        });
        // Stickers panel: each clicked drawable id is added to the overlay as a sticker.
        stickerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toolsLayout.setVisibility(View.INVISIBLE);
                extraToolsLayout.setVisibility(View.VISIBLE);
                collageToolsLayout.setVisibility(View.VISIBLE);
                stylesToolsLayout.setVisibility(View.GONE);
                stylesToolsItemsLayout.setVisibility(View.GONE);
                selectNumberOfFramesLayout.setVisibility(View.GONE);
                aspectRatiosLayout.setVisibility(View.GONE);

                        selectFramesAdapter = new SelectFramesPagerAdapter(CollageActivity.this, null, PC_Const.STICKERS_ALL_OF_THEM, null, false);

                        selectFramesAdapter.setOnPagerItemClickListener(new OnPagerItemClick() {
                            @Override
                            public void onItemClick(int resIdOfSelect) {
                                Log.d("DEBUG", "ON CLick To set Frame");
                                framesView.addStickers(resIdOfSelect);
                            }
                        });
                        pager.setAdapter(selectFramesAdapter);

            }
        });
        // Background panel: b0 clears the background, b_camera and b_gallery start a pick with
        // request code 1 and set isToPickBackground, and any other id becomes the background
        // image.
        backgroundButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toolsLayout.setVisibility(View.INVISIBLE);
                extraToolsLayout.setVisibility(View.VISIBLE);

                selectNumberOfFramesLayout.setVisibility(View.GONE);
                collageToolsLayout.setVisibility(View.VISIBLE);
                stylesToolsLayout.setVisibility(View.GONE);
                stylesToolsItemsLayout.setVisibility(View.GONE);
                aspectRatiosLayout.setVisibility(View.GONE);

                selectFramesAdapter = new SelectFramesPagerAdapter(CollageActivity.this,null,PC_Const.BACKGROUND_RES_ID,null,false);
                selectFramesAdapter.setOnPagerItemClickListener(new OnPagerItemClick() {
                    @Override
                    public void onItemClick(int resIdOfSelect) {

                        if(resIdOfSelect==R.drawable.b0){
                            backgroundView.removeBackgroundOrFrame(true);
                        }else
                        if(resIdOfSelect==R.drawable.b_camera){
                            isToPickBackground=true;

                            startCamera(1);
                        }else
                        if(resIdOfSelect==R.drawable.b_gallery){
                            isToPickBackground=true;

                            startGallery(1);
                        }else {
                            backgroundView.setFrameOrBackground(null, resIdOfSelect, true);
                            // The collage group turns transparent so the new background layer is
                            // visible behind the cells.
                            collageViewGroup.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                });
                pager.setAdapter(selectFramesAdapter);
            }
        });
        // Opens the text dialog with null, which creates a new text item instead of editing one.
        textButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collageToolsLayout.setVisibility(View.VISIBLE);
                stylesToolsLayout.setVisibility(View.GONE);
                aspectRatiosLayout.setVisibility(View.GONE);
                showAddTextDialog(null);
            }
        });
        // Switches the slider to corner radius, shows the slider panel and restores the thumb to
        // the last radius.
        roundedCornersButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isToSetRoundedCorners=true;
                isToSetGap=false;
                isToSetShadow = false;
                stylesToolsLayout.setVisibility(View.INVISIBLE);
                stylesToolsItemsLayout.setVisibility(View.VISIBLE);
                styleSelectedToolIcon.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.rounded_corners_button),null,null);
                stylesToolsItemsSliderView.setThumb(cornersRadius);
            }
        });
        // Switches the slider to gap, shows the slider panel and restores the thumb to the last
        // gap.
        gapButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isToSetRoundedCorners=false;
                isToSetGap=true;
                isToSetShadow = false;
                stylesToolsLayout.setVisibility(View.INVISIBLE);
                stylesToolsItemsLayout.setVisibility(View.VISIBLE);
                styleSelectedToolIcon.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.gap_button),null,null);
                stylesToolsItemsSliderView.setThumb(gap);
            }
        });
        stylesToolsItemsSliderView.setOnPositionChangeListener(new PositionChangeListener() {
            @Override
            public void onStartPositionChange() {

            }

            @Override
            public void onPositionChange(View view,float distance) {
                // Corner radius reaches only grid cells; shape views are left unchanged by this
                // branch.
                if(isToSetRoundedCorners)
                {
                    cornersRadius = distance;
                    for (int a = 0; a < collageViewGroup.getChildCount(); a++) {
                        if(collageViewGroup.getChildAt(a) instanceof SingleImageCollageView)
                            ((SingleImageCollageView) collageViewGroup.getChildAt(a)).setCornersRadius(distance);
                    }
                }
                else if(isToSetGap)
                {
                    // Gap is applied to grid cells and to all five shape view classes, so it works
                    // in both modes.
                    gap=distance;
                    for (int a = 0; a < collageViewGroup.getChildCount(); a++) {
                        if(collageViewGroup.getChildAt(a) instanceof SingleImageCollageView)
                            ((SingleImageCollageView) collageViewGroup.getChildAt(a)).setGap(distance);
                        else if(collageViewGroup.getChildAt(a) instanceof CollageSingleFramesShapesView)
                            ((CollageSingleFramesShapesView) collageViewGroup.getChildAt(a)).setGap(distance);
                        else if(collageViewGroup.getChildAt(a) instanceof CollageTwoFramesShapesView)
                            ((CollageTwoFramesShapesView) collageViewGroup.getChildAt(a)).setGap(distance);
                        else if(collageViewGroup.getChildAt(a) instanceof CollageThreeFramesShapesView)
                            ((CollageThreeFramesShapesView) collageViewGroup.getChildAt(a)).setGap(distance);
                        else if(collageViewGroup.getChildAt(a) instanceof CollageFourFramesShapesView)
                            ((CollageFourFramesShapesView) collageViewGroup.getChildAt(a)).setGap(distance);
                        else if(collageViewGroup.getChildAt(a) instanceof CollageFiveFramesShapesView)
                            ((CollageFiveFramesShapesView) collageViewGroup.getChildAt(a)).setGap(distance);
                    }

                } else if(isToSetShadow){
                    // View.setElevation exists only from API 21, so older devices skip this branch
                    // entirely.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                        gap = distance;
                        Log.d("DEBUG", "onPositionChange Setting Z value" + gap);
                        for (int a = 0; a < collageViewGroup.getChildCount(); a++) {
                            if (collageViewGroup.getChildAt(a) instanceof SingleImageCollageView)
                                ((SingleImageCollageView) collageViewGroup.getChildAt(a)).setElevation(distance);
                            else if (collageViewGroup.getChildAt(a) instanceof CollageSingleFramesShapesView)
                                ((CollageSingleFramesShapesView) collageViewGroup.getChildAt(a)).setElevation(distance);
                            else if (collageViewGroup.getChildAt(a) instanceof CollageTwoFramesShapesView)
                                ((CollageTwoFramesShapesView) collageViewGroup.getChildAt(a)).setElevation(distance);
                            else if (collageViewGroup.getChildAt(a) instanceof CollageThreeFramesShapesView)
                                ((CollageThreeFramesShapesView) collageViewGroup.getChildAt(a)).setElevation(distance);
                            else if (collageViewGroup.getChildAt(a) instanceof CollageFourFramesShapesView)
                                ((CollageFourFramesShapesView) collageViewGroup.getChildAt(a)).setElevation(distance);
                            else if (collageViewGroup.getChildAt(a) instanceof CollageFiveFramesShapesView)
                                ((CollageFiveFramesShapesView) collageViewGroup.getChildAt(a)).setElevation(distance);
                        }
                    }
                }
            }

            @Override
            public void onStopPositionChange() {

            }
        });
        // Returns from the slider panel to the list of style tools.
        stylesToolsItemsSliderOkButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stylesToolsItemsSliderOkButton.setImageResource(R.drawable.styles_ok_button);
                stylesToolsLayout.setVisibility(View.VISIBLE);
                stylesToolsItemsLayout.setVisibility(View.GONE);
            }
        });

        // Closes the extra tools panel and brings back the main toolbar, the same panel switch
        // onBackPressed makes.
        extraToolsSliderOkButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                extraToolsSliderOkButton.setImageResource(com.galnotor.pencileffectfree.R.drawable.slider_ok);
                extraToolsLayout.setVisibility(View.GONE);
                toolsLayout.setVisibility(View.VISIBLE);
            }
        });
        // Shows every layout: filter 0 copies all 103 entries, and the adapter gets the combined
        // thumbnail array.
        allFrameSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                allFrameSelect.setBackgroundResource(R.drawable.frame_numbers_select_bg);
                twoFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                threeFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                fourFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                fiveFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                sixFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                allFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                twoFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                threeFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                fourFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                fiveFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                sixFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));


                setCurrentFramesData(0);
                selectFramesAdapter = new SelectFramesPagerAdapter(CollageActivity.this,null, PC_Const.COLLAGE_FRAMES_RES_ID,null,true);
                selectFramesAdapter.setOnPagerItemClickListener(new OnPagerItemClick() {
                    @Override
                    public void onItemClick(int resIdOfSelect) {
                        if(currentFramesData.get(resIdOfSelect).length==2){
                            changeCollage(currentFramesData.get(resIdOfSelect)[0], currentFramesData.get(resIdOfSelect)[1]);
                        }else
                        if(currentFramesData.get(resIdOfSelect).length==3){
                            changeCollageForShapes(currentFramesData.get(resIdOfSelect)[0], currentFramesData.get(resIdOfSelect)[1]);
                        }
                    }
                });
                pager.setAdapter(selectFramesAdapter);
            }
        });
        // Two-image layouts plus the single-image shapes. Position 2 maps to {2,0,1} and builds a
        // two-image shape, while position 7 maps to {1,0,1} and builds a single-image shape.
        twoFrameSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                allFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                twoFrameSelect.setBackgroundResource(R.drawable.frame_numbers_select_bg);
                threeFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                fourFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                fiveFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                sixFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                allFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                twoFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                threeFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                fourFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                fiveFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                sixFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                setCurrentFramesData(2);
                selectFramesAdapter = new SelectFramesPagerAdapter(CollageActivity.this,null, PC_Const.COLLAGE_FRAMES_2_RES_ID,null,true);
                selectFramesAdapter.setOnPagerItemClickListener(new OnPagerItemClick() {
                    @Override
                    public void onItemClick(int resIdOfSelect) {
                        if(currentFramesData.get(resIdOfSelect).length==2){
                            changeCollage(currentFramesData.get(resIdOfSelect)[0], currentFramesData.get(resIdOfSelect)[1]);
                        }else
                        if(currentFramesData.get(resIdOfSelect).length==3){
                            changeCollageForShapes(currentFramesData.get(resIdOfSelect)[0], currentFramesData.get(resIdOfSelect)[1]);
                        }
                    }
                });
                pager.setAdapter(selectFramesAdapter);
            }
        });
        // Ten grids, then 26 shapes: position 9 is {3,9}, the last grid, and position 10 is
        // {3,0,1}, the first three-image shape.
        threeFrameSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                allFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                twoFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                threeFrameSelect.setBackgroundResource(R.drawable.frame_numbers_select_bg);
                fourFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                fiveFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                sixFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                allFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                twoFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                threeFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                fourFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                fiveFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                sixFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));




                setCurrentFramesData(3);
                selectFramesAdapter = new SelectFramesPagerAdapter(CollageActivity.this,null, PC_Const.COLLAGE_FRAMES_3_RES_ID,null,true);
                selectFramesAdapter.setOnPagerItemClickListener(new OnPagerItemClick() {
                    @Override
                    public void onItemClick(int resIdOfSelect) {
                        if(currentFramesData.get(resIdOfSelect).length==2){
                            changeCollage(currentFramesData.get(resIdOfSelect)[0], currentFramesData.get(resIdOfSelect)[1]);
                        }else
                        if(currentFramesData.get(resIdOfSelect).length==3){
                            changeCollageForShapes(currentFramesData.get(resIdOfSelect)[0], currentFramesData.get(resIdOfSelect)[1]);
                        }
                    }
                });
                pager.setAdapter(selectFramesAdapter);
            }
        });
        // Nine grids, then eight shapes, 17 entries in all; position 9 maps to {4,0,1}.
        fourFrameSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                allFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                twoFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                threeFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                fourFrameSelect.setBackgroundResource(R.drawable.frame_numbers_select_bg);
                fiveFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                sixFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                allFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                twoFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                threeFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                fourFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                fiveFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                sixFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));


                setCurrentFramesData(4);
                selectFramesAdapter = new SelectFramesPagerAdapter(CollageActivity.this,null, PC_Const.COLLAGE_FRAMES_4_RES_ID,null,true);
                selectFramesAdapter.setOnPagerItemClickListener(new OnPagerItemClick() {
                    @Override
                    public void onItemClick(int resIdOfSelect) {
                        if(currentFramesData.get(resIdOfSelect).length==2){
                            changeCollage(currentFramesData.get(resIdOfSelect)[0], currentFramesData.get(resIdOfSelect)[1]);
                        }else
                        if(currentFramesData.get(resIdOfSelect).length==3){
                            changeCollageForShapes(currentFramesData.get(resIdOfSelect)[0], currentFramesData.get(resIdOfSelect)[1]);
                        }
                    }
                });
                pager.setAdapter(selectFramesAdapter);
            }
        });
        // Twenty-two grids, then three shapes; position 22 maps to {5,0,1}.
        fiveFrameSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                allFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                twoFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                threeFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                fourFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                fiveFrameSelect.setBackgroundResource(R.drawable.frame_numbers_select_bg);
                sixFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                allFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                twoFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                threeFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                fourFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                fiveFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                sixFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                setCurrentFramesData(5);
                selectFramesAdapter = new SelectFramesPagerAdapter(CollageActivity.this,null, PC_Const.COLLAGE_FRAMES_5_RES_ID,null,true);
                selectFramesAdapter.setOnPagerItemClickListener(new OnPagerItemClick() {
                    @Override
                    public void onItemClick(int resIdOfSelect) {
                        if(currentFramesData.get(resIdOfSelect).length==2){
                            changeCollage(currentFramesData.get(resIdOfSelect)[0], currentFramesData.get(resIdOfSelect)[1]);
                        }else
                        if(currentFramesData.get(resIdOfSelect).length==3){
                            changeCollageForShapes(currentFramesData.get(resIdOfSelect)[0], currentFramesData.get(resIdOfSelect)[1]);
                        }
                    }
                });

                pager.setAdapter(selectFramesAdapter);
            }
        });
        // Only the ten six-image grids exist, so every position here goes to changeCollage.
        sixFrameSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                allFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                twoFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                threeFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                fourFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                fiveFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
                sixFrameSelect.setBackgroundResource(R.drawable.frame_numbers_select_bg);
                allFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                twoFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                threeFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                fourFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                fiveFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                sixFrameSelect.setPadding((int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(10,CollageActivity.this),(int)Utils.dpToPixel(0,CollageActivity.this));
                setCurrentFramesData(6);
                selectFramesAdapter = new SelectFramesPagerAdapter(CollageActivity.this,null, PC_Const.COLLAGE_FRAMES_6_RES_ID,null,true);
                selectFramesAdapter.setOnPagerItemClickListener(new OnPagerItemClick() {
                    @Override
                    public void onItemClick(int resIdOfSelect) {
                        if(currentFramesData.get(resIdOfSelect).length==2){
                            changeCollage(currentFramesData.get(resIdOfSelect)[0], currentFramesData.get(resIdOfSelect)[1]);
                        }else
                        if(currentFramesData.get(resIdOfSelect).length==3){
                            changeCollageForShapes(currentFramesData.get(resIdOfSelect)[0], currentFramesData.get(resIdOfSelect)[1]);
                        }
                    }
                });
                pager.setAdapter(selectFramesAdapter);
            }
        });
        // The six buttons pass 0 to 5 in this order: free-form, 1x1, 4x3, 3x4, 16x9, 9x16.
        aspectRatioFreeFormLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutViewGroup.setAspectRatio(0);
            }
        });
        aspectRatio1x1Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutViewGroup.setAspectRatio(1);

            }
        });
        aspectRatio4x3Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutViewGroup.setAspectRatio(2);

            }
        });
        aspectRatio3x4Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutViewGroup.setAspectRatio(3);

            }
        });
        aspectRatio16x9Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutViewGroup.setAspectRatio(4);
            }
        });
        aspectRatio9x16Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutViewGroup.setAspectRatio(5);
            }
        });
    }
    /**
     * Binds the view fields from the layout; each cast must match the view class declared there.
     * The toolbar button bound to layoutButton has the id effectButton.
     */
    private void initializeXMLViews()
    {
        selectNumberOfFramesLayout=(LinearLayout) findViewById(R.id.selectFramesNumberLayout);
        toolsLayout=(LinearLayout)findViewById(R.id.toolsParentLayout);
        collageMainLayout=(RelativeLayout)findViewById(R.id.editingLayout);
        extraToolsLayout=(LinearLayout)findViewById(R.id.extraToolsParentlayout);
        collageToolsLayout=(LinearLayout)findViewById(R.id.collageToolsLayout);
        stylesToolsLayout=(LinearLayout)findViewById(R.id.stylesToolsLayout);
        stylesToolsItemsLayout=(LinearLayout)findViewById(R.id.stylesToolsItemsLayout);
        collageButton=(TextView) findViewById(R.id.collageButton);
        stylesButton=(TextView) findViewById(R.id.styleButton);
        framesButton=(TextView) findViewById(R.id.framesButton);
        layoutButton=(TextView) findViewById(R.id.effectButton);
        stickerButton=(TextView) findViewById(R.id.stickerButton);
        backgroundButton=(TextView) findViewById(R.id.backgroundButton);
        textButton=(TextView)findViewById(R.id.textButton);
        roundedCornersButton=(TextView)findViewById(R.id.roundedCornersButton);
        gapButton=(TextView)findViewById(R.id.gapButton);
        extraToolsSliderOkButton=(ImageView)findViewById(R.id.sliderOkButton);
        stylesToolsItemsSliderOkButton=(ImageView)findViewById(R.id.stylesToolsItemsOkImageView);

        allFrameSelect=(LinearLayout)findViewById(R.id.allFramesSelectLayout);
        twoFrameSelect=(LinearLayout)findViewById(R.id.twoFramesSelectLayout);
        threeFrameSelect=(LinearLayout)findViewById(R.id.threeFramesSelectLayout);
        fourFrameSelect=(LinearLayout)findViewById(R.id.fourFramesSelectLayout);
        fiveFrameSelect=(LinearLayout)findViewById(R.id.fiveFramesSelectLayout);
        sixFrameSelect=(LinearLayout)findViewById(R.id.sixFramesSelectLayout);

        stylesToolsItemsSliderView=(PopUpSliderView)findViewById(R.id.stylesToolsSliderView);
        pager=(ViewPager)findViewById(R.id.view_pager);
        styleSelectedToolIcon=(TextView)findViewById(R.id.stylesToolsItemsIconImageView);


        aspectRatioFreeFormLayout=(Button)findViewById(R.id.aspectRatioFreeFormLayout);
        aspectRatio1x1Layout=(Button)findViewById(R.id.aspectRatio1x1Layout);
        aspectRatio4x3Layout=(Button)findViewById(R.id.aspectRatio4x3Layout);
        aspectRatio3x4Layout=(Button)findViewById(R.id.aspectRatio3x4Layout);
        aspectRatio16x9Layout=(Button)findViewById(R.id.aspectRatio16x9Layout);
        aspectRatio9x16Layout=(Button)findViewById(R.id.aspectRatio9x16Layout);

        aspectRatiosLayout=(LinearLayout)findViewById(R.id.aspectRatiosLayout);
        layoutViewGroup=(ThreeLayoutViewGroup)findViewById(R.id.threeLayoutViewGroup1);

    }
    /**
     * Shows the text editor. With text null it builds a new item on done; otherwise it fills the
     * editor from the given item and writes changes back into it. A live preview in hintText
     * follows every font, colour, opacity and shadow change.
     */
    @SuppressWarnings("ConstantConditions")
    private void showAddTextDialog(final EditTexts text) {

        // The soft keyboard pans the dialog instead of resizing it.
        final Dialog dialog=new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.collage_art_add_text_dialog_layout, null);
        dialog.setContentView(v);
        final LinearLayout font_text_pager_btn = (LinearLayout) dialog.findViewById(R.id.font_text_pager_btn);
        final LinearLayout color_text_pager_btn = (LinearLayout) dialog.findViewById(R.id.color_text_pager_btn);
        final LinearLayout filter_text_pager_btn = (LinearLayout) dialog.findViewById(R.id.filter_text_pager_btn);
        final LinearLayout font_text_pager_bg_select = (LinearLayout) dialog.findViewById(R.id.font_text_pager_ll_select);
        final LinearLayout color_text_pager_bg_select = (LinearLayout) dialog.findViewById(R.id.color_text_pager_ll_select);
        final LinearLayout filter_text_pager_bg_select = (LinearLayout) dialog.findViewById(R.id.filter_text_pager_ll_select);
        // Pager over three pages that already exist inside the dialog layout: instantiateItem
        // looks them up by id instead of inflating, and destroyItem keeps them attached.
        @SuppressWarnings("NullableProblems")
        class WizardPagerAdapter extends PagerAdapter {
            @SuppressWarnings("NullableProblems")
            @Override
            public Object instantiateItem(ViewGroup collection, int position) {
                int resId = 0;
                switch (position) {
                    case 0:
                        resId = R.id.page_one;
                        break;
                    case 1:
                        resId = R.id.page_two;
                        break;
                    case 2:
                        resId = R.id.page_three;
                        break;
                }
                // Position 0, 1 and 2 map to page_one, page_two and page_three; any other position
                // leaves resId at 0.
                return dialog.findViewById(resId);
            }

            @SuppressWarnings({"NullableProblems", "deprecation"})
            @Override
            public Object instantiateItem(View collection, int position) {
                int resId = 0;
                switch (position) {
                    case 0:
                        resId = R.id.page_one;
                        break;
                    case 1:
                        resId = R.id.page_two;
                        break;
                    case 2:
                        resId = R.id.page_three;
                        break;
                }
                return dialog.findViewById(resId);
            }

            /**
             * Empty on purpose: the pages belong to the dialog layout, so removing one would lose
             * its views.
             */
            @SuppressWarnings("NullableProblems")
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // The page objects are the views themselves, so identity comparison is enough.
                return arg0 == arg1;
            }
        }
        WizardPagerAdapter adapter = new WizardPagerAdapter();
        final ViewPager pager = (ViewPager) dialog.findViewById(R.id.naTextMainPager);
        // A limit of 2 keeps all three pages alive at once.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(adapter);
        // Swiping highlights the matching tab: the selected tab gets the slider base drawable and
        // the highlight text colour, and the other two get a transparent background and the normal
        // colour.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    font_text_pager_bg_select.setBackgroundResource(R.drawable.header_selection_slider_base);
                    color_text_pager_bg_select.setBackgroundColor(0x00FFFFFF);
                    filter_text_pager_bg_select.setBackgroundColor(0x00FFFFFF);
                    ((TextView) font_text_pager_btn.getChildAt(0)).setTextColor(getResources().getColor(com.galnotor.pencileffectfree.R.color.header_bg_text_dialog));
                    ((TextView) filter_text_pager_btn.getChildAt(0)).setTextColor(getResources().getColor(com.galnotor.pencileffectfree.R.color.header_text_color));
                    ((TextView) color_text_pager_btn.getChildAt(0)).setTextColor(getResources().getColor(com.galnotor.pencileffectfree.R.color.header_text_color));
                } else if (position == 1) {
                    color_text_pager_bg_select.setBackgroundResource(R.drawable.header_selection_slider_base);
                    font_text_pager_bg_select.setBackgroundColor(0x00FFFFFF);
                    filter_text_pager_bg_select.setBackgroundColor(0x00FFFFFF);
                    ((TextView) color_text_pager_btn.getChildAt(0)).setTextColor(getResources().getColor(com.galnotor.pencileffectfree.R.color.header_bg_text_dialog));
                    ((TextView) filter_text_pager_btn.getChildAt(0)).setTextColor(getResources().getColor(com.galnotor.pencileffectfree.R.color.header_text_color));
                    ((TextView) font_text_pager_btn.getChildAt(0)).setTextColor(getResources().getColor(com.galnotor.pencileffectfree.R.color.header_text_color));
                } else if (position == 2) {
                    filter_text_pager_bg_select.setBackgroundResource(R.drawable.header_selection_slider_base);
                    font_text_pager_bg_select.setBackgroundColor(0x00FFFFFF);
                    color_text_pager_bg_select.setBackgroundColor(0x00FFFFFF);
                    ((TextView) filter_text_pager_btn.getChildAt(0)).setTextColor(getResources().getColor(com.galnotor.pencileffectfree.R.color.header_bg_text_dialog));
                    ((TextView) font_text_pager_btn.getChildAt(0)).setTextColor(getResources().getColor(com.galnotor.pencileffectfree.R.color.header_text_color));
                    ((TextView) color_text_pager_btn.getChildAt(0)).setTextColor(getResources().getColor(com.galnotor.pencileffectfree.R.color.header_text_color));
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Tab taps animate the pager to their page and recolour the tab labels; the page-change
        // listener then updates the tab backgrounds.
        font_text_pager_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pager.setCurrentItem(0, true);
                ((TextView) font_text_pager_btn.getChildAt(0)).setTextColor(getResources().getColor(com.galnotor.pencileffectfree.R.color.header_bg_text_dialog));
                ((TextView) color_text_pager_btn.getChildAt(0)).setTextColor(getResources().getColor(com.galnotor.pencileffectfree.R.color.header_text_color));
                ((TextView) filter_text_pager_btn.getChildAt(0)).setTextColor(getResources().getColor(com.galnotor.pencileffectfree.R.color.header_text_color));
            }
        });
        color_text_pager_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pager.setCurrentItem(1, true);
                ((TextView) font_text_pager_btn.getChildAt(0)).setTextColor(getResources().getColor(com.galnotor.pencileffectfree.R.color.header_text_color));
                ((TextView) color_text_pager_btn.getChildAt(0)).setTextColor(getResources().getColor(com.galnotor.pencileffectfree.R.color.header_bg_text_dialog));
                ((TextView) filter_text_pager_btn.getChildAt(0)).setTextColor(getResources().getColor(com.galnotor.pencileffectfree.R.color.header_text_color));
            }
        });
        filter_text_pager_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pager.setCurrentItem(2, true);
                ((TextView) font_text_pager_btn.getChildAt(0)).setTextColor(getResources().getColor(com.galnotor.pencileffectfree.R.color.header_text_color));
                ((TextView) color_text_pager_btn.getChildAt(0)).setTextColor(getResources().getColor(com.galnotor.pencileffectfree.R.color.header_text_color));
                ((TextView) filter_text_pager_btn.getChildAt(0)).setTextColor(getResources().getColor(com.galnotor.pencileffectfree.R.color.header_bg_text_dialog));

            }
        });
        // Thirty font samples; each view's tag holds the font file name that the preview and the
        // saved item use.
        final MyCustomTextView allFontTypesTextViews[] = new MyCustomTextView[]{
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView0),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView1),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView2),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView3),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView4),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView5),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView6),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView7),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView8),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView9),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView10),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView11),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView12),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView13),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView14),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView15),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView16),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView17),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView18),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView19),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView20),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView21),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView22),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView23),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView24),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView25),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView26),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView27),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView28),
                (MyCustomTextView) v.findViewById(R.id.fontTypetextView29)
        };
        // Twenty colour swatches. Index 0 is given -1, the rainbow marker, and index 1 is given -2
        // and opens a custom colour picker; the others keep the colours set in the layout.
        final CollageDialogSelectColorView allFontColorViews[] = new CollageDialogSelectColorView[20];
        allFontColorViews[0] = (CollageDialogSelectColorView) v.findViewById(R.id.dialogSelectColorView1);
        allFontColorViews[0].setColor(-1);
        allFontColorViews[1] = (CollageDialogSelectColorView) v.findViewById(R.id.dialogSelectColorView2);
        allFontColorViews[1].setColor(-2);
        allFontColorViews[2] = (CollageDialogSelectColorView) v.findViewById(R.id.dialogSelectColorView3);
        allFontColorViews[3] = (CollageDialogSelectColorView) v.findViewById(R.id.dialogSelectColorView4);
        allFontColorViews[4] = (CollageDialogSelectColorView) v.findViewById(R.id.dialogSelectColorView5);
        allFontColorViews[5] = (CollageDialogSelectColorView) v.findViewById(R.id.dialogSelectColorView6);
        allFontColorViews[6] = (CollageDialogSelectColorView) v.findViewById(R.id.dialogSelectColorView7);
        allFontColorViews[7] = (CollageDialogSelectColorView) v.findViewById(R.id.dialogSelectColorView8);
        allFontColorViews[8] = (CollageDialogSelectColorView) v.findViewById(R.id.dialogSelectColorView9);
        allFontColorViews[9] = (CollageDialogSelectColorView) v.findViewById(R.id.dialogSelectColorView10);
        allFontColorViews[10] = (CollageDialogSelectColorView) v.findViewById(R.id.dialogSelectColorView11);
        allFontColorViews[11] = (CollageDialogSelectColorView) v.findViewById(R.id.dialogSelectColorView12);
        allFontColorViews[12] = (CollageDialogSelectColorView) v.findViewById(R.id.dialogSelectColorView13);
        allFontColorViews[13] = (CollageDialogSelectColorView) v.findViewById(R.id.dialogSelectColorView14);
        allFontColorViews[14] = (CollageDialogSelectColorView) v.findViewById(R.id.dialogSelectColorView15);
        allFontColorViews[15] = (CollageDialogSelectColorView) v.findViewById(R.id.dialogSelectColorView16);
        allFontColorViews[16] = (CollageDialogSelectColorView) v.findViewById(R.id.dialogSelectColorView17);
        allFontColorViews[17] = (CollageDialogSelectColorView) v.findViewById(R.id.dialogSelectColorView18);
        allFontColorViews[18] = (CollageDialogSelectColorView) v.findViewById(R.id.dialogSelectColorView19);
        allFontColorViews[19] = (CollageDialogSelectColorView) v.findViewById(R.id.dialogSelectColorView20);

        final MyCustomTextView hintText = (MyCustomTextView) v.findViewById(R.id.hinttextView);
        hintText.setTextColor(Color.BLACK);
        final EditText editText = (EditText) v.findViewById(R.id.addeditText);
        // Defaults for a new item: the fifth font file with font index 4 selected, swatch 2
        // selected, full opacity, no shadow and a black shadow colour.
        if (text == null) {
            hintText.setFontType(getString(R.string.fontfilename5));
            setSelectionOfFontBg(allFontTypesTextViews, 4);
            setNaSelectionOfColorViewBg(allFontColorViews, 2);
            opacity = 1.0f;
            shadowRadius = 0f;
            shadowColor = Color.BLACK;

        } else {
            // Items store opacity as 0-255, so a stored 204 becomes 0.8 here.
            opacity = text.getOpacity() / 255.0f;
            shadowColor = text.getShadowColor();
            shadowRadius = text.getShadowRadius();
        }
        ((ImageView) v.findViewById(R.id.btn_text_shadow_color_pick)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shadow colour picker: the listener passed in stores the colour and redraws the
                // preview's shadow with the current radius.
                showColorPickerDialog(0, null, new ColorTab_OnView2ClickListener() {
                    @Override
                    public void click(int color) {
                        shadowColor = color;
                        hintText.setShadowLayer(shadowRadius, 0, 0, shadowColor);
                        hintText.postInvalidate();
                    }
                });
            }
        });

        PopUpSliderView sliderTextOpacity = (PopUpSliderView) dialog.findViewById(R.id.naSliderTextOpacity);
        // The thumb starts at (1 - opacity) × 100, so full opacity starts at 0.
        sliderTextOpacity.setThumb((1.0f - opacity) * 100.0f);
        sliderTextOpacity.setOnPositionChangeListener(new PositionChangeListener() {
            @Override
            public void onStartPositionChange() {

            }

            @Override
            public void onPositionChange(View view,float distance) {
                // The slider distance is clamped to 0-255 and inverted: a distance of 51 gives an
                // opacity of 1 - 51/255 = 0.8, and 300 clamps to 255, giving 0.
                opacity = 1.0f - Utils.range(0.0f, 255.0f, distance) / 255.0f;

                hintText.setAlpha(opacity);
                hintText.postInvalidate();
            }

            @Override
            public void onStopPositionChange() {

            }
        });
        PopUpSliderView sliderTextShadow = (PopUpSliderView) dialog.findViewById(R.id.naSliderTextShadow);
        // The thumb starts at five times the radius, so a radius of 4 starts at 20.
        sliderTextShadow.setThumb(shadowRadius * 5.0f);
        sliderTextShadow.setOnPositionChangeListener(new PositionChangeListener() {
            @Override
            public void onStartPositionChange() {

            }

            @Override
            public void onPositionChange(View view,float distance) {
                // The radius is clamped to 0-20, so a distance of 30 gives 20; the shadow is drawn
                // with no offset.
                shadowRadius = Utils.range(0.0f, 20.0f, distance);
                hintText.setShadowLayer(shadowRadius, 0, 0, shadowColor);
                hintText.postInvalidate();
            }

            @Override
            public void onStopPositionChange() {

            }
        });

        // Loads the edited item into the preview: text, opacity, shadow, colour or rainbow,
        // swatch, font and caret.
        if (text != null) {
            hintText.setText(text.getText());
            hintText.setAlpha(opacity);
            hintText.setShadowLayer(shadowRadius, 0, 0, shadowColor);
            // A colour of -1 marks rainbow text; spans are rebuilt for each character because the
            // plain string holds no colour.
            if (text.getColor() == -1) {
                String textString = hintText.getText().toString();
                Spannable spannableString = new SpannableString(textString);
                // With n rainbow colours, character i gets colour i mod n, so character n takes
                // the first colour again.
                for (int start = 0; start < textString.length(); start++) {
                    int[] rainbowColor = PC_Const.RAINBOW_TEXT_COLOR_CODE;
                    spannableString.
                            setSpan(
                                    new ForegroundColorSpan(rainbowColor[start % rainbowColor.length]),
                                    start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                hintText.setText(spannableString);
            } else {
                hintText.setTextColor(text.getColor());
            }
            setNaSelectionOfColorViewBg(allFontColorViews, text.getColorIndex());
            // The stored font index picks the sample view whose tag names the font file, so the
            // index must stay within 0-29.
            hintText.setFontType((String)allFontTypesTextViews[text.getFontIndex()].getTag());
            setSelectionOfFontBg(allFontTypesTextViews, text.getFontIndex());
            editText.setText(text.getText());
            // Places the caret at the end of the loaded text.
            editText.setSelection(text.getText().length());
        }

        // Every edit redraws the preview. When the rainbow swatch is selected, spans are rebuilt
        // for the whole string; otherwise plain text is set, keeping the preview's current colour.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (allFontColorViews[0].isSelected()) {

                    String textString = charSequence.toString();
                    Spannable spannableString = new SpannableString(textString);
                    for (int start = 0; start < textString.length(); start++) {
                        int[] rainbowColor = PC_Const.RAINBOW_TEXT_COLOR_CODE;
                        spannableString.
                                setSpan(
                                        new ForegroundColorSpan(rainbowColor[start % rainbowColor.length]),
                                        start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    hintText.setText(spannableString);

                } else {
                    hintText.setText(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // A font sample tap applies its tagged font to the preview and makes it the only selected
        // sample.
        for (int a = 0; a < allFontTypesTextViews.length; a++) {
            final int pos = a;
            final MyCustomTextView textView = allFontTypesTextViews[pos];
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hintText.setFontType((String) textView.getTag());
                    setSelectionOfFontBg(allFontTypesTextViews, pos);
                }
            });
        }


        // A swatch tap recolours the preview. Swatch 0 applies rainbow spans, swatch 1 opens the
        // picker bound to the preview, and any other swatch sets its solid colour.
        for (int a = 0; a < allFontColorViews.length; a++) {
            final int pos = a;
            final CollageDialogSelectColorView allFontColorView = allFontColorViews[pos];
            allFontColorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pos == 0) {
                        String textString = hintText.getText().toString();
                        Spannable spannableString = new SpannableString(textString);
                        for (int start = 0; start < textString.length(); start++) {
                            int[] rainbowColor = PC_Const.RAINBOW_TEXT_COLOR_CODE;
                            spannableString.
                                    setSpan(
                                            new ForegroundColorSpan(rainbowColor[start % rainbowColor.length]),
                                            start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        hintText.setText(spannableString);
                    } else if (pos == 1) {
                        showColorPickerDialog(3, hintText, null);
                    } else {
                        // Setting the plain string first drops any rainbow spans, which would
                        // otherwise override the solid colour.
                        hintText.setText(hintText.getText().toString());
                        hintText.setTextColor(allFontColorView.getColor());
                    }
                    setNaSelectionOfColorViewBg(allFontColorViews, pos);
                }
            });
        }
        LinearLayout buttonDone = (LinearLayout) v.findViewById(R.id.doneButtonLayout);

        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Black is the default if no swatch is selected; the first selected swatch found
                // supplies the colour index.
                int colorValue = Color.BLACK;
                for (int a = 0; a < allFontColorViews.length; a++) {
                    if (allFontColorViews[a].isSelected()) {
                        colorIndex = a;
                        colorValue = allFontColorViews[a].getColor();
                        break;
                    }
                }
                // typeFace stays null if no font sample is selected, and the item is then given a
                // null typeface.
                String typeFace = null;
                for (int a = 0; a < allFontTypesTextViews.length; a++) {
                    if (allFontTypesTextViews[a].isSelected()) {
                        fontIndex = a;
                        typeFace = (String)allFontTypesTextViews[a].getTag();
                        break;
                    }
                }
                // Empty text neither adds nor changes an item, but the dialog still closes and the
                // toast still appears.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    if (text == null) {
                        // A new item is sized to the overlay's current width and height and then
                        // added to it.
                        EditTexts t = new EditTexts(editText.getText().toString(),framesView.getWidth(),framesView.getHeight(), CollageActivity.this);
                        t.setShadowColor(shadowColor);
                        t.setShadowRadius(shadowRadius);
                        // Opacity goes back to 0-255 by truncation: 0.8 × 255 = 204.0 gives 204.
                        t.setOpacity((int) (opacity * 255));
                        if (typeFace != null) {
                            t.setTypeFace(typeFace);
                        } else {
                            t.setTypeFace(null);
                        }
                        t.setFontIndex(fontIndex);
                        t.setColorIndex(colorIndex);
                        // The rainbow marker -1 is stored as is; any other choice stores the
                        // preview's current text colour, which also covers a custom colour from
                        // the picker.
                        if (colorValue == -1) {
                            t.setColor(colorValue);
                        } else {
                            t.setColor(hintText.getCurrentTextColor());
                        }
                        framesView.addTexts(t);
                    } else {
                        text.setText(editText.getText().toString());
                        // When editing, the shadow is written only for radii of 1 or more, so
                        // smaller values leave the item's existing shadow unchanged.
                        if (shadowRadius >= 1.0f) {
                            text.setShadowColor(shadowColor);
                            text.setShadowRadius(shadowRadius);
                        }
                        text.setOpacity((int) (opacity * 255));
                        if (typeFace != null) {
                            text.setTypeFace(typeFace);
                        } else {
                            text.setTypeFace(null);
                        }
                        text.setFontIndex(fontIndex);
                        text.setColorIndex(colorIndex);
                        if (colorValue == -1) {
                            text.setColor(colorValue);
                        } else {
                            text.setColor(hintText.getCurrentTextColor());
                        }
                        // An edited item is changed in place, so the overlay only needs a redraw.
                        framesView.invalidate();
                    }
                }
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), getResources().getString(com.galnotor.pencileffectfree.R.string.text_added_msg), Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    /**
     * Opens the colour grid. If a listener is given it receives every pick; otherwise picks are
     * routed by the from value: 4 colours the background and clears its image, 1 recolours the
     * selected text, 3 recolours the given TextView. The value 3 also chooses a non-fullscreen
     * theme.
     */
    private void showColorPickerDialog(final int from, final TextView editText, ColorTab_OnView2ClickListener onView2ClickListener) {
        int dialogStyle = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
        if (from == 3) {
            dialogStyle = android.R.style.Theme_Translucent_NoTitleBar;
        }
        final Dialog dialog = new Dialog(this, dialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.pc_color_picker_dialog, null);
        dialog.setContentView(view);
        ColorTabview2 colorView = (ColorTabview2) dialog.findViewById(R.id.colorView);
        if (onView2ClickListener != null) {
            colorView.setOnView2ClickListener(onView2ClickListener);
        } else {
            colorView.setOnView2ClickListener(new ColorTab_OnView2ClickListener() {
                @Override
                public void click(int color) {
                    if (from == 4) {
                        backgroundView.setBackgroundColor(color);
                        backgroundView.removeBackgroundOrFrame(true);
                    } else if (from == 1) {
                        framesView.setSelectedTextColor(color);
                    } else if (from == 3) {
                        editText.setText(editText.getText().toString());
                        // Resetting the plain text strips rainbow spans before the solid colour is
                        // applied.
                        editText.setTextColor(color);
                    }

                }
            });
        }
        // OK only closes the dialog; each pick was already applied when it was made.
        Button doneBtn = (Button) dialog.findViewById(R.id.colorDialogOK);
        doneBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Exactly one swatch ends up selected; a position outside 0-19 clears them all.
     */
    private void setNaSelectionOfColorViewBg(CollageDialogSelectColorView[] allFontColorView, int pos) {
        for (int a = 0; a < allFontColorView.length; a++) {
            if (a == pos) {
                allFontColorView[a].setSelected(true);
            } else {
                allFontColorView[a].setSelected(false);
            }
        }
    }

    /**
     * Exactly one font sample ends up selected; a position outside the array clears them all.
     */
    private void setSelectionOfFontBg(MyCustomTextView textViews[], int pos) {
        for (int index = 0; index < textViews.length; index++) {
            if (index == pos) {
                textViews[index].setSelected(true);
            } else {
                textViews[index].setSelected(false);
            }
        }
    }

    /**
     * Same single-selection rule as the method above, for DialogSelectColorView arrays.
     */
    private void setSelectionOfColorViewBg(DialogSelectColorView[] allFontColorView, int pos) {
        for (int a = 0; a < allFontColorView.length; a++) {
            if (a == pos) {
                allFontColorView[a].setSelected(true);
            } else {
                allFontColorView[a].setSelected(false);
            }
        }
    }

    /**
     * Creates a new Typeface from the app assets on each call; a path that does not exist makes
     * createFromAsset throw.
     */
    private Typeface getTypeFace(String path) {
        return Typeface.createFromAsset(getAssets(), path);
    }
    /**
     * Loads an image into grid cell index. A Uri wins over a path, a path is wrapped as a file
     * Uri, and with both null nothing happens. The child at index must be a
     * SingleImageCollageView.
     */
    private void setImagePath(int index,String path,Uri imageFilePath)
    {
        if(imageFilePath!=null)
        ((SingleImageCollageView)collageViewGroup.getChildAt(index)).setImagePath(imageFilePath);
        else if(path!=null){
            Uri uri=Uri.fromFile(new File(path));
            ((SingleImageCollageView)collageViewGroup.getChildAt(index)).setImagePath(uri);
        }
    }

    /**
     * The flag is set before the intent goes out, so onActivityResult reads the photo from
     * MyBitmapUtils.mCurrentPhotoPath.
     */
    private void startCamera(int requestCode)
    {
        isToPickFromCamera=true;
        MyBitmapUtils.dispatchTakePictureIntent(this,requestCode);
    }
    public void showHelp(View v)
    {
        Toast.makeText(this,getResources().getString(com.galnotor.pencileffectfree.R.string.tap_to_add_images), Toast.LENGTH_SHORT).show();
    }
    /**
     * Shows a gallery/camera chooser at the tap point and remembers requestCode for whichever
     * button is pressed; any popup already showing is dismissed first, so at most one is open.
     */
    private void showPopupToSelectItems(ViewGroup parentView, float x, float y, final int requestCode) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(this, null, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(this);
        final View v = inflater.inflate(R.layout.add_collage_items_popup_layout, parentView, false);
        // The content is measured with unspecified specs before showing, so its measured width is
        // available for centring.
        v.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.UNSPECIFIED));
        popupWindow.setContentView(v);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // A non-null background drawable is what makes outside touches dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // The popup is centred horizontally on the tap: a tap at x=300 in a layout at x=0 with a
        // 200px wide popup gives a left edge of 300 - 100 = 200; the top edge sits at the tap
        // height.
        popupWindow.showAtLocation(collageMainLayout, Gravity.NO_GRAVITY,  ((int) (x + collageMainLayout.getX()) - (v.getMeasuredWidth() >> 1)), ((int) (y + collageMainLayout.getY())));
        ImageView galleryButton = (ImageView) v.findViewById(R.id.popupGalleryButtonimageView);
        galleryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag makes the result count as a cell or shape pick, not a
                // background pick.
                isToPickBackground=false;
                startGallery(requestCode);
                popupWindow.dismiss();
            }
        });
        ImageView cameraButton = (ImageView) v.findViewById(R.id.popupCameraButtonimageView);
        cameraButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isToPickBackground=false;
                startCamera(requestCode);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Routes pick results. Background picks go to the crop screen with request 20; shape picks
     * load into editingView; request 20 applies the cropped background; any other code is a grid
     * cell index. Every added image is appended to imagePathVector.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if(isToPickBackground){

                // A camera background passes the photo file path under "image", the same extra
                // name onCreate reads for file paths.
                if(isToPickFromCamera)
                {
                    Intent cropIntent=new Intent(getApplicationContext(),CropActivity.class);
                    cropIntent.putExtra("image",MyBitmapUtils.mCurrentPhotoPath);
                    startActivityForResult(cropIntent,20);
                    isToPickFromCamera=false;
                }else{
                    // A gallery background passes its Uri under "image_uri"; when getData is null,
                    // the first item of a multi-item result is used instead.
                    Uri selectedImageUri = data.getData(); //The uri with the location of the file
                    if(selectedImageUri!=null)
                    {
                        Intent cropIntent=new Intent(getApplicationContext(),CropActivity.class);
                        cropIntent.putExtra("image_uri",selectedImageUri);
                        startActivityForResult(cropIntent,20);
                    }else{
                        ClipData clipData = data.getClipData();
                        if(clipData!=null){
                            selectedImageUri=clipData.getItemAt(0).getUri();
                            if(selectedImageUri!=null)
                            {
                                Intent cropIntent=new Intent(getApplicationContext(),CropActivity.class);
                                cropIntent.putExtra("image_uri",selectedImageUri);
                                startActivityForResult(cropIntent,20);
                            }
                        }
                    }
                }
                // The flag is cleared before the crop result returns, so that result takes the
                // non-background branch and matches request code 20.
                isToPickBackground=false;

            }else{
                if(requestCode == C.REQUEST_CODE_FOR_PREDEFINED_SHAPE_COLLAGE) {
                    if(isToPickFromCamera)
                    {
                        File imgFile = new  File(MyBitmapUtils.mCurrentPhotoPath);
                        // getUriForFile needs this authority to match a FileProvider declared for
                        // the app and the file to lie under its configured paths; otherwise it
                        // throws.
                        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.galnotor.pencileffectfree.fileprovider", imgFile);
                        if(editingView instanceof CollageSingleFramesShapesView)
                            ((CollageSingleFramesShapesView) editingView).setImagePath(uri,false);
                        else  if(editingView instanceof CollageTwoFramesShapesView)
                            ((CollageTwoFramesShapesView) editingView).setImagePath(uri,false);
                        else  if(editingView instanceof CollageThreeFramesShapesView)
                            ((CollageThreeFramesShapesView) editingView).setImagePath(uri,false);
                        else  if(editingView instanceof CollageFourFramesShapesView)
                            ((CollageFourFramesShapesView) editingView).setImagePath(uri,false);
                        else  if(editingView instanceof CollageFiveFramesShapesView)
                            ((CollageFiveFramesShapesView) editingView).setImagePath(uri,false);
                        isToPickFromCamera=false;
                        // Added images are appended, not stored at a frame index, so their order
                        // in the vector follows the order in which they were picked.
                        imagePathVector.add(uri);
                    }else{
                        Uri path=data.getData();
                        if(path!=null) {
                            if(editingView instanceof CollageSingleFramesShapesView)
                                ((CollageSingleFramesShapesView) editingView).setImagePath(path,false);
                            else  if(editingView instanceof CollageTwoFramesShapesView)
                                ((CollageTwoFramesShapesView) editingView).setImagePath(path,false);
                            else  if(editingView instanceof CollageThreeFramesShapesView)
                                ((CollageThreeFramesShapesView) editingView).setImagePath(path,false);
                            else  if(editingView instanceof CollageFourFramesShapesView)
                                ((CollageFourFramesShapesView) editingView).setImagePath(path,false);
                            else  if(editingView instanceof CollageFiveFramesShapesView)
                                ((CollageFiveFramesShapesView) editingView).setImagePath(path,false);
                            imagePathVector.add(path);
                        }

                    }
                }else
                if(requestCode==20) {
                    // The crop result is applied to the background layer by calling
                    // setFrameOrBackground with null and 0, and the collage group turns
                    // transparent so it shows.
                    backgroundView.setFrameOrBackground(null,0,false);
                    collageViewGroup.setBackgroundColor(Color.TRANSPARENT);
                }else
                {
                    // Here the request code is the grid cell index from
                    // addFramesToCollageViewGroup, so code 3 loads into the fourth cell.
                    if(isToPickFromCamera)
                    {
                        File imgFile = new  File(MyBitmapUtils.mCurrentPhotoPath);
                        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.galnotor.pencileffectfree.fileprovider", imgFile);
                        setImagePath(requestCode,MyBitmapUtils.mCurrentPhotoPath,uri);
                        imagePathVector.add(uri);
                        isToPickFromCamera=false;
                    }else{
                        Uri path=data.getData();
                        if(path!=null) {
                            setImagePath(requestCode, null, path);
                            imagePathVector.add(path);
                        }

                    }
                }
            }
        }else{
            // On cancel after a background pick, the collage reverts to white only if no
            // background image is set yet.
            if(isToPickBackground){
                if(!backgroundView.isBitmapSet()) {
                    collageViewGroup.setBackgroundColor(Color.WHITE);
                }
            }
        }
        // Cleared on every result, including cancels and crop results, so a stale camera flag
        // never carries into the next pick.
        isToPickFromCamera=false;
    }
    /**
     * Back first closes the extra tools panel; only when that panel is not visible does it ask to
     * exit.
     */
    @Override
    public void onBackPressed()
    {
        if(extraToolsLayout.getVisibility()==View.VISIBLE){
            extraToolsLayout.setVisibility(View.GONE);
            toolsLayout.setVisibility(View.VISIBLE);
        }else{
            back(null);
        }
    }
    /**
     * Returns true when every frame holds an image, and shows a toast when not. In grid mode, each
     * child of a group with more than one child must have an image; in shape mode the shape view's
     * own check decides. A two-cell grid with one empty cell returns false.
     */
    private boolean isCollageReadyToSave()
    {
        boolean isReady=true;
        // A shape group has a single child, so it skips this loop and is judged by editingView
        // below.
        if(collageViewGroup.getChildCount()>1)
        {
            isReady=true;
            for(int a=0;a<collageViewGroup.getChildCount();a++)
            {
                if(((SingleImageCollageView)collageViewGroup.getChildAt(a)).getImage()==null)
                {
                    isReady=false;
                }
            }
        }
        if(editingView!=null){
            if(editingView instanceof CollageSingleFramesShapesView)
                isReady=((CollageSingleFramesShapesView) editingView).isAllFramesSet();
            else  if(editingView instanceof CollageTwoFramesShapesView)
                isReady=((CollageTwoFramesShapesView) editingView).isAllFramesSet();
            else  if(editingView instanceof CollageThreeFramesShapesView)
                isReady=((CollageThreeFramesShapesView) editingView).isAllFramesSet();
            else  if(editingView instanceof CollageFourFramesShapesView)
                isReady=((CollageFourFramesShapesView) editingView).isAllFramesSet();
            else  if(editingView instanceof CollageFiveFramesShapesView)
                isReady=((CollageFiveFramesShapesView) editingView).isAllFramesSet();
        }

        if(!isReady)
        {
            Toast.makeText(this,com.galnotor.pencileffectfree.R.string.collage_not_complete,Toast.LENGTH_SHORT).show();
        }
        return isReady;
    }

    /**
     * Checks readiness, then after 300 ms copies the visible layout into a bitmap, saves it to the
     * share or collage folder, and shows a follow-up dialog with share, later and store actions.
     */
    private void saveOrShareImage(final boolean isShare) {
        // The down event is placed at twice the overlay's width, beyond its right edge, so it hits
        // none of the content. It is sent to both the collage group and the overlay before the
        // snapshot.
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_DOWN, framesView.getWidth() * 2, 0, 8745632);
        collageViewGroup.dispatchTouchEvent(e);
        framesView.dispatchTouchEvent(e);
        e.recycle();
        collageMainLayout.postInvalidate();
        if(isCollageReadyToSave()) {
            // The progress dialog stays up until the save callback dismisses it.
            final ProgressDialog dialog = new ProgressDialog(this, 0);
            dialog.setCancelable(true);
            dialog.setMessage(getResources().getString(com.galnotor.pencileffectfree.R.string.saving_collage));
            dialog.show();
            // The 300 ms delay gives the posted invalidate time to redraw before the drawing cache
            // is read.
            collageMainLayout.postDelayed(new Runnable() {
                @Override
                public void run() {

                    collageMainLayout.setDrawingCacheEnabled(true);

                    // The cache bitmap is copied before the cache is disabled, because disabling
                    // the cache destroys the bitmap it returned.
                    Bitmap bm = Bitmap.createBitmap(collageMainLayout.getDrawingCache());

                    // clear drawing cache
                    collageMainLayout.setDrawingCacheEnabled(false);
                    // The file name is the default prefix, the current date and time, and the
                    // image extension, so each save gets a new name.
                    String fileName = C.SAVED_COLLAGE_DEFAULT_NAME + Utils.getCurrentDateWithTime() + C.SAVED_IMAGE_EXTENSION;
                    // store image in device
                    Utils.saveImage(isShare ? C.SHARED_FOLDER_NAME : C.SAVED_FOLDER_NAME_COLLAGE, fileName, bm,getApplicationContext(),new FileSavedListener() {
                        @Override
                        public void onPictureSaved(final Uri uri) {
                            // runOnUiThread runs the block at once on the UI thread and posts it
                            // from any other thread, so the dialog is always built on the UI
                            // thread.
                            CollageActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    final Dialog alertDialog = new Dialog(CollageActivity.this);
                                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    // The dialog cannot be cancelled, so only its buttons close
                                    // it.
                                    alertDialog.setCancelable(false);
                                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    alertDialog.setContentView(com.galnotor.pencileffectfree.R.layout.after_save_dialog);
                                    ((TextView) alertDialog.findViewById(com.galnotor.pencileffectfree.R.id.dialog_text_view)).setText(isShare ? com.galnotor.pencileffectfree.R.string.share_collage : com.galnotor.pencileffectfree.R.string.image_saved);
                                    alertDialog.findViewById(com.galnotor.pencileffectfree.R.id.button_share_normal).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Counts a share for this module before starting the
                                            // chooser with the saved image.
                                            psModuleInfo.incrementSharecount();

                                            Intent shareIntent = new Intent();
                                            shareIntent.setAction(Intent.ACTION_SEND);
                                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(com.galnotor.pencileffectfree.R.string.designed_by) + "https://app-link.example/SKETCH");

                                            shareIntent.setType("image/jpeg");
                                            alertDialog.dismiss();
                                            startActivity(Intent.createChooser(shareIntent, getResources().getString(com.galnotor.pencileffectfree.R.string.share_collage)));
                                        }
                                    });
                                    // Counts a save when the dialog opens after a save, not after
                                    // a share.
                                    if (!isShare)
                                        psModuleInfo.incrementSavecount();
                                    alertDialog.findViewById(com.galnotor.pencileffectfree.R.id.buttonLater).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertDialog.dismiss();
                                            // Later shows the interstitial if one has loaded, and
                                            // closes the editor only after a save; after a share
                                            // the user stays in the editor.
                                            showInterstitial();
                                            if (!isShare)
                                                finish();
                                        }
                                    });
                                    alertDialog.findViewById(com.galnotor.pencileffectfree.R.id.likeApp).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            openPlayStore(true);
                                        }
                                    });
                                    alertDialog.findViewById(com.galnotor.pencileffectfree.R.id.moreApp).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            openPlayStore(false);
                                        }
                                    });
                                    // The progress dialog is closed just before the result dialog
                                    // appears.
                                    dialog.dismiss();
                                    alertDialog.show();
                                }
                            });
                        }
                    });
                }
            },300);
        }
    }

    /**
     * Opens the store listing for this app, or the publisher search. The store app is probed
     * first: when present, market links are used; when the probe throws, equivalent web links are
     * used instead.
     */
    private void openPlayStore(boolean thisApp) {
        String url = null;
        try {
            // getPackageInfo throws when the package is not installed, which sends control to the
            // catch block.
            getPackageManager().getPackageInfo("com.android.vending", 0);
            if (thisApp) {
                // The app id is taken from the package of HomeActivity.
                url = "market://details?id=" + HomeActivity.class.getPackage().getName();
            } else {
                url = "market://search?q=pub:Demo Studio";
            }
        } catch (Exception e) {

            if (thisApp) {
                url = "https://play.google.com/store/apps/details?id=com.galnotor.pencileffectfree";
            } else {
                url = "http://play.google.com/store/search?q=pub:Demo Studio";
            }
        }


        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The view is started in a new task, and the task is cleared when it is reset.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        startActivity(i);
    }

    /**
     * Click handlers bound from the layout; they differ only in the isShare flag, which picks the
     * folder, the dialog text and the counters.
     */
    public void save(View view) {
        saveOrShareImage(false);
    }

    public void share(View view) {
        saveOrShareImage(true);
    }


    /**
     * Does nothing unless an interstitial has finished loading, so early exits simply skip the ad.
     */
    private void showInterstitial() {
        if (interstitialAdmob != null && interstitialAdmob.isLoaded()) {
            interstitialAdmob.show();
        }
    }





    /**
     * Loads the banner from the layout with the shared ad request builder.
     */
    private void loadBanner() {
        adView1 = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = AdsUtil.getAdRequest();
        adView1.loadAd(adRequest);
    }

    /**
     * Creates the interstitial for this screen's ad unit and starts loading it at once, so it may
     * be ready by the time the user exits.
     */
    private void loadInterstitialAdmob() {
        interstitialAdmob = new InterstitialAd(this);
        interstitialAdmob.setAdUnitId(getString(com.galnotor.pencileffectfree.R.string.admob_mediation_interstitial_collage));
        // Load ads into Interstitial Ads
        AdRequest adRequest1 = AdsUtil.getAdRequest();
        interstitialAdmob.loadAd(adRequest1);
    }




        @Override
    protected void onDestroy() {

            // Temp files are removed and the module's usage info is stored under the module key
            // before the banner is destroyed.
            Utils.removeTempFiles(this);
            PSPreferenceStore.setModuleInfo(this, psModuleInfo, "ps_photo_collage");
        if (adView1 != null)
            adView1.destroy();
        super.onDestroy();
    }

    /**
     * Every finish, including the one from the save dialog, is followed by recycleAll.
     */
    @Override
    public void finish() {
        super.finish();
        recycleAll();
    }
    /**
     * Empties layouts and drops view references after finish. Every field this method dereferences
     * without a null check is one it never sets to null, so a second call, which happens on the exit-dialog path where
     * back() calls it after finish(), does no harm.
     */
    private void recycleAll()
    {
        // Removing the children of every panel and dropping view references lets the view tree and
        // its images be released once the activity is gone.
        Log.d("COLLAGE ACTIVITY", "recycleAll: Recycling all ");
        extraToolsLayout.removeAllViews();
        toolsLayout.removeAllViews();
        selectNumberOfFramesLayout.removeAllViews();
        collageToolsLayout.removeAllViews();
        stylesToolsLayout.removeAllViews();
        stylesToolsItemsLayout.removeAllViews();
        collageMainLayout.removeAllViews();
        editingView=null;
        // After collageMainLayout has been emptied, the detached collage group is emptied too, so
        // its cells are released.
        collageViewGroup.removeAllViews();
        popupWindow=null;
        pager.removeAllViews();
        collageButton=null;
        stylesButton=null;
        framesButton=null;
        layoutButton=null;
        stickerButton=null;
        backgroundButton=null;
        textButton=null;
        extraToolsSliderOkButton=null;
        stylesToolsItemsSliderOkButton=null;
        roundedCornersButton=null;
        gapButton=null;
        allFrameSelect.removeAllViews();
        twoFrameSelect.removeAllViews();
        threeFrameSelect.removeAllViews();
        fourFrameSelect.removeAllViews();
        fiveFrameSelect.removeAllViews();
        sixFrameSelect.removeAllViews();
        stylesToolsItemsSliderView=null;
        framesView=null;
        backgroundView=null;
        selectFramesAdapter=null;
        styleSelectedToolIcon=null;
        layoutViewGroup.removeAllViews();
        aspectRatioFreeFormLayout=null;
        aspectRatio1x1Layout=null;
        aspectRatio4x3Layout=null;
        aspectRatio3x4Layout=null;
        aspectRatio16x9Layout=null;
        aspectRatio9x16Layout=null;
        aspectRatiosLayout.removeAllViews();
        if (adView1 != null)
            adView1.destroy();
        adView1=null;
        interstitialAdmob=null;
    }

        }
