/*
 * Carries a boolean status and an optional error string between several forms. The forms are
 * Thrift's standard and tuple encodings, Java serialization routed through Thrift's compact
 * protocol, and Android Parcels. status records assignment in bit 0 of a byte bitfield, while
 * error counts as set exactly when it is non-null, so unsetting error means nulling the string.
 * The standard writer always emits status but error only when non-null. The tuple writer emits
 * only set fields behind a two-bit header, and its reader consumes the same header to decide what
 * follows.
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

public class StartRemoveDeviceResponse implements TBase<StartRemoveDeviceResponse, StartRemoveDeviceResponse._Fields>, java.io.Serializable, Cloneable, Comparable<StartRemoveDeviceResponse>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("StartRemoveDeviceResponse");

  private static final TField STATUS_FIELD_DESC = new TField("status", TType.BOOL, (short)1);
  /**
   * Field id 2, wire type STRING; the standard reader takes field 2 only with this id and type.
   */
  private static final TField ERROR_FIELD_DESC = new TField("error", TType.STRING, (short)2);

  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new StartRemoveDeviceResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new StartRemoveDeviceResponseTupleSchemeFactory());
  }

  public static final Parcelable.Creator<StartRemoveDeviceResponse> CREATOR = new Parcelable.Creator<StartRemoveDeviceResponse>() {
    public StartRemoveDeviceResponse createFromParcel(Parcel in) {
      return new StartRemoveDeviceResponse(in);
    }

    public StartRemoveDeviceResponse[] newArray(int size) {
      return new StartRemoveDeviceResponse[size];
    }
  };

  public boolean status;
  /**
   * Null means unset; this field has no isset bit.
   */
  public String error;

  public enum _Fields implements TFieldIdEnum {
    STATUS((short)1, "status"),
    ERROR((short)2, "error");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return STATUS;
        case 2:
          return ERROR;
        default:
          return null;
      }
    }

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
   * Only status has a bit, so the bitfield only ever holds 0 or 1; error's presence is its
   * non-null value.
   */
  private static final int __STATUS_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.ERROR, new FieldMetaData("error", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(StartRemoveDeviceResponse.class, metaDataMap);
  }

  public StartRemoveDeviceResponse() {
  }

  /**
   * status is marked set; error is stored as given and remains unset when null.
   */
  public StartRemoveDeviceResponse(
    boolean status,
    String error)
  {
    this();
    this.status = status;
    setStatusIsSet(true);
    this.error = error;
  }

  /**
   * Strings are immutable, so sharing the reference is an independent copy; a null error stays
   * null.
   */
  public StartRemoveDeviceResponse(StartRemoveDeviceResponse other) {
    __isset_bitfield = other.__isset_bitfield;
    this.status = other.status;
    if (other.isSetError()) {
      this.error = other.error;
    }
  }

  public StartRemoveDeviceResponse deepCopy() {
    return new StartRemoveDeviceResponse(this);
  }

  @Override
  public void clear() {
    // Returns both fields to the no-arg state: status false with its bit clear, error null.
    setStatusIsSet(false);
    this.status = false;
    this.error = null;
  }

  public boolean isStatus() {
    return this.status;
  }

  public StartRemoveDeviceResponse setStatus(boolean status) {
    this.status = status;
    setStatusIsSet(true);
    return this;
  }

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

  public StartRemoveDeviceResponse setError(String error) {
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
   * Only false has an effect, nulling error; true is a no-op because presence is decided by error
   * being non-null.
   */
  public void setErrorIsSet(boolean value) {
    if (!value) {
      this.error = null;
    }
  }

  /**
   * A null value unsets the chosen field; otherwise the value is cast to Boolean or String, and a
   * mismatched type throws ClassCastException.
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

    }
  }

  /**
   * status comes back boxed as Boolean; error is null when unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case STATUS:
      return isStatus();

    case ERROR:
      return getError();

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
    case ERROR:
      return isSetError();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof StartRemoveDeviceResponse)
      return this.equals((StartRemoveDeviceResponse)that);
    return false;
  }

  /**
   * status is compared by value alone as if always present; error must be null on both sides or
   * non-null and equal on both, so null against "" is unequal.
   */
  public boolean equals(StartRemoveDeviceResponse that) {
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

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_status = true;
    list.add(present_status);
    if (present_status)
      list.add(status);

    // The list holds [true, status, present_error], plus error only when non-null, so a null error
    // and an empty one hash differently too.
    boolean present_error = true && (isSetError());
    list.add(present_error);
    if (present_error)
      list.add(error);

    return list.hashCode();
  }

  @Override
  public int compareTo(StartRemoveDeviceResponse other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared before value, unset sorting below set; with both set, false sorts
    // before true, giving a negative result for false against true.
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
    // After status, error presence is compared the same way, then the two strings through
    // TBaseHelper.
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
    StringBuilder sb = new StringBuilder("StartRemoveDeviceResponse(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("status:");
    sb.append(this.status);
    first = false;
    if (!first) sb.append(", ");
    sb.append("error:");
    // An unset error prints as the word null, so it looks the same here as the four-letter string
    // "null".
    if (this.error == null) {
      sb.append("null");
    } else {
      sb.append(this.error);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

  /**
   * Java serialization writes through Thrift's compact protocol on the object stream; a TException
   * surfaces as IOException.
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
      // Starts with no bits set so only fields present in the stream are marked as set.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class StartRemoveDeviceResponseStandardSchemeFactory implements SchemeFactory {
    public StartRemoveDeviceResponseStandardScheme getScheme() {
      return new StartRemoveDeviceResponseStandardScheme();
    }
  }

  private static class StartRemoveDeviceResponseStandardScheme extends StandardScheme<StartRemoveDeviceResponse> {

    /**
     * Reads fields until STOP, taking id 1 only as BOOL and id 2 only as STRING; other ids and
     * mismatched types are skipped, and validate() checks nothing afterwards.
     */
    public void read(TProtocol iprot, StartRemoveDeviceResponse struct) throws TException {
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
              // Has no effect, since the non-null string just read already makes error count as
              // set.
              struct.setErrorIsSet(true);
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

    public void write(TProtocol oprot, StartRemoveDeviceResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // status is written even with its bit clear, so a reader always marks it set.
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeBool(struct.status);
      oprot.writeFieldEnd();
      // A null error is left out entirely, so a reader sees field 2 as absent and keeps whatever
      // error it already had.
      if (struct.error != null) {
        oprot.writeFieldBegin(ERROR_FIELD_DESC);
        oprot.writeString(struct.error);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class StartRemoveDeviceResponseTupleSchemeFactory implements SchemeFactory {
    public StartRemoveDeviceResponseTupleScheme getScheme() {
      return new StartRemoveDeviceResponseTupleScheme();
    }
  }

  private static class StartRemoveDeviceResponseTupleScheme extends TupleScheme<StartRemoveDeviceResponse> {

    @Override
    public void write(TProtocol prot, StartRemoveDeviceResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 flags status and bit 1 flags error; with status set and error null the header is bit
      // 0 only, followed by just the boolean.
      BitSet optionals = new BitSet();
      if (struct.isSetStatus()) {
        optionals.set(0);
      }
      if (struct.isSetError()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetStatus()) {
        oprot.writeBool(struct.status);
      }
      if (struct.isSetError()) {
        oprot.writeString(struct.error);
      }
    }

    @Override
    public void read(TProtocol prot, StartRemoveDeviceResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the two-bit header the writer produced and then only the flagged values, in the
      // writer's order; unflagged fields keep their current values.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.status = iprot.readBool();
        struct.setStatusIsSet(true);
      }
      if (incoming.get(1)) {
        struct.error = iprot.readString();
        struct.setErrorIsSet(true);
      }
    }
  }

  /**
   * Mirrors writeToParcel's order: isset byte, status int (1 reads as true, anything else false),
   * then the error string.
   */
  public StartRemoveDeviceResponse(Parcel in) {
    __isset_bitfield = in.readByte();
    this.status = in.readInt() == 1;
    this.error = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    out.writeInt(status ? 1 : 0);
    // Parcel.writeString accepts null and readString gives it back, so an unset error round-trips
    // as null.
    out.writeString(error);
  }

}
