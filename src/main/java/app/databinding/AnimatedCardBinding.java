package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Type-safe view binder for a card layout with an animation.
 * @see #inflateInternal(LayoutInflater, ViewGroup, boolean, Object)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 */
public abstract class AnimatedCardBinding extends ViewDataBinding {

    public final LottieAnimationView animation;
    public final CardView outerCard;
    public final CardView innerCard;
    public final ConstraintLayout contentLayout;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final TextView title;
    public final TextView subtitle;
    public final TextView description;
    public final TextView footer;

    /**
     * Arguments bind by position and repeat types: two CardViews, three ImageViews and four
     * TextViews. Swapping two of a kind still compiles but shows content in the wrong view.
     */
    protected AnimatedCardBinding(Object bindingComponent, View root, int viewCount, LottieAnimationView animation, CardView outerCard, CardView innerCard, ConstraintLayout contentLayout, ImageView imageOne, ImageView imageTwo, ImageView imageThree, TextView title, TextView subtitle, TextView description, TextView footer) {
        super(bindingComponent, root, viewCount);
        this.animation = animation;
        this.outerCard = outerCard;
        this.innerCard = innerCard;
        this.contentLayout = contentLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.footer = footer;
    }

    /**
     * Inflates this binding's layout for the provided {@link LayoutInflater}.
     *
     * @param inflater Non null {@link LayoutInflater} used to inflate resources in this layout.
     * @param root The view group to be used as the parent of the generated hierarchy (if attachToRoot is true)
     * @param attachToRoot True to attach the generated hierarchy to the root
     * @param bindingComponent The bindings to use, or null to use default bindings.
     * @return Non null {@link AnimatedCardBinding} for the inflated hierarchy.
     */
    public static AnimatedCardBinding inflateInternal(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        // The id chooses the layout to inflate. The cast requires that layout's binding class to
        // extend AnimatedCardBinding, or a ClassCastException is thrown.
        return (AnimatedCardBinding) ViewDataBinding.inflateInternal(inflater, 2131558596, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates this binding's layout for the provided {@link LayoutInflater}.
     *
     * @param inflater Non null {@link LayoutInflater} used to inflate resources in this layout.
     * @param root The view group to be used as the parent of the generated hierarchy (if attachToRoot is true)
     * @param attachToRoot True to attach the generated hierarchy to the root
     * @return Non null {@link AnimatedCardBinding} for the inflated hierarchy.
     */
    public static AnimatedCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
