package com.valsavo.client

import android.media.AudioManager
import com.valsavo.client.database.sip.SipSessionInteractor
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.callback.FenrofenCallSessionCallback
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.callback.NotificationFenrofenCallback
import com.valsavo.client.modules.cameras.new_control.controls.ControlViewModel
import com.valsavo.client.modules.cameras.new_control.controls.interfaces.ICameraInteractor
import com.valsavo.client.modules.cameras.new_control.controls.interfaces.IPreferenceCameraIteractor
import com.valsavo.client.modules.cameras.new_control.records.interfaces.PlaybackInterfaceHolder
import com.valsavo.client.modules.cameras.new_control.records.interfaces.StartInterfaceHolder
import com.valsavo.client.modules.iot.calls.TelephonyCallInteractor
import com.valsavo.client.modules.iot.calls.callmanager.CallSessionInteractor
import com.valsavo.client.modules.iot.calls.callmanager.CustomerDeviceInteractor
import com.valsavo.client.repositories.house.HouseManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.error.DefinitionParameterException
import org.koin.dsl.module
import org.koin.ext.getFullName

object Di {

    val callManagerFenrofen = module {
        single(definition = CallTimeoutFenrofenCallbackDefinition)
        single(definition = LoggerFenrofenCallbackDefinition)
        single(definition = DisableRedundantCallProcessFenrofenCallbackDefinition)
        single {
            // SipSessionInteractor must come from a loaded module, or the first get of this
            // callback fails.
            FenrofenCallSessionCallback(
                get<SipSessionInteractor>()
            )
        }
        single {
            NotificationFenrofenCallback()
        }
    }

    val callSession = module {
        single {
            CallSessionInteractor()
        }
        single {
            CustomerDeviceInteractor()
        }
        single {
            TelephonyCallInteractor(
                get<AudioManager>()
            )
        }
    }

    val camControllers = module {
        // Callers must supply an ICameraInteractor, an IPreferenceCameraIteractor, a String
        // control type and an Int device id.
        viewModel { params ->
            val houseManager = get<HouseManager>()
            // Parameters passed by the caller are looked up by type
            val cameraInteractor = params.getOrNull<ICameraInteractor>()
                ?: throw DefinitionParameterException("No value found for type '${ICameraInteractor::class.getFullName()}'")
            // Lookup is by type only, so order does not matter, but each argument needs a distinct
            // type; two values of one type could not be told apart. A missing argument fails here,
            // when the view model is created, not at injection.
            val preferenceCameraInteractor = params.getOrNull<IPreferenceCameraIteractor>()
                ?: throw DefinitionParameterException("No value found for type '${IPreferenceCameraIteractor::class.getFullName()}'")
            val controlType = params.getOrNull<String>()
                ?: throw DefinitionParameterException("No value found for type '${String::class.getFullName()}'")
            val deviceId = params.getOrNull<Int>()
                ?: throw DefinitionParameterException("No value found for type '${Int::class.getFullName()}'")
            ControlViewModel(cameraInteractor, deviceId, houseManager, controlType, preferenceCameraInteractor)
        }
        // A factory gives a new holder on every request, so injection sites never share one,
        // unlike the single definitions above.
        factory {
            PlaybackInterfaceHolder()
        }
        factory {
            StartInterfaceHolder()
        }
    }
}
