package me.valnerix.noteit;

import static me.valnerix.noteit.SettingsScreenTest.profile;
import static me.valnerix.noteit.SettingsScreenTest.online;
import static me.valnerix.noteit.SettingsScreenTest.signIn;
import static me.valnerix.noteit.SettingsScreenTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.model.ThemeAdapterItem;

import java.util.Map;

import me.valnerix.noteit.AppStartTest;
import me.valnerix.noteit.R;
import me.valnerix.noteit.presentation.activity.MainActivity;
import me.valnerix.noteit.presentation.viewmodel.NameViewModel;
import me.valnerix.noteit.presentation.viewmodel.ThemeViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.junit.After;

/**
 * Profile jobs through the view models MainActivity gets from the component: themes (40) and
 * change name (35).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

  /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
  @After
  public void letWindowsGo() {
    AppStartTestAccess.letWindowsGo();
  }

  private static int themeOf(android.app.Activity activity) throws Exception {
    return (Integer) ContextThemeWrapper.class.getMethod("getThemeResId").invoke(activity);
  }

  @Test
  public void chosenThemeIsAppliedByMainActivity() throws Exception {
    online();
    ComponentActivity activity = (ComponentActivity) AppStartTest.launch();
    signIn();
    ThemeViewModel themes = new ViewModelProvider(activity).get(ThemeViewModel.class);
    themes.observeSelectedTheme();
    waitFor("themes listed", () -> themes.getThemes().getValue() != null);
    ThemeAdapterItem purple = null;
    for (ThemeAdapterItem item : themes.getThemes().getValue()) if (item.getId() == 3) purple = item;
    themes.applyTheme(purple);

    MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertEquals(R.style.Theme_Purple, themeOf(next));
  }

  @Test
  public void changedNameIsStoredOnServer() throws Exception {
    online();
    ComponentActivity activity = (ComponentActivity) AppStartTest.launch();
    String uid = signIn();
    NameViewModel names = new ViewModelProvider(activity).get(NameViewModel.class);
    names.saveName("Ada", "Lovelace");
    waitFor("name stored", () -> {
      Map<String, Object> p = profile(uid);
      return p != null && "Ada".equals(p.get("firstName")) && "Lovelace".equals(p.get("lastName"));
    });
  }
}
