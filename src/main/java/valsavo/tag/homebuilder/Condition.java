/*
 * Describes one condition as a condition type, an operation, and optional nested device, time and
 * days-of-week structs, each of which may be absent. Every member shows presence by being
 * non-null, so the isSet, unset and setXIsSet methods only test or clear references. The five
 * fields travel through a tagged standard Thrift scheme, a compact tuple scheme keyed by a
 * five-bit mask, Java serialization and Android Parcels. The nested structs validate, read and
 * write themselves, so this class only calls them in field order.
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

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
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

public class Condition implements TBase<Condition, Condition._Fields>, java.io.Serializable, Cloneable, Comparable<Condition>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("Condition");

  /**
   * Field ids 1 to 5 fix each field's identity on the wire: the two enums travel as I32 values and
   * the nested types as STRUCT.
   */
  private static final TField TYPE_FIELD_DESC = new TField("type", TType.I32, (short)1);
  private static final TField OPERATION_FIELD_DESC = new TField("operation", TType.I32, (short)2);
  private static final TField DEVICE_FIELD_DESC = new TField("device", TType.STRUCT, (short)3);
  private static final TField TIME_FIELD_DESC = new TField("time", TType.STRUCT, (short)4);
  private static final TField DAYS_FIELD_DESC = new TField("days", TType.STRUCT, (short)5);

  /**
   * Keyed by the scheme class a protocol reports, so read and write can choose the standard or the
   * tuple encoding.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ConditionStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ConditionTupleSchemeFactory());
  }

  /**
   * Android rebuilds instances through the Parcel constructor, which must read values in the order
   * writeToParcel writes them.
   */
  public static final Parcelable.Creator<Condition> CREATOR = new Parcelable.Creator<Condition>() {
    public Condition createFromParcel(Parcel in) {
      return new Condition(in);
    }

    public Condition[] newArray(int size) {
      return new Condition[size];
    }
  };

  /**
   * A null reference means the field is unset; there is no separate isset bitfield for these
   * fields.
   */
  public ConditionType type;
  public OperationType operation;
  public HardwareDevice device;
  public Time time;
  public DaysOfWeek days;
  /** The variable a value condition compares with; the scenario screen reads it. Not sent in the struct. */
  public String variable;

  public enum _Fields implements TFieldIdEnum {
    TYPE((short)1, "type"),
    OPERATION((short)2, "operation"),
    DEVICE((short)3, "device"),
    TIME((short)4, "time"),
    DAYS((short)5, "days");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for ids outside 1 to 5, so the standard reader can skip fields it does not
     * know.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return TYPE;
        case 2:
          return OPERATION;
        case 3:
          return DEVICE;
        case 4:
          return TIME;
        case 5:
          return DAYS;
        default:
          return null;
      }
    }

    /**
     * Does the same lookup but throws IllegalArgumentException instead of returning null, for
     * example for id 6.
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
   * Read-only metadata registered for Condition. It lists every field with the default
   * requirement, the enums by their enum class and the nested values by their struct class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", TFieldRequirementType.DEFAULT,
        new EnumMetaData(TType.ENUM, ConditionType.class)));
    tmpMap.put(_Fields.OPERATION, new FieldMetaData("operation", TFieldRequirementType.DEFAULT,
        new EnumMetaData(TType.ENUM, OperationType.class)));
    tmpMap.put(_Fields.DEVICE, new FieldMetaData("device", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, HardwareDevice.class)));
    tmpMap.put(_Fields.TIME, new FieldMetaData("time", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, Time.class)));
    tmpMap.put(_Fields.DAYS, new FieldMetaData("days", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, DaysOfWeek.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Condition.class, metaDataMap);
  }

  public Condition() {
  }

  /**
   * Stores the arguments as given, so a null argument leaves that field unset, and the nested
   * objects are shared rather than copied.
   */
  public Condition(
    ConditionType type,
    OperationType operation,
    HardwareDevice device,
    Time time,
    DaysOfWeek days)
  {
    this();
    this.type = type;
    this.operation = operation;
    this.device = device;
    this.time = time;
    this.days = days;
  }

  /**
   * Makes a deep copy: nested structs are rebuilt through their own copy constructors, enum
   * constants are shared, and unset fields stay null.
   */
  public Condition(Condition other) {
    if (other.isSetType()) {
      this.type = other.type;
    }
    if (other.isSetOperation()) {
      this.operation = other.operation;
    }
    if (other.isSetDevice()) {
      this.device = new HardwareDevice(other.device);
    }
    if (other.isSetTime()) {
      this.time = new Time(other.time);
    }
    if (other.isSetDays()) {
      this.days = new DaysOfWeek(other.days);
    }
    // variable is copied whether or not the Thrift fields are set; sharing the String reference is
    // enough because strings are immutable.
    this.variable = other.variable;
  }

  public Condition deepCopy() {
    return new Condition(this);
  }

  /**
   * Nulls the five Thrift fields only; variable keeps its value.
   */
  @Override
  public void clear() {
    this.type = null;
    this.operation = null;
    this.device = null;
    this.time = null;
    this.days = null;
  }

  public ConditionType getType() {
    return this.type;
  }

  /**
   * Returns this for chaining; passing null has the same effect as unsetType.
   */
  public Condition setType(ConditionType type) {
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
   * Only false has an effect, which is to null the field. true does nothing, because presence is
   * the non-null value itself, and the readers call this after they have already assigned the
   * field.
   */
  public void setTypeIsSet(boolean value) {
    if (!value) {
      this.type = null;
    }
  }

  public OperationType getOperation() {
    return this.operation;
  }

  public Condition setOperation(OperationType operation) {
    this.operation = operation;
    return this;
  }

  public void unsetOperation() {
    this.operation = null;
  }

  public boolean isSetOperation() {
    return this.operation != null;
  }

  public void setOperationIsSet(boolean value) {
    if (!value) {
      this.operation = null;
    }
  }

  public HardwareDevice getDevice() {
    return this.device;
  }

  /**
   * Stores the reference without copying, so later changes to the passed device also show through
   * this condition.
   */
  public Condition setDevice(HardwareDevice device) {
    this.device = device;
    return this;
  }

  public void unsetDevice() {
    this.device = null;
  }

  public boolean isSetDevice() {
    return this.device != null;
  }

  public void setDeviceIsSet(boolean value) {
    if (!value) {
      this.device = null;
    }
  }

  public Time getTime() {
    return this.time;
  }

  public Condition setTime(Time time) {
    this.time = time;
    return this;
  }

  public void unsetTime() {
    this.time = null;
  }

  public boolean isSetTime() {
    return this.time != null;
  }

  public void setTimeIsSet(boolean value) {
    if (!value) {
      this.time = null;
    }
  }

  public DaysOfWeek getDays() {
    return this.days;
  }

  public Condition setDays(DaysOfWeek days) {
    this.days = days;
    return this;
  }

  public void unsetDays() {
    this.days = null;
  }

  public boolean isSetDays() {
    return this.days != null;
  }

  public void setDaysIsSet(boolean value) {
    if (!value) {
      this.days = null;
    }
  }

  /**
   * A null value unsets the chosen field. Otherwise the value is cast to the field's type, and a
   * value of another type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TYPE:
      if (value == null) {
        unsetType();
      } else {
        setType((ConditionType)value);
      }
      break;

    case OPERATION:
      if (value == null) {
        unsetOperation();
      } else {
        setOperation((OperationType)value);
      }
      break;

    case DEVICE:
      if (value == null) {
        unsetDevice();
      } else {
        setDevice((HardwareDevice)value);
      }
      break;

    case TIME:
      if (value == null) {
        unsetTime();
      } else {
        setTime((Time)value);
      }
      break;

    case DAYS:
      if (value == null) {
        unsetDays();
      } else {
        setDays((DaysOfWeek)value);
      }
      break;

    }
  }

  /**
   * Returns the field's current reference, which is null when the field is unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TYPE:
      return getType();

    case OPERATION:
      return getOperation();

    case DEVICE:
      return getDevice();

    case TIME:
      return getTime();

    case DAYS:
      return getDays();

    }
    throw new IllegalStateException();
  }

  /**
   * Rejects a null field with IllegalArgumentException before the switch is reached.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case TYPE:
      return isSetType();
    case OPERATION:
      return isSetOperation();
    case DEVICE:
      return isSetDevice();
    case TIME:
      return isSetTime();
    case DAYS:
      return isSetDays();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Condition)
      return this.equals((Condition)that);
    return false;
  }

  /**
   * For each field: both unset counts as equal, one set and one unset as unequal, and both set
   * defers to equals on the values. variable is not compared.
   */
  public boolean equals(Condition that) {
    if (that == null)
      return false;

    boolean this_present_type = true && this.isSetType();
    boolean that_present_type = true && that.isSetType();
    if (this_present_type || that_present_type) {
      if (!(this_present_type && that_present_type))
        return false;
      if (!this.type.equals(that.type))
        return false;
    }

    boolean this_present_operation = true && this.isSetOperation();
    boolean that_present_operation = true && that.isSetOperation();
    if (this_present_operation || that_present_operation) {
      if (!(this_present_operation && that_present_operation))
        return false;
      if (!this.operation.equals(that.operation))
        return false;
    }

    boolean this_present_device = true && this.isSetDevice();
    boolean that_present_device = true && that.isSetDevice();
    if (this_present_device || that_present_device) {
      if (!(this_present_device && that_present_device))
        return false;
      if (!this.device.equals(that.device))
        return false;
    }

    boolean this_present_time = true && this.isSetTime();
    boolean that_present_time = true && that.isSetTime();
    if (this_present_time || that_present_time) {
      if (!(this_present_time && that_present_time))
        return false;
      if (!this.time.equals(that.time))
        return false;
    }

    boolean this_present_days = true && this.isSetDays();
    boolean that_present_days = true && that.isSetDays();
    if (this_present_days || that_present_days) {
      if (!(this_present_days && that_present_days))
        return false;
      if (!this.days.equals(that.days))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and, when set, its value, with enums hashed by their
    // integer value. For example, a condition with only type set hashes [true, v, false, false,
    // false, false], where v is that type's value.
    List<Object> list = new ArrayList<Object>();

    boolean present_type = true && (isSetType());
    list.add(present_type);
    if (present_type)
      list.add(type.getValue());

    boolean present_operation = true && (isSetOperation());
    list.add(present_operation);
    if (present_operation)
      list.add(operation.getValue());

    boolean present_device = true && (isSetDevice());
    list.add(present_device);
    if (present_device)
      list.add(device);

    boolean present_time = true && (isSetTime());
    list.add(present_time);
    if (present_time)
      list.add(time);

    boolean present_days = true && (isSetDays());
    list.add(present_days);
    if (present_days)
      list.add(days);

    return list.hashCode();
  }

  /**
   * Compares field by field in id order. At each step an unset field sorts before a set one, and
   * only a non-zero result stops the walk, so two conditions that differ only in days are ordered
   * by days.
   */
  @Override
  public int compareTo(Condition other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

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
    lastComparison = Boolean.valueOf(isSetOperation()).compareTo(other.isSetOperation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOperation()) {
      lastComparison = TBaseHelper.compareTo(this.operation, other.operation);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDevice()).compareTo(other.isSetDevice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDevice()) {
      lastComparison = TBaseHelper.compareTo(this.device, other.device);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTime()).compareTo(other.isSetTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTime()) {
      lastComparison = TBaseHelper.compareTo(this.time, other.time);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDays()).compareTo(other.isSetDays());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDays()) {
      lastComparison = TBaseHelper.compareTo(this.days, other.days);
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

  /**
   * Prints all five Thrift fields and shows null for unset ones; variable does not appear in the
   * output.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Condition(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("type:");
    if (this.type == null) {
      sb.append("null");
    } else {
      sb.append(this.type);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("operation:");
    if (this.operation == null) {
      sb.append("null");
    } else {
      sb.append(this.operation);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("device:");
    if (this.device == null) {
      sb.append("null");
    } else {
      sb.append(this.device);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("time:");
    if (this.time == null) {
      sb.append("null");
    } else {
      sb.append(this.time);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("days:");
    if (this.days == null) {
      sb.append("null");
    } else {
      sb.append(this.days);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks only the nested structs that are present. None of the five fields is required, so a
   * condition with every field null passes.
   */
  public void validate() throws TException {
    if (device != null) {
      device.validate();
    }
    if (time != null) {
      time.validate();
    }
    if (days != null) {
      days.validate();
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Decodes the compact encoding written by writeObject; fields absent from the stream stay null.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class ConditionStandardSchemeFactory implements SchemeFactory {
    public ConditionStandardScheme getScheme() {
      return new ConditionStandardScheme();
    }
  }

  private static class ConditionStandardScheme extends StandardScheme<Condition> {

    /**
     * Reads tagged fields until STOP. A known id with the expected wire type fills its field,
     * while an unknown id or a mismatched type is skipped and the field keeps its previous value.
     * validate runs on the finished object.
     */
    public void read(TProtocol iprot, Condition struct) throws TException {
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
            if (schemeField.type == TType.I32) {
              // The raw I32 is mapped through ConditionType.findByValue, and whatever that returns
              // is stored.
              struct.type = ConditionType.findByValue(iprot.readI32());
              struct.setTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.I32) {
              struct.operation = OperationType.findByValue(iprot.readI32());
              struct.setOperationIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.STRUCT) {
              // A new instance is created before reading, so the nested reader fills a fresh
              // object and never one shared with another condition.
              struct.device = new HardwareDevice();
              struct.device.read(iprot);
              struct.setDeviceIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:
            if (schemeField.type == TType.STRUCT) {
              struct.time = new Time();
              struct.time.read(iprot);
              struct.setTimeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5:
            if (schemeField.type == TType.STRUCT) {
              struct.days = new DaysOfWeek();
              struct.days.read(iprot);
              struct.setDaysIsSet(true);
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
     * Validates first, then writes only non-null fields, so absent fields are left out of the
     * stream rather than sent empty.
     */
    public void write(TProtocol oprot, Condition struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.type != null) {
        oprot.writeFieldBegin(TYPE_FIELD_DESC);
        oprot.writeI32(struct.type.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.operation != null) {
        oprot.writeFieldBegin(OPERATION_FIELD_DESC);
        oprot.writeI32(struct.operation.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.device != null) {
        oprot.writeFieldBegin(DEVICE_FIELD_DESC);
        struct.device.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.time != null) {
        oprot.writeFieldBegin(TIME_FIELD_DESC);
        struct.time.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.days != null) {
        oprot.writeFieldBegin(DAYS_FIELD_DESC);
        struct.days.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ConditionTupleSchemeFactory implements SchemeFactory {
    public ConditionTupleScheme getScheme() {
      return new ConditionTupleScheme();
    }
  }

  /**
   * Writes no field headers: the reader relies on the five-bit mask and on reading the values in
   * the same order they were written.
   */
  private static class ConditionTupleScheme extends TupleScheme<Condition> {

    @Override
    public void write(TProtocol prot, Condition struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetType()) {
        optionals.set(0);
      }
      if (struct.isSetOperation()) {
        optionals.set(1);
      }
      if (struct.isSetDevice()) {
        optionals.set(2);
      }
      if (struct.isSetTime()) {
        optionals.set(3);
      }
      if (struct.isSetDays()) {
        optionals.set(4);
      }
      // For example, with type and days set, bits 0 and 4 are on, and the type's I32 and then the
      // days struct follow, in that order.
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetType()) {
        oprot.writeI32(struct.type.getValue());
      }
      if (struct.isSetOperation()) {
        oprot.writeI32(struct.operation.getValue());
      }
      if (struct.isSetDevice()) {
        struct.device.write(oprot);
      }
      if (struct.isSetTime()) {
        struct.time.write(oprot);
      }
      if (struct.isSetDays()) {
        struct.days.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, Condition struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same five bits and consumes each flagged value in field order; a field whose bit
      // is clear keeps its current value.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.type = ConditionType.findByValue(iprot.readI32());
        struct.setTypeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.operation = OperationType.findByValue(iprot.readI32());
        struct.setOperationIsSet(true);
      }
      if (incoming.get(2)) {
        struct.device = new HardwareDevice();
        struct.device.read(iprot);
        struct.setDeviceIsSet(true);
      }
      if (incoming.get(3)) {
        struct.time = new Time();
        struct.time.read(iprot);
        struct.setTimeIsSet(true);
      }
      if (incoming.get(4)) {
        struct.days = new DaysOfWeek();
        struct.days.read(iprot);
        struct.setDaysIsSet(true);
      }
    }
  }

  /**
   * Reads in exactly the order writeToParcel writes: two enum ints, three nested Parcelables, then
   * variable.
   */
  public Condition(Parcel in) {
    this.type = ConditionType.findByValue(in.readInt());
    this.operation = OperationType.findByValue(in.readInt());
    this.device = in.readParcelable(HardwareDevice.class.getClassLoader());
    this.time = in.readParcelable(Time.class.getClassLoader());
    this.days = in.readParcelable(DaysOfWeek.class.getClassLoader());
    this.variable = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // -1 marks an absent enum; the Parcel constructor passes whatever int it reads to findByValue.
    out.writeInt(type == null ? -1 : type.getValue());
    out.writeInt(operation == null ? -1 : operation.getValue());
    // writeParcelable records each value's class name, so a null nested struct comes back from
    // readParcelable as null.
    out.writeParcelable(device, flags);
    out.writeParcelable(time, flags);
    out.writeParcelable(days, flags);
    out.writeString(variable);
  }

}
