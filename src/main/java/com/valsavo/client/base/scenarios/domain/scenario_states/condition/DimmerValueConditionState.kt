/*
 * Models a condition that compares a dimmer's numeric value against a threshold. The display text
 * is the comparison label followed by the number. mapToCC builds one device condition on property
 * 5 with type int and passes direction through unchanged as the operation.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.condition

import android.content.Context
import com.valsavo.client.base.scenarios.domain.scenario_states.ConditionSupportedByCC
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.database.entities.Device
import com.valsavo.client.strings.R
import valsavo.tag.homebuilder.Condition
import valsavo.tag.homebuilder.ConditionType
import valsavo.tag.homebuilder.HardwareDevice
import valsavo.tag.homebuilder.OperationType

data class DimmerValueConditionState(
    override val device: Device?,
    val direction: OperationType,
    val value: Int
) : ScenarioState.ScenarioConditionState(device), ConditionSupportedByCC {
    override fun getStateStringPresentation(context: Context): String {
        // Only less, greater and equal have labels; for example, otGreater with value 40 shows the
        // larger label followed by " 40".
        return (when (direction) {
            OperationType.otLess -> {
                context.getString(R.string.less_key)

            }
            OperationType.otGreater -> {
                context.getString(R.string.larger_key)
            }
            OperationType.otEqual -> {
                context.getString(R.string.equal_key)
            }
            else -> {
                context.getString(0)
            }
        }) + " $value"
    }

    /**
     * The threshold is sent as its decimal text, so value 40 becomes "40". Direction is used as
     * given, even when it is not one of the three labelled operations.
     */
    override suspend fun mapToCC(): List<Condition> {
        return ArrayList<Condition>().apply {
            add(
                Condition().setType(ConditionType.ctDevice)
                    .setOperation(direction)
                    .setDevice(
                        HardwareDevice().setDevice_id(device?.localCCId)
                            .setProperty_id(5.toByte())
                            .setProperty_type("int")
                            .setValue(value.toString())
                    )
            )
        }
    }
}
