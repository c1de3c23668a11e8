/*
 * Holds a reply made of a boolean status, an optional error string and an optional list of
 * WifiNetwork records, and moves it between Thrift protocols, Java serialization and Android
 * Parcels. Thrift reads and writes go through the static schemes map, which picks a field-tagged
 * standard codec or a compact tuple codec by the protocol's scheme class. Java serialization
 * reuses the Thrift path over a TCompactProtocol stream, while the Parcel path writes the fields
 * directly in a fixed order. A non-null reference marks error or networks as present, and bit 0 of
 * __isset_bitfield marks the primitive status as present.
 */
package valsavo.tag.functional;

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

/**
 * Fields are public, so callers may assign them directly; assigning status that way does not touch
 * its presence bit, which only setStatus, setStatusIsSet, unsetStatus, clear and the readers
 * change.
 */
public class ListWifiNetworkResponse implements TBase<ListWifiNetworkResponse, ListWifiNetworkResponse._Fields>, Serializable, Cloneable, Comparable<ListWifiNetworkResponse>, Parcelable {
    private static final int __STATUS_ISSET_ID = 0;
    /**
     * Null means absent; both codecs write this field only when it is non-null.
     */
    public String error;
    /**
     * Null means absent; an empty list counts as present and is written with a count of zero.
     */
    public List<WifiNetwork> networks;
    /**
     * A primitive cannot be null, so whether it is present is kept in bit 0 of __isset_bitfield
     * instead.
     */
    public boolean status;
    private static final TStruct STRUCT_DESC = new TStruct("ListWifiNetworkResponse");
    /**
     * Each descriptor pairs a field id with a type code; the standard reader checks the same ids
     * and codes before it accepts a value.
     */
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte) 2, (short) 1);
    private static final TField ERROR_FIELD_DESC = new TField("error", (byte) 11, (short) 2);
    private static final TField NETWORKS_FIELD_DESC = new TField("networks", (byte) 15, (short) 3);
    /**
     * Keyed by scheme class so read and write can find the codec factory from
     * TProtocol.getScheme(); a protocol reporting any other scheme gets null here and the call
     * fails with a NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();

    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Bit 0 records status; the copy constructor copies this byte, and Parcels carry it as a raw
     * byte.
     */
    private byte __isset_bitfield = 0;
    /**
     * Rebuilds instances through the Parcel constructor, so that constructor's read order must
     * match writeToParcel.
     */
    public static final Creator<ListWifiNetworkResponse> CREATOR = new Creator<ListWifiNetworkResponse>() {
        // android.os.Parcelable.Creator
        public ListWifiNetworkResponse createFromParcel(Parcel parcel) {
            return new ListWifiNetworkResponse(parcel);
        }

        // android.os.Parcelable.Creator
        public ListWifiNetworkResponse[] newArray(int i) {
            return new ListWifiNetworkResponse[i];
        }
    };

    /**
     * Ordinals 0, 1 and 2 follow the declaration order STATUS, ERROR, NETWORKS, and getFieldValue,
     * setFieldValue and isSet switch on those ordinals.
     */
    public enum _Fields implements TFieldIdEnum {
        STATUS((short) 1, "status"),
        ERROR((short) 2, "error"),
        NETWORKS((short) 3, "networks");
        
        private static final Map<String, _Fields> byName = new HashMap();
        private final String _fieldName;
        private final short _thriftId;

        static {
            Iterator it = EnumSet.allOf(_Fields.class).iterator();
            while (it.hasNext()) {
                _Fields fields = (_Fields) it.next();
                byName.put(fields.getFieldName(), fields);
            }
        }

        _Fields(short s, String str) {
            this._thriftId = s;
            this._fieldName = str;
        }

        /**
         * Returns null for an unknown name rather than throwing.
         */
        public static _Fields findByName(String str) {
            return byName.get(str);
        }

        /**
         * Turns the null from findByThriftId into an IllegalArgumentException naming the id; for
         * example, 4 gives "Field 4 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int i) {
            _Fields findByThriftId = findByThriftId(i);
            if (findByThriftId != null) {
                return findByThriftId;
            }
            throw new IllegalArgumentException("Field " + i + " doesn't exist!");
        }

        /**
         * Ids 1, 2 and 3 map to STATUS, ERROR and NETWORKS; any other id, including 0 or a
         * negative one, yields null.
         */
        public static _Fields findByThriftId(int i) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        return null;
                    }
                    return NETWORKS;
                }
                return ERROR;
            }
            return STATUS;
        }

        @Override // org.apache.thrift.TFieldIdEnum
        public short getThriftFieldId() {
            return this._thriftId;
        }

        @Override // org.apache.thrift.TFieldIdEnum
        public String getFieldName() {
            return this._fieldName;
        }
    }

    static {
        // Runs at class initialization, so both codec factories are registered before any read or
        // write can happen.
        schemes.put(StandardScheme.class, new ListWifiNetworkResponseStandardSchemeFactory());
        schemes.put(TupleScheme.class, new ListWifiNetworkResponseTupleSchemeFactory());
        // All three fields get the same requirement code; NETWORKS is described as a list whose
        // elements are WifiNetwork structs.
        EnumMap enumMap = new EnumMap(_Fields.class);
        enumMap.put(_Fields.STATUS, new FieldMetaData("status", (byte) 3, new FieldValueMetaData((byte) 2)));
        enumMap.put(_Fields.ERROR, new FieldMetaData("error", (byte) 3, new FieldValueMetaData((byte) 11)));
        enumMap.put(_Fields.NETWORKS, new FieldMetaData("networks", (byte) 3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, WifiNetwork.class))));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        // Registers the map under this class so Thrift's metadata lookups can find it by class.
        FieldMetaData.addStructMetaDataMap(ListWifiNetworkResponse.class, metaDataMap);
    }

    public ListWifiNetworkResponse() {
    }

    /**
     * Copies the presence byte and status as they are and shares the immutable error string. It
     * builds a new list of new WifiNetwork objects made by their copy constructor, so adding to or
     * removing from either list leaves the other alone.
     */
    public ListWifiNetworkResponse(ListWifiNetworkResponse listWifiNetworkResponse) {
        this.__isset_bitfield = listWifiNetworkResponse.__isset_bitfield;
        this.status = listWifiNetworkResponse.status;
        if (listWifiNetworkResponse.isSetError()) {
            this.error = listWifiNetworkResponse.error;
        }
        if (listWifiNetworkResponse.isSetNetworks()) {
            ArrayList arrayList = new ArrayList(listWifiNetworkResponse.networks.size());
            for (WifiNetwork wifiNetwork : listWifiNetworkResponse.networks) {
                arrayList.add(new WifiNetwork(wifiNetwork));
            }
            this.networks = arrayList;
        }
    }

    @Override // org.apache.thrift.TBase
    public ListWifiNetworkResponse deepCopy() {
        return new ListWifiNetworkResponse(this);
    }

    /**
     * Marks status present even when z is false; error and list are stored by reference, so later
     * changes to the caller's list show through this object.
     */
    public ListWifiNetworkResponse(boolean z, String str, List<WifiNetwork> list) {
        this();
        this.status = z;
        setStatusIsSet(true);
        this.error = str;
        this.networks = list;
    }

    @Override // org.apache.thrift.TBase
    public void clear() {
        setStatusIsSet(false);
        this.status = false;
        this.error = null;
        this.networks = null;
    }

    public boolean isStatus() {
        return this.status;
    }

    /**
     * Returns this so setters can be chained, for example new
     * ListWifiNetworkResponse().setStatus(true).setError("x").
     */
    public ListWifiNetworkResponse setStatus(boolean z) {
        this.status = z;
        setStatusIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit; the status value is left as it was, so isStatus() still
     * returns it.
     */
    public void unsetStatus() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetStatus() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * EncodingUtils.setBit writes z into bit 0 and leaves the other bits unchanged.
     */
    public void setStatusIsSet(boolean z) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, z);
    }

    public String getError() {
        return this.error;
    }

    public ListWifiNetworkResponse setError(String str) {
        this.error = str;
        return this;
    }

    public void unsetError() {
        this.error = null;
    }

    public boolean isSetError() {
        return this.error != null;
    }

    /**
     * Passing true cannot create a value, so it does nothing; passing false clears error. The
     * readers call it with true after assigning the field, where it has no effect.
     */
    public void setErrorIsSet(boolean z) {
        if (z) {
            return;
        }
        this.error = null;
    }

    /**
     * An absent list reports size 0, so this cannot tell absent from empty; isSetNetworks does.
     */
    public int getNetworksSize() {
        List<WifiNetwork> list = this.networks;
        return list == null ? 0 : list.size();
    }

    /**
     * Unlike getNetworksSize, returns null rather than an empty iterator when the list is absent,
     * so callers must check before looping.
     */
    public Iterator<WifiNetwork> getNetworksIterator() {
        List<WifiNetwork> list = this.networks;
        if (list == null) {
            return null;
        }
        return list.iterator();
    }

    /**
     * Creates an ArrayList on the first add, so after one call isSetNetworks returns true.
     */
    public void addToNetworks(WifiNetwork wifiNetwork) {
        if (this.networks == null) {
            this.networks = new ArrayList();
        }
        this.networks.add(wifiNetwork);
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<WifiNetwork> getNetworks() {
        return this.networks;
    }

    public ListWifiNetworkResponse setNetworks(List<WifiNetwork> list) {
        this.networks = list;
        return this;
    }

    public void unsetNetworks() {
        this.networks = null;
    }

    public boolean isSetNetworks() {
        return this.networks != null;
    }

    public void setNetworksIsSet(boolean z) {
        if (z) {
            return;
        }
        this.networks = null;
    }

    @Override // org.apache.thrift.TBase
    public Object getFieldValue(_Fields _fields) {
        int ordinal = _fields.ordinal();
        if (ordinal == 0) {
            return Boolean.valueOf(isStatus());
        }
        if (ordinal == 1) {
            return getError();
        }
        if (ordinal == 2) {
            return getNetworks();
        }
        throw new IllegalStateException();
    }

    @Override // org.apache.thrift.TBase
    public void setFieldValue(_Fields _fields, Object obj) {
        int ordinal = _fields.ordinal();
        if (ordinal == 0) {
            if (obj == null) {
                unsetStatus();
                return;
            } else {
                setStatus(((Boolean) obj).booleanValue());
                return;
            }
        }
        if (ordinal == 1) {
            if (obj == null) {
                unsetError();
                return;
            } else {
                setError((String) obj);
                return;
            }
        }
        if (ordinal != 2) {
            return;
        }
        if (obj == null) {
            unsetNetworks();
        } else {
            setNetworks((List) obj);
        }
    }

    @Override // org.apache.thrift.TBase
    public _Fields fieldForId(int i) {
        return _Fields.findByThriftId(i);
    }

    @Override // org.apache.thrift.TBase
    public boolean isSet(_Fields _fields) {
        if (_fields == null) {
            throw new IllegalArgumentException();
        }
        int ordinal = _fields.ordinal();
        if (ordinal == 0) {
            return isSetStatus();
        }
        if (ordinal == 1) {
            return isSetError();
        }
        if (ordinal == 2) {
            return isSetNetworks();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && (obj instanceof ListWifiNetworkResponse)) {
            return equals((ListWifiNetworkResponse) obj);
        }
        return false;
    }

    /**
     * Compares status by value only, ignoring its presence bit; error and networks match when both
     * are absent or both are present and equal. For example, a null error on one side and "" on
     * the other gives false, because only one side is present.
     */
    public boolean equals(ListWifiNetworkResponse listWifiNetworkResponse) {
        if (listWifiNetworkResponse == null) {
            return false;
        }
        if (this.status != listWifiNetworkResponse.status) {
            return false;
        }
        boolean isSetError = isSetError();
        boolean isSetError2 = listWifiNetworkResponse.isSetError();
        if ((isSetError || isSetError2) && !(isSetError && isSetError2 && this.error.equals(listWifiNetworkResponse.error))) {
            return false;
        }
        boolean isSetNetworks = isSetNetworks();
        boolean isSetNetworks2 = listWifiNetworkResponse.isSetNetworks();
        if (isSetNetworks || isSetNetworks2) {
            // List.equals compares the WifiNetwork elements pairwise in order.
            return isSetNetworks && isSetNetworks2 && this.networks.equals(listWifiNetworkResponse.networks);
        }
        return true;
    }

    @Override
    public int hashCode() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(true);
        arrayList.add(Boolean.valueOf(this.status));
        boolean isSetError = isSetError();
        arrayList.add(Boolean.valueOf(isSetError));
        if (isSetError) {
            arrayList.add(this.error);
        }
        boolean isSetNetworks = isSetNetworks();
        arrayList.add(Boolean.valueOf(isSetNetworks));
        if (isSetNetworks) {
            arrayList.add(this.networks);
        }
        return arrayList.hashCode();
    }

    @Override // java.lang.Comparable
    public int compareTo(ListWifiNetworkResponse listWifiNetworkResponse) {
        int compareTo;
        int compareTo2;
        int compareTo3;
        if (!getClass().equals(listWifiNetworkResponse.getClass())) {
            return getClass().getName().compareTo(listWifiNetworkResponse.getClass().getName());
        }
        int compareTo4 = Boolean.valueOf(isSetStatus()).compareTo(Boolean.valueOf(listWifiNetworkResponse.isSetStatus()));
        if (compareTo4 != 0) {
            return compareTo4;
        }
        if (isSetStatus() && (compareTo3 = TBaseHelper.compareTo(this.status, listWifiNetworkResponse.status)) != 0) {
            return compareTo3;
        }
        int compareTo5 = Boolean.valueOf(isSetError()).compareTo(Boolean.valueOf(listWifiNetworkResponse.isSetError()));
        if (compareTo5 != 0) {
            return compareTo5;
        }
        if (isSetError() && (compareTo2 = TBaseHelper.compareTo(this.error, listWifiNetworkResponse.error)) != 0) {
            return compareTo2;
        }
        int compareTo6 = Boolean.valueOf(isSetNetworks()).compareTo(Boolean.valueOf(listWifiNetworkResponse.isSetNetworks()));
        if (compareTo6 != 0) {
            return compareTo6;
        }
        if (!isSetNetworks() || (compareTo = TBaseHelper.compareTo(this.networks, listWifiNetworkResponse.networks)) == 0) {
            return 0;
        }
        return compareTo;
    }

    @Override // org.apache.thrift.TBase
    public void read(TProtocol tProtocol) throws TException {
        // Picks the codec by the protocol's scheme class; each call gets a new scheme object from
        // the factory.
        schemes.get(tProtocol.getScheme()).getScheme().read(tProtocol, this);
    }

    @Override // org.apache.thrift.TBase
    public void write(TProtocol tProtocol) throws TException {
        schemes.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
    }

    /**
     * Prints status even when its presence bit is clear and appends the list object itself, so the
     * output shows its elements' text.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("ListWifiNetworkResponse(");
        sb.append("status:");
        sb.append(this.status);
        sb.append(", ");
        sb.append("error:");
        String str = this.error;
        if (str == null) {
            sb.append("null");
        } else {
            sb.append(str);
        }
        sb.append(", ");
        sb.append("networks:");
        List<WifiNetwork> list = this.networks;
        if (list == null) {
            sb.append("null");
        } else {
            sb.append(list);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Makes no checks, so every mix of present and absent fields passes both codecs, which call
     * this before reading finishes and before writing starts.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization writes the Thrift compact encoding instead of the default field format; a
     * TException is wrapped in IOException to fit the stream method's contract.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        try {
            // Field initializers do not run during deserialization, so the byte is cleared here
            // before read sets bit 0. The standard writer always emits status, so after a round
            // trip status comes back marked present.
            this.__isset_bitfield = (byte) 0;
            read(new TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Reads in the same order writeToParcel writes: the presence byte, status as an int, error,
     * then the typed list. networks is always given a new list that readTypedList fills, so
     * afterwards it is never null and isSetNetworks returns true even if the sender had no list.
     */
    public ListWifiNetworkResponse(Parcel parcel) {
        this.__isset_bitfield = parcel.readByte();
        // Any int other than 1 decodes as false.
        this.status = parcel.readInt() == 1;
        this.error = parcel.readString();
        this.networks = new ArrayList();
        parcel.readTypedList(this.networks, WifiNetwork.CREATOR);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returns 0 because nothing written to the Parcel is a file descriptor.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // The order of these four writes is the contract the Parcel constructor reads back.
        parcel.writeByte(this.__isset_bitfield);
        parcel.writeInt(this.status ? 1 : 0);
        parcel.writeString(this.error);
        parcel.writeTypedList(this.networks);
    }

    /**
     * Hands out a new standard codec on each call; the codec class has no fields, so nothing is
     * shared between calls.
     */
    private static class ListWifiNetworkResponseStandardSchemeFactory implements SchemeFactory {
        private ListWifiNetworkResponseStandardSchemeFactory() {
        }

        public ListWifiNetworkResponseStandardScheme getScheme() {
            return new ListWifiNetworkResponseStandardScheme();
        }
    }

    private static class ListWifiNetworkResponseStandardScheme extends StandardScheme<ListWifiNetworkResponse> {
        private ListWifiNetworkResponseStandardScheme() {
        }

        /**
         * Reads field headers until the stop marker of type 0 and accepts fields in any order. A
         * field is kept only when both id and type match the descriptors, such as id 2 with type
         * 11; a known id with the wrong type or an unknown id is passed over with
         * TProtocolUtil.skip. Nothing is cleared first, so fields missing from the stream keep
         * whatever the target already held.
         */
        public void read(TProtocol tProtocol, ListWifiNetworkResponse listWifiNetworkResponse) throws TException {
            tProtocol.readStructBegin();
            while (true) {
                TField readFieldBegin = tProtocol.readFieldBegin();
                byte b = readFieldBegin.type;
                if (b == 0) {
                    tProtocol.readStructEnd();
                    listWifiNetworkResponse.validate();
                    return;
                }
                short s = readFieldBegin.id;
                if (s != 1) {
                    if (s != 2) {
                        if (s != 3) {
                            TProtocolUtil.skip(tProtocol, b);
                        } else if (b == 15) {
                            TList readListBegin = tProtocol.readListBegin();
                            // Presizes to the declared count and replaces any existing list; each
                            // element is decoded by WifiNetwork.read in stream order.
                            listWifiNetworkResponse.networks = new ArrayList(readListBegin.size);
                            for (int i = 0; i < readListBegin.size; i++) {
                                WifiNetwork wifiNetwork = new WifiNetwork();
                                wifiNetwork.read(tProtocol);
                                listWifiNetworkResponse.networks.add(wifiNetwork);
                            }
                            tProtocol.readListEnd();
                            listWifiNetworkResponse.setNetworksIsSet(true);
                        } else {
                            TProtocolUtil.skip(tProtocol, b);
                        }
                    } else if (b == 11) {
                        listWifiNetworkResponse.error = tProtocol.readString();
                        listWifiNetworkResponse.setErrorIsSet(true);
                    } else {
                        TProtocolUtil.skip(tProtocol, b);
                    }
                } else if (b == 2) {
                    listWifiNetworkResponse.status = tProtocol.readBool();
                    listWifiNetworkResponse.setStatusIsSet(true);
                } else {
                    TProtocolUtil.skip(tProtocol, b);
                }
                // Runs for every field, kept or skipped, to close the header that readFieldBegin
                // opened.
                tProtocol.readFieldEnd();
            }
        }

        /**
         * Status is written on every call, even when its presence bit is clear, while error and
         * networks are written only when non-null; the stop field at the end is what ends the
         * standard reader's loop.
         */
        public void write(TProtocol tProtocol, ListWifiNetworkResponse listWifiNetworkResponse) throws TException {
            listWifiNetworkResponse.validate();
            tProtocol.writeStructBegin(ListWifiNetworkResponse.STRUCT_DESC);
            tProtocol.writeFieldBegin(ListWifiNetworkResponse.STATUS_FIELD_DESC);
            tProtocol.writeBool(listWifiNetworkResponse.status);
            tProtocol.writeFieldEnd();
            if (listWifiNetworkResponse.error != null) {
                tProtocol.writeFieldBegin(ListWifiNetworkResponse.ERROR_FIELD_DESC);
                tProtocol.writeString(listWifiNetworkResponse.error);
                tProtocol.writeFieldEnd();
            }
            if (listWifiNetworkResponse.networks != null) {
                tProtocol.writeFieldBegin(ListWifiNetworkResponse.NETWORKS_FIELD_DESC);
                // The element type 12 in the list header matches the StructMetaData code given for
                // WifiNetwork in metaDataMap.
                tProtocol.writeListBegin(new TList((byte) 12, listWifiNetworkResponse.networks.size()));
                for (WifiNetwork wifiNetwork : listWifiNetworkResponse.networks) {
                    wifiNetwork.write(tProtocol);
                }
                tProtocol.writeListEnd();
                tProtocol.writeFieldEnd();
            }
            tProtocol.writeFieldStop();
            tProtocol.writeStructEnd();
        }
    }

    private static class ListWifiNetworkResponseTupleSchemeFactory implements SchemeFactory {
        private ListWifiNetworkResponseTupleSchemeFactory() {
        }

        public ListWifiNetworkResponseTupleScheme getScheme() {
            return new ListWifiNetworkResponseTupleScheme();
        }
    }

    /**
     * Writes a leading 3-bit presence mask, then only the present values in id order, with no
     * field headers; the reader must use the same bit order and value order.
     */
    private static class ListWifiNetworkResponseTupleScheme extends TupleScheme<ListWifiNetworkResponse> {
        private ListWifiNetworkResponseTupleScheme() {
        }

        @Override // org.apache.thrift.scheme.IScheme
        public void write(TProtocol tProtocol, ListWifiNetworkResponse listWifiNetworkResponse) throws TException {
            TTupleProtocol tTupleProtocol = (TTupleProtocol) tProtocol;
            BitSet bitSet = new BitSet();
            if (listWifiNetworkResponse.isSetStatus()) {
                bitSet.set(0);
            }
            if (listWifiNetworkResponse.isSetError()) {
                bitSet.set(1);
            }
            if (listWifiNetworkResponse.isSetNetworks()) {
                bitSet.set(2);
            }
            // The width 3 must match readBitSet(3) in read.
            tTupleProtocol.writeBitSet(bitSet, 3);
            if (listWifiNetworkResponse.isSetStatus()) {
                tTupleProtocol.writeBool(listWifiNetworkResponse.status);
            }
            if (listWifiNetworkResponse.isSetError()) {
                tTupleProtocol.writeString(listWifiNetworkResponse.error);
            }
            if (listWifiNetworkResponse.isSetNetworks()) {
                // The list is sent as a bare I32 count with no element-type header, so the reader
                // rebuilds the TList with type 12 itself.
                tTupleProtocol.writeI32(listWifiNetworkResponse.networks.size());
                for (WifiNetwork wifiNetwork : listWifiNetworkResponse.networks) {
                    wifiNetwork.write(tTupleProtocol);
                }
            }
        }

        @Override // org.apache.thrift.scheme.IScheme
        public void read(TProtocol tProtocol, ListWifiNetworkResponse listWifiNetworkResponse) throws TException {
            TTupleProtocol tTupleProtocol = (TTupleProtocol) tProtocol;
            BitSet readBitSet = tTupleProtocol.readBitSet(3);
            if (readBitSet.get(0)) {
                listWifiNetworkResponse.status = tTupleProtocol.readBool();
                listWifiNetworkResponse.setStatusIsSet(true);
            }
            if (readBitSet.get(1)) {
                listWifiNetworkResponse.error = tTupleProtocol.readString();
                listWifiNetworkResponse.setErrorIsSet(true);
            }
            if (readBitSet.get(2)) {
                // A negative count from the stream makes the ArrayList constructor below throw
                // IllegalArgumentException.
                TList tList = new TList((byte) 12, tTupleProtocol.readI32());
                listWifiNetworkResponse.networks = new ArrayList(tList.size);
                for (int i = 0; i < tList.size; i++) {
                    WifiNetwork wifiNetwork = new WifiNetwork();
                    wifiNetwork.read(tTupleProtocol);
                    listWifiNetworkResponse.networks.add(wifiNetwork);
                }
                listWifiNetworkResponse.setNetworksIsSet(true);
            }
        }
    }
}
