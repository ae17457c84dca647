/*
 * Concrete VideoListBinding that maps a 13-slot view tree: the root RelativeLayout at slot 0, an
 * included layout's binding at slot 1, and eleven id-mapped views at slots 2 to 12. The
 * constructor casts the slots into the base fields and links the included binding to this one.
 * From then on, invalidateAll, hasPendingBindings and executeBindings each handle this binding's
 * flag first and then the included binding, so a rebind of this binding also covers the included
 * one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class VideoListBindingImpl extends VideoListBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Sized to the 13 slots that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // the "no results" layout is included into the root at binding index 1
        sIncludes.setIncludes(0, new String[] {"edit_video_no_results"}, new int[] {1}, new int[] {2131558519});
        // Numbering starts at 2 because slot 0 is the root and slot 1 the included binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362456, 2);
        sViewsWithIds.put(2131361968, 3);
        sViewsWithIds.put(2131363060, 4);
        sViewsWithIds.put(2131362327, 5);
        sViewsWithIds.put(2131363007, 6);
        sViewsWithIds.put(2131362815, 7);
        sViewsWithIds.put(2131362451, 8);
        sViewsWithIds.put(2131362219, 9);
        sViewsWithIds.put(2131362444, 10);
        sViewsWithIds.put(2131362445, 11);
        sViewsWithIds.put(2131362038, 12);
    }
    
    
    /**
     * -1 at first, set to 2 by invalidateAll and cleared by executeBindings; only zero versus
     * nonzero is checked.
     */
    private long mDirtyFlags = -1L;
    
    public VideoListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots cover indexes 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes,
                sViewsWithIds));
    }
    private VideoListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1. The casts follow field order: slot 0, the root, becomes
        // listLayout, slot 12 becomes headerLayout and slot 2 becomes searchLayout. Any change to
        // the id table must be carried over here.
        super(bindingComponent, root, 1, (ImageView)bindings[3], (ConstraintLayout)bindings[12]
            , (ConstraintLayout)bindings[9]
            , (TextView)bindings[5]
            , (ConstraintLayout)bindings[10]
            , (ConstraintLayout)bindings[11]
            , (RecyclerView)bindings[8]
            , (ConstraintLayout)bindings[2]
            , (RelativeLayout)bindings[0]
            , (ProgressBar)bindings[7]
            , (RootLayoutBaseBinding)bindings[1]
            , (TextView)bindings[6]
            , (ImageView)bindings[4]
            );
        // listLayout is slot 0, the root, so this clears the root's tag before setRootTag tags it
        // with this binding.
        this.listLayout.setTag(null);
        // noResultsBinding is only set by the super call, so the link can only be made after it.
        setContainedBinding(noResultsBinding);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // Rebinds the included layout right after clearing this flag, so one executeBindings on
        // this binding covers both.
        ViewDataBinding.executeBindingsOn(noResultsBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Example: once this flag is 0, the answer still depends on whether the included binding
        // has a rebind pending.
        if (noResultsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        // Invalidates the included binding as well, so hasPendingBindings stays true until both
        // have been rebound.
        noResultsBinding.invalidateAll();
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
