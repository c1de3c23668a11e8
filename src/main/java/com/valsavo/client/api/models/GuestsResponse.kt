/*
 * Response adding guest strings, extended flags and an id, all empty by default.
 */
package com.valsavo.client.api.models

class GuestsResponse : BaseResponse() {
    var guests = listOf<String>()
    var extended = listOf<Boolean>()
    var id = ""
}
