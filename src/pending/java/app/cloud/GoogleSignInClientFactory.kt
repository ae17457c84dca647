package app.cloud

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

class GoogleSignInClientFactory(private val context: Context) {

    fun getSignInClient(): GoogleSignInClient {
        // Each call builds new options and a new client from the context given at construction.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.w)
            .d("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .b()
            .build()
        val googleSignInClient = GoogleSignIn.getClient(context, gso)
        return googleSignInClient
    }
}
