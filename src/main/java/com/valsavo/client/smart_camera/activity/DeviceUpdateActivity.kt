/*
 * Runs a firmware update for the current contact's device: it checks for a new version, offers to
 * install it, shows download progress and reports the result. onCreate either starts from an
 * update the caller already knows about (intent extra "isUpdate" together with contact.Update ==
 * 1) or sends a check request through P2PHandler and shows a searching panel. Device replies
 * arrive as local broadcasts in mReceiver, which switches the visible panels and button labels.
 * onClick closes the screen or starts the update, depending on the isUpdate flag that it shares
 * with the receiver. onDestroy unregisters the receiver and sends a cancel request.
 */
package com.valsavo.client.smart_camera.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.p2p.core.P2PHandler
import com.valsavo.client.R
import com.valsavo.client.repositories.ThemeRepository
import com.valsavo.client.modules.add_device.cam.utils.Utils
import com.valsavo.client.utils.AndroidUtils

class DeviceUpdateActivity : BaseSettingsActivity(), View.OnClickListener {

	/**
	 * While true, the first button starts an update instead of closing the screen; a check reply
	 * with a nonzero result sets it, and sending doDeviceUpdate clears it.
	 */
	private var isUpdate = false
	/**
	 * When true, nonzero check replies are ignored after setting isUpdate, so the panel built in
	 * initCompoment is not redrawn.
	 */
	private var isKnowUpdate = false
	/**
	 * Lets onDestroy unregister only after regFilter has registered the receiver.
	 */
	private var isRegFilter = false
	/**
	 * Kept from the check reply so the success panel can show it as the device's new current
	 * version.
	 */
	private var upg_version: String = ""

	private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			when (intent.action) {
				"com.valsavo.client.ACK_RET_CHECK_DEVICE_UPDATE" -> {

					// A result of 9999 is treated as a wrong password and closes the screen; 9998
					// resends the same check request.
					val result = intent.getIntExtra("result", -1)
					if (result == 9999) {
						Toast.makeText(context, R.string.incorrect_password, Toast.LENGTH_SHORT).show()
						finish()
					} else if (result == 9998) {
						P2PHandler.getInstance().checkDeviceUpdate(
								contact.ipContactId,
								contact.contactPassword,
								Utils.ipToIntValue(contact.ipadressAddress)
						)
					}
				}
				"com.valsavo.client.RET_CHECK_DEVICE_UPDATE" -> {

					// Result 0 is only logged; any other value sets isUpdate before the result is
					// examined, even for 54, where the first button stays hidden.
					val resultt = intent.getIntExtra("result", -1)
					if (resultt == 0) {
						AndroidUtils.log(" DeviceUpdateActivity receive vRetCancelDeviceUpdate ")
					} else {
						isUpdate = true
						if (isKnowUpdate) return
						val curVersion = intent.getStringExtra("cur_version")
						// The "upg_version" extra must be present, because !! throws if it is
						// null.
						upg_version = intent.getStringExtra("upg_version")!!
						when (resultt) {
							// Result 1 shows the new-version panel with current and new versions;
							// the first button starts the update and the second postpones it by
							// closing.
							1 -> {
								findViewById<RelativeLayout>(R.id.ll_search).visibility = View.GONE
								findViewById<RelativeLayout>(R.id.ll_title).visibility = View.VISIBLE
								findViewById<TextView>(R.id.tv_title).text = getString(R.string.new_version_available)
								val layout_l = findViewById<RelativeLayout>(R.id.ll_findupdate)
								layout_l.visibility = View.VISIBLE
								val cur_ver = findViewById<TextView>(R.id.cur_ver3)
								cur_ver.text = curVersion
								findViewById<TextView>(R.id.new_ver).text = upg_version
								findViewById<LinearLayout>(R.id.buttons).visibility = View.VISIBLE
								findViewById<RelativeLayout>(R.id.layout_button1).visibility = View.VISIBLE
								findViewById<RelativeLayout>(R.id.layout_button2).visibility = View.VISIBLE
								findViewById<TextView>(R.id.button1_text).setText(R.string.about_cc_update_button)
								findViewById<TextView>(R.id.button2_text).setText(R.string.update_later)
							}
							// Result 54 means no newer version: only the second button, labelled
							// OK, is shown, and it closes the screen.
							54 -> {
								findViewById<RelativeLayout>(R.id.ll_notfindupdate).visibility = View.VISIBLE
								findViewById<RelativeLayout>(R.id.ll_search).visibility = View.GONE
								findViewById<TextView>(R.id.cur_ver2).text = curVersion
								findViewById<LinearLayout>(R.id.buttons).visibility = View.VISIBLE
								findViewById<RelativeLayout>(R.id.layout_button2).visibility = View.VISIBLE
								findViewById<RelativeLayout>(R.id.layout_button1).visibility = View.GONE
								findViewById<TextView>(R.id.button2_text).setText(R.string.common_ok)
								findViewById<RelativeLayout>(R.id.ll_title).visibility = View.VISIBLE
								findViewById<TextView>(R.id.tv_title).setText(R.string.update_KK_ios)
							}
							// Result 58 closes silently; any other code shows "device not
							// available" first.
							58 -> finish()
							else -> {
								Toast.makeText(context, R.string.device_not_availible, Toast.LENGTH_SHORT).show()
								finish()
							}
						}
					}

				}
				"com.valsavo.client.ACK_RET_DO_DEVICE_UPDATE" -> {
					// Unlike the check ACK, 9999 here shows "device not available"; 9998 resends
					// the update request.
					val resultt = intent.getIntExtra("result", -1)
					if (resultt == 9999) {
						Toast.makeText(context, R.string.device_not_availible, Toast.LENGTH_SHORT).show()
						finish()
					} else if (resultt == 9998) {
						Log.e("my", "net error resend:do device update")
						P2PHandler.getInstance().doDeviceUpdate(
								contact.ipContactId,
								contact.contactPassword,
								Utils.ipToIntValue(contact.ipadressAddress)
						)
					}
				}
				"com.valsavo.client.RET_DO_DEVICE_UPDATE" -> {
					// "value" carries the download percentage; for example, a value of 42 shows
					// "42%".
					val resulttt = intent.getIntExtra("result", -1)
					val proc = intent.getIntExtra("value", -1)
					// Result 1 is a progress report, 65 is completion, and any other result closes
					// the screen.
					when (resulttt) {
						1 -> {
							findViewById<RelativeLayout>(R.id.ll_findupdate).visibility = View.GONE
							findViewById<RelativeLayout>(R.id.ll_title).visibility = View.GONE
							findViewById<RelativeLayout>(R.id.layout_button1).visibility = View.GONE
							findViewById<TextView>(R.id.button2_text).setText(R.string.common_cancel)
							val layout_d = findViewById<RelativeLayout>(R.id.ll_download)
							layout_d.visibility = View.VISIBLE
							findViewById<TextView>(R.id.textView2).text = proc.toString() + "%"
						}
						65 -> {
							// Setting -1 means a later launch with "isUpdate" will not show the
							// pending-update panel, since initCompoment requires contact.Update ==
							// 1.
							contact.Update = -1
							findViewById<RelativeLayout>(R.id.ll_download).visibility = View.GONE
							findViewById<LinearLayout>(R.id.buttons).visibility = View.VISIBLE
							findViewById<RelativeLayout>(R.id.layout_button1).visibility = View.GONE
							findViewById<RelativeLayout>(R.id.layout_button2).visibility = View.VISIBLE
							findViewById<TextView>(R.id.button2_text).setText(R.string.common_ok)
							findViewById<RelativeLayout>(R.id.ll_title).visibility = View.VISIBLE
							findViewById<TextView>(R.id.cur_ver).text = upg_version
							findViewById<TextView>(R.id.tv_title).setText(R.string.congratulations)
							findViewById<RelativeLayout>(R.id.ll_sucsess).visibility = View.VISIBLE
						}
						else -> finish()
					}
				}
			}
		}
	}


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_device_update)
		// isKnowUpdate takes the extra's value, so when the caller reports an update, check
		// replies can't rebuild the panels.
		isUpdate = intent.getBooleanExtra("isUpdate", false)
		isKnowUpdate = isUpdate
		initCompoment()
		regFilter()
	}

	private fun initCompoment() {

		// Default state: only the first button, labelled cancel, and with isUpdate false a tap on
		// it closes the screen.
		findViewById<RelativeLayout>(R.id.layout_button1).visibility = View.VISIBLE
		findViewById<RelativeLayout>(R.id.layout_button2).visibility = View.GONE
		findViewById<TextView>(R.id.button1_text).setText(R.string.common_cancel)

		findViewById<TextView>(R.id.button1_text).setOnClickListener(this)
		findViewById<TextView>(R.id.button2_text).setOnClickListener(this)

		if (isUpdate) {
			if (contact.Update == 1) {
				isKnowUpdate = true
				findViewById<RelativeLayout>(R.id.ll_search).visibility = View.GONE
				findViewById<RelativeLayout>(R.id.ll_findupdate).visibility = View.VISIBLE
				// The overridden setTheme ignores this resource and picks the dialog theme itself.
				setTheme(R.style.Theme_AppCompat_Light_Dialog)
				findViewById<RelativeLayout>(R.id.layout_button1).visibility = View.VISIBLE
				findViewById<RelativeLayout>(R.id.layout_button2).visibility = View.VISIBLE
				findViewById<TextView>(R.id.button1_text).setText(R.string.about_cc_update_button)
				findViewById<TextView>(R.id.button2_text).setText(R.string.update_later)
			} else {
				// The caller claimed an update but the contact has none: isUpdate is cleared so
				// the first button closes, and this branch sends no check request.
				isUpdate = false
			}
		} else {
			// Hides the buttons until a check reply arrives and decides which ones to show.
			findViewById<LinearLayout>(R.id.buttons).visibility = View.GONE
			findViewById<RelativeLayout>(R.id.ll_search).visibility = View.VISIBLE
			P2PHandler.getInstance().checkDeviceUpdate(
					contact.ipContactId,
					contact.contactPassword,
					Utils.ipToIntValue(contact.ipadressAddress)
			)
		}
	}

	/**
	 * Registers seven actions on the local broadcast manager; mReceiver acts on four of them and
	 * ignores the other three.
	 */
	fun regFilter() {
		val myIntentFilter = IntentFilter()
		myIntentFilter.addAction("com.valsavo.client.RET_CHECK_DEVICE_UPDATE")
		myIntentFilter.addAction("com.valsavo.client.RET_DO_DEVICE_UPDATE")
		myIntentFilter.addAction("com.valsavo.client.ACK_RET_CHECK_DEVICE_UPDATE")
		myIntentFilter.addAction("com.valsavo.client.ACK_RET_DO_DEVICE_UPDATE")
		myIntentFilter.addAction("com.valsavo.client.ACK_RET_CANCEL_DEVICE_UPDATE")
		myIntentFilter.addAction("com.valsavo.client.RET_CANCEL_DEVICE_UPDATE")
		myIntentFilter.addAction("com.valsavo.client.RET_DEVICE_NOT_SUPPORT")
		LocalBroadcastManager.getInstance(this)
				.registerReceiver(mReceiver, myIntentFilter)
		isRegFilter = true
	}

	/**
	 * Ignores resid and chooses the dark or light update dialog theme from ThemeRepository.
	 */
	override fun setTheme(resid: Int) {
		if (ThemeRepository.isDarkTheme())
			super.setTheme(R.style.AppTheme_NoActionBar_DialogKKUpdate_Dark)
		else
			super.setTheme(R.style.AppTheme_NoActionBar_DialogKKUpdate)
	}

	override fun onDestroy() {
		super.onDestroy()
		if (isRegFilter) {
			isRegFilter = false
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver)
		}
		// The cancel request is sent on every destroy, whether or not an update was started or
		// finished.
		P2PHandler.getInstance().cancelDeviceUpdate(contact.ipContactId, contact.contactPassword, Utils.ipToIntValue(contact.ipadressAddress))
	}

	override fun onClick(view: View) {
		when (view.id) {
			// The first button closes only when no update is pending; the second button closes in
			// every case.
			R.id.button1_text -> if (!isUpdate)
				finish()

			R.id.button2_text -> finish()

			else -> {
			}
		}

		// Starts the update and moves straight to the download panel at 0%; clearing isUpdate
		// means a later tap on the first button closes the screen.
		if (view.id == R.id.button1_text && isUpdate) {
			P2PHandler.getInstance().doDeviceUpdate(
					contact.ipContactId,
					contact.contactPassword,
					Utils.ipToIntValue(contact.ipadressAddress)
			)
			isUpdate = false
			findViewById<RelativeLayout>(R.id.ll_findupdate).visibility = View.GONE
			findViewById<RelativeLayout>(R.id.ll_title).visibility = View.GONE
			findViewById<LinearLayout>(R.id.buttons).visibility = View.GONE
			findViewById<TextView>(R.id.button2_text).setText(R.string.common_cancel)
			findViewById<RelativeLayout>(R.id.ll_download).visibility = View.VISIBLE
			findViewById<TextView>(R.id.textView2).text = "0%"
		}
	}

	override fun onlyPortraitOnPhone(): Boolean {
		return false
	}
}
