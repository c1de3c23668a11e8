/*
 * Holds a request that pairs a device id string with a wanted on/off boolean, and converts it to
 * and from Thrift protocols, Android Parcels and Java serialization. Java serialization runs
 * through the Thrift compact protocol: readObject and writeObject call read and write. Those look
 * up a scheme factory in the shared static map by the protocol's scheme class, so a tuple protocol
 * gets the bitset-prefixed tuple encoding and other protocols get the tagged-field encoding.
 * device_id counts as present when it is non-null. wanted_state counts as set when bit 0 of a
 * private byte is on, and copies, parcels, comparisons and the tuple scheme all carry that bit.
 */
package valsavo.tag.homekit_bridge;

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

public class ManageDeviceState implements TBase<ManageDeviceState, ManageDeviceState._Fields>, Serializable, Cloneable, Comparable<ManageDeviceState>, Parcelable {
    private static final int __WANTED_STATE_ISSET_ID = 0;
    /**
     * Each descriptor holds the wire name, the Thrift type code (11 is string, 2 is bool) and the
     * field id that the standard scheme writes before the value.
     */
    private static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", (byte) 11, (short) 1);
    private static final TField WANTED_STATE_FIELD_DESC = new TField("wanted_state", (byte) 2, (short) 2);
    /**
     * Keyed by the class that TProtocol.getScheme returns, so read and write can pick the encoding
     * without knowing the protocol type.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    private static final TStruct STRUCT_DESC = new TStruct("ManageDeviceState");

    /**
     * Android finds this static field to rebuild instances from a Parcel; createFromParcel relies
     * on the Parcel constructor reading fields in the order writeToParcel wrote them.
     */
    public static final Creator<ManageDeviceState> CREATOR = new Creator<ManageDeviceState>() {
        @Override
        public ManageDeviceState createFromParcel(Parcel in) {
            return new ManageDeviceState(in);
        }

        @Override
        public ManageDeviceState[] newArray(int size) {
            return new ManageDeviceState[size];
        }
    };

    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Both factories must be registered before any read or write runs, because a missing key
        // would make schemes.get return null and the dispatch would fail.
        schemes.put(StandardScheme.class, new ManageDeviceStateStandardSchemeFactory());
        schemes.put(TupleScheme.class, new ManageDeviceStateTupleSchemeFactory());

        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        // Requirement code 3 is Thrift's default requirement, neither required nor optional, so
        // neither field is enforced on read.
        tmpMap.put(_Fields.DEVICE_ID, new FieldMetaData("device_id", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.WANTED_STATE, new FieldMetaData("wanted_state", (byte) 3, new FieldValueMetaData((byte) 2)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);

        // Registers the map globally so generic Thrift code can look up this struct's fields by
        // class.
        FieldMetaData.addStructMetaDataMap(ManageDeviceState.class, metaDataMap);
    }

    public String device_id;
    /**
     * Holds false until assigned; the isset bit, not this value, tells an explicit false from a
     * never-set field.
     */
    public boolean wanted_state;
    // bit 0 records whether wanted_state has been assigned
    private byte __isset_bitfield = 0;

    public ManageDeviceState() {
    }

    /**
     * Unlike the no-arg constructor, this marks wanted_state as set, so the tuple scheme will
     * write it even when it is false.
     */
    public ManageDeviceState(String device_id, boolean wanted_state) {
        this();
        this.device_id = device_id;
        this.wanted_state = wanted_state;
        this.setWanted_stateIsSet(true);
    }

    /**
     * Copies the isset byte first so the copy reports the same presence; the string reference is
     * shared, which is harmless because Java strings are immutable.
     */
    public ManageDeviceState(ManageDeviceState other) {
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetDevice_id()) {
            device_id = other.device_id;
        }
        this.wanted_state = other.wanted_state;
    }

    /**
     * Must read the byte, the string and the int in exactly the order writeToParcel writes them,
     * or each field picks up the wrong bytes.
     */
    public ManageDeviceState(Parcel in) {
        __isset_bitfield = in.readByte();
        device_id = in.readString();
        // Only the value 1 maps to true; writeToParcel writes only 1 or 0.
        wanted_state = in.readInt() == 1;
    }

    /**
     * Clears all presence flags before decoding, so after the read only fields found in the stream
     * are marked set; a TException is wrapped in IOException to fit the serialization contract.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            __isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Writes the object as a compact-protocol Thrift struct rather than as Java fields, so both
     * sides of Java serialization need this class.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Resets the object to its freshly constructed state: no device id and an unset, false
     * wanted_state.
     */
    public void clear() {
        device_id = null;
        setWanted_stateIsSet(false);
        this.wanted_state = false;
    }

    public boolean equals(Object that) {
        if (that == null) {
            return false;
        } else {
            // Hands typed arguments to the overload below, so values of other types are never
            // equal to this one.
            return that instanceof ManageDeviceState ? this.equals((ManageDeviceState) that) : false;
        }
    }

    /**
     * Builds the hash from a presence flag followed by the value, matching equals. wanted_state
     * always adds true and then its value, whatever its isset bit. Example: device_id null and
     * wanted_state true hash the list [false, true, true].
     */
    public int hashCode() {
        List<Object> list = new ArrayList();
        boolean present_device_id = this.isSetDevice_id();
        list.add(present_device_id);
        if (present_device_id) {
            list.add(device_id);
        }

        list.add(true);
        list.add(this.wanted_state);
        return list.hashCode();
    }

    public boolean isSetWanted_state() {
        return EncodingUtils.testBit(__isset_bitfield, 0);
    }

    public void read(TProtocol iprot) throws TException {
        // A new scheme object is made on each call, so concurrent reads share no decoding state.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public ManageDeviceState setWanted_state(boolean wanted_state) {
        this.wanted_state = wanted_state;
        this.setWanted_stateIsSet(true);
        return this;
    }

    /**
     * Sets or clears bit 0 and leaves other bits of the byte untouched.
     */
    public void setWanted_stateIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ManageDeviceState(");
        sb.append("device_id:");
        if (this.device_id == null) {
            sb.append("null");
        } else {
            sb.append(this.device_id);
        }

        sb.append(", ");
        sb.append("wanted_state:");
        sb.append(this.wanted_state);
        sb.append(")");
        return sb.toString();
    }

    public void unsetWanted_state() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 0);
    }

    /**
     * Picks the encoding the same way read does, so output from one protocol type must be read
     * back with the same type.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * The byte goes first, so the receiving side keeps the wanted_state presence flag as well as
     * the value.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(__isset_bitfield);
        dest.writeString(device_id);
        dest.writeInt(this.wanted_state ? 1 : 0);
    }

    private static class ManageDeviceStateStandardScheme extends StandardScheme<ManageDeviceState> {
        @Override
        public void read(TProtocol iprot, ManageDeviceState struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is Thrift's stop marker that ends the field list; validate runs only
                // after the whole struct has been consumed.
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                switch (schemeField.id) {
                    case 1:
                        // A field whose id is known but whose type does not match is skipped
                        // rather than rejected, and so are unknown ids; this lets older and newer
                        // layouts read each other.
                        if (schemeField.type == 11) {
                            struct.device_id = iprot.readString();
                            struct.setDevice_idIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 2) {
                            struct.wanted_state = iprot.readBool();
                            struct.setWanted_stateIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }
        }

        @Override
        public void write(TProtocol oprot, ManageDeviceState struct) throws TException {
            // device_id is written only when non-null, but wanted_state is written on every call,
            // even if its isset bit is clear.
            struct.validate();
            oprot.writeStructBegin(ManageDeviceState.STRUCT_DESC);
            if (struct.device_id != null) {
                oprot.writeFieldBegin(DEVICE_ID_FIELD_DESC);
                oprot.writeString(struct.device_id);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(WANTED_STATE_FIELD_DESC);
            oprot.writeBool(struct.wanted_state);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class ManageDeviceStateStandardSchemeFactory implements SchemeFactory {
        @Override
        public ManageDeviceState.ManageDeviceStateStandardScheme getScheme() {
            return new ManageDeviceState.ManageDeviceStateStandardScheme();
        }
    }

    private static class ManageDeviceStateTupleScheme extends TupleScheme<ManageDeviceState> {

        @Override
        public void read(TProtocol prot, ManageDeviceState struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // The leading two-bit set says which fields follow: bit 0 for device_id and bit 1 for
            // wanted_state. Values then come in that fixed order with no field headers.
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.device_id = iprot.readString();
                struct.setDevice_idIsSet(true);
            }

            if (incoming.get(1)) {
                struct.wanted_state = iprot.readBool();
                struct.setWanted_stateIsSet(true);
            }

        }

        @Override
        public void write(TProtocol prot, ManageDeviceState struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit positions and write order here must match the read method exactly, since tuple
            // encoding carries no ids or types to recover from a mismatch.
            BitSet optionals = new BitSet();
            if (struct.isSetDevice_id()) {
                optionals.set(0);
            }

            if (struct.isSetWanted_state()) {
                optionals.set(1);
            }

            oprot.writeBitSet(optionals, 2);
            if (struct.isSetDevice_id()) {
                oprot.writeString(struct.device_id);
            }

            if (struct.isSetWanted_state()) {
                oprot.writeBool(struct.wanted_state);
            }

        }
    }

    private static class ManageDeviceStateTupleSchemeFactory implements SchemeFactory {

        @Override
        public ManageDeviceState.ManageDeviceStateTupleScheme getScheme() {
            return new ManageDeviceState.ManageDeviceStateTupleScheme();
        }
    }

    public enum _Fields implements TFieldIdEnum {
        DEVICE_ID((short) 1, "device_id"),
        WANTED_STATE((short) 2, "wanted_state");

        /**
         * Filled once, when the enum class loads, from every constant, so findByName returns null
         * for names not listed here.
         */
        private static final Map<String, _Fields> byName = new HashMap();

        static {
            for (ManageDeviceState._Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }

        }

        private final short _thriftId;
        private final String _fieldName;

        private _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        public static ManageDeviceState._Fields findByName(String name) {
            return byName.get(name);
        }

        public static ManageDeviceState._Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return DEVICE_ID;
                case 2:
                    return WANTED_STATE;
                default:
                    return null;
            }
        }

        /**
         * Turns an unknown id into an exception. Example: id 3 throws IllegalArgumentException
         * with the message "Field 3 doesn't exist!".
         */
        public static ManageDeviceState._Fields findByThriftIdOrThrow(int fieldId) {
            ManageDeviceState._Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }

        public String getFieldName() {
            return _fieldName;
        }

        public short getThriftFieldId() {
            return _thriftId;
        }
    }

    public ManageDeviceState deepCopy() {
        return new ManageDeviceState(this);
    }

    /**
     * 0 means the parcel holds no file descriptors or other special objects.
     */
    public int describeContents() {
        return 0;
    }

    public ManageDeviceState._Fields fieldForId(int fieldId) {
        return ManageDeviceState._Fields.findByThriftId(fieldId);
    }

    public Object getFieldValue(ManageDeviceState._Fields field) {
        switch (field) {
            case DEVICE_ID:
                return this.getDevice_id();
            case WANTED_STATE:
                // The boolean is boxed to Boolean because the method returns Object.
                return this.isWanted_state();
            default:
                throw new IllegalStateException();
        }
    }

    public String getDevice_id() {
        return device_id;
    }

    public ManageDeviceState setDevice_id(String device_id) {
        this.device_id = device_id;
        return this;
    }

    /**
     * Only false has an effect, clearing device_id. true changes nothing, because presence is the
     * field being non-null and must come from assigning a value.
     */
    public void setDevice_idIsSet(boolean value) {
        if (!value) {
            device_id = null;
        }

    }

    public boolean isSet(ManageDeviceState._Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch (field) {
                case DEVICE_ID:
                    return this.isSetDevice_id();
                case WANTED_STATE:
                    return this.isSetWanted_state();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * A null value unsets the field. Other values are cast to the field's type, so a wrong type
     * throws ClassCastException, and the Boolean is unboxed into wanted_state.
     */
    public void setFieldValue(ManageDeviceState._Fields field, Object value) {
        switch (field) {
            case DEVICE_ID:
                if (value == null) {
                    this.unsetDevice_id();
                } else {
                    this.setDevice_id((String) value);
                }
                break;
            case WANTED_STATE:
                if (value == null) {
                    this.unsetWanted_state();
                } else {
                    this.setWanted_state((Boolean) value);
                }
        }

    }

    public boolean isSetDevice_id() {
        return device_id != null;
    }

    public void unsetDevice_id() {
        device_id = null;
    }

    public boolean isWanted_state() {
        return wanted_state;
    }

    /**
     * Two missing device ids count as equal, while one missing and one present do not.
     * wanted_state is compared by value only, ignoring the isset bits.
     */
    public boolean equals(ManageDeviceState that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_device_id = this.isSetDevice_id();
            boolean that_present_device_id = that.isSetDevice_id();
            if (this_present_device_id || that_present_device_id) {
                if (!this_present_device_id || !that_present_device_id) {
                    return false;
                }

                if (!device_id.equals(that.device_id)) {
                    return false;
                }
            }

            return wanted_state == that.wanted_state;
        }
    }

    public int compareTo(ManageDeviceState other) {
        // Instances of different classes are ordered by class name, so mixed collections still get
        // a total order.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        } else {
            // false sorts before true, so an instance without a device id comes first. Example:
            // device_id null against "a" returns a negative number before the strings are ever
            // compared.
            int lastComparison = Boolean.valueOf(isSetDevice_id()).compareTo(other.isSetDevice_id());
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (isSetDevice_id()) {
                    lastComparison = TBaseHelper.compareTo(device_id, other.device_id);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                // Presence of wanted_state is compared before its value, so an unset wanted_state
                // sorts before a set one even when both hold false.
                lastComparison = Boolean.valueOf(isSetWanted_state()).compareTo(other.isSetWanted_state());
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (isSetWanted_state()) {
                        lastComparison = TBaseHelper.compareTo(wanted_state, other.wanted_state);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    return 0;
                }
            }
        }
    }

    public void validate() throws TException {
    }
}
