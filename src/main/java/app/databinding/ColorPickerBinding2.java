/*
 * Binds a color-picker layout to the ColorPickerBinding superclass. At construction, mapBindings
 * walks the inflated view tree once and fills a six-slot array: the root ConstraintLayout goes in
 * slot 0 and five views matched by id go in slots 1 to 5. The constructor hands slots 1 to 5 to
 * the superclass and keeps slot 0 itself. No variables are declared, so the rebind cycle only
 * toggles one dirty flag: invalidateAll sets it and schedules a rebind, hasPendingBindings reports
 * it, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ColorPickerBinding2 extends ColorPickerBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so
        // the five ids take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362181, 1);
        sViewsWithIds.put(2131362138, 2);
        sViewsWithIds.put(2131362735, 3);
        sViewsWithIds.put(2131362180, 4);
        sViewsWithIds.put(2131362179, 5);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ColorPickerBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 given to mapBindings is the array length: the root in slot 0 plus the five indexed
        // ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ColorPickerBinding2(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
            bindingComponent,
            root,
            0,
            (android.widget.TextView) bindings[2],
            (android.widget.TextView) bindings[5],
            (android.view.View) bindings[4],
            (me.valnerix.noteit.presentation.drawing.tools.colorpicker.ColorPickerView) bindings[1],
            (android.widget.TextView) bindings[3]);
        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        // Clears the view tag that data binding layouts use to mark bound views, leaving the
        // root's tag unset once binding is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set the flags to -1, so the binding always starts
        // with one pending pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as dirty; the write is under the instance lock so a check
            // on another thread sees it.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag and nothing else, because there are no variables or expressions to push
        // into the views.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for any variable id while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
