/*
 * Turns a bitmap into a pencil sketch on the CPU: pixels are greyed, an inverted copy is
 * box-blurred, the blur is colour-dodged over the grey layer and the result greyed again;
 * decodeFile separately loads an image downsampled toward the screen size. Blur passes write their
 * output transposed, so each horizontal-then-vertical pair restores row order. The ProgressDialog
 * passed in is advanced through fixed bands, roughly 5 to 25 for greying, 25 to 55 for blurring,
 * 60 upward for blending and 97 at the end, so it must not be null.
 */
package com.galnotor.pencileffectfree.gles.filters;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PencilEffect {

    /**
     * Decodes twice: the first pass only reads outWidth and outHeight, and the second uses an
     * inSampleSize derived from them, on a fresh stream because the first was consumed and closed.
     * Any IOException returns null.
     */
    public static Bitmap decodeFile(final File f, final AppCompatActivity mActivity) {
        try {
            final BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream stream1 = new FileInputStream(f);
            try {
                BitmapFactory.decodeStream(stream1, null, o);
            } finally {
                stream1.close();
            }
            final Display display = mActivity.getWindowManager().getDefaultDisplay();
            final int width = display.getWidth();
            final int height = display.getHeight();
            final int max = Math.max(width, height);
            int scale = 1;
            if (o.outHeight > max || o.outWidth > max) {
                // Power of two nearest, on a log scale, to the larger image side over the larger
                // screen side; e.g. 4000 against 1920 gives log(0.48)/log(0.5) ≈ 1.06, rounded to
                // 1, so scale 2. Images no larger than the screen keep 1.
                scale = (int) Math.pow(2, (int) Math.round(Math.log(max / (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
            }

            final BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream stream2 = new FileInputStream(f);
            try {
                Bitmap decodeStream = BitmapFactory.decodeStream(stream2, null, o2);
                return decodeStream;
            } finally {
                stream2.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Parallel tables in red, green, blue, alpha order: the mask isolates a channel and the
     * matching offset shifts it down to 0..255.
     */
    private static int[] bitMasks = new int[]{0x00FF0000, 0x0000FF00, 0x000000FF, 0xFF000000};
    private static int[] bitOffsets = new int[]{16, 8, 0, 24};

    private static int[] applyBoxFilter(int[] pix, int w, int h,
                                        int hRadius, int vRadius, int iterations, final ProgressDialog progressDialog) {
        // p1 and p2 ping-pong, each pass reading one and writing the other transposed, so the
        // result ends in p1 in row order; the caller's array is overwritten.
        int p1[] = pix;
        int p2[] = new int[w * h];
        int progress = 25;
        for (int i = 0; i < iterations; i++) {
            blur(p1, p2, w, h, hRadius);
            progressDialog.setProgress(progress += 5);
            blur(p2, p1, h, w, vRadius);
            progressDialog.setProgress(progress += 5);
        }
        // With the whole-number radius 4 used by applyPencilEffect, these fractional passes are
        // plain transposed copies.
        blurFractional(p1, p2, w, h, hRadius);
        progressDialog.setProgress(progress += 5);
        blurFractional(p2, p1, h, w, vRadius);
        progressDialog.setProgress(progress += 5);
        return p1;
    }

    public static Bitmap applyPencilEffect(final Bitmap img, final ProgressDialog progressDialog) {
        final int w = img.getWidth(), h = img.getHeight();
        final int[] pix = new int[w * h];
        int[] pix1 = new int[w * h];
        img.getPixels(pix, 0, w, 0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, img.getConfig());
        int progress = 5;
        progressDialog.setProgress(progress);
        // Progress steps every twentieth of the pixels; with fewer than 20 pixels count is zero
        // and the modulo throws ArithmeticException.
        int count = pix.length / 20;
        for (int i = 0; i < pix.length; i++) {
            pix[i] = grayScaleEff(pix[i]);
            pix1[i] = invert(pix[i]);
            if (i % count == 0) {
                progressDialog.setProgress(++progress);
            }
        }

        progressDialog.setProgress(25);
        pix1 = applyBoxFilter(pix1, w, h, 4, 4, 2, progressDialog);
        progressDialog.setProgress(60);
        System.gc();
        Runtime.getRuntime().gc();
        Thread.yield();
        // The first argument is the blurred inverse and the second the grey layer it is dodged
        // onto.
        pix1 = applyColorDouch(pix1, pix, w, h, progressDialog);

        bitmap.setPixels(pix1, 0, w, 0, 0, w, h);
        progressDialog.setProgress(97);
        return bitmap;
    }

    private static int[] applyColorDouch(int[] pix, int[] pix2,
                                         int w, int h, ProgressDialog progressDialog) {
        int[] pix1 = new int[pix.length];
        int count = pix2.length / 35;
        int j = 0, progress = 60;
        for (int i = 0; i < pix2.length; i++) {
            int[] px1 = new int[4];
            int[] px2 = new int[4];

            for (j = 0; j < 4; j++) {
                px1[j] = ((pix[i] & bitMasks[j]) >>> bitOffsets[j]);
                px2[j] = ((pix2[i] & bitMasks[j]) >>> bitOffsets[j]);
            }
            px1 = composeRGB(px1, px2, 1.0f);

            int npix = 0;
            // Each shifted channel is masked, so a value above 255 cannot spill into the
            // neighbouring channel.
            for (j = 0; j < 4; j++) {
                npix &= ~bitMasks[j];
                npix |= (px1[j] << bitOffsets[j]) & bitMasks[j];
            }


            if (i % count == 0) {
                progressDialog.setProgress(++progress);
            }
            pix1[i] = grayScaleEff(npix);
        }
        return pix1;
    }

    /**
     * Per-channel colour dodge: base rgb2 times 256 over 255 minus blend rgb1, capped at 255; e.g.
     * blend 100 and base 128 give 32768/155 = 211, and blend 255 returns 255 without dividing. The
     * dodge is then mixed with the base by blend alpha times opacity, so an alpha of 238 keeps
     * about 93% dodge. The result overwrites rgb2.
     */
    private static int[] composeRGB(int[] rgb1, int[] rgb2, float opacity) {
        float a = 255;
        int r1 = rgb1[0];
        int r2 = rgb2[0];
        int g1 = rgb1[1];
        int g2 = rgb2[1];
        int b1 = rgb1[2];
        int b2 = rgb2[2];
        int a1 = rgb1[3];
        int a2 = rgb2[3];
        int r = r1 == 0xff ? r1 : Math.min((r2 << 8) / (0xff - r1), 0xff);
        int g = g1 == 0xff ? g1 : Math.min((g2 << 8) / (0xff - g1), 0xff);
        int b = b1 == 0xff ? b1 : Math.min((b2 << 8) / (0xff - b1), 0xff);
        float na = opacity * a1;
        float f1 = na / a;
        float f2 = 1.0f - f1;
        int rr = (int) (r * f1 + r2 * f2);
        int rg = (int) (g * f1 + g2 * f2);
        int rb = (int) (b * f1 + b2 * f2);
        int ra = (int) (na + a2 * f2);
        rgb2[0] = rr;
        rgb2[1] = rg;
        rgb2[2] = rb;
        rgb2[3] = ra;
        return rgb2;
    }

    private static int grayScaleEff(int color) {
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;
        int gray = (red + green + blue) / 3;
        color = (gray << 16) | (gray << 8) | gray | (color & 0xff000000);
        return color;
    }

    /**
     * Box blur along rows of width w with integer radius r, writing each row as a column of out,
     * so the output is h wide. A per-channel running sum slides along the row, with positions
     * beyond the ends repeating the edge pixel.
     */
    private static void blur(int[] in, int[] out, int w, int h, float r) {
        int widthMinus1 = w - 1;
        int r2 = (int) r;
        int tableSize = 2 * r2 + 1;
        // Division lookup: a channel sum reaches at most 255 times the window, e.g. radius 4 gives
        // width 9 and sums up to 2295, within the 2304 entries.
        int[] divide = new int[256 * tableSize];

        for (int i = 0; i < divide.length; i++)
            divide[i] = i / tableSize;

        int inIndex = 0;

        for (int y = 0; y < h; y++) {
            int outIndex = y;
            int ta = 0, tr = 0, tg = 0, tb = 0;

            for (int i = -r2; i <= r2; i++) {
                int rgb = in[inIndex + clamp(i, 0, w - 1)];
                ta += (rgb >> 24) & 0xff;
                tr += (rgb >> 16) & 0xff;
                tg += (rgb >> 8) & 0xff;
                tb += rgb & 0xff;
            }

            for (int x = 0; x < w; x++) {
                out[outIndex] = (divide[ta] << 24) | (divide[tr] << 16) | (divide[tg] << 8)
                        | divide[tb];

                // Moves the window to x+1 by adding the entering pixel i1 and dropping the leaving
                // i2, both clamped to the row.
                int i1 = x + r2 + 1;
                if (i1 > widthMinus1)
                    i1 = widthMinus1;
                int i2 = x - r2;
                if (i2 < 0)
                    i2 = 0;
                int rgb1 = in[inIndex + i1];
                int rgb2 = in[inIndex + i2];

                ta += ((rgb1 >> 24) & 0xff) - ((rgb2 >> 24) & 0xff);
                tr += (rgb1 & 0xff0000) - (rgb2 & 0xff0000) >> 16;
                tg += (rgb1 & 0xff00) - (rgb2 & 0xff00) >> 8;
                tb += (rgb1 & 0xff) - (rgb2 & 0xff);
                outIndex += h;
            }
            inIndex += w;
        }
    }

    /**
     * Mixes each pixel with its two row neighbours weighted by the fractional part of r and
     * normalised by 1/(1+2r); e.g. r 0.5 gives (centre + (left+right)/2)/2. Output is transposed
     * like blur, and each row's first and last pixels are copied unchanged.
     */
    private static void blurFractional(int[] in, int[] out, int w, int h, float r) {
        r -= (int) r;
        float f = 1.0f / (1 + 2 * r);
        int inIndex = 0;

        for (int y = 0; y < h; y++) {
            int outIndex = y;

            out[outIndex] = in[inIndex];
            outIndex += h;
            for (int x = 1; x < w - 1; x++) {
                int i = inIndex + x;
                int a0 = in[i - 1];
                int a1 = in[i];
                int a2 = in[i + 1];
                int ta = (int) ((((a1 >> 24) & 0xff) + (int) ((((a0 >> 24) & 0xff) + ((a2 >> 24) & 0xff)) * r)) * f);
                int tr = (int) ((((a1 >> 16) & 0xff) + (int) ((((a0 >> 16) & 0xff) + ((a2 >> 16) & 0xff)) * r)) * f);
                int tg = (int) ((((a1 >> 8) & 0xff) + (int) ((((a0 >> 8) & 0xff) + ((a2 >> 8) & 0xff)) * r)) * f);
                int tb = (int) ((((a1) & 0xff) + (int) ((((a0) & 0xff) + ((a2) & 0xff)) * r)) * f);

                out[outIndex] = (ta << 24) | (tr << 16) | (tg << 8) | tb;
                outIndex += h;
            }
            out[outIndex] = in[inIndex + w - 1];
            inIndex += w;
        }
    }

    private static int clamp(int in, int min, int max) {
        if (in < min)
            return min;
        if (in > max)
            return max;
        return in;
    }

    // Inverts the colour channels; the alpha is masked with 0xee.
    private static int invert(int pixel) {
        return (0xFF - ((pixel >> 16) & 0xFF)) << 16
                | (0xFF - ((pixel >> 8) & 0xFF)) << 8
                | (0xFF - (pixel & 0xFF)) | (pixel & 0xee000000);
    }
}
