/*
 * Fills FragmentSignInBinding's eleven view fields from the sign-in layout. mapBindings places the
 * root at slot 0 and each id in sViewsWithIds at its listed slot, and the private constructor
 * casts slots 1 to 11 in that order into the parent constructor while keeping slot 0 as a
 * ConstraintLayout. It then clears the root's tag, attaches the binding with setRootTag and calls
 * invalidateAll. Since the layout binds no variables, later passes of executeBindings only reset
 * mDirtyFlags, which hasPendingBindings reads under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class FragmentSignInBindingImpl extends FragmentSignInBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers 1 to 11 here decide which view each cast in the private constructor
        // receives, so the two lists must change together.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.labelThree, 3);
        sViewsWithIds.put(R.id.signingFields, 4);
        sViewsWithIds.put(R.id.txtForgotPassword, 5);
        sViewsWithIds.put(R.id.btnSignIn, 6);
        sViewsWithIds.put(R.id.progressSignIn, 7);
        sViewsWithIds.put(R.id.btnSignInGoogle, 8);
        sViewsWithIds.put(R.id.progressGoogle, 9);
        sViewsWithIds.put(R.id.btnPhoneLogin, 10);
        sViewsWithIds.put(R.id.txtSwitchSignType, 11);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1;

    public FragmentSignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentSignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.ScrollView) bindings[1],
                (android.widget.ImageView) bindings[2],
                (android.widget.TextView) bindings[3],
                (me.valnerix.noteit.presentation.component.SigningFields) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.ProgressBar) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.ProgressBar) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after the fields and root tag are set, so the first rebind request sees a
        // fully built binding.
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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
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
