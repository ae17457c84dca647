// Stub: stand-in for the over-the-air translations SDK's update callback (translation.TranslationUpdateListener;
// the SDK is not served by any registry). Told whether an update brought new translations.
package translation;

public interface TranslationUpdateListener {
    void onSuccess(boolean updated);

    void onFailure();
}
