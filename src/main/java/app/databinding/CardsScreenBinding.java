/*
 * Holds final references to five views of the cards screen: a ScrollView, two TextViews and two
 * CardItem views. Static factories inflate that screen's layout through the data binding library,
 * which creates the concrete subclass and passes the views found by id into the protected
 * constructor. No other state is kept here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.R;
import me.valnerix.noteit.presentation.component.CardItem;

/**
 * Binding for R.layout.cards_screen.
 */
public abstract class CardsScreenBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView subtitleText;

  /**
   * CardItem is the app's own view class; whatever the layout puts at cardItemNotification must be
   * that class.
   */
  @NonNull
  public final CardItem cardItemNotification;

  @NonNull
  public final CardItem cardItemFriend;

  @NonNull
  public final TextView txtSkip;

  /**
   * Subclasses supply views already found in the inflated tree. The arguments are stored in the
   * same order as the five fields.
   */
  protected CardsScreenBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull ScrollView scrollContainer,
      @NonNull TextView subtitleText,
      @NonNull CardItem cardItemNotification,
      @NonNull CardItem cardItemFriend,
      @NonNull TextView txtSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollContainer = scrollContainer;
    this.subtitleText = subtitleText;
    this.cardItemNotification = cardItemNotification;
    this.cardItemFriend = cardItemFriend;
    this.txtSkip = txtSkip;
  }

  /**
   * component is typed as Object and may be null; it is passed to the library unchanged.
   */
  @NonNull
  public static CardsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.cards_screen, root, attachToRoot, component);
  }

  /**
   * Delegates with DataBindingUtil's default component, which is null unless the app set one.
   */
  @NonNull
  public static CardsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
