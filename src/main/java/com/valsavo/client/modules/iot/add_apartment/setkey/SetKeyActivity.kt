/*
 * Screen where the user types a numeric key. The key is regrouped into digit groups as it is
 * typed, and the digits-only value goes to a SetKeyPresenter built from the launching intent's
 * building uid and room extras. The presenter is attached in onResume and detached in onPause. It
 * drives the screen back through the ISetKeyView methods: progress bar, add button state, error
 * snackbar and a modal result dialog. Each result dialog stays for two seconds, then either
 * returns to MainActivity or, for showErrorMessageDontBack, clears the field for another try.
 */
package com.valsavo.client.modules.iot.add_apartment.setkey

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import coil.Coil
import coil.request.ImageRequest

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityAddKeyBinding
import com.valsavo.client.databinding.DialogSuccessAddApartmentBinding
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.ui.view.inputmask.helper.Mask
import com.valsavo.client.ui.view.inputmask.model.CaretString
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.showLongTimeSnackbar
import com.valsavo.client.utils.coroutines.dispatcherIO

import java.util.UUID

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetKeyActivity : BaseActivity(), ISetKeyView {

    private val binding: ActivityAddKeyBinding by viewBinding(CreateMethod.INFLATE)
    private lateinit var presenter: SetKeyPresenter

    /**
     * Holds the one dialog on screen. Each show method dismisses the previous dialog before
     * replacing it, and onDestroy dismisses whatever is left so no dialog outlives the activity.
     */
    private var dialog: AlertDialog? = null

    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    /**
     * Pops the fragment back stack when it has entries, otherwise finishes the activity. The
     * toolbar's navigation button reaches this too, through onBackPressedDispatcher.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // getStringExtra returns null for a missing key, so either argument may be null here; the
        // values reach the presenter unchecked.
        presenter = SetKeyPresenter(
            intent.getStringExtra(BUILDING_UID), intent.getStringExtra(
                ROOM
            ))

        setupToolbar()

        binding.addButton.setOnClickListener {
            presenter.addApartment()
        }

        binding.key.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s ?: return
                var chars = s.toString()
                // Keys of up to 10 digits use the short mask, longer ones the long mask
                val mask = if (chars.trim().replace(" ", "").length <= 10) {
                    Mask.getOrCreate("[0] [000] [000] [000]", emptyList())
                } else {
                    Mask.getOrCreate("[00] [000] [000] [000] [000] [000]", emptyList())
                }
                // The short mask has 1+3+3+3 = 10 digit slots and the long one 2+3*5 = 17, so an
                // 11th digit moves the input onto the long mask.
                val result = mask.apply(
                    CaretString(
                        chars,
                        0,
                        CaretString.CaretGravity.BACKWARD(true),
                    )
                )

                // setText re-enters this watcher. The comparison turns that second pass into a
                // no-op once the text already matches its formatted form. Setting the selection
                // puts the caret back at the end after the rewrite.
                if (chars != result.formattedText.string) {
                    binding.key.setText(result.formattedText.string)
                    binding.key.setSelection(result.formattedText.string.length)
                }

                // The presenter only ever receives digits with the grouping spaces removed.
                presenter.setKey(result.formattedText.string.trim().replace(" ", ""))
                // Enabled from 10 digits up: 9 digits keep the add button off, and the 10th turns
                // it on.
                presenter.enableButton(
                    result.formattedText.string.trim().replace(" ", "").length > 9
                )
            }
        })
        binding.key.hint = "1 234 567 89"
        binding.key.setLines(1)
        binding.key.isSingleLine = true
        binding.key.imeOptions = EditorInfo.IME_ACTION_DONE
        // Done or Next acts like tapping the add button, but only while that button is enabled.
        // Both actions are consumed either way, while any other action returns false and gets
        // default handling.
        binding.key.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_NEXT -> {
                    if (binding.addButton.isEnabled) {
                        presenter.addApartment()
                    }
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        dialog?.dismiss()
    }

    /**
     * Paired with bind in onResume, so the presenter holds this view only between those two
     * callbacks.
     */
    override fun onPause() {
        super.onPause()

        presenter.unbind()
    }

    override fun onResume() {
        super.onResume()

        presenter.bind(this)
    }

    private fun setupToolbar() = with(binding) {
        toolbar.setTitle(com.valsavo.client.strings.R.string.key_adding)
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    override fun enableButton(enable: Boolean) {
        binding.addButton.isEnabled = enable
    }

    /**
     * Builds a new random UUID string on each call rather than reusing one.
     */
    override fun generateViewId(): String {
        return UUID.randomUUID().toString()
    }

    override fun getContext(): SetKeyActivity {
        return this
    }

    override fun hideErrorMessage() {
        binding.key.error = null
    }

    override fun hideProgress() {
        binding.progressBar.isVisible = false
    }

    /**
     * After two seconds the dialog is dismissed and MainActivity is started with
     * FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an existing MainActivity in the
     * task. The delay runs on dispatcherIO, but the code after it resumes in lifecycleScope's
     * main-thread context. It is cancelled with that scope if the activity is destroyed first.
     */
    override fun showErrorMessage(errorRes: Int) {
        showErrorDialog(errorRes)
        lifecycleScope.launch {
            withContext(dispatcherIO) {
                delay(2.seconds)
            }
            dialog?.dismiss()

            val intent = Intent(this@SetKeyActivity, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
    }

    /**
     * Uses the same two-second dialog but stays on this screen and empties the field. Emptying the
     * field runs the text watcher again, which sends the new value to the presenter and
     * re-evaluates the button.
     */
    override fun showErrorMessageDontBack(errorRes: Int) {
        showErrorDialog(errorRes)
        lifecycleScope.launch {
            withContext(dispatcherIO) {
                delay(2.seconds)
            }
            dialog?.dismiss()
            binding.key.setText("")
        }
    }

    override fun showErrorSnack(errorRes: Int) {
        binding.addButton.showLongTimeSnackbar(getString(errorRes))
    }

    override fun showProgress() {
        binding.progressBar.isVisible = true
    }

    /**
     * The new house id is passed to MainActivity under the "house" extra, with the same two-second
     * dialog and back stack clearing as showErrorMessage.
     */
    override fun showSuccess(newHouseId: String?) {
        showSuccessDialog()
        lifecycleScope.launch {
            withContext(dispatcherIO) {
                delay(2.seconds)
            }
            dialog?.dismiss()

            val intent = Intent(this@SetKeyActivity, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("house", newHouseId ?: -1)
            startActivity(intent)
        }
    }

    /**
     * Reuses the success dialog's layout, loading R.drawable.ic_krestic into its image through
     * Coil and putting the error text in its text view. The local binding shadows the activity's
     * binding inside this method.
     */
    private fun showErrorDialog(error: Int) {
        dialog?.dismiss()
        val binding =
            DialogSuccessAddApartmentBinding.bind(View.inflate(this, R.layout.dialog_success_add_apartment, null))
        Coil.imageLoader(binding.im.context).enqueue(
            ImageRequest.Builder(binding.im.context)
                .data(R.drawable.ic_krestic)
                .target(binding.im)
                .build()
        )
        binding.txt.setText(error)
        // Not cancelable, so the dialog stays until the delayed coroutine or onDestroy dismisses
        // it.
        dialog = MaterialAlertDialogBuilder(this)
            .setView(binding.root)
            .setCancelable(false)
            .create()

        // The transparent window background lets the inflated layout's own background show. The
        // size from the dp260 and dp230 dimension resources is applied to the window only after
        // show().
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.show()
        dialog?.window?.setLayout(
            AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.dp260),
            AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.dp230)
        )
    }

    /**
     * Same layout, cancel rule and sizing as the error dialog, but it keeps the layout's own image
     * and text. Its size is computed from this activity rather than the application context.
     */
    private fun showSuccessDialog() {
        dialog?.dismiss()
        val binding =
            DialogSuccessAddApartmentBinding.bind(View.inflate(this, R.layout.dialog_success_add_apartment, null))
        dialog = MaterialAlertDialogBuilder(this)
            .setView(binding.root)
            .setCancelable(false)
            .create()

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.show()
        dialog?.window?.setLayout(
            AndroidUtils.px(this, com.valsavo.client.theme.R.dimen.dp260),
            AndroidUtils.px(this, com.valsavo.client.theme.R.dimen.dp230)
        )
    }

    companion object {
        /**
         * Intent extra keys read in onCreate to build the presenter.
         */
        const val ROOM = "room"
        const val BUILDING_UID = "building_uid"
    }
}
