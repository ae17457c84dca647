/*
 * Activity extension helpers that show a message as a dialog or snackbar, measure the window area
 * left after system bars, load an adaptive banner ad, open the notification settings screen, build
 * a corner mask bitmap, share a file through the TikTok open SDK, open a web page screen and ask
 * to confirm logout. The corner mask reads availableWidth and availableHeight. The two share
 * functions take the same steps: check that a package is installed, turn the file into a
 * FileProvider content URI, grant read access, then put the URI string in a share request. No
 * state is kept between calls.
 */
package app.ui.util

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentContainerView
import app.comments.model.Message
import app.comments.model.Signal
import app.core.ContextUtils
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory
import com.bytedance.sdk.open.tiktok.base.ImageObject
import com.bytedance.sdk.open.tiktok.base.MediaContent
import com.bytedance.sdk.open.tiktok.base.VideoObject
import com.bytedance.sdk.open.tiktok.share.Share
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.snackbar.Snackbar
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.SplashActivity
import me.valnerix.noteit.presentation.activity.WebViewActivity
import java.io.File

/**
 * Dispatches on the message kind. onDismiss tells the caller the message is gone: it runs when the
 * dialog closes, when the snackbar is dismissed, or at once for None.
 */
fun Activity.showUiComponent(
    uiComponent: Message,
    onDismiss: () -> Unit,
    navController: androidx.navigation.NavController?
) {
    when (uiComponent) {
        is Message.Dialog2 -> {
            // A null title falls back to the generic error title. The message is used as given.
            val title = uiComponent.title ?: this.getString(R.string.error_generic_title)
            val message = uiComponent.message
            // Resources.getSystem() resolves the platform OK label in the system's configuration,
            // not the activity's.
            val buttonText = Resources.getSystem().getString(android.R.string.ok)
            val builder = AlertDialog.Builder(this).apply {
                setTitle(title)
                setMessage(message)
                setCancelable(true)
                buttonText?.let {
                    setPositiveButton(buttonText) { dialogInterface, _ ->
                        when (uiComponent.action) {
                            Signal.Start -> {
                                finish()
                                val intent = Intent(this@showUiComponent, SplashActivity::class.java)
                                startActivity(intent)
                            }
                            Signal.Stop -> {
                                navController?.navigate(R.id.mainFragment)
                            }
                            else -> {}
                        }
                        // Dismissing here fires the dismiss listener below, so onDismiss runs
                        // after the button's action.
                        dialogInterface.dismiss()
                    }
                }
                // The dialog is cancelable, and back or an outside touch also ends in dismissal,
                // so onDismiss covers every way the dialog closes.
                setOnDismissListener {
                    onDismiss()
                }
            }
            builder.show()
        }
        is Message.SnackBar -> {
            // If the layout has no nav host container, no snackbar is shown and onDismiss is never
            // called.
            findViewById<FragmentContainerView>(R.id.nav_host_fragment_content)?.let {
                ContextUtils.showSnackbar(this, it, uiComponent.text, Snackbar.LENGTH_SHORT)
                    .addCallback(object : Snackbar.Callback() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            onDismiss()
                            super.onDismissed(transientBottomBar, event)
                        }
                    })
            }
        }
        is Message.None -> {
            // There is nothing to show, so the caller is released straight away.
            onDismiss()
        }
    }
}

/**
 * On API 30 and up, this is the window bounds minus the top and bottom system bar insets, counted
 * even while the bars are hidden: 2400 px tall with bars of 100 and 48 px gives 2252. Older
 * versions return the default display's heightPixels with no insets subtracted.
 */
val Activity.availableHeight: Float
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val wmet = windowManager.currentWindowMetrics
        val insets = wmet.windowInsets.getInsetsIgnoringVisibility(
            WindowInsets.Type.systemBars()
        )

        (wmet.bounds.height() - insets.top - insets.bottom).toFloat()
    } else {
        val displayMetrics = DisplayMetrics()
        this.windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.heightPixels.toFloat()
    }

/**
 * Same approach across the width, subtracting the left and right system bar insets: a 1080 px
 * window with no side bars stays 1080.
 */
val Activity.availableWidth: Float
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val wmet = windowManager.currentWindowMetrics
        val insets = wmet.windowInsets.getInsetsIgnoringVisibility(
            WindowInsets.Type.systemBars()
        )

        (wmet.bounds.width() - insets.left - insets.right).toFloat()
    } else {
        val displayMetrics = DisplayMetrics()
        this.windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.widthPixels.toFloat()
    }

/**
 * The childCount check makes repeated calls do nothing once any view, such as the AdView added
 * below, is in the container.
 */
fun Activity.loadBannerAd(container: ViewGroup) {
    // already presented
    if (container.childCount != 0) return

    val adView = AdView(this)
    container.addView(adView)
    adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"

    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    val display = windowManager?.defaultDisplay
    val outMetrics = DisplayMetrics()
    display?.getMetrics(outMetrics)

    val density = outMetrics.density

    val adViewWidthPx = container.width.toFloat()
    // The width in dp comes from the container's pixel width, or from the display width when the
    // container has not been measured yet. For example, 1080 px at density 2.75 gives about 392.7,
    // which is truncated to 392 for the adaptive size.
    val adViewWidthDp = (if (adViewWidthPx == 0f) outMetrics.widthPixels.toFloat() else adViewWidthPx)
        .div(density)

    val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adViewWidthDp.toInt())
    // Set the adaptive ad size on the ad view.
    adView.adSize = adSize

    // Start loading the ad in the background.
    adView.loadAd(AdRequest.Builder().build())
}

/**
 * The app's package is sent under Settings.EXTRA_APP_PACKAGE and also under the app_package and
 * app_uid keys. FLAG_ACTIVITY_NEW_TASK lets the settings screen start as its own task.
 */
fun Activity.openNotificationSettings() {
    val intent = Intent()
    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.putExtra("app_package", this.packageName)
    intent.putExtra("app_uid", applicationInfo?.uid)
    intent.putExtra(Settings.EXTRA_APP_PACKAGE, this.packageName)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    this.startActivity(intent)
}

/**
 * Produces a bitmap the size of the available window area. It stays opaque black only in the two
 * rounded top corners, everything else is cleared to transparent, and the result replaces the
 * image view's content.
 */
fun Activity.applyBottomCornerMask(imageView: ImageView) {
    val paint = Paint()
    // CLEAR mode makes every pixel the path covers fully transparent instead of painting it.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    val screenWidth = availableWidth
    val screenHeight = availableHeight
    // The float sizes truncate to whole pixels. A zero width or height makes createBitmap throw.
    val bitmap = Bitmap.createBitmap(screenWidth.toInt(), screenHeight.toInt(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.BLACK) // Background

    // The path runs along the bottom edge and up the right side to (width, 40). It then arcs with
    // a 40 px radius to (width - 40, 0), crosses the top to (40, 0), arcs to (0, 40) and closes
    // down the left side. With forceMoveTo false, each arcTo draws a straight line to its arc's
    // start, and on a 1080 px wide bitmap the top-right arc spans x 1000 to 1080.
    val path = Path()
    path.moveTo(0f, screenHeight)
    path.lineTo(screenWidth, screenHeight)
    path.arcTo(screenWidth - 80, 0f, screenWidth, 80f, 0f, -90f, false) // Top-right
    path.arcTo(0f, 0f, 80f, 80f, -90f, -90f, false) // Top-left
    path.close()
    canvas.drawPath(path, paint)

    imageView.setImageBitmap(bitmap)
}

/**
 * Shares the file as an image. If the hard-coded package is missing, it opens that package's Play
 * Store page and stops. Otherwise it builds a content URI, grants read access to two package names
 * and sends the URI in an ImageObject with the noteit hashtag.
 */
fun Activity.shareFileToTikTok(file: File) {
    if (!ContextUtils.isPackageInstalled(this, "com.zhiliaoapp.musically")) {
        ContextUtils.openPlayStoreForPackage(this, "com.zhiliaoapp.musically")
        return
    }
    val authority = "com.example.app.fileprovider"
    // getUriForFile needs a FileProvider declared with this authority whose paths cover the file,
    // and throws IllegalArgumentException otherwise.
    val uri: Uri = FileProvider.getUriForFile(this, authority, File(file.path))
    // Without these grants, the named packages cannot open the content URI.
    grantUriPermission("com.zhiliaoapp.musically", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    grantUriPermission("com.ss.android.ugc.trill", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

    val shareInstanceTikTok = TikTokOpenApiFactory.create(this)
    val request = Share.Request()
    request.mHashTagList = arrayListOf("noteit")
    val content = MediaContent()

    val fileUris = ImageObject()

    // Add the file URI to the list
    val uris = ArrayList<String>()
    uris.add(uri.toString())
    fileUris.mImagePaths = uris

    // Pass the new uri to the content
    content.mMediaObject = fileUris

    request.mMediaContent = content

    shareInstanceTikTok.share(request)
}

/**
 * Takes the same steps as shareFileToTikTok but wraps the URI in a VideoObject, so the file is
 * shared as a video.
 */
fun Activity.shareFileToDefault(file: File) {
    if (!ContextUtils.isPackageInstalled(this, "com.zhiliaoapp.musically")) {
        ContextUtils.openPlayStoreForPackage(this, "com.zhiliaoapp.musically")
        return
    }
    val authority = "com.example.app.fileprovider"
    val uri: Uri = FileProvider.getUriForFile(this, authority, File(file.path))

    grantUriPermission("com.zhiliaoapp.musically", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    grantUriPermission("com.ss.android.ugc.trill", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

    val shareInstanceTikTok = TikTokOpenApiFactory.create(this)
    val request = Share.Request()
    request.mHashTagList = arrayListOf("noteit")
    val content = MediaContent()

    val fileUris = VideoObject()

    // Add the file URI to the list
    val uris = ArrayList<String>()
    uris.add(uri.toString())
    fileUris.mVideoPaths = uris

    // Pass the new uri to the content
    content.mMediaObject = fileUris
    request.mMediaContent = content
    shareInstanceTikTok.share(request)
}

/**
 * Opens url in WebViewActivity under the given title; screenName is logged as the screen view.
 */
fun Activity.openWebView(url: String, screenName: String, title: String) {
    val intent = Intent(this, WebViewActivity::class.java).apply {
        putExtra(WebViewActivity.URL, url)
        putExtra(WebViewActivity.TITLE, title)
        putExtra(WebViewActivity.TAG, screenName)
    }
    startActivity(intent)
}

/** Asks to confirm logging out: OK calls onLogoutConfirmed, Cancel calls onLogoutCanceled. */
fun Activity.showLogoutDialog(onLogoutConfirmed: () -> Unit, onLogoutCanceled: () -> Unit) {
    // The dialog stays cancelable, so back or an outside touch closes it without calling either
    // callback.
    AlertDialog.Builder(this)
        .setTitle(R.string.logout_dialog_title)
        .setMessage(R.string.logout_dialog_message)
        .setPositiveButton(android.R.string.ok) { _, _ -> onLogoutConfirmed() }
        .setNegativeButton(android.R.string.cancel) { _, _ -> onLogoutCanceled() }
        .show()
}
