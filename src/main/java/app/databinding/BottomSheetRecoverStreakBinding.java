/*
 * Declares the binding type for the streak-recovery bottom sheet. It exposes the recover-notes
 * text, a secondary description and a SendItButton confirm button, all non-null and set once in
 * the constructor. Its static inflate methods build R.layout.bottom_sheet_recover_streak; the
 * shorter one fills in the default binding component.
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
import me.valnerix.noteit.R;
import me.valnerix.noteit.presentation.component.SendItButton;

/**
 * Binding for R.layout.bottom_sheet_recover_streak.
 */
public abstract class BottomSheetRecoverStreakBinding extends ViewDataBinding {
  @NonNull
  public final TextView recoverNotesText;

  @NonNull
  public final TextView secondaryDescription;

  @NonNull
  public final SendItButton confirmButton;

  /**
   * The subclass passes the views in field order, already cast from their mapped slots.
   */
  protected BottomSheetRecoverStreakBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull TextView recoverNotesText,
      @NonNull TextView secondaryDescription,
      @NonNull SendItButton confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recoverNotesText = recoverNotesText;
    this.secondaryDescription = secondaryDescription;
    this.confirmButton = confirmButton;
  }

  @NonNull
  public static BottomSheetRecoverStreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated sheet to root only when attachToRoot is true, and returns its binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_recover_streak, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetRecoverStreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
