/*
 * Abstract data binding for a titled list that holds a RecyclerView and two TextViews as public
 * final fields, set once by the protected constructor from views a subclass finds.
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
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract binding of a titled list; RecyclerListItemBinding binds it.
 */
public abstract class PagesListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  protected PagesListBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull RecyclerView recyclerView3,
      @NonNull TextView textView1,
      @NonNull TextView textView2) {
    // textView1 and textView2 share a type, so only argument position tells them apart.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView3 = recyclerView3;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }
}
