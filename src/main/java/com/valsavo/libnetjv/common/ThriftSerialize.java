/*
 * Turns Thrift objects into framed binary bytes in memory and reads them back. Both directions use
 * the same framed binary protocol. deserialize rethrows failures as IllegalArgumentException,
 * while serialize returns null when writing fails.
 */
package com.valsavo.libnetjv.common;

import java.util.Arrays;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TFramedTransport;
import org.apache.thrift.transport.TMemoryBuffer;

public class ThriftSerialize {

    private static final String TAG = "thrift_serialize";

    public static void deserialize(byte[] data, TBase obj) {
        TMemoryBuffer mem = new TMemoryBuffer(0);
        // All of the input is buffered first, so the framed transport can read the 4-byte length
        // prefix and the body from memory.
        mem.write(data, 0, data.length);
        TFramedTransport canal = new TFramedTransport(mem);
        TBinaryProtocol proto = new TBinaryProtocol(canal);

        try {
            // A TException is rethrown unchecked, so a partially filled obj is never taken as valid.
            obj.read(proto);
        } catch (TException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static byte[] serialize(TBase obj) {
        TMemoryBuffer mem = new TMemoryBuffer(0);
        TFramedTransport canal = new TFramedTransport(mem);
        TBinaryProtocol proto = new TBinaryProtocol(canal);

        try {
            obj.write(proto);
            // flush writes the length frame and body into the buffer, and copyOf trims the backing
            // array to the bytes actually written.
            canal.flush();
            return Arrays.copyOf(mem.getArray(), mem.length());
        } catch (TException e) {
        }

        return null;
    }

}
