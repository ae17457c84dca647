/*
 * Shows a web page whose URL and optional title come from intent extras, with JavaScript on and a
 * desktop user agent. The on-screen back button and system back share one dispatcher callback.
 * That callback steps back through the WebView history and finishes the activity only when no
 * history is left. Each time the screen resumes, it logs a Firebase screen view if a TAG extra was
 * supplied. At startup the root layout's bottom margin is set to the system navigation bar height.
 */
package me.valnerix.noteit.presentation.activity

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.databinding.WebPageBinding
import app.ui.util.attachBounceAnimationToGroups
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import me.valnerix.noteit.R

class WebViewActivity : AppCompatActivity() {
    private lateinit var binding: WebPageBinding

    companion object {
        const val URL = "URL"
        const val TITLE = "TITLE"
        const val TAG = "TAG"
    }

    private fun compensateActionBarSize() {
        // Adds the navigation bar height as bottom margin of the content
        var resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            val bottomNavigationBarHeight = resources.getDimensionPixelSize(resourceId)
            // Only FrameLayout or ConstraintLayout params are adjusted. Assigning them back to the
            // view makes the new margin take effect.
            binding.rootLayout.layoutParams?.let { layoutParams ->
                ((layoutParams as? FrameLayout.LayoutParams)
                    ?: (layoutParams as? ConstraintLayout.LayoutParams))?.apply {
                    bottomMargin = bottomNavigationBarHeight
                    apply {
                        binding.rootLayout.layoutParams = this
                    }
                }
            }
        }
    }

    /**
     * With desktop true, the first parenthesised platform part of the user agent is swapped out.
     * For example, "Mozilla/5.0 (Linux; Android 13) AppleWebKit/..." becomes "Mozilla/5.0 (X11;
     * Linux x86_64) AppleWebKit/...". If the agent has no "(", substring gets -1 and throws, and
     * the catch leaves the agent unchanged. With desktop false, a null agent restores the WebView
     * default.
     */
    private fun setDesktopMode(webView: WebView, desktop: Boolean) {
        var newUserAgent: String? = webView.settings.userAgentString
        if (desktop) {
            try {
                val oldUserAgent: String = webView.settings.userAgentString
                // Replaces the platform part of the user agent with a desktop one
                val platform = webView.settings.userAgentString.substring(
                    oldUserAgent.indexOf("("),
                    oldUserAgent.indexOf(")") + 1
                )
                newUserAgent = webView.settings.userAgentString.replace(platform, "(X11; Linux x86_64)")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            newUserAgent = null
        }
        webView.setInitialScale(100)
        val webSettings: WebSettings = webView.settings
        webSettings.userAgentString = newUserAgent
        webSettings.setSupportZoom(true)
        webSettings.displayZoomControls = false
        webSettings.builtInZoomControls = true
        webSettings.useWideViewPort = true
        // Reloads so any page already shown is fetched again with the new agent. onCreate calls
        // this before loadUrl.
        webView.reload()
    }

    /**
     * With the default isLightStatusBar true, isAppearanceLightStatusBars is set to false, so the
     * status-bar icons are drawn light.
     */
    fun setStatusBarColorRes(
        color: Int,
        isLightStatusBar: Boolean = true
    ) {
        window.apply {
            statusBarColor = ContextCompat.getColor(applicationContext, color)
            WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars =
                !isLightStatusBar
        }
    }

    private fun setupOnBackPressed() {
        onBackPressedDispatcher.addCallback(this) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColorRes(R.color.white)
        setupOnBackPressed()
        compensateActionBarSize()
        binding.backButton.attachBounceAnimationToGroups(emptyArray(), 0.08f)
        // Going through the dispatcher gives the on-screen button the same history-first behaviour
        // as system back.
        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        val url = intent?.getStringExtra(URL)
        val title = intent?.getStringExtra(TITLE)
        if (title != null) {
            binding.title.text = title
        }

        // A plain WebViewClient keeps link navigation inside this WebView.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.javaScriptEnabled = true
        // Here you enable the desktop mode
        setDesktopMode(binding.webView, true)

        if (url != null) {
            binding.webView.loadUrl(url)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the background, so one visit can log
        // several screen views. The tag is used as both the screen name and the screen class.
        val tag = intent?.getStringExtra(TAG)
        if (tag != null) {
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param(FirebaseAnalytics.Param.SCREEN_NAME, tag)
                param(FirebaseAnalytics.Param.SCREEN_CLASS, tag)
            }
        }
    }


}
