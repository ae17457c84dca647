/*
 * Returns the fully qualified view model class name as a constant string.
 */
package app.viewmodel;

public abstract class NameBannerViewModelClassName {
  public static String className() {
    return "me.valnerix.noteit.presentation.viewmodel.container.NameBannerViewModel";
  }
}
