/*
 * Wraps a home-automation script as a device-like object that the UI can toggle or tap and that
 * incoming property updates keep in step. The constructors take the script's description and macro
 * flag and pick the device type from that flag. The toggle handler sends property 1 with the
 * checked value, and the click handler sends property 18 as true, but only for macros. Both go to
 * the control center manager, which is looked up through Koin on each call. updateProperties reads
 * the same two ids back into the status and execute flags.
 */
package com.valsavo.client.modules.scenarios.scenarios

import android.content.Context
import android.view.View
import android.widget.CompoundButton

import androidx.annotation.Keep

import com.google.common.base.Objects
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.deviceNative.DeviceNative
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList

import org.koin.java.KoinJavaComponent

import valsavo.tag.homebuilder.Action
import valsavo.tag.homebuilder.ActionType
import valsavo.tag.homebuilder.Condition
import valsavo.tag.homebuilder.Script
import valsavo.tag.homebuilder.ScriptDescription

@Keep
class Scenario : DeviceNative, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    var description: ScriptDescription

    var isStatus: Boolean = false // Статус сценария или макроса
    var isMacros: Boolean = false

    /**
     * Written only by updateProperties when property 18 arrives, so a click does not change it
     * locally.
     */
    var isExecuteMacros: Boolean = false
        protected set

    /**
     * The device type is Macros when the script's macro flag is set and Scenario otherwise, and
     * status starts false.
     */
    constructor(script: Script) : super(
        script.getScript_id(), script.getDescription().getName(), "script",
        if (script.is_macros) DeviceType.Macros else DeviceType.Scenario, ""
    ) {
        description = script.getDescription()
        isMacros = script.is_macros
    }

    /**
     * Used when the caller already knows the status, for example ScenariosManager stores a freshly
     * saved script with status true.
     */
    constructor(script: Script, status: Boolean):this(script){
        isStatus = status
    }

    /**
     * Joins the items with the delimiter between them and none at the end, for example
     * ["a","b","c"] with "," gives "a,b,c". An empty list gives "", and a null item is appended as
     * "null".
     */
    private fun fromList(list: List<String?>, delim: String): String {
        val sb = StringBuilder()
        val loopLength = list.size
        if (loopLength < 1) return ""

        var i = 0
        val lastIndex = loopLength - 1
        while (i < lastIndex) {
            sb.append(list[i++]).append(delim)
        }
        sb.append(list[lastIndex])
        return sb.toString()
    }

    /**
     * Equal only for the same runtime class, equal superclass state, equal flags and equal
     * descriptions.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (!super.equals(other)) return false

        val scenario = other as Scenario
        return isStatus == scenario.isStatus &&
                isMacros == scenario.isMacros &&
                isExecuteMacros == scenario.isExecuteMacros &&
                Objects.equal(description, scenario.description)
    }

    /**
     * Hashes the same fields that equals compares, so the hash changes whenever status or the
     * execute flag changes.
     */
    override fun hashCode(): Int {
        return Objects.hashCode(super.hashCode(), description, isStatus, isMacros, isExecuteMacros)
    }

    /**
     * True only when there is at least one action, the first action is not a video slice, and the
     * script is not a macro; an empty action list gives false.
     */
    fun isCondition(): Boolean {
        return !description.actions.isEmpty()
                && description.actions[0].getType() !== ActionType.atVideoSlice
                && !isMacros
    }

    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean,
    ) {
        // The local status is set before the property is sent, so it reflects the switch even
        // before any update comes back.
        isStatus = isChecked
        KoinJavaComponent.inject<ControlCenterManager>(ControlCenterManager::class.java).value.sendProperty(
            getDeviceID(),
            PropertyControllerList(arrayOf(PropertyControllerBoolean(P_ID_ON_OFF, isChecked)))
        )
    }

    /**
     * For a non-macro scenario a click does nothing.
     */
    override fun onClick(v: View) {
        if (isMacros) {
            KoinJavaComponent.inject<ControlCenterManager>(ControlCenterManager::class.java).value.sendProperty(
                getDeviceID(),
                PropertyControllerList(arrayOf(PropertyControllerBoolean(P_ID_EXECUTE_MACROS, true)))
            )
        }
    }

    /**
     * Non-boolean controllers and unknown ids are ignored, and if one id appears twice the later
     * value wins.
     */
    override fun updateProperties(properties: Array<PropertyController>) {
        for (controller in properties) {
            when (controller) {
                is PropertyControllerBoolean -> {
                    when ((controller as PropertyControllerBoolean).getId()) {
                        P_ID_ON_OFF -> isStatus =
                            (controller as PropertyControllerBoolean).isValue()

                        P_ID_EXECUTE_MACROS -> isExecuteMacros =
                            (controller as PropertyControllerBoolean).isValue()
                    }
                }
            }
        }
    }

    interface ScenarioCondition {
        fun getConditionTitleText(c: Context?, condition: Condition?): String?

        fun getConditionImageRes(c: Context?, condition: Condition?): Int

        fun getConditionInfoText(c: Context?, condition: Condition?): String?
        fun getConditionStatusText(c: Context?, condition: Condition?): String?
    }

    interface ScenarioAction {
        fun getActionTitleText(c: Context?, action: Action?): String?

        fun getActionImageRes(c: Context?, action: Action?): Int

        fun getActionInfoText(c: Context?, action: Action?): String?
    }

    /**
     * These ids are used both for outgoing commands and for matching incoming updates.
     */
    companion object {
        const val P_ID_ON_OFF: Int = 1
        const val P_ID_EXECUTE_MACROS: Int = 18
    }
}
