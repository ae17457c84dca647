/*
 * Base binding for a large screen layout holding 39 view references. Among them are container
 * layouts, three RecyclerViews, a SwipeRefreshLayout, a NestedScrollView, a FrameLayout and one
 * app-specific view type. A generated subclass maps the views and passes them to the protected
 * constructor, which stores each in a public final field and does nothing else.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.valnerix.noteit.presentation.component.SendItButton;

public abstract class MainScreenBinding extends ViewDataBinding {
  /**
   * The fields are public and final: callers read views directly but cannot replace them after
   * construction.
   */
  public final ConstraintLayout containerLayout;

  public final ConstraintLayout toolbarLayout;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout actionLayout;

  public final ConstraintLayout footerLayout;

  /**
   * Declared as the app's own component type, so callers reach its methods without a cast.
   */
  public final SendItButton sendButton;

  /**
   * Typed only as View, so any view class at this slot satisfies the subclass's cast, and callers
   * get only View methods without casting.
   */
  public final View divider;

  public final ConstraintLayout sectionLayout;

  public final ConstraintLayout listLayout;

  public final TextView sectionTitle;

  public final ConstraintLayout sectionContainer;

  public final LinearLayout leftLayout;

  public final LinearLayout centerLayout;

  public final LinearLayout rightLayout;

  public final NestedScrollView scrollView;

  public final ConstraintLayout bottomLayout;

  public final TextView bottomTitle;

  public final ImageView mainIcon;

  public final ImageView secondaryIcon;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final ImageView shareIcon;

  public final ImageView deleteIcon;

  public final ImageView editIcon;

  public final ImageView moveIcon;

  public final ProgressBar progressBar;

  public final FrameLayout fragmentContainer;

  /**
   * The three RecyclerViews share a type, so their constructor arguments are told apart only by
   * position.
   */
  public final RecyclerView primaryList;

  public final RecyclerView secondaryList;

  public final RecyclerView tertiaryList;

  public final SwipeRefreshLayout refreshLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView dateText;

  public final TextView countText;

  public final TextView emptyText;

  public final TextView errorText;

  public final TextView hintText;

  /**
   * Arguments are positional. With ten ConstraintLayout, eight ImageView and nine TextView
   * parameters, swapping two of one type in a subclass call compiles and binds the wrong views.
   * Reordering parameters means updating every subclass call to match.
   */
  protected MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerLayout, ConstraintLayout toolbarLayout,
      ConstraintLayout headerLayout, ConstraintLayout contentLayout, ConstraintLayout actionLayout,
      ConstraintLayout footerLayout, SendItButton sendButton, View divider,
      ConstraintLayout sectionLayout, ConstraintLayout listLayout, TextView sectionTitle,
      ConstraintLayout sectionContainer, LinearLayout leftLayout, LinearLayout centerLayout,
      LinearLayout rightLayout, NestedScrollView scrollView, ConstraintLayout bottomLayout,
      TextView bottomTitle, ImageView mainIcon, ImageView secondaryIcon, ImageView leftIcon,
      ImageView rightIcon, ImageView shareIcon, ImageView deleteIcon, ImageView editIcon,
      ImageView moveIcon, ProgressBar progressBar, FrameLayout fragmentContainer,
      RecyclerView primaryList, RecyclerView secondaryList, RecyclerView tertiaryList,
      SwipeRefreshLayout refreshLayout, TextView titleText, TextView subtitleText,
      TextView dateText, TextView countText, TextView emptyText, TextView errorText,
      TextView hintText) {
    // super runs before any field is assigned, and each final field is set here and nowhere else.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.toolbarLayout = toolbarLayout;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.actionLayout = actionLayout;
    this.footerLayout = footerLayout;
    this.sendButton = sendButton;
    this.divider = divider;
    this.sectionLayout = sectionLayout;
    this.listLayout = listLayout;
    this.sectionTitle = sectionTitle;
    this.sectionContainer = sectionContainer;
    this.leftLayout = leftLayout;
    this.centerLayout = centerLayout;
    this.rightLayout = rightLayout;
    this.scrollView = scrollView;
    this.bottomLayout = bottomLayout;
    this.bottomTitle = bottomTitle;
    this.mainIcon = mainIcon;
    this.secondaryIcon = secondaryIcon;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.shareIcon = shareIcon;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
    this.moveIcon = moveIcon;
    this.progressBar = progressBar;
    this.fragmentContainer = fragmentContainer;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.tertiaryList = tertiaryList;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.countText = countText;
    this.emptyText = emptyText;
    this.errorText = errorText;
    this.hintText = hintText;
  }
}
