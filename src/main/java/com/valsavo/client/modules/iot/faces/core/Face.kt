/*
 * Holds one face record: numeric id, optional title, photo string and sync flag.
 */
package com.valsavo.client.modules.iot.faces.core

data class Face(val id: Int, val title: String?, val photo: String, val syncStatus: Boolean)
