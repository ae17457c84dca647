/*
 * Gives typed, final references to the eleven id-carrying views of the fragment_rose_bottom_sheet
 * layout, so callers need no view lookups. A concrete subclass finds the views and passes them to
 * the protected constructor in a fixed order. The two static inflate methods build the layout
 * through the data binding library and return the result typed as this class. The class declares
 * no variable setters, so these fields are its whole surface.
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

/**
 * Binding for R.layout.fragment_rose_bottom_sheet.
 */
public abstract class RoseBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout roseBottomSheetContainer;

  @NonNull
  public final ConstraintLayout clCurrentRose;

  @NonNull
  public final ImageView selRoseImage;

  @NonNull
  public final TextView streakNumber;

  @NonNull
  public final TextView itemSummary;

  @NonNull
  public final TextView makeItGrow;

  @NonNull
  public final TextView repair;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final TextView btnRepair;

  @NonNull
  public final ImageView btnDown;

  @NonNull
  public final TextView btnNext;

  /**
   * Receives views the subclass has already found. Each argument must be the layout's view with
   * that id and type, because the final fields are assigned only here. _localFieldCount tells the
   * base class how many observable fields to track.
   */
  protected RoseBottomSheetBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull ConstraintLayout roseBottomSheetContainer,
      @NonNull ConstraintLayout clCurrentRose,
      @NonNull ImageView selRoseImage,
      @NonNull TextView streakNumber,
      @NonNull TextView itemSummary,
      @NonNull TextView makeItGrow,
      @NonNull TextView repair,
      @NonNull ImageView shareImage,
      @NonNull TextView btnRepair,
      @NonNull ImageView btnDown,
      @NonNull TextView btnNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roseBottomSheetContainer = roseBottomSheetContainer;
    this.clCurrentRose = clCurrentRose;
    this.selRoseImage = selRoseImage;
    this.streakNumber = streakNumber;
    this.itemSummary = itemSummary;
    this.makeItGrow = makeItGrow;
    this.repair = repair;
    this.shareImage = shareImage;
    this.btnRepair = btnRepair;
    this.btnDown = btnDown;
    this.btnNext = btnNext;
  }

  /**
   * Inflates fragment_rose_bottom_sheet under root, attaching it only when attachToRoot is true,
   * with the given binding component. The library returns whichever binding class it built for
   * that layout, cast to this type.
   */
  @NonNull
  public static RoseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rose_bottom_sheet, root, attachToRoot, component);
  }

  /**
   * Shorthand for callers that set no component: it passes DataBindingUtil's default component.
   */
  @NonNull
  public static RoseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
