/*
 * Shows a bottom sheet for a given benefit, picking a free-unlock sheet or a generic one from the
 * benefit type and a user preference. Each sheet is created on first use and then reused. Before
 * each show, its arguments are replaced with a bundle that holds the benefit under
 * diamond_benefit, and showBottomSheetOnce gets the sheet tagged with the benefit string. Any
 * exception while preparing or showing a sheet is swallowed, so a failed show does nothing.
 */
package app.ui.util

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentManager
import app.prefs.UserPreferences
import me.valnerix.noteit.presentation.bottomsheet.DiamondFreeUnlockBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.DiamondGenericBottomSheet

class DiamondModalManager(
    private val fragmentManager: FragmentManager,
    private val simplePreferences: UserPreferences,
) {

    private var diamondGenericSheet: DiamondGenericBottomSheet? = null
    private var diamondFreeUnlockSheet: DiamondFreeUnlockBottomSheet? = null

    private fun showGenericSheet(bottomSheetBenefit: String) {
        try {
            if (diamondGenericSheet == null) {
                diamondGenericSheet = DiamondGenericBottomSheet()
            }
            val bundle = Bundle().apply {
                putString("diamond_benefit", bottomSheetBenefit)
            }

            diamondGenericSheet?.arguments = bundle

            showBottomSheetOnce(
                fm = fragmentManager,
                displayingFragment = diamondGenericSheet,
                tag = bottomSheetBenefit
            )
        } catch (e: Exception) {
        }
    }

    private fun showFreeUnlockSheet(bottomSheetBenefit: String) {
        try {
            if (diamondFreeUnlockSheet == null) {
                diamondFreeUnlockSheet = DiamondFreeUnlockBottomSheet()
            }
            val bundle = Bundle().apply {
                putString("diamond_benefit", bottomSheetBenefit)
            }

            diamondFreeUnlockSheet?.arguments = bundle

            showBottomSheetOnce(
                fm = fragmentManager,
                displayingFragment = diamondFreeUnlockSheet,
                tag = bottomSheetBenefit
            )
        } catch (e: Exception) {
        }
    }

    fun showDiamondModal(type: String) {
        val freeCondition = type in freeBenefits
        Log.d("DIAMOND_MODAL_MANAGER", "if logic: preferences: ${!simplePreferences.isUnlockedFeaturesAddingFriends}, tag: $freeCondition")
        // The free sheet needs both a listed type and isUnlockedFeaturesAddingFriends set to
        // false. For example, filters with the flag false gets the free sheet, while filters with
        // the flag true, or any unlisted type, gets the generic one.
        if (
            !simplePreferences.isUnlockedFeaturesAddingFriends &&
            freeCondition
        ) {
            showFreeUnlockSheet(type)
        } else {
            showGenericSheet(type)
        }
    }

    companion object {
        /**
         * These are the benefit types eligible for the free-unlock sheet. The match is exact and
         * case-sensitive.
         */
        private val freeBenefits = listOf("ads_free", "uploadGallery", "filters", "fonts", "stickers")
    }
}
