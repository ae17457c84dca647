package me.valnerix.component

import android.graphics.Paint

/** The paint DrawView copies layers with: anti-aliased and bitmap-filtered. */
class DrawingPaint : Paint(ANTI_ALIAS_FLAG or FILTER_BITMAP_FLAG or DITHER_FLAG)
