/*
 * Abstract binding for R.layout.fragment_gift_partner that holds six final view fields. A subclass
 * such as FragmentNoteBindingImpl locates the views and passes them in order to the constructor.
 * Both inflate methods end in ViewDataBinding.inflateInternal with that layout id, and the shorter
 * one supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.R;

/**
 * Binding for R.layout.fragment_gift_partner.
 */
public abstract class FragmentNoteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionImageThree;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView txtHint;

  /**
   * Parameters are positional, and bodyText, counterText, btnBuy and txtHint are all TextViews. A
   * subclass that swaps two of them still compiles but binds the wrong view to each name.
   */
  protected FragmentNoteBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull ImageView actionImageThree,
      @NonNull TextView bodyText,
      @NonNull TextView counterText,
      @NonNull LinearLayout buttonRow,
      @NonNull TextView btnBuy,
      @NonNull TextView txtHint) {
    // Stores _root and the observed-field count in ViewDataBinding before the fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionImageThree = actionImageThree;
    this.bodyText = bodyText;
    this.counterText = counterText;
    this.buttonRow = buttonRow;
    this.btnBuy = btnBuy;
    this.txtHint = txtHint;
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gift_partner, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
