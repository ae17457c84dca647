package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

private class FragmentProducer(
    private val fragment: Fragment
) : Lambda<Fragment>(0), () -> Fragment {
    /**
     * Always returns the same fragment instance it was built with.
     */
    public override fun invoke() = fragment
}
