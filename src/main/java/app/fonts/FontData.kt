package app.fonts

/**
 * The text overlay the camera screen shows over its preview, as set by the text tool.
 */
class FontData
