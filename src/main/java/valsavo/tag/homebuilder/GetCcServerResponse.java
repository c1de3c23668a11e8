/*
 * Holds a five-field record and moves it across several formats: Thrift's field-tagged standard
 * scheme, Thrift's tuple scheme, Java serialization (which goes through the compact protocol), and
 * Android Parcels. The record has one status flag, two optional strings and two more flags. The
 * three booleans record whether they were assigned in one shared byte of bits, while the two
 * strings count as assigned whenever they are non-null; setters, readers, copies, comparisons and
 * writers all follow that rule. read and write pick a scheme factory from a static map keyed by
 * the protocol's scheme class, and that map is filled when the class loads. The Parcel writer and
 * reader must keep the same field order, and so must the tuple writer and reader.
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

public class GetCcServerResponse implements TBase<GetCcServerResponse, GetCcServerResponse._Fields>, Serializable, Cloneable, Comparable<GetCcServerResponse>, Parcelable {
    /**
     * Each descriptor pairs a wire name with a type code and a field id. The ids 1 to 5 must match
     * _Fields and the switch in the standard reader, and the codes 2 and 11 are the ones that
     * reader handles with readBool and readString.
     */
    private static final TStruct STRUCT_DESC = new TStruct("GetCcServerResponse");
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte) 2, (short) 1);
    private static final TField SERVER_FIELD_DESC = new TField("server", (byte) 11, (short) 2);
    private static final TField IS_DEMO_FIELD_DESC = new TField("is_demo", (byte) 2, (short) 3);
    private static final TField NOTIFICATION_SERVER_FIELD_DESC = new TField("notification_server", (byte) 11, (short) 4);
    private static final TField IS_TABLET_FIELD_DESC = new TField("is_tablet", (byte) 2, (short) 5);
    /**
     * Filled by the static block at the end of the class; read and write look up the protocol's
     * scheme class here to choose the standard or tuple encoding.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * Bit positions inside __isset_bitfield for the three boolean fields; the accessors below pass
     * the same positions as literals 0, 1 and 2, so both must stay in step.
     */
    private static final int STATUS_ISSET_ID = 0;
    private static final int IS_DEMO_ISSET_ID = 1;
    private static final int IS_TABLET_ISSET_ID = 2;
    /**
     * Lets Android rebuild instances through the Parcel constructor, which reads fields in the
     * order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<GetCcServerResponse> CREATOR = new Parcelable.Creator<GetCcServerResponse>() {
        @Override
        public GetCcServerResponse createFromParcel(Parcel parcel) {
            return new GetCcServerResponse(parcel);
        }

        @Override
        public GetCcServerResponse[] newArray(int size) {
            return new GetCcServerResponse[size];
        }
    };
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Bit 0 marks status as assigned, bit 1 is_demo and bit 2 is_tablet; assigning all three gives
     * 7, and unsetting is_demo then leaves 5. The strings have no bit here.
     */
    private byte __isset_bitfield;
    public String notification_server;
    public String server;
    public boolean is_demo;
    public boolean is_tablet;
    public boolean status;

    public enum _Fields implements TFieldIdEnum {
        STATUS((short) 1, "status"),
        SERVER((short) 2, "server"),
        IS_DEMO((short) 3, "is_demo"),
        NOTIFICATION_SERVER((short) 4, "notification_server"),
        IS_TABLET((short) 5, "is_tablet");

        /**
         * Filled once by the static block below so findByName can turn a wire name back into a
         * constant; unknown names give null.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final String _fieldName;
        private final short _thriftId;

        static {
            for (_Fields _fields : EnumSet.allOf(_Fields.class)) {
                byName.put(_fields.getFieldName(), _fields);
            }
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        /**
         * Returns null for any id outside 1 to 5, which lets fieldForId callers tell an unknown
         * field from a known one without an exception.
         */
        public static _Fields findByThriftId(int fieldId) {
            if (fieldId == 1) {
                return STATUS;
            }
            if (fieldId == 2) {
                return SERVER;
            }
            if (fieldId == 3) {
                return IS_DEMO;
            }
            if (fieldId == 4) {
                return NOTIFICATION_SERVER;
            }
            if (fieldId != 5) {
                return null;
            }
            return IS_TABLET;
        }

        /**
         * For callers that treat an unknown id as an error: same lookup, but null becomes
         * IllegalArgumentException naming the id.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields != null) {
                return fields;
            }
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }

        @Override
        public String getFieldName() {
            return this._fieldName;
        }
    }

    private static class GetCcServerResponseStandardScheme extends StandardScheme<GetCcServerResponse> {
        private GetCcServerResponseStandardScheme() {
        }

        /**
         * Reads field headers until the stop marker of type 0, then runs validate. A field with an
         * unknown id, or with a type that does not match what its id expects, is skipped rather
         * than rejected, so input carrying extra or retyped fields still loads. Each accepted
         * field also marks itself assigned, and fields absent from the input keep whatever value
         * and flag the struct already held.
         */
        public void read(TProtocol iprot, GetCcServerResponse struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                byte fieldType = schemeField.type;
                if (fieldType == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }
                short fieldId = schemeField.id;
                if (fieldId != 1) {
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    TProtocolUtil.skip(iprot, fieldType);
                                } else if (fieldType == 2) {
                                    struct.is_tablet = iprot.readBool();
                                    struct.setIs_tabletIsSet(true);
                                } else {
                                    TProtocolUtil.skip(iprot, fieldType);
                                }
                            } else if (fieldType == 11) {
                                struct.notification_server = iprot.readString();
                                struct.setNotification_serverIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, fieldType);
                            }
                        } else if (fieldType == 2) {
                            struct.is_demo = iprot.readBool();
                            struct.setIs_demoIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, fieldType);
                        }
                    } else if (fieldType == 11) {
                        struct.server = iprot.readString();
                        struct.setServerIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, fieldType);
                    }
                } else if (fieldType == 2) {
                    struct.status = iprot.readBool();
                    struct.setStatusIsSet(true);
                } else {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                // Closes every field, skipped ones included, before the loop reads the next
                // header.
                iprot.readFieldEnd();
            }
        }

        /**
         * The three booleans are written every time, whatever their assigned bits say, while each
         * string is written only when non-null; after a round trip the reader therefore sees all
         * three flags as assigned. Fields go out in id order, ending with the stop marker the
         * reader waits for.
         */
        public void write(TProtocol oprot, GetCcServerResponse struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(GetCcServerResponse.STRUCT_DESC);
            oprot.writeFieldBegin(GetCcServerResponse.STATUS_FIELD_DESC);
            oprot.writeBool(struct.status);
            oprot.writeFieldEnd();
            if (struct.server != null) {
                oprot.writeFieldBegin(GetCcServerResponse.SERVER_FIELD_DESC);
                oprot.writeString(struct.server);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(GetCcServerResponse.IS_DEMO_FIELD_DESC);
            oprot.writeBool(struct.is_demo);
            oprot.writeFieldEnd();
            if (struct.notification_server != null) {
                oprot.writeFieldBegin(GetCcServerResponse.NOTIFICATION_SERVER_FIELD_DESC);
                oprot.writeString(struct.notification_server);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(GetCcServerResponse.IS_TABLET_FIELD_DESC);
            oprot.writeBool(struct.is_tablet);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Hands out a new standard scheme for each read or write call; registered under StandardScheme
     * in the static block.
     */
    private static class GetCcServerResponseStandardSchemeFactory implements SchemeFactory {
        private GetCcServerResponseStandardSchemeFactory() {
        }

        @Override
        public GetCcServerResponseStandardScheme getScheme() {
            return new GetCcServerResponseStandardScheme();
        }
    }

    /**
     * Hands out a new tuple scheme for each call; registered under TupleScheme in the static
     * block.
     */
    private static class GetCcServerResponseTupleSchemeFactory implements SchemeFactory {
        private GetCcServerResponseTupleSchemeFactory() {
        }

        @Override
        public GetCcServerResponseTupleScheme getScheme() {
            return new GetCcServerResponseTupleScheme();
        }
    }

    /**
     * Starts with no boolean marked as assigned and both strings null, so every isSet check
     * returns false.
     */
    public GetCcServerResponse() {
        this.__isset_bitfield = 0;
    }

    /**
     * Marks all three booleans as assigned, while each string counts as assigned only if its
     * argument is non-null. For example (true, null, false, "x", true) leaves the bitfield at 7
     * with server unset.
     */
    public GetCcServerResponse(boolean status, String server, boolean is_demo, String notification_server, boolean is_tablet) {
        this();
        this.status = status;
        setStatusIsSet(true);
        this.server = server;
        this.is_demo = is_demo;
        setIs_demoIsSet(true);
        this.notification_server = notification_server;
        this.is_tablet = is_tablet;
        setIs_tabletIsSet(true);
    }

    /**
     * Copies the assigned bits unchanged, so the copy reports the same set-ness as the original;
     * the string references are shared, which holds no risk because Java strings are immutable.
     */
    public GetCcServerResponse(GetCcServerResponse other) {
        this.__isset_bitfield = 0;
        this.__isset_bitfield = other.__isset_bitfield;
        this.status = other.status;
        if (other.isSetServer()) {
            this.server = other.server;
        }
        this.is_demo = other.is_demo;
        if (other.isSetNotification_server()) {
            this.notification_server = other.notification_server;
        }
        this.is_tablet = other.is_tablet;
    }

    /**
     * Reads in exactly the order writeToParcel writes: the bit byte, then status, server, is_demo,
     * notification_server and is_tablet. Booleans travel as ints where only 1 means true, so
     * changing the order in one method without the other mixes up the fields.
     */
    public GetCcServerResponse(Parcel in) {
        this.__isset_bitfield = in.readByte();
        this.status = in.readInt() == 1;
        this.server = in.readString();
        this.is_demo = in.readInt() == 1;
        this.notification_server = in.readString();
        this.is_tablet = in.readInt() == 1;
    }

    @Override
    public GetCcServerResponse deepCopy() {
        return new GetCcServerResponse(this);
    }

    @Override
    public void clear() {
        setStatusIsSet(false);
        this.status = false;
        this.server = null;
        setIs_demoIsSet(false);
        this.is_demo = false;
        this.notification_server = null;
        setIs_tabletIsSet(false);
        this.is_tablet = false;
    }

    public boolean isStatus() {
        return this.status;
    }

    public GetCcServerResponse setStatus(boolean status) {
        this.status = status;
        setStatusIsSet(true);
        return this;
    }

    /**
     * Clears only the assigned bit and leaves the stored value alone, so toString, equals,
     * hashCode, the standard writer and the Parcel still see it.
     */
    public void unsetStatus() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetStatus() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setStatusIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public String getServer() {
        return this.server;
    }

    /**
     * Passing null has the same effect as unsetServer, since a string counts as assigned only by
     * being non-null.
     */
    public GetCcServerResponse setServer(String server) {
        this.server = server;
        return this;
    }

    public void unsetServer() {
        this.server = null;
    }

    public boolean isSetServer() {
        return this.server != null;
    }

    /**
     * Passing true does nothing, because a string can be marked assigned only by holding a value;
     * passing false drops the value.
     */
    public void setServerIsSet(boolean value) {
        if (!value) {
            this.server = null;
        }
    }

    public boolean isIs_demo() {
        return this.is_demo;
    }

    public GetCcServerResponse setIs_demo(boolean is_demo) {
        this.is_demo = is_demo;
        setIs_demoIsSet(true);
        return this;
    }

    public void unsetIs_demo() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetIs_demo() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setIs_demoIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public String getNotification_server() {
        return this.notification_server;
    }

    public GetCcServerResponse setNotification_server(String notification_server) {
        this.notification_server = notification_server;
        return this;
    }

    public void unsetNotification_server() {
        this.notification_server = null;
    }

    public boolean isSetNotification_server() {
        return this.notification_server != null;
    }

    /**
     * Follows the same rule as setServerIsSet: true is a no-op and false nulls the field.
     */
    public void setNotification_serverIsSet(boolean value) {
        if (!value) {
            this.notification_server = null;
        }
    }

    public boolean isIs_tablet() {
        return this.is_tablet;
    }

    public GetCcServerResponse setIs_tablet(boolean is_tablet) {
        this.is_tablet = is_tablet;
        setIs_tabletIsSet(true);
        return this;
    }

    public void unsetIs_tablet() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetIs_tablet() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public void setIs_tabletIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    @Override
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case STATUS:
                if (value == null) {
                    unsetStatus();
                    return;
                } else {
                    setStatus(((Boolean) value).booleanValue());
                    return;
                }
            case SERVER:
                if (value == null) {
                    unsetServer();
                    return;
                } else {
                    setServer((String) value);
                    return;
                }
            case IS_DEMO:
                if (value == null) {
                    unsetIs_demo();
                    return;
                } else {
                    setIs_demo(((Boolean) value).booleanValue());
                    return;
                }
            case NOTIFICATION_SERVER:
                if (value == null) {
                    unsetNotification_server();
                    return;
                } else {
                    setNotification_server((String) value);
                    return;
                }
            case IS_TABLET:
                if (value == null) {
                    unsetIs_tablet();
                    return;
                } else {
                    setIs_tablet(((Boolean) value).booleanValue());
                    return;
                }
            // Cannot be reached with the five constants; a null field throws NullPointerException
            // when the switch reads it.
            default:
                return;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case STATUS:
                return Boolean.valueOf(isStatus());
            case SERVER:
                return getServer();
            case IS_DEMO:
                return Boolean.valueOf(isIs_demo());
            case NOTIFICATION_SERVER:
                return getNotification_server();
            case IS_TABLET:
                return Boolean.valueOf(isIs_tablet());
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(_Fields field) {
        if (field != null) {
            switch (field) {
                case STATUS:
                    return isSetStatus();
                case SERVER:
                    return isSetServer();
                case IS_DEMO:
                    return isSetIs_demo();
                case NOTIFICATION_SERVER:
                    return isSetNotification_server();
                case IS_TABLET:
                    return isSetIs_tablet();
                default:
                    throw new IllegalStateException();
            }
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override // java.lang.Object
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof GetCcServerResponse) {
            return equals((GetCcServerResponse) that);
        }
        return false;
    }

    /**
     * Compares the three booleans by value alone and ignores their assigned bits. Two strings
     * match when both are null or both hold equal text.
     */
    public boolean equals(GetCcServerResponse that) {
        if (that == null) {
            return false;
        }
        if (this.status != that.status) {
            return false;
        }
        boolean this_present_server = isSetServer();
        boolean that_present_server = that.isSetServer();
        // Returns false when exactly one side holds a server, or when both hold different text;
        // passes when neither holds one.
        if ((this_present_server || that_present_server) && (!this_present_server || !that_present_server || !this.server.equals(that.server))) {
            return false;
        }
        if (this.is_demo != that.is_demo) {
            return false;
        }
        boolean this_present_notification_server = isSetNotification_server();
        boolean that_present_notification_server = that.isSetNotification_server();
        if ((this_present_notification_server || that_present_notification_server) && (!this_present_notification_server || !that_present_notification_server || !this.notification_server.equals(that.notification_server))) {
            return false;
        }
        if (this.is_tablet != that.is_tablet) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        List<Object> list = new ArrayList<>();
        list.add(true);
        list.add(Boolean.valueOf(this.status));
        boolean present_server = isSetServer();
        list.add(Boolean.valueOf(present_server));
        if (present_server) {
            list.add(this.server);
        }
        list.add(true);
        list.add(Boolean.valueOf(this.is_demo));
        boolean present_notification_server = isSetNotification_server();
        list.add(Boolean.valueOf(present_notification_server));
        if (present_notification_server) {
            list.add(this.notification_server);
        }
        list.add(true);
        list.add(Boolean.valueOf(this.is_tablet));
        return list.hashCode();
    }

    @Override // java.lang.Comparable
    public int compareTo(GetCcServerResponse other) {
        int lastComparison;
        int lastComparison2;
        int lastComparison3;
        // Instances of different concrete classes are ordered by class name, so the remaining
        // checks compare only matching types.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison4 = Boolean.valueOf(isSetStatus()).compareTo(Boolean.valueOf(other.isSetStatus()));
        if (lastComparison4 != 0) {
            return lastComparison4;
        }
        if (isSetStatus() && (lastComparison3 = TBaseHelper.compareTo(this.status, other.status)) != 0) {
            return lastComparison3;
        }
        int lastComparison5 = Boolean.valueOf(isSetServer()).compareTo(Boolean.valueOf(other.isSetServer()));
        if (lastComparison5 != 0) {
            return lastComparison5;
        }
        if (isSetServer() && (lastComparison2 = TBaseHelper.compareTo(this.server, other.server)) != 0) {
            return lastComparison2;
        }
        int lastComparison6 = Boolean.valueOf(isSetIs_demo()).compareTo(Boolean.valueOf(other.isSetIs_demo()));
        if (lastComparison6 != 0) {
            return lastComparison6;
        }
        if (isSetIs_demo() && (lastComparison = TBaseHelper.compareTo(this.is_demo, other.is_demo)) != 0) {
            return lastComparison;
        }
        int lastComparison7 = Boolean.valueOf(isSetNotification_server()).compareTo(Boolean.valueOf(other.isSetNotification_server()));
        if (lastComparison7 != 0) {
            return lastComparison7;
        }
        if (isSetNotification_server()) {
            int lastComparison8 = TBaseHelper.compareTo(this.notification_server, other.notification_server);
            if (lastComparison8 != 0) {
                return lastComparison8;
            }
        }
        int lastComparison9 = Boolean.valueOf(isSetIs_tablet()).compareTo(Boolean.valueOf(other.isSetIs_tablet()));
        if (lastComparison9 != 0) {
            return lastComparison9;
        }
        // Last field: gives 0 when is_tablet is unassigned on both sides or holds the same value
        // on both.
        if (!isSetIs_tablet() || (lastComparison = TBaseHelper.compareTo(this.is_tablet, other.is_tablet)) == 0) {
            return 0;
        }
        return lastComparison;
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder("GetCcServerResponse(");
        sb.append("status:");
        sb.append(this.status);
        sb.append(", ");
        sb.append("server:");
        String serverValue = this.server;
        if (serverValue == null) {
            sb.append("null");
        } else {
            sb.append(serverValue);
        }
        sb.append(", ");
        sb.append("is_demo:");
        sb.append(this.is_demo);
        sb.append(", ");
        sb.append("notification_server:");
        String notificationServerValue = this.notification_server;
        if (notificationServerValue == null) {
            sb.append("null");
        } else {
            sb.append(notificationServerValue);
        }
        sb.append(", ");
        sb.append("is_tablet:");
        sb.append(this.is_tablet);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Runs after each standard read and before each standard write; its body is empty, so no field
     * is required and neither call can fail here.
     */
    public void validate() throws TException {
    }

    /**
     * Replaces default Java field serialization with Thrift's compact protocol, which uses the
     * standard scheme; a TException is wrapped so callers get the IOException that serialization
     * expects.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * The bit byte is zeroed before reading because the standard scheme only sets bits for the
     * fields it finds; anything missing from the stream must read as unassigned.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private static class GetCcServerResponseTupleScheme extends TupleScheme<GetCcServerResponse> {
        private GetCcServerResponseTupleScheme() {
        }

        @Override
        public void write(TProtocol prot, GetCcServerResponse struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetStatus()) {
                optionals.set(0);
            }
            if (struct.isSetServer()) {
                optionals.set(1);
            }
            if (struct.isSetIs_demo()) {
                optionals.set(2);
            }
            if (struct.isSetNotification_server()) {
                optionals.set(3);
            }
            if (struct.isSetIs_tablet()) {
                optionals.set(4);
            }
            oprot.writeBitSet(optionals, 5);
            if (struct.isSetStatus()) {
                oprot.writeBool(struct.status);
            }
            if (struct.isSetServer()) {
                oprot.writeString(struct.server);
            }
            if (struct.isSetIs_demo()) {
                oprot.writeBool(struct.is_demo);
            }
            if (struct.isSetNotification_server()) {
                oprot.writeString(struct.notification_server);
            }
            if (struct.isSetIs_tablet()) {
                oprot.writeBool(struct.is_tablet);
            }
        }

        @Override
        public void read(TProtocol prot, GetCcServerResponse struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(5);
            if (incoming.get(0)) {
                struct.status = iprot.readBool();
                struct.setStatusIsSet(true);
            }
            if (incoming.get(1)) {
                struct.server = iprot.readString();
                struct.setServerIsSet(true);
            }
            if (incoming.get(2)) {
                struct.is_demo = iprot.readBool();
                struct.setIs_demoIsSet(true);
            }
            if (incoming.get(3)) {
                struct.notification_server = iprot.readString();
                struct.setNotification_serverIsSet(true);
            }
            if (incoming.get(4)) {
                struct.is_tablet = iprot.readBool();
                struct.setIs_tabletIsSet(true);
            }
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte(this.__isset_bitfield);
        parcel.writeInt(this.status ? 1 : 0);
        parcel.writeString(this.server);
        parcel.writeInt(this.is_demo ? 1 : 0);
        parcel.writeString(this.notification_server);
        parcel.writeInt(this.is_tablet ? 1 : 0);
    }

    static {
        // Runs at class load. It registers the two scheme factories that read and write depend on,
        // then builds an unmodifiable metadata map with one entry per field and registers it with
        // Thrift's global metadata registry under this class.
        schemes.put(StandardScheme.class, new GetCcServerResponseStandardSchemeFactory());
        schemes.put(TupleScheme.class, new GetCcServerResponseTupleSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.STATUS, new FieldMetaData("status", (byte) 3, new FieldValueMetaData((byte) 2)));
        tmpMap.put(_Fields.SERVER, new FieldMetaData("server", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.IS_DEMO, new FieldMetaData("is_demo", (byte) 3, new FieldValueMetaData((byte) 2)));
        tmpMap.put(_Fields.NOTIFICATION_SERVER, new FieldMetaData("notification_server", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.IS_TABLET, new FieldMetaData("is_tablet", (byte) 3, new FieldValueMetaData((byte) 2)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(GetCcServerResponse.class, metaDataMap);
    }
}
