/*
 * Shows a round avatar card whose picture comes from a URL or from a bitmap of initials, both
 * loaded through Glide, with a fallback image revealed when loading fails. Construction inflates
 * the binding, tints imageFourth from the theme stored in preferences and adds padding. onMeasure
 * then rounds the card and pads the fallback image from the measured size. The Glide listener
 * swaps visibility so only one of imageThird and imageBack shows after each finished load.
 */
package me.valnerix.noteit.presentation.component

import avatar.AvatarGenerator
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.databinding.AbstractCardGalleryBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.model.GlideUrl
import app.prefs.PrefsHelper
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.widget.WidgetCatalog
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import app.ui.util.hide
import app.ui.util.show

class FriendComponent : ConstraintLayout {

    private var _binding: AbstractCardGalleryBinding? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Inflation must come first: applyTint and every later call reach views through binding,
        // which throws while _binding is still null.
        _binding = AbstractCardGalleryBinding.inflate(LayoutInflater.from(context), this, true)
        applyTint()

        //add padding 3 dp
        val paddingPixels: Int = (3 * Resources.getSystem().displayMetrics.density).toInt()
        setPadding(paddingPixels, paddingPixels, paddingPixels, paddingPixels)
    }

    /**
     * The model is handed to Glide as given. Both a GlideUrl and the bitmap built by
     * setInitials arrive here.
     */
    private fun loadImage(imageSource: Any) {
        Glide.with(this)
            .load(imageSource)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // On failure the photo is hidden and the fallback shown; returning false lets
                    // Glide continue its own failure handling for the target.
                    _binding?.imageThird?.hide()
                    _binding?.imageBack?.show()

                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    source: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // On success the swap is reversed; false lets Glide place the drawable into
                    // imageThird itself.
                    _binding?.imageThird?.show()
                    _binding?.imageBack?.hide()

                    return false
                }
            })
            .into(binding.imageThird)
    }

    private fun applyTint() {
        val preferences = PrefsHelper.getNamedPreferences(context, "USER_PREFERENCES")
        val session = PrefsHelper.getNamedPreferences(context, "SESSION")
        val id = session.getString("USER_ID", null) + "preferences.SELECTED_THEME"
        // -1 marks a theme that was never stored
        val storedTheme: Int? = preferences.getInt(id, -1).takeIf { it != -1 }
        // With nothing stored the read gives -1, then null, then theme 0.
        val selectedTheme = storedTheme ?: 0

        val widgets = WidgetCatalog.buildWidgets(selectedTheme)
        // With no selected widget the tint below is null, which clears any tint on imageFourth.
        val selectedWidget = widgets.firstOrNull { it.selected }

        val imageColor: ColorStateList? = if (selectedWidget != null) {
            // Themes 2 and 5 use fixed color lists; every other theme blends the first color over
            // the selected widget's color with compositeColors into one solid tint.
            when (selectedTheme) {
                2 -> ContextCompat.getColorStateList(context, 2131100711)
                5 -> ContextCompat.getColorStateList(context, 2131100706)

                else -> {
                    ColorStateList.valueOf(
                        ColorUtils.compositeColors(
                            ContextCompat.getColor(context, 2131099713),
                            ContextCompat.getColor(context, selectedWidget.colorId)
                        )
                    )
                }
            }
        } else null

        binding.imageFourth.imageTintList = imageColor
    }

    val binding: AbstractCardGalleryBinding
        get() = checkNotNull(_binding)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Set the corner radius of the card view to half of its height
        val viewHeight = measuredHeight.toFloat()
        // The extra pixel keeps the ends fully rounded; a height of 100 px gives a radius of 51.
        binding.cardView.radius = viewHeight / 2 + 1

        //imageBack padding
        val viewWidth = measuredWidth
        // Integer division of the width: 120 px gives 30 px padding on each side, leaving 60 px
        // for the fallback image.
        val borderRadius = viewWidth / 4
        binding.imageBack.setPadding(
            borderRadius,
            borderRadius,
            borderRadius,
            borderRadius
        )
    }

    /**
     * Set image
     */
    fun setImageResource(@DrawableRes src: Int) {
        // Sets the photo directly, bypassing Glide and leaving the visibility of imageThird and
        // imageBack unchanged.
        binding.imageThird.setImageResource(src)
    }

    /**
     * Load image from URL
     */
    fun setImageUrl(source: GlideUrl) {
        loadImage(source)
    }

    /**
     * Set initials instead of image src
     */
    fun setInitials(initials: String) {
        // The bitmap is 80 dp in pixels from the system density, so 160 px at density 2, and then
        // takes the same Glide path as a URL.
        var imageBitmap = AvatarGenerator.generate(
            context,
            initials,
            (80 * Resources.getSystem().displayMetrics.density).toInt()
        )
        loadImage(imageBitmap)
    }
}
