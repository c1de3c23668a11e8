/*
 * Holds an account handle and reads its auth credentials, dtmf mode and aor from Api once, when
 * constructed.
 */
package com.valsavo.android.voip.baresip

class Account(val accp: Long) {
    var authPass: String = Api.account_auth_pass(accp)
    var authUser: String = Api.account_auth_user(accp)
    var dtmfMode: Int = Api.account_dtmfmode(accp)
    val aor: String = Api.account_aor(accp)
}
