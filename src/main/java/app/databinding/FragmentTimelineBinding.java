/*
 * Maps the timeline screen's nine views into public fields in a single concrete class, with no
 * separate abstract type and no inflate method. The public constructor has mapBindings fill a
 * ten-slot array, and the private one casts slots 1 to 9 into the fields and clears the tag of the
 * root at slot 0. It keeps no dirty flag: invalidateAll only requests a rebind, executeBindings
 * does nothing, and hasPendingBindings always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.valnerix.noteit.R;

/** Binding of the timeline screen (fragment_timeline): the list of the conversation, the share banner and the comment input. */
public class FragmentTimelineBinding extends ViewDataBinding {
    /**
     * Ids map to slots 1 to 9, matching the casts in the private constructor. Slot 0 is taken by
     * the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.timelineList, 1);
        viewIdMap.put(R.id.shareBanner, 2);
        viewIdMap.put(R.id.btnShare, 3);
        viewIdMap.put(R.id.btnGift, 4);
        viewIdMap.put(R.id.btnRose, 5);
        viewIdMap.put(R.id.btnValentines, 6);
        viewIdMap.put(R.id.commentInput, 7);
        viewIdMap.put(R.id.commentCount, 8);
        viewIdMap.put(R.id.btnSendComment, 9);
    }

    public final RecyclerView timelineList;
    public final LinearLayout shareBanner;
    public final Button btnShare;
    public final Button btnGift;
    public final Button btnRose;
    public final Button btnValentines;
    public final EditText commentInput;
    public final TextView commentCount;
    public final Button btnSendComment;

    public FragmentTimelineBinding(DataBindingComponent bindingComponent, View root) {
        // Size 10 is the root plus nine mapped views. Null is passed as the included-layouts
        // argument, so no included layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private FragmentTimelineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.timelineList = (RecyclerView) bindings[1];
        this.shareBanner = (LinearLayout) bindings[2];
        this.btnShare = (Button) bindings[3];
        this.btnGift = (Button) bindings[4];
        this.btnRose = (Button) bindings[5];
        this.btnValentines = (Button) bindings[6];
        this.commentInput = (EditText) bindings[7];
        this.commentCount = (TextView) bindings[8];
        this.btnSendComment = (Button) bindings[9];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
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
