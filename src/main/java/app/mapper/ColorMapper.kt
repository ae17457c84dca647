package app.mapper

import app.entity.ColorEntity

object ColorMapper {
    fun toColor(value: Int) : ColorEntity{
        return ColorEntity(
            color = value,
            alpha = 100
        )
    }
    fun toColors(colors: List<Number>) : List<ColorEntity>{
        // toInt() drops any fraction, so 2.9 becomes color 2. Every color also gets the fixed
        // alpha of 100.
        return colors.map { toColor(it.toInt()) }
    }
}
