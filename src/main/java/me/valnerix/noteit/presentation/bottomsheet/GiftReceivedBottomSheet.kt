/*
 * Shows a bottom sheet for a received gift. newInstance stores the gift JSON in the arguments, and
 * onCreateView parses it with Gson. onViewCreated then fills the header, subtitle, content text
 * and avatar from it, wires the Next button and asks the profile view model to load the profile.
 * Pressing Next sends an analytics event, asks the main activity view model to refresh and
 * dismisses the sheet.
 */
package me.valnerix.noteit.presentation.bottomsheet

import androidx.navigation.fragment.NavHostFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DetailBaseBinding
import app.databinding.btnNext
import app.databinding.ivAvatar
import app.databinding.layoutContent
import app.databinding.tvContent
import app.databinding.tvHeader
import app.databinding.tvSubtitle
import modal.events.GiftDiamondPurchaseEvents
import javax.inject.Inject
import me.valnerix.noteit.R
import me.valnerix.noteit.data.billing.BillingDataSource
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.model.GiftData
import me.valnerix.noteit.presentation.viewmodel.MainActivityViewModel
import me.valnerix.noteit.presentation.viewmodel.ProfileViewModel
import org.json.JSONObject
import app.prefs.FeatureFlags
import app.ui.util.attachBounceAnimationToGroups
import util.prefs

@AndroidEntryPoint
class GiftReceivedBottomSheet : Hilt_GiftReceivedBottomSheet<DetailBaseBinding>(R.layout.detail_base) {

    /**
     * Null when the argument is missing or Gson returns null for it; loadGift then reads the raw
     * JSON with JSONObject instead.
     */
    private var giftData: GiftData? = null

    @Inject lateinit var tracker: FeatureFlags
    @Inject lateinit var billingDataSource: BillingDataSource
    /**
     * Built in onCreateView from the hosting MainActivity's mixPanel, which becomes null when
     * another activity hosts the sheet. It must exist before onViewCreated or the Next click uses
     * it.
     */
    private lateinit var analytics: GiftDiamondPurchaseEvents

    companion object {
        private const val ARG_GIFT_JSON = "GIFT_JSON"

        /** The sheet for one received gift; [giftJson] is the push's gift object. */
        fun newInstance(giftJson: String?) = GiftReceivedBottomSheet().apply {
            // Kept in the arguments so the JSON is still there when the fragment is recreated.
            arguments = Bundle().apply { putString(ARG_GIFT_JSON, giftJson) }
        }
    }

    private fun onNextClicked(view: View) {
        analytics.sendGiftDiamondPressed()
        viewModelMain.triggerRefresh()
        dismiss()
    }

    private val navController by lazy { NavHostFragment.findNavController(this) }
    private val viewModelMain: MainActivityViewModel by activityViewModels()
    private val viewModelProfile: ProfileViewModel by activityViewModels()
    override fun getTheme() = R.style.BottomSheetDetailDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View {
        analytics = GiftDiamondPurchaseEvents((activity as? MainActivity)?.mixPanel)
        // Parsed before super.onCreateView, so giftData is ready by the time onViewCreated calls
        // loadGift.
        arguments?.getString(ARG_GIFT_JSON)?.let {
            giftData = Gson().fromJson(it, GiftData::class.java)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.trackScreenViewed()
        loadGift()
        initListeners()
        viewModelProfile.loadProfile()
    }

    private fun initListeners() {
        binding.btnNext.attachBounceAnimationToGroups(arrayOf<ViewGroup>(binding.layoutContent), 0.06f)
        binding.btnNext.setOnClickListener { onNextClicked(it) }
    }

    private fun loadGift() {
        giftData?.let {
            showGiftDetails(it.partnerFirstName, it.avatarUrl, it.avatarUrlCdn)
        } ?: arguments?.getString(ARG_GIFT_JSON)?.let {
            val json = JSONObject(it)
            showGiftDetails(
                partnerName = json.get("partnerFirstName") as? String,
                avatarUrlCdn = json.get("avatarUrlCdn") as? String,
                avatarUrl = json.get("avatarUrl") as? String
            )
        }
    }

    private fun showGiftDetails(partnerName: String?, avatarUrl: String?, avatarUrlCdn: String?) {
        // Each of the three texts uses the your_partner_pronoun string when partnerName is null,
        // for example when the gift has no partner first name.
        binding.tvHeader.text = getString(R.string.gift_received_response_header, partnerName ?: getString(R.string.your_partner_pronoun))
        binding.tvSubtitle.text = getString(R.string.gift_received_response_subtitle, partnerName ?: getString(R.string.your_partner_pronoun))
        binding.tvContent.text = getString(R.string.gift_received_response_content, partnerName ?: getString(R.string.your_partner_pronoun))
        // Stored only when present; a null CDN URL leaves any previously stored cookie URL as it
        // was.
        if (avatarUrlCdn != null) prefs().setCookieUrl(avatarUrlCdn)
        avatarUrl?.let {
            // The image is the gift's avatarUrl, so the
            // cookie URL above is stored before this load.
            Glide.with(this).load(it).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).into(binding.ivAvatar)
        }
    }
}
