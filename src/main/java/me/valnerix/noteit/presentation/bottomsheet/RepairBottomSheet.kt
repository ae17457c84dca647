/*
 * A bottom sheet that offers to repair a lost streak. It shows an optional description, the streak
 * count the repair would give and the user's remaining repair credits. A button press asks
 * RepairViewModel to repair the streak held in the home view model's dismissLiveData. When
 * repairFinished fires, the sheet refreshes home and profile data and dismisses itself. All three
 * view models are activity-scoped, so the sheet reads and writes state shared with the host
 * activity.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.comments.model.LoadingState
import app.core.EventObserver
import uimodel.RepairIntent as ModalType
import app.data.model.ProfileData
import app.databinding.NoteCardBaseBinding
import app.model.Streak
import animation.LoopAnimator
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.userPreferences
import app.ui.util.hide
import app.ui.util.show
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import me.valnerix.noteit.presentation.fragment.showWelcome
import me.valnerix.noteit.presentation.viewmodel.ProfileViewModel
import me.valnerix.noteit.presentation.viewmodel.RepairViewModel
import modal.events.RepairStreakModalEvents

@AndroidEntryPoint
class RepairBottomSheet : Hilt_RepairBottomSheet<NoteCardBaseBinding>(R.layout.note_card_base) {

    private val viewModelHome: HomeViewModel by activityViewModels()
    private val viewModelRepair:RepairViewModel by activityViewModels()
    private val viewModelProfile: ProfileViewModel by activityViewModels()
    /**
     * Read from arguments in onCreateView and written to the view only in onViewCreated, once the
     * binding exists.
     */
    private var description: String? = null

    /**
     * Set in onCreateView. The click handler and updateRemainingText use it, and would throw if
     * they ran before that.
     */
    private lateinit var analytics: RepairStreakModalEvents
    private var pulseAnimator: LoopAnimator? = null

    /**
     * Holds the preference value captured when the view was created, so a click clears the pulse
     * preference only if it was on then.
     */
    private var pulseEnabled = false

    companion object {
        const val DESCRIPTION_ARG = "DESCRIPTION_ARG"
    }

    /**
     * With no value or no id in dismissLiveData, no repair is requested or tracked, but the pulse
     * preference is still cleared.
     */
    private fun onButtonClick(view: View){
        viewModelHome.dismissLiveData.value?.id?.let {
            analytics.trackRepairPressed(viewModelHome.dismissLiveData.value?.value,viewModelHome.userLiveData.value?.streakCount)
            viewModelRepair.repairStreak(it)
        }
        if(pulseEnabled){
            userPreferences().setRepairPulse(false)
        }

    }

    private fun updateCredits(profile: ProfileData){
        // When entitlements or the repair count is missing, the credit views keep their previous
        // text.
        val repairsLeft = profile.entitlements?.streakRepairs?.toInt()
        if (repairsLeft == null) {
            return
        }
        binding.txtCredits.text = repairsLeft.toString()
        // For example, 2 shows the plural string, while 1 or 0 shows the singular one.
        if(repairsLeft > 1) {
            binding.txtLeft.text = getString(R.string.streaks_left)
        } else {
            binding.txtLeft.text = getString(R.string.streak_left)
        }

    }

    private fun updateRemainingText(streak: Streak?) {
        if (streak == null) {
            return
        }
        val user = viewModelHome.userLiveData.value
        if(user == null){
            analytics.sendStreakDataMissing()
            return
        }
        // A different streak is added on top of the user's current streak count
        val newStreak = if ((streak.id != user.scorestreakId) && user.streakCount!= null) {
            streak.value + user.streakCount!!.toInt()
        } else {
            streak.value
        }

        binding.labelOne.text = getString(R.string.streak_count, newStreak)
    }

    /**
     * Refreshes the shared data before dismissing, so views observing these activity-scoped models
     * see the repaired state.
     */
    private fun onRepairFinished(event: Unit){
        viewModelHome.showWelcome()
        viewModelHome.loadPushContacts()
        viewModelProfile.refreshProfile()
        viewModelRepair.markModalShown(ModalType.STREAK_REPAIRED_MODAL)
        dismiss()
    }
    private fun updateLoadingState(state: LoadingState?){
        // A null state or any state other than Idle and Loading leaves visibility unchanged.
        when(state){
            LoadingState.Idle -> {
                binding.progressBar.hide()
                binding.txtLeft.show()
                binding.txtCredits.show()
            }
            LoadingState.Loading -> {
                binding.progressBar.show()
                binding.txtLeft.hide()
                binding.txtCredits.hide()
            }
            else ->{}
        }
    }

    private fun initListeners(){
        binding.button.attachBounceAnimationToGroups( arrayOf(binding.linearContainer), 0.06f)

        binding.button.setOnClickListener {
            onButtonClick(it)
        }
    }

    private fun initObservers(){
        // Observers are bound to viewLifecycleOwner, so updates stop touching the binding once the
        // view is destroyed.
        viewModelHome.dismissLiveData.observe(viewLifecycleOwner) {
            updateRemainingText(it)
        }
        viewModelRepair.repairFinished.observe(viewLifecycleOwner, EventObserver {
            onRepairFinished(it)
        })
        viewModelRepair.loadingState.observe(viewLifecycleOwner){
            updateLoadingState(it)
        }
        viewModelProfile.profileData.observe(viewLifecycleOwner){
            updateCredits(it)
        }
    }

    private fun initPulseAnimation(){
        pulseEnabled = userPreferences().isRepairPulse()
        if(pulseEnabled) {
            pulseAnimator = LoopAnimator(binding.button).also {
                it.startLooping()
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If the host isn't MainActivity, the events object receives null.
        analytics = RepairStreakModalEvents((activity as? MainActivity)?.mixPanel)
        description = arguments?.getString(DESCRIPTION_ARG)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        description?.let {
            binding.labelFive.text = it
        }
        // Listeners and observers are set up only after the description is applied. Each of these
        // steps needs the binding.
        initListeners()
        initObservers()
        initPulseAnimation()
    }



}
