/*
 * Builds a binding from a twenty-slot array that mapBindings fills from the view tree. The private
 * constructor casts every slot into one of the twenty view arguments of ProfileBinding's
 * constructor, in that constructor's order. It then clears footer's tag, calls setRootTag(root)
 * and calls invalidateAll so a rebind is requested. There are no variables or observable fields;
 * mDirtyFlags alone records whether executeBindings still has to run, guarded by the instance lock
 * in the three methods that touch it.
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

public class ProfileCardBinding extends ProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // Slots 1 to 19 come from these ids. Unlike ProfileCardAltBinding, comment_profilePage
        // gets slot 18 and comments_recycler moves to 19.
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
        VIEW_IDS.put(R.id.comment_profilePage, 18);
        VIEW_IDS.put(R.id.comments_recycler, 19);
    }

    /**
     * Starting at -1 sets every bit, so the binding reads as dirty until executeBindings() first runs.
     */
    private long mDirtyFlags = -1L;

    public ProfileCardBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Twenty slots cover index 0 plus the nineteen ids above. The size must stay one more than
        // the highest slot, 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, INCLUDES, VIEW_IDS));
    }

    private ProfileCardBinding(@NonNull final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Every position is filled from a slot here; the nineteenth takes slot 18, which
        // ProfileCardAltBinding passes as null. Each cast throws ClassCastException if the mapped
        // view has a different type.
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
            , (RecyclerView) bindings[19]
            , (TextView) bindings[14]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[18]
            , (TextView) bindings[13]
        );
        // footer is a ProfileBinding field read here, so it must be non-null once the super call
        // returns.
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
     * Stores nothing and returns true for any id.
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
