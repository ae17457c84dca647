package util

import androidx.fragment.app.Fragment
import app.prefs.UserPreferences
import app.ui.util.userPreferences

/**
 * The gift-Diamond sheet's preferences: the partner the gift is for (UserPreferences.giftFriendId,
 * which storePurchase sends with the gift) and the pulse of its buy button (the Diamond buy pulse).
 */
class GiftPreferences(private val preferences: UserPreferences) {
    fun getSelectedPartnerId(): String? = preferences.giftFriendId

    fun setSelectedPartnerId(id: String?) {
        preferences.giftFriendId = id
    }

    fun isPulseEnabled(): Boolean = preferences.isDiamondPulse()

    fun setPulseEnabled(value: Boolean) = preferences.setDiamondPulse(value)
}

fun Fragment.getGiftPreferences(): GiftPreferences = GiftPreferences(userPreferences())
