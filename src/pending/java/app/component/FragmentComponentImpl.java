/*
 * Declares the fragment-level Hilt component as one abstract class that joins FragmentComponent
 * with every fragment and bottom-sheet injector listed. It also takes the default view-model
 * factory entry point for fragments and the builder entry point for components of views inside a
 * fragment. Because one type implements all of these, the single fragment component object can be
 * cast to whichever injector a given screen needs.
 */
package app.component;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import app.inject.FifteenthFragmentInjector;
import app.inject.EighthFragmentInjector;
import app.inject.TwentyFirstFragmentInjector;
import app.inject.NinthFragmentInjector;
import app.inject.TenthFragmentInjector;
import app.inject.TwentySecondFragmentInjector;
import app.inject.SixteenthFragmentInjector;
import app.inject.EleventhFragmentInjector;
import app.inject.TwentyThirdFragmentInjector;
import app.inject.FifthFragmentInjector;
import app.inject.TwelfthFragmentInjector;
import app.inject.TwentyFourthFragmentInjector;
import app.inject.SeventeenthFragmentInjector;
import app.inject.ThirteenthFragmentInjector;
import app.inject.SixthFragmentInjector;
import app.inject.EighteenthFragmentInjector;
import app.inject.TwentyFifthFragmentInjector;
import app.inject.NineteenthFragmentInjector;
import app.inject.TwentySixthFragmentInjector;
import app.inject.FourteenthFragmentInjector;
import app.inject.TwentySeventhFragmentInjector;
import app.inject.SeventhFragmentInjector;
import app.inject.TwentyEighthFragmentInjector;
import app.inject.TwentiethFragmentInjector;
import app.inject.FirstFragmentInjector;
import app.inject.InvitationAction;
import app.inject.ThirdFragmentInjector;
import app.inject.FourthFragmentInjector;

import injectors.TwentyNinthFragmentInjector;
import injectors.ThirtiethFragmentInjector;
import injectors.ThirtyFirstFragmentInjector;

import me.valnerix.noteit.presentation.bottomsheet.HelpBottomSheet_GeneratedInjector;
import me.valnerix.noteit.presentation.bottomsheet.RoseBottomSheet_GeneratedInjector;
import me.valnerix.noteit.presentation.bottomsheet.RoseScreenStreakBottomSheet_GeneratedInjector;
import me.valnerix.noteit.presentation.bottomsheet.StickerBottomSheet_GeneratedInjector;
import me.valnerix.noteit.presentation.bottomsheet.StreakVideoEditBottomSheet_GeneratedInjector;
import me.valnerix.noteit.presentation.bottomsheet.ThemeBottomSheet_GeneratedInjector;
import me.valnerix.noteit.presentation.bottomsheet.TopPickBottomSheet_GeneratedInjector;
import me.valnerix.noteit.presentation.bottomsheet.UnlinkBottomSheet_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.AddFriendFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.AddWidgetModalFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.DiamondFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.FaqFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.ForgotPasswordFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.HomeFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.InboxFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.LandingFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.LinkFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.MyPartnersFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.NameFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.NewNoteFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.PartnerOnboardingFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.PermissionFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.PhoneFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.ProfilePhotoFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.RoseFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.SettingsFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.ShareFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.SignInFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.SignUpFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.TimelineFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.VerificationFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.base.BaseDrawingFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.container.NameBannerFragment_GeneratedInjector;

/**
 * The injectors from the app.inject and injectors packages, InvitationAction among them, come
 * first; the rest are per-screen injectors for fragments and bottom sheets. Code that reaches an
 * injector by casting the component, as BaseApplication.injectOnce does with ApplicationInjector,
 * needs that interface in this list. If it is absent, the cast throws ClassCastException at run
 * time, and nothing here fails to compile. Adding a fragment or bottom sheet therefore means
 * adding its injector interface and import to this declaration.
 */
public abstract class FragmentComponentImpl implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, FirstFragmentInjector, InvitationAction, ThirdFragmentInjector, FourthFragmentInjector, FifthFragmentInjector, SixthFragmentInjector, SeventhFragmentInjector, EighthFragmentInjector, NinthFragmentInjector, TenthFragmentInjector, EleventhFragmentInjector, TwelfthFragmentInjector, ThirteenthFragmentInjector, FourteenthFragmentInjector, FifteenthFragmentInjector, SixteenthFragmentInjector, SeventeenthFragmentInjector, EighteenthFragmentInjector, NineteenthFragmentInjector, TwentiethFragmentInjector, TwentyFirstFragmentInjector, TwentySecondFragmentInjector, TwentyThirdFragmentInjector, TwentyFourthFragmentInjector, TwentyFifthFragmentInjector, TwentySixthFragmentInjector, TwentySeventhFragmentInjector, TwentyEighthFragmentInjector, TwentyNinthFragmentInjector, ThirtiethFragmentInjector, ThirtyFirstFragmentInjector, AddFriendFragment_GeneratedInjector, AddWidgetModalFragment_GeneratedInjector, DiamondFragment_GeneratedInjector, FaqFragment_GeneratedInjector, ForgotPasswordFragment_GeneratedInjector, HomeFragment_GeneratedInjector, InboxFragment_GeneratedInjector, LandingFragment_GeneratedInjector, LinkFragment_GeneratedInjector, MyPartnersFragment_GeneratedInjector, NameFragment_GeneratedInjector, NewNoteFragment_GeneratedInjector, PartnerOnboardingFragment_GeneratedInjector, PermissionFragment_GeneratedInjector, PhoneFragment_GeneratedInjector, ProfilePhotoFragment_GeneratedInjector, RoseFragment_GeneratedInjector, SettingsFragment_GeneratedInjector, ShareFragment_GeneratedInjector, SignInFragment_GeneratedInjector, SignUpFragment_GeneratedInjector, TimelineFragment_GeneratedInjector, VerificationFragment_GeneratedInjector, BaseDrawingFragment_GeneratedInjector, NameBannerFragment_GeneratedInjector, HelpBottomSheet_GeneratedInjector, RoseBottomSheet_GeneratedInjector, RoseScreenStreakBottomSheet_GeneratedInjector, StickerBottomSheet_GeneratedInjector, StreakVideoEditBottomSheet_GeneratedInjector, ThemeBottomSheet_GeneratedInjector, TopPickBottomSheet_GeneratedInjector, UnlinkBottomSheet_GeneratedInjector {
}
