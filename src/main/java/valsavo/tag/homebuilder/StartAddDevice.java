/*
 * Carries two optional strings, a module name and a device type, as a Thrift struct and converts
 * it between Thrift protocols, Java serialization and Android Parcels. Each field is unset exactly
 * when it is null. Copying, equality, hashing, ordering and both schemes test that nullness field
 * by field in declaration order. read and write choose a scheme from the protocol's scheme class:
 * the standard scheme tags fields with ids 1 and 2, while the tuple scheme writes a two-bit
 * presence mask followed by the present values in order. The Parcel path writes both strings
 * unconditionally, so nulls pass through as nulls.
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

public class StartAddDevice implements TBase<StartAddDevice, StartAddDevice._Fields>, java.io.Serializable, Cloneable, Comparable<StartAddDevice>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("StartAddDevice");

  /**
   * Wire ids 1 and 2 must stay in step with the case labels in the standard reader and with
   * findByThriftId, or values are skipped on read.
   */
  private static final TField MODULE_NAME_FIELD_DESC = new TField("module_name", TType.STRING, (short)1);
  private static final TField DEVICE_TYPE_FIELD_DESC = new TField("device_type", TType.STRING, (short)2);

  /**
   * Lookup from the scheme class a protocol reports to its factory; only the standard and tuple
   * schemes are registered, and read and write go through it.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new StartAddDeviceStandardSchemeFactory());
    schemes.put(TupleScheme.class, new StartAddDeviceTupleSchemeFactory());
  }

  /**
   * Parcel entry point that delegates to the Parcel constructor, whose read order must match
   * writeToParcel.
   */
  public static final Parcelable.Creator<StartAddDevice> CREATOR = new Parcelable.Creator<StartAddDevice>() {
    public StartAddDevice createFromParcel(Parcel in) {
      return new StartAddDevice(in);
    }

    public StartAddDevice[] newArray(int size) {
      return new StartAddDevice[size];
    }
  };

  /**
   * Both fields use null for unset; no presence bits are kept alongside them.
   */
  public String module_name;
  public String device_type;

  public enum _Fields implements TFieldIdEnum {
    MODULE_NAME((short)1, "module_name"),
    DEVICE_TYPE((short)2, "device_type");

    /**
     * Filled once from every constant at enum initialization and used by findByName; an unknown
     * name returns null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Maps 1 to MODULE_NAME and 2 to DEVICE_TYPE; any other id yields null, which
     * findByThriftIdOrThrow turns into IllegalArgumentException.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return MODULE_NAME;
        case 2:
          return DEVICE_TYPE;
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
   * Read-only metadata for both fields, also registered under this class with FieldMetaData so
   * generic code can find it by struct type.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.MODULE_NAME, new FieldMetaData("module_name", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEVICE_TYPE, new FieldMetaData("device_type", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(StartAddDevice.class, metaDataMap);
  }

  public StartAddDevice() {
  }

  /**
   * Either argument may be null, which leaves that field unset.
   */
  public StartAddDevice(
    String module_name,
    String device_type)
  {
    this();
    this.module_name = module_name;
    this.device_type = device_type;
  }

  /**
   * Copies each set field independently; sharing the String references gives deepCopy an
   * independent object because strings are immutable.
   */
  public StartAddDevice(StartAddDevice other) {
    if (other.isSetModule_name()) {
      this.module_name = other.module_name;
    }
    if (other.isSetDevice_type()) {
      this.device_type = other.device_type;
    }
  }

  public StartAddDevice deepCopy() {
    return new StartAddDevice(this);
  }

  @Override
  public void clear() {
    this.module_name = null;
    this.device_type = null;
  }

  public String getModule_name() {
    return this.module_name;
  }

  public StartAddDevice setModule_name(String module_name) {
    this.module_name = module_name;
    return this;
  }

  public void unsetModule_name() {
    this.module_name = null;
  }

  public boolean isSetModule_name() {
    return this.module_name != null;
  }

  /**
   * Only false clears the module name; true changes nothing, since being set means being non-null.
   */
  public void setModule_nameIsSet(boolean value) {
    if (!value) {
      this.module_name = null;
    }
  }

  public String getDevice_type() {
    return this.device_type;
  }

  public StartAddDevice setDevice_type(String device_type) {
    this.device_type = device_type;
    return this;
  }

  public void unsetDevice_type() {
    this.device_type = null;
  }

  public boolean isSetDevice_type() {
    return this.device_type != null;
  }

  /**
   * Same rule as for the module name: false clears the device type, and true has no effect.
   */
  public void setDevice_typeIsSet(boolean value) {
    if (!value) {
      this.device_type = null;
    }
  }

  /**
   * A null value routes to the matching unset method; any other value is cast to String, so a
   * non-string throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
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

    }
  }

  /**
   * A null selector fails in the switch with a NullPointerException rather than reaching the
   * IllegalStateException.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case MODULE_NAME:
      return getModule_name();

    case DEVICE_TYPE:
      return getDevice_type();

    }
    throw new IllegalStateException();
  }

  /**
   * Rejects a null selector explicitly with IllegalArgumentException before dispatching to the
   * per-field presence check.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case MODULE_NAME:
      return isSetModule_name();
    case DEVICE_TYPE:
      return isSetDevice_type();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof StartAddDevice)
      return this.equals((StartAddDevice)that);
    return false;
  }

  /**
   * Fields are checked in order, and the first mismatch returns false. For example, ("m", null)
   * equals ("m", null) but not ("m", "t"), because device type is set on only one side.
   */
  public boolean equals(StartAddDevice that) {
    if (that == null)
      return false;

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

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a presence flag, then the value if present, for each field: ("m", null) hashes the
    // list [true, "m", false]. The flags keep an unset module name from hashing like a shifted
    // device type.
    List<Object> list = new ArrayList<Object>();

    boolean present_module_name = true && (isSetModule_name());
    list.add(present_module_name);
    if (present_module_name)
      list.add(module_name);

    boolean present_device_type = true && (isSetDevice_type());
    list.add(present_device_type);
    if (present_device_type)
      list.add(device_type);

    return list.hashCode();
  }

  @Override
  public int compareTo(StartAddDevice other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Module name decides first, by presence and then by value, and device type only breaks ties.
    // For example, (null, "z") sorts before ("a", null) because the unset module name compares
    // lower.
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
    // Always prints both fields, for example StartAddDevice(module_name:m, device_type:null).
    StringBuilder sb = new StringBuilder("StartAddDevice(");
    boolean first = true;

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
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

  /**
   * Java serialization runs through the compact protocol on the object stream, with a TException
   * rethrown as an IOException; readObject reverses it the same way.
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
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class StartAddDeviceStandardSchemeFactory implements SchemeFactory {
    public StartAddDeviceStandardScheme getScheme() {
      return new StartAddDeviceStandardScheme();
    }
  }

  private static class StartAddDeviceStandardScheme extends StandardScheme<StartAddDevice> {

    public void read(TProtocol iprot, StartAddDevice struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Reads field headers until STOP. Unknown ids, and known ids carrying a non-string type, are
      // skipped so that extra or mismatched fields do not abort the read.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1:
            if (schemeField.type == TType.STRING) {
              struct.module_name = iprot.readString();
              struct.setModule_nameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRING) {
              struct.device_type = iprot.readString();
              struct.setDevice_typeIsSet(true);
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

    public void write(TProtocol oprot, StartAddDevice struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null fields are omitted from the output, so a reader leaves those fields on its target as
      // they were.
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
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class StartAddDeviceTupleSchemeFactory implements SchemeFactory {
    public StartAddDeviceTupleScheme getScheme() {
      return new StartAddDeviceTupleScheme();
    }
  }

  private static class StartAddDeviceTupleScheme extends TupleScheme<StartAddDevice> {

    @Override
    public void write(TProtocol prot, StartAddDevice struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // With only device_type set, the mask holds bit 1 alone and just that string follows. The
      // reader relies on bit positions, not field ids, to know which value comes next.
      BitSet optionals = new BitSet();
      if (struct.isSetModule_name()) {
        optionals.set(0);
      }
      if (struct.isSetDevice_type()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetModule_name()) {
        oprot.writeString(struct.module_name);
      }
      if (struct.isSetDevice_type()) {
        oprot.writeString(struct.device_type);
      }
    }

    @Override
    public void read(TProtocol prot, StartAddDevice struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must request the same two bits the writer emitted; values are read in mask order, module
      // name first.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.module_name = iprot.readString();
        struct.setModule_nameIsSet(true);
      }
      if (incoming.get(1)) {
        struct.device_type = iprot.readString();
        struct.setDevice_typeIsSet(true);
      }
    }
  }

  /**
   * Order must match writeToParcel, module name then device type; swapping one side would swap the
   * values.
   */
  public StartAddDevice(Parcel in) {
    this.module_name = in.readString();
    this.device_type = in.readString();
  }

  @Override
  public int describeContents() {
    // Zero declares no special contents such as file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Both strings are written even when null, so the Parcel layout is always two entries.
    out.writeString(module_name);
    out.writeString(device_type);
  }

}
