/*
 * Static setters that fill the messaging service's fields: token updater, error analytics, widget
 * push handler, user preferences and widget controller. Each writes its field directly with no
 * null check, so the fields must be visible to this package and a null argument leaves that field
 * null. Calls can run in any order because no setter reads another field.
 */
package app.component;

import me.valnerix.noteit.FirebaseMessageService;

import app.notes.FcmTokenUpdater;
import app.widget.PartnerNoteWidgetUpdater;
import app.widget.WidgetUpdateController;
import app.prefs.UserPreferences;
import analytics.events.ErrorEvents;

import injection.InjectionMarker;

public abstract class FirebaseMessageServiceInjections implements InjectionMarker {
  public static void injectFcmTokenUseCases(
      FirebaseMessageService service, FcmTokenUpdater fcmTokenUseCases) {
    service.fcmTokenUseCases = fcmTokenUseCases;
  }

  public static void injectGlobalAnalytics(FirebaseMessageService service, ErrorEvents globalAnalytics) {
    service.globalAnalytics = globalAnalytics;
  }

  public static void injectPushHandler(
      FirebaseMessageService service, PartnerNoteWidgetUpdater pushHandler) {
    service.pushHandler = pushHandler;
  }

  public static void injectSimplePreferences(FirebaseMessageService service,
      UserPreferences simplePreferences) {
    service.simplePreferences = simplePreferences;
  }

  public static void injectWidgetDataProvider(
      FirebaseMessageService service, WidgetUpdateController widgetDataProvider) {
    service.widgetDataProvider = widgetDataProvider;
  }
}
