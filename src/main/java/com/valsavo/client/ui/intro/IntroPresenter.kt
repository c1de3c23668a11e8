/*
 * Watches connectivity while a view is bound. Bind registers a connectivity receiver on the
 * application context and checks once at that moment. When the active network is not Wi-Fi the
 * view is told to show its Wi-Fi dialog, and when it is Wi-Fi the dialog is dismissed; unbind
 * unregisters the receiver. Bind also sends an already authorized user straight to the main
 * screen.
 */
package com.valsavo.client.ui.intro

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.house.HouseManager
import com.valsavo.client.repositories.AuthRepository

class IntroPresenter(
    fromDemo: Boolean) : BasePresenter<IntroView>() {

  /**
   * Coming from the demo switches HouseManager.DEMO off.
   */
  init {
    if (fromDemo) {
      HouseManager.DEMO = false
    }
  }

  private val broadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {

      val action = intent?.action
      if (action != ConnectivityManager.CONNECTIVITY_ACTION) {
        return
      }

      if (!connectedToWifi(context)) {
        view?.showWifiDialog()
      } else {
        view?.dismissWifiDialog()
      }
    }
  }

  override fun bind(view: IntroView) {
    super.bind(view)
    subscribeWifiState()
    if (AuthRepository.isAuthorized()) {
      this.view?.goToMainScreen()
    }
  }

  /**
   * The receiver is unregistered before the base unbind, and each bind registers it once, so bind
   * and unbind must come in pairs: unregistering a receiver that is not registered throws
   * IllegalArgumentException.
   */
  override fun unbind() {
    unsubscribeWifiState()
    super.unbind()
  }

  private fun subscribeWifiState() {
    val appContext = ValsavoApplication.getContext()
    appContext.registerReceiver(broadcastReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

    if (!connectedToWifi(ValsavoApplication.getContext())) {
      view?.showWifiDialog()
    }
  }

  private fun unsubscribeWifiState() {
    ValsavoApplication.getContext().unregisterReceiver(broadcastReceiver)
  }

  /**
   * Only the active network counts, so either no active network or a non-Wi-Fi one yields false.
   */
  private fun connectedToWifi(context: Context): Boolean {
    val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val mWifi = connManager.activeNetworkInfo
    if (mWifi != null) {
      return mWifi.type == ConnectivityManager.TYPE_WIFI
    }
    return false
  }
}
