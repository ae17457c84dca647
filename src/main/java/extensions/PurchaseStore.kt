package extensions

import androidx.fragment.app.Fragment
import util.GiftPreferences
import util.getGiftPreferences

/** The purchase sheets' stored state (the pulse of the Diamond buy buttons). */
fun Fragment.getPurchaseStore(): GiftPreferences = getGiftPreferences()
