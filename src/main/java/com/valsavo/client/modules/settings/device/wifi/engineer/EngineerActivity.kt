/*
 * Shows and edits the maximum current, the maximum temperature and the AC or DC power source as
 * the passive view of an EngineerPresenter. Clicks on the three rows go straight to the presenter,
 * which answers by calling the show methods here, and dialog results go back through setMaxI,
 * setMaxT and setDC. The presenter is bound in onResume and unbound in onPause. Both numeric
 * dialogs share one builder that checks every edit against the allowed maximum.
 */
package com.valsavo.client.modules.settings.device.wifi.engineer


import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ActivityWifiEngineerBinding
import com.valsavo.client.databinding.DialogWithTextAndDescriptionBinding
import com.valsavo.client.strings.R
import com.valsavo.client.ui.BottomMenuItem
import com.valsavo.client.ui.ValsavoBottomSheetDialog
import java.util.Locale

class EngineerActivity : BaseActivityMvp(), EngineerView {
    companion object {
        /**
         * Longest text, in characters, that the numeric input filter accepts, counting any decimal
         * point or comma.
         */
        private const val MAX_SYMBOLS = 10
    }

    override fun getPresenter(): EngineerPresenter = presenter
    private lateinit var presenter: EngineerPresenter

    private val binding: ActivityWifiEngineerBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * Order matters: index 0 is the AC label and index 1 the DC label, and showDcDialog relies on
     * this to place the check mark.
     */
    private var currentLabels: List<String> = emptyList()

    override fun getContext(): EngineerActivity = this

    override fun attachPresenter() {
        // Reuses the presenter kept in PresentersStorage under viewId when it is an
        // EngineerPresenter, otherwise builds a new one from the "naturalId" intent extra; with no
        // such extra it returns before presenter is assigned.
        when (val p = PresentersStorage.getPresenter(viewId!!)) {
            is EngineerPresenter -> presenter = p
            else -> {
                presenter = EngineerPresenter(
                    intent.getStringExtra("naturalId") ?: return
                )
            }
        }
    }

    override fun disconnect() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener(::onNavigateBack)
        currentLabels = listOf(
            getString(R.string.ac_current),
            getString(R.string.dc_current)
        )

        binding.maxCurrent.setOnClickListener(::handleMaxCurrentClick)
        binding.temperature.setOnClickListener(::handleTemperatureClick)
        binding.powerSource.setOnClickListener(::handlePowerSourceClick)
    }

    override fun onPause() {
        super.onPause()

        presenter.unbind()
    }

    override fun onResume() {
        super.onResume()

        // Binding happens on every resume and is undone in onPause, so the two calls stay
        // balanced.
        presenter.bind(this)
    }

    override fun showDC(dc: Boolean) {
        binding.tvPowerType.setText(getString(if(dc) R.string.dc else R.string.ac))
    }

    /**
     * The check mark goes on the row whose index matches the state: with dc true only index 1 (DC)
     * gets it, with false only index 0 (AC). Each row's action sends true to setDC when its
     * argument is nonzero.
     */
    override fun showDcDialog(dc: Boolean) {
        ValsavoBottomSheetDialog(
            currentLabels.mapIndexed { index, label ->
                BottomMenuItem(
                    resIdImage = if((index == 1) == dc) com.valsavo.client.theme.R.drawable.ic_check_state_on else null,
                    name = label,
                    action = { presenter.setDC(it != 0) }
                )
            }
        ).show(supportFragmentManager, "ValsavoBottomSheetDialog")
    }

    override fun showMaxCurrentDialog(value: Float, max: Float) {
        // The range text is formatted with Locale.US, so max is printed with a dot as decimal
        // separator whatever the device locale.
        showNumericInputDialog(
            R.string.max_current,
            String.format(
                Locale.US,
                getString(R.string.max_i_range_fmt),
                max
            ),
            value,
            max,
        ) {
            presenter.setMaxI(it)
        }
    }

    override fun showMaxI(i: Float) {
        // One decimal with a dot regardless of locale, so 16f shows as "16.0 A".
        binding.tvMaxCurrent.text = String.format(Locale.US,"%.1f A", i)
    }

    override fun showMaxT(i: Float) {
        binding.tvT.text = String.format(
            Locale.US,
            getString(R.string.temperature_c_format),
            i
        )
    }

    override fun showMaxTemperatureDialog(value: Float, max: Float) {
        showNumericInputDialog(
            R.string.max_temperature,
            getString(R.string.max_t_range),
            value,
            max,
        ) {
            presenter.setMaxT(it)
        }
    }

    override fun showMessage(@StringRes res: Int) {
        Toast.makeText(this, res, Toast.LENGTH_SHORT).show()
    }

    override fun showProtectPowerStatus(@StringRes res: Int) {
        binding.tvProtectStatus.setText(res)
    }

    override fun showProtectTStatus(@StringRes res: Int) {
        binding.tvProtectTStatus.setText(res)
    }

    private fun onNavigateBack(view: View) {
        finish()
    }

    private fun handleMaxCurrentClick(view: View) {
        presenter.onMaxCurrentClick()
    }

    private fun handleTemperatureClick(view: View) {
        presenter.onTemperatureClick()
    }

    private fun handlePowerSourceClick(view: View) {
        presenter.onPowerSourceClick()
    }

    @SuppressLint("InflateParams")
    private fun showNumericInputDialog(
        @StringRes header: Int,
        description: String,
        value: Float,
        max: Float,
        reaction: (Float) -> Unit,
    ) {
        val binding = DialogWithTextAndDescriptionBinding.bind(
            View.inflate(
                this,
                com.valsavo.client.R.layout.dialog_with_text_and_description,
                null
            )
        )

        binding.dialogEditText.let { valueText ->
            binding.dialogText.setText(header)
            binding.dialogDescription.text = description
            // The current value is set before the filter is installed, so this starting text is
            // not checked against max; the cursor then moves to its end.
            valueText.setText(value.toString())

            valueText.setSelection(valueText.text?.length ?: 0)

            // The filter rebuilds the whole text as it would read after the edit and passes it
            // with an empty source; a returned "" drops the inserted characters and null keeps
            // them. A deletion already has an empty source, so it always goes through, which is
            // why the field can end up empty.
            valueText.filters = arrayOf(
                InputFilter { source, start, end, dest, dstart, dend ->
                    validateNumericInput(
                        max,
                        "",
                        SpannableStringBuilder(dest).replace(dstart, dend, source, start, end)
                    )
                }
            )
        }

        MaterialAlertDialogBuilder(this, com.valsavo.client.R.style.AlertDialog_RoundCorners)
            .setView(binding.root)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.apply) { _, _ ->
                onValueConfirmed(binding.dialogEditText, reaction)
            }.show()
    }

    /**
     * Returns null to accept an edit and "" to reject it, in the form an InputFilter expects.
     */
    private fun validateNumericInput(
        max: Float,
        source: CharSequence,
        dest: Spanned
    ): CharSequence? {
        // Builds the candidate from the text as it would read after the edit followed by source,
        // with a comma read as a decimal point. For example, with max 16, "1" followed by "7" gives
        // "17", which is rejected.
        val value = "$dest$source".replace(',', '.')

        // Text that does not parse is rejected, so a lone "-" or "." cannot be typed.
        val number = value.toFloatOrNull() ?: return ""
        // With max 16, "16" passes while "16.5" fails; 0 itself is allowed, and any negative value
        // fails.
        if (!(0f <= number && number <= max)) {
            return "" // Reject characters
        }

        // Applied to the whole text once it is in range, so "1.23456789" (10 characters) passes
        // and one more digit fails.
        if (value.length > MAX_SYMBOLS) {
            return "" // Limit the length
        }

        return null // Accept characters
    }

    private fun onValueConfirmed(
        valueText: TextInputEditText,
        reaction: (Float) -> Unit
    ) {
        // An emptied field has no value to apply
        val number = valueText.text.toString()
            .replace(',', '.')
            .toFloatOrNull() ?: return
        // For example "12,5" becomes 12.5 and is handed to reaction, which calls setMaxI or
        // setMaxT.
        reaction(number)
    }
}
