package com.valsavo.client

import com.valsavo.client.database.sip.SipSessionInteractor
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.callback.CallTimeoutFenrofenCallback
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.callback.DisableRedundantCallProcessFenrofenCallback
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.callback.LoggerFenrofenCallback
import com.valsavo.client.modules.control_center.AvailableCCIteractor
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.iot.add_apartment.apartment.ApartmentInteractor
import com.valsavo.client.modules.iot.add_apartment.search.SearchViewModel
import com.valsavo.client.modules.iot.calls.callmanager.CallSessionInteractor
import com.valsavo.client.modules.iot.calls.callmanager.callback.ApiCallback
import com.valsavo.client.modules.iot.calls.callmanager.callback.CallTimeoutCallback
import com.valsavo.client.modules.iot.calls.callmanager.callback.HeadsetButtonsCallback
import com.valsavo.client.modules.iot.calls.callmanager.callback.LoggerCallback
import com.valsavo.client.modules.iot.calls.callmanager.callback.NotificationCallback
import com.valsavo.client.modules.iot.calls.callmanager.callback.SipSessionCallback
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin modules; each takes effect only once passed to the Koin start-up. Every `single` here is
 * built lazily on first request and then shared for the life of the container.
 */
object Di {

    val apartment = module {
        single {
            ApartmentInteractor()
        }

        // Unlike `single`, a fresh SearchViewModel is made per ViewModel owner and kept across
        // configuration changes.
        viewModel {
            SearchViewModel()
        }
    }

    val availableCC = module {
        single {
            // ControlCenterManager must be declared in another loaded module, or resolving this
            // single throws on first request.
            AvailableCCIteractor(get<ControlCenterManager>())
        }
    }

    val callManager = module {
        single {
            // SipSessionInteractor and CallSessionInteractor are declared outside these modules
            // and must be loaded with them.
            SipSessionCallback(get<SipSessionInteractor>())
        }

        single {
            NotificationCallback()
        }

        single {
            LoggerCallback()
        }

        single {
            HeadsetButtonsCallback()
        }

        single {
            CallTimeoutCallback()
        }

        single {
            ApiCallback(get<CallSessionInteractor>())
        }
    }

    val callManagerFenrofen = module {
        single {
            CallTimeoutFenrofenCallback()
        }

        single {
            LoggerFenrofenCallback()
        }

        single {
            DisableRedundantCallProcessFenrofenCallback()
        }
    }
}
