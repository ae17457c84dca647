package api.remote

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DrawingIdGenerator {

    val firestore: FirebaseFirestore = Firebase.firestore

    /**
     * document() with no argument generates a random ID on the client, so no network round trip or
     * write happens.
     */
    suspend fun createDrawingId(userId: String): String = withContext(Dispatchers.IO) {
        firestore.collection(COLLECTION_USER)
            .document(userId)
            .collection(COLLECTION_DRAWINGS)
            .document()
            .id
    }

    companion object {
        private const val COLLECTION_USER = "user"
        private const val COLLECTION_DRAWINGS = "drawings"
    }
}
