/*
 * Drives two help screens through a launched MainActivity. The FAQ is reached through the profile
 * menu's settings entry and then the FAQ button. Its list must hold 6 entries, and tapping the
 * first must show the first answer. The add-widget tutorial is reached by navigating straight to
 * its destination id. Three button taps must bring it to its fourth page, titled got_it, and a
 * fourth tap must return to the destination shown before.
 */
package me.valnerix.noteit;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractTabbedPagerBinding;
import app.databinding.RecyclerListBinding2;

import me.valnerix.noteit.auth.AuthScreens;
import me.valnerix.noteit.presentation.activity.MainActivity;
import me.valnerix.noteit.presentation.bottomsheet.ProfileBottomSheet;
import me.valnerix.noteit.presentation.fragment.AddWidgetModalFragment;
import me.valnerix.noteit.presentation.fragment.FaqFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Help screens: the FAQ opened from settings (profile menu on Home) and the add-widget tutorial. */
@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {
  @After
  public void cleanUp() {
    AuthScreens.cleanUp();
  }

  /**
   * RecyclerView creates no row views until it is measured and laid out, so getChildAt(0) needs
   * this pass at a fixed 1080 x 1920 px.
   */
  private static void layout(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 1920);
  }

  @Test
  public void faqFromSettingsListsQuestionsAndExpandsAnAnswer() {
    ProfileBottomSheet sheet = AuthScreens.openProfileMenu();
    MainActivity activity = (MainActivity) sheet.requireActivity();
    sheet.getBinding().getContainerSettings().performClick();
    // The settings screen appears asynchronously, so the test waits until the FAQ button exists
    // before clicking it.
    AuthScreens.waitFor(() -> activity.findViewById(R.id.id_7f0a0104) != null);
    activity.findViewById(R.id.id_7f0a0104).performClick(); // btnFaq
    AuthScreens.waitFor(() -> AuthScreens.INSTANCE.shown(activity) instanceof FaqFragment
        && AuthScreens.INSTANCE.shown(activity).getView() != null);

    RecyclerView list = ((RecyclerListBinding2) ((FaqFragment) AuthScreens.INSTANCE.shown(activity)).getBinding()).recyclerView;
    assertEquals(6, list.getAdapter().getItemCount());
    layout(list);
    list.getChildAt(0).performClick();
    // A second pass lays out the row again after the click, so the answer's new visibility can be
    // read.
    layout(list);
    app.databinding.TitleItemBindingBase item = androidx.databinding.DataBindingUtil.getBinding(list.getChildAt(0));
    assertEquals(View.VISIBLE, item.faqAnswer.getVisibility());
    assertEquals(activity.getString(R.string.faqFirstAnswer), item.faqAnswer.getText().toString());
  }

  /** Job: the add-widget tutorial (opened only by the help menu, which nothing in the app opens yet: by its id). */
  @Test
  public void addWidgetTutorialWalksFourPagesAndCloses() {
    MainActivity activity = AuthScreens.launch();
    NavController nav = AuthScreens.INSTANCE.navHost(activity).getNavController();
    // The starting destination is kept so that closing the tutorial can be checked as a return to
    // it.
    int before = nav.getCurrentDestination().getId();
    nav.navigate(R.id.addWidgetModalFragment);
    AuthScreens.waitFor(() -> AuthScreens.INSTANCE.shown(activity) instanceof AddWidgetModalFragment
        && AuthScreens.INSTANCE.shown(activity).getView() != null);
    AbstractTabbedPagerBinding tutorial = (AbstractTabbedPagerBinding) ((AddWidgetModalFragment) AuthScreens.INSTANCE.shown(activity)).getBinding();
    // Each tap advances one page: pages 0 to 3 take three taps, and the last page's button text is
    // got_it.
    for (int page = 0; page < 3; page++) tutorial.glowButton.performClick();
    assertEquals(3, tutorial.viewPager.getCurrentItem());
    assertEquals(activity.getString(R.string.got_it), tutorial.titleText.getText().toString());
    // On the last page the same button closes the tutorial instead of paging.
    tutorial.glowButton.performClick();
    AuthScreens.waitFor(() -> nav.getCurrentDestination().getId() == before);
  }
}
