package usecase

import app.model.ImageType
import home.SendItOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import me.valnerix.noteit.R

/** The app the playback screen's send button offers: TikTok. */
class TiktokShareUseCases {
    fun getTiktokShare(): Flow<SendItOption> = flowOf(SendItOption(R.string.share, ImageType.TIKTOK.trackingName))
}
