/*
 * Turns a house's scripts into RF scripts, grouped first by device and then by script id. Each
 * script without a manual launch condition has each RFCondition or RFValueCondition paired with
 * each SwitchAction or RollerAction. Each pair is encoded as one or more RFScript entries and
 * appended to the list for its getId() under the action's device. Maps and lists are created on
 * first use, and duplicate entries are kept.
 */
package com.valsavo.client.modules.scenarios

import android.util.SparseArray
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.rf_868.Rf868DevState
import com.valsavo.client.base.scenario.ManualLaunchCondition
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenario.RFValueCondition
import com.valsavo.client.base.scenario.RollerAction
import com.valsavo.client.base.scenario.SwitchAction

internal suspend fun getRFScripts(houseIdV5: String): HashMap<String, SparseArray<MutableList<WifiScenarioManager.RFScript>>> {
  val map = HashMap<String, SparseArray<MutableList<WifiScenarioManager.RFScript>>>()
  val houseScripts = WifiScenarioManager.getHouseScripts(houseIdV5)
  for (script in houseScripts) {
    val conditions = script.conditions
    // A script with any ManualLaunchCondition contributes nothing, even if it also has RF
    // conditions.
    if (conditions.any { it is ManualLaunchCondition }) continue
    val actions = script.actions
    for (condition in conditions) {
      val rfCondition = condition is RFCondition
      // Only the two RF condition types produce entries, and every other condition is skipped.
      if (!rfCondition && condition !is RFValueCondition) continue
      for (action in actions) {
        if (action is SwitchAction) {
          // The outer map is keyed by the action's device string, and the SparseArray inside it is
          // keyed by RFScript.getId().
          var hashMap = map[action.device]
          if (hashMap == null) {
            hashMap = SparseArray()
            map[action.device] = hashMap
          }
          val code: Int
          if (condition is RFValueCondition) {
            // When max is set, the threshold is max with relation LESS; otherwise it is min with
            // relation MORE, or 0 when both are null.
            var value = if (condition.max != null) WifiScenarioManager.RFScript.RELATION_LESS else WifiScenarioManager.RFScript.RELATION_MORE
            var right = condition.max ?: condition.min ?: 0

            when (condition.value) {
              // For BatteryPlus the threshold is scaled by 2.55, so 40 becomes 102; for Light,
              // Humidity and Temperature it is doubled, so 30 becomes 60.
              Rf433DevState.BatteryPlus.state -> right = (right * 2.55).toInt()
              Rf868DevState.Light.state, Rf433DevState.Humidity.state, Rf433DevState.Temperature.state -> {
                right *= 2
              }
            }

            // Only the low byte is encoded, so a scaled value of 300 becomes 44.
            right = right and 0xFF

            code = WifiScenarioManager.RFScript.actionForChannelAndValue(action.action, action.channel, right, value)
          } else {
            code = WifiScenarioManager.RFScript.actionForChannel(action.action, action.channel)
          }
          // Either branch is taken here because non-RF conditions were skipped earlier.
          val rfId = if (rfCondition) (condition as RFCondition).rfId else if (condition is RFValueCondition) condition.rfId else error("Unreachable place")
          val re = if (rfCondition) (condition as RFCondition).value else if (condition is RFValueCondition) condition.value else error("Unreachable place")
          val data = WifiScenarioManager.RFScript(rfId, re, code)
          var scripts = hashMap[data.getId()]
          if (scripts == null) {
            scripts = ArrayList()
            hashMap.put(data.getId(), scripts)
          }
          scripts.add(data)
        } else if (action is RollerAction) {
          var hashMap = map[action.device]
          if (hashMap == null) {
            hashMap = SparseArray()
            map[action.device] = hashMap
          }

          when (action.action) {
            RollerAction.Action.OPEN -> {
              // An RFValueCondition whose virtualId parses as an Int is rebuilt as a plain
              // RFCondition carrying that virtualId before the roller encoding; other conditions
              // pass through unchanged.
              val newCondition = if (condition is RFValueCondition && condition.virtualId?.toIntOrNull() != null) RFCondition(condition.rfId, condition.value, condition.virtualId) else condition
              val data = WifiScenarioManager.rfScriptRoller(newCondition, RollerAction.Action.OPEN, 0)
              var scripts = hashMap[data.getId()]
              if (scripts == null) {
                scripts = mutableListOf()
                hashMap.put(data.getId(), scripts)
              }
              scripts.add(data)
            }
            RollerAction.Action.CLOSE -> {
              val newCondition = if (condition is RFValueCondition && condition.virtualId?.toIntOrNull() != null) RFCondition(condition.rfId, condition.value, condition.virtualId) else condition
              // CLOSE is encoded through the OPEN roller action with a final argument of 1, where
              // OPEN uses 0.
              val data = WifiScenarioManager.rfScriptRoller(newCondition, RollerAction.Action.OPEN, 1)
              var scripts = hashMap[data.getId()]
              if (scripts == null) {
                scripts = mutableListOf()
                hashMap.put(data.getId(), scripts)
              }
              scripts.add(data)
            }
            RollerAction.Action.STOP -> {
              val newCondition = if (condition is RFValueCondition && condition.virtualId?.toIntOrNull() != null) RFCondition(condition.rfId, condition.value, condition.virtualId) else condition
              // STOP produces two entries, both through the CLOSE roller action, with final
              // arguments 0 and 1.
              val open = WifiScenarioManager.rfScriptRoller(newCondition, RollerAction.Action.CLOSE, 0)
              val newCondition2 = if (condition is RFValueCondition && condition.virtualId?.toIntOrNull() != null) RFCondition(condition.rfId, condition.value, condition.virtualId) else condition
              val close = WifiScenarioManager.rfScriptRoller(newCondition2, RollerAction.Action.CLOSE, 1)
              // Both STOP scripts go into the list for open.getId(), even if close.id differs.
              var scripts = hashMap[open.getId()]
              if (scripts == null) {
                scripts = mutableListOf()
                hashMap.put(open.getId(), scripts)
              }
              scripts.add(open)
              scripts.add(close)
            }
            // Position 50 gives 500, stays 500 after the 12-bit mask, becomes 128000 after the
            // shift and ends as 128015 once 0xF is set. A null position encodes as plain 0xF, and
            // positions above 409 lose their high bits to the mask.
            RollerAction.Action.SET_POSITION -> {
              // Position scaled by 10 goes above the low 0xF command bits
              val int = ((action.position ?: 0) * 10 and 0xFFF shl 8) or 0xF
              val rfId = if (rfCondition) (condition as RFCondition).rfId else if (condition is RFValueCondition) condition.rfId else error("Unreachable place")
              val re = if (rfCondition) (condition as RFCondition).value else if (condition is RFValueCondition) condition.value else error("Unreachable place")
              val data = WifiScenarioManager.RFScript(rfId, re, int)
              var scripts = hashMap[data.getId()]
              if (scripts == null) {
                scripts = ArrayList()
                hashMap.put(data.getId(), scripts)
              }
              scripts.add(data)
            }
            else -> {}
          }
        }
      }
    }
  }
  // A house with no qualifying script yields an empty map, and devices with no matching pair are
  // absent.
  return map
}
