/*
 * Lets the user mark the water meter being added as cold or hot. onViewCreated builds a settings
 * block in code and appends it after the views already in rootLn: an optional header, then two
 * choose items with dividers between them. Each choice updates the pending WaterMeterSensor in
 * AddDeviceRepository and the stored RF entity keyed by addId. The Next button hands control to
 * the host activity through IComplete.
 */
package com.valsavo.client.modules.add_device.meter

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.base.devices.rf.r868.WaterMeterSensor
import com.valsavo.client.databinding.FragmentHwsOrNotBinding
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.ChooseItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingChooserBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addChooseItem
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

class HWS_CWS : Fragment(com.valsavo.client.R.layout.fragment_hws_or_not) {
    private val binding: FragmentHwsOrNotBinding by viewBinding(CreateMethod.BIND)
    /**
     * Stays -1 when the fragment has no arguments; with arguments but no ADDID key, Bundle.getInt
     * gives 0.
     */
    internal var addId = -1
    private lateinit var CWSChooseItem: ChooseItem
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            addId = it.getInt(ADDID)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rootLn = binding.rootLn

        val children = rootLn.childCount
        val params = SettingLayout.params
        val layout = SettingLayout(rootLn.context)
        // Index equals childCount, so the settings layout goes after every existing child of
        // rootLn.
        rootLn.addView(layout, children, params)

        var typeofmeter: String = getString(com.valsavo.client.strings.R.string.type_of_meter)
        var item: BlockHeaderItem
        val block = SettingChooserBlockCell(layout.context)
        // The header is added only for a non-empty string, so an empty translation shows no blank
        // header.
        if (typeofmeter.length > 0) {
            item = BlockHeaderItem(block.context).apply {
                setMainText(typeofmeter)
            }
            layout.addView(item, BlockHeaderItem.params)
        }
        layout.addView(block)
        // A reference is kept so the cold item can be chosen after dividers are inserted.
        CWSChooseItem = block.addChooseItem(
            getString(com.valsavo.client.strings.R.string.cold_water_meter_name),
            checked = true
        ) {
            // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
            // fragment is destroyed. It sets the in-memory kind, writes the kind to the
            // repository, then reloads the entity and saves it, skipping the save when the lookup
            // returns null.
            lifecycleScope.launch {
                (AddDeviceRepository.deviceToAdd as? WaterMeterSensor)?.apply {
                    kindMeter = "cold"
                }
                RfEntityRepository.updateDeviceHWS(addId.toString(), "cold")
                val entity = RfEntityRepository.getDeviceByNaturalId(addId.toString(), "0")
                entity?.run { RfEntityRepository.saveModification(entity) }
            }
        }
        block.addChooseItem(getString(com.valsavo.client.strings.R.string.hot_water_meter_name)) {
            lifecycleScope.launch {
                (AddDeviceRepository.deviceToAdd as? WaterMeterSensor)?.apply {
                    kindMeter = "hot"
                }
                RfEntityRepository.updateDeviceHWS(addId.toString(), "hot")
                val entity = RfEntityRepository.getDeviceByNaturalId(addId.toString(), "0")
                entity?.run { RfEntityRepository.saveModification(entity) }
            }
        }
        // put a divider between every two items; each inserted divider shifts the later positions by one
        val count = block.children.count()
        // Two items give count 2; at i = 0 a divider is inserted at 1 and offset becomes 2; i = 1
        // fails i < 1, so the order is item, divider, item.
        var offset = 1
        block.children.forEachIndexed { i, _ ->
            if (i < count - 1) {
                block.addView(DividerCell(layout.context), i + offset)
                offset++
            }
        }
        rootLn.setBackgroundColor(Color.parseColor("#0D888888"))
        // Cold is the preselected default.
        CWSChooseItem.choose()
        binding.nextBtn.setOnClickListener {
            (activity as? IComplete)?.nextClicked()
        }
    }
    companion object {
        const val ADDID = "addId"
        @JvmStatic
        fun newInstance(addId: Int) =
            HWS_CWS().apply {
                arguments = Bundle().apply {
                    putInt(ADDID, addId)
                }
            }

    }
}
