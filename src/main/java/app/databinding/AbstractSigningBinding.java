/*
 * Holds the views of a form screen as public final fields: a SigningFields component, a
 * ScrollView, header and body layouts, a LinearLayout of buttons, two progress bars, a title and
 * six labels. SigningBinding finds these views under an inflated root and passes them in
 * constructor order. No field is reassigned after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.SigningFields;

public abstract class AbstractSigningBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final TextView titleText;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout bodyLayout;
    public final SigningFields signingFields;
    public final LinearLayout buttonsLayout;
    /**
     * The two progress bars differ only by position, so the subclass's argument order decides
     * which one becomes firstProgress.
     */
    public final ProgressBar firstProgress;
    public final ProgressBar secondProgress;
    public final ScrollView scrollView;
    /**
     * The six labels carry no meaning beyond their order; swapping two TextView arguments compiles
     * and silently mixes them up.
     */
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;

    protected AbstractSigningBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , ImageView imageView
            , TextView titleText
            , ConstraintLayout headerLayout
            , ConstraintLayout bodyLayout
            , SigningFields signingFields
            , LinearLayout buttonsLayout
            , ProgressBar firstProgress
            , ProgressBar secondProgress
            , ScrollView scrollView
            , TextView labelOne
            , TextView labelTwo
            , TextView labelThree
            , TextView labelFour
            , TextView labelFive
            , TextView labelSix) {
        // SigningBinding passes 0 for localFieldCount, so ViewDataBinding tracks no observable
        // fields for this layout.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.signingFields = signingFields;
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
    }
}
