/*
 * Callbacks the intro presenter invokes: navigation to the main screen when already
 * cloud-authorized, and the no-network dialog.
 */
package com.valsavo.client.modules.authorization.intro

import com.valsavo.client.base.mvp.MvpView

interface IntroView: MvpView {
    fun goToMainScreen()

    /**
     * Called on each connectivity broadcast that finds no connected network; dismissWifiDialog is
     * called otherwise.
     */
    fun showWifiDialog()
    fun dismissWifiDialog()
}
