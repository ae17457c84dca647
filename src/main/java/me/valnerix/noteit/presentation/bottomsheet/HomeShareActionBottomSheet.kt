/*
 * A bottom-sheet dialog that hosts a two-page pager, with the share page first and the edit page
 * second, and switches pages in response to navigation events from an activity-scoped view model.
 * Once its view exists, it builds the pager, starts observing, sets the note source to the current
 * note and asks the view model to load the conversation. Selection events that carry drawings and
 * speeds are pushed into the share page, which is then reset and told to rerun processing. Callers
 * show the sheet through a permission check that, on Android 9 and lower, first requests storage
 * write access using a launcher built by the companion object.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import pager.SharePagerAdapter
import androidx.navigation.fragment.NavHostFragment
import me.valnerix.noteit.R
import me.valnerix.noteit.domain.model.DrawingVideo
import me.valnerix.noteit.presentation.fragment.EditVideoFragment
import me.valnerix.noteit.presentation.fragment.ShareVideoFragment
import me.valnerix.noteit.presentation.viewmodel.HomeShareSheetViewModel
import app.databinding.HomeBottomSheetShareBinding
import util.openAppSettings
import app.model.SpinnerState as NoteSource
import share.ShareEvent

@AndroidEntryPoint
class HomeShareActionBottomSheet(

) : Hilt_HomeShareActionBottomSheet<HomeBottomSheetShareBinding>(R.layout.home_bottom_sheet_share) {
    /**
     * Scoped to the hosting activity, so the navigation events and note-source setting are shared
     * with anything else in that activity using the same view model.
     */
    private val viewModel: HomeShareSheetViewModel by activityViewModels()

    private val navController by lazy { NavHostFragment.findNavController(this) }

    private lateinit var adapter: SharePagerAdapter
    /**
     * Both pages are created once per sheet instance and handed to the adapter in setupViewPager.
     */
    private val shareFragment = ShareVideoFragment()
    private val editFragment = EditVideoFragment()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager and observer are set up before the two view-model calls, so any navigation
        // event those calls produce finds the adapter already attached.
        setupViewPager()
        observeState()

        viewModel.setSpinnerState(NoteSource.THIS_NOTE)

        viewModel.loadConversation()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back on the edit page returns to the share page instead of closing the sheet
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP &&
                binding.viewPager.currentItem == 1
            ) {
                binding.viewPager.setCurrentItem(0, true)
                true
            } else {
                // Returning false for other keys, for key-down, and for back on page 0 leaves the
                // dialog's default handling in place.
                false
            }
        }
        return dialog
    }

    private fun setupViewPager() = with(binding) {
        adapter = SharePagerAdapter(
            fm = childFragmentManager, lifecycle = viewLifecycleOwner.lifecycle
        ).apply { addFragment(shareFragment); addFragment(editFragment) }

        viewPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // With swiping off, pages change only through navigation events or the back key.
            isUserInputEnabled = false
            offscreenPageLimit = 1
            // Inside apply, adapter names the pager's own property, so the sheet's field is
            // reached through the qualified this and assigned to it.
            this@HomeShareActionBottomSheet.adapter.also { adapter = it }
            // The pager's internal RecyclerView is kept out of nested scrolling with the sheet's
            // container.
            children.find { it is RecyclerView }?.let { (it as RecyclerView).isNestedScrollingEnabled = false }
        }
    }

    private fun observeState() = viewModel.navigation.observe(viewLifecycleOwner) { event ->
        binding.viewPager.apply {
            // Every event moves the pager first; for example, position 1 with smoothScroll false
            // jumps straight to the edit page without animation.
            if (event.smoothScroll) setCurrentItem(event.position)
            else setCurrentItem(event.position, false)
        }
        if (event is ShareEvent.SelectionEvent) {
            val videos: List<DrawingVideo>? = event.drawings
            val speeds = event.speeds
            // Only selection events with a non-empty drawing list and non-null speeds update the
            // share page; an empty or null list only moves the pager.
            if (!videos.isNullOrEmpty() && speeds != null) {
                // Prefers the ShareVideoFragment the child fragment manager actually holds, which
                // can be a restored instance rather than the field.
                val sharePage = childFragmentManager.fragments
                    .filterIsInstance<ShareVideoFragment>().firstOrNull() ?: shareFragment
                sharePage.showSpeedOptions(speeds, videos.size)
                sharePage.setSelectedDrawings(videos)
                sharePage.resetRetryState()
                sharePage.retryProcessing()
            }
        }
    }

    /**
     * True only if every listed permission is granted, which here is the single write-storage
     * permission.
     */
    private fun hasStoragePermissions(context: Context): Boolean =
        storagePermissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    // Up to Android 9 the storage permission is requested before the sheet is shown
    fun showWithPermissionCheck(
        fragment: Fragment,
        fragmentManager: FragmentManager,
        permissionLauncher: ActivityResultLauncher<Array<String>>?,
        tag: String = "ShareBottomSheet",
    ) {
        // On Android 10 and later the sheet is shown without any check.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (!hasStoragePermissions(fragment.requireContext())) {
                // When permission is missing, the sheet is not shown; if the launcher is null,
                // nothing happens at all.
                permissionLauncher?.launch(storagePermissions)
                return
            }
        }
        show(fragmentManager, tag)
    }

    companion object {
        private val storagePermissions = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE).toTypedArray()

        private fun Fragment.registerPermissionLauncher(
            onPermissionGranted: () -> Unit,
            onPermissionFailed: () -> Unit,
        ): ActivityResultLauncher<Array<String>> =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                val count = permissions.count { it.value }
                // An empty result map counts as granted, since 0 equals 0.
                if (count == permissions.size) onPermissionGranted()
                else onPermissionFailed()
            }

        /**
         * Must be called while the fragment can still register for activity results, before it is
         * started. On denial the settings dialog appears only when no permission needs a
         * rationale; otherwise the denial is ignored.
         */
        fun createPermissionLauncher(
            fragment: Fragment,
            activity: Activity,
            onPermissionGranted: () -> Unit,
        ): ActivityResultLauncher<Array<String>> =
            fragment.registerPermissionLauncher(onPermissionGranted) {
                // Permanently denied: offer to open the app settings
                if (storagePermissions.none { fragment.shouldShowRequestPermissionRationale(it) }) {
                    val title = fragment.getString(R.string.storage_permission_denied_title_android)
                    val message = fragment.getString(R.string.storage_permission_denied_message_android)
                    val ok = fragment.getString(android.R.string.ok)
                    val cancel = fragment.getString(R.string.cancel)

                    // The dialog is built only while the fragment is attached; its positive button
                    // opens settings through the activity argument, not fragment.activity.
                    fragment.activity?.let {
                        AlertDialog.Builder(it)
                            .setTitle(title)
                            .setMessage(message)
                            .setCancelable(true)
                            .setPositiveButton(ok) { dialog, _ ->
                                openAppSettings(activity)
                                dialog.dismiss()
                            }
                            .setNegativeButton(cancel) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .setOnDismissListener { }
                            .show()
                    }
                }
            }
    }

    override fun getPeekHeight(): Int? {
        // A fixed value handed to the base class, which applies it.
        return 90
    }
}
