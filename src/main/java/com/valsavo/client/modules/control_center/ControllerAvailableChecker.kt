/*
 * Returns the given control center availability flag unchanged.
 */
package com.valsavo.client.modules.control_center

class ControllerAvailableChecker {
     suspend operator fun invoke(controlCenterAvailable: Boolean) = controlCenterAvailable
}
