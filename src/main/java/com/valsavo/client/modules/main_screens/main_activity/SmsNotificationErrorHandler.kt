package com.valsavo.client.modules.main_screens.main_activity

/**
 * Completion handler of the SMS notification subscription; the cause is ignored.
 */
internal class SmsNotificationErrorHandler : (Throwable?) -> Unit {
    /**
     * Null means normal completion; any non-null cause, cancellation included, is dropped.
     */
    override fun invoke(throwable: Throwable?) {}
}
