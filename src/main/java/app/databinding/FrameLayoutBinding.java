/*
 * Declares the views of a layout with three FrameLayouts and a LinearLayout as public final
 * fields, which a subclass fills through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameThree;

    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final LinearLayout bottomBar;

    /**
     * Arguments go to frameOne, frameTwo, frameThree and bottomBar in that order, which differs
     * from the order the fields are declared in.
     */
    protected FrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frameOne, FrameLayout frameTwo, FrameLayout frameThree,
            LinearLayout bottomBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.bottomBar = bottomBar;
    }
}
