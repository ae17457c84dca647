/*
 * Abstract data binding that exposes ten views of a list screen as public final fields: done,
 * back, add and retry controls, a content layout, a loading ProgressBar, a contacts RecyclerView
 * and three text views. A subclass finds the views and passes them up through the protected
 * constructor, which stores each one once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import me.valnerix.noteit.presentation.component.SendItButton;

/**
 * Abstract binding of R.layout.list_screen2; SendMessageBinding binds it.
 */
public abstract class ListScreenBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout btnDone;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final SendItButton btnAddPartner;

  @NonNull
  public final LinearLayout btnRetry;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final RecyclerView recyclerContacts;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView emptyText;

  protected ListScreenBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull ConstraintLayout btnDone,
      @NonNull ImageView btnBack,
      @NonNull SendItButton btnAddPartner,
      @NonNull LinearLayout btnRetry,
      @NonNull ConstraintLayout contentLayout,
      @NonNull ProgressBar progressBarLoading,
      @NonNull RecyclerView recyclerContacts,
      @NonNull TextView textView3,
      @NonNull TextView subtitleText,
      @NonNull TextView emptyText) {
    // _localFieldCount goes to ViewDataBinding unchanged. Arguments are then stored by position,
    // and several share a type (two ConstraintLayouts, three TextViews), so a subclass that swaps,
    // say, subtitleText and emptyText still compiles but binds the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.btnBack = btnBack;
    this.btnAddPartner = btnAddPartner;
    this.btnRetry = btnRetry;
    this.contentLayout = contentLayout;
    this.progressBarLoading = progressBarLoading;
    this.recyclerContacts = recyclerContacts;
    this.textView3 = textView3;
    this.subtitleText = subtitleText;
    this.emptyText = emptyText;
  }
}
