/*
 * Holds three signed byte fields, hours, minutes and seconds, plus a TimerLogic value, and
 * converts them between several forms. The forms are Thrift's standard and tuple encodings, Java
 * serialization through Thrift's compact protocol, and Android Parcels. Bits 0 to 2 of a byte
 * bitfield record which byte fields were assigned, while logic has no bit and counts as set when
 * non-null. The standard writer emits the three bytes always and logic only when non-null, and the
 * tuple writer emits only present fields behind a four-bit header. logic always travels as the int
 * from getValue() and is rebuilt with TimerLogic.findByValue.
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

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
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

public class Time implements TBase<Time, Time._Fields>, java.io.Serializable, Cloneable, Comparable<Time>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("Time");

  private static final TField HOURS_FIELD_DESC = new TField("hours", TType.BYTE, (short)1);
  private static final TField MINUTES_FIELD_DESC = new TField("minutes", TType.BYTE, (short)2);
  private static final TField SECONDS_FIELD_DESC = new TField("seconds", TType.BYTE, (short)3);
  /**
   * logic goes on the wire as an I32 holding the enum's getValue() number.
   */
  private static final TField LOGIC_FIELD_DESC = new TField("logic", TType.I32, (short)4);

  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new TimeStandardSchemeFactory());
    schemes.put(TupleScheme.class, new TimeTupleSchemeFactory());
  }

  public static final Parcelable.Creator<Time> CREATOR = new Parcelable.Creator<Time>() {
    public Time createFromParcel(Parcel in) {
      return new Time(in);
    }

    public Time[] newArray(int size) {
      return new Time[size];
    }
  };

  /**
   * Plain signed bytes with no range check anywhere here; setHours((byte) 25) is stored as is, and
   * values run from -128 to 127.
   */
  public byte hours;
  public byte minutes;
  public byte seconds;
  public TimerLogic logic;

  public enum _Fields implements TFieldIdEnum {
    HOURS((short)1, "hours"),
    MINUTES((short)2, "minutes"),
    SECONDS((short)3, "seconds"),
    LOGIC((short)4, "logic");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return HOURS;
        case 2:
          return MINUTES;
        case 3:
          return SECONDS;
        case 4:
          return LOGIC;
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
   * Bit positions in __isset_bitfield: hours 0, minutes 1, seconds 2; all three set gives 0b111 =
   * 7.
   */
  private static final int __HOURS_ISSET_ID = 0;
  private static final int __MINUTES_ISSET_ID = 1;
  private static final int __SECONDS_ISSET_ID = 2;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.HOURS, new FieldMetaData("hours", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.MINUTES, new FieldMetaData("minutes", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.SECONDS, new FieldMetaData("seconds", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.LOGIC, new FieldMetaData("logic", TFieldRequirementType.DEFAULT,
        new EnumMetaData(TType.ENUM, TimerLogic.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Time.class, metaDataMap);
  }

  public Time() {
  }

  /**
   * Marks the three byte fields set; logic is stored as given and counts as unset when null.
   */
  public Time(
    byte hours,
    byte minutes,
    byte seconds,
    TimerLogic logic)
  {
    this();
    this.hours = hours;
    setHoursIsSet(true);
    this.minutes = minutes;
    setMinutesIsSet(true);
    this.seconds = seconds;
    setSecondsIsSet(true);
    this.logic = logic;
  }

  /**
   * Copies the bitfield so all three presence bits carry over; logic is an enum reference, so
   * sharing it is enough.
   */
  public Time(Time other) {
    __isset_bitfield = other.__isset_bitfield;
    this.hours = other.hours;
    this.minutes = other.minutes;
    this.seconds = other.seconds;
    if (other.isSetLogic()) {
      this.logic = other.logic;
    }
  }

  public Time deepCopy() {
    return new Time(this);
  }

  @Override
  public void clear() {
    // Clears each presence bit together with its value and nulls logic, giving the no-arg state.
    setHoursIsSet(false);
    this.hours = 0;
    setMinutesIsSet(false);
    this.minutes = 0;
    setSecondsIsSet(false);
    this.seconds = 0;
    this.logic = null;
  }

  public byte getHours() {
    return this.hours;
  }

  public Time setHours(byte hours) {
    this.hours = hours;
    setHoursIsSet(true);
    return this;
  }

  public void unsetHours() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HOURS_ISSET_ID);
  }

  public boolean isSetHours() {
    return EncodingUtils.testBit(__isset_bitfield, __HOURS_ISSET_ID);
  }

  public void setHoursIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HOURS_ISSET_ID, value);
  }

  public byte getMinutes() {
    return this.minutes;
  }

  public Time setMinutes(byte minutes) {
    this.minutes = minutes;
    setMinutesIsSet(true);
    return this;
  }

  public void unsetMinutes() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MINUTES_ISSET_ID);
  }

  public boolean isSetMinutes() {
    return EncodingUtils.testBit(__isset_bitfield, __MINUTES_ISSET_ID);
  }

  public void setMinutesIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MINUTES_ISSET_ID, value);
  }

  public byte getSeconds() {
    return this.seconds;
  }

  public Time setSeconds(byte seconds) {
    this.seconds = seconds;
    setSecondsIsSet(true);
    return this;
  }

  public void unsetSeconds() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SECONDS_ISSET_ID);
  }

  public boolean isSetSeconds() {
    return EncodingUtils.testBit(__isset_bitfield, __SECONDS_ISSET_ID);
  }

  public void setSecondsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SECONDS_ISSET_ID, value);
  }

  public TimerLogic getLogic() {
    return this.logic;
  }

  public Time setLogic(TimerLogic logic) {
    this.logic = logic;
    return this;
  }

  public void unsetLogic() {
    this.logic = null;
  }

  public boolean isSetLogic() {
    return this.logic != null;
  }

  /**
   * Only false has an effect; true is a no-op because logic counts as set exactly when non-null.
   */
  public void setLogicIsSet(boolean value) {
    if (!value) {
      this.logic = null;
    }
  }

  /**
   * A null value unsets the field; otherwise the value is cast to Byte or TimerLogic, so an
   * Integer passed for HOURS throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case HOURS:
      if (value == null) {
        unsetHours();
      } else {
        setHours((Byte)value);
      }
      break;

    case MINUTES:
      if (value == null) {
        unsetMinutes();
      } else {
        setMinutes((Byte)value);
      }
      break;

    case SECONDS:
      if (value == null) {
        unsetSeconds();
      } else {
        setSeconds((Byte)value);
      }
      break;

    case LOGIC:
      if (value == null) {
        unsetLogic();
      } else {
        setLogic((TimerLogic)value);
      }
      break;

    }
  }

  /**
   * Byte fields come back boxed as Byte whether or not their presence bit is on.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case HOURS:
      return getHours();

    case MINUTES:
      return getMinutes();

    case SECONDS:
      return getSeconds();

    case LOGIC:
      return getLogic();

    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case HOURS:
      return isSetHours();
    case MINUTES:
      return isSetMinutes();
    case SECONDS:
      return isSetSeconds();
    case LOGIC:
      return isSetLogic();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Time)
      return this.equals((Time)that);
    return false;
  }

  /**
   * The three bytes are compared by value alone as if always present, so presence bits play no
   * part; logic must be null on both sides or equal on both.
   */
  public boolean equals(Time that) {
    if (that == null)
      return false;

    boolean this_present_hours = true;
    boolean that_present_hours = true;
    if (this_present_hours || that_present_hours) {
      if (!(this_present_hours && that_present_hours))
        return false;
      if (this.hours != that.hours)
        return false;
    }

    boolean this_present_minutes = true;
    boolean that_present_minutes = true;
    if (this_present_minutes || that_present_minutes) {
      if (!(this_present_minutes && that_present_minutes))
        return false;
      if (this.minutes != that.minutes)
        return false;
    }

    boolean this_present_seconds = true;
    boolean that_present_seconds = true;
    if (this_present_seconds || that_present_seconds) {
      if (!(this_present_seconds && that_present_seconds))
        return false;
      if (this.seconds != that.seconds)
        return false;
    }

    boolean this_present_logic = true && this.isSetLogic();
    boolean that_present_logic = true && that.isSetLogic();
    if (this_present_logic || that_present_logic) {
      if (!(this_present_logic && that_present_logic))
        return false;
      if (!this.logic.equals(that.logic))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes [true, hours, true, minutes, true, seconds, present_logic] plus logic.getValue() when
    // set. The int keeps the hash the same across JVM runs, which an enum's identity-based
    // hashCode would not.
    List<Object> list = new ArrayList<Object>();

    boolean present_hours = true;
    list.add(present_hours);
    if (present_hours)
      list.add(hours);

    boolean present_minutes = true;
    list.add(present_minutes);
    if (present_minutes)
      list.add(minutes);

    boolean present_seconds = true;
    list.add(present_seconds);
    if (present_seconds)
      list.add(seconds);

    boolean present_logic = true && (isSetLogic());
    list.add(present_logic);
    if (present_logic)
      list.add(logic.getValue());

    return list.hashCode();
  }

  @Override
  public int compareTo(Time other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Goes field by field, presence first (unset below set), then value, stopping at the first
    // difference. For example, 10:05 against 10:30 with all fields set has equal hours and returns
    // a negative result from minutes 5 against 30.
    lastComparison = Boolean.valueOf(isSetHours()).compareTo(other.isSetHours());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHours()) {
      lastComparison = TBaseHelper.compareTo(this.hours, other.hours);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMinutes()).compareTo(other.isSetMinutes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMinutes()) {
      lastComparison = TBaseHelper.compareTo(this.minutes, other.minutes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSeconds()).compareTo(other.isSetSeconds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSeconds()) {
      lastComparison = TBaseHelper.compareTo(this.seconds, other.seconds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLogic()).compareTo(other.isSetLogic());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLogic()) {
      lastComparison = TBaseHelper.compareTo(this.logic, other.logic);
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
    // Bytes print as signed decimals, so hours set to (byte) 200 shows as hours:-56.
    StringBuilder sb = new StringBuilder("Time(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("hours:");
    sb.append(this.hours);
    first = false;
    if (!first) sb.append(", ");
    sb.append("minutes:");
    sb.append(this.minutes);
    first = false;
    if (!first) sb.append(", ");
    sb.append("seconds:");
    sb.append(this.seconds);
    first = false;
    if (!first) sb.append(", ");
    sb.append("logic:");
    if (this.logic == null) {
      sb.append("null");
    } else {
      sb.append(this.logic);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

  /**
   * Java serialization writes through Thrift's compact protocol on the object stream; a TException
   * surfaces as IOException.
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
      // Starts with no bits set so only fields present in the stream are marked as set.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class TimeStandardSchemeFactory implements SchemeFactory {
    public TimeStandardScheme getScheme() {
      return new TimeStandardScheme();
    }
  }

  private static class TimeStandardScheme extends StandardScheme<Time> {

    /**
     * Each id is accepted only with its wire type, BYTE for ids 1 to 3 and I32 for id 4; unknown
     * ids and mismatched types are skipped, and validate() checks nothing.
     */
    public void read(TProtocol iprot, Time struct) throws TException {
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
            if (schemeField.type == TType.BYTE) {
              struct.hours = iprot.readByte();
              struct.setHoursIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.BYTE) {
              struct.minutes = iprot.readByte();
              struct.setMinutesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.BYTE) {
              struct.seconds = iprot.readByte();
              struct.setSecondsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:
            if (schemeField.type == TType.I32) {
              // The int is turned into an enum by TimerLogic.findByValue; the setLogicIsSet(true)
              // call changes nothing, so logic counts as set only if that lookup returns non-null.
              struct.logic = TimerLogic.findByValue(iprot.readI32());
              struct.setLogicIsSet(true);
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

    public void write(TProtocol oprot, Time struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // hours, minutes and seconds are written even with their bits clear, so a reader always
      // marks them set.
      oprot.writeFieldBegin(HOURS_FIELD_DESC);
      oprot.writeByte(struct.hours);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(MINUTES_FIELD_DESC);
      oprot.writeByte(struct.minutes);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SECONDS_FIELD_DESC);
      oprot.writeByte(struct.seconds);
      oprot.writeFieldEnd();
      // A null logic is left out, so field 4 is absent on the wire and a reader keeps its own
      // logic.
      if (struct.logic != null) {
        oprot.writeFieldBegin(LOGIC_FIELD_DESC);
        oprot.writeI32(struct.logic.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class TimeTupleSchemeFactory implements SchemeFactory {
    public TimeTupleScheme getScheme() {
      return new TimeTupleScheme();
    }
  }

  private static class TimeTupleScheme extends TupleScheme<Time> {

    @Override
    public void write(TProtocol prot, Time struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Four header bits in field order: hours 0, minutes 1, seconds 2, logic 3. With only hours
      // and logic set, bits 0 and 3 are written, followed by one byte and one i32.
      BitSet optionals = new BitSet();
      if (struct.isSetHours()) {
        optionals.set(0);
      }
      if (struct.isSetMinutes()) {
        optionals.set(1);
      }
      if (struct.isSetSeconds()) {
        optionals.set(2);
      }
      if (struct.isSetLogic()) {
        optionals.set(3);
      }
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetHours()) {
        oprot.writeByte(struct.hours);
      }
      if (struct.isSetMinutes()) {
        oprot.writeByte(struct.minutes);
      }
      if (struct.isSetSeconds()) {
        oprot.writeByte(struct.seconds);
      }
      if (struct.isSetLogic()) {
        oprot.writeI32(struct.logic.getValue());
      }
    }

    @Override
    public void read(TProtocol prot, Time struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same four-bit header and then only the flagged values in the writer's order;
      // unflagged fields keep their current values.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.hours = iprot.readByte();
        struct.setHoursIsSet(true);
      }
      if (incoming.get(1)) {
        struct.minutes = iprot.readByte();
        struct.setMinutesIsSet(true);
      }
      if (incoming.get(2)) {
        struct.seconds = iprot.readByte();
        struct.setSecondsIsSet(true);
      }
      if (incoming.get(3)) {
        struct.logic = TimerLogic.findByValue(iprot.readI32());
        struct.setLogicIsSet(true);
      }
    }
  }

  /**
   * Mirrors writeToParcel: isset byte, the three bytes, then the logic int handed to
   * TimerLogic.findByValue.
   */
  public Time(Parcel in) {
    __isset_bitfield = in.readByte();
    this.hours = in.readByte();
    this.minutes = in.readByte();
    this.seconds = in.readByte();
    this.logic = TimerLogic.findByValue(in.readInt());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The raw bitfield goes first so the presence of the byte fields survives the Parcel round
    // trip.
    out.writeByte(__isset_bitfield);
    out.writeByte(hours);
    out.writeByte(minutes);
    out.writeByte(seconds);
    // A null logic is written as -1, so the int slot is always there and the reader's sequence of
    // reads stays aligned.
    out.writeInt(logic == null ? -1 : logic.getValue());
  }

}
