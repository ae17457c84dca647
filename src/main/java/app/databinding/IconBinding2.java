package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for an icon inside a container.
 */
public abstract class IconBinding2 extends ViewDataBinding {
    public final ConstraintLayout containerLayout;
    public final ImageView iconImage;

    protected IconBinding2(Object component, View root, int localFieldCount, ConstraintLayout containerLayout, ImageView iconImage) {
        super(component, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.iconImage = iconImage;
    }
}
