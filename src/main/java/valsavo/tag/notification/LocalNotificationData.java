/*
 * Pairs a NotificationType enum value with a nested NotificationData struct and moves the pair
 * through Thrift protocols, Java serialization and Android Parcels. read and write choose the
 * standard or tuple scheme from the static schemes map by the protocol's scheme class; both
 * schemes encode the enum as its i32 value and hand the nested struct to NotificationData's own
 * read and write, so that struct's encoding sits inside this one's. Presence of each field is its
 * non-null value, and the standard scheme runs validate, which cascades into the nested data,
 * before each write and after each read.
 */
package valsavo.tag.notification;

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
import org.apache.thrift.meta_data.StructMetaData;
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

public class LocalNotificationData implements TBase<LocalNotificationData, LocalNotificationData._Fields>, java.io.Serializable, Cloneable, Comparable<LocalNotificationData>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("LocalNotificationData");

  private static final TField TYPE_FIELD_DESC = new TField("type", TType.I32, (short)1);
  private static final TField DATA_FIELD_DESC = new TField("data", TType.STRUCT, (short)2);

  /**
   * Keyed by the scheme class a protocol reports; any other scheme class makes schemes.get return
   * null, so read and write throw a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new LocalNotificationDataStandardSchemeFactory());
    schemes.put(TupleScheme.class, new LocalNotificationDataTupleSchemeFactory());
  }

  /**
   * Creation goes through the Parcel constructor, which reads the type as an int and the data as a
   * nested Parcelable.
   */
  public static final Parcelable.Creator<LocalNotificationData> CREATOR = new Parcelable.Creator<LocalNotificationData>() {
    public LocalNotificationData createFromParcel(Parcel in) {
      return new LocalNotificationData(in);
    }

    public LocalNotificationData[] newArray(int size) {
      return new LocalNotificationData[size];
    }
  };

  /**
   * Held as the enum, but carried on the wire and in a Parcel as its int code from getValue.
   */
  public NotificationType type;
  public NotificationData data;

  public enum _Fields implements TFieldIdEnum {
    TYPE((short)1, "type"),
    DATA((short)2, "data");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return TYPE;
        case 2:
          return DATA;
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Records type as an ENUM of NotificationType and data as a STRUCT of NotificationData,
    // registered under LocalNotificationData.class for generic Thrift lookups.
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", TFieldRequirementType.DEFAULT,
        new EnumMetaData(TType.ENUM, NotificationType.class)));
    tmpMap.put(_Fields.DATA, new FieldMetaData("data", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, NotificationData.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(LocalNotificationData.class, metaDataMap);
  }

  public LocalNotificationData() {
  }

  public LocalNotificationData(
    NotificationType type,
    NotificationData data)
  {
    this();
    this.type = type;
    this.data = data;
  }

  /**
   * Shares the enum constant, which needs no copy, but builds a new NotificationData through its
   * copy constructor so setters on the copy's data leave the original's data untouched.
   */
  public LocalNotificationData(LocalNotificationData other) {
    if (other.isSetType()) {
      this.type = other.type;
    }
    if (other.isSetData()) {
      this.data = new NotificationData(other.data);
    }
  }

  public LocalNotificationData deepCopy() {
    return new LocalNotificationData(this);
  }

  @Override
  public void clear() {
    this.type = null;
    this.data = null;
  }

  public NotificationType getType() {
    return this.type;
  }

  public LocalNotificationData setType(NotificationType type) {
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
   * true is a no-op because the enum reference itself marks presence; false clears type.
   */
  public void setTypeIsSet(boolean value) {
    if (!value) {
      this.type = null;
    }
  }

  public NotificationData getData() {
    return this.data;
  }

  public LocalNotificationData setData(NotificationData data) {
    this.data = data;
    return this;
  }

  public void unsetData() {
    this.data = null;
  }

  public boolean isSetData() {
    return this.data != null;
  }

  public void setDataIsSet(boolean value) {
    if (!value) {
      this.data = null;
    }
  }

  /**
   * null unsets the chosen field; any other value is cast to NotificationType or NotificationData,
   * so a mismatched value throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TYPE:
      if (value == null) {
        unsetType();
      } else {
        setType((NotificationType)value);
      }
      break;

    case DATA:
      if (value == null) {
        unsetData();
      } else {
        setData((NotificationData)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TYPE:
      return getType();

    case DATA:
      return getData();

    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case TYPE:
      return isSetType();
    case DATA:
      return isSetData();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof LocalNotificationData)
      return this.equals((LocalNotificationData)that);
    return false;
  }

  /**
   * data is compared with NotificationData.equals, field by field; a side with type or data unset
   * equals the other only if the other is unset there too.
   */
  public boolean equals(LocalNotificationData that) {
    if (that == null)
      return false;

    boolean this_present_type = true && this.isSetType();
    boolean that_present_type = true && that.isSetType();
    if (this_present_type || that_present_type) {
      if (!(this_present_type && that_present_type))
        return false;
      if (!this.type.equals(that.type))
        return false;
    }

    boolean this_present_data = true && this.isSetData();
    boolean that_present_data = true && that.isSetData();
    if (this_present_data || that_present_data) {
      if (!(this_present_data && that_present_data))
        return false;
      if (!this.data.equals(that.data))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds the type's int code rather than the enum object, so the hash rests on the numeric
    // value, then the nested data's own hash; each value follows its presence flag.
    List<Object> list = new ArrayList<Object>();

    boolean present_type = true && (isSetType());
    list.add(present_type);
    if (present_type)
      list.add(type.getValue());

    boolean present_data = true && (isSetData());
    list.add(present_data);
    if (present_data)
      list.add(data);

    return list.hashCode();
  }

  @Override
  public int compareTo(LocalNotificationData other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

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
    lastComparison = Boolean.valueOf(isSetData()).compareTo(other.isSetData());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetData()) {
      lastComparison = TBaseHelper.compareTo(this.data, other.data);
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
    StringBuilder sb = new StringBuilder("LocalNotificationData(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("type:");
    if (this.type == null) {
      sb.append("null");
    } else {
      sb.append(this.type);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("data:");
    if (this.data == null) {
      sb.append("null");
    } else {
      sb.append(this.data);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only cascades into data; type has no checks here, so a null type passes.
   */
  public void validate() throws TException {
    if (data != null) {
      data.validate();
    }
  }

  /**
   * Serializes in Thrift compact form, whose standard scheme also runs validate before writing.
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

  private static class LocalNotificationDataStandardSchemeFactory implements SchemeFactory {
    public LocalNotificationDataStandardScheme getScheme() {
      return new LocalNotificationDataStandardScheme();
    }
  }

  private static class LocalNotificationDataStandardScheme extends StandardScheme<LocalNotificationData> {

    /**
     * An i32 in field 1 is turned into the enum with NotificationType.findByValue; a STRUCT in
     * field 2 is read into a fresh NotificationData, replacing any earlier data rather than
     * merging into it. Mismatched wire types and unknown ids are skipped.
     */
    public void read(TProtocol iprot, LocalNotificationData struct) throws TException {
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
            if (schemeField.type == TType.I32) {
              struct.type = NotificationType.findByValue(iprot.readI32());
              struct.setTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRUCT) {
              struct.data = new NotificationData();
              struct.data.read(iprot);
              struct.setDataIsSet(true);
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

      // Runs after STOP, so nested data is checked only once the whole struct has been read.
      struct.validate();
    }

    /**
     * Validates first so nothing is written for a struct that fails its nested checks; fields then
     * go out in id order, each only when non-null.
     */
    public void write(TProtocol oprot, LocalNotificationData struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.type != null) {
        oprot.writeFieldBegin(TYPE_FIELD_DESC);
        oprot.writeI32(struct.type.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.data != null) {
        oprot.writeFieldBegin(DATA_FIELD_DESC);
        // The nested struct writes its own begin, field and stop markers inside this field.
        struct.data.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class LocalNotificationDataTupleSchemeFactory implements SchemeFactory {
    public LocalNotificationDataTupleScheme getScheme() {
      return new LocalNotificationDataTupleScheme();
    }
  }

  private static class LocalNotificationDataTupleScheme extends TupleScheme<LocalNotificationData> {

    /**
     * Writes a two-bit mask, bit 0 for type and bit 1 for data, then the set values in that order;
     * data is written with the same tuple protocol, so it adds its own ten-bit mask and strings.
     */
    @Override
    public void write(TProtocol prot, LocalNotificationData struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetType()) {
        optionals.set(0);
      }
      if (struct.isSetData()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetType()) {
        oprot.writeI32(struct.type.getValue());
      }
      if (struct.isSetData()) {
        struct.data.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, LocalNotificationData struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Presence comes only from the mask; for example a struct with only data set yields mask bit
      // 1 followed directly by the nested tuple.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.type = NotificationType.findByValue(iprot.readI32());
        struct.setTypeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.data = new NotificationData();
        struct.data.read(iprot);
        struct.setDataIsSet(true);
      }
    }
  }

  /**
   * Reads in the order writeToParcel wrote: the type int first, then the nested Parcelable loaded
   * with NotificationData's class loader.
   */
  public LocalNotificationData(Parcel in) {
    this.type = NotificationType.findByValue(in.readInt());
    this.data = in.readParcelable(NotificationData.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // -1 marks a null type so the int slot is always present; a set type writes its getValue code.
    out.writeInt(type == null ? -1 : type.getValue());
    out.writeParcelable(data, flags);
  }

}
