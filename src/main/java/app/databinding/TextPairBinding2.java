/*
 * Abstract holder for a two-text row that also offers inflate helpers. inflate takes a
 * LayoutInflater, inflates one fixed layout id through ViewDataBinding.inflateInternal and casts
 * the result. The three-argument form supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding2 extends ViewDataBinding {
    public final ConstraintLayout containerLayout;
    public final TextView subtitleText;
    public final TextView titleText;
    /** The settings row's emoji: the view bound as subtitleText. */
    public final TextView txtEmoji;

    protected TextPairBinding2(Object bindingComponent, View root, int localFieldCount, ConstraintLayout containerLayout, TextView subtitleText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.txtEmoji = subtitleText;
    }

    public static TextPairBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with whatever default component DataBindingUtil
        // currently holds.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TextPairBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the binding created for that layout id is not a
        // TextPairBinding2.
        return (TextPairBinding2) ViewDataBinding.inflateInternal(inflater, 2131558490, root, attachToRoot, component);
    }
}
