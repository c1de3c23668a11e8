package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.intercoms.entity.FullCustomerDevice

/**
 * Function form of IOTApi.fullCustomerDevice: the stored customer device, null when absent.
 */
fun IOTApi.getFullCustomerDevice(): FullCustomerDevice? = fullCustomerDevice
