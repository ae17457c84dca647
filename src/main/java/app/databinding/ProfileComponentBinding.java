/*
 * Abstract data binding for a profile row that exposes ten views as public final fields: a plain
 * View, a ConstraintLayout, two ImageViews, a LinearLayout, a ProfileComponent, two ProgressBars
 * and two TextViews. A subclass finds the views and passes them up through the protected
 * constructor. The static inflate pair builds a binding from profile_component, with the
 * three-argument form forwarding DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.R;
import me.valnerix.noteit.presentation.component.ProfileComponent;

/**
 * Abstract binding of a profile row; ProfileComponentBinding2 binds it.
 */
public abstract class ProfileComponentBinding extends ViewDataBinding {
  @NonNull
  public final View view1;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ProfileComponent profileView;

  @NonNull
  public final ProgressBar progressBar10;

  @NonNull
  public final ProgressBar progressBar8;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView nameText;

  protected ProfileComponentBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull View view1,
      @NonNull ConstraintLayout constraintLayout5,
      @NonNull ImageView imageView9,
      @NonNull ImageView imageView7,
      @NonNull LinearLayout linearLayout4,
      @NonNull ProfileComponent profileView,
      @NonNull ProgressBar progressBar10,
      @NonNull ProgressBar progressBar8,
      @NonNull TextView textView6,
      @NonNull TextView nameText) {
    // Fields are stored by position, and three pairs share a type: imageView9 and imageView7,
    // progressBar10 and progressBar8, and textView6 and nameText. A swap within a pair compiles
    // but binds the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.view1 = view1;
    this.constraintLayout5 = constraintLayout5;
    this.imageView9 = imageView9;
    this.imageView7 = imageView7;
    this.linearLayout4 = linearLayout4;
    this.profileView = profileView;
    this.progressBar10 = progressBar10;
    this.progressBar8 = progressBar8;
    this.textView6 = textView6;
    this.nameText = nameText;
  }

  @NonNull
  public static ProfileComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal's generic return is cast to ProfileComponentBinding at this call, so a
    // layout mapped to another binding class fails here with ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, R.layout.profile_component, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
