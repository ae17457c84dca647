/*
 * An app widget provider that renders note data into every placed widget of this provider. The
 * update paths (system update, resize, app broadcasts) end in performUpdate, which first resolves
 * its collaborators from the application's Hilt graph and then asks the data provider to fetch,
 * optionally from cache. A successful fetch builds a style-specific layout and attaches a click
 * intent into SplashActivity. It then hands a WidgetDataUpdate to a Glide load that trims, rounds
 * and optionally borders the drawing, adds the friend's photo or initials, and pushes the views to
 * AppWidgetManager. A failed fetch or load shows a placeholder image, while a rejected push is
 * retried with a smaller drawing.
 */
package me.valnerix.noteit.widget

import app.analytics.ErrorCategory as ErrorCode
import app.analytics.CrashLogger as Logger

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.core.content.ContextCompat

import app.widget.BaseWidgetProvider
import app.widget.WidgetLayoutsManager
import app.widget.WidgetStyle

import app.core.BitmapTrimmer
import app.core.ImageUtils as BitmapUtils

import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import app.prefs.FeatureFlags
import app.prefs.PrefsHelper

import dagger.hilt.android.EntryPointAccessors

import app.model.WidgetData

import app.notes.NoteReadTracker as WidgetSettings

import app.ui.util.Initials
import app.ui.util.glideUrlOf

import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.SplashActivity

import app.widget.WidgetUpdateController as WidgetDataProvider
import app.widget.WidgetInstallTracker as WidgetInsertionManager

import app.units.dpToPx

import app.widget.WidgetDataUpdate

import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Implementation of App Widget functionality.
 */
class NoteItWidget : BaseWidgetProvider() {

	/**
	 * Intent actions this receiver reacts to, plus the extra keys and value put on the click
	 * intent that opens SplashActivity.
	 */
	companion object {
		const val WIDGET_APP_REQUESTED_UPDATE = "WIDGET_APP_REQUESTED_UPDATE"
		const val APP_REQUESTED_UPDATE_RECYCLING = "APP_REQUESTED_UPDATE_RECYCLING"
		const val WIDGET_CLICK = "WIDGET_CLICK"
		const val NAVIGATION_TAG = "NAVIGATION_TAG"
		const val OPEN_TIMELINE_LAST_PARTNER_NOTE = "navigation.OPEN_TIMELINE_LAST_PARTNER_NOTE"
	}

	/**
	 * Accessors queried through EntryPointAccessors.fromApplication in initDependencies; each call
	 * there resolves one collaborator from the application component.
	 */
	interface WidgetEntryPoint {

		fun getWidgetDataProvider(): WidgetDataProvider

		fun getWidgetInsertionManager(): WidgetInsertionManager

		fun getWidgetSettings(): WidgetSettings

		fun getFeatureFlags(): FeatureFlags

		fun getWidgetLayoutsManager(): WidgetLayoutsManager
}

	/**
	 * These collaborators start null and are filled by initDependencies or the public setters; the
	 * matching getters throw until then.
	 */
	private var widgetSettings: WidgetSettings? = null
	private var featureFlags: FeatureFlags? = null

	/**
	 * The ids passed in are ignored: performUpdate redraws every widget of this provider, with
	 * useCache false.
	 */
	override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
		performUpdate(context, false)
	}

	private var widgetInsertionManager: WidgetInsertionManager? = null
	private var widgetDataProvider: WidgetDataProvider? = null
	private var widgetLayoutsManager: WidgetLayoutsManager? = null

	private fun widgetComponent(context: Context) = ComponentName(context, NoteItWidget::class.java)

	/**
	 * In portrait the minimum width is paired with the maximum height, otherwise the maximum width
	 * with the minimum height, and the smaller of the pair is returned; for example 180 and 110
	 * gives 110. The result chooses the layout and the image scale.
	 */
	private fun smallerDimension(options: Bundle, context: Context) = context.let {
        val (firstDim, secondDim) =
            if (context.resources.configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                context.resources.configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
            options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) to options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
        else options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH) to options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)

        (if (firstDim > secondDim) secondDim else firstDim).also { Log.d("Widget smaller dimension", it.toString()) }
    }

	/**
	 * Resolves a collaborator only while its field is still null, so instances supplied earlier
	 * through the setters are kept and repeated calls do no new lookups. Must run before any
	 * getter, which would otherwise throw.
	 */
	private fun initDependencies(context: Context) {
        if (widgetInsertionManager == null) setWidgetInsertionManager(
            EntryPointAccessors.fromApplication(
                context,
                WidgetEntryPoint::class.java
            ).getWidgetInsertionManager()
        )
        if (widgetDataProvider == null) setWidgetDataProvider(
            EntryPointAccessors.fromApplication(
                context,
                WidgetEntryPoint::class.java
            ).getWidgetDataProvider()
        )
        if (widgetLayoutsManager == null) setWidgetLayoutsManager(
            EntryPointAccessors.fromApplication(
                context,
                WidgetEntryPoint::class.java
            ).getWidgetLayoutsManager()
        )
		if (featureFlags == null) setFeatureFlags(EntryPointAccessors.fromApplication(context, WidgetEntryPoint::class.java).getFeatureFlags())
		if (widgetSettings == null) setWidgetSettings(EntryPointAccessors.fromApplication(context, WidgetEntryPoint::class.java).getWidgetSettings())
	}

	fun logError(t: Throwable, message: String?) {
        // With a null message the throwable is logged under the WIDGET category without extra
        // text.
        message?.let { Logger.logException(t, ErrorCode.WIDGET, it) } ?: Logger.logException(t, ErrorCode.WIDGET)
	}

    /**
     * Both getters here throw unless the dependencies were already filled, since this method does
     * not call initDependencies itself.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)

        this.getWidgetDataProvider().cancelScope()
        this.getWidgetInsertionManager().onWidgetDisabled()
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)

        this.getWidgetInsertionManager().onWidgetInstalled()
    }

	override fun onReceive(context: Context, intent: Intent) {
		// Enable and disable broadcasts are handled here directly instead of through super, so
		// initDependencies runs first; every action not listed, including the system update
		// broadcast, triggers a redraw with useCache true.
		when (intent.action) {
            WIDGET_APP_REQUESTED_UPDATE -> {
                // forwarding to other broadcast
                intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                super.onReceive(context, intent)
            }

            APP_REQUESTED_UPDATE_RECYCLING -> {
                performUpdate(context, true)
            }

            AppWidgetManager.ACTION_APPWIDGET_ENABLED -> {
				this.initDependencies(context)
				this.getWidgetInsertionManager().onWidgetInstalled()
			}

			AppWidgetManager.ACTION_APPWIDGET_DISABLED -> {
				this.initDependencies(context)
				this.getWidgetDataProvider().cancelScope()
				this.getWidgetInsertionManager().onWidgetDisabled()
			}

			else -> {
				performUpdate(context, true)
            }
        }
	}

	/**
	 * For each widget the size is captured before the asynchronous fetch, so the callbacks render
	 * for the size current at request time. Inside apply, this is the AppWidgetManager, which is
	 * what WidgetDataUpdate and showPlaceholder receive.
	 */
	private fun performUpdate(context: Context, useCache: Boolean) {
		Log.d("NOTEIT_WIDGET_LOG", "perform update")
		initDependencies(context)
		AppWidgetManager.getInstance(context)?.apply {
			for (appWidgetId: Int in getAppWidgetIds(widgetComponent(context))) {
				val options: Bundle = getAppWidgetOptions(appWidgetId)
                val smallerDimension: Int =
                    smallerDimension(options, context)

				// On success the layout comes from the note's style and the smaller dimension; the
				// image scale for that dimension travels with the views so the Glide callback can
				// size the border. Loading starts at downscaling factor 2.
				val onSuccess = z@{ noteItData: WidgetData ->
					Log.d("NOTEIT_WIDGET_LOG", "widget data success, url = ${noteItData.drawingUrl()}")

                    val views = getWidgetLayoutsManager().createRemoteViews(
                        noteItData.style(),
                        context.packageName,
                        smallerDimension
                    )

					// set click intent
					setClickIntent(context, views, noteItData)

                    val imageScale = getWidgetLayoutsManager().scaleFor(smallerDimension)
                    val widgetDataUpdate = WidgetDataUpdate(
                        appWidgetId,
                        this,
                        imageScale,
                        views,
                        noteItData.style()
                    )

					// Start building the process of handling graphics
					loadDrawingWithGlide(context, noteItData, widgetDataUpdate, 2)

				}

				// Falls back to the plain widget layout, with a click intent that carries no
				// friend id.
				val onFailure =  {
					Log.d("NOTEIT_WIDGET_LOG", "FAILED")
					val views = RemoteViews(context.packageName, R.layout.widget)
					setClickIntent(context, views, null)

					// fetching failed, show default top layout
					showPlaceholder(appWidgetId, views, this)
				}

				getWidgetDataProvider().fetch(useCache, onSuccess, onFailure)
			}
		}
	}

	// mutating state: updateAppWidget(appWidgetId, views)
	private fun loadDrawingWithGlide(context: Context, noteItData: WidgetData, widgetDataUpdate: WidgetDataUpdate, downScalingFactor: Int) {

		val url = glideUrlOf(noteItData.drawingUrl())

        // pitagorean solution for drawing dimensions
        val screenDiagonal = sqrt(
            ((PrefsHelper.getWidth(context) ?: 1060f)
                .pow(2f) + (PrefsHelper.getHeight(context) ?: 1000f)
                .pow(2f))
        )
        // Worked example with the fallback sizes 1060 and 1000: the diagonal is about 1457.3, so
        // factor 2 gives 728.6 and the request below is overridden to 728 by 772 (1.06 times
        // taller); factor 3 gives 485 by 514.
        val widthDp = screenDiagonal / downScalingFactor
        // end of pitagorean

		Glide.with(context)
            .asBitmap()
            .load(
                url
            )
            .placeholder(
                R.drawable.ic_widget_noteit_tap_to_send
            )
            .override(
                widthDp.toInt(),
                (widthDp * 1.06).toInt()
            )
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .listener(object : RequestListener<Bitmap> {
                // Returning true marks the failure as handled, so Glide does not pass it on to the
                // target. The widget shows the placeholder, and the cause is logged, with a
                // synthesized exception when Glide supplied none.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {

                    applyPlaceholder(widgetDataUpdate)
                    Logger.logException(
                        e?.cause ?: NullPointerException("null exception cause for GlideException. Message = ${e?.message}"),
                        ErrorCode.WIDGET_GLIDE
                    )
                    getWidgetDataProvider().logExceptionToMixpanel(e?.cause, "glide_exception")
                    return true
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {

                    // The trimmed bitmap is copied onto a new ARGB_8888 bitmap of the same size,
                    // so the corner helpers always receive that config.
                    val widgetDataBitmap = BitmapTrimmer().trim(resource)

                    val outputBitmap = Bitmap.createBitmap(
                        widgetDataBitmap.width,
                        widgetDataBitmap.height,
                        Bitmap.Config.ARGB_8888
                    )

                    Canvas(outputBitmap).drawBitmap(widgetDataBitmap, Matrix(), null)

                    // appearance based on feature flags, widget style and update count
                    val croppedBitmap = if (getFeatureFlags().isWidgetBorderEnabled() && !noteItData.isBorderless() && (noteItData.style() is WidgetStyle.Featured || getWidgetDataProvider().getUpdateCount() >= getFeatureFlags().getBorderUpdateThreshold()))
                        // A border is drawn only when the flag is on, the note is not borderless,
                        // and either the style is Featured or the provider's update count has
                        // reached the flag's threshold; both branches round the corners at 40dp.
                        BitmapUtils.roundCornersWithBorder(outputBitmap, dpToPx(40f).toInt(), ContextCompat.getColor(context, widgetDataUpdate.style().borderColorRes()), widgetDataUpdate.imageScale())
                    else
                        BitmapUtils.roundCorners(outputBitmap, dpToPx(40f).toInt())

                    widgetDataUpdate.views().setImageViewBitmap(R.id.drawing, croppedBitmap)

                    // A failure while adding the friend image is logged under the profile tag and
                    // does not stop the drawing from being pushed.
                    try {
                        loadFriendImage(context, noteItData, widgetDataUpdate)
                    } catch (e: Exception) {
                        Logger.logException(e, ErrorCode.WIDGET, "profile")
                    }

                    try {
                        // An IllegalArgumentException here leads to reloading the drawing at
                        // factors 3, 4 and 5, so at most four attempts are made before the last
                        // failure is logged.
                        widgetDataUpdate.appWidgetManager().updateAppWidget(widgetDataUpdate.appWidgetId(), widgetDataUpdate.views())
                    } catch (e: IllegalArgumentException) {
                        // retry with a larger reduction factor until the limit is reached
                        if (downScalingFactor < 5) {
                            // New views are built instead of reusing the ones already holding the
                            // rejected bitmap; the size is re-read from the current widget
                            // options, while the earlier image scale is kept.
                            val freshViews = getWidgetLayoutsManager().createRemoteViews(
                                noteItData.style(),
                                context.packageName,
                                smallerDimension(widgetDataUpdate.appWidgetManager().getAppWidgetOptions(widgetDataUpdate.appWidgetId()), context)
                            )
                            setClickIntent(context, freshViews, noteItData)
                            val freshUpdate = WidgetDataUpdate(
                                widgetDataUpdate.appWidgetId(),
                                widgetDataUpdate.appWidgetManager(),
                                widgetDataUpdate.imageScale(),
                                freshViews,
                                widgetDataUpdate.style()
                            )
                            loadDrawingWithGlide(context, noteItData, freshUpdate, downScalingFactor + 1)
                        } else {
                            logError(e, "update widget failed - max reduction factor reached: $downScalingFactor")
                        }
                    }

                    // The target is released once the views have been sent, outside this callback.
                    Handler(Looper.getMainLooper()).post { Glide.with(context).clear(target) }
                    // Returning true keeps Glide from delivering the bitmap to the submitted
                    // target, since the views already hold it.
                    return true
                }
            }).submit()
    }

	private fun setClickIntent(context: Context, views: RemoteViews, noteItData: WidgetData?) {
		// Every widget uses request code 0 and an intent with the same component, so all of them
		// resolve to the same PendingIntent. Any exception, including one from saving the default
		// widget id, is logged and leaves the views without a click handler.
		try {
			// set click intent entire widget - open app and go to timeline
			val intent: Intent = Intent(context, SplashActivity::class.java).apply {
				putExtra(WIDGET_CLICK, true)
				putExtra(NAVIGATION_TAG, OPEN_TIMELINE_LAST_PARTNER_NOTE)
				// Side effect: each time views get a click intent, the friend id (or null when
				// there is no data) is saved as the default widget id.
				getWidgetInsertionManager().saveDefaultWidgetId(noteItData?.friend()?.id())
			}
			// Create a PendingIntent to launch the SplashActivity
			views.setOnClickPendingIntent(
				R.id.appwidget_parent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE)
				else
                    PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
			)
		} catch (e: Exception) {
			logError(e, "click failed")
		}
	}

	private fun loadFriendImage(context: Context, noteItData: WidgetData, widgetDataUpdate: WidgetDataUpdate) {
        // The friend's photo is used first. Otherwise initials are drawn from a non-blank email of
        // at least two characters and the friend's name, or an empty name. With neither,
        // image_friend keeps what the layout already shows.
        val noteItFriendEmail = noteItData.friend()?.email()

        (noteItData.friendPhoto() ?:
            noteItFriendEmail?.let {
                if (it.isBlank() || it.length <= 1) null
                else Initials(it, noteItData.friend()?.name() ?: "").value()?.let { initials ->
                    BitmapUtils.createInitialsBitmap(context, initials, 200)
                }
            }
        )?.also {
            // The last argument grows with the source bitmap, e.g. 300 / 15 = 20 for a bitmap 300
            // pixels wide (integer division).
            val croppedFriendImage = BitmapUtils.createBorderedCircle(it, dpToPx(500f).toInt(), ContextCompat.getColor(context, R.color.black_alpha_15), 20, (it.width / 15))
            widgetDataUpdate.views().setImageViewBitmap(R.id.image_friend, croppedFriendImage)
        }
	}

	// mutating state: updateAppWidget(appWidgetId, views)
	private fun showPlaceholder(appWidgetId: Int, views: RemoteViews, appWidgetManager: AppWidgetManager) {

		// Hides the icon area, and on the middle-icon layout the text as well, so only the
		// tap-to-send image remains.
		views.apply {
			setViewVisibility(R.id.icon_parent, View.GONE)
            if (views.layoutId == R.layout.widget_middle_icon) setViewVisibility(R.id.text_view_widget, View.GONE)
            setImageViewResource(R.id.drawing, R.drawable.ic_widget_noteit_tap_to_send)
		}

		// Instruct the widget manager to update the widget
		appWidgetManager.updateAppWidget(appWidgetId, views)
	}

	/**
	 * Called from the Glide failure path, reusing the widget id, views and manager already bundled
	 * in the update.
	 */
	private fun applyPlaceholder(widgetDataUpdate: WidgetDataUpdate) {
		showPlaceholder(widgetDataUpdate.appWidgetId(), widgetDataUpdate.views(), widgetDataUpdate.appWidgetManager())
	}

	override fun onAppWidgetOptionsChanged(
		context: Context,
		appWidgetManager: AppWidgetManager?,
		appWidgetId: Int,
		newOptions: Bundle?
	) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)

		// A resize redraws every widget with useCache false, so the new size picks a fresh layout.
		performUpdate(context, false)
	}

	//region Setters
	fun setFeatureFlags(featureFlags: FeatureFlags) {
		this.featureFlags = featureFlags
	}

	fun setWidgetSettings(widgetSettings: WidgetSettings) {
		this.widgetSettings = widgetSettings
	}

    fun setWidgetDataProvider(provider: WidgetDataProvider) {
		widgetDataProvider = provider
	}
	//endregion

	//region Getters
	fun getFeatureFlags() = featureFlags ?: throw UninitializedPropertyAccessException("lateinit property featureFlags has not been initialized")

	/**
	 * These getters mimic lateinit: they throw UninitializedPropertyAccessException until a setter
	 * or initDependencies fills the field.
	 */
	fun getWidgetDataProvider() = widgetDataProvider ?: throw UninitializedPropertyAccessException("lateinit property widgetDataProvider has not been initialized")

	fun getWidgetInsertionManager() = widgetInsertionManager ?: throw UninitializedPropertyAccessException("lateinit property widgetInsertionManager has not been initialized")

	fun getWidgetLayoutsManager() = widgetLayoutsManager ?: throw UninitializedPropertyAccessException("lateinit property widgetLayoutsManager has not been initialized")

    fun setWidgetInsertionManager(manager: WidgetInsertionManager) {
		this.widgetInsertionManager = manager
	}

    fun setWidgetLayoutsManager(provider: WidgetLayoutsManager) {
        widgetLayoutsManager = provider
    }
	//endregion

}
