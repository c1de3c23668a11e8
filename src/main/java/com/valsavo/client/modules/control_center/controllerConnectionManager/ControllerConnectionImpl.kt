/*
 * Two suspend steps that ControllerConnectionManager.onReady runs around its ready listeners.
 */
package com.valsavo.client.modules.control_center.controllerConnectionManager

interface ControllerConnectionImpl {
  suspend fun doFirst(project: String, longId: String?, firstReady: Boolean)
  suspend fun doLast(project: String, lastReady: Boolean)
}
