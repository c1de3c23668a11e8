/*
 * Marks a call trigger as a main-thread kind; it declares no members of its own.
 */
package com.valsavo.android.voip.callmanager.trigger

import com.valsavo.android.voip.callmanager.Call

abstract class CallMainThreadTrigger<CALL : Call>(name: String) : CallTrigger<CALL>(name)
