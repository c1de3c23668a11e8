package com.valsavo.client.modules.add_device.cam.fenrofen

import kotlinx.coroutines.launch
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * A Kotlin property delegate that launches [searchWithMToken] in the presenter scope on
 * every assignment. Used for [AddFenrofenPresenter.mToken] so that assigning a token
 * automatically restarts the camera scan without requiring an explicit call site.
 */
internal class MTokenObservable(
    initialValue: String?,
    private val presenter: AddFenrofenPresenter
) : ObservableProperty<String?>(initialValue) {

    /**
     * Called on every assignment, even when the value is unchanged; each launches a separate scan,
     * and earlier ones are not cancelled here.
     */
    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        presenter.presenterScope.launch {
            presenter.searchWithMToken()
        }
    }
}
