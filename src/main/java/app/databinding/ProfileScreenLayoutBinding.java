/*
 * Holds typed, non-null references to every view of a profile screen layout, so callers reach
 * views by field instead of by repeated id lookups. A subclass passes each view to the protected
 * constructor, which stores it in a final field. Nothing here reads, changes or observes the views
 * after that. Three fields are themselves bindings of included layouts, and the views inside those
 * layouts are reached through them with one more field step.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.valnerix.noteit.presentation.component.NoteitVideoView;
import me.valnerix.noteit.presentation.component.ProfileComponent;

/**
 * Abstract because it only declares view references; binding passes and dirty tracking come from a
 * subclass.
 */
public abstract class ProfileScreenLayoutBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View profileHeaderView;

  /**
   * The ConstraintLayout fields are told apart only by name and constructor position, since they
   * all share one type.
   */
  @NonNull
  public final ConstraintLayout profileRoot;

  /**
   * AppCompatImageView rather than ImageView, so AppCompat-specific methods are available without
   * a cast.
   */
  @NonNull
  public final AppCompatImageView profileAvatarBadge;

  /**
   * Icon fields are plain ImageViews; this class never sets their drawables.
   */
  @NonNull
  public final ImageView profileIconOne;

  @NonNull
  public final ImageView profileIconTwo;

  @NonNull
  public final ConstraintLayout profileSectionOne;

  @NonNull
  public final ConstraintLayout profileSectionTwo;

  /**
   * The loader fields are progress bars whose visibility this class never touches, so showing or
   * hiding loading state is up to callers.
   */
  @NonNull
  public final ProgressBar profileLoaderOne;

  @NonNull
  public final ConstraintLayout profileSectionThree;

  @NonNull
  public final ImageView profileIconThree;

  @NonNull
  public final ConstraintLayout profileSectionFour;

  @NonNull
  public final ImageView profileIconFour;

  @NonNull
  public final ConstraintLayout profileSectionFive;

  @NonNull
  public final ProgressBar profileLoaderTwo;

  @NonNull
  public final ConstraintLayout profileSectionSix;

  /**
   * The only CardView in this binding.
   */
  @NonNull
  public final CardView profileCard;

  @NonNull
  public final ConstraintLayout profileSectionSeven;

  /**
   * One of three ProfileComponent fields, a custom view type, kept typed so its methods need no
   * cast.
   */
  @NonNull
  public final ProfileComponent profileComponent;

  @NonNull
  public final ConstraintLayout profileSectionEight;

  @NonNull
  public final ConstraintLayout profileSectionNine;

  @NonNull
  public final ConstraintLayout profileSectionTen;

  @NonNull
  public final ConstraintLayout profileSectionEleven;

  /**
   * The two action rows are LinearLayouts and, like every field here, are assigned once and never
   * reassigned.
   */
  @NonNull
  public final LinearLayout profileActionRow;

  @NonNull
  public final ConstraintLayout profileSectionTwelve;

  @NonNull
  public final ConstraintLayout profileSectionThirteen;

  @NonNull
  public final ConstraintLayout profileSectionFourteen;

  @NonNull
  public final ConstraintLayout profileSectionFifteen;

  @NonNull
  public final LinearLayout profileActionRowTwo;

  @NonNull
  public final ConstraintLayout profileSectionSixteen;

  /**
   * The only EditText here; user input is read from it directly, since this class keeps no copy of
   * the text.
   */
  @NonNull
  public final EditText profileEditField;

  @NonNull
  public final ImageView profileEditIcon;

  /**
   * A button shown as an AppCompatImageView; this class attaches no click listener, so one must be
   * set elsewhere.
   */
  @NonNull
  public final AppCompatImageView profileEditButton;

  @NonNull
  public final ImageView profileImageOne;

  @NonNull
  public final ImageView profileImageTwo;

  @NonNull
  public final ImageView profileImageThree;

  /**
   * One of three AppCompatImageView button fields that share a type, which keeps them apart only
   * by name and position.
   */
  @NonNull
  public final AppCompatImageView profileButtonOne;

  @NonNull
  public final AppCompatImageView profileButtonTwo;

  @NonNull
  public final ImageView profileImageFour;

  @NonNull
  public final AppCompatImageView profileButtonThree;

  @NonNull
  public final ImageView profileImageFive;

  @NonNull
  public final ImageView profileImageSix;

  @NonNull
  public final ImageView profileImageSeven;

  @NonNull
  public final LinearLayout profileRowOne;

  @NonNull
  public final LinearLayout profileRowTwo;

  /**
   * Binding of an included layout rather than a view; the views inside that layout are reached
   * through this binding's own fields.
   */
  @NonNull
  public final NoteItemBinding includedToolbar;

  /**
   * Another included-layout binding, stored like the view fields and assigned only in the
   * constructor.
   */
  @NonNull
  public final ExpandableCardBinding includedStats;

  /**
   * Third included-layout binding; its type names the layout it wraps.
   */
  @NonNull
  public final ItemCameraRollOverlayBinding includedHeader;

  @NonNull
  public final ConstraintLayout profileSectionSeventeen;

  /**
   * A custom video view; playback control is not handled by this class.
   */
  @NonNull
  public final NoteitVideoView profileVideoView;

  /**
   * The dividers are typed as plain View.
   */
  @NonNull
  public final View profileDividerOne;

  @NonNull
  public final View profileDividerTwo;

  @NonNull
  public final ConstraintLayout profileSectionEighteen;

  @NonNull
  public final ProfileComponent profileComponentOne;

  @NonNull
  public final ProfileComponent profileComponentTwo;

  @NonNull
  public final ProgressBar profileLoaderThree;

  /**
   * A RecyclerView draws no items until a layout manager and an adapter are set, and this class
   * sets neither.
   */
  @NonNull
  public final RecyclerView profileListOne;

  /**
   * Second list; it shares the RecyclerView type with the first, so the two differ only by name
   * and constructor position.
   */
  @NonNull
  public final RecyclerView profileListTwo;

  @NonNull
  public final ConstraintLayout profileSectionNineteen;

  @NonNull
  public final TextView profileTextOne;

  @NonNull
  public final TextView profileTextTwo;

  @NonNull
  public final TextView profileTextThree;

  @NonNull
  public final TextView profileTextFour;

  @NonNull
  public final TextView profileTextFive;

  @NonNull
  public final TextView profileTextSix;

  @NonNull
  public final TextView profileTextSeven;

  @NonNull
  public final TextView profileTextEight;

  @NonNull
  public final TextView profileTextNine;

  @NonNull
  public final TextView profileTextTen;

  /**
   * The only AppCompatTextView field; the other text fields are plain TextViews.
   */
  @NonNull
  public final AppCompatTextView profileTitle;

  @NonNull
  public final TextView profileTextEleven;

  @NonNull
  public final TextView profileTextTwelve;

  @NonNull
  public final TextView profileTextThirteen;

  /**
   * Many parameters share a type (ConstraintLayout, TextView, ImageView, ProgressBar), so a
   * subclass that swaps two of them still compiles but puts views into the wrong fields; the order
   * here must match the subclass call exactly.
   */
  protected ProfileScreenLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull View profileHeaderView, @NonNull ConstraintLayout profileRoot,
      @NonNull AppCompatImageView profileAvatarBadge, @NonNull ImageView profileIconOne,
      @NonNull ImageView profileIconTwo, @NonNull ConstraintLayout profileSectionOne,
      @NonNull ConstraintLayout profileSectionTwo, @NonNull ProgressBar profileLoaderOne,
      @NonNull ConstraintLayout profileSectionThree, @NonNull ImageView profileIconThree,
      @NonNull ConstraintLayout profileSectionFour, @NonNull ImageView profileIconFour,
      @NonNull ConstraintLayout profileSectionFive, @NonNull ProgressBar profileLoaderTwo,
      @NonNull ConstraintLayout profileSectionSix, @NonNull CardView profileCard,
      @NonNull ConstraintLayout profileSectionSeven, @NonNull ProfileComponent profileComponent,
      @NonNull ConstraintLayout profileSectionEight, @NonNull ConstraintLayout profileSectionNine,
      @NonNull ConstraintLayout profileSectionTen, @NonNull ConstraintLayout profileSectionEleven,
      @NonNull LinearLayout profileActionRow, @NonNull ConstraintLayout profileSectionTwelve,
      @NonNull ConstraintLayout profileSectionThirteen,
      @NonNull ConstraintLayout profileSectionFourteen,
      @NonNull ConstraintLayout profileSectionFifteen, @NonNull LinearLayout profileActionRowTwo,
      @NonNull ConstraintLayout profileSectionSixteen, @NonNull EditText profileEditField,
      @NonNull ImageView profileEditIcon, @NonNull AppCompatImageView profileEditButton,
      @NonNull ImageView profileImageOne, @NonNull ImageView profileImageTwo,
      @NonNull ImageView profileImageThree, @NonNull AppCompatImageView profileButtonOne,
      @NonNull AppCompatImageView profileButtonTwo, @NonNull ImageView profileImageFour,
      @NonNull AppCompatImageView profileButtonThree, @NonNull ImageView profileImageFive,
      @NonNull ImageView profileImageSix, @NonNull ImageView profileImageSeven,
      @NonNull LinearLayout profileRowOne, @NonNull LinearLayout profileRowTwo,
      @NonNull NoteItemBinding includedToolbar, @NonNull ExpandableCardBinding includedStats,
      @NonNull ItemCameraRollOverlayBinding includedHeader,
      @NonNull ConstraintLayout profileSectionSeventeen,
      @NonNull NoteitVideoView profileVideoView, @NonNull View profileDividerOne,
      @NonNull View profileDividerTwo, @NonNull ConstraintLayout profileSectionEighteen,
      @NonNull ProfileComponent profileComponentOne, @NonNull ProfileComponent profileComponentTwo,
      @NonNull ProgressBar profileLoaderThree, @NonNull RecyclerView profileListOne,
      @NonNull RecyclerView profileListTwo,
      @NonNull ConstraintLayout profileSectionNineteen, @NonNull TextView profileTextOne,
      @NonNull TextView profileTextTwo, @NonNull TextView profileTextThree,
      @NonNull TextView profileTextFour, @NonNull TextView profileTextFive,
      @NonNull TextView profileTextSix, @NonNull TextView profileTextSeven,
      @NonNull TextView profileTextEight, @NonNull TextView profileTextNine,
      @NonNull TextView profileTextTen, @NonNull AppCompatTextView profileTitle,
      @NonNull TextView profileTextEleven, @NonNull TextView profileTextTwelve,
      @NonNull TextView profileTextThirteen) {
    // _localFieldCount goes straight to ViewDataBinding; it is the number of observable fields the
    // subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment stores the argument as given, and because the fields are final this is the
    // only place they are set.
    this.profileHeaderView = profileHeaderView;
    this.profileRoot = profileRoot;
    this.profileAvatarBadge = profileAvatarBadge;
    this.profileIconOne = profileIconOne;
    this.profileIconTwo = profileIconTwo;
    this.profileSectionOne = profileSectionOne;
    this.profileSectionTwo = profileSectionTwo;
    this.profileLoaderOne = profileLoaderOne;
    this.profileSectionThree = profileSectionThree;
    this.profileIconThree = profileIconThree;
    this.profileSectionFour = profileSectionFour;
    this.profileIconFour = profileIconFour;
    this.profileSectionFive = profileSectionFive;
    this.profileLoaderTwo = profileLoaderTwo;
    this.profileSectionSix = profileSectionSix;
    this.profileCard = profileCard;
    this.profileSectionSeven = profileSectionSeven;
    this.profileComponent = profileComponent;
    this.profileSectionEight = profileSectionEight;
    this.profileSectionNine = profileSectionNine;
    this.profileSectionTen = profileSectionTen;
    this.profileSectionEleven = profileSectionEleven;
    this.profileActionRow = profileActionRow;
    this.profileSectionTwelve = profileSectionTwelve;
    this.profileSectionThirteen = profileSectionThirteen;
    this.profileSectionFourteen = profileSectionFourteen;
    this.profileSectionFifteen = profileSectionFifteen;
    this.profileActionRowTwo = profileActionRowTwo;
    this.profileSectionSixteen = profileSectionSixteen;
    this.profileEditField = profileEditField;
    this.profileEditIcon = profileEditIcon;
    this.profileEditButton = profileEditButton;
    this.profileImageOne = profileImageOne;
    this.profileImageTwo = profileImageTwo;
    this.profileImageThree = profileImageThree;
    this.profileButtonOne = profileButtonOne;
    this.profileButtonTwo = profileButtonTwo;
    this.profileImageFour = profileImageFour;
    this.profileButtonThree = profileButtonThree;
    this.profileImageFive = profileImageFive;
    this.profileImageSix = profileImageSix;
    this.profileImageSeven = profileImageSeven;
    this.profileRowOne = profileRowOne;
    this.profileRowTwo = profileRowTwo;
    // The included bindings are stored next to the plain views in the same single pass.
    this.includedToolbar = includedToolbar;
    this.includedStats = includedStats;
    this.includedHeader = includedHeader;
    this.profileSectionSeventeen = profileSectionSeventeen;
    this.profileVideoView = profileVideoView;
    this.profileDividerOne = profileDividerOne;
    this.profileDividerTwo = profileDividerTwo;
    this.profileSectionEighteen = profileSectionEighteen;
    this.profileComponentOne = profileComponentOne;
    this.profileComponentTwo = profileComponentTwo;
    this.profileLoaderThree = profileLoaderThree;
    this.profileListOne = profileListOne;
    this.profileListTwo = profileListTwo;
    this.profileSectionNineteen = profileSectionNineteen;
    this.profileTextOne = profileTextOne;
    this.profileTextTwo = profileTextTwo;
    this.profileTextThree = profileTextThree;
    this.profileTextFour = profileTextFour;
    this.profileTextFive = profileTextFive;
    this.profileTextSix = profileTextSix;
    this.profileTextSeven = profileTextSeven;
    this.profileTextEight = profileTextEight;
    this.profileTextNine = profileTextNine;
    this.profileTextTen = profileTextTen;
    this.profileTitle = profileTitle;
    this.profileTextEleven = profileTextEleven;
    this.profileTextTwelve = profileTextTwelve;
    this.profileTextThirteen = profileTextThirteen;
  }
}
