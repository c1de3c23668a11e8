/*
 * Holds the reply to a device-removal call as a Thrift struct with a boolean status, an error
 * string and a list of removed device strings, and moves it across three serialization paths.
 * Thrift read and write look up a scheme factory by the protocol's scheme class, so tagged
 * protocols go through the standard scheme and the tuple protocol goes through the tuple scheme.
 * Java serialization reuses the Thrift path over a compact protocol, and Android parceling uses
 * its own fixed field order. Whether status is present is kept in a one-byte bit field, while
 * error and the list count as present when non-null.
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

public class RemoveDeviceResponse implements TBase<RemoveDeviceResponse, RemoveDeviceResponse._Fields>, java.io.Serializable, Cloneable, Comparable<RemoveDeviceResponse>, Parcelable {
  /**
   * These descriptors are used by the standard scheme's write; the ids 1 to 3 and their wire types
   * must match the cases in its read switch and in _Fields.findByThriftId.
   */
  private static final TStruct STRUCT_DESC = new TStruct("RemoveDeviceResponse");

  private static final TField STATUS_FIELD_DESC = new TField("status", TType.BOOL, (short)1);
  private static final TField ERROR_FIELD_DESC = new TField("error", TType.STRING, (short)2);
  private static final TField REMOVED_DEVICES_FIELD_DESC = new TField("removed_devices", TType.LIST, (short)3);

  /**
   * Keyed by scheme class so read and write can dispatch on TProtocol.getScheme(); a protocol
   * whose scheme is neither entry gets null from get, and the chained getScheme call then throws
   * NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new RemoveDeviceResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new RemoveDeviceResponseTupleSchemeFactory());
  }

  /**
   * Rebuilds instances through the Parcel constructor, which must read values in the same order
   * that writeToParcel writes them.
   */
  public static final Parcelable.Creator<RemoveDeviceResponse> CREATOR = new Parcelable.Creator<RemoveDeviceResponse>() {
    public RemoveDeviceResponse createFromParcel(Parcel in) {
      return new RemoveDeviceResponse(in);
    }

    public RemoveDeviceResponse[] newArray(int size) {
      return new RemoveDeviceResponse[size];
    }
  };

  /**
   * Assigning status directly does not mark it set; only setStatus, setFieldValue, the full
   * constructor, the copy and Parcel constructors and the scheme readers change its bit in the bit
   * field.
   */
  public boolean status;
  public String error;
  public List<String> removed_devices;

  /**
   * Links each field to its Thrift id and wire name for the generic accessors, the metadata map
   * and lookups by id or name.
   */
  public enum _Fields implements TFieldIdEnum {
    STATUS((short)1, "status"),
    ERROR((short)2, "error"),
    REMOVED_DEVICES((short)3, "removed_devices");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for ids this struct does not define, so callers can skip unknown fields instead
     * of failing.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return STATUS;
        case 2:
          return ERROR;
        case 3:
          return REMOVED_DEVICES;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id such as 4 throws IllegalArgumentException
     * with that id in the message.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Looks the name up in the map filled at class load; an unknown name gives null.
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
   * Bit 0 of __isset_bitfield records whether status was assigned, because a primitive boolean
   * cannot be null; error and the list need no bit.
   */
  private static final int __STATUS_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  /**
   * Read-only description of the three fields, all with default requirement, registered in
   * Thrift's global metadata registry under this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.ERROR, new FieldMetaData("error", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.REMOVED_DEVICES, new FieldMetaData("removed_devices", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new FieldValueMetaData(TType.STRING))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(RemoveDeviceResponse.class, metaDataMap);
  }

  public RemoveDeviceResponse() {
  }

  /**
   * Marks status as set even when false is passed, so an object built here includes status in the
   * tuple encoding; a null error or list stays unset.
   */
  public RemoveDeviceResponse(
    boolean status,
    String error,
    List<String> removed_devices)
  {
    this();
    this.status = status;
    setStatusIsSet(true);
    this.error = error;
    this.removed_devices = removed_devices;
  }

  /**
   * Copies the bit field first so status keeps its set flag. The list is copied into a new
   * ArrayList, so adding or removing entries on the copy leaves the source list unchanged, while
   * the String elements are shared.
   */
  public RemoveDeviceResponse(RemoveDeviceResponse other) {
    __isset_bitfield = other.__isset_bitfield;
    this.status = other.status;
    if (other.isSetError()) {
      this.error = other.error;
    }
    if (other.isSetRemoved_devices()) {
      List<String> __this__removed_devices = new ArrayList<String>(other.removed_devices);
      this.removed_devices = __this__removed_devices;
    }
  }

  public RemoveDeviceResponse deepCopy() {
    return new RemoveDeviceResponse(this);
  }

  /**
   * Returns the object to the state the no-argument constructor gives: status false and unset,
   * error and list null.
   */
  @Override
  public void clear() {
    setStatusIsSet(false);
    this.status = false;
    this.error = null;
    this.removed_devices = null;
  }

  public boolean isStatus() {
    return this.status;
  }

  public RemoveDeviceResponse setStatus(boolean status) {
    this.status = status;
    setStatusIsSet(true);
    return this;
  }

  /**
   * Clears only the flag; the status value is kept and still shows up in equals, hashCode,
   * toString and the standard scheme's write.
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

  public String getError() {
    return this.error;
  }

  public RemoveDeviceResponse setError(String error) {
    this.error = error;
    return this;
  }

  public void unsetError() {
    this.error = null;
  }

  public boolean isSetError() {
    return this.error != null;
  }

  /**
   * Passing true changes nothing, because error counts as present whenever it is non-null; only
   * false changes state, by nulling the field.
   */
  public void setErrorIsSet(boolean value) {
    if (!value) {
      this.error = null;
    }
  }

  /**
   * Reports 0 for an unset list, so size alone cannot tell an unset list from an empty one.
   */
  public int getRemoved_devicesSize() {
    return (this.removed_devices == null) ? 0 : this.removed_devices.size();
  }

  /**
   * Unlike the size accessor, this returns null rather than an empty iterator when the list is
   * unset.
   */
  public java.util.Iterator<String> getRemoved_devicesIterator() {
    return (this.removed_devices == null) ? null : this.removed_devices.iterator();
  }

  /**
   * Creates the list on first use, which also makes the field count as set.
   */
  public void addToRemoved_devices(String elem) {
    if (this.removed_devices == null) {
      this.removed_devices = new ArrayList<String>();
    }
    this.removed_devices.add(elem);
  }

  public List<String> getRemoved_devices() {
    return this.removed_devices;
  }

  /**
   * Stores the caller's list without copying it, so later changes to that list show through this
   * object.
   */
  public RemoveDeviceResponse setRemoved_devices(List<String> removed_devices) {
    this.removed_devices = removed_devices;
    return this;
  }

  public void unsetRemoved_devices() {
    this.removed_devices = null;
  }

  public boolean isSetRemoved_devices() {
    return this.removed_devices != null;
  }

  public void setRemoved_devicesIsSet(boolean value) {
    if (!value) {
      this.removed_devices = null;
    }
  }

  /**
   * A null value unsets the field. Otherwise the value is cast to the field's type, so a wrong
   * type throws ClassCastException, and STATUS unboxes a Boolean.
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

    case ERROR:
      if (value == null) {
        unsetError();
      } else {
        setError((String)value);
      }
      break;

    case REMOVED_DEVICES:
      if (value == null) {
        unsetRemoved_devices();
      } else {
        setRemoved_devices((List<String>)value);
      }
      break;

    }
  }

  /**
   * STATUS is returned boxed and whether or not its flag is set; the final throw is reached only
   * if no case matches.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case STATUS:
      return isStatus();

    case ERROR:
      return getError();

    case REMOVED_DEVICES:
      return getRemoved_devices();

    }
    throw new IllegalStateException();
  }

  /**
   * A null field throws IllegalArgumentException before the switch is reached.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case STATUS:
      return isSetStatus();
    case ERROR:
      return isSetError();
    case REMOVED_DEVICES:
      return isSetRemoved_devices();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof RemoveDeviceResponse)
      return this.equals((RemoveDeviceResponse)that);
    return false;
  }

  /**
   * For error and the list, both sides must be unset, or both set with equal values. Status is
   * treated as always present, so two objects with the same status value match even if only one
   * has the set flag.
   */
  public boolean equals(RemoveDeviceResponse that) {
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

    boolean this_present_error = true && this.isSetError();
    boolean that_present_error = true && that.isSetError();
    if (this_present_error || that_present_error) {
      if (!(this_present_error && that_present_error))
        return false;
      if (!this.error.equals(that.error))
        return false;
    }

    boolean this_present_removed_devices = true && this.isSetRemoved_devices();
    boolean that_present_removed_devices = true && that.isSetRemoved_devices();
    if (this_present_removed_devices || that_present_removed_devices) {
      if (!(this_present_removed_devices && that_present_removed_devices))
        return false;
      if (!this.removed_devices.equals(that.removed_devices))
        return false;
    }

    return true;
  }

  /**
   * Hashes a list holding a presence flag, followed by the value, for each present field. Status
   * is always included, as it is in equals, so objects that are equal produce equal hashes.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_status = true;
    list.add(present_status);
    if (present_status)
      list.add(status);

    boolean present_error = true && (isSetError());
    list.add(present_error);
    if (present_error)
      list.add(error);

    boolean present_removed_devices = true && (isSetRemoved_devices());
    list.add(present_removed_devices);
    if (present_removed_devices)
      list.add(removed_devices);

    return list.hashCode();
  }

  /**
   * Objects of different classes are ordered by class name; otherwise fields are compared in id
   * order. An unset field sorts before a set one, because Boolean false compares below true, and
   * set fields are compared by value. For example, if this has status set and other does not, the
   * first comparison yields 1 and the method returns at once.
   */
  @Override
  public int compareTo(RemoveDeviceResponse other) {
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
    lastComparison = Boolean.valueOf(isSetError()).compareTo(other.isSetError());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetError()) {
      lastComparison = TBaseHelper.compareTo(this.error, other.error);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRemoved_devices()).compareTo(other.isSetRemoved_devices());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRemoved_devices()) {
      lastComparison = TBaseHelper.compareTo(this.removed_devices, other.removed_devices);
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
   * Fields absent from the input keep whatever values this object already holds, since neither
   * scheme clears anything before reading.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Status is printed even when its flag is clear; an unset error or list prints as null.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("RemoveDeviceResponse(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("status:");
    sb.append(this.status);
    first = false;
    if (!first) sb.append(", ");
    sb.append("error:");
    if (this.error == null) {
      sb.append("null");
    } else {
      sb.append(this.error);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("removed_devices:");
    if (this.removed_devices == null) {
      sb.append("null");
    } else {
      sb.append(this.removed_devices);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so nothing is checked; both standard scheme methods call it anyway,
   * after reading and before writing.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the Thrift compact encoding in place of default field serialization,
   * and any TException is wrapped in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * The bit field is zeroed first so that status counts as set only if the stream carries it.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class RemoveDeviceResponseStandardSchemeFactory implements SchemeFactory {
    public RemoveDeviceResponseStandardScheme getScheme() {
      return new RemoveDeviceResponseStandardScheme();
    }
  }

  private static class RemoveDeviceResponseStandardScheme extends StandardScheme<RemoveDeviceResponse> {

    /**
     * Reads tagged fields in any order until STOP. An unknown id, or a known id with an unexpected
     * wire type, is skipped, so extra or mistyped fields are dropped rather than causing a
     * failure. Each field ends with readFieldEnd before the next header is read.
     */
    public void read(TProtocol iprot, RemoveDeviceResponse struct) throws TException {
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
              struct.error = iprot.readString();
              struct.setErrorIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.LIST) {
              {
                TList _list0 = iprot.readListBegin();
                // The list is sized from the header's count, and exactly that many strings are
                // read before readListEnd.
                struct.removed_devices = new ArrayList<String>(_list0.size);
                String _elem1;
                for (int _i2 = 0; _i2 < _list0.size; ++_i2)
                {
                  _elem1 = iprot.readString();
                  struct.removed_devices.add(_elem1);
                }
                iprot.readListEnd();
              }
              struct.setRemoved_devicesIsSet(true);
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
     * Status is written every time, even when its flag is clear, while error and the list are
     * written only when non-null; the STOP marker lets readers end their loop.
     */
    public void write(TProtocol oprot, RemoveDeviceResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeBool(struct.status);
      oprot.writeFieldEnd();
      if (struct.error != null) {
        oprot.writeFieldBegin(ERROR_FIELD_DESC);
        oprot.writeString(struct.error);
        oprot.writeFieldEnd();
      }
      if (struct.removed_devices != null) {
        oprot.writeFieldBegin(REMOVED_DEVICES_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRING, struct.removed_devices.size()));
          for (String _iter3 : struct.removed_devices)
          {
            oprot.writeString(_iter3);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class RemoveDeviceResponseTupleSchemeFactory implements SchemeFactory {
    public RemoveDeviceResponseTupleScheme getScheme() {
      return new RemoveDeviceResponseTupleScheme();
    }
  }

  private static class RemoveDeviceResponseTupleScheme extends TupleScheme<RemoveDeviceResponse> {

    /**
     * Writes a three-bit presence mask, with bits 0 to 2 standing for status, error and the list,
     * and then only the present values in that order; the list goes out as an i32 count followed
     * by its strings. For example, status set, error null and two devices gives mask bits 0 and 2,
     * then the boolean, then 2 and the two strings.
     */
    @Override
    public void write(TProtocol prot, RemoveDeviceResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetStatus()) {
        optionals.set(0);
      }
      if (struct.isSetError()) {
        optionals.set(1);
      }
      if (struct.isSetRemoved_devices()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetStatus()) {
        oprot.writeBool(struct.status);
      }
      if (struct.isSetError()) {
        oprot.writeString(struct.error);
      }
      if (struct.isSetRemoved_devices()) {
        {
          oprot.writeI32(struct.removed_devices.size());
          for (String _iter4 : struct.removed_devices)
          {
            oprot.writeString(_iter4);
          }
        }
      }
    }

    /**
     * Must mirror write exactly: reads the three-bit mask and then only the flagged values, in the
     * same order. A field whose bit is clear is left unchanged.
     */
    @Override
    public void read(TProtocol prot, RemoveDeviceResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.status = iprot.readBool();
        struct.setStatusIsSet(true);
      }
      if (incoming.get(1)) {
        struct.error = iprot.readString();
        struct.setErrorIsSet(true);
      }
      if (incoming.get(2)) {
        {
          // The count comes from a bare i32, since the tuple encoding stores no list header; the
          // element type here is fixed to STRING.
          TList _list5 = new TList(TType.STRING, iprot.readI32());
          struct.removed_devices = new ArrayList<String>(_list5.size);
          String _elem6;
          for (int _i7 = 0; _i7 < _list5.size; ++_i7)
          {
            _elem6 = iprot.readString();
            struct.removed_devices.add(_elem6);
          }
        }
        struct.setRemoved_devicesIsSet(true);
      }
    }
  }

  /**
   * Reads in the order writeToParcel writes: the bit-field byte, status as an int where 1 means
   * true, the error string, and then a 1 or 0 flag telling whether a list follows.
   */
  public RemoveDeviceResponse(Parcel in) {
    __isset_bitfield = in.readByte();
    this.status = in.readInt() == 1;
    this.error = in.readString();
    if (in.readInt() == 1) {
      this.removed_devices = new ArrayList<String>();
      in.readList(this.removed_devices, RemoveDeviceResponse.class.getClassLoader());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The 1 or 0 flag written before the list lets the Parcel constructor leave the field null when
   * it was null here, instead of creating an empty list.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    out.writeInt(status ? 1 : 0);
    out.writeString(error);
    out.writeInt(removed_devices == null ? 0 : 1);
    if (removed_devices != null) {
      out.writeList(removed_devices);
    }
  }

}
