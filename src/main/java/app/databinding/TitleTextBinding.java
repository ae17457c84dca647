/*
 * Holds the single TextView of the title_text layout and inflates that layout through data
 * binding. Both inflate methods end in ViewDataBinding.inflateInternal with R.layout.title_text,
 * and the shorter one fills in DataBindingUtil's default component.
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

public abstract class TitleTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  protected TitleTextBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  @NonNull
  public static TitleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is the binding data binding builds for title_text, returned as TitleTextBinding;
    // attachToRoot follows LayoutInflater.
    return ViewDataBinding.inflateInternal(inflater, R.layout.title_text, root, attachToRoot, component);
  }

  @NonNull
  public static TitleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
