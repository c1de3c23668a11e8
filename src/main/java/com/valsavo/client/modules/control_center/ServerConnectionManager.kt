/*
 * Holds the latest server connection status and pushes each assignment to one optional listener.
 */
package com.valsavo.client.modules.control_center

import com.valsavo.libnetjv.wrapers.ServerConnectionStatus

class ServerConnectionManager{
    var status:ServerConnectionStatus? = null
        set(value){
            field = value
            // Fires on every assignment, including null or a repeated value.
            listener?.onStatusUpdate(value)
        }

    private var listener: ServerConnectionListener? = null

    fun setListener(listener: ServerConnectionListener?) {
        this.listener = listener
    }

    interface ServerConnectionListener{
        fun onStatusUpdate(status: ServerConnectionStatus?)
    }
}
