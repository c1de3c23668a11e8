/*
 * A settings row that shows a horizontal strip of device-view icons for one device type and
 * reports the user's pick through onSelectNewDeviceView. The constructor and setIcon both go
 * through setup. Setup builds a five-icon list headed by the current selection, replaces the
 * CheckImageAdapter and marks the first icon as chosen. Tapping an icon forwards it directly.
 * Tapping the last item opens IconPickerDialog, and its result is moved to the front of the strip.
 * isChooseAvailable gates both paths. selectedDeviceViewStrPresent and mCheckImageAdapter carry
 * the state from one setup call to the next.
 */
package com.valsavo.client.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsavo.client.R
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.NONE
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.databinding.CellSettingIconChooseItemBinding
import com.valsavo.client.ui.custom.CheckImageAdapter
import com.valsavo.client.ui.view.dialogs.icon_picker.IconPickerDialog
import com.valsavo.client.utils.SpanningLinearLayoutManager
import timber.log.Timber

class IconChooseItem(
    context: Context,
    forDeviceType: DeviceType,
    private var selectedDeviceViewStrPresent: String = UNKNOWN_DEVICE.strPresent,
    val onSelectNewDeviceView: (DeviceView) -> Unit,
    var isChooseAvailable: Boolean = true
) : FrameLayout(context) {

    var mCheckImageAdapter: CheckImageAdapter? = null

    val binding = CellSettingIconChooseItemBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.cell_setting_icon_choose_item, this, true)
    )

    init {
        setup(selectedDeviceViewStrPresent, forDeviceType)
    }


    fun setIcon(icon: String, forDeviceType: DeviceType) = setup(icon, forDeviceType)

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        reinitDividers(this)
    }

    fun setup(selectedView: String, forDeviceType: DeviceType) {
        // This skips rebuilding when the selection is unchanged. On the first call from init the
        // adapter is still null, so the strip is always built once.
        if (selectedView == selectedDeviceViewStrPresent && mCheckImageAdapter != null) return
        selectedDeviceViewStrPresent = selectedView
        // A string that DeviceView cannot parse falls back to UNKNOWN_DEVICE.
        val selectedDeiceViewEnum = DeviceView.fromString(selectedView) ?: UNKNOWN_DEVICE
        var mShownIcons = forDeviceType.viewList.toMutableList()

        // A real selection replaces the UNKNOWN_DEVICE placeholder and goes to index 0, even if it
        // already appears further down the list.
        if (selectedView != UNKNOWN_DEVICE.strPresent) {
            mShownIcons.remove(UNKNOWN_DEVICE)
            mShownIcons.add(0, selectedDeiceViewEnum)

        }
        // distinctBy keeps the first match, so the selection at index 0 stays and its later
        // duplicate is dropped: [A, B, C] with B selected becomes [B, A, B, C], then [B, A, C].
        mShownIcons = mShownIcons.distinctBy { it.value }.toMutableList()

        var viewList = mShownIcons.filter { it != NONE }
            .toMutableList()


        // Always show exactly five icons: pad with random distinct ones or trim the tail
        if (viewList.size < 5) {
            // With three icons shown, more is 2 and two random extras are appended.
            val more = 5 - viewList.size
            val list = DeviceView.values
                .take(64)
                .filter { it != NONE }
                .distinctBy { it.value }
            // Icons already shown are removed first, so extras never repeat them. take returns
            // fewer items if not enough candidates remain.
            val andDelete =
                list.minus(viewList.toSet())
                    .shuffled()
                    .take(more)
            viewList.addAll(andDelete)
        } else if (viewList.size > 5) {
            // Trimming from the end keeps the selection at the front; seven icons lose the last
            // two.
            viewList = viewList.dropLast(viewList.size-5).toMutableList()
        }

        // The old adapter is cleared before a new one replaces it.
        mCheckImageAdapter?.clearAdapter()
        mCheckImageAdapter = CheckImageAdapter(
            forDeviceType.viewList,
            object : CheckImageAdapter.RecyclerViewClickListener {
                override fun recyclerViewListClicked(deviceView: DeviceView?) {
                    // Taps on null or while choosing is disabled are ignored.
                    if (isChooseAvailable && deviceView != null) onSelectNewDeviceView(deviceView)
                }

                override fun recyclerViewListLastClicked() {
                    if (isChooseAvailable) {
                        try {
                            // If the row's context is not a FragmentActivity, the cast throws. The
                            // exception is logged and no dialog opens.
                            val supportFragmentManager =
                                (this@IconChooseItem.context as FragmentActivity).supportFragmentManager
                            // Both listeners receive a copy of viewList as it was when setup ran,
                            // not the adapter's current list.
                            IconPickerDialog.newInstance(
                                iconChooseListener = { applySelectedView(viewList.toMutableList(), it) },
                                emojiChooseListener = { applySelectedView(viewList.toMutableList(), it) })
                                .show(supportFragmentManager, "iconPickerDialog")
                        } catch (e: ClassCastException) {
                            Timber.e(e)
                        }
                    }
                }

                private fun applySelectedView(
                    viewList: MutableList<DeviceView>,
                    chosenView: DeviceView
                ) {
                    // A pick not already in the strip, compared by value, is inserted first and
                    // the last icon is dropped, so the count stays the same: [A, B, C, D, E] plus
                    // F gives [F, A, B, C, D].
                    if (!viewList.map { view -> view.value }.contains(chosenView.value)) {
                        mCheckImageAdapter?.apply {
                            viewList.add(0, chosenView)
                            viewList.removeAt(viewList.lastIndex)
                            setDeviceViews(viewList)
                        }
                    }
                    // The adapter is updated and refreshed before the callback runs.
                    mCheckImageAdapter?.setDeviceViewValue(chosenView.value)
                    mCheckImageAdapter?.notifyDataSetChanged()
                    onSelectNewDeviceView(chosenView)
                }
            })
        // A new layout manager is attached on every rebuild.
        binding.icons.layoutManager = SpanningLinearLayoutManager(context).apply {
            this.orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.icons.adapter = mCheckImageAdapter?.also {
            it.setDeviceViews(viewList.toMutableList())
            // The first entry is marked as chosen; it is the selection whenever one was given.
            it.setDeviceViewValue(viewList.first().value)
            it.notifyDataSetChanged()
        }

    }


    companion object {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}
