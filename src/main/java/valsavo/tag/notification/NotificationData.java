/*
 * Carries ten string fields, ids 1 to 10, as a Thrift struct and moves them through Thrift
 * protocols, Java serialization and Android Parcels. Each field counts as set exactly when
 * non-null, and every encoding keeps the same order: field ids in the standard scheme, bits 0 to 9
 * in the tuple mask, and slot order in the Parcel. read and write pick the standard or tuple
 * scheme from the static schemes map by the protocol's scheme class, and Java serialization reuses
 * write and read with the compact protocol. LocalNotificationData nests this struct and calls its
 * read, write, copy, validate and compare methods.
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

public class NotificationData implements TBase<NotificationData, NotificationData._Fields>, java.io.Serializable, Cloneable, Comparable<NotificationData>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("NotificationData");

  /**
   * Descriptors tie each name to its id 1 through 10 and the STRING type; the standard writer
   * emits these headers and the standard reader matches on the same ids.
   */
  private static final TField CONTROLLER_ID_FIELD_DESC = new TField("controller_id", TType.STRING, (short)1);
  private static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", TType.STRING, (short)2);
  private static final TField DEVICE_NAME_FIELD_DESC = new TField("device_name", TType.STRING, (short)3);
  private static final TField DEVICE_TYPE_FIELD_DESC = new TField("device_type", TType.STRING, (short)4);
  private static final TField TYPE_FIELD_DESC = new TField("type", TType.STRING, (short)5);
  private static final TField VALUE_FIELD_DESC = new TField("value", TType.STRING, (short)6);
  private static final TField MESSAGE_FIELD_DESC = new TField("message", TType.STRING, (short)7);
  private static final TField TIME_FIELD_DESC = new TField("time", TType.STRING, (short)8);
  private static final TField SNAPSHOT_UUID_FIELD_DESC = new TField("snapshot_uuid", TType.STRING, (short)9);
  private static final TField PUSH_UUID_FIELD_DESC = new TField("push_uuid", TType.STRING, (short)10);

  /**
   * Keyed by the scheme class a protocol reports; an unregistered class makes schemes.get return
   * null, so read and write throw a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new NotificationDataStandardSchemeFactory());
    schemes.put(TupleScheme.class, new NotificationDataTupleSchemeFactory());
  }

  /**
   * Creation goes through the Parcel constructor, which expects exactly the ten strings
   * writeToParcel emits.
   */
  public static final Parcelable.Creator<NotificationData> CREATOR = new Parcelable.Creator<NotificationData>() {
    public NotificationData createFromParcel(Parcel in) {
      return new NotificationData(in);
    }

    public NotificationData[] newArray(int size) {
      return new NotificationData[size];
    }
  };

  /**
   * All ten are public and may be assigned directly; assigning null unsets that field, since
   * presence checks look only for non-null.
   */
  public String controller_id;
  public String device_id;
  public String device_name;
  public String device_type;
  public String type;
  public String value;
  public String message;
  public String time;
  public String snapshot_uuid;
  public String push_uuid;

  public enum _Fields implements TFieldIdEnum {
    CONTROLLER_ID((short)1, "controller_id"),
    DEVICE_ID((short)2, "device_id"),
    DEVICE_NAME((short)3, "device_name"),
    DEVICE_TYPE((short)4, "device_type"),
    TYPE((short)5, "type"),
    VALUE((short)6, "value"),
    MESSAGE((short)7, "message"),
    TIME((short)8, "time"),
    SNAPSHOT_UUID((short)9, "snapshot_uuid"),
    PUSH_UUID((short)10, "push_uuid");

    /**
     * Filled once from every constant, so findByName accepts the ten snake_case names and returns
     * null for anything else.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Maps ids 1 to 10 in declaration order; 0, 11 or any other id returns null.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return CONTROLLER_ID;
        case 2:
          return DEVICE_ID;
        case 3:
          return DEVICE_NAME;
        case 4:
          return DEVICE_TYPE;
        case 5:
          return TYPE;
        case 6:
          return VALUE;
        case 7:
          return MESSAGE;
        case 8:
          return TIME;
        case 9:
          return SNAPSHOT_UUID;
        case 10:
          return PUSH_UUID;
        default:
          return null;
      }
    }

    /**
     * Turns an unknown id such as 11 into an IllegalArgumentException instead of null.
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // All ten entries are STRING with DEFAULT requirement, so validate has nothing to enforce and
    // neither scheme rejects a missing field.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CONTROLLER_ID, new FieldMetaData("controller_id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEVICE_ID, new FieldMetaData("device_id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEVICE_NAME, new FieldMetaData("device_name", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEVICE_TYPE, new FieldMetaData("device_type", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.VALUE, new FieldMetaData("value", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MESSAGE, new FieldMetaData("message", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TIME, new FieldMetaData("time", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SNAPSHOT_UUID, new FieldMetaData("snapshot_uuid", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PUSH_UUID, new FieldMetaData("push_uuid", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    // Registered under NotificationData.class so generic Thrift helpers can look the field list up
    // by class.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(NotificationData.class, metaDataMap);
  }

  public NotificationData() {
  }

  /**
   * Takes the ten values in id order; null for any argument leaves that field unset.
   */
  public NotificationData(
    String controller_id,
    String device_id,
    String device_name,
    String device_type,
    String type,
    String value,
    String message,
    String time,
    String snapshot_uuid,
    String push_uuid)
  {
    this();
    this.controller_id = controller_id;
    this.device_id = device_id;
    this.device_name = device_name;
    this.device_type = device_type;
    this.type = type;
    this.value = value;
    this.message = message;
    this.time = time;
    this.snapshot_uuid = snapshot_uuid;
    this.push_uuid = push_uuid;
  }

  /**
   * Copies each set string reference; strings are immutable, so sharing them is enough and later
   * setter calls on either object do not affect the other.
   */
  public NotificationData(NotificationData other) {
    if (other.isSetController_id()) {
      this.controller_id = other.controller_id;
    }
    if (other.isSetDevice_id()) {
      this.device_id = other.device_id;
    }
    if (other.isSetDevice_name()) {
      this.device_name = other.device_name;
    }
    if (other.isSetDevice_type()) {
      this.device_type = other.device_type;
    }
    if (other.isSetType()) {
      this.type = other.type;
    }
    if (other.isSetValue()) {
      this.value = other.value;
    }
    if (other.isSetMessage()) {
      this.message = other.message;
    }
    if (other.isSetTime()) {
      this.time = other.time;
    }
    if (other.isSetSnapshot_uuid()) {
      this.snapshot_uuid = other.snapshot_uuid;
    }
    if (other.isSetPush_uuid()) {
      this.push_uuid = other.push_uuid;
    }
  }

  public NotificationData deepCopy() {
    return new NotificationData(this);
  }

  /**
   * Returns every field to null, so a cleared struct writes only the STOP marker in the standard
   * scheme and a mask with no bits set in the tuple scheme.
   */
  @Override
  public void clear() {
    this.controller_id = null;
    this.device_id = null;
    this.device_name = null;
    this.device_type = null;
    this.type = null;
    this.value = null;
    this.message = null;
    this.time = null;
    this.snapshot_uuid = null;
    this.push_uuid = null;
  }

  /**
   * controller_id is Thrift field id 1, bit 0 of the tuple mask and the first string in a Parcel;
   * it is the first field equals, hashCode and compareTo examine, so it decides the ordering
   * whenever it differs.
   */
  public String getController_id() {
    return this.controller_id;
  }

  /**
   * Returns this so setters can be chained, for example new
   * NotificationData().setDevice_id(d).setTime(t).
   */
  public NotificationData setController_id(String controller_id) {
    this.controller_id = controller_id;
    return this;
  }

  public void unsetController_id() {
    this.controller_id = null;
  }

  public boolean isSetController_id() {
    return this.controller_id != null;
  }

  /**
   * true is a no-op; the readers call it right after assigning, when the non-null string already
   * marks the field set.
   */
  public void setController_idIsSet(boolean value) {
    if (!value) {
      this.controller_id = null;
    }
  }

  /**
   * device_id is field id 2, tuple bit 1 and the second Parcel string; compareTo reaches it only
   * when controller_id ties on both presence and value.
   */
  public String getDevice_id() {
    return this.device_id;
  }

  public NotificationData setDevice_id(String device_id) {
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

  /**
   * device_name is field id 3, tuple bit 2 and the third Parcel string; when null it is left out
   * of both standard and tuple output.
   */
  public String getDevice_name() {
    return this.device_name;
  }

  public NotificationData setDevice_name(String device_name) {
    this.device_name = device_name;
    return this;
  }

  public void unsetDevice_name() {
    this.device_name = null;
  }

  public boolean isSetDevice_name() {
    return this.device_name != null;
  }

  public void setDevice_nameIsSet(boolean value) {
    if (!value) {
      this.device_name = null;
    }
  }

  /**
   * device_type is field id 4, tuple bit 3 and the fourth Parcel string; the standard reader skips
   * a field 4 whose wire type is not STRING, leaving this value as it was.
   */
  public String getDevice_type() {
    return this.device_type;
  }

  public NotificationData setDevice_type(String device_type) {
    this.device_type = device_type;
    return this;
  }

  public void unsetDevice_type() {
    this.device_type = null;
  }

  public boolean isSetDevice_type() {
    return this.device_type != null;
  }

  public void setDevice_typeIsSet(boolean value) {
    if (!value) {
      this.device_type = null;
    }
  }

  /**
   * type here is a plain string, field id 5, tuple bit 4 and the fifth Parcel string, separate
   * from the enum held in LocalNotificationData's own type field.
   */
  public String getType() {
    return this.type;
  }

  public NotificationData setType(String type) {
    this.type = type;
    return this;
  }

  public void unsetType() {
    this.type = null;
  }

  public boolean isSetType() {
    return this.type != null;
  }

  public void setTypeIsSet(boolean value) {
    if (!value) {
      this.type = null;
    }
  }

  /**
   * value is field id 6, tuple bit 5 and the sixth Parcel string; the parameter of setValueIsSet
   * is also named value but only decides whether this field is cleared.
   */
  public String getValue() {
    return this.value;
  }

  public NotificationData setValue(String value) {
    this.value = value;
    return this;
  }

  public void unsetValue() {
    this.value = null;
  }

  public boolean isSetValue() {
    return this.value != null;
  }

  public void setValueIsSet(boolean value) {
    if (!value) {
      this.value = null;
    }
  }

  /**
   * message is field id 7, tuple bit 6 and the seventh Parcel string.
   */
  public String getMessage() {
    return this.message;
  }

  public NotificationData setMessage(String message) {
    this.message = message;
    return this;
  }

  public void unsetMessage() {
    this.message = null;
  }

  public boolean isSetMessage() {
    return this.message != null;
  }

  public void setMessageIsSet(boolean value) {
    if (!value) {
      this.message = null;
    }
  }

  /**
   * time is field id 8, tuple bit 7 and the eighth Parcel string; it is held and compared as text,
   * so compareTo orders it by characters, not by any parsed time.
   */
  public String getTime() {
    return this.time;
  }

  public NotificationData setTime(String time) {
    this.time = time;
    return this;
  }

  public void unsetTime() {
    this.time = null;
  }

  public boolean isSetTime() {
    return this.time != null;
  }

  public void setTimeIsSet(boolean value) {
    if (!value) {
      this.time = null;
    }
  }

  /**
   * snapshot_uuid is field id 9, tuple bit 8 and the ninth Parcel string; it is stored as text
   * with no format check.
   */
  public String getSnapshot_uuid() {
    return this.snapshot_uuid;
  }

  public NotificationData setSnapshot_uuid(String snapshot_uuid) {
    this.snapshot_uuid = snapshot_uuid;
    return this;
  }

  public void unsetSnapshot_uuid() {
    this.snapshot_uuid = null;
  }

  public boolean isSetSnapshot_uuid() {
    return this.snapshot_uuid != null;
  }

  public void setSnapshot_uuidIsSet(boolean value) {
    if (!value) {
      this.snapshot_uuid = null;
    }
  }

  /**
   * push_uuid is field id 10, the last tuple bit 9 and the tenth Parcel string; it is the last
   * field equals and compareTo reach.
   */
  public String getPush_uuid() {
    return this.push_uuid;
  }

  public NotificationData setPush_uuid(String push_uuid) {
    this.push_uuid = push_uuid;
    return this;
  }

  public void unsetPush_uuid() {
    this.push_uuid = null;
  }

  public boolean isSetPush_uuid() {
    return this.push_uuid != null;
  }

  public void setPush_uuidIsSet(boolean value) {
    if (!value) {
      this.push_uuid = null;
    }
  }

  /**
   * null routes to the matching unset method; any other value is cast to String, so a non-String
   * throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CONTROLLER_ID:
      if (value == null) {
        unsetController_id();
      } else {
        setController_id((String)value);
      }
      break;

    case DEVICE_ID:
      if (value == null) {
        unsetDevice_id();
      } else {
        setDevice_id((String)value);
      }
      break;

    case DEVICE_NAME:
      if (value == null) {
        unsetDevice_name();
      } else {
        setDevice_name((String)value);
      }
      break;

    case DEVICE_TYPE:
      if (value == null) {
        unsetDevice_type();
      } else {
        setDevice_type((String)value);
      }
      break;

    case TYPE:
      if (value == null) {
        unsetType();
      } else {
        setType((String)value);
      }
      break;

    case VALUE:
      if (value == null) {
        unsetValue();
      } else {
        setValue((String)value);
      }
      break;

    case MESSAGE:
      if (value == null) {
        unsetMessage();
      } else {
        setMessage((String)value);
      }
      break;

    case TIME:
      if (value == null) {
        unsetTime();
      } else {
        setTime((String)value);
      }
      break;

    case SNAPSHOT_UUID:
      if (value == null) {
        unsetSnapshot_uuid();
      } else {
        setSnapshot_uuid((String)value);
      }
      break;

    case PUSH_UUID:
      if (value == null) {
        unsetPush_uuid();
      } else {
        setPush_uuid((String)value);
      }
      break;

    }
  }

  /**
   * Every constant returns above, so the exception is reached only if _Fields gains a constant
   * this switch lacks.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CONTROLLER_ID:
      return getController_id();

    case DEVICE_ID:
      return getDevice_id();

    case DEVICE_NAME:
      return getDevice_name();

    case DEVICE_TYPE:
      return getDevice_type();

    case TYPE:
      return getType();

    case VALUE:
      return getValue();

    case MESSAGE:
      return getMessage();

    case TIME:
      return getTime();

    case SNAPSHOT_UUID:
      return getSnapshot_uuid();

    case PUSH_UUID:
      return getPush_uuid();

    }
    throw new IllegalStateException();
  }

  /**
   * A null field is rejected up front with IllegalArgumentException rather than failing inside the
   * switch.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CONTROLLER_ID:
      return isSetController_id();
    case DEVICE_ID:
      return isSetDevice_id();
    case DEVICE_NAME:
      return isSetDevice_name();
    case DEVICE_TYPE:
      return isSetDevice_type();
    case TYPE:
      return isSetType();
    case VALUE:
      return isSetValue();
    case MESSAGE:
      return isSetMessage();
    case TIME:
      return isSetTime();
    case SNAPSHOT_UUID:
      return isSetSnapshot_uuid();
    case PUSH_UUID:
      return isSetPush_uuid();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof NotificationData)
      return this.equals((NotificationData)that);
    return false;
  }

  /**
   * Walks the ten fields in id order and stops at the first mismatch; for example two structs
   * differing only in push_uuid, one null and one "p", fail at the last step because presence
   * differs.
   */
  public boolean equals(NotificationData that) {
    if (that == null)
      return false;

    boolean this_present_controller_id = true && this.isSetController_id();
    boolean that_present_controller_id = true && that.isSetController_id();
    if (this_present_controller_id || that_present_controller_id) {
      if (!(this_present_controller_id && that_present_controller_id))
        return false;
      if (!this.controller_id.equals(that.controller_id))
        return false;
    }

    boolean this_present_device_id = true && this.isSetDevice_id();
    boolean that_present_device_id = true && that.isSetDevice_id();
    if (this_present_device_id || that_present_device_id) {
      if (!(this_present_device_id && that_present_device_id))
        return false;
      if (!this.device_id.equals(that.device_id))
        return false;
    }

    boolean this_present_device_name = true && this.isSetDevice_name();
    boolean that_present_device_name = true && that.isSetDevice_name();
    if (this_present_device_name || that_present_device_name) {
      if (!(this_present_device_name && that_present_device_name))
        return false;
      if (!this.device_name.equals(that.device_name))
        return false;
    }

    boolean this_present_device_type = true && this.isSetDevice_type();
    boolean that_present_device_type = true && that.isSetDevice_type();
    if (this_present_device_type || that_present_device_type) {
      if (!(this_present_device_type && that_present_device_type))
        return false;
      if (!this.device_type.equals(that.device_type))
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

    boolean this_present_value = true && this.isSetValue();
    boolean that_present_value = true && that.isSetValue();
    if (this_present_value || that_present_value) {
      if (!(this_present_value && that_present_value))
        return false;
      if (!this.value.equals(that.value))
        return false;
    }

    boolean this_present_message = true && this.isSetMessage();
    boolean that_present_message = true && that.isSetMessage();
    if (this_present_message || that_present_message) {
      if (!(this_present_message && that_present_message))
        return false;
      if (!this.message.equals(that.message))
        return false;
    }

    boolean this_present_time = true && this.isSetTime();
    boolean that_present_time = true && that.isSetTime();
    if (this_present_time || that_present_time) {
      if (!(this_present_time && that_present_time))
        return false;
      if (!this.time.equals(that.time))
        return false;
    }

    boolean this_present_snapshot_uuid = true && this.isSetSnapshot_uuid();
    boolean that_present_snapshot_uuid = true && that.isSetSnapshot_uuid();
    if (this_present_snapshot_uuid || that_present_snapshot_uuid) {
      if (!(this_present_snapshot_uuid && that_present_snapshot_uuid))
        return false;
      if (!this.snapshot_uuid.equals(that.snapshot_uuid))
        return false;
    }

    boolean this_present_push_uuid = true && this.isSetPush_uuid();
    boolean that_present_push_uuid = true && that.isSetPush_uuid();
    if (this_present_push_uuid || that_present_push_uuid) {
      if (!(this_present_push_uuid && that_present_push_uuid))
        return false;
      if (!this.push_uuid.equals(that.push_uuid))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag and, when set, the string for each of the ten fields, so the list holds
    // ten to twenty entries and structs equal under equals build equal lists.
    List<Object> list = new ArrayList<Object>();

    boolean present_controller_id = true && (isSetController_id());
    list.add(present_controller_id);
    if (present_controller_id)
      list.add(controller_id);

    boolean present_device_id = true && (isSetDevice_id());
    list.add(present_device_id);
    if (present_device_id)
      list.add(device_id);

    boolean present_device_name = true && (isSetDevice_name());
    list.add(present_device_name);
    if (present_device_name)
      list.add(device_name);

    boolean present_device_type = true && (isSetDevice_type());
    list.add(present_device_type);
    if (present_device_type)
      list.add(device_type);

    boolean present_type = true && (isSetType());
    list.add(present_type);
    if (present_type)
      list.add(type);

    boolean present_value = true && (isSetValue());
    list.add(present_value);
    if (present_value)
      list.add(value);

    boolean present_message = true && (isSetMessage());
    list.add(present_message);
    if (present_message)
      list.add(message);

    boolean present_time = true && (isSetTime());
    list.add(present_time);
    if (present_time)
      list.add(time);

    boolean present_snapshot_uuid = true && (isSetSnapshot_uuid());
    list.add(present_snapshot_uuid);
    if (present_snapshot_uuid)
      list.add(snapshot_uuid);

    boolean present_push_uuid = true && (isSetPush_uuid());
    list.add(present_push_uuid);
    if (present_push_uuid)
      list.add(push_uuid);

    return list.hashCode();
  }

  /**
   * Lexicographic over fields in id order: for each, unset sorts first, then set strings compare
   * through TBaseHelper; for example controller_id "a" against "b" settles the order before
   * device_id is looked at.
   */
  @Override
  public int compareTo(NotificationData other) {
    // Classes can differ only through subclasses; their class names then decide the order.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetController_id()).compareTo(other.isSetController_id());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetController_id()) {
      lastComparison = TBaseHelper.compareTo(this.controller_id, other.controller_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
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
    lastComparison = Boolean.valueOf(isSetDevice_name()).compareTo(other.isSetDevice_name());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDevice_name()) {
      lastComparison = TBaseHelper.compareTo(this.device_name, other.device_name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDevice_type()).compareTo(other.isSetDevice_type());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDevice_type()) {
      lastComparison = TBaseHelper.compareTo(this.device_type, other.device_type);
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
    lastComparison = Boolean.valueOf(isSetValue()).compareTo(other.isSetValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetValue()) {
      lastComparison = TBaseHelper.compareTo(this.value, other.value);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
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
    lastComparison = Boolean.valueOf(isSetTime()).compareTo(other.isSetTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTime()) {
      lastComparison = TBaseHelper.compareTo(this.time, other.time);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSnapshot_uuid()).compareTo(other.isSetSnapshot_uuid());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSnapshot_uuid()) {
      lastComparison = TBaseHelper.compareTo(this.snapshot_uuid, other.snapshot_uuid);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPush_uuid()).compareTo(other.isSetPush_uuid());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPush_uuid()) {
      lastComparison = TBaseHelper.compareTo(this.push_uuid, other.push_uuid);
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
   * Dispatches to the scheme matching the protocol; fields already set on this object stay unless
   * the input carries their id or bit.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists all ten fields in id order with null printed for unset ones, for example
    // NotificationData(controller_id:c1, device_id:null, and so on to push_uuid).
    StringBuilder sb = new StringBuilder("NotificationData(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("controller_id:");
    if (this.controller_id == null) {
      sb.append("null");
    } else {
      sb.append(this.controller_id);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("device_id:");
    if (this.device_id == null) {
      sb.append("null");
    } else {
      sb.append(this.device_id);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("device_name:");
    if (this.device_name == null) {
      sb.append("null");
    } else {
      sb.append(this.device_name);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("device_type:");
    if (this.device_type == null) {
      sb.append("null");
    } else {
      sb.append(this.device_type);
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
    if (!first) sb.append(", ");
    sb.append("value:");
    if (this.value == null) {
      sb.append("null");
    } else {
      sb.append(this.value);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("message:");
    if (this.message == null) {
      sb.append("null");
    } else {
      sb.append(this.message);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("time:");
    if (this.time == null) {
      sb.append("null");
    } else {
      sb.append(this.time);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("snapshot_uuid:");
    if (this.snapshot_uuid == null) {
      sb.append("null");
    } else {
      sb.append(this.snapshot_uuid);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("push_uuid:");
    if (this.push_uuid == null) {
      sb.append("null");
    } else {
      sb.append(this.push_uuid);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty because every field is optional; LocalNotificationData.validate still calls it on nested
   * data.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the struct in Thrift compact form and wraps any TException in an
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
   * Reads back the compact form written by writeObject, filling only the fields present in the
   * stream.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class NotificationDataStandardSchemeFactory implements SchemeFactory {
    public NotificationDataStandardScheme getScheme() {
      return new NotificationDataStandardScheme();
    }
  }

  private static class NotificationDataStandardScheme extends StandardScheme<NotificationData> {

    /**
     * Loops on field headers until STOP, storing each STRING field by its id 1 to 10; a field with
     * a wrong wire type is skipped, leaving any earlier value in place.
     */
    public void read(TProtocol iprot, NotificationData struct) throws TException {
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
              struct.controller_id = iprot.readString();
              struct.setController_idIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRING) {
              struct.device_id = iprot.readString();
              struct.setDevice_idIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.STRING) {
              struct.device_name = iprot.readString();
              struct.setDevice_nameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:
            if (schemeField.type == TType.STRING) {
              struct.device_type = iprot.readString();
              struct.setDevice_typeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5:
            if (schemeField.type == TType.STRING) {
              struct.type = iprot.readString();
              struct.setTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6:
            if (schemeField.type == TType.STRING) {
              struct.value = iprot.readString();
              struct.setValueIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7:
            if (schemeField.type == TType.STRING) {
              struct.message = iprot.readString();
              struct.setMessageIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8:
            if (schemeField.type == TType.STRING) {
              struct.time = iprot.readString();
              struct.setTimeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9:
            if (schemeField.type == TType.STRING) {
              struct.snapshot_uuid = iprot.readString();
              struct.setSnapshot_uuidIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10:
            if (schemeField.type == TType.STRING) {
              struct.push_uuid = iprot.readString();
              struct.setPush_uuidIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped whole, so input carrying ids beyond 10 still reads.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the STOP marker, once every field has been consumed.
      struct.validate();
    }

    /**
     * Writes only non-null fields in id order, then STOP; for example a struct with just message
     * set emits one header with id 7, the string, and STOP.
     */
    public void write(TProtocol oprot, NotificationData struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.controller_id != null) {
        oprot.writeFieldBegin(CONTROLLER_ID_FIELD_DESC);
        oprot.writeString(struct.controller_id);
        oprot.writeFieldEnd();
      }
      if (struct.device_id != null) {
        oprot.writeFieldBegin(DEVICE_ID_FIELD_DESC);
        oprot.writeString(struct.device_id);
        oprot.writeFieldEnd();
      }
      if (struct.device_name != null) {
        oprot.writeFieldBegin(DEVICE_NAME_FIELD_DESC);
        oprot.writeString(struct.device_name);
        oprot.writeFieldEnd();
      }
      if (struct.device_type != null) {
        oprot.writeFieldBegin(DEVICE_TYPE_FIELD_DESC);
        oprot.writeString(struct.device_type);
        oprot.writeFieldEnd();
      }
      if (struct.type != null) {
        oprot.writeFieldBegin(TYPE_FIELD_DESC);
        oprot.writeString(struct.type);
        oprot.writeFieldEnd();
      }
      if (struct.value != null) {
        oprot.writeFieldBegin(VALUE_FIELD_DESC);
        oprot.writeString(struct.value);
        oprot.writeFieldEnd();
      }
      if (struct.message != null) {
        oprot.writeFieldBegin(MESSAGE_FIELD_DESC);
        oprot.writeString(struct.message);
        oprot.writeFieldEnd();
      }
      if (struct.time != null) {
        oprot.writeFieldBegin(TIME_FIELD_DESC);
        oprot.writeString(struct.time);
        oprot.writeFieldEnd();
      }
      if (struct.snapshot_uuid != null) {
        oprot.writeFieldBegin(SNAPSHOT_UUID_FIELD_DESC);
        oprot.writeString(struct.snapshot_uuid);
        oprot.writeFieldEnd();
      }
      if (struct.push_uuid != null) {
        oprot.writeFieldBegin(PUSH_UUID_FIELD_DESC);
        oprot.writeString(struct.push_uuid);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class NotificationDataTupleSchemeFactory implements SchemeFactory {
    public NotificationDataTupleScheme getScheme() {
      return new NotificationDataTupleScheme();
    }
  }

  private static class NotificationDataTupleScheme extends TupleScheme<NotificationData> {

    @Override
    public void write(TProtocol prot, NotificationData struct) throws TException {
      // Builds a ten-bit mask with bit i set for field id i+1, writes it, then only the set
      // strings in that same order; for example controller_id and time set give bits 0 and 7
      // followed by two strings.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetController_id()) {
        optionals.set(0);
      }
      if (struct.isSetDevice_id()) {
        optionals.set(1);
      }
      if (struct.isSetDevice_name()) {
        optionals.set(2);
      }
      if (struct.isSetDevice_type()) {
        optionals.set(3);
      }
      if (struct.isSetType()) {
        optionals.set(4);
      }
      if (struct.isSetValue()) {
        optionals.set(5);
      }
      if (struct.isSetMessage()) {
        optionals.set(6);
      }
      if (struct.isSetTime()) {
        optionals.set(7);
      }
      if (struct.isSetSnapshot_uuid()) {
        optionals.set(8);
      }
      if (struct.isSetPush_uuid()) {
        optionals.set(9);
      }
      oprot.writeBitSet(optionals, 10);
      if (struct.isSetController_id()) {
        oprot.writeString(struct.controller_id);
      }
      if (struct.isSetDevice_id()) {
        oprot.writeString(struct.device_id);
      }
      if (struct.isSetDevice_name()) {
        oprot.writeString(struct.device_name);
      }
      if (struct.isSetDevice_type()) {
        oprot.writeString(struct.device_type);
      }
      if (struct.isSetType()) {
        oprot.writeString(struct.type);
      }
      if (struct.isSetValue()) {
        oprot.writeString(struct.value);
      }
      if (struct.isSetMessage()) {
        oprot.writeString(struct.message);
      }
      if (struct.isSetTime()) {
        oprot.writeString(struct.time);
      }
      if (struct.isSetSnapshot_uuid()) {
        oprot.writeString(struct.snapshot_uuid);
      }
      if (struct.isSetPush_uuid()) {
        oprot.writeString(struct.push_uuid);
      }
    }

    @Override
    public void read(TProtocol prot, NotificationData struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the ten-bit mask, then one string per set bit in order; reading a different bit
      // count than the writer used would misalign every following string.
      BitSet incoming = iprot.readBitSet(10);
      if (incoming.get(0)) {
        struct.controller_id = iprot.readString();
        struct.setController_idIsSet(true);
      }
      if (incoming.get(1)) {
        struct.device_id = iprot.readString();
        struct.setDevice_idIsSet(true);
      }
      if (incoming.get(2)) {
        struct.device_name = iprot.readString();
        struct.setDevice_nameIsSet(true);
      }
      if (incoming.get(3)) {
        struct.device_type = iprot.readString();
        struct.setDevice_typeIsSet(true);
      }
      if (incoming.get(4)) {
        struct.type = iprot.readString();
        struct.setTypeIsSet(true);
      }
      if (incoming.get(5)) {
        struct.value = iprot.readString();
        struct.setValueIsSet(true);
      }
      if (incoming.get(6)) {
        struct.message = iprot.readString();
        struct.setMessageIsSet(true);
      }
      if (incoming.get(7)) {
        struct.time = iprot.readString();
        struct.setTimeIsSet(true);
      }
      if (incoming.get(8)) {
        struct.snapshot_uuid = iprot.readString();
        struct.setSnapshot_uuidIsSet(true);
      }
      if (incoming.get(9)) {
        struct.push_uuid = iprot.readString();
        struct.setPush_uuidIsSet(true);
      }
    }
  }

  /**
   * Reads ten strings in exactly the order writeToParcel writes them; Parcel strings keep null, so
   * unset fields stay unset.
   */
  public NotificationData(Parcel in) {
    this.controller_id = in.readString();
    this.device_id = in.readString();
    this.device_name = in.readString();
    this.device_type = in.readString();
    this.type = in.readString();
    this.value = in.readString();
    this.message = in.readString();
    this.time = in.readString();
    this.snapshot_uuid = in.readString();
    this.push_uuid = in.readString();
  }

  /**
   * 0 because no file descriptors are written into the Parcel.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes every field, null or not, so there are always ten slots and the reader needs no
   * presence flags.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(controller_id);
    out.writeString(device_id);
    out.writeString(device_name);
    out.writeString(device_type);
    out.writeString(type);
    out.writeString(value);
    out.writeString(message);
    out.writeString(time);
    out.writeString(snapshot_uuid);
    out.writeString(push_uuid);
  }

}
