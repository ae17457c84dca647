package me.valnerix.noteit;

import android.app.Activity;
import me.valnerix.noteit.auth.AuthScreens;

/** Lets tests in other packages start the app the way AppStartTest does. */
public final class AppStartTestAccess {
  private AppStartTestAccess() {}

  public static Activity launch() {
    return AuthScreens.launch();
  }

  /** See {@link AuthScreens#cleanUp()}; call it from each screen test's @After. */
  public static void letWindowsGo() {
    AuthScreens.cleanUp();
  }
}
