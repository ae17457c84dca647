package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The only state this class keeps is mDirtyFlags.
 */
public class WebPageBindingImpl extends WebPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(2131362485, 1);
        sViewsWithIds.put(2131363207, 2);
        sViewsWithIds.put(2131363252, 3);
    }

    /**
     * Starts at -1L, with every bit set, so hasPendingBindings() reports true from construction until executeBindings() clears
     * it. invalidateAll() later sets only bit 1L.
     */
    private long mDirtyFlags = -1L;

    public WebPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The constructor reads bindings[0] to bindings[3], so the count 4 must stay above the
        // highest mapped index, which is 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }

    private WebPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (android.widget.TextView) bindings[2], (android.webkit.WebView) bindings[3]);

        // rootLayout is bindings[0], the one slot with no entry in sViewsWithIds.
        this.rootLayout.setTag(null);
        setRootTag(root);;
        // Runs last, after every field is assigned. It resets mDirtyFlags to 1L and then calls
        // requestRebind().
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
