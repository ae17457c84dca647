package me.valnerix.noteit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.time.Duration;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import me.valnerix.noteit.AppStartTest;
import me.valnerix.noteit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.junit.After;

/**
 * The settings screen (jobs 37-39) as MainActivity shows it to a signed-in user, down to the
 * Auth/Firestore stand-ins and the app's server callables.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
  /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
  @After
  public void letWindowsGo() {
    AppStartTestAccess.letWindowsGo();
  }

  private Activity activity;
  private NavController nav;
  private String uid;

  static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      Thread.sleep(10);
    }
    assertTrue(what, condition.getAsBoolean());
  }

  /** The device has an internet connection (Robolectric's default network has no capabilities). */
  static void online() {
    Context app = ApplicationProvider.getApplicationContext();
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
  }

  /** A new Auth user with the app's session, the way sign-in leaves them. */
  static String signIn() {
    Context app = ApplicationProvider.getApplicationContext();
    FirebaseAuth.getInstance().createUserWithEmailAndPassword(
        "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com", "secret123");
    String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    app.getSharedPreferences("SESSION", Context.MODE_PRIVATE).edit()
        .putBoolean("SESSION", true).putString("USER_ID", uid).commit();
    return uid;
  }

  static Map<String, Object> profile(String uid) {
    return FirebaseFirestore.getInstance().collection("profiles").document(uid).get().getResult().getData();
  }

  @Before
  public void openSettings() throws Exception {
    online();
    activity = AppStartTest.launch();
    uid = signIn();
    nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    nav.navigate(R.id.action_profileBottomSheetFragment_to_settingsFragment);
    // The screen loads the notification settings through getUserMeV2, which creates the profile.
    waitFor("settings loaded", () -> profile(uid) != null);
    assertEquals(R.id.settingsFragment, nav.getCurrentDestination().getId());
  }

  private void confirm() {
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertNotNull(dialog);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
  }

  @Test
  public void logOutSignsOutAndReturnsToLanding() throws Exception {
    activity.findViewById(R.id.id_7f0a0140).performClick(); // btnSignOut
    confirm();
    waitFor("back on landing", () -> nav.getCurrentDestination().getId() == R.id.landingFragment);
    assertNull(FirebaseAuth.getInstance().getCurrentUser());
    Context app = ApplicationProvider.getApplicationContext();
    assertFalse(app.getSharedPreferences("SESSION", Context.MODE_PRIVATE).getBoolean("SESSION", false));
    assertNotNull("log out keeps the account", profile(uid));
  }

  @Test
  public void deleteAccountRemovesProfileAndAuthUser() throws Exception {
    Object profileId = profile(uid).get("id");
    activity.findViewById(R.id.id_7f0a00f2).performClick(); // btnDeleteAccount
    confirm();
    waitFor("back on landing", () -> nav.getCurrentDestination().getId() == R.id.landingFragment);
    assertNull(FirebaseAuth.getInstance().getCurrentUser());
    // The realtime listener on user/{uid} may fetch getUserMeV2 while the deletion runs, which
    // gives the uid a fresh default profile; the account's own profile is gone either way.
    Map<String, Object> now = profile(uid);
    assertTrue(now == null || !profileId.equals(now.get("id")));
  }

  @Test
  @SuppressWarnings("unchecked")
  public void newNotesToggleIsStoredOnServer() throws Exception {
    Map<String, Object> notifications = (Map<String, Object>) ((Map<String, Object>) profile(uid).get("settings")).get("notifications");
    boolean before = Boolean.TRUE.equals(notifications.get("newNotes"));
    androidx.appcompat.widget.SwitchCompat toggle = activity.findViewById(R.id.id_7f0a04ae);
    waitFor("toggle shows the stored state", () -> toggle.isChecked() == before && toggle.isEnabled());
    toggle.performClick();
    waitFor("server has the new state", () -> {
      Map<String, Object> now = (Map<String, Object>) ((Map<String, Object>) profile(uid).get("settings")).get("notifications");
      return Boolean.valueOf(!before).equals(now.get("newNotes"));
    });
  }

  @Test
  @SuppressWarnings("unchecked")
  public void toggleWithSystemNotificationsOffSendsNothing() throws Exception {
    androidx.appcompat.widget.SwitchCompat toggle = activity.findViewById(R.id.id_7f0a04ae);
    waitFor("settings shown", () -> toggle.isEnabled() && toggle.isChecked());
    shadowOf(activity.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
    toggle.setChecked(false);
    toggle.performClick();
    for (int i = 0; i < 50; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    assertFalse("the switch is put back off", toggle.isChecked());
    // Sending would have stored (true, false): the streak flag would have been turned off.
    Map<String, Object> stored = (Map<String, Object>) ((Map<String, Object>) profile(uid).get("settings")).get("notifications");
    assertEquals(Boolean.TRUE, stored.get("scorestreakExpiration"));
  }
}
