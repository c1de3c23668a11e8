/*
 * Serializable display model for one history row. It holds preformatted time, date, duration, door
 * and image strings, plus a drawable id for the event type. Identity is reduced to the id alone.
 * Date formatters are kept per instance and in the companion object.
 */
package com.valsavo.client.modules.iot.history.db.entity

import com.valsavo.client.R
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

data class HistoryEventModel(

    private val id: Int = 0,

    private val typeImg: Int = -1,

    private val timeHumanShort: String = "",

    private val timeHumanLong: String = "",

    private val dateHuman: String = "",

    private val description: String = "",

    private val duration: String = "",

    private val door: String = "",

    private val img: String = "",

    private val callSessionId: Int? = null
) : Serializable {

    /**
     * This is a body property, so it is outside the constructor's data fields. It is still written
     * out when the model is serialized. As an example, 5 March formats as "05 03".
     */
    private val dayMonthFormat = SimpleDateFormat("dd MM", Locale.getDefault())

    /**
     * Only id decides equality, so two models with different text but the same id are equal. A
     * list that deduplicates or diffs by equals will treat the second one as unchanged.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other is HistoryEventModel) {
            other.id == this.id
        } else false
    }

    override fun hashCode(): Int {
        // The hash of id alone, so that it matches equals.
        return id.hashCode()
    }

    companion object {
        /**
         * This holds the missed-call drawable's resource id, in the same form as typeImg.
         */
        const val DECLINE_CALL = R.drawable.ic_missed_call

        private val hourMinuteShort = SimpleDateFormat("HH:mm", Locale.getDefault())
        private val hourMinuteLong = SimpleDateFormat("HH:mm", Locale.getDefault())
        /**
         * With an English locale this pattern gives, for example, "5 March, 14:07".
         */
        private val dayMonth = SimpleDateFormat("d MMMM, HH:mm", Locale.getDefault())
    }
}
