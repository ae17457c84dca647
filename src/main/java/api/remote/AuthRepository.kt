/*
 * Wraps Firebase Auth and Google Sign-In for sign-up, sign-in, phone verification, password reset
 * and sign-out. Suspend methods switch to the injected dispatcher and await the Firebase Task, so
 * a failed task is thrown as an exception rather than returned as null. Phone verification works
 * through callbacks instead: results arrive in the caller's OnVerificationStateChangedCallbacks.
 * The verification id delivered there is turned into a credential by buildPhoneCredential and
 * passed to signInWithPhoneCredential. Sign-out is split: signOutAll clears Firebase, the session
 * and the realtime listener, while signOutGoogle handles the Google client.
 */
package api.remote

import android.app.Activity
import android.content.Context
import app.cloud.GoogleSignInClientFactory
import app.core.LanguageConfig
import app.model.LoginRequest
import app.model.RegisterRequest
import app.sync.UserSyncViewModel
import app.widget.SessionManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Orchestration di autenticazione basata su Firebase + GoogleSignIn.
 */
class AuthRepository(
    private val session: SessionManager,
    private val googleSignInUtils: GoogleSignInClientFactory,
    private val linkRealtime: UserSyncViewModel,
    private val context: Context,
    private val dispatcher: CoroutineDispatcher
) {

    /**
     * Returns the new account's user; a rejected registration, such as an email already in use,
     * throws from await.
     */
    suspend fun createUser(request: RegisterRequest): FirebaseUser? = withContext(dispatcher) {
        Firebase.auth.createUserWithEmailAndPassword(request.email, request.password).await().user
    }

    fun buildPhoneCredential(verificationId: String, code: String): PhoneAuthCredential =
        PhoneAuthProvider.getCredential(verificationId, code)

    /**
     * Runs in this order: Firebase sign-out, then local session logout, then the realtime listener
     * is stopped; the Google client is not touched here.
     */
    fun signOutAll() {
        Firebase.auth.signOut()
        session.logout()
        linkRealtime.stopListening()
    }

    fun verifyPhoneNumber(phoneNumber: String, callback: PhoneAuthProvider.OnVerificationStateChangedCallbacks, activity: Activity) = run {
        var currentLang = Locale.getDefault().language
        // A device language outside LanguageConfig.supportedLanguages falls back to "en"; this
        // code sets the language of the SMS that Firebase sends.
        if (currentLang !in LanguageConfig.supportedLanguages) currentLang = "en"
        Firebase.auth.setLanguageCode(currentLang)
        val options = PhoneAuthOptions.newBuilder()
            .setPhoneNumber(phoneNumber)
            .setTimeout(45L, TimeUnit.SECONDS)
            .setActivity(activity)
            .setCallbacks(callback)
            .build()
        PhoneAuthProvider.verifyPhoneNumber(options)
    }

    fun resendVerificationCode(phoneNumber: String, token: PhoneAuthProvider.ForceResendingToken?, callback: PhoneAuthProvider.OnVerificationStateChangedCallbacks, activity: Activity) = run {
        val builder = PhoneAuthOptions.newBuilder(Firebase.auth)
            .setPhoneNumber(phoneNumber)
            .setTimeout(45L, TimeUnit.SECONDS)
            .setActivity(activity)
            .setCallbacks(callback)
        // A null token sends an ordinary request, while a token from an earlier onCodeSent forces
        // a fresh SMS.
        if (token != null) builder.setForceResendingToken(token)
        PhoneAuthProvider.verifyPhoneNumber(builder.build())
    }

    suspend fun sendPasswordReset(email: String): Void? = withContext(dispatcher) {
        Firebase.auth.sendPasswordResetEmail(email).await()
    }

    suspend fun signInWithEmail(request: LoginRequest) : FirebaseUser? = withContext(dispatcher) {
        Firebase.auth.signInWithEmailAndPassword(request.email, request.password).await().user
    }

    suspend fun signInWithPhoneCredential(credential: PhoneAuthCredential): AuthResult? =
        withContext(dispatcher) {
            Firebase.auth.signInWithCredential(credential).await()
        }

    suspend fun signInWithCredential(credential: AuthCredential) = withContext(dispatcher) {
        Firebase.auth.signInWithCredential(credential).await().user
    }

    suspend fun signOutGoogle() {
        withContext(dispatcher) {
            // Signs out of the Google client only when a last signed-in account exists; otherwise
            // nothing runs.
            GoogleSignIn.getLastSignedInAccount(context)?.let { googleSignInUtils.getSignInClient().signOut().await() }
        }
    }
}
