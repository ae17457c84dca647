package app.ui.util

import imaging.ImageSource
import imaging.Request
import app.prefs.UserPreferences

/**
 * Returns null for a blank url; the cookie header is added only when a cookie is stored.
 */
fun UserPreferences.createCdnRequest(url: String) =
    if (url.isNotBlank()) {
        val cookie = getCdnCookie()
        val imageSource = if (cookie != null) {
            val imageRequest = Request.Builder().addHeader("Cookie", "Cloud-CDN-Cookie=${cookie}").build()
            ImageSource(url, imageRequest)
        } else {
            ImageSource(url)
        }
        imageSource
    } else {
        null
    }
