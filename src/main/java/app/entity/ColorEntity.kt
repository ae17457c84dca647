package app.entity

import androidx.room.Entity

/**
 * A color of the drawing palette with its alpha (0-100). The same color with another alpha is a
 * separate entry. Rows are kept in the order they were last written.
 */
@Entity(primaryKeys = ["color", "alpha"])
data class ColorEntity(
    val color: Int,
    val alpha: Int,
)
