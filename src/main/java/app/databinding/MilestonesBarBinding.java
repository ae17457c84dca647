/*
 * Fills MilestonesBinding with eleven views located by mapBindings: a ten-entry id table assigns
 * slots 1 to 10, and slot 0 makes eleven. The private constructor casts every slot to the type the
 * parent expects, including a custom bar view. It then clears the tag of the view stored as
 * footerLayout and attaches this binding to the view passed in. The rebind cycle only manages a
 * dirty flag: invalidateAll sets it and executeBindings clears it without updating views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MilestonesBarBinding extends MilestonesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers differ from the parent's parameter order. Slot 7 is passed first, and slot 0 is
     * passed ninth.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362075, 1);
        sViewsWithIds.put(2131362146, 2);
        sViewsWithIds.put(2131362523, 3);
        sViewsWithIds.put(2131363131, 4);
        sViewsWithIds.put(2131362241, 5);
        sViewsWithIds.put(2131362489, 6);
        sViewsWithIds.put(2131362073, 7);
        sViewsWithIds.put(2131362094, 8);
        sViewsWithIds.put(2131362501, 9);
        sViewsWithIds.put(2131363145, 10);
    }

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1. Any non-zero value means a
     * rebind is pending.
     */
    private long dirtyFlags = -1L;

    public MilestonesBarBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
    // 11 counts slot 0 plus slots 1 to 10.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }
    private MilestonesBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // There are four ImageViews (slots 7, 8, 9, 3) and four ConstraintLayouts (slots 1, 2, 5,
        // 0), so only an argument's position tells the parent which field it becomes.
        super(bindingComponent, view, 0, (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (me.valnerix.noteit.presentation.component.MilestonesBar) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        // footerLayout is the slot-0 view, assigned by the parent constructor.
        this.footerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Synchronizes on this, the same monitor that invalidateAll and hasPendingBindings use for
        // dirtyFlags.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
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
