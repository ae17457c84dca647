package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds five views, each set once in the constructor. Field names follow ForgotPasswordFragment, the
 * layout's screen (ids in alphabetical order: btnBack, btnRecover, emailInput, progressButton, then the label).
 */
public abstract class SearchBarBinding extends ViewDataBinding {

    public final ImageView btnBack;
    public final ConstraintLayout btnRecover;
    public final AppCompatEditText emailInput;
    public final ProgressBar progressButton;
    public final TextView label;

    /**
     * Arguments bind by position, so subclasses rely on this order.
     */
    protected SearchBarBinding(Object bindingComponent, View root, int viewCount, ImageView icon, ConstraintLayout container, AppCompatEditText input, ProgressBar progress, TextView label) {
        super(bindingComponent, root, viewCount);
        this.btnBack = icon;
        this.btnRecover = container;
        this.emailInput = input;
        this.progressButton = progress;
        this.label = label;
    }
}
