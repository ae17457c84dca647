/*
 * Gives typed, final references to the five views of the rose streak bottom sheet, plus two static
 * factories that inflate its layout into a binding. Callers use inflate, which passes the layout
 * id to the data binding library. The library builds the concrete subclass, which finds the views
 * in the inflated tree and passes them into the protected constructor, where they are stored once
 * and never reassigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.R;
import me.valnerix.noteit.presentation.component.SendItButton;

/**
 * Binding for R.layout.bottom_sheet_rose_streak.
 */
public abstract class BottomSheetRoseStreakBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final ImageView ivCardPreview;

  @NonNull
  public final TextView tvStreakValue;

  @NonNull
  public final TextView tvProgressNumber;

  @NonNull
  public final SendItButton buttonShare;

  /**
   * Only subclasses call this, with views already found by id. _localFieldCount is the number of
   * observable fields the subclass watches, and it goes straight to ViewDataBinding.
   */
  protected BottomSheetRoseStreakBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull ConstraintLayout rootConstraintLayout,
      @NonNull ImageView ivCardPreview,
      @NonNull TextView tvStreakValue,
      @NonNull TextView tvProgressNumber,
      @NonNull SendItButton buttonShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootConstraintLayout = rootConstraintLayout;
    this.ivCardPreview = ivCardPreview;
    this.tvStreakValue = tvStreakValue;
    this.tvProgressNumber = tvProgressNumber;
    this.buttonShare = buttonShare;
  }

  /**
   * component may be null. The inflated root joins root only when attachToRoot is true; otherwise
   * root only supplies layout parameters.
   */
  @NonNull
  public static BottomSheetRoseStreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_rose_streak, root, attachToRoot, component);
  }

  /**
   * Uses the component DataBindingUtil holds as its default, which is null unless one was set.
   */
  @NonNull
  public static BottomSheetRoseStreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
