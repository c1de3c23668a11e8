/*
 * Holds one device property record made of an id string, a byte property id, a type string and a
 * value string. It converts the record to and from Thrift protocols, Java serialization and
 * Android parcels. The three strings count as set when they are non-null, while the byte relies on
 * bit 0 of a bitfield because a primitive has no null. The standard scheme writes each non-null
 * string and always writes the byte. The tuple scheme writes a four-bit presence set, then only
 * the present values in field order. equals, hashCode, compareTo and toString all visit the fields
 * in id order, 1 to 4.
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

public class HardwareDevice implements TBase<HardwareDevice, HardwareDevice._Fields>, java.io.Serializable, Cloneable, Comparable<HardwareDevice>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("HardwareDevice");

  /**
   * The standard reader switches on wire tags 1 to 4. The tuple scheme uses bit positions 0 to 3
   * in the same field order instead.
   */
  private static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", TType.STRING, (short)1);
  private static final TField PROPERTY_ID_FIELD_DESC = new TField("property_id", TType.BYTE, (short)2);
  private static final TField PROPERTY_TYPE_FIELD_DESC = new TField("property_type", TType.STRING, (short)3);
  private static final TField VALUE_FIELD_DESC = new TField("value", TType.STRING, (short)4);

  /**
   * Keyed by scheme class; read and write use the protocol's getScheme() result to pick the
   * standard or tuple serializer defined below.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new HardwareDeviceStandardSchemeFactory());
    schemes.put(TupleScheme.class, new HardwareDeviceTupleSchemeFactory());
  }

  /**
   * Android rebuilds instances through this creator. The Parcel constructor it calls must read
   * fields in the same order writeToParcel writes them.
   */
  public static final Parcelable.Creator<HardwareDevice> CREATOR = new Parcelable.Creator<HardwareDevice>() {
    public HardwareDevice createFromParcel(Parcel in) {
      return new HardwareDevice(in);
    }

    public HardwareDevice[] newArray(int size) {
      return new HardwareDevice[size];
    }
  };

  /**
   * For the three String fields, null means unset. property_id is a primitive, so its presence is
   * kept in __isset_bitfield instead.
   */
  public String device_id;
  public byte property_id;
  public String property_type;
  public String value;

  public enum _Fields implements TFieldIdEnum {
    DEVICE_ID((short)1, "device_id"),
    PROPERTY_ID((short)2, "property_id"),
    PROPERTY_TYPE((short)3, "property_type"),
    VALUE((short)4, "value");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Ids outside 1 to 4 give null. The standard reader never calls this; it switches on the raw
     * id and skips unknown ones itself.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return DEVICE_ID;
        case 2:
          return PROPERTY_ID;
        case 3:
          return PROPERTY_TYPE;
        case 4:
          return VALUE;
        default:
          return null;
      }
    }

    /**
     * Turns the null from findByThriftId into an IllegalArgumentException that names the missing
     * id.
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
   * Only property_id uses the bitfield, at bit 0; the string fields need no bit.
   */
  private static final int __PROPERTY_ID_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.DEVICE_ID, new FieldMetaData("device_id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PROPERTY_ID, new FieldMetaData("property_id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.PROPERTY_TYPE, new FieldMetaData("property_type", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.VALUE, new FieldMetaData("value", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(HardwareDevice.class, metaDataMap);
  }

  public HardwareDevice() {
  }

  /**
   * Marks property_id as set even when it is 0. Each string counts as set only if the argument
   * passed for it is non-null.
   */
  public HardwareDevice(
    String device_id,
    byte property_id,
    String property_type,
    String value)
  {
    this();
    this.device_id = device_id;
    this.property_id = property_id;
    setProperty_idIsSet(true);
    this.property_type = property_type;
    this.value = value;
  }

  /**
   * Copying the bitfield byte carries over the property_id presence. Strings are copied by
   * reference, which shares the same immutable String objects. A null source field stays null
   * because the fields start as null.
   */
  public HardwareDevice(HardwareDevice other) {
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetDevice_id()) {
      this.device_id = other.device_id;
    }
    this.property_id = other.property_id;
    if (other.isSetProperty_type()) {
      this.property_type = other.property_type;
    }
    if (other.isSetValue()) {
      this.value = other.value;
    }
  }

  public HardwareDevice deepCopy() {
    return new HardwareDevice(this);
  }

  @Override
  public void clear() {
    this.device_id = null;
    setProperty_idIsSet(false);
    this.property_id = 0;
    this.property_type = null;
    this.value = null;
  }

  public String getDevice_id() {
    return this.device_id;
  }

  public HardwareDevice setDevice_id(String device_id) {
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
   * Presence of a string is defined by it being non-null, so passing true does nothing. Only false
   * has an effect, by nulling the field. The readers call this with true just after assigning a
   * string, where it is a no-op.
   */
  public void setDevice_idIsSet(boolean value) {
    if (!value) {
      this.device_id = null;
    }
  }

  public byte getProperty_id() {
    return this.property_id;
  }

  /**
   * Sets bit 0 as well as the byte, so both tuple write and compareTo treat the field as present
   * afterwards.
   */
  public HardwareDevice setProperty_id(byte property_id) {
    this.property_id = property_id;
    setProperty_idIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit; the stored byte stays as it was and is still used by equals,
   * hashCode, toString and the standard writer.
   */
  public void unsetProperty_id() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PROPERTY_ID_ISSET_ID);
  }

  public boolean isSetProperty_id() {
    return EncodingUtils.testBit(__isset_bitfield, __PROPERTY_ID_ISSET_ID);
  }

  public void setProperty_idIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PROPERTY_ID_ISSET_ID, value);
  }

  public String getProperty_type() {
    return this.property_type;
  }

  public HardwareDevice setProperty_type(String property_type) {
    this.property_type = property_type;
    return this;
  }

  public void unsetProperty_type() {
    this.property_type = null;
  }

  public boolean isSetProperty_type() {
    return this.property_type != null;
  }

  public void setProperty_typeIsSet(boolean value) {
    if (!value) {
      this.property_type = null;
    }
  }

  public String getValue() {
    return this.value;
  }

  public HardwareDevice setValue(String value) {
    this.value = value;
    return this;
  }

  public void unsetValue() {
    this.value = null;
  }

  public boolean isSetValue() {
    return this.value != null;
  }

  public void setValueIsSet(boolean value) {
    if (!value) {
      this.value = null;
    }
  }

  /**
   * A null value unsets the matching field. Otherwise the value is cast to the field's type, so
   * PROPERTY_ID needs a Byte and each other field needs a String.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case DEVICE_ID:
      if (value == null) {
        unsetDevice_id();
      } else {
        setDevice_id((String)value);
      }
      break;

    case PROPERTY_ID:
      if (value == null) {
        unsetProperty_id();
      } else {
        setProperty_id((Byte)value);
      }
      break;

    case PROPERTY_TYPE:
      if (value == null) {
        unsetProperty_type();
      } else {
        setProperty_type((String)value);
      }
      break;

    case VALUE:
      if (value == null) {
        unsetValue();
      } else {
        setValue((String)value);
      }
      break;

    }
  }

  /**
   * PROPERTY_ID comes back as a boxed Byte whether or not its bit is set. An unset string field
   * comes back as null.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case DEVICE_ID:
      return getDevice_id();

    case PROPERTY_ID:
      return getProperty_id();

    case PROPERTY_TYPE:
      return getProperty_type();

    case VALUE:
      return getValue();

    }
    throw new IllegalStateException();
  }

  /**
   * Rejects a null field with IllegalArgumentException. Each field then answers through its own
   * isSet method: a non-null check for strings and the bitfield for the byte.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case DEVICE_ID:
      return isSetDevice_id();
    case PROPERTY_ID:
      return isSetProperty_id();
    case PROPERTY_TYPE:
      return isSetProperty_type();
    case VALUE:
      return isSetValue();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof HardwareDevice)
      return this.equals((HardwareDevice)that);
    return false;
  }

  /**
   * For each string, two nulls count as equal, and exactly one null makes the objects unequal;
   * otherwise String.equals decides. property_id is always compared by value, whatever its isset
   * bit.
   */
  public boolean equals(HardwareDevice that) {
    if (that == null)
      return false;

    boolean this_present_device_id = true && this.isSetDevice_id();
    boolean that_present_device_id = true && that.isSetDevice_id();
    if (this_present_device_id || that_present_device_id) {
      if (!(this_present_device_id && that_present_device_id))
        return false;
      if (!this.device_id.equals(that.device_id))
        return false;
    }

    boolean this_present_property_id = true;
    boolean that_present_property_id = true;
    if (this_present_property_id || that_present_property_id) {
      if (!(this_present_property_id && that_present_property_id))
        return false;
      if (this.property_id != that.property_id)
        return false;
    }

    boolean this_present_property_type = true && this.isSetProperty_type();
    boolean that_present_property_type = true && that.isSetProperty_type();
    if (this_present_property_type || that_present_property_type) {
      if (!(this_present_property_type && that_present_property_type))
        return false;
      if (!this.property_type.equals(that.property_type))
        return false;
    }

    boolean this_present_value = true && this.isSetValue();
    boolean that_present_value = true && that.isSetValue();
    if (this_present_value || that_present_value) {
      if (!(this_present_value && that_present_value))
        return false;
      if (!this.value.equals(that.value))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds a presence flag, and then its value only when present. For example, a
    // device_id of null, a property_id of 5 and "a" and "b" for the last two fields give [false,
    // true, 5, true, "a", true, "b"].
    List<Object> list = new ArrayList<Object>();

    boolean present_device_id = true && (isSetDevice_id());
    list.add(present_device_id);
    if (present_device_id)
      list.add(device_id);

    boolean present_property_id = true;
    list.add(present_property_id);
    if (present_property_id)
      list.add(property_id);

    boolean present_property_type = true && (isSetProperty_type());
    list.add(present_property_type);
    if (present_property_type)
      list.add(property_type);

    boolean present_value = true && (isSetValue());
    list.add(present_value);
    if (present_value)
      list.add(value);

    return list.hashCode();
  }

  @Override
  public int compareTo(HardwareDevice other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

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
    lastComparison = Boolean.valueOf(isSetProperty_type()).compareTo(other.isSetProperty_type());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProperty_type()) {
      lastComparison = TBaseHelper.compareTo(this.property_type, other.property_type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetValue()).compareTo(other.isSetValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetValue()) {
      lastComparison = TBaseHelper.compareTo(this.value, other.value);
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
   * Dispatches to the standard or tuple serializer according to the protocol's scheme class, and
   * fills this instance in place.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("HardwareDevice(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("device_id:");
    if (this.device_id == null) {
      sb.append("null");
    } else {
      sb.append(this.device_id);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("property_id:");
    sb.append(this.property_id);
    first = false;
    if (!first) sb.append(", ");
    sb.append("property_type:");
    if (this.property_type == null) {
      sb.append("null");
    } else {
      sb.append(this.property_type);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("value:");
    if (this.value == null) {
      sb.append("null");
    } else {
      sb.append(this.value);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so there is nothing to check. It still runs after each standard read and
   * before each standard write.
   */
  public void validate() throws TException {
  }

  /**
   * Replaces default Java serialization with the compact Thrift encoding over the object stream,
   * wrapping any TException in an IOException.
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
      // Clears the property_id bit before reading so that it ends up set only if the stream
      // carries that field.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class HardwareDeviceStandardSchemeFactory implements SchemeFactory {
    public HardwareDeviceStandardScheme getScheme() {
      return new HardwareDeviceStandardScheme();
    }
  }

  private static class HardwareDeviceStandardScheme extends StandardScheme<HardwareDevice> {

    /**
     * Reads tagged fields until STOP. A field whose id is known but whose wire type doesn't match
     * is skipped, as is an unknown id, and in both cases the struct field keeps its current value.
     * The setXIsSet(true) calls after string reads have no effect, since a non-null string already
     * counts as set.
     */
    public void read(TProtocol iprot, HardwareDevice struct) throws TException {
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
            if (schemeField.type == TType.STRING) {
              struct.device_id = iprot.readString();
              struct.setDevice_idIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.BYTE) {
              struct.property_id = iprot.readByte();
              struct.setProperty_idIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.STRING) {
              struct.property_type = iprot.readString();
              struct.setProperty_typeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:
            if (schemeField.type == TType.STRING) {
              struct.value = iprot.readString();
              struct.setValueIsSet(true);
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
     * A null string is left out entirely, so the reader will leave that field null. property_id is
     * written whatever its isset bit, so a standard round trip always marks it set.
     */
    public void write(TProtocol oprot, HardwareDevice struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.device_id != null) {
        oprot.writeFieldBegin(DEVICE_ID_FIELD_DESC);
        oprot.writeString(struct.device_id);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(PROPERTY_ID_FIELD_DESC);
      oprot.writeByte(struct.property_id);
      oprot.writeFieldEnd();
      if (struct.property_type != null) {
        oprot.writeFieldBegin(PROPERTY_TYPE_FIELD_DESC);
        oprot.writeString(struct.property_type);
        oprot.writeFieldEnd();
      }
      if (struct.value != null) {
        oprot.writeFieldBegin(VALUE_FIELD_DESC);
        oprot.writeString(struct.value);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class HardwareDeviceTupleSchemeFactory implements SchemeFactory {
    public HardwareDeviceTupleScheme getScheme() {
      return new HardwareDeviceTupleScheme();
    }
  }

  private static class HardwareDeviceTupleScheme extends TupleScheme<HardwareDevice> {

    @Override
    public void write(TProtocol prot, HardwareDevice struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetDevice_id()) {
        optionals.set(0);
      }
      if (struct.isSetProperty_id()) {
        optionals.set(1);
      }
      if (struct.isSetProperty_type()) {
        optionals.set(2);
      }
      if (struct.isSetValue()) {
        optionals.set(3);
      }
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetDevice_id()) {
        oprot.writeString(struct.device_id);
      }
      if (struct.isSetProperty_id()) {
        oprot.writeByte(struct.property_id);
      }
      if (struct.isSetProperty_type()) {
        oprot.writeString(struct.property_type);
      }
      if (struct.isSetValue()) {
        oprot.writeString(struct.value);
      }
    }

    @Override
    public void read(TProtocol prot, HardwareDevice struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.device_id = iprot.readString();
        struct.setDevice_idIsSet(true);
      }
      if (incoming.get(1)) {
        struct.property_id = iprot.readByte();
        struct.setProperty_idIsSet(true);
      }
      if (incoming.get(2)) {
        struct.property_type = iprot.readString();
        struct.setProperty_typeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.value = iprot.readString();
        struct.setValueIsSet(true);
      }
    }
  }

  /**
   * Reads in the same order writeToParcel writes: bitfield byte, device_id, property_id,
   * property_type, value. Parcel string reads return null for strings that were written as null,
   * so unset strings survive the trip.
   */
  public HardwareDevice(Parcel in) {
    __isset_bitfield = in.readByte();
    this.device_id = in.readString();
    this.property_id = in.readByte();
    this.property_type = in.readString();
    this.value = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    out.writeString(device_id);
    out.writeByte(property_id);
    out.writeString(property_type);
    out.writeString(value);
  }

}
