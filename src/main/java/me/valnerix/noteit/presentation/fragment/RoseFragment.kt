/*
 * Shows a streak detail screen for a partner or friend, filling the layout from activity-scoped
 * view models and sending button presses to analytics plus navigation, a repair sheet or a dialog.
 * onViewCreated runs setup in a fixed order: initVars first builds the analytics, share and repair
 * helpers, because the listeners and observers use them, then data loading, observers, listeners
 * and back handling. The result of viewModelRose.isMakeItGrow() decides both what the main button
 * does and how the streak observer colors it. navOnBackPressed carries the home section that
 * should be opened when this screen is left.
 */
package me.valnerix.noteit.presentation.fragment

import android.app.Dialog
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import analytics.events.RoseScreenEvents
import ui.HomeAction as HomeIntent
import app.databinding.ProfileDetailsBaseBinding
import app.home.HomeSection
import app.partner.PartnerType
import app.permissions.ShareDrawingHandler
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.hide
import app.ui.util.show
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.component.NoteItButton
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import me.valnerix.noteit.presentation.viewmodel.ProfileViewModel
import me.valnerix.noteit.presentation.viewmodel.RepairViewModel
import me.valnerix.noteit.presentation.viewmodel.RoseSharedViewModel
import me.valnerix.noteit.presentation.viewmodel.ShareViewModel
import ui.repair.RepairSheetController

@AndroidEntryPoint
class RoseFragment : Hilt_RoseFragment<ProfileDetailsBaseBinding>(R.layout.profile_details_base) {

    /**
     * All six view models are scoped to the activity, so their state is shared with the home
     * screen and other fragments rather than reset with this fragment.
     */
    private val viewModelRose: RoseSharedViewModel by activityViewModels()
    private val viewModelProfile: ProfileViewModel by activityViewModels()
    private val viewModelHome: HomeViewModel by activityViewModels()
    private val viewModelRepair: RepairViewModel by activityViewModels()
    private val viewModelBilling: BillingViewModel by activityViewModels()
    private val viewModelShare: ShareViewModel by activityViewModels()

    /**
     * Also passed into RepairSheetController, so repair sheet events carry this screen's tag.
     */
    override val screenAnalyticsTag = "rose_screen"
    /**
     * These three lateinit fields are assigned only in initVars; using them from a listener or
     * observer before onViewCreated has run would throw UninitializedPropertyAccessException.
     */
    private lateinit var analytics: RoseScreenEvents
    private lateinit var shareActionManager: ShareDrawingHandler
    private lateinit var repairStreakManager: RepairSheetController


    private fun getData() {
        // Initialization is requested before push contacts are loaded on the same home view model.
        viewModelHome.ensureInitialized()
        viewModelHome.loadPushContacts()

    }

    private fun initListeners() {
        // The main and repair buttons share a 0.06 bounce scale; the down button uses the smaller
        // 0.04.
        binding.btnNext.attachBounceAnimationToGroups(scale = 0.06f)
        binding.btnRepair.attachBounceAnimationToGroups(scale = 0.06f)
        binding.btnDown.attachBounceAnimationToGroups(scale = 0.04f)

        binding.btnNext.setOnClickListener {
            // The same make-it-grow check that picked the button's color in the streak observer
            // also picks its action, so color and behavior stay matched.
            if (isMakeItGrowButton()) {
                analytics.logMakeItGrowPressed()
                showMakeItGrowDialog()
            } else {
                analytics.logShareStreakPressed()
                navigateToStreakVideo()
            }
        }

        binding.btnRepair.setOnClickListener {
            analytics.logRepairPressed()
            repairStreakManager.onRepairPressed()
        }

        binding.btnDown.setOnClickListener {
            analytics.logDownPressed()
            navController.popBackStack()
        }
    }

    /**
     * Starts as INBOX and is switched to CANVAS by navigateToNewNote; the back callback hands
     * whatever value it holds to viewModelHome.setNavigation.
     */
    var navOnBackPressed: HomeSection = HomeSection.INBOX

    private fun initObservers() {
        viewModelHome.dismissLiveData.observe(viewLifecycleOwner) {
            // The repair button appears only when the dismiss value is non-null and has a non-null
            // id; otherwise it stays hidden and emailText is not updated.
            if (it != null && it.id != null) {
                binding.emailText.text = getString(R.string.dear_text) + " ${it.value}"
                binding.btnRepair.show()
            } else binding.btnRepair.hide()
        }

        // The layout's original tint and text colors are captured once, before observing, so a
        // later emission in make-it-grow mode can undo the white styling applied in the other
        // mode.
        val defaultBadgeTint = binding.badgeImage.imageTintList
        val defaultNameColors = binding.nameText.textColors
        viewModelRose.streakLiveData.observe(viewLifecycleOwner) { streak ->
            binding.countText.text = streak.currentStreak.toString()
            // Writes the count back into the shared view model on every emission.
            viewModelRose.setStreakCount(streak.currentStreak)
            val colorStatsRes: Int?
            Glide.with(requireContext())
                .load(streak.url)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                .into(binding.leftAvatar)

            // Each known partner type sets button tint, badge icon, badge tint, name color and
            // label for both button modes, then picks a stats background color.
            when (streak.partnerType) {
                PartnerType.PARTNER -> {
                    if (isMakeItGrowButton()) {
                        binding.btnNext.backgroundTintList =
                            ContextCompat.getColorStateList(
                                requireContext(),
                                R.color.red
                            )
                        binding.badgeImage.setImageResource(R.drawable.ic_heart)
                        binding.badgeImage.imageTintList = defaultBadgeTint
                        binding.nameText.setTextColor(defaultNameColors)
                        binding.nameText.setText(R.string.boyfriend)
                    } else {
                        binding.btnNext.backgroundTintList =
                            ContextCompat.getColorStateList(
                                requireContext(),
                                R.color.info_default
                            )
                        binding.badgeImage.setImageResource(R.drawable.ic_profile_sheet_badge)
                        binding.badgeImage.imageTintList =
                            ContextCompat.getColorStateList(requireContext(), R.color.white)
                        binding.nameText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                        binding.nameText.setText(R.string.my_streak)
                    }
                    // Partners get a pink stats background, friends an orange one.
                    colorStatsRes = R.color.pink
                }

                PartnerType.FRIEND -> {
                    if (isMakeItGrowButton()) {
                        binding.btnNext.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#FFDF6B"))
                        binding.badgeImage.setImageResource(R.drawable.ic_star)
                        binding.badgeImage.imageTintList = defaultBadgeTint
                        binding.nameText.setTextColor(defaultNameColors)
                        binding.nameText.setText(R.string.my_best_friend)
                    } else {
                        binding.btnNext.backgroundTintList =
                            ContextCompat.getColorStateList(
                                requireContext(),
                                R.color.info_default
                            )
                        binding.badgeImage.setImageResource(R.drawable.ic_profile_sheet_badge)
                        binding.badgeImage.imageTintList =
                            ContextCompat.getColorStateList(requireContext(), R.color.white)
                        binding.nameText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                        binding.nameText.setText(R.string.my_streak)
                    }
                    colorStatsRes = R.color.orange_default
                }

                null -> colorStatsRes = null
                // ALL names no one partner: no tint, as for a missing type.
                else -> colorStatsRes = null
            }

            // With a null color the stats layout keeps whatever tint it already had, including one
            // set by an earlier emission.
            if (colorStatsRes != null) {
                binding.statsLayout.backgroundTintList =
                    ContextCompat.getColorStateList(
                        requireContext(),
                        colorStatsRes
                    )
            }
        }

        viewModelProfile.profileLiveData.observe(viewLifecycleOwner) {
            val name = it.user.name
            val partners = it.partnerData?.partners
            // Picks the first partner whose firebaseId equals the current user's id and takes that
            // entry's first name; a null partner list gives a null name.
            val partnerName = partners?.first { it.firebaseId == preferences.currentUserId() }?.firstName
            // A null or empty partner name sets an empty text and leaves maxLines as it was.
            val text = if (partnerName.isNullOrEmpty()) ""
            else {
                val partnersNames = name.firstName + " x $partnerName"
                // Long name pairs wrap onto a second line
                if (partnersNames.length > 35) {
                    // For example, a 20-character first name plus " x " plus a 13-character
                    // partner name gives 36 characters, over 35, so two lines are allowed.
                    binding.dateText.maxLines = 2
                } else {
                    binding.dateText.maxLines = 1
                }
                partnersNames
            }
            binding.dateText.text = text
        }
    }

    private fun initOnBackPressed() {
        // Passing true registers the callback as enabled at once, so it intercepts every back
        // press while this view exists.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val currentDestinationId = navController.currentBackStackEntry?.destination?.id

                // The home section is set before leaving, so the home screen can read it whichever
                // branch runs.
                viewModelHome.setNavigation(navOnBackPressed)

                // Go back when the back stack entry has a destination, otherwise open home
                if (currentDestinationId != null) {
                    navController.popBackStack()
                } else {
                    navController.navigate(R.id.homeFragment)
                }

            }
        }

        // Tying the callback to viewLifecycleOwner removes it automatically when this fragment's
        // view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun initVars() {
        analytics = RoseScreenEvents(mixPanel)
        shareActionManager = ShareDrawingHandler(this, viewModelShare)

        // Built here rather than at field declaration because it needs viewLifecycleOwner and the
        // nav controller, which are only available once the view exists.
        repairStreakManager = RepairSheetController(
            childFragmentManager,
            viewLifecycleOwner,
            viewModelHome,
            viewModelRepair,
            viewModelProfile,
            viewModelBilling,
            shareActionManager,
            screenAnalyticsTag,
            navController
        )
    }

    private fun isMakeItGrowButton() = viewModelRose.isMakeItGrow()

    private fun navigateToNewNote() {
        // Set before the branch because the first branch goes through the back callback, which
        // reads this field to tell the home view model to open CANVAS.
        navOnBackPressed = HomeSection.CANVAS
        val currentDestinationId = navController.previousBackStackEntry?.destination?.id
        // When home sits directly below this screen, a simulated back press is enough: it reaches
        // this fragment's callback, which sets navigation and pops; otherwise home is navigated to
        // explicitly.
        if (currentDestinationId == R.id.homeFragment) {
            activity?.onBackPressed()
        } else {
            viewModelHome.setNavigation(navOnBackPressed)
            navController.navigate(R.id.homeFragment)
        }
    }

    private fun navigateToStreakVideo() {
        // The share action is sent to the shared home view model before popping, so it is already
        // queued when this screen leaves.
        viewModelHome.sendIntent(HomeIntent.OPEN_SHARE_ACTION)
        navController.popBackStack()
    }

    private fun showMakeItGrowDialog() {
        // Only FRIEND gets the friend label and description; PARTNER, any other type or a missing
        // streak value all fall to the boyfriend text.
        val partnerName = if (viewModelRose.streakLiveData.value?.partnerType == PartnerType.FRIEND) {
            getString(R.string.my_best_friend) + " 🔥"
        } else {
            getString(R.string.boyfriend) + " 💧"
        }
        val title = if (viewModelRose.streakLiveData.value?.partnerType == PartnerType.FRIEND) {
            getString(R.string.tooltip_make_grow_description_friend)
        } else {
            getString(R.string.tooltip_make_grow_description)
        }
        val positiveText = getString(R.string.general_send_a_note)
        val negativeText =
            Resources.getSystem().getString(android.R.string.cancel)

        // When the fragment is no longer attached to an activity, no dialog is built or shown.
        activity?.let { activity ->
            val dialogPlus = Dialog(activity)
            dialogPlus.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogPlus.setCancelable(true)
            dialogPlus.setContentView(R.layout.dialog_two_buttons)


            dialogPlus.findViewById<NoteItButton>(R.id.btnNext)?.attachBounceAnimationToGroups(scale = 0.06f)
            dialogPlus.findViewById<NoteItButton>(R.id.btnBack)?.attachBounceAnimationToGroups(scale = 0.06f)

            val window = dialogPlus.window;
            window?.let {
                // A transparent window background leaves only the dialog layout's own drawing
                // visible around its content.
                val dim = ColorDrawable(Color.TRANSPARENT)
                window.setBackgroundDrawable(dim)
            }
            val buttonTitle: TextView = dialogPlus.findViewById(R.id.buttonTitle)
            val contentText: TextView = dialogPlus.findViewById(R.id.contentText)
            val buttonPositive: NoteItButton = dialogPlus.findViewById(R.id.btnNext)
            val buttonNegative: NoteItButton = dialogPlus.findViewById(R.id.btnBack)

            if (partnerName != null) {
                buttonTitle.show()
                buttonTitle.text = partnerName
            } else buttonTitle.hide()

            contentText.text = title
            if (positiveText != null) buttonPositive.text = positiveText
            if (negativeText == null) {
                buttonNegative.hide()
            } else buttonNegative.text = negativeText

            buttonPositive.setOnClickListener {
                // The event is logged before navigating, and the dialog is dismissed after
                // navigation has been started.
                analytics.logMakeItGrowSendNotePressed()
                navigateToNewNote()
                dialogPlus.dismiss()
            }

            buttonNegative.setOnClickListener {
                analytics.logMakeItGrowCancelPressed()
                dialogPlus.dismiss()
            }

            dialogPlus.setOnDismissListener {
            }

            dialogPlus.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.setStatusBarColorRes(R.color.pink)
        // initVars must come first, since the observers and listeners registered after it use
        // analytics and repairStreakManager.
        initVars()
        getData()
        initObservers()
        initListeners()
        initOnBackPressed()
    }

}
