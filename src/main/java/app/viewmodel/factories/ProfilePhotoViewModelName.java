/*
 * Returns ProfilePhotoViewModel's package-qualified class name as one fixed string constant.
 */
package app.viewmodel.factories;

public abstract class ProfilePhotoViewModelName {
  public static String getProfilePhotoViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.ProfilePhotoViewModel";
  }
}
