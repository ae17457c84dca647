/*
 * Holds the colour picker layout's three image views (fill, stroke and indicator) as final fields
 * that a subclass sets once through the constructor. Both inflate overloads inflate
 * R.layout.color_picker through ViewDataBinding.inflateInternal and return the result as this
 * type.
 */
package me.valnerix.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.R;

/**
 * Binding for R.layout.color_picker (the ColorPicker view of me.valnerix.tools).
 */
public abstract class ColorPickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fillImage;

  @NonNull
  public final ImageView strokeImage;

  @NonNull
  public final ImageView indicatorImage;

  /**
   * The binding component, root view and local field count go straight to ViewDataBinding; the
   * three views must already have been found in the inflated tree.
   */
  protected ColorPickerBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull ImageView fillImage,
      @NonNull ImageView strokeImage,
      @NonNull ImageView indicatorImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fillImage = fillImage;
    this.strokeImage = strokeImage;
    this.indicatorImage = indicatorImage;
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.color_picker, root, attachToRoot, component);
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form passes DataBindingUtil's default component, so callers without their
    // own component get the app-wide one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
