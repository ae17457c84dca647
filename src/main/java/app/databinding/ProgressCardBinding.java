/*
 * Exposes twelve views of one card layout as public final fields, each set once by the
 * constructor. It also offers getters that return the same views under other names; for example,
 * getTxtName returns titleText and getImageProfile returns rightIcon. The static inflate factories
 * pass the default component and a fixed layout number to ViewDataBinding.inflateInternal and
 * return the binding the library builds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressCardBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView countText;

    /**
     * Views are stored by position. Five TextViews and three ImageViews share types, so the order
     * at the call site decides which getter returns which view.
     */
    protected ProgressCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout, CardView cardView, LinearLayout contentLayout, ImageView leftIcon
        , ImageView rightIcon, ImageView statusIcon, ProgressBar progressBar, TextView titleText
        , TextView subtitleText, TextView labelText, TextView valueText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.statusIcon = statusIcon;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.countText = countText;
    }

    /** The names the contact rows (ContactsAdapter) use for these views. */
    @NonNull
    public CardView getBtnAdd() {
        // Returns the card container itself, so a listener or state set through this getter
        // applies to cardView.
        return cardView;
    }

    @NonNull
    public TextView getTxtName() {
        return titleText;
    }

    @NonNull
    public TextView getTxtSubtitle() {
        return subtitleText;
    }

    /**
     * getTxtButton, getTxtEmoji and getTxtInitials return labelText, valueText and countText, in
     * that order.
     */
    @NonNull
    public TextView getTxtButton() {
        return labelText;
    }

    @NonNull
    public TextView getTxtEmoji() {
        return valueText;
    }

    @NonNull
    public TextView getTxtInitials() {
        return countText;
    }

    @NonNull
    public LinearLayout getContentLayer() {
        return contentLayout;
    }

    /**
     * Returns this class's rootLayout, a LinearLayout. It is a different view from the
     * ConstraintLayout that ProgressCardItemBinding keeps in its own private rootLayout.
     */
    @NonNull
    public LinearLayout getBackgroundLayer() {
        return rootLayout;
    }

    @NonNull
    public ImageView getImageButton() {
        return statusIcon;
    }

    @NonNull
    public ProgressBar getProgressLoading() {
        return progressBar;
    }

    /**
     * getImagePlaceholder and getImageProfile return leftIcon and rightIcon, while getImageButton
     * above returns statusIcon.
     */
    @NonNull
    public ImageView getImagePlaceholder() {
        return leftIcon;
    }

    @NonNull
    public ImageView getImageProfile() {
        return rightIcon;
    }

    @NonNull
    public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The component may be null, which the component parameter of inflateInternal allows.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProgressCardBinding inflateInternal(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false the view is not added to root, which per LayoutInflater then
        // only supplies layout parameters.
        return ViewDataBinding.<ProgressCardBinding>inflateInternal(inflater, 2131558567, root, attachToRoot, component);
    }

}
