/*
 * Builds ProfileBinding2 from the inflated root. Eleven ids map to slots 1 to 11, and mapBindings
 * returns twelve slots. The private constructor casts them into the parent's fields, with slot 0,
 * the root ConstraintLayout, becoming rootLayout. No variables or observed fields exist, so the
 * binding's only state is mDirtyFlags, which invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.ProfileComponent;

public class ProfileBindingImpl extends ProfileBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362147, 1);
        sViewsWithIds.put(2131362537, 2);
        sViewsWithIds.put(2131362810, 3);
        sViewsWithIds.put(2131362530, 4);
        sViewsWithIds.put(2131362535, 5);
        sViewsWithIds.put(2131362489, 6);
        sViewsWithIds.put(2131362090, 7);
        sViewsWithIds.put(2131363164, 8);
        sViewsWithIds.put(2131362545, 9);
        sViewsWithIds.put(2131362830, 10);
        sViewsWithIds.put(2131363113, 11);
    }

    public ProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of order: container takes slot 7, card slot 1 and avatar slot 6.
        // This means the id mapped to 3 above must belong to a ProfileComponent view.
        super(bindingComponent, root, 0, (LinearLayout) bindings[7], (CardView) bindings[1], (AppCompatImageView) bindings[6], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[2], (AppCompatImageView) bindings[9], (ConstraintLayout) bindings[0], (ProfileComponent) bindings[3], (ProgressBar) bindings[10], (TextView) bindings[11], (TextView) bindings[8]);
        // Stays nonzero until invalidateAll resets it to 1; either value counts as pending.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable as set without keeping it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A field change never requests a rebind here.
        return false;
    }
}
