/*
 * Exposes a glow button, a label, a TabLayout and a ViewPager2 as final fields set once by a
 * subclass constructor, so screen code reaches them without a lookup; there is no rebinding logic
 * here.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import me.valnerix.noteit.presentation.component.GlowButton;

@SuppressLint("RestrictedApi")
public abstract class TabPagerBinding extends ViewDataBinding {
    @NonNull
    public final GlowButton actionButton;
    @NonNull
    public final android.widget.TextView labelView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * Parameter order is button, label, tabs, pager; a subclass passes its slots in this order.
     */
    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, GlowButton actionButton, android.widget.TextView labelView, TabLayout tabLayout, androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.labelView = labelView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
