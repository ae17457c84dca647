/*
 * Returns the view model class name, checked by checkNotNullFromProvides so that a null throws
 * rather than being returned.
 */
package app.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NameBannerViewModelBinding implements Factory {
  public static String resolveClassName() {
    return (String) Preconditions.checkNotNullFromProvides(NameBannerViewModelClassName.className());
  }
}
