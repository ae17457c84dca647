package app.viewmodel;

import provision.ProviderModule;
import provision.Preconditions2;

public abstract class NameBannerViewModelBinding implements ProviderModule {
  public static String resolveClassName() {
    // The check throws on a null name; className() never returns null.
    return (String) Preconditions2.checkNotNullFromProvides(NameBannerViewModelClassName.className());
  }
}
