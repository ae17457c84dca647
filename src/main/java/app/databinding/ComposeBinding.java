package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.SendItButton;

/**
 * Base for a form with two edit texts, hint and error texts, a send button and a scroll view. The
 * field named rootLayout need not be the layout root: ComposeFormBinding2 passes its root as
 * formLayout.
 */
// Fields NameFragment reads carry its names (etFirstName, etLastName, txtNeedHelp): the id order
// 0x7f0a0226 < 0x7f0a0227 and txtNeedHelp = 0x7f0a0540 as in EditNoteBinding.
public abstract class ComposeBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText etFirstName;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout bottomSection;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ConstraintLayout formLayout;

    @NonNull
    public final TextView txtNeedHelp;

    @NonNull
    public final LinearLayout topSection;

    @NonNull
    public final AppCompatEditText etLastName;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final SendItButton sendButton;

    /**
     * Subclasses pass mapped views in this parameter order, which differs from the field
     * declaration order.
     */
    protected ComposeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, SendItButton sendButton, AppCompatEditText inputField,
            AppCompatEditText secondInputField, LinearLayout topSection, LinearLayout bottomSection,
            ConstraintLayout formLayout, ScrollView scrollView, TextView hintText,
            TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.sendButton = sendButton;
        this.etFirstName = inputField;
        this.etLastName = secondInputField;
        this.topSection = topSection;
        this.bottomSection = bottomSection;
        this.formLayout = formLayout;
        this.scrollView = scrollView;
        this.txtNeedHelp = hintText;
        this.errorText = errorText;
    }
}
