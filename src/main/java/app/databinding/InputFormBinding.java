/*
 * Exposes the email and password EditTexts and an error-hint TextView of the input_form layout,
 * and inflates that layout. InputFormBindingImpl finds the three views and supplies them to the
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.R;

/**
 * Binding for R.layout.input_form.
 */
public abstract class InputFormBinding extends ViewDataBinding {
  /**
   * Callers read text straight from the views; the binding keeps no copy of the input.
   */
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView txtErrorHint;

  /**
   * Arguments arrive from the subclass in slot order 1 to 3 and are stored as final fields.
   */
  protected InputFormBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull EditText etEmail,
      @NonNull EditText etPassword,
      @NonNull TextView txtErrorHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.txtErrorHint = txtErrorHint;
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates input_form; if the layout is bound to another class, the cast to InputFormBinding
    // fails.
    return ViewDataBinding.inflateInternal(inflater, R.layout.input_form, root, attachToRoot, component);
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingUtil component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
