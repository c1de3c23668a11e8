package com.valsavo.client.modules.cameras.fenrofen.call.callmanager.trigger

import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.android.voip.callmanager.trigger.CallMainThreadTrigger
import com.valsavo.client.Di
import com.valsavo.client.database.sip.data.FenrofenCall
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamerasInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenCallInteractor
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Declines a Fenrofen call from one of two sources: a push, which acts on the call passed in, or the
 * call screen, which acts on the holder's active call.
 */
class DeclineFenrofenCallTrigger(
	private val call: FenrofenCall? = null,
	private val declineFrom: DeclineFrom,
	private val declineFalture: (() -> Unit)? = null
) : CallMainThreadTrigger<FenrofenCall>("DeclineFenrofenCallTrigger") {

	override suspend fun invoke(callHolder: MainCallHolder<FenrofenCall>.CallHolder) {
		val activeCall = callHolder.activeCall
		val activeCallState = callHolder.activeCallState
		Timber.tag("[FenrofenCall]").d("DeclineFenrofenCallTrigger msgID - ${activeCall?.msgID}: invoke")
		when (declineFrom) {
			DeclineFrom.PUSH -> {
				Timber.tag("[FenrofenCall]").d("Call declined from push  msgID - ${this.call?.msgID}")
			}

			DeclineFrom.CALL_SCREEN -> {
				Timber.tag("[FenrofenCall]").d("Call declined from call screen msgID - ${activeCall?.msgID}")
			}
		}

		when (declineFrom) {

			DeclineFrom.PUSH -> {
				if (this.call == null) {
					Timber.tag("[FenrofenCall]").d("DeclineFenrofenCallTrigger: DeclineFrom.PUSH call == null")
					return
				}
				Timber.tag("[FenrofenCall]").d("DeclineFenrofenCallTrigger msgID - ${this.call.msgID}: DeclineFrom.PUSH")

				val fenrofenCallInteractor by Di.inject<FenrofenCallInteractor>()
				val fenrofenCamerasInteractor by Di.inject<FenrofenCamerasInteractor>()
				// The server decline is sent only if a device's deviceID matches the call's
				// natural_id. With no match, nothing is sent and nothing is reported.
				fenrofenCamerasInteractor.getDevices { allDevice ->
					val callDevice = allDevice.firstOrNull { it.deviceID == this.call?.natural_id }
					if (callDevice != null) {
						applicationScope.launch {
							Timber.tag("[FenrofenCall]").d("DeclineFenrofenCallTrigger msgID - ${this@DeclineFenrofenCallTrigger.call?.msgID}: fenrofenCallInteractor.declineCall")
							fenrofenCallInteractor.declineCall(
								callDevice
							) {}
						}
					}
				}
			}

			DeclineFrom.CALL_SCREEN -> {
				Timber.tag("[FenrofenCall]").d("DeclineFenrofenCallTrigger declineFrom == DeclineFrom.CALL_SCREEN")
				// declineFalture is invoked only here, when there is no active call to decline.
				if (activeCall == null || activeCallState == null) {
					Timber.tag("[FenrofenCall]").d("DeclineFenrofenCallTrigger Active call null on decline")
					declineFalture?.invoke()
					return
				}
				// If the call is already declined, stop here so the decline chain does not run
				// twice.
				if (activeCallState.isDeclined) return
				Timber.tag("[FenrofenCall]").d("DeclineFenrofenCallTrigger msgID - ${activeCall?.msgID}: !activeCallState.isDeclined")
				callHolder
					.chainActive()
					.decline()
					.stop()
					.end()
					.remove()
				return
			}
		}
		// Only the PUSH branch reaches this point, because CALL_SCREEN always returns. It ends the
		// holder's active call, which need not be the pushed call.
		if (activeCall == null || activeCallState == null) {
			Timber.tag("[FenrofenCall]").d("DeclineFenrofenCallTrigger Active call null on decline")
			return
		}

		var callToDecline = activeCall
		// A call that was never accepted is recorded as missed first. The value miss returns is
		// the one that is chained.
		if (!activeCallState.isAccepted) {
			Timber.tag("[FenrofenCall]").d("DeclineFenrofenCallTrigger msgID - ${callToDecline.msgID}: missed")
			@Suppress("UNCHECKED_CAST")
			callToDecline = callHolder.miss(callToDecline) as FenrofenCall
		} else {
			Timber.tag("[FenrofenCall]").d("DeclineFenrofenCallTrigger msgID - ${callToDecline.msgID}: not missed")
		}

		callHolder
			.chain(callToDecline)
			.decline()
			.stop()
			.end()
			.remove()
	}

	enum class DeclineFrom {
		PUSH,
		CALL_SCREEN
	}
}
