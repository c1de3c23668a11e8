/*
 * Holds a single flag telling whether the chevron is collapsing.
 */
package com.valsavo.client.modules.settings.device.notification

data class RotateCollapsingChevronPayload(val isCollapsing: Boolean)
