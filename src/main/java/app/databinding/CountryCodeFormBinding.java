/*
 * Holds final references to the eleven views of the country code form, including a
 * CountryCodePicker from the hbb20 library, the app's SendItButton and CustomEditText, a
 * ScrollView and several TextViews. There is no inflate factory here, so a subclass must find each
 * view and pass it, in order, to the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hbb20.CountryCodePicker;
import me.valnerix.noteit.presentation.component.SendItButton;
import me.valnerix.noteit.presentation.util.CustomEditText;

/**
 * Abstract binding of R.layout.country_code_form; ComposeFormBinding binds it.
 */
public abstract class CountryCodeFormBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final SendItButton sendButton;

  /**
   * countryPicker is a com.hbb20 CountryCodePicker, so the layout must hold that class at this id.
   */
  @NonNull
  public final CountryCodePicker countryPicker;

  @NonNull
  public final View dividerView;

  /**
   * etPhone is the app's CustomEditText, not a plain EditText.
   */
  @NonNull
  public final CustomEditText etPhone;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView txtTerms;

  @NonNull
  public final TextView txtNeedHelp;

  @NonNull
  public final TextView txtPhoneHint;

  /**
   * The parameters are stored in the same order as the field declarations, so the arguments must
   * follow that order. _localFieldCount goes straight to ViewDataBinding.
   */
  protected CountryCodeFormBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull ConstraintLayout constraintLayout5,
      @NonNull SendItButton sendButton,
      @NonNull CountryCodePicker countryPicker,
      @NonNull View dividerView,
      @NonNull CustomEditText etPhone,
      @NonNull ConstraintLayout formLayout,
      @NonNull ScrollView scrollView,
      @NonNull TextView labelTwo,
      @NonNull TextView txtTerms,
      @NonNull TextView txtNeedHelp,
      @NonNull TextView txtPhoneHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout5 = constraintLayout5;
    this.sendButton = sendButton;
    this.countryPicker = countryPicker;
    this.dividerView = dividerView;
    this.etPhone = etPhone;
    this.formLayout = formLayout;
    this.scrollView = scrollView;
    this.labelTwo = labelTwo;
    this.txtTerms = txtTerms;
    this.txtNeedHelp = txtNeedHelp;
    this.txtPhoneHint = txtPhoneHint;
  }
}
