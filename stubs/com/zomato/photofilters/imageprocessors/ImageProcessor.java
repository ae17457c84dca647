// Stub: stand-in for Zomato AndroidPhotoFilters' com.zomato.photofilters.imageprocessors.ImageProcessor
// (the library is not served by any registry; the original works in native code). The pixel
// operations of the sub-filters, in Java over Bitmap.getPixels/setPixels; alpha is kept.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public final class ImageProcessor {

    private ImageProcessor() {
    }

    private static int[] pixels(Bitmap image) {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return pixels;
    }

    private static Bitmap store(Bitmap image, int[] pixels) {
        image.setPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return image;
    }

    private static int clamp(float value) {
        return value > 255f ? 255 : value < 0f ? 0 : (int) value;
    }

    private static int argb(int pixel, int r, int g, int b) {
        return (pixel & 0xFF000000) | (r << 16) | (g << 8) | b;
    }

    /** The RGB curve first, then each channel's curve; a null table leaves its channel(s) as they are. */
    public static Bitmap applyCurves(int[] rgb, int[] red, int[] green, int[] blue, Bitmap inputImage) {
        int[] pixels = pixels(inputImage);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xFF;
            int g = (p >> 8) & 0xFF;
            int b = p & 0xFF;
            if (rgb != null) {
                r = rgb[r];
                g = rgb[g];
                b = rgb[b];
            }
            if (red != null) {
                r = red[r];
            }
            if (green != null) {
                g = green[g];
            }
            if (blue != null) {
                b = blue[b];
            }
            pixels[i] = argb(p, r, g, b);
        }
        return store(inputImage, pixels);
    }

    /** Adds value to each channel. */
    public static Bitmap doBrightness(int value, Bitmap inputImage) {
        int[] pixels = pixels(inputImage);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = argb(p, clamp(((p >> 16) & 0xFF) + value), clamp(((p >> 8) & 0xFF) + value),
                    clamp((p & 0xFF) + value));
        }
        return store(inputImage, pixels);
    }

    /** Scales each channel's distance from mid-grey by value (1 leaves the image as it is). */
    public static Bitmap doContrast(float value, Bitmap inputImage) {
        int[] pixels = pixels(inputImage);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = argb(p, contrast((p >> 16) & 0xFF, value), contrast((p >> 8) & 0xFF, value),
                    contrast(p & 0xFF, value));
        }
        return store(inputImage, pixels);
    }

    private static int contrast(int channel, float value) {
        return clamp(((channel / 255f - 0.5f) * value + 0.5f) * 255f);
    }

    /** Adds depth times each colour factor to its channel. */
    public static Bitmap doColorOverlay(int depth, float red, float green, float blue, Bitmap inputImage) {
        int[] pixels = pixels(inputImage);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = argb(p, clamp(((p >> 16) & 0xFF) + depth * red), clamp(((p >> 8) & 0xFF) + depth * green),
                    clamp((p & 0xFF) + depth * blue));
        }
        return store(inputImage, pixels);
    }

    /** Multiplies the HSL saturation by level (clamped to 0..1); level <= 0 gives grey. */
    public static Bitmap doSaturation(Bitmap inputImage, float level) {
        int[] pixels = pixels(inputImage);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float r = ((p >> 16) & 0xFF) / 255f;
            float g = ((p >> 8) & 0xFF) / 255f;
            float b = (p & 0xFF) / 255f;
            float max = Math.max(r, Math.max(g, b));
            float min = Math.min(r, Math.min(g, b));
            float l = (max + min) / 2f;
            float h = 0f;
            float s = 0f;
            if (max != min) {
                float d = max - min;
                s = l < 0.5f ? d / (max + min) : d / (2f - max - min);
                if (max == r) {
                    h = (g - b) / d;
                } else if (max == g) {
                    h = 2f + (b - r) / d;
                } else {
                    h = 4f + (r - g) / d;
                }
                h /= 6f;
                if (h < 0f) {
                    h += 1f;
                }
            }
            s = Math.max(0f, Math.min(1f, s * level));
            if (s == 0f) {
                int grey = clamp(l * 255f + 0.5f);
                pixels[i] = argb(p, grey, grey, grey);
            } else {
                float q = l < 0.5f ? l * (1f + s) : l + s - l * s;
                float m = 2f * l - q;
                pixels[i] = argb(p, clamp(hue(m, q, h + 1f / 3f) * 255f + 0.5f), clamp(hue(m, q, h) * 255f + 0.5f),
                        clamp(hue(m, q, h - 1f / 3f) * 255f + 0.5f));
            }
        }
        return store(inputImage, pixels);
    }

    private static float hue(float m, float q, float t) {
        if (t < 0f) {
            t += 1f;
        }
        if (t > 1f) {
            t -= 1f;
        }
        if (t < 1f / 6f) {
            return m + (q - m) * 6f * t;
        }
        if (t < 1f / 2f) {
            return q;
        }
        if (t < 2f / 3f) {
            return m + (q - m) * (2f / 3f - t) * 6f;
        }
        return m;
    }
}
