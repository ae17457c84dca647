/*
 * Collects the views of a screen as public final fields: a RecyclerView, a SwipeRefreshLayout, a
 * NestedScrollView, an EditText with a send button and an attach image, several ConstraintLayouts
 * and LinearLayouts, and five texts. The class does no inflation or view lookup of its own. A
 * subclass finds the views under an already inflated root and passes them to the constructor in
 * parameter order. Several parameters share a type, so two swapped arguments still compile and
 * silently put views in the wrong fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.valnerix.noteit.presentation.component.SendItButton;

public abstract class AbstractSendMessageBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final TextView titleText;
    public final SendItButton sendButton;
    public final LinearLayout attachmentsLayout;
    public final ConstraintLayout inputLayout;
    public final ConstraintLayout composerLayout;
    public final LinearLayout toolbarLayout;
    public final EditText messageInput;
    public final ImageView attachImage;
    public final ConstraintLayout emptyLayout;
    /**
     * The four numbered texts are named only by position; which view each one holds depends on the
     * argument order the subclass uses.
     */
    public final RecyclerView messageList;
    public final NestedScrollView scrollView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;

    protected AbstractSendMessageBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , ImageView imageView
            , TextView titleText
            , SendItButton sendButton
            , LinearLayout attachmentsLayout
            , ConstraintLayout inputLayout
            , ConstraintLayout composerLayout
            , LinearLayout toolbarLayout
            , EditText messageInput
            , ImageView attachImage
            , ConstraintLayout emptyLayout
            , RecyclerView messageList
            , NestedScrollView scrollView
            , SwipeRefreshLayout refreshLayout
            , TextView textOne
            , TextView textTwo
            , TextView textThree
            , TextView textFour) {
        // localFieldCount is handed to ViewDataBinding, which uses it to size its table of
        // observed fields; with 0, the binding observes nothing.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.sendButton = sendButton;
        this.attachmentsLayout = attachmentsLayout;
        this.inputLayout = inputLayout;
        this.composerLayout = composerLayout;
        this.toolbarLayout = toolbarLayout;
        this.messageInput = messageInput;
        this.attachImage = attachImage;
        this.emptyLayout = emptyLayout;
        this.messageList = messageList;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }
}
