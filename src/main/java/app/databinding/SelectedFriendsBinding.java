/*
 * Maps a layout's views onto SelectedFriendsBaseBinding's fields and keeps slot 0, a
 * ConstraintLayout, privately in mRoot. The public constructor has mapBindings fill a seven-slot
 * array. The private one casts slots 1 to 6 into the base constructor, takes slot 0 as mRoot,
 * clears its tag, calls setRootTag and then invalidateAll. With nothing to bind, executeBindings
 * just zeroes mDirtyFlags, which hasPendingBindings then reads as no pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;
import me.valnerix.noteit.presentation.component.SelectedFriendsComponent;

public class SelectedFriendsBinding extends SelectedFriendsBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // Six ids take slots 1 to 6. Slot 0 is kept for the view read into mRoot.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.root_layout, 1);
        VIEW_IDS.put(R.id.image_avatar, 2);
        VIEW_IDS.put(R.id.friends_component, 3);
        VIEW_IDS.put(R.id.caption_text, 4);
        VIEW_IDS.put(R.id.description_text, 5);
        VIEW_IDS.put(R.id.positive_button, 6);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRoot;

    public SelectedFriendsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Seven slots: index 0 plus the six ids at 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    private SelectedFriendsBinding(@NonNull final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots go in the base constructor's parameter order; for example, thumbnailImage comes
        // from slot 6 and cardView from slot 1. A cast throws ClassCastException if a slot's view
        // has another type.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (SelectedFriendsComponent) bindings[3]
            , (CardView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (ProgressBar) bindings[5]
            , (TextView) bindings[4]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // invalidateAll() sets the flag to 1 and calls requestRebind(), so hasPendingBindings() is true right after construction.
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

    /**
     * Returns true for any id without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
