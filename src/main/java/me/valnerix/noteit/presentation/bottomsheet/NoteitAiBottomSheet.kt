/*
 * Runs a bottom sheet that lets the user swipe through AI image styles on one pager and start a
 * generation with the selected style. A second, non-interactive pager shows a background per
 * style; it is moved by fake-drag calls from the style pager's scroll callbacks, and the button
 * and icon tints are blended between neighbouring styles' colours while swiping. The style list,
 * loading state and finished preview come from a shared activity-scoped generation view model, and
 * the remaining generation count comes from the profile view model. The start button either
 * generates or, when no generations remain, opens a sheet for getting more. onViewCreated sets up
 * the header, listeners and pagers before any observer can push styles into the adapters.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.adapter.ImageListAdapter
import adapter.StyleAdapter
import app.comments.model.LoadingState
import app.core.EventObserver
import app.data.model.ProfileData
import app.databinding.MainBinding
import app.databinding.*
import app.model.AiStyle
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.hide
import app.ui.util.show
import decoration.SpacingItemDecoration
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.viewmodel.AiGenerationViewModel
import me.valnerix.noteit.presentation.viewmodel.ProfileViewModel
import kotlin.math.abs

@AndroidEntryPoint
class NoteitAiBottomSheet: Hilt_NoteitAiBottomSheet<MainBinding>(
    R.layout.bottom_sheet_noteit_ai
) {
    /**
     * Pixel offset within the page that was last passed to the background pager, so each scroll
     * event adds only the change since the previous event; it is reset to 0 when a fake drag ends.
     */
    private var scrollOffset = 0
    /**
     * Page index the background drag was last lined up with. When the style pager reports a new
     * position, the page widths crossed are folded into the drag delta.
     */
    private var currentPage = 0

    private val aiViewModel by activityViewModels<AiGenerationViewModel>()
    private val viewModelProfile by activityViewModels<ProfileViewModel>()

    private lateinit var aiStylesAdapter: StyleAdapter
    private lateinit var aiModalBackgroundAdapter: ImageListAdapter

    /**
     * Created on first use and kept, so repeated taps reuse one instance.
     */
    private var generationsSheet: GetAiGenerationsBottomSheet? = null

    private val navController by lazy { androidx.navigation.fragment.NavHostFragment.findNavController(this) }

    private fun initObservers() {
        aiViewModel.styles.observe(viewLifecycleOwner) { updateAdapters(it) }
        aiViewModel.loading.observe(viewLifecycleOwner) { handleLoadingState(it) }
        aiViewModel.preview.observe(viewLifecycleOwner, EventObserver { onImageReady(it) })
        viewModelProfile.profile.observe(viewLifecycleOwner) { updateCountText(it) }
    }

    private fun setupViewPagers() {
        aiModalBackgroundAdapter = ImageListAdapter()
        binding.viewPagerBackground.setAdapter(aiModalBackgroundAdapter)
        // Swiping is turned off on the background pager; it moves only through fake drags or
        // setCurrentItem below.
        binding.viewPagerBackground.setUserInputEnabled(false)

        // The background pager follows the styles pager by fake dragging.
        val viewPagerBackground = binding.viewPagerBackground
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    // A fake drag starts only when the user drags the style pager, so settling
                    // after a fling is not mirrored pixel by pixel.
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        if (!viewPagerBackground.isFakeDragging) {
                            viewPagerBackground.beginFakeDrag()
                        }
                    }

                    // Ending the drag on settling hands the rest of the move to the background
                    // pager's own snap; onPageSelected then fixes its item without animation.
                    ViewPager2.SCROLL_STATE_IDLE,
                    ViewPager2.SCROLL_STATE_SETTLING -> {
                        if (viewPagerBackground.isFakeDragging) {
                            viewPagerBackground.endFakeDrag()
                            scrollOffset = 0
                        }
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Worked example, width 1080: offset moves 0→30 on page 0, so fakeDragBy(0-30) =
                // -30 and the background moves 30 px forward. On crossing from page 0 (offset
                // 1070) to page 1 (offset 10), the delta is 1070-(10+1080) = -20, so the move
                // stays continuous.
                if (viewPagerBackground.isFakeDragging) {
                    var scrolYToOffset = positionOffsetPixels
                    if (currentPage != position) {
                        scrolYToOffset += viewPagerBackground.width * (position - currentPage)
                        currentPage = position
                    }
                    viewPagerBackground.fakeDragBy((scrollOffset - scrolYToOffset).toFloat())
                    scrollOffset = positionOffsetPixels
                }
                // Dragging forward reports position equal to currentItem, so the next style is
                // currentItem+1; dragging back reports currentItem-1, and the neighbour is the
                // previous style. Either missing style ends the callback before any tint changes.
                val direction = if (binding.viewPager.currentItem == position) 1 else -1
                val currentStyle =
                    aiViewModel.styles.value?.getOrNull(binding.viewPager.currentItem) ?: return
                val nextStyle =
                    aiViewModel.styles.value?.getOrNull(binding.viewPager.currentItem + direction)
                        ?: return
                val startColorLight =
                    ContextCompat.getColor(requireContext(), currentStyle.colorLight)
                val endColorLight = ContextCompat.getColor(requireContext(), nextStyle.colorLight)
                // Going back, positionOffset runs from 1 down to 0, so the arguments are swapped
                // to keep offset 1 on the current style's colour and offset 0 on the previous one.
                val blendedLight = if (direction == 1) {
                    blendColors(positionOffset, startColorLight, endColorLight)
                } else {
                    blendColors(positionOffset, endColorLight, startColorLight)
                }
                setIconTint(ColorStateList.valueOf(blendedLight))
                val startColorStrong =
                    ContextCompat.getColor(requireContext(), currentStyle.colorStrong)
                val endColorStrong = ContextCompat.getColor(requireContext(), nextStyle.colorStrong)
                val blendedStrong = if (direction == 1) {
                    blendColors(positionOffset, startColorStrong, endColorStrong)
                } else {
                    blendColors(positionOffset, endColorStrong, startColorStrong)
                }
                binding.btnGenerateAi.setBackgroundTintList(ColorStateList.valueOf(blendedStrong))
            }

            // Sets exact colours for the new page so tints end without blending leftovers, and
            // swaps the header icon image.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val style = aiViewModel.getStyleAt(position) ?: return
                binding.btnGenerateAi.setBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            style.colorStrong
                        )
                    )
                )
                binding.icon4.setImageResource(style.backgroundRes)
                val color = ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), style.colorLight)
                )

                setIconTint(color)
                // While a fake drag is running, the drag already positions the background; jumping
                // here would fight it.
                if (!binding.viewPagerBackground.isFakeDragging) {
                    binding.viewPagerBackground.setCurrentItem(position, false)
                }
            }
        })

        aiStylesAdapter = StyleAdapter()
        binding.viewPager.setAdapter(aiStylesAdapter)
        // Keeps one page on each side laid out so the transformer can show neighbouring style
        // items.
        binding.viewPager.setOffscreenPageLimit(1)
        setupPageTransformer(binding.viewPager)
        // Links the tabs to the style pager as page indicators; the empty configurator leaves tabs
        // with no text.
        TabLayoutMediator(
            binding.tabs,
            binding.viewPager
        ) { _, _ ->
        }.attach()
    }

    private fun showGenerationsSheet() {
        if (generationsSheet == null) {
            generationsSheet = GetAiGenerationsBottomSheet()
        }

        // Both the tag lookup and isAdded are checked so a second tap while the sheet is showing
        // does not add it twice.
        if (childFragmentManager.findFragmentByTag("GetAiGenerationsBottomSheet") == null &&
            generationsSheet?.isAdded != true) {
            generationsSheet?.show(childFragmentManager, "GetAiGenerationsBottomSheet")
        }
    }

    private fun setIconTint(color: ColorStateList) {
        binding.icon2.setImageTintList(color)
        binding.icon3.setImageTintList(color)
        binding.icon1.setImageTintList(color)
    }

    /**
     * A missing profile or entitlements counts as zero generations, which opens the generations
     * sheet instead of generating.
     */
    private fun onGenerateClicked(view: View) {
        val count = viewModelProfile.profile
            .value
            ?.entitlements?.aiDrawings ?: 0

        if (count > 0) {
            aiViewModel.getStyleAt(binding.viewPager.currentItem)?.let { style ->
                aiViewModel.generateWithStyle(style)
            }
        } else {
            showGenerationsSheet()
        }
    }

    /**
     * Linear per-channel blend that drops alpha: ratio 0 gives startColor, ratio 1 gives endColor.
     * Example: red channels 200 and 100 at ratio 0.25 give 100 + 100*0.75 = 175.
     */
    private fun blendColors(ratio: Float, startColor: Int, endColor: Int): Int {
        val startR = Color.red(startColor)
        val startG = Color.green(startColor)
        val startB = Color.blue(startColor)
        val endR = Color.red(endColor)
        val endG = Color.green(endColor)
        val endB = Color.blue(endColor)
        val r = (endR + (startR - endR) * (1 - ratio)).toInt()
        val g = (endG + (startG - endG) * (1 - ratio)).toInt()
        val b = (endB + (startB - endB) * (1 - ratio)).toInt()

        return Color.rgb(r, g, b)
    }

    private fun setupPageTransformer(viewPager: ViewPager2) {
        val itemWidth = resources.getDimension(R.dimen.icon_size)
        val itemSpacing = resources.getDimension(R.dimen.size_2)
        // Distance, in pixels, that each unit of page position shifts a page back toward the
        // centre.
        val trackPosition = itemWidth + itemSpacing

        viewPager.setPageTransformer { page: View, position: Float ->
            transformPage(trackPosition, page, position)
        }
        viewPager.addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.size_2))
    }

    /**
     * At position 1 a page moves left by trackPosition and is scaled vertically to 0.75; at 0 it
     * is untouched; at ±2 it is scaled to 0.5.
     */
    private fun transformPage(trackPosition: Float, page: View, position: Float) {
        page.setTranslationX(-trackPosition * position)
        val scaleFactor = 0.25f
        val scale = 1 - abs(position) * scaleFactor
        page.setScaleY(scale)
    }

    private fun bindHeader() {
        binding.btnGenerateAi.show()
        binding.subtitle2.setText(getString(R.string.ai_generation))
        binding.title2.setText(getString(R.string.create_ai_generated_images))
        binding.imageIcon.show()
    }

    /**
     * Both pagers receive the same list, so page indices line up between styles and backgrounds.
     */
    private fun updateAdapters(items: List<AiStyle>) {
        aiStylesAdapter.setItems(items)
        aiModalBackgroundAdapter.setItems(items)
    }

    private fun handleLoadingState(state: LoadingState?) {
        when (state) {
            // Swiping and the button are blocked while a generation runs, so the selected style
            // cannot change mid-request, and the progress view takes the count text's place.
            LoadingState.Loading -> {
                dismiss()
                binding.viewPager.setUserInputEnabled(false)
                binding.btnGenerateAi.setEnabled(false)
                binding.btnGenerateAi.setAlpha(0.8f)
                binding.progressButton.show()
                binding.txtCount.hide()
            }
            LoadingState.Idle -> {
                binding.viewPager.setUserInputEnabled(true)
                binding.btnGenerateAi.setEnabled(true)
                binding.btnGenerateAi.setAlpha(1f)
                binding.progressButton.hide()
                binding.txtCount.show()
            }
            null -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The profile is refreshed so the remaining count reflects the finished generation; the bitmap
     * itself is not used here.
     */
    private fun onImageReady(bm: Bitmap) {
        viewModelProfile.refreshProfile()
        dismiss()
    }

    /**
     * Counts above 1 use the plural string; 0 and 1 both use the single-time string.
     */
    private fun updateCountText(profileData: ProfileData) {
        val count = profileData.entitlements?.aiDrawings ?: 0
        val timesText = if (count > 1) {
            getString(R.string.times)
        } else {
            getString(R.string.one_time)
        }
        binding.txtCount.setText("$count $timesText")
    }

    private fun setupListeners() {
        binding.btnGenerateAi.attachBounceAnimationToGroups(scale = 0.06f)
        binding.btnGenerateAi.setOnClickListener { view ->
            onGenerateClicked(view)
        }
    }

    /**
     * Adapters are created in setupViewPagers before initObservers, since updateAdapters reads the
     * lateinit adapters.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindHeader()
        setupListeners()
        setupViewPagers()
        initObservers()
    }

    companion object
}
