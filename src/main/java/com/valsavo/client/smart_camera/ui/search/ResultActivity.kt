/*
 * Lets the user name a newly found camera, pick a room and save it, while ResultPresenter makes
 * every decision. Edits and the next button pass the name text to the presenter. The presenter
 * answers through ResultView to fill the name, enable the button, show progress or navigate. It is
 * bound in onResume and unbound in onPause.
 */
package com.valsavo.client.smart_camera.ui.search

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import com.valsavo.client.R
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.smart_camera.BaseChinaCameraActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.ui.rooms.RoomsActivity

class ResultActivity : BaseChinaCameraActivity(), ResultView {

    private lateinit var mProgressDialog: ProgressDialog

    private lateinit var presenter: ResultPresenter

    private val mUpdateHandler = Handler()

    /**
     * 90 * 1000 = 90000 milliseconds, the longest a save's progress dialog may stay up before the
     * screen gives up.
     */
    private val ERROR_TIMEOUT = 90 * 1000


    /**
     * Also fires for setText from showName and the clear button, so the presenter sees every
     * change, including an empty name.
     */
    private val nameChangeWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            presenter.deviceNameChanged(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_result)
        initDefaultToolbar(R.string.add_device_title)

        mProgressDialog = ProgressDialog(this, R.style.AppTheme_AlertDialogStyle)

        findViewById<Button>(R.id.btn_next).setOnClickListener { v ->
            val text = findViewById(R.id.tv_name) as EditText
            presenter.onModifyClick(text.text.toString())
        }
        findViewById<EditText>(R.id.tv_name).addTextChangedListener(nameChangeWatcher)
        findViewById<ImageView>(R.id.clearName).setOnClickListener { v -> findViewById<EditText>(R.id.tv_name).setText("") }
    }

    override fun showName(cameraName: String) {
        findViewById<EditText>(R.id.tv_name).setText(cameraName);
    }

    override fun toast(res: Int) {
        Toast.makeText(this, res, Toast.LENGTH_SHORT).show()
    }

    override fun enableButton(enabled: Boolean) {
        val button: Button = findViewById<Button>(R.id.btn_next)
        button.setEnabled(enabled);
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending timeout so it cannot finish the activity or touch the dialog after
        // destruction.
        mUpdateHandler.removeCallbacksAndMessages(null)
        if (mProgressDialog.isShowing) {
            mProgressDialog.dismiss()
        }
    }


    override fun showLoading() {
        mProgressDialog.setMessage(getString(R.string.save_processing))
        // Not cancelable, so the user cannot close it; here only the timeout or onDestroy
        // dismisses it.
        mProgressDialog.setCancelable(false)
        mProgressDialog.show()
        // Acts only if the dialog is still showing; each showLoading call posts another such
        // callback.
        mUpdateHandler.postDelayed({
            if (mProgressDialog.isShowing) {
                mProgressDialog.dismiss()
                Toast.makeText(this, getString(R.string.add_new_device_failed), Toast.LENGTH_SHORT).show()
                finish()
            }
        }, ERROR_TIMEOUT.toLong())
    }

    override fun startChangeRoom() {
        // The chosen room comes back in onActivityResult under CHANGE_ROOM_REQ_CODE.
        startActivityForResult(RoomsActivity.createIntent(this, null), CHANGE_ROOM_REQ_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled room picker is ignored, leaving the presenter's room unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                CHANGE_ROOM_REQ_CODE -> {
                    // Falls back to the literal default_room_name when the intent or extra is
                    // missing.
                    val room = data?.getStringExtra("extra_room_name") ?: "default_room_name"
                    presenter.roomSelected(room)
                }
            }
        }
    }

    override fun goToMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK starts MainActivity in a fresh task with nothing beneath it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
        intent.putExtra("addDevice", true)
        intent.putExtra("TAB_TO_OPEN", 4)
        startActivity(intent)
        finish()
    }

    override fun attachPresenter() {
        // Throws if viewId is null. A ResultPresenter stored under this id is reused; otherwise a
        // new one is built from the launch intent.
        val presenter = PresentersStorage.getPresenter(viewId!!)
        if (presenter is ResultPresenter) {
            this.presenter = presenter
        } else {
            val camera = intent
            this.presenter = ResultPresenter(camera)
        }
    }

    override fun getPresenter(): ResultPresenter {
        return this.presenter
    }

    companion object {

        private val CHANGE_ROOM_REQ_CODE = 10
    }
}
