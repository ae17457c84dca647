package me.valnerix.noteit;

import java.util.Map;

/** SettingsScreenTest's helpers (package-private) for tests in other packages. */
public final class SettingsScreenTestAccess {
  private SettingsScreenTestAccess() {}

  public static void online() { SettingsScreenTest.online(); }

  public static String signIn() { return SettingsScreenTest.signIn(); }

  public static Map<String, Object> profile(String uid) { return SettingsScreenTest.profile(uid); }
}
