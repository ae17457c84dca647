/*
 * Supplies a ViewPager2 with three color-picking pages, created by FragmentStateAdapter as they
 * are needed: position 0 is a grid, position 1 a picker, and position 2, through the else branch,
 * a slide fragment.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import me.valnerix.noteit.presentation.bottomsheet.colorpicker.ColorGridFragment
import me.valnerix.noteit.presentation.bottomsheet.colorpicker.ColorPickerFragment
import me.valnerix.noteit.presentation.bottomsheet.colorpicker.ColorSlideFragment

class ColorPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    override fun getItemCount(): Int = 3
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> ColorGridFragment()
        1 -> ColorPickerFragment()
        else -> ColorSlideFragment()
    }
}
