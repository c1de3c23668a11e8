/*
 * Supplies an empty callback, passed where a door animation should not run.
 */
package com.valsavo.client.modules.devices

internal val noOpCallback: () -> Unit = {}
