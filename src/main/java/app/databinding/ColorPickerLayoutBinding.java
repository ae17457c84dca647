/*
 * Abstract binding holding one public view, the ColorPickerView, set once by a subclass
 * constructor that also passes the component, root and local field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

public abstract class ColorPickerLayoutBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final me.valnerix.noteit.presentation.drawing.tools.colorpicker.ColorPickerView colorPicker;

    protected ColorPickerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, me.valnerix.noteit.presentation.drawing.tools.colorpicker.ColorPickerView colorPicker
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorPicker = colorPicker;
    }

}
