/*
 * Wraps a home-builder Script as an IBaseCCDevice. The constructor copies the script's description
 * and macro flag and fixes the identifying strings and device type once. Afterwards,
 * updateProperties changes only the execute-macros flag. isCondition is recomputed from the
 * current description and isMacros on every read, so reassigning either one changes its result.
 * Equality and hashing use only the description and the two flags, so scenarios with different
 * script ids but equal descriptions compare equal.
 */
package com.valsavo.client.base.devices.cc.scenario

import com.google.common.base.Objects
import com.valsavo.client.base.devices.base.IBaseCCDevice
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean
import valsavo.tag.homebuilder.ActionType
import valsavo.tag.homebuilder.Script
import valsavo.tag.homebuilder.ScriptDescription

class Scenario(script: Script) : IBaseCCDevice {

    /**
     * Property ids matched against incoming controllers; updateProperties reacts only to
     * P_ID_EXECUTE_MACROS.
     */
    companion object {
        const val P_ID_ON_OFF = 1
        const val P_ID_EXECUTE_MACROS = 18
    }

    var description: ScriptDescription

    var isMacros: Boolean

    /**
     * Starts false and changes only when updateProperties receives a boolean controller with id
     * 18; it also takes part in equals and hashCode.
     */
    var isExecuteMacros = false
        private set

    private val moduleName: String

    private val modelName: String

    private val scriptId: String

    private val scriptName: String

    private val scriptType: DeviceType

    /**
     * True only when there is at least one action, the first action is not a video-slice action,
     * and the script is not a macro; an empty action list gives false whatever the other checks
     * would say.
     */
    val isCondition: Boolean
        get() = description.actions.isNotEmpty() && description.actions[0].type !== ActionType.atVideoSlice && !isMacros

    init {
        description = script.description
        isMacros = script.isIs_macros

        moduleName = "script"
        modelName = ""
        scriptId = script.script_id
        // A null description name becomes an empty string, so getScriptName never returns null.
        scriptName = script.description.name ?: ""

        // The type is fixed here from the script's macro flag; later reassigning isMacros does not
        // change it.
        scriptType = if (script.is_macros) DeviceType.Macros else DeviceType.Scenario
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other.javaClass != Scenario::class.java) {
            return false
        }
        other as Scenario

        if (isMacros != other.isMacros || isExecuteMacros != other.isExecuteMacros) {
            return false
        }
        if (!Objects.equal(description, other.description)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Hashes exactly the three fields that equals compares, so equal scenarios get equal
        // hashes.
        return Objects.hashCode(description, isMacros, isExecuteMacros)
    }

    fun getModelName(): String {
        return modelName
    }

    fun getModuleName(): String {
        return moduleName
    }

    fun getScriptId(): String {
        return scriptId
    }

    fun getScriptName(): String {
        return scriptName
    }

    fun getScriptType(): DeviceType {
        return scriptType
    }

    /**
     * Non-boolean controllers and boolean ones with other ids are skipped; if id 18 appears more
     * than once, the last one wins.
     */
    override fun updateProperties(properties: List<PropertyController>) {
        for (pc in properties) {
            if (pc is PropertyControllerBoolean) {
                val pcb = pc as PropertyControllerBoolean

                when (pcb.id) {
                    P_ID_EXECUTE_MACROS -> {
                        isExecuteMacros = pcb.isValue
                    }
                }
            }
        }
    }
}
