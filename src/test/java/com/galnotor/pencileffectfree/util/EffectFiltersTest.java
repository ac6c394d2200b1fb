/*
 * Checks Utils' effect factory in two steps. getOnlyEffectOfId builds the starting filter for an
 * effect string id, with an optional bitmap to blend with. getEffectWithValueOfId then gives the
 * filter for a slider value from 0 to 100. Group effects are checked through chain() by the exact
 * classes of their filters, in order, and then by parameters read from single filters. Effects
 * that blend with the image fall back to a plain GPUImageFilter when given null, which changes
 * what their slider step meets. The last two tests sweep every id in C's EFFECT_LIST.
 */
package com.galnotor.pencileffectfree.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.galnotor.pencileffectfree.R;
import com.galnotor.pencileffectfree.filters.GPUImageAlphaBlendFilter;
import com.galnotor.pencileffectfree.filters.GPUImageDivideBlendFilter;
import com.galnotor.pencileffectfree.filters.GPUImageHueFilter;
import com.galnotor.pencileffectfree.filters.GPUImageMultiplyBlendFilter;
import com.galnotor.pencileffectfree.filters.GPUImageScreenBlendFilter;
import com.galnotor.pencileffectfree.filters.GPUImageSubtractBlendFilter;
import com.galnotor.pencileffectfree.filters.GPUImageVignetteFilter;
import com.galnotor.pencileffectfree.gles.filters.GPUImageBoxBlurFilter;
import com.galnotor.pencileffectfree.gles.filters.GPUImageColorInvertFilter;
import com.galnotor.pencileffectfree.gles.filters.GPUImageColorMatrixFilter;
import com.galnotor.pencileffectfree.gles.filters.GPUImageCrosshatchFilter;
import com.galnotor.pencileffectfree.gles.filters.GPUImageGrayscaleFilter;
import com.galnotor.pencileffectfree.gles.filters.GPUImageKuwaharaFilter;
import com.galnotor.pencileffectfree.gles.filters.GPUImageLaplacianFilter;
import com.galnotor.pencileffectfree.gles.filters.GPUImagePixelationFilter;
import com.galnotor.pencileffectfree.gles.filters.GPUImagePosterizeFilter;
import com.galnotor.pencileffectfree.gles.filters.GPUImageSepiaFilter;
import com.galnotor.pencileffectfree.gles.filters.GPUImageSharpenFilter;
import com.galnotor.pencileffectfree.gles.filters.GPUImageSketchFilter;
import com.galnotor.pencileffectfree.gles.filters.GPUImageSmoothToonFilter;
import com.galnotor.pencileffectfree.gles.filters.GPUImageSobelEdgeDetection;
import com.galnotor.pencileffectfree.gles.filters.GPUImageSobelThresholdFilter;
import com.galnotor.pencileffectfree.gles.filters.GPUImageToonFilter;
import com.galnotor.pencileffectfree.gles.filters.GPUImageWeakPixelInclusionFilter;
import com.galnotor.pencileffectfree.gles.filters.MereApneSketchFilterTwo;
import com.galnotor.pencileffectfree.gles.filters.SketchFilterThree;
import com.galnotor.pencileffectfree.gles.filters.SketchFilterTwo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/**
 * The effect chains Utils builds for the effect list and the slider values it sets. Without a GPU
 * (the renderer is a stand-in) only the chains and their parameters can be checked, not pixels.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectFiltersTest {
    /**
     * Tolerance for every float comparison in these tests.
     */
    private static final float D = 1e-5f;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A small blank 16 x 12 bitmap; the effects that blend with the photo are expected to keep
     * this exact instance.
     */
    private final Bitmap image = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);

    /**
     * Builds the effect's starting filter; bitmap may be null, and several effects then build
     * something else.
     */
    private GPUImageFilter only(int effect, Bitmap bitmap) {
        return Utils.INSTANCE.getOnlyEffectOfId(effect, context, bitmap);
    }

    /**
     * Returns the filter for value. Only some tests prove it is the instance passed in, so callers
     * that need the tuned filter use the returned one.
     */
    private GPUImageFilter slide(GPUImageFilter filter, int effect, Bitmap bitmap, int value) {
        return Utils.INSTANCE.getEffectWithValueOfId(filter, effect, context, bitmap, value);
    }

    /**
     * Throws ClassCastException if the effect is not a filter group. Classes are compared exactly
     * and in order, so a subclass or a reordered chain fails. The list comes back for parameter
     * checks by index.
     */
    private static List<GPUImageFilter> chain(GPUImageFilter filter, Class<?>... classes) {
        List<GPUImageFilter> filters = ((GPUImageFilterGroup) filter).getFilters();
        List<Class<?>> actual = new ArrayList<>();
        for (GPUImageFilter f : filters) actual.add(f.getClass());
        assertEquals(Arrays.asList(classes), actual);
        return filters;
    }

    @Test
    public void sketchEffectsBuildTheirChainsFromTheImage() {
        // Sketch chain: grayscale, invert, box blur of 1.5, colour dodge, then sharpen of 3.
        List<GPUImageFilter> f = chain(only(R.string.effect_sketch, image), GPUImageGrayscaleFilter.class,
                GPUImageColorInvertFilter.class, GPUImageBoxBlurFilter.class,
                GPUImageColorDodgeBlendFilter.class, GPUImageSharpenFilter.class);
        assertEquals(1.5f, ((GPUImageBoxBlurFilter) f.get(2)).getBlurSize(), D);
        assertEquals(3f, ((GPUImageSharpenFilter) f.get(4)).getSharpness(), D);

        // The toon sketch puts a toon filter first and blurs by 3, twice the plain sketch's 1.5.
        f = chain(only(R.string.effect_new_toon_sketch, image), GPUImageToonFilter.class,
                GPUImageGrayscaleFilter.class, GPUImageColorInvertFilter.class,
                GPUImageBoxBlurFilter.class, GPUImageColorDodgeBlendFilter.class);
        assertEquals(3f, ((GPUImageBoxBlurFilter) f.get(3)).getBlurSize(), D);
        // The second toon sketch is checked only by its type.
        assertTrue(only(R.string.effect_new_toon_sketch_two, image) instanceof SketchFilterThree);
        // Crayon starts with a plain GPUImageFilter, matched exactly, before its blur and dodge.
        f = chain(only(R.string.effect_crayon, image), GPUImageFilter.class,
                GPUImageBoxBlurFilter.class, GPUImageColorDodgeBlendFilter.class);
        assertEquals(1.5f, ((GPUImageBoxBlurFilter) f.get(1)).getBlurSize(), D);

        chain(only(R.string.effect_sketch_sub_8, image), SketchFilterTwo.class, GPUImageSubtractBlendFilter.class);
        f = chain(only(R.string.effect_red_sketch, image), SketchFilterTwo.class, GPUImageColorMatrixFilter.class);
        // The red sketch's colour matrix is compared element by element within D; green and blue
        // are checked only by their chain.
        assertArrayEquals(new float[]{1f, .3f, .3f, .3f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f},
                ((GPUImageColorMatrixFilter) f.get(1)).getColorMatrix(), D);
        chain(only(R.string.effect_green_sketch, image), SketchFilterTwo.class, GPUImageColorMatrixFilter.class);
        chain(only(R.string.effect_blue_sketch, image), SketchFilterTwo.class, GPUImageColorMatrixFilter.class);

        f = chain(only(R.string.effect_mix_blend_5, image), GPUImageColorInvertFilter.class,
                GPUImageGrayscaleFilter.class, GPUImageBoxBlurFilter.class, GPUImageScreenBlendFilter.class);
        // assertSame shows the screen blend holds the very bitmap passed in; the alpha and
        // subtract blends below are held to the same rule.
        assertSame(image, ((GPUImageScreenBlendFilter) f.get(3)).getBitmap());
        f = chain(only(R.string.effect_sobel_alpha_10, image), GPUImageSobelThresholdFilter.class, GPUImageAlphaBlendFilter.class);
        assertSame(image, ((GPUImageAlphaBlendFilter) f.get(1)).getBitmap());
        f = chain(only(R.string.effect_sis_12, image), GPUImageSobelThresholdFilter.class, GPUImageSubtractBlendFilter.class);
        // The sis effect's Sobel threshold starts at 0.9.
        assertEquals(0.9f, ((GPUImageSobelThresholdFilter) f.get(0)).getThreshold(), D);
        f = chain(only(R.string.effect_sobel_blend_7, image), GPUImageSobelEdgeDetection.class, GPUImageSubtractBlendFilter.class);
        assertSame(image, ((GPUImageSubtractBlendFilter) f.get(1)).getBitmap());
        // These two effects are single blend filters, not groups.
        assertTrue(only(R.string.effect_doll_9, image) instanceof GPUImageMultiplyBlendFilter);
        assertTrue(only(R.string.effect_blue_divide_3, image) instanceof GPUImageDivideBlendFilter);
    }

    @Test
    public void effectsThatNeedAnImageGivePlainFilterWithoutOne() {
        // Each of these fourteen effects needs the image. With null, getClass must equal
        // GPUImageFilter exactly, so even a subclass of it fails.
        for (int effect : new int[]{R.string.effect_sketch, R.string.effect_new_toon_sketch,
                R.string.effect_new_toon_sketch_two, R.string.effect_crayon, R.string.effect_sketch_sub_8,
                R.string.effect_red_sketch, R.string.effect_green_sketch, R.string.effect_blue_sketch,
                R.string.effect_mix_blend_5, R.string.effect_sobel_alpha_10, R.string.effect_sis_12,
                R.string.effect_sobel_blend_7, R.string.effect_doll_9, R.string.effect_blue_divide_3}) {
            assertEquals(GPUImageFilter.class, only(effect, null).getClass());
        }
    }

    @Test
    public void sketchEffectsWithoutImageChainEdgeFilters() {
        // Without an image these effects build edge-based filters; pencil sketch is a single
        // sketch filter with a line size of 2.25.
        assertEquals(2.25f, ((GPUImageSketchFilter) only(R.string.effect_pencil_sketch, null)).getLineSize(), D);
        chain(only(R.string.effect_new_sketch_weak, null), GPUImageSketchFilter.class, GPUImageWeakPixelInclusionFilter.class);
        List<GPUImageFilter> f = chain(only(R.string.effect_new_lap_sketch, null), GPUImageLaplacianFilter.class,
                GPUImageColorInvertFilter.class, GPUImageWeakPixelInclusionFilter.class);
        // The Laplacian's line size differs per chain: 4 in the lap sketch, 3 in the poster
        // sketch.
        assertEquals(4f, ((GPUImageLaplacianFilter) f.get(0)).getLineSize(), D);
        f = chain(only(R.string.effect_new_poster_sketch, null), GPUImageLaplacianFilter.class,
                GPUImageColorInvertFilter.class, GPUImagePosterizeFilter.class);
        assertEquals(3f, ((GPUImageLaplacianFilter) f.get(0)).getLineSize(), D);
        f = chain(only(R.string.effect_new_sharp_sobel, null), GPUImageSharpenFilter.class, GPUImageSobelThresholdFilter.class);
        // The sharp Sobel chain sharpens by only 0.1, while the weak sketch below sharpens by 7.
        assertEquals(0.1f, ((GPUImageSharpenFilter) f.get(0)).getSharpness(), D);
        f = chain(only(R.string.effect_new_weak_sk, null), GPUImageKuwaharaFilter.class,
                GPUImageSharpenFilter.class, GPUImageWeakPixelInclusionFilter.class);
        assertEquals(7f, ((GPUImageSharpenFilter) f.get(1)).getSharpness(), D);
        chain(only(R.string.effect_new_weak_sk2, null), GPUImageSharpenFilter.class, GPUImageWeakPixelInclusionFilter.class);
        assertTrue(only(R.string.effect_sketch_paper, null) instanceof GPUImageSobelThresholdFilter);
        assertTrue(only(R.string.effect_neon, null) instanceof GPUImageSobelEdgeDetection);
        // The crosshatch spacing and line width are small fractions, so they are checked with the
        // same tolerance D.
        GPUImageCrosshatchFilter crosshatch = (GPUImageCrosshatchFilter) only(R.string.effect_crosshatch, null);
        assertEquals(0.0175f, crosshatch.getCrossHatchSpacing(), D);
        assertEquals(0.0021f, crosshatch.getLineWidth(), D);
    }

    @Test
    public void paintAndColourEffectsStartFromTheirPresets() {
        assertEquals(2.25f, ((GPUImageToonFilter) only(R.string.effect_toon, null)).getLineSize(), D);
        assertTrue(only(R.string.effect_smooth_toon, null) instanceof GPUImageSmoothToonFilter);
        assertEquals(5, ((GPUImageKuwaharaFilter) only(R.string.effect_kuwahara, null)).getRadius());
        assertEquals(12f, ((GPUImagePixelationFilter) only(R.string.effect_pixelate, null)).getPixel(), D);
        assertTrue(only(R.string.effect_poster, null) instanceof GPUImagePosterizeFilter);
        assertEquals(2f, ((GPUImageBoxBlurFilter) only(R.string.effect_box_blur, null)).getBlurSize(), D);
        assertEquals(7f, ((GPUImageSharpenFilter) only(R.string.effect_sharpen, null)).getSharpness(), D);

        assertTrue(only(R.string.effect_grayscale, null) instanceof GPUImageGrayscaleFilter);
        assertTrue(only(R.string.effect_invert, null) instanceof GPUImageColorInvertFilter);
        // Sepia starts at an intensity of 0.9.
        assertEquals(0.9f, ((GPUImageSepiaFilter) only(R.string.effect_sepia, null)).getIntensity(), D);
        assertTrue(only(R.string.effect_hue_11, null) instanceof GPUImageHueFilter);
        // Circular frame is a hue filter followed by a vignette.
        chain(only(R.string.effect_circular_frame, null), GPUImageHueFilter.class, GPUImageVignetteFilter.class);
        // Twenty-two colour presets; instanceof is used, so a subclass of the matrix filter also
        // passes.
        for (int effect : new int[]{R.string.effect_flash, R.string.effect_sunflower, R.string.effect_blaze,
                R.string.effect_sunlight, R.string.effect_plum, R.string.effect_lush, R.string.effect_peas,
                R.string.effect_eve, R.string.effect_lemon, R.string.effect_lavendar, R.string.effect_autumn,
                R.string.effect_crisp, R.string.effect_mustard, R.string.effect_charcoal, R.string.effect_green,
                R.string.effect_red, R.string.effect_magenta, R.string.effect_yellow, R.string.effect_blue,
                R.string.effect_ice_cool, R.string.effect_black_white, R.string.effect_blue_sky}) {
            assertTrue(only(effect, null) instanceof GPUImageColorMatrixFilter);
        }
        // Only charcoal's matrix is checked in full.
        assertArrayEquals(new float[]{2f, 2f, 2f, 0f, 2f, 2f, 2f, 0f, 2f, 2f, 2f, 0f, 0f, 0f, 0f, 1f},
                ((GPUImageColorMatrixFilter) only(R.string.effect_charcoal, null)).getColorMatrix(), D);
    }

    @Test
    public void sliderRetunesTheSameFilter() {
        GPUImageFilter hue = only(R.string.effect_hue_11, null);
        // Hue is retuned in place: the same instance comes back, and 50 sets the hue to 180.
        assertSame(hue, slide(hue, R.string.effect_hue_11, null, 50));
        assertEquals(180f, ((GPUImageHueFilter) hue).getHue(), D);

        GPUImageKuwaharaFilter kuwahara = (GPUImageKuwaharaFilter) only(R.string.effect_kuwahara, null);
        // Kuwahara is also changed in place, so its return value is ignored here; the radius is an
        // int, and at 100 it reaches 10.
        slide(kuwahara, R.string.effect_kuwahara, null, 50);
        assertEquals(5, kuwahara.getRadius()); // 5.5 truncated
        slide(kuwahara, R.string.effect_kuwahara, null, 100);
        assertEquals(10, kuwahara.getRadius());

        GPUImageSobelThresholdFilter paper = (GPUImageSobelThresholdFilter) only(R.string.effect_sketch_paper, null);
        slide(paper, R.string.effect_sketch_paper, null, 50);
        // At 50 the paper effect sets a line size of 1.55 and a threshold of 0.8 on one filter.
        assertEquals(1.55f, paper.getLineSize(), D);
        assertEquals(0.8f, paper.getThreshold(), D);

        // The toon sketch's blur falls from 5 to 0 as the slider rises; its line grows from 0 to 3.
        SketchFilterThree toonSketch = (SketchFilterThree) only(R.string.effect_new_toon_sketch, image);
        // At 20 the blur is 5 - 5 × 0.2 = 4 and the line is 3 × 0.2 = 0.6.
        slide(toonSketch, R.string.effect_new_toon_sketch, image, 20);
        assertEquals(4f, toonSketch.getBlurSize(), D);
        assertEquals(0.6f, toonSketch.getLineSize(), D);

        // The returned group is read, not the one passed in: at 50 the sharpness drops to 1 and
        // the threshold to 0.75.
        List<GPUImageFilter> sharpSobel = ((GPUImageFilterGroup) slide(only(R.string.effect_new_sharp_sobel, null),
                R.string.effect_new_sharp_sobel, null, 50)).getFilters();
        assertEquals(1f, ((GPUImageSharpenFilter) sharpSobel.get(0)).getSharpness(), D);
        assertEquals(0.75f, ((GPUImageSobelThresholdFilter) sharpSobel.get(1)).getThreshold(), D);

        // At 30 the red sketch's matrix is the one it was built with.
        GPUImageFilter redSketch = only(R.string.effect_red_sketch, image);
        GPUImageColorMatrixFilter red = (GPUImageColorMatrixFilter) ((GPUImageFilterGroup) redSketch).getFilters().get(1);
        // built keeps the array reference from construction, so a later identity check can tell
        // whether the slider replaced it.
        float[] built = red.getColorMatrix();
        slide(redSketch, R.string.effect_red_sketch, image, 30);
        // The slider step gives a new array with equal values: it sets a fresh matrix rather than
        // editing the old one, and 30 reproduces the built matrix.
        assertNotSame(built, red.getColorMatrix());
        assertArrayEquals(built, red.getColorMatrix(), D);
    }

    @Test
    public void everyListedEffectTakesEverySliderValueWithAnImage() {
        // Runs each listed effect from 0 to 100 in steps of 25 with an image, feeding each
        // returned filter into the next step. The test asserts no values and passes if nothing
        // throws.
        for (Integer effect : C.Companion.getEFFECT_LIST()) {
            GPUImageFilter filter = only(effect, image);
            for (int value = 0; value <= 100; value += 25) {
                filter = slide(filter, effect, image, value);
            }
        }
    }

    // Utils.getEffectFor's note: without an image these four build a plain filter that their
    // slider branch then casts.
    @Test
    public void withoutAnImageOnlyTheDocumentedEffectsRejectTheSlider() {
        // Collects the ids whose slider step at 50 throws ClassCastException without an image; any
        // other exception fails the test at once.
        List<Integer> failing = new ArrayList<>();
        for (Integer effect : C.Companion.getEFFECT_LIST()) {
            try {
                slide(only(effect, null), effect, null, 50);
            } catch (ClassCastException e) {
                failing.add(effect);
            }
        }
        // Exactly these five ids are expected, in EFFECT_LIST's order, since failing is filled by
        // walking that list.
        assertEquals(Arrays.asList(R.string.effect_new_toon_sketch_two, R.string.effect_new_toon_sketch,
                R.string.effect_crayon, R.string.effect_sobel_alpha_10, R.string.effect_sis_12), failing);
    }
}
