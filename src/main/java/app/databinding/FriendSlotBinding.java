/*
 * Looks up a friend slot's views by id once and keeps them in public final fields, without data
 * binding. inflate creates the slot's layout without attaching it, adds it to the parent only when
 * asked, and wraps the view. The private constructor then runs findViewById against the root for
 * each field, and getRoot returns that root LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.valnerix.noteit.R;
import me.valnerix.noteit.presentation.component.MilestonesBar;
import me.valnerix.noteit.presentation.component.ProfileComponent;

/**
 * Binding of a friend slot (layout item_friend_slot) in the add-friend screen's friends row
 * (FriendListAdapter2).
 */
public final class FriendSlotBinding {
    private final LinearLayout root;
    public final ConstraintLayout parent;
    public final CardView headerCard;
    public final ProfileComponent profileComponent;
    public final MilestonesBar milestonesBorder;
    public final ImageView imageBorder;
    public final ImageView imagePlaceholder;
    public final ImageView imageOverlay;
    public final ImageView imageIconForeground;
    public final View whiteView;
    public final ProgressBar progressUnlink;
    public final LinearLayout containerStreak;
    public final TextView pointsText;
    public final TextView levelText;
    public final TextView nameText;
    public final TextView emailText;
    public final FrameLayout btnRemind;
    public final ImageView imageRemind;
    public final ProgressBar progressButton;
    public final FrameLayout btnDismiss;
    public final ImageView imageDismiss;
    public final ProgressBar progressDismiss;

    /**
     * Each findViewById searches the whole tree under root. A field is null if its id is absent
     * from the layout, and a view of a different type than the field's type throws
     * ClassCastException at assignment.
     */
    private FriendSlotBinding(LinearLayout root) {
        this.root = root;
        this.parent = root.findViewById(R.id.friend_slot_parent);
        this.headerCard = root.findViewById(R.id.friend_slot_header_card);
        this.profileComponent = root.findViewById(R.id.friend_slot_profile_component);
        this.milestonesBorder = root.findViewById(R.id.friend_slot_milestones_border);
        this.imageBorder = root.findViewById(R.id.friend_slot_image_border);
        this.imagePlaceholder = root.findViewById(R.id.friend_slot_image_placeholder);
        this.imageOverlay = root.findViewById(R.id.friend_slot_image_overlay);
        this.imageIconForeground = root.findViewById(R.id.friend_slot_image_icon_foreground);
        this.whiteView = root.findViewById(R.id.friend_slot_white_view);
        this.progressUnlink = root.findViewById(R.id.friend_slot_progress_unlink);
        this.containerStreak = root.findViewById(R.id.friend_slot_container_streak);
        this.pointsText = root.findViewById(R.id.friend_slot_points_text);
        this.levelText = root.findViewById(R.id.friend_slot_level_text);
        this.nameText = root.findViewById(R.id.friend_slot_name_text);
        this.emailText = root.findViewById(R.id.friend_slot_email_text);
        this.btnRemind = root.findViewById(R.id.friend_slot_btn_remind);
        this.imageRemind = root.findViewById(R.id.friend_slot_image_remind);
        this.progressButton = root.findViewById(R.id.friend_slot_progress_button);
        this.btnDismiss = root.findViewById(R.id.friend_slot_btn_dismiss);
        this.imageDismiss = root.findViewById(R.id.friend_slot_image_dismiss);
        this.progressDismiss = root.findViewById(R.id.friend_slot_progress_dismiss);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static FriendSlotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the inflated view itself rather than the
        // parent, which the cast below relies on, while still using parent for layout parameters.
        View view = inflater.inflate(R.layout.item_friend_slot, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(view);
        // The layout's top-level view must be a LinearLayout, or this cast throws.
        return new FriendSlotBinding((LinearLayout) view);
    }
}
