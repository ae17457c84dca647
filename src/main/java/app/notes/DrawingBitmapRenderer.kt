package app.notes

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.base2.BaseErrorHandler
import app.comments.model.ViewState
import app.core.ImageCompressor as BitmapResizer
import app.prefs.UserPreferences
import app.units.dpToPx
import app.ui.util.createCdnRequest
import app.core.ImageUtils as BitmapUtils
import app.widget.WidgetCatalog
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import me.valnerix.noteit.domain.model.Drawing

/**
 * Loads a drawing's bitmap with [Glide] and draws it onto the selected widget's
 * background together with the widget's share logo.
 */
class DrawingBitmapRenderer(
  private val context: Context,
  private val simplePreferences: UserPreferences,
  private val themeRepository: WidgetCatalog
) : BaseErrorHandler() {

  /**
   * Draws this bitmap onto the selected widget's background and adds its logo below.
   * Returns null if no widget with a background is selected or the background can't be loaded.
   */
  private fun Bitmap.toNoteItBitmap(): Bitmap? {
    val currentLogo = themeRepository.getSelectedWidget()
    return currentLogo?.imageIdBig?.let { bigBg ->
      val background: Drawable = ContextCompat.getDrawable(context, bigBg) ?: return null
      // The canvas is always 1080x1920 px, but the paddings below depend on screen density, so the
      // layout differs between devices.
      val widthOffsetPx = 1080
      val heightOffsetPx = 1920
      val temuBitmap = Bitmap.createBitmap(widthOffsetPx, heightOffsetPx, Bitmap.Config.ARGB_8888)
      val canvasTemu = Canvas(temuBitmap)
      background.setBounds(0, 0, canvasTemu.width, canvasTemu.height)
      background.draw(canvasTemu)

      val paddingPx =
        (6 * Resources.getSystem().displayMetrics.density).toInt()
      // Worked example at density 3: padding is 18 px and the drawing is 1080 - 36 = 1044 px wide,
      // centred with top (1920 - 1044) / 2 = 438.
      val bitmapSizePx = canvasTemu.width - paddingPx * 2
      val leftPx = (canvasTemu.width - bitmapSizePx) / 2F
      val topPx = (canvasTemu.height - bitmapSizePx) / 2F
      // The height is 6% more than the width and truncated, for example 1044 * 1.06 = 1106 px.
      val animationBitmap = BitmapResizer().resize(this, bitmapSizePx, (bitmapSizePx * 1.06f).toInt())
      canvasTemu.drawBitmap(BitmapUtils.roundCorners(animationBitmap, dpToPx(22f).toInt()), leftPx, topPx, null)

      val textPaddingPx =
        (8 * Resources.getSystem().displayMetrics.density).toInt()

      val logo = BitmapFactory.decodeResource(context.resources, currentLogo.shareLogo)
      val scaledLogo = Bitmap.createScaledBitmap(logo, 407, 111, true)

      val center = ((canvasTemu.width - scaledLogo.width) / 2).toFloat()
      // The logo's top is the square area's bottom, plus half the logo height (111 / 2 = 55 in
      // integer division), plus the text padding.
      canvasTemu.drawBitmap(scaledLogo, center, topPx + bitmapSizePx + scaledLogo.height / 2 + textPaddingPx, null)
      temuBitmap
    }
  }


  /**
   * [ViewState.Data] will be emitted if creating the bitmap succeeded,
   * otherwise the error is logged.
   */
  fun renderDrawing(drawing: Drawing) = flow<ViewState> {
    // Glide's get() blocks until the load finishes, so it runs on the IO dispatcher rather than
    // the collector's thread.
    val drawingWithBg = withContext(Dispatchers.IO) {
      val bitmap = Glide.with(context).asBitmap()
        .load(simplePreferences.createCdnRequest(drawing.url))
        .submit()
        .get()

      // A null result becomes an exception, so the catch below logs it and nothing is emitted.
      bitmap.toNoteItBitmap()
        ?: throw NullPointerException("failed to create bitmap with noteit background")
    }
    emit(ViewState.Data(drawingWithBg))
  }
    .catch {
      // Errors end the flow without emitting any state.
      logger.logException(it)
    }

}
