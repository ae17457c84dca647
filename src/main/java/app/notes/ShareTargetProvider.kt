/*
 * Builds the list of share destinations and delivers it as one ViewState through the flow made by
 * createTimeoutFlow().build. Three fixed package names are checked for installation, and each
 * installed one becomes a ShareItem with its icons, a SharePack action naming that package and a
 * raw tag. An SMS entry and a localized "others" entry are then appended whatever is installed.
 * The emitted list therefore always holds at least two items and always ends with those two, in
 * that order.
 */
package app.notes

import android.content.Context
import app.base2.BaseErrorHandler
import app.core.emitValue
import app.core.isPackageInstalled
import app.model.ImageType
import app.model.ShareAction
import app.model.ShareItem
import app.comments.model.ViewState
import me.valnerix.noteit.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class ShareTargetProvider(private val context: Context) : BaseErrorHandler() {
    /** The strings of the entries come from the app's resources. */
    private val resourceProvider: Context get() = context

    fun getShareTargets(): Flow<ViewState> = createTimeoutFlow().build {
        // Filtering before mapping keeps the fixed order of the three apps. If only WhatsApp is
        // installed, the result is WhatsApp, SMS, others.
        val availableLabels = listOf(
            "com.instagram.android",
            "com.snapchat.android",
            "com.whatsapp"
        ).filter { packageName ->
            context.isPackageInstalled(packageName)
        }.mapNotNull { label ->
            when (label) {
                "com.instagram.android" -> ShareItem(
                    label = "Instagram",
                    imageVector = R.drawable.ic_instagram,
                    imageVectorPressed = R.drawable.instagram_pressed,
                    action = ShareAction.SharePack("com.instagram.android"),
                    valueRaw = "instagram_pressed"
                )

                "com.snapchat.android" -> ShareItem(
                    label = "Snapchat",
                    imageVector = R.drawable.ic_snapchat,
                    imageVectorPressed = R.drawable.snapchat_pressed,
                    action = ShareAction.SharePack("com.snapchat.android"),
                    valueRaw = "snapchat_pressed"
                )

                "com.whatsapp" -> ShareItem(
                    label = "Whatsapp",
                    imageVector = R.drawable.ic_whatsapp,
                    imageVectorPressed = R.drawable.whatsapp_pressed,
                    action = ShareAction.SharePack("com.whatsapp"),
                    valueRaw = "whatsapp_pressed"
                )

                else -> {
                    // This branch is never reached, because the labels come from the same fixed
                    // list. It exists because a when over a String needs an else branch, and
                    // mapNotNull drops the null.
                    null
                }
            }
        }.toMutableList().apply {
            // The SMS entry uses the generic share action. Its tag comes from
            // ImageType.MESSENGER.analyticsTag rather than from a literal.
            add(
                ShareItem(
                    label = "SMS",
                    imageVector = R.drawable.ic_sms,
                    imageVectorPressed = R.drawable.sms_pressed,
                    action = ShareAction.ShareGeneric,
                    valueRaw = ImageType.MESSENGER.analyticsTag
                )
            )
            // Only this label is read from string resources, so it follows the device locale. The
            // other labels are fixed text.
            add(
                ShareItem(
                    label = resourceProvider.getString(R.string.others),
                    imageVector = R.drawable.ic_others,
                    imageVectorPressed = R.drawable.others_pressed,
                    action = ShareAction.ShareLink,
                    valueRaw = "others_pressed"
                )
            )
        }
        // The finished mutable list is passed to emitValue inside the builder as the flow's only
        // value.
        emitValue(availableLabels)
    }
}
