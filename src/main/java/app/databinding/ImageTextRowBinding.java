/*
 * Declares three typed views, a root ConstraintLayout, an icon and a label, that a concrete
 * binding passes to the constructor, so callers reach them as final fields instead of looking them
 * up.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

@SuppressLint("RestrictedApi")
public abstract class ImageTextRowBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView labelView;

    /**
     * The superclass call comes first as Java requires; the views are then stored exactly as the
     * subclass supplies them, in the order root, icon, label.
     */
    protected ImageTextRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, android.widget.ImageView iconView, android.widget.TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.labelView = labelView;
    }

}
