/*
 * Shows a five-column grid of the DeviceView values that are for devices and whose strPresent
 * starts with "emoji_", and reports a tap to itemChooseListener. onViewCreated reads the
 * preselected icon from the arguments before building the list, so the adapter knows the selection
 * before setData redraws. Taps go through EmojiAdapter straight to the listener.
 */
package com.valsavo.client.ui.view.dialogs.icon_picker

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.databinding.DIconPickerEmojiBinding
import com.valsavo.client.ui.view.WrapContentGridLayoutManager

class EmojiListFragment(
    val itemChooseListener: (DeviceView) -> Unit = {},
) : Fragment(R.layout.d_icon_picker_emoji) {
    private val binding: DIconPickerEmojiBinding by viewBinding(CreateMethod.BIND)
    private val dialogResultListener: (DeviceView) -> Unit = { item -> itemChooseListener.invoke(item) }
    private val adapter = EmojiAdapter(dialogResultListener)
    // Keyed by strPresent, so values sharing a strPresent keep only the last one seen.
    private val emojisByKey: HashMap<String, DeviceView> = hashMapOf()
    private var selectedView: DeviceView = UNKNOWN_DEVICE

    private fun loadSelectedView() {
        // requireArguments throws when no arguments were set; a null result from fromString falls
        // back to UNKNOWN_DEVICE.
        selectedView =
            DeviceView.fromString(requireArguments().getString(SELECTED_ICON_KEY)) ?: UNKNOWN_DEVICE
    }

    fun initUi() {
        emojisByKey.clear()
        // The grid setup and setData run once per value, each time with the map collected so far;
        // after the last value the adapter holds the full emoji set.
        DeviceView.values.forEach { icon ->
            val isForDevice = icon.isForDevices
            if (isForDevice && icon.strPresent.startsWith("emoji_")) {
                emojisByKey[icon.strPresent] = icon
            }
            binding.emojiList.apply {
                layoutManager = WrapContentGridLayoutManager(
                    context, 5, RecyclerView.VERTICAL, false
                )
                setHasFixedSize(true)
                adapter = this@EmojiListFragment.adapter
                this@EmojiListFragment.adapter.setSelectedView(selectedView)
            }
            this.adapter.setData(emojisByKey.values)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadSelectedView()
        initUi()
    }

    companion object {
        /**
         * Argument key read by loadSelectedView.
         */
        private const val SELECTED_ICON_KEY = "CURRENT_ICON"
    }
}
