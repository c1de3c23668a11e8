/*
 * Declares a Room data-access interface that has no query methods.
 */
package com.valsavo.client.modules.iot.intercoms.db.sip

import androidx.room.Dao

@Dao
interface SipSessionDao
