/*
 * Inflates ProfileBinding3 with no parent under Robolectric and checks that its fields point at
 * the inflated views.
 */
package app.databinding

import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile card layout (layout_7f0d00aa) inflated through data binding gets its binding. */
@RunWith(RobolectricTestRunner::class)
class ProfileBindingTest {
    @Test
    fun profileCardInflatesWithItsBinding() {
        val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext())
        val binding = ProfileBinding3.inflate(inflater, null, false)
        // The binding's root and its rootLayout field must be the same view object.
        assertSame(binding.root, binding.rootLayout)
        // profileComponent must be the very view that lookup by that id finds in the inflated
        // tree.
        assertSame(binding.profileComponent, binding.root.findViewById(me.valnerix.noteit.R.id.id_7f0a03fa))
    }
}
