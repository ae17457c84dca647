package util

import com.google.firebase.auth.FirebaseAuth

/**
 * The signed-in user's id; key is empty when nobody is signed in.
 */
data class UserKey(val key: String)

fun currentUserKey(): UserKey = UserKey(FirebaseAuth.getInstance().currentUser?.uid.orEmpty())
