/*
 * Holds typed references to the views of the help sheet layout: a profile header (photo frame,
 * avatar component, name row and name text) followed by nine SettingsItem rows. The static inflate
 * methods inflate the layout through ViewDataBinding and return the concrete binding that the
 * data-binding mapper builds for it. That binding's constructor fills these final fields. Callers
 * read the fields to set text and listeners; nothing here observes data.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.R;
import me.valnerix.noteit.presentation.component.ProfileComponent;
import me.valnerix.noteit.presentation.component.SettingsItem;

/**
 * Binding for R.layout.bottom_sheet_help.
 */
public abstract class HelpBottomSheetBinding extends ViewDataBinding {
  /**
   * Non-null once bound, like every field here, because the constructor receives each view already
   * found in the inflated tree.
   */
  @NonNull
  public final FrameLayout profilePhoto;

  @NonNull
  public final ProfileComponent avatarView;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final SettingsItem btnSettings;

  @NonNull
  public final SettingsItem btnPartners;

  @NonNull
  public final SettingsItem btnAddWidget;

  @NonNull
  public final SettingsItem btnWidget;

  @NonNull
  public final SettingsItem btnFaq;

  @NonNull
  public final SettingsItem btnSupport;

  @NonNull
  public final SettingsItem btnInstagram;

  @NonNull
  public final SettingsItem btnShare;

  @NonNull
  public final SettingsItem btnRateApp;

  /**
   * _localFieldCount is how many observable fields the binding watches and is forwarded unchanged
   * to ViewDataBinding. The view arguments must arrive in the same order in which they are
   * assigned below.
   */
  protected HelpBottomSheetBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull FrameLayout profilePhoto,
      @NonNull ProfileComponent avatarView,
      @NonNull LinearLayout layoutName,
      @NonNull TextView tvName,
      @NonNull SettingsItem btnSettings,
      @NonNull SettingsItem btnPartners,
      @NonNull SettingsItem btnAddWidget,
      @NonNull SettingsItem btnWidget,
      @NonNull SettingsItem btnFaq,
      @NonNull SettingsItem btnSupport,
      @NonNull SettingsItem btnInstagram,
      @NonNull SettingsItem btnShare,
      @NonNull SettingsItem btnRateApp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profilePhoto = profilePhoto;
    this.avatarView = avatarView;
    this.layoutName = layoutName;
    this.tvName = tvName;
    this.btnSettings = btnSettings;
    this.btnPartners = btnPartners;
    this.btnAddWidget = btnAddWidget;
    this.btnWidget = btnWidget;
    this.btnFaq = btnFaq;
    this.btnSupport = btnSupport;
    this.btnInstagram = btnInstagram;
    this.btnShare = btnShare;
    this.btnRateApp = btnRateApp;
  }

  /**
   * Inflates bottom_sheet_help with the given component. The result is cast to this class, so the
   * layout must resolve to a subclass of it or the call fails with ClassCastException. With
   * attachToRoot true and a non-null root, the inflated view is also added to root.
   */
  @NonNull
  public static HelpBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_help, root, attachToRoot, component);
  }

  @NonNull
  public static HelpBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
