/*
 * Holds one non-null reference to a RecyclerView, which a subclass passes to the protected
 * constructor and which is never reassigned.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerList;

  protected RecyclerListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull RecyclerView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerList = recyclerList;
  }
}
