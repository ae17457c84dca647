/*
 * Builds the application's object graph by hand. DaggerHiltComponents_SingletonC.builder() yields
 * a SingletonCImpl, and its retainedComponentBuilder and serviceComponentBuilder open the lower
 * levels; each level's builder passes its parents down, so a fragment component still reads
 * singletons through singletonCImpl. Most binding requests end in a SwitchingProvider.get switch
 * keyed by an int id, whose case calls a constructor, a factory method or a module provider method
 * with arguments taken from other providers. View models are found through two parallel tables
 * keyed by class-name strings, ActivityCImpl.getViewModelKeys and
 * ViewModelCImpl.getHiltViewModelMap. Screens and the messaging service receive their fields
 * through inject methods; widgets and the push listener reach singletons through SingletonCImpl's
 * entry-point getters.
 */
package app.component;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import app.di.AnalyticsTrackerProvider;
import app.di.AppModule;
import app.di.BillingDataSourceProvider;
import app.di.BillingRepositoryProvider;
import app.di.CacheDirProvider;
import app.di.ConfigRepositoryProvider;
import app.di.DatabaseModule;
import app.di.DrawingDaoProvider;
import app.di.DrawingDatabaseProvider;
import app.di.FriendProfileDaoProvider;
import app.di.FriendProfilesDatabaseProvider;
import app.di.ImageGeneratorProvider;
import app.di.NoteRepositoryProvider;
import app.di.NoteStoreProvider;
import app.di.PreferencesProvider;
import app.di.ProfileDaoProvider;
import app.di.ProfileDatabaseProvider;
import app.di.ProfileStoreProvider;
import app.di.SecurePreferencesProvider;
import app.di.ServerApiProvider;
import app.di.SettingsPreferencesProvider;
import app.di.SyncSchedulerProvider;

import analytics.events.ErrorEvents;
import analytics.events.NoteCreationEvents;
import analytics.events.UploadContactsAnalytics;
import api.remote.ApiRepository;
import api.remote.AuthRepository;
import api.remote.ContentRepository;
import api.remote.DrawingIdGenerator;
import api.remote.ImageUploader;
import api.remote.RemoteConfigSource;
import api.remote.UserRemoteSource;
import app.analytics.CrashLogger;
import app.cloud.CloudFunctionClient;
import app.cloud.GoogleSignInClientFactory;
import app.cloud.NetworkUtils;
import app.comments.model.BroadcastSender;
import app.comments.model.ContactCursorMapper;
import app.contacts.InvitationRemoteSource;
import app.core.ContentfulClientHolder;
import app.core.ImageCompressor;
import app.core.ImageShareManager;
import app.dralavia.ColorDao;
import app.dralavia.FriendProfileDao;
import app.dralavia.ProfileDao;
import app.mapper.AvatarMapper;
import app.mapper.ContactUploadMapper;
import app.mapper.DrawingMapper;
import app.mapper.InvitationMapper;
import app.mapper.ProfileDataProvider;
import app.mapper.StreakHistoryMapper;
import app.mapper.StreakMapper;
import app.mapper.UserMapper;
import app.model.UserFactory;
import app.notes.ContactSuggestionsRepository;
import app.notes.ConversationRepository;
import app.notes.BannerStateProvider;
import app.notes.ShareTargetProvider;
import app.viewmodel.factories.AddFriendsViewModelFactory;
import me.valnerix.noteit.presentation.viewmodel.AddFriendsViewModel;
import me.valnerix.noteit.presentation.fragment.AddFriendFragment;
import me.valnerix.noteit.presentation.fragment.AddFriendFragment_GeneratedInjector;
import app.notes.DeleteNoteUseCase;
import app.notes.StreakCountdownController;
import app.viewmodel.factories.TimelineViewModelFactory;
import app.viewmodel.factories.TimelineViewModelResolver;
import me.valnerix.noteit.presentation.viewmodel.TimelineViewModel;
import me.valnerix.noteit.presentation.fragment.TimelineFragment;
import me.valnerix.noteit.presentation.fragment.TimelineFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.TimelineFragment_MembersInjector;
import app.notes.CommentSender;
import app.notes.TimelineViewModel2;
import app.mapper.ThreadsCommentMapper;
import app.viewmodel.factories.InboxViewModelFactory;
import app.viewmodel.factories.InboxViewModelResolver;
import me.valnerix.noteit.presentation.viewmodel.InboxViewModel;
import app.notes.DrawingBitmapRenderer;
import app.notes.FcmTokenUpdater;
import app.notes.LocaleFeatureChecker;
import app.notes.MilestoneTracker;
import app.notes.NoteReadTracker;
import app.notes.NotesFeedViewModel;
import app.notes.PartnerLinkRepository;
import app.notes.PartnerReminderHelper;
import app.notes.ProfileRepositoryImpl;
import app.notes.SettingsRepository;
import app.notes.SignInViewModel;
import app.notes.SketchNoteUseCase;
import app.notes.StartupViewModel;
import app.notes.StorePurchaseRepository;
import app.notes.StreakRepository;
import app.notes.ThemeSettingsRepository;
import app.notes.VideoDownloader;
import app.notes.VideoExporter;
import app.notes.VideoSaver;
import app.notes.WeeklyReminder;
import app.notes.WidgetDataRepository;
import app.prefs.FeatureFlags;
import app.prefs.SessionPreferences;
import app.prefs.UserPreferences;
import app.storage.ImageGenerator;
import app.sync.UserSyncViewModel;
import app.video.VideoCriteriaVerifier;
import app.widget.CacheManager;
import app.widget.ColorRepository;
import app.widget.DrawingCache;
import app.widget.FriendProfileRepository;
import app.widget.PartnerNoteWidgetUpdater;
import app.widget.SessionManager;
import app.widget.VideoCache;
import app.widget.WidgetCatalog;
import app.widget.WidgetUpdateController;
import app.widget.WidgetInstallTracker;
import app.widget.WidgetLayoutsManager;
import me.valnerix.noteit.widget.NoteItDefaultWidget;
import me.valnerix.noteit.widget.NoteItFriendsWidget;
import me.valnerix.noteit.widget.NoteItPartnerWidget;
import me.valnerix.noteit.widget.NoteItWidget;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import java.io.File;
import kotlinx.coroutines.CoroutineDispatcher;
import me.valnerix.noteit.data.billing.BillingDataSource;
import me.valnerix.noteit.data.room.database.DrawingDatabase;
import me.valnerix.noteit.data.room.database.FriendProfilesDatabase;
import me.valnerix.noteit.data.room.database.ProfileDatabase;
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel;
import me.valnerix.noteit.presentation.viewmodel.ContactsViewModel;
import me.valnerix.noteit.presentation.viewmodel.DiscountViewModel;
import me.valnerix.noteit.presentation.viewmodel.ForgotPasswordViewModel;
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel;
import me.valnerix.noteit.presentation.fragment.HomeFragment;
import me.valnerix.noteit.presentation.fragment.HomeFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.bottomsheet.FirstNoteBottomSheet;
import app.inject.FirstNoteBottomSheetEntryPoint;
import me.valnerix.noteit.presentation.viewmodel.LandingViewModel;
import me.valnerix.noteit.presentation.viewmodel.LinkViewModel;
import me.valnerix.noteit.presentation.viewmodel.LoginViewModel;
import me.valnerix.noteit.presentation.viewmodel.MainActivityViewModel;
import me.valnerix.noteit.presentation.viewmodel.MyPartnersViewModel;
import me.valnerix.noteit.presentation.viewmodel.NameViewModel;
import me.valnerix.noteit.presentation.viewmodel.PhoneViewModel;
import me.valnerix.noteit.presentation.viewmodel.ProcessVideoViewModel;
import me.valnerix.noteit.presentation.viewmodel.ProfileViewModel;
import me.valnerix.noteit.presentation.viewmodel.RoseSharedViewModel;
import me.valnerix.noteit.presentation.viewmodel.RepairViewModel;
import me.valnerix.noteit.presentation.viewmodel.RepairedBottomSheetViewModel;
import me.valnerix.noteit.presentation.viewmodel.AiGenerationViewModel;
import me.valnerix.noteit.presentation.viewmodel.DiamondViewModel;
import app.viewmodel.factories.RepairedBottomSheetViewModelFactory;
import app.viewmodel.factories.AiGenerationViewModelFactory;
import app.notes.StreakRecovery;
import app.notes.GenerateAiImageUseCase;
import app.di.NetworkModule;
import app.di.RetrofitProvider;
import app.di.StabilityAiServiceProvider;
import me.valnerix.noteit.data.service.StabilityAiService;
import me.valnerix.noteit.presentation.viewmodel.SettingsViewModel;
import me.valnerix.noteit.presentation.viewmodel.ShareVideoViewModel;
import me.valnerix.noteit.presentation.viewmodel.ShareViewModel;
import me.valnerix.noteit.presentation.viewmodel.SmsTimerViewModel;
import me.valnerix.noteit.presentation.viewmodel.ThemeViewModel;
import me.valnerix.noteit.presentation.viewmodel.UnlinkSheetViewModel;
import app.viewmodel.factories.BillingViewModelFactory;
import app.viewmodel.factories.BillingViewModelResolver;
import app.viewmodel.factories.ContactsViewModelFactory;
import app.viewmodel.factories.ContactsViewModelResolver;
import app.viewmodel.factories.ForgotPasswordViewModelResolver;
import app.viewmodel.factories.HomeViewModelFactory;
import app.viewmodel.factories.HomeViewModelResolver;
import app.viewmodel.factories.LandingViewModelFactory;
import app.viewmodel.factories.LandingViewModelResolver;
import app.viewmodel.factories.LinkViewModelFactory;
import app.viewmodel.factories.LinkViewModelResolver;
import app.viewmodel.factories.LoginViewModelFactory;
import app.viewmodel.factories.LoginViewModelResolver;
import app.viewmodel.factories.MainActivityViewModelFactory;
import app.viewmodel.factories.MainActivityViewModelResolver;
import app.viewmodel.factories.MyPartnersViewModelFactory;
import app.viewmodel.factories.MyPartnersViewModelResolver;
import app.viewmodel.factories.NameViewModelFactory;
import app.viewmodel.factories.NameViewModelResolver;
import app.viewmodel.factories.PhoneViewModelFactory;
import app.viewmodel.factories.PhoneViewModelResolver;
import app.viewmodel.factories.ProcessVideoViewModelFactory;
import app.viewmodel.factories.ProcessVideoViewModelResolver;
import app.viewmodel.factories.RoseSharedViewModelFactory;
import app.viewmodel.factories.RoseSharedViewModelResolver;
import app.viewmodel.factories.SettingsViewModelFactory;
import app.viewmodel.factories.SettingsViewModelResolver;
import app.viewmodel.factories.ShareVideoViewModelFactory;
import app.viewmodel.factories.ShareVideoViewModelResolver;
import app.viewmodel.factories.ShareViewModelFactory;
import app.viewmodel.factories.ShareViewModelResolver;
import app.viewmodel.factories.SmsTimerViewModelFactory;
import app.viewmodel.factories.SmsTimerViewModelResolver;
import app.viewmodel.factories.ThemeViewModelFactory;
import app.viewmodel.factories.ThemeViewModelResolver;
import app.viewmodel.factories.UnlinkSheetViewModelFactory;
import app.viewmodel.factories.UnlinkSheetViewModelResolver;
import app.base2.BaseErrorHandler;
import app.inject.SixteenthFragmentInjector;
import app.inject.TenthFragmentInjector;
import app.inject.TwentiethFragmentInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import me.valnerix.noteit.presentation.fragment.ForgotPasswordFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.LandingFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.NameFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.NewNoteFragment;
import me.valnerix.noteit.presentation.fragment.NewNoteFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.NewNoteFragment_MembersInjector;
import me.valnerix.noteit.presentation.fragment.base.BaseDrawingFragment;
import me.valnerix.noteit.presentation.fragment.base.BaseDrawingFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.base.BaseDrawingFragment_MembersInjector;
import me.valnerix.noteit.presentation.fragment.InboxFragment;
import me.valnerix.noteit.presentation.fragment.InboxFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.PhoneFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.SignInFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.SignUpFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.VerificationFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.LinkFragment;
import me.valnerix.noteit.presentation.fragment.LinkFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.MyPartnersFragment;
import me.valnerix.noteit.presentation.fragment.MyPartnersFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.MyPartnersFragment_MembersInjector;
import me.valnerix.noteit.presentation.bottomsheet.UnlinkBottomSheet;
import me.valnerix.noteit.presentation.bottomsheet.UnlinkBottomSheet_GeneratedInjector;
import me.valnerix.noteit.presentation.bottomsheet.DiamondGenericBottomSheet;
import app.inject.DiamondGenericBottomSheetEntryPoint;
import me.valnerix.noteit.presentation.bottomsheet.DiamondFreeUnlockBottomSheet;
import app.inject.DiamondFreeUnlockBottomSheetEntryPoint;
import me.valnerix.noteit.presentation.bottomsheet.RepairBottomSheet;
import app.inject.RepairBottomSheet_GeneratedInjector;
import me.valnerix.noteit.presentation.bottomsheet.RepairedBottomSheet;
import app.inject.RepairedBottomSheet_GeneratedInjector;
import me.valnerix.noteit.presentation.bottomsheet.GetAiGenerationsBottomSheet;
import app.inject.GetAiGenerationsBottomSheetEntryPoint;
import me.valnerix.noteit.presentation.bottomsheet.GiftPartnerBottomSheet;
import app.inject.GiftPartnerBottomSheetEntryPoint;
import me.valnerix.noteit.presentation.bottomsheet.GetRepairsBottomSheet;
import app.inject.GetRepairsBottomSheetEntryPoint;
import me.valnerix.noteit.presentation.bottomsheet.DiscountBottomSheet;
import app.inject.DiscountBottomSheetEntryPoint;
import me.valnerix.noteit.presentation.bottomsheet.DiamondRepairBottomSheet;
import app.inject.DiamondRepairBottomSheetEntryPoint;
import me.valnerix.noteit.presentation.fragment.SettingsFragment;
import me.valnerix.noteit.presentation.fragment.FaqFragment;
import me.valnerix.noteit.presentation.fragment.AddWidgetModalFragment;
import me.valnerix.noteit.presentation.bottomsheet.ThemeBottomSheet;
import me.valnerix.noteit.presentation.bottomsheet.ThemeBottomSheet_GeneratedInjector;
import me.valnerix.noteit.presentation.bottomsheet.DiamondThemeBottomSheet;
import app.inject.DiamondThemeBottomSheetEntryPoint;
import me.valnerix.noteit.presentation.bottomsheet.AddWidgetBottomSheet;
import app.inject.AddWidgetBottomSheetEntryPoint;
import me.valnerix.noteit.presentation.bottomsheet.ProfileBottomSheet;
import app.inject.ProfileBottomSheet_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.container.NameBannerFragment;
import me.valnerix.noteit.presentation.fragment.container.NameBannerFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.viewmodel.container.NameBannerViewModel;
import app.viewmodel.NameBannerViewModelFactory;
import me.valnerix.noteit.presentation.fragment.AddWidgetModalFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.FaqFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.SettingsFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.SettingsFragment_MembersInjector;

import me.valnerix.noteit.FirebaseMessageService;
import me.valnerix.noteit.MainApplication;
import me.valnerix.noteit.presentation.activity.MainActivity;
import me.valnerix.noteit.presentation.activity.SplashActivity;
import me.valnerix.noteit.presentation.base.BaseSupportFragment_MembersInjector;
import me.valnerix.noteit.presentation.bottomsheet.FriendOptionsBottomSheet;
import me.valnerix.noteit.presentation.bottomsheet.NameBottomSheet;
import me.valnerix.noteit.presentation.bottomsheet.RegistrationBottomSheet;
import me.valnerix.noteit.presentation.fragment.ForgotPasswordFragment;
import me.valnerix.noteit.presentation.fragment.LandingFragment;
import me.valnerix.noteit.presentation.fragment.NameFragment;
import me.valnerix.noteit.presentation.fragment.PermissionFragment;
import me.valnerix.noteit.presentation.fragment.PartnerOnboardingFragment;
import me.valnerix.noteit.presentation.fragment.PartnerOnboardingFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.PermissionFragment_GeneratedInjector;
import me.valnerix.noteit.presentation.fragment.PermissionFragment_MembersInjector;
import me.valnerix.noteit.presentation.viewmodel.PermissionViewModel;
import app.viewmodel.factories.PermissionViewModelFactory;
import app.viewmodel.factories.PermissionViewModelResolver;
import me.valnerix.noteit.presentation.fragment.PhoneFragment;
import me.valnerix.noteit.presentation.fragment.SignInFragment;
import me.valnerix.noteit.presentation.fragment.SignUpFragment;
import me.valnerix.noteit.presentation.fragment.VerificationFragment;
import app.notes.DralaViaProcessor;
import app.notes.NoteVideoUploader;
import app.notes.SketchCodeUpdater;
import app.mapper.DralaViaMapper;
import app.widget.PendingNotesRepository;
import app.ffmpeg.monitor.StuckStreamMonitor;
import app.dralavia.DralaViaDao;
import me.valnerix.noteit.data.room.database.PendingNotesDatabase;
import app.di.PendingNotesDatabaseProvider;
import app.di.DralaViaDaoProvider;
import me.valnerix.noteit.presentation.viewmodel.NotesViewModel;
import app.viewmodel.factories.NotesViewModelFactory;
import app.viewmodel.factories.NotesViewModelResolver;
import me.valnerix.noteit.presentation.viewmodel.NewNoteViewModel;
import me.valnerix.noteit.presentation.viewmodel.StickersViewModel;
import app.viewmodel.factories.StickersViewModelFactory;
import app.notes.BitmapLoader2;
import app.notes.StickerViewModel;
import me.valnerix.noteit.presentation.bottomsheet.StickerBottomSheet;
import me.valnerix.noteit.presentation.bottomsheet.StickerBottomSheet_GeneratedInjector;
import me.valnerix.noteit.presentation.bottomsheet.ColorSelectorBottomSheet;
import app.inject.ColorSelectorBottomSheetEntryPoint;
import me.valnerix.noteit.presentation.viewmodel.ColorSelectorViewModel;
import app.viewmodel.factories.ColorSelectorViewModelFactory;
import app.viewmodel.factories.ColorSelectorViewModelResolver;
import app.viewmodel.factories.NewNoteViewModelFactory;
import app.viewmodel.factories.NewNoteViewModelResolver;
import app.notes.BitmapLoader;

/**
 * The application's component tree, written by hand in the shape of Dagger's output for a
 * Hilt application (no annotation processing runs in this build).
 *
 * <p>SingletonCImpl holds every application-wide binding. Scoped bindings are
 * DoubleCheck-wrapped SwitchingProviders, so each is built once, on first use. Bindings the
 * original graph never scoped (mappers, ImageCompressor) are built anew by a private method on
 * each request. Each subcomponent (activity-retained, activity, fragment, view-model, view, view
 * with fragment, service) keeps a reference to its parents and is made through its builder.
 *
 * <p>To add an application-wide binding: a provider field, one line in initialize and one case in
 * SingletonCImpl.SwitchingProvider. To add a view model: a provider field, one line in
 * ViewModelCImpl.initialize, one case in its SwitchingProvider and its key in both key maps. To add
 * an injected screen: its injector interface on the matching *ComponentImpl and one inject method
 * here.
 *
 * <p>SharedPreferences come in three files (AppModule): "SESSION" for the session itself
 * (SessionManager.prefs, ProfileRepositoryImpl.sessionPrefs), "USER_PREFERENCES" for per-user
 * values (SessionPreferences, SessionManager.userPreferences) and "DEFAULT" for everything else,
 * UserPreferences included.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerHiltComponents_SingletonC {
  // Private and empty, so the graph can only be reached through builder().
  private DaggerHiltComponents_SingletonC() {
  }

  // Each call returns a new Builder, and each build() makes a new SingletonCImpl with its own
  // DoubleCheck caches. Two builds would therefore give two separate sets of singletons, for
  // example two SessionManager objects over the same preference files.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the three modules SingletonCImpl needs. Only the application context module has no
  // default. Each setter rejects null at once, so a bad argument fails at the call that passed it
  // rather than later in build().
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private AppModule appModule;

    private DatabaseModule databaseModule;

    private Builder() {
    }

    /**
     * Supplies the Context that ApplicationContextModule_ProvideContextFactory.provideContext
     * hands to bindings such as SessionManager, the four databases, the three preference files and
     * MixpanelAPI.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * An AppModule passed here replaces the default one made in build(). The preference files, the
     * coroutine dispatcher, MixpanelAPI, CrashLogger, ImageGenerator, the billing source, the
     * cache directory and the other provider methods called with appModule all read from it.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * A DatabaseModule passed here is used for the four Room databases (profiles, friend profiles,
     * drawings, pending notes) and for the DAOs made from them.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * The application context module is required; the app modules are created here when not
     * given.
     */
    public SingletonComponentImpl build() {
      // checkBuilderRequirement throws IllegalStateException naming ApplicationContextModule when
      // it was never set. For example builder().build() fails at this line, while
      // builder().applicationContextModule(m).build() continues and creates a new AppModule and a
      // new DatabaseModule, since neither was given.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      // Only the modules are handed over. No binding is built at this point:
      // SingletonCImpl.initialize only wraps SwitchingProviders, and each one runs its case on its
      // first get().
      return new SingletonCImpl(applicationContextModule, appModule, databaseModule);
    }
  }

  // Builds the activity-retained level for SingletonCImpl.retainedComponentBuilder. The singleton
  // parent is fixed when the builder is made; the caller supplies only the SavedStateHandleHolder.
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is refused here with checkNotNull instead of surfacing later inside build().
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponentImpl build() {
      // Calling build() before savedStateHandleHolder(...) throws IllegalStateException.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Made by ActivityRetainedCImpl.activityComponentBuilder with both parents already set; the
  // caller supplies only the Activity.
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentImpl build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // The new ActivityCImpl keeps the given singleton and retained parents, so activities built
      // from one retained component share that retained component's lifecycle object.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Made by ActivityCImpl.fragmentComponentBuilder. It carries three parents so that a
  // FragmentCImpl can read singletons and can itself make view-with-fragment builders.
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Without a fragment, build() throws IllegalStateException. The inject methods of
      // FragmentCImpl then receive each screen as their argument.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Made by FragmentCImpl.viewWithFragmentComponentBuilder for views that live inside a fragment;
  // all four parents are passed down.
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponentImpl build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // build() throws IllegalStateException when view(...) was never called.
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Made by ActivityCImpl.viewComponentBuilder for views that belong to an activity without a
  // fragment, so no fragment parent is passed.
  private static final class ViewCBuilder implements ViewComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponentImpl build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Made by ActivityCImpl for view-model creation. It keeps the singleton and retained parents
  // only, so a view model built through it can receive singletons but nothing tied to an activity
  // or a fragment.
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponentImpl build() {
      // Both the SavedStateHandle and the ViewModelLifecycle must be set; whichever is missing
      // throws IllegalStateException before any ViewModelCImpl is made.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Made by SingletonCImpl.serviceComponentBuilder. Services sit directly under the singleton
  // level, with no retained or activity parent.
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponentImpl build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // A missing service throws IllegalStateException; otherwise ServiceCImpl is made with the
      // singleton parent.
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Holds its four parents and adds no binding of its own.
  private static final class ViewWithFragmentCImpl extends ViewWithFragmentComponentImpl {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * A self reference, so code in this class can pass itself in the same way it passes its
     * parents.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  // One class stands for the fragment level of the screens listed here. Because it implements each
  // screen's injector and entry-point interface, Hilt's fragment code can cast this component to
  // whichever interface a screen asks for. Its methods set fields from singletonCImpl providers,
  // make small helpers on the spot, or leave the screen untouched when it declares nothing to
  // inject.
  private static final class FragmentCImpl implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, TenthFragmentInjector, SixteenthFragmentInjector, TwentiethFragmentInjector, ForgotPasswordFragment_GeneratedInjector, LandingFragment_GeneratedInjector, NameFragment_GeneratedInjector, PhoneFragment_GeneratedInjector, SignInFragment_GeneratedInjector, SignUpFragment_GeneratedInjector, VerificationFragment_GeneratedInjector
      , PermissionFragment_GeneratedInjector
      , AddFriendFragment_GeneratedInjector
      , PartnerOnboardingFragment_GeneratedInjector
      , NewNoteFragment_GeneratedInjector
      , BaseDrawingFragment_GeneratedInjector
      , NewNoteFragment.NoteSendingEntryPoint
      , app.inject.TwentyThirdFragmentInjector
      , app.ui.UserPreferencesEntryPoint
      , StickerBottomSheet_GeneratedInjector
      , ColorSelectorBottomSheetEntryPoint
      , InboxFragment_GeneratedInjector
      , TimelineFragment_GeneratedInjector
      , TimelineFragment.TimelineEntryPoint
      , LinkFragment_GeneratedInjector, MyPartnersFragment_GeneratedInjector, UnlinkBottomSheet_GeneratedInjector
      , SettingsFragment_GeneratedInjector
      , FaqFragment_GeneratedInjector
      , AddWidgetModalFragment_GeneratedInjector
      , FirstNoteBottomSheetEntryPoint
      , HomeFragment_GeneratedInjector
      , ThemeBottomSheet_GeneratedInjector
      , DiamondThemeBottomSheetEntryPoint
      , NameBannerFragment_GeneratedInjector
      , AddWidgetBottomSheetEntryPoint
      , ProfileBottomSheet_GeneratedInjector
      , DiamondGenericBottomSheetEntryPoint, DiamondFreeUnlockBottomSheetEntryPoint
      , RepairBottomSheet_GeneratedInjector, RepairedBottomSheet_GeneratedInjector
      , GetAiGenerationsBottomSheetEntryPoint
      , app.inject.NoteitAiBottomSheet_GeneratedInjector
      , GiftPartnerBottomSheetEntryPoint
      , me.valnerix.noteit.presentation.fragment.ShareFragment_GeneratedInjector
      , GetRepairsBottomSheetEntryPoint, DiscountBottomSheetEntryPoint
      , DiamondRepairBottomSheetEntryPoint
      , me.valnerix.noteit.presentation.bottomsheet.RoseBottomSheet_GeneratedInjector
      , me.valnerix.noteit.presentation.bottomsheet.RoseScreenStreakBottomSheet_GeneratedInjector
      , me.valnerix.noteit.presentation.bottomsheet.StreakVideoEditBottomSheet_GeneratedInjector
      , me.valnerix.noteit.presentation.fragment.ShareVideoFragmentComponent
      , di.HomeShareActionBottomSheetComponent
      , me.valnerix.noteit.presentation.fragment.EditVideoFragmentComponent
      , me.valnerix.noteit.presentation.bottomsheet.TopPickBottomSheet_GeneratedInjector
      , app.inject.TwentyFourthFragmentInjector
      , me.valnerix.noteit.presentation.fragment.DiamondFragment_GeneratedInjector
      , app.inject.FourteenthFragmentInjector
      , app.inject.ThirdFragmentInjector
      , me.valnerix.noteit.presentation.bottomsheet.DiamondNoteitAIBottomSheet_GeneratedInjector
      , me.valnerix.noteit.presentation.fragment.RoseFragment_GeneratedInjector
      , app.inject.NineteenthFragmentInjector
      , me.valnerix.noteit.presentation.fragment.LoginFragment_GeneratedInjector
      , me.valnerix.noteit.presentation.fragment.ProfilePhotoFragment_GeneratedInjector
      , me.valnerix.noteit.presentation.bottomsheet.HelpBottomSheet_GeneratedInjector
      , injectors.ThirtyFirstFragmentInjector
      , app.inject.TwentyFifthFragmentInjector
      // FragmentComponentImpl's names for the injectors of screens in the build (each extends that screen's own injector)
      , app.inject.FirstFragmentInjector
      , app.inject.FourthFragmentInjector
      , app.inject.FifthFragmentInjector
      , app.inject.SixthFragmentInjector
      , app.inject.SeventhFragmentInjector
      , app.inject.EighthFragmentInjector
      , app.inject.NinthFragmentInjector
      , app.inject.EleventhFragmentInjector
      , app.inject.TwelfthFragmentInjector
      , app.inject.ThirteenthFragmentInjector
      , app.inject.FifteenthFragmentInjector
      , app.inject.SeventeenthFragmentInjector
      , app.inject.EighteenthFragmentInjector
      , app.inject.TwentyFirstFragmentInjector
      , app.inject.TwentySecondFragmentInjector
      , app.inject.TwentySixthFragmentInjector
      , app.inject.InvitationAction
      , injectors.ThirtiethFragmentInjector
      , injectors.TwentyNinthFragmentInjector
      , app.inject.TwentySeventhFragmentInjector
      {
    // Parents kept so that inject methods can read singletons and new view-with-fragment builders
    // can be made; this class caches no object of its own.
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    // Fragments share the activity's path for view models: each call asks ActivityCImpl for a new
    // InternalFactoryFactory, which carries the same key set and a fresh ViewModelCBuilder.
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // A new builder on each call; each view under this fragment gets its own
      // ViewWithFragmentCImpl tied to this fragment component.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    // Bottom sheets: their base has no injected field, so only their own fields are set.

    @Override
    public void inject(FriendOptionsBottomSheet friendOptionsBottomSheet) {
    }

    // An empty body still fulfils the sheet's injector interface; the sheet receives nothing from
    // the graph.
    @Override
    public void inject(NameBottomSheet nameBottomSheet) {
    }

    @Override
    public void inject(RegistrationBottomSheet registrationBottomSheet) {
    }

    @Override
    public void inject(FirstNoteBottomSheet firstNoteBottomSheet) {
    }

    // The home screen: BaseSupportFragment's mixPanel, then its own fields.

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
      // mixpanelAPIProvider is DoubleCheck-wrapped, so this get() returns the one MixpanelAPI that
      // every other injected screen also receives.
      BaseSupportFragment_MembersInjector.injectMixPanel(homeFragment, singletonCImpl.mixpanelAPIProvider.get());
      homeFragment.featureFlags = singletonCImpl.featureFlagsProvider.get();
      homeFragment.networkUtils = singletonCImpl.networkUtilsProvider.get();
      // The pushHandler field takes the PartnerNoteWidgetUpdater singleton, the same object
      // MainApplication and FirebaseMessageService receive as their push handler.
      homeFragment.pushHandler = singletonCImpl.partnerNoteWidgetUpdaterProvider.get();
    }

    // Screens built on BaseSupportFragment: its mixPanel first, then their own fields.

    @Override
    public void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment) {
      // Only the inherited mixPanel is set here, as for the landing, partner onboarding, name,
      // phone, sign-in, sign-up, verification and login screens.
      BaseSupportFragment_MembersInjector.injectMixPanel(forgotPasswordFragment, singletonCImpl.mixpanelAPIProvider.get());
    }

    @Override
    public void injectLandingFragment(LandingFragment landingFragment) {
      BaseSupportFragment_MembersInjector.injectMixPanel(landingFragment, singletonCImpl.mixpanelAPIProvider.get());
    }

    @Override
    public void injectPartnerOnboardingFragment(PartnerOnboardingFragment partnerOnboardingFragment) {
      BaseSupportFragment_MembersInjector.injectMixPanel(partnerOnboardingFragment, singletonCImpl.mixpanelAPIProvider.get());
    }

    // The top-pick sheet: no injected field; its view model is the activity's HomeViewModel.
    @Override
    public void injectTopPickBottomSheet(me.valnerix.noteit.presentation.bottomsheet.TopPickBottomSheet topPickBottomSheet) {
    }

    @Override
    public void injectHomeShareActionBottomSheet(me.valnerix.noteit.presentation.bottomsheet.HomeShareActionBottomSheet homeShareActionBottomSheet) {
    }

    @Override
    public void injectVideoShareFragment(me.valnerix.noteit.presentation.fragment.VideoShareFragment videoShareFragment) {
      // Providers, not values, are handed to the members injector.
      // app.video.VideoSpeedManager::new acts as a provider that builds a new VideoSpeedManager
      // each time it is read, while the MixpanelAPI and FeatureFlags providers return their cached
      // instances.
      me.valnerix.noteit.presentation.fragment.VideoShareFragment_MembersInjector.create(singletonCImpl.mixpanelAPIProvider, app.video.VideoSpeedManager::new, singletonCImpl.featureFlagsProvider).injectMembers(videoShareFragment);
    }

    @Override
    public void injectVideoEditBottomSheet(me.valnerix.noteit.presentation.bottomsheet.VideoEditBottomSheet videoEditBottomSheet) {
      // A fresh VideoSpeedManager per injection, not shared with the screen that opened the sheet,
      // so speed changes made in one object stay in that object.
      videoEditBottomSheet.videoSpeedManager = new app.video.VideoSpeedManager();
    }

    @Override
    public void injectStreakVideoEditBottomSheet(me.valnerix.noteit.presentation.bottomsheet.StreakVideoEditBottomSheet streakVideoEditBottomSheet) {
      // Like the plain edit sheet, the streak edit sheet gets a VideoSpeedManager of its own.
      streakVideoEditBottomSheet.videoSpeedManager = new app.video.VideoSpeedManager();
    }

    @Override
    public void injectEditVideoFragment(me.valnerix.noteit.presentation.fragment.EditVideoFragment editVideoFragment) {
      BaseSupportFragment_MembersInjector.injectMixPanel(editVideoFragment, singletonCImpl.mixpanelAPIProvider.get());
      // The speed manager is set after mixPanel and is a new object for this fragment alone.
      editVideoFragment.videoSpeedManager = new app.video.VideoSpeedManager();
    }

    @Override
    public void injectShareVideoFragment(me.valnerix.noteit.presentation.fragment.ShareVideoFragment shareVideoFragment) {
      BaseSupportFragment_MembersInjector.injectMixPanel(shareVideoFragment, singletonCImpl.mixpanelAPIProvider.get());
      shareVideoFragment.videoSpeedManager = new app.video.VideoSpeedManager();
      // AppPreferences is a new wrapper on each injection, but the SharedPreferences inside it is
      // the cached DEFAULT file, so values written through it are in the same file FeatureFlags
      // and UserPreferences read.
      shareVideoFragment.appPreferences = new preferences.AppPreferences(singletonCImpl.defaultSharedPreferencesProvider.get());
    }

    @Override
    public void injectShareFragment(me.valnerix.noteit.presentation.fragment.ShareFragment shareFragment) {
      // Same three providers as VideoShareFragment: the cached MixpanelAPI and FeatureFlags and a
      // VideoSpeedManager built each time the provider is read.
      me.valnerix.noteit.presentation.fragment.ShareFragment_MembersInjector.create(singletonCImpl.mixpanelAPIProvider, app.video.VideoSpeedManager::new, singletonCImpl.featureFlagsProvider).injectMembers(shareFragment);
    }

    @Override
    public void injectPermissionFragment(PermissionFragment permissionFragment) {
      BaseSupportFragment_MembersInjector.injectMixPanel(permissionFragment, singletonCImpl.mixpanelAPIProvider.get());
      // FeatureFlags is the singleton built from the DEFAULT preferences file, RemoteConfigSource
      // and CrashLogger.
      PermissionFragment_MembersInjector.injectFeatureFlags(permissionFragment, singletonCImpl.featureFlagsProvider.get());
    }

    @Override
    public void injectNameFragment(NameFragment nameFragment) {
      BaseSupportFragment_MembersInjector.injectMixPanel(nameFragment, singletonCImpl.mixpanelAPIProvider.get());
    }

    @Override
    public void injectInboxFragment(InboxFragment inboxFragment) {
      BaseSupportFragment_MembersInjector.injectMixPanel(inboxFragment, singletonCImpl.mixpanelAPIProvider.get());
      // CacheManager is the one app-wide instance built from the application context.
      inboxFragment.cacheManager = singletonCImpl.cacheManagerProvider.get();
    }

    @Override
    public void injectTimelineFragment(TimelineFragment timelineFragment) {
      // The members injector gets providers for MixpanelAPI, CacheManager and FeatureFlags; each
      // is DoubleCheck-wrapped, so every read returns the same object.
      TimelineFragment_MembersInjector.create(singletonCImpl.mixpanelAPIProvider, singletonCImpl.cacheManagerProvider, singletonCImpl.featureFlagsProvider).injectMembers(timelineFragment);
    }

    @Override
    public void injectAddFriendFragment(AddFriendFragment addFriendFragment) {
      BaseSupportFragment_MembersInjector.injectMixPanel(addFriendFragment, singletonCImpl.mixpanelAPIProvider.get());
      // FeatureFlags is set straight into the field after the inherited mixPanel.
      addFriendFragment.featureFlags = singletonCImpl.featureFlagsProvider.get();
    }

    @Override
    public void injectPhoneFragment(PhoneFragment phoneFragment) {
      BaseSupportFragment_MembersInjector.injectMixPanel(phoneFragment, singletonCImpl.mixpanelAPIProvider.get());
    }

    @Override
    public void injectSignInFragment(SignInFragment signInFragment) {
      BaseSupportFragment_MembersInjector.injectMixPanel(signInFragment, singletonCImpl.mixpanelAPIProvider.get());
    }

    @Override
    public void injectSignUpFragment(SignUpFragment signUpFragment) {
      BaseSupportFragment_MembersInjector.injectMixPanel(signUpFragment, singletonCImpl.mixpanelAPIProvider.get());
    }

    @Override
    public void injectVerificationFragment(VerificationFragment verificationFragment) {
      BaseSupportFragment_MembersInjector.injectMixPanel(verificationFragment, singletonCImpl.mixpanelAPIProvider.get());
    }

    // The help menu has no injected fields.
    @Override
    public void injectHelpBottomSheet(me.valnerix.noteit.presentation.bottomsheet.HelpBottomSheet helpBottomSheet) {
    }

    @Override
    public void injectProfilePhotoFragment(me.valnerix.noteit.presentation.fragment.ProfilePhotoFragment profilePhotoFragment) {
      BaseSupportFragment_MembersInjector.injectMixPanel(profilePhotoFragment, singletonCImpl.mixpanelAPIProvider.get());
    }

    @Override
    public void injectLoginFragment(me.valnerix.noteit.presentation.fragment.LoginFragment loginFragment) {
      BaseSupportFragment_MembersInjector.injectMixPanel(loginFragment, singletonCImpl.mixpanelAPIProvider.get());
    }

    // The draw-and-send screen: BaseSupportFragment's mixPanel, BaseDrawingFragment's two fields,
    // then NewNoteFragment's own.

    @Override
    public void injectBaseDrawingFragment(BaseDrawingFragment baseDrawingFragment) {
      // Used when a screen is injected as a BaseDrawingFragment itself; it fills mixPanel together
      // with FeatureFlags and SessionPreferences.
      BaseDrawingFragment_MembersInjector.create(singletonCImpl.mixpanelAPIProvider, singletonCImpl.featureFlagsProvider, singletonCImpl.sessionPreferencesProvider).injectMembers(baseDrawingFragment);
    }

    @Override
    public void injectNewNoteFragment(NewNoteFragment newNoteFragment) {
      // The first three providers are the ones injectBaseDrawingFragment passes, so the base
      // fields of this screen get the same MixpanelAPI, FeatureFlags and SessionPreferences
      // objects; CacheManager and VideoCriteriaVerifier follow for the screen's own fields.
      NewNoteFragment_MembersInjector.create(singletonCImpl.mixpanelAPIProvider, singletonCImpl.featureFlagsProvider, singletonCImpl.sessionPreferencesProvider, singletonCImpl.cacheManagerProvider, singletonCImpl.videoCriteriaVerifierProvider).injectMembers(newNoteFragment);
    }

    // The sticker sheet has no injected fields.
    @Override
    public void injectStickerBottomSheet(StickerBottomSheet stickerBottomSheet) {
    }

    // The colour selector sheet has no injected fields.
    @Override
    public void inject(ColorSelectorBottomSheet colorSelectorBottomSheet) {
    }

    // Entry-point getters for code that is not injected. Each returns the cached singleton, so the
    // UserPreferences read here is the same object the view models are built with.
    @Override
    public UserPreferences userPreferences() {
      return singletonCImpl.userPreferencesProvider.get();
    }

    @Override
    public TimelineViewModel2 timelineUseCases() {
      // The same TimelineViewModel2 object that TimelineViewModel and CommentSender are built
      // with.
      return singletonCImpl.timelineViewModel2Provider.get();
    }

    @Override
    public StreakCountdownController streakCountdown() {
      // The same StreakCountdownController object TimelineViewModel receives.
      return singletonCImpl.streakCountdownControllerProvider.get();
    }

    @Override
    public app.prefs.FeatureFlags featureFlags() {
      // The FeatureFlags singleton, the same one set into fragment fields above.
      return singletonCImpl.featureFlagsProvider.get();
    }

    // The send-to sheet (recipient picker of the drawing screen's send).
    @Override
    public void inject(me.valnerix.noteit.presentation.bottomsheet.SendToBottomSheet sendToBottomSheet) {
      // The field named userPreferences receives SessionPreferences, which is backed by the
      // USER_PREFERENCES file; appSettings receives FeatureFlags.
      sendToBottomSheet.userPreferences = singletonCImpl.sessionPreferencesProvider.get();
      sendToBottomSheet.appSettings = singletonCImpl.featureFlagsProvider.get();
    }

    // Linking with partners and friends.

    @Override
    public void injectLinkFragment(LinkFragment linkFragment) {
      // Only the inherited mixPanel is set for the link screen.
      BaseSupportFragment_MembersInjector.injectMixPanel(linkFragment, singletonCImpl.mixpanelAPIProvider.get());
    }

    @Override
    public void injectMyPartnersFragment(MyPartnersFragment myPartnersFragment) {
      BaseSupportFragment_MembersInjector.injectMixPanel(myPartnersFragment, singletonCImpl.mixpanelAPIProvider.get());
      // avatarMapper() is not cached, so each injection builds a new AvatarMapper over the shared
      // ImageGenerator.
      MyPartnersFragment_MembersInjector.injectProfileDataMapper(myPartnersFragment, singletonCImpl.avatarMapper());
    }

    @Override
    public void injectUnlinkBottomSheet(UnlinkBottomSheet unlinkBottomSheet) {
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
      BaseSupportFragment_MembersInjector.injectMixPanel(settingsFragment, singletonCImpl.mixpanelAPIProvider.get());
      // After mixPanel, FeatureFlags is set through the settings screen's members-injector helper.
      SettingsFragment_MembersInjector.injectFeatureFlags(settingsFragment, singletonCImpl.featureFlagsProvider.get());
    }

    @Override
    public void injectFaqFragment(FaqFragment faqFragment) {
      BaseSupportFragment_MembersInjector.injectMixPanel(faqFragment, singletonCImpl.mixpanelAPIProvider.get());
    }

    @Override
    public void injectAddWidgetModalFragment(AddWidgetModalFragment addWidgetModalFragment) {
      BaseSupportFragment_MembersInjector.injectMixPanel(addWidgetModalFragment, singletonCImpl.mixpanelAPIProvider.get());
    }

    @Override
    public void injectThemeBottomSheet(ThemeBottomSheet themeBottomSheet) {
    }

    @Override
    public void inject(DiamondThemeBottomSheet diamondThemeBottomSheet) {
      // Fields are set directly: FeatureFlags first, then the BillingDataSource singleton.
      diamondThemeBottomSheet.featureFlags = singletonCImpl.featureFlagsProvider.get();
      diamondThemeBottomSheet.billingDataSource = singletonCImpl.billingDataSourceProvider.get();
    }

    @Override
    public void injectNameBannerFragment(NameBannerFragment nameBannerFragment) {
    }

    @Override
    public void inject(AddWidgetBottomSheet addWidgetBottomSheet) {
    }

    @Override
    public void inject(ProfileBottomSheet profileBottomSheet) {
    }

    // The Diamond screen (Home's diamond button).
    @Override
    public void injectDiamondFragment(
        me.valnerix.noteit.presentation.fragment.DiamondFragment diamondFragment) {
      // Setters, not fields, take the billing source and the flags here; both objects are the
      // shared singletons.
      diamondFragment.setBillingDataSource(singletonCImpl.billingDataSourceProvider.get());
      diamondFragment.setFeatureFlags(singletonCImpl.featureFlagsProvider.get());
    }

    // The received-gift sheet (a Diamond gift push, shown over Home).
    @Override
    public void inject(
        me.valnerix.noteit.presentation.bottomsheet.GiftReceivedBottomSheet giftReceivedBottomSheet) {
      // setTracker is handed the FeatureFlags singleton; the billing source is set after it.
      giftReceivedBottomSheet.setTracker(singletonCImpl.featureFlagsProvider.get());
      giftReceivedBottomSheet.setBillingDataSource(singletonCImpl.billingDataSourceProvider.get());
    }

    // The Diamond sheet over the theme picker.
    @Override
    public void injectDiamondBottomSheet(
        me.valnerix.noteit.presentation.bottomsheet.DiamondBottomSheet diamondBottomSheet) {
      // Only the billing source is set; this sheet receives no FeatureFlags.
      diamondBottomSheet.setBillingDataSource(singletonCImpl.billingDataSourceProvider.get());
    }

    // The Diamond offer over the AI drawing sheet.
    @Override
    public void injectDiamondNoteitAIBottomSheet(
        me.valnerix.noteit.presentation.bottomsheet.DiamondNoteitAIBottomSheet diamondNoteitAIBottomSheet) {
      // Flags first, then billing, both shared singletons.
      diamondNoteitAIBottomSheet.setFeatureFlags(singletonCImpl.featureFlagsProvider.get());
      diamondNoteitAIBottomSheet.setBillingDataSource(singletonCImpl.billingDataSourceProvider.get());
    }

    // Streaks and monetisation: the Diamond sheets DiamondModalManager opens.

    @Override
    public void inject(DiamondGenericBottomSheet diamondGenericBottomSheet) {
      // Both Diamond sheets that DiamondModalManager opens receive the same BillingDataSource and
      // FeatureFlags objects.
      diamondGenericBottomSheet.setBillingDataSource(singletonCImpl.billingDataSourceProvider.get());
      diamondGenericBottomSheet.setFeatureFlags(singletonCImpl.featureFlagsProvider.get());
    }

    @Override
    public void inject(DiamondFreeUnlockBottomSheet diamondFreeUnlockBottomSheet) {
      diamondFreeUnlockBottomSheet.setBillingDataSource(singletonCImpl.billingDataSourceProvider.get());
      diamondFreeUnlockBottomSheet.setFeatureFlags(singletonCImpl.featureFlagsProvider.get());
    }

    // The repair sheets: no injected field.

    @Override
    public void inject(RepairBottomSheet repairBottomSheet) {
    }

    @Override
    public void inject(RepairedBottomSheet repairedBottomSheet) {
    }

    // The rose screen: BaseSupportFragment's mixPanel and BaseFragment's preferences (it reads the
    // signed-in user's id from them); its view models are the activity's.
    @Override
    public void injectRoseFragment(
        me.valnerix.noteit.presentation.fragment.RoseFragment roseFragment) {
      BaseSupportFragment_MembersInjector.injectMixPanel(roseFragment, singletonCImpl.mixpanelAPIProvider.get());
      // preferences is the UserPreferences singleton, which is stored in the DEFAULT file.
      roseFragment.preferences = singletonCImpl.userPreferencesProvider.get();
    }

    // The received-note screen: BaseSupportFragment's mixPanel, BaseFragment's preferences, the date
    // formatter and the widget controller (what the widget shows).
    @Override
    public void injectReplyFragment(
        me.valnerix.noteit.presentation.fragment.ReplyFragment replyFragment) {
      BaseSupportFragment_MembersInjector.injectMixPanel(replyFragment, singletonCImpl.mixpanelAPIProvider.get());
      replyFragment.preferences = singletonCImpl.userPreferencesProvider.get();
      // DateFormats is made new for each injection; widgetDataProvider is the shared
      // WidgetUpdateController, the same one the messaging service and the widget entry points
      // receive.
      replyFragment.timestampFormatter = new app.ffmpeg.monitor.DateFormats();
      replyFragment.widgetDataProvider = singletonCImpl.widgetUpdateControllerProvider.get();
    }

    @Override
    public void injectPlaybackFragment(
        me.valnerix.noteit.presentation.fragment.PlaybackFragment playbackFragment) {
      BaseSupportFragment_MembersInjector.injectMixPanel(playbackFragment, singletonCImpl.mixpanelAPIProvider.get());
      // The playback screen takes the same fields as the reply screen except the widget
      // controller.
      playbackFragment.preferences = singletonCImpl.userPreferencesProvider.get();
      playbackFragment.timestampFormatter = new app.ffmpeg.monitor.DateFormats();
    }

    // The recover-streak confirmation sheet: no injected field.
    @Override
    public void injectRecoverStreakConfirmationBottomSheet(
        me.valnerix.noteit.presentation.bottomsheet.RecoverStreakConfirmationBottomSheet recoverStreakConfirmationBottomSheet) {
    }

    // The rose sheet: no injected field; its view models are the activity's.
    @Override
    public void injectRoseBottomSheet(
        me.valnerix.noteit.presentation.bottomsheet.RoseBottomSheet roseBottomSheet) {
    }

    // The rose-streak sheet: no injected field; its view models are its own and the activity's.
    @Override
    public void injectRoseScreenStreakBottomSheet(
        me.valnerix.noteit.presentation.bottomsheet.RoseScreenStreakBottomSheet roseScreenStreakBottomSheet) {
    }

    // The share-options sheet: no injected field; its view model is the activity's.
    @Override
    public void inject(me.valnerix.noteit.presentation.bottomsheet.ShareOptionsBottomSheet shareOptionsBottomSheet) {
    }

    @Override
    public void inject(me.valnerix.noteit.presentation.bottomsheet.NoteitAiBottomSheet noteitAiBottomSheet) {
    }

    @Override
    public void inject(GetAiGenerationsBottomSheet getAiGenerationsBottomSheet) {
      // setFactory is handed the FeatureFlags singleton, after the billing source.
      getAiGenerationsBottomSheet.setBillingDataSource(singletonCImpl.billingDataSourceProvider.get());
      getAiGenerationsBottomSheet.setFactory(singletonCImpl.featureFlagsProvider.get());
    }

    @Override
    public void inject(GiftPartnerBottomSheet giftPartnerBottomSheet) {
      giftPartnerBottomSheet.setBillingDataSource(singletonCImpl.billingDataSourceProvider.get());
      giftPartnerBottomSheet.setFeatureFlags(singletonCImpl.featureFlagsProvider.get());
    }

    @Override
    public void inject(GetRepairsBottomSheet getRepairsBottomSheet) {
      // The repairs, discount and gift sheets take the same two singletons, billing source first.
      getRepairsBottomSheet.setBillingDataSource(singletonCImpl.billingDataSourceProvider.get());
      getRepairsBottomSheet.setFeatureFlags(singletonCImpl.featureFlagsProvider.get());
    }

    @Override
    public void inject(DiscountBottomSheet discountBottomSheet) {
      discountBottomSheet.setBillingDataSource(singletonCImpl.billingDataSourceProvider.get());
      discountBottomSheet.setFeatureFlags(singletonCImpl.featureFlagsProvider.get());
    }

    @Override
    public void inject(DiamondRepairBottomSheet diamondRepairBottomSheet) {
      // Here the flags are set before the billing source; both are the shared singletons.
      diamondRepairBottomSheet.setFeatureFlags(singletonCImpl.featureFlagsProvider.get());
      diamondRepairBottomSheet.setBillingDataSource(singletonCImpl.billingDataSourceProvider.get());
    }
  }

  // View level for views outside fragments; holds three parents and no bindings.
  private static final class ViewCImpl extends ViewComponentImpl {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  // Activity level: makes view-model, fragment and view builders and injects the two activities.
  private static final class ActivityCImpl extends ActivityComponentImpl {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A new factory on each call. It combines the key set below with a ViewModelCBuilder, so
      // each view model created through it gets its own ViewModelCImpl.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * The names of every view model the view-model component can build; HiltViewModelFactory
     * hands any other class to the default factory.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Keys are fully qualified class-name strings, some returned by resolver methods and some
      // written out; LazyClassKeyMap matches a requested Class by its name. This set and
      // getHiltViewModelMap hold the same 38 names in the same order, so adding a view model means
      // adding its name in both places.
      return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(21)
          .put(BillingViewModelResolver.resolveBillingViewModelName(), Boolean.TRUE)
          .put(ContactsViewModelResolver.resolveContactsViewModelName(), Boolean.TRUE)
          .put("me.valnerix.noteit.presentation.viewmodel.DiscountViewModel", Boolean.TRUE)
          .put(ForgotPasswordViewModelResolver.resolveForgotPasswordViewModelName(), Boolean.TRUE)
          .put(LandingViewModelResolver.resolveLandingViewModelName(), Boolean.TRUE)
          .put(LinkViewModelResolver.resolveLinkViewModelName(), Boolean.TRUE)
          .put(LoginViewModelResolver.resolveLoginViewModelName(), Boolean.TRUE)
          .put(MainActivityViewModelResolver.resolveMainActivityViewModelName(), Boolean.TRUE)
          .put(MyPartnersViewModelResolver.resolveMyPartnersViewModelName(), Boolean.TRUE)
          .put(NameViewModelResolver.resolveNameViewModelName(), Boolean.TRUE)
          .put(PermissionViewModelResolver.resolvePermissionViewModelName(), Boolean.TRUE)
          .put(PhoneViewModelResolver.resolvePhoneViewModelName(), Boolean.TRUE)
          .put(ProcessVideoViewModelResolver.resolveProcessVideoViewModelName(), Boolean.TRUE)
          .put("me.valnerix.noteit.presentation.viewmodel.ProfileViewModel", Boolean.TRUE)
          .put(RoseSharedViewModelResolver.resolveRoseSharedViewModelName(), Boolean.TRUE)
          .put(SettingsViewModelResolver.resolveSettingsViewModelName(), Boolean.TRUE)
          .put(ShareVideoViewModelResolver.resolveShareVideoViewModelName(), Boolean.TRUE)
          .put(ShareViewModelResolver.resolveShareViewModelName(), Boolean.TRUE)
          .put(SmsTimerViewModelResolver.resolveSmsTimerViewModelName(), Boolean.TRUE)
          .put(ThemeViewModelResolver.resolveThemeViewModelName(), Boolean.TRUE)
          .put(UnlinkSheetViewModelResolver.resolveUnlinkSheetViewModelName(), Boolean.TRUE)
          .put(HomeViewModelResolver.resolveHomeViewModelName(), Boolean.TRUE)
          .put(InboxViewModelResolver.resolveInboxViewModelName(), Boolean.TRUE)
          .put(TimelineViewModelResolver.resolveTimelineViewModelName(), Boolean.TRUE)
          .put("me.valnerix.noteit.presentation.viewmodel.AddFriendsViewModel", Boolean.TRUE)
          .put(NotesViewModelResolver.resolveNotesViewModelName(), Boolean.TRUE)
          .put(NewNoteViewModelResolver.resolveNewNoteViewModelName(), Boolean.TRUE)
          .put("me.valnerix.noteit.presentation.viewmodel.StickersViewModel", Boolean.TRUE)
          .put(ColorSelectorViewModelResolver.resolveColorSelectorViewModelName(), Boolean.TRUE)
          .put("me.valnerix.noteit.presentation.viewmodel.RepairViewModel", Boolean.TRUE)
          .put("me.valnerix.noteit.presentation.viewmodel.RepairedBottomSheetViewModel", Boolean.TRUE)
          .put("me.valnerix.noteit.presentation.viewmodel.AiGenerationViewModel", Boolean.TRUE)
          .put("me.valnerix.noteit.presentation.viewmodel.DiamondViewModel", Boolean.TRUE)
          .put("me.valnerix.noteit.presentation.viewmodel.container.NameBannerViewModel", Boolean.TRUE)
          .put("me.valnerix.noteit.presentation.viewmodel.HomeShareSheetViewModel", Boolean.TRUE)
          .put("me.valnerix.noteit.presentation.viewmodel.ReplyViewModel", Boolean.TRUE)
          .put("me.valnerix.noteit.presentation.viewmodel.PlaybackViewModel", Boolean.TRUE)
          .put("me.valnerix.noteit.presentation.viewmodel.ProfilePhotoViewModel", Boolean.TRUE)
          .build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new ViewModelCBuilder with this activity's two parents on each call.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // A new fragment builder on each call, carrying this ActivityCImpl as the activity parent.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // A new view builder on each call for views directly under this activity.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // MainActivity's userPreferences field takes SessionPreferences (the USER_PREFERENCES file),
      // not UserPreferences; mixPanel is the shared instance.
      mainActivity.userPreferences = singletonCImpl.sessionPreferencesProvider.get();
      mainActivity.mixPanel = singletonCImpl.mixpanelAPIProvider.get();
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      // The splash screen receives only MixpanelAPI.
      splashActivity.mixPanel = singletonCImpl.mixpanelAPIProvider.get();
    }
  }

  // Made once for each view model Hilt creates, with that view model's SavedStateHandle and
  // lifecycle. Its providers draw only on singletons.
  private static final class ViewModelCImpl extends ViewModelComponentImpl {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * One provider per view model. None is DoubleCheck-wrapped, and all are assigned in initialize
     * before getHiltViewModelMap can hand them out.
     */
    private Provider<BillingViewModel> billingViewModelProvider;
    private Provider<ContactsViewModel> contactsViewModelProvider;
    private Provider<DiscountViewModel> discountViewModelProvider;
    private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;
    private Provider<LandingViewModel> landingViewModelProvider;
    private Provider<LinkViewModel> linkViewModelProvider;
    private Provider<LoginViewModel> loginViewModelProvider;
    private Provider<MainActivityViewModel> mainActivityViewModelProvider;
    private Provider<MyPartnersViewModel> myPartnersViewModelProvider;
    private Provider<NameViewModel> nameViewModelProvider;
    private Provider<PermissionViewModel> permissionViewModelProvider;
    private Provider<PhoneViewModel> phoneViewModelProvider;
    private Provider<ProcessVideoViewModel> processVideoViewModelProvider;
    private Provider<ProfileViewModel> profileViewModelProvider;
    private Provider<RoseSharedViewModel> roseSharedViewModelProvider;
    private Provider<SettingsViewModel> settingsViewModelProvider;
    private Provider<ShareVideoViewModel> shareVideoViewModelProvider;
    private Provider<ShareViewModel> shareViewModelProvider;
    private Provider<SmsTimerViewModel> smsTimerViewModelProvider;
    private Provider<ThemeViewModel> themeViewModelProvider;
    private Provider<UnlinkSheetViewModel> unlinkSheetViewModelProvider;
    private Provider<HomeViewModel> homeViewModelProvider;
    private Provider<InboxViewModel> inboxViewModelProvider;
    private Provider<TimelineViewModel> timelineViewModelProvider;
    private Provider<AddFriendsViewModel> addFriendsViewModelProvider;
    private Provider<NotesViewModel> notesViewModelProvider;
    private Provider<NewNoteViewModel> newNoteViewModelProvider;
    private Provider<StickersViewModel> stickersViewModelProvider;
    private Provider<ColorSelectorViewModel> colorSelectorViewModelProvider;
    private Provider<RepairViewModel> repairViewModelProvider;
    private Provider<RepairedBottomSheetViewModel> repairedBottomSheetViewModelProvider;
    private Provider<AiGenerationViewModel> aiGenerationViewModelProvider;
    private Provider<DiamondViewModel> diamondViewModelProvider;

    private Provider<NameBannerViewModel> nameBannerViewModelProvider;

    private Provider<me.valnerix.noteit.presentation.viewmodel.HomeShareSheetViewModel> homeShareSheetViewModelProvider;

    private Provider<me.valnerix.noteit.presentation.viewmodel.ReplyViewModel> replyViewModelProvider;

    private Provider<me.valnerix.noteit.presentation.viewmodel.PlaybackViewModel> playbackViewModelProvider;

    private Provider<me.valnerix.noteit.presentation.viewmodel.ProfilePhotoViewModel> profilePhotoViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // initialize runs inside the constructor, so the provider fields are set before
      // getHiltViewModelMap reads them.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * View models are not scoped: each request builds a new one, which the ViewModelStore then
     * keeps.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids need only be unique inside this SwitchingProvider and match a case in get(). They are
      // not contiguous (100 for permissions, 200 to 1100 for later screens), and they overlap
      // freely with SingletonCImpl's ids: 400 is NotesViewModel here and PendingNotesDatabase
      // there, since the two switches are separate.
      this.billingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.contactsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.discountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.forgotPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.landingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.linkViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.mainActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.myPartnersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.nameViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      // Id 100 out of numeric order still works: the switch picks PermissionViewModel by value, so
      // the order of these lines does not matter.
      this.permissionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 100);
      this.phoneViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.processVideoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.roseSharedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.shareVideoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.shareViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.smsTimerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.themeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.unlinkSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      // Example: a request for InboxViewModel reaches inboxViewModelProvider, whose id 300 selects
      // the InboxViewModelFactory case with eight singleton arguments.
      this.inboxViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 300);
      this.timelineViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 200);
      this.addFriendsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 450);
      this.notesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 400);
      this.newNoteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 401);
      this.stickersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 500);
      this.colorSelectorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 501);
      this.repairViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 700);
      this.repairedBottomSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 701);
      this.aiGenerationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 702);
      this.diamondViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 703);
      this.nameBannerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 600);
      this.homeShareSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 710);
      this.replyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 711);
      this.playbackViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 712);
      // A new id needs a case with the same number in get(); otherwise the default branch throws
      // AssertionError carrying the id on first use, not here.
      this.profilePhotoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1100);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Keyed like getViewModelKeys, each name pointing at the provider field set in initialize.
      // The raw javax.inject.Provider casts let the typed providers sit in a Provider<ViewModel>
      // map.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(21)
          .put(BillingViewModelResolver.resolveBillingViewModelName(), (javax.inject.Provider) billingViewModelProvider)
          .put(ContactsViewModelResolver.resolveContactsViewModelName(), (javax.inject.Provider) contactsViewModelProvider)
          .put("me.valnerix.noteit.presentation.viewmodel.DiscountViewModel", (javax.inject.Provider) discountViewModelProvider)
          .put(ForgotPasswordViewModelResolver.resolveForgotPasswordViewModelName(), (javax.inject.Provider) forgotPasswordViewModelProvider)
          .put(LandingViewModelResolver.resolveLandingViewModelName(), (javax.inject.Provider) landingViewModelProvider)
          .put(LinkViewModelResolver.resolveLinkViewModelName(), (javax.inject.Provider) linkViewModelProvider)
          .put(LoginViewModelResolver.resolveLoginViewModelName(), (javax.inject.Provider) loginViewModelProvider)
          .put(MainActivityViewModelResolver.resolveMainActivityViewModelName(), (javax.inject.Provider) mainActivityViewModelProvider)
          .put(MyPartnersViewModelResolver.resolveMyPartnersViewModelName(), (javax.inject.Provider) myPartnersViewModelProvider)
          .put(NameViewModelResolver.resolveNameViewModelName(), (javax.inject.Provider) nameViewModelProvider)
          .put(PermissionViewModelResolver.resolvePermissionViewModelName(), (javax.inject.Provider) permissionViewModelProvider)
          .put(PhoneViewModelResolver.resolvePhoneViewModelName(), (javax.inject.Provider) phoneViewModelProvider)
          .put(ProcessVideoViewModelResolver.resolveProcessVideoViewModelName(), (javax.inject.Provider) processVideoViewModelProvider)
          .put("me.valnerix.noteit.presentation.viewmodel.ProfileViewModel", (javax.inject.Provider) profileViewModelProvider)
          .put(RoseSharedViewModelResolver.resolveRoseSharedViewModelName(), (javax.inject.Provider) roseSharedViewModelProvider)
          .put(SettingsViewModelResolver.resolveSettingsViewModelName(), (javax.inject.Provider) settingsViewModelProvider)
          .put(ShareVideoViewModelResolver.resolveShareVideoViewModelName(), (javax.inject.Provider) shareVideoViewModelProvider)
          .put(ShareViewModelResolver.resolveShareViewModelName(), (javax.inject.Provider) shareViewModelProvider)
          .put(SmsTimerViewModelResolver.resolveSmsTimerViewModelName(), (javax.inject.Provider) smsTimerViewModelProvider)
          .put(ThemeViewModelResolver.resolveThemeViewModelName(), (javax.inject.Provider) themeViewModelProvider)
          .put(UnlinkSheetViewModelResolver.resolveUnlinkSheetViewModelName(), (javax.inject.Provider) unlinkSheetViewModelProvider)
          .put(HomeViewModelResolver.resolveHomeViewModelName(), (javax.inject.Provider) homeViewModelProvider)
          .put(InboxViewModelResolver.resolveInboxViewModelName(), (javax.inject.Provider) inboxViewModelProvider)
          .put(TimelineViewModelResolver.resolveTimelineViewModelName(), (javax.inject.Provider) timelineViewModelProvider)
          .put("me.valnerix.noteit.presentation.viewmodel.AddFriendsViewModel", (javax.inject.Provider) addFriendsViewModelProvider)
          .put(NotesViewModelResolver.resolveNotesViewModelName(), (javax.inject.Provider) notesViewModelProvider)
          .put(NewNoteViewModelResolver.resolveNewNoteViewModelName(), (javax.inject.Provider) newNoteViewModelProvider)
          .put("me.valnerix.noteit.presentation.viewmodel.StickersViewModel", (javax.inject.Provider) stickersViewModelProvider)
          .put(ColorSelectorViewModelResolver.resolveColorSelectorViewModelName(), (javax.inject.Provider) colorSelectorViewModelProvider)
          .put("me.valnerix.noteit.presentation.viewmodel.RepairViewModel", (javax.inject.Provider) repairViewModelProvider)
          .put("me.valnerix.noteit.presentation.viewmodel.RepairedBottomSheetViewModel", (javax.inject.Provider) repairedBottomSheetViewModelProvider)
          .put("me.valnerix.noteit.presentation.viewmodel.AiGenerationViewModel", (javax.inject.Provider) aiGenerationViewModelProvider)
          .put("me.valnerix.noteit.presentation.viewmodel.DiamondViewModel", (javax.inject.Provider) diamondViewModelProvider)
          .put("me.valnerix.noteit.presentation.viewmodel.container.NameBannerViewModel", (javax.inject.Provider) nameBannerViewModelProvider)
          .put("me.valnerix.noteit.presentation.viewmodel.HomeShareSheetViewModel", (javax.inject.Provider) homeShareSheetViewModelProvider)
          .put("me.valnerix.noteit.presentation.viewmodel.ReplyViewModel", (javax.inject.Provider) replyViewModelProvider)
          .put("me.valnerix.noteit.presentation.viewmodel.PlaybackViewModel", (javax.inject.Provider) playbackViewModelProvider)
          .put("me.valnerix.noteit.presentation.viewmodel.ProfilePhotoViewModel", (javax.inject.Provider) profilePhotoViewModelProvider)
          .build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty: no view model here takes assisted arguments, so all of them come from the map
      // above.
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * Turns an id into a view model on each get(), reading its dependencies from singletonCImpl.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // No caching at this level: each get() runs its case again and builds a new view model,
        // together with any DrawingUseCases or TiktokShareUseCases the case makes.
        switch (id) {
          case 0: // me.valnerix.noteit.presentation.viewmodel.BillingViewModel
            // Six singletons go to the factory: purchases, profile repository, UserPreferences,
            // ErrorEvents, FeatureFlags and the billing source.
            return (T) BillingViewModelFactory.createBillingViewModel(singletonCImpl.storePurchaseRepositoryProvider.get(), singletonCImpl.profileRepositoryImplProvider.get(), singletonCImpl.userPreferencesProvider.get(), singletonCImpl.errorEventsProvider.get(), singletonCImpl.featureFlagsProvider.get(), singletonCImpl.billingDataSourceProvider.get());

          case 1: // me.valnerix.noteit.presentation.viewmodel.ContactsViewModel
            return (T) ContactsViewModelFactory.createContactsViewModel(singletonCImpl.contactSuggestionsRepositoryProvider.get());

          case 2: // me.valnerix.noteit.presentation.viewmodel.DiscountViewModel
            // DiscountViewModel is built by its constructor directly, like ProfileViewModel,
            // RepairViewModel and DiamondViewModel below.
            return (T) new DiscountViewModel(singletonCImpl.featureFlagsProvider.get(), singletonCImpl.weeklyReminderProvider.get());

          case 3: // me.valnerix.noteit.presentation.viewmodel.ForgotPasswordViewModel
            // ForgotPasswordViewModel shares the SignInViewModel singleton with the phone, link,
            // login and settings view models.
            return (T) new ForgotPasswordViewModel(singletonCImpl.signInViewModelProvider.get());

          case 4: // me.valnerix.noteit.presentation.viewmodel.LandingViewModel
            // The landing screen's view model needs only LocaleFeatureChecker, the singleton that
            // decides where landing goes next.
            return (T) LandingViewModelFactory.createLandingViewModel(singletonCImpl.localeFeatureCheckerProvider.get());

          case 5: // me.valnerix.noteit.presentation.viewmodel.LinkViewModel
            return (T) LinkViewModelFactory.createLinkViewModel(singletonCImpl.signInViewModelProvider.get(), singletonCImpl.partnerLinkRepositoryProvider.get(), singletonCImpl.userSyncViewModelProvider.get());

          case 6: // me.valnerix.noteit.presentation.viewmodel.LoginViewModel
            return (T) LoginViewModelFactory.createLoginViewModel(singletonCImpl.signInViewModelProvider.get(), singletonCImpl.localeFeatureCheckerProvider.get());

          case 7: // me.valnerix.noteit.presentation.viewmodel.MainActivityViewModel
            // Ten arguments, the first being the application context itself rather than an
            // activity.
            return (T) MainActivityViewModelFactory.createMainActivityViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.startupViewModelProvider.get(), singletonCImpl.crashLoggerProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.streakRepositoryProvider.get(), singletonCImpl.contactSuggestionsRepositoryProvider.get(), singletonCImpl.userSyncViewModelProvider.get(), singletonCImpl.broadcastSenderProvider.get(), singletonCImpl.widgetDataRepositoryProvider.get(), singletonCImpl.userPreferencesProvider.get());

          case 8: // me.valnerix.noteit.presentation.viewmodel.MyPartnersViewModel
            return (T) MyPartnersViewModelFactory.createMyPartnersViewModel(singletonCImpl.partnerLinkRepositoryProvider.get(), singletonCImpl.sessionManagerProvider.get());

          case 100: // me.valnerix.noteit.presentation.viewmodel.PermissionViewModel
            // Settings, contact suggestions and SessionManager, all cached singletons.
            return (T) PermissionViewModelFactory.createPermissionViewModel(singletonCImpl.settingsRepositoryProvider.get(), singletonCImpl.contactSuggestionsRepositoryProvider.get(), singletonCImpl.sessionManagerProvider.get());

          case 9: // me.valnerix.noteit.presentation.viewmodel.NameViewModel
            return (T) NameViewModelFactory.createNameViewModel(singletonCImpl.profileRepositoryImplProvider.get(), singletonCImpl.sessionPreferencesProvider.get());

          case 10: // me.valnerix.noteit.presentation.viewmodel.PhoneViewModel
            return (T) PhoneViewModelFactory.createPhoneViewModel(singletonCImpl.signInViewModelProvider.get());

          case 11: // me.valnerix.noteit.presentation.viewmodel.ProcessVideoViewModel
            return (T) ProcessVideoViewModelFactory.createProcessVideoViewModel(singletonCImpl.cacheDirProvider.get(), singletonCImpl.videoExporterProvider.get(), singletonCImpl.videoDownloaderProvider.get(), singletonCImpl.crashLoggerProvider.get());

          case 12: // me.valnerix.noteit.presentation.viewmodel.ProfileViewModel
            // Built directly with the profile repository, UserSyncViewModel and SessionManager.
            return (T) new ProfileViewModel(singletonCImpl.profileRepositoryImplProvider.get(), singletonCImpl.userSyncViewModelProvider.get(), singletonCImpl.sessionManagerProvider.get());

          case 13: // me.valnerix.noteit.presentation.viewmodel.RoseSharedViewModel
            return (T) RoseSharedViewModelFactory.createRoseSharedViewModel(singletonCImpl.streakRepositoryProvider.get());

          case 14: // me.valnerix.noteit.presentation.viewmodel.SettingsViewModel
            return (T) SettingsViewModelFactory.createSettingsViewModel(singletonCImpl.signInViewModelProvider.get(), singletonCImpl.partnerLinkRepositoryProvider.get(), singletonCImpl.settingsRepositoryProvider.get());

          case 15: // me.valnerix.noteit.presentation.viewmodel.ShareVideoViewModel
            return (T) ShareVideoViewModelFactory.createShareVideoViewModel(singletonCImpl.drawingBitmapRendererProvider.get(), singletonCImpl.videoSaverProvider.get(), singletonCImpl.videoDownloaderProvider.get());

          case 16: // me.valnerix.noteit.presentation.viewmodel.ShareViewModel
            return (T) ShareViewModelFactory.createShareViewModel(singletonCImpl.drawingBitmapRendererProvider.get(), singletonCImpl.videoSaverProvider.get(), singletonCImpl.videoDownloaderProvider.get(), singletonCImpl.conversationRepositoryProvider.get(), singletonCImpl.milestoneTrackerProvider.get());

          case 17: // me.valnerix.noteit.presentation.viewmodel.SmsTimerViewModel
            // Takes no dependency from the graph.
            return (T) SmsTimerViewModelFactory.createSmsTimerViewModel();

          case 18: // me.valnerix.noteit.presentation.viewmodel.ThemeViewModel
            return (T) ThemeViewModelFactory.createThemeViewModel(singletonCImpl.themeSettingsRepositoryProvider.get(), singletonCImpl.featureFlagsProvider.get());

          case 19: // me.valnerix.noteit.presentation.viewmodel.UnlinkSheetViewModel
            return (T) UnlinkSheetViewModelFactory.createUnlinkSheetViewModel(singletonCImpl.partnerLinkRepositoryProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.notesFeedViewModelProvider.get());

          case 20: // me.valnerix.noteit.presentation.viewmodel.HomeViewModel
            // Seventeen singletons, the widest case here. Java passes them by position, so a
            // change to HomeViewModelFactory.createHomeViewModel's parameters must be mirrored in
            // this list in the same order.
            return (T) HomeViewModelFactory.createHomeViewModel(singletonCImpl.contactSuggestionsRepositoryProvider.get(), singletonCImpl.sessionPreferencesProvider.get(), singletonCImpl.notesFeedViewModelProvider.get(), singletonCImpl.weeklyReminderProvider.get(), singletonCImpl.featureFlagsProvider.get(), singletonCImpl.conversationRepositoryProvider.get(), singletonCImpl.userSyncViewModelProvider.get(), singletonCImpl.settingsRepositoryProvider.get(), singletonCImpl.sketchNoteUseCaseProvider.get(), singletonCImpl.userPreferencesProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.startupViewModelProvider.get(), singletonCImpl.noteReadTrackerProvider.get(), singletonCImpl.partnerLinkRepositoryProvider.get(), singletonCImpl.profileRepositoryImplProvider.get(), singletonCImpl.localeFeatureCheckerProvider.get(), singletonCImpl.milestoneTrackerProvider.get());

          case 200: // me.valnerix.noteit.presentation.viewmodel.TimelineViewModel
            // Twelve arguments, among them the cached cache-directory File and the
            // TimelineViewModel2 that FragmentCImpl.timelineUseCases also returns.
            return (T) TimelineViewModelFactory.createTimelineViewModel(singletonCImpl.timelineViewModel2Provider.get(), singletonCImpl.videoDownloaderProvider.get(), singletonCImpl.noteReadTrackerProvider.get(), singletonCImpl.commentSenderProvider.get(), singletonCImpl.videoExporterProvider.get(), singletonCImpl.drawingBitmapRendererProvider.get(), singletonCImpl.streakCountdownControllerProvider.get(), singletonCImpl.widgetUpdateControllerProvider.get(), singletonCImpl.featureFlagsProvider.get(), singletonCImpl.cacheDirProvider.get(), singletonCImpl.userPreferencesProvider.get(), singletonCImpl.deleteNoteUseCaseProvider.get());

          case 450: // me.valnerix.noteit.presentation.viewmodel.AddFriendsViewModel
            // ShareTargetProvider (singleton id 450) is read by this view model and no other here.
            return (T) AddFriendsViewModelFactory.createAddFriendsViewModel(singletonCImpl.contactSuggestionsRepositoryProvider.get(), singletonCImpl.localeFeatureCheckerProvider.get(), singletonCImpl.shareTargetProviderProvider.get());

          case 300: // me.valnerix.noteit.presentation.viewmodel.InboxViewModel
            // Inbox reads BannerStateProvider (singleton id 300) together with settings, images,
            // session, feed, locale and milestone singletons.
            return (T) InboxViewModelFactory.createInboxViewModel(singletonCImpl.bannerStateProviderProvider.get(), singletonCImpl.settingsRepositoryProvider.get(), singletonCImpl.imageGeneratorProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.sessionPreferencesProvider.get(), singletonCImpl.notesFeedViewModelProvider.get(), singletonCImpl.localeFeatureCheckerProvider.get(), singletonCImpl.milestoneTrackerProvider.get());

          case 400: // me.valnerix.noteit.presentation.viewmodel.NotesViewModel
            // NotesViewModel, NewNoteViewModel and ProfilePhotoViewModel are handed the same
            // DralaViaProcessor object.
            return (T) NotesViewModelFactory.createNotesViewModel(singletonCImpl.dralaViaProcessorProvider.get());

          case 401: // me.valnerix.noteit.presentation.viewmodel.NewNoteViewModel
            // Six singletons, including SketchNoteUseCase and the DralaViaProcessor.
            return (T) NewNoteViewModelFactory.createNewNoteViewModel(singletonCImpl.sketchNoteUseCaseProvider.get(), singletonCImpl.dralaViaProcessorProvider.get(), singletonCImpl.bitmapLoaderProvider.get(), singletonCImpl.sessionPreferencesProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.milestoneTrackerProvider.get());

          case 500: // me.valnerix.noteit.presentation.viewmodel.StickersViewModel
            // The sticker view model shares BitmapLoader2 with StickerViewModel, which was itself
            // built on that same loader.
            return (T) StickersViewModelFactory.createStickersViewModel(singletonCImpl.bitmapLoader2Provider.get(), singletonCImpl.stickerViewModelProvider.get());

          case 501: // me.valnerix.noteit.presentation.viewmodel.ColorSelectorViewModel
            return (T) ColorSelectorViewModelFactory.createColorSelectorViewModel(singletonCImpl.sketchNoteUseCaseProvider.get());

          case 700: // me.valnerix.noteit.presentation.viewmodel.RepairViewModel
            // Built directly with StreakRecovery and ErrorEvents.
            return (T) new RepairViewModel(singletonCImpl.streakRecoveryProvider.get(), singletonCImpl.errorEventsProvider.get());

          case 701: // me.valnerix.noteit.presentation.viewmodel.RepairedBottomSheetViewModel
            return (T) RepairedBottomSheetViewModelFactory.createRepairedBottomSheetViewModel(singletonCImpl.conversationRepositoryProvider.get());

          case 702: // me.valnerix.noteit.presentation.viewmodel.AiGenerationViewModel
            // The first build of GenerateAiImageUseCase also builds StabilityAiService (singleton
            // id 702) and with it the Retrofit setup.
            return (T) AiGenerationViewModelFactory.createAiGenerationViewModel(singletonCImpl.generateAiImageUseCaseProvider.get(), singletonCImpl.featureFlagsProvider.get());

          case 703: // me.valnerix.noteit.presentation.viewmodel.DiamondViewModel
            return (T) new DiamondViewModel(singletonCImpl.featureFlagsProvider.get());

          case 600: // me.valnerix.noteit.presentation.viewmodel.container.NameBannerViewModel
            // Built through NameBannerViewModelFactory.newInstance with the profile and
            // contact-suggestion singletons.
            return (T) NameBannerViewModelFactory.newInstance(singletonCImpl.profileRepositoryImplProvider.get(), singletonCImpl.contactSuggestionsRepositoryProvider.get());

          case 710: // me.valnerix.noteit.presentation.viewmodel.HomeShareSheetViewModel
            // A new DrawingUseCases is wrapped around the shared ConversationRepository for each
            // view model built.
            return (T) new me.valnerix.noteit.presentation.viewmodel.HomeShareSheetViewModel(new usecase.DrawingUseCases(singletonCImpl.conversationRepositoryProvider.get()));

          case 711: // me.valnerix.noteit.presentation.viewmodel.ReplyViewModel
            // The cache directory comes from the application context's getCacheDir() at build
            // time, not from the cacheDir singleton PlaybackViewModel uses.
            return (T) new me.valnerix.noteit.presentation.viewmodel.ReplyViewModel(new usecase.DrawingUseCases(singletonCImpl.conversationRepositoryProvider.get()), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule).getCacheDir());

          case 712: // me.valnerix.noteit.presentation.viewmodel.PlaybackViewModel
            // Eight arguments; TiktokShareUseCases is new for each view model, the rest are
            // singletons.
            return (T) new me.valnerix.noteit.presentation.viewmodel.PlaybackViewModel(singletonCImpl.cacheDirProvider.get(), singletonCImpl.drawingBitmapRendererProvider.get(), singletonCImpl.videoExporterProvider.get(), singletonCImpl.imageUploaderProvider.get(), singletonCImpl.featureFlagsProvider.get(), singletonCImpl.crashLoggerProvider.get(), new usecase.TiktokShareUseCases(), singletonCImpl.videoDownloaderProvider.get());

          case 1100: // me.valnerix.noteit.presentation.viewmodel.ProfilePhotoViewModel
            // Profile repository, SessionPreferences and the shared DralaViaProcessor go to the
            // profile-photo factory.
            return (T) app.viewmodel.factories.ProfilePhotoViewModelFactory.createProfilePhotoViewModel(singletonCImpl.profileRepositoryImplProvider.get(), singletonCImpl.sessionPreferencesProvider.get(), singletonCImpl.dralaViaProcessorProvider.get());
          // An id with no case lands here and throws AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Retained level: holds the singleton parent and one ActivityRetainedLifecycle.
  private static final class ActivityRetainedCImpl extends ActivityRetainedComponentImpl {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      initialize(savedStateHandleHolderParam);
    }

    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes the lifecycle one object per retained component; another retained
      // component gets its own.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the cached lifecycle, building it on the first call.
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
            // The lifecycle comes from Hilt's LifecycleModule method; there is no other case, so
            // any other id throws.
            return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service level for FirebaseMessageService; its only parent is the singleton level.
  private static final class ServiceCImpl extends ServiceComponentImpl {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectService(FirebaseMessageService service) {
      // Five fields, each a singleton: FcmTokenUpdater, ErrorEvents, the widget updater as push
      // handler, UserPreferences and WidgetUpdateController.
      FirebaseMessageServiceInjections.injectFcmTokenUseCases(service, singletonCImpl.fcmTokenUpdaterProvider.get());
      FirebaseMessageServiceInjections.injectGlobalAnalytics(service, singletonCImpl.errorEventsProvider.get());
      FirebaseMessageServiceInjections.injectPushHandler(service, singletonCImpl.partnerNoteWidgetUpdaterProvider.get());
      FirebaseMessageServiceInjections.injectSimplePreferences(service, singletonCImpl.userPreferencesProvider.get());
      FirebaseMessageServiceInjections.injectWidgetDataProvider(service, singletonCImpl.widgetUpdateControllerProvider.get());
    }
  }

  // Application level. It holds the singleton providers and answers the four widget entry-point
  // interfaces itself, so widget providers read singletons from this object without an injected
  // screen.
  private static final class SingletonCImpl extends SingletonComponentImpl
      implements NoteItPartnerWidget.WidgetEntryPoint
      , NoteItFriendsWidget.WidgetEntryPoint
      , NoteItDefaultWidget.WidgetEntryPoint
      , NoteItWidget.WidgetEntryPoint {
    /**
     * Kept for the module provider methods called in SwitchingProvider.get; these are the modules
     * the Builder was given or created.
     */
    private final ApplicationContextModule applicationContextModule;

    private final AppModule appModule;

    private final DatabaseModule databaseModule;

    /**
     * A self reference, passed to each SwitchingProvider so its cases can read the other
     * providers.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Provider fields stay null until initialize runs. Since initialize is called from the
     * constructor, they are all set before this object is returned.
     */
    private Provider<SharedPreferences> sessionSharedPreferencesProvider;
    private Provider<SharedPreferences> userSharedPreferencesProvider;
    private Provider<SharedPreferences> defaultSharedPreferencesProvider;
    private Provider<UserPreferences> userPreferencesProvider;
    private Provider<CrashLogger> crashLoggerProvider;
    private Provider<MixpanelAPI> mixpanelAPIProvider;
    private Provider<SessionManager> sessionManagerProvider;
    private Provider<CoroutineDispatcher> coroutineDispatcherProvider;
    private Provider<RemoteConfigSource> remoteConfigSourceProvider;
    private Provider<FeatureFlags> featureFlagsProvider;
    private Provider<ErrorEvents> errorEventsProvider;
    private Provider<BillingDataSource> billingDataSourceProvider;
    private Provider<ImageGenerator> imageGeneratorProvider;
    private Provider<CloudFunctionClient> cloudFunctionClientProvider;
    private Provider<ApiRepository> apiRepositoryProvider;
    private Provider<StorePurchaseRepository> storePurchaseRepositoryProvider;
    private Provider<ImageUploader> imageUploaderProvider;
    private Provider<ProfileDatabase> profileDatabaseProvider;
    private Provider<ProfileDao> profileDaoProvider;
    private Provider<FriendProfilesDatabase> friendProfilesDatabaseProvider;
    private Provider<FriendProfileDao> friendProfileDaoProvider;
    private Provider<FriendProfileRepository> friendProfileRepositoryProvider;
    private Provider<ProfileRepositoryImpl> profileRepositoryImplProvider;
    private Provider<InvitationRemoteSource> invitationRemoteSourceProvider;
    private Provider<UploadContactsAnalytics> uploadContactsAnalyticsProvider;
    private Provider<LocaleFeatureChecker> localeFeatureCheckerProvider;
    private Provider<ContactSuggestionsRepository> contactSuggestionsRepositoryProvider;
    private Provider<WeeklyReminder> weeklyReminderProvider;
    private Provider<GoogleSignInClientFactory> googleSignInClientFactoryProvider;
    private Provider<SessionPreferences> sessionPreferencesProvider;
    private Provider<CacheManager> cacheManagerProvider;
    private Provider<File> cacheDirProvider;
    private Provider<DrawingCache> drawingCacheProvider;
    private Provider<WidgetDataRepository> widgetDataRepositoryProvider;
    private Provider<UserSyncViewModel> userSyncViewModelProvider;
    private Provider<AuthRepository> authRepositoryProvider;
    private Provider<UserRemoteSource> userRemoteSourceProvider;
    private Provider<NetworkUtils> networkUtilsProvider;
    private Provider<SettingsRepository> settingsRepositoryProvider;
    private Provider<FcmTokenUpdater> fcmTokenUpdaterProvider;
    private Provider<SignInViewModel> signInViewModelProvider;
    private Provider<PartnerLinkRepository> partnerLinkRepositoryProvider;
    private Provider<PartnerReminderHelper> partnerReminderHelperProvider;
    private Provider<WidgetUpdateController> widgetUpdateControllerProvider;
    private Provider<StartupViewModel> startupViewModelProvider;
    private Provider<ContentfulClientHolder> contentfulClientHolderProvider;
    private Provider<ContentRepository> contentRepositoryProvider;
    private Provider<StreakRepository> streakRepositoryProvider;
    private Provider<BroadcastSender> broadcastSenderProvider;
    private Provider<VideoCriteriaVerifier> videoCriteriaVerifierProvider;
    private Provider<NoteCreationEvents> noteCreationEventsProvider;
    private Provider<WidgetCatalog> widgetCatalogProvider;
    private Provider<VideoExporter> videoExporterProvider;
    private Provider<VideoCache> videoCacheProvider;
    private Provider<VideoDownloader> videoDownloaderProvider;
    private Provider<DrawingBitmapRenderer> drawingBitmapRendererProvider;
    private Provider<ImageShareManager> imageShareManagerProvider;
    private Provider<VideoSaver> videoSaverProvider;
    private Provider<ConversationRepository> conversationRepositoryProvider;
    private Provider<MilestoneTracker> milestoneTrackerProvider;
    private Provider<ThemeSettingsRepository> themeSettingsRepositoryProvider;
    private Provider<NotesFeedViewModel> notesFeedViewModelProvider;
    private Provider<DrawingIdGenerator> drawingIdGeneratorProvider;
    private Provider<DrawingDatabase> drawingDatabaseProvider;
    private Provider<ColorDao> colorDaoProvider;
    private Provider<ColorRepository> colorRepositoryProvider;
    private Provider<SketchNoteUseCase> sketchNoteUseCaseProvider;
    private Provider<NoteReadTracker> noteReadTrackerProvider;
    private Provider<PartnerNoteWidgetUpdater> partnerNoteWidgetUpdaterProvider;
    private Provider<BannerStateProvider> bannerStateProviderProvider;
    private Provider<ShareTargetProvider> shareTargetProviderProvider;
    private Provider<DeleteNoteUseCase> deleteNoteUseCaseProvider;
    private Provider<TimelineViewModel2> timelineViewModel2Provider;
    private Provider<CommentSender> commentSenderProvider;
    private Provider<StreakCountdownController> streakCountdownControllerProvider;
    private Provider<PendingNotesDatabase> pendingNotesDatabaseProvider;
    private Provider<DralaViaDao> dralaViaDaoProvider;
    private Provider<PendingNotesRepository> pendingNotesRepositoryProvider;
    private Provider<StuckStreamMonitor> stuckStreamMonitorProvider;
    private Provider<NoteVideoUploader> noteVideoUploaderProvider;
    private Provider<SketchCodeUpdater> sketchCodeUpdaterProvider;
    private Provider<DralaViaProcessor> dralaViaProcessorProvider;
    private Provider<BitmapLoader> bitmapLoaderProvider;
    private Provider<BitmapLoader2> bitmapLoader2Provider;
    private Provider<StickerViewModel> stickerViewModelProvider;
    private Provider<StreakRecovery> streakRecoveryProvider;
    private Provider<GenerateAiImageUseCase> generateAiImageUseCaseProvider;
    private Provider<StabilityAiService> stabilityAiServiceProvider;
    private Provider<WidgetInstallTracker> widgetInstallTrackerProvider;
    private Provider<WidgetLayoutsManager> widgetLayoutsManagerProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        AppModule appModuleParam,
        DatabaseModule databaseModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.appModule = appModuleParam;
      this.databaseModule = databaseModuleParam;
      // Everything is wired before any caller can ask for a binding.
      initialize();
    }

    /**
     * Unscoped helpers: each call returns a new object, so every binding below that asks for a
     * mapper gets its own.
     */
    private StreakMapper streakMapper() {
      return new StreakMapper();
    }

    private UserMapper userMapper() {
      return new UserMapper();
    }

    private DrawingMapper drawingMapper() {
      return new DrawingMapper();
    }

    private ThreadsCommentMapper threadsCommentMapper() {
      // Each ThreadsCommentMapper comes with a new DrawingMapper, so TimelineViewModel2 and
      // CommentSender hold different mapper objects.
      return new ThreadsCommentMapper(drawingMapper());
    }

    private StreakHistoryMapper streakHistoryMapper() {
      // A new StreakHistoryMapper with a new DrawingMapper of its own on each call.
      return new StreakHistoryMapper(singletonCImpl.drawingMapper());
    }

    private AvatarMapper avatarMapper() {
      // A new AvatarMapper on each call, over the cached ImageGenerator; profileDataProvider and
      // MyPartnersFragment each get a separate one.
      return new AvatarMapper(singletonCImpl.imageGeneratorProvider.get());
    }

    private ProfileDataProvider profileDataProvider() {
      // Builds a new AvatarMapper inside a new ProfileDataProvider; ApiRepository is the case that
      // asks for it, and as that case runs once, so does this build.
      return new ProfileDataProvider(singletonCImpl.avatarMapper(), singletonCImpl.userPreferencesProvider.get());
    }

    private ImageCompressor imageCompressor() {
      // Not cached: each caller gets the result of a fresh provideNoteStore call.
      // ProfileRepositoryImpl, ImageShareManager, SketchNoteUseCase and GenerateAiImageUseCase
      // each ask for one.
      return NoteStoreProvider.provideNoteStore(singletonCImpl.appModule);
    }

    private ContactUploadMapper contactUploadMapper() {
      return new ContactUploadMapper();
    }

    private ContactCursorMapper contactCursorMapper() {
      return new ContactCursorMapper();
    }

    private InvitationMapper invitationMapper() {
      return new InvitationMapper();
    }

    private UserFactory userFactory() {
      return new UserFactory();
    }

    /**
     * Sets logger and stringInjector after the constructor has run, so a BaseErrorHandler subclass
     * cannot use them inside its constructor. The cases below wrap the new object in this call
     * before DoubleCheck keeps it, so the cached instance always has both fields set.
     */
    private <T extends BaseErrorHandler> T injectBaseErrorHandler(T instance) {
      instance.logger = singletonCImpl.crashLoggerProvider.get();
      instance.stringInjector = singletonCImpl.imageGeneratorProvider.get();
      return instance;
    }

    private void initialize() {
      // Only wraps providers; nothing is built yet. The order of these lines does not decide build
      // order: a binding is built when first read, and its case pulls its own dependencies then.
      // Example: the first featureFlagsProvider.get() runs case 9, which builds the DEFAULT
      // preferences (case 2), RemoteConfigSource (case 8, needing the dispatcher, case 7) and
      // CrashLogger (case 4) before FeatureFlags itself.
      this.sessionSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 0));
      this.userSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 1));
      this.defaultSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 2));
      this.userPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<UserPreferences>(singletonCImpl, 3));
      this.crashLoggerProvider = DoubleCheck.provider(new SwitchingProvider<CrashLogger>(singletonCImpl, 4));
      this.mixpanelAPIProvider = DoubleCheck.provider(new SwitchingProvider<MixpanelAPI>(singletonCImpl, 5));
      this.sessionManagerProvider = DoubleCheck.provider(new SwitchingProvider<SessionManager>(singletonCImpl, 6));
      this.coroutineDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatcher>(singletonCImpl, 7));
      this.remoteConfigSourceProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigSource>(singletonCImpl, 8));
      this.featureFlagsProvider = DoubleCheck.provider(new SwitchingProvider<FeatureFlags>(singletonCImpl, 9));
      this.errorEventsProvider = DoubleCheck.provider(new SwitchingProvider<ErrorEvents>(singletonCImpl, 10));
      this.billingDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<BillingDataSource>(singletonCImpl, 11));
      this.imageGeneratorProvider = DoubleCheck.provider(new SwitchingProvider<ImageGenerator>(singletonCImpl, 12));
      this.cloudFunctionClientProvider = DoubleCheck.provider(new SwitchingProvider<CloudFunctionClient>(singletonCImpl, 13));
      this.apiRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ApiRepository>(singletonCImpl, 14));
      this.storePurchaseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StorePurchaseRepository>(singletonCImpl, 15));
      this.imageUploaderProvider = DoubleCheck.provider(new SwitchingProvider<ImageUploader>(singletonCImpl, 16));
      this.profileDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<ProfileDatabase>(singletonCImpl, 17));
      this.profileDaoProvider = DoubleCheck.provider(new SwitchingProvider<ProfileDao>(singletonCImpl, 18));
      this.friendProfilesDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<FriendProfilesDatabase>(singletonCImpl, 19));
      this.friendProfileDaoProvider = DoubleCheck.provider(new SwitchingProvider<FriendProfileDao>(singletonCImpl, 20));
      this.friendProfileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FriendProfileRepository>(singletonCImpl, 21));
      this.profileRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ProfileRepositoryImpl>(singletonCImpl, 22));
      this.invitationRemoteSourceProvider = DoubleCheck.provider(new SwitchingProvider<InvitationRemoteSource>(singletonCImpl, 23));
      this.uploadContactsAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<UploadContactsAnalytics>(singletonCImpl, 24));
      this.localeFeatureCheckerProvider = DoubleCheck.provider(new SwitchingProvider<LocaleFeatureChecker>(singletonCImpl, 25));
      this.contactSuggestionsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ContactSuggestionsRepository>(singletonCImpl, 26));
      this.weeklyReminderProvider = DoubleCheck.provider(new SwitchingProvider<WeeklyReminder>(singletonCImpl, 27));
      this.googleSignInClientFactoryProvider = DoubleCheck.provider(new SwitchingProvider<GoogleSignInClientFactory>(singletonCImpl, 28));
      this.sessionPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SessionPreferences>(singletonCImpl, 29));
      this.cacheManagerProvider = DoubleCheck.provider(new SwitchingProvider<CacheManager>(singletonCImpl, 30));
      this.cacheDirProvider = DoubleCheck.provider(new SwitchingProvider<File>(singletonCImpl, 31));
      this.drawingCacheProvider = DoubleCheck.provider(new SwitchingProvider<DrawingCache>(singletonCImpl, 32));
      this.widgetDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WidgetDataRepository>(singletonCImpl, 33));
      this.userSyncViewModelProvider = DoubleCheck.provider(new SwitchingProvider<UserSyncViewModel>(singletonCImpl, 34));
      this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(singletonCImpl, 35));
      this.userRemoteSourceProvider = DoubleCheck.provider(new SwitchingProvider<UserRemoteSource>(singletonCImpl, 36));
      this.networkUtilsProvider = DoubleCheck.provider(new SwitchingProvider<NetworkUtils>(singletonCImpl, 37));
      this.settingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SettingsRepository>(singletonCImpl, 38));
      this.fcmTokenUpdaterProvider = DoubleCheck.provider(new SwitchingProvider<FcmTokenUpdater>(singletonCImpl, 39));
      this.signInViewModelProvider = DoubleCheck.provider(new SwitchingProvider<SignInViewModel>(singletonCImpl, 40));
      this.partnerLinkRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PartnerLinkRepository>(singletonCImpl, 41));
      this.partnerReminderHelperProvider = DoubleCheck.provider(new SwitchingProvider<PartnerReminderHelper>(singletonCImpl, 42));
      this.widgetUpdateControllerProvider = DoubleCheck.provider(new SwitchingProvider<WidgetUpdateController>(singletonCImpl, 43));
      this.startupViewModelProvider = DoubleCheck.provider(new SwitchingProvider<StartupViewModel>(singletonCImpl, 44));
      this.contentfulClientHolderProvider = DoubleCheck.provider(new SwitchingProvider<ContentfulClientHolder>(singletonCImpl, 45));
      this.contentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ContentRepository>(singletonCImpl, 46));
      this.streakRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StreakRepository>(singletonCImpl, 47));
      this.broadcastSenderProvider = DoubleCheck.provider(new SwitchingProvider<BroadcastSender>(singletonCImpl, 48));
      this.videoCriteriaVerifierProvider = DoubleCheck.provider(new SwitchingProvider<VideoCriteriaVerifier>(singletonCImpl, 49));
      this.noteCreationEventsProvider = DoubleCheck.provider(new SwitchingProvider<NoteCreationEvents>(singletonCImpl, 50));
      this.widgetCatalogProvider = DoubleCheck.provider(new SwitchingProvider<WidgetCatalog>(singletonCImpl, 51));
      this.videoExporterProvider = DoubleCheck.provider(new SwitchingProvider<VideoExporter>(singletonCImpl, 52));
      this.videoCacheProvider = DoubleCheck.provider(new SwitchingProvider<VideoCache>(singletonCImpl, 53));
      this.videoDownloaderProvider = DoubleCheck.provider(new SwitchingProvider<VideoDownloader>(singletonCImpl, 54));
      this.drawingBitmapRendererProvider = DoubleCheck.provider(new SwitchingProvider<DrawingBitmapRenderer>(singletonCImpl, 55));
      this.imageShareManagerProvider = DoubleCheck.provider(new SwitchingProvider<ImageShareManager>(singletonCImpl, 56));
      this.videoSaverProvider = DoubleCheck.provider(new SwitchingProvider<VideoSaver>(singletonCImpl, 57));
      this.conversationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ConversationRepository>(singletonCImpl, 58));
      this.milestoneTrackerProvider = DoubleCheck.provider(new SwitchingProvider<MilestoneTracker>(singletonCImpl, 59));
      this.themeSettingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ThemeSettingsRepository>(singletonCImpl, 60));
      this.notesFeedViewModelProvider = DoubleCheck.provider(new SwitchingProvider<NotesFeedViewModel>(singletonCImpl, 61));
      this.drawingIdGeneratorProvider = DoubleCheck.provider(new SwitchingProvider<DrawingIdGenerator>(singletonCImpl, 62));
      this.drawingDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<DrawingDatabase>(singletonCImpl, 63));
      this.colorDaoProvider = DoubleCheck.provider(new SwitchingProvider<ColorDao>(singletonCImpl, 64));
      this.colorRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ColorRepository>(singletonCImpl, 65));
      this.sketchNoteUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SketchNoteUseCase>(singletonCImpl, 66));
      this.noteReadTrackerProvider = DoubleCheck.provider(new SwitchingProvider<NoteReadTracker>(singletonCImpl, 67));
      this.partnerNoteWidgetUpdaterProvider = DoubleCheck.provider(new SwitchingProvider<PartnerNoteWidgetUpdater>(singletonCImpl, 68));
      // Ids 300 and 450 here equal the InboxViewModel and AddFriendsViewModel ids in the
      // view-model switch, but the two switches are separate, so the shared numbers do not clash.
      this.bannerStateProviderProvider = DoubleCheck.provider(new SwitchingProvider<BannerStateProvider>(singletonCImpl, 300));
      this.shareTargetProviderProvider = DoubleCheck.provider(new SwitchingProvider<ShareTargetProvider>(singletonCImpl, 450));
      this.deleteNoteUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DeleteNoteUseCase>(singletonCImpl, 301));
      this.timelineViewModel2Provider = DoubleCheck.provider(new SwitchingProvider<TimelineViewModel2>(singletonCImpl, 302));
      this.commentSenderProvider = DoubleCheck.provider(new SwitchingProvider<CommentSender>(singletonCImpl, 303));
      // Out of numeric order is fine: the wrapper is set here, and case 201 runs on the first
      // read.
      this.streakCountdownControllerProvider = DoubleCheck.provider(new SwitchingProvider<StreakCountdownController>(singletonCImpl, 201));
      this.pendingNotesDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<PendingNotesDatabase>(singletonCImpl, 400));
      this.dralaViaDaoProvider = DoubleCheck.provider(new SwitchingProvider<DralaViaDao>(singletonCImpl, 401));
      this.pendingNotesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PendingNotesRepository>(singletonCImpl, 402));
      this.stuckStreamMonitorProvider = DoubleCheck.provider(new SwitchingProvider<StuckStreamMonitor>(singletonCImpl, 403));
      this.noteVideoUploaderProvider = DoubleCheck.provider(new SwitchingProvider<NoteVideoUploader>(singletonCImpl, 404));
      this.sketchCodeUpdaterProvider = DoubleCheck.provider(new SwitchingProvider<SketchCodeUpdater>(singletonCImpl, 405));
      this.dralaViaProcessorProvider = DoubleCheck.provider(new SwitchingProvider<DralaViaProcessor>(singletonCImpl, 406));
      this.bitmapLoaderProvider = DoubleCheck.provider(new SwitchingProvider<BitmapLoader>(singletonCImpl, 407));
      this.bitmapLoader2Provider = DoubleCheck.provider(new SwitchingProvider<BitmapLoader2>(singletonCImpl, 500));
      this.stickerViewModelProvider = DoubleCheck.provider(new SwitchingProvider<StickerViewModel>(singletonCImpl, 501));
      this.streakRecoveryProvider = DoubleCheck.provider(new SwitchingProvider<StreakRecovery>(singletonCImpl, 700));
      this.generateAiImageUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GenerateAiImageUseCase>(singletonCImpl, 701));
      this.stabilityAiServiceProvider = DoubleCheck.provider(new SwitchingProvider<StabilityAiService>(singletonCImpl, 702));
      this.widgetInstallTrackerProvider = DoubleCheck.provider(new SwitchingProvider<WidgetInstallTracker>(singletonCImpl, 800));
      this.widgetLayoutsManagerProvider = DoubleCheck.provider(new SwitchingProvider<WidgetLayoutsManager>(singletonCImpl, 801));
    }

    @Override
    public void injectApplication(MainApplication application) {
      // Reading these three providers builds their chains at application start: FeatureFlags,
      // PartnerNoteWidgetUpdater (which needs WidgetUpdateController and its dependencies) and
      // SessionManager.
      MainApplicationInjections.injectPreferences(application, featureFlagsProvider.get());
      MainApplicationInjections.injectPushHandler(application, partnerNoteWidgetUpdaterProvider.get());
      MainApplicationInjections.injectAnalytics(application, sessionManagerProvider.get());
    }

    /**
     * Nothing contributes to this set, so Hilt keeps its default: the fragment getContext fix is
     * disabled (a detached fragment still returns its old context).
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new builder on each call, with this SingletonCImpl as parent.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // A new builder on each call; the services it builds share these singletons.
      return new ServiceCBuilder(singletonCImpl);
    }

    // OneSignalBackgroundPushListener.DependencyEntryPoint

    @Override
    public UserPreferences getMember() {
      // Getters of the push listener's entry point; each returns the cached singleton.
      return userPreferencesProvider.get();
    }

    @Override
    public WidgetUpdateController getWidgetDataProvider2() {
      // Returns the same WidgetUpdateController object as getWidgetDataProvider below, under
      // another interface's name.
      return widgetUpdateControllerProvider.get();
    }

    @Override
    public ErrorEvents getGlobalAnalytics() {
      return errorEventsProvider.get();
    }

    // The widget providers' entry points (NoteItPartnerWidget, NoteItFriendsWidget, NoteItDefaultWidget, NoteItWidget)

    @Override
    public WidgetUpdateController getWidgetDataProvider() {
      return widgetUpdateControllerProvider.get();
    }

    @Override
    public WidgetInstallTracker getWidgetInsertionManager() {
      // WidgetInstallTracker singleton, built from MixpanelAPI, the DEFAULT file, widget data and
      // UserPreferences.
      return widgetInstallTrackerProvider.get();
    }

    @Override
    public NoteReadTracker getWidgetDispatcher() {
      // getWidgetDispatcher and getWidgetSettings both hand out the same NoteReadTracker object.
      return noteReadTrackerProvider.get();
    }

    @Override
    public NoteReadTracker getWidgetSettings() {
      return noteReadTrackerProvider.get();
    }

    @Override
    public FeatureFlags getFeatureFlags() {
      return featureFlagsProvider.get();
    }

    @Override
    public WidgetLayoutsManager getWidgetLayoutsManager() {
      // WidgetLayoutsManager is built on the WidgetInstallTracker singleton, so these two getters
      // expose objects that share one tracker.
      return widgetLayoutsManagerProvider.get();
    }

    /**
     * One class for each singleton binding: the id picks the case, and the DoubleCheck wrapper
     * from initialize keeps a case's result after its first successful run.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Each case reads its dependencies through their providers, so asking for one binding may
        // build a chain. For example case 6 (SessionManager) first builds both the SESSION and the
        // USER_PREFERENCES files, UserPreferences with the DEFAULT file, CrashLogger and
        // MixpanelAPI.
        switch (id) {
          case 0: // SharedPreferences "SESSION"
            // The SESSION file goes to SessionManager and ProfileRepositoryImpl only.
            return (T) PreferencesProvider.providePreferences(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1: // SharedPreferences "USER_PREFERENCES"
            // The USER_PREFERENCES file goes to SessionManager and SessionPreferences only.
            return (T) SettingsPreferencesProvider.provideSettingsPreferences(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // SharedPreferences "DEFAULT"
            // The DEFAULT file has the most readers: UserPreferences, FeatureFlags, the billing
            // source, widget data, startup, streaks, the notes feed, read tracking, banners,
            // widget installs and ShareVideoFragment's AppPreferences.
            return (T) SecurePreferencesProvider.provideSecurePreferences(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // app.prefs.UserPreferences
            // UserPreferences is made by BillingRepositoryProvider over the DEFAULT file; many
            // later cases read it, so its first use builds that file first.
            return (T) BillingRepositoryProvider.provideBillingRepository(singletonCImpl.appModule, singletonCImpl.defaultSharedPreferencesProvider.get());

          case 4: // app.analytics.CrashLogger
            // CrashLogger comes from AnalyticsTrackerProvider on AppModule, with no dependencies
            // of its own.
            return (T) AnalyticsTrackerProvider.provideAnalyticsTracker(singletonCImpl.appModule);

          case 5: // com.mixpanel.android.mpmetrics.MixpanelAPI
            // MixpanelAPI is made from the application context by ConfigRepositoryProvider.
            return (T) ConfigRepositoryProvider.provideConfigRepository(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // app.widget.SessionManager
            // SessionManager takes both session-related files plus UserPreferences, CrashLogger
            // and MixpanelAPI; a large part of the singletons below depend on it.
            return (T) new SessionManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.sessionSharedPreferencesProvider.get(), singletonCImpl.userSharedPreferencesProvider.get(), singletonCImpl.userPreferencesProvider.get(), singletonCImpl.crashLoggerProvider.get(), singletonCImpl.mixpanelAPIProvider.get());

          case 7: // kotlinx.coroutines.CoroutineDispatcher
            // The coroutine dispatcher from ServerApiProvider is one object shared by remote
            // config, ApiRepository, ImageUploader, FriendProfileRepository, invitations, auth,
            // VideoExporter and pending notes.
            return (T) ServerApiProvider.provideServerApi(singletonCImpl.appModule);

          case 8: // api.remote.RemoteConfigSource
            return (T) new RemoteConfigSource(singletonCImpl.coroutineDispatcherProvider.get());

          case 9: // app.prefs.FeatureFlags
            // FeatureFlags reads the DEFAULT file and RemoteConfigSource, so its first build also
            // builds the dispatcher.
            return (T) new FeatureFlags(singletonCImpl.defaultSharedPreferencesProvider.get(), singletonCImpl.remoteConfigSourceProvider.get(), singletonCImpl.crashLoggerProvider.get());

          case 10: // analytics.events.ErrorEvents
            return (T) new ErrorEvents(singletonCImpl.mixpanelAPIProvider.get());

          case 11: // me.valnerix.noteit.data.billing.BillingDataSource
            // Eight arguments; building the billing source builds SessionManager, FeatureFlags and
            // ErrorEvents first if they are not cached yet.
            return (T) BillingDataSourceProvider.provideBillingDataSource(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.mixpanelAPIProvider.get(), singletonCImpl.defaultSharedPreferencesProvider.get(), singletonCImpl.userPreferencesProvider.get(), singletonCImpl.featureFlagsProvider.get(), singletonCImpl.errorEventsProvider.get());

          case 12: // app.storage.ImageGenerator
            return (T) ImageGeneratorProvider.provideImageGenerator(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 13: // app.cloud.CloudFunctionClient
            // CloudFunctionClient reports through ErrorEvents; ApiRepository and
            // InvitationRemoteSource share this one client.
            return (T) new CloudFunctionClient(singletonCImpl.errorEventsProvider.get());

          case 14: // api.remote.ApiRepository
            // ApiRepository receives fresh StreakMapper, UserMapper, StreakHistoryMapper and
            // ProfileDataProvider objects; as this case runs once, those mappers are made once for
            // it.
            return (T) new ApiRepository(singletonCImpl.streakMapper(), singletonCImpl.userMapper(), singletonCImpl.streakHistoryMapper(), singletonCImpl.profileDataProvider(), singletonCImpl.coroutineDispatcherProvider.get(), singletonCImpl.cloudFunctionClientProvider.get(), singletonCImpl.userPreferencesProvider.get());

          case 15: // app.notes.StorePurchaseRepository
            // Built, then passed through injectBaseErrorHandler for logger and stringInjector
            // before DoubleCheck keeps it.
            return (T) singletonCImpl.injectBaseErrorHandler(new StorePurchaseRepository(singletonCImpl.billingDataSourceProvider.get(), singletonCImpl.apiRepositoryProvider.get(), singletonCImpl.userPreferencesProvider.get(), singletonCImpl.featureFlagsProvider.get(), singletonCImpl.errorEventsProvider.get()));

          case 16: // api.remote.ImageUploader
            return (T) new ImageUploader(singletonCImpl.coroutineDispatcherProvider.get());

          case 17: // me.valnerix.noteit.data.room.database.ProfileDatabase
            return (T) ProfileDatabaseProvider.provideProfileDatabase(singletonCImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 18: // app.dralavia.ProfileDao
            // The DAO needs the database singleton, so asking for the DAO builds the profile
            // database first.
            return (T) ProfileDaoProvider.provideProfileDao(singletonCImpl.databaseModule, singletonCImpl.profileDatabaseProvider.get());

          case 19: // me.valnerix.noteit.data.room.database.FriendProfilesDatabase
            return (T) FriendProfilesDatabaseProvider.provideFriendProfilesDatabase(singletonCImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 20: // app.dralavia.FriendProfileDao
            return (T) FriendProfileDaoProvider.provideFriendProfileDao(singletonCImpl.databaseModule, singletonCImpl.friendProfilesDatabaseProvider.get());

          case 21: // app.widget.FriendProfileRepository
            // Combines DAOs from two separate Room databases, profiles and friend profiles, with
            // the shared dispatcher.
            return (T) new FriendProfileRepository(singletonCImpl.profileDaoProvider.get(), singletonCImpl.friendProfileDaoProvider.get(), singletonCImpl.coroutineDispatcherProvider.get());

          case 22: // app.notes.ProfileRepositoryImpl
            // Nine arguments, including the SESSION file rather than DEFAULT and a compressor made
            // for this call.
            return (T) singletonCImpl.injectBaseErrorHandler(new ProfileRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.sessionSharedPreferencesProvider.get(), singletonCImpl.userPreferencesProvider.get(), singletonCImpl.apiRepositoryProvider.get(), singletonCImpl.imageUploaderProvider.get(), singletonCImpl.imageCompressor(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.mixpanelAPIProvider.get(), singletonCImpl.friendProfileRepositoryProvider.get()));

          case 23: // app.contacts.InvitationRemoteSource
            // ContactUploadMapper is new here; CloudFunctionClient is the one shared with
            // ApiRepository.
            return (T) new InvitationRemoteSource(singletonCImpl.coroutineDispatcherProvider.get(), singletonCImpl.contactUploadMapper(), singletonCImpl.cloudFunctionClientProvider.get());

          case 24: // analytics.events.UploadContactsAnalytics
            return (T) new UploadContactsAnalytics(singletonCImpl.mixpanelAPIProvider.get());

          case 25: // app.notes.LocaleFeatureChecker
            return (T) singletonCImpl.injectBaseErrorHandler(new LocaleFeatureChecker(singletonCImpl.featureFlagsProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userPreferencesProvider.get()));

          case 26: // app.notes.ContactSuggestionsRepository
            // Ten arguments; the contact cursor and invitation mappers are made new for this
            // build, the rest are cached singletons.
            return (T) singletonCImpl.injectBaseErrorHandler(new ContactSuggestionsRepository(singletonCImpl.invitationRemoteSourceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.contactCursorMapper(), singletonCImpl.uploadContactsAnalyticsProvider.get(), singletonCImpl.userPreferencesProvider.get(), singletonCImpl.featureFlagsProvider.get(), singletonCImpl.mixpanelAPIProvider.get(), singletonCImpl.localeFeatureCheckerProvider.get(), singletonCImpl.invitationMapper(), singletonCImpl.sessionManagerProvider.get()));

          case 27: // app.notes.WeeklyReminder
            return (T) singletonCImpl.injectBaseErrorHandler(new WeeklyReminder(singletonCImpl.userPreferencesProvider.get()));

          case 28: // app.cloud.GoogleSignInClientFactory
            return (T) new GoogleSignInClientFactory(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 29: // app.prefs.SessionPreferences
            // SessionPreferences pairs the USER_PREFERENCES file with SessionManager; several
            // screens receive it in fields named userPreferences.
            return (T) new SessionPreferences(singletonCImpl.userSharedPreferencesProvider.get(), singletonCImpl.sessionManagerProvider.get());

          case 30: // app.widget.CacheManager
            return (T) new CacheManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 31: // java.io.File
            // The cache directory File from CacheDirProvider, shared by DrawingCache,
            // VideoExporter, VideoDownloader and the view models that take cacheDirProvider.
            return (T) CacheDirProvider.provideCacheDir(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 32: // app.widget.DrawingCache
            // DrawingCache combines SessionManager, CacheManager and the shared cache directory.
            return (T) new DrawingCache(singletonCImpl.sessionManagerProvider.get(), singletonCImpl.cacheManagerProvider.get(), singletonCImpl.cacheDirProvider.get());

          case 33: // app.notes.WidgetDataRepository
            return (T) singletonCImpl.injectBaseErrorHandler(new WidgetDataRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.defaultSharedPreferencesProvider.get(), singletonCImpl.apiRepositoryProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.userPreferencesProvider.get(), singletonCImpl.drawingCacheProvider.get(), singletonCImpl.errorEventsProvider.get()));

          case 34: // app.sync.UserSyncViewModel
            // UserSyncViewModel needs ProfileRepositoryImpl and WidgetDataRepository, so its first
            // build also builds ApiRepository, the SESSION file and the drawing cache when they
            // are not cached yet.
            return (T) singletonCImpl.injectBaseErrorHandler(new UserSyncViewModel(singletonCImpl.userPreferencesProvider.get(), singletonCImpl.sessionPreferencesProvider.get(), singletonCImpl.apiRepositoryProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.profileRepositoryImplProvider.get(), singletonCImpl.widgetDataRepositoryProvider.get()));

          case 35: // api.remote.AuthRepository
            // AuthRepository depends on UserSyncViewModel, so the sign-in bindings built on it
            // (SignInViewModel and those that use it) pull in the sync chain.
            return (T) new AuthRepository(singletonCImpl.sessionManagerProvider.get(), singletonCImpl.googleSignInClientFactoryProvider.get(), singletonCImpl.userSyncViewModelProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.coroutineDispatcherProvider.get());

          case 36: // api.remote.UserRemoteSource
            return (T) new UserRemoteSource(singletonCImpl.userMapper());

          case 37: // app.cloud.NetworkUtils
            return (T) new NetworkUtils(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 38: // app.notes.SettingsRepository
            // SettingsRepository checks the network through the shared NetworkUtils and calls
            // ApiRepository.
            return (T) singletonCImpl.injectBaseErrorHandler(new SettingsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.networkUtilsProvider.get(), singletonCImpl.apiRepositoryProvider.get()));

          case 39: // app.notes.FcmTokenUpdater
            return (T) singletonCImpl.injectBaseErrorHandler(new FcmTokenUpdater(singletonCImpl.apiRepositoryProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.userPreferencesProvider.get()));

          case 40: // app.notes.SignInViewModel
            // Ten arguments; a UserFactory is made new. SignInViewModel is then shared by five
            // view models, PartnerLinkRepository and StartupViewModel.
            return (T) singletonCImpl.injectBaseErrorHandler(new SignInViewModel(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.userRemoteSourceProvider.get(), singletonCImpl.apiRepositoryProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.userFactory(), singletonCImpl.sessionPreferencesProvider.get(), singletonCImpl.errorEventsProvider.get(), singletonCImpl.contactSuggestionsRepositoryProvider.get(), singletonCImpl.settingsRepositoryProvider.get(), singletonCImpl.fcmTokenUpdaterProvider.get()));

          case 41: // app.notes.PartnerLinkRepository
            return (T) singletonCImpl.injectBaseErrorHandler(new PartnerLinkRepository(singletonCImpl.sessionManagerProvider.get(), singletonCImpl.invitationRemoteSourceProvider.get(), singletonCImpl.signInViewModelProvider.get(), singletonCImpl.friendProfileRepositoryProvider.get(), singletonCImpl.userPreferencesProvider.get(), singletonCImpl.userSyncViewModelProvider.get()));

          case 42: // app.notes.PartnerReminderHelper
            return (T) singletonCImpl.injectBaseErrorHandler(new PartnerReminderHelper(singletonCImpl.userPreferencesProvider.get()));

          case 43: // app.widget.WidgetUpdateController
            // Eight arguments including PartnerReminderHelper; this controller is what the reply
            // screen, the messaging service and the widget entry points receive as their widget
            // data provider.
            return (T) new WidgetUpdateController(singletonCImpl.sessionManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.widgetDataRepositoryProvider.get(), singletonCImpl.mixpanelAPIProvider.get(), singletonCImpl.errorEventsProvider.get(), singletonCImpl.userPreferencesProvider.get(), singletonCImpl.crashLoggerProvider.get(), singletonCImpl.partnerReminderHelperProvider.get());

          case 44: // app.notes.StartupViewModel
            // Sixteen arguments, the widest singleton case; its first build pulls in
            // SignInViewModel, the billing source, widget data and the widget controller chains.
            return (T) singletonCImpl.injectBaseErrorHandler(new StartupViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.defaultSharedPreferencesProvider.get(), singletonCImpl.remoteConfigSourceProvider.get(), singletonCImpl.userRemoteSourceProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.signInViewModelProvider.get(), singletonCImpl.featureFlagsProvider.get(), singletonCImpl.sessionPreferencesProvider.get(), singletonCImpl.userPreferencesProvider.get(), singletonCImpl.apiRepositoryProvider.get(), singletonCImpl.userMapper(), singletonCImpl.billingDataSourceProvider.get(), singletonCImpl.widgetDataRepositoryProvider.get(), singletonCImpl.widgetUpdateControllerProvider.get(), singletonCImpl.fcmTokenUpdaterProvider.get(), singletonCImpl.userSyncViewModelProvider.get()));

          case 45: // app.core.ContentfulClientHolder
            // The Contentful client holder comes from ProfileStoreProvider on AppModule.
            return (T) ProfileStoreProvider.provideProfileStore(singletonCImpl.appModule);

          case 46: // api.remote.ContentRepository
            return (T) new ContentRepository(singletonCImpl.contentfulClientHolderProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 47: // app.notes.StreakRepository
            // StreakRepository reads the DEFAULT file, ContentRepository and UserPreferences.
            return (T) singletonCImpl.injectBaseErrorHandler(new StreakRepository(singletonCImpl.defaultSharedPreferencesProvider.get(), singletonCImpl.contentRepositoryProvider.get(), singletonCImpl.userPreferencesProvider.get()));

          case 48: // app.comments.model.BroadcastSender
            // BroadcastSender comes from SyncSchedulerProvider on AppModule.
            return (T) SyncSchedulerProvider.provideSyncScheduler(singletonCImpl.appModule);

          case 49: // app.video.VideoCriteriaVerifier
            return (T) new VideoCriteriaVerifier(singletonCImpl.sessionPreferencesProvider.get());

          case 50: // analytics.events.NoteCreationEvents
            return (T) new NoteCreationEvents(singletonCImpl.mixpanelAPIProvider.get(), singletonCImpl.sessionPreferencesProvider.get());

          case 51: // app.widget.WidgetCatalog
            return (T) new WidgetCatalog(singletonCImpl.sessionPreferencesProvider.get());

          case 52: // app.notes.VideoExporter
            // Ten arguments; VideoCriteriaVerifier, NoteCreationEvents and WidgetCatalog each read
            // SessionPreferences.
            return (T) singletonCImpl.injectBaseErrorHandler(new VideoExporter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.cacheDirProvider.get(), singletonCImpl.cacheManagerProvider.get(), singletonCImpl.videoCriteriaVerifierProvider.get(), singletonCImpl.coroutineDispatcherProvider.get(), singletonCImpl.mixpanelAPIProvider.get(), singletonCImpl.noteCreationEventsProvider.get(), singletonCImpl.userPreferencesProvider.get(), singletonCImpl.errorEventsProvider.get(), singletonCImpl.widgetCatalogProvider.get()));

          case 53: // app.widget.VideoCache
            return (T) new VideoCache(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 54: // app.notes.VideoDownloader
            return (T) singletonCImpl.injectBaseErrorHandler(new VideoDownloader(singletonCImpl.cacheDirProvider.get(), singletonCImpl.videoCacheProvider.get(), singletonCImpl.errorEventsProvider.get(), singletonCImpl.userPreferencesProvider.get()));

          case 55: // app.notes.DrawingBitmapRenderer
            return (T) singletonCImpl.injectBaseErrorHandler(new DrawingBitmapRenderer(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userPreferencesProvider.get(), singletonCImpl.widgetCatalogProvider.get()));

          case 56: // app.core.ImageShareManager
            // ImageShareManager comes from NoteRepositoryProvider with the application context and
            // a compressor built for this call.
            return (T) NoteRepositoryProvider.provideNoteRepository(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.imageCompressor());

          case 57: // app.notes.VideoSaver
            return (T) singletonCImpl.injectBaseErrorHandler(new VideoSaver(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.imageShareManagerProvider.get()));

          case 58: // app.notes.ConversationRepository
            // ConversationRepository takes a new DrawingMapper of its own; MilestoneTracker below
            // gets another.
            return (T) singletonCImpl.injectBaseErrorHandler(new ConversationRepository(singletonCImpl.apiRepositoryProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.networkUtilsProvider.get(), singletonCImpl.drawingMapper(), singletonCImpl.userPreferencesProvider.get()));

          case 59: // app.notes.MilestoneTracker
            return (T) singletonCImpl.injectBaseErrorHandler(new MilestoneTracker(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userPreferencesProvider.get(), singletonCImpl.apiRepositoryProvider.get(), singletonCImpl.drawingMapper()));

          case 60: // app.notes.ThemeSettingsRepository
            return (T) singletonCImpl.injectBaseErrorHandler(new ThemeSettingsRepository(singletonCImpl.sessionPreferencesProvider.get(), singletonCImpl.widgetCatalogProvider.get()));

          case 61: // app.notes.NotesFeedViewModel
            // The notes feed reads the DEFAULT file and a new InvitationMapper along with seven
            // singletons.
            return (T) singletonCImpl.injectBaseErrorHandler(new NotesFeedViewModel(singletonCImpl.defaultSharedPreferencesProvider.get(), singletonCImpl.apiRepositoryProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.friendProfileRepositoryProvider.get(), singletonCImpl.sessionPreferencesProvider.get(), singletonCImpl.invitationRemoteSourceProvider.get(), singletonCImpl.invitationMapper(), singletonCImpl.contactSuggestionsRepositoryProvider.get()));

          case 62: // api.remote.DrawingIdGenerator
            // No dependencies; SketchNoteUseCase is the only case that reads it.
            return (T) new DrawingIdGenerator();

          case 63: // me.valnerix.noteit.data.room.database.DrawingDatabase
            return (T) DrawingDatabaseProvider.provideDrawingDatabase(singletonCImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 64: // app.dralavia.ColorDao
            // The ColorDao comes from the drawing database through DrawingDaoProvider.
            return (T) DrawingDaoProvider.provideDrawingDao(singletonCImpl.databaseModule, singletonCImpl.drawingDatabaseProvider.get());

          case 65: // app.widget.ColorRepository
            return (T) new ColorRepository(singletonCImpl.colorDaoProvider.get());

          case 66: // app.notes.SketchNoteUseCase
            // Twelve arguments; SketchNoteUseCase is shared by HomeViewModel, NewNoteViewModel,
            // ColorSelectorViewModel and DralaViaProcessor.
            return (T) singletonCImpl.injectBaseErrorHandler(new SketchNoteUseCase(singletonCImpl.drawingIdGeneratorProvider.get(), singletonCImpl.colorRepositoryProvider.get(), singletonCImpl.imageUploaderProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.imageCompressor(), singletonCImpl.drawingCacheProvider.get(), singletonCImpl.apiRepositoryProvider.get(), singletonCImpl.sessionPreferencesProvider.get(), singletonCImpl.cacheManagerProvider.get(), singletonCImpl.noteCreationEventsProvider.get(), singletonCImpl.storePurchaseRepositoryProvider.get(), singletonCImpl.userPreferencesProvider.get()));

          case 67: // app.notes.NoteReadTracker
            return (T) singletonCImpl.injectBaseErrorHandler(new NoteReadTracker(singletonCImpl.userPreferencesProvider.get(), singletonCImpl.apiRepositoryProvider.get(), singletonCImpl.defaultSharedPreferencesProvider.get()));

          case 68: // app.widget.PartnerNoteWidgetUpdater
            // The widget updater combines the widget controller, BroadcastSender and
            // UserPreferences.
            return (T) new PartnerNoteWidgetUpdater(singletonCImpl.widgetUpdateControllerProvider.get(), singletonCImpl.broadcastSenderProvider.get(), singletonCImpl.userPreferencesProvider.get());

          case 201: // app.notes.StreakCountdownController
            return (T) singletonCImpl.injectBaseErrorHandler(new StreakCountdownController(singletonCImpl.widgetUpdateControllerProvider.get()));

          case 450: // app.notes.ShareTargetProvider
            return (T) singletonCImpl.injectBaseErrorHandler(new ShareTargetProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)));

          case 300: // app.notes.BannerStateProvider
            // Banner state reads the DEFAULT file directly as well as UserPreferences, which is
            // stored in that same file.
            return (T) new BannerStateProvider(singletonCImpl.defaultSharedPreferencesProvider.get(), singletonCImpl.userPreferencesProvider.get(), singletonCImpl.settingsRepositoryProvider.get(), singletonCImpl.featureFlagsProvider.get(), singletonCImpl.partnerReminderHelperProvider.get(), singletonCImpl.sessionManagerProvider.get());

          case 301: // app.notes.DeleteNoteUseCase
            return (T) singletonCImpl.injectBaseErrorHandler(new DeleteNoteUseCase(singletonCImpl.userPreferencesProvider.get(), singletonCImpl.apiRepositoryProvider.get()));

          case 302: // app.notes.TimelineViewModel2
            // Five arguments, including a ThreadsCommentMapper made for this call.
            return (T) singletonCImpl.injectBaseErrorHandler(new TimelineViewModel2(singletonCImpl.sessionManagerProvider.get(), singletonCImpl.apiRepositoryProvider.get(), singletonCImpl.threadsCommentMapper(), singletonCImpl.userPreferencesProvider.get(), singletonCImpl.profileRepositoryImplProvider.get()));

          case 303: // app.notes.CommentSender
            // CommentSender reads TimelineViewModel2 through its provider, so it holds the same
            // object TimelineViewModel and the fragment entry point get.
            return (T) singletonCImpl.injectBaseErrorHandler(new CommentSender(singletonCImpl.apiRepositoryProvider.get(), singletonCImpl.userPreferencesProvider.get(), singletonCImpl.threadsCommentMapper(), singletonCImpl.timelineViewModel2Provider.get(), singletonCImpl.sessionManagerProvider.get()));

          case 400: // me.valnerix.noteit.data.room.database.PendingNotesDatabase
            return (T) PendingNotesDatabaseProvider.providePendingNotesDatabase(singletonCImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 401: // app.dralavia.DralaViaDao
            // The DAO needs the pending-notes database, which is built on first use.
            return (T) DralaViaDaoProvider.provideDralaViaDao(singletonCImpl.databaseModule, singletonCImpl.pendingNotesDatabaseProvider.get());

          case 402: // app.widget.PendingNotesRepository
            // Pending notes combine the DralaViaDao with the shared dispatcher.
            return (T) new PendingNotesRepository(singletonCImpl.dralaViaDaoProvider.get(), singletonCImpl.coroutineDispatcherProvider.get());

          case 403: // app.ffmpeg.monitor.StuckStreamMonitor
            return (T) new StuckStreamMonitor();

          case 404: // app.notes.NoteVideoUploader
            return (T) singletonCImpl.injectBaseErrorHandler(new NoteVideoUploader(singletonCImpl.imageUploaderProvider.get(), singletonCImpl.apiRepositoryProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.noteCreationEventsProvider.get()));

          case 405: // app.notes.SketchCodeUpdater
            return (T) singletonCImpl.injectBaseErrorHandler(new SketchCodeUpdater(singletonCImpl.sessionPreferencesProvider.get()));

          case 406: // app.notes.DralaViaProcessor (one queue of pending notes for the app)
            // Thirteen arguments; a DralaViaMapper is made here with a new DrawingMapper and
            // SessionManager, so that mapper lives as long as this cached processor.
            return (T) singletonCImpl.injectBaseErrorHandler(new DralaViaProcessor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.pendingNotesRepositoryProvider.get(), singletonCImpl.cacheManagerProvider.get(), singletonCImpl.videoCacheProvider.get(), singletonCImpl.drawingCacheProvider.get(), new DralaViaMapper(singletonCImpl.drawingMapper(), singletonCImpl.sessionManagerProvider.get()), singletonCImpl.sketchNoteUseCaseProvider.get(), singletonCImpl.videoExporterProvider.get(), singletonCImpl.noteVideoUploaderProvider.get(), singletonCImpl.noteCreationEventsProvider.get(), singletonCImpl.sketchCodeUpdaterProvider.get(), singletonCImpl.stuckStreamMonitorProvider.get(), singletonCImpl.errorEventsProvider.get()));

          case 407: // app.notes.BitmapLoader
            return (T) singletonCImpl.injectBaseErrorHandler(new BitmapLoader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.sessionPreferencesProvider.get(), singletonCImpl.userPreferencesProvider.get()));

          case 500: // app.notes.BitmapLoader2
            return (T) singletonCImpl.injectBaseErrorHandler(new BitmapLoader2(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)));

          case 501: // app.notes.StickerViewModel (the sticker use cases: packs, recents, own images)
            // Built on UserPreferences, StreakRepository and the shared BitmapLoader2.
            return (T) singletonCImpl.injectBaseErrorHandler(new StickerViewModel(singletonCImpl.userPreferencesProvider.get(), singletonCImpl.streakRepositoryProvider.get(), singletonCImpl.bitmapLoader2Provider.get()));

          case 700: // app.notes.StreakRecovery
            return (T) singletonCImpl.injectBaseErrorHandler(new StreakRecovery(singletonCImpl.apiRepositoryProvider.get(), singletonCImpl.userPreferencesProvider.get()));

          case 701: // app.notes.GenerateAiImageUseCase
            // Seven arguments, including a compressor made for this call and StabilityAiService
            // from case 702.
            return (T) singletonCImpl.injectBaseErrorHandler(new GenerateAiImageUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.drawingCacheProvider.get(), singletonCImpl.imageCompressor(), singletonCImpl.stabilityAiServiceProvider.get(), singletonCImpl.apiRepositoryProvider.get(), singletonCImpl.imageUploaderProvider.get(), singletonCImpl.sessionManagerProvider.get()));

          case 702: { // me.valnerix.noteit.data.service.StabilityAiService (NetworkModule: Retrofit on api.stability.ai; built, never called)
            // The NetworkModule is created inside the case, not given to the Builder; as
            // DoubleCheck keeps the result, one module, client and Retrofit are made.
            NetworkModule networkModule = new NetworkModule();
            return (T) StabilityAiServiceProvider.provideStabilityAiService(networkModule, RetrofitProvider.provideRetrofit(networkModule, networkModule.provideOkHttpClient(networkModule.provideAuthInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)))));
          }

          case 800: // app.widget.WidgetInstallTracker
            // Install tracking reads MixpanelAPI, the DEFAULT file, widget data and
            // UserPreferences.
            return (T) new WidgetInstallTracker(singletonCImpl.mixpanelAPIProvider.get(), singletonCImpl.defaultSharedPreferencesProvider.get(), singletonCImpl.widgetDataRepositoryProvider.get(), singletonCImpl.userPreferencesProvider.get());

          case 801: // app.widget.WidgetLayoutsManager
            // Built on the shared WidgetInstallTracker.
            return (T) new WidgetLayoutsManager(singletonCImpl.widgetInstallTrackerProvider.get());
          // Any id without a case throws AssertionError on its first get().
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
