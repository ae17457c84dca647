/*
 * Shows the sticker list in a bottom sheet and lets the user pick, delete or add custom stickers,
 * with the custom button styled by the sticker entitlement from BillingViewModel. Both view models
 * are scoped to the host activity, so the sheet only sends requests and renders what their
 * LiveData emit. The setup order matters: onCreateView builds the analytics object that
 * onViewCreated uses at once, and the adapter is made before the observers can submit lists. The
 * first billing state after each view creation also triggers one sticker refresh.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.content.res.ColorStateList
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.comments.model.LoadingState
import app.core.ImagePickerHelper
import app.core.EventObserver
import app.databinding.AbstractNoteListBinding
import app.databinding.btnCustomStickers
import app.databinding.imgCustomStickers
import app.databinding.layoutCustomStickers
import app.databinding.progressStickers
import app.databinding.rvStickers
import app.databinding.txtCustomStickers
import app.model.ListItem
import app.model.Sticker
import app.adapter.StickerSectionAdapter
import app.data.model.BenefitStatus
import app.ui.util.DiamondModalManager
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.hide
import app.ui.util.userPreferences
import app.ui.util.show
import dagger.hilt.android.AndroidEntryPoint
import modal.events.StickerBottomSheetEvents
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel
import me.valnerix.noteit.presentation.viewmodel.StickersViewModel

@AndroidEntryPoint
class StickerBottomSheet : Hilt_StickerBottomSheet<AbstractNoteListBinding>(R.layout.abstract_note_list) {

    lateinit var adapterStickers: StickerSectionAdapter
    private lateinit var analytics: StickerBottomSheetEvents

    private fun showDiamondModal() {
        diamondModalManager.showDiamondModal("stickers")
    }

    lateinit var galleryTool: ImagePickerHelper

    private val navController by lazy { findNavController() }

    /**
     * activityViewModels shares these instances with the host activity, so their data outlives the
     * sheet.
     */
    private val stickersViewModel by activityViewModels<StickersViewModel>()
    private val billingViewModel by activityViewModels<BillingViewModel>()

    private lateinit var diamondModalManager: DiamondModalManager
    /**
     * Set to true on each onViewCreated and cleared by the first billing state, so each new view
     * refreshes the stickers once.
     */
    private var initialSyncPending = true

    companion object {}

    override fun getTheme(): Int {
        return R.style.NoteBottomSheetTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // If the host is not MainActivity, a null mixpanel is passed to StickerBottomSheetEvents.
        val mainActivity = activity as? MainActivity
        val mixpanel = mainActivity?.let { it.mixPanel }
        analytics = StickerBottomSheetEvents(mixpanel)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.trackScreenViewed()
        diamondModalManager = DiamondModalManager(childFragmentManager, userPreferences())
        // The uri of a picked image goes to onImageSelected, which uploads it with the current
        // entitlement flag.
        galleryTool = ImagePickerHelper(this@StickerBottomSheet) { uri ->
            onImageSelected(uri)
        }
        initListeners()
        initAdapters()
        initObservers()
        // LiveData delivers to observers only once the view lifecycle has started, so resetting
        // the flag after initObservers still takes effect before the first billing state arrives.
        initialSyncPending = true
    }

    /* ******************* 1) PRIVATE HELPERS (BREAKDOWN) ******************* */

    private fun onStickerChosen(sticker: Sticker) {
        analytics.sendTapSticker()
        stickersViewModel.saveSticker(sticker)
        // The sticker is handed to the shared view model before the sheet closes.
        dismiss()
    }

    private fun showStickerConfirmDialog(sticker: Sticker) {
        // This event is tracked on every long press, before the isLongPressEnabled check, so
        // stickers that cannot be deleted still log it.
        analytics.sendDeleteSticker()
        if (sticker.isLongPressEnabled) {
            val deleteStickerText = getString(R.string.delete_sticker)
            val deleteStickerInfoText = getString(R.string.delete_sticker_info)
            val cancelText = getString(R.string.action_cancel)
            // The OK label comes from the platform's resources rather than the app's.
            val confirmText = Resources.getSystem().getString(android.R.string.ok)
            activity?.let { ctx ->
                AlertDialog.Builder(ctx).apply {
                    setTitle(deleteStickerText)
                    setMessage(deleteStickerInfoText)
                    setCancelable(true)
                    // getString returns a non-null String, so both ?.let blocks always run and
                    // both buttons are added.
                    confirmText?.let {
                        setPositiveButton(it) { dialog, _ ->
                            analytics.sendConfirmDeleteSticker()
                            // On confirm, this passes the long-pressed sticker's id and the
                            // current entitlement flag to fetchStickers.
                            stickersViewModel.fetchStickers(sticker.id, billingViewModel.currentProductUiState.isStickers)
                            dialog.dismiss()
                        }
                    }
                    cancelText?.let {
                        setNegativeButton(it) { dialog, _ ->
                            analytics.sendCancelDeleteSticker()
                            dialog.dismiss()
                        }
                    }
                    setOnDismissListener { }
                }.show()
            }
        }
    }

    private fun onCustomStickersClicked(view: View) {
        // The entitlement is read at click time: entitled users go to the image picker, and others
        // see the diamond modal.
        val isPremium = billingViewModel.currentProductUiState.isStickers
        if (isPremium) {
            analytics.sendAddSticker()
            galleryTool.requestImagePermission()
        } else {
            analytics.sendCreateOwnStickers()
            showDiamondModal()
        }
    }

    private fun onStickerListChanged(list: List<ListItem>) {
        adapterStickers.submitList(list)
    }

    private fun onLoadingStateChanged(state: LoadingState) {
        // Only Idle and Loading are handled, and they hide or show the progress bar.
        when(state) {
            LoadingState.Idle -> binding.progressStickers.hide()
            LoadingState.Loading -> binding.progressStickers.show()
        }
    }

    private fun onBillingStateChanged(state: BenefitStatus) {
        val isPremiumActive = state.isStickers
        if (isPremiumActive) {
            // When entitled, the button gets the primary color and an add icon; otherwise it gets
            // an inactive tint, a diamond icon and an unlock label.
            binding.btnCustomStickers.backgroundTintList = ColorStateList.valueOf(getThemePrimaryColor())
            binding.imgCustomStickers.setImageResource(R.drawable.ic_add)
            binding.txtCustomStickers.text = getString(R.string.custom_stickers)
        } else {
            binding.btnCustomStickers.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), R.color.onBuyButtonInactive)
            )
            binding.imgCustomStickers.setImageResource(R.drawable.ic_diamond)
            binding.txtCustomStickers.text = getString(R.string.unlock)
        }
        // Only the first billing state triggers the refresh; later changes only restyle the
        // button.
        if (initialSyncPending) {
            initialSyncPending = false
            stickersViewModel.refreshStickers(billingViewModel.currentProductUiState.isStickers)
        }
    }

    private fun onImageSelected(uri: Uri) {
        stickersViewModel.uploadSticker(uri, billingViewModel.currentProductUiState.isStickers)
    }

    /* ******************* 2) INITIALIZATION HELPERS (BREAKDOWN) ******************* */

    private fun initAdapters() {
        // The adapter is built before initObservers runs, because onStickerListChanged uses the
        // lateinit adapterStickers. A tap chooses a sticker and closes the sheet, and a long press
        // opens the delete confirmation.
        adapterStickers = StickerSectionAdapter(
            onStickerPress = { sticker ->
                onStickerChosen(sticker)
            },
            onLongPress = { sticker ->
                showStickerConfirmDialog(sticker)
            }
        )
        binding.rvStickers.adapter = adapterStickers
    }

    private fun initListeners() {
        binding.btnCustomStickers.attachBounceAnimationToGroups(arrayOf<ViewGroup>(binding.layoutCustomStickers), 0.06f)
        binding.btnCustomStickers.setOnClickListener {
            onCustomStickersClicked(it)
        }
    }

    private fun initObservers() {
        stickersViewModel.stickers.observe(viewLifecycleOwner) { list ->
            onStickerListChanged(list)
        }
        // Each event's content is cast to LoadingState, and any other type would throw a
        // ClassCastException inside the observer.
        stickersViewModel.downloadedImage.observe(viewLifecycleOwner, EventObserver { resource ->
            onLoadingStateChanged(resource as LoadingState)
        })
        billingViewModel.productUiStateLive.observe(viewLifecycleOwner) { state ->
            onBillingStateChanged(state)
        }
    }
}
