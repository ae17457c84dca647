/*
 * Shows the user's rose streak with a share-card preview and one button whose role depends on
 * whether the streak is zero. On view creation it builds analytics from the host activity, asks
 * the activity-scoped profile view model to load the streak and observes it, then fills in the
 * share card and count from the shared view model and configures the button. The streak text is
 * sized by the lengths of its two parts and reflowed onto three lines if it still wraps. Results
 * go back through a Callback that callers register with setCallback.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ej.ProfileStreak
import f1.SheetHelper
import h1.SheetHelpers
import app.ui.util.hide
import app.ui.util.show
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.component.NoteItButton
import me.valnerix.noteit.presentation.viewmodel.ProfileViewModel
import me.valnerix.noteit.presentation.viewmodel.RoseScreenViewModel
import me.valnerix.noteit.presentation.viewmodel.RoseSharedViewModel
import app.databinding.BottomSheetRoseStreakBinding
import tracking.RoseAnalytics

/**
 * Hilt's annotation requires extending the generated Hilt_ base, which receives the binding type
 * and the layout id.
 */
@AndroidEntryPoint
class RoseScreenStreakBottomSheet :
    Hilt_RoseScreenStreakBottomSheet<BottomSheetRoseStreakBinding>(
        R.layout.bottom_sheet_rose_streak
    ) {

    /**
     * Plain field, so a freshly created instance has no callback until setCallback is called
     * again; every use goes through ?. and is skipped while it is null.
     */
    private var callback: Callback? = null
    /**
     * Assigned in onViewCreated; the click handlers that use it are attached only after that
     * point.
     */
    private lateinit var analytics: RoseAnalytics

    /**
     * onShareConfirmed fires from the zero-streak dialog's action button, and onDismissed fires
     * from a tap on the button when the streak is not zero.
     */
    interface Callback {
        fun onShareConfirmed()
        fun onDismissed()
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Yields null when the host is not MainActivity, and that null is passed to RoseAnalytics
        // unchanged.
        val hostAnalytics = (activity as? MainActivity)?.getMixpanel()
        analytics = RoseAnalytics(hostAnalytics)
        analytics.trackSheetOpened()
        profileViewModel.loadStreak()
        // LiveData hands the latest value to a new observer, so a streak that is already loaded is
        // still shown.
        observeProfileStreak()
        bindStreakData()
        setupShareButton()
    }

    /**
     * Scoped to this sheet, unlike the two activity-scoped models that are shared with the host.
     */
    private val roseViewModel: RoseScreenViewModel by viewModels()

    private val sharedViewModel: RoseSharedViewModel by activityViewModels()

    private val sheetHelper: SheetHelper by lazy { SheetHelpers.create(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // DialogFragment creates its dialog before onCreateView, so the window exists here and its
        // default background is cleared behind the sheet layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getTheme() = R.style.CustomBottomSheetDialog


    private val profileViewModel: ProfileViewModel by activityViewModels()

    private fun observeProfileStreak() {
        profileViewModel.streak.observe(viewLifecycleOwner) { onStreakChanged(it) }
    }

    private fun onStreakChanged(profileStreak: ProfileStreak) {
        // For example, parts "5" and "7" give "5 x 7"; their lengths 1 and 1 total 2, which
        // selects 28sp with a 38dp margin.
        binding.tvProgressNumber.text = "${profileStreak.first} x ${profileStreak.second}"
        adjustStreakTextSize(profileStreak.first.length, profileStreak.second.length)

        // Posted so that lineCount is read only after the view has been laid out with the new text
        // and size.
        binding.tvProgressNumber.post {
            adjustStreakTextLayout(profileStreak)
        }
    }

    private fun adjustStreakTextLayout(profileStreak: ProfileStreak) {
        val rootLayoutParams = binding.rootConstraintLayout.layoutParams as? RelativeLayout.LayoutParams

        // If the text still wraps, it is split onto three lines and the margin is replaced with
        // 28dp; the text size set earlier stays.
        if (binding.tvProgressNumber.lineCount > 1) {
            // Converts dp to pixels with the system display density; at a density of 2.0, 28dp
            // becomes 56px.
            rootLayoutParams?.topMargin = (28 * Resources.getSystem().displayMetrics.density).toInt()
            binding.tvProgressNumber.text = "${profileStreak.first}\nx\n${profileStreak.second}"
        }

        // Setting the params object back requests a layout, so the changed margin takes effect.
        rootLayoutParams?.let {
            binding.rootConstraintLayout.layoutParams = it
        }
    }

    private fun bindStreakData() {
        // Read once, not observed; when it is null, nothing on the card is bound.
        val shareCard = sharedViewModel.shareCard.value

        shareCard?.let { card ->
            sharedViewModel.selectShareCard(card)
            // The streak label is set only when a count exists; otherwise the layout's default
            // text stays.
            sharedViewModel.rosesCount?.let { streak ->
                binding.tvStreakValue.text = getString(R.string.rose_streak_android, streak)
            }

            card.bitmap?.let { bitmap ->
                binding.ivCardPreview.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Checked again on every tap, so the button's behaviour follows rosesCount at the moment of
     * the click.
     */
    private fun canMakeItGrow(): Boolean =
        roseViewModel.isStreakZero(sharedViewModel.rosesCount)

    // Longer text gets a smaller text size and its own top margin.
    private fun adjustStreakTextSize(dayCount: Int, monthCount: Int) {
        // Trace: lengths 10 and 5 give 15, which passes each nested check and, being 12 or more,
        // selects 26sp with 39dp. Lengths 20 and 10 give 30, which fails dayCount < 18 and falls
        // to the final branch, 18sp with 44dp.
        val totalLength = dayCount + monthCount

        val rootLayoutParams = binding.rootConstraintLayout.layoutParams as? RelativeLayout.LayoutParams

        when {
            totalLength >= 36 -> {
                // The float setter is in sp units.
                binding.tvProgressNumber.textSize = 12f
                rootLayoutParams?.topMargin =
                    (45 * Resources.getSystem().displayMetrics.density).toInt()
            }

            dayCount < 18 && monthCount < 18 && totalLength < 30 -> {
                if (dayCount < 15 && monthCount < 15 && totalLength < 24) {
                    if (dayCount < 11 && monthCount < 11 && totalLength < 16) {
                        if (totalLength >= 12) {
                            binding.tvProgressNumber.textSize = 26f
                            rootLayoutParams?.topMargin =
                                (39 * Resources.getSystem().displayMetrics.density).toInt()
                        } else {
                            binding.tvProgressNumber.textSize = 28f
                            rootLayoutParams?.topMargin =
                                (38 * Resources.getSystem().displayMetrics.density).toInt()
                        }
                    } else {
                        binding.tvProgressNumber.textSize = 22f
                        rootLayoutParams?.topMargin =
                            (41 * Resources.getSystem().displayMetrics.density).toInt()
                    }
                } else {
                    binding.tvProgressNumber.textSize = 18f
                    rootLayoutParams?.topMargin =
                        (43 * Resources.getSystem().displayMetrics.density).toInt()
                }
            }

            else -> {
                binding.tvProgressNumber.textSize = 18f
                rootLayoutParams?.topMargin =
                    (44 * Resources.getSystem().displayMetrics.density).toInt()
            }
        }

        rootLayoutParams?.let {
            binding.rootConstraintLayout.layoutParams = it
        }
    }

    private fun setupShareButton() {
        // A zero streak shows the "make it grow" styling; any other value shows the pink share
        // styling.
        if (canMakeItGrow()) {
            binding.buttonShare.apply {
                backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.soft_light_blue)
                setIcon(R.drawable.drop_water)
                setText(R.string.make_it_grow)
                applySecondaryStyle()
            }
        } else {
            binding.buttonShare.apply {
                backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.strong_pink)
                setIcon(R.drawable.ic_share)
                setTextColor(R.color.white)
                setText(R.string.share_streak)
            }
        }

        binding.buttonShare.setOnClickListener { onShareButtonClicked(it) }
    }

    private fun onShareButtonClicked(view: View) {
        if (canMakeItGrow()) {
            analytics.trackMakeItGrowTapped()
            val context = requireContext()
            val title: String? = getString(R.string.make_it_grow_icon)
            val message = getString(R.string.start_sending_to_grow)
            val btnAction: String? = getString(R.string.send_note)
            // Taken from framework resources, so this label follows the system locale rather than
            // the fragment's context.
            val btnCancel: String? = Resources.getSystem().getString(android.R.string.cancel)

            val friendlyDialog = Dialog(context)
            // Must be requested before setContentView, or the window feature cannot be applied.
            friendlyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            friendlyDialog.setCancelable(true)
            friendlyDialog.setContentView(R.layout.dialog_friendly)
            friendlyDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // These lookups depend on setContentView having inflated dialog_friendly first.
            val txtTitle = friendlyDialog.findViewById<TextView>(R.id.title)
            val txtMessage = friendlyDialog.findViewById<TextView>(R.id.message)
            val actionButton = friendlyDialog.findViewById<NoteItButton>(R.id.button)
            val cancelButton = friendlyDialog.findViewById<NoteItButton>(R.id.btn_cancel)

            if (title != null) {
                txtTitle.show()
                txtTitle.text = title
            } else {
                txtTitle.hide()
            }
            txtMessage.text = message
            if (btnAction != null) {
                actionButton.text = btnAction
            }
            if (btnCancel == null) {
                cancelButton.hide()
            } else {
                cancelButton.text = btnCancel
            }

            // The order is analytics, then callback, then close; only the small dialog is
            // dismissed, not this sheet.
            actionButton.setOnClickListener {
                analytics.trackMakeItGrowConfirmed()
                callback?.onShareConfirmed()
                friendlyDialog.dismiss()
            }
            // Cancelling only logs the event and closes the dialog; no callback method is invoked.
            cancelButton.setOnClickListener {
                analytics.trackMakeItGrowDismissed()
                friendlyDialog.dismiss()
            }
            friendlyDialog.setOnDismissListener { }
            friendlyDialog.show()
        } else {
            // Normal share
            analytics.trackNextTapped()
            // Nothing in this method closes the sheet; it only reports through the callback.
            this.callback?.onDismissed()
        }
    }

    companion object
}
