/*
 * Defines a private failure callback that ignores any throwable, null included.
 */
package com.valsavo.client.modules.house.tariffs

private val onRepeatFailure: (Throwable?) -> Unit = {
}
