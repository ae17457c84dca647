/*
 * Holds one final reference to a SendItButton view. The protected constructor is the only way to
 * set it, so only a subclass can create this binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.presentation.component.SendItButton;

/**
 * Abstract binding of a single send button; SendButtonBinding binds it.
 */
public abstract class SingleButtonBinding extends ViewDataBinding {
  @NonNull
  public final SendItButton sendItButton1;

  /**
   * Stores the button the subclass found and hands the root and field count to the base class.
   */
  protected SingleButtonBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull SendItButton sendItButton1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendItButton1 = sendItButton1;
  }
}
