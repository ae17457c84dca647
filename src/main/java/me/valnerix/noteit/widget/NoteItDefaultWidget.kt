/*
 * Keeps every placed instance of this home-screen widget in step with app data by drawing a note
 * image, an optional avatar and an optional title into RemoteViews. Broadcasts arrive in
 * onReceive, which sends most actions to updateWidgets. That method fills the service fields
 * through initDependencies, may reload data, and for each widget id draws a monthly recap, a full
 * note view or the data-less fallback layouts. Images load through Glide, and the widget is pushed
 * to the screen from the load callbacks, so renderWidget and loadImage each call updateAppWidget
 * on the same RemoteViews. A push that throws IllegalArgumentException reruns renderWidget with a
 * larger reduction factor.
 */
package me.valnerix.noteit.widget

import app.partner.PartnerType
import app.widget.BaseWidgetProvider
import app.widget.WidgetLayoutsManager
import app.widget.WidgetLayoutData
import app.analytics.CrashLogger
import app.analytics.ErrorCategory
import app.model.WidgetData
import app.notes.NoteReadTracker
import app.prefs.FeatureFlags
import app.prefs.PrefsHelper
import app.widget.WidgetInstallTracker
import app.widget.WidgetUpdateController
import me.valnerix.noteit.R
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
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlin.math.pow
import kotlin.math.sqrt

@AndroidEntryPoint
class NoteItDefaultWidget : BaseWidgetProvider() {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WidgetEntryPoint {
        fun getWidgetInsertionManager(): WidgetInstallTracker
        fun getWidgetDataProvider(): WidgetUpdateController
        fun getWidgetSettings(): NoteReadTracker
        fun getFeatureFlags(): FeatureFlags
        fun getWidgetLayoutsManager(): WidgetLayoutsManager
    }

    /**
     * These fields are filled by initDependencies on first use rather than at construction.
     * Reading one before that throws UninitializedPropertyAccessException.
     */
    lateinit var widgetInsertionManager: WidgetInstallTracker
    lateinit var featureFlags: FeatureFlags
    lateinit var widgetLayoutsManager: WidgetLayoutsManager
    lateinit var widgetDataProvider: WidgetUpdateController
    lateinit var widgetSettings: NoteReadTracker

    companion object {
        /**
         * onReceive matches these custom actions. UPDATE_CACHE_ONLY redraws without calling
         * loadWidgetDataFor, and APP_REQUESTED_UPDATE is passed to the base class as a standard
         * update broadcast.
         */
        const val UPDATE_CACHE_ONLY = "UPDATE_CACHE_ONLY"
        const val APP_REQUESTED_UPDATE = "WIDGET_APP_REQUESTED_UPDATE"
    }

    /**
     * Draws the avatar into widget_user_profile once Glide delivers it, and does nothing when
     * avatarUrl is null. It runs only from renderWidget after the main image is set, so its own
     * updateAppWidget pushes views that already carry the note image.
     */
    private fun loadImage(context: Context, data: WidgetData, layoutData: WidgetLayoutData) {
            if (data.avatarUrl == null) return
            Glide
                .with(context)
                .asBitmap()
                .load(data.avatarUrl)
                .placeholder(R.drawable.avatar_placeholder)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        Log.d(
                            "WIDGET_PROFILE_LOG",
                            "error: ${e?.message}, uri: ${data.avatarUrl}"
                        )
                        widgetDataProvider.logExceptionToMixpanel(e?.cause, "profile_glide_exception")
                        // Returning true marks the failure as handled, so Glide does not pass it
                        // on to the target.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        if (resource != null) {
                            try {
                                Log.d("WIDGET_PROFILE_LOG", "success")
                                // This changes the shared RemoteViews and pushes them to the screen,
                                // since the main updateAppWidget call may already have run.
                                layoutData.views.setImageViewBitmap(R.id.widget_user_profile, resource)
                                layoutData.appWidgetManager.updateAppWidget(layoutData.appWidgetId, layoutData.views)
                            } catch (e: Exception) {
                                Log.d("WIDGET_PROFILE_LOG", "error onResourceReady: ${e.message}")
                                // Errors from this second push are only logged, so the widget
                                // keeps what renderWidget already pushed.
                                widgetDataProvider.logExceptionToMixpanel(e, "profile_display")
                            }
                        }
                        return true
                    }
                })
                .submit()
    }


    /**
     * Loads data.imageUrl as a bitmap, puts it in the main image view, adds the title and avatar,
     * then pushes the views. reductionFactor starts at 2 and rises by one on each retry.
     */
    private fun renderWidget(context: Context, data: WidgetData, layoutData: WidgetLayoutData, options: Bundle, reductionFactor: Int = 2) {
        // The stored width and height come from PrefsHelper, and 1000 by 1060 is used when either
        // is missing.
        val width = PrefsHelper.getWidth(context) ?: 1000f
        val height = PrefsHelper.getHeight(context) ?: 1060f
        // The side length is the diagonal divided by the reduction factor. With the defaults,
        // sqrt(1000² + 1060²) is about 1457, so factor 2 gives about 728 and factor 3 about 485.
        val imageSize = sqrt(height.pow(2) + width.pow(2)) / reductionFactor
        val request = Glide
            .with(context)
            .asBitmap()
            .load(data.imageUrl)
            .placeholder(R.drawable.avatar_placeholder)
        // A size override applies only when the data's maxWidth is wider than the stored width, or
        // on a retry. Its height is 1.06 times the side, so factor 2 with the defaults requests
        // 728 by 772.
        if (data.maxWidth?.let { maxWidth -> maxWidth > width } == true || reductionFactor != 2) request.override(imageSize.toInt(), (imageSize * 1.06).toInt())
            // The first commit had an obfuscated no-argument option here whose name is lost;
            // dontAnimate stands in for it and does nothing for a submit() target.
            request.dontAnimate()
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap?>?,
                    isFirstResource: Boolean,
                ): Boolean {
                    Log.d("DEFAULT_WIDGET_LOG", "image load failed: ${e?.message}")
                    // On failure the widget switches to the data-less fallback layouts instead of
                    // keeping a half-filled view.
                    showFallbackViews(context, layoutData.appWidgetId, layoutData.appWidgetManager)
                    // Crash reporting needs a non-null throwable, so a GlideException without a
                    // cause is reported as a new NullPointerException carrying its message.
                    val cause = e?.cause ?: NullPointerException("null exception cause for GlideException. Message = ${e?.message}")
                    CrashLogger.logger.report(cause, ErrorCategory.WIDGET_GLIDE)
                    widgetDataProvider.logExceptionToMixpanel(e?.cause, "glide_exception") {
                        put("url", data.imageUrl)
                    }
                    return true
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any?,
                    target: Target<Bitmap?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean,
                ): Boolean {
                    Log.d("DEFAULT_WIDGET_LOG", "image resource ready")
                    layoutData.views.setImageViewBitmap(R.id.widget_main_image, resource)
                    // The avatar loads only when getSessionItems holds more than one entry, and
                    // its callback pushes the views a second time.
                    if (widgetDataProvider.getSessionItems().size > 1) loadImage(context, data, layoutData)
                    if (!data.title.isNullOrBlank()) {
                        layoutData.views.setTextViewText(R.id.widget_title, data.title)
                        // The title container is shown only when the title is not blank, the
                        // comment feature flag is on, and both the minimum width and minimum
                        // height are at least 110. A 100 by 200 widget therefore hides it.
                        val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
                        val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
                        if (featureFlags.isCommentInWidgetEnabled() && minWidth >= 110 && minHeight >= 110) layoutData.views.setViewVisibility(
                            R.id.widget_title_container,
                            View.VISIBLE
                        )
                        else layoutData.views.setViewVisibility(R.id.widget_title_container, View.GONE)
                    }
                    else layoutData.views.setViewVisibility(R.id.widget_title_container, View.GONE)
                    try {
                    layoutData.appWidgetManager.updateAppWidget(layoutData.appWidgetId, layoutData.views)
                    } catch (e: java.lang.IllegalArgumentException) {
                        // Retry with a smaller image until the reduction factor limit is reached
                        if (reductionFactor < 5) {
                            // The old views already hold the bitmap that failed, so the retry
                            // builds and fills new RemoteViews while keeping the id, manager and
                            // scale.
                            val freshViews = widgetLayoutsManager.createRemoteViews(context.packageName)
                            widgetLayoutsManager.fillViews(context, freshViews, data)
                            val freshLayoutData = WidgetLayoutData(
                                appWidgetId = layoutData.appWidgetId,
                                appWidgetManager = layoutData.appWidgetManager,
                                scale = layoutData.scale,
                                views = freshViews
                            )
                            // Starting from 2, retries run at factors 3, 4 and 5. A failure at 5
                            // goes to logError instead, so one update makes at most four render
                            // attempts.
                            renderWidget(context, data, freshLayoutData, options, reductionFactor + 1)
                        }
                        else widgetLayoutsManager.logError(e, "update widget failed - max reduction factor reached: $reductionFactor")
                    }
                    return true
                }
            })
            .submit()
    }

    /**
     * In portrait it pairs the minimum width with the maximum height; otherwise it pairs the
     * maximum width with the minimum height. It returns the smaller of the pair, so portrait
     * options of min width 110 and max height 180 give 110, which updateWidgets turns into the
     * layout scale.
     */
    private fun getSmallerDimension(options: Bundle, context: Context): Int {
        val cols: Int
        val rows: Int
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT || context.resources.configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            cols = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
            rows = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
        } else {
            cols = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
            rows = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        }
        return (if (cols > rows) rows else cols)
            .also { Log.d("Widget smaller dimension", it.toString()) }
    }

    private fun getComponentName(context: Context) =
        ComponentName(context, NoteItDefaultWidget::class.java)


    /**
     * Each field that is still unset is read from the Hilt entry point on the singleton component.
     * Once all five are set, further calls fetch nothing, so each field is assigned at most once
     * per provider instance.
     */
    private fun initDependencies(context: Context) {
        val applicationContext = context
        if (!::widgetInsertionManager.isInitialized) {
            val appEntryPoint = EntryPointAccessors.fromApplication(applicationContext, WidgetEntryPoint::class.java)
            widgetInsertionManager = appEntryPoint.getWidgetInsertionManager()
        }
        if (!::widgetDataProvider.isInitialized) {
            val appEntryPoint = EntryPointAccessors.fromApplication(applicationContext, WidgetEntryPoint::class.java)
            widgetDataProvider = appEntryPoint.getWidgetDataProvider()
        }
        if (!::widgetLayoutsManager.isInitialized) {
            val appEntryPoint = EntryPointAccessors.fromApplication(applicationContext, WidgetEntryPoint::class.java)
            widgetLayoutsManager = appEntryPoint.getWidgetLayoutsManager()
        }
        if (!::featureFlags.isInitialized) {
            val appEntryPoint = EntryPointAccessors.fromApplication(applicationContext, WidgetEntryPoint::class.java)
            featureFlags = appEntryPoint.getFeatureFlags()
        }
        if (!::widgetSettings.isInitialized) {
            val appEntryPoint = EntryPointAccessors.fromApplication(applicationContext, WidgetEntryPoint::class.java)
            widgetSettings = appEntryPoint.getWidgetSettings()
        }
    }

    /**
     * With isDataFetch false, loadWidgetDataFor is skipped and each widget is drawn from what the
     * controller already holds.
     */
    private fun updateWidgets(context: Context, isDataFetch: Boolean = true) {
        Log.d("DEFAULT_WIDGET_LOG", "perform update")
        initDependencies(context)
        AppWidgetManager.getInstance(context)?.let { manager ->
            val componentName = getComponentName(context)
            val widgetIds = manager.getAppWidgetIds(componentName)
            // The load is requested once for all ids, before the loop, not once per widget.
            if (isDataFetch) widgetDataProvider.loadWidgetDataFor(PartnerType.ALL)
            widgetIds.forEach { id ->
                Log.d("DEFAULT_WIDGET_LOG", "app widget id: $id")
                val options = manager.getAppWidgetOptions(id)
                val smallestDimension = getSmallerDimension(options, context)
                val data = widgetDataProvider.fetchWidgetData(PartnerType.ALL)
                val recap = widgetDataProvider.getMonthlyRecap(PartnerType.ALL)
                // A visible monthly recap takes precedence over note data. With no recap and null
                // data, the fallback layouts are shown.
                if (recap.visible) widgetLayoutsManager.updateRecapWidget(context, id, manager, recap)
                else if (data != null) {
                    val packageName = context.packageName
                    val remoteViews = widgetLayoutsManager.createRemoteViews(packageName)
                    widgetLayoutsManager.fillViews(context, remoteViews, data)
                    // The scale comes from the smaller of the widget's two dimensions and travels
                    // with the views in WidgetLayoutData.
                    widgetLayoutsManager.scaleFor(
                        dimension = smallestDimension
                    ).let { scale ->
                        val layoutData = WidgetLayoutData(
                            appWidgetId = id,
                            appWidgetManager = manager,
                            scale = scale,
                            views = remoteViews
                        )
                        renderWidget(context, data, layoutData, options)
                    }
                } else showFallbackViews(context, id, manager)
            }
        }
    }

    /**
     * Fills three sizes of layout with no data. From Android 12 the size-keyed map lets the
     * launcher choose the layout that fits the widget's current size, while older versions always
     * get the small one.
     */
    private fun showFallbackViews(context: Context, id: Int, appWidgetManager: AppWidgetManager) {
        val large = RemoteViews(context.packageName, R.layout.widget_screen_large_layout)
        val medium = RemoteViews(context.packageName, R.layout.widget_screen_medium_layout)
        val small = RemoteViews(context.packageName, R.layout.widget_screen_small_layout)
        widgetLayoutsManager.fillViews(context, large, data = null)
        widgetLayoutsManager.fillViews(context, medium, data = null)
        widgetLayoutsManager.fillViews(context, small, data = null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val views = mapOf(
                SizeF(80f, 80f) to small,
                SizeF(110f, 110f) to medium,
                SizeF(270f, 180f) to large
            )
            appWidgetManager.updateAppWidget(id, RemoteViews(views))
        } else appWidgetManager.updateAppWidget(id, small)
    }

    /**
     * A size or option change on one widget redraws every instance and reloads data, not just the
     * one whose id is given.
     */
    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        updateWidgets(context)
    }

    /**
     * Cancels the data controller's scope and records that the widget was removed.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        widgetDataProvider.cancelScope()
        widgetInsertionManager.onWidgetRemoved()
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        widgetInsertionManager.onWidgetAdded()
    }

    /**
     * Only APP_REQUESTED_UPDATE reaches the base class, rewritten as ACTION_APPWIDGET_UPDATE.
     * Enable and disable are handled here, each after its own initDependencies call, and every
     * other action, including the system's update and options-changed broadcasts, runs a full
     * updateWidgets.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            APP_REQUESTED_UPDATE -> {
                // The action is rewritten before super.onReceive so the base provider treats the
                // request as a standard update.
                intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                super.onReceive(context, intent)
            }
            AppWidgetManager.ACTION_APPWIDGET_DISABLED -> {
                initDependencies(context)
                widgetDataProvider.cancelScope()
                widgetInsertionManager.onWidgetRemoved()
            }
            UPDATE_CACHE_ONLY -> updateWidgets(context, false)
            AppWidgetManager.ACTION_APPWIDGET_ENABLED -> {
                initDependencies(context)
                widgetInsertionManager.onWidgetAdded()
            }
            else -> updateWidgets(context)
        }
    }

    /**
     * The given manager and ids are ignored; updateWidgets looks up every instance by component
     * name itself.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        updateWidgets(context)
    }
}
