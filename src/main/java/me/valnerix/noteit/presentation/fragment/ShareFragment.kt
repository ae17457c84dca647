/*
 * A fragment on the fragment_video_share layout that carries two injected services, the analytics
 * tag it reports under, and a permission list kept outside any instance.
 */
package me.valnerix.noteit.presentation.fragment

import android.Manifest
import androidx.databinding.ViewDataBinding
import app.prefs.FeatureFlags
import app.video.VideoSpeedManager
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.base.BaseSupportFragment
import javax.inject.Inject

/**
 * The share screen's permission set and injected members, as ShareDrawingHandler and the
 * injectors read them.
 */
class ShareFragment : BaseSupportFragment<ViewDataBinding>(R.layout.fragment_video_share) {

    @Inject
    lateinit var videoSpeedManager: VideoSpeedManager

    @Inject
    lateinit var featureFlags: FeatureFlags

    override val screenAnalyticsTag: String = "share_screen"

    companion object {
        /**
         * One entry, write access to external storage; the companion lets callers read it without
         * a fragment instance.
         */
        val REQUIRED_PERMISSIONS = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }
}
