/*
 * Holds six optional string identifiers for an element, its probe, device and property, and moves
 * them between three wire forms: Thrift protocols, Java serialization and Android parcels. Thrift
 * reads and writes go through read and write, which pick a scheme from the static schemes map by
 * the protocol's scheme class. The standard scheme tags each non-null field with its id, and the
 * tuple scheme writes a six-bit presence mask followed by the values. Java serialization reuses
 * the Thrift path through the compact protocol, while the parcel path writes all six strings by
 * position. A field counts as set exactly when it is non-null, and equals, hashCode, compareTo and
 * both schemes depend on that rule.
 */
package valsavo.tag.homebuilder;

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

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Struct of six independent nullable strings; no field is required, so any mix of set and unset
 * fields is a valid value.
 */
public class ElementInfo implements TBase<ElementInfo, ElementInfo._Fields>, Serializable, Cloneable, Comparable<ElementInfo>, Parcelable {
    /**
     * Struct name passed to writeStructBegin by the standard scheme.
     */
    private static final TStruct STRUCT_DESC = new TStruct("ElementInfo");

    /**
     * Field descriptors written ahead of each value by the standard scheme; their short ids 1 to 6
     * must match the _Fields ids and the case labels in both findByThriftId and the standard read
     * loop, or written fields would be skipped when read back.
     */
    private static final TField ELEMENT_ID_FIELD_DESC = new TField("element_id", (byte) 11, (short) 1);
    private static final TField ELEMENT_TYPE_FIELD_DESC = new TField("element_type", (byte) 11, (short) 2);
    private static final TField PROBE_TYPE_FIELD_DESC = new TField("probe_type", (byte) 11, (short) 3);
    private static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", (byte) 11, (short) 4);
    private static final TField DEVICE_TYPE_FIELD_DESC = new TField("device_type", (byte) 11, (short) 5);
    private static final TField PROPERTY_ID_FIELD_DESC = new TField("property_id", (byte) 11, (short) 6);

    /**
     * Maps a protocol's scheme class to the factory that builds the matching reader/writer; read
     * and write look up only StandardScheme and TupleScheme, the two keys filled in below.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {
        schemes.put(StandardScheme.class, new ElementInfoStandardSchemeFactory());
        schemes.put(TupleScheme.class, new ElementInfoTupleSchemeFactory());
    }

    /**
     * Public fields may be assigned directly; a null here means unset for every check in this
     * class.
     */
    public String element_id;
    public String element_type;
    public String probe_type;
    public String device_id;
    public String device_type;
    public String property_id;

    /**
     * Android finds this public static CREATOR to rebuild instances from a Parcel; it delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<ElementInfo> CREATOR = new Parcelable.Creator<ElementInfo>() {
        @Override
        public ElementInfo createFromParcel(Parcel in) {
            return new ElementInfo(in);
        }

        @Override
        public ElementInfo[] newArray(int size) {
            return new ElementInfo[size];
        }
    };

    /**
     * Reads the six strings in the same order writeToParcel writes them; changing the order on one
     * side alone would shift values into the wrong fields.
     */
    public ElementInfo(Parcel in) {
        this.element_id = in.readString();
        this.element_type = in.readString();
        this.probe_type = in.readString();
        this.device_id = in.readString();
        this.device_type = in.readString();
        this.property_id = in.readString();
    }

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public enum _Fields implements TFieldIdEnum {
        /**
         * The number is the Thrift field id used on the wire, and the string is the field name
         * used by findByName and the metadata map.
         */
        ELEMENT_ID((short) 1, "element_id"),
        ELEMENT_TYPE((short) 2, "element_type"),
        PROBE_TYPE((short) 3, "probe_type"),
        DEVICE_ID((short) 4, "device_id"),
        DEVICE_TYPE((short) 5, "device_type"),
        PROPERTY_ID((short) 6, "property_id");

        /**
         * Name-to-constant index filled once in the static block below, so findByName is a single
         * hash lookup.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // EnumSet.allOf visits every constant, so each of the six names is registered.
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
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // Returns null for unknown or null-free misses, for example findByName("element_id")
            // gives ELEMENT_ID, while findByName("elementId") gives null.
            return byName.get(name);
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Same lookup as findByThriftId, but an unknown id such as 7 raises
            // IllegalArgumentException instead of returning null.
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Ids outside 1 to 6 fall to default and return null; fieldForId relies on this.
            switch (fieldId) {
                case 1: // ELEMENT_ID
                    return ELEMENT_ID;
                case 2: // ELEMENT_TYPE
                    return ELEMENT_TYPE;
                case 3: // PROBE_TYPE
                    return PROBE_TYPE;
                case 4: // DEVICE_ID
                    return DEVICE_ID;
                case 5: // DEVICE_TYPE
                    return DEVICE_TYPE;
                case 6: // PROPERTY_ID
                    return PROPERTY_ID;
                default:
                    return null;
            }
        }

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    /**
     * Per-field metadata keyed by _Fields, exposed read-only.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // EnumMap keeps entries in constant order, from ELEMENT_ID to PROPERTY_ID.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.ELEMENT_ID, new FieldMetaData("element_id", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.ELEMENT_TYPE, new FieldMetaData("element_type", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.PROBE_TYPE, new FieldMetaData("probe_type", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.DEVICE_ID, new FieldMetaData("device_id", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.DEVICE_TYPE, new FieldMetaData("device_type", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.PROPERTY_ID, new FieldMetaData("property_id", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        // Wrapped as unmodifiable so callers cannot change the shared metadata, then registered
        // with FieldMetaData so it can be looked up by ElementInfo.class.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(ElementInfo.class, metaDataMap);
    }

    /**
     * Leaves all six fields null, so a fresh instance reports every field as unset.
     */
    public ElementInfo() {
    }

    /**
     * Any argument may be null, which leaves that field unset.
     */
    public ElementInfo(String element_id, String element_type, String probe_type, String device_id,
                       String device_type, String property_id) {
        this();
        this.element_id = element_id;
        this.element_type = element_type;
        this.probe_type = probe_type;
        this.device_id = device_id;
        this.device_type = device_type;
        this.property_id = property_id;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public ElementInfo(ElementInfo other) {
        // Copies only set fields; unset ones stay null anyway, so the result equals other. Sharing
        // the String references is enough for a deep copy because strings are immutable.
        if (other.isSetElement_id()) {
            this.element_id = other.element_id;
        }
        if (other.isSetElement_type()) {
            this.element_type = other.element_type;
        }
        if (other.isSetProbe_type()) {
            this.probe_type = other.probe_type;
        }
        if (other.isSetDevice_id()) {
            this.device_id = other.device_id;
        }
        if (other.isSetDevice_type()) {
            this.device_type = other.device_type;
        }
        if (other.isSetProperty_id()) {
            this.property_id = other.property_id;
        }
    }

    /**
     * Returns an independent instance through the copy constructor; later setter calls on either
     * object do not affect the other.
     */
    public ElementInfo deepCopy() {
        return new ElementInfo(this);
    }

    @Override
    public void clear() {
        // Resets every field to null, so all isSet checks then return false.
        this.element_id = null;
        this.element_type = null;
        this.probe_type = null;
        this.device_id = null;
        this.device_type = null;
        this.property_id = null;
    }

    public String getElement_id() {
        return this.element_id;
    }

    /**
     * Returns this so setters can be chained; passing null is the same as calling unsetElement_id.
     */
    public ElementInfo setElement_id(String element_id) {
        this.element_id = element_id;
        return this;
    }

    public void unsetElement_id() {
        this.element_id = null;
    }

    /**
     * Returns true if field element_id is set (has been assigned a value) and false otherwise
     */
    public boolean isSetElement_id() {
        // Set-ness is the non-null test itself; there is no separate flag.
        return element_id != null;
    }

    public void setElement_idIsSet(boolean value) {
        // Passing false nulls the field; passing true changes nothing because a value can only be
        // marked set by assigning a non-null string. The scheme readers call this with true right
        // after assigning.
        if (!value) {
            this.element_id = null;
        }
    }

    public String getElement_type() {
        return this.element_type;
    }

    public ElementInfo setElement_type(String element_type) {
        this.element_type = element_type;
        return this;
    }

    public void unsetElement_type() {
        this.element_type = null;
    }

    public boolean isSetElement_type() {
        return element_type != null;
    }

    public String getProbe_type() {
        return this.probe_type;
    }

    public ElementInfo setProbe_type(String probe_type) {
        this.probe_type = probe_type;
        return this;
    }

    public void unsetProbe_type() {
        this.probe_type = null;
    }

    public void setProbe_typeIsSet(boolean value) {
        if (!value) {
            this.probe_type = null;
        }
    }

    public String getDevice_id() {
        return this.device_id;
    }

    public ElementInfo setDevice_id(String device_id) {
        this.device_id = device_id;
        return this;
    }

    public void unsetDevice_id() {
        this.device_id = null;
    }

    public String getDevice_type() {
        return this.device_type;
    }

    public ElementInfo setDevice_type(String device_type) {
        this.device_type = device_type;
        return this;
    }

    public void unsetDevice_type() {
        this.device_type = null;
    }

    public boolean isSetDevice_type() {
        return device_type != null;
    }

    public void setDevice_typeIsSet(boolean value) {
        if (!value) {
            this.device_type = null;
        }
    }

    public String getProperty_id() {
        return this.property_id;
    }

    public ElementInfo setProperty_id(String property_id) {
        this.property_id = property_id;
        return this;
    }

    public void unsetProperty_id() {
        this.property_id = null;
    }

    /**
     * Same rule as the other IsSet setters: only false has an effect.
     */
    public void setElement_typeIsSet(boolean value) {
        if (!value) {
            this.element_type = null;
        }
    }

    public boolean isSetProbe_type() {
        return probe_type != null;
    }

    public void setDevice_idIsSet(boolean value) {
        if (!value) {
            this.device_id = null;
        }
    }

    public boolean isSetDevice_id() {
        return device_id != null;
    }

    public boolean isSetProperty_id() {
        return property_id != null;
    }

    public void setProperty_idIsSet(boolean value) {
        if (!value) {
            this.property_id = null;
        }
    }

    @Override
    public void setFieldValue(_Fields field, Object value) {
        // Generic write by field constant. A null value unsets the field, and a non-String value
        // throws ClassCastException from the cast.
        switch (field) {
            case ELEMENT_ID:
                if (value == null) {
                    unsetElement_id();
                } else {
                    setElement_id((String) value);
                }
                break;

            case ELEMENT_TYPE:
                if (value == null) {
                    unsetElement_type();
                } else {
                    setElement_type((String) value);
                }
                break;

            case PROBE_TYPE:
                if (value == null) {
                    unsetProbe_type();
                } else {
                    setProbe_type((String) value);
                }
                break;

            case DEVICE_ID:
                if (value == null) {
                    unsetDevice_id();
                } else {
                    setDevice_id((String) value);
                }
                break;

            case DEVICE_TYPE:
                if (value == null) {
                    unsetDevice_type();
                } else {
                    setDevice_type((String) value);
                }
                break;

            case PROPERTY_ID:
                if (value == null) {
                    unsetProperty_id();
                } else {
                    setProperty_id((String) value);
                }
                break;

        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        // Every constant returns from the switch, so the trailing throw is reached only if a new
        // constant is added without a case here. A null field throws NullPointerException from the
        // enum switch.
        switch (field) {
            case ELEMENT_ID:
                return getElement_id();

            case ELEMENT_TYPE:
                return getElement_type();

            case PROBE_TYPE:
                return getProbe_type();

            case DEVICE_ID:
                return getDevice_id();

            case DEVICE_TYPE:
                return getDevice_type();

            case PROPERTY_ID:
                return getProperty_id();

        }
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    public boolean isSet(_Fields field) {
        // Null is rejected explicitly with IllegalArgumentException rather than failing inside the
        // switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case ELEMENT_ID:
                return isSetElement_id();
            case ELEMENT_TYPE:
                return isSetElement_type();
            case PROBE_TYPE:
                return isSetProbe_type();
            case DEVICE_ID:
                return isSetDevice_id();
            case DEVICE_TYPE:
                return isSetDevice_type();
            case PROPERTY_ID:
                return isSetProperty_id();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Accepts any object; non-ElementInfo values, including null, are unequal, and ElementInfo
        // values go to the typed overload.
        if (that == null)
            return false;
        if (that instanceof ElementInfo)
            return this.equals((ElementInfo) that);
        return false;
    }

    public boolean equals(ElementInfo that) {
        if (that == null)
            return false;

        // For each field the rule is: both unset counts as equal, one set and one unset is
        // unequal, and both set compares the strings. For example, element_id null versus "" is
        // unequal because "" counts as set.
        boolean this_present_element_id = true && this.isSetElement_id();
        boolean that_present_element_id = true && that.isSetElement_id();
        if (this_present_element_id || that_present_element_id) {
            if (!(this_present_element_id && that_present_element_id))
                return false;
            // Safe to dereference because reaching this line means both sides are set.
            if (!this.element_id.equals(that.element_id))
                return false;
        }

        boolean this_present_element_type = true && this.isSetElement_type();
        boolean that_present_element_type = true && that.isSetElement_type();
        if (this_present_element_type || that_present_element_type) {
            if (!(this_present_element_type && that_present_element_type))
                return false;
            if (!this.element_type.equals(that.element_type))
                return false;
        }

        boolean this_present_probe_type = true && this.isSetProbe_type();
        boolean that_present_probe_type = true && that.isSetProbe_type();
        if (this_present_probe_type || that_present_probe_type) {
            if (!(this_present_probe_type && that_present_probe_type))
                return false;
            if (!this.probe_type.equals(that.probe_type))
                return false;
        }

        boolean this_present_device_id = true && this.isSetDevice_id();
        boolean that_present_device_id = true && that.isSetDevice_id();
        if (this_present_device_id || that_present_device_id) {
            if (!(this_present_device_id && that_present_device_id))
                return false;
            if (!this.device_id.equals(that.device_id))
                return false;
        }

        boolean this_present_device_type = true && this.isSetDevice_type();
        boolean that_present_device_type = true && that.isSetDevice_type();
        if (this_present_device_type || that_present_device_type) {
            if (!(this_present_device_type && that_present_device_type))
                return false;
            if (!this.device_type.equals(that.device_type))
                return false;
        }

        boolean this_present_property_id = true && this.isSetProperty_id();
        boolean that_present_property_id = true && that.isSetProperty_id();
        if (this_present_property_id || that_present_property_id) {
            if (!(this_present_property_id && that_present_property_id))
                return false;
            if (!this.property_id.equals(that.property_id))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Builds a list of a presence flag per field, plus the value when present, so instances
        // that are equal under equals produce equal lists and therefore equal hashes.
        List<Object> list = new ArrayList<Object>();

        boolean present_element_id = true && (isSetElement_id());
        list.add(present_element_id);
        if (present_element_id)
            list.add(element_id);

        boolean present_element_type = true && (isSetElement_type());
        list.add(present_element_type);
        if (present_element_type)
            list.add(element_type);

        boolean present_probe_type = true && (isSetProbe_type());
        list.add(present_probe_type);
        if (present_probe_type)
            list.add(probe_type);

        boolean present_device_id = true && (isSetDevice_id());
        list.add(present_device_id);
        if (present_device_id)
            list.add(device_id);

        boolean present_device_type = true && (isSetDevice_type());
        list.add(present_device_type);
        if (present_device_type)
            list.add(device_type);

        boolean present_property_id = true && (isSetProperty_id());
        list.add(present_property_id);
        if (present_property_id)
            list.add(property_id);

        // Delegates to List.hashCode, which combines elements in order, so moving a value to a
        // different field changes the hash.
        return list.hashCode();
    }

    @Override
    public int compareTo(ElementInfo other) {
        // Guards against subclasses by ordering on class name first; other must not be null, since
        // other.getClass() is called.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean ordering puts false before true, so an instance with element_id unset sorts
        // before one with it set: false.compareTo(true) gives a negative result.
        lastComparison = Boolean.valueOf(isSetElement_id()).compareTo(other.isSetElement_id());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetElement_id()) {
            // Reached only when both sides are set, because the presence check above already
            // returned if they differed. Fields are compared in id order, and the first difference
            // decides the result.
            lastComparison = TBaseHelper.compareTo(this.element_id, other.element_id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetElement_type()).compareTo(other.isSetElement_type());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetElement_type()) {
            lastComparison = TBaseHelper.compareTo(this.element_type, other.element_type);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetProbe_type()).compareTo(other.isSetProbe_type());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetProbe_type()) {
            lastComparison = TBaseHelper.compareTo(this.probe_type, other.probe_type);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDevice_id()).compareTo(other.isSetDevice_id());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDevice_id()) {
            lastComparison = TBaseHelper.compareTo(this.device_id, other.device_id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDevice_type()).compareTo(other.isSetDevice_type());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDevice_type()) {
            lastComparison = TBaseHelper.compareTo(this.device_type, other.device_type);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetProperty_id()).compareTo(other.isSetProperty_id());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetProperty_id()) {
            lastComparison = TBaseHelper.compareTo(this.property_id, other.property_id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        // Returns null for unknown ids instead of throwing.
        return _Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // Chooses the scheme by the protocol's scheme class; a protocol whose scheme class is
        // neither registered key gets null from the map and fails with NullPointerException.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        // Same dispatch as read, so a value written with one protocol family must be read with the
        // same family.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Prints every field, including unset ones, as "null". Values are appended unquoted, so a
        // value containing ", " cannot be told apart from the separator.
        StringBuilder sb = new StringBuilder("ElementInfo(");

        sb.append("element_id:");
        if (this.element_id == null) {
            sb.append("null");
        } else {
            sb.append(this.element_id);
        }
        sb.append(", ");
        sb.append("element_type:");
        if (this.element_type == null) {
            sb.append("null");
        } else {
            sb.append(this.element_type);
        }
        sb.append(", ");
        sb.append("probe_type:");
        if (this.probe_type == null) {
            sb.append("null");
        } else {
            sb.append(this.probe_type);
        }
        sb.append(", ");
        sb.append("device_id:");
        if (this.device_id == null) {
            sb.append("null");
        } else {
            sb.append(this.device_id);
        }
        sb.append(", ");
        sb.append("device_type:");
        if (this.device_type == null) {
            sb.append("null");
        } else {
            sb.append(this.device_type);
        }
        sb.append(", ");
        sb.append("property_id:");
        if (this.property_id == null) {
            sb.append("null");
        } else {
            sb.append(this.property_id);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Has no checks, so any combination of set and unset fields passes; the standard scheme calls
     * it after reading and before writing.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization stores the object as compact-protocol Thrift bytes instead of default
     * field serialization, with TException wrapped in IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Rebuilds fields from the compact-protocol bytes written by writeObject; the two must use the
     * same protocol for the bytes to line up.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Builds a fresh standard scheme for each read or write call.
     */
    private static class ElementInfoStandardSchemeFactory implements SchemeFactory {
        public ElementInfoStandardScheme getScheme() {
            return new ElementInfoStandardScheme();
        }
    }

    private static class ElementInfoStandardScheme extends StandardScheme<ElementInfo> {

        @Override
        public void read(TProtocol iprot, ElementInfo struct) throws TException {
            // Reads tagged fields until the STOP marker, so fields may arrive in any order and
            // absent fields stay as they were.
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                // STOP ends the struct; without this check the loop would never end.
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // ELEMENT_ID
                        // A known id with an unexpected wire type is skipped rather than misread,
                        // so the field keeps its prior value.
                        if (schemeField.type == TType.STRING) {
                            struct.element_id = iprot.readString();
                            // Has no effect with true; the assignment above already made the field
                            // set.
                            struct.setElement_idIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // ELEMENT_TYPE
                        if (schemeField.type == TType.STRING) {
                            struct.element_type = iprot.readString();
                            struct.setElement_typeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // PROBE_TYPE
                        if (schemeField.type == TType.STRING) {
                            struct.probe_type = iprot.readString();
                            struct.setProbe_typeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // DEVICE_ID
                        if (schemeField.type == TType.STRING) {
                            struct.device_id = iprot.readString();
                            struct.setDevice_idIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // DEVICE_TYPE
                        if (schemeField.type == TType.STRING) {
                            struct.device_type = iprot.readString();
                            struct.setDevice_typeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // PROPERTY_ID
                        if (schemeField.type == TType.STRING) {
                            struct.property_id = iprot.readString();
                            struct.setProperty_idIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown ids are skipped by type, so data from a peer with extra fields
                        // still reads.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Runs after the whole struct is consumed; with no checks in validate, it always
            // passes.
            struct.validate();
        }

        @Override
        public void write(TProtocol oprot, ElementInfo struct) throws TException {
            // Checked before any bytes are written, so a failing validate would leave the output
            // untouched.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // Null fields are omitted entirely, and the reader then leaves them unset; an empty
            // string is still written because it is non-null.
            if (struct.element_id != null) {
                oprot.writeFieldBegin(ELEMENT_ID_FIELD_DESC);
                oprot.writeString(struct.element_id);
                oprot.writeFieldEnd();
            }
            if (struct.element_type != null) {
                oprot.writeFieldBegin(ELEMENT_TYPE_FIELD_DESC);
                oprot.writeString(struct.element_type);
                oprot.writeFieldEnd();
            }
            if (struct.probe_type != null) {
                oprot.writeFieldBegin(PROBE_TYPE_FIELD_DESC);
                oprot.writeString(struct.probe_type);
                oprot.writeFieldEnd();
            }
            if (struct.device_id != null) {
                oprot.writeFieldBegin(DEVICE_ID_FIELD_DESC);
                oprot.writeString(struct.device_id);
                oprot.writeFieldEnd();
            }
            if (struct.device_type != null) {
                oprot.writeFieldBegin(DEVICE_TYPE_FIELD_DESC);
                oprot.writeString(struct.device_type);
                oprot.writeFieldEnd();
            }
            if (struct.property_id != null) {
                oprot.writeFieldBegin(PROPERTY_ID_FIELD_DESC);
                oprot.writeString(struct.property_id);
                oprot.writeFieldEnd();
            }
            // The STOP marker tells the reader's loop where this struct ends.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Builds a fresh tuple scheme for each read or write call.
     */
    private static class ElementInfoTupleSchemeFactory implements SchemeFactory {
        public ElementInfoTupleScheme getScheme() {
            return new ElementInfoTupleScheme();
        }
    }

    private static class ElementInfoTupleScheme extends TupleScheme<ElementInfo> {

        @Override
        public void write(TProtocol prot, ElementInfo struct) throws TException {
            // The tuple scheme works only with TTupleProtocol; any other protocol fails at this
            // cast.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i records whether field id i+1 is present. For example, with only element_id and
            // device_id set, bits 0 and 3 are on and exactly two strings follow.
            BitSet optionals = new BitSet();
            if (struct.isSetElement_id()) {
                optionals.set(0);
            }
            if (struct.isSetElement_type()) {
                optionals.set(1);
            }
            if (struct.isSetProbe_type()) {
                optionals.set(2);
            }
            if (struct.isSetDevice_id()) {
                optionals.set(3);
            }
            if (struct.isSetDevice_type()) {
                optionals.set(4);
            }
            if (struct.isSetProperty_id()) {
                optionals.set(5);
            }
            // Six is the field count; the reader must ask for the same width to decode the mask.
            oprot.writeBitSet(optionals, 6);
            // Values follow in id order with no tags, so the reader must test bits in the same
            // order to match each string to its field.
            if (struct.isSetElement_id()) {
                oprot.writeString(struct.element_id);
            }
            if (struct.isSetElement_type()) {
                oprot.writeString(struct.element_type);
            }
            if (struct.isSetProbe_type()) {
                oprot.writeString(struct.probe_type);
            }
            if (struct.isSetDevice_id()) {
                oprot.writeString(struct.device_id);
            }
            if (struct.isSetDevice_type()) {
                oprot.writeString(struct.device_type);
            }
            if (struct.isSetProperty_id()) {
                oprot.writeString(struct.property_id);
            }
        }

        @Override
        public void read(TProtocol prot, ElementInfo struct) throws TException {
            // Same cast requirement as write; the tuple form carries no field ids, so both sides
            // must agree on the field layout.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the six-bit mask written by write; a cleared bit leaves that field as it was,
            // null on a new instance.
            BitSet incoming = iprot.readBitSet(6);
            if (incoming.get(0)) {
                struct.element_id = iprot.readString();
                struct.setElement_idIsSet(true);
            }
            if (incoming.get(1)) {
                struct.element_type = iprot.readString();
                struct.setElement_typeIsSet(true);
            }
            if (incoming.get(2)) {
                struct.probe_type = iprot.readString();
                struct.setProbe_typeIsSet(true);
            }
            if (incoming.get(3)) {
                struct.device_id = iprot.readString();
                struct.setDevice_idIsSet(true);
            }
            if (incoming.get(4)) {
                struct.device_type = iprot.readString();
                struct.setDevice_typeIsSet(true);
            }
            if (incoming.get(5)) {
                struct.property_id = iprot.readString();
                struct.setProperty_idIsSet(true);
            }
        }
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which holds because only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads; Parcel.writeString accepts null and
        // readString returns it, so unset fields stay unset after the round trip.
        dest.writeString(element_id);
        dest.writeString(element_type);
        dest.writeString(probe_type);
        dest.writeString(device_id);
        dest.writeString(device_type);
        dest.writeString(property_id);
    }
}
