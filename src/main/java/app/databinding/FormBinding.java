/*
 * Abstract binding for R.layout.form with four final view fields: a LinearLayout, two TextViews
 * and a ProgressBar. They are set once by the constructor that a subclass such as FormBindingImpl
 * calls. The inflate methods pass R.layout.form to ViewDataBinding.inflateInternal and return the
 * binding it creates.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.R;

/**
 * Binding for R.layout.form.
 */
public abstract class FormBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView button;

  @NonNull
  public final ProgressBar progressBar;

  protected FormBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull LinearLayout linearContainer,
      @NonNull TextView txtPrice,
      @NonNull TextView button,
      @NonNull ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearContainer = linearContainer;
    this.txtPrice = txtPrice;
    this.button = button;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root at once; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.form, root, attachToRoot, component);
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
