package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Type-safe view binder for a card layout.
 * @see #inflateInternal(LayoutInflater, ViewGroup, boolean, Object)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 */
public abstract class ExpandableCardBinding extends ViewDataBinding {

    /**
     * Each field is set once in the constructor and never reassigned.
     */
    public final CardView outerCard;
    public final CardView innerCard;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView arrow;
    public final ImageView icon;
    public final LinearLayout detailsContainer;
    public final LinearLayout actionsContainer;
    public final LinearLayoutCompat buttonBar;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progress;
    public final TextView title;
    public final TextView subtitle;
    public final TextView description;
    public final TextView timestamp;
    public final TextView status;
    /**
     * footer is a ConstraintLayout container here, not a text view.
     */
    public final ConstraintLayout footer;
    /**
     * Typed as plain View, so any view kind may fill its slot.
     */
    public final View divider;

    /**
     * Parameter order differs from field order, with divider first. Arguments bind by position and
     * many share a type: five TextViews, three ConstraintLayouts, two CardViews and two
     * LinearLayouts. A swap still compiles but wires the wrong view.
     */
    protected ExpandableCardBinding(Object bindingComponent, View root, int viewCount, View divider, CardView outerCard, CardView innerCard, ConstraintLayout contentLayout, AppCompatImageView arrow, ImageView icon, LinearLayout detailsContainer, LinearLayout actionsContainer, LinearLayoutCompat buttonBar, ConstraintLayout rootLayout, ProgressBar progress, TextView title, TextView subtitle, TextView description, TextView timestamp, TextView status, ConstraintLayout footer) {
        super(bindingComponent, root, viewCount);
        this.divider = divider;
        this.outerCard = outerCard;
        this.innerCard = innerCard;
        this.contentLayout = contentLayout;
        this.arrow = arrow;
        this.icon = icon;
        this.detailsContainer = detailsContainer;
        this.actionsContainer = actionsContainer;
        this.buttonBar = buttonBar;
        this.rootLayout = rootLayout;
        this.progress = progress;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.timestamp = timestamp;
        this.status = status;
        this.footer = footer;
    }

    /**
     * Inflates this binding's layout for the provided {@link LayoutInflater}.
     *
     * @param inflater Non null {@link LayoutInflater} used to inflate resources in this layout.
     * @param root The view group to be used as the parent of the generated hierarchy (if attachToRoot is true)
     * @param attachToRoot True to attach the generated hierarchy to the root
     * @param bindingComponent The bindings to use, or null to use default bindings.
     * @return Non null {@link ExpandableCardBinding} for the inflated hierarchy.
     */
    public static ExpandableCardBinding inflateInternal(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        // The id chooses the layout. The cast needs its binding class to extend
        // ExpandableCardBinding, or a ClassCastException is thrown.
        return (ExpandableCardBinding) ViewDataBinding.inflateInternal(inflater, 2131558622, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates this binding's layout for the provided {@link LayoutInflater}.
     *
     * @param inflater Non null {@link LayoutInflater} used to inflate resources in this layout.
     * @param root The view group to be used as the parent of the generated hierarchy (if attachToRoot is true)
     * @param attachToRoot True to attach the generated hierarchy to the root
     * @return Non null {@link ExpandableCardBinding} for the inflated hierarchy.
     */
    public static ExpandableCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
