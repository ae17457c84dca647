// Stand-in for firebase-appcheck-playintegrity's PlayIntegrityAppCheckProviderFactory (served by no
// registry): its provider issues a random local token valid for one hour; nothing is attested.
package com.google.firebase.appcheck.playintegrity;

import android.util.Base64;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.AppCheckProvider;
import com.google.firebase.appcheck.AppCheckProviderFactory;
import com.google.firebase.appcheck.AppCheckToken;
import java.security.SecureRandom;

/**
 * Each token is 32 random bytes in unpadded URL-safe Base64, which makes 43 characters, and it
 * expires one hour after getToken runs.
 */
public class PlayIntegrityAppCheckProviderFactory implements AppCheckProviderFactory {
    private static final PlayIntegrityAppCheckProviderFactory INSTANCE = new PlayIntegrityAppCheckProviderFactory();
    private static final SecureRandom RANDOM = new SecureRandom();

    public static PlayIntegrityAppCheckProviderFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public AppCheckProvider create(FirebaseApp firebaseApp) {
        return () -> {
            byte[] bytes = new byte[32];
            RANDOM.nextBytes(bytes);
            final String token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            final long expires = System.currentTimeMillis() + 60 * 60 * 1000L;
            return Tasks.forResult(new AppCheckToken() {
                @Override
                public String getToken() {
                    return token;
                }

                @Override
                public long getExpireTimeMillis() {
                    return expires;
                }
            });
        };
    }
}
