/*
 * Commands from the intro presenter: show or hide the Wi-Fi prompt, open the main screen.
 */
package com.valsavo.client.ui.intro

import com.valsavo.client.base.IView

interface IntroView: IView {
  fun showWifiDialog()
  fun dismissWifiDialog()
  fun goToMainScreen()
}
