/*
 * Declares the views of a detail card as public final fields: a CardView, an image, an icon, five
 * texts and three ConstraintLayouts. DetailCardBinding fills these fields from views it has
 * already located under an inflated root. The class holds no state beyond these references.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractDetailCardBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout contentLayout;
    public final CardView cardView;
    public final ConstraintLayout footerLayout;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;

    protected AbstractDetailCardBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , ImageView imageView
            , ConstraintLayout headerLayout
            , ConstraintLayout contentLayout
            , CardView cardView
            , ConstraintLayout footerLayout
            , ImageView iconImage
            , TextView titleText
            , TextView subtitleText
            , TextView textThree
            , TextView textFour
            , TextView textFive) {
        // localFieldCount goes to ViewDataBinding, which sizes its table of observed fields with
        // it; DetailCardBinding passes 0, so nothing is observed.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.cardView = cardView;
        this.footerLayout = footerLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }
}
