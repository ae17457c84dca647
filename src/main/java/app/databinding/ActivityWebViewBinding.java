/*
 * Declares the binding type for the web-view activity layout, which exposes a toolbar and a
 * WebView, both non-null and fixed at construction. Three static inflate methods build the layout.
 * The two shorter ones fill in the default binding component, and the one-argument form inflates
 * with no parent and without attaching.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.R;
import me.valnerix.noteit.presentation.component.NoteItToolbar;

/**
 * Binding for R.layout.activity_web_view.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final NoteItToolbar toolbar;

  @NonNull
  public final WebView webview;

  /**
   * The views arrive already looked up by the subclass, in the same order as the fields they fill.
   */
  protected ActivityWebViewBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull NoteItToolbar toolbar,
      @NonNull WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_web_view and returns the binding created for it, attached to root
    // only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate with a null parent, attachToRoot false and the default component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_view, null, false, DataBindingUtil.getDefaultComponent());
  }
}
