/*
 * True when the count of houses using this controller is positive.
 */
package com.valsavo.client.repositories.devices.controller

suspend fun ControllerRepository.controllerAttachedToHouses(controllerId: String): Boolean =
    ccDeviceDao.housesCountControllers(controllerId) > 0
