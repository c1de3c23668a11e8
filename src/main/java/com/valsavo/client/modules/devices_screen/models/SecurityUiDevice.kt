/*
 * A security entry for the device list whose fields start as empty strings and false flags, with
 * isFavorite and isHidden fixed at false. equals, hashCode and toString are written by hand over
 * the same ten values, so two instances match only when every one of those values matches.
 */
package com.valsavo.client.modules.devices_screen.models

class SecurityUiDevice : BaseViewDevice() {

    override var name: String = ""
    override var id: String = ""
    private var selectable = false
    override var isGrouped = false
    override val isFavorite = false
    override val isHidden = false

    private var houseId: String = ""
    private var room: String = ""
    private var securityOn = false
    private var addNew = false

    /**
     * Stores the flag that isSelectable() reads back. It takes part in equals and hashCode, so
     * changing it while the object sits in a HashSet or is a map key makes later lookups miss it.
     */
    override fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    fun isSelectable(): Boolean = selectable
    fun isAddNew(): Boolean = addNew
    fun isSecurityOn(): Boolean = securityOn

    /**
     * Checks identity first, then type, then each of the ten values in turn, returning false at
     * the first one that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecurityUiDevice) return false

        if (name != other.name) return false
        if (id != other.id) return false
        if (isSelectable() != other.isSelectable()) return false
        if (isGrouped != other.isGrouped) return false
        if (isFavorite != other.isFavorite) return false
        if (isHidden != other.isHidden) return false
        if (houseId != other.houseId) return false
        if (room != other.room) return false
        if (securityOn != other.securityOn) return false
        if (isAddNew() != other.isAddNew()) return false

        return true
    }

    /**
     * Folds the same ten values as equals with the 31 multiplier, counting booleans as 1 or 0. Two
     * objects differing only in securityOn get results 31 apart, because that step's difference of
     * 1 is multiplied once more at the last step.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (if (isSelectable()) 1 else 0)
        result = 31 * result + (if (isGrouped) 1 else 0)
        result = 31 * result + (if (isFavorite) 1 else 0)
        result = 31 * result + (if (isHidden) 1 else 0)
        result = 31 * result + houseId.hashCode()
        result = 31 * result + room.hashCode()
        result = 31 * result + (if (securityOn) 1 else 0)
        result = 31 * result + (if (isAddNew()) 1 else 0)
        return result
    }

    /**
     * Reads the flags through their getters, matching the order used in equals.
     */
    override fun toString(): String {
        return "SecurityUiDevice(name=$name, id=$id, isSelectable=${isSelectable()}, " +
                "isGrouped=$isGrouped, isFavorite=$isFavorite, isHidden=$isHidden, " +
                "houseId=$houseId, room=$room, isSecurityOn=$securityOn, " +
                "isAddNew=${isAddNew()})"
    }


}
