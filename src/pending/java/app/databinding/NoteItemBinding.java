/*
 * Holds final references to eighteen views of a note item and builds bindings from the note item
 * layout. The three-argument inflate looks up DataBindingUtil's default component and forwards to
 * the four-argument overload. That overload calls ViewDataBinding.inflateInternal with the layout
 * resource and returns a NoteItemBinding. The fields are filled once, by a subclass that passes
 * views to the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.ProfileComponent;
import me.valnerix.noteit.presentation.util.RoundedCornerView;

public abstract class NoteItemBinding extends ViewDataBinding {

  public final View leftDivider;

  public final View rightDivider;

  public final CardView noteCard;

  public final ConstraintLayout noteContent;

  public final ImageView pinIcon;

  public final ImageView colorIcon;

  public final LinearLayout tagsRow;

  public final LinearLayout actionsRow;

  public final LinearLayoutCompat footerRow;

  public final ConstraintLayout swipeContainer;

  public final ProfileComponent ownerComponent;

  public final ProgressBar progressBar;

  public final TextView noteTitle;

  public final TextView noteBody;

  public final TextView noteDate;

  public final TextView noteAuthor;

  public final RoundedCornerView cornerView;

  /**
   * In NoteItemBindingImpl this field receives slot 2, while the root view in slot 0 goes to
   * swipeContainer.
   */
  public final ConstraintLayout rootContainer;

  /**
   * The order is the contract: there are three ConstraintLayout parameters and four TextView
   * parameters, so a swapped argument compiles yet binds the wrong view.
   */
  protected NoteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View leftDivider, View rightDivider, CardView noteCard, ConstraintLayout noteContent,
      ImageView pinIcon, ImageView colorIcon, LinearLayout tagsRow, LinearLayout actionsRow,
      LinearLayoutCompat footerRow, ConstraintLayout swipeContainer,
      ProfileComponent ownerComponent, ProgressBar progressBar, TextView noteTitle,
      TextView noteBody, TextView noteDate, TextView noteAuthor, RoundedCornerView cornerView,
      ConstraintLayout rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftDivider = leftDivider;
    this.rightDivider = rightDivider;
    this.noteCard = noteCard;
    this.noteContent = noteContent;
    this.pinIcon = pinIcon;
    this.colorIcon = colorIcon;
    this.tagsRow = tagsRow;
    this.actionsRow = actionsRow;
    this.footerRow = footerRow;
    this.swipeContainer = swipeContainer;
    this.ownerComponent = ownerComponent;
    this.progressBar = progressBar;
    this.noteTitle = noteTitle;
    this.noteBody = noteBody;
    this.noteDate = noteDate;
    this.noteAuthor = noteAuthor;
    this.cornerView = cornerView;
    this.rootContainer = rootContainer;
  }

  /**
   * Calls DataBindingUtil.getDefaultComponent() first, then the four-argument overload with that component.
   */
  public static NoteItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The default component is read on every call, so a later change to it affects later
    // inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit type argument fixes the result to NoteItemBinding. This overload does not call
   * DataBindingUtil.getDefaultComponent().
   */
  public static NoteItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout under root, honouring attachToRoot, and casts the result
    // to the requested type.
    return ViewDataBinding.<NoteItemBinding>inflateInternal(inflater, 2131558623, root, attachToRoot, component);
  }
}
