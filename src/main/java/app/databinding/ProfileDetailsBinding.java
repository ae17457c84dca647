/*
 * Builds the binding by having mapBindings collect eighteen slots from the view tree and casting
 * each into the matching argument of ProfileDetailsBaseBinding's constructor. It then requests a
 * first rebind. Because no variables or observable fields exist, executeBindings does no view
 * work; it only resets mDirtyFlags, which invalidateAll sets and hasPendingBindings reads under
 * the same instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class ProfileDetailsBinding extends ProfileDetailsBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // Seventeen ids fill slots 1 to 17. Slot 0 is not listed here and is the one passed on as
        // statsLayout.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.avatar_left, 1);
        VIEW_IDS.put(R.id.header_layout, 2);
        VIEW_IDS.put(R.id.name_text, 3);
        VIEW_IDS.put(R.id.badge_image, 4);
        VIEW_IDS.put(R.id.name_text_second_line, 5);
        VIEW_IDS.put(R.id.avatar_right, 6);
        VIEW_IDS.put(R.id.status_text, 7);
        VIEW_IDS.put(R.id.stats_layout, 8);
        VIEW_IDS.put(R.id.label_button, 9);
        VIEW_IDS.put(R.id.action_text, 10);
        VIEW_IDS.put(R.id.comment_weatherAlert, 11);
        VIEW_IDS.put(R.id.profile_details, 12);
        VIEW_IDS.put(R.id.bio_text, 13);
        VIEW_IDS.put(R.id.level_text, 14);
        VIEW_IDS.put(R.id.btnNext, 15);
        VIEW_IDS.put(R.id.btnRepair, 16);
        VIEW_IDS.put(R.id.btnDown, 17);
    }

    /**
     * Begins at -1, so the binding counts as dirty from field initialization until the
     * constructor's invalidateAll sets 1. It stays dirty until executeBindings sets 0.
     */
    private long mDirtyFlags = -1L;

    public ProfileDetailsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Eighteen slots: 0 for the view not named in VIEW_IDS, plus 1 to 17 from VIEW_IDS. Adding
        // an id at slot 18 would need this raised to 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, INCLUDES, VIEW_IDS));
    }

    private ProfileDetailsBinding(@NonNull final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The slots are passed in the base constructor's parameter order, not in VIEW_IDS order.
        // Each cast throws ClassCastException if the view found for that slot has another type.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[8]
            , (ConstraintLayout) bindings[12]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[14]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (ImageView) bindings[17]
        );
        // statsLayout holds slot 0, so this clears the tag on that view before setRootTag(root) is
        // called.
        this.statsLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() sets the flag to 1 and calls requestRebind(), so hasPendingBindings() stays true until executeBindings() runs.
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
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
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
