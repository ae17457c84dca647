package me.valnerix.noteit;

import android.app.Activity;

/** Lets tests in other packages start the app the way AppStartTest does. */
public final class AppStartTestAccess {
  private AppStartTestAccess() {}

  public static Activity launch() throws Exception {
    return AppStartTest.launch();
  }
}
