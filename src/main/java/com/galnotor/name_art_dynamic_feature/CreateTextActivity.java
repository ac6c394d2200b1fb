/*
 * Builds the name-art editor by stacking a FramesView (background, texts and stickers) under a
 * DrawingView (painting, erasing and magic brushes) in one layout, and routes every toolbar button
 * through a single click handler. Before the chosen tool starts, that handler closes every panel
 * and switches off every drawing mode. One colour row serves both the background and the paint
 * brush, and a flag set by the button that opened it decides which one it feeds. A photo
 * background goes from the gallery through a crop screen and back. Saving draws both views into
 * one bitmap and writes it as a JPEG, then stores the Art under the same base name, updates the
 * module's stats and opens the preview; a reopened art is restored after layout.
 */
package com.galnotor.name_art_dynamic_feature;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.galnotor.name_art_dynamic_feature.adapters.BackgroundAdapter;
import com.galnotor.name_art_dynamic_feature.adapters.ChristmasNYStickersAdapter;
import com.galnotor.name_art_dynamic_feature.adapters.HeartsAdapter;
import com.galnotor.name_art_dynamic_feature.adapters.SelectFramesPagerAdapterCopy;
import com.galnotor.name_art_dynamic_feature.adapters.StickersAdapter;
import com.galnotor.name_art_dynamic_feature.data.Art;
import com.galnotor.name_art_dynamic_feature.listeners.PositionChangeListener;
import com.galnotor.name_art_dynamic_feature.utils.Constants;
import com.galnotor.name_art_dynamic_feature.utils.Utils;
import com.galnotor.name_art_dynamic_feature.views.BrushSizePreview;
import com.galnotor.name_art_dynamic_feature.views.ColorTabview2;
import com.galnotor.name_art_dynamic_feature.views.DrawingView;
import com.galnotor.name_art_dynamic_feature.views.FramesView;
import com.galnotor.name_art_dynamic_feature.views.MyCustomTextView;
import com.galnotor.name_art_dynamic_feature.views.NameArtDialogSelectColorView;
import com.galnotor.name_art_dynamic_feature.views.NameArtPopUpSliderView;
import com.galnotor.name_art_dynamic_feature.views.PagerImageView;
import com.galnotor.pencileffectfree.BaseSplitActivity;
import com.galnotor.pencileffectfree.util.C;
import com.galnotor.pencileffectfree.util.FileSavedListener;
import com.galnotor.pencileffectfree.util.PSModuleInfo;
import com.galnotor.pencileffectfree.util.PSModuleInfoUtil;
import com.galnotor.pencileffectfree.util.PSPreferenceStore;
import com.galnotor.ps_photo_collage.ColorTab_OnView2ClickListener;
import com.galnotor.ps_photo_collage.OnPagerItemClick;
import com.galnotor.ps_photo_collage.OnTextEditListener;

import java.io.File;
import java.util.Random;

/**
 * The name-art editor: a name written in a font, colour, shadow and opacity over a background
 * (a colour, a built-in one or a cropped photo), with stickers and painting on top. Saved as a
 * JPEG in the name-art folder with its Art data under the same base name, so that it opens here
 * again ("is path there" with the base name as "path_string").
 */
public class CreateTextActivity extends BaseSplitActivity implements View.OnClickListener {

    /**
     * Request codes for the gallery pick and for the crop that follows it; onActivityResult tells
     * the two results apart by these.
     */
    private static final int REQUEST_GALLERY = C.GALLERY_REQ_CODE;
    private static final int REQUEST_CROP = C.CROP_REQ_CODE_FOR_MANNUAL;

    /**
     * The swatches of the colour rows; the text row starts with -1 (random) and each row with -2
     * (the colour picker).
     */
    private static final int[] COLORS = {Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA, Color.GRAY, 0xFF795548};

    /**
     * Holds both editing views at full size; its width and height are the size of the saved
     * picture.
     */
    private FrameLayout mainLayout;
    private FramesView framesView;
    private DrawingView drawingView;
    private GridView gridViewItems;
    /**
     * Tool panels; onClick hides all of them before it shows the one the chosen tool needs.
     */
    private View colorsScrollView, brushLayout;
    private ViewPager magicBrushPager;
    private NameArtPopUpSliderView sliderBrushSize;
    private BrushSizePreview brushSizePreview;
    /**
     * The base name the art is saved under: the one it was opened with, or null until a new art
     * is saved.
     */
    private String fileName;
    /**
     * Which target the shared colour row feeds: true after the background-colour button, false
     * after the paint button. It is set before the row is shown, so a tap always reaches the tool
     * that opened it.
     */
    private boolean isColorForBackground;
    /**
     * Usage stats of this module, looked up in onCreate and updated after each successful save.
     */
    private PSModuleInfo moduleInfo;
    /**
     * Only used to make the random text colour.
     */
    private Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_text);
        moduleInfo = PSModuleInfoUtil.MODULE_NAME_TO_INFO.get(C.MODULE_NAME_ART);

        mainLayout = findViewById(R.id.nameArtMainLayout);
        framesView = new FramesView(this);
        framesView.setBackgroundClass(true);
        // Texts made here are created as the local EditTexts subclass, so the text FramesView
        // reports is cast back to it before it is edited.
        framesView.setOnTextEditListener(new OnTextEditListener() {
            @Override
            public void onTextEdit(com.galnotor.ps_photo_collage.EditTexts editText) {
                showAddTextDialog((EditTexts) editText);
            }
        });
        drawingView = new DrawingView(this);
        mainLayout.addView(framesView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The drawing view is added second, so it is drawn above the texts and stickers, and
        // touches reach it first.
        mainLayout.addView(drawingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        gridViewItems = findViewById(R.id.gridViewItems);
        colorsScrollView = findViewById(R.id.colorsScrollView);
        brushLayout = findViewById(R.id.brushLayout);
        magicBrushPager = findViewById(R.id.magicBrushPager);
        brushSizePreview = findViewById(R.id.brushSizePreview);
        sliderBrushSize = findViewById(R.id.sliderBrushSize);
        initBrushViews();
        // Colour row without the random swatch; a pick goes to the background or to the brush,
        // depending on isColorForBackground.
        addColorViews((LinearLayout) findViewById(R.id.colorsLayout), false, new ColorTab_OnView2ClickListener() {
            @Override
            public void click(int color) {
                if (isColorForBackground) {
                    framesView.setBgColorCode(color);
                    framesView.removeBackgroundOrFrame(true);
                } else {
                    drawingView.setPaintColor(color);
                }
            }
        });

        // Every button listed here is routed to onClick; a new tool button needs an entry both
        // here and there.
        int[] ids = {R.id.buttonAddText, R.id.buttonBgColor, R.id.buttonBackground, R.id.buttonBgPhoto, R.id.buttonStickers,
                R.id.buttonHearts, R.id.buttonChristmas, R.id.buttonPaint, R.id.buttonEraser, R.id.buttonMagicBrush,
                R.id.buttonFlip, R.id.buttonUndo, R.id.buttonRedo, R.id.buttonSave};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }

        // A saved art is restored once the views are laid out, since FramesView sizes its
        // background and stickers from its measured size.
        if (getIntent().getBooleanExtra("is path there", false)) {
            fileName = getIntent().getStringExtra("path_string");
            // A null name gives false here, so the editor starts blank. A name with no stored Art
            // also starts blank, but fileName keeps that name, so the first save writes under it.
            if (Art.isNameArtExist(this, fileName)) {
                final Art art = Art.getArt(this, fileName);
                mainLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        framesView.setBgClass(art.bgClass);
                        framesView.setStickersAndTextClassArray(art.stickersAndTexts);
                        // The saved strokes are replayed into the drawing view from their stored
                        // touch data.
                        drawingView.setPaintDataFromJSON(art.touches);
                        framesView.invalidate();
                    }
                });
            }
        }
    }

    private void initBrushViews() {
        sliderBrushSize.setOnPositionChangeListener(new SliderListener() {
            @Override
            public void onPositionChange(float position) {
                // The same position sets the brush size and the preview; the preview takes whole
                // percents, so 37.8 shows as 37.
                drawingView.setSize(position);
                brushSizePreview.setPaintSizePercentage((int) position);
            }
        });
        ((NameArtPopUpSliderView) findViewById(R.id.sliderSmoothEdge)).setOnPositionChangeListener(new SliderListener() {
            @Override
            public void onPositionChange(float position) {
                drawingView.setSmoothEdgePosition(position);
                // The preview's blur is read back from the drawing view after it has converted the
                // position, so both show the same edge.
                brushSizePreview.setBlurRadius(drawingView.getSmoothEdgeSize());
            }
        });
        // A pager of the magic brush drawables; a tap hands the drawable id to the drawing view as
        // the brush style.
        SelectFramesPagerAdapterCopy adapter = new SelectFramesPagerAdapterCopy(this, null, Constants.MAGIC_BRUSHES, null, false);
        adapter.setOnPagerItemClickListener(new OnPagerItemClick() {
            @Override
            public void onItemClick(int resId) {
                drawingView.setMagicBrushStyle(resId);
            }
        });
        magicBrushPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Undo and redo return before the panels are closed, so the current tool and its panel
        // stay open.
        if (id == R.id.buttonUndo) {
            drawingView.undo();
            return;
        } else if (id == R.id.buttonRedo) {
            drawingView.redo();
            return;
        }
        // Every other tool closes the open panel and, except the brushes, hands touches back to
        // the texts and stickers.
        gridViewItems.setVisibility(View.GONE);
        colorsScrollView.setVisibility(View.GONE);
        brushLayout.setVisibility(View.GONE);
        magicBrushPager.setVisibility(View.GONE);
        // All three drawing modes are switched off here; the branch below switches one back on for
        // the paint, eraser and magic-brush buttons.
        drawingView.setPainting(false);
        drawingView.setErase(false);
        drawingView.setMagicBrush(false);

        if (id == R.id.buttonAddText) {
            showAddTextDialog(null);
        } else if (id == R.id.buttonBgColor) {
            // Sets the flag before the row is shown, so the next colour tap changes the
            // background.
            isColorForBackground = true;
            colorsScrollView.setVisibility(View.VISIBLE);
        } else if (id == R.id.buttonBackground) {
            showGrid(new BackgroundAdapter(this), Constants.BACKGROUND_RES_ID, true);
        } else if (id == R.id.buttonBgPhoto) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(C.GALLERY_ITEM_TYPE);
            // The picked image comes back in onActivityResult, which sends it on to the crop
            // screen.
            startActivityForResult(intent, REQUEST_GALLERY);
        } else if (id == R.id.buttonStickers) {
            // Each sticker grid gets its own drawable list, and the tapped cell's position indexes
            // into it.
            showGrid(new StickersAdapter(this), Constants.stickerList, false);
        } else if (id == R.id.buttonHearts) {
            showGrid(new HeartsAdapter(this), Constants.hearts, false);
        } else if (id == R.id.buttonChristmas) {
            showGrid(new ChristmasNYStickersAdapter(this), Constants.CHRISTMAS_NEW_YEAR_STICKERS, false);
        } else if (id == R.id.buttonPaint) {
            drawingView.setPainting(true);
            // The colour row now feeds the brush, and the slider thumb moves to the paint size.
            isColorForBackground = false;
            colorsScrollView.setVisibility(View.VISIBLE);
            brushLayout.setVisibility(View.VISIBLE);
            sliderBrushSize.setThumb(drawingView.getPaintPercentageSize());
        } else if (id == R.id.buttonEraser) {
            drawingView.setErase(true);
            brushLayout.setVisibility(View.VISIBLE);
            // The thumb moves to the eraser's own size, so paint and eraser keep separate sizes;
            // the colour row stays hidden.
            sliderBrushSize.setThumb(drawingView.getEraserSizePercentage());
        } else if (id == R.id.buttonMagicBrush) {
            drawingView.setMagicBrush(true);
            magicBrushPager.setVisibility(View.VISIBLE);
        } else if (id == R.id.buttonFlip) {
            framesView.flipCharacter();
        } else if (id == R.id.buttonSave) {
            saveArt();
        }
    }

    /**
     * A tap on a background sets it; a tap on a sticker adds it, unless the cell is locked.
     */
    private void showGrid(BaseAdapter adapter, final int[] resIds, final boolean isBackground) {
        // Adapter and listener are replaced on each call, so one grid serves the backgrounds and
        // all the sticker lists.
        gridViewItems.setAdapter(adapter);
        gridViewItems.setVisibility(View.VISIBLE);
        gridViewItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isBackground) {
                    // For backgrounds, the position is turned into a drawable by
                    // BackgroundAdapter, not by resIds.
                    framesView.setFrameOrBackground(null, BackgroundAdapter.getResIdFor(position), true);
                } else if (((PagerImageView) view).isLocked()) {
                    Toast.makeText(CreateTextActivity.this, R.string.na_locked_sticker, Toast.LENGTH_SHORT).show();
                } else {
                    // Position indexes resIds directly, so the adapter's order must match the list
                    // it was shown with.
                    framesView.addStickers(resIds[position]);
                }
            }
        });
    }

    /**
     * One swatch per colour; a tap on -2 opens the colour picker, whose pick is reported instead.
     */
    private void addColorViews(final LinearLayout layout, boolean withRandom, final ColorTab_OnView2ClickListener listener) {
        // Square swatches 48dp on a side.
        int size = Utils.dpToPx(this, 48);
        // With the random swatch the row holds 13 entries, [-1, -2, then the 11 colours]; without
        // it, 12 entries, [-2, then the 11 colours].
        int[] colors = new int[COLORS.length + (withRandom ? 2 : 1)];
        if (withRandom) {
            colors[0] = -1;
        }
        colors[withRandom ? 1 : 0] = -2;
        // The colours always fill the tail of the array, after the one or two special entries.
        System.arraycopy(COLORS, 0, colors, colors.length - COLORS.length, COLORS.length);
        for (int color : colors) {
            final NameArtDialogSelectColorView colorView = new NameArtDialogSelectColorView(this);
            colorView.setColor(color);
            colorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the tapped swatch is marked selected in its row.
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        layout.getChildAt(i).setSelected(layout.getChildAt(i) == colorView);
                    }
                    // A tap on -2 reports nothing by itself; the listener gets whatever is picked
                    // in the picker.
                    if (colorView.getColor() == -2) {
                        showColorPicker(listener);
                    } else {
                        listener.click(colorView.getColor());
                    }
                }
            });
            layout.addView(colorView, new LinearLayout.LayoutParams(size, size));
        }
    }

    private void showColorPicker(final ColorTab_OnView2ClickListener listener) {
        ColorTabview2 colorTab = new ColorTabview2(this);
        // The picker reports each colour straight to the row's listener. The dialog's OK button
        // has no action and only closes it.
        colorTab.setOnView2ClickListener(listener);
        new AlertDialog.Builder(this).setView(colorTab).setPositiveButton(com.galnotor.pencileffectfree.R.string.ok, null).show();
    }

    /**
     * Adds a text, or with a text given, edits it (a double tap on a text opens it here).
     */
    private void showAddTextDialog(final EditTexts text) {
        // A new dialog, with its font list and colour row built anew, on each call.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.na_add_text_dialog);
        final MyCustomTextView hintText = dialog.findViewById(R.id.hintTextView);
        final EditText editText = dialog.findViewById(R.id.editTextName);
        // font, colour, shadow radius (px) and opacity (0-255) of the text being made
        final int[] style = {0, Color.BLACK, 0, 255};
        if (text != null) {
            editText.setText(text.getText());
            // A negative font index falls back to the first font, so FONTS is never indexed below
            // 0.
            style[0] = Math.max(0, text.getFontIndex());
            style[1] = text.getColor();
            style[2] = (int) text.getShadowRadius();
            style[3] = text.getOpacity();
        }
        // Applies all four style values to the preview text; each control changes its value, then
        // calls this.
        final Runnable showStyle = new Runnable() {
            @Override
            public void run() {
                hintText.setFontType(Constants.FONTS[style[0]]);
                hintText.setTextColor(style[1]);
                hintText.setShadowLayer(style[2], 0, 0, Color.BLACK);
                hintText.setAlpha(style[3] / 255f);
            }
        };
        showStyle.run();

        LinearLayout fontLayout = dialog.findViewById(R.id.fontLayout);
        // One sample line per font, each drawn in that font; a tap selects it by index.
        for (int i = 0; i < Constants.FONTS.length; i++) {
            final int fontIndex = i;
            MyCustomTextView fontView = new MyCustomTextView(this);
            fontView.setText(R.string.na_sample_text);
            fontView.setTextSize(24);
            fontView.setPadding(20, 10, 20, 10);
            fontView.setFontType(Constants.FONTS[i]);
            fontView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    style[0] = fontIndex;
                    showStyle.run();
                }
            });
            fontLayout.addView(fontView);
        }
        addColorViews((LinearLayout) dialog.findViewById(R.id.textColorLayout), true, new ColorTab_OnView2ClickListener() {
            @Override
            public void click(int color) {
                // -1 picks a colour at random
                style[1] = color == -1 ? Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)) : color;
                showStyle.run();
            }
        });
        NameArtPopUpSliderView sliderShadow = dialog.findViewById(R.id.sliderTextShadow);
        // The thumb starts at five times the current shadow radius.
        sliderShadow.setThumb(style[2] * 5);
        sliderShadow.setOnPositionChangeListener(new SliderListener() {
            @Override
            public void onPositionChange(float position) {
                // The new position, passed through Utils.range with bounds 0 and 20, becomes the
                // shadow radius.
                style[2] = (int) Utils.range(0, 20, position);
                showStyle.run();
            }
        });
        NameArtPopUpSliderView sliderOpacity = dialog.findViewById(R.id.sliderTextOpacity);
        // Opacity 0..255 shown as 0..100: 255 puts the thumb at 100.
        sliderOpacity.setThumb(style[3] * 100 / 255f);
        sliderOpacity.setOnPositionChangeListener(new SliderListener() {
            @Override
            public void onPositionChange(float position) {
                // Position back to opacity: 50 gives 127.5, truncated to 127.
                style[3] = (int) (position * 255 / 100);
                showStyle.run();
            }
        });

        dialog.findViewById(R.id.buttonTextDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = editText.getText().toString();
                // An empty name changes nothing; the dialog still closes.
                if (!TextUtils.isEmpty(name)) {
                    // An edited text is changed in place; a new one is given the size of
                    // framesView.
                    EditTexts t = text != null ? text : new EditTexts(name, framesView.getWidth(), framesView.getHeight(), CreateTextActivity.this);
                    t.setText(name);
                    t.setFontIndex(style[0]);
                    // setTypeFace also keeps the font path on the text, so a saved Art holds both
                    // the path and the index.
                    t.setTypeFace(Constants.FONTS[style[0]]);
                    t.setColor(style[1]);
                    t.setShadowColor(Color.BLACK);
                    t.setShadowRadius(style[2]);
                    t.setOpacity(style[3]);
                    // Only a new text is added; an edited one is already in framesView.
                    if (text == null) {
                        framesView.addTexts(t);
                    }
                    framesView.invalidate();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled gallery pick or crop changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A gallery result with an image is passed to CropActivity as its URI; a result without
        // one is dropped.
        if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            Intent crop = new Intent(this, CropActivity.class);
            crop.putExtra("image_uri", data.getData());
            startActivityForResult(crop, REQUEST_CROP);
        } else if (requestCode == REQUEST_CROP) {
            // CropActivity hands the photo over in its statics bitmapCrop and imagePath.
            framesView.setFrameOrBackground(null, 0, false);
        }
    }

    /**
     * The background with texts and stickers, the painting over it, saved as
     * Name_Art_<date and time>.jpeg (or under the name of the art being edited), then the preview.
     */
    private void saveArt() {
        // A touch outside every item clears the selection, so no handles are saved.
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, framesView.getWidth() * 2, 0, 0);
        framesView.dispatchTouchEvent(e);
        // Hands the obtained event back to its pool once it has been dispatched.
        e.recycle();

        // One ARGB_8888 bitmap the size of the layout, into which the texts and stickers are drawn
        // first.
        Bitmap bitmap = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        framesView.draw(canvas);
        // The painting is drawn on a layer of its own, since the eraser clears what is under it.
        Bitmap painting = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
        drawingView.draw(new Canvas(painting));
        // The painting is drawn last, so it lies above the texts and stickers, as it does on
        // screen.
        canvas.drawBitmap(painting, 0, 0, null);
        // The painting has been copied into the main bitmap and is no longer needed.
        painting.recycle();

        // A new art gets the default prefix plus the current date and time; a reopened or already
        // saved art keeps its name, so saving again writes over the same file and the same Art
        // entry.
        final String name = fileName != null ? fileName : C.SAVED_NAME_ART_DEFAULT_NAME + com.galnotor.pencileffectfree.util.Utils.getCurrentDateWithTime();
        final File file = new File(new File(com.galnotor.pencileffectfree.util.Utils.INSTANCE.getMainFolder(this), C.SAVED_FOLDER_NAME_NAME_ART), name + C.SAVED_IMAGE_EXTENSION);
        // saveImage gets the folder and file name apart, while the full path in file is kept for
        // the preview screen.
        com.galnotor.pencileffectfree.util.Utils.saveImage(C.SAVED_FOLDER_NAME_NAME_ART, file.getName(), bitmap, getApplicationContext(), new FileSavedListener() {
            @Override
            public void onPictureSaved(Uri newUri) {
                // A null URI means the image was not saved; no Art is stored and fileName is left
                // unchanged.
                if (newUri == null) {
                    Toast.makeText(CreateTextActivity.this, com.galnotor.pencileffectfree.R.string.failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                Art art = new Art();
                art.bgClass = framesView.getBgClass();
                art.stickersAndTexts = framesView.getStickersAndTextClassArray();
                art.touches = drawingView.getJSONPaintData();
                // The Art is stored under the JPEG's base name, and fileName takes that name, so
                // later saves in this session go to the same entry.
                art.save(CreateTextActivity.this, name);
                fileName = name;

                // The module's save count and last-used time are stored only after a successful
                // save.
                moduleInfo.incrementSavecount();
                moduleInfo.setLastUsed();
                PSPreferenceStore.setModuleInfo(getApplicationContext(), moduleInfo, C.MODULE_NAME_ART);

                Intent intent = new Intent(CreateTextActivity.this, FinalImagePreviewActivity.class);
                // The preview opens the file just written, with editing allowed, since
                // preview_only is false.
                intent.putExtra("extra_path", file.getAbsolutePath());
                intent.putExtra("preview_only", false);
                startActivity(intent);
            }
        });
    }

    /**
     * Only the position of the sliders matters here.
     */
    private abstract static class SliderListener implements PositionChangeListener {
        @Override
        public void onStartPositionChange() {
        }

        @Override
        public void onStopPositionChange() {
        }
    }
}
