// Stand-in for the missing piece of the call-manager module: the base of the triggers that BaseCallManager runs against the call holder.
package com.valsavo.android.voip.callmanager.trigger

import com.valsavo.android.voip.callmanager.Call
import com.valsavo.android.voip.callmanager.MainCallHolder

abstract class CallTrigger<CALL : Call>(val name: String) {
    abstract suspend operator fun invoke(callHolder: MainCallHolder<CALL>.CallHolder)
}
