/*
 * Abstract data binding for the toolbar, exposing a start ImageView and title and end TextViews as
 * public final fields. A subclass passes the views up through the protected constructor. The
 * static inflate pair creates a binding from note_it_toolbar, with the three-argument form
 * forwarding DataBindingUtil's default component.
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
 * Binding for R.layout.note_it_toolbar.
 */
public abstract class NoteItToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonStart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTextEnd;

  protected NoteItToolbarBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull ImageView buttonStart,
      @NonNull TextView tvTitle,
      @NonNull TextView tvTextEnd) {
    // tvTitle and tvTextEnd share a type, so only argument position decides which view each field
    // receives.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonStart = buttonStart;
    this.tvTitle = tvTitle;
    this.tvTextEnd = tvTextEnd;
  }

  @NonNull
  public static NoteItToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.note_it_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static NoteItToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last stored, or null
    // if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
