/*
 * Callbacks through which the share-house presenter shows the invite form or an invite and shares
 * or copies it.
 */
package com.valsavo.client.ui.house_settings_flow.share_house

import com.valsavo.client.base.BaseView
import com.valsavo.client.modules.house.house.model.Invite

interface ShareHouseView : BaseView {

    fun initNewInviteFlow()
    fun showInvite(invite: Invite, details: String, qrLink: String)
    fun initShare(invite: Invite, qrLink: String)
    fun copyLink(invite: Invite)
}
