package model

import android.graphics.Paint
import android.graphics.Typeface

/** The text tool's saved size, position, alignment and typeface; null parts fall back to defaults. */
class TextToolFontData(
    private val textSize: Float?,
    private val x: Float?,
    private val y: Float?,
    private val align: Paint.Align?,
    private val typeface: Typeface?,
) {
    fun getTextSize() = textSize
    fun getX() = x
    fun getY() = y
    fun getAlign() = align
    fun getTypeface() = typeface
}
