/*
 * Keeps two image views and a title text view as final public fields, assigned once by a subclass
 * constructor and never changed afterwards, with no behavior of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AvatarPairBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView avatarOne;
    @NonNull
    public final AppCompatImageView avatarTwo;
    @NonNull
    public final TextView titleText;

    /**
     * Each view argument is stored exactly as passed, while bindingComponent, root and
     * localFieldCount go unchanged to the ViewDataBinding constructor.
     */
    protected AvatarPairBaseBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
            , AppCompatImageView avatarOne
            , AppCompatImageView avatarTwo
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarOne = avatarOne;
        this.avatarTwo = avatarTwo;
        this.titleText = titleText;
    }

}
