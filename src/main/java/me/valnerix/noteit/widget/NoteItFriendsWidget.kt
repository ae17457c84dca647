/*
 * Renders the friend-notes home-screen widget. Each update pulls its helpers from the
 * application's Hilt graph, asks the update controller for friend data, and handles every placed
 * widget instance one of three ways: it shows the monthly recap, builds the note layout and loads
 * its main image through Glide, or shows placeholder layouts. When AppWidgetManager rejects an
 * update with IllegalArgumentException, the image is reloaded smaller with a rising reduction
 * factor. The lateinit fields are filled only by initDependencies, so it must run before any of
 * them is touched.
 */
package me.valnerix.noteit.widget

import app.analytics.CrashLogger
import app.analytics.ErrorCategory
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.SizeF
import android.view.View
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.pow
import kotlin.math.sqrt
import me.valnerix.noteit.R
import app.model.WidgetData
import app.notes.NoteReadTracker
import app.partner.PartnerType
import app.prefs.FeatureFlags
import app.prefs.PrefsHelper
import app.widget.BaseWidgetProvider
import app.widget.WidgetLayoutsManager
import app.widget.WidgetInstallTracker
import app.widget.WidgetUpdateController
import app.widget.WidgetLayoutData

@AndroidEntryPoint
class NoteItFriendsWidget : BaseWidgetProvider() {

	/**
	 * Gives access to singleton-scoped helpers from the application component. initDependencies
	 * copies each one into the matching lateinit field below.
	 */
	@EntryPoint
	@InstallIn(SingletonComponent::class)
	interface WidgetEntryPoint {
		val widgetDataProvider: WidgetUpdateController
		val widgetInsertionManager: WidgetInstallTracker
		val widgetDispatcher: NoteReadTracker
		val featureFlags: FeatureFlags
		val widgetLayoutsManager: WidgetLayoutsManager
	}

	lateinit var widgetDataProvider: WidgetUpdateController

	lateinit var widgetInsertionManager: WidgetInstallTracker

	lateinit var widgetDispatcher: NoteReadTracker

	lateinit var featureFlags: FeatureFlags

	lateinit var widgetLayoutsManager: WidgetLayoutsManager

	/**
	 * Glide listener for the sender's profile picture. A failure is logged together with the
	 * profile URI. On success the bitmap goes into the profile image view of the shared layout
	 * views. Both callbacks return true.
	 */
	class ProfileGlideListener(private val data: WidgetData, private val widget: NoteItFriendsWidget,
	                           private val layoutData: WidgetLayoutData)
		: RequestListener<Bitmap> {

		override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?,
		                          isFirstResource: Boolean): Boolean {
			Log.d("WIDGET_PROFILE_LOG", "error: ${e?.message}, uri: ${data.profileUri}")
			widget.widgetDataProvider.logExceptionToMixpanel(e, "profile_glide_exception") {
				put("profileUri", data.profileUri)
			}
			return true
		}

		override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?,
		                             dataSource: DataSource?,
		                             isFirstResource: Boolean): Boolean {
			// A null bitmap leaves the profile view as it was.
			if (resource != null) {
				try {
					Log.d("WIDGET_PROFILE_LOG", "success; result: ${resource.width}")
					layoutData.views.setImageViewBitmap(R.id.widget_user_profile, resource)
				} catch (e: Exception) {
					Log.d("WIDGET_PROFILE_LOG", "error onResourceReady: ${e.message}")
					widget.widgetDataProvider.logExceptionToMixpanel(e, "profile_display")
				}
			}

			return true
		}
	}

	private fun fetchProfileImage(context: Context, data: WidgetData, layoutData: WidgetLayoutData) {
		Log.d("FRIEND_WIDGET_LOG", "profile Uri: ${data.profileUri}")
		// A missing profile URI leaves the placeholder profile image in place.
		val profileUri = data.profileUri ?: return

		// The scope is created here and tied to no lifecycle. The blocking get() below therefore
		// runs on an IO thread and does not hold up the broadcast.
		CoroutineScope(Dispatchers.IO).launch {
			// Any exception from the load, such as a failed or interrupted future, becomes null
			// and ends the coroutine without touching the widget.
			val resource: Bitmap = try {
					Glide
							.with(context)
							.asBitmap()
							.load(profileUri)
							.placeholder(R.drawable.profile_placeholder)
							.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
							.listener(ProfileGlideListener(data, this@NoteItFriendsWidget, layoutData))
							.submit()
							.get() as Bitmap
				} catch (e: Exception) {
					null
				} ?: return@launch

			// The bitmap is set again and the full views are pushed, because the earlier widget
			// update was sent before this image existed.
			withContext(Dispatchers.Main) {
				try {
					layoutData.views.setImageViewBitmap(R.id.widget_user_profile, resource)
					AppWidgetManager.getInstance(context)
							.updateAppWidget(layoutData.appWidgetId, layoutData.views)

				} catch (e: Exception) {
					Log.d("FRIEND_WIDGET_LOG", "display profile picture exception: ${e.message}")
				}
			}
		}
	}

	private fun getWidgetComponentName(context: Context) =
		ComponentName(context, NoteItFriendsWidget::class.java)

	/**
	 * Picks the bounds for the current orientation and returns the smaller one. Portrait pairs min
	 * width with max height, and anything else pairs max width with min height. For example,
	 * portrait with min width 110 and max height 250 gives 110. A missing option key reads as 0
	 * from Bundle.getInt, so the result is then 0.
	 */
	private fun getSmallerDimension(options: Bundle, context: Context): Int {
		val width: Int
		val height: Int

		if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT || context.resources.configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
			// Portrait orientation
			width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
			height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
		} else {
			// Landscape orientation
			width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
			height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
		}

		val smallerDimension = minOf(width, height)
		Log.d("Widget smaller dimension", smallerDimension.toString())

		return smallerDimension
	}

	private fun initDependencies(context: Context) {
		// Each field is checked on its own, so repeated calls look up only what is still unset.
		if (!::widgetInsertionManager.isInitialized) {
			val entryPoint =
				EntryPointAccessors.fromApplication(context, WidgetEntryPoint::class.java)
			widgetInsertionManager = entryPoint.widgetInsertionManager
		}
		if (!::widgetDataProvider.isInitialized) {
			val entryPoint =
				EntryPointAccessors.fromApplication(context, WidgetEntryPoint::class.java)
			widgetDataProvider = entryPoint.widgetDataProvider
		}

		if (!::widgetLayoutsManager.isInitialized) {
			val entryPoint =
				EntryPointAccessors.fromApplication(context, WidgetEntryPoint::class.java)
			widgetLayoutsManager = entryPoint.widgetLayoutsManager
		}

		if (!::featureFlags.isInitialized) {
			val entryPoint =
				EntryPointAccessors.fromApplication(context, WidgetEntryPoint::class.java)
			featureFlags = entryPoint.featureFlags
		}

		if (!::widgetDispatcher.isInitialized) {
			val entryPoint =
				EntryPointAccessors.fromApplication(context, WidgetEntryPoint::class.java)
			widgetDispatcher = entryPoint.widgetDispatcher
		}
	}

	/**
	 * Loads data.url as a bitmap and, once it is ready, fills and pushes the widget. If the host
	 * rejects the update, it calls itself with reductionFactor + 1 on fresh views until the factor
	 * passes 5. The stored width and height default to 1000 and 1060. With factor 2 the diagonal
	 * is sqrt(1000² + 1060²) / 2 ≈ 728.6, so an override gives 728 × 772. Factor 3 gives 485 ×
	 * 514.
	 */
	private fun loadWidgetImage(context: Context, data: WidgetData, layoutData: WidgetLayoutData, options: Bundle,
	                            reductionFactor:
	                            Int = 2) {
		val w = PrefsHelper.getWidth(context) ?: 1000f
		val h = PrefsHelper.getHeight(context) ?: 1060f
		val diagonal = sqrt(w.pow(2) + h.pow(2)) / reductionFactor


		val glideRequest = Glide.with(context)
			.asBitmap()
			.load(data.url)
			.placeholder(R.drawable.profile_placeholder)

		// The override applies only when a size limit is present and larger than the stored width,
		// or on any retry (factor not 2). Otherwise Glide picks the size.
		if ((data.sizeLimit?.toFloat() != null && data.sizeLimit!! > w) || reductionFactor != 2) {
			glideRequest.override(
				diagonal.toInt(),
				(diagonal * 1.06).toInt())
		}

		glideRequest.diskCacheStrategy(DiskCacheStrategy.NONE)
			.listener(object : RequestListener<Bitmap> {
				override fun onLoadFailed(
					e: GlideException?,
					model: Any?,
					target: Target<Bitmap>?,
					isFirstResource: Boolean,
				): Boolean {
					Log.d("FRIEND_WIDGET_LOG", "image load failed: ${e?.message}")
					// The widget falls back to placeholder layouts so it does not keep a stale or
					// empty image.
					buildPlaceholderViews(context, layoutData.appWidgetId, layoutData.appWidgetManager)
					// CrashLogger needs a throwable, so a GlideException without a cause is
					// replaced by a synthetic NullPointerException that carries its message.
					val errorCause = e?.cause
						?: NullPointerException("null exception cause for GlideException. Message = ${e?.message}")

					CrashLogger.report(
						throwable = errorCause,
						category = ErrorCategory.WIDGET_GLIDE,
					)
					widgetDataProvider.logExceptionToMixpanel(e?.cause, "glide_exception") {
						put("url", data.url)
					}
					return true
				}

				override fun onResourceReady(
					resource: Bitmap,
					model: Any?,
					target: Target<Bitmap>?,
					dataSource: DataSource?,
					isFirstResource: Boolean,
				): Boolean {
					Log.d("FRIEND_WIDGET_LOG", "image resource ready")
					layoutData.views.setImageViewBitmap(R.id.widget_main_image, resource)

					// The profile picture is fetched only when the controller holds more than one
					// session item.
					if (widgetDataProvider.getSessionItems().size > 1) {
						fetchProfileImage(context, data, layoutData = layoutData)
					}

					// The title shows only when the text is non-blank, the comment flag is on, and
					// the widget's minimum width and height are both at least 110. Every other
					// case, including null text, hides the container.
					data.text?.let {
						if (it.isNotBlank()) {
							layoutData.views.setTextViewText(R.id.widget_title, data.text)

							val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
							val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)

							if (featureFlags.isCommentInWidgetEnabled() && minWidth >= 110 && minHeight >= 110) {
								layoutData.views.setViewVisibility(R.id.widget_title_container, View.VISIBLE)
							} else {
								layoutData.views.setViewVisibility(R.id.widget_title_container, View.GONE)
							}
						} else {
							layoutData.views.setViewVisibility(R.id.widget_title_container, View.GONE)
						}
					} ?: layoutData.views.setViewVisibility(R.id.widget_title_container, View.GONE)

					try {
						layoutData.appWidgetManager.updateAppWidget(layoutData.appWidgetId, layoutData.views)
					}
					catch (e: IllegalArgumentException){
						// Retry with a smaller image until the maximum reduction factor is reached
						if (reductionFactor < 5) {
							// New RemoteViews are built instead of reusing layoutData.views, which
							// already records the rejected bitmap. The rebuilt scale comes from
							// the current orientation's smaller dimension.
							val freshViews = widgetLayoutsManager.createRemoteViews(context.packageName)
							widgetLayoutsManager.fillViews(context, freshViews, data, "navigation.OPEN_TIMELINE_FRIEND")
							val freshLayoutData = WidgetLayoutData(
								layoutData.appWidgetId,
								layoutData.appWidgetManager,
								widgetLayoutsManager.scaleFor(getSmallerDimension(options, context)),
								freshViews
							)
							// Factors 2 through 5 are tried, so there are at most four loads
							// before the error is logged.
							loadWidgetImage(context, data, freshLayoutData, options, reductionFactor + 1)
						} else {
							logWidgetError(e, "update widget failed - max reduction factor reached: $reductionFactor")
						}
					}
					return true
				}
			})
			.submit()
	}

	/**
	 * Reports to CrashLogger under the WIDGET category, with extraInfo as the message only when it
	 * is non-null.
	 */
	fun logWidgetError(e: Throwable, extraInfo: String?) {
		if (extraInfo != null) {
			CrashLogger.report(
				throwable = e,
				category = ErrorCategory.WIDGET,
				message = extraInfo,
			)
		} else {
			CrashLogger.report(
				throwable = e,
				category = ErrorCategory.WIDGET,
			)
		}
	}

	/**
	 * Shows three size variants filled with no note data, all opening the friend timeline.
	 */
	private fun buildPlaceholderViews(
		context: Context, id: Int,
		appWidgetManager: AppWidgetManager,
	) {
		val widgetRecapStandardViews = RemoteViews(context.packageName,
			R.layout.widget_screen_large_layout)
		val widgetRecapSmallViews = RemoteViews(context.packageName,
			R.layout.widget_screen_medium_layout)
		val widgetRecapTinyViews = RemoteViews(context.packageName,
			R.layout.widget_screen_small_layout)

		widgetLayoutsManager.fillViews(context, widgetRecapStandardViews, null, "navigation.OPEN_TIMELINE_FRIEND")
		widgetLayoutsManager.fillViews(context, widgetRecapSmallViews, null, "navigation.OPEN_TIMELINE_FRIEND")
		widgetLayoutsManager.fillViews(context, widgetRecapTinyViews, null, "navigation.OPEN_TIMELINE_FRIEND")


		// Keys are sizes in dp. On Android S and later, the host picks the variant that best fits
		// the widget's current size.
		val viewMapping = mapOf(
			SizeF(80f, 80f) to widgetRecapTinyViews,
			SizeF(110f, 110f) to widgetRecapSmallViews,
			SizeF(270f, 180f) to widgetRecapStandardViews,
		)

		val responsiveView =
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				RemoteViews(viewMapping)
			} else {
				// Before Android S there is no size mapping, so only the smallest layout is used.
				widgetRecapTinyViews
			}

		appWidgetManager.updateAppWidget(
			id,
			responsiveView)
	}

	override fun onAppWidgetOptionsChanged(
		context: Context,
		appWidgetManager: AppWidgetManager?,
		appWidgetId: Int,
		newOptions: Bundle?,
	) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
		// A resize or other option change re-renders every instance, because bounds and title
		// visibility depend on the options.
		performUpdate(context)
	}

	override fun onDisabled(context: Context?) {
		super.onDisabled(context)
		// The base provider's callback is the entry point here. onReceive handles the enable and
		// disable actions itself and returns without calling super.
		widgetDataProvider.cancelScope()
		widgetInsertionManager.onFriendsWidgetRemoved()
	}

	override fun onEnabled(context: Context?) {
		super.onEnabled(context)
		widgetInsertionManager.onFriendsWidgetAdded()
	}

	override fun onReceive(context: Context, intent: Intent) {
		when (intent.action) {
			// Dependencies are set up first because the lateinit fields may be unset in a fresh
			// receiver.
			AppWidgetManager.ACTION_APPWIDGET_ENABLED -> {
				initDependencies(context)
				widgetInsertionManager.onFriendsWidgetAdded()
				return
			}

			AppWidgetManager.ACTION_APPWIDGET_DISABLED -> {
				initDependencies(context)
				widgetDataProvider.cancelScope()
				widgetInsertionManager.onFriendsWidgetRemoved()
				return
			}

			"UPDATE_CACHE_ONLY" -> {
				performUpdate(context, false)
				return
			}

			"WIDGET_APP_REQUESTED_UPDATE" -> {
				// Rewrites the custom action into a standard update and passes it to the base
				// provider.
				intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
				super.onReceive(context, intent)
				return
			}
		}

		// Every other action, including standard updates, refreshes all instances.
		performUpdate(context)

	}

	override fun onUpdate(
		context: Context,
		appWidgetManager: AppWidgetManager,
		appWidgetIds: IntArray,
	) {
		// The given ids are ignored; performUpdate queries every instance of this provider itself.
		performUpdate(context)
	}

	/**
	 * isDataFetch false skips loadWidgetDataFor but still renders every instance from what the
	 * controller returns.
	 */
	private fun performUpdate(context: Context, isDataFetch: Boolean = true){
		Log.d("FRIEND_WIDGET_LOG", "perform update")
		initDependencies(context)

		// Returns with no effect if no widget manager is available.
		val widgetManager = AppWidgetManager.getInstance(context) ?: return
		val ids = widgetManager.getAppWidgetIds(getWidgetComponentName(context))

		if (isDataFetch) {
			widgetDataProvider.loadWidgetDataFor(PartnerType.FRIEND)
		}

		for (id in ids) {
			Log.d("FRIEND_WIDGET_LOG", "app widget id: $id")
			val options = widgetManager.getAppWidgetOptions(id)
			val smallerDimension = getSmallerDimension(options, context)

			// Data and recap are read again for each instance inside the loop.
			val data = widgetDataProvider.fetchWidgetData(PartnerType.FRIEND)

			val recapInfo = widgetDataProvider.getMonthlyRecap(PartnerType.FRIEND)

			// A visible recap takes precedence over note data. Without either, the placeholders
			// are shown.
			if (recapInfo.visible) {
				widgetLayoutsManager.updateRecapWidget(context, id, widgetManager, recapInfo)
			} else
			(if (data != null) {
				val views = widgetLayoutsManager.createRemoteViews(context.packageName)
				widgetLayoutsManager.fillViews(context, views, data, "navigation.OPEN_TIMELINE_FRIEND")
				val scale = widgetLayoutsManager.scaleFor(smallerDimension)

				val layoutData = WidgetLayoutData(
					id,
					widgetManager,
					scale,
					views
				)

				// Returns as soon as the request is submitted; the widget is pushed later from the
				// Glide callbacks.
				loadWidgetImage(
					context,
					data = data,
					layoutData =  layoutData,
					options = options,
					reductionFactor = 2
				)
			} else {
				buildPlaceholderViews(context, id, widgetManager)
			})
		}

	}
}
