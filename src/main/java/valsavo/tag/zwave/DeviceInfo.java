/*
 * Holds a device identifier string and a list of DeviceElement records, and moves them between
 * memory and four encodings: the field-tagged standard scheme, the tuple scheme, Java
 * serialization through the compact protocol, and Android Parcels. read and write pick a scheme
 * object from the protocol's scheme class, and each scheme hands every list entry to
 * DeviceElement's own read or write. A field counts as set exactly when it is non-null, so null
 * means absent in equality, hashing, ordering and every encoding.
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

public class DeviceInfo implements TBase<DeviceInfo, DeviceInfo._Fields>, java.io.Serializable, Cloneable, Comparable<DeviceInfo>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("DeviceInfo");

  /**
   * Field ids 1 and 2 must match the case labels in the standard reader and the bit positions in
   * the tuple scheme, or data written by one side is skipped or misread by the other.
   */
  private static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", TType.STRING, (short)1);
  private static final TField ELEMENTS_FIELD_DESC = new TField("elements", TType.LIST, (short)2);

  /**
   * Keyed by scheme class; read and write look up the protocol's getScheme() here, and only
   * StandardScheme and TupleScheme have entries.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new DeviceInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new DeviceInfoTupleSchemeFactory());
  }

  public static final Parcelable.Creator<DeviceInfo> CREATOR = new Parcelable.Creator<DeviceInfo>() {
    // Lets Android rebuild instances from a Parcel through the Parcel constructor near the end of
    // the class.
    public DeviceInfo createFromParcel(Parcel in) {
      return new DeviceInfo(in);
    }

    public DeviceInfo[] newArray(int size) {
      return new DeviceInfo[size];
    }
  };

  /**
   * Both fields are public and may be assigned directly; leaving one null is how that field is
   * marked unset.
   */
  public String device_id;
  public List<DeviceElement> elements;

  /**
   * Maps between the numeric field ids and the field names used on the wire and in metadata;
   * byName is filled once from every constant when the enum loads.
   */
  public enum _Fields implements TFieldIdEnum {
    DEVICE_ID((short)1, "device_id"),
    ELEMENTS((short)2, "elements");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids such as 3 return null; findByThriftIdOrThrow turns that null into an
     * IllegalArgumentException naming the id.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return DEVICE_ID;
        case 2:
          return ELEMENTS;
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
   * Records each field's wire type for Thrift's reflective tools and registers it under
   * DeviceInfo.class once, when the class is initialized.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.DEVICE_ID, new FieldMetaData("device_id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ELEMENTS, new FieldMetaData("elements", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new StructMetaData(TType.STRUCT, DeviceElement.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(DeviceInfo.class, metaDataMap);
  }

  public DeviceInfo() {
  }

  /**
   * Stores the given list by reference without copying it, unlike the copy constructor below.
   */
  public DeviceInfo(
    String device_id,
    List<DeviceElement> elements)
  {
    this();
    this.device_id = device_id;
    this.elements = elements;
  }

  /**
   * The string is shared, which is harmless because strings are immutable. The list is rebuilt and
   * each DeviceElement is copied through its own copy constructor, so the copy gets its own list
   * and element objects.
   */
  public DeviceInfo(DeviceInfo other) {
    if (other.isSetDevice_id()) {
      this.device_id = other.device_id;
    }
    if (other.isSetElements()) {
      List<DeviceElement> __this__elements = new ArrayList<DeviceElement>(other.elements.size());
      for (DeviceElement other_element : other.elements) {
        __this__elements.add(new DeviceElement(other_element));
      }
      this.elements = __this__elements;
    }
  }

  public DeviceInfo deepCopy() {
    return new DeviceInfo(this);
  }

  @Override
  public void clear() {
    this.device_id = null;
    this.elements = null;
  }

  public String getDevice_id() {
    return this.device_id;
  }

  public DeviceInfo setDevice_id(String device_id) {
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
   * Passing true does nothing because being set just means non-null; only false has an effect, and
   * it clears the field.
   */
  public void setDevice_idIsSet(boolean value) {
    if (!value) {
      this.device_id = null;
    }
  }

  /**
   * Returns 0 for an absent list, so this method cannot tell an unset list from an empty one; use
   * isSetElements for that.
   */
  public int getElementsSize() {
    return (this.elements == null) ? 0 : this.elements.size();
  }

  /**
   * Unlike getElementsSize, this returns null rather than an empty iterator when the list is
   * unset.
   */
  public java.util.Iterator<DeviceElement> getElementsIterator() {
    return (this.elements == null) ? null : this.elements.iterator();
  }

  /**
   * Creates the list on the first add, which also makes isSetElements return true.
   */
  public void addToElements(DeviceElement elem) {
    if (this.elements == null) {
      this.elements = new ArrayList<DeviceElement>();
    }
    this.elements.add(elem);
  }

  public List<DeviceElement> getElements() {
    return this.elements;
  }

  public DeviceInfo setElements(List<DeviceElement> elements) {
    this.elements = elements;
    return this;
  }

  public void unsetElements() {
    this.elements = null;
  }

  public boolean isSetElements() {
    return this.elements != null;
  }

  public void setElementsIsSet(boolean value) {
    if (!value) {
      this.elements = null;
    }
  }

  /**
   * A null value unsets the field; otherwise the value is cast unchecked. A non-String device_id
   * or a non-List elements throws ClassCastException here, while wrong entry types inside a List
   * only fail when an entry is used.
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

    case ELEMENTS:
      if (value == null) {
        unsetElements();
      } else {
        setElements((List<DeviceElement>)value);
      }
      break;

    }
  }

  /**
   * The trailing throw is reached only if a _Fields constant has no case in the switch.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case DEVICE_ID:
      return getDevice_id();

    case ELEMENTS:
      return getElements();

    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case DEVICE_ID:
      return isSetDevice_id();
    case ELEMENTS:
      return isSetElements();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof DeviceInfo)
      return this.equals((DeviceInfo)that);
    return false;
  }

  /**
   * Two absent fields count as equal, and a field present on only one side makes the objects
   * unequal. Present values are compared with String.equals and List.equals, the latter pairing
   * entries in order through DeviceElement.equals.
   */
  public boolean equals(DeviceInfo that) {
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

    boolean this_present_elements = true && this.isSetElements();
    boolean that_present_elements = true && that.isSetElements();
    if (this_present_elements || that_present_elements) {
      if (!(this_present_elements && that_present_elements))
        return false;
      if (!this.elements.equals(that.elements))
        return false;
    }

    return true;
  }

  /**
   * Hashes a list holding a presence flag per field plus the value when present, mirroring equals
   * so that equal objects, including ones with both fields null, hash alike.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_device_id = true && (isSetDevice_id());
    list.add(present_device_id);
    if (present_device_id)
      list.add(device_id);

    boolean present_elements = true && (isSetElements());
    list.add(present_elements);
    if (present_elements)
      list.add(elements);

    return list.hashCode();
  }

  /**
   * Objects of differing classes order by class name; otherwise comparison goes field by field. An
   * unset field sorts before a set one because false is less than true, and set values are
   * compared through TBaseHelper. For example, device_id "a" with null elements sorts before
   * device_id "a" with an empty list.
   */
  @Override
  public int compareTo(DeviceInfo other) {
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
    lastComparison = Boolean.valueOf(isSetElements()).compareTo(other.isSetElements());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetElements()) {
      lastComparison = TBaseHelper.compareTo(this.elements, other.elements);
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
   * In Thrift a TTupleProtocol reports TupleScheme here and other protocols report StandardScheme,
   * which selects the matching nested scheme.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Prints both fields even when null, for example DeviceInfo(device_id:abc, elements:null); the
   * list part uses List.toString and so each DeviceElement's toString.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("DeviceInfo(");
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
    sb.append("elements:");
    if (this.elements == null) {
      sb.append("null");
    } else {
      sb.append(this.elements);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty because neither field is required, so the schemes call it without it ever failing.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the struct with TCompactProtocol instead of default field
   * serialization and wraps any TException in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads back exactly what writeObject wrote, using the same compact protocol, so the two must
   * stay in step.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class DeviceInfoStandardSchemeFactory implements SchemeFactory {
    public DeviceInfoStandardScheme getScheme() {
      return new DeviceInfoStandardScheme();
    }
  }

  private static class DeviceInfoStandardScheme extends StandardScheme<DeviceInfo> {

    /**
     * Reads fields in any order until the STOP marker. A field with an unknown id, or with an id
     * whose wire type differs from the expected one, is skipped, so extra or mistyped fields don't
     * abort the read. Fields missing from the input keep whatever value struct already had, since
     * nothing clears them first.
     */
    public void read(TProtocol iprot, DeviceInfo struct) throws TException {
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
            if (schemeField.type == TType.LIST) {
              {
                // The declared size from the list header both presizes the ArrayList and bounds
                // the loop; each entry is decoded by DeviceElement.read on the same protocol.
                TList _list0 = iprot.readListBegin();
                struct.elements = new ArrayList<DeviceElement>(_list0.size);
                DeviceElement _elem1;
                for (int _i2 = 0; _i2 < _list0.size; ++_i2)
                {
                  _elem1 = new DeviceElement();
                  _elem1.read(iprot);
                  struct.elements.add(_elem1);
                }
                iprot.readListEnd();
              }
              struct.setElementsIsSet(true);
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
     * Null fields are omitted entirely, so a reader sees them as absent; the STOP marker written
     * after the last field is what ends the reader's loop.
     */
    public void write(TProtocol oprot, DeviceInfo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.device_id != null) {
        oprot.writeFieldBegin(DEVICE_ID_FIELD_DESC);
        oprot.writeString(struct.device_id);
        oprot.writeFieldEnd();
      }
      if (struct.elements != null) {
        oprot.writeFieldBegin(ELEMENTS_FIELD_DESC);
        {
          // The header records element type STRUCT and the count, which tells the reader how many
          // DeviceElement.read calls to make.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.elements.size()));
          for (DeviceElement _iter3 : struct.elements)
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

  private static class DeviceInfoTupleSchemeFactory implements SchemeFactory {
    public DeviceInfoTupleScheme getScheme() {
      return new DeviceInfoTupleScheme();
    }
  }

  private static class DeviceInfoTupleScheme extends TupleScheme<DeviceInfo> {

    /**
     * Tuple encoding carries no field ids. A 2-bit presence mask comes first (bit 0 for device_id,
     * bit 1 for elements), then only the present values in that fixed order. For example,
     * device_id set with elements null writes a mask with only bit 0 set, then the string.
     */
    @Override
    public void write(TProtocol prot, DeviceInfo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetDevice_id()) {
        optionals.set(0);
      }
      if (struct.isSetElements()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetDevice_id()) {
        oprot.writeString(struct.device_id);
      }
      if (struct.isSetElements()) {
        {
          // Only the count comes before the entries, with no element-type byte, so the reader
          // builds its list header assuming STRUCT.
          oprot.writeI32(struct.elements.size());
          for (DeviceElement _iter4 : struct.elements)
          {
            _iter4.write(oprot);
          }
        }
      }
    }

    /**
     * Must read in exactly the order write used; a clear bit leaves the matching field on struct
     * untouched.
     */
    @Override
    public void read(TProtocol prot, DeviceInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.device_id = iprot.readString();
        struct.setDevice_idIsSet(true);
      }
      if (incoming.get(1)) {
        {
          TList _list5 = new TList(TType.STRUCT, iprot.readI32());
          struct.elements = new ArrayList<DeviceElement>(_list5.size);
          DeviceElement _elem6;
          for (int _i7 = 0; _i7 < _list5.size; ++_i7)
          {
            _elem6 = new DeviceElement();
            _elem6.read(iprot);
            struct.elements.add(_elem6);
          }
        }
        struct.setElementsIsSet(true);
      }
    }
  }

  /**
   * Parcel layout is the string, which may be null, then an int flag of 1 or 0 saying whether a
   * typed DeviceElement list follows; this must match writeToParcel step for step.
   */
  public DeviceInfo(Parcel in) {
    this.device_id = in.readString();
    if (in.readInt() == 1) {
      this.elements = new ArrayList<DeviceElement>();
      in.readTypedList(this.elements, DeviceElement.CREATOR);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(device_id);
    // The flag lets a null list come back from the Parcel as null rather than as an empty list.
    out.writeInt(elements == null ? 0 : 1);
    if (elements != null) {
      out.writeTypedList(elements);
    }
  }

}
