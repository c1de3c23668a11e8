/*
 * Property delegate that launches searchDeviceAfterTokenChange in presenter.scope after every
 * assignment, even when the new value is null or equal to the old one.
 */
package com.valsavo.client.modules.add_device.cam.miari

import kotlinx.coroutines.launch
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ObservableTokenProperty(
    initialValue: String?,
    private val presenter: AddMiaryPresenter
) : ObservableProperty<String?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        presenter.scope.launch {
            searchDeviceAfterTokenChange(presenter)
        }
    }
}
