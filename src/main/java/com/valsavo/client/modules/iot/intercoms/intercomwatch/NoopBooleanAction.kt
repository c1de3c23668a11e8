/*
 * A shared Boolean callback that ignores its isLeft flag and does nothing.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

object NoopBooleanAction : (Boolean) -> Unit {
    override fun invoke(isLeft: Boolean) = Unit
}
