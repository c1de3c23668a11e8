/*
 * Callbacks the share-house presenter uses to show the invite form, the loading indicator, invite
 * details, the QR code, the share link and error messages.
 */
package com.valsavo.client.modules.house.house_settings_flow.share_house

import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.modules.house.house.model.Invite

interface ShareHouseView : MvpView {

    fun showCreateInviteForm()

    fun showInviteDetails(invite: Invite, inviteInfo: String, shareLink: String)

    fun setLoading(loading: Boolean)

    fun showInviteQrCode(invite: Invite)

    fun showShareLink(invite: Invite, link: String)

    fun showError(message: String)
}
