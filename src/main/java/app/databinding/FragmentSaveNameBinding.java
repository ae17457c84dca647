/*
 * Exposes the save-name screen's scroll view, the two name fields and the save button as final
 * fields, each assigned once by the constructor. The inflate overloads inflate the save-name
 * layout through ViewDataBinding.inflateInternal, and the shorter overload supplies
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.R;
import me.valnerix.noteit.presentation.component.NoteItButton;

/**
 * Binding for R.layout.fragment_save_name.
 */
public abstract class FragmentSaveNameBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final NoteItButton btnSave;

  /**
   * FragmentSaveNameBindingImpl calls this constructor with slots 1 to 4 in this order and 0 for
   * _localFieldCount.
   */
  protected FragmentSaveNameBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull ScrollView scrollView,
      @NonNull EditText etFirstName,
      @NonNull EditText etLastName,
      @NonNull NoteItButton btnSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.btnSave = btnSave;
  }

  @NonNull
  public static FragmentSaveNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding comes back from inflateInternal and is typed by its generic return, with no
    // explicit cast.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_save_name, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSaveNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
