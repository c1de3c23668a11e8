/*
 * Holds five optional strings describing a Wi-Fi device and converts them between Thrift
 * protocols, Java serialization and Android Parcels. read and write pick a scheme from the
 * protocol's scheme class: the field-tagged standard scheme, or the bit-set tuple scheme.
 * writeObject and readObject send Java serialization through the compact protocol. A field is set
 * exactly when it is non-null. Copying, equality, hashing, ordering, printing and every encoding
 * visit the fields in one fixed order: id, key, name, model, type. The tuple and Parcel formats
 * depend on that order, so both sides of each must change together.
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

public class WifiDevice implements TBase<WifiDevice, WifiDevice._Fields>, java.io.Serializable, Cloneable, Comparable<WifiDevice>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("WifiDevice");

  /**
   * Ids 1 to 5 are what the standard scheme writes and what its reader switches on. Renaming a
   * field leaves that encoding unchanged, while changing an id does not.
   */
  private static final TField WIFI_DEVICE_ID_FIELD_DESC = new TField("wifi_device_id", TType.STRING, (short)1);
  private static final TField WIFI_DEVICE_KEY_FIELD_DESC = new TField("wifi_device_key", TType.STRING, (short)2);
  private static final TField DEVICE_NAME_FIELD_DESC = new TField("device_name", TType.STRING, (short)3);
  private static final TField DEVICE_MODEL_FIELD_DESC = new TField("device_model", TType.STRING, (short)4);
  private static final TField DEVICE_TYPE_FIELD_DESC = new TField("device_type", TType.STRING, (short)5);

  /**
   * Keyed by the class a protocol returns from getScheme(); read and write look up a factory here
   * for each call.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new WifiDeviceStandardSchemeFactory());
    schemes.put(TupleScheme.class, new WifiDeviceTupleSchemeFactory());
  }

  /**
   * Android rebuilds instances through this creator, which passes the Parcel to the
   * WifiDevice(Parcel) constructor. newArray returns an array of nulls.
   */
  public static final Parcelable.Creator<WifiDevice> CREATOR = new Parcelable.Creator<WifiDevice>() {
    public WifiDevice createFromParcel(Parcel in) {
      return new WifiDevice(in);
    }

    public WifiDevice[] newArray(int size) {
      return new WifiDevice[size];
    }
  };

  /**
   * These fields are public and may be assigned directly; every method below treats null as unset.
   */
  public String wifi_device_id;
  public String wifi_device_key;
  public String device_name;
  public String device_model;
  public String device_type;

  public enum _Fields implements TFieldIdEnum {
    WIFI_DEVICE_ID((short)1, "wifi_device_id"),
    WIFI_DEVICE_KEY((short)2, "wifi_device_key"),
    DEVICE_NAME((short)3, "device_name"),
    DEVICE_MODEL((short)4, "device_model"),
    DEVICE_TYPE((short)5, "device_type");

    /**
     * Filled from every constant when the enum initializes, keyed by wire name.
     * findByName("device_type") returns DEVICE_TYPE, and an unknown name returns null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Ids outside 1 to 5 return null; fieldForId passes that null on unchanged.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return WIFI_DEVICE_ID;
        case 2:
          return WIFI_DEVICE_KEY;
        case 3:
          return DEVICE_NAME;
        case 4:
          return DEVICE_MODEL;
        case 5:
          return DEVICE_TYPE;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id throws IllegalArgumentException instead of returning null,
     * e.g. 6 gives "Field 6 doesn't exist!".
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
   * Records each field as a DEFAULT-requirement STRING and registers the unmodifiable map with
   * FieldMetaData under WifiDevice.class, so generic code can inspect the struct by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.WIFI_DEVICE_ID, new FieldMetaData("wifi_device_id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.WIFI_DEVICE_KEY, new FieldMetaData("wifi_device_key", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEVICE_NAME, new FieldMetaData("device_name", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEVICE_MODEL, new FieldMetaData("device_model", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEVICE_TYPE, new FieldMetaData("device_type", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(WifiDevice.class, metaDataMap);
  }

  public WifiDevice() {
  }

  /**
   * Assigns all five values as given; any null argument leaves that field unset.
   */
  public WifiDevice(
    String wifi_device_id,
    String wifi_device_key,
    String device_name,
    String device_model,
    String device_type)
  {
    this();
    this.wifi_device_id = wifi_device_id;
    this.wifi_device_key = wifi_device_key;
    this.device_name = device_name;
    this.device_model = device_model;
    this.device_type = device_type;
  }

  /**
   * Copies each field only when it is non-null. Sharing String references is enough because
   * strings are immutable, so deepCopy yields an independent instance.
   */
  public WifiDevice(WifiDevice other) {
    if (other.isSetWifi_device_id()) {
      this.wifi_device_id = other.wifi_device_id;
    }
    if (other.isSetWifi_device_key()) {
      this.wifi_device_key = other.wifi_device_key;
    }
    if (other.isSetDevice_name()) {
      this.device_name = other.device_name;
    }
    if (other.isSetDevice_model()) {
      this.device_model = other.device_model;
    }
    if (other.isSetDevice_type()) {
      this.device_type = other.device_type;
    }
  }

  public WifiDevice deepCopy() {
    return new WifiDevice(this);
  }

  /**
   * Assigning null is the only way to unset a field, and all five are cleared.
   */
  @Override
  public void clear() {
    this.wifi_device_id = null;
    this.wifi_device_key = null;
    this.device_name = null;
    this.device_model = null;
    this.device_type = null;
  }

  public String getWifi_device_id() {
    return this.wifi_device_id;
  }

  public WifiDevice setWifi_device_id(String wifi_device_id) {
    this.wifi_device_id = wifi_device_id;
    return this;
  }

  public void unsetWifi_device_id() {
    this.wifi_device_id = null;
  }

  public boolean isSetWifi_device_id() {
    return this.wifi_device_id != null;
  }

  /**
   * Passing true has no effect, because set-ness comes from the value being non-null; only false
   * clears wifi_device_id. The same holds for the other four IsSet methods.
   */
  public void setWifi_device_idIsSet(boolean value) {
    if (!value) {
      this.wifi_device_id = null;
    }
  }

  public String getWifi_device_key() {
    return this.wifi_device_key;
  }

  public WifiDevice setWifi_device_key(String wifi_device_key) {
    this.wifi_device_key = wifi_device_key;
    return this;
  }

  public void unsetWifi_device_key() {
    this.wifi_device_key = null;
  }

  public boolean isSetWifi_device_key() {
    return this.wifi_device_key != null;
  }

  public void setWifi_device_keyIsSet(boolean value) {
    if (!value) {
      this.wifi_device_key = null;
    }
  }

  public String getDevice_name() {
    return this.device_name;
  }

  public WifiDevice setDevice_name(String device_name) {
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

  public String getDevice_model() {
    return this.device_model;
  }

  public WifiDevice setDevice_model(String device_model) {
    this.device_model = device_model;
    return this;
  }

  public void unsetDevice_model() {
    this.device_model = null;
  }

  public boolean isSetDevice_model() {
    return this.device_model != null;
  }

  public void setDevice_modelIsSet(boolean value) {
    if (!value) {
      this.device_model = null;
    }
  }

  public String getDevice_type() {
    return this.device_type;
  }

  public WifiDevice setDevice_type(String device_type) {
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
   * A null value unsets the chosen field; any other value is cast to String, so a non-String value
   * throws ClassCastException. Because the switch is on an enum, a null field throws
   * NullPointerException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case WIFI_DEVICE_ID:
      if (value == null) {
        unsetWifi_device_id();
      } else {
        setWifi_device_id((String)value);
      }
      break;

    case WIFI_DEVICE_KEY:
      if (value == null) {
        unsetWifi_device_key();
      } else {
        setWifi_device_key((String)value);
      }
      break;

    case DEVICE_NAME:
      if (value == null) {
        unsetDevice_name();
      } else {
        setDevice_name((String)value);
      }
      break;

    case DEVICE_MODEL:
      if (value == null) {
        unsetDevice_model();
      } else {
        setDevice_model((String)value);
      }
      break;

    case DEVICE_TYPE:
      if (value == null) {
        unsetDevice_type();
      } else {
        setDevice_type((String)value);
      }
      break;

    }
  }

  /**
   * Returns the raw field value, which is null for an unset field; a null field throws
   * NullPointerException from the enum switch.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case WIFI_DEVICE_ID:
      return getWifi_device_id();

    case WIFI_DEVICE_KEY:
      return getWifi_device_key();

    case DEVICE_NAME:
      return getDevice_name();

    case DEVICE_MODEL:
      return getDevice_model();

    case DEVICE_TYPE:
      return getDevice_type();

    }
    throw new IllegalStateException();
  }

  /**
   * Rejects a null field with IllegalArgumentException before the switch can dereference it.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case WIFI_DEVICE_ID:
      return isSetWifi_device_id();
    case WIFI_DEVICE_KEY:
      return isSetWifi_device_key();
    case DEVICE_NAME:
      return isSetDevice_name();
    case DEVICE_MODEL:
      return isSetDevice_model();
    case DEVICE_TYPE:
      return isSetDevice_type();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof WifiDevice)
      return this.equals((WifiDevice)that);
    return false;
  }

  /**
   * Walks the fields in order and returns false at the first mismatch. A mismatch is one side set
   * and the other unset, or both set with unequal strings. A field unset on both sides counts as
   * equal, so two empty instances are equal.
   */
  public boolean equals(WifiDevice that) {
    if (that == null)
      return false;

    boolean this_present_wifi_device_id = true && this.isSetWifi_device_id();
    boolean that_present_wifi_device_id = true && that.isSetWifi_device_id();
    if (this_present_wifi_device_id || that_present_wifi_device_id) {
      if (!(this_present_wifi_device_id && that_present_wifi_device_id))
        return false;
      if (!this.wifi_device_id.equals(that.wifi_device_id))
        return false;
    }

    boolean this_present_wifi_device_key = true && this.isSetWifi_device_key();
    boolean that_present_wifi_device_key = true && that.isSetWifi_device_key();
    if (this_present_wifi_device_key || that_present_wifi_device_key) {
      if (!(this_present_wifi_device_key && that_present_wifi_device_key))
        return false;
      if (!this.wifi_device_key.equals(that.wifi_device_key))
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

    boolean this_present_device_model = true && this.isSetDevice_model();
    boolean that_present_device_model = true && that.isSetDevice_model();
    if (this_present_device_model || that_present_device_model) {
      if (!(this_present_device_model && that_present_device_model))
        return false;
      if (!this.device_model.equals(that.device_model))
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

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds a presence flag, then its value only when present. With only device_name =
    // "lamp" set, the list is [false, false, true, "lamp", false, false]. Equal instances build
    // equal lists and so share a hash.
    List<Object> list = new ArrayList<Object>();

    boolean present_wifi_device_id = true && (isSetWifi_device_id());
    list.add(present_wifi_device_id);
    if (present_wifi_device_id)
      list.add(wifi_device_id);

    boolean present_wifi_device_key = true && (isSetWifi_device_key());
    list.add(present_wifi_device_key);
    if (present_wifi_device_key)
      list.add(wifi_device_key);

    boolean present_device_name = true && (isSetDevice_name());
    list.add(present_device_name);
    if (present_device_name)
      list.add(device_name);

    boolean present_device_model = true && (isSetDevice_model());
    list.add(present_device_model);
    if (present_device_model)
      list.add(device_model);

    boolean present_device_type = true && (isSetDevice_type());
    list.add(present_device_type);
    if (present_device_type)
      list.add(device_type);

    return list.hashCode();
  }

  @Override
  public int compareTo(WifiDevice other) {
    // Instances of different runtime classes are ordered by class name alone.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field in order, an unset value sorts before a set one, and the strings are compared
    // only when both are set; the first difference decides. Two devices with equal ids, where only
    // the second has a key, compare negative, because false sorts before true.
    lastComparison = Boolean.valueOf(isSetWifi_device_id()).compareTo(other.isSetWifi_device_id());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWifi_device_id()) {
      lastComparison = TBaseHelper.compareTo(this.wifi_device_id, other.wifi_device_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWifi_device_key()).compareTo(other.isSetWifi_device_key());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWifi_device_key()) {
      lastComparison = TBaseHelper.compareTo(this.wifi_device_key, other.wifi_device_key);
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
    lastComparison = Boolean.valueOf(isSetDevice_model()).compareTo(other.isSetDevice_model());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDevice_model()) {
      lastComparison = TBaseHelper.compareTo(this.device_model, other.device_model);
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
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * TTupleProtocol resolves to the tuple scheme; other protocols resolve to the standard scheme.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Every field is printed, unset ones as the text null, with ", " between them. first only
    // suppresses the separator before wifi_device_id.
    StringBuilder sb = new StringBuilder("WifiDevice(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("wifi_device_id:");
    if (this.wifi_device_id == null) {
      sb.append("null");
    } else {
      sb.append(this.wifi_device_id);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("wifi_device_key:");
    if (this.wifi_device_key == null) {
      sb.append("null");
    } else {
      sb.append(this.wifi_device_key);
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
    sb.append("device_model:");
    if (this.device_model == null) {
      sb.append("null");
    } else {
      sb.append(this.device_model);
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
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

  /**
   * Java serialization writes the struct as Thrift compact-protocol bytes instead of the default
   * field layout. TException is wrapped in IOException to fit the method signature.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Expects the compact encoding that writeObject produces.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class WifiDeviceStandardSchemeFactory implements SchemeFactory {
    public WifiDeviceStandardScheme getScheme() {
      return new WifiDeviceStandardScheme();
    }
  }

  private static class WifiDeviceStandardScheme extends StandardScheme<WifiDevice> {

    /**
     * Reads headers until STOP and dispatches on the field id. A known id whose type is not STRING
     * is skipped rather than rejected, so a field with an unexpected type leaves that member
     * unchanged.
     */
    public void read(TProtocol iprot, WifiDevice struct) throws TException {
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
              struct.wifi_device_id = iprot.readString();
              struct.setWifi_device_idIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRING) {
              struct.wifi_device_key = iprot.readString();
              struct.setWifi_device_keyIsSet(true);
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
              struct.device_model = iprot.readString();
              struct.setDevice_modelIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5:
            if (schemeField.type == TType.STRING) {
              struct.device_type = iprot.readString();
              struct.setDevice_typeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped with TProtocolUtil.skip, so input carrying extra fields still
          // parses.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // validate has an empty body, so a struct with all five fields missing is accepted.
      struct.validate();
    }

    /**
     * Writes only non-null fields, each with its header, so unset fields do not appear on the wire
     * and read back as null.
     */
    public void write(TProtocol oprot, WifiDevice struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.wifi_device_id != null) {
        oprot.writeFieldBegin(WIFI_DEVICE_ID_FIELD_DESC);
        oprot.writeString(struct.wifi_device_id);
        oprot.writeFieldEnd();
      }
      if (struct.wifi_device_key != null) {
        oprot.writeFieldBegin(WIFI_DEVICE_KEY_FIELD_DESC);
        oprot.writeString(struct.wifi_device_key);
        oprot.writeFieldEnd();
      }
      if (struct.device_name != null) {
        oprot.writeFieldBegin(DEVICE_NAME_FIELD_DESC);
        oprot.writeString(struct.device_name);
        oprot.writeFieldEnd();
      }
      if (struct.device_model != null) {
        oprot.writeFieldBegin(DEVICE_MODEL_FIELD_DESC);
        oprot.writeString(struct.device_model);
        oprot.writeFieldEnd();
      }
      if (struct.device_type != null) {
        oprot.writeFieldBegin(DEVICE_TYPE_FIELD_DESC);
        oprot.writeString(struct.device_type);
        oprot.writeFieldEnd();
      }
      // STOP closes the struct and is what ends the reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class WifiDeviceTupleSchemeFactory implements SchemeFactory {
    public WifiDeviceTupleScheme getScheme() {
      return new WifiDeviceTupleScheme();
    }
  }

  private static class WifiDeviceTupleScheme extends TupleScheme<WifiDevice> {

    @Override
    public void write(TProtocol prot, WifiDevice struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bits 0 to 4 mark which of the five fields are present, in declaration order. If only
      // device_name and device_type are set, bits 2 and 4 are on, and just those two strings
      // follow.
      BitSet optionals = new BitSet();
      if (struct.isSetWifi_device_id()) {
        optionals.set(0);
      }
      if (struct.isSetWifi_device_key()) {
        optionals.set(1);
      }
      if (struct.isSetDevice_name()) {
        optionals.set(2);
      }
      if (struct.isSetDevice_model()) {
        optionals.set(3);
      }
      if (struct.isSetDevice_type()) {
        optionals.set(4);
      }
      // The width of 5 must match readBitSet(5) in read; only the bits are written, with no field
      // ids.
      oprot.writeBitSet(optionals, 5);
      // Values follow in bit order with no separators, so the reader must consume them in exactly
      // this sequence.
      if (struct.isSetWifi_device_id()) {
        oprot.writeString(struct.wifi_device_id);
      }
      if (struct.isSetWifi_device_key()) {
        oprot.writeString(struct.wifi_device_key);
      }
      if (struct.isSetDevice_name()) {
        oprot.writeString(struct.device_name);
      }
      if (struct.isSetDevice_model()) {
        oprot.writeString(struct.device_model);
      }
      if (struct.isSetDevice_type()) {
        oprot.writeString(struct.device_type);
      }
    }

    @Override
    public void read(TProtocol prot, WifiDevice struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Each set bit means one string follows, read in order from bit 0 to bit 4. A missing bit
      // leaves that field as it was on the struct passed in.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.wifi_device_id = iprot.readString();
        struct.setWifi_device_idIsSet(true);
      }
      if (incoming.get(1)) {
        struct.wifi_device_key = iprot.readString();
        struct.setWifi_device_keyIsSet(true);
      }
      if (incoming.get(2)) {
        struct.device_name = iprot.readString();
        struct.setDevice_nameIsSet(true);
      }
      if (incoming.get(3)) {
        struct.device_model = iprot.readString();
        struct.setDevice_modelIsSet(true);
      }
      if (incoming.get(4)) {
        struct.device_type = iprot.readString();
        struct.setDevice_typeIsSet(true);
      }
    }
  }

  /**
   * Reads five strings in the order writeToParcel writes them. Parcel.readString returns null
   * where null was written, so unset fields stay unset.
   */
  public WifiDevice(Parcel in) {
    this.wifi_device_id = in.readString();
    this.wifi_device_key = in.readString();
    this.device_name = in.readString();
    this.device_model = in.readString();
    this.device_type = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The order here defines the Parcel format and must match the Parcel constructor. Null values
    // are written as null, not skipped.
    out.writeString(wifi_device_id);
    out.writeString(wifi_device_key);
    out.writeString(device_name);
    out.writeString(device_model);
    out.writeString(device_type);
  }

}
