/*
 * Supplies the three pages of a ViewPager2: NewNoteFragment with the constructor's args bundle,
 * then InboxFragment, then TimelineFragment. Before building a fresh instance, createFragment
 * removes any fragment the manager already holds under that page's tag.
 */
package app.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import me.valnerix.noteit.presentation.fragment.InboxFragment
import me.valnerix.noteit.presentation.fragment.NewNoteFragment
import me.valnerix.noteit.presentation.fragment.TimelineFragment

class MainPagerAdapter(
    private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle,
    private val args: Bundle?,
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The count is fixed at three. createFragment still falls back to TimelineFragment for any
     * position beyond 2.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        // Any fragment already tagged "f" + position is passed through beginTransaction().remove(it).commit() before a new
        // fragment is created.
        fragmentManager.fragments.forEach {
            if (it.tag == "f" + position) {
                fragmentManager.beginTransaction()
                    .remove(it)
                    .commit()
            }
        }
        return when (position) {
            // args is assigned as it is, so a null bundle leaves NewNoteFragment without
            // arguments.
            0 -> NewNoteFragment().apply { arguments = args }
            1 -> InboxFragment()
            2 -> TimelineFragment()
            else -> TimelineFragment()
        }
    }
}
