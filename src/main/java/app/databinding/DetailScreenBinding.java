/*
 * Holds final references to the eleven views of the detail screen: a back ImageView, an EditText
 * with its own ProgressBar, two FrameLayout containers, a second ProgressBar and several
 * TextViews. Static factories inflate that screen's layout through the data binding library, which
 * creates the concrete subclass and passes the views found by id into the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.R;

/**
 * Binding for R.layout.detail_screen.
 */
public abstract class DetailScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView txtPartnerInfo;

  /**
   * The code entry field is a plain EditText; a subclass that passes another EditText subclass
   * still fits the type.
   */
  @NonNull
  public final EditText etPartnerCode;

  /**
   * progressEt and progressBar are separate ProgressBar views, each found by its own id.
   */
  @NonNull
  public final ProgressBar progressEt;

  @NonNull
  public final FrameLayout layoutCodeInfo;

  @NonNull
  public final TextView txtShareCode;

  @NonNull
  public final TextView btnCode;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView btnWhatIsPartner;

  @NonNull
  public final FrameLayout layoutNeedHelp;

  @NonNull
  public final TextView txtNeedHelp;

  /**
   * The eleven views arrive in field order and are stored once. _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected DetailScreenBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull ImageView btnBack,
      @NonNull TextView txtPartnerInfo,
      @NonNull EditText etPartnerCode,
      @NonNull ProgressBar progressEt,
      @NonNull FrameLayout layoutCodeInfo,
      @NonNull TextView txtShareCode,
      @NonNull TextView btnCode,
      @NonNull ProgressBar progressBar,
      @NonNull TextView btnWhatIsPartner,
      @NonNull FrameLayout layoutNeedHelp,
      @NonNull TextView txtNeedHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.txtPartnerInfo = txtPartnerInfo;
    this.etPartnerCode = etPartnerCode;
    this.progressEt = progressEt;
    this.layoutCodeInfo = layoutCodeInfo;
    this.txtShareCode = txtShareCode;
    this.btnCode = btnCode;
    this.progressBar = progressBar;
    this.btnWhatIsPartner = btnWhatIsPartner;
    this.layoutNeedHelp = layoutNeedHelp;
    this.txtNeedHelp = txtNeedHelp;
  }

  /**
   * component may be null. When attachToRoot is false, root only supplies layout parameters and
   * the returned view stays detached.
   */
  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.detail_screen, root, attachToRoot, component);
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was set.
   */
  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
