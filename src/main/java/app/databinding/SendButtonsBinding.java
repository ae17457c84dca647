/*
 * Gives typed, final references to the seven id-carrying views of the send_buttons layout: a close
 * image, a title and a description text, and four text buttons. A generated subclass supplies them
 * in order through the protected constructor. The inflate methods let the data binding library
 * create the layout and return it typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.R;

/**
 * Binding for R.layout.send_buttons.
 */
public abstract class SendButtonsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView btnFirst;

  @NonNull
  public final TextView btnSecond;

  @NonNull
  public final TextView btnAlternative;

  @NonNull
  public final TextView btnCancel;

  /**
   * Assigns the already-found views to final fields; each must be the layout's view of that id and
   * type. _localFieldCount goes to the base class unchanged.
   */
  protected SendButtonsBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull ImageView btnClose,
      @NonNull TextView txtTitle,
      @NonNull TextView txtDescription,
      @NonNull TextView btnFirst,
      @NonNull TextView btnSecond,
      @NonNull TextView btnAlternative,
      @NonNull TextView btnCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.txtTitle = txtTitle;
    this.txtDescription = txtDescription;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.btnAlternative = btnAlternative;
    this.btnCancel = btnCancel;
  }

  /**
   * Inflates send_buttons under root, attaching only when attachToRoot is true, and uses the given
   * component for the returned binding.
   */
  @NonNull
  public static SendButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.send_buttons, root, attachToRoot, component);
  }

  /**
   * Convenience form that falls back to DataBindingUtil's default component.
   */
  @NonNull
  public static SendButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
