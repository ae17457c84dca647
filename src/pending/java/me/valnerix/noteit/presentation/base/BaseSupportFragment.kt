package me.valnerix.noteit.presentation.base

import G1.i_2
import H1.d_2
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.B0_2
import androidx.core.view.Z_2
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import d6.g_2
import javax.inject.Inject
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

/**
 * Base for screens: it provides data binding, the nav controller, the injected mixPanel and a
 * screen-view event on each resume.
 */
abstract class BaseSupportFragment<T : ViewDataBinding>(
    private val layoutRes: Int
) : Fragment() {
    private var _binding: T? = null
    private val analytics = Firebase.analytics
    /**
     * Written by the keyboard listener and read by the insets listener to choose the margin
     * layout.
     */
    private var isKeyboardOpen = false
    val navController: i_2 by lazy {
        createNavController()
    }

    private fun createNavController(): i_2 {
        return d_2.a(this)
    }

    /**
     * Reading this before injection throws.
     */
    @Inject
    lateinit var mixPanel: g_2

    val binding: T get() = _binding!!

    val safeBinding: T? get() = _binding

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
        // This is logged on every onResume, so returning to a screen logs it again.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, getScreenAnalyticsTag())
            param(FirebaseAnalytics.Param.SCREEN_CLASS, getScreenAnalyticsTag())
        }
    }

    /**
     * Sent as both the screen name and the screen class.
     */
    abstract fun getScreenAnalyticsTag(): String

    /**
     * Only acts on Android R and above. It needs the view created, since it uses binding and
     * viewLifecycleOwner.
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
            // Both branches pad the root bottom by the a() inset. While the keyboard is open, only
            // the top margin follows the d() insets and the bottom margin is 0. Otherwise all four
            // margins follow them. The insets are returned unconsumed so children still receive
            // them.
            Z_2.B0(binding.root) { v, windowInsets ->
                if (isKeyboardOpen) {
                    val bottom = windowInsets.f(B0_2.m.a()).d
                    binding.root.setPadding(0, 0, 0, bottom)

                    val otherInsets = windowInsets.f(B0_2.m.d())
                    // This cast throws if the root's layout params are not MarginLayoutParams.
                    val mlp = v.layoutParams as ViewGroup.MarginLayoutParams
                    mlp.bottomMargin = 0
                    mlp.topMargin = otherInsets.b
                    v.layoutParams = mlp

                    windowInsets
                } else {
                    val bottom = windowInsets.f(B0_2.m.a()).d
                    binding.root.setPadding(0, 0, 0, bottom)

                    val otherInsets = windowInsets.f(B0_2.m.d())
                    val mlp = v.layoutParams as ViewGroup.MarginLayoutParams
                    mlp.leftMargin = otherInsets.a
                    mlp.bottomMargin = otherInsets.d
                    mlp.rightMargin = otherInsets.c
                    mlp.topMargin = otherInsets.b
                    v.layoutParams = mlp

                    windowInsets
                }
            }
        }
    }

    private fun setupKeyboardListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The listener ends with viewLifecycleOwner. isKeyboardOpen is updated first so the
            // next insets pass takes the matching branch.
            KeyboardVisibilityEvent.setEventListener(requireActivity(), viewLifecycleOwner) { isOpen ->
                isKeyboardOpen = isOpen
                if (isOpen) {
                    // rootWindowInsets is null when the root is not attached to a window.
                    val insets = binding.root.rootWindowInsets.getInsets(B0_2.m.d())

                    val mlp = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                    mlp.bottomMargin = 0
                    mlp.topMargin = insets.top
                    binding.root.layoutParams = mlp
                } else {
                    val insets = binding.root.rootWindowInsets
                    binding.root.setPadding(0, 0, 0, insets.getInsets(B0_2.m.a()).bottom)

                    val otherInsets = insets.getInsets(B0_2.m.d())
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
