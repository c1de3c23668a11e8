/*
 * Lets the user name and create a house, then either returns the new house's id to the calling
 * screen or swaps the name form for a follow-up panel. That panel offers adding devices, going to
 * the main screen or opening sharing. onCreate reads two intent flags that choose between these
 * paths and creates the presenter, which createNewHouse needs before it runs. Creation can be
 * triggered by the create button or by the keyboard action on the name field.
 */
package com.valsavo.client.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AlertDialog
import androidx.core.app.TaskStackBuilder

import com.valsavo.client.R
import com.valsavo.client.base.ActivityValsavo
import com.valsavo.client.base.BaseView
import com.valsavo.client.presenter.AddHousePresenter
import com.valsavo.client.repositories.AuthRepository
import com.valsavo.client.ui.custom.AnimationFinishListener
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.ui.newdevice.NewDeviceActivity

import kotlinx.android.synthetic.main.activity_add_house.*

class AddHouseActivity : ActivityValsavo(), BaseView {

    private var addHousePresenter: AddHousePresenter? = null
    private var name: String? = null
    // When true, the screen acts as a picker: creating a house ends it with the new id as its
    // result, and the invite option stays hidden.
    private var addHouseFromIccList = false
    // Not used here except to be passed on to MainActivity as "ADD_INTERNAL_CONTROLLER_KEY" on
    // both exits.
    private var firstHouse = false

    // Extra keys shared with callers: two flags read on entry and the result key for the new house
    // id.
    companion object {
        const val HOUSE_ID_KEY = "houseIdKey"
        const val FROM_ICC_LIST_KEY = "fromIccListKey"
        const val FIRST_HOUSE_KEY = "firstHouseKey"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_house)
        initUi()
        initDefaultToolbar(R.string.house_created)
        if (!AuthRepository.isAuthorized()) {
            inviteHouse.visibility = View.GONE
        }

        // A missing intent or missing extra both fall back to false, so the default is the full
        // flow with the follow-up panel.
        addHouseFromIccList = intent?.getBooleanExtra(FROM_ICC_LIST_KEY, false) ?: false
        firstHouse = intent?.getBooleanExtra(FIRST_HOUSE_KEY, false) ?: false

        addHousePresenter = AddHousePresenter()

        if (addHouseFromIccList) {
            inviteHouse.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_intro, menu)
        // Replaces whatever icon the help item has in menu_intro.
        menu.findItem(R.id.action_help).setIcon(R.drawable.ic_help)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_help -> startActivity(Intent(this, FaqActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initUi() {
        // The listener ignores which action was pressed and always returns true, so any editor
        // action consumes the event and attempts creation.
        houseName.setOnEditorActionListener { _, _, _ ->
            onHouseNameConfirmed()
        }
        createHouse.setOnClickListener { createNewHouse() }
        addDevices.setOnClickListener { gotoDevicesScreen() }
        continueBtn.setOnClickListener { justContinue() }
        inviteHouse.setOnClickListener { openInviteActivity() }
    }

    private fun createNewHouse() {
        // Only a zero-length name is rejected; a name of spaces passes and is saved.
        if (houseName.text.isEmpty()) {
            showError(R.string.house_name_null_alert)
            return
        }

        name = houseName.text.toString()
        // The non-null assertion depends on onCreate having set the presenter; the returned
        // house's id is what picker mode sends back.
        val newHouseFromLive = addHousePresenter!!.saveHouse(name)

        if (addHouseFromIccList) {
            val data = Intent()
            data.putExtra(HOUSE_ID_KEY, newHouseFromLive.id)
            setResult(Activity.RESULT_OK, data)
            finish()
        } else {

            // The keyboard is hidden first so it does not cover the panel that fades in next.
            currentFocus?.let { view ->
                if (view.windowToken != null) {
                    val imm =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }

            val en_in = AnimationUtils.loadAnimation(this, R.anim.register_fragments_fade_in_right)
            val en_out = AnimationUtils.loadAnimation(this, R.anim.register_fragments_fade_out)

            val nameContainer: View = houseNameContainer
            val createdContainer: View = houseCreatedContainer

            // The created panel becomes visible at once, but the name form is removed only when
            // its fade-out ends, so it doesn't vanish mid-animation.
            nameContainer.startAnimation(en_out)
            createdContainer.startAnimation(en_in)
            createdContainer.visibility = View.VISIBLE
            en_out.setAnimationListener(object : AnimationFinishListener() {
                override fun onAnimationFinish(animation: Animation) {
                    nameContainer.visibility = View.GONE
                }
            })
        }
    }

    private fun onHouseNameConfirmed(): Boolean {
        createNewHouse()
        return true
    }

    private fun gotoDevicesScreen() {
        val mainIntent = Intent(this, MainActivity::class.java)
            .putExtra("ADD_INTERNAL_CONTROLLER_KEY", firstHouse)
        val deviceIntent = Intent(this, NewDeviceActivity::class.java)
        // startActivities launches these as a new task, so Back from NewDeviceActivity leads to
        // MainActivity instead of this screen.
        TaskStackBuilder.create(this)
            .addNextIntent(mainIntent)
            .addNextIntent(deviceIntent).startActivities()
    }

    private fun justContinue() {
        val intent = Intent(this, MainActivity::class.java).apply {
            // Clearing the task removes this screen, so Back from MainActivity cannot return to
            // house creation.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        intent.putExtra("ADD_INTERNAL_CONTROLLER_KEY", firstHouse)
        startActivity(intent)
    }

    private fun openInviteActivity() {
        val sharingIntent = Intent(this, SharingActivity::class.java)
        sharingIntent.action = "scanQrCode"
        startActivity(sharingIntent)
    }

    override fun showLoading(loading: Boolean) {
        // Not implemented
    }

    override fun showError(errorTitle: Int) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(errorTitle)
            .setPositiveButton(android.R.string.ok, null)
        val dialog = builder.create()
        dialog.show()
    }
}
