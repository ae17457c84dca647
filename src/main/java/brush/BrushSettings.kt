package brush

/** Colour, opacity (0-255) and stroke size of the brush DrawView draws with. */
class BrushSettings(private var color: Int, private var opacity: Int, private val sizeSettings: SizeSettings) {

    /** The stroke width in drawing pixels, kept within min..max. */
    class SizeSettings(private var value: Float, val min: Float, val max: Float) {
        fun getValue() = value
        fun setValue(size: Float) {
            value = size.coerceIn(min, max)
        }
    }

    fun getColor() = color
    fun setColor(value: Int) {
        color = value
    }

    fun getOpacity() = opacity
    fun setOpacity(value: Int) {
        opacity = value.coerceIn(0, 255)
    }

    fun getSizeSettings() = sizeSettings
}
