/*
 * Action with no fields, carrying only ActionType.UNSUPPORTED_ACTION_TYPE as type.
 */
package com.valsavo.client.base.scenario

class UnsupportedAction : Action(
    type = ActionType.UNSUPPORTED_ACTION_TYPE
)
