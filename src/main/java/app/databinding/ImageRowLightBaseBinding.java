/*
 * Keeps two image views, a view typed only as View, and a constraint layout as final public
 * fields. A subclass constructor sets them once in argument order, and the class adds nothing
 * beyond storing them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageRowLightBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * localFieldCount passes to ViewDataBinding unchanged.
     */
    protected ImageRowLightBaseBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
            , ImageView iconOne
            , View divider
            , ImageView iconTwo
            , ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconOne = iconOne;
        this.divider = divider;
        this.iconTwo = iconTwo;
        this.rootLayout = rootLayout;
    }

}
