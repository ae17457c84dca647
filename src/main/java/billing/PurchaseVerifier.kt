package billing

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import app.analytics.CrashLogger
import app.analytics.ErrorCategory
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

/** Security-based Purchase verification helper. Verify correct signature of purchased data. */
internal object PurchaseVerifier {
    private const val TAG = "BillingSecurity"
    /**
     * Must match how the data was signed. Any other algorithm makes every genuine signature fail.
     */
    private const val SIGNATURE_ALGORITHM = "SHA1withRSA"
    private const val KEY_FACTORY_ALGORITHM = "RSA"
    /**
     * Base64 of an X.509-encoded RSA public key. It is parsed again on every verifyPurchase call.
     */
    private val billingKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA3hVucj8y2weQ7Ue86c6dw+fguV3GE5sQgViXUteWDV5QEKEdABfQ51Zb0xaF5T75BnMBJhIH6J8CtqsepQp7xzWVMwAq2CjGal+V6FIcrx98w+hzKxg9eoUsCw6zn8JuZYAVWjqDLavG2TLAIIgZID0vKizO/Gukax9y3TNuo6S9IZYLvxMN8ZnZ8KpW+Oksa1cnmFeJcM0/Lv5PqswvNDngAHtLNEC47ART5oWBVydrZre89oaEmfL3dwZJV9tF7Zd0JeXCUKlQIBM2QCNWoPbxwlubCj90Gxc0V7jzO7pdQoVfqvfViAgMJ75Jq1fSCyyw3uKy9ZRIlU1QHMBsOQIDAQAB"

    @Throws(IOException::class)
    private fun parsePublicKey(encodedPublicKey: String): PublicKey {
        // A Base64 failure here is not caught locally. It reaches verifyPurchase's generic catch.
        try {
            val decodedKey = Base64.decode(encodedPublicKey,
                Base64.DEFAULT
            )
            val keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)
            return keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: NoSuchAlgorithmException) {
            // Rethrown unchecked. verifyPurchase reports it to CrashLogger and returns false.
            throw RuntimeException(e)
        } catch (e: InvalidKeySpecException) {
            val msg = "Invalid key specification: $e"
            Log.w(TAG, msg)
            // Converted to IOException so the caller logs it and returns false.
            throw IOException(msg)
        }
    }

    /**
     * Verifies that the data was signed with the given signature.
     *
     * @param publicKey the public key corresponding to the private key that signed the data
     * @param signedData the signed string
     * @param signature the Base64 signature for the data, signed with the private key
     */
    private fun verifySignature(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        // A malformed signature string yields false rather than throwing.
        val signatureBytes: ByteArray = try {
            Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "Base64 decoding failed.")
            return false
        }
        try {
            val sig = Signature.getInstance(SIGNATURE_ALGORITHM)
                .apply {
                    initVerify(publicKey)
                    // Kotlin encodes as UTF-8. The bytes must equal exactly what was signed.
                    update(signedData.toByteArray())
                }
            if (!sig.verify(signatureBytes)) {
                Log.w(TAG, "Signature verification failed...")
                return false
            }
            return true
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeyException) {
            Log.e(TAG, "Invalid key specification.")
        } catch (e: SignatureException) {
            Log.e(TAG, "Signature exception.")
        }
        return false
    }

    /**
     * Verifies that the signature matches the computed signature on the data.
     * Returns true if the data is correctly signed.
     *
     * @param signedData signed data
     * @param signature signature
     * @return true if the data and signature match
     */
    fun verifyPurchase(signedData: String, signature: String): Boolean {
        // Empty data, key or signature is rejected before any crypto work.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(billingKey) ||
            TextUtils.isEmpty(signature)) {
            Log.w(TAG, "Purchase verification failed: missing data.")
            return false
        }
        return try {
            val key = parsePublicKey(billingKey)
            verifySignature(key, signedData, signature)
        } catch (e: IOException) {
            Log.e(TAG, "Error generating PublicKey from encoded key: " + e.message)
            false
        } catch (e: Exception) {
            CrashLogger.logException(e, ErrorCategory.BILLING_SECURITY)
            false
        }
    }
}
