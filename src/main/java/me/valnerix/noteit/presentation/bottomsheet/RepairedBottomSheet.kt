/*
 * Shows the user's current streak in a bottom sheet and hands the selected streak item back to
 * whoever opened it. After onCreateView sets up analytics, onViewCreated asks the sheet-scoped
 * view model to load the streak, wires the confirm button and observes streakCount. Each count
 * that arrives reveals the streak row and writes the number into it. On confirm, the view model's
 * selected streak goes to onSelectListener and the sheet dismisses.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.CardBindingBase
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.show
import dagger.hilt.android.AndroidEntryPoint
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import me.valnerix.noteit.presentation.viewmodel.RepairedBottomSheetViewModel
import app.model.StreakHistoryItem
import modal.events.RepairedModalEvents

@AndroidEntryPoint
class RepairedBottomSheet : Hilt_RepairedBottomSheet<CardBindingBase>(R.layout.card) {
    private val repairedViewModel: RepairedBottomSheetViewModel by viewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()

    private lateinit var analytics: RepairedModalEvents
    /**
     * Stays null until a caller sets it, in which case confirming dismisses the sheet without
     * reporting a choice.
     */
    var onSelectListener: ((StreakHistoryItem) -> Unit)? = null

    /** The repair controller sets the listener so: onSelectListener. */
    @JvmName("selectListener")
    fun setOnSelectListener(listener: (StreakHistoryItem) -> Unit) {
        onSelectListener = listener
    }

    companion object

    private fun initData() {
        // Must run before the click can be confirmed, since the value read on confirm comes from
        // this view model.
        repairedViewModel.loadStreak()
    }

    private fun initListeners() {
        binding.button.attachBounceAnimationToGroups(arrayOf(binding.firstRow), scale = 0.06f)
        binding.button.setOnClickListener { onConfirmClick(it) }

    }

    private fun initObservers() = with(repairedViewModel) {
        // Observing with viewLifecycleOwner ties updates to the view, so a recreated view gets a
        // fresh observer instead of a duplicate.
        streakCount.observe(viewLifecycleOwner) { streak ->
            showStreak(streak)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onConfirmClick(view: View) {
        analytics.sendRecapPressed()
        // When contentIfNotHandled yields null, the listener is not called and the sheet stays
        // open; analytics is still sent first.
        val selectedStreak = repairedViewModel.selectedStreak.value?.contentIfNotHandled
        if (selectedStreak != null) {
            onSelectListener?.invoke(selectedStreak)
            dismiss()
        }
    }

    private fun showStreak(streak: Int) {
        // The streak container is only made visible once a count has arrived.
        binding.parentCurrentStreak.show()
        binding.bodyText.text = streak.toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set before super.onCreateView so it exists before any click; a host other than
        // MainActivity passes null for mixPanel.
        analytics = RepairedModalEvents((activity as? MainActivity)?.mixPanel)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        initListeners()
        initObservers()
    }
}
