/*
 * Always yields the fragment captured at construction, usable as a fixed owner source.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class AddFriendViewModelsFragmentLambda6(
    private val fragment: Fragment
) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment = fragment
}
