/*
 * Draws a round profile picture inside a card, showing one of three things: a photo loaded through
 * Glide, text initials, or a drawable resource. `bindData` takes a `ProfileImage` and sends it to
 * the matching setter. Each setter clears the other kind of content first, so only one is visible
 * at a time. `setLoading` and the Glide listener both control the progress bar, and the listener
 * decides whether the initials show after a load. `onMeasure` recomputes the corner radius on
 * every measure pass, so the card stays round at any height.
 */
package me.valnerix.noteit.presentation.component

import com.bumptech.glide.load.model.GlideUrl
import app.analytics.CrashLogger
import app.analytics.ErrorCategory
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.databinding.ProgressItemBinding
import me.valnerix.noteit.R
import app.data.model.ProfileImage
import app.prefs.UserPreferences
import app.ui.util.createCdnRequest
import app.ui.util.hide
import app.ui.util.show

class ProfileComponent(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs) {
    /**
     * Set once during construction; the `binding` getter throws if it is read while this is still
     * null.
     */
    private var _binding: ProgressItemBinding? = null

    init { initAttributes(attrs) }

    // Логирует ошибку обращения к binding
    private fun logBindingError(e: Exception) {
        CrashLogger.logException(e, ErrorCategory.BINDING_UNAVAILABLE, ProfileComponent::class.java.name)
    }

    // Сбрасывает изображение
    private fun clearImage() { binding.icon.setImageDrawable(null) }

    // Скрывает инициалы и очищает текст
    private fun clearInitials() { binding.txtInitials.text = ""; binding.txtInitials.hide() }

    private fun initAttributes(attrs: AttributeSet?) {
        // Inflated and attached to this card before any attribute is applied, because the later
        // steps write into the binding's views.
        _binding = ProgressItemBinding.inflate(LayoutInflater.from(context), this, true)
        this.setCardBackgroundColor(ContextCompat.getColor(context,R.color.placeholder))

        val attrsArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ProfilePicture.toMutableList().apply { add(android.R.attr.layout_height) }.toIntArray()
        )

        // The fallback is 36 scaled pixels, already converted to raw pixels (a scaledDensity of
        // 2.0 gives 72px). It is therefore applied with COMPLEX_UNIT_PX so it is not scaled a
        // second time.
        val textSize = attrsArray.getDimension(0, 36 * Resources.getSystem().displayMetrics.scaledDensity)
        binding.txtInitials.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)

        // A color is applied only when the attribute holds a resource id; -1 marks that it is
        // absent.
        attrsArray.getResourceId(1, -1).takeIf { it != -1 }?.let { setTextColorId(it) }
        // The typed array must be recycled after the last read and must not be used after this
        // line.
        attrsArray.recycle()
    }

    fun setLoading(isLoading: Boolean) {
        // While loading, the image and initials are both cleared so only the progress bar shows.
        // Passing false only hides the bar and leaves whatever content is already present.
        if (isLoading) {
            binding.progressBar.show()
            clearImage()
            clearInitials()
        } else { binding.progressBar.hide() }
    }

    private val binding get() = _binding!!

    // Загружает изображение через Glide с настроенным кэшированием и слушателем результата
    private fun loadImage(source: Any?) {
        // The request is tied to this view's lifecycle and writes its result into `icon`. The
        // listener only toggles the other views around it.
        Glide.with(this)
            .load(source)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?, model: Any?,
                    target: Target<Drawable>?, dataSource: DataSource?,
                    first: Boolean
                ): Boolean {
                    // Binding access inside the Glide callback is wrapped so that any exception is
                    // sent to the crash logger instead of escaping the callback.
                    try {
                        binding.txtInitials.hide()
                        binding.progressBar.hide()
                    } catch (e: Exception) {
                        logBindingError(e)
                    }
                    // Returning false lets Glide still deliver the drawable to the target itself.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?, model: Any?,
                    target: Target<Drawable>?, first: Boolean
                ): Boolean {
                    try {
                        // On failure the icon is set to the placeholder color and the initials
                        // view is shown with whatever text it currently holds.
                        binding.icon.setImageResource(R.color.placeholder)
                        binding.txtInitials.show()
                        binding.progressBar.hide()
                    } catch (e: Exception) {
                        logBindingError(e)
                    }
                    // False again, so Glide's own failure handling for the target still runs.
                    return false
                }
            })
            .into(binding.icon)
    }

    /**
     * For a URL image, the `placeholder` address is preferred whenever it is non-null, and the CDN
     * request is built from it. `url` is used only when `placeholder` is null.
     */
    fun bindData(data: ProfileImage, simplePreferences: UserPreferences) = when (data){
        is ProfileImage.UrlImage -> setImageUrl(
            simplePreferences.createCdnRequest(
            data.placeholder ?: data.url
            )
            )
        is ProfileImage.InitialsImage -> setInitials(data.initials)
        is ProfileImage.ResImage -> setImageResource(data.resId)
    }

    fun setInitialsTextSize(unit: Int, size: Float) {
        binding.txtInitials.setTextSize(unit, size)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Half the measured height minus one pixel, so a height of 88px gives a radius of 43 and
        // the card becomes a circle or pill.
        this.radius = (measuredHeight.toFloat() / 2) - 1
    }

    // Устанавливает изображение из ресурсов drawable
    fun setImageResource(resId: Int = R.drawable.ic_auth_avatar) { clearInitials(); binding.icon.setImageResource(resId) }

    // Загружает изображение по URI
    fun setImageUri(uri: String) { clearInitials(); loadImage(uri) }

    // Загружает изображение по URL
    fun setImageUrl(url: GlideUrl?) { clearInitials(); loadImage(url) }

    // Отображает текстовое обозначение вместо изображения
    fun setInitials(initials: String) { clearImage(); binding.txtInitials.text = initials; binding.txtInitials.show() }

    // Устанавливает цвет текста инициалов
    fun setTextColor(color: Int) { binding.txtInitials.setTextColor(color) }
    /**
     * Resolves a color resource id to its color int for the current theme before applying it,
     * unlike `setTextColor`, which takes a ready color.
     */
    fun setTextColorId(colorId: Int) {
        val color = ContextCompat.getColor(context, colorId)
        binding.txtInitials.setTextColor(color)
    }

    /**
     * The home screen's name for bindData: shows the user's own avatar.
     */
    fun setProfile(data: ProfileImage, simplePreferences: UserPreferences) = bindData(data, simplePreferences)

    /** Shows the avatar (photo URL, drawing or placeholder). */
    fun setAvatarData(data: ProfileImage) = bindData(data, UserPreferences(context))
}
