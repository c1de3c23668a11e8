/*
 * Converts Thrift objects to and from byte arrays in the framed binary format, with an in-memory
 * buffer as the transport. Both directions log a TException and go on, so deserialize can leave
 * the target partly filled and serialize returns null.
 */
package com.valsavo.client.modules.control_center

import org.apache.thrift.TBase
import org.apache.thrift.TException
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TFramedTransport
import org.apache.thrift.transport.TMemoryBuffer
import timber.log.Timber

object ThriftSerialize {
    private const val TAG = "thrift_serialize"

    fun deserialize(bytes: ByteArray, obj: TBase<*, *>) {
        val tmem = TMemoryBuffer(0)
        // The bytes must hold a whole frame with its length prefix, as serialize produces.
        tmem.write(bytes, 0, bytes.size)
        val tframed = TFramedTransport(tmem)
        val tproto = TBinaryProtocol(tframed)
        try {
            obj.read(tproto)
        } catch (e: TException) {
            Timber.e("deserialize error! ${e.message}")
        }
    }

    fun serialize(obj: TBase<*, *>): ByteArray? {
        var result: ByteArray? = null
        val tmem = TMemoryBuffer(0)
        val tframed = TFramedTransport(tmem)
        val tproto = TBinaryProtocol(tframed)
        try {
            obj.write(tproto)
            // The framed transport holds writes until flush, which adds the length prefix and
            // moves the frame into tmem.
            tframed.flush()
            // The backing array can be longer than the data, so only the written length is copied.
            result = tmem.array.copyOf(tmem.length())
        } catch (e: TException) {
            Timber.e("serialize error! ${e.message}")
        }
        return result
    }
}
