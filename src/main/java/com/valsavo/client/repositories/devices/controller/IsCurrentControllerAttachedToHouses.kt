/*
 * False when there is no internal controller; otherwise true only if its house count is positive.
 */
package com.valsavo.client.repositories.devices.controller

suspend fun ControllerRepository.isCurrentControllerAttachedToHouses(): Boolean =
    (internalController?.let { ccDeviceDao.housesCountControllers(it.id) } ?: 0) > 0
