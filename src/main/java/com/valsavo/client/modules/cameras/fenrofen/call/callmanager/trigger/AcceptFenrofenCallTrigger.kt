/*
 * Answers the holder's active Fenrofen call when run as a CallMainThreadTrigger. It first asks
 * FenrofenCallInteractor to answer, using the camera info and the result callback. It then marks
 * the call accepted in the call holder, unless it is already accepted or no call or state is
 * present.
 */
package com.valsavo.client.modules.cameras.fenrofen.call.callmanager.trigger

import com.fenrofen.sdk.bean.CameraInfo
import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.android.voip.callmanager.trigger.CallMainThreadTrigger
import com.valsavo.client.Di
import com.valsavo.client.database.sip.data.FenrofenCall
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenCallInteractor
import org.koin.core.component.inject
import timber.log.Timber

class AcceptFenrofenCallTrigger(
    private val cameraInfo: CameraInfo,
    val callback: suspend (isSuccessful: Boolean) -> Unit,
    private val acceptFrom: AcceptFrom,
) : CallMainThreadTrigger<FenrofenCall>(
        "AcceptFenrofenCallTrigger",
    ) {

    /**
     * Resolved lazily from the dependency container on first access, which is the first invoke.
     */
    private val interactor: FenrofenCallInteractor by Di.inject()

    companion object {
        // Only used to pick the log message in invoke.
        enum class AcceptFrom {
            CALL_SCREEN,
        }
    }

    override suspend fun invoke(callHolder: MainCallHolder<FenrofenCall>.CallHolder) {
        // Call and state are read once, before answering, so the accept decision below uses the
        // values from when the trigger started.
        val activeCall = callHolder.activeCall
        val activeCallState = callHolder.activeCallState

        when (acceptFrom) {
            AcceptFrom.CALL_SCREEN -> Timber.tag("[FenrofenCall]").d("Call accepted from call screen")
        }

        Timber.tag("[FenrofenCall]").d("AcceptFenrofenCallTrigger msgID - ${activeCall?.msgID}: invoke")

        // Answer the call via the interactor, then accept it in the holder
        interactor.answerCall(
            bellInfo = cameraInfo,
            call = callHolder.activeCall,
            function = callback,
        )
        Timber.tag("[FenrofenCall]").d("AcceptFenrofenCallTrigger msgID - ${activeCall?.msgID}: answerCall")

        // answerCall runs even when activeCall is null. The holder-level accept only happens when
        // both call and state exist.
        if (activeCall != null && activeCallState != null) {
            if (activeCallState.isAccepted) {
                Timber.tag("[FenrofenCall]").d("AcceptFenrofenCallTrigger msgID - ${activeCall.msgID}: Active call isAccepted")
            } else {
                Timber.tag("[FenrofenCall]").d("AcceptFenrofenCallTrigger msgID - ${activeCall.msgID}: Active call accept")
                // Skipped for an already-accepted call, so running the trigger twice does not
                // accept twice.
                callHolder.accept(activeCall)
            }
        } else {
            Timber.tag("[FenrofenCall]").d("AcceptFenrofenCallTrigger msgID - ${activeCall?.msgID}: Active call null on accept")
        }
    }
}
