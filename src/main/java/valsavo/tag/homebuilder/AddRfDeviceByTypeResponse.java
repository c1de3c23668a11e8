/*
 * Carries a boolean status and three strings, device_id, rf_id and type, and moves them across
 * Thrift protocols, Java serialization and Android parcels. The read and write methods choose a
 * codec from the protocol's scheme class. The standard scheme tags each field with its id and
 * type; the tuple scheme sends a four-bit presence mask and then only the present values. status
 * keeps its presence in bit 0 of __isset_bitfield, while each string counts as present when
 * non-null. Java serialization is routed through the compact protocol, and the parcel path relies
 * on writeToParcel and the Parcel constructor using one fixed field order.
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

public class AddRfDeviceByTypeResponse implements TBase<AddRfDeviceByTypeResponse, AddRfDeviceByTypeResponse._Fields>, java.io.Serializable, Cloneable, Comparable<AddRfDeviceByTypeResponse>, Parcelable {
  /**
   * STRUCT_DESC and the four TField descriptors are used only by the standard scheme's writer; ids
   * 1 to 4 must agree with the reader's switch cases and with _Fields.
   */
  private static final TStruct STRUCT_DESC = new TStruct("AddRfDeviceByTypeResponse");

  private static final TField STATUS_FIELD_DESC = new TField("status", TType.BOOL, (short)1);
  private static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", TType.STRING, (short)2);
  private static final TField RF_ID_FIELD_DESC = new TField("rf_id", TType.STRING, (short)3);
  private static final TField TYPE_FIELD_DESC = new TField("type", TType.STRING, (short)4);

  /**
   * Lookup table from scheme class to factory, filled once at class load; read and write index it
   * with the protocol's getScheme().
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new AddRfDeviceByTypeResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new AddRfDeviceByTypeResponseTupleSchemeFactory());
  }

  /**
   * Android calls createFromParcel to rebuild an instance through the Parcel constructor, and
   * newArray to size arrays of this type.
   */
  public static final Parcelable.Creator<AddRfDeviceByTypeResponse> CREATOR = new Parcelable.Creator<AddRfDeviceByTypeResponse>() {
    public AddRfDeviceByTypeResponse createFromParcel(Parcel in) {
      return new AddRfDeviceByTypeResponse(in);
    }

    public AddRfDeviceByTypeResponse[] newArray(int size) {
      return new AddRfDeviceByTypeResponse[size];
    }
  };

  /**
   * status is a primitive and cannot be null, so whether it was set lives in __isset_bitfield;
   * each string field is present exactly when non-null.
   */
  public boolean status;
  public String device_id;
  public String rf_id;
  public String type;

  /**
   * Each constant pairs a Thrift id with its wire name; byName is built from every constant at
   * class load so findByName needs no scan.
   */
  public enum _Fields implements TFieldIdEnum {
    STATUS((short)1, "status"),
    DEVICE_ID((short)2, "device_id"),
    RF_ID((short)3, "rf_id"),
    TYPE((short)4, "type");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id outside 1 to 4; the standard reader does not use this and skips
     * unknown ids directly.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return STATUS;
        case 2:
          return DEVICE_ID;
        case 3:
          return RF_ID;
        case 4:
          return TYPE;
        default:
          return null;
      }
    }

    /**
     * Turns the null from findByThriftId into an IllegalArgumentException naming the id, e.g.
     * "Field 5 doesn't exist!".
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
   * Only bit 0 of this byte is used, for status; the three string fields need no bits because null
   * already marks them absent.
   */
  private static final int __STATUS_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  /**
   * Unmodifiable per-field type info, also registered with FieldMetaData under this class so
   * generic Thrift code can find it.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.DEVICE_ID, new FieldMetaData("device_id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.RF_ID, new FieldMetaData("rf_id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(AddRfDeviceByTypeResponse.class, metaDataMap);
  }

  public AddRfDeviceByTypeResponse() {
  }

  /**
   * Always marks status as set, even for false, so objects built here send status in the tuple
   * scheme; null strings stay absent.
   */
  public AddRfDeviceByTypeResponse(
    boolean status,
    String device_id,
    String rf_id,
    String type)
  {
    this();
    this.status = status;
    setStatusIsSet(true);
    this.device_id = device_id;
    this.rf_id = rf_id;
    this.type = type;
  }

  /**
   * Copies the isset byte so isSetStatus matches the source; the strings are shared rather than
   * copied because Java strings are immutable, which makes deepCopy independent of the original.
   */
  public AddRfDeviceByTypeResponse(AddRfDeviceByTypeResponse other) {
    __isset_bitfield = other.__isset_bitfield;
    this.status = other.status;
    if (other.isSetDevice_id()) {
      this.device_id = other.device_id;
    }
    if (other.isSetRf_id()) {
      this.rf_id = other.rf_id;
    }
    if (other.isSetType()) {
      this.type = other.type;
    }
  }

  public AddRfDeviceByTypeResponse deepCopy() {
    return new AddRfDeviceByTypeResponse(this);
  }

  /**
   * Leaves the object as a fresh instance would be: status false with its flag cleared, and all
   * three strings null.
   */
  @Override
  public void clear() {
    setStatusIsSet(false);
    this.status = false;
    this.device_id = null;
    this.rf_id = null;
    this.type = null;
  }

  public boolean isStatus() {
    return this.status;
  }

  public AddRfDeviceByTypeResponse setStatus(boolean status) {
    this.status = status;
    setStatusIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit; the stored status keeps its value and is still written by the
   * standard scheme, which writes status unconditionally.
   */
  public void unsetStatus() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  public boolean isSetStatus() {
    return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 through EncodingUtils without touching the value of status.
   */
  public void setStatusIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
  }

  public String getDevice_id() {
    return this.device_id;
  }

  public AddRfDeviceByTypeResponse setDevice_id(String device_id) {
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
   * true is a no-op because presence follows from a non-null device_id; false nulls the field.
   */
  public void setDevice_idIsSet(boolean value) {
    if (!value) {
      this.device_id = null;
    }
  }

  public String getRf_id() {
    return this.rf_id;
  }

  public AddRfDeviceByTypeResponse setRf_id(String rf_id) {
    this.rf_id = rf_id;
    return this;
  }

  public void unsetRf_id() {
    this.rf_id = null;
  }

  public boolean isSetRf_id() {
    return this.rf_id != null;
  }

  /**
   * As with device_id, only false does anything here, and it discards the stored rf_id.
   */
  public void setRf_idIsSet(boolean value) {
    if (!value) {
      this.rf_id = null;
    }
  }

  public String getType() {
    return this.type;
  }

  public AddRfDeviceByTypeResponse setType(String type) {
    this.type = type;
    return this;
  }

  public void unsetType() {
    this.type = null;
  }

  public boolean isSetType() {
    return this.type != null;
  }

  /**
   * As with the other strings, presence of type is its non-null value, so only false has an
   * effect.
   */
  public void setTypeIsSet(boolean value) {
    if (!value) {
      this.type = null;
    }
  }

  /**
   * A null value unsets the chosen field; otherwise the value is cast to Boolean or String, so a
   * wrongly typed value fails with ClassCastException.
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

    case RF_ID:
      if (value == null) {
        unsetRf_id();
      } else {
        setRf_id((String)value);
      }
      break;

    case TYPE:
      if (value == null) {
        unsetType();
      } else {
        setType((String)value);
      }
      break;

    }
  }

  /**
   * status is returned boxed whether or not its flag is set; a null field makes the switch throw
   * NullPointerException before the trailing throw is reached.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case STATUS:
      return isStatus();

    case DEVICE_ID:
      return getDevice_id();

    case RF_ID:
      return getRf_id();

    case TYPE:
      return getType();

    }
    throw new IllegalStateException();
  }

  /**
   * Rejects a null field with IllegalArgumentException, then reports presence using the same rules
   * as the per-field isSet methods.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case STATUS:
      return isSetStatus();
    case DEVICE_ID:
      return isSetDevice_id();
    case RF_ID:
      return isSetRf_id();
    case TYPE:
      return isSetType();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof AddRfDeviceByTypeResponse)
      return this.equals((AddRfDeviceByTypeResponse)that);
    return false;
  }

  /**
   * status is always treated as present, so only its value counts and its isset bit is ignored.
   * For each string, one side being null while the other is not makes the objects unequal, and two
   * nulls match.
   */
  public boolean equals(AddRfDeviceByTypeResponse that) {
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

    boolean this_present_device_id = true && this.isSetDevice_id();
    boolean that_present_device_id = true && that.isSetDevice_id();
    if (this_present_device_id || that_present_device_id) {
      if (!(this_present_device_id && that_present_device_id))
        return false;
      if (!this.device_id.equals(that.device_id))
        return false;
    }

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

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds a presence flag, then its value when present; for example, status true,
    // device_id "a", and rf_id and type null give [true, true, true, "a", false, false]. Like
    // equals, the status isset bit is left out, keeping the two consistent.
    List<Object> list = new ArrayList<Object>();

    boolean present_status = true;
    list.add(present_status);
    if (present_status)
      list.add(status);

    boolean present_device_id = true && (isSetDevice_id());
    list.add(present_device_id);
    if (present_device_id)
      list.add(device_id);

    boolean present_rf_id = true && (isSetRf_id());
    list.add(present_rf_id);
    if (present_rf_id)
      list.add(rf_id);

    boolean present_type = true && (isSetType());
    list.add(present_type);
    if (present_type)
      list.add(type);

    return list.hashCode();
  }

  /**
   * Compares in id order; for each field, unset sorts before set, since Boolean false is less than
   * true, and values are compared only when both are set. For example, if device_id is null on
   * this side and set on the other, the result is negative at device_id.
   */
  @Override
  public int compareTo(AddRfDeviceByTypeResponse other) {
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
    lastComparison = Boolean.valueOf(isSetRf_id()).compareTo(other.isSetRf_id());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRf_id()) {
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
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * A new scheme instance is made per call from the factory matching the protocol, so concurrent
   * reads do not share scheme objects.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * status is printed even if its flag is clear; absent strings appear as null.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("AddRfDeviceByTypeResponse(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("status:");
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
    sb.append("rf_id:");
    if (this.rf_id == null) {
      sb.append("null");
    } else {
      sb.append(this.rf_id);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("type:");
    if (this.type == null) {
      sb.append("null");
    } else {
      sb.append(this.type);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Nothing is checked: every field is optional and any combination of nulls is accepted by both
   * schemes.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization is routed through the compact protocol; a TException surfaces as an
   * IOException wrapping it.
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
      // Starts from a cleared presence byte so status is marked set only if the stream actually
      // contains field 1.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class AddRfDeviceByTypeResponseStandardSchemeFactory implements SchemeFactory {
    public AddRfDeviceByTypeResponseStandardScheme getScheme() {
      return new AddRfDeviceByTypeResponseStandardScheme();
    }
  }

  private static class AddRfDeviceByTypeResponseStandardScheme extends StandardScheme<AddRfDeviceByTypeResponse> {

    /**
     * Loops over field headers until STOP, storing each field whose id and wire type match and
     * skipping everything else, including unknown ids. validate runs after the struct end is read.
     */
    public void read(TProtocol iprot, AddRfDeviceByTypeResponse struct) throws TException {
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
              struct.device_id = iprot.readString();
              struct.setDevice_idIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.STRING) {
              struct.rf_id = iprot.readString();
              struct.setRf_idIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:
            if (schemeField.type == TType.STRING) {
              struct.type = iprot.readString();
              struct.setTypeIsSet(true);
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
     * status is written every time, even when unset, while each string is written only when
     * non-null; writeFieldStop marks the end for the reader's loop.
     */
    public void write(TProtocol oprot, AddRfDeviceByTypeResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeBool(struct.status);
      oprot.writeFieldEnd();
      if (struct.device_id != null) {
        oprot.writeFieldBegin(DEVICE_ID_FIELD_DESC);
        oprot.writeString(struct.device_id);
        oprot.writeFieldEnd();
      }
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
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class AddRfDeviceByTypeResponseTupleSchemeFactory implements SchemeFactory {
    public AddRfDeviceByTypeResponseTupleScheme getScheme() {
      return new AddRfDeviceByTypeResponseTupleScheme();
    }
  }

  private static class AddRfDeviceByTypeResponseTupleScheme extends TupleScheme<AddRfDeviceByTypeResponse> {

    /**
     * Writes a four-bit mask with bit i set when field i+1 is present, then the present values in
     * id order. For example, with status set, device_id "d", rf_id null and type "t", bits 0, 1
     * and 3 go out, followed by a bool and two strings.
     */
    @Override
    public void write(TProtocol prot, AddRfDeviceByTypeResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetStatus()) {
        optionals.set(0);
      }
      if (struct.isSetDevice_id()) {
        optionals.set(1);
      }
      if (struct.isSetRf_id()) {
        optionals.set(2);
      }
      if (struct.isSetType()) {
        optionals.set(3);
      }
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetStatus()) {
        oprot.writeBool(struct.status);
      }
      if (struct.isSetDevice_id()) {
        oprot.writeString(struct.device_id);
      }
      if (struct.isSetRf_id()) {
        oprot.writeString(struct.rf_id);
      }
      if (struct.isSetType()) {
        oprot.writeString(struct.type);
      }
    }

    @Override
    public void read(TProtocol prot, AddRfDeviceByTypeResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The mask width of 4 must match the writer; values are then consumed in the same order the
      // bits were set, and fields with clear bits keep their current values.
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
        struct.rf_id = iprot.readString();
        struct.setRf_idIsSet(true);
      }
      if (incoming.get(3)) {
        struct.type = iprot.readString();
        struct.setTypeIsSet(true);
      }
    }
  }

  /**
   * Mirrors writeToParcel field by field: the isset byte first so isSetStatus survives, then
   * status, then the three strings in id order.
   */
  public AddRfDeviceByTypeResponse(Parcel in) {
    __isset_bitfield = in.readByte();
    // status travels as an int, and only the value 1 reads back as true.
    this.status = in.readInt() == 1;
    this.device_id = in.readString();
    this.rf_id = in.readString();
    this.type = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Order here must stay in step with the Parcel constructor; adding or moving a field on one side
   * alone shifts every later read.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    out.writeInt(status ? 1 : 0);
    out.writeString(device_id);
    out.writeString(rf_id);
    out.writeString(type);
  }

}
