/*
 * Display callbacks the invites presenter calls: an invite list, an empty state, a loading flag,
 * an error message and a removal notice.
 */
package com.valsavo.client.modules.house.house_settings_flow.invites_screen

import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.modules.house.house.model.Invite

interface InvitesView : MvpView {
    fun showInvites(invites: List<Invite>)

    fun showEmptyState()

    fun setLoading(isLoading: Boolean)

    fun showErrorMessage(message: String)

    fun showInviteRemoved(removed: Invite)
}
