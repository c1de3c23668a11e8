/*
 * Shows a feedback form whose topic comes from an integer intent extra, and fills in the name and
 * email from private preferences. The send action is shown only while the email, name and message
 * fields all hold non-blank text. On send, the email is validated and the message body gets
 * device, account and app details appended, plus controller details when a controller is
 * connected. The same payload then goes to two WorkManager jobs that wait for a network
 * connection. Finally the name and email are stored for next time, the new-design flag is set when
 * that topic was chosen, and the screen closes.
 */
package com.valsavo.client.modules.app_settings.feedback

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.BaseActivity
import com.valsavo.client.databinding.ActivityFeedbackBinding
import com.valsavo.client.modules.authorization.AuthRepository
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.user_settings.UserSettingsHolder
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.isValidEmail
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class FeedbackActivity : BaseActivity() {
    private val controlCenterManager: ControlCenterManager by Di.inject()
    private val controllerConnectionManager: ControllerConnectionManager by Di.inject()
    private lateinit var binding: ActivityFeedbackBinding
    private lateinit var themeText: String
    /**
     * Holds the last name and email sent; sendFeedback writes them and onCreate reads them back.
     */
    private lateinit var emailPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        binding.toolbar.setOnMenuItemClickListener { onMenuItemClick(it) }

        // The watchers are attached before the saved values are set below, so filling in the
        // fields also runs updateSendMenuItem.
        binding.emailEditText.addTextChangedListener(emailTextWatcher)
        binding.nameEditText.addTextChangedListener(formTextWatcher)
        binding.messageEditText.addTextChangedListener(formTextWatcher)

        // A missing extra reads as 0, and 0 or any unknown value falls back to the trouble topic
        // here and to "Problem" in sendFeedback.
        themeText = getString(
            when (intent.getIntExtra(MESSAGE_TYPE, 0)) {
                IMPROVEMENTS -> R.string.offer_new
                NEW_DESIGN -> R.string.new_design
                REVIEW -> R.string.review
                else -> R.string.trouble
            }
        )

        binding.themeEditText.setText(themeText)

        emailPreferences = getSharedPreferences("EmailSettings", Context.MODE_PRIVATE)

        // The contains check leaves a field untouched on first use, when nothing has been saved
        // yet.
        if (emailPreferences.contains("email")) {
            binding.emailEditText.setText(emailPreferences.getString("email", ""))
        }
        if (emailPreferences.contains("name")) {
            binding.nameEditText.setText(emailPreferences.getString("name", ""))
        }
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    private fun onMenuItemClick(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.menu_item_send_message -> {
                sendFeedback()
                true
            }

            else -> false
        }
    }

    /**
     * Editing the email clears the error left by a failed send, then rechecks whether the send
     * item should be shown.
     */
    private val emailTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            binding.emailInputLayout.error = null
            binding.emailInputLayout.isErrorEnabled = false

            updateSendMenuItem()
        }
    }

    private val formTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            updateSendMenuItem()
        }
    }

    private fun updateSendMenuItem() {
        // If the toolbar menu has no item with this id, findItem returns null and the visibility
        // is left unchanged.
        binding.toolbar.menu.findItem(R.id.menu_item_send_message)?.isVisible = isFormValid()
    }

    /**
     * The trim removes every character up to and including a space, so a field holding only spaces
     * or newlines counts as empty.
     */
    private fun isFormValid() =
        binding.emailEditText.text.toString().trim { it <= ' ' }.isNotEmpty()
                && binding.nameEditText.text.toString().trim { it <= ' ' }.isNotEmpty()
                && binding.messageEditText.text.toString().trim { it <= ' ' }.isNotEmpty()

    private fun sendFeedback() = lifecycleScope.launch {
        val email = binding.emailEditText.text.toString().trim { it <= ' ' }

        // With an invalid address the method shows the error and returns, so nothing is queued or
        // saved and the screen stays open.
        if (!email.isValidEmail()) {
            binding.emailInputLayout.apply {
                error = getString(R.string.incorrect_MailAddress)
                isErrorEnabled = true
            }
            return@launch
        }

        // The subject uses fixed English words, while the visible theme field uses the localized
        // string chosen in onCreate.
        val theme = when (intent.getIntExtra(MESSAGE_TYPE, 0)) {
            IMPROVEMENTS -> "Improvement"
            NEW_DESIGN -> "New design"
            REVIEW -> "Review"
            else -> "Problem"
        }

        val name = binding.nameEditText.text.toString().trim { it <= ' ' }

        // The user's message comes first, then a "---" separator line, then one diagnostic line
        // per detail.
        val text = StringBuilder(binding.messageEditText.text.toString())
            .append("\n---")
            .append("\nOS device: ${AndroidUtils.getOsVersion()}")
            .append("\nDevice: ${AndroidUtils.getDeviceName()}")
            .append("\nAccount: ${AuthRepository.getAccount()}")
            .append("\nVersion Application: ${AndroidUtils.getAppVersion()}")
            .append("\nUser Email: $email")

        // Controller details are added only while connected, and each line is skipped when its
        // value is null.
        if (controllerConnectionManager.isConnected()) {
            controlCenterManager.getCurrentController().getVersion()?.let {
                text.append("\nVersion CC: $it")
            }
            controllerConnectionManager.getControllerInfo()?.let { data ->
                data.id?.let {
                    text.append("\nID CC: ${AndroidUtils.formatControllerId(it)}")
                }
            }
        }

        // Both workers get the same content under different keys: "text" and "theme" here,
        // "message" and "subject" for the email worker.
        enqueueTelegramWorkerRequest(name, text.toString(), theme, email)

        enqueueEmailWorkerRequest(name, text.toString(), theme, email)

        // The values saved are the trimmed ones, and apply writes them in the background.
        emailPreferences.edit()
            .putString("name", name)
            .putString("email", email)
            .apply()

        // Only the new-design topic sets this flag, so the other topics leave it unchanged.
        if (intent.getIntExtra(MESSAGE_TYPE, 0) == NEW_DESIGN) {
            UserSettingsHolder.setWasFeedbackShown(true)
        }

        Toast.makeText(this@FeedbackActivity, getString(R.string.success_sent_message), Toast.LENGTH_SHORT).show()
        finish()
    }

    private fun enqueueEmailWorkerRequest(
        name: String?,
        messageText: String,
        messageTheme: String?,
        email: String?
    ) {
        // The job is held by WorkManager until the device has a network connection, even after
        // this activity finishes.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Null values such as a null name are allowed in the input Data that workDataOf builds.
        val data = workDataOf(
            "email" to email,
            "message" to messageText,
            "name" to name,
            "subject" to messageTheme
        )

        val request = OneTimeWorkRequestBuilder<SendEmailWorker>()
            .setConstraints(constraints)
            .setInputData(data)
            .build()

        WorkManager.getInstance(this).enqueue(request)
    }

    private fun enqueueTelegramWorkerRequest(
        name: String?,
        messageText: String,
        messageTheme: String?,
        email: String?
    ) {
        // The Telegram job carries the same four values as the email job, under its own keys.
        val data = Data.Builder()
            .putString("name", name)
            .putString("text", messageText)
            .putString("theme", messageTheme)
            .putString("email", email)
            .build()

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val request = OneTimeWorkRequestBuilder<TelegramFeedbackSendWorker>()
            .setConstraints(constraints)
            .setInputData(data)
            .build()

        WorkManager.getInstance(ValsavoApplication.getAppContext()).enqueue(request)
    }

    /**
     * Callers put one of these values under MESSAGE_TYPE to choose the topic, and any other value
     * means the trouble topic.
     */
    companion object {
        const val IMPROVEMENTS = 1
        const val NEW_DESIGN = 2
        const val REVIEW = 3

        const val MESSAGE_TYPE = "messageType"
    }
}
