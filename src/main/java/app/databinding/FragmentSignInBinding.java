/*
 * Holds typed references to the sign-in screen's views: its back control, form fields, the three
 * sign-in buttons with two progress bars, and the text that switches sign type. The constructor
 * stores each view once, in the order a subclass found them, and inflate creates the sign-in
 * layout through ViewDataBinding.inflateInternal. The two-argument inflate overload is not
 * present; callers pass attachToRoot and may pass a component or let the three-argument form
 * supply the default one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.R;
import me.valnerix.noteit.presentation.component.SigningFields;

/**
 * Binding for R.layout.fragment_sign_in.
 */
public abstract class FragmentSignInBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final SigningFields signingFields;

  @NonNull
  public final TextView txtForgotPassword;

  @NonNull
  public final TextView btnSignIn;

  @NonNull
  public final ProgressBar progressSignIn;

  @NonNull
  public final TextView btnSignInGoogle;

  @NonNull
  public final ProgressBar progressGoogle;

  @NonNull
  public final TextView btnPhoneLogin;

  @NonNull
  public final TextView txtSwitchSignType;

  /**
   * Arguments must follow the same order as slots 1 to 11 in FragmentSignInBindingImpl. Swapping
   * two parameters of the same type, such as the TextViews or the two ProgressBars, still compiles
   * but stores the views in the wrong fields.
   */
  protected FragmentSignInBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull ScrollView scrollView,
      @NonNull ImageView btnBack,
      @NonNull TextView labelThree,
      @NonNull SigningFields signingFields,
      @NonNull TextView txtForgotPassword,
      @NonNull TextView btnSignIn,
      @NonNull ProgressBar progressSignIn,
      @NonNull TextView btnSignInGoogle,
      @NonNull ProgressBar progressGoogle,
      @NonNull TextView btnPhoneLogin,
      @NonNull TextView txtSwitchSignType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.btnBack = btnBack;
    this.labelThree = labelThree;
    this.signingFields = signingFields;
    this.txtForgotPassword = txtForgotPassword;
    this.btnSignIn = btnSignIn;
    this.progressSignIn = progressSignIn;
    this.btnSignInGoogle = btnSignInGoogle;
    this.progressGoogle = progressGoogle;
    this.btnPhoneLogin = btnPhoneLogin;
    this.txtSwitchSignType = txtSwitchSignType;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding, which reaches this type through
    // the generic return.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
