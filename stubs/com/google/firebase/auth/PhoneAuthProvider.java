// Stand-in for firebase-auth's PhoneAuthProvider (firebase-auth is served by no registry). No SMS
// leaves the process: verifyPhoneNumber makes a 6-digit code, keeps it for signInWithCredential and
// for getSentCode (a test's way to read "the SMS"), and calls back on the main thread as the real
// one does (onCodeSent, or onVerificationFailed for a malformed number; onCodeAutoRetrievalTimeOut
// after the timeout). Automatic retrieval (onVerificationCompleted) never happens here.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.firebase.FirebaseException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PhoneAuthProvider {
    private static final Map<String, String> SENT_CODES = new HashMap<>();

    private PhoneAuthProvider() {
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        final OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        Handler main = new Handler(Looper.getMainLooper());
        if (!options.phoneNumber.matches("\\+[1-9][0-9]{6,14}")) {
            final FirebaseException error = new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER",
                    "The format of the phone number provided is incorrect. Please enter the phone number in a format "
                            + "that can be parsed into E.164 format. E.164 phone numbers are written in the format "
                            + "[+][country code][subscriber number including area code]. [ TOO_SHORT ]");
            main.post(() -> callbacks.onVerificationFailed(error));
            return;
        }
        String code = String.format(Locale.US, "%06d", FirebaseAuth.RANDOM.nextInt(1_000_000));
        synchronized (SENT_CODES) {
            SENT_CODES.put(options.phoneNumber, code);
        }
        final String verificationId = options.auth.startPhoneSession(options.phoneNumber, code);
        final ForceResendingToken token = new ForceResendingToken();
        main.post(() -> callbacks.onCodeSent(verificationId, token));
        main.postDelayed(() -> callbacks.onCodeAutoRetrievalTimeOut(verificationId), options.timeoutMillis);
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** Not in the real API: the last code "sent by SMS" to this number, or null, for tests. */
    public static String getSentCode(String phoneNumber) {
        synchronized (SENT_CODES) {
            return SENT_CODES.get(phoneNumber);
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }
    }

    public static final class ForceResendingToken {
        ForceResendingToken() {
        }
    }
}
