/*
 * Holds final references to five views of a colour picker layout: three TextViews, a plain View
 * and a ColorPickerView. It has no inflate factory, so a subclass must find the views and pass
 * them to the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.presentation.drawing.tools.colorpicker.ColorPickerView;

/**
 * Abstract binding of a colour picker layout; ColorPickerBinding2 binds it.
 */
public abstract class ColorPickerBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final View view4;

  @NonNull
  public final ColorPickerView colorPickerView1;

  @NonNull
  public final TextView textView3;

  /**
   * Stores each argument in the field of the same name; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected ColorPickerBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull TextView textView2,
      @NonNull TextView textView5,
      @NonNull View view4,
      @NonNull ColorPickerView colorPickerView1,
      @NonNull TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView2 = textView2;
    this.textView5 = textView5;
    this.view4 = view4;
    this.colorPickerView1 = colorPickerView1;
    this.textView3 = textView3;
  }
}
