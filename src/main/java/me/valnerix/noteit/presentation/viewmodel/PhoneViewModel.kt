/*
 * Runs Firebase phone-number sign-in for a screen and reports each step through LiveData.
 * sendVerificationCode asks loginUseCases to start verification with one shared callback object.
 * Those callbacks store the verificationId and resend token, clear the isSendingCode guard and
 * post one-shot Event values. A ready credential, from auto-verification or from verifyCode with
 * the stored id, goes to signInWithCredential. That method collects a ViewState flow and routes
 * loading, results and UI components to their events. verifyCode and resendVerificationCode depend
 * on onCodeSent having run first.
 */
package me.valnerix.noteit.presentation.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.comments.model.LoadingState
import app.comments.model.Message
import app.comments.model.ViewState
import app.core.Event
import app.navigation.StartDestination
import app.notes.SignInViewModel
import base.BaseViewModel
import com.google.firebase.FirebaseException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.valnerix.noteit.data.model.PhoneNumberDTO

@HiltViewModel
class PhoneViewModel @Inject constructor(private val loginUseCases: SignInViewModel) :
    BaseViewModel() {

    /**
     * Set only by onCodeSent; while it is null, verifyCode does nothing.
     */
    private var verificationId: String? = null
    /**
     * Holds the token from the latest onCodeSent for resendPhoneVerification, and is null before
     * the first code is sent.
     */
    private var resendToken: PhoneAuthProvider.ForceResendingToken? = null
    /**
     * Each mutable source is exposed only through a read-only LiveData, and each value is wrapped
     * in Event so observers can handle it once.
     */
    private val codeSentEvent = MutableLiveData<Event<Unit>>()
    val codeSent: LiveData<Event<Unit>> = codeSentEvent
    private val resendEvent = MutableLiveData<Event<Unit>>()
    val resend: LiveData<Event<Unit>> = resendEvent
    private val verificationStateEvent = MutableLiveData<Event<LoadingState>>()
    val verificationState: LiveData<Event<LoadingState>> = verificationStateEvent
    private val navigationEvent = MutableLiveData<Event<PhoneNumberDTO>>()
    val navigation: LiveData<Event<PhoneNumberDTO>> = navigationEvent
    private val signInErrorEvent = MutableLiveData<Event<StartDestination>>()
    val signInError: LiveData<Event<StartDestination>> = signInErrorEvent
    private val phoneAuthErrorEvent = MutableLiveData<Event<Message.Dialog2>>()
    val phoneAuthError: LiveData<Event<Message.Dialog2>> = phoneAuthErrorEvent
    private val credentialVerifiedEvent = MutableLiveData<Event<LoadingState>>()
    val credentialVerified: LiveData<Event<LoadingState>> = credentialVerifiedEvent
    private val codeVerifiedEvent = MutableLiveData<Event<LoadingState>>()
    val codeVerified: LiveData<Event<LoadingState>> = codeVerifiedEvent
    /**
     * Blocks overlapping sendVerificationCode calls; each of the three callbacks resets it, so a
     * new request is accepted once Firebase answers.
     */
    private var isSendingCode = false

    /**
     * Initial send and resend share this object, so both paths update the same verificationId,
     * token and events.
     */
    private val verificationCallbacks =
        object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            override fun onCodeSent(
                verificationId: String,
                token: PhoneAuthProvider.ForceResendingToken
            ) {
                setSendingCode(false)
                this@PhoneViewModel.verificationId = verificationId
                resendToken = token
                codeSentEvent.value = Event(Unit)
                // resend is posted on both success and failure, so observers hear that another
                // attempt is possible either way.
                resendEvent.value = Event(Unit)
            }

            override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                setSendingCode(false)
                // Instant verification or auto-retrieval delivers a finished credential, so
                // sign-in starts without verifyCode.
                signInWithCredential(credential)
            }

            override fun onVerificationFailed(e: FirebaseException) {
                setSendingCode(false)
                // Returns the Loading state set by sendVerificationCode back to Idle.
                verificationStateEvent.value = Event(LoadingState.Idle)
                resendEvent.value = Event(Unit)
                // The exception is turned into dialog messages by collecting sendCodeFailureFlow,
                // and each item becomes a separate phoneAuthError event.
                launch {
                    loginUseCases.sendCodeFailureFlow(e).collect {
                        phoneAuthErrorEvent.value = Event(it)
                    }
                }
            }
        }

    fun sendVerificationCode(phoneNumber: String, activity: Activity?) {
        // Prevent multiple simultaneous calls
        if (isSendingCode) return
        // Returns before the guard is set, so a null activity does not block later calls.
        if (activity == null) return
        isSendingCode = true

        launch {
            verificationStateEvent.value = Event(LoadingState.Loading)
            activity?.let {
                loginUseCases.startPhoneVerification(
                    phoneNumber,
                    verificationCallbacks,
                    it
                )
            }
        }
    }

    /**
     * Uses the stored resend token, which is null if no code has been sent, and neither checks nor
     * sets isSendingCode.
     */
    fun resendVerificationCode(phoneNumber: String, activity: Activity) {
        launch {
            loginUseCases.resendPhoneVerification(
                phoneNumber, resendToken,
                verificationCallbacks,
                activity
            )
        }
    }

    fun setSendingCode(isSending: Boolean) {
        isSendingCode = isSending
    }

    /**
     * Loading goes to codeVerified, Data is cast to StartDestination and posted on signInError,
     * and UI components go to the base class.
     */
    fun observeSignInState(phoneNumber: String?) {
        launch {
            loginUseCases.signInWithGoogleToken(phoneNumber)
                .onEach { signInState ->
                    when (signInState) {
                        is ViewState.Loading -> codeVerifiedEvent.value =
                            Event(signInState.progressBarState)

                        is ViewState.Data -> signInErrorEvent.value =
                            Event(signInState.value as StartDestination)

                        is ViewState.UseComponent -> showUiComponent(signInState.uiComponent)
                    }
                }.launchIn(this)
        }
    }

    /**
     * Routes states the same way as observeSignInState, except that loading goes to
     * credentialVerified; both auto-verification and verifyCode end here.
     */
    fun signInWithCredential(credential: PhoneAuthCredential) {
        launch {
            loginUseCases.signInWithPhoneCredential(credential).onEach { credentialState ->
                when (credentialState) {
                    is ViewState.Loading -> credentialVerifiedEvent.value =
                        Event(credentialState.progressBarState)

                    is ViewState.Data -> signInErrorEvent.value =
                        Event(credentialState.value as StartDestination)

                    is ViewState.UseComponent -> showUiComponent(credentialState.uiComponent)
                }
            }.launchIn(this)
        }
    }

    fun verifyCode(code: String) {
        // Combines the stored id with the typed code, for example "123456", into a credential; the
        // call is skipped before any onCodeSent.
        verificationId?.let { id ->
            val credential = loginUseCases.buildPhoneCredential(id, code)
            signInWithCredential(credential)
        }
    }
}
