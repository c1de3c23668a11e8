/*
 * BaseResponse carrying one Invite; reading invite before it is set throws.
 */
package com.valsavo.client.api.models.invite

import com.valsavo.client.api.models.BaseResponse
import com.valsavo.client.modules.house.house.model.Invite

class InviteResponse : BaseResponse() {
    lateinit var invite: Invite
}
