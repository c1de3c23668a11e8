/*
 * A shared Boolean callback that ignores its isTop flag and does nothing.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

object NoopBooleanSecondAction : (Boolean) -> Unit {
    override fun invoke(isTop: Boolean) = Unit
}
