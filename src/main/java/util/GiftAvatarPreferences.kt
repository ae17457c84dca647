package util

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import app.prefs.PrefsHelper.putValue

/**
 * The avatar of the partner who sent a Diamond gift: the sheet stores its CDN URL before it loads
 * the picture.
 */
class GiftAvatarPreferences(private val prefs: SharedPreferences) {
    fun setCookieUrl(url: String?) = prefs.putValue("preferences.GIFT_AVATAR_URL", url)
}

fun Fragment.prefs(): GiftAvatarPreferences =
    GiftAvatarPreferences(requireContext().getSharedPreferences("DEFAULT", Context.MODE_PRIVATE))
