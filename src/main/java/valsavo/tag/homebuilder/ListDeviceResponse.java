/*
 * Holds a device-list reply (a boolean status, an optional cc_id string and an optional list of
 * Device structs) and moves it between Thrift protocols, Java serialization and Android parcels.
 * On the Thrift path, read and write pick a scheme from the static schemes map by the protocol's
 * scheme class. The standard scheme writes tagged fields and skips unknown ones, while the tuple
 * scheme writes a three-bit presence mask followed by the values that are set. Presence of status
 * lives in bit 0 of __isset_bitfield, while cc_id and devices count as set when non-null. Each
 * reader must consume values in the order its matching writer produced them.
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

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class ListDeviceResponse implements TBase<ListDeviceResponse, ListDeviceResponse._Fields>, java.io.Serializable, Cloneable, Comparable<ListDeviceResponse>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("ListDeviceResponse");

  /**
   * Field descriptors written by the standard scheme; each type and short id must match a case in
   * ListDeviceResponseStandardScheme.read, or the peer skips that field as unknown or mismatched.
   */
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.BOOL, (short)1);
  private static final TField CC_ID_FIELD_DESC = new TField("cc_id", TType.STRING, (short)2);
  private static final TField DEVICES_FIELD_DESC = new TField("devices", TType.LIST, (short)3);

  /**
   * Maps a protocol's scheme class to the factory for this struct; read and write look the factory
   * up with the protocol's getScheme(), so only StandardScheme and TupleScheme protocols are
   * handled.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ListDeviceResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ListDeviceResponseTupleSchemeFactory());
  }

  /**
   * Android entry point for unparcelling; createFromParcel delegates to the Parcel constructor,
   * which reads values in writeToParcel's order.
   */
  public static final Parcelable.Creator<ListDeviceResponse> CREATOR = new Parcelable.Creator<ListDeviceResponse>() {
    public ListDeviceResponse createFromParcel(Parcel in) {
      return new ListDeviceResponse(in);
    }

    public ListDeviceResponse[] newArray(int size) {
      return new ListDeviceResponse[size];
    }
  };

  /**
   * status is a primitive, so its value cannot show whether it was set; bit 0 of __isset_bitfield
   * records that separately.
   */
  public boolean status;
  public String cc_id;
  public List<Device> devices;

  public enum _Fields implements TFieldIdEnum {
    STATUS((short)1, "status"),
    CC_ID((short)2, "cc_id"),
    DEVICES((short)3, "devices");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id outside 1 to 3, e.g. 4 gives null, which lets fieldForId report an
     * unknown id as absent.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return STATUS;
        case 2:
          return CC_ID;
        case 3:
          return DEVICES;
        default:
          return null;
      }
    }

    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Looks up by wire name such as "cc_id", not by the enum constant's name; unknown names give
     * null.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  /**
   * Bit index within __isset_bitfield for status; only this one bit is used because the other two
   * fields track presence by null.
   */
  private static final int __STATUS_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  /**
   * Read-only per-field metadata, also registered with FieldMetaData under this class so Thrift
   * code can find it by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.CC_ID, new FieldMetaData("cc_id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEVICES, new FieldMetaData("devices", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new StructMetaData(TType.STRUCT, Device.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ListDeviceResponse.class, metaDataMap);
  }

  public ListDeviceResponse() {
  }

  /**
   * Marks status as set even when passed false, so the tuple scheme will write it; a null cc_id or
   * devices stays unset.
   */
  public ListDeviceResponse(
    boolean status,
    String cc_id,
    List<Device> devices)
  {
    this();
    this.status = status;
    setStatusIsSet(true);
    this.cc_id = cc_id;
    this.devices = devices;
  }

  /**
   * The isset bits and status are copied directly, and cc_id is shared because Strings are
   * immutable. Each Device is copied through its own copy constructor into a new ArrayList, so
   * changes to the copy's list do not reach the source.
   */
  public ListDeviceResponse(ListDeviceResponse other) {
    __isset_bitfield = other.__isset_bitfield;
    this.status = other.status;
    if (other.isSetCc_id()) {
      this.cc_id = other.cc_id;
    }
    if (other.isSetDevices()) {
      List<Device> __this__devices = new ArrayList<Device>(other.devices.size());
      for (Device other_element : other.devices) {
        __this__devices.add(new Device(other_element));
      }
      this.devices = __this__devices;
    }
  }

  public ListDeviceResponse deepCopy() {
    return new ListDeviceResponse(this);
  }

  @Override
  public void clear() {
    setStatusIsSet(false);
    this.status = false;
    this.cc_id = null;
    this.devices = null;
  }

  public boolean isStatus() {
    return this.status;
  }

  public ListDeviceResponse setStatus(boolean status) {
    this.status = status;
    setStatusIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit; the status value is kept and still takes part in equals,
   * hashCode and toString.
   */
  public void unsetStatus() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  public boolean isSetStatus() {
    return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  public void setStatusIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
  }

  public String getCc_id() {
    return this.cc_id;
  }

  public ListDeviceResponse setCc_id(String cc_id) {
    this.cc_id = cc_id;
    return this;
  }

  public void unsetCc_id() {
    this.cc_id = null;
  }

  public boolean isSetCc_id() {
    return this.cc_id != null;
  }

  /**
   * Passing true has no effect; cc_id only becomes set by assigning a non-null string.
   */
  public void setCc_idIsSet(boolean value) {
    if (!value) {
      this.cc_id = null;
    }
  }

  public int getDevicesSize() {
    return (this.devices == null) ? 0 : this.devices.size();
  }

  /**
   * Returns null rather than an empty iterator when the list is absent, so callers must check
   * before iterating.
   */
  public java.util.Iterator<Device> getDevicesIterator() {
    return (this.devices == null) ? null : this.devices.iterator();
  }

  /**
   * Creates the list on the first add, so adding to a struct without devices marks that field as
   * set.
   */
  public void addToDevices(Device elem) {
    if (this.devices == null) {
      this.devices = new ArrayList<Device>();
    }
    this.devices.add(elem);
  }

  public List<Device> getDevices() {
    return this.devices;
  }

  public ListDeviceResponse setDevices(List<Device> devices) {
    this.devices = devices;
    return this;
  }

  public void unsetDevices() {
    this.devices = null;
  }

  public boolean isSetDevices() {
    return this.devices != null;
  }

  public void setDevicesIsSet(boolean value) {
    if (!value) {
      this.devices = null;
    }
  }

  /**
   * Generic setter keyed by field: null unsets the field, and any other value is cast to the
   * field's type, so a wrong type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case STATUS:
      if (value == null) {
        unsetStatus();
      } else {
        setStatus((Boolean)value);
      }
      break;

    case CC_ID:
      if (value == null) {
        unsetCc_id();
      } else {
        setCc_id((String)value);
      }
      break;

    case DEVICES:
      if (value == null) {
        unsetDevices();
      } else {
        setDevices((List<Device>)value);
      }
      break;

    }
  }

  /**
   * Status comes back boxed as a Boolean even when its presence bit is clear.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case STATUS:
      return isStatus();

    case CC_ID:
      return getCc_id();

    case DEVICES:
      return getDevices();

    }
    throw new IllegalStateException();
  }

  /**
   * A null field throws IllegalArgumentException rather than returning false.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case STATUS:
      return isSetStatus();
    case CC_ID:
      return isSetCc_id();
    case DEVICES:
      return isSetDevices();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ListDeviceResponse)
      return this.equals((ListDeviceResponse)that);
    return false;
  }

  /**
   * Status is compared by value whether or not its presence bit is set. cc_id and devices must be
   * both absent, or both present and equal, and devices uses List.equals, comparing each Device in
   * order.
   */
  public boolean equals(ListDeviceResponse that) {
    if (that == null)
      return false;

    boolean this_present_status = true;
    boolean that_present_status = true;
    if (this_present_status || that_present_status) {
      if (!(this_present_status && that_present_status))
        return false;
      if (this.status != that.status)
        return false;
    }

    boolean this_present_cc_id = true && this.isSetCc_id();
    boolean that_present_cc_id = true && that.isSetCc_id();
    if (this_present_cc_id || that_present_cc_id) {
      if (!(this_present_cc_id && that_present_cc_id))
        return false;
      if (!this.cc_id.equals(that.cc_id))
        return false;
    }

    boolean this_present_devices = true && this.isSetDevices();
    boolean that_present_devices = true && that.isSetDevices();
    if (this_present_devices || that_present_devices) {
      if (!(this_present_devices && that_present_devices))
        return false;
      if (!this.devices.equals(that.devices))
        return false;
    }

    return true;
  }

  /**
   * Builds a list of presence flags and values in the same shape equals checks, so equal structs
   * hash alike; status is always included.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_status = true;
    list.add(present_status);
    if (present_status)
      list.add(status);

    boolean present_cc_id = true && (isSetCc_id());
    list.add(present_cc_id);
    if (present_cc_id)
      list.add(cc_id);

    boolean present_devices = true && (isSetDevices());
    list.add(present_devices);
    if (present_devices)
      list.add(devices);

    return list.hashCode();
  }

  /**
   * Compares field by field in id order, first by presence (unset sorts before set, as false <
   * true), then by value, and returns at the first difference. The status value is compared only
   * when this struct's status bit is set.
   */
  @Override
  public int compareTo(ListDeviceResponse other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStatus()) {
      lastComparison = TBaseHelper.compareTo(this.status, other.status);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCc_id()).compareTo(other.isSetCc_id());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCc_id()) {
      lastComparison = TBaseHelper.compareTo(this.cc_id, other.cc_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDevices()).compareTo(other.isSetDevices());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDevices()) {
      lastComparison = TBaseHelper.compareTo(this.devices, other.devices);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Chooses the standard or tuple scheme from the protocol's scheme class and delegates to it;
   * each call gets a new scheme object from the factory.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Status is always printed, even when unset; null fields print as "null", and devices use the
   * list's own toString.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ListDeviceResponse(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("status:");
    sb.append(this.status);
    first = false;
    if (!first) sb.append(", ");
    sb.append("cc_id:");
    if (this.cc_id == null) {
      sb.append("null");
    } else {
      sb.append(this.cc_id);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("devices:");
    if (this.devices == null) {
      sb.append("null");
    } else {
      sb.append(this.devices);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is declared required, so this accepts every struct; it still runs before each
   * standard write and after each standard read.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization stores the struct in Thrift compact form rather than as default serialized
   * fields; a TException is wrapped in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Clears the presence bits first, so status counts as set only if the stream carries it.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class ListDeviceResponseStandardSchemeFactory implements SchemeFactory {
    public ListDeviceResponseStandardScheme getScheme() {
      return new ListDeviceResponseStandardScheme();
    }
  }

  private static class ListDeviceResponseStandardScheme extends StandardScheme<ListDeviceResponse> {

    /**
     * Reads fields until a STOP marker. A field with an unknown id or an unexpected wire type
     * (e.g. id 2 arriving as I32) is skipped rather than failing, and the struct's field is left
     * as it was.
     */
    public void read(TProtocol iprot, ListDeviceResponse struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1:
            if (schemeField.type == TType.BOOL) {
              struct.status = iprot.readBool();
              struct.setStatusIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRING) {
              struct.cc_id = iprot.readString();
              struct.setCc_idIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.LIST) {
              {
                TList _list0 = iprot.readListBegin();
                // Replaces any existing list with a new one sized from the header, so earlier
                // contents are dropped; each element is a new Device that reads itself from the
                // same protocol.
                struct.devices = new ArrayList<Device>(_list0.size);
                Device _elem1;
                for (int _i2 = 0; _i2 < _list0.size; ++_i2)
                {
                  _elem1 = new Device();
                  _elem1.read(iprot);
                  struct.devices.add(_elem1);
                }
                iprot.readListEnd();
              }
              struct.setDevicesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    /**
     * status is written every time, even when its presence bit is clear, while cc_id and devices
     * are left out when null; the trailing field stop ends the reader's loop.
     */
    public void write(TProtocol oprot, ListDeviceResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeBool(struct.status);
      oprot.writeFieldEnd();
      if (struct.cc_id != null) {
        oprot.writeFieldBegin(CC_ID_FIELD_DESC);
        oprot.writeString(struct.cc_id);
        oprot.writeFieldEnd();
      }
      if (struct.devices != null) {
        oprot.writeFieldBegin(DEVICES_FIELD_DESC);
        {
          // Declaring element type STRUCT and the size up front lets a reader pre-size its list,
          // or skip the whole field if it does not know id 3.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.devices.size()));
          for (Device _iter3 : struct.devices)
          {
            _iter3.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ListDeviceResponseTupleSchemeFactory implements SchemeFactory {
    public ListDeviceResponseTupleScheme getScheme() {
      return new ListDeviceResponseTupleScheme();
    }
  }

  private static class ListDeviceResponseTupleScheme extends TupleScheme<ListDeviceResponse> {

    /**
     * The tuple form has no field tags: a three-bit mask says which fields follow, then the values
     * come in id order. For example, status set, cc_id null and two devices give bits 0 and 2,
     * then a bool, then the count 2 and each Device.
     */
    @Override
    public void write(TProtocol prot, ListDeviceResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetStatus()) {
        optionals.set(0);
      }
      if (struct.isSetCc_id()) {
        optionals.set(1);
      }
      if (struct.isSetDevices()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetStatus()) {
        oprot.writeBool(struct.status);
      }
      if (struct.isSetCc_id()) {
        oprot.writeString(struct.cc_id);
      }
      if (struct.isSetDevices()) {
        {
          // Only a bare i32 count precedes the elements here, not the list header the standard
          // scheme writes.
          oprot.writeI32(struct.devices.size());
          for (Device _iter4 : struct.devices)
          {
            _iter4.write(oprot);
          }
        }
      }
    }

    /**
     * Mirrors write step for step; a field whose mask bit is clear is left unchanged on the target
     * struct.
     */
    @Override
    public void read(TProtocol prot, ListDeviceResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.status = iprot.readBool();
        struct.setStatusIsSet(true);
      }
      if (incoming.get(1)) {
        struct.cc_id = iprot.readString();
        struct.setCc_idIsSet(true);
      }
      if (incoming.get(2)) {
        {
          // The bare count is wrapped in a TList only to carry the size into the loop below.
          TList _list5 = new TList(TType.STRUCT, iprot.readI32());
          struct.devices = new ArrayList<Device>(_list5.size);
          Device _elem6;
          for (int _i7 = 0; _i7 < _list5.size; ++_i7)
          {
            _elem6 = new Device();
            _elem6.read(iprot);
            struct.devices.add(_elem6);
          }
        }
        struct.setDevicesIsSet(true);
      }
    }
  }

  /**
   * Reads in writeToParcel's order: the presence byte, status as an int (1 means true), cc_id,
   * then a flag int and the typed list only when the flag is 1.
   */
  public ListDeviceResponse(Parcel in) {
    __isset_bitfield = in.readByte();
    this.status = in.readInt() == 1;
    this.cc_id = in.readString();
    if (in.readInt() == 1) {
      this.devices = new ArrayList<Device>();
      in.readTypedList(this.devices, Device.CREATOR);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The isset byte is parcelled as well, so an unset status stays unset after the round trip.
    out.writeByte(__isset_bitfield);
    out.writeInt(status ? 1 : 0);
    out.writeString(cc_id);
    // A null list is encoded as flag 0 with nothing after it, which the Parcel constructor reads
    // back as devices left null.
    out.writeInt(devices == null ? 0 : 1);
    if (devices != null) {
      out.writeTypedList(devices);
    }
  }

}
