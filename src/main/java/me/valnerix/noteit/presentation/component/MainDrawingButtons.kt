/*
 * Drives a camera control row: a main button with a milestone ring, left and right buttons, a
 * badge and a background bar. applyState restyles all of them for the INITIAL, CAMERA and SEND
 * modes. The profile flag changes the ring through updateMilestoneBar and also how the right
 * button and badge look, while hasBackground picks the bar color in SEND mode. BenefitStatus
 * decides whether the gallery button shows the diamond. Styling is not undone between calls, so
 * each branch sets again the views it relies on.
 */
package me.valnerix.noteit.presentation.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.MilestonesBinding
import me.valnerix.noteit.R
import app.data.model.BenefitStatus
import app.data.model.CameraMode
import app.ui.util.getThemeAttrData
import app.ui.util.getThemeColor
import app.ui.util.hide
import app.ui.util.makeGone
import app.ui.util.makeVisibleInteractive
import app.ui.util.show

class MainDrawingButtons(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private var binding: MilestonesBinding? = null
    /**
     * Read only in SEND mode, to choose between the theme attribute color and getThemeColor for
     * the bar.
     */
    var hasBackground = false
    private var profile = false

    init {
        init()
    }

    private val requiredBinding: MilestonesBinding get() = checkNotNull(binding)

    private fun init() {
        binding = MilestonesBinding.inflate(LayoutInflater.from(context), this, true)
        // Runs once while profile is still false, so the ring starts in the milestone style.
        updateMilestoneBar()
    }

    private fun updateMilestoneBar() {
        // Profile style shows no progress: no gap, a transparent front and step 0.
        if (profile) {
            requiredBinding.imageBorder.setGapSize(0f)
            requiredBinding.imageBorder.backColor = Color.WHITE
            requiredBinding.imageBorder.frontColor = Color.TRANSPARENT
            requiredBinding.imageBorder.step = 0
        } else {
            requiredBinding.imageBorder.setGapSize(2f)
            requiredBinding.imageBorder.backColor = Color.WHITE
            requiredBinding.imageBorder.frontColor = getThemeAttrData(context.theme)
        }
    }

    /**
     * The profile and gallery-feature cases style the button the same way. Only without the
     * feature is the diamond shown and the background tinted surfaceVariant.
     */
    private fun setGalleryButtonUI(hasGalleryFeature: Boolean) {
        requiredBinding.btnRight.setImageResource(R.drawable.gallery)
        requiredBinding.btnRight.background = ContextCompat.getDrawable(context, R.drawable.bg_accent)
        requiredBinding.btnRight.makeVisibleInteractive()

        if (profile) {
            requiredBinding.imageDiamond.makeGone()
            requiredBinding.btnRight.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#20FFFFFF"))
            requiredBinding.btnRight.imageTintList =
                ContextCompat.getColorStateList(context, me_valnerix_tenbits.R.color.backgroundColor)
        } else if (hasGalleryFeature) {
            requiredBinding.imageDiamond.makeGone()
            requiredBinding.btnRight.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#20FFFFFF"))
            requiredBinding.btnRight.imageTintList =
                ContextCompat.getColorStateList(context, me_valnerix_tenbits.R.color.backgroundColor)
        } else {
            requiredBinding.imageDiamond.makeVisibleInteractive()
            requiredBinding.btnRight.backgroundTintList =
                ContextCompat.getColorStateList(context, me_valnerix_tenbits.R.color.surfaceVariant)
            requiredBinding.btnRight.imageTintList =
                ContextCompat.getColorStateList(context, me_valnerix_tenbits.R.color.backgroundColor)
        }
    }

    fun applyState(state: CameraMode, benefits: BenefitStatus) {
        when (state) {
            CameraMode.INITIAL -> {
                requiredBinding.imageBorder.hide()
                requiredBinding.progressLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        me_valnerix_tenbits.R.color.divider
                    )
                )
                requiredBinding.badgeIcon.setImageResource(R.drawable.warning)
                requiredBinding.imageDiamond.makeGone()
                // Hidden here but shown again as the gallery button by the setGalleryButtonUI call
                // below.
                requiredBinding.btnRight.makeGone()
                requiredBinding.btnLeft.makeGone()
                setGalleryButtonUI(benefits.isGalleryUpload)
            }

            CameraMode.CAMERA -> {
                requiredBinding.imageBorder.show()
                requiredBinding.progressLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        me_valnerix_tenbits.R.color.divider
                    )
                )
                requiredBinding.badgeIcon.setImageDrawable(null)
                requiredBinding.btnLeft.makeVisibleInteractive()
                requiredBinding.btnLeft.setImageResource(R.drawable.flash)
                requiredBinding.btnRight.makeGone()
                setGalleryButtonUI(benefits.isGalleryUpload)
            }

            CameraMode.SEND -> {
                requiredBinding.imageBorder.show()
                if (hasBackground) {
                    val frontColor = getThemeAttrData(context.theme)
                    requiredBinding.progressLayout.setBackgroundColor(frontColor)
                } else {
                    // If getThemeColor returns null, the bar keeps the color from the previous
                    // mode.
                    getThemeColor(context)?.toInt()?.let {
                        requiredBinding.progressLayout.setBackgroundColor(it)
                    }
                }
                // Tints from earlier gallery styling are not reset here; only the background
                // drawable is removed.
                requiredBinding.btnRight.background = null
                requiredBinding.imageDiamond.makeGone()

                if (profile) {
                    // Profiles show the ready badge and no right button. Others get the shadow
                    // badge and a close button on the right.
                    requiredBinding.badgeIcon.setImageResource(R.drawable.badge_ready)

                    //hide for profiles
                    requiredBinding.btnRight.makeGone()
                } else {
                    requiredBinding.badgeIcon.setImageResource(R.drawable.shadow)
                    requiredBinding.btnRight.makeVisibleInteractive()
                    requiredBinding.btnRight.setImageResource(R.drawable.close)
                }

                requiredBinding.btnLeft.makeVisibleInteractive()
                requiredBinding.btnLeft.setImageResource(R.drawable.settings)
            }
        }
    }

    fun setState(state: CameraMode, benefits: BenefitStatus) {
        applyState(state, benefits)
    }

    fun getBtnRight(): ImageView = requiredBinding.btnRight

    fun getBtnLeft(): ImageView = requiredBinding.btnLeft

    fun getBtnMain(): ConstraintLayout = requiredBinding.btnMain

    /** The main button as a property, as the drawing tools read it. */
    val btnMain: ConstraintLayout
        /**
         * Returns the same view as getBtnMain; the JvmName on the getter avoids a JVM signature
         * clash with that function.
         */
        @JvmName("btnMainView") get() = requiredBinding.btnMain

    fun getTxtHoldToRecord(): TextView = requiredBinding.txtMain

    fun setNoteMilestones(count: Int) {
        // Five or more turns the gap and front white and leaves step as it was. Fewer only sets
        // step, so 3 gives step 3. The white stays until updateMilestoneBar resets the front
        // color, and that method does not reset the gap color.
        if (count >= 5) {
            requiredBinding.imageBorder.setGapColor(Color.WHITE)
            requiredBinding.imageBorder.frontColor = Color.WHITE
        } else {
            requiredBinding.imageBorder.step = count
        }
    }

    /**
     * The ring style is applied at once. The rest takes effect from the next applyState or setState call.
     */
    fun setProfile(profile: Boolean) {
        this.profile = profile
        // Switching to profile sets step to 0 and discards the milestone count; switching back
        // does not restore it.
        updateMilestoneBar()
    }
}
