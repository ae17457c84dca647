package app.ui.util

import com.bumptech.glide.load.model.GlideUrl

/**
 * The Glide model for an image address: a GlideUrl for http(s) addresses, the path itself for a
 * local file.
 */
fun glideUrlOf(url: String): Any =
    if (url.startsWith("http://") || url.startsWith("https://")) GlideUrl(url) else url
