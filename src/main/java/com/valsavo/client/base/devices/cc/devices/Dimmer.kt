/*
 * Models a control-center dimmer built on a Device record. It turns homebuilder Condition and
 * Action messages into dimmer-specific scenario states, and it pushes status and brightness values
 * to the local control center. Status and brightness handling is delegated to the two property
 * objects given to the constructor, and updateProperties keeps them in step with incoming
 * controller properties. Outgoing writes look up the IControlCenterManager from Koin at call time
 * and send a PropertyControllerList addressed by getLocalCCId().
 */
package com.valsavo.client.base.devices.cc.devices

import com.valsavo.client.base.devices.base.prop.interfaces.cc.IBrightnessProperty
import com.valsavo.client.base.devices.base.prop.interfaces.cc.IStatusProperty
import com.valsavo.client.base.devices.base.prop.realization.cc.CCBrightnessProperty
import com.valsavo.client.base.devices.base.prop.realization.cc.CCStatusProperty
import com.valsavo.client.base.devices.cc.CCBaseDevice
import com.valsavo.client.base.devices.helper.getLocalCCId
import com.valsavo.client.base.scenarios.domain.CCScenarioAction
import com.valsavo.client.base.scenarios.domain.CCScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.SwitchState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.DimmerActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.DimmerSwitchConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.DimmerValueConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.UnknownConditionState
import com.valsavo.client.database.entities.Device
import com.valsavo.client.di.interfaces.IControlCenterManager
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import valsavo.tag.homebuilder.Action
import valsavo.tag.homebuilder.Condition
import valsavo.tag.homebuilder.OperationType

/**
 * Members of the status and brightness interfaces are answered by the constructor-supplied
 * objects. By default both are built from the same Device p.
 */
class Dimmer (
  p: Device,
  private val statusProperty: IStatusProperty<PropertyController> = CCStatusProperty(p),
  private val brightnessProperty: IBrightnessProperty<PropertyController> = CCBrightnessProperty(p)
) : CCBaseDevice(p),
IStatusProperty<PropertyController> by statusProperty,
IBrightnessProperty<PropertyController> by brightnessProperty,
CCScenarioAction, CCScenarioCondition {

  companion object {
    const val P_ID_COMMAND_IN_PROGRESS = 20
  }

  /**
   * Equality compares the on/off state, the four ordering operations compare brightness, and any
   * other operation yields UnknownConditionState.
   */
  override fun getScenarioConditionDeviceState(condition: Condition) : ScenarioState.ScenarioConditionState {
    return when(condition.operation) {
      // Only the exact string "0" means off; any other value becomes TURN_ON.
      OperationType.otEqual -> {
        //Отслежиываем изменение статуса (вкл-выкл)
        DimmerSwitchConditionState(device = p, state = if(condition.device.value == "0") SwitchState.TURN_OFF else SwitchState.TURN_ON)
      }
      // A value that does not parse as an Int falls back to 0, so otGreater with "abc" becomes
      // "brightness greater than 0".
      OperationType.otLess, OperationType.otLessOrEqual, OperationType.otGreater, OperationType.otGreateOrEqual -> {
        //Отслеживаем изменение яркости
        DimmerValueConditionState(device = p, direction = condition.operation, value = condition.device.value.toIntOrNull() ?: 0)
      }
      else -> UnknownConditionState
    }
  }

  /**
   * The base device is updated first, and then both delegates receive the same full list.
   */
  override fun updateProperties(properties: List<PropertyController>) {
    super<CCBaseDevice>.updateProperties(properties)
    statusProperty.updateProperties(properties)
    brightnessProperty.updateProperties(properties)
    properties.forEach { property ->
      when (property) {
        is PropertyControllerBoolean -> {
          val propId = property.id
          when (propId) {
            P_ID_COMMAND_IN_PROGRESS -> {
              val commandInProgress = property.isValue
            }
          }
        }
      }
    }
  }

  override fun getScenarioActionDeviceState(action: Action): ScenarioState.ScenarioActionState {
    // Value "2" maps to TOGGLE, and unrecognised values default to TURN_ON instead of failing.
    val state = when (action.device.value) {
      "0" -> SwitchState.TURN_OFF
      "1" -> SwitchState.TURN_ON
      "2" -> SwitchState.TOGGLE
      else -> SwitchState.TURN_ON
    }
    return DimmerActionState(
      device = p,
      state = state,
      additionalStates = if (action.has_timer) {
        // The timer is read only when has_timer is set. Its hours, minutes and seconds are
        // narrowed with toInt into a single delayed-launch state.
        val timer = action.timer
        listOf(AdditionalState.DelayedLaunchAdditionalState(timer.hours.toInt(), timer.minutes.toInt(), timer.seconds.toInt()))
      } else {
        emptyList()
      }
    )
  }

  fun sendStatusProperty() {
    // The manager is resolved through a throwaway KoinComponent on every call, so Koin must
    // already be started.
    val controlCenterManager = (object: KoinComponent {
      val value: IControlCenterManager by inject()
    }).value
    val supportSaveDimmer: Boolean = controlCenterManager.supportSaveDimmer()
    val props: Array<PropertyController>
    // The last non-zero brightness goes along with the status only when the control center cannot
    // keep the dimmer level itself. For example, status true, last_brightness 40 and no save
    // support send id 1 plus id 5 with 40. With save support, only the status is sent.
    props = if(status  && last_brightness != 0
      && !supportSaveDimmer){
      arrayOf(
        PropertyControllerBoolean(1, status),
        PropertyControllerInt(5, last_brightness)
      )
    } else {
      arrayOf(
        PropertyControllerBoolean(1, status)
      )
    }

    controlCenterManager
      .sendProperty(getLocalCCId(), PropertyControllerList(props))
  }

  /**
   * Sends the current brightness alone under id 5, the same id that sendStatusProperty uses for
   * the level, and leaves status untouched.
   */
  fun sendBrightnessProperty() {
    (object: KoinComponent {
      val value: IControlCenterManager by inject()
    }).value
      .sendProperty(getLocalCCId(),
        PropertyControllerList(
          arrayOf(PropertyControllerInt(5, brightness))
        )
      )
  }
}
