// Stub: stand-in for the over-the-air translations SDK (translation.TranslationSdk; the SDK is not
// served by any registry). No translations are downloaded: strings come from the app's own
// resources, so updateTranslations reports success with nothing new and wrapContext returns the
// context unchanged.
package translation;

import android.content.Context;

public final class TranslationSdk {
    private static String distributionId;
    private static String environmentSecret;

    private TranslationSdk() {
    }

    public static void setup(Context context, String distributionId, String environmentSecret) {
        TranslationSdk.distributionId = distributionId;
        TranslationSdk.environmentSecret = environmentSecret;
    }

    public static void updateTranslations(TranslationUpdateListener listener) {
        if (listener != null) {
            listener.onSuccess(false);
        }
    }

    public static Context wrapContext(Context context) {
        return context;
    }
}
