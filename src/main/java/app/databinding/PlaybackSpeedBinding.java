/*
 * Abstract data binding for a playback speed picker that holds a close ImageView and five
 * SendItButtons, one per speed from slow to extra fast, as public final fields. A subclass passes
 * the views up through the protected constructor. The static inflate pair creates a binding from
 * playback_speed, and the shorter overload uses DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.R;
import me.valnerix.noteit.presentation.component.SendItButton;

/**
 * Binding for R.layout.playback_speed.
 */
public abstract class PlaybackSpeedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final SendItButton btnSlow;

  @NonNull
  public final SendItButton btnRegular;

  @NonNull
  public final SendItButton btnOriginal;

  @NonNull
  public final SendItButton btnFast;

  @NonNull
  public final SendItButton btnExtraFast;

  protected PlaybackSpeedBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull ImageView btnClose,
      @NonNull SendItButton btnSlow,
      @NonNull SendItButton btnRegular,
      @NonNull SendItButton btnOriginal,
      @NonNull SendItButton btnFast,
      @NonNull SendItButton btnExtraFast) {
    // All five speed buttons have one type, so a subclass that swaps two arguments, say btnFast
    // and btnExtraFast, still compiles and wires each field to the other button.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSlow = btnSlow;
    this.btnRegular = btnRegular;
    this.btnOriginal = btnOriginal;
    this.btnFast = btnFast;
    this.btnExtraFast = btnExtraFast;
  }

  @NonNull
  public static PlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.playback_speed, root, attachToRoot, component);
  }

  @NonNull
  public static PlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
