package me.valnerix.noteit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;

import me.valnerix.noteit.presentation.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.junit.After;

/**
 * The app starts as a device starts it: the real MainApplication and component, the launcher
 * activity from the manifest, and the screen MainActivity shows a signed-out user.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
  @After
  public void letWindowsGo() {
    AppStartTestAccess.letWindowsGo();
  }

  /** Starts the launcher activity and follows the activities it starts; returns the last one. */
  static Activity launch() {
    return me.valnerix.noteit.auth.AuthScreens.launch();
  }

  @Test
  public void signedOutUserLandsOnLandingScreen() throws Exception {
    assertTrue(ApplicationProvider.getApplicationContext() instanceof MainApplication);
    Activity shown = launch();
    assertEquals(MainActivity.class, shown.getClass());
    NavController nav = Navigation.findNavController(shown, R.id.nav_host_fragment);
    assertEquals(R.id.landingFragment, nav.getCurrentDestination().getId());
    System.out.println("Start: " + shown.getClass().getSimpleName() + " shows "
        + shown.getResources().getResourceEntryName(nav.getCurrentDestination().getId()));
  }
}
