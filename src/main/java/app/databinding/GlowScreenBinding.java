/*
 * Abstract holder for a scrollable screen's views, filled by ScrollGlowBinding from its mapped
 * slots. Each view is passed once through the constructor and kept in a public final field, so
 * callers reach the views without lookups of their own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.GlowButton;

public abstract class GlowScreenBinding extends ViewDataBinding {
    public final GlowButton btnSetUpMyWidget;
    /**
     * Typed as a ConstraintLayout rather than a Button, so click handling is attached to the
     * layout itself.
     */
    public final ConstraintLayout btnSignInGoogle;
    public final ImageView imageLogo;
    public final ProgressBar progressGoogle;
    public final ScrollView scrollView;
    public final TextView titleText;

    public final TextView bodyText;
    public final TextView hintText;
    public final TextView txtOtherOptions;

    protected GlowScreenBinding(Object component, View root, int localFieldCount, GlowButton btnSetUpMyWidget, ConstraintLayout btnSignInGoogle, ImageView imageLogo, ProgressBar progressGoogle, ScrollView scrollView, TextView titleText, TextView bodyText, TextView hintText, TextView txtOtherOptions) {
        super(component, root, localFieldCount);
        this.btnSetUpMyWidget = btnSetUpMyWidget;
        this.btnSignInGoogle = btnSignInGoogle;
        this.imageLogo = imageLogo;
        this.progressGoogle = progressGoogle;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.hintText = hintText;
        this.txtOtherOptions = txtOtherOptions;
    }
}
