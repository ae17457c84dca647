package me.valnerix.noteit;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;
import java.util.UUID;

import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Helpers the screen tests of other packages still call (screen tests start with AuthScreens). */
public final class SettingsScreenTestAccess {
  private SettingsScreenTestAccess() {}

  /** The device has an internet connection (Robolectric's default network has no capabilities). */
  public static void online() {
    Context app = ApplicationProvider.getApplicationContext();
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
  }

  /** A new Auth user with the app's session, the way sign-in leaves them. */
  public static String signIn() {
    Context app = ApplicationProvider.getApplicationContext();
    FirebaseAuth.getInstance().createUserWithEmailAndPassword(
        "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com", "secret123");
    String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    app.getSharedPreferences("SESSION", Context.MODE_PRIVATE).edit()
        .putBoolean("SESSION", true).putString("USER_ID", uid).commit();
    return uid;
  }

  /** The server profile of uid (profiles/{uid}), or null. */
  public static Map<String, Object> profile(String uid) {
    return FirebaseFirestore.getInstance().collection("profiles").document(uid).get().getResult().getData();
  }
}
