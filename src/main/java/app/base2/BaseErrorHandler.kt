/*
 * Turns a thrown error into a dialog, emitted as a ViewState into the given flow collector, and
 * decides whether the error also goes to the crash logger. handleExceptions picks the dialog text
 * by exception type. Firestore errors go through handleFirestoreException, which hands every code
 * except UNAVAILABLE to handleGenericException; that method logs the error and then emits its
 * dialog. A flag set during dispatch ensures each error reaches the logger at most once per call.
 * All text comes from the injected stringInjector, so the injected fields must be set before any
 * method here runs. createTimeoutFlow builds a FlowBuilder whose errors are routed back into
 * handleExceptions.
 */
package app.base2

import android.accounts.NetworkErrorException
import android.util.Log
import app.analytics.CrashLogger
import app.comments.model.FlowBuilder
import app.comments.model.Message
import app.comments.model.Signal
import app.comments.model.ViewState
import app.storage.ImageGenerator
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.storage.StorageException
import javax.inject.Inject
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector
import me.valnerix.noteit.R
import me.valnerix.noteit.util.exceptions.NoteitEndpointAppCheckException
import me.valnerix.noteit.util.exceptions.NoteitSessionException
import me.valnerix.noteit.util.exceptions.NotifyUserException

abstract class BaseErrorHandler {
    /**
     * Resolves R.string ids into dialog text. It is lateinit, so any handler call made before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var stringInjector: ImageGenerator
    /**
     * Receives every logged error, both from handleGenericException and from the final check in
     * handleExceptions.
     */
    @Inject
    lateinit var logger: CrashLogger

    @Inject
    lateinit var tag: String

    /**
     * Handle exceptions with support for both string resources and custom messages
     */
    suspend fun handleExceptions(
        emit: FlowCollector<ViewState>,
        throwable: Throwable,
        logUnexpected: Boolean = true,
    ) {
        Log.d("HANDLE_EXCEPTIONS_LOG", "message: ${throwable.message}")
        // This is set when a branch has already passed the error to the logger, so the check after
        // the when does not send it a second time.
        var loggedByGenericHandler = false
        when (throwable) {
            is FirebaseFirestoreException -> {
                handleFirestoreException(emit, throwable)
                // Only codes other than UNAVAILABLE reach handleGenericException, which logs the
                // error. UNAVAILABLE shows the no-network dialog without logging, so the flag
                // stays false and the final check logs it when logUnexpected is true.
                loggedByGenericHandler =
                    throwable.code != FirebaseFirestoreException.Code.UNAVAILABLE
            }
            is StorageException -> {
                emit.emit(
                    ViewState.UseComponent(
                    Message.Dialog2(
                        title = stringInjector.getString(R.string.error_title),
                        message = stringInjector.getString(R.string.unknown_error),
                )))
            }
            is NetworkErrorException -> {
                emit.emit(ViewState.UseComponent(
                Message.Dialog2(
                    title = stringInjector.getString(R.string.error_title),
                    message = stringInjector.getString(R.string.no_network_error_msg)
                )))
            }
            is NotifyUserException -> {
                // The exception's own texts are shown here. A null title becomes an empty string,
                // and a null message falls back to unknown_error.
                emit.emit(ViewState.UseComponent(
                Message.Dialog2(
                    title = throwable.title ?: "",
                    message = throwable.message
                        ?: stringInjector.getString(R.string.unknown_error)
                )))
            }
            is TimeoutCancellationException -> {
                emit.emit(ViewState.UseComponent(
                Message.Dialog2(
                    title = stringInjector.getString(R.string.no_network_title),
                    message = stringInjector.getString(R.string.no_network_msg)
                )))
            }
            is NoteitSessionException -> {
                // This dialog carries Signal.Start as its action. The
                // NoteitEndpointAppCheckException branch below carries Signal.Stop instead.
                emit.emit(
                ViewState.UseComponent(
                Message.Dialog2(
                    title = stringInjector.getString(R.string.no_network_title),
                    message = stringInjector.getString(R.string.no_connection_reset_session),
                    action = Signal.Start
                )))
            }
            is NoteitEndpointAppCheckException -> {
                emit.emit(ViewState.UseComponent(
                Message.Dialog2(
                    title = stringInjector.getString(R.string.dev_error_title),
                    message = stringInjector.getString(R.string.appcheck_endpoint_exception_debug),
                    action = Signal.Stop
                )))
            }
            else -> {
                // Unmatched types are logged inside handleGenericException, and the flag records
                // that.
                handleGenericException(emit, throwable)
                loggedByGenericHandler = true
            }
        }

        // Runs after the dialog has been emitted. NotifyUserException and NetworkErrorException
        // are exempt. Generic errors have already gone to the logger once in
        // handleGenericException, so they are not logged again here.
        if (logUnexpected && !loggedByGenericHandler && !isUserVisibleError(throwable)) {
            logException(throwable)
        }
    }

    /**
     * handleExceptions for the collector it is called on.
     */
    suspend fun FlowCollector<ViewState>.handleException(throwable: Throwable) =
        handleExceptions(this, throwable)

    /**
     * These two types carry text meant for the user, so handleExceptions never sends them to the
     * logger.
     */
    private fun isUserVisibleError(throwable: Throwable): Boolean {
        return throwable is NotifyUserException ||
                throwable is NetworkErrorException
    }

    /**
     * Gets the user-facing error message
     */
    fun getErrorMessage(throwable: Throwable): String {
        // Only a NotifyUserException can show its own message. Any other exception's message is
        // replaced by unknown_error, so an IllegalStateException("x") is shown as the
        // unknown_error text, not as "x".
        return when (throwable) {
            is NotifyUserException -> throwable.message ?: stringInjector.getString(R.string.unknown_error)
            else -> stringInjector.getString(R.string.unknown_error)
                ?: stringInjector.getString(R.string.unknown_error)
        }
    }

    /**
     * This is used as the dialog title in handleGenericException. Every error type other than
     * NotifyUserException therefore gets an empty title.
     */
    fun getNotifyUserMessage(e: Throwable): String {
        return when (e) {
            is NotifyUserException -> e.title ?: ""
            else -> ""
        }
    }

    /**
     * Emits a dialog with a custom title and message
     */
    suspend fun FlowCollector<ViewState>.emitMessage(title: String, message: String) {
        emit(
            ViewState.UseComponent(
                Message.Dialog2(
            title = title,
            message)))
    }

    /**
     * Emits a dialog with a title and message given as string resources
     */
    suspend fun FlowCollector<ViewState>.emitResourceMessage(
        newLineStringId: Int,
        spaceStringId: Int,
    ) {
        // The first id becomes the dialog title and the second becomes the message, whatever the
        // parameter names suggest.
        emit(ViewState.UseComponent(
        Message.Dialog2(
            title = stringInjector.getString(newLineStringId),
            message = stringInjector.getString(spaceStringId),
        )))

    }

    /**
     * Of all Firestore codes, only UNAVAILABLE is treated as a connectivity problem. Every other
     * code gets the generic dialog and is logged.
     */
    private suspend fun handleFirestoreException(
        emit: FlowCollector<ViewState>,
        exception: FirebaseFirestoreException,
    ) {
        when (exception.code) {
            // The title is passed positionally as the first argument of Dialog2.
            FirebaseFirestoreException.Code.UNAVAILABLE ->
                emit.emit(
                    ViewState.UseComponent(
                    Message.Dialog2(
                    stringInjector.getString(R.string.no_network_title),
                    message = stringInjector.getString(R.string.no_network_msg)
                )))
            else -> handleGenericException(emit, exception)
        }
    }

    protected suspend fun handleGenericException(
        emit: FlowCollector<ViewState>,
        exception: Throwable,
    ) {
        // Logging happens before the emit, so the error is already reported even if the emit
        // throws.
        logger.logException(exception)
        emit.emit(
            ViewState.UseComponent(
            Message.Dialog2(
                title = getNotifyUserMessage(exception),
                message = getErrorMessage(exception)
            )
        ))
    }

    suspend fun logException(throwable: Throwable) {
        logger.logException(throwable)
    }

    // ====================================================================
    // FLOW HELPERS
    // ====================================================================

    fun createTimeoutFlow(): FlowBuilder {
        val builder = FlowBuilder()
        // Tags the builder with the method and file of a calling stack frame
        val element = Thread.currentThread().stackTrace[3]
        if (element != null) {
            builder.methodName = element.methodName
            // className receives the frame's source file name, which StackTraceElement may report
            // as null.
            builder.className = element.fileName
        }
        // 90000 ms is 90 seconds. Errors raised in the built flow go back through handleExceptions
        // with logging on, using the collector that the error-handler lambda receives as this.
        return builder
            .setTimeoutMillis(90000L)
            .setErrorHandler { throwable ->
                handleExceptions(this, throwable, true)
            }
    }

    /** Crash reporting by category (CrashLogger's reports). */
    val crashLogger: CrashLogger.Companion
        get() = CrashLogger

    /** Emits a dialog whose title and message are string resources. */
    suspend fun emitError(collector: FlowCollector<ViewState>, titleId: Int, messageId: Int) {
        // titleId becomes the title and messageId the message, through emitResourceMessage.
        collector.emitResourceMessage(titleId, messageId)
    }

    companion object
}
