/*
 * Supplies the two pages of the icon picker's ViewPager2, each with its own choose listener.
 * Position 0 is the device icon list and any other position is the emoji list; with a count of 2,
 * that is position 1 alone.
 */
package com.valsavo.client.ui.view.dialogs.icon_picker

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.valsavo.client.base.devices.base.views.DeviceView

class ViewPagerAdapter(
    fm: FragmentManager, lifecycle: Lifecycle,
    private val iconChooseListener: (DeviceView) -> Unit,
    private val emojiChooseListener: (DeviceView) -> Unit,
) : FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        val fragment = if (position == 0) {
            IconsListFragment(iconChooseListener)
        } else {
            EmojiListFragment(emojiChooseListener)
        }
        // Every page gets a non-null arguments bundle, which IconsListFragment needs because it
        // reads its selection through requireArguments.
        fragment.arguments = Bundle().apply {
            putString("", "")
        }
        return fragment
    }
}
