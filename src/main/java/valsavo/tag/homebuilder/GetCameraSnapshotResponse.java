/*
 * Carries a snapshot reply made of four fields: a boolean status, two optional strings device_id
 * and snapshot_url, and snapshot_data as a list of boxed bytes. The same three encodings as the
 * request are supported: a tagged standard Thrift scheme or a bitset-led tuple scheme chosen by
 * the protocol's scheme class, Java serialization through the compact protocol, and Android
 * Parcels. A primitive can't be null, so status records its presence in bit 0 of __isset_bitfield;
 * the other three fields use null for unset. equals and hashCode compare status by value alone.
 * compareTo checks each field's presence before its value, in id order.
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

public class GetCameraSnapshotResponse implements TBase<GetCameraSnapshotResponse, GetCameraSnapshotResponse._Fields>, java.io.Serializable, Cloneable, Comparable<GetCameraSnapshotResponse>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("GetCameraSnapshotResponse");

  /**
   * Ids 1 to 4 must match the case labels in the standard reader and findByThriftId, or matching
   * fields are skipped on read.
   */
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.BOOL, (short)1);
  private static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", TType.STRING, (short)2);
  private static final TField SNAPSHOT_URL_FIELD_DESC = new TField("snapshot_url", TType.STRING, (short)3);
  /**
   * Declared as LIST; its elements are written as BYTE by the standard writer.
   */
  private static final TField SNAPSHOT_DATA_FIELD_DESC = new TField("snapshot_data", TType.LIST, (short)4);

  /**
   * read and write pick the scheme by the protocol's getScheme() class; only these two are
   * registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GetCameraSnapshotResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GetCameraSnapshotResponseTupleSchemeFactory());
  }

  /**
   * Android rebuilds instances through the Parcel constructor, which reads back the values written
   * by writeToParcel, in the same order.
   */
  public static final Parcelable.Creator<GetCameraSnapshotResponse> CREATOR = new Parcelable.Creator<GetCameraSnapshotResponse>() {
    public GetCameraSnapshotResponse createFromParcel(Parcel in) {
      return new GetCameraSnapshotResponse(in);
    }

    public GetCameraSnapshotResponse[] newArray(int size) {
      return new GetCameraSnapshotResponse[size];
    }
  };

  /**
   * The value alone can't tell unset from false; presence lives in __isset_bitfield.
   */
  public boolean status;
  public String device_id;
  public String snapshot_url;
  /**
   * Null means unset, while an empty list counts as set.
   */
  public List<Byte> snapshot_data;

  public enum _Fields implements TFieldIdEnum {
    STATUS((short)1, "status"),
    DEVICE_ID((short)2, "device_id"),
    SNAPSHOT_URL((short)3, "snapshot_url"),
    SNAPSHOT_DATA((short)4, "snapshot_data");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id outside 1 to 4.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return STATUS;
        case 2:
          return DEVICE_ID;
        case 3:
          return SNAPSHOT_URL;
        case 4:
          return SNAPSHOT_DATA;
        default:
          return null;
      }
    }

    /**
     * Turns an unknown id into an IllegalArgumentException naming the id.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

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
   * Bit index of status inside __isset_bitfield.
   */
  private static final int __STATUS_ISSET_ID = 0;
  /**
   * Only bit 0 is used; the other fields track presence by null.
   */
  private byte __isset_bitfield = 0;
  /**
   * Unmodifiable and registered by class; snapshot_data is described as a list of BYTE values.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.DEVICE_ID, new FieldMetaData("device_id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SNAPSHOT_URL, new FieldMetaData("snapshot_url", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SNAPSHOT_DATA, new FieldMetaData("snapshot_data", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new FieldValueMetaData(TType.BYTE))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetCameraSnapshotResponse.class, metaDataMap);
  }

  public GetCameraSnapshotResponse() {
  }

  /**
   * status is always marked set here; null strings or a null list stay unset, and the list is kept
   * by reference, not copied.
   */
  public GetCameraSnapshotResponse(
    boolean status,
    String device_id,
    String snapshot_url,
    List<Byte> snapshot_data)
  {
    this();
    this.status = status;
    setStatusIsSet(true);
    this.device_id = device_id;
    this.snapshot_url = snapshot_url;
    this.snapshot_data = snapshot_data;
  }

  /**
   * Copying the bitfield carries status presence across. The list is copied into a new ArrayList,
   * and Byte values are immutable, so later changes to either list leave the other alone.
   */
  public GetCameraSnapshotResponse(GetCameraSnapshotResponse other) {
    __isset_bitfield = other.__isset_bitfield;
    this.status = other.status;
    if (other.isSetDevice_id()) {
      this.device_id = other.device_id;
    }
    if (other.isSetSnapshot_url()) {
      this.snapshot_url = other.snapshot_url;
    }
    if (other.isSetSnapshot_data()) {
      List<Byte> __this__snapshot_data = new ArrayList<Byte>(other.snapshot_data);
      this.snapshot_data = __this__snapshot_data;
    }
  }

  public GetCameraSnapshotResponse deepCopy() {
    return new GetCameraSnapshotResponse(this);
  }

  /**
   * Clears the status bit and resets the value to false, then nulls the reference fields so all
   * four read as unset.
   */
  @Override
  public void clear() {
    setStatusIsSet(false);
    this.status = false;
    this.device_id = null;
    this.snapshot_url = null;
    this.snapshot_data = null;
  }

  public boolean isStatus() {
    return this.status;
  }

  /**
   * Sets both the value and bit 0, so isSetStatus() returns true afterwards.
   */
  public GetCameraSnapshotResponse setStatus(boolean status) {
    this.status = status;
    setStatusIsSet(true);
    return this;
  }

  /**
   * Clears only the bit; status keeps its last value, which toString and equals still see.
   */
  public void unsetStatus() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  public boolean isSetStatus() {
    return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  /**
   * EncodingUtils sets or clears bit 0: with a bitfield of 0, passing true gives 1, and passing
   * false on 1 gives 0.
   */
  public void setStatusIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
  }

  public String getDevice_id() {
    return this.device_id;
  }

  public GetCameraSnapshotResponse setDevice_id(String device_id) {
    this.device_id = device_id;
    return this;
  }

  public void unsetDevice_id() {
    this.device_id = null;
  }

  public boolean isSetDevice_id() {
    return this.device_id != null;
  }

  /**
   * Presence is nullness, so true does nothing and only false clears the value.
   */
  public void setDevice_idIsSet(boolean value) {
    if (!value) {
      this.device_id = null;
    }
  }

  public String getSnapshot_url() {
    return this.snapshot_url;
  }

  public GetCameraSnapshotResponse setSnapshot_url(String snapshot_url) {
    this.snapshot_url = snapshot_url;
    return this;
  }

  public void unsetSnapshot_url() {
    this.snapshot_url = null;
  }

  public boolean isSetSnapshot_url() {
    return this.snapshot_url != null;
  }

  public void setSnapshot_urlIsSet(boolean value) {
    if (!value) {
      this.snapshot_url = null;
    }
  }

  /**
   * Returns 0 both when the list is unset and when it is empty; use isSetSnapshot_data() to tell
   * these apart.
   */
  public int getSnapshot_dataSize() {
    return (this.snapshot_data == null) ? 0 : this.snapshot_data.size();
  }

  /**
   * Returns null, not an empty iterator, when the list is unset.
   */
  public java.util.Iterator<Byte> getSnapshot_dataIterator() {
    return (this.snapshot_data == null) ? null : this.snapshot_data.iterator();
  }

  /**
   * Creates the list on the first add, so adding to an unset field makes it set; the byte is boxed
   * into a Byte.
   */
  public void addToSnapshot_data(byte elem) {
    if (this.snapshot_data == null) {
      this.snapshot_data = new ArrayList<Byte>();
    }
    this.snapshot_data.add(elem);
  }

  public List<Byte> getSnapshot_data() {
    return this.snapshot_data;
  }

  /**
   * Stores the caller's list by reference, so later changes by the caller are seen here and in
   * serialization.
   */
  public GetCameraSnapshotResponse setSnapshot_data(List<Byte> snapshot_data) {
    this.snapshot_data = snapshot_data;
    return this;
  }

  public void unsetSnapshot_data() {
    this.snapshot_data = null;
  }

  public boolean isSetSnapshot_data() {
    return this.snapshot_data != null;
  }

  public void setSnapshot_dataIsSet(boolean value) {
    if (!value) {
      this.snapshot_data = null;
    }
  }

  /**
   * For STATUS, a non-null value must be a Boolean; a null value only clears the isset bit.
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

    case DEVICE_ID:
      if (value == null) {
        unsetDevice_id();
      } else {
        setDevice_id((String)value);
      }
      break;

    case SNAPSHOT_URL:
      if (value == null) {
        unsetSnapshot_url();
      } else {
        setSnapshot_url((String)value);
      }
      break;

    case SNAPSHOT_DATA:
      if (value == null) {
        unsetSnapshot_data();
      } else {
        // The cast does not check element types; a non-Byte element fails later, when a writer
        // unboxes it into a byte.
        setSnapshot_data((List<Byte>)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case STATUS:
      // Returns the boxed value whether or not the status bit is set.
      return isStatus();

    case DEVICE_ID:
      return getDevice_id();

    case SNAPSHOT_URL:
      return getSnapshot_url();

    case SNAPSHOT_DATA:
      return getSnapshot_data();

    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case STATUS:
      return isSetStatus();
    case DEVICE_ID:
      return isSetDevice_id();
    case SNAPSHOT_URL:
      return isSetSnapshot_url();
    case SNAPSHOT_DATA:
      return isSetSnapshot_data();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetCameraSnapshotResponse)
      return this.equals((GetCameraSnapshotResponse)that);
    return false;
  }

  public boolean equals(GetCameraSnapshotResponse that) {
    if (that == null)
      return false;

    // Presence is hard-wired to true, so status is compared by value alone and the isset bit plays
    // no part.
    boolean this_present_status = true;
    boolean that_present_status = true;
    if (this_present_status || that_present_status) {
      if (!(this_present_status && that_present_status))
        return false;
      if (this.status != that.status)
        return false;
    }

    // For the reference fields, two unset values are equal, a set and an unset one are not, and
    // otherwise the values are compared.
    boolean this_present_device_id = true && this.isSetDevice_id();
    boolean that_present_device_id = true && that.isSetDevice_id();
    if (this_present_device_id || that_present_device_id) {
      if (!(this_present_device_id && that_present_device_id))
        return false;
      if (!this.device_id.equals(that.device_id))
        return false;
    }

    boolean this_present_snapshot_url = true && this.isSetSnapshot_url();
    boolean that_present_snapshot_url = true && that.isSetSnapshot_url();
    if (this_present_snapshot_url || that_present_snapshot_url) {
      if (!(this_present_snapshot_url && that_present_snapshot_url))
        return false;
      if (!this.snapshot_url.equals(that.snapshot_url))
        return false;
    }

    boolean this_present_snapshot_data = true && this.isSetSnapshot_data();
    boolean that_present_snapshot_data = true && that.isSetSnapshot_data();
    if (this_present_snapshot_data || that_present_snapshot_data) {
      if (!(this_present_snapshot_data && that_present_snapshot_data))
        return false;
      // List.equals compares elements in order, so [1, 2] and [2, 1] are not equal.
      if (!this.snapshot_data.equals(that.snapshot_data))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    // status always contributes [true, value], matching equals, which ignores its isset bit.
    boolean present_status = true;
    list.add(present_status);
    if (present_status)
      list.add(status);

    boolean present_device_id = true && (isSetDevice_id());
    list.add(present_device_id);
    if (present_device_id)
      list.add(device_id);

    boolean present_snapshot_url = true && (isSetSnapshot_url());
    list.add(present_snapshot_url);
    if (present_snapshot_url)
      list.add(snapshot_url);

    boolean present_snapshot_data = true && (isSetSnapshot_data());
    list.add(present_snapshot_data);
    if (present_snapshot_data)
      list.add(snapshot_data);

    return list.hashCode();
  }

  @Override
  public int compareTo(GetCameraSnapshotResponse other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean false sorts before true, so an instance whose status bit is clear sorts before one
    // where it is set.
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
    lastComparison = Boolean.valueOf(isSetSnapshot_url()).compareTo(other.isSetSnapshot_url());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSnapshot_url()) {
      lastComparison = TBaseHelper.compareTo(this.snapshot_url, other.snapshot_url);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSnapshot_data()).compareTo(other.isSetSnapshot_data());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSnapshot_data()) {
      // The lists are compared through TBaseHelper, and only when both are set, since the presence
      // check above already returned otherwise.
      lastComparison = TBaseHelper.compareTo(this.snapshot_data, other.snapshot_data);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GetCameraSnapshotResponse(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("status:");
    // Printed as true or false even when the status bit is clear.
    sb.append(this.status);
    first = false;
    if (!first) sb.append(", ");
    sb.append("device_id:");
    if (this.device_id == null) {
      sb.append("null");
    } else {
      sb.append(this.device_id);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("snapshot_url:");
    if (this.snapshot_url == null) {
      sb.append("null");
    } else {
      sb.append(this.snapshot_url);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("snapshot_data:");
    if (this.snapshot_data == null) {
      sb.append("null");
    } else {
      // Uses List.toString, so bytes appear as signed numbers such as [12, -3].
      sb.append(this.snapshot_data);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so neither scheme rejects an instance here.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes compact Thrift bytes instead of default field serialization, and
   * TException is wrapped in IOException.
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
      // Deserialization does not run this class's field initializers, so the bit is cleared here
      // and then set only if the stream carries status.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class GetCameraSnapshotResponseStandardSchemeFactory implements SchemeFactory {
    public GetCameraSnapshotResponseStandardScheme getScheme() {
      return new GetCameraSnapshotResponseStandardScheme();
    }
  }

  private static class GetCameraSnapshotResponseStandardScheme extends StandardScheme<GetCameraSnapshotResponse> {

    /**
     * Reads tagged fields until STOP, in any order; fields that never arrive keep their current
     * values.
     */
    public void read(TProtocol iprot, GetCameraSnapshotResponse struct) throws TException {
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
            // The wrong wire type for a known id is skipped, leaving the field unchanged.
            if (schemeField.type == TType.BOOL) {
              struct.status = iprot.readBool();
              struct.setStatusIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRING) {
              struct.device_id = iprot.readString();
              struct.setDevice_idIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.STRING) {
              struct.snapshot_url = iprot.readString();
              struct.setSnapshot_urlIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:
            if (schemeField.type == TType.LIST) {
              {
                // The list header gives the element count; elements are then read as bytes without
                // checking the header's element type.
                TList _list0 = iprot.readListBegin();
                // Presized to the count in the header, so no resizing happens during the loop.
                struct.snapshot_data = new ArrayList<Byte>(_list0.size);
                byte _elem1;
                for (int _i2 = 0; _i2 < _list0.size; ++_i2)
                {
                  _elem1 = iprot.readByte();
                  struct.snapshot_data.add(_elem1);
                }
                iprot.readListEnd();
              }
              struct.setSnapshot_dataIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped, so extra fields from another sender do not break parsing.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    public void write(TProtocol oprot, GetCameraSnapshotResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // status is written even when its bit is clear, so after a standard-scheme round trip it
      // always reads back as set.
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeBool(struct.status);
      oprot.writeFieldEnd();
      if (struct.device_id != null) {
        oprot.writeFieldBegin(DEVICE_ID_FIELD_DESC);
        oprot.writeString(struct.device_id);
        oprot.writeFieldEnd();
      }
      if (struct.snapshot_url != null) {
        oprot.writeFieldBegin(SNAPSHOT_URL_FIELD_DESC);
        oprot.writeString(struct.snapshot_url);
        oprot.writeFieldEnd();
      }
      // A null list is omitted, while an empty list is written as a header with size 0, so null
      // and empty stay distinct.
      if (struct.snapshot_data != null) {
        oprot.writeFieldBegin(SNAPSHOT_DATA_FIELD_DESC);
        {
          // The header declares BYTE elements and the current size, which the reader uses to
          // presize its list.
          oprot.writeListBegin(new TList(TType.BYTE, struct.snapshot_data.size()));
          for (byte _iter3 : struct.snapshot_data)
          {
            oprot.writeByte(_iter3);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class GetCameraSnapshotResponseTupleSchemeFactory implements SchemeFactory {
    public GetCameraSnapshotResponseTupleScheme getScheme() {
      return new GetCameraSnapshotResponseTupleScheme();
    }
  }

  private static class GetCameraSnapshotResponseTupleScheme extends TupleScheme<GetCameraSnapshotResponse> {

    @Override
    public void write(TProtocol prot, GetCameraSnapshotResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bits 0 to 3 stand for status, device_id, snapshot_url and snapshot_data, in that fixed
      // order; the reader checks them in the same order.
      BitSet optionals = new BitSet();
      if (struct.isSetStatus()) {
        optionals.set(0);
      }
      if (struct.isSetDevice_id()) {
        optionals.set(1);
      }
      if (struct.isSetSnapshot_url()) {
        optionals.set(2);
      }
      if (struct.isSetSnapshot_data()) {
        optionals.set(3);
      }
      // Four bits are written, so the reader must request exactly four.
      oprot.writeBitSet(optionals, 4);
      // Only fields marked present are written, in bit order; unlike the standard scheme, an unset
      // status is not sent.
      if (struct.isSetStatus()) {
        oprot.writeBool(struct.status);
      }
      if (struct.isSetDevice_id()) {
        oprot.writeString(struct.device_id);
      }
      if (struct.isSetSnapshot_url()) {
        oprot.writeString(struct.snapshot_url);
      }
      // The tuple form writes a bare I32 count followed by the bytes, with no element-type header.
      if (struct.isSetSnapshot_data()) {
        {
          oprot.writeI32(struct.snapshot_data.size());
          for (byte _iter4 : struct.snapshot_data)
          {
            oprot.writeByte(_iter4);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, GetCameraSnapshotResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Presence comes only from this bitset; absent fields keep whatever values the struct
      // already had.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.status = iprot.readBool();
        struct.setStatusIsSet(true);
      }
      if (incoming.get(1)) {
        struct.device_id = iprot.readString();
        struct.setDevice_idIsSet(true);
      }
      if (incoming.get(2)) {
        struct.snapshot_url = iprot.readString();
        struct.setSnapshot_urlIsSet(true);
      }
      if (incoming.get(3)) {
        {
          // Builds a TList locally from the bare count, since no header was sent.
          TList _list5 = new TList(TType.BYTE, iprot.readI32());
          struct.snapshot_data = new ArrayList<Byte>(_list5.size);
          byte _elem6;
          for (int _i7 = 0; _i7 < _list5.size; ++_i7)
          {
            _elem6 = iprot.readByte();
            struct.snapshot_data.add(_elem6);
          }
        }
        struct.setSnapshot_dataIsSet(true);
      }
    }
  }

  /**
   * Reads in the order writeToParcel writes: bitfield byte, status int, two strings, list flag,
   * then the list.
   */
  public GetCameraSnapshotResponse(Parcel in) {
    __isset_bitfield = in.readByte();
    // status was written as 1 or 0, so any value other than 1 reads back as false.
    this.status = in.readInt() == 1;
    this.device_id = in.readString();
    this.snapshot_url = in.readString();
    // A flag of 1 means a list follows; 0 leaves the field null, so unset and empty survive the
    // round trip.
    if (in.readInt() == 1) {
      this.snapshot_data = new ArrayList<Byte>();
      // Elements were written by writeList as Byte values and are read back into the new list.
      in.readList(this.snapshot_data, GetCameraSnapshotResponse.class.getClassLoader());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Writing the raw bitfield carries status presence across the Parcel, which a plain boolean
    // could not.
    out.writeByte(__isset_bitfield);
    out.writeInt(status ? 1 : 0);
    out.writeString(device_id);
    out.writeString(snapshot_url);
    // Writes 0 or 1 so the reader knows whether writeList output follows.
    out.writeInt(snapshot_data == null ? 0 : 1);
    if (snapshot_data != null) {
      out.writeList(snapshot_data);
    }
  }

}
