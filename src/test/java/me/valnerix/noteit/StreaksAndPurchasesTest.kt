/*
 * Checks that a user starts with no paid benefits, then sends a hand-built Play purchase through
 * the app's own purchase processing and checks the server's records. The purchase goes through the
 * BillingViewModel shared by the activity. Success means the profile's entitlements and a
 * purchases document keyed by the purchase token.
 */
package me.valnerix.noteit

import androidx.lifecycle.ViewModelProvider
import app.data.model.BenefitStatus
import app.notes.StorePurchaseRepository
import com.android.billingclient.api.Purchase
import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Purchases (jobs 30, 42): without Play nothing is paid; a purchase Play would hand over grants its repairs on the server. */
@RunWith(RobolectricTestRunner::class)
class StreaksAndPurchasesTest {
    @After
    fun cleanUp() = AuthScreens.cleanUp()

    @Test
    fun withoutPlayNothingIsPaidAndATestsOwnPurchaseOfRepairsGrantsThem() {
        // Set by the beforeStart callback, which runs before the app launches.
        lateinit var me: String
        val home = AuthScreens.startOnHome { me = it }
        // Scoped to the activity, so this is the same BillingViewModel the screens use.
        val billing = ViewModelProvider(home.requireActivity())[BillingViewModel::class.java]
        AuthScreens.waitFor { billing.productUiStateLive.value != null }
        assertEquals(BenefitStatus.noBenefits(), billing.productUiStateLive.value)

        // The test's own purchase, handed to the app's purchase processing as Play would.
        val token = "token-" + UUID.randomUUID()
        // A random token gives each run a new purchases/{token} document.
        val purchase = Purchase("{\"orderId\":\"GPA.test\",\"packageName\":\"me.valnerix.noteit\",\"productId\":\"get_repairs.3\"," +
            "\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"$token\",\"quantity\":1,\"acknowledged\":false}", "test")
        // Reads the private billingUseCases field by reflection to reach the repository.
        val repository = BillingViewModel::class.java.getDeclaredField("billingUseCases")
            .apply { isAccessible = true }.get(billing) as StorePurchaseRepository
        // toList collects the flow to its end, so processing has finished before the checks.
        runBlocking { repository.processPurchase(purchase, "get_repairs.3", consume = true).toList() }
        val db = FirebaseFirestore.getInstance()
        @Suppress("UNCHECKED_CAST")
        val entitlements = db.collection("profiles").document(me).get().result.data!!["entitlements"] as Map<String, Any?>
        // With quantity 1, the get_repairs.3 product is expected to grant 3 streak repairs.
        assertEquals(3, (entitlements["streakRepairs"] as Number).toInt())
        assertNotNull(db.collection("purchases").document(token).get().result.data)
    }
}
