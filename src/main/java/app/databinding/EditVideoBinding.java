/*
 * Concrete ContentLayoutBinding that maps a 23-slot view tree. Slot 0 is the root LinearLayout,
 * slot 1 holds the binding of an included layout, and slots 2 to 22 come from view ids. The
 * constructor casts each slot into the base fields and links the included binding to this one.
 * From then on, invalidateAll, hasPendingBindings and executeBindings each act on this binding's
 * dirty flag first and then on the included binding, so both are marked, checked and rebound
 * together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.valnerix.noteit.R;

public class EditVideoBinding extends ContentLayoutBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Sized to the same 23 slots that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // the "no results" layout is included into the root at binding index 1
        sIncludes.setIncludes(0, new String[] {"edit_video_no_results"}, new int[] {1}, new int[] {2131558519});
        // The slot numbers, not the order of the puts, decide where each view lands. Numbering
        // starts at 2 because slot 0 is the root and slot 1 the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362456, 2);
        sViewsWithIds.put(2131361968, 3);
        sViewsWithIds.put(2131363060, 4);
        sViewsWithIds.put(2131362327, 5);
        sViewsWithIds.put(2131362249, 6);
        sViewsWithIds.put(2131362957, 7);
        sViewsWithIds.put(2131362157, 8);
        sViewsWithIds.put(2131362815, 9);
        sViewsWithIds.put(2131362228, 10);
        sViewsWithIds.put(2131362797, 11);
        sViewsWithIds.put(2131362451, 12);
        sViewsWithIds.put(2131362219, 13);
        sViewsWithIds.put(2131362444, 14);
        sViewsWithIds.put(2131362445, 15);
        sViewsWithIds.put(2131362038, 16);
        // The edit sheet's own views (StreakVideoEditBottomSheet), slots 17 to 22.
        sViewsWithIds.put(R.id.mainContainer, 17);
        sViewsWithIds.put(R.id.cellContainer, 18);
        sViewsWithIds.put(R.id.containerGrid, 19);
        sViewsWithIds.put(R.id.gridVideos, 20);
        sViewsWithIds.put(R.id.progressBar, 21);
        sViewsWithIds.put(R.id.btnDone, 22);
    }
    
    
    /**
     * Starts at -1, the constructor's invalidateAll sets it to 2, and any nonzero value counts as
     * pending.
     */
    private long mDirtyFlags = -1L;
    
    public EditVideoBinding(DataBindingComponent bindingComponent, View root) {
        // The count 23 must exceed the highest slot, 22.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes,
                sViewsWithIds));
    }
    private EditVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The second argument, 1, is the local field count for the base class. The casts follow
        // field order, not slot order: slot 0 becomes resultsLayout and slot 16 becomes
        // headerLayout. A change to the id table must be mirrored here, or a cast throws or the
        // wrong view is stored.
        super(bindingComponent, root, 1, (ImageView)bindings[3], (ConstraintLayout)bindings[16]
            , (LinearLayout)bindings[8]
            , (ConstraintLayout)bindings[13]
            , (LinearLayout)bindings[10]
            , (ConstraintLayout)bindings[6]
            , (TextView)bindings[5]
            , (ConstraintLayout)bindings[14]
            , (ConstraintLayout)bindings[15]
            , (RecyclerView)bindings[12]
            , (ConstraintLayout)bindings[2]
            , (LinearLayout)bindings[0]
            , (TextView)bindings[11]
            , (ProgressBar)bindings[9]
            , (RootLayoutBaseBinding)bindings[1]
            , (TextView)bindings[7]
            , (ImageView)bindings[4]
            , (LinearLayout)bindings[17]
            , (LinearLayout)bindings[18]
            , (FrameLayout)bindings[19]
            , (RecyclerView)bindings[20]
            , (ProgressBar)bindings[21]
            , (TextView)bindings[22]
            );
        // resultsLayout is slot 0, the root, so this clears the root's tag before setRootTag tags
        // it with this binding.
        this.resultsLayout.setTag(null);
        // Must follow the super call, because noResultsBinding is only set there. It registers the
        // included binding as contained in this one.
        setContainedBinding(noResultsBinding);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // The included binding is rebound right after this flag is cleared, so one executeBindings
        // covers both.
        ViewDataBinding.executeBindingsOn(noResultsBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Example: this flag is 0 but the included binding was invalidated, so the answer is still
        // true.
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
        // Marks the included binding as well, so hasPendingBindings stays true until both have
        // been rebound.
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
