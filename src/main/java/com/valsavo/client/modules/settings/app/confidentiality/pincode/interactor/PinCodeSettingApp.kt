/*
 * Exposes whether a pin code is currently set, as an observable flow.
 */
package com.valsavo.client.modules.settings.app.confidentiality.pincode.interactor

import kotlinx.coroutines.flow.StateFlow

interface PinCodeSettingApp {
    val hasPinCode: StateFlow<Boolean>
}
