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
 * Base type for the signing form layout (sign-up screen). The fields SignUpFragment uses carry its names, matched
 * through SigningBindingImpl's ids: auth_back = btnBack, container_google = btnSignInGoogle, auth_panel = btnSignUp,
 * the two progress bars inside them = progressGoogle / progressSignIn, text_link_github = txtSwitchSignType,
 * text_policy_link = txtTerms (the order stays alphabetical by these names). Each view is a public final field, set once in the
 * constructor.
 */
public abstract class AbstractSigningFormBinding extends ViewDataBinding {

    public final ImageView btnBack;
    public final ConstraintLayout btnSignInGoogle;
    public final ConstraintLayout btnSignUp;
    public final CheckBox checkBox;
    public final SigningFields signingFields;
    public final ImageView iconImage;
    public final LinearLayout buttonsLayout;
    public final ProgressBar progressGoogle;
    public final ProgressBar progressSignIn;
    public final ScrollView scrollView;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView txtSwitchSignType;
    public final TextView txtTerms;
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
        this.btnBack = imageView;
        this.btnSignInGoogle = headerLayout;
        this.btnSignUp = bodyLayout;
        this.checkBox = checkBox;
        this.signingFields = signingFields;
        this.iconImage = iconImage;
        this.buttonsLayout = buttonsLayout;
        this.progressGoogle = firstProgress;
        this.progressSignIn = secondProgress;
        this.scrollView = scrollView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.txtSwitchSignType = labelFive;
        this.txtTerms = labelSix;
        this.labelSeven = labelSeven;
    }
}
