/*
 * Abstract binding for a friend row, exposing two ConstraintLayouts, a FriendComponent and a name
 * TextView as public final fields. The constructor takes them in a different order from the
 * fields: action layout, friend view, name text, then container layout. Subclasses must pass their
 * arguments in that parameter order.
 */
package app.databinding;

import android.view.View;

public abstract class FriendItemBinding2 extends androidx.databinding.ViewDataBinding {
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout actionLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    public final me.valnerix.noteit.presentation.component.FriendComponent friendView;
    public final android.widget.TextView nameText;

    protected FriendItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout actionLayout
        , me.valnerix.noteit.presentation.component.FriendComponent friendView, android.widget.TextView nameText, androidx.constraintlayout.widget.ConstraintLayout containerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionLayout = actionLayout;
        this.containerLayout = containerLayout;
        this.friendView = friendView;
        this.nameText = nameText;
    }

}
