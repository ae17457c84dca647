/*
 * Binds a row with an image, a progress bar and a text view under a root ConstraintLayout. The
 * public constructor maps four slots from the inflated tree, and the private one hands all four to
 * ImageProgressTextBinding. It then clears the root's tag, records this binding on the root and
 * calls invalidateAll. dirtyFlags is the only state: invalidateAll sets it and schedules a rebind,
 * and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProgressItemBinding2 extends ImageProgressTextBinding {
    private static final ViewDataBinding.IncludedLayouts bindingIncludes;
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;

    public ProgressItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, bindingIncludes, viewIdMap));
    }

    private ProgressItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 is passed last, after the image from slot 1, the progress bar from
        // slot 2 and the text from slot 3.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ProgressBar) bindings[2], (TextView) bindings[3], (ConstraintLayout) bindings[0]);
        dirtyFlags = -1L;
        // rootLayout is inherited from ImageProgressTextBinding; clearing its tag after mapping
        // leaves no binding tag on the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        bindingIncludes = null;
        SparseIntArray ids;
        (ids = new SparseIntArray()).put(2131362480, 1);
        ids.put(2131362813, 2);
        ids.put(2131363170, 3);
        viewIdMap = ids;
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
