package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.SigningFields;

/**
 * Base type for the signing form layout. Each view is a public final field, set once in the
 * constructor.
 */
public abstract class AbstractSigningFormBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout bodyLayout;
    public final CheckBox checkBox;
    public final SigningFields signingFields;
    public final ImageView iconImage;
    public final LinearLayout buttonsLayout;
    public final ProgressBar firstProgress;
    public final ProgressBar secondProgress;
    public final ScrollView scrollView;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;

    /**
     * Seven TextViews, two ImageViews, two ConstraintLayouts and two ProgressBars are told apart
     * only by position. A swapped pair compiles but binds the wrong view.
     */
    protected AbstractSigningFormBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , ImageView imageView
            , ConstraintLayout headerLayout
            , ConstraintLayout bodyLayout
            , CheckBox checkBox
            , SigningFields signingFields
            , ImageView iconImage
            , LinearLayout buttonsLayout
            , ProgressBar firstProgress
            , ProgressBar secondProgress
            , ScrollView scrollView
            , TextView labelOne
            , TextView labelTwo
            , TextView labelThree
            , TextView labelFour
            , TextView labelFive
            , TextView labelSix
            , TextView labelSeven) {
        // localFieldCount is the number of observed fields the subclass reports to the base class.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.checkBox = checkBox;
        this.signingFields = signingFields;
        this.iconImage = iconImage;
        this.buttonsLayout = buttonsLayout;
        this.firstProgress = firstProgress;
        this.secondProgress = secondProgress;
        this.scrollView = scrollView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
    }
}
