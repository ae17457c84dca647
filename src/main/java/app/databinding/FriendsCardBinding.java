/*
 * Abstract base that exposes six friends-card views as public final fields, each set once by the
 * constructor. Two static factories inflate R.layout.friends_card through the data binding
 * library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FriendsCardBinding extends ViewDataBinding{

    public final androidx.cardview.widget.CardView cardView;

    public final androidx.appcompat.widget.AppCompatImageView iconView;

    public final me.valnerix.noteit.presentation.component.SelectedFriendsComponent selectedFriend;

    public final android.widget.TextView statusView;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final android.widget.TextView textView;

    /**
     * Parameter order differs from field order; each argument lands in the field of the same name,
     * so subclasses must pass views in this parameter order.
     */
    protected FriendsCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , me.valnerix.noteit.presentation.component.SelectedFriendsComponent selectedFriend
        , android.widget.TextView textView
        , androidx.cardview.widget.CardView cardView
        , androidx.appcompat.widget.AppCompatImageView iconView
        , android.widget.TextView statusView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectedFriend = selectedFriend;
        this.textView = textView;
        this.cardView = cardView;
        this.iconView = iconView;
        this.statusView = statusView;
        this.rootLayout = rootLayout;
    }

    public static FriendsCardBinding inflate(LayoutInflater inflater
        , ViewGroup root, boolean attachToRoot) {
        // Delegates with the library's default component.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FriendsCardBinding inflateInternal(LayoutInflater inflater
        , ViewGroup root, boolean attachToRoot
        , Object component) {
        // The result is cast to FriendsCardBinding, so a layout that generates an unrelated
        // binding makes this throw ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, me.valnerix.noteit.R.layout.friends_card, root, attachToRoot, component);
    }
}
