/*
 * Wraps a single byte, node_id, as a Thrift struct that can move through Thrift protocols, Java
 * serialization and Android parcels. Whether node_id has been assigned is kept in a one-byte
 * bitfield, since the primitive has no null. read and write choose a standard or tuple scheme
 * based on the protocol. The standard scheme writes a tagged field and a stop marker, and the
 * tuple scheme writes a presence bitset and then the byte. Both serialization hooks use the
 * compact protocol. A Parcel holds the bitfield followed by node_id.
 */
package valsavo.tag.zwave;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class ReplaceFailedDevice implements TBase<ReplaceFailedDevice, ReplaceFailedDevice._Fields>, Serializable, Cloneable, Comparable<ReplaceFailedDevice>, Parcelable {
    private static final TStruct STRUCT_DESC = new TStruct("ReplaceFailedDevice");
    private static final TField NODE_ID_FIELD_DESC = new TField("node_id", (byte) 3, (short) 1);
    /**
     * Maps each scheme class to a factory. The static block below fills it, and every read or
     * write call builds a new scheme object from it.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    private static final int __NODE_ID_ISSET_ID = 0;
    /**
     * Bit 0 tracks whether node_id is set. After setNode_id((byte) 4) the field is 1, and after
     * unsetNode_id it is 0 even though node_id still reads 4.
     */
    private byte __isset_bitfield;
    public static final Parcelable.Creator<ReplaceFailedDevice> CREATOR;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    public byte node_id;

    /**
     * The single constant ties field id 1 and the name "node_id" together, for the generic
     * accessors and for the protocol readers.
     */
    public enum _Fields implements TFieldIdEnum {
        NODE_ID((short) 1, "node_id");

        private static final Map<String, _Fields> byName;
        private final short _thriftId;
        private final String _fieldName;

        static {
            // Filled from all constants at enum load, so findByName costs one map lookup and gives
            // null for names it does not know.
            byName = new HashMap();
            Iterator iterator = EnumSet.allOf(_Fields.class).iterator();
            while (iterator.hasNext()) {
                _Fields fieldName = (_Fields) iterator.next();
                byName.put(fieldName.getFieldName(), fieldName);
            }
        }

        /**
         * Any id except 1 gives null rather than an exception; findByThriftIdOrThrow builds on
         * this to throw.
         */
        public static _Fields findByThriftId(int field) {
            switch (field) {
                case 1:
                    return NODE_ID;
                default:
                    return null;
            }
        }

        public static _Fields findByThriftIdOrThrow(int field) {
            _Fields fields = findByThriftId(field);
            if (fields != null) {
                return fields;
            }
            throw new IllegalArgumentException("Field " + field + " doesn't exist!");
        }

        public static _Fields findByName(String name) {
            return (_Fields) byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }
    }

    private static class ReplaceFailedDeviceStandardScheme extends StandardScheme<ReplaceFailedDevice> {
        private ReplaceFailedDeviceStandardScheme() {
        }

        /**
         * Reads field headers until one has type 0, the stop marker. Only id 1 with type 3,
         * Thrift's byte type, is stored, and anything else is skipped with TProtocolUtil. Unknown
         * fields are therefore tolerated, and a missing field 1 leaves the struct's current value
         * and flag in place.
         */
        public void read(TProtocol iprot, ReplaceFailedDevice struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == (byte) 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }
                switch (schemeField.id) {
                    case 1:
                        // A wrong wire type for field 1 leads to a skip, not a conversion, and the
                        // flag is left untouched.
                        if (schemeField.type != (byte) 3) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.node_id = iprot.readByte();
                        struct.setNode_idIsSet(true);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        /**
         * node_id is emitted even when its flag is clear, so a never-set struct is sent as byte 0
         * and the reader then records it as set.
         */
        public void write(TProtocol oprot, ReplaceFailedDevice struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(ReplaceFailedDevice.STRUCT_DESC);
            oprot.writeFieldBegin(ReplaceFailedDevice.NODE_ID_FIELD_DESC);
            oprot.writeByte(struct.node_id);
            oprot.writeFieldEnd();
            // Readers loop until they see this stop marker, so it has to follow the last field.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class ReplaceFailedDeviceStandardSchemeFactory implements SchemeFactory {
        private ReplaceFailedDeviceStandardSchemeFactory() {
        }

        public ReplaceFailedDeviceStandardScheme getScheme() {
            return new ReplaceFailedDeviceStandardScheme();
        }
    }

    private static class ReplaceFailedDeviceTupleScheme extends TupleScheme<ReplaceFailedDevice> {
        private ReplaceFailedDeviceTupleScheme() {
        }

        /**
         * Writes a one-bit presence bitset and then the byte only if it is set. A set struct
         * therefore takes the bitset plus one byte, and an unset one takes just the bitset. The
         * reader has to use the same bit width.
         */
        public void write(TProtocol prot, ReplaceFailedDevice struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetNode_id()) {
                optionals.set(ReplaceFailedDevice.__NODE_ID_ISSET_ID);
            }
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetNode_id()) {
                oprot.writeByte(struct.node_id);
            }
        }

        public void read(TProtocol prot, ReplaceFailedDevice struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // A clear bit means nothing more was written, so the struct keeps whatever it held
            // before.
            if (iprot.readBitSet(1).get(0)) {
                struct.node_id = iprot.readByte();
                struct.setNode_idIsSet(true);
            }
        }
    }

    private static class ReplaceFailedDeviceTupleSchemeFactory implements SchemeFactory {
        private ReplaceFailedDeviceTupleSchemeFactory() {
        }

        public ReplaceFailedDeviceTupleScheme getScheme() {
            return new ReplaceFailedDeviceTupleScheme();
        }
    }

    static {
        // These two scheme classes are the only keys, and read and write always look up one of
        // them by the protocol's scheme.
        schemes.put(StandardScheme.class, new ReplaceFailedDeviceStandardSchemeFactory());
        schemes.put(TupleScheme.class, new ReplaceFailedDeviceTupleSchemeFactory());
    }

    /**
     * Nothing in the parcel needs special handling, such as file descriptors, so 0 is returned.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The order, bitfield first and then node_id, must match the Parcel constructor, which reads
     * the two bytes in that same order.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte(this.__isset_bitfield);
        parcel.writeByte(this.node_id);
    }

    /**
     * Restores the flag byte and then the value, mirroring writeToParcel. The first assignment is
     * overwritten immediately by the parcel's byte.
     */
    public ReplaceFailedDevice(Parcel in) {
        this.__isset_bitfield = (byte) 0;
        this.__isset_bitfield = in.readByte();
        node_id = in.readByte();
    }

    public ReplaceFailedDevice() {
        this.__isset_bitfield = (byte) 0;
    }

    public ReplaceFailedDevice(byte node_id) {
        this();
        this.node_id = node_id;
        setNode_idIsSet(true);
    }

    /**
     * Copies both primitives, flag included, so the copy reports the same isSetNode_id result and
     * shares no state with the original.
     */
    public ReplaceFailedDevice(ReplaceFailedDevice other) {
        this.__isset_bitfield = (byte) 0;
        this.__isset_bitfield = other.__isset_bitfield;
        this.node_id = other.node_id;
    }

    public ReplaceFailedDevice deepCopy() {
        return new ReplaceFailedDevice(this);
    }

    /**
     * Leaves the struct as a fresh no-argument instance would be: not set and holding 0.
     */
    public void clear() {
        setNode_idIsSet(false);
        this.node_id = (byte) 0;
    }

    public byte getNode_id() {
        return this.node_id;
    }

    public ReplaceFailedDevice setNode_id(byte node_id) {
        this.node_id = node_id;
        setNode_idIsSet(true);
        return this;
    }

    /**
     * Only the flag changes. The old byte remains visible through getNode_id and equals, and the
     * standard writer still sends it.
     */
    public void unsetNode_id() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __NODE_ID_ISSET_ID);
    }

    public boolean isSetNode_id() {
        return EncodingUtils.testBit(this.__isset_bitfield, __NODE_ID_ISSET_ID);
    }

    public void setNode_idIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __NODE_ID_ISSET_ID, value);
    }

    /**
     * null means unset. A non-null value is cast to Byte, so a value of any other type throws
     * ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case NODE_ID:
                if (value == null) {
                    unsetNode_id();
                    return;
                } else {
                    setNode_id(((Byte) value).byteValue());
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Returns the boxed byte even if the flag is clear.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case NODE_ID:
                return Byte.valueOf(getNode_id());
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Passing null throws IllegalArgumentException.
     */
    public boolean isSet(_Fields field) {
        if (field != null) {
            switch (field) {
                case NODE_ID:
                    return isSetNode_id();
                default:
                    throw new IllegalStateException();
            }
        }
        throw new IllegalArgumentException();
    }

    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof ReplaceFailedDevice) {
            return equals((ReplaceFailedDevice) that);
        }
        return false;
    }

    /**
     * Equality looks only at node_id, not at the flags, so a set struct with 0 equals an unset one
     * with 0.
     */
    public boolean equals(ReplaceFailedDevice that) {
        return that == null ? false : this.node_id == that.node_id;
    }

    /**
     * The hash comes from the list [true, node_id]; node_id 9, for example, gives the hash of
     * [true, 9]. Because it uses only node_id, equal structs hash the same.
     */
    public int hashCode() {
        List list = new ArrayList();
        list.add(Boolean.TRUE);
        list.add(Byte.valueOf(this.node_id));
        return list.hashCode();
    }

    /**
     * Different classes are ordered by class name. Otherwise an unset struct sorts before a set
     * one, since false is below true, and node_id is compared only when both are set. Two unset
     * structs are equal in this ordering regardless of their bytes.
     */
    public int compareTo(ReplaceFailedDevice other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isSetNode_id()).compareTo(Boolean.valueOf(other.isSetNode_id()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (!isSetNode_id()) {
            return 0;
        }
        lastComparison = TBaseHelper.compareTo(node_id, other.node_id);
        return lastComparison;
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * The protocol's scheme class picks the factory, and a newly built scheme reads the data into
     * this object.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ReplaceFailedDevice(");
        sb.append("node_id:");
        sb.append(this.node_id);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Contains no checks, so the calls to it in the standard scheme's read and write pass every
     * struct.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization writes the struct in Thrift compact form, and any TException is rethrown
     * as IOException to fit the hook's signature.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Clears the flags first, because Java deserialization skips this class's constructors, then
     * reads what writeObject wrote.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bitfield = (byte) 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        // Gives Android a factory that rebuilds instances through the Parcel constructor and
        // creates typed arrays.
        CREATOR = new Parcelable.Creator<ReplaceFailedDevice>() {
            public ReplaceFailedDevice createFromParcel(Parcel parcel) {
                return new ReplaceFailedDevice(parcel);
            }

            public ReplaceFailedDevice[] newArray(int i) {
                return new ReplaceFailedDevice[i];
            }
        };
        // Describes node_id as a byte field in an unmodifiable EnumMap and registers it with
        // FieldMetaData under this class, so generic Thrift code can inspect the struct.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(_Fields.NODE_ID, new FieldMetaData("node_id", (byte) 3, new FieldValueMetaData((byte) 3)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(ReplaceFailedDevice.class, metaDataMap);
    }
}
