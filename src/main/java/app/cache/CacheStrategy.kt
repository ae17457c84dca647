package app.cache

import com.bumptech.glide.load.engine.DiskCacheStrategy

/** The disk caching the app's Glide loads use (the other image loads ask for AUTOMATIC too). */
object CacheStrategy {
    val DEFAULT: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
}
