/*
 * Sends a verification URL and user code as one pair through the view model's goToVerificationUrl.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

internal class CloudVerificationPublisher(
    private val model: RecordSettingsViewModel,
) {
    fun publishVerification(verificationUrl: String, userCode: String) {
        model.goToVerificationUrl.trySend(
            verificationUrl to userCode
        )
    }
}
