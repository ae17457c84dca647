// Stub: stand-in for Zomato AndroidPhotoFilters' com.zomato.photofilters.imageprocessors.SubFilter
// (the library is not served by any registry). One step of a Filter.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public interface SubFilter {
    Bitmap process(Bitmap inputImage);
}
