/*
 * Koin module binding two interfaces, IControlCenterManager and IRfService, to their concrete
 * implementations.
 */
package com.valsavo.client

import com.valsavo.client.di.interfaces.IControlCenterManager
import com.valsavo.client.di.interfaces.IRfService
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.devices.rf_433.service.RFService
import org.koin.dsl.module

val coreModuleUtils = module {
    single<IControlCenterManager> {
        // Resolves the concrete ControlCenterManager, so some loaded module must declare it or
        // this lookup throws on first request.
        get<ControlCenterManager>()
    }
    // RFService is referenced as an existing value, not constructed.
    single<IRfService> { RFService }
}
