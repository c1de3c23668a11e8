/*
 * BaseResponse carrying a list of Invite; invites starts empty until a list is set.
 */
package com.valsavo.client.api.models.invite

import com.valsavo.client.api.models.BaseResponse
import com.valsavo.client.modules.house.house.model.Invite
import kotlin.jvm.JvmField

class InvitesResponse : BaseResponse() {
    @JvmField
    var invites: List<Invite> = emptyList()
}
