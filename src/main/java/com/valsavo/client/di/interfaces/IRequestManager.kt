/*
 * Declares two ways to send commands to a device identified by natural id. The sendRequest
 * overloads return a Job without suspending, while the send overloads suspend until they finish.
 * Each overload takes either one typed command value or a whole request map.
 */
package com.valsavo.client.di.interfaces

import kotlinx.coroutines.Job

interface IRequestManager {

    fun sendRequest(naturalId: String, command: String, value: Boolean): Job
    fun sendRequest(naturalId: String, command: String, value: Int): Job
    fun sendRequest(naturalId: String, command: String, value: String): Job
    fun sendRequest(naturalId: String, command: String, value: Float): Job
    /**
     * A LinkedHashMap keeps its entries in insertion order.
     */
    fun sendRequest(naturalId: String, request: LinkedHashMap<String, Any>): Job

    suspend fun send(naturalId: String, command: String, value: String)
    suspend fun send(naturalId: String, command: String, value: Float)
    suspend fun send(naturalId: String, command: String, value: Boolean)
    suspend fun send(naturalId: String, command: String, value: Int)
    suspend fun send(naturalId: String, request: LinkedHashMap<String, Any>)


    private data class Request(val naturalId: String, val request: LinkedHashMap<String, Any>)
}
