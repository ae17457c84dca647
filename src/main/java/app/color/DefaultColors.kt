package app.color

/**
 * The recent colors a new drawing palette starts with: the palette's base colors, in the column
 * order ColorPaletteAdapter shows them (R.color.shade1, shade3, shade10, shade7, shade9, shade11,
 * shade8, shade5, shade12, shade6, shade4, shade2). Literal values, since ColorRepository has no
 * Context to resolve the color resources.
 */
object DefaultColors {
    fun getColors(): List<Int> = listOf(
        0xFF000000.toInt(),
        0xFFF44336.toInt(),
        0xFF9C27B0.toInt(),
        0xFF00BCD4.toInt(),
        0xFF3F51B5.toInt(),
        0xFFE91E63.toInt(),
        0xFF2196F3.toInt(),
        0xFFFFEB3B.toInt(),
        0xFF795548.toInt(),
        0xFF4CAF50.toInt(),
        0xFFFF9800.toInt(),
        0xFFFFFFFF.toInt(),
    )
}
