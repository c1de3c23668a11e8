/*
 * Carries one boolean, enable, together with a bit that records whether it was given, and converts
 * it to and from Thrift protocols, Java serialization and Android parcels. read and write pick a
 * nested scheme by the protocol's scheme class: the standard scheme reads tagged fields until STOP
 * and writes enable as field 1, while the tuple scheme writes a one-bit presence mask followed by
 * the value when present. Parcels store the raw bit field and then enable as an int, in the order
 * the Parcel constructor expects.
 */
package valsavo.tag.functional;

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

public class EnableWifi implements TBase<EnableWifi, EnableWifi._Fields>, java.io.Serializable, Cloneable, Comparable<EnableWifi>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("EnableWifi");

  /**
   * Field id 1 and type BOOL here must agree with the read switch below and with
   * _Fields.findByThriftId.
   */
  private static final TField ENABLE_FIELD_DESC = new TField("enable", TType.BOOL, (short)1);

  /**
   * Keyed by the class that a protocol reports from getScheme(); a protocol reporting neither
   * registered class gets null here and fails with NullPointerException in read or write.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new EnableWifiStandardSchemeFactory());
    schemes.put(TupleScheme.class, new EnableWifiTupleSchemeFactory());
  }

  /**
   * Parcel-based creation goes through the Parcel constructor, so it stays in step with
   * writeToParcel.
   */
  public static final Parcelable.Creator<EnableWifi> CREATOR = new Parcelable.Creator<EnableWifi>() {
    public EnableWifi createFromParcel(Parcel in) {
      return new EnableWifi(in);
    }

    public EnableWifi[] newArray(int size) {
      return new EnableWifi[size];
    }
  };

  /**
   * Direct assignment leaves the isset bit unchanged; setEnable both stores the value and marks it
   * set.
   */
  public boolean enable;

  /**
   * Maps the single field between its numeric id and its name; an id other than 1 or any other
   * name has no constant.
   */
  public enum _Fields implements TFieldIdEnum {
    ENABLE((short)1, "enable");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return ENABLE;
        default:
          return null;
      }
    }

    /**
     * Unlike findByThriftId, an unknown id such as 2 raises IllegalArgumentException instead of
     * returning null.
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
   * Only bit 0 of the byte is used, for enable.
   */
  private static final int __ENABLE_ISSET_ID = 0;
  /**
   * Needed because a primitive boolean cannot express "not given"; copies, parcels and Java
   * deserialization all carry or reset it explicitly.
   */
  private byte __isset_bitfield = 0;
  /**
   * The DEFAULT requirement means enable is optional on the wire, which is why validate is empty.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ENABLE, new FieldMetaData("enable", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(EnableWifi.class, metaDataMap);
  }

  public EnableWifi() {
  }

  /**
   * Marks enable as set even when the value passed is false.
   */
  public EnableWifi(
    boolean enable)
  {
    this();
    this.enable = enable;
    setEnableIsSet(true);
  }

  /**
   * The copy keeps the isset state along with the value, so a copy of an unset instance stays
   * unset.
   */
  public EnableWifi(EnableWifi other) {
    __isset_bitfield = other.__isset_bitfield;
    this.enable = other.enable;
  }

  public EnableWifi deepCopy() {
    return new EnableWifi(this);
  }

  @Override
  public void clear() {
    // Clears the flag first and then restores the default value, matching a freshly built
    // instance.
    setEnableIsSet(false);
    this.enable = false;
  }

  public boolean isEnable() {
    return this.enable;
  }

  public EnableWifi setEnable(boolean enable) {
    this.enable = enable;
    setEnableIsSet(true);
    return this;
  }

  /**
   * Only the flag is cleared; isEnable still returns the previous value.
   */
  public void unsetEnable() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ENABLE_ISSET_ID);
  }

  public boolean isSetEnable() {
    return EncodingUtils.testBit(__isset_bitfield, __ENABLE_ISSET_ID);
  }

  public void setEnableIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ENABLE_ISSET_ID, value);
  }

  /**
   * Null unsets enable; any other value is cast to Boolean, so a value of another type raises
   * ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ENABLE:
      if (value == null) {
        unsetEnable();
      } else {
        setEnable((Boolean)value);
      }
      break;

    }
  }

  /**
   * The value is returned boxed whether or not it was set; isSet is the way to tell an unset false
   * from a given false.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ENABLE:
      return isEnable();

    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ENABLE:
      return isSetEnable();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof EnableWifi)
      return this.equals((EnableWifi)that);
    return false;
  }

  /**
   * Compares the value only, not the isset bit, so new EnableWifi() equals new EnableWifi(false).
   */
  public boolean equals(EnableWifi that) {
    if (that == null)
      return false;

    boolean this_present_enable = true;
    boolean that_present_enable = true;
    if (this_present_enable || that_present_enable) {
      if (!(this_present_enable && that_present_enable))
        return false;
      if (this.enable != that.enable)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The list is [true, enable], so the hash depends only on the value, consistent with equals
    // ignoring the isset bit.
    List<Object> list = new ArrayList<Object>();

    boolean present_enable = true;
    list.add(present_enable);
    if (present_enable)
      list.add(enable);

    return list.hashCode();
  }

  @Override
  public int compareTo(EnableWifi other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetEnable()).compareTo(other.isSetEnable());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEnable()) {
      lastComparison = TBaseHelper.compareTo(this.enable, other.enable);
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
   * Fills this instance in place; if the input lacks field 1, enable and its bit keep their prior
   * state.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("EnableWifi(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("enable:");
    sb.append(this.enable);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Called before every write and after every read, so a check placed here applies to both
   * directions.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization is replaced by the compact protocol over the object stream, and a
   * TException surfaces as IOException.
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
      // Reset so that enable counts as set only if the stream supplied it.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class EnableWifiStandardSchemeFactory implements SchemeFactory {
    public EnableWifiStandardScheme getScheme() {
      return new EnableWifiStandardScheme();
    }
  }

  private static class EnableWifiStandardScheme extends StandardScheme<EnableWifi> {

    /**
     * Reads fields until STOP; a field 1 of a non-BOOL type, or any other id, is skipped rather
     * than rejected.
     */
    public void read(TProtocol iprot, EnableWifi struct) throws TException {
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
              struct.enable = iprot.readBool();
              struct.setEnableIsSet(true);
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
     * enable is written unconditionally, so an unset instance goes out as false with field 1
     * present and reads back as set.
     */
    public void write(TProtocol oprot, EnableWifi struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(ENABLE_FIELD_DESC);
      oprot.writeBool(struct.enable);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class EnableWifiTupleSchemeFactory implements SchemeFactory {
    public EnableWifiTupleScheme getScheme() {
      return new EnableWifiTupleScheme();
    }
  }

  /**
   * Writes a one-bit mask and then the boolean only if bit 0 is set; the reader must use the same
   * width of 1, since nothing else on the wire marks the field.
   */
  private static class EnableWifiTupleScheme extends TupleScheme<EnableWifi> {

    @Override
    public void write(TProtocol prot, EnableWifi struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetEnable()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetEnable()) {
        oprot.writeBool(struct.enable);
      }
    }

    /**
     * Leaves enable untouched when bit 0 is clear, so the result depends on the instance's prior
     * state.
     */
    @Override
    public void read(TProtocol prot, EnableWifi struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.enable = iprot.readBool();
        struct.setEnableIsSet(true);
      }
    }
  }

  /**
   * Reads the raw bit field and then enable as an int, where only 1 maps to true, in the order
   * writeToParcel uses.
   */
  public EnableWifi(Parcel in) {
    __isset_bitfield = in.readByte();
    this.enable = in.readInt() == 1;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    out.writeInt(enable ? 1 : 0);
  }

}
