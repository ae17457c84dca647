/*
 * Builds the detail binding from the inflated root. mapBindings fills nine slots using the id
 * table, and the private constructor casts them into the parent's final fields. It then looks up
 * nine more views directly with findViewById and stores them in the parent's mutable fields. With
 * no variables, the dirty flag only marks whether a rebind was requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DetailBindingImpl extends DetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362099, 1);
        sViewsWithIds.put(2131362501, 2);
        sViewsWithIds.put(2131363207, 3);
        sViewsWithIds.put(2131363099, 4);
        sViewsWithIds.put(2131362022, 5);
        sViewsWithIds.put(2131363087, 6);
        sViewsWithIds.put(2131362817, 7);
        sViewsWithIds.put(2131363120, 8);
    }

    public DetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes buttons rather than rootLayout, which takes slot 5. Each cast
        // must match the view class found at the id mapped to that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[0], (ProgressBar) bindings[7], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        // Clears the root's tag before setRootTag below stores the binding on root.
        this.buttons.setTag(null);
        // Each lookup searches the whole tree under root and leaves the field null when no view
        // has that id.
        txtStreakInfo = root.findViewById(me.valnerix.noteit.R.id.txtStreakInfo);
        txtDescription = root.findViewById(me.valnerix.noteit.R.id.txtDescription);
        txtStreakInfoSecondary = root.findViewById(me.valnerix.noteit.R.id.txtStreakInfoSecondary);
        layoutContent = root.findViewById(me.valnerix.noteit.R.id.layoutContent);
        btnBuy = root.findViewById(me.valnerix.noteit.R.id.btnBuy);
        txtHint = root.findViewById(me.valnerix.noteit.R.id.txtHint);
        btnSeeMore = root.findViewById(me.valnerix.noteit.R.id.btnSeeMore);
        progressBarButton = root.findViewById(me.valnerix.noteit.R.id.progressBarButton);
        imageDiamond = root.findViewById(me.valnerix.noteit.R.id.imageDiamond);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind. executeBindings only clears the flag, so
        // that pass changes no view.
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
        // Returns true for every id and value and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
