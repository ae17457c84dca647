/*
 * Stores eight views of one layout as final public fields that a subclass sets once through the
 * protected constructor: a SendItButton, two AppCompatEditText inputs, a NestedScrollView, a text
 * view and several layouts. Nothing else is kept or computed here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.SendItButton;

public abstract class ComposeMessageBaseBinding extends ViewDataBinding {

    @NonNull
    public final SendItButton sendButton;
    @NonNull
    public final AppCompatEditText etFirstName;
    @NonNull
    public final AppCompatEditText etLastName;
    @NonNull
    public final LinearLayout toolbarLayout;
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView hintText;

    /**
     * Parameter and field names differ: messageInput is stored in etFirstName and subjectInput in
     * etLastName. A subclass therefore has to pass the views in this parameter order for them to
     * land on those two fields.
     */
    protected ComposeMessageBaseBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
            , SendItButton sendButton
            , AppCompatEditText messageInput
            , AppCompatEditText subjectInput
            , LinearLayout toolbarLayout
            , LinearLayout bodyLayout
            , ConstraintLayout rootLayout
            , NestedScrollView scrollView
            , TextView hintText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.sendButton = sendButton;
        this.etFirstName = messageInput;
        this.etLastName = subjectInput;
        this.toolbarLayout = toolbarLayout;
        this.bodyLayout = bodyLayout;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.hintText = hintText;
    }

}
