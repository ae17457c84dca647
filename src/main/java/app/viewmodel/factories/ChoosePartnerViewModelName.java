/*
 * Returns ChoosePartnerViewModel's package-qualified class name as a fixed string;
 * ChoosePartnerViewModelResolver null-checks it.
 */
package app.viewmodel.factories;

public abstract class ChoosePartnerViewModelName {
  public static String getChoosePartnerViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.ChoosePartnerViewModel";
  }
}
