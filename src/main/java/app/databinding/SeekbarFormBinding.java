/*
 * Holds five view references for a form layout: a LinearLayoutCompat, three LabeledSeekbar views
 * and an EditText, each assigned once in the constructor from views a subclass supplies.
 * Parameters match fields by name and order, and the class adds nothing beyond ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.LabeledSeekbar;

public abstract class SeekbarFormBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat formContainer;

  @NonNull
  public final LabeledSeekbar firstSeekbar;

  @NonNull
  public final LabeledSeekbar secondSeekbar;

  @NonNull
  public final LabeledSeekbar thirdSeekbar;

  @NonNull
  public final EditText nameInput;

  protected SeekbarFormBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull LinearLayoutCompat formContainer,
      @NonNull LabeledSeekbar firstSeekbar, @NonNull LabeledSeekbar secondSeekbar,
      @NonNull LabeledSeekbar thirdSeekbar, @NonNull EditText nameInput) {
    // The count of observed fields goes straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.formContainer = formContainer;
    this.firstSeekbar = firstSeekbar;
    this.secondSeekbar = secondSeekbar;
    this.thirdSeekbar = thirdSeekbar;
    this.nameInput = nameInput;
  }
}
