/*
 * Saves and lists the colors offered in the color selector, doing every DAO call on the IO
 * dispatcher. The first read of an empty store writes the default palette into it.
 */
package app.widget

import app.mapper.ColorMapper
import app.dralavia.ColorDao
import app.color.DefaultColors
import me.valnerix.noteit.presentation.model.ColorSelectorData
import app.entity.ColorEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ColorRepository(private val colorDAO: ColorDao) {

    suspend fun saveColor(color: Int, alpha: Int) {
        withContext(Dispatchers.IO) {
            val colorEntity = ColorEntity(color = color, alpha = alpha)
            colorDAO.insert(colorEntity)
            // Pruning runs straight after each insert, in the same IO block, so every save is
            // followed by the DAO's cleanup.
            colorDAO.prune()
        }
    }

    suspend fun getColors(): List<ColorSelectorData> {
        return withContext(Dispatchers.IO) {
            val colors: MutableList<ColorSelectorData> = ArrayList()
            colorDAO.getAll().forEach { colorEntity ->
                colors.add(ColorSelectorData(colorEntity.color, colorEntity.alpha))
            }
            // When nothing is stored, the defaults are inserted so later reads find rows. This
            // call builds its result straight from the palette with opacity 100, without reading
            // the rows back.
            if (colors.isNotEmpty()) {
                colors
            } else {
                // we've not found any colors saved
                colorDAO.insertAll(ColorMapper.toColors(DefaultColors.getColors()))
                return@withContext DefaultColors.getColors().map { perColor ->
                    ColorSelectorData(perColor, 100) //default selector has 100% opacity
                }
            }
        }
    }

    suspend fun selectColor(index: Int) {
        withContext(Dispatchers.IO) {
            // The index refers to the order returned by getAll. An index outside that list makes
            // the list access throw IndexOutOfBoundsException before select is called.
            val colors = colorDAO.getAll()
            colorDAO.select(colorData = colors[index])
        }
    }
}
