/*
 * Concrete binding for the detail screen. The public constructor has the library map the inflated
 * tree into twelve slots, with the root ConstraintLayout at 0 and the eleven id'd views at 1 to
 * 11. The private constructor casts each slot and passes the views to the parent in slot order.
 * Its only state is a dirty flag, which invalidateAll sets and executeBindings clears without
 * writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class DetailScreenBindingImpl extends DetailScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id's slot fixes where the constructor reads it. For example, R.id.btnCode is slot 7
        // and becomes btnCode, a TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.txtPartnerInfo, 2);
        sViewsWithIds.put(R.id.etPartnerCode, 3);
        sViewsWithIds.put(R.id.progressEt, 4);
        sViewsWithIds.put(R.id.layoutCodeInfo, 5);
        sViewsWithIds.put(R.id.txtShareCode, 6);
        sViewsWithIds.put(R.id.btnCode, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.btnWhatIsPartner, 9);
        sViewsWithIds.put(R.id.layoutNeedHelp, 10);
        sViewsWithIds.put(R.id.txtNeedHelp, 11);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with all bits set, so it is nonzero before the constructor's invalidateAll sets it to
     * 1.
     */
    private long mDirtyFlags = -1;

    public DetailScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the eleven ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DetailScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot i is cast to the type of the parent's i-th view parameter; a mismatch with the
        // layout throws ClassCastException during construction. 0 observable fields are passed on.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.EditText) bindings[3],
                (android.widget.ProgressBar) bindings[4],
                (android.widget.FrameLayout) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.ProgressBar) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.FrameLayout) bindings[10],
                (android.widget.TextView) bindings[11]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view after the root's plain tag has been cleared.
        // invalidateAll then marks it dirty and requests a rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, because invalidateAll leaves the
        // flag at 1.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Setting the flag to 0 is the whole pass; hasPendingBindings then returns false until
        // invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
