/*
 * Shows the phone numbers that receive SMS notifications for the house and lets the user add or
 * remove them. Each time the screen resumes, and after a successful code check is reported through
 * the fragment result API, updateAndRequestPhones loads the phones from SmsInformRepository and
 * fills the adapter. Tapping a phone in the list opens a confirmation dialog that deletes the
 * number through the repository and then reloads the list. If the loaded list is empty, the
 * notification counter for that house is reset and the screen closes.
 */
package com.valsavo.client.modules.house.sms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.models.PhoneResponse
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivitySmsInformBinding
import com.valsavo.client.modules.house.sms.inner_fragments.recycler.PhonesSmsAdapter
import com.valsavo.client.strings.R
import com.valsavo.client.theme.R as ThemeR
import com.valsavo.client.theme.ThemeColorsRepository
import kotlinx.coroutines.launch

class SmsInformActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, SmsInformActivity::class.java)
        }

        /**
         * Bundle key for the Boolean read in the fragment result listener.
         */
        const val SUCCESS_CHECK_SMS_CODE_KEY = "SuccessCheckSmsCode"
        /**
         * Request key under which the result listener in onCreate is registered.
         */
        const val RESULT_SUCCESS_CHECK_SMS_CODE_KEY = "ResultSuccessCheckSmsCode"
    }

    private val binding by viewBinding<ActivitySmsInformBinding>(CreateMethod.INFLATE)
    /**
     * The adapter starts empty. Its item callback passes the row index and phone so the dialog can
     * remove that row.
     */
    internal val phonesAdapter = PhonesSmsAdapter(arrayListOf()) { index, phoneModel ->
        showRemoveDialog(index, phoneModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.addPhoneNumber.setOnClickListener {
            // Results posted under RESULT_SUCCESS_CHECK_SMS_CODE_KEY are handled by the listener
            // registered below.
            SmsInformBottomSheetFragment.newInstance()
                .show(supportFragmentManager, "SmsInformBottomSheetFragment")
        }
        binding.phoneList.run {
            adapter = phonesAdapter
            layoutManager = LinearLayoutManager(this@SmsInformActivity)
        }
        setupToolbar()

        // The listener is tied to this activity's lifecycle, so results are delivered only while
        // it is at least started.
        supportFragmentManager.setFragmentResultListener(
            RESULT_SUCCESS_CHECK_SMS_CODE_KEY,
            this
        ) { _, bundle ->
            val resultParsedFromEmptyString = bundle.getBoolean(SUCCESS_CHECK_SMS_CODE_KEY)
            // getBoolean returns false when the key is missing, so the list is reloaded only on an
            // explicit true.
            if (resultParsedFromEmptyString) {
                updateAndRequestPhones()
            }
        }

        window.navigationBarColor = ThemeColorsRepository.backgroundColor(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate too, so this is also the first load, and each return to the screen
        // reloads.
        updateAndRequestPhones()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * Hides the loading indicator and shows either the placeholder for a null or empty list, or
     * the data view.
     */
    internal fun showPhones(phoneModels: ArrayList<PhoneResponse>?) {
        binding.run {
            smsLoading.visibility = View.GONE
            addPhoneNumber.visibility = View.VISIBLE

            when {
                phoneModels.isNullOrEmpty() -> {
                    mainSmsLayoutPlaceholder.visibility = View.VISIBLE
                    data.visibility = View.GONE
                }
                else -> {
                    data.visibility = View.VISIBLE
                    mainSmsLayoutPlaceholder.visibility = View.GONE
                }
            }
        }
    }

    private fun showRemoveDialog(position: Int, phone: PhoneResponse) {
        val materialBuilder = MaterialAlertDialogBuilder(
            this, ThemeR.style.AppTheme_MaterialDialogTheme_PositiveButtonRed
        )
        materialBuilder.run {
            setTitle(getString(R.string.sms_delete_number_title))
            setMessage(getString(R.string.sms_delete_number_phone))
            setNegativeButton(getString(R.string.common_cancel), null)
            setPositiveButton(getString(R.string.main_delete)) { _, _ ->
                lifecycleScope.launch {
                    // deletePhone takes a success callback and a failure callback; on failure a
                    // short toast is shown with the dialog's context.
                    SmsInformRepository.deletePhone(
                        phone,
                        {
                            // The reload only launches a coroutine, so the local row removal on
                            // the next line takes effect first. If the reload then returns no
                            // phones, the activity closes.
                            updateAndRequestPhones()
                            phonesAdapter.deletePhone(position)
                        },
                        {
                            Toast.makeText(materialBuilder.context, R.string.delete_error_fail, Toast.LENGTH_SHORT).show()
                        }
                    )
                }
            }
            create().show()
        }
    }

    /**
     * The success callback receives the phones and the house ID. Errors are shown as a toast using
     * the application context.
     */
    internal fun updateAndRequestPhones() {
        lifecycleScope.launch {
            SmsInformRepository.getPhones(
                { listPhones, houseID ->
                    if (listPhones.isNotEmpty()) {
                        phonesAdapter.setPhone(listPhones)
                        showPhones(listPhones)
                    } else {
                        // Writes 0 under this house's ID in the "count_number_sms_notification"
                        // preferences when the house has no phones left.
                        getSharedPreferences("count_number_sms_notification", 0).edit {
                            putInt(houseID, 0)
                        }
                        // An empty list closes the screen instead of showing the placeholder.
                        finish()
                    }
                },
                { error, _ ->
                    Toast.makeText(ValsavoApplication.context, error, Toast.LENGTH_SHORT).show()
                }
            )
        }
    }
}
