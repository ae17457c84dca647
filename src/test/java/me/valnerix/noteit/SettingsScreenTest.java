package me.valnerix.noteit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.navigation.NavController;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Map;

import me.valnerix.noteit.auth.AuthScreens;
import me.valnerix.noteit.presentation.activity.MainActivity;
import me.valnerix.noteit.presentation.bottomsheet.ProfileBottomSheet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screen (jobs 37-39), opened from the profile menu on Home, down to the
 * Auth/Firestore stand-ins and the app's server callables.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
  private Activity activity;
  private NavController nav;
  private String uid;

  @Before
  public void openSettings() {
    // The screen loads the stored switches only with a connection.
    SettingsScreenTestAccess.online();
    ProfileBottomSheet sheet = AuthScreens.openProfileMenu();
    activity = sheet.requireActivity();
    uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    nav = AuthScreens.INSTANCE.navHost((MainActivity) activity).getNavController();
    sheet.getBinding().getContainerSettings().performClick();
    AuthScreens.waitFor(() -> nav.getCurrentDestination().getId() == R.id.settingsFragment
        && activity.findViewById(R.id.id_7f0a04ae) != null);
  }

  @After
  public void cleanUp() {
    AuthScreens.cleanUp();
  }

  private static AlertDialog dialog() {
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertNotNull(dialog);
    return dialog;
  }

  @SuppressWarnings("unchecked")
  private Map<String, Object> notifications() {
    return (Map<String, Object>) ((Map<String, Object>) SettingsScreenTestAccess.profile(uid).get("settings")).get("notifications");
  }

  /** Job: log out asks with the app's words, then signs out and returns to landing; the account stays. */
  @Test
  public void logOutAsksThenSignsOutAndReturnsToLanding() {
    activity.findViewById(R.id.id_7f0a0140).performClick(); // btnSignOut
    AlertDialog dialog = dialog();
    assertEquals(activity.getString(R.string.logout_dialog_title),
        ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    assertEquals(activity.getString(R.string.logout_dialog_message),
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AuthScreens.waitFor(() -> nav.getCurrentDestination().getId() == R.id.landingFragment);
    assertNull(FirebaseAuth.getInstance().getCurrentUser());
    Context app = ApplicationProvider.getApplicationContext();
    assertFalse(app.getSharedPreferences("SESSION", Context.MODE_PRIVATE).getBoolean("SESSION", false));
    assertNotNull("log out keeps the account", SettingsScreenTestAccess.profile(uid));
  }

  /** Job: delete account removes the profile and the Auth user. */
  @Test
  public void deleteAccountRemovesProfileAndAuthUser() {
    Object profileId = SettingsScreenTestAccess.profile(uid).get("id");
    activity.findViewById(R.id.id_7f0a00f2).performClick(); // btnDeleteAccount
    dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AuthScreens.waitFor(() -> nav.getCurrentDestination().getId() == R.id.landingFragment);
    assertNull(FirebaseAuth.getInstance().getCurrentUser());
    // The realtime listener on user/{uid} may fetch getUserMeV2 while the deletion runs, which
    // gives the uid a fresh default profile; the account's own profile is gone either way.
    Map<String, Object> now = SettingsScreenTestAccess.profile(uid);
    assertTrue(now == null || !profileId.equals(now.get("id")));
  }

  /**
   * Job: the new-notes switch is stored on the server; with the system's notifications off, turning
   * it on sends nothing and puts it back off.
   */
  @Test
  public void newNotesToggleIsStoredOnServerUnlessSystemNotificationsAreOff() {
    SwitchCompat toggle = activity.findViewById(R.id.id_7f0a04ae);
    AuthScreens.waitFor(() -> toggle.isChecked() && toggle.isEnabled());
    toggle.performClick();
    AuthScreens.waitFor(() -> Boolean.FALSE.equals(notifications().get("newNotes")) && toggle.isEnabled());

    shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
    toggle.performClick();
    for (int i = 0; i < 50; i++) AuthScreens.INSTANCE.idle();
    assertFalse("the switch is put back off", toggle.isChecked());
    assertEquals(Boolean.FALSE, notifications().get("newNotes"));
    assertEquals(Boolean.TRUE, notifications().get("scorestreakExpiration"));
  }
}
