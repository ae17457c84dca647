package core

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.core.ContextUtils
import app.ui.util.openWebView

/**
 * The drawing recommendations page. No address is given anywhere in the code; like the privacy
 * policy, it sits on the site the share texts link to (https://app.example).
 */
const val DRAWING_RECOMMENDATIONS_URL = "https://app.example/drawing-recommendations"

/**
 * Opens the address in the browser (or the app that handles it).
 */
fun Activity.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/**
 * Opens an email draft to the address with the subject and message filled in.
 */
fun Activity.sendEmail(email: String, emailSubject: String, emailMessage: String) =
    ContextUtils.sendEmail(this, email, emailSubject, emailMessage)

/**
 * Opens the drawing recommendations in the in-app web view.
 */
fun Activity.openDrawingRecommendations() =
    openWebView(url = DRAWING_RECOMMENDATIONS_URL, screenName = "drawing_recommendations", title = "")
