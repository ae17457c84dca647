/*
 * Keeps two NoteItButton views, a SigningFields component, a LinearLayout and an error text view
 * as final public fields. A subclass assigns them once through the protected constructor, and they
 * are never changed here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.NoteItButton;
import me.valnerix.noteit.presentation.component.SigningFields;

public abstract class SigningFormBaseBinding extends ViewDataBinding {

    @NonNull
    public final NoteItButton positiveButton;
    @NonNull
    public final NoteItButton negativeButton;
    @NonNull
    public final SigningFields signingFields;
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final TextView errorText;

    /**
     * positiveButton and negativeButton share a type, so passing them in swapped order compiles
     * and exchanges the two fields.
     */
    protected SigningFormBaseBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
            , NoteItButton positiveButton
            , NoteItButton negativeButton
            , SigningFields signingFields
            , LinearLayout buttonsLayout
            , TextView errorText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.signingFields = signingFields;
        this.buttonsLayout = buttonsLayout;
        this.errorText = errorText;
    }

}
