/*
 * Holds typed references to a progress overlay's views. Seven final views are set once by the
 * constructor, and two non-final text views are filled in later by a subclass's own lookup.
 * Callers use the fields directly; nothing here observes data or rebinds.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

@SuppressLint("RestrictedApi")
public abstract class ProgressOverlayBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView detailView;
    @NonNull
    public final android.widget.TextView actionView;

    /** The get-repairs sheet's buy button and price; the layout's own ids, looked up by the implementation. */
    public android.widget.TextView button;
    /**
     * Not final and not set by this constructor, so it stays null until a subclass assigns it, and
     * remains null if that lookup finds no matching view.
     */
    public android.widget.TextView txtPrice;

    /**
     * Only the seven final views are parameters; the two lookup fields are left for the subclass
     * to set after this returns.
     */
    protected ProgressOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, android.widget.LinearLayout contentLayout, android.widget.ProgressBar progressBar, android.widget.TextView titleView, android.widget.TextView subtitleView, android.widget.TextView detailView, android.widget.TextView actionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.actionView = actionView;
    }

}
