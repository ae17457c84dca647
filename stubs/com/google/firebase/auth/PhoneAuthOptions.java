// Stand-in for firebase-auth's PhoneAuthOptions (firebase-auth is served by no registry).
package com.google.firebase.auth;

import android.app.Activity;
import java.util.concurrent.TimeUnit;

/**
 * Holds what verifyPhoneNumber reads. Build checks callbacks first, then a non-empty phone number,
 * then a timeout of 0 to 120000 ms, so a timeout that was never set passes as 0.
 */
public final class PhoneAuthOptions {
    final FirebaseAuth auth;
    final String phoneNumber;
    final long timeoutMillis;
    final Activity activity;
    final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
    final PhoneAuthProvider.ForceResendingToken forceResendingToken;

    private PhoneAuthOptions(Builder b) {
        auth = b.auth;
        phoneNumber = b.phoneNumber;
        timeoutMillis = b.timeoutMillis;
        activity = b.activity;
        callbacks = b.callbacks;
        forceResendingToken = b.forceResendingToken;
    }

    public static Builder newBuilder() {
        return new Builder(FirebaseAuth.getInstance());
    }

    public static Builder newBuilder(FirebaseAuth auth) {
        return new Builder(auth);
    }

    public static final class Builder {
        private final FirebaseAuth auth;
        private String phoneNumber;
        private long timeoutMillis;
        private Activity activity;
        private PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
        private PhoneAuthProvider.ForceResendingToken forceResendingToken;

        Builder(FirebaseAuth auth) {
            this.auth = auth;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setTimeout(Long timeout, TimeUnit unit) {
            this.timeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setCallbacks(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder setForceResendingToken(PhoneAuthProvider.ForceResendingToken token) {
            this.forceResendingToken = token;
            return this;
        }

        public PhoneAuthOptions build() {
            if (callbacks == null) {
                throw new NullPointerException("You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
            }
            if (phoneNumber == null || phoneNumber.isEmpty()) {
                throw new IllegalArgumentException("The given phoneNumber is empty. Please set a non-empty phone number "
                        + "with #setPhoneNumber()");
            }
            if (timeoutMillis < 0 || timeoutMillis > TimeUnit.SECONDS.toMillis(120)) {
                throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
            }
            return new PhoneAuthOptions(this);
        }
    }
}
