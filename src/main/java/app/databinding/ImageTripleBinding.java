/*
 * Abstract base that stores a badge image, a divider view, an icon image and a root
 * ConstraintLayout as public final fields, each set once from the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTripleBinding extends ViewDataBinding{

    public final android.widget.ImageView badgeView;

    public final android.view.View dividerView;

    public final android.widget.ImageView iconView;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Stores the arguments as given; the subclass decides which layout slot fills each field.
     */
    protected ImageTripleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView badgeView
        , android.view.View dividerView
        , android.widget.ImageView iconView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeView = badgeView;
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
    }

}
