/*
 * Picks and shows one of four bottom sheets in the streak-repair flow, responding both to direct
 * calls and to view-model events. Observers registered in init are bound to lifecycleOwner: they
 * keep hasRepairCount in step with the profile and act on sheet requests from the repair view
 * model. show stores the description, then chooses the repair sheet, the get-repairs sheet or the
 * diamond sheet. The repair sheet waits until the home view model's dismissLiveData has a value,
 * and repairOnResume is the flag the streakData observer consumes. Each sheet instance is created
 * on first use and reused for later shows.
 */
package ui.repair

import androidx.navigation.NavController
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.core.EventObserver
import me.valnerix.noteit.R
import me.valnerix.noteit.domain.model.Drawing
import me.valnerix.noteit.presentation.bottomsheet.DiamondRepairBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.GetRepairsBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.RepairBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.RepairedBottomSheet
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import me.valnerix.noteit.presentation.viewmodel.ProfileViewModel
import me.valnerix.noteit.presentation.viewmodel.RepairViewModel
import app.permissions.ShareDrawingHandler
import uimodel.RepairIntent as SheetRequest
import app.ui.util.showBottomSheetOnce

class RepairSheetController(
    private val fragmentManager: FragmentManager,
    private val lifecycleOwner: LifecycleOwner,
    private val homeViewModel: HomeViewModel,
    private val repairViewModel: RepairViewModel,
    private val profileViewModel: ProfileViewModel,
    private val billingViewModel: BillingViewModel,
    private val shareActionManager: ShareDrawingHandler,
    private val currentScreenTag: String,
    private val navController: NavController
) {
    // Set when the repair sheet has to wait until the home data is loaded.
    private var repairOnResume: Boolean = false
    /**
     * Each sheet is built on first use and then kept, so later shows replace the arguments on the
     * same instance.
     */
    private var repairBottomSheet: RepairBottomSheet? = null
    private var getRepairsBottomSheet: GetRepairsBottomSheet? = null
    private var diamondRepairBottomSheet: DiamondRepairBottomSheet? = null
    private var repairedBottomSheet: RepairedBottomSheet? = null
    /**
     * Holds the last description given to show; every sheet shown after that call receives it as
     * DESCRIPTION_ARG, null included.
     */
    private var description: String? = null

    /**
     * Only the profile observer changes this, so show never picks the repair sheet before the
     * first profile emission.
     */
    private var hasRepairCount: Boolean = false

    init {
        observeViewModels()
        refreshHome()
    }

    /**
     * Navigates forward to the mainScreen destination rather than popping, and is reached through
     * the OPEN_DIAMOND_BOTTOM_SHEET request.
     */
    private fun popBackStack() {
        navController.navigate(R.id.mainScreen)
    }

    /** The rose screen's repair button: show, with no description. */
    fun onRepairPressed() = show()

    fun refresh() {
        refreshHome()
    }

    /**
     * The order decides: repair count first, then an active billing product, then the diamond
     * sheet. For example, with zero repairs and an inactive product, the diamond sheet opens with
     * this description.
     */
    fun show(description: String? = null) {
        this.description = description
        when {
            hasRepairCount -> showRepairOrDefer()

            billingViewModel.currentProductUiState
                .isActive() -> showGetRepairsSheet()

            else -> showDiamondRepairSheet()
        }
    }

    private fun showDiamondRepairSheet() {
        diamondRepairBottomSheet = diamondRepairBottomSheet ?: DiamondRepairBottomSheet()
        diamondRepairBottomSheet?.apply {
            val args = Bundle().apply {
                putString("DESCRIPTION_ARG", description)
            }
            arguments = args
        }
        showBottomSheetOnce(fragmentManager, diamondRepairBottomSheet, "DiamondRepairBottomSheet")
    }

    private fun showGetRepairsSheet() {
        getRepairsBottomSheet = getRepairsBottomSheet ?: GetRepairsBottomSheet()
        getRepairsBottomSheet?.apply {
            val args = Bundle().apply {
                putString("DESCRIPTION_ARG", description)
            }
            arguments = args
        }
        showBottomSheetOnce(fragmentManager, getRepairsBottomSheet, "GetRepairsBottomSheet")
    }

    private fun showRepairSheet() {
        repairViewModel.setCurrentScreen(currentScreenTag)
        repairBottomSheet = repairBottomSheet ?: RepairBottomSheet()
        repairBottomSheet?.apply {
            val args = Bundle().apply {
                putString("DESCRIPTION_ARG", description)
            }
            arguments = args
        }
        showBottomSheetOnce(fragmentManager, repairBottomSheet, "RepairBottomSheet")
    }

    private fun showRepairedSheet() {
        repairedBottomSheet = repairedBottomSheet ?: RepairedBottomSheet()
        showBottomSheetOnce(fragmentManager, repairedBottomSheet, "RepairedBottomSheet")
        // The listener is attached after the show call. On a selection, first() throws if notes is
        // empty, and the cast throws unless that note is a Drawing.
        repairedBottomSheet?.apply {
            setOnSelectListener { model ->
                shareActionManager.shareDrawing(model.notes.first() as Drawing, null, id = model.id)
            }
        }
    }

    /**
     * Without a dismissLiveData value the sheet is deferred: the flag is set, a load starts, and
     * the streakData observer shows the sheet when its event arrives.
     */
    private fun showRepairOrDefer() {
        if (homeViewModel.dismissLiveData.value != null) {
            showRepairSheet()
            return
        }
        repairOnResume = true
        homeViewModel.loadPushContacts()
    }

    private fun refreshHome() {
        homeViewModel.loadPushContacts()
    }

    private fun observeViewModels() {
        homeViewModel.streakData.observe(
            lifecycleOwner,
            EventObserver {
                // Events with no pending deferral are ignored, and clearing the flag afterward
                // means one deferral opens only one sheet.
                if (!repairOnResume) return@EventObserver
                showRepairSheet()
                repairOnResume = false
            }
        )

        profileViewModel.profileLiveData.observe(
            lifecycleOwner,
        ) { profile ->
            val repairs = profile?.entitlements?.streakRepairs ?: 0
            hasRepairCount = repairs > 0
        }

        repairViewModel.sheetRequests.observe(
            lifecycleOwner,
            EventObserver { request ->
                when (request) {
                    SheetRequest.STREAK_REPAIRED_MODAL -> showRepairedSheet()
                    SheetRequest.OPEN_DIAMOND_BOTTOM_SHEET -> popBackStack()
                    // The rose sheet's repair button.
                    SheetRequest.SHOW_MODAL -> show()
                    else -> {}
                }
            }
        )
    }

    companion object {
    }
}
