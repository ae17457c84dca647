package resource

import app.comments.model.LoadingState
import app.comments.model.Message

/**
 * What a use-case flow emits: its result, an error message to show, or a loading state. The
 * payloads are also readable under the other names the view models use.
 */
sealed class Resource<out T> {

    data class Success<out T>(val data: T) : Resource<T>() {
        val value: T
            get() = data
    }

    data class Error(val error: Message) : Resource<Nothing>() {
        val value: Message
            get() = error
        val id: Message
            get() = error
    }

    data class Loading(val state: LoadingState) : Resource<Nothing>() {
        val value: LoadingState
            get() = state
        val data: LoadingState
            get() = state
    }
}
