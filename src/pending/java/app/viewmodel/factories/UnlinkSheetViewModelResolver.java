package app.viewmodel.factories;

import U7.c_2;

import U7.d_2;

public abstract class UnlinkSheetViewModelResolver implements d_2 {
  public static String resolveUnlinkSheetViewModelName() {
    // The cast throws ClassCastException if c_2.e returns anything but a String.
    return (String) c_2.e(UnlinkSheetViewModelName.getUnlinkSheetViewModelName());
  }
}
