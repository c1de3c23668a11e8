/*
 * Holds a record of six optional string fields and converts it to and from Thrift protocols, Java
 * serialization and Android parcels. A field counts as set exactly when it is non-null, and
 * copying, equality, hashing, ordering and every encoder test that same null check. Thrift reads
 * and writes go through a static map keyed by the protocol's scheme class. That map picks either
 * the field-tagged standard encoding or a compact tuple encoding led by a six-bit presence mask.
 * Java serialization is routed through the Thrift compact protocol, while the parcel path copies
 * the six strings in one fixed order that the reading and writing sides must share.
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

public class Device implements TBase<Device, Device._Fields>, java.io.Serializable, Cloneable, Comparable<Device>, Parcelable {
  /**
   * Struct descriptor handed to writeStructBegin by the standard scheme's write.
   */
  private static final TStruct STRUCT_DESC = new TStruct("Device");

  /**
   * Each descriptor pairs a wire name, the STRING wire type and a numeric id. Ids 1 to 6 must stay
   * equal to the _Fields ids and to the case labels in the standard scheme's read switch, or
   * written fields will be skipped when read back.
   */
  private static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", TType.STRING, (short)1);
  private static final TField DEVICE_NAME_FIELD_DESC = new TField("device_name", TType.STRING, (short)2);
  private static final TField MODULE_NAME_FIELD_DESC = new TField("module_name", TType.STRING, (short)3);
  private static final TField DEVICE_TYPE_FIELD_DESC = new TField("device_type", TType.STRING, (short)4);
  private static final TField MODEL_NAME_FIELD_DESC = new TField("model_name", TType.STRING, (short)5);
  private static final TField PARENT_ID_FIELD_DESC = new TField("parent_id", TType.STRING, (short)6);

  /**
   * read and write look up the factory by the protocol's getScheme() class, and each call builds a
   * fresh scheme object from it, so no scheme state is kept between calls.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new DeviceStandardSchemeFactory());
    schemes.put(TupleScheme.class, new DeviceTupleSchemeFactory());
  }

  /**
   * Android calls createFromParcel to rebuild an instance through the Parcel constructor below;
   * newArray only allocates an array of nulls.
   */
  public static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {
    public Device createFromParcel(Parcel in) {
      return new Device(in);
    }

    public Device[] newArray(int size) {
      return new Device[size];
    }
  };

  /**
   * Public fields with no extra bookkeeping, so a null here is the only mark of an unset field and
   * direct assignment is equivalent to calling the setter.
   */
  public String device_id;
  public String device_name;
  public String module_name;
  public String device_type;
  public String model_name;
  public String parent_id;

  /**
   * Maps between numeric Thrift ids, wire names and constants, used by fieldForId and the generic
   * get/set/isSet methods.
   */
  public enum _Fields implements TFieldIdEnum {
    DEVICE_ID((short)1, "device_id"),
    DEVICE_NAME((short)2, "device_name"),
    MODULE_NAME((short)3, "module_name"),
    DEVICE_TYPE((short)4, "device_type"),
    MODEL_NAME((short)5, "model_name"),
    PARENT_ID((short)6, "parent_id");

    /**
     * Filled once in the static block below from every constant, keyed by wire name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids give null rather than an exception, e.g. 7 returns null; fieldForId passes that
     * null straight to its caller.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return DEVICE_ID;
        case 2:
          return DEVICE_NAME;
        case 3:
          return MODULE_NAME;
        case 4:
          return DEVICE_TYPE;
        case 5:
          return MODEL_NAME;
        case 6:
          return PARENT_ID;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id such as 0 raises IllegalArgumentException naming the id.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Exact, case-sensitive match on the wire name, e.g. "device_id" finds DEVICE_ID while
     * "Device_ID" returns null.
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
   * Every field is marked DEFAULT requirement with STRING values, which is why validate has
   * nothing to enforce. The map is unmodifiable and is registered globally by class so generic
   * Thrift helpers can find it.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.DEVICE_ID, new FieldMetaData("device_id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEVICE_NAME, new FieldMetaData("device_name", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MODULE_NAME, new FieldMetaData("module_name", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEVICE_TYPE, new FieldMetaData("device_type", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MODEL_NAME, new FieldMetaData("model_name", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PARENT_ID, new FieldMetaData("parent_id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Device.class, metaDataMap);
  }

  /**
   * Leaves all six fields null, that is, all unset.
   */
  public Device() {
  }

  /**
   * Assigns each argument directly; passing null for any one leaves that field unset.
   */
  public Device(
    String device_id,
    String device_name,
    String module_name,
    String device_type,
    String model_name,
    String parent_id)
  {
    this();
    this.device_id = device_id;
    this.device_name = device_name;
    this.module_name = module_name;
    this.device_type = device_type;
    this.model_name = model_name;
    this.parent_id = parent_id;
  }

  /**
   * Copies only fields that are set in other; the String references are shared, which is harmless
   * since strings are immutable.
   */
  public Device(Device other) {
    if (other.isSetDevice_id()) {
      this.device_id = other.device_id;
    }
    if (other.isSetDevice_name()) {
      this.device_name = other.device_name;
    }
    if (other.isSetModule_name()) {
      this.module_name = other.module_name;
    }
    if (other.isSetDevice_type()) {
      this.device_type = other.device_type;
    }
    if (other.isSetModel_name()) {
      this.model_name = other.model_name;
    }
    if (other.isSetParent_id()) {
      this.parent_id = other.parent_id;
    }
  }

  /**
   * Returns a new instance via the copy constructor, so it has the same set fields and values as
   * this one.
   */
  public Device deepCopy() {
    return new Device(this);
  }

  /**
   * Resets all six fields to null, returning the object to the no-argument state.
   */
  @Override
  public void clear() {
    this.device_id = null;
    this.device_name = null;
    this.module_name = null;
    this.device_type = null;
    this.model_name = null;
    this.parent_id = null;
  }

  public String getDevice_id() {
    return this.device_id;
  }

  /**
   * Returns this for chaining; passing null has the same effect as unsetDevice_id.
   */
  public Device setDevice_id(String device_id) {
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
   * Passing true does nothing because presence is the non-null value itself; the readers therefore
   * assign the string first and then call this. Passing false nulls the field.
   */
  public void setDevice_idIsSet(boolean value) {
    if (!value) {
      this.device_id = null;
    }
  }

  public String getDevice_name() {
    return this.device_name;
  }

  public Device setDevice_name(String device_name) {
    this.device_name = device_name;
    return this;
  }

  public void unsetDevice_name() {
    this.device_name = null;
  }

  public boolean isSetDevice_name() {
    return this.device_name != null;
  }

  public void setDevice_nameIsSet(boolean value) {
    if (!value) {
      this.device_name = null;
    }
  }

  public String getModule_name() {
    return this.module_name;
  }

  public Device setModule_name(String module_name) {
    this.module_name = module_name;
    return this;
  }

  public void unsetModule_name() {
    this.module_name = null;
  }

  public boolean isSetModule_name() {
    return this.module_name != null;
  }

  public void setModule_nameIsSet(boolean value) {
    if (!value) {
      this.module_name = null;
    }
  }

  public String getDevice_type() {
    return this.device_type;
  }

  public Device setDevice_type(String device_type) {
    this.device_type = device_type;
    return this;
  }

  public void unsetDevice_type() {
    this.device_type = null;
  }

  public boolean isSetDevice_type() {
    return this.device_type != null;
  }

  public void setDevice_typeIsSet(boolean value) {
    if (!value) {
      this.device_type = null;
    }
  }

  public String getModel_name() {
    return this.model_name;
  }

  public Device setModel_name(String model_name) {
    this.model_name = model_name;
    return this;
  }

  public void unsetModel_name() {
    this.model_name = null;
  }

  public boolean isSetModel_name() {
    return this.model_name != null;
  }

  public void setModel_nameIsSet(boolean value) {
    if (!value) {
      this.model_name = null;
    }
  }

  public String getParent_id() {
    return this.parent_id;
  }

  public Device setParent_id(String parent_id) {
    this.parent_id = parent_id;
    return this;
  }

  public void unsetParent_id() {
    this.parent_id = null;
  }

  public boolean isSetParent_id() {
    return this.parent_id != null;
  }

  public void setParent_idIsSet(boolean value) {
    if (!value) {
      this.parent_id = null;
    }
  }

  /**
   * A null value unsets the field; any non-null value is cast to String, so a value of another
   * type throws ClassCastException.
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

    case DEVICE_NAME:
      if (value == null) {
        unsetDevice_name();
      } else {
        setDevice_name((String)value);
      }
      break;

    case MODULE_NAME:
      if (value == null) {
        unsetModule_name();
      } else {
        setModule_name((String)value);
      }
      break;

    case DEVICE_TYPE:
      if (value == null) {
        unsetDevice_type();
      } else {
        setDevice_type((String)value);
      }
      break;

    case MODEL_NAME:
      if (value == null) {
        unsetModel_name();
      } else {
        setModel_name((String)value);
      }
      break;

    case PARENT_ID:
      if (value == null) {
        unsetParent_id();
      } else {
        setParent_id((String)value);
      }
      break;

    }
  }

  /**
   * Returns the raw field, so an unset field comes back as null rather than as a default.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case DEVICE_ID:
      return getDevice_id();

    case DEVICE_NAME:
      return getDevice_name();

    case MODULE_NAME:
      return getModule_name();

    case DEVICE_TYPE:
      return getDevice_type();

    case MODEL_NAME:
      return getModel_name();

    case PARENT_ID:
      return getParent_id();

    }
    throw new IllegalStateException();
  }

  /**
   * Rejects a null field with IllegalArgumentException before dispatching to the per-field
   * presence check.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case DEVICE_ID:
      return isSetDevice_id();
    case DEVICE_NAME:
      return isSetDevice_name();
    case MODULE_NAME:
      return isSetModule_name();
    case DEVICE_TYPE:
      return isSetDevice_type();
    case MODEL_NAME:
      return isSetModel_name();
    case PARENT_ID:
      return isSetParent_id();
    }
    throw new IllegalStateException();
  }

  /**
   * Only Device instances reach the field-by-field comparison; anything else, including null, is
   * unequal.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Device)
      return this.equals((Device)that);
    return false;
  }

  /**
   * For each field, both unset counts as a match, exactly one set is a mismatch, and both set
   * compares with String.equals. For example, device_id "a" against an unset device_id returns
   * false immediately without looking at later fields.
   */
  public boolean equals(Device that) {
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

    boolean this_present_device_name = true && this.isSetDevice_name();
    boolean that_present_device_name = true && that.isSetDevice_name();
    if (this_present_device_name || that_present_device_name) {
      if (!(this_present_device_name && that_present_device_name))
        return false;
      if (!this.device_name.equals(that.device_name))
        return false;
    }

    boolean this_present_module_name = true && this.isSetModule_name();
    boolean that_present_module_name = true && that.isSetModule_name();
    if (this_present_module_name || that_present_module_name) {
      if (!(this_present_module_name && that_present_module_name))
        return false;
      if (!this.module_name.equals(that.module_name))
        return false;
    }

    boolean this_present_device_type = true && this.isSetDevice_type();
    boolean that_present_device_type = true && that.isSetDevice_type();
    if (this_present_device_type || that_present_device_type) {
      if (!(this_present_device_type && that_present_device_type))
        return false;
      if (!this.device_type.equals(that.device_type))
        return false;
    }

    boolean this_present_model_name = true && this.isSetModel_name();
    boolean that_present_model_name = true && that.isSetModel_name();
    if (this_present_model_name || that_present_model_name) {
      if (!(this_present_model_name && that_present_model_name))
        return false;
      if (!this.model_name.equals(that.model_name))
        return false;
    }

    boolean this_present_parent_id = true && this.isSetParent_id();
    boolean that_present_parent_id = true && that.isSetParent_id();
    if (this_present_parent_id || that_present_parent_id) {
      if (!(this_present_parent_id && that_present_parent_id))
        return false;
      if (!this.parent_id.equals(that.parent_id))
        return false;
    }

    return true;
  }

  /**
   * Builds a list of a presence flag per field, followed by the value when present. Because this
   * uses the same null test as equals, equal objects hash alike. With only device_id "a" set, the
   * list is [true, "a", false, false, false, false, false].
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_device_id = true && (isSetDevice_id());
    list.add(present_device_id);
    if (present_device_id)
      list.add(device_id);

    boolean present_device_name = true && (isSetDevice_name());
    list.add(present_device_name);
    if (present_device_name)
      list.add(device_name);

    boolean present_module_name = true && (isSetModule_name());
    list.add(present_module_name);
    if (present_module_name)
      list.add(module_name);

    boolean present_device_type = true && (isSetDevice_type());
    list.add(present_device_type);
    if (present_device_type)
      list.add(device_type);

    boolean present_model_name = true && (isSetModel_name());
    list.add(present_model_name);
    if (present_model_name)
      list.add(model_name);

    boolean present_parent_id = true && (isSetParent_id());
    list.add(present_parent_id);
    if (present_parent_id)
      list.add(parent_id);

    return list.hashCode();
  }

  /**
   * Walks the fields in id order. At each one, an unset field sorts before a set one (false before
   * true), then set values are compared lexicographically, and the first nonzero result is
   * returned. For example, device_id "a" against "b" returns a negative value without checking
   * device_name.
   */
  @Override
  public int compareTo(Device other) {
    // Different runtime classes, such as a subclass, are ordered by class name instead of by field
    // values.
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
    lastComparison = Boolean.valueOf(isSetDevice_name()).compareTo(other.isSetDevice_name());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDevice_name()) {
      lastComparison = TBaseHelper.compareTo(this.device_name, other.device_name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetModule_name()).compareTo(other.isSetModule_name());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetModule_name()) {
      lastComparison = TBaseHelper.compareTo(this.module_name, other.module_name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDevice_type()).compareTo(other.isSetDevice_type());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDevice_type()) {
      lastComparison = TBaseHelper.compareTo(this.device_type, other.device_type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetModel_name()).compareTo(other.isSetModel_name());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetModel_name()) {
      lastComparison = TBaseHelper.compareTo(this.model_name, other.model_name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetParent_id()).compareTo(other.isSetParent_id());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetParent_id()) {
      lastComparison = TBaseHelper.compareTo(this.parent_id, other.parent_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Unknown ids yield null, as in findByThriftId.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Delegates to the standard or tuple scheme chosen by the protocol's scheme class; fields absent
   * from the input keep their current values.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Delegates to the scheme chosen by the protocol; which fields are emitted depends on that
   * scheme's presence checks.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Prints every field in id order, including unset ones as "null", separated by ", ". The first
   * flag is false from the second field onward, so no separator precedes the first field.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Device(");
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
    sb.append("device_name:");
    if (this.device_name == null) {
      sb.append("null");
    } else {
      sb.append(this.device_name);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("module_name:");
    if (this.module_name == null) {
      sb.append("null");
    } else {
      sb.append(this.module_name);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("device_type:");
    if (this.device_type == null) {
      sb.append("null");
    } else {
      sb.append(this.device_type);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("model_name:");
    if (this.model_name == null) {
      sb.append("null");
    } else {
      sb.append(this.model_name);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("parent_id:");
    if (this.parent_id == null) {
      sb.append("null");
    } else {
      sb.append(this.parent_id);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty because no field is required, so both schemes' validate calls always pass.
   */
  public void validate() throws TException {
  }

  /**
   * Replaces default Java serialization with the Thrift compact encoding of this object, wrapping
   * any TException in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Mirrors writeObject by reading the compact encoding into this instance; a TException surfaces
   * as an IOException to the stream.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Supplies a new standard-scheme instance for each read or write looked up through the schemes
   * map.
   */
  private static class DeviceStandardSchemeFactory implements SchemeFactory {
    public DeviceStandardScheme getScheme() {
      return new DeviceStandardScheme();
    }
  }

  /**
   * Field-tagged encoding, in which each present field is written with its id and type so the
   * reader can match or skip it.
   */
  private static class DeviceStandardScheme extends StandardScheme<Device> {

    /**
     * Reads field headers until a STOP marker. A known id carrying the STRING type is assigned. A
     * wrong type or an unknown id, such as id 9, is skipped with TProtocolUtil.skip so the rest of
     * the struct can still be read. Fields missing from the input are not cleared.
     */
    public void read(TProtocol iprot, Device struct) throws TException {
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
            if (schemeField.type == TType.STRING) {
              struct.device_name = iprot.readString();
              struct.setDevice_nameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.STRING) {
              struct.module_name = iprot.readString();
              struct.setModule_nameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:
            if (schemeField.type == TType.STRING) {
              struct.device_type = iprot.readString();
              struct.setDevice_typeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5:
            if (schemeField.type == TType.STRING) {
              struct.model_name = iprot.readString();
              struct.setModel_nameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6:
            if (schemeField.type == TType.STRING) {
              struct.parent_id = iprot.readString();
              struct.setParent_idIsSet(true);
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

      // Runs after the whole struct is consumed; with no required fields it never rejects input.
      struct.validate();
    }

    /**
     * Null fields are omitted entirely, so a fresh instance writes only the struct header and the
     * stop marker.
     */
    public void write(TProtocol oprot, Device struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.device_id != null) {
        oprot.writeFieldBegin(DEVICE_ID_FIELD_DESC);
        oprot.writeString(struct.device_id);
        oprot.writeFieldEnd();
      }
      if (struct.device_name != null) {
        oprot.writeFieldBegin(DEVICE_NAME_FIELD_DESC);
        oprot.writeString(struct.device_name);
        oprot.writeFieldEnd();
      }
      if (struct.module_name != null) {
        oprot.writeFieldBegin(MODULE_NAME_FIELD_DESC);
        oprot.writeString(struct.module_name);
        oprot.writeFieldEnd();
      }
      if (struct.device_type != null) {
        oprot.writeFieldBegin(DEVICE_TYPE_FIELD_DESC);
        oprot.writeString(struct.device_type);
        oprot.writeFieldEnd();
      }
      if (struct.model_name != null) {
        oprot.writeFieldBegin(MODEL_NAME_FIELD_DESC);
        oprot.writeString(struct.model_name);
        oprot.writeFieldEnd();
      }
      if (struct.parent_id != null) {
        oprot.writeFieldBegin(PARENT_ID_FIELD_DESC);
        oprot.writeString(struct.parent_id);
        oprot.writeFieldEnd();
      }
      // The stop marker is what ends the reader's loop; without it the reader would keep consuming
      // bytes as field headers.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Supplies a new tuple-scheme instance for each read or write looked up through the schemes map.
   */
  private static class DeviceTupleSchemeFactory implements SchemeFactory {
    public DeviceTupleScheme getScheme() {
      return new DeviceTupleScheme();
    }
  }

  /**
   * Compact encoding without field ids. It only works with a TTupleProtocol, and writer and reader
   * must agree on the same six fields in the same order.
   */
  private static class DeviceTupleScheme extends TupleScheme<Device> {

    @Override
    public void write(TProtocol prot, Device struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field id i+1 as present. For example, with device_id and parent_id set, bits 0
      // and 5 are on and exactly two strings follow.
      BitSet optionals = new BitSet();
      if (struct.isSetDevice_id()) {
        optionals.set(0);
      }
      if (struct.isSetDevice_name()) {
        optionals.set(1);
      }
      if (struct.isSetModule_name()) {
        optionals.set(2);
      }
      if (struct.isSetDevice_type()) {
        optionals.set(3);
      }
      if (struct.isSetModel_name()) {
        optionals.set(4);
      }
      if (struct.isSetParent_id()) {
        optionals.set(5);
      }
      oprot.writeBitSet(optionals, 6);
      // Values follow in bit order with no tags, so the reader's order of readString calls must
      // match this sequence exactly.
      if (struct.isSetDevice_id()) {
        oprot.writeString(struct.device_id);
      }
      if (struct.isSetDevice_name()) {
        oprot.writeString(struct.device_name);
      }
      if (struct.isSetModule_name()) {
        oprot.writeString(struct.module_name);
      }
      if (struct.isSetDevice_type()) {
        oprot.writeString(struct.device_type);
      }
      if (struct.isSetModel_name()) {
        oprot.writeString(struct.model_name);
      }
      if (struct.isSetParent_id()) {
        oprot.writeString(struct.parent_id);
      }
    }

    @Override
    public void read(TProtocol prot, Device struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the six-bit mask, then one string for each set bit in order. Fields whose bit is
      // clear keep their existing values.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.device_id = iprot.readString();
        struct.setDevice_idIsSet(true);
      }
      if (incoming.get(1)) {
        struct.device_name = iprot.readString();
        struct.setDevice_nameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.module_name = iprot.readString();
        struct.setModule_nameIsSet(true);
      }
      if (incoming.get(3)) {
        struct.device_type = iprot.readString();
        struct.setDevice_typeIsSet(true);
      }
      if (incoming.get(4)) {
        struct.model_name = iprot.readString();
        struct.setModel_nameIsSet(true);
      }
      if (incoming.get(5)) {
        struct.parent_id = iprot.readString();
        struct.setParent_idIsSet(true);
      }
    }
  }

  /**
   * Reads the strings in the same order writeToParcel writes them; a null written for an unset
   * field reads back as null, so presence survives the round trip.
   */
  public Device(Parcel in) {
    this.device_id = in.readString();
    this.device_name = in.readString();
    this.module_name = in.readString();
    this.device_type = in.readString();
    this.model_name = in.readString();
    this.parent_id = in.readString();
  }

  /**
   * Zero means the parcel carries no file descriptors; only strings are written.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The order here must match the Parcel constructor's reads, since the parcel has no field tags
   * to realign a mismatch.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(device_id);
    out.writeString(device_name);
    out.writeString(module_name);
    out.writeString(device_type);
    out.writeString(model_name);
    out.writeString(parent_id);
  }

}
