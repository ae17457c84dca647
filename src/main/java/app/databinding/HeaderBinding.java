/*
 * Holds a header row's views as public final fields set once in the constructor: two icons, left
 * and right LinearLayout sections, a ConstraintLayout and two texts. ItemHeaderBinding maps them
 * from an inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout leftSection;

    @NonNull
    public final AppCompatImageView iconLeft;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout rightSection;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatImageView iconRight;

    /**
     * Subclasses must pass views in this parameter order. ItemHeaderBinding passes its slot 0 as
     * contentLayout and its slot 2 as title, an AppCompatTextView, while subtitle is a plain
     * TextView.
     */
    protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView iconLeft, AppCompatImageView iconRight, LinearLayout leftSection,
            ConstraintLayout contentLayout, LinearLayout rightSection, TextView subtitle,
            AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.leftSection = leftSection;
        this.contentLayout = contentLayout;
        this.rightSection = rightSection;
        this.subtitle = subtitle;
        this.title = title;
    }
}
