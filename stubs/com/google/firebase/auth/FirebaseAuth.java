// Stand-in for firebase-auth's FirebaseAuth (firebase-auth is served by no registry). Accounts
// (email/password, phone, Google) are kept in memory per instance, one instance per FirebaseApp;
// nothing leaves the process. Errors carry the error codes the real service reports.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Every success comes back as an already completed Task, and every account change runs under this
 * instance's lock; signedIn stores the user by uid and makes it current, so account creation and
 * email, phone and Google sign-in all end there.
 */
public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final String ALPHANUMERIC =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    static final SecureRandom RANDOM = new SecureRandom();

    private final FirebaseApp app;
    private final Map<String, FirebaseUser> users = new LinkedHashMap<>();
    /** verificationId -> {phone number, code sent} */
    private final Map<String, String[]> phoneSessions = new HashMap<>();
    private final List<String> passwordResetEmails = new ArrayList<>();
    private FirebaseUser currentUser;
    private String languageCode;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = INSTANCES.get(app.getName());
        if (auth == null || auth.app != app) {
            auth = new FirebaseAuth(app);
            INSTANCES.put(app.getName(), auth);
        }
        return auth;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * The code is only stored, and nothing here reads it, whereas the real SDK uses it for the
     * language of its auth emails and SMS.
     */
    public synchronized void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        if (!EMAIL.matcher(email).matches()) return Tasks.forException(invalidEmail());
        if (password.length() < 6) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WEAK_PASSWORD",
                    "The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        if (findByEmail(email) != null) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        FirebaseUser user = newUser();
        user.email = email;
        user.password = password;
        return signedIn(user);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        if (!EMAIL.matcher(email).matches()) return Tasks.forException(invalidEmail());
        FirebaseUser user = findByEmail(email);
        if (user == null) return Tasks.forException(userNotFound());
        if (!password.equals(user.password)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password."));
        }
        return signedIn(user);
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phone = (PhoneAuthCredential) credential;
            String[] session = phoneSessions.get(phone.verificationId);
            if (session == null) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_ID",
                        "The verification ID used to create the phone auth credential is invalid."));
            }
            if (!session[1].equals(phone.smsCode)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                        "The sms verification code used to create the phone auth credential is invalid. Please resend "
                                + "the verification code sms and be sure to use the verification code provided by the user."));
            }
            phoneSessions.remove(phone.verificationId);
            FirebaseUser user = null;
            for (FirebaseUser u : users.values()) if (session[0].equals(u.phoneNumber)) user = u;
            if (user == null) {
                user = newUser();
                user.phoneNumber = session[0];
            }
            return signedIn(user);
        }
        GoogleAuthProvider.GoogleAuthCredential google = (GoogleAuthProvider.GoogleAuthCredential) credential;
        FirebaseUser user = null;
        for (FirebaseUser u : users.values()) if (google.googleId.equals(u.googleId)) user = u;
        // A verified Google email takes over an existing account with that email.
        if (user == null && google.email != null) user = findByEmail(google.email);
        if (user == null) {
            user = newUser();
            user.email = google.email;
        }
        user.googleId = google.googleId;
        return signedIn(user);
    }

    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        checkNotEmpty(email);
        if (!EMAIL.matcher(email).matches()) return Tasks.forException(invalidEmail());
        if (findByEmail(email) == null) return Tasks.forException(userNotFound());
        // No mail is sent; the address is only recorded for getSentPasswordResetEmails.
        passwordResetEmails.add(email);
        return Tasks.forResult(null);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /** Not in the real API: the addresses sent a password-reset mail, oldest first, for tests. */
    public synchronized List<String> getSentPasswordResetEmails() {
        return new ArrayList<>(passwordResetEmails);
    }

    synchronized Task<Void> deleteUser(FirebaseUser user) {
        if (users.remove(user.uid) == null) return Tasks.forException(userNotFound());
        if (currentUser == user) currentUser = null;
        return Tasks.forResult(null);
    }

    synchronized String startPhoneSession(String phoneNumber, String code) {
        String verificationId = randomId(36);
        phoneSessions.put(verificationId, new String[] {phoneNumber, code});
        return verificationId;
    }

    private Task<AuthResult> signedIn(final FirebaseUser user) {
        users.put(user.uid, user);
        currentUser = user;
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    private FirebaseUser newUser() {
        return new FirebaseUser(this, randomId(28));
    }

    private FirebaseUser findByEmail(String email) {
        for (FirebaseUser u : users.values()) if (email.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    private static void checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
    }

    private static FirebaseAuthInvalidCredentialsException invalidEmail() {
        return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
    }

    private static FirebaseAuthInvalidUserException userNotFound() {
        return new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                "There is no user record corresponding to this identifier. The user may have been deleted.");
    }

    static String randomId(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(ALPHANUMERIC.charAt(RANDOM.nextInt(ALPHANUMERIC.length())));
        return sb.toString();
    }
}
