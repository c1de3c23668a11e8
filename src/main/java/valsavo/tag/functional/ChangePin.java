/*
 * Carries two optional strings, old_pin and new_pin, and moves them across Apache Thrift
 * protocols, Java serialization and Android Parcels. read and write pick a scheme from the static
 * schemes map by the protocol's scheme class. The standard scheme writes tagged fields ended by a
 * STOP marker; the tuple scheme writes a two-bit presence mask and then only the present values.
 * Each field counts as set exactly when it is non-null, so there is no presence byte, and null
 * means absent in equals, hashCode, compareTo, every write path and the Parcel format.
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

public class ChangePin implements TBase<ChangePin, ChangePin._Fields>, java.io.Serializable, Cloneable, Comparable<ChangePin>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("ChangePin");

  private static final TField OLD_PIN_FIELD_DESC = new TField("old_pin", TType.STRING, (short)1);
  private static final TField NEW_PIN_FIELD_DESC = new TField("new_pin", TType.STRING, (short)2);

  /**
   * Keyed by the IScheme subclass a protocol reports from getScheme(). An unregistered class makes
   * get return null, and read or write then throws a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ChangePinStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ChangePinTupleSchemeFactory());
  }

  /**
   * Android rebuilds instances from a Parcel through this creator, which delegates to the Parcel
   * constructor near the end of the class.
   */
  public static final Parcelable.Creator<ChangePin> CREATOR = new Parcelable.Creator<ChangePin>() {
    public ChangePin createFromParcel(Parcel in) {
      return new ChangePin(in);
    }

    public ChangePin[] newArray(int size) {
      return new ChangePin[size];
    }
  };

  /**
   * Null means absent for both fields; every presence check in this class is a null test.
   */
  public String old_pin;
  public String new_pin;

  /**
   * The ids 1 and 2 here must stay in step with OLD_PIN_FIELD_DESC, NEW_PIN_FIELD_DESC and the
   * case labels in the standard scheme's read.
   */
  public enum _Fields implements TFieldIdEnum {
    OLD_PIN((short)1, "old_pin"),
    NEW_PIN((short)2, "new_pin");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1 or 2; findByThriftIdOrThrow turns that null into an
     * IllegalArgumentException.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return OLD_PIN;
        case 2:
          return NEW_PIN;
        default:
          return null;
      }
    }

    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Looks up by the wire name such as "old_pin", not by the enum constant name, and returns null
     * for an unknown name.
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

  /**
   * Both fields are registered as DEFAULT, not required, which is why validate has nothing to
   * check. The map is unmodifiable and is also registered with FieldMetaData under this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.OLD_PIN, new FieldMetaData("old_pin", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.NEW_PIN, new FieldMetaData("new_pin", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ChangePin.class, metaDataMap);
  }

  public ChangePin() {
  }

  /**
   * Either argument may be null, which leaves that field unset.
   */
  public ChangePin(
    String old_pin,
    String new_pin)
  {
    this();
    this.old_pin = old_pin;
    this.new_pin = new_pin;
  }

  /**
   * Copies only the non-null fields. The Strings are shared rather than copied, since they are
   * immutable.
   */
  public ChangePin(ChangePin other) {
    if (other.isSetOld_pin()) {
      this.old_pin = other.old_pin;
    }
    if (other.isSetNew_pin()) {
      this.new_pin = other.new_pin;
    }
  }

  public ChangePin deepCopy() {
    return new ChangePin(this);
  }

  @Override
  public void clear() {
    this.old_pin = null;
    this.new_pin = null;
  }

  public String getOld_pin() {
    return this.old_pin;
  }

  public ChangePin setOld_pin(String old_pin) {
    this.old_pin = old_pin;
    return this;
  }

  public void unsetOld_pin() {
    this.old_pin = null;
  }

  public boolean isSetOld_pin() {
    return this.old_pin != null;
  }

  /**
   * Passing true has no effect, because presence follows from the value being non-null; only false
   * clears the field.
   */
  public void setOld_pinIsSet(boolean value) {
    if (!value) {
      this.old_pin = null;
    }
  }

  public String getNew_pin() {
    return this.new_pin;
  }

  public ChangePin setNew_pin(String new_pin) {
    this.new_pin = new_pin;
    return this;
  }

  public void unsetNew_pin() {
    this.new_pin = null;
  }

  public boolean isSetNew_pin() {
    return this.new_pin != null;
  }

  public void setNew_pinIsSet(boolean value) {
    if (!value) {
      this.new_pin = null;
    }
  }

  /**
   * A null value unsets the field. Any other value must be a String, or the cast throws
   * ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case OLD_PIN:
      if (value == null) {
        unsetOld_pin();
      } else {
        setOld_pin((String)value);
      }
      break;

    case NEW_PIN:
      if (value == null) {
        unsetNew_pin();
      } else {
        setNew_pin((String)value);
      }
      break;

    }
  }

  /**
   * Returns null for a field that is not set.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case OLD_PIN:
      return getOld_pin();

    case NEW_PIN:
      return getNew_pin();

    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case OLD_PIN:
      return isSetOld_pin();
    case NEW_PIN:
      return isSetNew_pin();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ChangePin)
      return this.equals((ChangePin)that);
    return false;
  }

  /**
   * A field matches when it is null on both sides or holds equal strings on both sides; a null and
   * an empty string count as different.
   */
  public boolean equals(ChangePin that) {
    if (that == null)
      return false;

    boolean this_present_old_pin = true && this.isSetOld_pin();
    boolean that_present_old_pin = true && that.isSetOld_pin();
    if (this_present_old_pin || that_present_old_pin) {
      if (!(this_present_old_pin && that_present_old_pin))
        return false;
      if (!this.old_pin.equals(that.old_pin))
        return false;
    }

    boolean this_present_new_pin = true && this.isSetNew_pin();
    boolean that_present_new_pin = true && that.isSetNew_pin();
    if (this_present_new_pin || that_present_new_pin) {
      if (!(this_present_new_pin && that_present_new_pin))
        return false;
      if (!this.new_pin.equals(that.new_pin))
        return false;
    }

    return true;
  }

  /**
   * Builds a list holding each field's presence flag and then its value, so the hash follows the
   * same rules as equals. For example, old_pin "a" with new_pin null hashes the list [true, "a",
   * false].
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_old_pin = true && (isSetOld_pin());
    list.add(present_old_pin);
    if (present_old_pin)
      list.add(old_pin);

    boolean present_new_pin = true && (isSetNew_pin());
    list.add(present_new_pin);
    if (present_new_pin)
      list.add(new_pin);

    return list.hashCode();
  }

  /**
   * Orders by class name first, then compares old_pin before new_pin, so new_pin only decides the
   * result when old_pin ties. For each field, an unset value sorts before a set one, so old_pin
   * null against old_pin "a" returns a negative number. other must not be null.
   */
  @Override
  public int compareTo(ChangePin other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetOld_pin()).compareTo(other.isSetOld_pin());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOld_pin()) {
      lastComparison = TBaseHelper.compareTo(this.old_pin, other.old_pin);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNew_pin()).compareTo(other.isSetNew_pin());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNew_pin()) {
      lastComparison = TBaseHelper.compareTo(this.new_pin, other.new_pin);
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
   * Fields absent from the input keep their current values, since neither scheme clears the object
   * before reading.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Prints both values as they are, with null shown as the text null, e.g. ChangePin(old_pin:null,
   * new_pin:null).
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ChangePin(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("old_pin:");
    if (this.old_pin == null) {
      sb.append("null");
    } else {
      sb.append(this.old_pin);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("new_pin:");
    if (this.new_pin == null) {
      sb.append("null");
    } else {
      sb.append(this.new_pin);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks, because neither field is required; both schemes still call it after
   * reading and before writing.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the compact Thrift encoding instead of the default field layout,
   * wrapping any TException in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Presence follows from null alone, so there is no presence byte to reset before reading.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class ChangePinStandardSchemeFactory implements SchemeFactory {
    public ChangePinStandardScheme getScheme() {
      return new ChangePinStandardScheme();
    }
  }

  private static class ChangePinStandardScheme extends StandardScheme<ChangePin> {

    /**
     * Loops over tagged fields until the STOP marker, so fields may arrive in any order. A known
     * id with a non-string wire type, or an unknown id, is skipped rather than causing a failure.
     */
    public void read(TProtocol iprot, ChangePin struct) throws TException {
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
              struct.old_pin = iprot.readString();
              struct.setOld_pinIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRING) {
              struct.new_pin = iprot.readString();
              struct.setNew_pinIsSet(true);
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
     * Writes only the non-null fields, so an instance with both fields null encodes as an empty
     * struct holding just the STOP marker.
     */
    public void write(TProtocol oprot, ChangePin struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.old_pin != null) {
        oprot.writeFieldBegin(OLD_PIN_FIELD_DESC);
        oprot.writeString(struct.old_pin);
        oprot.writeFieldEnd();
      }
      if (struct.new_pin != null) {
        oprot.writeFieldBegin(NEW_PIN_FIELD_DESC);
        oprot.writeString(struct.new_pin);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ChangePinTupleSchemeFactory implements SchemeFactory {
    public ChangePinTupleScheme getScheme() {
      return new ChangePinTupleScheme();
    }
  }

  private static class ChangePinTupleScheme extends TupleScheme<ChangePin> {

    /**
     * Writes a two-bit mask (bit 0 for old_pin, bit 1 for new_pin) and then only the present
     * strings, in that order. For example, old_pin set with new_pin null writes a mask with only
     * bit 0 set, followed by one string.
     */
    @Override
    public void write(TProtocol prot, ChangePin struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetOld_pin()) {
        optionals.set(0);
      }
      if (struct.isSetNew_pin()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetOld_pin()) {
        oprot.writeString(struct.old_pin);
      }
      if (struct.isSetNew_pin()) {
        oprot.writeString(struct.new_pin);
      }
    }

    @Override
    public void read(TProtocol prot, ChangePin struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.old_pin = iprot.readString();
        struct.setOld_pinIsSet(true);
      }
      if (incoming.get(1)) {
        struct.new_pin = iprot.readString();
        struct.setNew_pinIsSet(true);
      }
    }
  }

  /**
   * Reads old_pin and then new_pin, in the order writeToParcel writes them; a null written there
   * comes back as null.
   */
  public ChangePin(Parcel in) {
    this.old_pin = in.readString();
    this.new_pin = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The order here must match the Parcel constructor, and null fields are written as null strings.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(old_pin);
    out.writeString(new_pin);
  }

}
