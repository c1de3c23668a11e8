/*
 * Screen for changing the controller PIN: it reuses the modify_npc_pwd layout, switches its three
 * password fields to numeric input and passes their text to PinPresenter when the button is
 * tapped. attachPresenter either takes the presenter from PresentersStorage or creates one.
 * onResume binds it and onPause unbinds it, so results reach showError or showSuccess only while
 * the screen is resumed.
 */
package com.valsavo.client.ui.tsu.pin

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.R
import com.valsavo.client.base.ActivityValsavo
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.modules.control_center.HidePasswordEditText

class PinActivity : ActivityValsavo(), PinView {
    private lateinit var presenter: PinPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.modify_npc_pwd)

        initDefaultToolbar(R.string.changing_pin)

        // The numeric input class brings up a digit keyboard, which suits the exactly-four-digit
        // PIN that the presenter accepts.
        findViewById<HidePasswordEditText>(R.id.old_pwd).inputType = InputType.TYPE_CLASS_NUMBER
        findViewById<HidePasswordEditText>(R.id.new_pwd).inputType = InputType.TYPE_CLASS_NUMBER
        findViewById<HidePasswordEditText>(R.id.re_new_pwd).inputType = InputType.TYPE_CLASS_NUMBER
        findViewById<TextView>(R.id.btn_change).visibility = View.VISIBLE

        // The texts are read at tap time, so the presenter validates whatever the fields hold when
        // the button is pressed.
        findViewById<TextView>(R.id.btn_change).setOnClickListener {
            presenter.changePin(
                findViewById<HidePasswordEditText>(R.id.old_pwd).text.toString(),
                findViewById<HidePasswordEditText>(R.id.new_pwd).text.toString(),
                findViewById<HidePasswordEditText>(R.id.re_new_pwd).text.toString()
            )
        }
    }

    override fun hasModalWindowMode() = true

    override fun getPresenter(): PinPresenter = presenter

    override fun attachPresenter() {
        // viewId must be non-null here or !! throws. A stored PinPresenter is reused, which keeps
        // any pending pin and its registered receiver across a recreated screen.
        val storagePresenter = PresentersStorage.getPresenter(viewId!!)
        if (storagePresenter is PinPresenter) {
            presenter = storagePresenter
        } else {
            presenter = PinPresenter()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun showError(message: Int) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSuccess() {
        Toast.makeText(this, R.string.pin_was_changed, Toast.LENGTH_SHORT).show()
        finish()
    }
}
