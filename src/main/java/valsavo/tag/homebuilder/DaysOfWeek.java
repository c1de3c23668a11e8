/*
 * Holds an optional list of weekdays and moves it between Thrift protocols, Java serialization and
 * Android parcels. A null list means the field is unset, while an empty list counts as set, and
 * equals, hashCode and compareTo all keep that distinction. read and write pick a scheme from the
 * protocol's scheme class. The standard scheme writes tagged field 1 as a list of i32 codes. The
 * tuple scheme writes a one-bit presence mask, then a count and the codes. Java serialization
 * reuses the compact protocol, and the parcel form writes a presence flag and then the list.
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
import org.apache.thrift.meta_data.EnumMetaData;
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

public class DaysOfWeek implements TBase<DaysOfWeek, DaysOfWeek._Fields>, java.io.Serializable, Cloneable, Comparable<DaysOfWeek>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("DaysOfWeek");

  private static final TField DAYS_FIELD_DESC = new TField("days", TType.LIST, (short)1);

  /**
   * Maps each protocol's scheme class to a factory for the matching reader and writer. read and
   * write look the factory up here, so a protocol that reports any other scheme class gets a null
   * factory and a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new DaysOfWeekStandardSchemeFactory());
    schemes.put(TupleScheme.class, new DaysOfWeekTupleSchemeFactory());
  }

  /**
   * Rebuilds instances through the Parcel constructor, which has to read values in the same order
   * writeToParcel writes them.
   */
  public static final Parcelable.Creator<DaysOfWeek> CREATOR = new Parcelable.Creator<DaysOfWeek>() {
    public DaysOfWeek createFromParcel(Parcel in) {
      return new DaysOfWeek(in);
    }

    public DaysOfWeek[] newArray(int size) {
      return new DaysOfWeek[size];
    }
  };

  /**
   * A null value means unset. setDays and the list constructor store the caller's list without
   * copying it, so that list is shared with this object.
   */
  public List<DayOfWeek> days;

  public enum _Fields implements TFieldIdEnum {
    DAYS((short)1, "days");

    /**
     * Filled once in the static block below, so findByName is a single map lookup that returns
     * null for an unknown name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return DAYS;
        default:
          return null;
      }
    }

    /**
     * Unlike findByThriftId, this rejects an unknown id with IllegalArgumentException instead of
     * returning null; for example, id 2 throws.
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
   * Read-only metadata registered with Thrift for this class: days is a default-requirement list
   * of DayOfWeek enum values.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.DAYS, new FieldMetaData("days", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new EnumMetaData(TType.ENUM, DayOfWeek.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(DaysOfWeek.class, metaDataMap);
  }

  public DaysOfWeek() {
  }

  public DaysOfWeek(
    List<DayOfWeek> days)
  {
    this();
    this.days = days;
  }

  /**
   * Copies the list into a new ArrayList, so the two objects can grow or shrink independently. The
   * elements are enum constants, so sharing them is enough. An unset list stays null in the copy.
   */
  public DaysOfWeek(DaysOfWeek other) {
    if (other.isSetDays()) {
      List<DayOfWeek> __this__days = new ArrayList<DayOfWeek>(other.days);
      this.days = __this__days;
    }
  }

  public DaysOfWeek deepCopy() {
    return new DaysOfWeek(this);
  }

  @Override
  public void clear() {
    this.days = null;
  }

  /**
   * Reports 0 for both an unset list and an empty one; use isSetDays to tell them apart.
   */
  public int getDaysSize() {
    return (this.days == null) ? 0 : this.days.size();
  }

  /**
   * Returns null rather than an empty iterator when the list is unset.
   */
  public java.util.Iterator<DayOfWeek> getDaysIterator() {
    return (this.days == null) ? null : this.days.iterator();
  }

  /**
   * Creates the list on first use, so adding an element to an unset instance also marks the field
   * set.
   */
  public void addToDays(DayOfWeek elem) {
    if (this.days == null) {
      this.days = new ArrayList<DayOfWeek>();
    }
    this.days.add(elem);
  }

  public List<DayOfWeek> getDays() {
    return this.days;
  }

  public DaysOfWeek setDays(List<DayOfWeek> days) {
    this.days = days;
    return this;
  }

  public void unsetDays() {
    this.days = null;
  }

  public boolean isSetDays() {
    return this.days != null;
  }

  /**
   * Only false has an effect, and it drops the list. true does nothing because presence simply
   * means a non-null list, which is why the readers assign the list before calling this.
   */
  public void setDaysIsSet(boolean value) {
    if (!value) {
      this.days = null;
    }
  }

  /**
   * A null value unsets the field. Any other value is cast to List, and that cast checks only the
   * List type, not the element types.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case DAYS:
      if (value == null) {
        unsetDays();
      } else {
        setDays((List<DayOfWeek>)value);
      }
      break;

    }
  }

  /**
   * Returns the live list, not a copy, or null when it is unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case DAYS:
      return getDays();

    }
    throw new IllegalStateException();
  }

  /**
   * A null argument throws IllegalArgumentException; for DAYS the result is whether the list is
   * non-null.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case DAYS:
      return isSetDays();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Anything that is not a DaysOfWeek is unequal; otherwise the typed overload decides.
    if (that instanceof DaysOfWeek)
      return this.equals((DaysOfWeek)that);
    return false;
  }

  /**
   * Equal when both lists are unset, or when both are set and List.equals holds. That test is
   * order-sensitive and counts duplicates, so [dwMonday, dwFriday] is not equal to [dwFriday,
   * dwMonday].
   */
  public boolean equals(DaysOfWeek that) {
    if (that == null)
      return false;

    boolean this_present_days = true && this.isSetDays();
    boolean that_present_days = true && that.isSetDays();
    if (this_present_days || that_present_days) {
      if (!(this_present_days && that_present_days))
        return false;
      if (!this.days.equals(that.days))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes a presence flag plus the list when it is set, matching equals. An unset instance
    // hashes as the list [false].
    List<Object> list = new ArrayList<Object>();

    boolean present_days = true && (isSetDays());
    list.add(present_days);
    if (present_days)
      list.add(days);

    return list.hashCode();
  }

  @Override
  public int compareTo(DaysOfWeek other) {
    // Objects of different runtime classes are ordered by class name. A null argument throws
    // NullPointerException at getClass.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence decides first: an unset list sorts before a set one, because false is less than
    // true. Set lists are then compared by TBaseHelper.
    lastComparison = Boolean.valueOf(isSetDays()).compareTo(other.isSetDays());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDays()) {
      lastComparison = TBaseHelper.compareTo(this.days, other.days);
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
    // Runs the standard or tuple reader chosen by the protocol's scheme class. Fields that the
    // stream does not carry keep their current values.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // An unset list prints as null; a set list prints its constant names, for example
    // DaysOfWeek(days:[dwMonday, dwFriday]).
    StringBuilder sb = new StringBuilder("DaysOfWeek(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("days:");
    if (this.days == null) {
      sb.append("null");
    } else {
      sb.append(this.days);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty, so no check runs when the schemes call it before writing or after reading.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the Thrift compact encoding instead of default field serialization.
   * A TException is wrapped in IOException to fit the stream method's signature.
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

  private static class DaysOfWeekStandardSchemeFactory implements SchemeFactory {
    public DaysOfWeekStandardScheme getScheme() {
      return new DaysOfWeekStandardScheme();
    }
  }

  private static class DaysOfWeekStandardScheme extends StandardScheme<DaysOfWeek> {

    /**
     * Reads fields until the STOP marker. Field 1 is accepted only with type LIST; a mismatched
     * type or an unknown id is skipped, so fields this class does not know are passed over.
     */
    public void read(TProtocol iprot, DaysOfWeek struct) throws TException {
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
            if (schemeField.type == TType.LIST) {
              {
                TList _list0 = iprot.readListBegin();
                // Replaces any existing list rather than appending to it.
                struct.days = new ArrayList<DayOfWeek>(_list0.size);
                DayOfWeek _elem1;
                for (int _i2 = 0; _i2 < _list0.size; ++_i2)
                {
                  // A code outside 1 to 7 becomes a null element, because findByValue returns null
                  // for it.
                  _elem1 = DayOfWeek.findByValue(iprot.readI32());
                  struct.days.add(_elem1);
                }
                iprot.readListEnd();
              }
              struct.setDaysIsSet(true);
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

    public void write(TProtocol oprot, DaysOfWeek struct) throws TException {
      // Writes field 1 only when the list is non-null, so an unset list produces just the STOP
      // marker. Each day is written as its i32 code; for example, dwMonday is written as 2.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.days != null) {
        oprot.writeFieldBegin(DAYS_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.I32, struct.days.size()));
          for (DayOfWeek _iter3 : struct.days)
          {
            oprot.writeI32(_iter3.getValue());
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class DaysOfWeekTupleSchemeFactory implements SchemeFactory {
    public DaysOfWeekTupleScheme getScheme() {
      return new DaysOfWeekTupleScheme();
    }
  }

  private static class DaysOfWeekTupleScheme extends TupleScheme<DaysOfWeek> {

    @Override
    public void write(TProtocol prot, DaysOfWeek struct) throws TException {
      // Writes no field headers: first a one-bit mask, then, if that bit is set, the element count
      // and each code. The reader therefore has to follow exactly this layout.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetDays()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetDays()) {
        {
          oprot.writeI32(struct.days.size());
          for (DayOfWeek _iter4 : struct.days)
          {
            oprot.writeI32(_iter4.getValue());
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, DaysOfWeek struct) throws TException {
      // Mirrors the tuple writer by reading the one-bit mask, then the count and codes. Unknown
      // codes become null elements, as in the standard reader.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        {
          TList _list5 = new TList(TType.I32, iprot.readI32());
          struct.days = new ArrayList<DayOfWeek>(_list5.size);
          DayOfWeek _elem6;
          for (int _i7 = 0; _i7 < _list5.size; ++_i7)
          {
            _elem6 = DayOfWeek.findByValue(iprot.readI32());
            struct.days.add(_elem6);
          }
        }
        struct.setDaysIsSet(true);
      }
    }
  }

  public DaysOfWeek(Parcel in) {
    // Reads the presence flag written by writeToParcel. A 1 means a list follows, read with this
    // class's loader; any other value leaves days null.
    if (in.readInt() == 1) {
      this.days = new ArrayList<DayOfWeek>();
      in.readList(this.days, DaysOfWeek.class.getClassLoader());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Writes 0 for an unset list, or 1 followed by the list. This order has to match the Parcel
    // constructor.
    out.writeInt(days == null ? 0 : 1);
    if (days != null) {
      out.writeList(days);
    }
  }

}
