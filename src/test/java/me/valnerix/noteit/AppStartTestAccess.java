package me.valnerix.noteit;

import android.app.Activity;
import android.view.WindowManagerGlobal;

/** Lets tests in other packages start the app the way AppStartTest does. */
public final class AppStartTestAccess {
  private AppStartTestAccess() {}

  public static Activity launch() throws Exception {
    return AppStartTest.launch();
  }

  /**
   * Detaches every window the test left attached (its activities, sheets and dialogs), so no layout
   * pass of them runs into the next test. Call it from each screen test's @After.
   */
  public static void letWindowsGo() {
    WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
    for (String name : windows.getViewRootNames()) {
      android.view.View root = windows.getRootView(name);
      if (root != null) windows.removeView(root, true);
    }
  }
}
