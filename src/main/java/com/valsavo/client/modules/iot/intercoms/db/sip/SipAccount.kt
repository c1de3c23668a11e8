package com.valsavo.client.modules.iot.intercoms.db.sip

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * When id is null, Room treats the key as unset and generates one on insert; a non-null id is
 * written as given.
 */
@Keep
@Entity(tableName = SipAccount.TABLE_NAME)
data class SipAccount (
    @ColumnInfo(name = SipAccount.COLUMN_EX_USER)
    val ex_user : Int,
    @ColumnInfo(name = SipAccount.COLUMN_ALIAS)
    val alias : String?,
    @ColumnInfo(name = SipAccount.COLUMN_PASSWORD)
    val password : String?,
    @ColumnInfo(name = SipAccount.COLUMN_PROXY)
    val proxy : String?,
    @ColumnInfo(name = SipAccount.COLUMN_REALM)
    val realm : String?,
    @ColumnInfo(name = SipAccount.COLUMN_EX_ENABLE)
    val ex_enable : Boolean?,
    @ColumnInfo(name = SipAccount.COLUMN_VALSAVO_REQUEST_SUCCESS)
    val valsavo_request_success : Boolean?,
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = SipAccount.COLUMN_ID)
    val id: Int?
) : Serializable {
    /**
     * Renaming any constant renames its stored column.
     */
    companion object {
        const val TABLE_NAME = "sipAccount"
        const val COLUMN_ID = "sip_account_id"
        const val COLUMN_EX_USER = "sip_account_ex_user"
        const val COLUMN_ALIAS = "sip_account_alias"
        const val COLUMN_PASSWORD = "sip_account_password"
        const val COLUMN_PROXY = "sip_account_proxy"
        const val COLUMN_REALM = "sip_account_realm"
        const val COLUMN_EX_ENABLE = "sip_account_ex_enable"
        const val COLUMN_VALSAVO_REQUEST_SUCCESS = "sip_account_valsavo_request_success"
    }
}
