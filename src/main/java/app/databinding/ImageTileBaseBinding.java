/*
 * Stores one image view and one constraint layout as final public fields, filled once by a
 * subclass through the protected constructor in argument order, with no logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTileBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout rootLayout;

    protected ImageTileBaseBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
            , ImageView imageView
            , ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
    }

}
