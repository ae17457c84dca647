/*
 * Stores the views of one layout as final public fields for a subclass to fill once through the
 * protected constructor. includedButton is not a single view but a nested binding, an
 * ImageTextBinding2, which ButtonOutlinedBinding registers with setContainedBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonOutlinedBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat container;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final ImageFilterView filterImage;
    /**
     * ButtonOutlinedBinding forwards its executeBindings(), hasPendingBindings() and invalidateAll() calls to this nested binding.
     */
    @NonNull
    public final ImageTextBinding2 includedButton;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final View divider;

    /**
     * The six arguments are stored by position with no checks, so the order a subclass passes them
     * in decides which field holds which view; divider is typed only as View, so any view passed
     * there compiles.
     */
    protected ButtonOutlinedBaseBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
            , LinearLayoutCompat container
            , AppCompatImageView iconImage
            , ImageFilterView filterImage
            , ImageTextBinding2 includedButton
            , TextView labelText
            , View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.iconImage = iconImage;
        this.filterImage = filterImage;
        this.includedButton = includedButton;
        this.labelText = labelText;
        this.divider = divider;
    }

}
