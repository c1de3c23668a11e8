/*
 * Carries one byte, node_id, as a Thrift struct and converts it to and from Thrift protocols, Java
 * serialization and Android parcels. A one-byte bitfield records whether node_id has been
 * assigned, because a primitive byte cannot be null. read and write look up a scheme by the
 * protocol's scheme class. The standard scheme uses tagged fields ended by a stop marker, and the
 * tuple scheme uses a bitset followed by the bare value. Java serialization goes through the
 * compact protocol. Parcels store the bitfield first and node_id second.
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

public class RemoveFailedDevice implements TBase<RemoveFailedDevice, RemoveFailedDevice._Fields>, Serializable, Cloneable, Comparable<RemoveFailedDevice>, Parcelable {
    private static final TStruct STRUCT_DESC = new TStruct("RemoveFailedDevice");
    private static final TField NODE_ID_FIELD_DESC = new TField("node_id", (byte) 3, (short) 1);
    /**
     * Keyed by scheme class and filled once in the static block below; read and write use it to
     * build a fresh reader or writer for each call.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    private static final int __NODE_ID_ISSET_ID = 0;
    /**
     * Bit 0 is the set flag for node_id. setNode_id((byte) 7) makes it 1, and unsetNode_id brings
     * it back to 0 while node_id still holds 7.
     */
    private byte __isset_bitfield;
    public static final Parcelable.Creator<RemoveFailedDevice> CREATOR;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    public byte node_id;

    /**
     * Links Thrift field id 1 and the name "node_id" to the struct's single constant, for generic
     * access through setFieldValue, getFieldValue and isSet.
     */
    public enum _Fields implements TFieldIdEnum {
        NODE_ID((short) 1, "node_id");

        private static final Map<String, _Fields> byName;
        private final short _thriftId;
        private final String _fieldName;

        static {
            // Built from every constant when the enum loads, so findByName is a single hash lookup
            // and returns null for a name it does not know.
            byName = new HashMap();
            Iterator iterator = EnumSet.allOf(_Fields.class).iterator();
            while (iterator.hasNext()) {
                _Fields fieldName = (_Fields) iterator.next();
                byName.put(fieldName.getFieldName(), fieldName);
            }
        }

        /**
         * Returns null for any id other than 1, which lets callers tell an unknown field apart
         * without catching an exception.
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

    private static class RemoveFailedDeviceStandardScheme extends StandardScheme<RemoveFailedDevice> {
        private RemoveFailedDeviceStandardScheme() {
        }

        /**
         * Loops over fields until the stop marker, Thrift type 0. Field 1 is accepted only with
         * wire type 3, Thrift's byte type, and every other id or type is skipped. Input with extra
         * fields therefore still loads, and a stream without field 1 leaves node_id and its flag
         * unchanged.
         */
        public void read(TProtocol iprot, RemoveFailedDevice struct) throws TException {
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
                        // A field 1 of the wrong type is skipped rather than converted, so the
                        // flag stays as it was.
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
         * node_id is written whatever its flag says, so an unset struct goes out with its current
         * byte, which is 0 after construction or clear(). The reader then marks that byte as set.
         */
        public void write(TProtocol oprot, RemoveFailedDevice struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(RemoveFailedDevice.STRUCT_DESC);
            oprot.writeFieldBegin(RemoveFailedDevice.NODE_ID_FIELD_DESC);
            oprot.writeByte(struct.node_id);
            oprot.writeFieldEnd();
            // The stop marker is what ends the reader's loop, so it must come after the last
            // field.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class RemoveFailedDeviceStandardSchemeFactory implements SchemeFactory {
        private RemoveFailedDeviceStandardSchemeFactory() {
        }

        public RemoveFailedDeviceStandardScheme getScheme() {
            return new RemoveFailedDeviceStandardScheme();
        }
    }

    private static class RemoveFailedDeviceTupleScheme extends TupleScheme<RemoveFailedDevice> {
        private RemoveFailedDeviceTupleScheme() {
        }

        /**
         * No field headers are written. A one-bit bitset says whether node_id follows, so a set
         * value costs the bitset plus one byte and an unset value costs only the bitset. The
         * reader must use the same width of 1.
         */
        public void write(TProtocol prot, RemoveFailedDevice struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetNode_id()) {
                optionals.set(RemoveFailedDevice.__NODE_ID_ISSET_ID);
            }
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetNode_id()) {
                oprot.writeByte(struct.node_id);
            }
        }

        public void read(TProtocol prot, RemoveFailedDevice struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // If bit 0 is clear, no byte follows and the struct is left exactly as it was.
            if (iprot.readBitSet(1).get(0)) {
                struct.node_id = iprot.readByte();
                struct.setNode_idIsSet(true);
            }
        }
    }

    private static class RemoveFailedDeviceTupleSchemeFactory implements SchemeFactory {
        private RemoveFailedDeviceTupleSchemeFactory() {
        }

        public RemoveFailedDeviceTupleScheme getScheme() {
            return new RemoveFailedDeviceTupleScheme();
        }
    }

    static {
        // Only these two scheme classes are registered, and each lookup in read and write expects
        // to find one of them.
        schemes.put(StandardScheme.class, new RemoveFailedDeviceStandardSchemeFactory());
        schemes.put(TupleScheme.class, new RemoveFailedDeviceTupleSchemeFactory());
    }

    /**
     * Reads the bitfield and then node_id, the same order writeToParcel writes them. Changing the
     * order on only one side would swap the flag and the value.
     */
    public RemoveFailedDevice(Parcel in) {
        this.__isset_bitfield = (byte) 0;
        this.__isset_bitfield = in.readByte();
        node_id = in.readByte();
    }

    public RemoveFailedDevice() {
        this.__isset_bitfield = (byte) 0;
    }

    /**
     * A struct built from a value is marked set at once, so isSetNode_id returns true.
     */
    public RemoveFailedDevice(byte node_id) {
        this();
        this.node_id = node_id;
        setNode_idIsSet(true);
    }

    /**
     * Copies the flag along with the value, so the copy answers isSetNode_id the same way. Both
     * fields are primitives, so nothing is shared with the source.
     */
    public RemoveFailedDevice(RemoveFailedDevice other) {
        this.__isset_bitfield = (byte) 0;
        this.__isset_bitfield = other.__isset_bitfield;
        this.node_id = other.node_id;
    }

    public RemoveFailedDevice deepCopy() {
        return new RemoveFailedDevice(this);
    }

    /**
     * Returns to the state the no-argument constructor gives: flag clear and node_id 0.
     */
    public void clear() {
        setNode_idIsSet(false);
        this.node_id = (byte) 0;
    }

    public byte getNode_id() {
        return this.node_id;
    }

    public RemoveFailedDevice setNode_id(byte node_id) {
        this.node_id = node_id;
        setNode_idIsSet(true);
        return this;
    }

    /**
     * Clears only the flag. node_id keeps its old byte, and getNode_id, equals and the standard
     * writer still see that byte.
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
     * A null value unsets the field. Any other value must be a Byte, or the cast throws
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
     * Boxes node_id whether or not its flag is set.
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
     * A null field is rejected with IllegalArgumentException before the switch.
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
        if (that instanceof RemoveFailedDevice) {
            return equals((RemoveFailedDevice) that);
        }
        return false;
    }

    /**
     * Only node_id is compared and the flags are ignored, so an unset struct holding 0 equals one
     * explicitly set to 0.
     */
    public boolean equals(RemoveFailedDevice that) {
        return that == null ? false : this.node_id == that.node_id;
    }

    /**
     * Hashes the list [true, node_id]; for example, node_id 5 hashes like the list [true, 5]. The
     * result depends only on node_id, which matches equals.
     */
    public int hashCode() {
        List list = new ArrayList();
        list.add(Boolean.TRUE);
        list.add(Byte.valueOf(this.node_id));
        return list.hashCode();
    }

    /**
     * Orders first by class name when the classes differ, then puts unset before set because
     * Boolean false sorts below true, and only then compares node_id. Two unset structs compare as
     * 0 whatever bytes they hold.
     */
    public int compareTo(RemoveFailedDevice other) {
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
     * The scheme class reported by the protocol selects the factory, and a new scheme instance
     * then fills this object.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("RemoveFailedDevice(");
        sb.append("node_id:");
        sb.append(this.node_id);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Has no checks, so the calls to it in both standard-scheme methods never reject a struct.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization stores the struct in Thrift compact form instead of copying fields. A
     * TException is wrapped in IOException because this hook may only throw IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Deserialization does not run this class's constructors, so the flags are cleared here before
     * the compact-form data written by writeObject is read in.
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
        // Android uses CREATOR to rebuild instances from a Parcel through the Parcel constructor,
        // and to allocate typed arrays.
        CREATOR = new Parcelable.Creator<RemoveFailedDevice>() {
            public RemoveFailedDevice createFromParcel(Parcel parcel) {
                return new RemoveFailedDevice(parcel);
            }

            public RemoveFailedDevice[] newArray(int i) {
                return new RemoveFailedDevice[i];
            }
        };
        // Metadata for the single field is kept in an unmodifiable EnumMap and registered with
        // FieldMetaData under this class, so generic Thrift code can look up the field's name and
        // byte type.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(_Fields.NODE_ID, new FieldMetaData("node_id", (byte) 3, new FieldValueMetaData((byte) 3)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(RemoveFailedDevice.class, metaDataMap);
    }

    /**
     * The parcel holds only two bytes and no file descriptors, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The bitfield is written before node_id because the Parcel constructor reads them in that
     * order. The flags argument is not used.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte(this.__isset_bitfield);
        parcel.writeByte(this.node_id);
    }
}
