/*
 * Wraps a native user-agent handle and tracks which wrappers the service keeps. uaAlloc refuses a
 * URI it has already allocated, asks the native API for a handle and records the new wrapper under
 * its URI. add then puts the wrapper in the service list, but first clears that list and the URI
 * record unless local calling is configured. ofUap and calls look things up in the service's
 * shared lists.
 */
package com.valsavo.android.voip.baresip

import android.util.Log

class UserAgent (_uap: Long) {

    companion object {

        private val allocatedUsers = mutableMapOf<String, UserAgent>()
        fun clear() {
            allocatedUsers.clear()
        }

        fun ofUap(uap: Long): UserAgent? {
            return SipService.uas.find { it.uap == uap }
        }

        fun uaAlloc(uri: String): UserAgent? {
            if (uri in allocatedUsers.keys) {
                return null
            }
            val uap = Api.ua_alloc(uri)
            // A zero handle means native allocation failed.
            if (uap == 0L) {
                Log.e(TAG, "Failed to allocate UserAgent for ${uri}")
                return null
            }
            return UserAgent(uap).also { allocatedUsers[uri] = it }
        }
    }

    val uap: Long = _uap
    val account = Account(Api.ua_account(uap))

    fun add() {
        if (Baresip.config == null || !Baresip.config!!.localCall) {
            // Calling one account supported, only
            SipService.uas.clear()
            clear()
        }
        SipService.uas.add(this)
    }

    fun calls(dir: String = ""): ArrayList<Call> {
        var result = arrayListOf<Call>()
        for (call in SipService.calls) {
            if (call.ua == this) {
                // An empty dir matches calls in every direction.
                if (dir == "" || call.dir == dir) {
                    result.add(call)
                }
            }
        }
        return result
    }

    fun callAlloc(xCall: Long, videoMode: Int): Long {
        return Api.ua_call_alloc(uap, xCall, videoMode)
    }

}
