package me.valnerix.noteit;

import static me.valnerix.noteit.SettingsScreenTest.online;
import static me.valnerix.noteit.SettingsScreenTest.signIn;
import static me.valnerix.noteit.SettingsScreenTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractTabbedPagerBinding;
import app.databinding.RecyclerListBinding2;

import me.valnerix.noteit.presentation.fragment.AddWidgetModalFragment;
import me.valnerix.noteit.presentation.fragment.FaqFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.junit.After;

/** Help screens: the FAQ (job 41) opened from settings and the add-widget tutorial (job 28). */
@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {

  /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
  @After
  public void letWindowsGo() {
    AppStartTestAccess.letWindowsGo();
  }

  private static Fragment shown(FragmentActivity activity) {
    NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    return host.getChildFragmentManager().getPrimaryNavigationFragment();
  }

  private static void layout(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 1920);
  }

  @Test
  public void faqFromSettingsListsQuestionsAndExpandsAnAnswer() throws Exception {
    online();
    FragmentActivity activity = (FragmentActivity) AppStartTest.launch();
    signIn();
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    nav.navigate(R.id.action_profileBottomSheetFragment_to_settingsFragment);
    waitFor("settings shown", () -> activity.findViewById(R.id.id_7f0a0104) != null);
    activity.findViewById(R.id.id_7f0a0104).performClick(); // btnFaq
    waitFor("faq shown", () -> shown(activity) instanceof FaqFragment && shown(activity).getView() != null);

    RecyclerView list = ((RecyclerListBinding2) ((FaqFragment) shown(activity)).getBinding()).recyclerView;
    assertEquals(6, list.getAdapter().getItemCount());
    layout(list);
    list.getChildAt(0).performClick();
    layout(list);
    app.databinding.TitleItemBindingBase item = androidx.databinding.DataBindingUtil.getBinding(list.getChildAt(0));
    assertEquals(View.VISIBLE, item.faqAnswer.getVisibility());
    assertEquals(activity.getString(R.string.faqFirstAnswer), item.faqAnswer.getText().toString());
  }

  @Test
  public void addWidgetTutorialWalksFourPagesAndCloses() throws Exception {
    FragmentActivity activity = (FragmentActivity) AppStartTest.launch();
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    int before = nav.getCurrentDestination().getId();
    nav.navigate(R.id.addWidgetModalFragment);
    waitFor("tutorial shown", () -> shown(activity) instanceof AddWidgetModalFragment && shown(activity).getView() != null);
    AbstractTabbedPagerBinding tutorial = (AbstractTabbedPagerBinding) ((AddWidgetModalFragment) shown(activity)).getBinding();
    for (int page = 0; page < 3; page++) tutorial.glowButton.performClick();
    assertEquals(3, tutorial.viewPager.getCurrentItem());
    assertEquals(activity.getString(R.string.got_it), tutorial.titleText.getText().toString());
    tutorial.glowButton.performClick();
    waitFor("tutorial closed", () -> nav.getCurrentDestination().getId() == before);
  }
}
