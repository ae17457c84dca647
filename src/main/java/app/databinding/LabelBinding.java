/*
 * Abstract binding that exposes one TextView, passed in by a subclass and kept in a public final
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding extends ViewDataBinding {
    public final TextView labelText;

    protected LabelBinding(Object component, View root, int localFieldCount, TextView labelText){
        super(component, root,localFieldCount);
        this.labelText = labelText;
    }
}
