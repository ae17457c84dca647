/*
 * Base for a binding whose only exposed view is one TextView, set once from the subclass
 * constructor after the ViewDataBinding setup.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressLint("RestrictedApi")
public abstract class SingleTextBinding3 extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView labelView;

    protected SingleTextBinding3(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
    }

}
