/*
 * Abstract holder that keeps four views in public final fields: a SendItButtonLayoutInflater, a
 * LinearLayout, an AppCompatImageView and a label TextView. Each is passed in once by a subclass
 * constructor, together with the root and the local field count for ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.SendItButtonLayoutInflater;

public abstract class InflaterButtonBinding extends ViewDataBinding {
    public final SendItButtonLayoutInflater sendButton;
    public final LinearLayout buttonsLayout;
    public final AppCompatImageView iconImage;
    public final TextView labelText;

    protected InflaterButtonBinding(Object component, View root, int localFieldCount, SendItButtonLayoutInflater sendButton, LinearLayout buttonsLayout, AppCompatImageView iconImage, TextView labelText) {
        super(component, root, localFieldCount);
        this.sendButton = sendButton;
        this.buttonsLayout = buttonsLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }
}
