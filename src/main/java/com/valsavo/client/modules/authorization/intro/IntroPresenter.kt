package com.valsavo.client.modules.authorization.intro

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.inject

/**
 * Constructing this presenter with fromDemo = true switches HouseManager out of demo mode before
 * any view is bound.
 */
class IntroPresenter(fromDemo: Boolean) : BasePresenter<IntroView>() {
    private val connectivityManager: ConnectivityManager by Di.inject()
    private val authApiRepository: AuthApiRepository by Di.inject()

    init {
        if (fromDemo) {
            HouseManager.DEMO = false
        }
    }

    /**
     * BroadcastReceiver для наблюдения за изменением сетевого соединения.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        /**
         * Вызывается при получении сигнала об изменении сетевого соединения.
         *
         * @param context Контекст, в котором происходит получение сигнала.
         * @param intent Интент с информацией о событии.
         */
        override fun onReceive(context: Context, intent: Intent?) {
            // Any other broadcast reaching this receiver is ignored, so only connectivity changes
            // show or hide the dialog.
            if (intent?.action != ConnectivityManager.CONNECTIVITY_ACTION)
                return
            if (!isNetworkConnected())
                getView()?.showWifiDialog()
            else
                getView()?.dismissWifiDialog()
        }
    }

    /**
     * Проверяет наличие активного сетевого соединения.
     *
     * @return `true`, если сеть подключена; `false` в противном случае.
     */
    private fun isNetworkConnected(): Boolean {
        // With no active network the info is null, which counts as disconnected and leads to the
        // Wi-Fi dialog being shown.
        return connectivityManager.activeNetworkInfo?.isConnected ?: false
    }

    /**
     * Вызывается при отсоединении View от Presenter'а.
     */
    override fun unbind() {
        ValsavoApplication.context.unregisterReceiver(broadcastReceiver)
        super.unbind()
    }

    /**
     * Вызывается при привязке View к Presenter'у.
     * Перенаправляет на главный экран, если пользователь авторизован в облаке.
     */
    override fun bind(view: IntroView) {
        super.bind(view)
        ValsavoApplication.context.registerReceiver(broadcastReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // Runs on every bind, so returning to this screen with a cloud session also navigates
        // straight to the main screen.
        if (authApiRepository.isCloudAuthorized())
            getView()?.goToMainScreen()
    }
}
