/*
 * Holds six optional string fields and moves them in and out of three formats: Thrift protocols,
 * Java serialization and Android Parcels. A field counts as set exactly when it is non-null; there
 * is no separate flag, so the copy constructor, equals, hashCode, compareTo and both Thrift
 * schemes all decide presence with the same null test. read and write look up the protocol's
 * scheme class in a static map and hand off to either the field-tagged standard scheme or the
 * compact tuple scheme. Java serialization goes through the Thrift compact protocol. Parcels carry
 * the six strings in a fixed order that writeToParcel and the Parcel constructor must keep in
 * step.
 */
package valsavo.tag.zwave;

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

public class DeviceElement implements TBase<DeviceElement, DeviceElement._Fields>, java.io.Serializable, Cloneable, Comparable<DeviceElement>, Parcelable {
  /**
   * Struct name passed to writeStructBegin by the standard scheme; it identifies the struct to the
   * protocol.
   */
  private static final TStruct STRUCT_DESC = new TStruct("DeviceElement");

  /**
   * Each descriptor pairs a wire name with type STRING and the numeric id 1 to 6. The standard
   * scheme writes these ids before each value and switches on the same ids when reading, so
   * changing an id makes data written earlier unreadable for that field.
   */
  private static final TField ELEMENT_ID_FIELD_DESC = new TField("element_id", TType.STRING, (short)1);
  private static final TField ELEMENT_TYPE_FIELD_DESC = new TField("element_type", TType.STRING, (short)2);
  private static final TField PROBE_TYPE_FIELD_DESC = new TField("probe_type", TType.STRING, (short)3);
  private static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", TType.STRING, (short)4);
  private static final TField DEVICE_TYPE_FIELD_DESC = new TField("device_type", TType.STRING, (short)5);
  private static final TField PROPERTY_ID_FIELD_DESC = new TField("property_id", TType.STRING, (short)6);

  /**
   * Keyed by scheme class. read and write look up iprot.getScheme() or oprot.getScheme() here;
   * only StandardScheme and TupleScheme have entries, so any other scheme class finds no factory.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // The factories create a new scheme object on every call, so no parsing state is shared
    // between reads or writes.
    schemes.put(StandardScheme.class, new DeviceElementStandardSchemeFactory());
    schemes.put(TupleScheme.class, new DeviceElementTupleSchemeFactory());
  }

  /**
   * Public fields that callers may assign directly; assigning null has the same effect as the
   * matching unset method, because set-ness is only the null test.
   */
  public String element_id;
  public String element_type;
  public String probe_type;
  public String device_id;
  public String device_type;
  public String property_id;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Ids and names must match the TField descriptors above, because findByThriftId and findByName
     * are the reverse lookups for those descriptors.
     */
    ELEMENT_ID((short)1, "element_id"),
    ELEMENT_TYPE((short)2, "element_type"),
    PROBE_TYPE((short)3, "probe_type"),
    DEVICE_ID((short)4, "device_id"),
    DEVICE_TYPE((short)5, "device_type"),
    PROPERTY_ID((short)6, "property_id");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Filled once during class initialization from every constant, so findByName can answer for
      // all six wire names.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // For example, findByThriftId(4) returns DEVICE_ID, while 0 or 7 fall to the default branch
      // and return null.
      switch(fieldId) {
        case 1: // ELEMENT_ID
          return ELEMENT_ID;
        case 2: // ELEMENT_TYPE
          return ELEMENT_TYPE;
        case 3: // PROBE_TYPE
          return PROBE_TYPE;
        case 4: // DEVICE_ID
          return DEVICE_ID;
        case 5: // DEVICE_TYPE
          return DEVICE_TYPE;
        case 6: // PROPERTY_ID
          return PROPERTY_ID;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Turns the null from findByThriftId into an IllegalArgumentException whose message names
      // the missing id.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps entries in enum order, which is the same order as the wire ids 1 to 6.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Every field is a plain STRING with DEFAULT requirement, so none is required and validate has
    // nothing to enforce.
    tmpMap.put(_Fields.ELEMENT_ID, new FieldMetaData("element_id", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ELEMENT_TYPE, new FieldMetaData("element_type", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PROBE_TYPE, new FieldMetaData("probe_type", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEVICE_ID, new FieldMetaData("device_id", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEVICE_TYPE, new FieldMetaData("device_type", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PROPERTY_ID, new FieldMetaData("property_id", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    // The map is wrapped as unmodifiable before it is published and then registered with
    // FieldMetaData, so Thrift utilities can find it by this class.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(DeviceElement.class, metaDataMap);
  }

  /**
   * Leaves all six fields null, which means every field starts unset.
   */
  public DeviceElement() {
  }

  /**
   * Any null argument leaves that field unset; no argument is checked.
   */
  public DeviceElement(String element_id, String element_type, String probe_type, String device_id, String device_type, String property_id) {
    this();
    this.element_id = element_id;
    this.element_type = element_type;
    this.probe_type = probe_type;
    this.device_id = device_id;
    this.device_type = device_type;
    this.property_id = property_id;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public DeviceElement(DeviceElement other) {
    // Copying the reference is enough because String is immutable. Skipping unset fields leaves
    // them null, which gives the same result as copying the null. A null other throws
    // NullPointerException on the first isSet call.
    if (other.isSetElement_id()) {
      this.element_id = other.element_id;
    }
    if (other.isSetElement_type()) {
      this.element_type = other.element_type;
    }
    if (other.isSetProbe_type()) {
      this.probe_type = other.probe_type;
    }
    if (other.isSetDevice_id()) {
      this.device_id = other.device_id;
    }
    if (other.isSetDevice_type()) {
      this.device_type = other.device_type;
    }
    if (other.isSetProperty_id()) {
      this.property_id = other.property_id;
    }
  }

  /**
   * Reads the six strings in the exact order writeToParcel writes them; reordering either side
   * shifts every following field into the wrong slot.
   */
  public DeviceElement(Parcel p) {
    this.element_id = p.readString();
    this.element_type = p.readString();
    this.probe_type = p.readString();
    this.device_id = p.readString();
    this.device_type = p.readString();
    this.property_id = p.readString();
  }

  public DeviceElement deepCopy() {
    // Goes through the copy constructor, so the copy shares the same String instances, which
    // cannot change.
    return new DeviceElement(this);
  }

  @Override
  public void clear() {
    // Sets every field back to unset, the same state the no-argument constructor produces.
    this.element_id = null;
    this.element_type = null;
    this.probe_type = null;
    this.device_id = null;
    this.device_type = null;
    this.property_id = null;
  }

  public String getElement_id() {
    return this.element_id;
  }

  /**
   * Returns this so calls can be chained; passing null unsets the field.
   */
  public DeviceElement setElement_id(String element_id) {
    this.element_id = element_id;
    return this;
  }

  public void unsetElement_id() {
    this.element_id = null;
  }

  /** Returns true if field element_id is set (has been assigned a value) and false otherwise */
  public boolean isSetElement_id() {
    return this.element_id != null;
  }

  /**
   * Passing true does nothing, because set-ness comes from the value being non-null; only false
   * has an effect, and it clears the field. The schemes call this with true right after assigning
   * a value, which is harmless.
   */
  public void setElement_idIsSet(boolean value) {
    if (!value) {
      this.element_id = null;
    }
  }

  public String getElement_type() {
    return this.element_type;
  }

  public DeviceElement setElement_type(String element_type) {
    this.element_type = element_type;
    return this;
  }

  public void unsetElement_type() {
    this.element_type = null;
  }

  /** Returns true if field element_type is set (has been assigned a value) and false otherwise */
  public boolean isSetElement_type() {
    return this.element_type != null;
  }

  /**
   * Same rule as setElement_idIsSet: true is a no-op and false clears the field.
   */
  public void setElement_typeIsSet(boolean value) {
    if (!value) {
      this.element_type = null;
    }
  }

  public String getProbe_type() {
    return this.probe_type;
  }

  public DeviceElement setProbe_type(String probe_type) {
    this.probe_type = probe_type;
    return this;
  }

  public void unsetProbe_type() {
    this.probe_type = null;
  }

  /** Returns true if field probe_type is set (has been assigned a value) and false otherwise */
  public boolean isSetProbe_type() {
    return this.probe_type != null;
  }

  public void setProbe_typeIsSet(boolean value) {
    if (!value) {
      this.probe_type = null;
    }
  }

  public String getDevice_id() {
    return this.device_id;
  }

  public DeviceElement setDevice_id(String device_id) {
    this.device_id = device_id;
    return this;
  }

  public void unsetDevice_id() {
    this.device_id = null;
  }

  /** Returns true if field device_id is set (has been assigned a value) and false otherwise */
  public boolean isSetDevice_id() {
    return this.device_id != null;
  }

  public void setDevice_idIsSet(boolean value) {
    if (!value) {
      this.device_id = null;
    }
  }

  public String getDevice_type() {
    return this.device_type;
  }

  public DeviceElement setDevice_type(String device_type) {
    this.device_type = device_type;
    return this;
  }

  public void unsetDevice_type() {
    this.device_type = null;
  }

  /** Returns true if field device_type is set (has been assigned a value) and false otherwise */
  public boolean isSetDevice_type() {
    return this.device_type != null;
  }

  public void setDevice_typeIsSet(boolean value) {
    if (!value) {
      this.device_type = null;
    }
  }

  public String getProperty_id() {
    return this.property_id;
  }

  public DeviceElement setProperty_id(String property_id) {
    this.property_id = property_id;
    return this;
  }

  public void unsetProperty_id() {
    this.property_id = null;
  }

  /** Returns true if field property_id is set (has been assigned a value) and false otherwise */
  public boolean isSetProperty_id() {
    return this.property_id != null;
  }

  public void setProperty_idIsSet(boolean value) {
    if (!value) {
      this.property_id = null;
    }
  }

  public void setFieldValue(_Fields field, Object value) {
    // A null field makes the switch throw NullPointerException. A null value unsets the field. Any
    // non-null value is cast to String, so a value of another type throws ClassCastException.
    switch (field) {
    case ELEMENT_ID:
      if (value == null) {
        unsetElement_id();
      } else {
        setElement_id((String)value);
      }
      break;

    case ELEMENT_TYPE:
      if (value == null) {
        unsetElement_type();
      } else {
        setElement_type((String)value);
      }
      break;

    case PROBE_TYPE:
      if (value == null) {
        unsetProbe_type();
      } else {
        setProbe_type((String)value);
      }
      break;

    case DEVICE_ID:
      if (value == null) {
        unsetDevice_id();
      } else {
        setDevice_id((String)value);
      }
      break;

    case DEVICE_TYPE:
      if (value == null) {
        unsetDevice_type();
      } else {
        setDevice_type((String)value);
      }
      break;

    case PROPERTY_ID:
      if (value == null) {
        unsetProperty_id();
      } else {
        setProperty_id((String)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    // Returns null for an unset field. The IllegalStateException after the switch can only be
    // reached by a constant that no case covers.
    switch (field) {
    case ELEMENT_ID:
      return getElement_id();

    case ELEMENT_TYPE:
      return getElement_type();

    case PROBE_TYPE:
      return getProbe_type();

    case DEVICE_ID:
      return getDevice_id();

    case DEVICE_TYPE:
      return getDevice_type();

    case PROPERTY_ID:
      return getProperty_id();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects a null field explicitly, before the switch would fail on it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ELEMENT_ID:
      return isSetElement_id();
    case ELEMENT_TYPE:
      return isSetElement_type();
    case PROBE_TYPE:
      return isSetProbe_type();
    case DEVICE_ID:
      return isSetDevice_id();
    case DEVICE_TYPE:
      return isSetDevice_type();
    case PROPERTY_ID:
      return isSetProperty_id();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Any object that is not a DeviceElement, including null, is unequal; otherwise the typed
    // overload decides.
    if (that instanceof DeviceElement)
      return this.equals((DeviceElement)that);
    return false;
  }

  /**
   * Compares field by field: both unset counts as a match, one set and one unset is a mismatch,
   * and two set values must be String.equals. For example, element_id "a" against element_id null
   * gives false at the first field.
   */
  public boolean equals(DeviceElement that) {
    if (that == null)
      return false;

    // The leading "true &&" does not change the result; presence is only the null test.
    boolean this_present_element_id = true && this.isSetElement_id();
    boolean that_present_element_id = true && that.isSetElement_id();
    if (this_present_element_id || that_present_element_id) {
      if (!(this_present_element_id && that_present_element_id))
        return false;
      if (!this.element_id.equals(that.element_id))
        return false;
    }

    boolean this_present_element_type = true && this.isSetElement_type();
    boolean that_present_element_type = true && that.isSetElement_type();
    if (this_present_element_type || that_present_element_type) {
      if (!(this_present_element_type && that_present_element_type))
        return false;
      if (!this.element_type.equals(that.element_type))
        return false;
    }

    boolean this_present_probe_type = true && this.isSetProbe_type();
    boolean that_present_probe_type = true && that.isSetProbe_type();
    if (this_present_probe_type || that_present_probe_type) {
      if (!(this_present_probe_type && that_present_probe_type))
        return false;
      if (!this.probe_type.equals(that.probe_type))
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

    boolean this_present_device_type = true && this.isSetDevice_type();
    boolean that_present_device_type = true && that.isSetDevice_type();
    if (this_present_device_type || that_present_device_type) {
      if (!(this_present_device_type && that_present_device_type))
        return false;
      if (!this.device_type.equals(that.device_type))
        return false;
    }

    boolean this_present_property_id = true && this.isSetProperty_id();
    boolean that_present_property_id = true && that.isSetProperty_id();
    if (this_present_property_id || that_present_property_id) {
      if (!(this_present_property_id && that_present_property_id))
        return false;
      if (!this.property_id.equals(that.property_id))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and then, when set, its value. Equal objects therefore
    // build equal lists, which keeps this consistent with equals. For example, an object with only
    // element_id "a" builds [true, "a", false, false, false, false, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_element_id = true && (isSetElement_id());
    list.add(present_element_id);
    if (present_element_id)
      list.add(element_id);

    boolean present_element_type = true && (isSetElement_type());
    list.add(present_element_type);
    if (present_element_type)
      list.add(element_type);

    boolean present_probe_type = true && (isSetProbe_type());
    list.add(present_probe_type);
    if (present_probe_type)
      list.add(probe_type);

    boolean present_device_id = true && (isSetDevice_id());
    list.add(present_device_id);
    if (present_device_id)
      list.add(device_id);

    boolean present_device_type = true && (isSetDevice_type());
    list.add(present_device_type);
    if (present_device_type)
      list.add(device_type);

    boolean present_property_id = true && (isSetProperty_id());
    list.add(present_property_id);
    if (present_property_id)
      list.add(property_id);

    return list.hashCode();
  }

  @Override
  public int compareTo(DeviceElement other) {
    // If the two classes differ, for instance a subclass, the objects are ordered by class name
    // before any field is looked at. A null other throws NullPointerException here.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order. Within a field, unset sorts before set because Boolean
    // false is less than true; two set values are then compared as strings by TBaseHelper. For
    // example, an unset element_id sorts before "a", and "a" sorts before "b".
    lastComparison = Boolean.valueOf(isSetElement_id()).compareTo(other.isSetElement_id());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetElement_id()) {
      lastComparison = TBaseHelper.compareTo(this.element_id, other.element_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetElement_type()).compareTo(other.isSetElement_type());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetElement_type()) {
      lastComparison = TBaseHelper.compareTo(this.element_type, other.element_type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetProbe_type()).compareTo(other.isSetProbe_type());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProbe_type()) {
      lastComparison = TBaseHelper.compareTo(this.probe_type, other.probe_type);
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
    // Zero is reached only when every field has the same presence and the same value, which
    // matches equals.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Reverse lookup from a wire id, with null for ids outside 1 to 6.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Chooses the scheme from the protocol's scheme class, so the same struct can be read by a
    // field-tagged protocol or by TTupleProtocol.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // An unset field prints as null, so it looks the same in the output as a field holding the
    // text "null".
    StringBuilder sb = new StringBuilder("DeviceElement(");

    sb.append("element_id:");
    if (this.element_id == null) {
      sb.append("null");
    } else {
      sb.append(this.element_id);
    }
    sb.append(", ");
    sb.append("element_type:");
    if (this.element_type == null) {
      sb.append("null");
    } else {
      sb.append(this.element_type);
    }
    sb.append(", ");
    sb.append("probe_type:");
    if (this.probe_type == null) {
      sb.append("null");
    } else {
      sb.append(this.probe_type);
    }
    sb.append(", ");
    sb.append("device_id:");
    if (this.device_id == null) {
      sb.append("null");
    } else {
      sb.append(this.device_id);
    }
    sb.append(", ");
    sb.append("device_type:");
    if (this.device_type == null) {
      sb.append("null");
    } else {
      sb.append(this.device_type);
    }
    sb.append(", ");
    sb.append("property_id:");
    if (this.property_id == null) {
      sb.append("null");
    } else {
      sb.append(this.property_id);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty because no field is required. It is still called at the start of every standard write
   * and at the end of every standard read.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the Thrift compact encoding straight to the object stream, and any
   * TException is wrapped in IOException to fit the serialization signature.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads the compact encoding back into this instance. Fields that are absent from the stream
   * keep their default null.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class DeviceElementStandardSchemeFactory implements SchemeFactory {
    public DeviceElementStandardScheme getScheme() {
      return new DeviceElementStandardScheme();
    }
  }

  /**
   * Field-tagged encoding: each value carries its id and type, so readers can skip fields they do
   * not know.
   */
  private static class DeviceElementStandardScheme extends StandardScheme<DeviceElement> {

    public void read(TProtocol iprot, DeviceElement struct) throws TException {
      TField schemeField;
      // Reads field headers until the STOP marker. Each field is handled on its own, so fields may
      // arrive in any order.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ELEMENT_ID
            // A known id with an unexpected type is skipped, not stored, so the field keeps
            // whatever value the struct already had.
            if (schemeField.type == TType.STRING) {
              struct.element_id = iprot.readString();
              struct.setElement_idIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ELEMENT_TYPE
            if (schemeField.type == TType.STRING) {
              struct.element_type = iprot.readString();
              struct.setElement_typeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PROBE_TYPE
            if (schemeField.type == TType.STRING) {
              struct.probe_type = iprot.readString();
              struct.setProbe_typeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // DEVICE_ID
            if (schemeField.type == TType.STRING) {
              struct.device_id = iprot.readString();
              struct.setDevice_idIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // DEVICE_TYPE
            if (schemeField.type == TType.STRING) {
              struct.device_type = iprot.readString();
              struct.setDevice_typeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // PROPERTY_ID
            if (schemeField.type == TType.STRING) {
              struct.property_id = iprot.readString();
              struct.setProperty_idIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped using their declared type, which lets data with extra fields
          // still be read.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Fields missing from the input are never cleared, so reading into an object that is
        // already filled keeps its old values for those fields.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    public void write(TProtocol oprot, DeviceElement struct) throws TException {
      // Only non-null fields are written, each with its descriptor, and writeFieldStop ends the
      // struct so the reader's loop knows where to stop.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.element_id != null) {
        oprot.writeFieldBegin(ELEMENT_ID_FIELD_DESC);
        oprot.writeString(struct.element_id);
        oprot.writeFieldEnd();
      }
      if (struct.element_type != null) {
        oprot.writeFieldBegin(ELEMENT_TYPE_FIELD_DESC);
        oprot.writeString(struct.element_type);
        oprot.writeFieldEnd();
      }
      if (struct.probe_type != null) {
        oprot.writeFieldBegin(PROBE_TYPE_FIELD_DESC);
        oprot.writeString(struct.probe_type);
        oprot.writeFieldEnd();
      }
      if (struct.device_id != null) {
        oprot.writeFieldBegin(DEVICE_ID_FIELD_DESC);
        oprot.writeString(struct.device_id);
        oprot.writeFieldEnd();
      }
      if (struct.device_type != null) {
        oprot.writeFieldBegin(DEVICE_TYPE_FIELD_DESC);
        oprot.writeString(struct.device_type);
        oprot.writeFieldEnd();
      }
      if (struct.property_id != null) {
        oprot.writeFieldBegin(PROPERTY_ID_FIELD_DESC);
        oprot.writeString(struct.property_id);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class DeviceElementTupleSchemeFactory implements SchemeFactory {
    public DeviceElementTupleScheme getScheme() {
      return new DeviceElementTupleScheme();
    }
  }

  private static class DeviceElementTupleScheme extends TupleScheme<DeviceElement> {

    @Override
    public void write(TProtocol prot, DeviceElement struct) throws TException {
      // The cast requires the protocol to be a TTupleProtocol. The encoding is a 6-bit presence
      // mask followed by the set strings in bit order, with no ids or types. For example, if only
      // element_id and device_id are set, bits 0 and 3 are written and then those two strings.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetElement_id()) {
        optionals.set(0);
      }
      if (struct.isSetElement_type()) {
        optionals.set(1);
      }
      if (struct.isSetProbe_type()) {
        optionals.set(2);
      }
      if (struct.isSetDevice_id()) {
        optionals.set(3);
      }
      if (struct.isSetDevice_type()) {
        optionals.set(4);
      }
      if (struct.isSetProperty_id()) {
        optionals.set(5);
      }
      // The width 6 must match readBitSet(6) on the reading side, or every following string would
      // be misaligned.
      oprot.writeBitSet(optionals, 6);
      if (struct.isSetElement_id()) {
        oprot.writeString(struct.element_id);
      }
      if (struct.isSetElement_type()) {
        oprot.writeString(struct.element_type);
      }
      if (struct.isSetProbe_type()) {
        oprot.writeString(struct.probe_type);
      }
      if (struct.isSetDevice_id()) {
        oprot.writeString(struct.device_id);
      }
      if (struct.isSetDevice_type()) {
        oprot.writeString(struct.device_type);
      }
      if (struct.isSetProperty_id()) {
        oprot.writeString(struct.property_id);
      }
    }

    @Override
    public void read(TProtocol prot, DeviceElement struct) throws TException {
      // Reads the mask first and then strings only for the set bits, in the same order the writer
      // used. Fields whose bit is clear are left untouched.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.element_id = iprot.readString();
        struct.setElement_idIsSet(true);
      }
      if (incoming.get(1)) {
        struct.element_type = iprot.readString();
        struct.setElement_typeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.probe_type = iprot.readString();
        struct.setProbe_typeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.device_id = iprot.readString();
        struct.setDevice_idIsSet(true);
      }
      if (incoming.get(4)) {
        struct.device_type = iprot.readString();
        struct.setDevice_typeIsSet(true);
      }
      if (incoming.get(5)) {
        struct.property_id = iprot.readString();
        struct.setProperty_idIsSet(true);
      }
    }
  }

  @Override
  public int describeContents() {
    // Returns zero because the Parcel holds only strings and no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(this.element_id);
    parcel.writeString(this.element_type);
    parcel.writeString(this.probe_type);
    parcel.writeString(this.device_id);
    parcel.writeString(this.device_type);
    parcel.writeString(this.property_id);
  }

  /**
   * Android finds this static field by name to rebuild instances from a Parcel. newArray returns
   * an array of the given length whose slots are all null.
   */
  public static final Parcelable.Creator<DeviceElement> CREATOR = new Parcelable.Creator<DeviceElement>() {
    @Override
    public DeviceElement createFromParcel(Parcel parcel) {
      return new DeviceElement(parcel);
    }

    @Override
    public DeviceElement[] newArray(int i) {
      return new DeviceElement[i];
    }
  };
}
