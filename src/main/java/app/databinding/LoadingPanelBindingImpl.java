/*
 * Builds a LoadingPanelBinding from the panel's view tree. The LinearLayout root in slot 0 becomes
 * container, while the field named rootLayout receives the ConstraintLayout from slot 2, so the
 * field names here do not follow the view hierarchy. The binding's only state is one dirty flag,
 * with no variables behind it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LoadingPanelBindingImpl extends LoadingPanelBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Trace: the ID in this first put maps to slot 1, which the constructor below passes as
		// action.
		sViewsWithIds.put(2131363207, 1);
		sViewsWithIds.put(2131362098, 2);
		sViewsWithIds.put(2131363087, 3);
		sViewsWithIds.put(2131362817, 4);
	}
	private long mDirtyFlags = -1;
	public LoadingPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private LoadingPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (ConstraintLayout) bindings[2]
				, (LinearLayout) bindings[0]
				, (ProgressBar) bindings[4]
				, (TextView) bindings[3]
				, (TextView) bindings[1]
		);
		// Container holds the root view, so this clears the tag that mapBindings read from the
		// root. Then setRootTag records this binding on the root so the library can find it from
		// the view.
		this.container.setTag(null);
		setRootTag(root);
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
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x1L;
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
