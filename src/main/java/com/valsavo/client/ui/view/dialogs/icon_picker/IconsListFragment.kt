/*
 * Fills the icon page of the picker. It reads the current selection from the fragment arguments,
 * builds the device icon list from DeviceView.values and hands both to an IconsAdapter laid out as
 * a five-column grid. The selection must reach the adapter before the data, because
 * setSelectedView does not redraw rows and setData does. Taps travel from the adapter through
 * dialogResultListener to the listener passed to the constructor.
 */
package com.valsavo.client.ui.view.dialogs.icon_picker

import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.viewBinding

import com.valsavo.client.R
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.databinding.DIconPickerIconsBinding
import com.valsavo.client.ui.view.WrapContentGridLayoutManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.addItemDecorationIfNone

class IconsListFragment(val itemChooseListener: (DeviceView) -> Unit = {}) : Fragment(R.layout.d_icon_picker_icons) {
    private val binding: DIconPickerIconsBinding by viewBinding()

    private val dialogResultListener: (DeviceView) -> Unit = { itemChooseListener.invoke(it) }

    private val adapter = IconsAdapter(dialogResultListener)

    private var selectedView: DeviceView = UNKNOWN_DEVICE
    // Keyed by strPresent, so views that share a strPresent collapse to the last one seen.
    private val viewsByName = hashMapOf<String, DeviceView>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadSelectedView()
        initUi()
    }

    companion object {
        private const val SELECTED_ICON_KEY = "CURRENT_ICON"
    }

    private fun loadSelectedView() {
        // When fromString returns null, the selection falls back to UNKNOWN_DEVICE.
        selectedView = DeviceView.fromString(requireArguments().getString(SELECTED_ICON_KEY)) ?: UNKNOWN_DEVICE
    }

    fun initUi() {
        // Cleared first so that a second initUi rebuilds the map instead of adding to it.
        viewsByName.clear()
        // distinctBy keeps the first view for each value, and the map then drops duplicates by
        // strPresent as well.
        DeviceView.values.distinctBy { it.value }.forEach {
            // Emoji views are not listed among the device icons
            if (it.isForDevices && !it.strPresent.startsWith("emoji_")) {
                viewsByName[it.strPresent] = it
            }
        }
        binding.iconList.run {
            layoutManager = WrapContentGridLayoutManager(context, 5, RecyclerView.VERTICAL, false)
            addItemDecorationIfNone(
                IconsDecorator(AndroidUtils.px(context, com.valsavo.client.theme.R.dimen.spacing_xl))
            )
            setHasFixedSize(true)
            adapter = this@IconsListFragment.adapter
            this@IconsListFragment.adapter.setSelectedView(selectedView)
            this@IconsListFragment.adapter.setData(viewsByName.values.sortedBy { it.value }.toMutableList())
        }
    }

    inner class IconsDecorator(val margin: Int) : RecyclerView.ItemDecoration() {
        /**
         * Each item gets half the margin on its left and right, so two neighbours sit a full
         * margin apart. For example, a 24 px margin gives 12 px on each side, and integer division
         * turns 25 into 12.
         */
        private val halfMargin = margin / 2
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(halfMargin, 0, halfMargin, 0)
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
