/*
 * Holds final references to eight views of a settings layout, three of them ProfileComponent
 * instances, and builds bindings straight from the layout resource. The three-argument inflate
 * supplies DataBindingUtil's default component and forwards to the four-argument one. That
 * overload calls ViewDataBinding.inflateInternal and returns the result as a SettingsBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.ProfileComponent;

public abstract class SettingsBinding extends ViewDataBinding {

  public final View dividerView;

  public final ConstraintLayout generalSection;

  public final ConstraintLayout privacySection;

  public final ConstraintLayout aboutSection;

  public final ProfileComponent accountComponent;

  public final ProfileComponent notificationsComponent;

  public final ProfileComponent themeComponent;

  public final TextView versionText;

  /**
   * Three parameters share the type ProfileComponent and three share ConstraintLayout, so a
   * subclass that passes them in the wrong order still compiles. The order here is the contract.
   */
  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, ConstraintLayout generalSection, ConstraintLayout privacySection,
      ConstraintLayout aboutSection, ProfileComponent accountComponent,
      ProfileComponent notificationsComponent, ProfileComponent themeComponent,
      TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.generalSection = generalSection;
    this.privacySection = privacySection;
    this.aboutSection = aboutSection;
    this.accountComponent = accountComponent;
    this.notificationsComponent = notificationsComponent;
    this.themeComponent = themeComponent;
    this.versionText = versionText;
  }

  /**
   * Calls DataBindingUtil.getDefaultComponent() before delegating with a null component.
   */
  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot keeps its LayoutInflater meaning. When true, the inflated view is added to
    // root; when false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does not call DataBindingUtil.getDefaultComponent(); a caller that supplies a component goes straight to
   * ViewDataBinding.inflateInternal.
   */
  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The explicit type argument makes inflateInternal return a SettingsBinding, and the int names
    // the layout resource to inflate.
    return ViewDataBinding.<SettingsBinding>inflateInternal(inflater, 2131558488, root, attachToRoot, component);
  }
}
