/*
 * Base binding holding an app-specific button view, a LinearLayout and a TextView, which a
 * generated subclass maps and passes to the protected constructor in that order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.SendItButton;

public abstract class SendButtonBinding2 extends ViewDataBinding {
  public final SendItButton sendButton;

  public final LinearLayout buttonLayout;

  public final TextView labelText;

  protected SendButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      SendItButton sendButton, LinearLayout buttonLayout, TextView labelText) {
    // The fields are final and set once after super().
    super(_bindingComponent, _root, _localFieldCount);
    this.sendButton = sendButton;
    this.buttonLayout = buttonLayout;
    this.labelText = labelText;
  }
}
