/*
 * Returns the same fragment on every call, acting as an unchanging owner supplier.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class AddFriendViewModelsFragmentLambda11(
    private val fragment: Fragment
) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment = fragment
}
