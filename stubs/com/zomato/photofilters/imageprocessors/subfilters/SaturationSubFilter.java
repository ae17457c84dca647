// Stub: stand-in for Zomato AndroidPhotoFilters' com.zomato.photofilters.imageprocessors.subfilters.SaturationSubFilter
// (the library is not served by any registry). Multiplies the saturation by level (negative levels give grey).
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;
import com.zomato.photofilters.imageprocessors.ImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class SaturationSubFilter implements SubFilter {
    private final float level;

    public SaturationSubFilter(float level) {
        this.level = level;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        return ImageProcessor.doSaturation(inputImage, level);
    }
}
