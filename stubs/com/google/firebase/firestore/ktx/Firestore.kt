// Stand-in for firebase-firestore-ktx's extensions (firebase-firestore is served by no registry).
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()

inline fun <reified T> DocumentSnapshot.toObject(): T? = toObject(T::class.java)
