/*
 * Notify holds an optional text message and an optional NotifyType, and it can travel three ways:
 * over Thrift protocols, through Java serialization, or inside Android Parcels. read and write
 * find the scheme class that the protocol reports in the static schemes map, then hand the struct
 * to a field-tagged standard scheme or a compact tuple scheme. Java serialization goes through the
 * compact protocol, so it reuses the Thrift encoding. A field counts as set exactly when it is
 * non-null, and equals, hashCode, compareTo and both schemes rely on that.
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

public class Notify implements TBase<Notify, Notify._Fields>, java.io.Serializable, Cloneable, Comparable<Notify>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("Notify");

  /**
   * The ids 1 and 2 here must match the _Fields ids and the case labels in the standard scheme's
   * read switch. If only one of them changes, readers skip the field as unknown.
   */
  private static final TField MESSAGE_FIELD_DESC = new TField("message", TType.STRING, (short)1);
  private static final TField TYPE_FIELD_DESC = new TField("type", TType.I32, (short)2);

  /**
   * Keyed by the scheme class each protocol reports from getScheme(), so read and write pick an
   * encoding without knowing the protocol's concrete type.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new NotifyStandardSchemeFactory());
    schemes.put(TupleScheme.class, new NotifyTupleSchemeFactory());
  }

  /**
   * Android calls this to rebuild instances. It delegates to Notify(Parcel), whose read order has
   * to mirror writeToParcel.
   */
  public static final Parcelable.Creator<Notify> CREATOR = new Parcelable.Creator<Notify>() {
    public Notify createFromParcel(Parcel in) {
      return new Notify(in);
    }

    public Notify[] newArray(int size) {
      return new Notify[size];
    }
  };

  /**
   * Null means unset; there is no separate isset flag.
   */
  public String message;
  public NotifyType type;

  /**
   * Maps Thrift field ids and field names to constants, for the generic TBase accessors such as
   * getFieldValue and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    MESSAGE((short)1, "message"),
    TYPE((short)2, "type");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for an id this class does not define, for example 3. fieldForId passes that
     * null through to its caller.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return MESSAGE;
        case 2:
          return TYPE;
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
   * Registered globally under Notify.class so Thrift's metadata lookups can find each field's wire
   * type; TYPE is recorded as an enum of NotifyType, and both fields use the DEFAULT requirement.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.MESSAGE, new FieldMetaData("message", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", TFieldRequirementType.DEFAULT,
        new EnumMetaData(TType.ENUM, NotifyType.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Notify.class, metaDataMap);
  }

  public Notify() {
  }

  public Notify(
    String message,
    NotifyType type)
  {
    this();
    this.message = message;
    this.type = type;
  }

  /**
   * Copies references only. String and enum values are immutable, so deepCopy gets an independent
   * object this way.
   */
  public Notify(Notify other) {
    if (other.isSetMessage()) {
      this.message = other.message;
    }
    if (other.isSetType()) {
      this.type = other.type;
    }
  }

  public Notify deepCopy() {
    return new Notify(this);
  }

  @Override
  public void clear() {
    this.message = null;
    this.type = null;
  }

  public String getMessage() {
    return this.message;
  }

  public Notify setMessage(String message) {
    this.message = message;
    return this;
  }

  public void unsetMessage() {
    this.message = null;
  }

  public boolean isSetMessage() {
    return this.message != null;
  }

  /**
   * Passing true has no effect, because being set is derived from non-null. Only false changes
   * state, by clearing the message.
   */
  public void setMessageIsSet(boolean value) {
    if (!value) {
      this.message = null;
    }
  }

  public NotifyType getType() {
    return this.type;
  }

  public Notify setType(NotifyType type) {
    this.type = type;
    return this;
  }

  public void unsetType() {
    this.type = null;
  }

  public boolean isSetType() {
    return this.type != null;
  }

  /**
   * Same rule as setMessageIsSet: only false has an effect, and it clears type.
   */
  public void setTypeIsSet(boolean value) {
    if (!value) {
      this.type = null;
    }
  }

  /**
   * A null value unsets the field. Any other value is cast, so passing the wrong type for a field
   * throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case MESSAGE:
      if (value == null) {
        unsetMessage();
      } else {
        setMessage((String)value);
      }
      break;

    case TYPE:
      if (value == null) {
        unsetType();
      } else {
        setType((NotifyType)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case MESSAGE:
      return getMessage();

    case TYPE:
      return getType();

    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case MESSAGE:
      return isSetMessage();
    case TYPE:
      return isSetType();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Notify)
      return this.equals((Notify)that);
    return false;
  }

  /**
   * Fields that are unset on both sides count as equal, and a field set on only one side makes the
   * objects unequal. For example, message "a" against a null message returns false before type is
   * checked.
   */
  public boolean equals(Notify that) {
    if (that == null)
      return false;

    boolean this_present_message = true && this.isSetMessage();
    boolean that_present_message = true && that.isSetMessage();
    if (this_present_message || that_present_message) {
      if (!(this_present_message && that_present_message))
        return false;
      if (!this.message.equals(that.message))
        return false;
    }

    boolean this_present_type = true && this.isSetType();
    boolean that_present_type = true && that.isSetType();
    if (this_present_type || that_present_type) {
      if (!(this_present_type && that_present_type))
        return false;
      if (!this.type.equals(that.type))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag for each field and then its value, so that hashes agree with equals.
    // The type is hashed through getValue(), its integer code, rather than the enum object itself.
    List<Object> list = new ArrayList<Object>();

    boolean present_message = true && (isSetMessage());
    list.add(present_message);
    if (present_message)
      list.add(message);

    boolean present_type = true && (isSetType());
    list.add(present_type);
    if (present_type)
      list.add(type.getValue());

    return list.hashCode();
  }

  @Override
  public int compareTo(Notify other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetMessage()).compareTo(other.isSetMessage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessage()) {
      lastComparison = TBaseHelper.compareTo(this.message, other.message);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetType()) {
      lastComparison = TBaseHelper.compareTo(this.type, other.type);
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
   * Delegates to the standard or tuple scheme chosen by the protocol's scheme class; the instance
   * is filled in place.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Produces text such as Notify(message:hi, type:ntPush), and prints null for unset fields.
    StringBuilder sb = new StringBuilder("Notify(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("message:");
    if (this.message == null) {
      sb.append("null");
    } else {
      sb.append(this.message);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("type:");
    if (this.type == null) {
      sb.append("null");
    } else {
      sb.append(this.type);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No checks are made because neither field is required. It still runs after every standard read
   * and before every standard write.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes this object as compact-protocol bytes into the object stream. Any
   * TException is wrapped in an IOException to fit the signature.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Fills this instance from compact-protocol bytes, the mirror of writeObject, and wraps
   * TException in the same way.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class NotifyStandardSchemeFactory implements SchemeFactory {
    public NotifyStandardScheme getScheme() {
      return new NotifyStandardScheme();
    }
  }

  private static class NotifyStandardScheme extends StandardScheme<Notify> {

    /**
     * Loops over tagged fields until the STOP marker. A known id arriving with an unexpected wire
     * type is skipped like an unknown id, so the struct keeps whatever value it already had.
     */
    public void read(TProtocol iprot, Notify struct) throws TException {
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
              struct.message = iprot.readString();
              struct.setMessageIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.I32) {
              // An integer that is not a NotifyType code, for example 7, becomes null, so the
              // field reads as unset even though it was on the wire.
              struct.type = NotifyType.findByValue(iprot.readI32());
              struct.setTypeIsSet(true);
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
     * Null fields are left out of the output entirely; readers see them as absent and leave their
     * own fields unchanged.
     */
    public void write(TProtocol oprot, Notify struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.message != null) {
        oprot.writeFieldBegin(MESSAGE_FIELD_DESC);
        oprot.writeString(struct.message);
        oprot.writeFieldEnd();
      }
      if (struct.type != null) {
        oprot.writeFieldBegin(TYPE_FIELD_DESC);
        oprot.writeI32(struct.type.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class NotifyTupleSchemeFactory implements SchemeFactory {
    public NotifyTupleScheme getScheme() {
      return new NotifyTupleScheme();
    }
  }

  private static class NotifyTupleScheme extends TupleScheme<Notify> {

    /**
     * Writes a 2-bit presence mask, where bit 0 is message and bit 1 is type, then only the set
     * values in that order. No field ids go on the wire, so reader and writer must agree on this
     * exact layout.
     */
    @Override
    public void write(TProtocol prot, Notify struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetMessage()) {
        optionals.set(0);
      }
      if (struct.isSetType()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetMessage()) {
        oprot.writeString(struct.message);
      }
      if (struct.isSetType()) {
        oprot.writeI32(struct.type.getValue());
      }
    }

    @Override
    public void read(TProtocol prot, Notify struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width of 2 must match the writer's mask. Values are then read in the same bit order as
      // they were written.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.message = iprot.readString();
        struct.setMessageIsSet(true);
      }
      if (incoming.get(1)) {
        struct.type = NotifyType.findByValue(iprot.readI32());
        struct.setTypeIsSet(true);
      }
    }
  }

  /**
   * Reads in writeToParcel's order: the string first, then the int. The -1 sentinel matches no
   * NotifyType code, so findByValue turns it back into null.
   */
  public Notify(Parcel in) {
    this.message = in.readString();
    this.type = NotifyType.findByValue(in.readInt());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(message);
    // Parcel ints cannot be null, so -1 stands for an unset type. Any code outside NotifyType's
    // values also reads back as null.
    out.writeInt(type == null ? -1 : type.getValue());
  }

}
