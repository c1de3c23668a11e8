/*
 * A failure callback that ignores every throwable, including null.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

internal class InspectFailureHandler : (Throwable?) -> Unit {
  override fun invoke(e: Throwable?) {
  }
}
