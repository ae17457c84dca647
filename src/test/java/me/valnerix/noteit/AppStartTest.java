package me.valnerix.noteit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.navigation.NavController;
import androidx.test.core.app.ApplicationProvider;

import me.valnerix.noteit.auth.AuthScreens;
import me.valnerix.noteit.presentation.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app starts as a device starts it: the real MainApplication and component, the launcher
 * activity from the manifest (with the app's resources), and the screen MainActivity shows a
 * signed-out user.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  @After
  public void cleanUp() {
    AuthScreens.cleanUp();
  }

  /** The launch of {@link AuthScreens#launch}, for tests that still call this name. */
  static android.app.Activity launch() {
    return AuthScreens.launch();
  }

  @Test
  public void signedOutUserLandsOnLandingScreen() {
    assertTrue(ApplicationProvider.getApplicationContext() instanceof MainApplication);
    MainActivity shown = AuthScreens.launch();
    assertEquals("NoteIt", shown.getString(R.string.app_name));
    NavController nav = AuthScreens.INSTANCE.navHost(shown).getNavController();
    assertEquals(R.id.landingFragment, nav.getCurrentDestination().getId());
    System.out.println("Start: " + shown.getClass().getSimpleName() + " shows "
        + shown.getResources().getResourceEntryName(nav.getCurrentDestination().getId()));
  }
}
