/*
 * Abstract base holding two ConstraintLayouts and two text views in public final fields. Getters
 * hand three of them out under other names, and bottomText has no getter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TwoLayoutBinding extends ViewDataBinding{

    public final androidx.constraintlayout.widget.ConstraintLayout leftLayout;

    public final androidx.constraintlayout.widget.ConstraintLayout rightLayout;

    public final android.widget.TextView bottomText;

    public final android.widget.TextView topText;

    /**
     * Each argument goes to the field of the same name, so a subclass's argument order decides
     * which view each getter returns.
     */
    protected TwoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout leftLayout
        , androidx.constraintlayout.widget.ConstraintLayout rightLayout
        , android.widget.TextView topText
        , android.widget.TextView bottomText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.topText = topText;
        this.bottomText = bottomText;
    }

    /** The names the share pages (ShareAdapter) use: the code card, its text and its share button. */
    public androidx.constraintlayout.widget.ConstraintLayout getCustomContainer() {
        // In TextPairBinding this is the layout root, slot 0.
        return rightLayout;
    }

    public android.widget.TextView getCustomText() {
        return topText;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getBtnShare2() {
        // Returns leftLayout.
        return leftLayout;
    }
}
