/*
 * Builds a Glide URL for a non-blank address, adding a Cloud-CDN-Cookie header when the
 * preferences hold a CDN cookie; a blank address gives null.
 */
package app.ui.util

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import app.prefs.UserPreferences

fun UserPreferences.createCdnRequest(url: String) =
    if (url.isNotBlank()) {
        val cookie = getCdnCookie()
        val imageSource = if (cookie != null) {
            val imageRequest = LazyHeaders.Builder().addHeader("Cookie", "Cloud-CDN-Cookie=${cookie}").build()
            GlideUrl(url, imageRequest)
        } else {
            GlideUrl(url)
        }
        imageSource
    } else {
        null
    }
