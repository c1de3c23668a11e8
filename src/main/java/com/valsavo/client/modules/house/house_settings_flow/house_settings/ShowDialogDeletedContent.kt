/*
 * Fills and shows the dialog that confirms a house was removed. It picks owner or guest text,
 * bolds the house name, appends the given link span only for owners, and then enables link taps on
 * the message view.
 */
package com.valsavo.client.modules.house.house_settings_flow.house_settings

import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.valsavo.client.base.entities_utils.isOwner
import com.valsavo.client.database.entities.House
import com.valsavo.client.strings.R

private fun showDialogDeletedContent(activity: HouseSettingsActivity, house: House, linkString: SpannableString, alertDialog: AlertDialog) {
    // The name is HTML-escaped because the message is later parsed with Html.fromHtml; without
    // escaping, a name like A<B would be read as markup.
    val houseName = TextUtils.htmlEncode(house.name.toString())
    val rowTip: String = if (house.isOwner()) {
        activity.getString(R.string.home_setting_owner_del_done, houseName)
    } else {
        activity.getString(R.string.home_setting_guest_del_done, houseName)
    }
    // Only the exact form "name", including the quotes, is wrapped in bold. The added trailing
    // space keeps the link appended below from touching the text.
    val textTip_ = Html.fromHtml(rowTip.replace("\"$houseName\"", "<b>\"$houseName\"</b>") + " ")
    val textTipBuilder = SpannableStringBuilder()
        .append(textTip_)
        .append(if (house.isOwner()) linkString else SpannableString(""))
        .append(if (house.isOwner()) " Acme." else "")

    // create() is called before show(), which builds the dialog's views so the message view can be
    // looked up afterwards.
    alertDialog.apply {
        setTitle(R.string.home_setting_deleted_header)
        setMessage(textTipBuilder)
        create()
        show()
    }
    (alertDialog.findViewById(android.R.id.message) as TextView?)?.movementMethod = LinkMovementMethod.getInstance()
}
