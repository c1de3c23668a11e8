/*
 * Supplies an empty callback, passed in the unlock position alongside noOpCallback when no door
 * animation should run.
 */
package com.valsavo.client.modules.devices

internal val noOpAltCallback: () -> Unit = {}
