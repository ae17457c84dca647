package me.valnerix.noteit;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The resources aapt1 builds from src/main/res and the libraries' res are the ones the app reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
  @Test
  public void appResourcesResolve() {
    Application app = ApplicationProvider.getApplicationContext();
    assertEquals("NoteIt", app.getString(R.string.app_name));
  }
}
