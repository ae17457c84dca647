/*
 * Gives typed access to the views of the info_card layout: a container LinearLayout, a TextView, a
 * CardView, an AppCompatImageView and a ConstraintLayout, and inflates that layout. A subclass
 * locates the five views and passes them to the protected constructor. The fields are final, so
 * one binding always refers to the views of a single inflated card.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.R;

/**
 * Abstract binding of the failed-note card; FriendCardBinding binds it.
 */
public abstract class InfoCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final AppCompatImageView uploadImageNote;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The five views are stored unchanged; _localFieldCount tells ViewDataBinding how many
   * observable fields to track.
   */
  protected InfoCardBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull LinearLayout containerLayout,
      @NonNull TextView textView4,
      @NonNull CardView cardView1,
      @NonNull AppCompatImageView uploadImageNote,
      @NonNull ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.textView4 = textView4;
    this.cardView1 = cardView1;
    this.uploadImageNote = uploadImageNote;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static InfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates info_card with the supplied component and returns it cast to InfoCardBinding. The
    // cast fails with ClassCastException if the layout maps to an unrelated binding class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.info_card, root, attachToRoot, component);
  }

  @NonNull
  public static InfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Does the same as the overload above, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
