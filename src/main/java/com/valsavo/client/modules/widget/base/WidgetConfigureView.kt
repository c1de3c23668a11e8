/*
 * Screen contract for configuring an intercom widget. The presenter sets the sectioned intercom
 * list and toggles error, placeholder and loading visibility.
 */
package com.valsavo.client.modules.widget.base

import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.repositories.devices.iot.intercom.entity.IntercomModelsSection

interface WidgetConfigureView : MvpView {
    fun updateList(data: List<IntercomModelsSection>)
    fun showError(show: Boolean)
    fun showPlaceholder(show: Boolean)
    fun showLoading(show: Boolean)

    enum class IntercomListStates {
        STATE_LOADING,
        STATE_EMPTY,
        STATE_ERROR,
        STATE_NORMAL
    }
}
