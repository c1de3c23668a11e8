/*
 * Condition tagged USER_BUTTON; it has no fields beyond the type.
 */
package com.valsavo.client.base.scenario

class ManualLaunchCondition : Condition(ConditionType.USER_BUTTON)
