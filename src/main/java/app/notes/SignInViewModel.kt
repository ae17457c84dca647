/*
 * Runs sign-up, sign-in, password reset and sign-out, each sign-in or sign-up path exposed as a
 * Flow built with createTimeoutFlow().enable() and an error handler. The email, phone and Google
 * paths all get a Firebase uid and a stored user, put that user into the session and schedule a
 * token refresh, then emit the start destination from resolveStartDestination.
 * resolveStartDestination chooses a LoadState from the session check, the saved name flag,
 * contacts permission and notification settings. Most failures reach handleAuthError, which maps
 * HTTP and Firebase error codes to resource messages and hands anything else to handleException.
 */
package app.notes

import api.remote.ApiRepository
import api.remote.AuthRepository
import api.remote.UserRemoteSource
import analytics.events.ErrorEvents
import app.analytics.ErrorCategory
import app.base2.BaseErrorHandler
import app.comments.model.Message
import app.comments.model.ViewState
import app.core.emitValue
import app.model.LoginRequest
import app.model.RegisterRequest
import app.model.UserFactory
import app.prefs.SessionPreferences
import app.navigation.StartDestination as LoadState
import app.widget.SessionManager
import android.app.Activity
import android.os.Bundle
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import me.valnerix.noteit.R
import me.valnerix.noteit.util.exceptions.NotifyUserException
import org.json.JSONObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.HttpException

class SignInViewModel(
    private val authRepository: AuthRepository,
    private val fireStore: UserRemoteSource,
    private val functions: ApiRepository,
    private val session: SessionManager,
    private val userFactory: UserFactory,
    private val userPreferences: SessionPreferences,
    private val globalAnalytics: ErrorEvents,
    private val contactsUseCases: ContactSuggestionsRepository,
    private val notificationUseCases: SettingsRepository,
    private val fcmTokenUseCases: FcmTokenUpdater
) : BaseErrorHandler() {

    /**
     * Gives resolveStartDestination its default branch when no override is passed.
     */
    private fun hasSession(): Boolean = session.hasPartners()

    /**
     * Returns true only when the local name flag is unset and the remote first name is null or
     * blank. A stored true skips the remote call from then on, but a stored false makes the next
     * call fetch again. For example, a remote firstName of "Ana" stores true and returns false,
     * while a null getUserMe result stores false and returns true.
     */
    private suspend fun syncUserFlag(): Boolean {
        if (userPreferences.hasName()) return false
        val me = functions.getUserMe()
        val hasSeen = !me?.firstName.isNullOrBlank()
        userPreferences.setHasName(hasSeen)
        return !hasSeen
    }

    private fun needsExtraSetup(): Boolean {
        // A missing contacts permission returns early, so the notification setting is only read
        // once that permission is held.
        if (!contactsUseCases.hasContactsPermission()) return true
        // Extra setup is needed when contacts permission is missing or areNotificationsEnabled() is
        // false.
        return !notificationUseCases.areNotificationsEnabled()
    }

    /**
     * Decision table. With a session, extra setup gives Done and none gives Pending. Without one,
     * a missing name gives Ready, extra setup gives Done, and otherwise Navigate with the argument
     * bundle. syncUserFlag, and so its remote call, runs only on the no-session branch.
     */
    suspend fun resolveStartDestination(hasSessionOverride: Boolean? = null): LoadState {
        return if (hasSessionOverride ?: hasSession()) {
            if (needsExtraSetup()) LoadState.Done()
            else LoadState.Pending()
        } else {
            if (syncUserFlag()) LoadState.Ready()
            else {
                if (needsExtraSetup()) LoadState.Done()
                else {
                    // Arguments for the next screen
                    val args = Bundle().apply {
                        putBoolean("IS_ADD_PARTNER", false)
                        putBoolean("IS_DARK_UI", true)
                    }
                    LoadState.Navigate(args)
                }
            }
        }
    }

    suspend fun cleanupAfterDelay() {
        // Remove the device token and sign out of Google, bounded by 8 seconds
        try {
            // withTimeoutOrNull returns null rather than throwing when 8000 ms pass, so a slow
            // token removal or Google sign-out is cut short and execution moves on to signOutAll.
            withTimeoutOrNull(8000) {
                removeFirebaseToken()
                signOut()
            }
        } catch (e: CancellationException) {
            // CancellationException is an Exception, so it is rethrown before the generic catch to
            // keep cancellation of the caller working.
            throw e
        } catch (e: Exception) {
            // Already logged in signOut; local sign-out still proceeds.
        }
        // Runs whether the remote steps finished, timed out or threw a non-cancellation exception.
        authRepository.signOutAll()
    }

    // ---------------------------------------------------------
    // FLOWS
    // ---------------------------------------------------------

    fun observeSignInState(): Flow<ViewState> = createTimeoutFlow().enable().build {
            // Collecting this flow performs the full sign-out, then emits Data(Unit) once, after
            // cleanup returns.
            cleanupAfterDelay()
            emit(ViewState.Data(Unit))
        }

    // ---------------------------------------------------------
    // EMAIL / PASSWORD SIGNUP
    // ---------------------------------------------------------

    fun linkEmailCredentialFlow(
        email: String?,
        password: String?
    ): Flow<ViewState> =
        createTimeoutFlow().enable()
            .setErrorHandler { t -> handleAuthError(t) }
            .build {
                // Both null checks throw the same user-facing message. Empty strings are not
                // rejected here and go on to createUser.
                if (email == null) throw NotifyUserException.Message(stringInjector.getString(R.string.wr_cz_povinney))
                if (password == null) throw NotifyUserException.Message(stringInjector.getString(R.string.wr_cz_povinney))

                val fireUser = authRepository.createUser(RegisterRequest(email, password))
                // A null user or uid fails the flow through the error handler into handleAuthError.
                val uid = fireUser?.uid ?: throw NullPointerException()
                // Sign-up always builds a fresh user without a lookup. It is stored remotely
                // before it goes into the session.
                val user = userFactory.createUser(uid)

                fireStore.saveUser(user)
                session.saveSession(user)
                fcmTokenUseCases.scheduleTokenRefresh()

                // Called with no override, so hasSession() picks the branch after the session has
                // been saved.
                emitValue(resolveStartDestination())
            }

    // ---------------------------------------------------------
    // PHONE LOGIN
    // ---------------------------------------------------------

    fun buildPhoneCredential(verificationId: String, code: String): PhoneAuthCredential {
        return authRepository.buildPhoneCredential(verificationId, code)
    }

    fun signInWithPhoneCredential(
        phoneAuthCredential: PhoneAuthCredential
    ): Flow<ViewState> =
        createTimeoutFlow().enable()
            .setErrorHandler { exception ->
                globalAnalytics.logError(exception, "phone_sign_in", "failure")
                // This path logs analytics and goes straight to handleException, so the Firebase
                // error-code mapping in handleAuthError is not applied to phone sign-in failures.
                handleException(exception)
            }
            .build {
                val fireUser = authRepository.signInWithPhoneCredential(phoneAuthCredential)
                val result = fireUser?.user
                val uid = result?.uid ?: throw NullPointerException("Firebase user cannot be null")

                // Ak by user už existoval
                val firestoreUser = fireStore.getUser(uid)
                // An existing stored user is reused, otherwise a new one is created. Either way it
                // is saved again on the next line.
                val user = firestoreUser ?: userFactory.createUser(uid)

                fireStore.saveUser(user)
                session.saveSession(user)
                fcmTokenUseCases.scheduleTokenRefresh()

                emitValue(resolveStartDestination())

            }

    /**
     * Logs the failure, then emits exactly one dialog. An invalid verification code gets its own
     * fixed pair of strings, and any other failure gets a dialog that depends on the device
     * language.
     */
    fun sendCodeFailureFlow(
        exception: Exception
    ): Flow<Message.Dialog2> = flow {

        // Log with a specific category.
        logger.logException(exception, ErrorCategory.SMS_FAILURE)
        globalAnalytics.logError(exception, "phone_auth", "failure")

        if (exception is FirebaseAuthInvalidCredentialsException &&
            exception.errorCode == "ERROR_INVALID_VERIFICATION_CODE"
        ) {
            emit(
                Message.Dialog2(
                    stringInjector.getString(R.string.sa_cv_nastala),
                    stringInjector.getString(R.string.sl_nie_je_mozne)
                )
            )
            return@flow
        }

        // language is the bare ISO code, so en_US and en_GB both give "en". For example, a German
        // locale gives "de" and shows the generic try-again text.
        val appLanguage = Locale.getDefault().language
        // Only English devices get the exception's own message
        if (appLanguage == "en") {
            val message =
                exception.message ?: stringInjector.getString(R.string.sl_nie_je_mozne)
            emit(
                Message.Dialog2(
                    stringInjector.getString(R.string.qinit_ouch),
                    message
                )
            )
        } else {
            emit(
                Message.Dialog2(
                    stringInjector.getString(R.string.qinit_ouch),
                    stringInjector.getString(R.string.qinit_try_again)
                )
            )
        }
    }

    // Google sign-in
    suspend fun signInWithGoogleToken(token: String?): Flow<ViewState> =
        createTimeoutFlow().enable()
            .setErrorHandler { t -> handleAuthError(t) }
            .build {
                // A null token fails inside the flow and reaches handleAuthError, which passes it
                // on to handleException.
                val t = token ?: throw NullPointerException("Google sign in token cannot be null")

                // The token is passed as the ID token, with no access token.
                val credential = GoogleAuthProvider.getCredential(t, null)
                val fireUser =
                    authRepository.signInWithCredential(credential)
                        ?: throw NullPointerException("Firebase user cannot be null")
                val uid = fireUser.uid

                // Mirrors the phone path: the user is reused if stored, otherwise created, and it
                // is saved in both cases.
                var user = fireStore.getUser(uid)
                if (user == null) {
                    user = userFactory.createUser(uid)
                }

                fireStore.saveUser(user)
                session.saveSession(user)

                fcmTokenUseCases.scheduleTokenRefresh()
                emitValue(resolveStartDestination())
            }

    fun signInWithEmailFlow(
        email: String?,
        password: String?
    ): Flow<ViewState> =
        createTimeoutFlow().enable()
            .setErrorHandler { t -> handleAuthError(t) }
            .build {
                // Same null validation as sign-up, with the same message.
                if (email == null) throw NotifyUserException.Message(stringInjector.getString(R.string.wr_cz_povinney))
                if (password == null) throw NotifyUserException.Message(stringInjector.getString(R.string.wr_cz_povinney))

                val fireUser = authRepository.signInWithEmail(LoginRequest(email, password))
                val uid = fireUser?.uid ?: throw NullPointerException("Firebase user cannot be null")

                // Unlike the other paths, a missing stored user is an error here rather than being
                // created, and no saveUser call follows.
                val user = fireStore.getUser(uid)
                    ?: throw NullPointerException("Firebase user cannot be null")

                session.saveSession(user)

                fcmTokenUseCases.scheduleTokenRefresh()
                emitValue(resolveStartDestination())
            }

    fun startPhoneVerification(
        phoneNumber: String,
        callback: PhoneAuthProvider.OnVerificationStateChangedCallbacks,
        activity: Activity,
    ) {
        authRepository.verifyPhoneNumber(phoneNumber, callback, activity)
    }

    fun resendPhoneVerification(
        phoneNumber: String,
        token: PhoneAuthProvider.ForceResendingToken?,
        callback: PhoneAuthProvider.OnVerificationStateChangedCallbacks,
        activity: Activity,
    ) {
        // A null resend token is passed through unchanged.
        authRepository.resendVerificationCode(phoneNumber, token, callback, activity)
    }

    /**
     * Despite the name, this sends a password-reset email to the given address and emits
     * Data(Unit) on success.
     */
    fun signInWithPhoneFlow(
        email: String?,
    ): Flow<ViewState> =
        createTimeoutFlow().enable()
            .setErrorHandler { t -> handleAuthError(t) }
            .build {
                // A null or blank address emits a message and ends the flow without calling the
                // repository.
                if (email.isNullOrBlank()) {
                    emitResourceMessage(
                        R.string.pr_nezabudnuty_heslo,
                        R.string.wr_neplatny_mail_format
                    )
                    return@build
                }

                authRepository.sendPasswordReset(email)

                emit(
                    ViewState.Data(Unit)
                )
            }

    private suspend fun removeFirebaseToken() {
        // Get the current signed-in user.
        val userId = session.userId ?: return

        // Get the messaging token of the device
        val token = try {
            Firebase.messaging.token.await()
        } catch (e: Exception) {
            // Errors from fetching or deleting the token are logged and not rethrown, so sign-out
            // goes on to the Google step.
            logger.logException(e, ErrorCategory.REMOVE_FIREBASE_TOKEN)
            return
        }

        try {
            // A null token ends removal without a delete call.
            token ?: return
            fireStore.deleteNotificationToken(userId, token)
        } catch (e: Exception) {
            logger.logException(e, ErrorCategory.REMOVE_FIREBASE_TOKEN)
        }
    }

    // ---------------------------------------------------------
    // ERROR HANDLING
    // ---------------------------------------------------------

    private suspend fun FlowCollector<ViewState>.handleHttpError(e: HttpException) {
        // A 429 response gets fixed strings, and its body is never read.
        if (e.code() == 429) {
            emitResourceMessage(
                R.string.wr_nastala_chyba,
                R.string.wr_napis_ho
            )
            return
        }

        var message = stringInjector.getString(R.string.qinit_try_again)
        val reader = e.response()?.errorBody()?.charStream()

        try {
            // When there is no body reader, the fallback text itself is parsed. That parse fails,
            // the failure is logged and the fallback stays. A body of {"message":"Phone taken"}
            // yields "Phone taken", and a body without a "message" key also keeps the fallback.
            val errorBody = reader?.readText() ?: message
            message = JSONObject(errorBody).getString("message")
        } catch (e: Exception) {
            logger.logException(e)
        } finally {
            // Closes the reader after both successful and failed parsing.
            reader?.close()
        }

        emitMessage(
            stringInjector.getString(R.string.qinit_ouch),
            message
        )

    }

    // ---------------------------------------------------------
    // LOGOUT
    // ---------------------------------------------------------

    private suspend fun signOut() {
        // Logs the failure and rethrows it, and cleanupAfterDelay swallows it so that local
        // sign-out still runs.
        try {
            authRepository.signOutGoogle()
        } catch (e: Exception) {
            logger.logException(e, ErrorCategory.GOOGLE_SIGN_OUT)
            throw e
        }
    }

    /**
     * The checks run in order: HTTP first, then three credential codes, unknown user, email
     * collision and network. A credentials exception with any other code falls through the later
     * checks and reaches handleException.
     */
    private suspend fun FlowCollector<ViewState>.handleAuthError(e: Throwable) {
        if (e is HttpException) return handleHttpError(e)

        if (e is FirebaseAuthInvalidCredentialsException) {
            when (e.errorCode) {
                // The email address format is malformed.
                "ERROR_INVALID_EMAIL" -> {
                    emitResourceMessage(R.string.wr_nastala_chyba, R.string.wr_neplatny_mail_format)
                    return
                }

                // The password is not correct.
                "ERROR_WRONG_PASSWORD" -> {
                    emitResourceMessage(R.string.cr_zle, R.string.wr_nespravne_heslo)
                    return
                }

                "ERROR_INVALID_VERIFICATION_CODE" -> {
                    emitResourceMessage(R.string.sa_cv_nastala, R.string.sl_nie_je_mozne)
                    return
                }
            }
        }

        if (e is FirebaseAuthInvalidUserException && e.errorCode == "ERROR_USER_NOT_FOUND") {
            emitResourceMessage(
                R.string.wr_nezname_konto,
                R.string.wr_nezname_konto_napis_ho
            )
            return
        }

        if (e is FirebaseAuthUserCollisionException && e.errorCode == "ERROR_EMAIL_ALREADY_IN_USE") {
            emitResourceMessage(
                R.string.wr_email_obsadeny,
                R.string.wr_email_obsadeny_uz_mame
            )
            return
        }

        // Checked after the auth-specific cases, so any error without a dedicated message ends in
        // handleException.
        if (e is FirebaseNetworkException) {
            emitResourceMessage(R.string.wr_nastala_chyba, R.string.wr_nemam_pripojenie)
            return
        }

        handleException(e)
    }
}
