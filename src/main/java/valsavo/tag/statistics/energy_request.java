/*
 * Carries an energy statistics request made of a device_id string and two 32-bit times, begin_time
 * and end_time, over Thrift, Java serialization and Android parcels. Presence of device_id is its
 * nullness, while presence of the two ints lives in the __isset_bitfield byte, which setters,
 * unsetters, copies, parcels and the tuple scheme all keep in step. The standard scheme always
 * writes both ints, while the tuple scheme writes only those whose bit is set, behind a three-bit
 * presence mask.
 */
package valsavo.tag.statistics;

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

public class energy_request implements TBase<energy_request, energy_request._Fields>, java.io.Serializable, Cloneable, Comparable<energy_request>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("energy_request");

  /**
   * Field ids 1 to 3 and their wire types; the readers accept an incoming id only when its type
   * matches the one declared here.
   */
  private static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", TType.STRING, (short)1);
  private static final TField BEGIN_TIME_FIELD_DESC = new TField("begin_time", TType.I32, (short)2);
  private static final TField END_TIME_FIELD_DESC = new TField("end_time", TType.I32, (short)3);

  /**
   * Maps each scheme class to its factory; read and write dispatch through this map on the
   * protocol's scheme class.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new energy_requestStandardSchemeFactory());
    schemes.put(TupleScheme.class, new energy_requestTupleSchemeFactory());
  }

  /**
   * Android rebuilds instances through the Parcel constructor, which reads the presence byte
   * before the fields.
   */
  public static final Parcelable.Creator<energy_request> CREATOR = new Parcelable.Creator<energy_request>() {
    public energy_request createFromParcel(Parcel in) {
      return new energy_request(in);
    }

    public energy_request[] newArray(int size) {
      return new energy_request[size];
    }
  };

  /**
   * The ints default to 0 and their set state is held separately in __isset_bitfield, so a value
   * of 0 alone cannot tell unset from zero.
   */
  public String device_id;
  public int begin_time;
  public int end_time;

  /**
   * Field constants by Thrift id and name, used by setFieldValue, getFieldValue and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    DEVICE_ID((short)1, "device_id"),
    BEGIN_TIME((short)2, "begin_time"),
    END_TIME((short)3, "end_time");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids such as 4 return null.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return DEVICE_ID;
        case 2:
          return BEGIN_TIME;
        case 3:
          return END_TIME;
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
   * Bit positions in __isset_bitfield: with both times set the byte holds 3, and with only
   * end_time set it holds 2.
   */
  private static final int __BEGIN_TIME_ISSET_ID = 0;
  private static final int __END_TIME_ISSET_ID = 1;
  private byte __isset_bitfield = 0;
  /**
   * Read-only per-field metadata, registered with FieldMetaData for this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.DEVICE_ID, new FieldMetaData("device_id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.BEGIN_TIME, new FieldMetaData("begin_time", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.END_TIME, new FieldMetaData("end_time", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.I32)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(energy_request.class, metaDataMap);
  }

  public energy_request() {
  }

  /**
   * Marks both ints as set even when 0 is passed in; device_id counts as set only when it is
   * non-null.
   */
  public energy_request(
    String device_id,
    int begin_time,
    int end_time)
  {
    this();
    this.device_id = device_id;
    this.begin_time = begin_time;
    setBegin_timeIsSet(true);
    this.end_time = end_time;
    setEnd_timeIsSet(true);
  }

  /**
   * Copies the presence byte first so the ints keep the source's set state; the ints themselves
   * are copied whether set or not.
   */
  public energy_request(energy_request other) {
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetDevice_id()) {
      this.device_id = other.device_id;
    }
    this.begin_time = other.begin_time;
    this.end_time = other.end_time;
  }

  public energy_request deepCopy() {
    return new energy_request(this);
  }

  /**
   * Nulls device_id and zeroes both ints with their bits cleared, which matches a freshly
   * constructed instance.
   */
  @Override
  public void clear() {
    this.device_id = null;
    setBegin_timeIsSet(false);
    this.begin_time = 0;
    setEnd_timeIsSet(false);
    this.end_time = 0;
  }

  public String getDevice_id() {
    return this.device_id;
  }

  public energy_request setDevice_id(String device_id) {
    this.device_id = device_id;
    return this;
  }

  public void unsetDevice_id() {
    this.device_id = null;
  }

  public boolean isSetDevice_id() {
    return this.device_id != null;
  }

  public void setDevice_idIsSet(boolean value) {
    if (!value) {
      this.device_id = null;
    }
  }

  public int getBegin_time() {
    return this.begin_time;
  }

  /**
   * Setting a value also sets its bit, so setBegin_time(0) can be told apart from never having set
   * it.
   */
  public energy_request setBegin_time(int begin_time) {
    this.begin_time = begin_time;
    setBegin_timeIsSet(true);
    return this;
  }

  /**
   * Clears only the bit; the stored number remains and getBegin_time still returns it.
   */
  public void unsetBegin_time() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BEGIN_TIME_ISSET_ID);
  }

  public boolean isSetBegin_time() {
    return EncodingUtils.testBit(__isset_bitfield, __BEGIN_TIME_ISSET_ID);
  }

  /**
   * Readers call this after assigning begin_time; false clears the bit and leaves the value
   * untouched.
   */
  public void setBegin_timeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BEGIN_TIME_ISSET_ID, value);
  }

  public int getEnd_time() {
    return this.end_time;
  }

  /**
   * Stores the value and sets bit 1, so later writes through the tuple scheme include it.
   */
  public energy_request setEnd_time(int end_time) {
    this.end_time = end_time;
    setEnd_timeIsSet(true);
    return this;
  }

  /**
   * Clears bit 1 only, and end_time keeps whatever number it held.
   */
  public void unsetEnd_time() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __END_TIME_ISSET_ID);
  }

  public boolean isSetEnd_time() {
    return EncodingUtils.testBit(__isset_bitfield, __END_TIME_ISSET_ID);
  }

  public void setEnd_timeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __END_TIME_ISSET_ID, value);
  }

  /**
   * A null value unsets a field. For the int fields, a non-null value must be an Integer, which is
   * unboxed; any other type throws ClassCastException.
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

    case BEGIN_TIME:
      if (value == null) {
        unsetBegin_time();
      } else {
        setBegin_time((Integer)value);
      }
      break;

    case END_TIME:
      if (value == null) {
        unsetEnd_time();
      } else {
        setEnd_time((Integer)value);
      }
      break;

    }
  }

  /**
   * The ints come back boxed whether or not their bits are set, so an unset time yields its stored
   * value, which is 0 by default.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case DEVICE_ID:
      return getDevice_id();

    case BEGIN_TIME:
      return getBegin_time();

    case END_TIME:
      return getEnd_time();

    }
    throw new IllegalStateException();
  }

  /**
   * A null constant throws IllegalArgumentException; otherwise the answer comes from nullness for
   * device_id and from the bitfield for the times.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case DEVICE_ID:
      return isSetDevice_id();
    case BEGIN_TIME:
      return isSetBegin_time();
    case END_TIME:
      return isSetEnd_time();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof energy_request)
      return this.equals((energy_request)that);
    return false;
  }

  /**
   * device_id must match in both presence and value, while the two ints are compared by value
   * only, whatever their set bits.
   */
  public boolean equals(energy_request that) {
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

    boolean this_present_begin_time = true;
    boolean that_present_begin_time = true;
    if (this_present_begin_time || that_present_begin_time) {
      if (!(this_present_begin_time && that_present_begin_time))
        return false;
      if (this.begin_time != that.begin_time)
        return false;
    }

    boolean this_present_end_time = true;
    boolean that_present_end_time = true;
    if (this_present_end_time || that_present_end_time) {
      if (!(this_present_end_time && that_present_end_time))
        return false;
      if (this.end_time != that.end_time)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: the int entries are added with a constant true flag, so set bits do not
    // change the hash.
    List<Object> list = new ArrayList<Object>();

    boolean present_device_id = true && (isSetDevice_id());
    list.add(present_device_id);
    if (present_device_id)
      list.add(device_id);

    boolean present_begin_time = true;
    list.add(present_begin_time);
    if (present_begin_time)
      list.add(begin_time);

    boolean present_end_time = true;
    list.add(present_end_time);
    if (present_end_time)
      list.add(end_time);

    return list.hashCode();
  }

  /**
   * This compares each int's set bit before its value, with unset ordering before set. Two structs
   * with the same values but different bits therefore compare nonzero here, while equals treats
   * them as equal.
   */
  @Override
  public int compareTo(energy_request other) {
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
    lastComparison = Boolean.valueOf(isSetBegin_time()).compareTo(other.isSetBegin_time());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBegin_time()) {
      lastComparison = TBaseHelper.compareTo(this.begin_time, other.begin_time);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEnd_time()).compareTo(other.isSetEnd_time());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEnd_time()) {
      lastComparison = TBaseHelper.compareTo(this.end_time, other.end_time);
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
   * Dispatches to the standard or tuple reader by scheme class, filling this instance in place;
   * each value read also sets its bit.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Prints the ints as plain numbers whatever their bits, for example
   * energy_request(device_id:null, begin_time:0, end_time:0) for a fresh instance.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("energy_request(");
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
    sb.append("begin_time:");
    sb.append(this.begin_time);
    first = false;
    if (!first) sb.append(", ");
    sb.append("end_time:");
    sb.append(this.end_time);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No checks are made, because every field has DEFAULT requirement.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the struct in compact-protocol form, and a failing TException
   * surfaces as an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Clears the presence byte before reading so that only fields found in the stream end up marked
   * as set.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class energy_requestStandardSchemeFactory implements SchemeFactory {
    public energy_requestStandardScheme getScheme() {
      return new energy_requestStandardScheme();
    }
  }

  private static class energy_requestStandardScheme extends StandardScheme<energy_request> {

    /**
     * Loops until STOP. Each known id is stored only when its type matches, and its field is then
     * marked set; mismatched or unknown fields are skipped.
     */
    public void read(TProtocol iprot, energy_request struct) throws TException {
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
            if (schemeField.type == TType.I32) {
              struct.begin_time = iprot.readI32();
              struct.setBegin_timeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.I32) {
              struct.end_time = iprot.readI32();
              struct.setEnd_timeIsSet(true);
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
     * device_id is left out when null, but begin_time and end_time are always written, so after a
     * round trip through this scheme both ints read back as set even if they were unset before.
     */
    public void write(TProtocol oprot, energy_request struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.device_id != null) {
        oprot.writeFieldBegin(DEVICE_ID_FIELD_DESC);
        oprot.writeString(struct.device_id);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(BEGIN_TIME_FIELD_DESC);
      oprot.writeI32(struct.begin_time);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(END_TIME_FIELD_DESC);
      oprot.writeI32(struct.end_time);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class energy_requestTupleSchemeFactory implements SchemeFactory {
    public energy_requestTupleScheme getScheme() {
      return new energy_requestTupleScheme();
    }
  }

  private static class energy_requestTupleScheme extends TupleScheme<energy_request> {

    /**
     * The mask has three bits: device_id is bit 0, begin_time bit 1 and end_time bit 2. With
     * device_id and end_time set, the mask is binary 101, followed by a string and then one i32.
     */
    @Override
    public void write(TProtocol prot, energy_request struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetDevice_id()) {
        optionals.set(0);
      }
      if (struct.isSetBegin_time()) {
        optionals.set(1);
      }
      if (struct.isSetEnd_time()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetDevice_id()) {
        oprot.writeString(struct.device_id);
      }
      if (struct.isSetBegin_time()) {
        oprot.writeI32(struct.begin_time);
      }
      if (struct.isSetEnd_time()) {
        oprot.writeI32(struct.end_time);
      }
    }

    /**
     * Reads the same three-bit mask, then the values in bit order; each value found sets its bit,
     * and absent fields keep their earlier contents.
     */
    @Override
    public void read(TProtocol prot, energy_request struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.device_id = iprot.readString();
        struct.setDevice_idIsSet(true);
      }
      if (incoming.get(1)) {
        struct.begin_time = iprot.readI32();
        struct.setBegin_timeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.end_time = iprot.readI32();
        struct.setEnd_timeIsSet(true);
      }
    }
  }

  /**
   * Restores the presence byte first, then the fields in the exact order writeToParcel wrote them;
   * changing either order misreads every value after it.
   */
  public energy_request(Parcel in) {
    __isset_bitfield = in.readByte();
    this.device_id = in.readString();
    this.begin_time = in.readInt();
    this.end_time = in.readInt();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The byte goes first so the receiver learns which ints were set; device_id presence travels as
   * a null or non-null string.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    out.writeString(device_id);
    out.writeInt(begin_time);
    out.writeInt(end_time);
  }

}
