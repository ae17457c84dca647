/*
 * Draws two marker images, sliding the second one by a density-scaled distance for a fractional
 * page position. updateState stores the hidden flag and sets tint and alpha for a page.
 * setMarkerPosition reads that flag on each move: when hidden, alpha follows the position and both
 * images are tinted black; when shown, the tint fades between white and black. updateState must
 * therefore come before moves for the flag to apply.
 */
package me.valnerix.noteit.presentation.component

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ImagePairBinding
import app.home.HomeSection

/**
 * In dp; turned into pixels below using the system display density.
 */
private const val MARKER_SPACING = 25
private const val POSITION_UPPER_B = 0.6f
private const val POSITION_LOWER_B = 0.4f
private const val COLOR_FADE_RANGE = 255

class PageIndicator constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    private var binding: ImagePairBinding? = null
    /**
     * At density 3, one unit of position moves the second image 75 px.
     */
    private val markerSpacing: Float = MARKER_SPACING * Resources.getSystem().displayMetrics.density
    private var hidden = false
    init {
        initBinding(attrs)
    }

    private fun setHiddenColors(position: Float) {
        // Position doubles as opacity here, so 0.3 shows the marker at 30%.
        alpha = position
        binding!!.firstImage.setColorFilter(Color.BLACK)
        binding!!.secondImage.setColorFilter(Color.BLACK)
        invalidate()
    }

    // Fades the marker colour from white to black between the lower and upper bounds.
    private fun applyFadeColor(position: Float) {
        // The 0.2-wide band is scaled by 5 to 0..1. Position 0.5 gives 0.5, so each channel is 127
        // (mid grey); 0.7 gives 0 (black).
        val fadeProgress = when {
            position > POSITION_UPPER_B -> 1f
            position < POSITION_LOWER_B -> 0f
            else -> (position - POSITION_LOWER_B) * 5
        }

        val fadedColor = (COLOR_FADE_RANGE * (1 - fadeProgress)).toInt()
        val color = Color.rgb(fadedColor, fadedColor, fadedColor)
        binding!!.firstImage.setColorFilter(color)
        binding!!.secondImage.setColorFilter(color)
        invalidate()
    }

    private fun initBinding(attrs: AttributeSet?) {
        binding = ImagePairBinding.inflate(LayoutInflater.from(context), this, true)
        // Only the first image is dimmed; nothing else here changes its alpha.
        binding!!.firstImage.alpha = 0.2f
    }

    fun updateState(
        isHidden: Boolean,
        currentPage: HomeSection,
    ) {
        this.hidden = isHidden
        // INBOX shows its colour even when hidden; other hidden pages get alpha 0.
        if (currentPage == HomeSection.INBOX || !isHidden) {
            val color = currentPage.color
            binding!!.firstImage.setColorFilter(color)
            binding!!.secondImage.setColorFilter(color)
            alpha = 1f
        } else {
            alpha = 0f
        }
    }

    fun setMarkerPosition(position: Float) {
        val translation = markerSpacing * position
        binding!!.secondImage.x = translation
        if (hidden) {
            setHiddenColors(position)
        } else {
            applyFadeColor(position)
        }
    }

    /**
     * The home screen's name for updateState: hides or shows the marker for the given page.
     */
    fun setSectionVisible(isHidden: Boolean, section: HomeSection) = updateState(isHidden, section)
}
