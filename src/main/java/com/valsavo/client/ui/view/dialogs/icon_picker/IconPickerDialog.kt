/*
 * Bottom sheet with two tabs, icons and emoji, that hands a chosen DeviceView to one of two caller
 * callbacks and then closes. setupPager gives a ViewPagerAdapter wrapped listeners that call the
 * caller's callback and dismiss, and a TabLayoutMediator labels the tabs by position. The binding
 * is resolved lazily from the view, so it can only be used once the view exists. The callbacks
 * exist only as constructor arguments, so a sheet re-created from saved state closes itself.
 */
package com.valsavo.client.ui.view.dialogs.icon_picker

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayoutMediator
import com.valsavo.client.R
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.DIconPickerBinding

class IconPickerDialog(
    val iconChooseListener: (DeviceView) -> Unit = {},
    val emojiChooseListener: (DeviceView) -> Unit = {},
) :
    BaseBottomSheetFragment(R.layout.d_icon_picker) {
    // Assigned in setupPager, called from onViewCreated.
    private lateinit var pagerAdapter: ViewPagerAdapter

    // With a custom layout the content is the first child of the container, otherwise the root view itself
    private val binding: DIconPickerBinding by lazy {
        // bind is looked up and invoked by reflection as a static method, hence the null receiver;
        // requireView throws if the view has not been created yet.
        if (layout != null) {
            DIconPickerBinding::class.java.getMethod("bind", View::class.java)
                .invoke(
                    null,
                    requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
                ) as DIconPickerBinding
        } else {
            DIconPickerBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, requireView()) as DIconPickerBinding
        }
    }
    // The caller's callback runs before dismiss, so the choice is delivered before the sheet
    // closes.
    private val iconDialogResultListener: (DeviceView) -> Unit = {
        iconChooseListener.invoke(it)
        dismiss()
    }
    private val emojiDialogResultListener: (DeviceView) -> Unit = {
        emojiChooseListener.invoke(it)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the sheet has lost its caller's listeners, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPager()
    }

    private fun setupPager() {
        pagerAdapter = ViewPagerAdapter(
            parentFragmentManager,
            lifecycle,
            iconDialogResultListener,
            emojiDialogResultListener
        )
        binding.viewPagerLayout.adapter = pagerAdapter
        // attach needs the pager adapter already set, which the line above ensures.
        TabLayoutMediator(binding.tabLayout, binding.viewPagerLayout) { tab, position ->
            with(tab) {
                view.setBackgroundResource(R.drawable.rounded_ripple_top_12dp)
                // Position 0 is icons and 1 is emoji; a third page would index past this two-item
                // list and throw.
                text = listOf(
                    getString(com.valsavo.client.strings.R.string.icons_tab_name),
                    getString(com.valsavo.client.strings.R.string.emoji_tab_name)
                )[position]
            }
        }.attach()
    }

    companion object {
        const val TAG = "IconPickerDialog"

        /**
         * The listeners go to the constructor, not into arguments, so they do not survive
         * re-creation; onCreate dismisses in that case.
         */
        fun newInstance(
            iconChooseListener: (DeviceView) -> Unit,
            emojiChooseListener: (DeviceView) -> Unit,
        ) = IconPickerDialog(iconChooseListener, emojiChooseListener)
    }
}
