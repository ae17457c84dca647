/*
 * Builds a ProgressCardBinding from an inflated view. mapBindings fills thirteen slots; twelve go
 * to the parent by position, and slot 0, a ConstraintLayout, is kept in a private field. The
 * constructor clears that view's tag, attaches this binding to the view passed in and calls
 * invalidateAll. The rebind that follows only clears a dirty flag, because no variables are
 * declared.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ProgressCardItemBinding extends ProgressCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twelve ids for slots 1 to 12; slot 0 has no entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362152, 1);
        sViewsWithIds.put(2131362540, 2);
        sViewsWithIds.put(2131363124, 3);
        sViewsWithIds.put(2131362537, 4);
        sViewsWithIds.put(2131362252, 5);
        sViewsWithIds.put(2131363135, 6);
        sViewsWithIds.put(2131363099, 7);
        sViewsWithIds.put(2131362014, 8);
        sViewsWithIds.put(2131363087, 9);
        sViewsWithIds.put(2131363104, 10);
        sViewsWithIds.put(2131362493, 11);
        sViewsWithIds.put(2131362839, 12);
    }

    /**
     * Inside this class, the name rootLayout means this private slot-0 ConstraintLayout. It hides
     * the parent's public rootLayout, which holds the slot-8 LinearLayout, so code here needs
     * super.rootLayout to reach that one.
     */
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public ProgressCardItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
    // 13 counts slot 0 plus the twelve listed slots.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }
    private ProgressCardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The order is positional: slot 8 becomes the parent's rootLayout, slot 1 cardView, slot 9
        // titleText and slot 12 progressBar.
        super(bindingComponent, view, 0, (android.widget.LinearLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Refers to this class's own slot-0 field, not the parent's LinearLayout.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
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
        // Stores nothing and returns true for any id and value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
