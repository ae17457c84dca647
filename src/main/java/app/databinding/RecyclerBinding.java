/*
 * Holds a list screen's views as public final fields set by a subclass through the constructor: a
 * RecyclerView, empty and error TextViews and a ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView list;

    /**
     * Arguments fill rootLayout, list, emptyText and errorText in that order. The two texts share
     * a type, so swapping them would still compile.
     */
    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, RecyclerView list, TextView emptyText, TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.list = list;
        this.emptyText = emptyText;
        this.errorText = errorText;
    }
}
