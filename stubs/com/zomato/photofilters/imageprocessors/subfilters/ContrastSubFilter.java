// Stub: stand-in for Zomato AndroidPhotoFilters' com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter
// (the library is not served by any registry). Scales contrast around mid-grey (1 leaves the image unchanged).
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;
import com.zomato.photofilters.imageprocessors.ImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class ContrastSubFilter implements SubFilter {
    private final float value;

    public ContrastSubFilter(float value) {
        this.value = value;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        return ImageProcessor.doContrast(value, inputImage);
    }
}
