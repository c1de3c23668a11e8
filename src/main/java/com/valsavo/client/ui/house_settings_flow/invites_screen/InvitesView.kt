/*
 * Callbacks the invites presenter calls to show the list, the empty state, and a removal.
 */
package com.valsavo.client.ui.house_settings_flow.invites_screen

import com.valsavo.client.base.BaseView
import com.valsavo.client.modules.house.house.model.Invite

interface InvitesView : BaseView {
    fun showInvites(invites: List<Invite>)
    fun showEmptyListStub()
    fun removeSuccess(invite: Invite)
}
