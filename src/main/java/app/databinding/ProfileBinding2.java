/*
 * Holds the profile layout's twelve views as final fields, each assigned once in the constructor.
 * The profile field's type is a view class defined by the app, so the implementation's cast to it
 * fails unless the layout uses that class at the matching id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.ProfileComponent;

/**
 * Declared abstract, so only a subclass such as ProfileBindingImpl supplies the views.
 */
public abstract class ProfileBinding2 extends ViewDataBinding {

    public final LinearLayout container;
    public final CardView card;
    public final AppCompatImageView avatar;
    public final ImageView badge;
    public final ImageView icon;
    public final ImageView edit;
    public final AppCompatImageView actionButton;
    public final ConstraintLayout rootLayout;
    public final ProfileComponent profile;
    public final ProgressBar progress;
    public final TextView name;
    public final TextView email;

    /**
     * Assigns each argument to the field of the same name. The base constructor receives the
     * binding component, the root and the field count.
     */
    protected ProfileBinding2(Object bindingComponent, View root, int viewCount, LinearLayout container, CardView card, AppCompatImageView avatar, ImageView badge, ImageView icon, ImageView edit, AppCompatImageView actionButton, ConstraintLayout rootLayout, ProfileComponent profile, ProgressBar progress, TextView name, TextView email) {
        super(bindingComponent, root, viewCount);
        this.container = container;
        this.card = card;
        this.avatar = avatar;
        this.badge = badge;
        this.icon = icon;
        this.edit = edit;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.profile = profile;
        this.progress = progress;
        this.name = name;
        this.email = email;
    }
}
