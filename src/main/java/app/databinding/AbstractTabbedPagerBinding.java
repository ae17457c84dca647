/*
 * Holds the views of a screen with a TabLayout and a ViewPager2, plus an image, a GlowButton and a
 * title, along with their ConstraintLayout, as public final fields; TabbedPagerBinding fills them
 * and passes the layout's root as contentLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import me.valnerix.noteit.presentation.component.GlowButton;

public abstract class AbstractTabbedPagerBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final GlowButton glowButton;
    public final TextView titleText;
    public final ConstraintLayout contentLayout;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    protected AbstractTabbedPagerBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , ImageView imageView
            , GlowButton glowButton
            , TextView titleText
            , ConstraintLayout contentLayout
            , TabLayout tabLayout
            , ViewPager2 viewPager) {
        // The fields are assigned only after the ViewDataBinding constructor returns, so the base
        // class cannot see them during its own setup.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.glowButton = glowButton;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
