package result

import app.comments.model.LoadingState
import app.comments.model.Message

/**
 * What a use-case flow emits: a loading state, its result, or the message of a failure.
 */
sealed class DataResult<out T> {
    data class State(val value: LoadingState) : DataResult<Nothing>()
    data class Success<out T>(val value: T) : DataResult<T>()
    data class Failure(val error: Message) : DataResult<Nothing>()
}
