/*
 * Holds one optional timezone string as a Thrift struct and carries it through Thrift protocols,
 * Java serialization and Android Parcels. read and write take a scheme from the static schemes
 * map, keyed by the protocol's scheme class. The standard scheme writes tagged fields that end in
 * a stop marker. The tuple scheme writes a one-bit presence set followed by the value. Java
 * serialization reuses the same path by wrapping the object streams in a compact protocol. A field
 * counts as set only when the string is non-null; there is no separate isset state, and equals,
 * hashCode, compareTo and both schemes all test that null check.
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

public class SetTimezone implements TBase<SetTimezone, SetTimezone._Fields>, java.io.Serializable, Cloneable, Comparable<SetTimezone>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("SetTimezone");

  private static final TField TIMEZONE_FIELD_DESC = new TField("timezone", TType.STRING, (short)1);

  /**
   * Filled once when the class loads. read and write look up the factory whose key equals the
   * protocol's getScheme() result, then ask it for a fresh scheme object on every call.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new SetTimezoneStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SetTimezoneTupleSchemeFactory());
  }

  /**
   * Android uses this to rebuild instances through the Parcel constructor at the bottom of the
   * class, and to allocate typed arrays of them.
   */
  public static final Parcelable.Creator<SetTimezone> CREATOR = new Parcelable.Creator<SetTimezone>() {
    public SetTimezone createFromParcel(Parcel in) {
      return new SetTimezone(in);
    }

    public SetTimezone[] newArray(int size) {
      return new SetTimezone[size];
    }
  };

  /**
   * Public and mutable. Null means unset, and that is the only presence signal this struct has, so
   * assigning it directly also sets or unsets the field.
   */
  public String timezone;

  /**
   * Maps Thrift field id 1 to the name "timezone", for generic Thrift code that addresses fields
   * by id or by name.
   */
  public enum _Fields implements TFieldIdEnum {
    TIMEZONE((short)1, "timezone");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null rather than throwing for any id other than 1. The OrThrow variant below turns
     * that null into an IllegalArgumentException.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return TIMEZONE;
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
   * Describes the field as a string with default requirement, and registers the read-only map
   * under this class so reflective Thrift utilities can look it up.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TIMEZONE, new FieldMetaData("timezone", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(SetTimezone.class, metaDataMap);
  }

  public SetTimezone() {
  }

  public SetTimezone(
    String timezone)
  {
    this();
    this.timezone = timezone;
  }

  /**
   * Copies the reference only when it is set. Strings are immutable, so sharing the reference is
   * enough for deepCopy.
   */
  public SetTimezone(SetTimezone other) {
    if (other.isSetTimezone()) {
      this.timezone = other.timezone;
    }
  }

  public SetTimezone deepCopy() {
    return new SetTimezone(this);
  }

  @Override
  public void clear() {
    this.timezone = null;
  }

  public String getTimezone() {
    return this.timezone;
  }

  public SetTimezone setTimezone(String timezone) {
    this.timezone = timezone;
    return this;
  }

  public void unsetTimezone() {
    this.timezone = null;
  }

  public boolean isSetTimezone() {
    return this.timezone != null;
  }

  /**
   * Passing true does nothing, because presence is just the string being non-null; passing false
   * drops the value. Both readers call this with true after they have already assigned the field.
   */
  public void setTimezoneIsSet(boolean value) {
    if (!value) {
      this.timezone = null;
    }
  }

  /**
   * A null value unsets the field. Any other value is cast to String, so a value of the wrong type
   * fails with ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TIMEZONE:
      if (value == null) {
        unsetTimezone();
      } else {
        setTimezone((String)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TIMEZONE:
      return getTimezone();

    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case TIMEZONE:
      return isSetTimezone();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof SetTimezone)
      return this.equals((SetTimezone)that);
    return false;
  }

  /**
   * Two instances are equal when neither has a timezone, or when both have one and the strings
   * match. One set and one unset instance compare unequal.
   */
  public boolean equals(SetTimezone that) {
    if (that == null)
      return false;

    boolean this_present_timezone = true && this.isSetTimezone();
    boolean that_present_timezone = true && that.isSetTimezone();
    if (this_present_timezone || that_present_timezone) {
      if (!(this_present_timezone && that_present_timezone))
        return false;
      if (!this.timezone.equals(that.timezone))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the list [present] or [present, timezone]. For example, every unset instance hashes
    // as the one-element list [false], which matches equals treating all unset instances alike.
    List<Object> list = new ArrayList<Object>();

    boolean present_timezone = true && (isSetTimezone());
    list.add(present_timezone);
    if (present_timezone)
      list.add(timezone);

    return list.hashCode();
  }

  @Override
  public int compareTo(SetTimezone other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an instance without a timezone sorts before one
    // that has it. The strings are compared only when both instances are set.
    lastComparison = Boolean.valueOf(isSetTimezone()).compareTo(other.isSetTimezone());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTimezone()) {
      lastComparison = TBaseHelper.compareTo(this.timezone, other.timezone);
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
   * Fills this instance in place. A field absent from the input is left at whatever value it
   * already held.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("SetTimezone(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("timezone:");
    if (this.timezone == null) {
      sb.append("null");
    } else {
      sb.append(this.timezone);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

  /**
   * Serializes by writing the struct through a compact protocol over the object stream, in place
   * of default field serialization, and wraps any TException as an IOException. readObject mirrors
   * this.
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

  private static class SetTimezoneStandardSchemeFactory implements SchemeFactory {
    public SetTimezoneStandardScheme getScheme() {
      return new SetTimezoneStandardScheme();
    }
  }

  private static class SetTimezoneStandardScheme extends StandardScheme<SetTimezone> {

    /**
     * Reads fields until the STOP marker. Field 1 is accepted only when it arrives as a STRING; a
     * mistyped field 1 and any unknown id are skipped, so input with extra fields still parses.
     */
    public void read(TProtocol iprot, SetTimezone struct) throws TException {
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
              struct.timezone = iprot.readString();
              struct.setTimezoneIsSet(true);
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

    public void write(TProtocol oprot, SetTimezone struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null timezone writes no field at all, only the stop marker, which the reader then sees
      // as unset.
      if (struct.timezone != null) {
        oprot.writeFieldBegin(TIMEZONE_FIELD_DESC);
        oprot.writeString(struct.timezone);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class SetTimezoneTupleSchemeFactory implements SchemeFactory {
    public SetTimezoneTupleScheme getScheme() {
      return new SetTimezoneTupleScheme();
    }
  }

  private static class SetTimezoneTupleScheme extends TupleScheme<SetTimezone> {

    @Override
    public void write(TProtocol prot, SetTimezone struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // The tuple form has no field tags: one presence bit comes first, then the string only if
      // that bit is set. For example, "UTC" writes bit 0 set followed by the string, while null
      // writes only an empty one-bit set. read must consume the same layout in the same order.
      BitSet optionals = new BitSet();
      if (struct.isSetTimezone()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetTimezone()) {
        oprot.writeString(struct.timezone);
      }
    }

    @Override
    public void read(TProtocol prot, SetTimezone struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the single presence bit written above. When the bit is clear, nothing more is read
      // and the field keeps its prior value.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.timezone = iprot.readString();
        struct.setTimezoneIsSet(true);
      }
    }
  }

  /**
   * Reads exactly the one string that writeToParcel writes. Parcel strings can carry null, so an
   * unset timezone stays unset across the round trip.
   */
  public SetTimezone(Parcel in) {
    this.timezone = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(timezone);
  }

}
