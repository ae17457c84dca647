/*
 * Returns the same fragment it was built with, on every call.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment

class FragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
