/*
 * Abstract data binding for the login screen. A subclass passes the sign-in form, the login button
 * and two text links up through the protected constructor, and the static inflate methods build a
 * binding straight from the layout. The three-argument inflate forwards to the four-argument one
 * with DataBindingUtil's default component, and that one lets ViewDataBinding.inflateInternal
 * inflate fragment_login and create the matching binding.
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
import me.valnerix.noteit.R;
import me.valnerix.noteit.presentation.component.NoteItButton;
import me.valnerix.noteit.presentation.component.SigningFields;

/**
 * Binding for R.layout.fragment_login.
 */
public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final SigningFields formLogin;

  @NonNull
  public final TextView txtForgotPassword;

  @NonNull
  public final NoteItButton btnLogin;

  @NonNull
  public final TextView txtSignUp;

  protected LoginBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull SigningFields formLogin,
      @NonNull TextView txtForgotPassword,
      @NonNull NoteItButton btnLogin,
      @NonNull TextView txtSignUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formLogin = formLogin;
    this.txtForgotPassword = txtForgotPassword;
    this.btnLogin = btnLogin;
    this.txtSignUp = txtSignUp;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic, so its result is cast to LoginBinding by this return type, and a
    // layout bound to another class would fail here with ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
