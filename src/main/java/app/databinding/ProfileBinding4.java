/*
 * Declares a profile screen's views as public final fields that a subclass supplies once through
 * the constructor. They are three ImageViews, two ProgressBars, two LinearLayouts, two TextViews,
 * a plain View and a ProfileComponent. Nothing here goes beyond what ViewDataBinding provides.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.ProfileComponent;

public abstract class ProfileBinding4 extends ViewDataBinding {

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ProgressBar uploadBar;

    @NonNull
    public final ProfileComponent profileView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView bioText;

    @NonNull
    public final ImageView statusIcon;

    /**
     * Parameters run divider, actionsLayout, avatar, badgeIcon, statusIcon, infoLayout,
     * profileView, then the two bars and the two texts, not in field order. Swapping two arguments
     * of the same type, such as the ProgressBars, still compiles but fills the wrong field.
     */
    protected ProfileBinding4(Object _bindingComponent, View _root, int _localFieldCount,
            View divider, LinearLayout actionsLayout, ImageView avatar, ImageView badgeIcon,
            ImageView statusIcon, LinearLayout infoLayout, ProfileComponent profileView,
            ProgressBar loadingBar, ProgressBar uploadBar, TextView nameText, TextView bioText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.actionsLayout = actionsLayout;
        this.avatar = avatar;
        this.badgeIcon = badgeIcon;
        this.statusIcon = statusIcon;
        this.infoLayout = infoLayout;
        this.profileView = profileView;
        this.loadingBar = loadingBar;
        this.uploadBar = uploadBar;
        this.nameText = nameText;
        this.bioText = bioText;
    }
}
