/*
 * A fun interface, so a lambda can supply the snapshot action.
 */
package com.valsavo.client.modules.cameras.new_control.b2b.controls

internal fun interface TakeSnapshot {
	fun snapshot()
}
