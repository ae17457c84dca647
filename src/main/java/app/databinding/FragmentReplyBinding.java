/*
 * Declares typed references to the reply screen's views and the static methods that inflate that
 * layout. Each field is set once in the constructor from a view a subclass has already found, so
 * callers read the view directly instead of searching by id. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the reply layout, and the three-argument form supplies
 * DataBindingUtil's default component.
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
import me.valnerix.noteit.presentation.component.NoteItToolbar;
import me.valnerix.noteit.presentation.component.NoteitVideoView;

/**
 * Binding for R.layout.fragment_reply.
 */
public abstract class FragmentReplyBinding extends ViewDataBinding {
  @NonNull
  public final NoteItToolbar toolbar;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final NoteitVideoView noteitVideoView;

  @NonNull
  public final ImageView imageDrawable;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView tagNoteitFun;

  @NonNull
  public final TextView replyButton;

  /**
   * The views must arrive in this parameter order. FragmentReplyBindingImpl passes slots 1 to 7 in
   * the same sequence and gives 0 for _localFieldCount, since it observes no fields.
   */
  protected FragmentReplyBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull NoteItToolbar toolbar,
      @NonNull ScrollView contentScroll,
      @NonNull NoteitVideoView noteitVideoView,
      @NonNull ImageView imageDrawable,
      @NonNull TextView dateText,
      @NonNull TextView tagNoteitFun,
      @NonNull TextView replyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.contentScroll = contentScroll;
    this.noteitVideoView = noteitVideoView;
    this.imageDrawable = imageDrawable;
    this.dateText = dateText;
    this.tagNoteitFun = tagNoteitFun;
    this.replyButton = replyButton;
  }

  @NonNull
  public static FragmentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding object, which reaches this type
    // through the method's generic return.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reply, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
