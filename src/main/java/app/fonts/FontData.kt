package app.fonts

import model.TextToolFontData

/**
 * The text overlay the camera screen shows over its preview, as set by the text tool: its size,
 * place, alignment and typeface (null when the tool's defaults apply).
 */
class FontData(val textToolFontData: TextToolFontData? = null)
