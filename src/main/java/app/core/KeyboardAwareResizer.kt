/*
 * Keeps a view's padding and margins in step with the keyboard and the system bars, and reports
 * keyboard visibility to an optional callback. setKeyboardListener installs an insets listener and
 * a keyboard visibility listener on the view. On API 30 and above, both listeners lead to
 * applyInsets; the visibility listener stores keyboardVisible first, and later insets passes reuse
 * that value. Below API 30, both listeners only store the state and call the callback, so the
 * layout is left unchanged.
 */
package app.core

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

/**
 * Helper class to manage keyboard visibility and view resizing.
 * It encapsulates the insets logic and keyboard listeners.
 */
class KeyboardAwareResizer(
    private val activity: AppCompatActivity,
    private val viewToResize: View
) {
    /**
     * Both the visibility route and the insets route call this, so one keyboard change can reach
     * it more than once.
     */
    private var onKeyboardChanged: ((Boolean) -> Unit)? = null
    /**
     * The visibility listener records the last keyboard state here, and the insets callbacks read
     * it instead of working out visibility themselves.
     */
    private var keyboardVisible: Boolean = false

    private fun registerKeyboardListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            KeyboardVisibilityEvent.setEventListener(activity, activity) { isOpen: Boolean ->
                onKeyboardVisibilityChanged(isOpen)
            }
        } else {
            KeyboardVisibilityEvent.setEventListener(activity, activity, KeyboardVisibilityEventListener { isOpen ->
                notifyKeyboardVisibility(isOpen)
            })
        }
    }

    private fun onKeyboardVisibilityChanged(isOpen: Boolean) {
        keyboardVisible = isOpen
        // Root insets are null while the view is not attached to a window, and then nothing is
        // applied.
        val insets = ViewCompat.getRootWindowInsets(viewToResize)

        if (insets != null) {
            applyInsets(isOpen, insets)
        }
    }

    private fun notifyKeyboardVisibility(isOpen: Boolean) {
        onKeyboardChanged?.invoke(isOpen)
        keyboardVisible = isOpen
    }

    fun setKeyboardListener(onKeyboardChanged: ((Boolean) -> Unit)? = null) {
        // 1. Register the window insets listener
        registerInsetsListener()

        // 2. Register the keyboard visibility event listener
        registerKeyboardListener()

        // The callback is stored after both listeners are registered, so an event delivered before
        // this line finds it null and is not forwarded.
        this.onKeyboardChanged = onKeyboardChanged
    }

    private fun registerInsetsListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.setOnApplyWindowInsetsListener(viewToResize) { v, insets ->
                onApplyInsetsApi30(v, insets)
            }
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(viewToResize) { v, insets ->
                onApplyInsetsLegacy(v, insets)
            }
        }
    }

    private fun onApplyInsetsApi30(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        applyInsets(keyboardVisible, insets)
        return insets
    }

    private fun onApplyInsetsLegacy(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        onKeyboardChanged?.invoke(keyboardVisible)
        return insets
    }

    private fun applyInsets(isOpen: Boolean, insets: WindowInsetsCompat) {
        onKeyboardChanged?.invoke(isOpen)

        if (isOpen) {
            applyVisibleInsets(insets)
        } else {
            applyHiddenInsets(insets)
        }
    }

    private fun applyHiddenInsets(insets: WindowInsetsCompat): WindowInsetsCompat {
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        // Apply IME bottom padding to the view
        viewToResize.setPadding(0, 0, 0, imeInsets.bottom)

        // Adjust view's layout margins to account for system bars
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The cast requires the parent to use margin layout params; with any other kind it throws
        // ClassCastException.
        val params = viewToResize.layoutParams as ViewGroup.MarginLayoutParams
        params.apply {
            leftMargin = bars.left
            bottomMargin = bars.bottom
            rightMargin = bars.right
            topMargin = bars.top
        }
        // Assigning the params back is what makes the changed margins take effect on the next
        // layout.
        viewToResize.layoutParams = params

        return insets
    }

    private fun applyVisibleInsets(insets: WindowInsetsCompat): WindowInsetsCompat {
        // Apply IME bottom padding to the view
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        viewToResize.setPadding(0, 0, 0, imeInsets.bottom)

        // Adjust view's layout margins to account for system bars
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val params = viewToResize.layoutParams as ViewGroup.MarginLayoutParams
        // Only the bottom and top margins are set here; left and right keep whatever the hidden
        // path last wrote. Example: bars (0, 80, 0, 48) with an IME bottom of 900 give padding
        // bottom 900, top margin 80 and bottom margin 0.
        params.apply {
            bottomMargin = 0 // Keyboard is open, so no bottom margin
            topMargin = bars.top
        }
        viewToResize.layoutParams = params

        return insets
    }
}
