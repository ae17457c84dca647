/*
 * Exposes eleven views of one layout as public final fields, each set once by the constructor. The
 * views come from a subclass that has already located them. The first three arguments go straight
 * to ViewDataBinding, and the rest are stored in the order given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout extraLayout;
    @NonNull
    public final TextView countText;

    /**
     * Arguments bind by position. Three ConstraintLayouts, three ImageViews and two TextViews here
     * share a type with another argument, so a subclass that passes two of them in the wrong order
     * still compiles. CardListItemBinding, for example, passes the view in slot 0 of its mapped
     * array as footerLayout, not as rootLayout.
     */
    protected CardListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, ImageView iconView, ConstraintLayout headerLayout
        , ImageView firstIcon, ImageView secondIcon, ConstraintLayout footerLayout, RecyclerView recyclerList
        , TextView titleText, TextView subtitleText, LinearLayout extraLayout, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.footerLayout = footerLayout;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.extraLayout = extraLayout;
        this.countText = countText;
    }

}
