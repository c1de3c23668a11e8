/*
 * Holds one found device as a Thrift struct: an rf_id string and a list of detected type strings,
 * with field ids 1 and 2. Both fields are objects, so each one counts as present when it is
 * non-null, and no bit field is kept. Thrift read and write dispatch by protocol scheme class to a
 * tagged standard scheme or a compact tuple scheme. Java serialization reuses the Thrift path over
 * a compact protocol, and Android parceling writes the string followed by a flagged list.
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
import org.apache.thrift.meta_data.ListMetaData;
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

public class RfFoundDevice implements TBase<RfFoundDevice, RfFoundDevice._Fields>, java.io.Serializable, Cloneable, Comparable<RfFoundDevice>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("RfFoundDevice");

  /**
   * Used by the standard scheme's write; the ids and types must agree with its read switch and
   * with _Fields.
   */
  private static final TField RF_ID_FIELD_DESC = new TField("rf_id", TType.STRING, (short)1);
  private static final TField DETECTED_TYPES_FIELD_DESC = new TField("detected_types", TType.LIST, (short)2);

  /**
   * read and write pick a factory here by TProtocol.getScheme(); any scheme class other than these
   * two entries gets null and the chained call throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new RfFoundDeviceStandardSchemeFactory());
    schemes.put(TupleScheme.class, new RfFoundDeviceTupleSchemeFactory());
  }

  /**
   * Delegates to the Parcel constructor, whose read order must match writeToParcel.
   */
  public static final Parcelable.Creator<RfFoundDevice> CREATOR = new Parcelable.Creator<RfFoundDevice>() {
    public RfFoundDevice createFromParcel(Parcel in) {
      return new RfFoundDevice(in);
    }

    public RfFoundDevice[] newArray(int size) {
      return new RfFoundDevice[size];
    }
  };

  /**
   * The schemes read and write these public fields directly; setting either one to null is the
   * same as unsetting it.
   */
  public String rf_id;
  public List<String> detected_types;

  public enum _Fields implements TFieldIdEnum {
    RF_ID((short)1, "rf_id"),
    DETECTED_TYPES((short)2, "detected_types");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids, for instance 3, give null so that callers can skip them.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return RF_ID;
        case 2:
          return DETECTED_TYPES;
        default:
          return null;
      }
    }

    /**
     * Throws IllegalArgumentException naming the id when findByThriftId returns null.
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
   * Read-only metadata for both fields, with default requirement, registered with Thrift's global
   * registry for this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.RF_ID, new FieldMetaData("rf_id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DETECTED_TYPES, new FieldMetaData("detected_types", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new FieldValueMetaData(TType.STRING))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(RfFoundDevice.class, metaDataMap);
  }

  public RfFoundDevice() {
  }

  /**
   * Stores both arguments as given; the list is not copied, so it is shared with the caller.
   */
  public RfFoundDevice(
    String rf_id,
    List<String> detected_types)
  {
    this();
    this.rf_id = rf_id;
    this.detected_types = detected_types;
  }

  /**
   * Copies the list into a new ArrayList so its entries can change independently of the source,
   * while the strings themselves are shared.
   */
  public RfFoundDevice(RfFoundDevice other) {
    if (other.isSetRf_id()) {
      this.rf_id = other.rf_id;
    }
    if (other.isSetDetected_types()) {
      List<String> __this__detected_types = new ArrayList<String>(other.detected_types);
      this.detected_types = __this__detected_types;
    }
  }

  public RfFoundDevice deepCopy() {
    return new RfFoundDevice(this);
  }

  /**
   * Nulling both fields is all that unsetting needs, since there is no bit field.
   */
  @Override
  public void clear() {
    this.rf_id = null;
    this.detected_types = null;
  }

  public String getRf_id() {
    return this.rf_id;
  }

  public RfFoundDevice setRf_id(String rf_id) {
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
   * Passing true does nothing, because rf_id is set whenever it is non-null; false nulls it.
   */
  public void setRf_idIsSet(boolean value) {
    if (!value) {
      this.rf_id = null;
    }
  }

  /**
   * An unset list reports 0, the same as an empty list.
   */
  public int getDetected_typesSize() {
    return (this.detected_types == null) ? 0 : this.detected_types.size();
  }

  /**
   * Returns null, not an empty iterator, when the list is unset.
   */
  public java.util.Iterator<String> getDetected_typesIterator() {
    return (this.detected_types == null) ? null : this.detected_types.iterator();
  }

  /**
   * Creating the list here also marks the field as set.
   */
  public void addToDetected_types(String elem) {
    if (this.detected_types == null) {
      this.detected_types = new ArrayList<String>();
    }
    this.detected_types.add(elem);
  }

  public List<String> getDetected_types() {
    return this.detected_types;
  }

  /**
   * Keeps a reference to the caller's list rather than a copy.
   */
  public RfFoundDevice setDetected_types(List<String> detected_types) {
    this.detected_types = detected_types;
    return this;
  }

  public void unsetDetected_types() {
    this.detected_types = null;
  }

  public boolean isSetDetected_types() {
    return this.detected_types != null;
  }

  public void setDetected_typesIsSet(boolean value) {
    if (!value) {
      this.detected_types = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast, so a value of the wrong type throws
   * ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case RF_ID:
      if (value == null) {
        unsetRf_id();
      } else {
        setRf_id((String)value);
      }
      break;

    case DETECTED_TYPES:
      if (value == null) {
        unsetDetected_types();
      } else {
        setDetected_types((List<String>)value);
      }
      break;

    }
  }

  /**
   * The trailing throw is reached only if no case matches the given field.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case RF_ID:
      return getRf_id();

    case DETECTED_TYPES:
      return getDetected_types();

    }
    throw new IllegalStateException();
  }

  /**
   * A null argument throws IllegalArgumentException instead of reaching the switch.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case RF_ID:
      return isSetRf_id();
    case DETECTED_TYPES:
      return isSetDetected_types();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof RfFoundDevice)
      return this.equals((RfFoundDevice)that);
    return false;
  }

  /**
   * Each field matches when both sides are unset, or when both are set with equal values; one set
   * and one unset makes the objects unequal.
   */
  public boolean equals(RfFoundDevice that) {
    if (that == null)
      return false;

    boolean this_present_rf_id = true && this.isSetRf_id();
    boolean that_present_rf_id = true && that.isSetRf_id();
    if (this_present_rf_id || that_present_rf_id) {
      if (!(this_present_rf_id && that_present_rf_id))
        return false;
      if (!this.rf_id.equals(that.rf_id))
        return false;
    }

    boolean this_present_detected_types = true && this.isSetDetected_types();
    boolean that_present_detected_types = true && that.isSetDetected_types();
    if (this_present_detected_types || that_present_detected_types) {
      if (!(this_present_detected_types && that_present_detected_types))
        return false;
      if (!this.detected_types.equals(that.detected_types))
        return false;
    }

    return true;
  }

  /**
   * Hashes presence flags and values of the present fields in id order, using the same notion of
   * presence as equals, so equal objects hash alike.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_rf_id = true && (isSetRf_id());
    list.add(present_rf_id);
    if (present_rf_id)
      list.add(rf_id);

    boolean present_detected_types = true && (isSetDetected_types());
    list.add(present_detected_types);
    if (present_detected_types)
      list.add(detected_types);

    return list.hashCode();
  }

  /**
   * Unset sorts before set for each field, then values are compared, rf_id first. For example,
   * with the same rf_id on both sides but detected_types set only on other, Boolean false compared
   * with true gives -1, which is returned.
   */
  @Override
  public int compareTo(RfFoundDevice other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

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
    lastComparison = Boolean.valueOf(isSetDetected_types()).compareTo(other.isSetDetected_types());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDetected_types()) {
      lastComparison = TBaseHelper.compareTo(this.detected_types, other.detected_types);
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
   * Fields missing from the input keep their current values; the scheme readers only assign fields
   * they find.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("RfFoundDevice(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("rf_id:");
    if (this.rf_id == null) {
      sb.append("null");
    } else {
      sb.append(this.rf_id);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("detected_types:");
    if (this.detected_types == null) {
      sb.append("null");
    } else {
      sb.append(this.detected_types);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Neither field is required, so there is nothing to check; both standard scheme methods still
   * call it.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization is replaced by the Thrift compact encoding, with TException wrapped as
   * IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * There is no bit field to reset before reading; fields absent from the stream stay at their
   * null defaults.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class RfFoundDeviceStandardSchemeFactory implements SchemeFactory {
    public RfFoundDeviceStandardScheme getScheme() {
      return new RfFoundDeviceStandardScheme();
    }
  }

  private static class RfFoundDeviceStandardScheme extends StandardScheme<RfFoundDevice> {

    /**
     * Loops over tagged fields until STOP; unknown ids and known ids with a wrong wire type are
     * skipped, so such input is ignored rather than rejected.
     */
    public void read(TProtocol iprot, RfFoundDevice struct) throws TException {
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
              struct.rf_id = iprot.readString();
              struct.setRf_idIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.LIST) {
              {
                TList _list0 = iprot.readListBegin();
                // Pre-sizes the list from the header count and reads exactly that many strings.
                struct.detected_types = new ArrayList<String>(_list0.size);
                String _elem1;
                for (int _i2 = 0; _i2 < _list0.size; ++_i2)
                {
                  _elem1 = iprot.readString();
                  struct.detected_types.add(_elem1);
                }
                iprot.readListEnd();
              }
              struct.setDetected_typesIsSet(true);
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
     * Writes only the non-null fields, so an object with both fields null produces a struct with
     * nothing but the STOP marker.
     */
    public void write(TProtocol oprot, RfFoundDevice struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.rf_id != null) {
        oprot.writeFieldBegin(RF_ID_FIELD_DESC);
        oprot.writeString(struct.rf_id);
        oprot.writeFieldEnd();
      }
      if (struct.detected_types != null) {
        oprot.writeFieldBegin(DETECTED_TYPES_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRING, struct.detected_types.size()));
          for (String _iter3 : struct.detected_types)
          {
            oprot.writeString(_iter3);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class RfFoundDeviceTupleSchemeFactory implements SchemeFactory {
    public RfFoundDeviceTupleScheme getScheme() {
      return new RfFoundDeviceTupleScheme();
    }
  }

  private static class RfFoundDeviceTupleScheme extends TupleScheme<RfFoundDevice> {

    /**
     * Writes a two-bit presence mask, bit 0 for rf_id and bit 1 for the list, and then only the
     * present values. For example, rf_id set with an empty list gives both bits, the string, and a
     * count of 0 with no elements.
     */
    @Override
    public void write(TProtocol prot, RfFoundDevice struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetRf_id()) {
        optionals.set(0);
      }
      if (struct.isSetDetected_types()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetRf_id()) {
        oprot.writeString(struct.rf_id);
      }
      if (struct.isSetDetected_types()) {
        {
          oprot.writeI32(struct.detected_types.size());
          for (String _iter4 : struct.detected_types)
          {
            oprot.writeString(_iter4);
          }
        }
      }
    }

    /**
     * Reads the two-bit mask and then the flagged values in the same order write used; fields
     * whose bit is clear are left untouched.
     */
    @Override
    public void read(TProtocol prot, RfFoundDevice struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.rf_id = iprot.readString();
        struct.setRf_idIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // The tuple encoding carries only the i32 count, so the element type is fixed to STRING
          // here.
          TList _list5 = new TList(TType.STRING, iprot.readI32());
          struct.detected_types = new ArrayList<String>(_list5.size);
          String _elem6;
          for (int _i7 = 0; _i7 < _list5.size; ++_i7)
          {
            _elem6 = iprot.readString();
            struct.detected_types.add(_elem6);
          }
        }
        struct.setDetected_typesIsSet(true);
      }
    }
  }

  /**
   * Reads rf_id first and then a 1 or 0 flag; the list is created and filled only when the flag is
   * 1, so a null list stays null.
   */
  public RfFoundDevice(Parcel in) {
    this.rf_id = in.readString();
    if (in.readInt() == 1) {
      this.detected_types = new ArrayList<String>();
      in.readList(this.detected_types, RfFoundDevice.class.getClassLoader());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Order must match the Parcel constructor: the string first, then the presence flag, then the
   * list only when it is non-null.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(rf_id);
    out.writeInt(detected_types == null ? 0 : 1);
    if (detected_types != null) {
      out.writeList(detected_types);
    }
  }

}
