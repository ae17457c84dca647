/*
 * Abstract holder of the views of a detail layout. A concrete subclass finds them in the inflated
 * tree and passes them up through the constructor, which stores each one in a public final field
 * for callers to use directly. The fields are set once and never reassigned. The class keeps no
 * binding state of its own, and localFieldCount goes straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DetailBaseBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final LinearLayout buttonsLayout;
    public final ProgressBar loadingProgress;
    public final TextView titleText;
    public final TextView bodyText;
    public final TextView footerText;

    protected DetailBaseBinding(Object component, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView firstImage, ImageView secondImage, ImageView thirdImage, LinearLayout buttonsLayout, ProgressBar loadingProgress, TextView titleText, TextView bodyText, TextView footerText) {
        super(component, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.buttonsLayout = buttonsLayout;
        this.loadingProgress = loadingProgress;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
    }
}
