/*
 * Declares a scrolling content page's views, plus a nested TwoLayoutBinding for an included
 * layout, and offers static inflate methods for one fixed layout resource. The views are an
 * ImageView, a ScrollView, and title and body TextViews. ModalScrollBinding is a subclass that
 * maps them from an inflated view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollContentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    /**
     * A binding rather than a view: the subclass passes the included layout's binding here and
     * forwards invalidation and execution to it.
     */
    @NonNull
    public final TwoLayoutBinding modalItem;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView bodyText;

    protected ScrollContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, TwoLayoutBinding modalItem, ScrollView scrollView, TextView titleText,
            TextView bodyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.modalItem = modalItem;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    /** The page's picture under the name the share pages (ShareAdapter) use. */
    @NonNull
    public ImageView getImage() {
        return icon;
    }

    @NonNull
    public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout 2131558603 through the framework and casts the result; a binding of any
        // other type throws ClassCastException.
        return (ScrollContentBinding) ViewDataBinding.inflateInternal(inflater, 2131558603, root, attachToRoot, component);
    }
}
