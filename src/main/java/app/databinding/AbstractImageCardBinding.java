/*
 * Holds a card's single ImageView and its ConstraintLayout as final fields; ImageCardBinding2
 * fills both, passing the layout's root as rootLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageCardBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final ConstraintLayout rootLayout;

    protected AbstractImageCardBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , ImageView imageView
            , ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
    }
}
