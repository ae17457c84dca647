/*
 * Renders partner note content into this app's home-screen widgets. Each update, options change or
 * broadcast goes through performUpdate. It fills any missing dependencies, may start a data load,
 * then picks one of three layouts for every widget id: monthly recap, Glide-loaded image, or
 * fallback. The image path is asynchronous. Glide's listener sets the bitmap and title, then
 * pushes the views. If the widget manager rejects them with an IllegalArgumentException, the image
 * is reloaded at a smaller size. Load failures switch to the fallback layouts and are reported.
 */
package me.valnerix.noteit.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SizeF
import android.view.View
import android.widget.RemoteViews
import app.analytics.CrashLogger
import app.analytics.ErrorCategory
import app.model.WidgetData
import app.notes.NoteReadTracker
import app.partner.PartnerType
import app.prefs.FeatureFlags
import app.prefs.PrefsHelper
import app.widget.BaseWidgetProvider
import app.widget.WidgetLayoutData
import app.widget.WidgetLayoutsManager
import app.widget.WidgetInstallTracker
import app.widget.WidgetUpdateController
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
import javax.inject.Inject
import kotlin.math.pow
import kotlin.math.sqrt

@AndroidEntryPoint
class NoteItPartnerWidget : BaseWidgetProvider() {
    /**
     * Supplies widget data, the monthly recap, the cookie sent with Glide failure events, and the
     * scope cancelled when the widget is disabled.
     */
    @Inject
    lateinit var widgetDataProvider: WidgetUpdateController

    @Inject
    lateinit var cookieManager: NoteReadTracker

    @Inject
    lateinit var widgetInsertionManager: WidgetInstallTracker

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var widgetLayoutsManager: WidgetLayoutsManager

    private fun getWidgetComponent(
        context: Context,
    ) = ComponentName(context, NoteItPartnerWidget::class.java)

    /**
     * Chooses the axes by orientation: outside portrait it pairs max width with min height, in
     * portrait min width with max height, then returns the smaller. For example, landscape with
     * max width 300 and min height 120 returns 120.
     */
    private fun getSmallerDimension(
        options: Bundle,
        context: Context,
    ): Int {
        val (width, height) =
            if (context.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT &&
                context.resources.configuration.orientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            ) {
                Pair(
                    options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH),
                    options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT),
                )
            } else {
                Pair(
                    options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH),
                    options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT),
                )
            }

        // On a tie, width is returned, which equals height anyway.
        val smallerDimension = if (width <= height) width else height
        Log.d("Widget smaller dimension", smallerDimension.toString())
        return smallerDimension
    }

    // The receiver is not always injected before use, so missing dependencies are fetched from the entry point.
    private fun injectDependencies(context: Context) {
        // Each field is checked on its own, so values Hilt already injected are kept and only the
        // unset ones come from the entry point.
        if (!this::widgetInsertionManager.isInitialized) {
            widgetInsertionManager =
                EntryPointAccessors.fromApplication(context, WidgetEntryPoint::class.java).getWidgetInsertionManager()
        }

        if (!this::widgetDataProvider.isInitialized) {
            widgetDataProvider =
                EntryPointAccessors.fromApplication(context, WidgetEntryPoint::class.java).getWidgetDataProvider()
        }
        if (!this::widgetLayoutsManager.isInitialized) {
            widgetLayoutsManager =
                EntryPointAccessors.fromApplication(context, WidgetEntryPoint::class.java).getWidgetLayoutsManager()
        }
        if (!this::featureFlags.isInitialized) {
            featureFlags =
                EntryPointAccessors.fromApplication(context, WidgetEntryPoint::class.java).getFeatureFlags()
        }

        if (!this::cookieManager.isInitialized) {
            cookieManager =
                EntryPointAccessors.fromApplication(context, WidgetEntryPoint::class.java).getWidgetDispatcher()
        }
    }

    /**
     * isDataFetch is false only for the cache-only broadcast, which re-renders from data already
     * held by widgetDataProvider without asking for a new load.
     */
    private fun performUpdate(
        context: Context,
        isDataFetch: Boolean = true,
    ) {
        Log.d("PARTNER_WIDGET_LOG", "perform update")
        injectDependencies(context)

        val widgetManager = AppWidgetManager.getInstance(context) ?: return
        val ids = widgetManager.getAppWidgetIds(getWidgetComponent(context))
        // The load is requested once for all widgets, before the loop, not once per id.
        if (isDataFetch) widgetDataProvider.loadWidgetDataFor(PartnerType.PARTNER)

        for (appWidgetId in ids) {
            Log.d("PARTNER_WIDGET_LOG", "app widget id: $appWidgetId")
            val options = widgetManager.getAppWidgetOptions(appWidgetId)
            val smallerDimension = getSmallerDimension(options, context)
            // Both lookups use the same partner type inside the loop, so every widget id gets the
            // same data. Only the size differs.
            val widgetValue = widgetDataProvider.fetchWidgetData(PartnerType.PARTNER)
            val widgetData = widgetDataProvider.getMonthlyRecap(PartnerType.PARTNER)
            // The recap wins whenever it is visible, even if a widget value exists. A null value
            // without a recap falls back to the static layouts.
            when {
                widgetData.visible -> widgetLayoutsManager.updateRecapWidget(context, appWidgetId, widgetManager, widgetData)
                widgetValue != null -> {
                    val remoteViews = widgetLayoutsManager.createRemoteViews(context.packageName)
                    widgetLayoutsManager.fillViews(context, remoteViews, widgetValue, "navigation.OPEN_TIMELINE_PARTNER")
                    val size = widgetLayoutsManager.scaleFor(smallerDimension)
                    loadWidgetImage(
                        context,
                        widgetValue,
                        WidgetLayoutData(appWidgetId, widgetManager, size, remoteViews),
                        options,
                    )
                }
                else -> updateWithFallbackLayouts(context, appWidgetId, widgetManager)
            }
        }
    }

    /**
     * reduction divides the requested image size. It starts at 2 and grows by one on each retry
     * after the widget manager rejects the views.
     */
    private fun loadWidgetImage(
        context: Context,
        widgetData: WidgetData,
        renderRequest: WidgetLayoutData,
        options: Bundle,
        reduction: Int = 2,
    ) {
        // These defaults are used when the preferences hold no stored screen size.
        val screenWidth = PrefsHelper.getWidth(context) ?: 1000f
        val screenHeight = PrefsHelper.getHeight(context) ?: 1060f
        // screen diagonal, divided by the reduction factor
        val requestSize =
            sqrt(screenHeight.pow(2) + (PrefsHelper.getWidth(context) ?: 1000f).pow(2)) / reduction

        val requestImage =
            Glide
                .with(context)
                .asBitmap()
                .load(widgetData.imageUrl)
                .placeholder(R.drawable.loading_widget)

        // On the first pass, the size is overridden only when the image is wider than the screen
        // width. A null width leaves the natural size. Every retry forces the override. For
        // example, reduction 3 requests 485 by 514, since 485.75 times 1.06 is 514.9.
        if (widgetData.width?.let { it > screenWidth } == true || reduction != 2) {
            requestImage.override(requestSize.toInt(), (requestSize * 1.06).toInt())
        }

        // The request skips disk caching and is started with submit. All rendering happens in the
        // listener, whose true returns mean Glide does not hand the result to the target itself.
        requestImage
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .listener(
                object : RequestListener<Bitmap> {
                    // On failure the widget gets the fallback layouts at once. The report uses the
                    // exception cause, or a substitute NullPointerException when there is none,
                    // and an event is logged with the image url and the cookie.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        Log.d("PARTNER_WIDGET_LOG", "image load failed: ${e?.message}")
                        updateWithFallbackLayouts(context, renderRequest.appWidgetId, renderRequest.appWidgetManager)
                        CrashLogger.report(e?.cause ?: NullPointerException("null exception cause for GlideException. Message = ${e?.message}"), ErrorCategory.WIDGET_GLIDE)
                        widgetDataProvider.logExceptionToMixpanel(e?.cause, "glide_exception") {
                            put("url", widgetData.imageUrl)
                            put("cookie", widgetDataProvider.getCookie())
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
                        Log.d("PARTNER_WIDGET_LOG", "image resource ready")
                        // The bitmap goes into the views built by performUpdate. Nothing reaches
                        // the widget until updateAppWidget below.
                        renderRequest.views.setImageViewBitmap(R.id.widget_main_image, resource)
                        if (!widgetData.text.isNullOrBlank()) {
                            renderRequest.views.setTextViewText(R.id.widget_title, widgetData.text)
                            // Min width and min height are read here. The 110 threshold matches
                            // the 110 by 110 fallback size.
                            val width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
                            val height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)

                            // The title container shows only if text is present, the feature flag
                            // is on, and both minimum dimensions are at least 110. Every other
                            // case hides it.
                            if (featureFlags.isCommentInWidgetEnabled() && width >= 110 && height >= 110) {
                                renderRequest.views.setViewVisibility(R.id.widget_title_container, View.VISIBLE)
                            } else {
                                renderRequest.views.setViewVisibility(R.id.widget_title_container, View.GONE)
                            }
                        } else {
                            renderRequest.views.setViewVisibility(R.id.widget_title_container, View.GONE)
                        }
                        try {
                            renderRequest.appWidgetManager.updateAppWidget(renderRequest.appWidgetId, renderRequest.views)
                        } catch (e: IllegalArgumentException) {
                            // The retry builds fresh views instead of reusing those holding the
                            // rejected bitmap. Starting from 2, retries run at 3, 4 and 5. Once
                            // the rejection comes at 5, the error is logged and the widget keeps
                            // its previous content.
                            if (reduction < 5) {
                                val retryViews = widgetLayoutsManager.createRemoteViews(context.packageName)
                                widgetLayoutsManager.fillViews(context, retryViews, widgetData, "navigation.OPEN_TIMELINE_PARTNER")
                                val retrySize = widgetLayoutsManager.scaleFor(getSmallerDimension(options, context))
                                loadWidgetImage(
                                    context,
                                    widgetData,
                                    WidgetLayoutData(renderRequest.appWidgetId, renderRequest.appWidgetManager, retrySize, retryViews),
                                    options,
                                    reduction + 1,
                                )
                            } else {
                                logError(e, "update widget failed - max reduction factor reached: $reduction")
                            }
                        }
                        // The target is released once the views have been sent, outside this callback.
                        Handler(Looper.getMainLooper()).post { Glide.with(context).clear(target) }
                        return true
                    }
                },
            ).submit()
    }

    /**
     * Attaches extraInfo to the crash report only when it is non-null.
     */
    fun logError(
        e: Throwable,
        extraInfo: String?,
    ) {
        if (extraInfo != null) {
            CrashLogger.report(e, ErrorCategory.WIDGET, extraInfo)
        } else {
            CrashLogger.report(e, ErrorCategory.WIDGET)
        }
    }

    /**
     * The ids passed in are ignored. performUpdate looks up and redraws every widget of this
     * provider.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        performUpdate(context, isDataFetch = true)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Uses the default isDataFetch, so a resize also requests fresh data.
        performUpdate(context)
    }

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // Only the app-requested branch calls super.onReceive. The action is rewritten to the
        // standard update action first, so the base handling treats it as a regular update.
        when (intent.action) {
            AppWidgetManager.ACTION_APPWIDGET_ENABLED -> {
                injectDependencies(context)
                widgetInsertionManager.onWidgetInstalled()
            }

            AppWidgetManager.ACTION_APPWIDGET_DISABLED -> {
                injectDependencies(context)
                // The data provider's scope is cancelled before the install tracker is told the
                // widget is gone.
                widgetDataProvider.cancelScope()
                widgetInsertionManager.onWidgetDisabled()
            }

            "WIDGET_APP_REQUESTED_UPDATE" -> {
                intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                super.onReceive(context, intent)
            }

            "UPDATE_CACHE_ONLY" -> {
                performUpdate(context, false)
            }

            else -> {
                // Any other action, including the standard update broadcast, triggers a full
                // update with a data fetch.
                performUpdate(context)
            }
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        widgetInsertionManager.onWidgetInstalled()
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        widgetDataProvider.cancelScope()
        widgetInsertionManager.onWidgetDisabled()
    }

    /**
     * Builds three layouts with no data and opens the partner timeline on tap. On Android 12 and
     * later, the size-keyed map lets the host pick the layout that fits. Older versions always get
     * the smallest one.
     */
    private fun updateWithFallbackLayouts(context: Context, id: Int, appWidgetManager: AppWidgetManager) {
        // return fallback layout
        val tiny = RemoteViews(context.packageName, me.valnerix.noteit.widget.R.layout.widget_screen_small_layout)
        val small = RemoteViews(context.packageName, me.valnerix.noteit.widget.R.layout.widget_screen_medium_layout)
        val medium = RemoteViews(context.packageName, me.valnerix.noteit.widget.R.layout.widget_screen_large_layout)
        widgetLayoutsManager.fillViews(context, tiny, null, "navigation.OPEN_TIMELINE_PARTNER")
        widgetLayoutsManager.fillViews(context, small, null, "navigation.OPEN_TIMELINE_PARTNER")
        widgetLayoutsManager.fillViews(context, medium, null, "navigation.OPEN_TIMELINE_PARTNER")
        val viewMapping = mapOf(
            SizeF(80f, 80f) to tiny,
            SizeF(110f, 110f) to small,
            SizeF(270f, 180f) to medium,
        )
        val remoteViews = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RemoteViews(viewMapping)
        } else {
            tiny
        }
        appWidgetManager.updateAppWidget(id, remoteViews)
    }

    companion object

    /**
     * Lets injectDependencies pull singletons from the application component when field injection
     * has not run. getWidgetDispatcher supplies the NoteReadTracker stored in cookieManager.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WidgetEntryPoint {
        fun getWidgetDataProvider(): WidgetUpdateController
        fun getWidgetInsertionManager(): WidgetInstallTracker
        fun getWidgetDispatcher(): NoteReadTracker
        fun getFeatureFlags(): FeatureFlags
        fun getWidgetLayoutsManager(): WidgetLayoutsManager
    }
}
