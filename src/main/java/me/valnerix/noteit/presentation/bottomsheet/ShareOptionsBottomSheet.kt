/*
 * Lets the user pick where to share: a grid of app targets plus fixed "more options" and download
 * buttons. Each choice goes to the activity-scoped ShareViewModel through selectShareTarget, and
 * the sheet then dismisses. onCreateView creates the analytics object. onViewCreated builds the
 * target list before setupAdapter hands that same list to the grid. So the order of those calls
 * matters.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.core.isPackageInstalled
import app.adapter.StickerGridAdapter
import app.databinding.ListScreenBinding
import app.model.ImageType
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.attachClickFixer
import dagger.hilt.android.AndroidEntryPoint
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.ShareViewModel
import modal.events.ShareOptionsModalEvents

@AndroidEntryPoint
class ShareOptionsBottomSheet : Hilt_ShareOptionsBottomSheet<ListScreenBinding>(R.layout.list_screen) {
    companion object {
        private val TAG = ShareOptionsBottomSheet::class.java.simpleName
        /**
         * Lets callers tag the sheet with the class's simple name.
         */
        fun getTag(): String = TAG
    }

    private val viewModel: ShareViewModel by activityViewModels()
    private lateinit var analytics: ShareOptionsModalEvents
    private lateinit var adapterShare: StickerGridAdapter

    /**
     * Passed by reference to the adapter, so it must be filled before setupAdapter runs; it is
     * cleared and rebuilt on each onViewCreated.
     */
    private val selectedTargets: MutableList<ImageType> = mutableListOf()
    /**
     * Candidate targets in their display order.
     */
    private val shareTargets by lazy {
        listOf(
            ImageType.SNAPCHAT,
            ImageType.INSTAGRAM,
            ImageType.TIKTOK,
            ImageType.WHATSAPP
        )
    }

    override fun getTheme(): Int {
        return R.style.HorizontalAlignmentBottomSheet
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        analytics = ShareOptionsModalEvents((activity as? MainActivity)?.mixPanel)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadShareTargets()
        initListeners()
        setupAdapter()
        initObservers()
    }

    private fun loadShareTargets() {
        selectedTargets.clear()
        shareTargets.forEach { target ->
            target.packageName?.let {
                if (requireContext().isPackageInstalled(it)) {
                    selectedTargets.add(target)
                }
            } ?: run {
                selectedTargets.add(target)
            }
        }

        // With few installed targets, still offer TikTok and WhatsApp
        if (selectedTargets.size <= 3) {
            if (selectedTargets.find { it == ImageType.TIKTOK } == null) {
                selectedTargets.add(0, ImageType.TIKTOK)
            }
            if (selectedTargets.find { it == ImageType.WHATSAPP } == null) {
                // Inserted before the last element rather than appended. The list already holds at
                // least one item here, so the index is never negative.
                selectedTargets.add(selectedTargets.size - 1, ImageType.WHATSAPP)
            }
        }
    }

    private fun initListeners() {
        binding.btnMoreOptions.attachBounceAnimationToGroups(arrayOf(binding.rootLayout), scale = 0.06f)
        binding.btnMoreOptions.setOnClickListener { onMoreOptionsClick(it) }

        binding.btnDownload.attachBounceAnimationToGroups(arrayOf(binding.rootLayout), scale = 0.06f)
        binding.btnDownload.setOnClickListener { onDownloadClick(it) }
    }

    private fun onMoreOptionsClick(view: View) {
        analytics.sendButtonSavePressed()
        // Uses the same selectShareTarget path as grid taps, with a fixed MESSENGER target.
        viewModel.selectShareTarget(ImageType.MESSENGER)
        dismiss()
    }

    private fun onDownloadClick(view: View) {
        analytics.sendButtonDownloadPressed()
        // Download is reported as the DEVICE target.
        viewModel.selectShareTarget(ImageType.DEVICE)
        dismiss()
    }

    private fun setupAdapter() {
        adapterShare = StickerGridAdapter(selectedTargets) { shareTarget ->
            onShareTargetClick(shareTarget)
        }
        with(binding.recyclerShare) {
            adapter = adapterShare
            attachClickFixer(adapterShare.pressEffect)
        }
    }

    private fun onShareTargetClick(shareTarget: ImageType) {
        viewModel.selectShareTarget(shareTarget)
        dismiss()
    }

    private fun initObservers() {}

}
