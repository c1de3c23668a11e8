/*
 * Shows a house's settings as rows: controller settings, house name, invites, guests, phones and
 * device hiding. Clicks on settings, name and invites go to HouseSettingsPresenter, which answers
 * through this view's methods such as openSettings, openEditHouseNameDialog, openSharingScreen and
 * the show* toggles. The guests, phones and hiding rows start their activities directly. The
 * presenter is taken from PresentersStorage or created in attachPresenter, then bound in onResume
 * and unbound in onPause.
 */
package com.valsavo.client.ui.house_settings_flow.house_settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.valsavo.client.R
import com.valsavo.client.activities.HousePhonesActivity
import com.valsavo.client.activities.SharingActivity
import com.valsavo.client.base.BaseActivity
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.IView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.modules.house.house_settings_flow.guests_screen.GuestsActivity
import com.valsavo.client.ui.house_settings_flow.hiding.HideActivity
import com.valsavo.client.ui.settings.cc.CCSettingsActivity
import com.valsavo.client.utils.AndroidUtils
import kotlinx.android.synthetic.main.activity_house_settings.*

/** Экран настроек дома */
class HouseSettingsActivity : BaseActivity(), HouseSettingsView
{

    private lateinit var presenter: HouseSettingsPresenter

    override fun getPresenter(): IPresenter<out IView>
    {
        return presenter
    }


    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_house_settings)

        initDefaultToolbar(R.string.menu_settings_home)

        initUi()
    }

    // Writes the title into the custom toolbar_title view instead of the activity's own title.
    override fun setTitle(titleId: Int) {
        toolbar_title.setText(titleId)
    }

    private fun initUi()
    {
        tv_settings.setOnClickListener { presenter.openSettingsClick() }
        houseName.setOnClickListener { presenter.houseNameClicked() }
        invites.setOnClickListener { presenter.invitesClicked() }
        guests.setOnClickListener { openGuests() }
        phones.setOnClickListener { openPhones() }
        hide_settings.setOnClickListener { openHideSettings() }
    }

    override fun showLoading(loading: Boolean)
    {
    }

    override fun showGuests(show: Boolean) {
        // GONE rather than INVISIBLE, so a hidden row takes no space in the layout.
        guests.visibility = if(show) View.VISIBLE else View.GONE
    }

    override fun showHideSettings(show: Boolean) {
        hide_settings.visibility = if(show) View.VISIBLE else View.GONE
    }

    override fun setHideSettingsTitle(text: String) {
        tv_device_visibility.text = text
    }

    override fun showInvites(show: Boolean)
    {
        invites.visibility = if(show) View.VISIBLE else View.GONE
    }

    override fun updateHouseName(houseName: String)
    {
        tv_house_name.text = houseName
    }

    // When isReady is false, a "function unavailable" toast appears instead of opening
    // CCSettingsActivity.
    override fun openSettings(isReady: Boolean)
    {
        if (isReady)
        {
            startActivity(Intent(this, CCSettingsActivity::class.java))
        }
        else
        {
            AndroidUtils.toastFunctionUnavailable(this).show()
        }
    }

    override fun openSharingScreen()
    {
        val intent = Intent(this, SharingActivity::class.java)
        intent.action = "inviteList"
        startActivity(intent)
    }

    override fun openEditHouseNameDialog(houseName: String)
    {
        // The dialog is prefilled with the current name, and the hint view is hidden so that only
        // the text field shows.
        val builder = AlertDialog.Builder(this)
        val v = View.inflate(this, R.layout.dialog_with_text_edit_layout, null)
        val editText = v.findViewById<View>(R.id.et_text) as EditText
        val hint = v.findViewById<View>(R.id.msg)
        hint.visibility = View.GONE
        editText.setText(houseName)
        builder.setView(v)
            .setTitle(R.string.home_setting_name_header)
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(getString(R.string.all_yes)) { dialog, _ ->
                val newName = editText.text.toString().trim { it <= ' ' }
                // The trim strips every character up to and including a space from both ends, so "
                // Home \n" becomes "Home". A name that is blank after trimming gives a toast and
                // is not sent.
                if (newName.isEmpty())
                {
                    Toast.makeText(this, getString(R.string.house_name_null_alert), Toast.LENGTH_SHORT).show()
                }
                else if (houseName != newName)
                {
                    // Only a changed name reaches the presenter, so saving the same name again
                    // makes no call.
                    presenter.updateHouseName(newName)
                }
                // The dialog closes in all three cases: empty, unchanged and changed.
                dialog.dismiss()
            }
            .create()
            .show()

    }

    override fun showError(errorTitle: Int)
    {
        Toast.makeText(this, errorTitle, Toast.LENGTH_SHORT).show()
    }

    override fun getContext(): Context
    {
        return this
    }

    private fun openPhones()
    {
        startActivity(Intent(this, HousePhonesActivity::class.java))
    }

    private fun openGuests()
    {
        startActivity(Intent(this, GuestsActivity::class.java))
    }

    private fun openHideSettings()
    {
        startActivity(Intent(this, HideActivity::class.java))
    }

    override fun attachPresenter()
    {
        val storedPresenter = PresentersStorage.getPresenter(viewId!!)
        // A stored presenter for this viewId must be a HouseSettingsPresenter, because the cast
        // below throws for any other type.
        if (storedPresenter == null)
        {
            presenter = HouseSettingsPresenter()
        }
        else
        {
            presenter = storedPresenter as HouseSettingsPresenter
        }
    }

    override fun onResume()
    {
        super.onResume()
        // The presenter holds this view only between onResume and onPause.
        presenter.bind(this)
    }

    override fun onPause()
    {
        super.onPause()
        presenter.unbind()
    }

    override fun hasModalWindowMode(): Boolean
    {
        return true
    }
}
