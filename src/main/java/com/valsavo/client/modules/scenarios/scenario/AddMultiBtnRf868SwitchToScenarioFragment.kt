/*
 * Builds a scenario screen where the user picks one action for each button of an RF868 switch. It
 * reads a device id from the fragment arguments and finds that device in the active house. It then
 * fills a list with one block of three choices per button, from one to three buttons depending on
 * the device type. Each choice reports the device id, a fixed action code and the index of the
 * device's existing condition to the hosting activity through MultiBtnRf868SwitchClickListener.
 * initViews drives everything: it sets the titles, builds the blocks and then attaches the
 * listener, and the block building also flags the shared ScenarioHolder as dirty and loading.
 */
package com.valsavo.client.modules.scenarios.scenario

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.cc.RealDevice
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.scenarios.BaseScenarioFragment
import com.valsavo.client.modules.scenarios.ScenarioHolder
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingChooserBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addChooseItem
import com.valsavo.client.ui.styleChildAt
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class AddMultiBtnRf868SwitchToScenarioFragment : BaseScenarioFragment() {
  /**
   * Resolved lazily, so the HouseManager is looked up only when initViews first calls
   * resolveHouseManager.
   */
  private val houseManagerLazy = Di.inject<HouseManager>()
  private val layoutId = R.layout.fragment_select_multibtn_rf868_switch_to_scenario

  override fun getLayoutResId(): Int = layoutId

  private fun resolveHouseManager(): HouseManager {
    return houseManagerLazy.value
  }

  /**
   * The work runs in lifecycleScope so the active house can be fetched off the calling path. A
   * missing house, a missing "id" argument or an unknown device all end in showDeviceIdError, and
   * no blocks are built.
   */
  override fun initViews() {
    lifecycleScope.launch {
      val houseManager = resolveHouseManager()
      val house = houseManager.activeHouse()
      val devId: String? = requireArguments().getString("id")

      if (house == null || devId == null) {
        showDeviceIdError()
        return@launch
      }

      val device = ScenarioHolder.resolveDevice(devId, house)
      if (device != null) {
        activity?.findViewById<Toolbar>(R.id.scenario_toolbar)?.title = getString(R.string.btn_new_scenario)
        // The !! throws if the fragment's view is gone by the time the coroutine reaches this
        // line.
        val deviceTitle = view?.findViewById<TextView>(R.id.device_title)!!
        deviceTitle.text = device.deviceName

        handleActionsByType(device)

        // The hosting activity must implement MultiBtnRf868SwitchClickListener, or this cast
        // throws ClassCastException. Until it runs the listener is null, and the ?. call drops any
        // click.
        clickListener = requireActivity() as MultiBtnRf868SwitchClickListener
      } else {
        showDeviceIdError()
      }
    }
  }

  private fun handleActionsByType(realDevice: RealDevice) {
    // Maps the device type to the number of button blocks: single switches 1, double switches 2,
    // 3k wall switches 3. Any other type gets 0, which leaves an empty SettingLayout.
    val buttonCount = when (realDevice.deviceType) {
      DeviceType.Rf868SingleButtonSwitch_v01,
      DeviceType.Rf868SingleButtonSwitch_v2 -> 1

      DeviceType.Rf868DoubleButtonSwitch_v01,
      DeviceType.Rf868DoubleButtonSwitch_v2 -> 2

      DeviceType.Rf868WallSwitch3k_v01,
      DeviceType.Rf868WallSwitch3k_v2 -> 3

      else -> 0
    }

    lifecycleScope.launch {
      // Marks the shared scenario state as changed and loading before any view is added.
      ScenarioHolder.dirty = true
      ScenarioHolder.loading = true

      val buttons: ViewGroup = view?.findViewById<ViewGroup>(R.id.button_specification)!!

      val settings = SettingLayout(buttons.context)
      // Appended after whatever children button_specification already holds.
      buttons.addView(settings, buttons.childCount, SettingLayout.defaultLayoutParams())

      // The blocks are cumulative: a count of 2 builds the button 1 and button 2 blocks, and each
      // later check adds one more block.
      if (buttonCount > 0) {
        val buttonTitle = getString(R.string.mode_button) + " 1"

        SettingChooserBlockCell(settings.context).apply {
          if (buttonTitle.isNotEmpty()) settings.addView(
            BlockHeaderItem(this@apply.context)
              .apply { mainText = buttonTitle }, BlockHeaderItem.headerLayoutParams()
          )
          settings.addView(this)
          addChooseItem(resources.getString(R.string.if_binary_switch_state_on)).setOnClickListener {
            // position ends as the index of the last condition whose device matches this device,
            // or -1 when none does. For example, conditions for devices A, B, A with this device
            // being A give 2.
            var position = -1
            ScenarioHolder.conditions.forEachIndexed { index, item1 ->
              if (item1.device?.device_id == realDevice.deviceID) position = index
            }
            // Button 1 uses action codes 2, 3 and 4 for its three choices, and the codes are
            // passed on unchanged.
            clickListener?.onActionSelected(realDevice.deviceID, 2, position)

          }
          addChooseItem(resources.getString(R.string.if_binary_switch_state_off)).setOnClickListener {
            var position = -1
            ScenarioHolder.conditions.forEachIndexed { index, item1 ->
              if (item1.device?.device_id == realDevice.deviceID) position = index
            }
            clickListener?.onActionSelected(realDevice.deviceID, 3, position)

          }
          addChooseItem(resources.getString(R.string.device_switch_state)).setOnClickListener {
            var position = -1
            ScenarioHolder.conditions.forEachIndexed { index, item1 ->
              if (item1.device?.device_id == realDevice.deviceID) position = index
            }
            clickListener?.onActionSelected(realDevice.deviceID, 4, position)
          }
          // Put a divider between each pair of neighbouring items
          val itemCount = children.count()
          // inserted counts the dividers already added plus one, so each new divider lands right
          // after its item. With items I0 I1 I2, index 0 inserts at 1, giving I0 D I1 I2. Index 1
          // inserts at 3, giving I0 D I1 D I2. Later indexes reach itemCount - 1 or more, so
          // nothing further is added.
          var inserted = 1
          children.forEachIndexed { index, _ ->
            if (index < itemCount - 1) {
              addView(DividerCell(settings.context), index + inserted)
              inserted++
            }
          }
        }
      }
      if (buttonCount > 1) {
        val buttonTitle = getString(R.string.mode_button) + " 2"

        SettingChooserBlockCell(settings.context).apply {
          if (buttonTitle.isNotEmpty()) settings.addView(
            BlockHeaderItem(this@apply.context)
              .apply { mainText = buttonTitle }, BlockHeaderItem.headerLayoutParams()
          )
          settings.addView(this)
          addChooseItem(resources.getString(R.string.if_binary_switch_state_on)).setOnClickListener {
            var position = -1
            ScenarioHolder.conditions.forEachIndexed { index, item1 ->
              if (item1.device?.device_id == realDevice.deviceID) position = index
            }
            // Button 2 uses action codes 8, 9 and 10, with the same position lookup as button 1.
            clickListener?.onActionSelected(realDevice.deviceID, 8, position)

          }
          addChooseItem(resources.getString(R.string.if_binary_switch_state_off)).setOnClickListener {
            var position = -1
            ScenarioHolder.conditions.forEachIndexed { index, item1 ->
              if (item1.device?.device_id == realDevice.deviceID) position = index
            }
            clickListener?.onActionSelected(realDevice.deviceID, 9, position)

          }
          addChooseItem(resources.getString(R.string.device_switch_state)).setOnClickListener {
            var position = -1
            ScenarioHolder.conditions.forEachIndexed { index, item1 ->
              if (item1.device?.device_id == realDevice.deviceID) position = index
            }
            clickListener?.onActionSelected(realDevice.deviceID, 10, position)
          }
          // Put a divider between each pair of neighbouring items
          val itemCount = children.count()
          var inserted = 1
          children.forEachIndexed { index, _ ->
            if (index < itemCount - 1) {
              // Same trace as for button 1: dividers go at 1 and 3 for three items.
              addView(DividerCell(settings.context), index + inserted)
              inserted++
            }
          }
        }
      }
      if (buttonCount > 2) {
        val buttonTitle = getString(R.string.mode_button) + " 3"

        SettingChooserBlockCell(settings.context).apply {
          if (buttonTitle.isNotEmpty()) settings.addView(
            BlockHeaderItem(this@apply.context)
              .apply { mainText = buttonTitle }, BlockHeaderItem.headerLayoutParams()
          )
          settings.addView(this)
          addChooseItem(resources.getString(R.string.if_binary_switch_state_on)).setOnClickListener {
            var position = -1
            ScenarioHolder.conditions.forEachIndexed { index, item1 ->
              if (item1.device?.device_id == realDevice.deviceID) position = index
            }
            // Button 3 uses action codes 13, 14 and 15.
            clickListener?.onActionSelected(realDevice.deviceID, 13, position)

          }
          addChooseItem(resources.getString(R.string.if_binary_switch_state_off)).setOnClickListener {
            var position = -1
            ScenarioHolder.conditions.forEachIndexed { index, item1 ->
              if (item1.device?.device_id == realDevice.deviceID) position = index
            }
            clickListener?.onActionSelected(realDevice.deviceID, 14, position)

          }
          addChooseItem(resources.getString(R.string.device_switch_state)).setOnClickListener {
            var position = -1
            ScenarioHolder.conditions.forEachIndexed { index, item1 ->
              if (item1.device?.device_id == realDevice.deviceID) position = index
            }
            clickListener?.onActionSelected(realDevice.deviceID, 15, position)
          }
          // Put a divider between each pair of neighbouring items
          val itemCount = children.count()
          var inserted = 1
          children.forEachIndexed { index, _ ->
            if (index < itemCount - 1) {
              addView(DividerCell(settings.context), index + inserted)
              inserted++
            }
          }
        }
      }
      // Runs after all blocks exist, so each index is final. Every child of settings, header or
      // block alike, gets the same two false flags.
      settings.children.forEachIndexed { index, _ ->
        settings.styleChildAt(index, false, false)
      }
    }
  }

  private var clickListener: MultiBtnRf868SwitchClickListener? = null


  /**
   * Implemented by the hosting activity. conditionPosition is the index of the matching condition
   * in ScenarioHolder.conditions, or -1.
   */
  interface MultiBtnRf868SwitchClickListener {
    fun onActionSelected(device: String, action: Int, conditionPosition: Int)
  }
}
