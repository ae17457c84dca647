/*
 * Binds the settings screen layout. mapBindings fills twenty-five slots: the root at 0, plus every
 * id in the static table at 1 through 24. The private constructor casts twenty-four of them into
 * SettingsScreenBaseBinding's order and keeps the root ConstraintLayout privately. As with the
 * other bindings here, there are no variables, so invalidateAll and executeBindings only set and
 * clear the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.SettingsItem;

public class SettingsScreenBinding extends SettingsScreenBaseBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	/**
	 * Holds slot 0; the superclass has no field for the outer root.
	 */
	private final ConstraintLayout rootLayout;

	public SettingsScreenBinding(DataBindingComponent bindingComponent, View root) {
		// The count of 25 must exceed the largest slot in the table, 24; a higher slot would not
		// fit in the array.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
	}

	private SettingsScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The slots do not follow argument order. For example, the first item comes from slot 23,
		// the delete progress bar from 24, the back image from 1, and the last text view from slot
		// 2. To add a view, give it a new slot in the table, raise the count and insert the cast
		// at the matching parameter position.
		super(bindingComponent, root, 0, (SettingsItem) bindings[23], (SettingsItem) bindings[8], (SettingsItem) bindings[7], (SettingsItem) bindings[6], (SettingsItem) bindings[5], (SettingsItem) bindings[9], (SettingsItem) bindings[4], (SettingsItem) bindings[21], (LinearLayout) bindings[3], (LinearLayout) bindings[10], (AppCompatImageView) bindings[1], (ImageView) bindings[11], (ProgressBar) bindings[24], (ProgressBar) bindings[15], (ProgressBar) bindings[19], (ProgressBar) bindings[22], (SwitchCompat) bindings[16], (SwitchCompat) bindings[20], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[12], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[2]);

		// Cast after super() returns; the root must be a ConstraintLayout.
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);

		setRootTag(root);
		// The root is linked first, then the flag is set to 1 and a rebind is requested.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// With nothing to bind, this only clears the pending state.
			this.dirtyFlags = 0L;
		}
	}

	// dirty flag
	private long dirtyFlags = -1L;
	// layout view ids and their binding indices
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot 1 is the back image. Slot 2, the hint text, uses the same id as NoteCardBinding's
		// slot 2.
		sViewsWithIds.put(2131362485, 1);
		sViewsWithIds.put(2131363207, 2);
		sViewsWithIds.put(2131362234, 3);
		sViewsWithIds.put(2131362086, 4);
		sViewsWithIds.put(2131362072, 5);
		sViewsWithIds.put(2131362053, 6);
		sViewsWithIds.put(2131362052, 7);
		sViewsWithIds.put(2131362043, 8);
		sViewsWithIds.put(2131362083, 9);
		sViewsWithIds.put(2131362239, 10);
		sViewsWithIds.put(2131362529, 11);
		sViewsWithIds.put(2131363148, 12);
		sViewsWithIds.put(2131363140, 13);
		sViewsWithIds.put(2131363141, 14);
		sViewsWithIds.put(2131362824, 15);
		// Slots 16 and 20 are the two switches, so their ids must belong to SwitchCompat views.
		sViewsWithIds.put(2131362990, 16);
		sViewsWithIds.put(2131363192, 17);
		sViewsWithIds.put(2131363193, 18);
		sViewsWithIds.put(2131362826, 19);
		sViewsWithIds.put(2131362991, 20);
		sViewsWithIds.put(2131362112, 21);
		sViewsWithIds.put(2131362842, 22);
		sViewsWithIds.put(2131362034, 23);
		sViewsWithIds.put(2131362819, 24);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns true for any id because the layout has no variables to reject.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
