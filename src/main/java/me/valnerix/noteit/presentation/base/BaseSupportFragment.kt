/*
 * Base for data-binding fragments that log a screen view each time they resume and can keep their
 * root clear of the keyboard and system bars. onCreateView inflates the layout and onDestroyView
 * drops it, so binding works only in between. On API 30 and above, adjustKeyboard installs two
 * pieces that share isKeyboardOpen. A keyboard visibility listener records the state and sets the
 * root's margins right away, and a window insets listener reads that state to choose margins
 * whenever insets arrive. Subclasses must supply screenAnalyticsTag.
 */
package me.valnerix.noteit.presentation.base

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.mixpanel.android.mpmetrics.MixpanelAPI
import javax.inject.Inject
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

abstract class BaseSupportFragment<T : ViewDataBinding>(
    private val layoutRes: Int
) : Fragment() {
    private var _binding: T? = null
    /**
     * Taken when the fragment is constructed and used only in onResume.
     */
    private val analytics = Firebase.analytics
    /**
     * Written by the keyboard listener and read by the insets listener; it stays false until the
     * first visibility event.
     */
    private var isKeyboardOpen = false
    /**
     * Resolved on first read and then kept; it needs the fragment to have a NavController above
     * it.
     */
    val navController: NavController by lazy {
        createNavController()
    }

    private fun createNavController(): NavController {
        return NavHostFragment.findNavController(this)
    }

    /**
     * Filled by injection; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mixPanel: MixpanelAPI

    /**
     * Throws outside the onCreateView to onDestroyView span; safeBinding and bindingOrNull both
     * return null there.
     */
    val binding: T get() = _binding!!

    val safeBinding: T? get() = _binding

    val bindingOrNull: T? get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to the screen counts again; the tag is sent as both
        // screen name and screen class.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenAnalyticsTag)
            param(FirebaseAnalytics.Param.SCREEN_CLASS, screenAnalyticsTag)
        }
    }

    abstract val screenAnalyticsTag: String

    /**
     * Call only once the view exists, since both steps use binding and viewLifecycleOwner; below
     * API 30 nothing happens.
     */
    fun adjustKeyboard() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            adjustResize()
            setupKeyboardListener()
        }
    }

    // Pads the root above the keyboard and applies the system bar insets as margins
    fun adjustResize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Both branches pad the root bottom by the ime() inset. While the keyboard is open, only
            // the top margin follows the systemBars() insets and the bottom margin is 0. Otherwise all four
            // margins follow them. The insets are returned unconsumed so children still receive
            // them.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
                if (isKeyboardOpen) {
                    val bottom = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    binding.root.setPadding(0, 0, 0, bottom)

                    val otherInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                    // In this branch the left and right margins keep whatever values they held
                    // before.
                    val mlp = v.layoutParams as ViewGroup.MarginLayoutParams
                    mlp.bottomMargin = 0
                    mlp.topMargin = otherInsets.top
                    // Reassigning layoutParams makes the view lay out again with the new margins.
                    v.layoutParams = mlp

                    windowInsets
                } else {
                    val bottom = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    binding.root.setPadding(0, 0, 0, bottom)

                    val otherInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                    val mlp = v.layoutParams as ViewGroup.MarginLayoutParams
                    mlp.leftMargin = otherInsets.left
                    mlp.bottomMargin = otherInsets.bottom
                    mlp.rightMargin = otherInsets.right
                    mlp.topMargin = otherInsets.top
                    v.layoutParams = mlp

                    windowInsets
                }
            }
        }
    }

    private fun setupKeyboardListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Bound to viewLifecycleOwner, so it ends with the view; on each visibility change it
            // sets margins from the root's current insets.
            KeyboardVisibilityEvent.setEventListener(requireActivity(), viewLifecycleOwner) { isOpen ->
                isKeyboardOpen = isOpen
                // Opening: the bottom margin becomes 0 and the top margin follows the system bars,
                // while the padding is left to the insets listener.
                if (isOpen) {
                    val insets = binding.root.rootWindowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

                    val mlp = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                    mlp.bottomMargin = 0
                    mlp.topMargin = insets.top
                    binding.root.layoutParams = mlp
                } else {
                    // Closing: the padding is reset from the current ime inset, and all four
                    // margins follow the system bars, matching the insets listener's closed
                    // branch.
                    val insets = binding.root.rootWindowInsets
                    binding.root.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)

                    val otherInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    val mlp = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                    mlp.leftMargin = otherInsets.left
                    mlp.bottomMargin = otherInsets.bottom
                    mlp.rightMargin = otherInsets.right
                    mlp.topMargin = otherInsets.top
                    binding.root.layoutParams = mlp
                }
            }
        }
    }
}
