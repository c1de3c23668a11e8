/*
 * Turns each Unit signal into a login-and-connect call for the presenter's did, then emits the
 * call's Int result downstream.
 */
package com.valsavo.client.modules.add_device.cam.inew

import com.utils.CmdUtil
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class ConnectLoginCollector(
    private val collector: FlowCollector<Int>,
    private val presenter: AddINewCamPresenter
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        Timber.d("Подключение к камере ${presenter.did} с паролем admin")
        // did must be non-null here, or the !! throws NullPointerException. The lambda given to
        // ConnectCallback only logs.
        val result = CmdUtil.CMD_LoginAndConnect(
            presenter.did!!,
            "admin",
            AddINewCamPresenter.ConnectCallback(presenter.did!!, { Timber.d("Подключились к камере") })
        )
        collector.emit(result)
    }
}
