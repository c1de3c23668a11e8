/*
 * Holds a response carrying an optional list of DeviceInfo records and converts it to and from
 * Thrift protocols, Java serialization and Android parcels. Every Thrift read or write looks up a
 * scheme factory by the protocol's scheme class and delegates to either a field-tagged standard
 * scheme or a compact tuple scheme. Java serialization reuses that path through a compact
 * protocol. Parceling writes the list directly. "Set" means the devices reference is non-null, and
 * equality, hashing, ordering and both schemes all branch on that one test.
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

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class ListDeviceResponse implements TBase<ListDeviceResponse, ListDeviceResponse._Fields>, Serializable, Cloneable, Comparable<ListDeviceResponse>, Parcelable {
    private static final TStruct STRUCT_DESC = new TStruct("ListDeviceResponse");
    /**
     * Field id 1 with Thrift type 15 (list). The standard scheme writes this header and matches
     * incoming fields against the same id and type.
     */
    private static final TField DEVICES_FIELD_DESC = new TField("devices", (byte) 15, (short) 1);
    /**
     * Keyed by scheme class so that read and write can pick the matching scheme with
     * protocol.getScheme(). It is filled in the static block before any instance can use it.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    public List<DeviceInfo> devices;
    public static final Creator<ListDeviceResponse> CREATOR;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        schemes.put(StandardScheme.class, new ListDeviceResponseStandardSchemeFactory());
        schemes.put(TupleScheme.class, new ListDeviceResponseTupleSchemeFactory());
        CREATOR = new Creator<ListDeviceResponse>() {
            public ListDeviceResponse createFromParcel(Parcel parcel) {
                return new ListDeviceResponse(parcel);
            }

            public ListDeviceResponse[] newArray(int size) {
                return new ListDeviceResponse[size];
            }
        };
        Map map = new EnumMap(_Fields.class);
        // Requirement byte 3 is Thrift's default requirement, and the value is described as a list
        // (15) of DeviceInfo structs (12). The map is registered globally so generic Thrift code
        // can inspect this struct's fields.
        map.put(ListDeviceResponse._Fields.DEVICES, new FieldMetaData("devices", (byte) 3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, DeviceInfo.class))));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(ListDeviceResponse.class, metaDataMap);
    }

    /**
     * Must read exactly what writeToParcel wrote, which is only the typed list. A new list is
     * always assigned, so an instance rebuilt from a parcel reports devices as set even when the
     * list is empty.
     */
    public ListDeviceResponse(Parcel in) {
        in.readTypedList(devices = new ArrayList<>(), DeviceInfo.CREATOR);
    }

    /**
     * Java deserialization bypasses the field layout and decodes the stream with the compact
     * protocol. Any TException is wrapped in an IOException, because that is the type readObject
     * may throw.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        try {
            this.read(new TCompactProtocol(new TIOStreamTransport(stream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Mirror of readObject. The whole struct is encoded with the compact protocol, so both sides
     * must use this same pair for a stream to round-trip.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(stream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Creates the list lazily on first add. Adding to an unset instance therefore also marks
     * devices as set.
     */
    public void addToDevices(DeviceInfo device) {
        if (this.devices == null) {
            this.devices = new ArrayList();
        }

        this.devices.add(device);
    }

    public void clear() {
        this.devices = null;
    }

    /**
     * Instances of different classes are ordered by class name. Otherwise an unset list sorts
     * before a set one, because Boolean false compares below true, and two set lists are compared
     * by TBaseHelper element by element. Two unset instances compare as 0.
     */
    public int compareTo(ListDeviceResponse other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            byte equal = 0;
            int comparison = Boolean.valueOf(this.isSetDevices()).compareTo(other.isSetDevices());
            if (comparison != 0) {
                return comparison;
            } else if (this.isSetDevices()) {
                comparison = TBaseHelper.compareTo(this.devices, other.devices);
                return comparison != 0 ? comparison : equal;
            } else {
                return equal;
            }
        }
    }

    /**
     * Goes through the copy constructor, so every DeviceInfo in the list is duplicated rather than
     * shared.
     */
    public ListDeviceResponse deepCopy() {
        return new ListDeviceResponse(this);
    }

    public boolean equals(Object other) {
        return other == null ? false : (other instanceof ListDeviceResponse ? this.equals((ListDeviceResponse) other) : false);
    }

    public ListDeviceResponse._Fields fieldForId(int fieldId) {
        return ListDeviceResponse._Fields.findByThriftId(fieldId);
    }

    /**
     * Only DEVICES exists, so the default branch is reached only if constants are added without a
     * case here. A null field makes the enum switch throw NullPointerException.
     */
    public Object getFieldValue(ListDeviceResponse._Fields field) {
        switch (field) {
            case DEVICES:
                return this.getDevices();
            default:
                throw new IllegalStateException();
        }
    }

    public List<DeviceInfo> getDevices() {
        return this.devices;
    }

    /**
     * Returns null, not an empty iterator, when the list is unset, so callers must check before
     * iterating.
     */
    public Iterator<DeviceInfo> getDevicesIterator() {
        return this.devices == null ? null : this.devices.iterator();
    }

    public int getDevicesSize() {
        return this.devices == null ? 0 : this.devices.size();
    }

    /**
     * Hashes the presence flag together with the list, matching equals. For example, an unset
     * instance hashes [false] while an empty list hashes [true, []], so the two stay distinct just
     * as equals treats them.
     */
    public int hashCode() {
        List list = new ArrayList();
        boolean presentDevices = this.isSetDevices();
        list.add(presentDevices);
        if (presentDevices) {
            list.add(this.devices);
        }

        return list.hashCode();
    }

    /**
     * Unlike getFieldValue, a null field is rejected explicitly with IllegalArgumentException.
     */
    public boolean isSet(ListDeviceResponse._Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch (field) {
                case DEVICES:
                    return this.isSetDevices();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean isSetDevices() {
        return this.devices != null;
    }

    /**
     * A fresh scheme object comes from the factory on every call, so schemes hold no state between
     * reads.
     */
    public void read(TProtocol protocol) throws TException {
        schemes.get(protocol.getScheme()).getScheme().read(protocol, this);
    }

    /**
     * Passing true has no effect because presence is the list reference itself. Only false changes
     * state, by dropping the list.
     */
    public void setDevicesIsSet(boolean value) {
        if (!value) {
            this.devices = null;
        }

    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * A null value unsets the field. Any other value is cast to a list and stored by reference
     * through setDevices, and a non-List value fails with ClassCastException.
     */
    public void setFieldValue(ListDeviceResponse._Fields field, Object value) {
        switch (field) {
            case DEVICES:
                if (value == null) {
                    this.unsetDevices();
                    return;
                }

                this.setDevices((List<DeviceInfo>) value);
            default:
                return;
        }
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ListDeviceResponse(");
        builder.append("devices:");
        if (this.devices == null) {
            builder.append("null");
        } else {
            builder.append(this.devices);
        }

        builder.append(")");
        return builder.toString();
    }

    public void unsetDevices() {
        this.devices = null;
    }

    /**
     * Performs no checks, so both schemes accept and emit an unset list.
     */
    public void validate() throws TException {
    }

    public void write(TProtocol protocol) throws TException {
        schemes.get(protocol.getScheme()).getScheme().write(protocol, this);
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(devices);
    }

    /**
     * Both unset counts as equal, exactly one set counts as unequal, and two set lists are
     * compared with List.equals. A null list and an empty list are therefore not equal.
     */
    public boolean equals(ListDeviceResponse other) {
        if (other == null) {
            return false;
        } else {
            boolean thisPresentDevices = this.isSetDevices();
            boolean thatPresentDevices = other.isSetDevices();
            return !thisPresentDevices && !thatPresentDevices || thisPresentDevices && thatPresentDevices && this.devices.equals(other.devices);
        }
    }

    public ListDeviceResponse() {
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show
     * through this object.
     */
    public ListDeviceResponse(List<DeviceInfo> devices) {
        this();
        this.devices = devices;
    }

    /**
     * An unset source leaves devices null. Otherwise each element is copied with the DeviceInfo
     * copy constructor into a list presized to the source's length.
     */
    public ListDeviceResponse(ListDeviceResponse other) {
        if (other.isSetDevices()) {
            ArrayList copy = new ArrayList(other.devices.size());
            Iterator iterator = other.devices.iterator();

            while (iterator.hasNext()) {
                DeviceInfo device = (DeviceInfo) iterator.next();
                copy.add(new DeviceInfo(device));
            }

            this.devices = copy;
        }

    }

    public ListDeviceResponse setDevices(List<DeviceInfo> devices) {
        this.devices = devices;
        return this;
    }

    private static class ListDeviceResponseStandardScheme extends StandardScheme<ListDeviceResponse> {
        private ListDeviceResponseStandardScheme() {
        }

        /**
         * Reads fields until the STOP marker (type 0). Field 1 is decoded only when its wire type
         * is list (15), and wrong types or unknown ids are skipped. A repeated field 1 replaces
         * the list read earlier, since each occurrence allocates a new one.
         */
        public void read(TProtocol protocol, ListDeviceResponse struct) throws TException {
            protocol.readStructBegin();

            while (true) {
                TField field = protocol.readFieldBegin();
                if (field.type == 0) {
                    protocol.readStructEnd();
                    struct.validate();
                    return;
                }

                switch (field.id) {
                    case 1:
                        if (field.type == 15) {
                            TList list = protocol.readListBegin();
                            // Presized from the count in the list header, and any list already on
                            // the struct is discarded.
                            struct.devices = new ArrayList(list.size);

                            for (int i = 0; i < list.size; ++i) {
                                DeviceInfo device = new DeviceInfo();
                                device.read(protocol);
                                struct.devices.add(device);
                            }

                            protocol.readListEnd();
                            struct.setDevicesIsSet(true);
                        } else {
                            TProtocolUtil.skip(protocol, field.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(protocol, field.type);
                }

                protocol.readFieldEnd();
            }
        }

        /**
         * An unset list is omitted from the output entirely rather than written empty. That
         * omission is how readers see it as unset.
         */
        public void write(TProtocol protocol, ListDeviceResponse struct) throws TException {
            struct.validate();
            protocol.writeStructBegin(ListDeviceResponse.STRUCT_DESC);
            if (struct.devices != null) {
                protocol.writeFieldBegin(ListDeviceResponse.DEVICES_FIELD_DESC);
                // Element type 12 marks struct elements. The size is written before the elements,
                // so the list must not change while it is being written.
                protocol.writeListBegin(new TList((byte) 12, struct.devices.size()));

                for (Object element : struct.devices) {
                    DeviceInfo device = (DeviceInfo) element;
                    device.write(protocol);
                }

                protocol.writeListEnd();
                protocol.writeFieldEnd();
            }

            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private static class ListDeviceResponseStandardSchemeFactory implements SchemeFactory {
        private ListDeviceResponseStandardSchemeFactory() {
        }

        public ListDeviceResponse.ListDeviceResponseStandardScheme getScheme() {
            return new ListDeviceResponse.ListDeviceResponseStandardScheme();
        }
    }

    private static class ListDeviceResponseTupleScheme extends TupleScheme<ListDeviceResponse> {
        private ListDeviceResponseTupleScheme() {
        }

        /**
         * Field presence comes from a one-bit bitset, with no field headers. Writer and reader
         * therefore have to agree on the field order and count.
         */
        public void read(TProtocol protocol, ListDeviceResponse struct) throws TException {
            TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
            // If bit 0 is clear, nothing more is read and any list already on the struct is left
            // as it was.
            BitSet incoming = tupleProtocol.readBitSet(1);
            if (incoming.get(0)) {
                // Only the element count travels on the wire. The struct element type 12 is filled
                // in locally.
                TList list = new TList((byte) 12, tupleProtocol.readI32());
                struct.devices = new ArrayList(list.size);

                for (int i = 0; i < list.size; ++i) {
                    DeviceInfo device = new DeviceInfo();
                    device.read(tupleProtocol);
                    struct.devices.add(device);
                }

                struct.setDevicesIsSet(true);
            }

        }

        /**
         * For example, a list of two devices writes bitset {0}, then the i32 value 2, then both
         * DeviceInfo bodies. An unset list writes only the empty bitset.
         */
        public void write(TProtocol protocol, ListDeviceResponse struct) throws TException {
            TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
            BitSet optionals = new BitSet();
            if (struct.isSetDevices()) {
                optionals.set(0);
            }

            tupleProtocol.writeBitSet(optionals, 1);
            if (struct.isSetDevices()) {
                tupleProtocol.writeI32(struct.devices.size());

                for (Object element : struct.devices) {
                    DeviceInfo device = (DeviceInfo) element;
                    device.write(tupleProtocol);
                }
            }

        }
    }

    private static class ListDeviceResponseTupleSchemeFactory implements SchemeFactory {
        private ListDeviceResponseTupleSchemeFactory() {
        }

        public ListDeviceResponse.ListDeviceResponseTupleScheme getScheme() {
            return new ListDeviceResponse.ListDeviceResponseTupleScheme();
        }
    }

    public enum _Fields implements TFieldIdEnum {
        DEVICES((short) 1, "devices");

        /**
         * Filled from every constant in the static block below, so findByName returns null for any
         * name that is not a field.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        public static _Fields findByName(String name) {
            return (ListDeviceResponse._Fields) byName.get(name);
        }

        /**
         * Returns null for unknown ids, and fieldForId passes that null through. Use
         * findByThriftIdOrThrow where an unknown id must fail.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ListDeviceResponse._Fields.DEVICES;
                default:
                    return null;
            }
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            ListDeviceResponse._Fields field = findByThriftId(fieldId);
            if (field == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return field;
            }
        }

        public String getFieldName() {
            return this._fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }

        static {
            Iterator iterator = EnumSet.allOf(ListDeviceResponse._Fields.class).iterator();
            while (iterator.hasNext()) {
                ListDeviceResponse._Fields field = (ListDeviceResponse._Fields) iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }
    }
}
