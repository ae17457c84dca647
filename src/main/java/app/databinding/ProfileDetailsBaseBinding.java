/*
 * Holds eighteen views of one layout as final public fields: nine TextViews, four ImageViews, four
 * ConstraintLayouts and one LinearLayout. A subclass maps the layout and passes all eighteen to
 * the protected constructor once. After that the fields never change, and this class runs no
 * logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileDetailsBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftAvatar;
    @NonNull
    public final ImageView rightAvatar;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout bodyLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final ConstraintLayout statsLayout;
    @NonNull
    public final LinearLayout tagsLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView bioText;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView statusText;
    /** The rose screen's buttons: share or make it grow, repair, close. */
    @NonNull
    public final TextView btnNext;
    @NonNull
    public final TextView btnRepair;
    /**
     * btnDown is an ImageView, unlike btnNext and btnRepair, which are TextViews.
     */
    @NonNull
    public final ImageView btnDown;

    /**
     * Arguments are assigned by position with no checks. Nine are TextView and four are ImageView,
     * so exchanging two arguments of the same type still compiles and swaps which view each field
     * name refers to.
     */
    protected ProfileDetailsBaseBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
            , ImageView leftAvatar
            , ImageView rightAvatar
            , ConstraintLayout headerLayout
            , ConstraintLayout bodyLayout
            , ConstraintLayout footerLayout
            , ImageView badgeImage
            , ConstraintLayout statsLayout
            , LinearLayout tagsLayout
            , TextView nameText
            , TextView bioText
            , TextView emailText
            , TextView phoneText
            , TextView dateText
            , TextView countText
            , TextView statusText
            , TextView btnNext
            , TextView btnRepair
            , ImageView btnDown
    ) {
        // Only bindingComponent, root and localFieldCount reach ViewDataBinding; the views stay in
        // this class.
        super(bindingComponent, root, localFieldCount);
        this.leftAvatar = leftAvatar;
        this.rightAvatar = rightAvatar;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.badgeImage = badgeImage;
        this.statsLayout = statsLayout;
        this.tagsLayout = tagsLayout;
        this.nameText = nameText;
        this.bioText = bioText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.dateText = dateText;
        this.countText = countText;
        this.statusText = statusText;
        this.btnNext = btnNext;
        this.btnRepair = btnRepair;
        this.btnDown = btnDown;
    }

}
