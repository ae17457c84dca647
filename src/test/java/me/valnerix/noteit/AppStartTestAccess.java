package me.valnerix.noteit;

import android.app.Activity;
import me.valnerix.noteit.auth.AuthScreens;

/** Forwards to {@link AuthScreens}, the launch helper, for tests that still call these names. */
public final class AppStartTestAccess {
  private AppStartTestAccess() {}

  public static Activity launch() {
    return AuthScreens.launch();
  }

  public static void letWindowsGo() {
    AuthScreens.cleanUp();
  }
}
