/*
 * Holds two booleans, change_state and wanted_state, plus a one-byte bitfield that records which
 * of them has been set. It moves them across Apache Thrift protocols, Java serialization and
 * Android Parcels. Thrift read and write go through the static schemes map, which picks either the
 * field-tagged standard encoding or the tuple encoding from the protocol's scheme class. Java
 * serialization wraps the stream in TCompactProtocol and so takes the standard path. Setters mark
 * the matching bit and unset methods clear it; the tuple scheme and compareTo consult those bits,
 * while equals, hashCode and toString look only at the two values.
 */
package valsavo.tag.homekit_bridge;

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

public class ManageHapStatus implements TBase<ManageHapStatus, ManageHapStatus._Fields>, java.io.Serializable, Cloneable, Comparable<ManageHapStatus>, Parcelable {
  /**
   * Struct name the standard scheme writes at the start of each encoded message.
   */
  private static final TStruct STRUCT_DESC = new TStruct("ManageHapStatus");

  /**
   * Each descriptor carries the wire id and type. Ids 1 and 2 must match the cases in the standard
   * reader and in _Fields.findByThriftId.
   */
  private static final TField CHANGE_STATE_FIELD_DESC = new TField("change_state", TType.BOOL, (short)1);
  private static final TField WANTED_STATE_FIELD_DESC = new TField("wanted_state", TType.BOOL, (short)2);

  /**
   * Keyed by scheme class so read and write can find their factory from protocol.getScheme(). Only
   * the standard and tuple scheme classes are registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ManageHapStatusStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ManageHapStatusTupleSchemeFactory());
  }

  /**
   * Android creator that rebuilds instances through the Parcel constructor, which reads values in
   * the same order writeToParcel writes them.
   */
  public static final Parcelable.Creator<ManageHapStatus> CREATOR = new Parcelable.Creator<ManageHapStatus>() {
    public ManageHapStatus createFromParcel(Parcel in) {
      return new ManageHapStatus(in);
    }

    public ManageHapStatus[] newArray(int size) {
      return new ManageHapStatus[size];
    }
  };

  /**
   * Assigning these public fields directly leaves the bitfield untouched, so isSetChange_state and
   * isSetWanted_state stay false unless a setter, a constructor or a read marks them.
   */
  public boolean change_state;
  public boolean wanted_state;

  /**
   * Maps each field to its Thrift id and name, for generic access through getFieldValue,
   * setFieldValue and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    CHANGE_STATE((short)1, "change_state"),
    WANTED_STATE((short)2, "wanted_state");

    /**
     * Filled once from every constant in the static block below, so findByName returns null for
     * any name that is not a field.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids return null rather than throwing; findByThriftIdOrThrow below is the strict
     * variant.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return CHANGE_STATE;
        case 2:
          return WANTED_STATE;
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
   * Bit positions within __isset_bitfield: change_state uses bit 0 (value 1) and wanted_state uses
   * bit 1 (value 2), so a byte of 3 means both are set.
   */
  private static final int __CHANGE_STATE_ISSET_ID = 0;
  private static final int __WANTED_STATE_ISSET_ID = 1;
  private byte __isset_bitfield = 0;
  /**
   * Unmodifiable after the static block and registered with FieldMetaData under this class. Both
   * fields have DEFAULT requirement, which is why validate checks nothing.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CHANGE_STATE, new FieldMetaData("change_state", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.WANTED_STATE, new FieldMetaData("wanted_state", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ManageHapStatus.class, metaDataMap);
  }

  /**
   * Leaves both values false and both bits clear.
   */
  public ManageHapStatus() {
  }

  /**
   * Marks both fields as set, unlike the no-argument constructor.
   */
  public ManageHapStatus(
    boolean change_state,
    boolean wanted_state)
  {
    this();
    this.change_state = change_state;
    setChange_stateIsSet(true);
    this.wanted_state = wanted_state;
    setWanted_stateIsSet(true);
  }

  /**
   * Copies the bitfield along with the values so the copy reports the same set state. Both fields
   * are primitives, so this copy is complete.
   */
  public ManageHapStatus(ManageHapStatus other) {
    __isset_bitfield = other.__isset_bitfield;
    this.change_state = other.change_state;
    this.wanted_state = other.wanted_state;
  }

  public ManageHapStatus deepCopy() {
    return new ManageHapStatus(this);
  }

  /**
   * Returns the object to the state of a fresh no-argument instance.
   */
  @Override
  public void clear() {
    setChange_stateIsSet(false);
    this.change_state = false;
    setWanted_stateIsSet(false);
    this.wanted_state = false;
  }

  public boolean isChange_state() {
    return this.change_state;
  }

  /**
   * Returns this so calls can be chained, e.g. new
   * ManageHapStatus().setChange_state(true).setWanted_state(false).
   */
  public ManageHapStatus setChange_state(boolean change_state) {
    this.change_state = change_state;
    setChange_stateIsSet(true);
    return this;
  }

  /**
   * Clears only the bit. The stored value is kept and is still returned by isChange_state.
   */
  public void unsetChange_state() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CHANGE_STATE_ISSET_ID);
  }

  public boolean isSetChange_state() {
    return EncodingUtils.testBit(__isset_bitfield, __CHANGE_STATE_ISSET_ID);
  }

  public void setChange_stateIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CHANGE_STATE_ISSET_ID, value);
  }

  public boolean isWanted_state() {
    return this.wanted_state;
  }

  public ManageHapStatus setWanted_state(boolean wanted_state) {
    this.wanted_state = wanted_state;
    setWanted_stateIsSet(true);
    return this;
  }

  /**
   * Clears only the bit. The stored value is kept and is still returned by isWanted_state.
   */
  public void unsetWanted_state() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __WANTED_STATE_ISSET_ID);
  }

  public boolean isSetWanted_state() {
    return EncodingUtils.testBit(__isset_bitfield, __WANTED_STATE_ISSET_ID);
  }

  public void setWanted_stateIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __WANTED_STATE_ISSET_ID, value);
  }

  /**
   * A null value unsets the field, and any other value is cast to Boolean. A non-Boolean value
   * throws ClassCastException, and a null field throws NullPointerException at the switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CHANGE_STATE:
      if (value == null) {
        unsetChange_state();
      } else {
        setChange_state((Boolean)value);
      }
      break;

    case WANTED_STATE:
      if (value == null) {
        unsetWanted_state();
      } else {
        setWanted_state((Boolean)value);
      }
      break;

    }
  }

  /**
   * Returns the boxed value whether or not the field is set. The trailing throw is reached only by
   * a constant that has no case.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CHANGE_STATE:
      return isChange_state();

    case WANTED_STATE:
      return isWanted_state();

    }
    throw new IllegalStateException();
  }

  /**
   * Reports the isset bit rather than the value, so a field set to false still returns true.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CHANGE_STATE:
      return isSetChange_state();
    case WANTED_STATE:
      return isSetWanted_state();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ManageHapStatus)
      return this.equals((ManageHapStatus)that);
    return false;
  }

  /**
   * Both presence flags are constant true, so only the two values are compared and the isset bits
   * are ignored; a never-set field holding false equals a set field holding false.
   */
  public boolean equals(ManageHapStatus that) {
    if (that == null)
      return false;

    boolean this_present_change_state = true;
    boolean that_present_change_state = true;
    if (this_present_change_state || that_present_change_state) {
      if (!(this_present_change_state && that_present_change_state))
        return false;
      if (this.change_state != that.change_state)
        return false;
    }

    boolean this_present_wanted_state = true;
    boolean that_present_wanted_state = true;
    if (this_present_wanted_state || that_present_wanted_state) {
      if (!(this_present_wanted_state && that_present_wanted_state))
        return false;
      if (this.wanted_state != that.wanted_state)
        return false;
    }

    return true;
  }

  /**
   * Hashes a presence marker and the value for each field in order; like equals, it ignores the
   * isset bits.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_change_state = true;
    list.add(present_change_state);
    if (present_change_state)
      list.add(change_state);

    boolean present_wanted_state = true;
    list.add(present_wanted_state);
    if (present_wanted_state)
      list.add(wanted_state);

    return list.hashCode();
  }

  /**
   * Orders field by field, comparing set state first and then the value. An unset field sorts
   * before a set one because false is less than true; e.g. this set with false against other unset
   * gives a positive result before the values are looked at.
   */
  @Override
  public int compareTo(ManageHapStatus other) {
    // Falls back to comparing class names only when other is a different class, such as a
    // subclass. A null other throws NullPointerException here.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetChange_state()).compareTo(other.isSetChange_state());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetChange_state()) {
      lastComparison = TBaseHelper.compareTo(this.change_state, other.change_state);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWanted_state()).compareTo(other.isSetWanted_state());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWanted_state()) {
      lastComparison = TBaseHelper.compareTo(this.wanted_state, other.wanted_state);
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
   * TTupleProtocol reports the tuple scheme and gets the bitset encoding; other protocols use the
   * field-tagged standard scheme.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Prints both values even when unset, e.g. "ManageHapStatus(change_state:true,
   * wanted_state:false)".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ManageHapStatus(");
    boolean first = true;

    // The first flag only decides where the ", " separators go.
    if (!first) sb.append(", ");
    sb.append("change_state:");
    sb.append(this.change_state);
    first = false;
    if (!first) sb.append(", ");
    sb.append("wanted_state:");
    sb.append(this.wanted_state);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * There are no required fields, so this never throws; it is still called before each standard
   * write and after each standard read.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization sends the Thrift compact form instead of the default field-by-field form.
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
      // Starts with no bits set so that only fields present in the stream end up marked as set.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class ManageHapStatusStandardSchemeFactory implements SchemeFactory {
    public ManageHapStatusStandardScheme getScheme() {
      return new ManageHapStatusStandardScheme();
    }
  }

  private static class ManageHapStatusStandardScheme extends StandardScheme<ManageHapStatus> {

    /**
     * Loops over tagged fields until a STOP marker. A known id with BOOL type is stored and marked
     * set; an unknown id or an unexpected type is skipped, so extra fields from a sender are
     * passed over.
     */
    public void read(TProtocol iprot, ManageHapStatus struct) throws TException {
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
              struct.change_state = iprot.readBool();
              struct.setChange_stateIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.BOOL) {
              struct.wanted_state = iprot.readBool();
              struct.setWanted_stateIsSet(true);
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
     * Writes both fields every time, even when their bits are clear, so a standard reader always
     * marks both as set.
     */
    public void write(TProtocol oprot, ManageHapStatus struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(CHANGE_STATE_FIELD_DESC);
      oprot.writeBool(struct.change_state);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(WANTED_STATE_FIELD_DESC);
      oprot.writeBool(struct.wanted_state);
      oprot.writeFieldEnd();
      // The STOP marker ends the field loop on the reading side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ManageHapStatusTupleSchemeFactory implements SchemeFactory {
    public ManageHapStatusTupleScheme getScheme() {
      return new ManageHapStatusTupleScheme();
    }
  }

  private static class ManageHapStatusTupleScheme extends TupleScheme<ManageHapStatus> {

    /**
     * Writes a 2-bit presence mask, then only the values whose bits are set, in field order. For
     * example, with only wanted_state set, the mask has bit 1 and a single bool follows.
     */
    @Override
    public void write(TProtocol prot, ManageHapStatus struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetChange_state()) {
        optionals.set(0);
      }
      if (struct.isSetWanted_state()) {
        optionals.set(1);
      }
      // The width 2 must match readBitSet(2) in read.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetChange_state()) {
        oprot.writeBool(struct.change_state);
      }
      if (struct.isSetWanted_state()) {
        oprot.writeBool(struct.wanted_state);
      }
    }

    /**
     * Reads in exactly the order write used, because the tuple encoding carries no field ids.
     */
    @Override
    public void read(TProtocol prot, ManageHapStatus struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.change_state = iprot.readBool();
        struct.setChange_stateIsSet(true);
      }
      if (incoming.get(1)) {
        struct.wanted_state = iprot.readBool();
        struct.setWanted_stateIsSet(true);
      }
    }
  }

  /**
   * Reads in the order writeToParcel writes: the bitfield byte, then two ints. Any int other than
   * 1 reads as false.
   */
  public ManageHapStatus(Parcel in) {
    __isset_bitfield = in.readByte();
    this.change_state = in.readInt() == 1;
    this.wanted_state = in.readInt() == 1;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    // Booleans travel as int 1 or 0.
    out.writeInt(change_state ? 1 : 0);
    out.writeInt(wanted_state ? 1 : 0);
  }

}
