/*
 * Exposes the views of a profile details card: a card root, a row, a content area, two icons, a
 * ProfileComponent and three text views. inflate supplies the default binding component to
 * inflateInternal, which inflates the fixed layout resource and returns the binding. The
 * constructor only records the views a subclass supplies, and nothing here observes or updates
 * them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;
import me.valnerix.noteit.presentation.component.ProfileComponent;

/**
 * Abstract: it holds view references, while the binding pass belongs to a subclass.
 */
public abstract class ProfileCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final LinearLayout cardRow;

  @NonNull
  public final ConstraintLayout cardContent;

  @NonNull
  public final ImageView cardIconOne;

  @NonNull
  public final ImageView cardIconTwo;

  /**
   * A custom view from the app's component package, kept as a typed field so its own methods need
   * no cast.
   */
  @NonNull
  public final ProfileComponent cardProfileComponent;

  /**
   * The three text fields share one type, so only their order in the constructor keeps them apart.
   */
  @NonNull
  public final TextView cardTextOne;

  @NonNull
  public final TextView cardTextTwo;

  @NonNull
  public final TextView cardTextThree;

  /**
   * Several parameters share a type (two ImageViews, three TextViews), so swapping two of them
   * still compiles but binds the wrong view.
   */
  protected ProfileCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull CardView cardRoot, @NonNull LinearLayout cardRow,
      @NonNull ConstraintLayout cardContent, @NonNull ImageView cardIconOne,
      @NonNull ImageView cardIconTwo, @NonNull ProfileComponent cardProfileComponent,
      @NonNull TextView cardTextOne, @NonNull TextView cardTextTwo,
      @NonNull TextView cardTextThree) {
    // _localFieldCount passes through unchanged to the parent.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.cardRow = cardRow;
    this.cardContent = cardContent;
    this.cardIconOne = cardIconOne;
    this.cardIconTwo = cardIconTwo;
    this.cardProfileComponent = cardProfileComponent;
    this.cardTextOne = cardTextOne;
    this.cardTextTwo = cardTextTwo;
    this.cardTextThree = cardTextThree;
  }

  /**
   * Always inflates R.layout.profile_details_card; attachToRoot decides whether the result is
   * added to root.
   */
  @NonNull
  public static ProfileCardLayoutBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileCardLayoutBinding>inflateInternal
      (inflater, R.layout.profile_details_card, root, attachToRoot, component);
  }

  /**
   * Uses the default component from DataBindingUtil.
   */
  @NonNull
  public static ProfileCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

}
