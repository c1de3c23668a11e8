/*
 * Carries a boolean status and two optional strings, error and device_id, between Thrift
 * protocols, Java serialization and Android parcels. The strings count as unset when null. status
 * is a primitive, so its presence is tracked in bit 0 of __isset_bitfield; the setters, readers,
 * copy constructor and parcel code keep that bit in step with the value. read and write choose the
 * standard scheme (tagged fields 1 to 3) or the tuple scheme (a three-bit presence mask, then only
 * the set values) from the protocol. equals, hashCode and the standard writer treat status as
 * always present, while compareTo and the tuple scheme check its isset bit.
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

public class DeleteDeviceResponse implements TBase<DeleteDeviceResponse, DeleteDeviceResponse._Fields>, java.io.Serializable, Cloneable, Comparable<DeleteDeviceResponse>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("DeleteDeviceResponse");

  /**
   * These wire ids and types must agree with _Fields and with the cases in the standard reader's
   * switch.
   */
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.BOOL, (short)1);
  private static final TField ERROR_FIELD_DESC = new TField("error", TType.STRING, (short)2);
  private static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", TType.STRING, (short)3);

  /**
   * Keyed by the scheme class the protocol reports. read and write get a null factory, and a
   * NullPointerException, for any scheme class not registered here.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new DeleteDeviceResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new DeleteDeviceResponseTupleSchemeFactory());
  }

  /**
   * Uses the Parcel constructor, which reads values in the order writeToParcel writes them.
   */
  public static final Parcelable.Creator<DeleteDeviceResponse> CREATOR = new Parcelable.Creator<DeleteDeviceResponse>() {
    public DeleteDeviceResponse createFromParcel(Parcel in) {
      return new DeleteDeviceResponse(in);
    }

    public DeleteDeviceResponse[] newArray(int size) {
      return new DeleteDeviceResponse[size];
    }
  };

  /**
   * As a primitive it cannot be null, so whether it has been set lives only in __isset_bitfield.
   */
  public boolean status;
  /**
   * For both strings, null means unset.
   */
  public String error;
  public String device_id;

  public enum _Fields implements TFieldIdEnum {
    STATUS((short)1, "status"),
    ERROR((short)2, "error"),
    DEVICE_ID((short)3, "device_id");

    /**
     * Filled once from every constant's field name. findByName returns null for anything else,
     * such as "deviceId".
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * An unknown id such as 4 returns null, so readers and callers can treat it as a field they do
     * not know.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return STATUS;
        case 2:
          return ERROR;
        case 3:
          return DEVICE_ID;
        default:
          return null;
      }
    }

    /**
     * Turns the null result for an unknown id into an IllegalArgumentException that names the id.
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
   * Bit index of status in __isset_bitfield. Only bit 0 of that byte is used.
   */
  private static final int __STATUS_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  /**
   * Read-only metadata registered with Thrift: all three fields have default requirement, with
   * bool and string value types.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.ERROR, new FieldMetaData("error", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEVICE_ID, new FieldMetaData("device_id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(DeleteDeviceResponse.class, metaDataMap);
  }

  public DeleteDeviceResponse() {
  }

  /**
   * Always marks status as set, even when it is false; null strings stay unset.
   */
  public DeleteDeviceResponse(
    boolean status,
    String error,
    String device_id)
  {
    this();
    this.status = status;
    setStatusIsSet(true);
    this.error = error;
    this.device_id = device_id;
  }

  public DeleteDeviceResponse(DeleteDeviceResponse other) {
    // Copies the isset byte, so the copy keeps the original's set or unset state for status.
    // Strings are immutable, so sharing the references is a full copy.
    __isset_bitfield = other.__isset_bitfield;
    this.status = other.status;
    if (other.isSetError()) {
      this.error = other.error;
    }
    if (other.isSetDevice_id()) {
      this.device_id = other.device_id;
    }
  }

  public DeleteDeviceResponse deepCopy() {
    return new DeleteDeviceResponse(this);
  }

  @Override
  public void clear() {
    // Returns to the no-arg state: status is unset and false, and both strings are null.
    setStatusIsSet(false);
    this.status = false;
    this.error = null;
    this.device_id = null;
  }

  public boolean isStatus() {
    return this.status;
  }

  /**
   * Updates the value and the isset bit together. Assigning the public field directly leaves the
   * bit unchanged.
   */
  public DeleteDeviceResponse setStatus(boolean status) {
    this.status = status;
    setStatusIsSet(true);
    return this;
  }

  /**
   * Clears only the flag; the stored boolean keeps its value, and the standard writer still writes
   * it.
   */
  public void unsetStatus() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  public boolean isSetStatus() {
    return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 through EncodingUtils and leaves the other bits as they are.
   */
  public void setStatusIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
  }

  public String getError() {
    return this.error;
  }

  public DeleteDeviceResponse setError(String error) {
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
   * Only false has an effect, because a string counts as set whenever it is non-null.
   */
  public void setErrorIsSet(boolean value) {
    if (!value) {
      this.error = null;
    }
  }

  public String getDevice_id() {
    return this.device_id;
  }

  public DeleteDeviceResponse setDevice_id(String device_id) {
    this.device_id = device_id;
    return this;
  }

  public void unsetDevice_id() {
    this.device_id = null;
  }

  public boolean isSetDevice_id() {
    return this.device_id != null;
  }

  public void setDevice_idIsSet(boolean value) {
    if (!value) {
      this.device_id = null;
    }
  }

  /**
   * A null value unsets the field, so a null Boolean is never unboxed. Other values are cast, so
   * passing a non-Boolean for STATUS or a non-String for the other fields throws
   * ClassCastException.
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

    case DEVICE_ID:
      if (value == null) {
        unsetDevice_id();
      } else {
        setDevice_id((String)value);
      }
      break;

    }
  }

  /**
   * STATUS is returned boxed even when unset; a cleared instance gives Boolean false.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case STATUS:
      return isStatus();

    case ERROR:
      return getError();

    case DEVICE_ID:
      return getDevice_id();

    }
    throw new IllegalStateException();
  }

  /**
   * A null argument throws IllegalArgumentException; otherwise this returns the field-specific
   * presence check.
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
    case DEVICE_ID:
      return isSetDevice_id();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof DeleteDeviceResponse)
      return this.equals((DeleteDeviceResponse)that);
    return false;
  }

  /**
   * status is compared by value alone, without its isset bit, so an unset false equals a set
   * false. Each string must be null on both sides or equal by String.equals.
   */
  public boolean equals(DeleteDeviceResponse that) {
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

    boolean this_present_device_id = true && this.isSetDevice_id();
    boolean that_present_device_id = true && that.isSetDevice_id();
    if (this_present_device_id || that_present_device_id) {
      if (!(this_present_device_id && that_present_device_id))
        return false;
      if (!this.device_id.equals(that.device_id))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Matches equals: status always adds its flag and value, and each string adds a presence flag
    // plus the value when it is non-null.
    List<Object> list = new ArrayList<Object>();

    boolean present_status = true;
    list.add(present_status);
    if (present_status)
      list.add(status);

    boolean present_error = true && (isSetError());
    list.add(present_error);
    if (present_error)
      list.add(error);

    boolean present_device_id = true && (isSetDevice_id());
    list.add(present_device_id);
    if (present_device_id)
      list.add(device_id);

    return list.hashCode();
  }

  @Override
  public int compareTo(DeleteDeviceResponse other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Checks the status isset bit before the value, so an unset status sorts before a set one.
    // Each string is then compared the same way, presence first and value second, and the first
    // nonzero result is returned.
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
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Runs the standard or tuple reader chosen by the protocol's scheme class.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints the status value even when it is unset, and prints null strings as null, for example
    // DeleteDeviceResponse(status:true, error:null, device_id:d1).
    StringBuilder sb = new StringBuilder("DeleteDeviceResponse(");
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
    sb.append("device_id:");
    if (this.device_id == null) {
      sb.append("null");
    } else {
      sb.append(this.device_id);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty, so no check runs before writing or after reading.
   */
  public void validate() throws TException {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Writes the Thrift compact encoding instead of default field serialization, and wraps a
      // TException in IOException.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Clears the isset bits first, so status is marked set only when the stream carries it.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class DeleteDeviceResponseStandardSchemeFactory implements SchemeFactory {
    public DeleteDeviceResponseStandardScheme getScheme() {
      return new DeleteDeviceResponseStandardScheme();
    }
  }

  private static class DeleteDeviceResponseStandardScheme extends StandardScheme<DeleteDeviceResponse> {

    /**
     * Reads tagged fields until STOP. Each known id is accepted only with its expected type;
     * anything else is skipped. Fields the stream does not carry keep their current values.
     */
    public void read(TProtocol iprot, DeleteDeviceResponse struct) throws TException {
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
              // Marking the bit here is what lets isSetStatus tell a read false apart from a
              // default false.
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
            if (schemeField.type == TType.STRING) {
              struct.device_id = iprot.readString();
              struct.setDevice_idIsSet(true);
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

    public void write(TProtocol oprot, DeleteDeviceResponse struct) throws TException {
      // Always writes status as field 1, whether or not it is set. error and device_id are written
      // only when non-null, and STOP follows.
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
      if (struct.device_id != null) {
        oprot.writeFieldBegin(DEVICE_ID_FIELD_DESC);
        oprot.writeString(struct.device_id);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class DeleteDeviceResponseTupleSchemeFactory implements SchemeFactory {
    public DeleteDeviceResponseTupleScheme getScheme() {
      return new DeleteDeviceResponseTupleScheme();
    }
  }

  private static class DeleteDeviceResponseTupleScheme extends TupleScheme<DeleteDeviceResponse> {

    @Override
    public void write(TProtocol prot, DeleteDeviceResponse struct) throws TException {
      // Writes a three-bit mask (bit 0 status, bit 1 error, bit 2 device_id), then only the set
      // values in that order. For example, status and device_id set gives bits 0 and 2, followed
      // by one bool and one string.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetStatus()) {
        optionals.set(0);
      }
      if (struct.isSetError()) {
        optionals.set(1);
      }
      if (struct.isSetDevice_id()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetStatus()) {
        oprot.writeBool(struct.status);
      }
      if (struct.isSetError()) {
        oprot.writeString(struct.error);
      }
      if (struct.isSetDevice_id()) {
        oprot.writeString(struct.device_id);
      }
    }

    @Override
    public void read(TProtocol prot, DeleteDeviceResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same three-bit mask and then only the values it flags, in the order the writer
      // used. Unflagged fields are left unchanged.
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
        struct.device_id = iprot.readString();
        struct.setDevice_idIsSet(true);
      }
    }
  }

  public DeleteDeviceResponse(Parcel in) {
    // Reads in exactly the order writeToParcel writes: the isset byte, status as an int where 1
    // means true, then the two strings, either of which may come back null.
    __isset_bitfield = in.readByte();
    this.status = in.readInt() == 1;
    this.error = in.readString();
    this.device_id = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    out.writeInt(status ? 1 : 0);
    out.writeString(error);
    out.writeString(device_id);
  }

}
