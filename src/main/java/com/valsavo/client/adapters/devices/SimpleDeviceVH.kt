/*
 * Binds one device row in a list. initUi dispatches on the device's type to a bind method. Each
 * bind method sets the row's indicator through updateState with a numeric state and flags, and may
 * fill stateView with a status text. Switchable devices also get a click listener. When the row is
 * not in edit mode and the user can interact, the listener first shows the opposite state and then
 * sends the command. Several binds read the inherited `device` field rather than their parameter,
 * so that field must already hold the matching model object.
 */
package com.valsavo.client.adapters.devices

import android.util.Pair
import android.view.View
import android.widget.ImageView
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.devices.BinarySensor
import com.valsavo.client.devices.BinarySwitch
import com.valsavo.client.devices.Dimmer
import com.valsavo.client.devices.FloodSensor
import com.valsavo.client.devices.FloodSensorPlus
import com.valsavo.client.devices.GasSensor
import com.valsavo.client.devices.GlassSensor
import com.valsavo.client.devices.PirSensor
import com.valsavo.client.devices.RealDevice
import com.valsavo.client.devices.Roller
import com.valsavo.client.devices.SmokeSensor
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.wifiDevices.localModels.devices.UnknownWiFiDevice
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice
import com.valsavo.client.wifiDevices.localModels.devices.WifiLamp
import com.valsavo.client.wifiDevices.localModels.devices.WifiRele
import com.valsavo.client.wifiDevices.localModels.devices.WifiWhiteTableLamp
import com.valsavo.client.wifiDevices.services.RequestManager

/**
 * Uses members inherited from BaseDeviceViewHolder: device, house, stateView, handler,
 * isInEditMode, canUserInteract and updateState.
 */
class SimpleDeviceVH(itemView: View) : BaseDeviceViewHolder(itemView) {

  /**
   * Looked up once at construction. If the layout lacks R.id.lowCharge, findViewById returns null
   * and the non-null property throws at construction.
   */
  private val batteryView: ImageView = itemView.findViewById(R.id.lowCharge)

  /**
   * A null deviceType binds nothing, and unlisted types fall into the empty else, so the row keeps
   * whatever state it already had.
   */
  override fun initUi(realDevice: RealDevice) {
    realDevice.deviceType?.let {
      when (it) {
        // These casts assume the reported deviceType matches the runtime class. A mismatch throws
        // ClassCastException.
        DeviceType.BinarySensor -> bindCCBinarySensor(realDevice as BinarySensor)
        DeviceType.WifiRFBinarySensor -> bindBinarySensor(realDevice)
        // The cast makes Kotlin pick the BinarySwitch overload of bindBinarySwitch. Without a
        // cast, as with the Wi-Fi types below, the RealDevice overload is chosen.
        DeviceType.BinarySwitch, DeviceType.MultiRelay, DeviceType.VirtualRelay -> bindBinarySwitch(realDevice as BinarySwitch)
        DeviceType.Dimmer -> bindDimmer(realDevice as Dimmer)
        DeviceType.Roller -> bindRoller(realDevice as Roller)
        DeviceType.SmokeSensor -> bindCCSmokeSensor(realDevice as SmokeSensor)
        DeviceType.WifiRFSmokeSensor -> bindSmokeSensor(realDevice)
        DeviceType.GasSensor -> bindCCGasSensor(realDevice as GasSensor)
        DeviceType.WifiRFGasSensor -> bindGasSensor(realDevice)
        DeviceType.FloodSensor -> bindCCFloodSensor(realDevice as FloodSensor)
        // Compiles only because FloodSensorPlus can be passed where a FloodSensor is expected, so
        // both types share one bind method.
        DeviceType.FloodSensorPlus -> bindCCFloodSensor(realDevice as FloodSensorPlus)
        DeviceType.WifiRFFloodSensor -> bindFloodSensor(realDevice)
        DeviceType.WifiRFFloodSensorPlus -> bindFloodSensor(realDevice)
        DeviceType.PirSensor -> bindCCPirSensor(realDevice as PirSensor)
        DeviceType.WifiRFPirSensor -> bindPirSensor(realDevice)
        // realDevice has static type RealDevice here, so these types go to the Wi-Fi overload of
        // bindBinarySwitch.
        DeviceType.WifiOutlet, DeviceType.WifiRele1k, DeviceType.WifiRele2k,
        DeviceType.WallSwitch1, DeviceType.WallSwitch2, DeviceType.UnknownWifi -> bindBinarySwitch(realDevice)
        DeviceType.WifiWhiteTableLamp -> bindWhiteTableLamp()
        DeviceType.WifiLamp, DeviceType.WifiLightBand -> bindLamp()
        DeviceType.WifiRFUnknown -> bindWifiRf(realDevice)
        DeviceType.BreakingGlassSensor -> bindGlassSensor(realDevice)
        else -> {
        }
      }
    }
  }


  /////  --Binds--///

  private fun bindGlassSensor(realDevice: RealDevice) {
    // Checks the inherited device, not the argument. Anything other than a GlassSensor is shown
    // through the Wi-Fi RF path instead.
    if (device !is GlassSensor) {
      bindWifiRf(realDevice)
      return
    }
    device?.let {
      when (it) {
        is GlassSensor -> {
          // Alarm gives state 5, quiet gives 3, each with two extra true flags.
          updateState(if (it.isAlarm)
            5
          else
            3, true, true)
          alarmSensor(it.isAlarm, realDevice.deviceType, R.string.breaking_glass)
        }
      }
    }
  }

  private fun bindWifiRf(realDevice: RealDevice) {
    // parseInt throws NumberFormatException on a non-numeric deviceID. A null house or an unknown
    // id yields null, which every check below treats as no attention.
    val wifiDevice = house?.getWifiRFDevice(Integer.parseInt(realDevice.deviceID))
    updateState(if (wifiDevice?.attention == true)
      5
    else
      3)
    if (wifiDevice?.attention == true) {
      // A message resource is passed, so alarmSensor shows that resource. The type parsed from the
      // Wi-Fi record matters only if that resource is 0.
      val deviceType: DeviceType = DeviceType.fromString(wifiDevice.type)
      alarmSensor(true, deviceType , DeviceType.getEventString(realDevice.deviceType))
    } else
      stateView.text = ""
    updateState(if (wifiDevice?.attention == true)
      5
    else
      3, true)
    alarmSensor(wifiDevice?.attention == true, realDevice.deviceType)
  }

  private fun bindLamp() {
    // A non-Wi-Fi device gets state -1 with only the last flag set.
    if (device !is WifiDevice) {
      updateState(-1, false, false, false, true)
      return
    }
    device?.let {
      when (it) {
        is WifiLamp -> {
          // An offline lamp returns before any listener or text is set.
          if (!it.isOnline) {
            updateState(-1, false, false, false, true)
            return
          }
          updateState(if (it.powerLamp)
            3
          else
            1, false, false, false, true)
          // The click shows the opposite state and sends "lamp:on[0]" with the negated power.
          // powerLamp itself is not changed here, so the row reflects the real state only after
          // the next bind.
          itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
              if (!isInEditMode) {
                if (canUserInteract) {
                  updateState(if (it.powerLamp)
                    1
                  else
                    3, false, false, false, false)
                  RequestManager.getInstance().sendRequest(it.deviceId, "lamp:on[0]", !it.powerLamp)
                }
              }
            }
          })
          // Integer arithmetic: brightness 50 gives 350/100 = 3, and any brightness below 15 gives
          // 0.
          stateView.text = if (it.powerLamp) {
            (it.brightness * 7 / 100).toString() + " " + ValsavoApplication.getContext().getString(R.string.units_watt)
          } else
            ValsavoApplication.getContext().getString(R.string.turned_off)
        }
        else -> updateState(-1, false, false, false, true)
      }
    }
  }

  private fun bindWhiteTableLamp() {
    // The safe cast yields null for any other class, which reaches the elvis at the end and shows
    // state -1.
    val wifiTableLamp = device as? WifiWhiteTableLamp
    wifiTableLamp?.let {
      if (!it.isOnline) {
        updateState(-1, false, false, false, true)
      } else {
        updateState(if (it.isPowerOn)
          3
        else
          1, false, false, false, true)
        itemView.setOnClickListener(object : View.OnClickListener {
          override fun onClick(v: View) {
            if (!isInEditMode) {
              if (canUserInteract) {
                updateState(if (it.isPowerOn)
                  1
                else
                  3, false, false, false, false)
                RequestManager.getInstance().sendRequest(it.deviceId, "lamp:on[0]", !it.isPowerOn)
              }
            }
          }
        })
        stateView.text = if (it.isPowerOn) {
          if (it.voltage > 0)
            // Shows the value with "%" appended. A voltage of 0 or less falls back to the
            // turned-on text.
            ValsavoApplication.getContext().getString(R.string.voltage_value, it.voltage.toString()) + "%"
          else
            ValsavoApplication.getContext().getString(R.string.turned_on)
        } else
          ValsavoApplication.getContext().getString(R.string.turned_off)
      }
    } ?: updateState(-1, false, false, false, true)
  }

  private fun bindPirSensor(pirSensor: RealDevice) {
    // For these Wi-Fi RF sensors, isActive itself is the alarm flag.
    updateState(if (pirSensor.isActive)
      5 else
      3, true)
    alarmSensor(pirSensor.isActive, pirSensor.deviceType, if (pirSensor.isActive) R.string.pir_sensor_on else 0)
  }

  private fun bindCCPirSensor(pirSensor: PirSensor) {
    // For these sensors, isActive and the alarm flag are separate. An inactive sensor gets -1 and
    // its text is left untouched.
    if (!pirSensor.isActive) {
      updateState(-1)
      return
    }
    updateState(if (pirSensor.isPirAlarm)
      5
    else
      3, true)
    alarmSensor(pirSensor.isPirAlarm, pirSensor.deviceType, if (pirSensor.isPirAlarm) R.string.pir_sensor_on else 0)
  }

  private fun bindFloodSensor(floodSensor: RealDevice) {
    // Same pattern as the PIR path, but with the extra true flag that the flood, gas and smoke
    // paths pass.
    updateState(if (floodSensor.isActive)
      5
    else
      3, true, true)


    alarmSensor(floodSensor.isActive, floodSensor.deviceType, if (floodSensor.isActive) R.string.flood_on else 0)
  }

  private fun bindCCFloodSensor(floodSensor: FloodSensor) {
    if (!floodSensor.isActive) {
      updateState(-1)
      return
    }
    // isFloodAlart, not isActive, decides between 5 and 3 and whether the flood message is shown.
    updateState(if (floodSensor.isFloodAlart)
      5
    else
      3, true, true)
    alarmSensor(floodSensor.isFloodAlart, floodSensor.deviceType, if (floodSensor.isFloodAlart) R.string.flood_on else 0)
  }

  private fun bindGasSensor(gasSensor: RealDevice) {
    updateState(if (gasSensor.isActive)
      5
    else
      3, true, true)
    alarmSensor(gasSensor.isActive, gasSensor.deviceType, if (gasSensor.isActive) R.string.gas_on else 0)
  }

  private fun bindCCGasSensor(gasSensor: GasSensor) {
    if (!gasSensor.isActive) {
      updateState(-1)
      return
    }
    updateState(if (gasSensor.isGasAlarm)
      5
    else
      3, true, true)
    alarmSensor(gasSensor.isGasAlarm, gasSensor.deviceType, if (gasSensor.isGasAlarm) R.string.gas_on else 0)
  }

  private fun bindSmokeSensor(smokeSensor: RealDevice) {
    updateState(if (smokeSensor.isActive)
      5
    else
      3, true, true)
    alarmSensor(smokeSensor.isActive, smokeSensor.deviceType, if (smokeSensor.isActive) R.string.smoke_sensor_on else 0)
  }

  private fun bindCCSmokeSensor(smokeSensor: SmokeSensor) {
    if (!smokeSensor.isActive) {
      // The smoke and binary CC sensors pass true with -1, while the PIR, flood and gas CC paths
      // pass only -1.
      updateState(-1, true)
      return
    }
    updateState(if (smokeSensor.isSmokeAlarm)
      5
    else
      3, true, true)
    alarmSensor(smokeSensor.isSmokeAlarm, smokeSensor.deviceType, if (smokeSensor.isSmokeAlarm) R.string.smoke_sensor_on else 0)
  }

  private fun bindBinarySensor(binarySensor: RealDevice) {
    updateState(if (binarySensor.isActive)
      5
    else
      3, true)
    // Only the active case writes text. An inactive sensor leaves stateView as it was.
    if (binarySensor.isActive) {
      stateView.text = ValsavoApplication.getContext().getString(R.string.if_sensor_state_on)
    }
  }

  private fun bindCCBinarySensor(binarySensor: BinarySensor) {
    if (!binarySensor.isActive) {
      updateState(-1, true)
      return
    }
    updateState(if (binarySensor.isStatus)
      5
    else
      3, true)
    if (binarySensor.isStatus) {
      stateView.text = ValsavoApplication.getContext().getString(R.string.if_sensor_state_on)
    }
  }

  private fun bindBinarySwitch(binarySwitch: BinarySwitch) {
    if (!binarySwitch.isActive) {
      updateState(-1, false, false, false, true)
      return
    }
    updateState(if (binarySwitch.isStatus)
      3
    else
      1, false, false, false, true)
    // Shows the flipped state at once, then asks the model to change via binarySwitch.updateState.
    // The last flag stays true here, while the lamp and relay clicks pass false.
    itemView.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        if (!isInEditMode) {
          if (canUserInteract) {
            updateState(if (binarySwitch.isStatus)
              1
            else
              3, false, false, false, true)
            binarySwitch.updateState(!binarySwitch.isStatus)
          }
        }
      }
    })
    if (binarySwitch.isStatus) {
      // Power 25 gives "25" plus the watt unit. Zero or negative power shows the turned-on text.
      stateView.text = if (binarySwitch.power > 0) {
        binarySwitch.power.toString() + " " + ValsavoApplication.getContext().getString(R.string.units_watt)
      } else
        ValsavoApplication.getContext().getString(R.string.turned_on)
    }
  }

  private fun bindBinarySwitch(realDevice: RealDevice) {
    // A Roller arriving through the Wi-Fi types is redirected to the roller display.
    if (realDevice is Roller) {
      bindRoller(realDevice)
      return
    }
    val id = realDevice.deviceID
    // This local shadows the inherited device for the rest of the method.
    val device: WifiDevice? = device as? WifiDevice

    if (device is WifiRele && device.isOnline) {
      // True when this item shows the second channel of a two-channel relay
      val isSide2 = device.getDeviceType() != null && DeviceType.is2Channeled(device.getDeviceType()) && "1" == realDevice.moduleName == DeviceType.isChannelsInverted(device.getDeviceType())
      // isSide2 compares ("1" == moduleName) with isChannelsInverted. For example, moduleName "1"
      // and not inverted gives true == false, which is false, so channel 0 and isPowerRelay are
      // used. The same name with inversion selects relay:on[1] and isPowerRelay2.
      val checker: Boolean = isSide2 && device.isPowerRelay2 || !isSide2 && device.isPowerRelay
      val cmd = if (isSide2) "relay:on[1]" else "relay:on[0]"
      updateState(if (checker)
        3
      else
        1, false, false, false, true)
      itemView.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
          if (!isInEditMode) {
            if (canUserInteract) {
              updateState(if (checker)
                1
              else
                3, false, false, false, false)
              // Registers the pending request after a delay and drops it if one already exists
              handler?.postDelayed(object : Runnable {
                override fun run() {
                  putWifiRequestListener(id, Pair(cmd, !checker))
                  if (isExistRequest(id)) {
                    removeWifiRequest(id)
                  }
                }
              }, 7000)
              // Sent immediately. The delayed runnable above runs 7000 ms later.
              RequestManager.getInstance().sendRequest(id, cmd, !checker)
            }
          }
        }
      })
      if (checker) {
        // Wall switches never show wattage. pact is truncated by toInt, so 12.9 shows as "12" plus
        // the watt unit.
        stateView.text = if (device.pact > 0 && realDevice.deviceType != DeviceType.WallSwitch1 && realDevice.deviceType != DeviceType.WallSwitch2) {
          device.pact.toInt().toString() + " " + ValsavoApplication.getContext().getString(R.string.units_watt)
        } else
          ValsavoApplication.getContext().getString(R.string.turned_on)
      }
      // Stops the unknown-device branch below from also running.
      return
    }
    if (device is UnknownWiFiDevice && device.isOnline) {
      val unknownDevice = device as UnknownWiFiDevice
      val active: Boolean = unknownDevice.isOn
      updateState(if (active)
        3
      else
        1, false, false, false, true)
      if (active) {
        stateView.text = ValsavoApplication.getContext().getString(R.string.turned_on)
      }
      itemView.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
          if (isInEditMode || !canUserInteract) return
          // active is captured at bind time, so every click sends !active until the row is bound
          // again.
          RequestManager.getInstance().sendRequest(id, unknownDevice.getOnCmd(), !active)
          updateState(if (active) 1 else 3, false, false, false, true)
        }
      })
    } else {
      // Reached for offline devices and for Wi-Fi devices that are neither relays nor unknown
      // devices.
      updateState(-1, false, false, false, true)
    }
  }

  private fun bindDimmer(dimmer: Dimmer) {
    if (!dimmer.isActive) {
      updateState(-1, false, false, false, true)
      return
    }
    updateState(if (dimmer.isStatus)
      3
    else
      1, false, false, false, true)
    itemView.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        if (!isInEditMode) {
          if (canUserInteract) {
            updateState(if (dimmer.isStatus)
              1
            else
              3, false, false, false, false)
            // Unlike the switch paths, the model's status is flipped locally before
            // sendStatusProperty is called.
            dimmer.isStatus = !dimmer.isStatus
            dimmer.sendStatusProperty()
          }
        }
      }
    })
    // Brightness 40 gives the brightness label followed by two spaces and "40 %".
    stateView.text = ValsavoApplication.getContext().getString(R.string.edit_device_brightness) + "  " + dimmer.brightness.toString() + " %"
  }

  private fun bindRoller(roller: Roller) {
    if (!roller.isActive) {
      updateState(-1, false, false, false, true)
      return
    }
    // A roller always shows state 1, whatever its openLevel.
    updateState(1, false, false, false, true)
    if (roller.power > 0) {
      // %.1f needs a floating value and uses the default locale, so 12.34 becomes "12.3" or
      // "12,3".
      val power = String.format("%.1f", roller.power)
      stateView.text = roller.openLevel.toString() + "%, " + power + " " + ValsavoApplication.getContext().getString(R.string.units_watt)
    } else {
      stateView.text = roller.openLevel.toString() + "%"
    }
  }


  /**
   * When there is no alarm the text is left untouched. With msgRes 0, the text comes from the
   * type's event resource, and setText treats either Int as a string resource id.
   */
  private fun alarmSensor(isAlarm: Boolean, type: DeviceType, msgRes: Int = 0) {
    if (isAlarm) {
      stateView.setText(if (msgRes == 0) DeviceType.getEventString(type) else msgRes)
    }
  }
}
