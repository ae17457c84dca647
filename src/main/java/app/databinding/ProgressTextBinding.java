/*
 * Exposes a root ConstraintLayout, a title text view and a progress bar as final fields that the
 * concrete subclass supplies once through the constructor; it holds no rebinding logic of its own.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

@SuppressLint("RestrictedApi")
public abstract class ProgressTextBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.ProgressBar progressBar;

    /**
     * Parameter order is root, title, progress bar, and a subclass must pass its slots in that
     * order.
     */
    protected ProgressTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, android.widget.TextView titleView, android.widget.ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.progressBar = progressBar;
    }

}
