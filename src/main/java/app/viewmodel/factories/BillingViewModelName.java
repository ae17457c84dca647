/*
 * Returns BillingViewModel's package-qualified class name as a fixed string;
 * BillingViewModelResolver null-checks it.
 */
package app.viewmodel.factories;

public abstract class BillingViewModelName {
  public static String getBillingViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.BillingViewModel";
  }
}
