/*
 * Shows the rose and streak for the selected partner as a dialog fragment. It draws its state from
 * four view models scoped to the host activity. When the view is created it loads data and then
 * observes three LiveData streams that restyle the sheet: the broken streak, the rose state and
 * the profile. Button taps record an analytics event and then open the repair modal, the grow
 * dialog or the share action, each of which closes the sheet. The back handler and startNewNote
 * share navOnBackPressed, the home section that is passed to homeViewModel when the sheet is left.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.app.Activity
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.show
import app.ui.util.hide
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RoseBottomSheetBinding
import entity.RoseKind
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.component.NoteItButton
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import me.valnerix.noteit.presentation.viewmodel.ProfileViewModel
import me.valnerix.noteit.presentation.viewmodel.RepairViewModel
import me.valnerix.noteit.presentation.viewmodel.RoseSharedViewModel
import app.model.Streak
import model.RoseState
import app.home.HomeSection
import tracking.RoseAnalytics
import ui.HomeAction
import ui.ProfileState
import uimodel.RepairIntent as RepairAction
import util.currentUserKey

@AndroidEntryPoint
class RoseBottomSheet() : Hilt_RoseBottomSheet<RoseBottomSheetBinding>(
    R.layout.fragment_rose_bottom_sheet
)
{
    /**
     * Each view model takes its owner, extras and factory from the activity, so it is the same
     * instance that other screens of that activity hold, and its state outlives this sheet.
     */
    private val roseSharedViewModel: RoseSharedViewModel by viewModels(
        ownerProducer = { requireActivity() },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )
    private val profileViewModel: ProfileViewModel by viewModels(
        ownerProducer = { requireActivity() },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )
    private val homeViewModel: HomeViewModel by viewModels(
        ownerProducer = { requireActivity() },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )
    private val repairViewModel: RepairViewModel by viewModels(
        ownerProducer = { requireActivity() },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )
    private lateinit var analytics: RoseAnalytics
    /**
     * Section sent to homeViewModel.setNavigation on back press; it starts as INBOX and becomes
     * CANVAS once startNewNote runs.
     */
    var navOnBackPressed: HomeSection = HomeSection.INBOX
        private set

    /**
     * Resolved on first use rather than at construction, when findNavController could not yet find
     * the fragment's controller; later reads reuse that first controller.
     */
    val navController: NavController by lazy {
        findNavController()
    }

    companion object


    /**
     * Raises btnNext above the navigation bar. With density 2.75, the 30dp becomes 82 px, and a 63
     * px bar gives 145 px, added on top of whatever margin the layout already set.
     */
    private fun applyBottomMargin() {
        // Dobijamo safe bottom inset
        val safeBottom = getSafeBottomInset(requireContext())
        // 30dp u pixelima
        val extraMargin30 = (30 * Resources.getSystem().displayMetrics.density).toInt()
        // Ukupan margin
        val totalBottomMargin = safeBottom + extraMargin30

        val layoutParams = binding.btnNext.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin += totalBottomMargin
        binding.btnNext.layoutParams = layoutParams
    }

    /**
     * On API 30 and up it returns the navigation bar's bottom inset; below that it returns 0, so
     * older devices get only the 30dp gap.
     */
    fun getSafeBottomInset(context: Context): Int {

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getNavigationBarHeight(requireActivity())
        } else {
            0
        }
    }

    /**
     * Reads the current window metrics, which need API 30, so it is only called behind the version
     * check. A bar placed at a side edge adds nothing to the bottom value.
     */
    private fun getNavigationBarHeight(activity: Activity): Int {
        val wm = activity.windowManager
        val metrics = wm.currentWindowMetrics
        val insets = metrics.windowInsets.getInsets(WindowInsets.Type.navigationBars())
        return insets.bottom
    }

    /**
     * analytics must be set before initListeners, because every click handler uses the lateinit
     * field. Observers attached after getData still get the latest values, since LiveData replays
     * the current value to a new observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initVars()
        getData()
        applyBottomMargin()
        initObservers()
        initListeners()
        initOnBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A transparent window lets the layout's own sheet background and shape show. The safe
        // call skips this when the fragment has no dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Loads roses only when the profile already holds a partner whose firebaseId equals the
     * selected friend id and that partner has a partnerType. If the profile is not loaded yet,
     * nothing is requested here. A null streakCount is passed on as is.
     */
    private fun getData() {
        homeViewModel.loadNotes()
        homeViewModel.loadPushContacts()
        profileViewModel.profileData.value?.partnerData?.partners?.find { it.firebaseId == homeViewModel.getSelectedFriendId() }
            ?.let { partner -> partner.partnerType?.let { roseSharedViewModel.loadRoses(partner.scorestreakData?.streakCount, it) } }
    }

    private fun initOnBackPressed() {
        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed. It
        // stores the chosen section before popping, or before opening the canvas when there is no
        // current back stack entry.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val currentDestinationId = navController.currentBackStackEntry?.destination?.id
                homeViewModel.setNavigation(navOnBackPressed)
                if (currentDestinationId != null) {
                    navController.popBackStack()
                } else {
                    navController.navigate(R.id.canvasFragment)
                }
            }
        }

        (activity as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun initVars() {
        // Gets a null mixPanel when the host is not MainActivity. A sheet open is recorded once
        // per view creation.
        analytics = RoseAnalytics((activity as? MainActivity)?.mixPanel).also {
            it.trackSheetOpened()
        }
    }

    private fun initObservers() {
        homeViewModel.dismissLiveData.observe(viewLifecycleOwner) {
            updateRepairButton(it)
        }
        roseSharedViewModel.roseState.observe(viewLifecycleOwner) {
            updateRoseState(it)
        }
        profileViewModel.profileState.observe(viewLifecycleOwner) {
            updateItemSummary(it)
        }
    }

    /**
     * For a title "Walk" and a member name "Sam", the summary is "Walk x Sam" (10 characters), so
     * one line is used; a summary of 29 characters or more is allowed two lines.
     */
    private fun updateItemSummary(itemSummary: ProfileState) {
        val item = itemSummary.item.title
        // firstOrNull gives null if no member matches the current user key.
        // A null member list gives a null name and an empty summary.
        val avatar = itemSummary.members?.items?.firstOrNull { it.id == currentUserKey().key }
        val name = avatar?.name
        val combined: String
        if (!name.isNullOrEmpty()) {
            combined = "${item.text} x $name"
            // Long summaries wrap to a second line
            if (combined.length > 28) {
                binding.itemSummary.maxLines = 2
            } else {
                binding.itemSummary.maxLines = 1
            }
        } else {
            combined = ""
        }
        binding.itemSummary.text = combined
    }

    /**
     * Echoes the count back to the shared view model, then loads the rose image through Glide with
     * automatic disk caching.
     */
    private fun updateRoseState(roseState: RoseState) {

        binding.streakNumber.text = roseState.count.toString()
        roseSharedViewModel.setRoseCount(roseState.count)
        Glide.with(requireContext()).load(roseState.imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(binding.selRoseImage)
        // The kind picks the button look from the grow mode and returns the tint for the container
        // and the current rose card. A null kind, or any kind other than PARTNER or FRIEND, leaves
        // the colours as they were.
        roseState.kind?.let {
            val colorRes = when (it) {
                RoseKind.PARTNER -> {
                        // In grow mode the button shows the repair icon and the growth label;
                        // otherwise it shows a white button with a green home icon and the app
                        // name.
                        if (isMakeItGrowButton()) {
                            binding.btnNext.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.partner_grow)
                            binding.shareImage.setImageResource(R.drawable.ic_repair)
                            binding.makeItGrow.setText(R.string.growth_mode)
                        } else {
                            binding.btnNext.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
                            binding.shareImage.setImageResource(R.drawable.ic_home)
                            binding.shareImage.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.green_main)
                            binding.makeItGrow.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_main))
                            binding.makeItGrow.setText(R.string.app_name)
                        }
                    R.color.primary
                }

                RoseKind.FRIEND -> {
                    // Friends get a yellow tinted grow button with the streak icon and the
                    // make-it-grow label.
                    if (isMakeItGrowButton()) {
                        binding.btnNext.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFDF6B"))
                        binding.shareImage.setImageResource(R.drawable.ic_streak)
                        binding.makeItGrow.setText(R.string.make_it_grow)
                    } else {
                        binding.btnNext.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
                        binding.shareImage.setImageResource(R.drawable.ic_home)
                        binding.shareImage.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.green_main)
                        binding.makeItGrow.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_main))
                        binding.makeItGrow.setText(R.string.app_name)
                    }
                    R.color.green_secondary
                }

                else -> null
            }

            // Both surfaces get the same tint, so the card matches the sheet.
            if (colorRes != null) {
                binding.roseBottomSheetContainer.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), colorRes)
                binding.clCurrentRose.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), colorRes)
            }

        }
    }

    /**
     * Asks the shared view model on every call, so a tap acts on the mode in force at that moment,
     * not the mode in force when the sheet was drawn.
     */
    private fun isMakeItGrowButton(): Boolean {
        return roseSharedViewModel.isMakeItGrow()
    }

    private fun initListeners() {
        // btnDown gets a smaller bounce than the two main buttons.
        binding.btnNext.attachBounceAnimationToGroups(scale = 0.06f)
        binding.btnRepair.attachBounceAnimationToGroups(scale = 0.06f)
        binding.btnDown.attachBounceAnimationToGroups(scale = 0.04f)

        binding.btnNext.setOnClickListener {
            onNextClick(it)
        }
        binding.btnRepair.setOnClickListener {
            onRepairClick(it)
        }
        binding.btnDown.setOnClickListener {
            onCloseClick(it)
        }
    }

    /**
     * Sets CANVAS before either path, so both the back handler and setNavigation pass the canvas
     * target to homeViewModel. If the canvas is already current, the press goes through the
     * dispatcher, whose callbacks include the one from initOnBackPressed.
     */
    private fun startNewNote() {
        navOnBackPressed = HomeSection.CANVAS
        val currentDestinationId = navController.currentBackStackEntry?.destination?.id
        if (currentDestinationId == R.id.canvasFragment) {
            (activity as? androidx.activity.ComponentActivity)?.onBackPressed()
        } else {
            // navController was already resolved by the lookup above, so navigating still works
            // after the sheet is dismissed.
            dismiss()

            homeViewModel.setNavigation(navOnBackPressed)
            navController.navigate(R.id.canvasFragment)
        }
    }


    private fun updateRepairButton(state: Streak?) {
        // The repair button shows only when the broken streak has an id, labelled with its value.
        if (state?.id != null) {
            // For a streak value of 5, the label is the repair string followed by " 5".
            binding.repair.text = getString(R.string.repair) + " " + state.value
            binding.btnRepair.show()
        } else {
            binding.btnRepair.hide()
        }
    }

    private fun onRepairClick(view: View) {
        analytics.trackRepairTapped()
        // The action goes to the activity-scoped repair view model, which outlives the sheet that
        // is dismissed next.
        repairViewModel.sendAction(RepairAction.SHOW_MODAL)
        dismiss()
    }

    private fun onNextClick(view: View) {
        // The same button either opens the grow dialog or goes to the share action, depending on
        // the current grow mode.
        if (isMakeItGrowButton()) {
            analytics.trackMakeItGrowTapped()
            showMakeItGrowDialog()
        } else {
            analytics.trackNextTapped()
            navigateToStreakVideo()
        }
    }

    private fun onCloseClick(view: View) {
        analytics.trackCloseTapped()
        dismiss()
    }

    override fun getDialogTheme(): Int? = 0

    private fun navigateToStreakVideo() {
        // The share action is posted to the home view model before the sheet closes.
        homeViewModel.openShareAction(HomeAction.OPEN_SHARE_ACTION)
        dismiss()
    }

    private fun showMakeItGrowDialog() {

        // Only FRIEND roses get the growth text and the first title symbol; any other kind, or no
        // rose state at all, gets the relax text.
        val isFriend =
            roseSharedViewModel.roseState.value?.kind == RoseKind.FRIEND
        val titleValue =
            getString(R.string.growth_mode) + " " + (if (isFriend) "\uD83D\uDD25" else "\uD83D\uDCA7")
        val messageValue =
            if (roseSharedViewModel.roseState.value?.kind == RoseKind.FRIEND) getString(R.string.streak_growth_text) else getString(
                R.string.streak_relax_text
            )
        val cta = getString(R.string.grow_dialog_cta)
        // The cancel label comes from the platform's own strings, not the app's resources.
        val cancel = Resources.getSystem().getString(android.R.string.cancel)

        // Returns without showing anything when the fragment has no activity. Bounce animations
        // are attached while the dialog is built, and its window is made transparent for the
        // layout's own background.
        val dialog = activity?.let { activity ->
            Dialog(activity).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setCancelable(true)
                setContentView(R.layout.dialog_make_it_grow)
                findViewById<NoteItButton>(R.id.ctaButton)?.let {
                    it.attachBounceAnimationToGroups(scale = 0.06f)
                }
                findViewById<NoteItButton>(R.id.cancelButton)?.let {
                    it.attachBounceAnimationToGroups(scale = 0.06f)
                }
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        } ?: return
        val titleText = dialog.findViewById<TextView>(R.id.title)
        val messageText = dialog.findViewById<TextView>(R.id.message)
        val ctaButton = dialog.findViewById<NoteItButton>(R.id.ctaButton)
        val cancelButton = dialog.findViewById<NoteItButton>(R.id.cancelButton)

        if (titleValue != null) {
            titleText.show()
            titleText.text = titleValue
        } else {
            titleText.hide()
        }
        messageText.text = messageValue
        if (cta != null) ctaButton.text = cta
        if (cancel == null) {
            cancelButton.hide()
        } else
            cancelButton.text = cancel

        // Confirming records the event and starts a new note, which may also dismiss the sheet,
        // and then closes this dialog.
        ctaButton.setOnClickListener {
            analytics.trackMakeItGrowConfirmed()
            startNewNote()
            dialog.dismiss()
        }
        cancelButton.setOnClickListener {
            analytics.trackMakeItGrowDismissed()
            dialog.dismiss()
        }
        dialog.setOnDismissListener {
        }

        dialog.show()

    }

}
