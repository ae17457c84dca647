/*
 * Abstract base for a profile screen binding. The constructor copies twenty views into public
 * final fields, and the getters at the end return some of those same fields under other names.
 * Nothing is inflated or bound here; a subclass decides which layout slot fills each parameter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProfileBinding extends ViewDataBinding{

    /**
     * The only RecyclerView field; getRecyclerThemes returns this same object.
     */
    public final RecyclerView allChatsList;

    public final android.widget.ImageView avatarImage;

    /**
     * Filled from its own constructor parameter, separate from avatarImage.
     */
    public final android.widget.ImageView avatarImage1;

    public final android.widget.ImageView chatsImage;

    public final me.valnerix.noteit.presentation.component.ProfileComponent componentProfile;

    public final android.widget.FrameLayout containerProfile;

    public final androidx.constraintlayout.widget.ConstraintLayout contentProfile;

    /**
     * Also returned by getBtnGetMore.
     */
    public final com.google.android.material.card.MaterialCardView cv;

    public final android.view.View divider;

    public final android.widget.ImageView faqImage;

    public final androidx.constraintlayout.widget.ConstraintLayout footer;

    public final android.widget.LinearLayout listItemsLayout;

    /**
     * Also returned by getBtnGetSpecialTheme.
     */
    public final com.google.android.material.card.MaterialCardView material;

    public final android.widget.TextView nameText;

    public final android.widget.TextView textAutomations;

    public final android.widget.TextView textBlacklist;

    public final android.widget.TextView textChats;

    public final android.widget.TextView textName;

    /**
     * Set from the parameter usernameText1, not from usernameText.
     */
    public final android.widget.TextView userNameEmail;

    public final android.widget.TextView usernameText;

    /**
     * Parameter order is not field order. Two parameters change name on the way: usernameText1 is
     * stored in userNameEmail and nameText1 in textName, while usernameText and nameText keep
     * their names.
     */
    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView nameText
        , android.widget.TextView usernameText
        , android.widget.ImageView avatarImage
        , me.valnerix.noteit.presentation.component.ProfileComponent componentProfile
        , android.widget.FrameLayout containerProfile
        , androidx.constraintlayout.widget.ConstraintLayout contentProfile
        , com.google.android.material.card.MaterialCardView cv
        , android.view.View divider
        , com.google.android.material.card.MaterialCardView material
        , android.widget.ImageView faqImage
        , android.widget.ImageView chatsImage
        , android.widget.ImageView avatarImage1
        , android.widget.LinearLayout listItemsLayout
        , androidx.constraintlayout.widget.ConstraintLayout footer
        , androidx.recyclerview.widget.RecyclerView allChatsList
        , android.widget.TextView textChats
        , android.widget.TextView usernameText1
        , android.widget.TextView textAutomations
        , android.widget.TextView textBlacklist
        , android.widget.TextView nameText1
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.usernameText = usernameText;
        this.avatarImage = avatarImage;
        this.componentProfile = componentProfile;
        this.containerProfile = containerProfile;
        this.contentProfile = contentProfile;
        this.cv = cv;
        this.divider = divider;
        this.faqImage = faqImage;
        this.material = material;
        this.chatsImage = chatsImage;
        this.avatarImage1 = avatarImage1;
        this.listItemsLayout = listItemsLayout;
        // Maps the renamed parameter; a subclass that swaps usernameText and usernameText1 swaps
        // which field each view reaches.
        this.userNameEmail = usernameText1;
        this.allChatsList = allChatsList;
        this.footer = footer;
        // textName holds nameText1, so it and nameText can be two different views.
        this.textName = nameText1;
        this.textChats = textChats;
        this.textAutomations = textAutomations;
        this.textBlacklist = textBlacklist;
    }

    /** The names the profile sheet reads these views by. */
    public android.widget.LinearLayout getContainerSettings() { return listItemsLayout; }
    /**
     * Returns the same object as the cv field.
     */
    public com.google.android.material.card.MaterialCardView getBtnGetMore() { return cv; }
    /**
     * Returns the material field.
     */
    public com.google.android.material.card.MaterialCardView getBtnGetSpecialTheme() { return material; }
    /**
     * Returns contentProfile, the second ConstraintLayout parameter.
     */
    public androidx.constraintlayout.widget.ConstraintLayout getLayoutName() { return contentProfile; }
    /**
     * Returns the footer field, the other ConstraintLayout.
     */
    public androidx.constraintlayout.widget.ConstraintLayout getFooterLayout() { return footer; }
    /**
     * Returns textName, which holds the constructor's nameText1, not nameText.
     */
    public android.widget.TextView getTxtName() { return textName; }
    /**
     * Returns textChats.
     */
    public android.widget.TextView getTxtRepairs() { return textChats; }
    /**
     * Returns the componentProfile field.
     */
    public me.valnerix.noteit.presentation.component.ProfileComponent getProfileComponent() { return componentProfile; }
    /**
     * Returns allChatsList.
     */
    public RecyclerView getRecyclerThemes() { return allChatsList; }
}
