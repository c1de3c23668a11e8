/*
 * Specialises the expandable provider for intercoms grouped into sections. Implementations expose
 * the grouped pairs and an optional favourites collection. They are filled either from intercom
 * model sections or from a ready-made list of groups and children. Two child kinds are defined:
 * one wraps an intercom entity, and the other is a row with empty text that cannot be pinned.
 */
package com.valsavo.client.modules.widget.ui

import androidx.core.util.Pair
import com.valsavo.client.base.devices.iot.IOTIntercomEntity
import com.valsavo.client.repositories.devices.iot.intercom.entity.IntercomModelsSection
import kotlin.random.Random

abstract class AbstractIntercomsDataProvider : AbstractExpandableDataProvider() {

    abstract val data: Collection<Pair<GroupData, List<ChildData>>>
    abstract val favedIntercoms: Collection<ChildData>?
    abstract fun setData(sections: List<IntercomModelsSection>)
    abstract fun setDataState(list: List<Pair<GroupData, List<ChildData>>>)

    class IntercomChildData(val intercom: IOTIntercomEntity) : ChildData() {
        private var pinned = false

        override fun isPinned(): Boolean {
            return pinned
        }

        override fun setPinned(pinned: Boolean) {
            this.pinned = pinned
        }

        override fun getChildId(): Long {
            // Keeps only the low 20 bits of the Int form of the natural ID, so the result always
            // lies between 0 and 1048575; for example, 0x123456 becomes 0x23456.
            return intercom.naturalId.toInt().and(0xfffff).toLong()
        }

        override fun getText(): String {
            return intercom.name
        }
    }

    class RateChildData() : ChildData() {

        override fun isPinned(): Boolean {
            return false
        }

        /**
         * Pin state is never stored, so isPinned stays false whatever is passed here.
         */
        override fun setPinned(pinned: Boolean) {

        }

        override fun getChildId(): Long {
            // The generator is built with the fixed seed 32 on every call, so every instance
            // returns the same ID in the range 0 to 999.
            return Random(32).nextLong(0, 1000)
        }

        override fun getText(): String {
            return ""
        }
    }
}
