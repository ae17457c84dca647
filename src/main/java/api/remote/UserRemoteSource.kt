/*
 * Reads and writes user documents in the Firestore user collection, and deletes a user's
 * notification tokens from its subcollection. UserMapper converts between the app's User model and
 * the stored UserDTO. Every operation goes through runOn, which switches to the IO dispatcher and
 * retries the block with RetryBackoff when Firestore reports UNAVAILABLE; other errors propagate.
 */
package api.remote

import app.mapper.UserMapper
import app.model.User
import app.ffmpeg.monitor.RetryBackoff
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import me.valnerix.noteit.data.model.UserDTO

class UserRemoteSource(private val userMapper: UserMapper) {

    val firestore: FirebaseFirestore = Firebase.firestore

    suspend fun deleteNotificationToken(userId: String, tokenId: String) =
        runOn(Dispatchers.IO) {
            firestore.collection(COLLECTION_USER)
                .document(userId)
                .collection(COLLECTION_NOTIFICATION_TOKENS)
                .document(tokenId)
                .delete()
                .await()
        }

    suspend fun getUser(userId: String): User? = runOn(Dispatchers.IO){
        // The IllegalArgumentException thrown here is not a FirebaseFirestoreException, so it is
        // not retried.
        require(userId.isNotBlank()) { "User Id cannot be blank to get User object" }

        // toObject yields null when the document does not exist, so a missing user returns null
        // rather than throwing.
        firestore.collection(COLLECTION_USER)
            .document(userId)
            .get()
            .await()
            .toObject(UserDTO::class.java)
            ?.let { userDto -> userMapper.toUserModel(userId, userDto) }
    }

    suspend fun saveUser(user: User) =
        runOn(Dispatchers.IO) {
            val userDto = userMapper.toUserDto(user)
            // set without merge options replaces the whole stored document with the mapped DTO.
            firestore.collection(COLLECTION_USER)
                .document(user.id)
                .set(userDto)
                .await()
        }

    /**
     * Runs [block] on [dispatcher], retrying it while Firestore reports UNAVAILABLE.
     */
    private suspend fun <T> runOn(dispatcher: CoroutineDispatcher, block: suspend () -> T): T =
        withContext(dispatcher) {
            // A new RetryBackoff is created per call, so no retry state carries over between
            // operations.
            RetryBackoff().retry(RetryOnUnavailable::isUnavailable, block)
        }

    private object RetryOnUnavailable {
        fun isUnavailable(exception: Exception): Boolean =
            exception is FirebaseFirestoreException &&
                exception.code == FirebaseFirestoreException.Code.UNAVAILABLE
    }

    companion object {
        private const val COLLECTION_USER = "user"
        private const val COLLECTION_NOTIFICATION_TOKENS = "notificationTokens"
    }
}
