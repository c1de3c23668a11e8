/*
 * Contract for a view that shows whether notifications and the buzzer are enabled.
 */
package com.valsavo.client.inewcam.ui.settings.security

import com.valsavo.client.base.IView

interface SecurityView : IView {

    fun showNotifications(enabled: Boolean)

    fun showBuzzer(enabled: Boolean)

}
