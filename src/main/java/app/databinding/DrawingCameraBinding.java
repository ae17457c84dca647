/*
 * Binds the drawing-and-camera screen layout, which nests three included layouts. sIncludes and
 * sViewsWithIds tell mapBindings where each view goes in a 53-slot array: the root in slot 0,
 * three include containers in slots 1 to 3, the included layouts' own bindings in slots 4 to 6,
 * and 46 views matched by id in slots 7 to 52. The constructor passes these to the DrawingBinding
 * superclass by slot. The three included bindings are registered as children, so invalidateAll,
 * hasPendingBindings and executeBindings each handle this binding's own dirty flag and then
 * forward to all three, and one rebind pass covers the whole tree.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DrawingCameraBinding extends DrawingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the same 53 slots as the bindings array. Each setIncludes call gives the parent
        // view's slot, the included layout's name, the slot its binding takes and its layout
        // resource id; for example, the container in slot 1 gets its included binding in slot 4.
        sIncludes = new IncludedLayouts(53);
        sIncludes.setIncludes(
                1,
                new String[]{"item_camera_roll_overlay"},
                new int[]{4},
                new int[]{2131558576});
        sIncludes.setIncludes(
                2,
                new String[]{"component_main_draw_tools"},
                new int[]{5},
                new int[]{2131558482});
        sIncludes.setIncludes(
                3,
                new String[]{"component_camera_tools"},
                new int[]{6},
                new int[]{2131558471});
        // Ids take slots 7 to 52, after the root, the three include containers and the three
        // included bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362124, 7);
        sViewsWithIds.put(2131362028, 8);
        sViewsWithIds.put(2131363207, 9);
        sViewsWithIds.put(2131362899, 10);
        sViewsWithIds.put(2131362315, 11);
        sViewsWithIds.put(2131363160, 12);
        sViewsWithIds.put(2131362340, 13);
        sViewsWithIds.put(2131362149, 14);
        sViewsWithIds.put(2131362147, 15);
        sViewsWithIds.put(2131363229, 16);
        sViewsWithIds.put(2131362314, 17);
        sViewsWithIds.put(2131363183, 18);
        sViewsWithIds.put(2131362214, 19);
        sViewsWithIds.put(2131362494, 20);
        sViewsWithIds.put(2131362018, 21);
        sViewsWithIds.put(2131362833, 22);
        sViewsWithIds.put(2131362490, 23);
        sViewsWithIds.put(2131362137, 24);
        sViewsWithIds.put(2131362583, 25);
        sViewsWithIds.put(2131361963, 26);
        sViewsWithIds.put(2131362816, 27);
        sViewsWithIds.put(2131362531, 28);
        sViewsWithIds.put(2131362857, 29);
        sViewsWithIds.put(2131362569, 30);
        sViewsWithIds.put(2131363241, 31);
        sViewsWithIds.put(2131362910, 32);
        sViewsWithIds.put(2131362544, 33);
        sViewsWithIds.put(2131362600, 34);
        sViewsWithIds.put(2131362607, 35);
        sViewsWithIds.put(2131362125, 36);
        sViewsWithIds.put(2131362089, 37);
        sViewsWithIds.put(2131362116, 38);
        sViewsWithIds.put(2131362119, 39);
        sViewsWithIds.put(2131362109, 40);
        sViewsWithIds.put(2131362037, 41);
        sViewsWithIds.put(2131362435, 42);
        sViewsWithIds.put(2131362639, 43);
        sViewsWithIds.put(2131362430, 44);
        sViewsWithIds.put(2131362431, 45);
        sViewsWithIds.put(2131362498, 46);
        sViewsWithIds.put(2131362058, 47);
        sViewsWithIds.put(2131362858, 48);
        sViewsWithIds.put(2131363057, 49);
        sViewsWithIds.put(2131362481, 50);
        sViewsWithIds.put(2131362633, 51);
        sViewsWithIds.put(2131362815, 52);
    }

    private long mDirtyFlags = -1L;

    public DrawingCameraBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 53 is the array length, one more than the highest slot, 52, used by the tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }

    private DrawingCameraBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Each cast fixes a slot's type: slots 4 to 6 hold the included bindings that mapBindings
        // created, and the rest are views. A layout change that moves an id to a different kind of
        // view fails here with a ClassCastException.
        super(
            bindingComponent,
            root,
            3,
            (com.airbnb.lottie.LottieAnimationView) bindings[26],
            (android.widget.TextView) bindings[21],
            (android.widget.ImageView) bindings[8],
            (android.view.View) bindings[41],
            (me.valnerix.tools.ColorPicker) bindings[47],
            (android.widget.ImageView) bindings[37],
            (android.widget.TextView) bindings[40],
            (android.widget.FrameLayout) bindings[38],
            (android.widget.FrameLayout) bindings[39],
            (android.widget.ImageView) bindings[7],
            (android.widget.ImageView) bindings[36],
            (androidx.camera.view.PreviewView) bindings[24],
            (androidx.cardview.widget.CardView) bindings[15],
            (me.valnerix.noteit.presentation.component.surroundcardview.SurroundImageView) bindings[14],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
            (android.widget.LinearLayout) bindings[19],
            (me.valnerix.component.DrawView) bindings[17],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[11],
            (android.widget.EditText) bindings[13],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[44],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[45],
            (android.widget.FrameLayout) bindings[42],
            (android.widget.ImageView) bindings[23],
            (android.widget.ImageView) bindings[20],
            (android.widget.ImageView) bindings[46],
            (android.widget.ImageView) bindings[28],
            (android.widget.ImageView) bindings[33],
            (android.widget.ImageView) bindings[50],
            (android.widget.ImageView) bindings[30],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[25],
            (ItemCameraRollOverlayBinding) bindings[4],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[34],
            (android.widget.FrameLayout) bindings[3],
            (android.widget.FrameLayout) bindings[2],
            (android.widget.LinearLayout) bindings[35],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[51],
            (me.valnerix.noteit.presentation.component.MainDrawingButtons) bindings[43],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
            (android.widget.ProgressBar) bindings[52],
            (android.widget.ProgressBar) bindings[27],
            (android.widget.ProgressBar) bindings[22],
            (androidx.recyclerview.widget.RecyclerView) bindings[29],
            (androidx.recyclerview.widget.RecyclerView) bindings[48],
            (android.widget.ScrollView) bindings[10],
            (me.valnerix.noteit.presentation.component.VerticalSeekBarKtx) bindings[32],
            (LayoutCameraToolsBinding) bindings[6],
            (ComponentDrawingCenterToolsBinding) bindings[5],
            (me.valnerix.noteit.presentation.component.DrawingBar) bindings[49],
            (android.widget.TextView) bindings[12],
            (android.widget.TextView) bindings[18],
            (android.widget.TextView) bindings[9],
            (me.valnerix.noteit.presentation.component.VideoViewWrapped) bindings[16],
            (android.widget.FrameLayout) bindings[31]);
        // Clears the tags on these four views so no layout marker is left on them once binding is
        // done.
        this.cameraRoll.setTag(null);
        // Marking each included binding as contained links it to this binding, so its rebind
        // requests are routed through this parent instead of being scheduled on their own.
        setContainedBinding(this.cameraRollOverlay);
        this.cameraToolsContainer.setTag(null);
        this.drawToolsContainer.setTag(null);
        this.rootLayout.setTag(null);
        setContainedBinding(this.cameraTools);
        setContainedBinding(this.mainDrawTools);
        setRootTag(root);
        // Comes after the three setContainedBinding calls, so the child invalidations it triggers
        // already fold into this binding's single rebind request.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks this binding dirty; hasPendingBindings tests only for
            // nonzero.
            this.mDirtyFlags = 8L;
        }
        // Each child is invalidated too; because they are contained, their own rebind requests go
        // through this binding rather than scheduling separate passes.
        this.cameraRollOverlay.invalidateAll();
        this.mainDrawTools.invalidateAll();
        this.cameraTools.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own flag under the lock first, then each included binding in turn; if any
            // one is pending, the whole tree counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.cameraRollOverlay.hasPendingBindings()) {
            return true;
        }
        if (this.mainDrawTools.hasPendingBindings()) {
            return true;
        }
        if (this.cameraTools.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the children run, so an invalidation that arrives during
            // their pass sets it again and is not lost.
            this.mDirtyFlags = 0L;
        }
        // Runs each child's bindings inside this same pass, in the order overlay, draw tools,
        // camera tools, instead of waiting for a separate frame.
        executeBindingsOn(this.cameraRollOverlay);
        executeBindingsOn(this.mainDrawTools);
        executeBindingsOn(this.cameraTools);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and returns true, but this class holds no variables, so the
        // value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change callback never marks anything dirty.
        return false;
    }
}
