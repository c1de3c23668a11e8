/*
 * Message of the IllegalStateException the mode use case throws for a missing or offline device.
 */
@file:JvmName("DeviceModeKt")

package com.valsavo.client.modules.settings.device.mode.domain

internal const val DEVICE_OFFLINE_ERROR = "DEVICE_OFFLINE_ERROR"
