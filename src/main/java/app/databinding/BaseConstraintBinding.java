/*
 * Holds the views of one constraint-layout screen as public final fields: a root, a header and a
 * footer ConstraintLayout, a title and five detail TextViews. A subclass such as DetailBinding2
 * maps the inflated views and hands them to the constructor in its parameter order. Nothing here
 * binds data, and getBtnNext returns rootLayout under a second name.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseConstraintBinding extends ViewDataBinding {

    @NonNull
    public final TextView detailLabelFive;

    @NonNull
    public final TextView detailLabelFour;

    @NonNull
    public final TextView detailLabelOne;

    @NonNull
    public final TextView detailLabelThree;

    @NonNull
    public final TextView detailLabelTwo;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Each argument lands in the field of the same name, so a subclass must pass views in exactly
     * this order. DetailBinding2, for one, passes its slot 0 as footerLayout and its slot 7 as
     * rootLayout.
     */
    protected BaseConstraintBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, TextView titleText, ConstraintLayout headerLayout,
            ConstraintLayout footerLayout, TextView detailLabelOne, TextView detailLabelTwo,
            TextView detailLabelThree, TextView detailLabelFour, TextView detailLabelFive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.detailLabelOne = detailLabelOne;
        this.detailLabelTwo = detailLabelTwo;
        this.detailLabelThree = detailLabelThree;
        this.detailLabelFour = detailLabelFour;
        this.detailLabelFive = detailLabelFive;
    }

    /**
     * The sheet's next button: the ConstraintLayout this binding holds as rootLayout (slot 7 of
     * layout_bottom_new_streak, not the layout's root).
     */
    @NonNull
    public ConstraintLayout getBtnNext() {
        return rootLayout;
    }
}
