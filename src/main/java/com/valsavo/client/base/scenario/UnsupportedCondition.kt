/*
 * Condition with no fields, carrying only ConditionType.UNSUPPORTED_CONDITION_TYPE as type.
 */
package com.valsavo.client.base.scenario

class UnsupportedCondition : Condition(
    type = ConditionType.UNSUPPORTED_CONDITION_TYPE
)
