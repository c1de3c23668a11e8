/*
 * Holds six optional string fields describing an RF device and moves them between Java objects and
 * three wire forms: Thrift protocols, Java serialization and Android parcels. A field counts as
 * set exactly when it is non-null, and every setter, copy, equality, hash, ordering and encoding
 * path uses that one rule. `read` and `write` pick a scheme object from the static `schemes` map
 * by the protocol's scheme class. The standard scheme writes tagged fields by id, while the tuple
 * scheme writes a six-bit presence mask followed by the present strings. Parcel and tuple
 * encodings depend on the fields being read back in the same order they were written.
 */
package valsavo.tag.homebuilder;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

@SuppressWarnings({"rawtypes", "unchecked", "serial", "StringBufferReplaceableByString"})
public class AddRfDeviceByType implements org.apache.thrift.TBase<AddRfDeviceByType, AddRfDeviceByType._Fields>, java.io.Serializable, Cloneable, java.lang.Comparable<AddRfDeviceByType>, Parcelable {
    // Read-only map from each field constant to its declared name and string type, filled once in
    // the second static block below.
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    private static final TStruct STRUCT_DESC = new TStruct("AddRfDeviceByType");
    // The ids 1 to 6 in these descriptors must match the `_Fields` ids and the case labels in the
    // standard scheme's read switch, or written fields would be skipped when read back.
    private static final TField RF_ID_FIELD_DESC = new TField("rf_id", (byte) 11, (short) 1);
    private static final TField TYPE_FIELD_DESC = new TField("type", (byte) 11, (short) 2);
    private static final TField EVENT_STATE_FIELD_DESC = new TField("event_state", (byte) 11, (short) 3);
    private static final TField EVENT_STATE_OFF_FIELD_DESC = new TField("event_state_off", (byte) 11, (short) 4);
    private static final TField TAMPER_STATE_FIELD_DESC = new TField("tamper_state", (byte) 11, (short) 5);
    private static final TField BATTERY_STATE_FIELD_DESC = new TField("battery_state", (byte) 11, (short) 6);
    // Maps each scheme class a protocol can report to the factory that builds the matching
    // reader/writer; `read` and `write` look the scheme up here on every call.
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();

    static {
        schemes.put(StandardScheme.class, new AddRfDeviceByTypeStandardSchemeFactory());
        schemes.put(TupleScheme.class, new AddRfDeviceByTypeTupleSchemeFactory());
    }

    // Android uses this creator to rebuild instances from a parcel through the `Parcel`
    // constructor, and to allocate typed arrays of the requested size.
    public static final Creator<AddRfDeviceByType> CREATOR = new Creator<AddRfDeviceByType>() {
        @Override
        public AddRfDeviceByType createFromParcel(Parcel source) {
            return new AddRfDeviceByType(source);
        }

        @Override
        public AddRfDeviceByType[] newArray(int size) {
            return new AddRfDeviceByType[size];
        }
    };

    public String rf_id;
    public String type;
    public String event_state;
    public String event_state_off;
    public String tamper_state;
    public String battery_state;

    static {
        // An `EnumMap` keeps entries in declaration order (RF_ID through BATTERY_STATE) before the
        // map is wrapped as unmodifiable.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.RF_ID, new FieldMetaData("rf_id", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.TYPE, new FieldMetaData("type", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.EVENT_STATE, new FieldMetaData("event_state", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.EVENT_STATE_OFF, new FieldMetaData("event_state_off", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.TAMPER_STATE, new FieldMetaData("tamper_state", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.BATTERY_STATE, new FieldMetaData("battery_state", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata globally under this class, so library code can look up the field
        // layout by class.
        FieldMetaData.addStructMetaDataMap(AddRfDeviceByType.class, metaDataMap);
    }

    public AddRfDeviceByType() {
    }

    // Assigns all six fields directly, so any argument passed as null leaves that field unset.
    public AddRfDeviceByType(
            String rf_id,
            String type,
            String event_state,
            String event_state_off,
            String tamper_state,
            String battery_state) {
        this();
        this.rf_id = rf_id;
        this.type = type;
        this.event_state = event_state;
        this.event_state_off = event_state_off;
        this.tamper_state = tamper_state;
        this.battery_state = battery_state;
    }

    // Copies only fields that are set, leaving the rest null. Because strings are immutable,
    // sharing the references gives a copy that changes independently of `other`.
    public AddRfDeviceByType(AddRfDeviceByType other) {
        if (other.isSetRf_id()) {
            this.rf_id = other.rf_id;
        }
        if (other.isSetType()) {
            this.type = other.type;
        }
        if (other.isSetEvent_state()) {
            this.event_state = other.event_state;
        }
        if (other.isSetEvent_state_off()) {
            this.event_state_off = other.event_state_off;
        }
        if (other.isSetTamper_state()) {
            this.tamper_state = other.tamper_state;
        }
        if (other.isSetBattery_state()) {
            this.battery_state = other.battery_state;
        }
    }

    // Must read the strings in exactly the order `writeToParcel` writes them: rf_id, type,
    // event_state, event_state_off, tamper_state, battery_state. A parcel that held a null string
    // reads back as null, i.e. unset.
    public AddRfDeviceByType(Parcel in) {
        rf_id = in.readString();
        type = in.readString();
        event_state = in.readString();
        event_state_off = in.readString();
        tamper_state = in.readString();
        battery_state = in.readString();
    }

    // Java deserialization hook: decodes the object stream with Thrift's compact protocol and
    // wraps any `TException` in an `IOException`, as the serialization contract requires.
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new java.io.IOException(e);
        }
    }

    // Java serialization hook: the object's state goes to the stream as a compact-protocol Thrift
    // struct rather than default field serialization, and it must stay symmetric with
    // `readObject`.
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new java.io.IOException(e);
        }
    }

    @Override
    public AddRfDeviceByType deepCopy() {
        return new AddRfDeviceByType(this);
    }

    @Override
    public void clear() {
        this.rf_id = null;
        this.type = null;
        this.event_state = null;
        this.event_state_off = null;
        this.tamper_state = null;
        this.battery_state = null;
    }

    public String getRf_id() {
        return this.rf_id;
    }

    // Returns `this` so setters can be chained, e.g. `new
    // AddRfDeviceByType().setRf_id("a").setType("b")`. Passing null unsets the field.
    public AddRfDeviceByType setRf_id(String rf_id) {
        this.rf_id = rf_id;
        return this;
    }

    public void unsetRf_id() {
        this.rf_id = null;
    }

    /**
     * Returns true if field rf_id is set (has been assigned a value) and false otherwise
     */
    public boolean isSetRf_id() {
        return this.rf_id != null;
    }

    // Only `false` has an effect, clearing the field; `true` changes nothing because set-ness is
    // derived from the value being non-null.
    public void setRf_idIsSet(boolean value) {
        if (!value) {
            this.rf_id = null;
        }
    }

    public String getType() {
        return this.type;
    }

    public AddRfDeviceByType setType(String type) {
        this.type = type;
        return this;
    }

    public void unsetType() {
        this.type = null;
    }

    /**
     * Returns true if field type is set (has been assigned a value) and false otherwise
     */
    public boolean isSetType() {
        return this.type != null;
    }

    public void setTypeIsSet(boolean value) {
        if (!value) {
            this.type = null;
        }
    }

    public String getEvent_state() {
        return this.event_state;
    }

    public AddRfDeviceByType setEvent_state(String event_state) {
        this.event_state = event_state;
        return this;
    }

    public void unsetEvent_state() {
        this.event_state = null;
    }

    /**
     * Returns true if field event_state is set (has been assigned a value) and false otherwise
     */
    public boolean isSetEvent_state() {
        return this.event_state != null;
    }

    public void setEvent_stateIsSet(boolean value) {
        if (!value) {
            this.event_state = null;
        }
    }

    public String getEvent_state_off() {
        return this.event_state_off;
    }

    public AddRfDeviceByType setEvent_state_off(String event_state_off) {
        this.event_state_off = event_state_off;
        return this;
    }

    public void unsetEvent_state_off() {
        this.event_state_off = null;
    }

    /**
     * Returns true if field event_state_off is set (has been assigned a value) and false otherwise
     */
    public boolean isSetEvent_state_off() {
        return this.event_state_off != null;
    }

    public void setEvent_state_offIsSet(boolean value) {
        if (!value) {
            this.event_state_off = null;
        }
    }

    public String getTamper_state() {
        return this.tamper_state;
    }

    public AddRfDeviceByType setTamper_state(String tamper_state) {
        this.tamper_state = tamper_state;
        return this;
    }

    public void unsetTamper_state() {
        this.tamper_state = null;
    }

    /**
     * Returns true if field tamper_state is set (has been assigned a value) and false otherwise
     */
    public boolean isSetTamper_state() {
        return this.tamper_state != null;
    }

    public void setTamper_stateIsSet(boolean value) {
        if (!value) {
            this.tamper_state = null;
        }
    }

    public String getBattery_state() {
        return this.battery_state;
    }

    public AddRfDeviceByType setBattery_state(String battery_state) {
        this.battery_state = battery_state;
        return this;
    }

    public void unsetBattery_state() {
        this.battery_state = null;
    }

    /**
     * Returns true if field battery_state is set (has been assigned a value) and false otherwise
     */
    public boolean isSetBattery_state() {
        return this.battery_state != null;
    }

    public void setBattery_stateIsSet(boolean value) {
        if (!value) {
            this.battery_state = null;
        }
    }

    @Override
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case RF_ID:
                if (value == null) {
                    unsetRf_id();
                } else {
                    setRf_id((String) value);
                }
                break;

            case TYPE:
                if (value == null) {
                    unsetType();
                } else {
                    setType((String) value);
                }
                break;

            case EVENT_STATE:
                if (value == null) {
                    unsetEvent_state();
                } else {
                    setEvent_state((String) value);
                }
                break;

            case EVENT_STATE_OFF:
                if (value == null) {
                    unsetEvent_state_off();
                } else {
                    setEvent_state_off((String) value);
                }
                break;

            case TAMPER_STATE:
                if (value == null) {
                    unsetTamper_state();
                } else {
                    setTamper_state((String) value);
                }
                break;

            case BATTERY_STATE:
                if (value == null) {
                    unsetBattery_state();
                } else {
                    setBattery_state((String) value);
                }
                break;

        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case RF_ID:
                return getRf_id();

            case TYPE:
                return getType();

            case EVENT_STATE:
                return getEvent_state();

            case EVENT_STATE_OFF:
                return getEvent_state_off();

            case TAMPER_STATE:
                return getTamper_state();

            case BATTERY_STATE:
                return getBattery_state();

        }
        // Reached only if a `_Fields` constant exists without a case above. All six current
        // constants return earlier.
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    @Override
    public boolean isSet(_Fields field) {
        // Unlike `getFieldValue`, a null field is rejected explicitly with
        // `IllegalArgumentException`.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case RF_ID:
                return isSetRf_id();
            case TYPE:
                return isSetType();
            case EVENT_STATE:
                return isSetEvent_state();
            case EVENT_STATE_OFF:
                return isSetEvent_state_off();
            case TAMPER_STATE:
                return isSetTamper_state();
            case BATTERY_STATE:
                return isSetBattery_state();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof AddRfDeviceByType) {
            return this.equals((AddRfDeviceByType) that);
        }
        return false;
    }

    // Compares field by field: two unset fields match, one set and one unset do not, and two set
    // fields must be equal strings. For example, rf_id "x" against an unset rf_id returns false at
    // the first block.
    public boolean equals(AddRfDeviceByType that) {
        if (that == null)
            return false;

        boolean this_present_rf_id = true && this.isSetRf_id();
        boolean that_present_rf_id = true && that.isSetRf_id();
        if (this_present_rf_id || that_present_rf_id) {
            if (!(this_present_rf_id && that_present_rf_id))
                return false;
            if (!this.rf_id.equals(that.rf_id))
                return false;
        }

        boolean this_present_type = true && this.isSetType();
        boolean that_present_type = true && that.isSetType();
        if (this_present_type || that_present_type) {
            if (!(this_present_type && that_present_type))
                return false;
            if (!this.type.equals(that.type))
                return false;
        }

        boolean this_present_event_state = true && this.isSetEvent_state();
        boolean that_present_event_state = true && that.isSetEvent_state();
        if (this_present_event_state || that_present_event_state) {
            if (!(this_present_event_state && that_present_event_state))
                return false;
            if (!this.event_state.equals(that.event_state))
                return false;
        }

        boolean this_present_event_state_off = true && this.isSetEvent_state_off();
        boolean that_present_event_state_off = true && that.isSetEvent_state_off();
        if (this_present_event_state_off || that_present_event_state_off) {
            if (!(this_present_event_state_off && that_present_event_state_off))
                return false;
            if (!this.event_state_off.equals(that.event_state_off))
                return false;
        }

        boolean this_present_tamper_state = true && this.isSetTamper_state();
        boolean that_present_tamper_state = true && that.isSetTamper_state();
        if (this_present_tamper_state || that_present_tamper_state) {
            if (!(this_present_tamper_state && that_present_tamper_state))
                return false;
            if (!this.tamper_state.equals(that.tamper_state))
                return false;
        }

        boolean this_present_battery_state = true && this.isSetBattery_state();
        boolean that_present_battery_state = true && that.isSetBattery_state();
        if (this_present_battery_state || that_present_battery_state) {
            if (!(this_present_battery_state && that_present_battery_state))
                return false;
            if (!this.battery_state.equals(that.battery_state))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Builds a list of a presence flag plus, when set, the value for each field, then hashes
        // the list. This mirrors `equals`: unset fields contribute only `false`, so equal objects
        // give equal hashes.
        List<Object> list = new ArrayList<>();

        boolean present_rf_id = true && (isSetRf_id());
        list.add(present_rf_id);
        if (present_rf_id)
            list.add(rf_id);

        boolean present_type = true && (isSetType());
        list.add(present_type);
        if (present_type)
            list.add(type);

        boolean present_event_state = true && (isSetEvent_state());
        list.add(present_event_state);
        if (present_event_state)
            list.add(event_state);

        boolean present_event_state_off = true && (isSetEvent_state_off());
        list.add(present_event_state_off);
        if (present_event_state_off)
            list.add(event_state_off);

        boolean present_tamper_state = true && (isSetTamper_state());
        list.add(present_tamper_state);
        if (present_tamper_state)
            list.add(tamper_state);

        boolean present_battery_state = true && (isSetBattery_state());
        list.add(present_battery_state);
        if (present_battery_state)
            list.add(battery_state);

        return list.hashCode();
    }

    @Override
    public int compareTo(AddRfDeviceByType other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison;

        // `Boolean.compareTo` puts false before true, so an object missing a field sorts before
        // one that has it. For example, unset rf_id against rf_id "a" gives a negative result
        // without looking at values.
        lastComparison = Boolean.valueOf(isSetRf_id()).compareTo(other.isSetRf_id());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRf_id()) {
            // Only reached when both have the field set, because the presence comparison above
            // already returned on any mismatch.
            lastComparison = TBaseHelper.compareTo(this.rf_id, other.rf_id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetType()) {
            lastComparison = TBaseHelper.compareTo(this.type, other.type);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetEvent_state()).compareTo(other.isSetEvent_state());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEvent_state()) {
            lastComparison = TBaseHelper.compareTo(this.event_state, other.event_state);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetEvent_state_off()).compareTo(other.isSetEvent_state_off());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEvent_state_off()) {
            lastComparison = TBaseHelper.compareTo(this.event_state_off, other.event_state_off);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTamper_state()).compareTo(other.isSetTamper_state());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTamper_state()) {
            lastComparison = TBaseHelper.compareTo(this.tamper_state, other.tamper_state);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBattery_state()).compareTo(other.isSetBattery_state());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBattery_state()) {
            lastComparison = TBaseHelper.compareTo(this.battery_state, other.battery_state);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol iprot) throws TException {
        // Builds a fresh scheme from the factory registered for the protocol's scheme class. A
        // scheme class that is not in `schemes` yields null here, and the call fails with
        // `NullPointerException`.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(org.apache.thrift.protocol.TProtocol oprot) throws TException {
        // Same lookup as `read`, so a struct written through one protocol's scheme must be read
        // back through a protocol reporting the same scheme.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AddRfDeviceByType(");

        sb.append("rf_id:");
        if (this.rf_id == null) {
            sb.append("null");
        } else {
            sb.append(this.rf_id);
        }
        sb.append(", ");
        sb.append("type:");
        if (this.type == null) {
            sb.append("null");
        } else {
            sb.append(this.type);
        }
        sb.append(", ");
        sb.append("event_state:");
        if (this.event_state == null) {
            sb.append("null");
        } else {
            sb.append(this.event_state);
        }
        sb.append(", ");
        sb.append("event_state_off:");
        if (this.event_state_off == null) {
            sb.append("null");
        } else {
            sb.append(this.event_state_off);
        }
        sb.append(", ");
        sb.append("tamper_state:");
        if (this.tamper_state == null) {
            sb.append("null");
        } else {
            sb.append(this.tamper_state);
        }
        sb.append(", ");
        sb.append("battery_state:");
        if (this.battery_state == null) {
            sb.append("null");
        } else {
            sb.append(this.battery_state);
        }
        sb.append(")");
        return sb.toString();
    }

    // No field is required, so there is nothing to check. The standard scheme calls this after
    // reading and before writing.
    public void validate() throws TException {
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rf_id);
        dest.writeString(type);
        dest.writeString(event_state);
        dest.writeString(event_state_off);
        dest.writeString(tamper_state);
        dest.writeString(battery_state);
    }

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public enum _Fields implements TFieldIdEnum {
        RF_ID((short) 1, "rf_id"),
        TYPE((short) 2, "type"),
        EVENT_STATE((short) 3, "event_state"),
        EVENT_STATE_OFF((short) 4, "event_state_off"),
        TAMPER_STATE((short) 5, "tamper_state"),
        BATTERY_STATE((short) 6, "battery_state");

        /**
         * Name-to-constant index filled once from every constant, so `findByName` is a single map
         * lookup.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Explicit switch over the ids 1 to 6. The standard scheme's read switch uses the same
            // numbers.
            switch (fieldId) {
                case 1: // RF_ID
                    return RF_ID;
                case 2: // TYPE
                    return TYPE;
                case 3: // EVENT_STATE
                    return EVENT_STATE;
                case 4: // EVENT_STATE_OFF
                    return EVENT_STATE_OFF;
                case 5: // TAMPER_STATE
                    return TAMPER_STATE;
                case 6: // BATTERY_STATE
                    return BATTERY_STATE;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Strict variant for callers that treat an unknown id as an error:
            // `findByThriftIdOrThrow(7)` throws with the message "Field 7 doesn't exist!".
            _Fields fields = findByThriftId(fieldId);
            if (fields == null)
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // Returns null for any name not among the six declared field names, including null.
            return byName.get(name);
        }

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    // A new scheme is created on each `getScheme` call, so no reader/writer state is shared
    // between calls.
    private static class AddRfDeviceByTypeStandardSchemeFactory implements SchemeFactory {
        @Override
        public AddRfDeviceByTypeStandardScheme getScheme() {
            return new AddRfDeviceByTypeStandardScheme();
        }
    }

    private static class AddRfDeviceByTypeStandardScheme extends StandardScheme<AddRfDeviceByType> {

        @Override
        public void read(org.apache.thrift.protocol.TProtocol iprot, AddRfDeviceByType struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // RF_ID
                        if (schemeField.type == TType.STRING) {
                            // Assigning the decoded string is what marks the field set; the
                            // following `setRf_idIsSet(true)` changes nothing.
                            struct.rf_id = iprot.readString();
                            struct.setRf_idIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // TYPE
                        if (schemeField.type == TType.STRING) {
                            struct.type = iprot.readString();
                            struct.setTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // EVENT_STATE
                        if (schemeField.type == TType.STRING) {
                            struct.event_state = iprot.readString();
                            struct.setEvent_stateIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // EVENT_STATE_OFF
                        if (schemeField.type == TType.STRING) {
                            struct.event_state_off = iprot.readString();
                            struct.setEvent_state_offIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // TAMPER_STATE
                        if (schemeField.type == TType.STRING) {
                            struct.tamper_state = iprot.readString();
                            struct.setTamper_stateIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // BATTERY_STATE
                        if (schemeField.type == TType.STRING) {
                            struct.battery_state = iprot.readString();
                            struct.setBattery_stateIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Each field, handled or skipped, must be closed before the next header is read,
                // or the protocol position drifts.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            struct.validate();
        }

        @Override
        public void write(org.apache.thrift.protocol.TProtocol oprot, AddRfDeviceByType struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.rf_id != null) {
                oprot.writeFieldBegin(RF_ID_FIELD_DESC);
                oprot.writeString(struct.rf_id);
                oprot.writeFieldEnd();
            }
            if (struct.type != null) {
                oprot.writeFieldBegin(TYPE_FIELD_DESC);
                oprot.writeString(struct.type);
                oprot.writeFieldEnd();
            }
            if (struct.event_state != null) {
                oprot.writeFieldBegin(EVENT_STATE_FIELD_DESC);
                oprot.writeString(struct.event_state);
                oprot.writeFieldEnd();
            }
            if (struct.event_state_off != null) {
                oprot.writeFieldBegin(EVENT_STATE_OFF_FIELD_DESC);
                oprot.writeString(struct.event_state_off);
                oprot.writeFieldEnd();
            }
            if (struct.tamper_state != null) {
                oprot.writeFieldBegin(TAMPER_STATE_FIELD_DESC);
                oprot.writeString(struct.tamper_state);
                oprot.writeFieldEnd();
            }
            if (struct.battery_state != null) {
                oprot.writeFieldBegin(BATTERY_STATE_FIELD_DESC);
                oprot.writeString(struct.battery_state);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    // Builds the compact tuple encoding, which carries no field ids or types and relies on writer
    // and reader agreeing on field order.
    private static class AddRfDeviceByTypeTupleSchemeFactory implements SchemeFactory {
        @Override
        public AddRfDeviceByTypeTupleScheme getScheme() {
            return new AddRfDeviceByTypeTupleScheme();
        }
    }

    private static class AddRfDeviceByTypeTupleScheme extends TupleScheme<AddRfDeviceByType> {

        @Override
        public void write(org.apache.thrift.protocol.TProtocol prot, AddRfDeviceByType struct) throws TException {
            // The cast assumes the tuple scheme is used only with a `TTupleProtocol`; any other
            // protocol throws `ClassCastException`.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetRf_id()) {
                optionals.set(0);
            }
            if (struct.isSetType()) {
                optionals.set(1);
            }
            if (struct.isSetEvent_state()) {
                optionals.set(2);
            }
            if (struct.isSetEvent_state_off()) {
                optionals.set(3);
            }
            if (struct.isSetTamper_state()) {
                optionals.set(4);
            }
            if (struct.isSetBattery_state()) {
                optionals.set(5);
            }
            oprot.writeBitSet(optionals, 6);
            // Value order must follow the bit order above, because the reader consumes one string
            // per set bit in ascending bit order.
            if (struct.isSetRf_id()) {
                oprot.writeString(struct.rf_id);
            }
            if (struct.isSetType()) {
                oprot.writeString(struct.type);
            }
            if (struct.isSetEvent_state()) {
                oprot.writeString(struct.event_state);
            }
            if (struct.isSetEvent_state_off()) {
                oprot.writeString(struct.event_state_off);
            }
            if (struct.isSetTamper_state()) {
                oprot.writeString(struct.tamper_state);
            }
            if (struct.isSetBattery_state()) {
                oprot.writeString(struct.battery_state);
            }
        }

        @Override
        public void read(org.apache.thrift.protocol.TProtocol prot, AddRfDeviceByType struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(6);
            if (incoming.get(0)) {
                struct.rf_id = iprot.readString();
                struct.setRf_idIsSet(true);
            }
            if (incoming.get(1)) {
                struct.type = iprot.readString();
                struct.setTypeIsSet(true);
            }
            if (incoming.get(2)) {
                struct.event_state = iprot.readString();
                struct.setEvent_stateIsSet(true);
            }
            if (incoming.get(3)) {
                struct.event_state_off = iprot.readString();
                struct.setEvent_state_offIsSet(true);
            }
            if (incoming.get(4)) {
                struct.tamper_state = iprot.readString();
                struct.setTamper_stateIsSet(true);
            }
            if (incoming.get(5)) {
                struct.battery_state = iprot.readString();
                struct.setBattery_stateIsSet(true);
            }
        }
    }

}
