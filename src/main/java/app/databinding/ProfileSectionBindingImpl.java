/*
 * Builds a settings section binding. Eight view IDs map to slots 1 to 8 of a nine-element array,
 * and the constructor hands those slots to SettingsBinding, including three ProfileComponent views
 * and the plain View from slot 8. The ConstraintLayout root stays in a private field here. There
 * are no variables or observed fields, so rebinding only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.ProfileComponent;

public class ProfileSectionBindingImpl extends SettingsBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131362532, 1);
		sViewsWithIds.put(2131362541, 2);
		sViewsWithIds.put(2131362533, 3);
		sViewsWithIds.put(2131362542, 4);
		sViewsWithIds.put(2131362534, 5);
		sViewsWithIds.put(2131362543, 6);
		sViewsWithIds.put(2131363092, 7);
		sViewsWithIds.put(2131362483, 8);
	}
	private final ConstraintLayout rootLayout;
	private long mDirtyFlags = -1;
	public ProfileSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}
	private ProfileSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots go in the superclass parameter order: the View from slot 8 first, then
		// ConstraintLayouts 1, 3 and 5, then ProfileComponents 2, 4 and 6, then the TextView in
		// slot 7. Each cast throws ClassCastException if the view type in the layout changes.
		super(bindingComponent, root, 0
				, (View) bindings[8]
				, (ConstraintLayout) bindings[1]
				, (ConstraintLayout) bindings[3]
				, (ConstraintLayout) bindings[5]
				, (ProfileComponent) bindings[2]
				, (ProfileComponent) bindings[4]
				, (ProfileComponent) bindings[6]
				, (TextView) bindings[7]
		);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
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
