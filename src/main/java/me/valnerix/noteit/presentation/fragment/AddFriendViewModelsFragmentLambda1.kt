/*
 * Always returns the fragment it was built with, serving as a fixed owner supplier.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class AddFriendViewModelsFragmentLambda1(
    private val fragment: Fragment
): Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment = fragment
}
