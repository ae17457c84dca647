/*
 * Holds one HapticLayout reference, set once in the constructor from the view a subclass passes,
 * and adds nothing to ViewDataBinding; the subclass also supplies its count of observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.HapticLayout;

public abstract class HapticPanelBinding extends ViewDataBinding {
  @NonNull
  public final HapticLayout hapticPanel;

  protected HapticPanelBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull HapticLayout hapticPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hapticPanel = hapticPanel;
  }
}
