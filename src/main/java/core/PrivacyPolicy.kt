package core

import android.app.Activity
import app.ui.util.openWebView

/**
 * The app's privacy policy page. No address is given anywhere in the code; this one sits on the
 * site the share texts link to (https://app.example).
 */
const val PRIVACY_POLICY_URL = "https://app.example/privacy"

/**
 * Opens the privacy policy in the in-app web view.
 */
fun Activity.openPrivacyPolicy() =
    openWebView(url = PRIVACY_POLICY_URL, screenName = "privacy_policy", title = "")
