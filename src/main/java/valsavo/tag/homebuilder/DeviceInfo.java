/*
 * Holds three optional strings describing a device (an id, a name and a module name) and moves
 * them through Apache Thrift protocols, Java serialization and Android parcels. A null field
 * counts as unset, and every presence check, equals, hashCode, compareTo and both Thrift schemes
 * test presence by non-null alone. read and write look up a scheme in the static schemes map by
 * the protocol's scheme class. The standard scheme writes tagged fields; the tuple scheme writes a
 * presence bitset followed by the set values. Java serialization goes through the same read and
 * write over a compact protocol, while parcelling writes the three strings in a fixed order.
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

public class DeviceInfo implements TBase<DeviceInfo, DeviceInfo._Fields>, java.io.Serializable, Cloneable, Comparable<DeviceInfo>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("DeviceInfo");

  /**
   * Each descriptor carries a wire id and type; ids 1 to 3 must agree with _Fields, findByThriftId
   * and the case labels in the standard reader, or the values are skipped as unknown when read
   * back.
   */
  private static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", TType.STRING, (short)1);
  private static final TField DEVICE_NAME_FIELD_DESC = new TField("device_name", TType.STRING, (short)2);
  private static final TField MODULE_NAME_FIELD_DESC = new TField("module_name", TType.STRING, (short)3);

  /**
   * Keys are scheme classes reported by protocols; read and write find their scheme here, so only
   * protocols reporting StandardScheme or TupleScheme are handled.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new DeviceInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new DeviceInfoTupleSchemeFactory());
  }

  /**
   * Android rebuilds instances through the Parcel constructor, which must read strings in the same
   * order writeToParcel writes them.
   */
  public static final Parcelable.Creator<DeviceInfo> CREATOR = new Parcelable.Creator<DeviceInfo>() {
    public DeviceInfo createFromParcel(Parcel in) {
      return new DeviceInfo(in);
    }

    public DeviceInfo[] newArray(int size) {
      return new DeviceInfo[size];
    }
  };

  /**
   * Public and directly assignable; null means unset for every presence check, so there is no
   * separate isset bit to keep in step.
   */
  public String device_id;
  public String device_name;
  public String module_name;

  /**
   * Ties each field to its Thrift id and name, for reflective access through getFieldValue,
   * setFieldValue and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    DEVICE_ID((short)1, "device_id"),
    DEVICE_NAME((short)2, "device_name"),
    MODULE_NAME((short)3, "module_name");

    /**
     * Filled once at class initialization from all constants; findByName returns null for a name
     * it does not hold.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id outside 1 to 3, which lets fieldForId callers detect ids this struct
     * does not know.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return DEVICE_ID;
        case 2:
          return DEVICE_NAME;
        case 3:
          return MODULE_NAME;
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
   * Read-only per-field metadata, all three DEFAULT-requirement strings; the static block also
   * registers it with FieldMetaData so it can be looked up by class.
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
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(DeviceInfo.class, metaDataMap);
  }

  public DeviceInfo() {
  }

  public DeviceInfo(
    String device_id,
    String device_name,
    String module_name)
  {
    this();
    this.device_id = device_id;
    this.device_name = device_name;
    this.module_name = module_name;
  }

  /**
   * Copies only non-null fields, leaving the rest null. Sharing the String references is enough
   * for deepCopy because strings are immutable.
   */
  public DeviceInfo(DeviceInfo other) {
    if (other.isSetDevice_id()) {
      this.device_id = other.device_id;
    }
    if (other.isSetDevice_name()) {
      this.device_name = other.device_name;
    }
    if (other.isSetModule_name()) {
      this.module_name = other.module_name;
    }
  }

  public DeviceInfo deepCopy() {
    return new DeviceInfo(this);
  }

  @Override
  public void clear() {
    this.device_id = null;
    this.device_name = null;
    this.module_name = null;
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
   * Passing true does nothing, since presence is just non-null and the value must already be
   * assigned, as the scheme readers do; passing false clears the field.
   */
  public void setDevice_idIsSet(boolean value) {
    if (!value) {
      this.device_id = null;
    }
  }

  public String getDevice_name() {
    return this.device_name;
  }

  public DeviceInfo setDevice_name(String device_name) {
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

  public DeviceInfo setModule_name(String module_name) {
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

  /**
   * A null value unsets the field; any other value is cast to String, so a non-String value throws
   * ClassCastException.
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

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case DEVICE_ID:
      return getDevice_id();

    case DEVICE_NAME:
      return getDevice_name();

    case MODULE_NAME:
      return getModule_name();

    }
    throw new IllegalStateException();
  }

  /**
   * A null field is rejected with IllegalArgumentException before the switch.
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
   * For each field: both unset moves on, exactly one set means unequal, otherwise the strings are
   * compared with String.equals. Two instances with nothing set are equal.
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

    return true;
  }

  /**
   * Hashes a list of presence flags each followed by its value when set; for example only
   * device_id "a" gives [true, "a", false, false]. Unset fields add only false, which keeps this
   * consistent with equals.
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

    return list.hashCode();
  }

  /**
   * Compares fields in id order, presence first and then value. Boolean ordering puts unset before
   * set: this with device_id null against other with it set gives false.compareTo(true) = -1.
   * Values are compared only when both are set, because presence already matched. Objects of
   * different classes order by class name.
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
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Neither scheme clears fields first, so fields absent from the input keep whatever value this
   * instance already held.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Prints every field, unset ones as null, for example DeviceInfo(device_id:d1, device_name:null,
   * module_name:m); the first flag keeps the separator off the first entry.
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
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so nothing is checked; it still runs after each standard read and before
   * each standard write.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization stores the struct in Thrift compact encoding on the object stream, with
   * TException wrapped as IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Must use the same protocol as writeObject, or the stored bytes will not parse.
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

  /**
   * Tagged encoding: each set field goes out with its id and type header, and a stop marker ends
   * the struct.
   */
  private static class DeviceInfoStandardScheme extends StandardScheme<DeviceInfo> {

    /**
     * Reads field headers until STOP. A known id with STRING type is stored; a known id with
     * another type, or an unknown id, is skipped whole via TProtocolUtil.skip so the stream stays
     * aligned for the next header.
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
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    /**
     * Null fields are left out entirely, so a reader treats them as absent.
     */
    public void write(TProtocol oprot, DeviceInfo struct) throws TException {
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
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class DeviceInfoTupleSchemeFactory implements SchemeFactory {
    public DeviceInfoTupleScheme getScheme() {
      return new DeviceInfoTupleScheme();
    }
  }

  /**
   * Positional encoding with no field headers: a 3-bit presence set, then the set strings in id
   * order. Writer and reader must agree on bit positions and order, so both methods change
   * together.
   */
  private static class DeviceInfoTupleScheme extends TupleScheme<DeviceInfo> {

    @Override
    public void write(TProtocol prot, DeviceInfo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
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
      // Bit 0 is device_id, 1 device_name, 2 module_name; with only device_name set, bit 1 is
      // written and then one string.
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetDevice_id()) {
        oprot.writeString(struct.device_id);
      }
      if (struct.isSetDevice_name()) {
        oprot.writeString(struct.device_name);
      }
      if (struct.isSetModule_name()) {
        oprot.writeString(struct.module_name);
      }
    }

    @Override
    public void read(TProtocol prot, DeviceInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads exactly the 3 bits the writer wrote, then consumes a string only for each set bit,
      // in the same order.
      BitSet incoming = iprot.readBitSet(3);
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
    }
  }

  /**
   * Reads device_id, device_name, module_name in writeToParcel's order; null strings come back as
   * null because Parcel carries null strings.
   */
  public DeviceInfo(Parcel in) {
    this.device_id = in.readString();
    this.device_name = in.readString();
    this.module_name = in.readString();
  }

  @Override
  public int describeContents() {
    // 0 declares that the parcelled data holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(device_id);
    out.writeString(device_name);
    out.writeString(module_name);
  }

}
