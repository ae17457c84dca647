/*
 * Stores six views as final public fields, among them a SelectedFriendsComponent, a CardView, a
 * ProgressBar and a close image, and offers static inflate helpers for
 * R.layout.layout_selected_friends. A subclass fills the fields once through the protected
 * constructor. The inflate methods return the binding that inflateInternal creates for that
 * layout, cast to this type, and the three-argument inflate supplies DataBindingUtil's default
 * component before forwarding to the four-argument one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;
import me.valnerix.noteit.presentation.component.SelectedFriendsComponent;

public abstract class SelectedFriendsBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final SelectedFriendsComponent friendsComponent;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatImageView closeImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView captionText;

    /**
     * Views are stored in argument order with no checks, so the subclass's order decides which
     * view each field names.
     */
    protected SelectedFriendsBaseBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
            , ImageView thumbnailImage
            , SelectedFriendsComponent friendsComponent
            , CardView cardView
            , AppCompatImageView closeImage
            , ProgressBar progressBar
            , TextView captionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.friendsComponent = friendsComponent;
        this.cardView = cardView;
        this.closeImage = closeImage;
        this.progressBar = progressBar;
        this.captionText = captionText;
    }

    @NonNull
    public static SelectedFriendsBaseBinding inflate(@NonNull LayoutInflater inflater
    , @Nullable ViewGroup root
    , boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root. The cast throws
        // ClassCastException if the binding returned is not a SelectedFriendsBaseBinding.
        return (SelectedFriendsBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_selected_friends, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SelectedFriendsBaseBinding inflate(@NonNull LayoutInflater inflater
    , @Nullable ViewGroup root
    , boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
