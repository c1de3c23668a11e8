/*
 * Models an RF remote switch with one, two or three buttons and supplies the images and text used
 * when it appears as a scenario condition. switchType maps the inherited type string to
 * SWITCH_TYPE. The button values, images and status text all branch on it, so an unrecognised type
 * is handled as three buttons. The nested Gson adapter writes and reads the object through
 * WifiDevicesRfEntity, copying the parsed base fields into a new instance.
 */
package com.valsavo.client.house.model

import android.content.Context
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.valsavo.client.R
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView
import com.valsavo.client.onModuleCommand.deviceNative.Room
import com.valsavo.client.scenarios.Scenario
import java.lang.reflect.Type
import valsavo.tag.homebuilder.Condition

class MultiBtnRfSwitch : WifiDevicesRfEntity(), Scenario.ScenarioCondition {

    val switchType: SWITCH_TYPE get() = handle(type)

    /**
     * Any type string other than the one- or two-button names falls through to the triple case.
     */
    private fun handle(type: String): SWITCH_TYPE {
        return when (type) {
            SINGLE_BTN -> SWITCH_TYPE.SINGLE_BTN_SWITCH
            DOUBLE_BTN -> SWITCH_TYPE.DOUBLE_BTN_SWITCH
            TRIPLE_BTN -> SWITCH_TYPE.TRIPLE_BTN_SWITCH
            else -> SWITCH_TYPE.TRIPLE_BTN_SWITCH
        }
    }

    /**
     * Example: a single-button switch gives 4, a double gives 2 and a triple gives 1, matching the
     * companion's button constants.
     */
    val firstBtnVal: Int get() = with(switchType){
        return when(this){
            SWITCH_TYPE.SINGLE_BTN_SWITCH -> SINGLE_FIRST_BTN
            SWITCH_TYPE.DOUBLE_BTN_SWITCH -> DOUBLE_FIRST_BTN_FIRST_TYPE
            else -> TRIPLE_FIRST_BTN
        }
    }

   /**
    * -1 marks a button the switch does not have.
    */
   val secondBtnVal: Int get() = with(switchType){
       return when(this){
           SWITCH_TYPE.SINGLE_BTN_SWITCH -> -1
           SWITCH_TYPE.DOUBLE_BTN_SWITCH -> DOUBLE_SECOND_BTN_FIRST_TYPE
           else -> TRIPLE_SECOND_BTN
       }
    }

   val thirdBtnVal: Int get() = with(switchType){
       return when(this){
           SWITCH_TYPE.SINGLE_BTN_SWITCH -> -1
           SWITCH_TYPE.DOUBLE_BTN_SWITCH -> -1
           else -> TRIPLE_THIRD_BTN
       }
    }

    /**
     * Uses the active scenario image of the DeviceView parsed from img, and falls back to the
     * plain key image when that lookup yields null.
     */
    override fun getConditionImageRes(context: Context, condition: Condition): Int {
        val view = DeviceView.fromString(img)

        return view?.scenarioResActive ?: baseImg
    }

    override fun getConditionTitleText(context: Context, condition: Condition) = name

    /**
     * condition.device.value holds the button value the condition was set for, shown as a button
     * number.
     */
    override fun getConditionStatusText(context: Context, condition: Condition): String {
        return when (switchType) {
            SWITCH_TYPE.SINGLE_BTN_SWITCH -> conditionSingleButtonStatusText(context)
            SWITCH_TYPE.DOUBLE_BTN_SWITCH -> conditionDoubleButtonStatusText(context, condition.device.value)
            else -> conditionTripleButtonStatusText(context, condition.device.value)
        }
    }

    override fun getConditionInfoText(context: Context, condition: Condition) = Room.makeRoom(room).trueName

    private fun conditionSingleButtonStatusText(context: Context) = context.getString(R.string.button_press)

    /**
     * Values "1" and "2" both read as button 1, "4" and "8" as button 2, and any other value is
     * shown as given.
     */
    private fun conditionDoubleButtonStatusText(context: Context, value: String) = when (value) {
        "1" -> context.getString(R.string.button_num, "1")
        "2" -> context.getString(R.string.button_num, "1")
        "4", "8" -> context.getString(R.string.button_num, "2")
        else -> context.getString(R.string.button_num, value)
    }

    /**
     * "1" and "2" map to buttons 1 and 2; every other value, including "4", is shown as button 3.
     */
    private fun conditionTripleButtonStatusText(context: Context, value: String) = when (value) {
        "1" -> context.getString(R.string.button_num, "1")
        "2" -> context.getString(R.string.button_num, "2")
        else -> context.getString(R.string.button_num, "3")
    }

    /**
     * Active drawable chosen by button count; baseNoActiveImg below gives the matching off
     * variant.
     */
    val baseImg : Int get() = with(switchType) { return when(this) {
        SWITCH_TYPE.SINGLE_BTN_SWITCH -> R.drawable.key_1
        SWITCH_TYPE.DOUBLE_BTN_SWITCH -> R.drawable.key_2
        else -> R.drawable.key_3
    }}

    val baseNoActiveImg : Int get() = with(switchType) { return when(this) {
        SWITCH_TYPE.SINGLE_BTN_SWITCH -> R.drawable.key_1_off
        SWITCH_TYPE.DOUBLE_BTN_SWITCH -> R.drawable.key_2_off
        else -> R.drawable.key_3_off
    }}

    companion object {
        const val TABLE_NAME = "MultiBtnRfSwitch"

        private const val TRIPLE_BTN = "three_button_remote_switch"
        const val DOUBLE_BTN = "two_button_remote_switch"
        const val SINGLE_BTN = "one_button_remote_switch"

        /**
         * Triple-switch button values 1, 2 and 4 are distinct single bits.
         */
        const val TRIPLE_FIRST_BTN = 1
        const val TRIPLE_SECOND_BTN = 2
        const val TRIPLE_THIRD_BTN = 4

        /**
         * A two-button switch uses 2 and 8, and a one-button switch uses 4.
         */
        const val DOUBLE_FIRST_BTN_FIRST_TYPE = 2
        const val DOUBLE_SECOND_BTN_FIRST_TYPE = 8
        const val SINGLE_FIRST_BTN = 4
    }

    enum class SWITCH_TYPE { SINGLE_BTN_SWITCH, DOUBLE_BTN_SWITCH, TRIPLE_BTN_SWITCH }

    class MultiBtnSwitchSerDer: JsonSerializer<MultiBtnRfSwitch>, JsonDeserializer<MultiBtnRfSwitch> {

        override fun serialize(
            entityRf: MultiBtnRfSwitch,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            // Delegating with the base type lets Gson use the base adapter; passing
            // MultiBtnRfSwitch would re-enter this serializer without end.
            return context.serialize(entityRf, WifiDevicesRfEntity::class.java)
        }

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): MultiBtnRfSwitch {
            // Gson parses the JSON as the base class, and copy moves those fields into a fresh
            // MultiBtnRfSwitch so the result keeps this subtype.
            val entityRf = MultiBtnRfSwitch()
            val wifiRfEntity = context.deserialize<WifiDevicesRfEntity>(json, WifiDevicesRfEntity::class.java)
            entityRf.copy(wifiRfEntity)

            return entityRf
        }
    }
}
