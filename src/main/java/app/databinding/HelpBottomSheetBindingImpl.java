/*
 * Concrete binding for the help sheet. A static table maps thirteen view ids to slots 1 to 13, and
 * the constructor has ViewDataBinding.mapBindings walk the inflated tree into an array. It then
 * casts each slot to its view type and hands them to HelpBottomSheetBinding, keeping slot 0 as the
 * root LinearLayout. A single dirty bit tracks whether a rebind is pending; the layout binds no
 * expressions, so executeBindings only clears it. The flag is read and written under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class HelpBottomSheetBindingImpl extends HelpBottomSheetBinding {

    /**
     * Null because the layout includes no other layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Keys are view ids and values are indexes into the bindings array. For example,
        // R.id.tvName maps to 4, so bindings[4] is cast to TextView and becomes tvName.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profilePhoto, 1);
        sViewsWithIds.put(R.id.avatarView, 2);
        sViewsWithIds.put(R.id.layoutName, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.btnSettings, 5);
        sViewsWithIds.put(R.id.btnPartners, 6);
        sViewsWithIds.put(R.id.btnAddWidget, 7);
        sViewsWithIds.put(R.id.btnWidget, 8);
        sViewsWithIds.put(R.id.btnFaq, 9);
        sViewsWithIds.put(R.id.btnSupport, 10);
        sViewsWithIds.put(R.id.btnInstagram, 11);
        sViewsWithIds.put(R.id.btnShare, 12);
        sViewsWithIds.put(R.id.btnRateApp, 13);
    }

    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set (-1), so the binding counts as dirty even before the constructor's
     * invalidateAll narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1;

    public HelpBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 14 slots: the thirteen ids above plus index 0 for the root view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private HelpBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.FrameLayout) bindings[1],
                (me.valnerix.noteit.presentation.component.ProfileComponent) bindings[2],
                (android.widget.LinearLayout) bindings[3],
                (android.widget.TextView) bindings[4],
                (me.valnerix.noteit.presentation.component.SettingsItem) bindings[5],
                (me.valnerix.noteit.presentation.component.SettingsItem) bindings[6],
                (me.valnerix.noteit.presentation.component.SettingsItem) bindings[7],
                (me.valnerix.noteit.presentation.component.SettingsItem) bindings[8],
                (me.valnerix.noteit.presentation.component.SettingsItem) bindings[9],
                (me.valnerix.noteit.presentation.component.SettingsItem) bindings[10],
                (me.valnerix.noteit.presentation.component.SettingsItem) bindings[11],
                (me.valnerix.noteit.presentation.component.SettingsItem) bindings[12],
                (me.valnerix.noteit.presentation.component.SettingsItem) bindings[13]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag the inflated root carried, which mapBindings used to find it.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding(root) can return it later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings; repeated calls before it runs lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a pass has been requested but has not yet run; executeBindings
            // resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, the pass only clears the flags, so hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value, since no variable fields exist to
        // receive it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount 0), so no change ever asks for a
        // rebind.
        return false;
    }
}
