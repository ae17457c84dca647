/*
 * Abstract binding for R.layout.fragment_playback with seven final view fields. Three of them have
 * custom component types (NoteItToolbar, NoteitVideoView and SendItButton), alongside a stock
 * ScrollView, an ImageView and two TextViews. A subclass fills the fields through the constructor.
 * The inflate methods hand the layout id to ViewDataBinding.inflateInternal, and the
 * three-argument form supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.R;
import me.valnerix.noteit.presentation.component.SendItButton;
import me.valnerix.noteit.presentation.component.NoteItToolbar;
import me.valnerix.noteit.presentation.component.NoteitVideoView;

/**
 * Binding for R.layout.fragment_playback.
 */
public abstract class FragmentPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final NoteItToolbar toolbar;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final NoteitVideoView noteitVideoView;

  @NonNull
  public final ImageView imageDrawable;

  @NonNull
  public final TextView textCreatedOn;

  @NonNull
  public final TextView tagNoteitFun;

  @NonNull
  public final SendItButton sendItButton;

  /**
   * Parameter order is the contract with the subclass. The two TextViews, textCreatedOn then
   * tagNoteitFun, can be swapped there without a compile error.
   */
  protected FragmentPlaybackBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull NoteItToolbar toolbar,
      @NonNull ScrollView scrollContainer,
      @NonNull NoteitVideoView noteitVideoView,
      @NonNull ImageView imageDrawable,
      @NonNull TextView textCreatedOn,
      @NonNull TextView tagNoteitFun,
      @NonNull SendItButton sendItButton) {
    // Stores _root and sizes the observed-field table before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.scrollContainer = scrollContainer;
    this.noteitVideoView = noteitVideoView;
    this.imageDrawable = imageDrawable;
    this.textCreatedOn = textCreatedOn;
    this.tagNoteitFun = tagNoteitFun;
    this.sendItButton = sendItButton;
  }

  @NonNull
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies layout parameters only, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_playback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
