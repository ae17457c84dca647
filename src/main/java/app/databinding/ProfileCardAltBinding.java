/*
 * Maps the views of a card layout onto ProfileBinding by passing twenty view arguments to its
 * constructor, one of them null. The public constructor asks mapBindings for a nineteen-slot
 * array. The private one casts each slot to the type its position expects, clears footer's tag,
 * calls setRootTag and marks the binding dirty. No variables or observed fields are bound, so the
 * only runtime state is mDirtyFlags: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import me.valnerix.noteit.R;
import me.valnerix.noteit.presentation.component.ProfileComponent;

public class ProfileCardAltBinding extends ProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // Each id is paired with its slot in the bindings array, 1 through 18. Slot 0 is not
        // listed and goes to the fourteenth constructor argument as a ConstraintLayout.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.comment_card, 1);
        VIEW_IDS.put(R.id.comment_back, 2);
        VIEW_IDS.put(R.id.comment_front, 3);
        VIEW_IDS.put(R.id.comment_wav, 4);
        VIEW_IDS.put(R.id.comment_tag, 5);
        VIEW_IDS.put(R.id.comment_study, 6);
        VIEW_IDS.put(R.id.comment_building, 7);
        VIEW_IDS.put(R.id.comment_gradient, 8);
        VIEW_IDS.put(R.id.comment_weatherAlert, 9);
        VIEW_IDS.put(R.id.comment_peopleMap, 10);
        VIEW_IDS.put(R.id.comment_peopleCard, 11);
        VIEW_IDS.put(R.id.comment_location, 12);
        VIEW_IDS.put(R.id.comment_page, 13);
        VIEW_IDS.put(R.id.label_text, 14);
        VIEW_IDS.put(R.id.comment_img, 15);
        VIEW_IDS.put(R.id.comment_messagePage, 16);
        VIEW_IDS.put(R.id.comment_gradient_top, 17);
        VIEW_IDS.put(R.id.comments_recycler, 18);
    }

    /**
     * Holds -1 only from field initialization until the constructor's invalidateAll call sets it
     * to 1.
     */
    private long mDirtyFlags = -1L;

    public ProfileCardAltBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Nineteen slots: index 0 plus ids 1 to 18 from VIEW_IDS. ProfileCardBinding needs twenty
        // because it also maps comment_profilePage.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, INCLUDES, VIEW_IDS));
    }

    private ProfileCardAltBinding(@NonNull final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 15 feeds the third argument. The nineteenth argument has no slot and is passed as
        // null, so that field reads null through this class.
        super(bindingComponent, root, 0
            , (TextView) bindings[10]
            , (TextView) bindings[16]
            , (ImageView) bindings[15]
            , (ProfileComponent) bindings[2]
            , (FrameLayout) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (MaterialCardView) bindings[7]
            , (View) bindings[17]
            , (MaterialCardView) bindings[11]
            , (ImageView) bindings[4]
            , (ImageView) bindings[8]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[18]
            , (TextView) bindings[14]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , null
            , (TextView) bindings[13]
        );
        // footer is inherited from ProfileBinding and dereferenced here, so a null footer after
        // the super call would throw NullPointerException.
        this.footer.setTag(null);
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

    /**
     * Stores nothing and returns true for every variable id.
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
