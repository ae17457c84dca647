/*
 * Abstract holder for a card built from a HapticLayout, a FrameLayout, a content ConstraintLayout
 * and two text views, filled once by HapticCardItemBinding's constructor. Two accessors expose the
 * first two views under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.HapticLayout;

public abstract class HapticCardBinding2 extends ViewDataBinding {
    public final HapticLayout hapticLayout;
    public final FrameLayout frameContainer;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final TextView subtitleText;

    protected HapticCardBinding2(Object component, View root, int localFieldCount, HapticLayout hapticLayout, FrameLayout frameContainer, ConstraintLayout contentLayout, TextView titleText, TextView subtitleText) {
        super(component, root, localFieldCount);
        this.hapticLayout = hapticLayout;
        this.frameContainer = frameContainer;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /** The banner's accept (save) and edit buttons. */
    public HapticLayout getBtnAccept() { return hapticLayout; }
    /**
     * Returns the same object as frameContainer, so a listener set through either reference lands
     * on one view.
     */
    public FrameLayout getBtnEdit() { return frameContainer; }
}
