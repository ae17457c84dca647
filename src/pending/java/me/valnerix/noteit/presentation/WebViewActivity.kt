/*
 * Shows the page named by the URL extra in a WebView that reports a desktop-style user agent. The
 * toolbar takes its title from the TITLE extra, and its start button acts like Back. Back first
 * steps through the WebView's history. Each resume logs a Firebase screen view when a TAG extra is
 * present.
 */
package me.valnerix.noteit.presentation

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import app.databinding.ActivityWebViewBinding
import me.valnerix.noteit.presentation.component.NoteItToolbar

class WebViewActivity : AppCompatActivity() {

    /**
     * View binding instance of the web view activity
     */
    private lateinit var binding: ActivityWebViewBinding

    /**
     * With desktopMode, the first parenthesised part of the user agent is replaced, so
     * "Mozilla/5.0 (Linux; Android 13) AppleWebKit" becomes "Mozilla/5.0 (X11; Linux x86_64)
     * AppleWebKit". If "(" is missing, substring throws; the exception is caught and the original
     * agent is kept. Without desktopMode, the agent is set to null, which restores the WebView
     * default.
     */
    private fun configureWebView(view: WebView, desktopMode: Boolean) {
        var newUserAgent: String? = view.settings.userAgentString
        if (desktopMode) {
            try {
                val oldUserAgent = view.settings.userAgentString
                val userAgentToReplace =
                    oldUserAgent.substring(oldUserAgent.indexOf("("), oldUserAgent.indexOf(")") + 1)
                val newUserAgentEndPart = "(X11; Linux x86_64)"
                newUserAgent = view.settings.userAgentString.replace(userAgentToReplace, newUserAgentEndPart)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            newUserAgent = null
        }
        // Starts at 100% scale with a wide viewport and pinch zoom, but no on-screen zoom buttons.
        view.setInitialScale(100)
        view.settings.userAgentString = newUserAgent
        view.settings.setSupportZoom(true)
        view.settings.displayZoomControls = false
        view.settings.builtInZoomControls = true
        view.settings.useWideViewPort = true
        view.reload()
    }

    override fun onBackPressed() {
        // Leaves the activity only when the page has no history left.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar: NoteItToolbar = binding.toolbar
        toolbar.setStartButton { onBackPressed() }
        // With no URL extra, nothing is loaded at the end of onCreate.
        val url = intent?.getStringExtra(WebViewActivity.URL)
        intent?.getStringExtra(WebViewActivity.TITLE)?.let {
            binding.toolbar.setTitle(it)
        }

        /**
         * Init web view
         */
        binding.webview.webViewClient = WebViewClient()
        binding.webview.settings.javaScriptEnabled = true
        // The user agent is always switched before loadUrl, so the first request already uses the
        // desktop agent.
        configureWebView(binding.webview, true)
        url?.let { currentUrl -> binding.webview.loadUrl(currentUrl) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. The TAG value is sent as both the screen name and the screen
        // class; no event is logged when the extra is missing.
        intent?.getStringExtra(WebViewActivity.TAG)?.let {
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param(FirebaseAnalytics.Param.SCREEN_NAME, it)
                param(FirebaseAnalytics.Param.SCREEN_CLASS, it)
            }
        }
    }

    /**
     * Keys under which callers put the extras this activity reads.
     */
    companion object {
        const val URL = "URL"
        const val TITLE = "TITLE"
        const val TAG: String = "TAG"
    }
}
