/*
 * Keeps two NoteItButton views and two text views as final public fields, assigned once by a
 * subclass constructor; the class stores them and does nothing else.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.NoteItButton;

public abstract class NoteButtonsBaseBinding extends ViewDataBinding {

    @NonNull
    public final NoteItButton positiveButton;
    @NonNull
    public final NoteItButton negativeButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;

    /**
     * Both buttons share the NoteItButton type and both texts share TextView. Swapping the order
     * of either pair still compiles and puts each view under the other field name.
     */
    protected NoteButtonsBaseBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
            , NoteItButton positiveButton
            , NoteItButton negativeButton
            , TextView titleText
            , TextView messageText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }

}
