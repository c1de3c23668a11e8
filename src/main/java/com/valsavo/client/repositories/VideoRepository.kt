/*
 * Holds one nullable video string in memory, shared by every caller.
 */
package com.valsavo.client.repositories

object VideoRepository {

    var currentVideo: String? = null

}
