/*
 * Holds a record of one boolean status and three strings (name, password, identity) and moves it
 * through Thrift protocols, Java serialization and Android Parcels. Presence works two ways:
 * hap_status has a bit in __isset_bitfield, because a primitive boolean can't be null, while each
 * string counts as set exactly when it is non-null. read and write look up the protocol's scheme
 * class in the schemes map and hand off to either the field-tagged standard scheme or the
 * bitset-prefixed tuple scheme. Java serialization goes through write and read with a compact
 * protocol. The Parcel path writes the raw bitfield and then the fields in a fixed order, and the
 * Parcel constructor reads them back in that same order.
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

import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TTupleProtocol;

@SuppressWarnings("all") public class HapInfo implements org.apache.thrift.TBase<HapInfo, HapInfo._Fields>, java.io.Serializable, Cloneable, Comparable<HapInfo> , Parcelable {
  /**
   * Names the struct in the header that the standard scheme writes.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("HapInfo");

  /**
   * Each descriptor pairs a wire name with its Thrift type and numeric id, 1 to 4. The ids must
   * stay in step with _Fields and with the switch cases in the standard reader, because readers
   * match on the id and not on the name.
   */
  private static final org.apache.thrift.protocol.TField HAP_STATUS_FIELD_DESC = new org.apache.thrift.protocol.TField("hap_status", org.apache.thrift.protocol.TType.BOOL, (short)1);
  private static final org.apache.thrift.protocol.TField DEVICE_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("device_name", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField DEVICE_PASSWORD_FIELD_DESC = new org.apache.thrift.protocol.TField("device_password", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField DEVICE_IDENTITY_FIELD_DESC = new org.apache.thrift.protocol.TField("device_identity", org.apache.thrift.protocol.TType.STRING, (short)4);

  /**
   * Keyed by the scheme class a protocol reports. read and write look up this map, so a protocol
   * reporting any other scheme class gets null from get.
   */
  private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory>();
  static {
    schemes.put(org.apache.thrift.scheme.StandardScheme.class, new HapInfoStandardSchemeFactory());
    schemes.put(org.apache.thrift.scheme.TupleScheme.class, new HapInfoTupleSchemeFactory());
  }

  /**
   * Lets Android rebuild instances through the HapInfo(Parcel) constructor. newArray only
   * allocates an array whose slots are all null.
   */
  public static final Creator<HapInfo> CREATOR = new Creator<HapInfo>() {
    @Override
    public HapInfo createFromParcel(Parcel in) {
      return new HapInfo(in);
    }

    @Override
    public HapInfo[] newArray(int size) {
      return new HapInfo[size]; }
  };

  /**
   * hap_status's value and its presence are separate: its presence lives in bit 0 of
   * __isset_bitfield. The three string fields need no bit, because null means unset.
   */
  public boolean hap_status;
  public String device_name;
  public String device_password;
  public String device_identity;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  @SuppressWarnings("JavaDoc") public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    HAP_STATUS((short)1, "hap_status"),
    DEVICE_NAME((short)2, "device_name"),
    DEVICE_PASSWORD((short)3, "device_password"),
    DEVICE_IDENTITY((short)4, "device_identity");

    /**
     * Filled once at class load from every constant's field name. findByName returns null for an
     * unknown name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    @SuppressWarnings("unused") public static _Fields findByThriftId(int fieldId) {
      // Cases are the wire ids. An unknown id returns null, so callers can skip that field instead
      // of failing.
      switch(fieldId) {
        case 1: // HAP_STATUS
          return HAP_STATUS;
        case 2: // DEVICE_NAME
          return DEVICE_NAME;
        case 3: // DEVICE_PASSWORD
          return DEVICE_PASSWORD;
        case 4: // DEVICE_IDENTITY
          return DEVICE_IDENTITY;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // For example, fieldId 5 throws IllegalArgumentException with the message "Field 5 doesn't
      // exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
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

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    @Override
    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __HAP_STATUS_ISSET_ID = 0;
  /**
   * Only bit 0 (hap_status) is used. The copy constructor copies this byte as is, and
   * writeToParcel writes it raw, so its layout is part of the Parcel format.
   */
  private byte __isset_bitfield = 0;
  @SuppressWarnings("JavaDoc") public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Every field gets the DEFAULT requirement. The map is made unmodifiable and registered under
    // HapInfo.class, so generic Thrift code can look up field types by class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.HAP_STATUS, new FieldMetaData("hap_status", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    tmpMap.put(_Fields.DEVICE_NAME, new FieldMetaData("device_name", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.DEVICE_PASSWORD, new FieldMetaData("device_password", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.DEVICE_IDENTITY, new FieldMetaData("device_identity", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap); FieldMetaData.addStructMetaDataMap(HapInfo.class, metaDataMap);
  }

  @SuppressWarnings("unused") public HapInfo() {
  }

  /**
   * Marks hap_status as set even when it is false. Any string passed as null stays unset.
   */
  public HapInfo(
    boolean hap_status,
    String device_name,
    String device_password,
    String device_identity)
  {
    this();
    this.hap_status = hap_status;
    setHap_statusIsSet(true);
    this.device_name = device_name;
    this.device_password = device_password;
    this.device_identity = device_identity;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public HapInfo(HapInfo other) {
    // Copying the bitfield first carries hap_status's presence over. Strings are immutable, so
    // sharing their references gives a full deep copy. An unset source string is null, so skipping
    // it leaves the target null as well.
    __isset_bitfield = other.__isset_bitfield;
    this.hap_status = other.hap_status;
    if (other.isSetDevice_name()) {
      this.device_name = other.device_name;
    }
    if (other.isSetDevice_password()) {
      this.device_password = other.device_password;
    }
    if (other.isSetDevice_identity()) {
      this.device_identity = other.device_identity;
    }
  }

  public HapInfo deepCopy() {
    return new HapInfo(this);
  }

  /**
   * Returns the object to the state the no-arg constructor leaves: bit clear, false, and all
   * strings null.
   */
  @Override public void clear() {
    setHap_statusIsSet(false);
    this.hap_status = false;
    this.device_name = null;
    this.device_password = null;
    this.device_identity = null;
  }

  @SuppressWarnings("unused") public boolean isHap_status() {
    return this.hap_status;
  }

  /**
   * Also sets the isset bit, so an explicit false counts as present, unlike the false an object
   * starts with.
   */
  public HapInfo setHap_status(boolean hap_status) {
    this.hap_status = hap_status;
    setHap_statusIsSet(true);
    return this;
  }

  /**
   * Clears only the bit, and hap_status keeps its old value. toString, hashCode, equals and the
   * standard writer all still use that value.
   */
  @SuppressWarnings("unused") public void unsetHap_status() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __HAP_STATUS_ISSET_ID);
  }

  /** Returns true if field hap_status is set (has been assigned a value) and false otherwise */
  public boolean isSetHap_status() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __HAP_STATUS_ISSET_ID);
  }

  public void setHap_statusIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __HAP_STATUS_ISSET_ID, value);
  }

  public String getDevice_name() {
    return this.device_name;
  }

  public HapInfo setDevice_name(String device_name) {
    this.device_name = device_name;
    return this;
  }

  public void unsetDevice_name() {
    this.device_name = null;
  }

  /** Returns true if field device_name is set (has been assigned a value) and false otherwise */
  public boolean isSetDevice_name() {
    return this.device_name != null;
  }

  /**
   * Passing true has no effect, because a string becomes set only when a non-null value is
   * assigned. Readers call this with true just after assigning.
   */
  public void setDevice_nameIsSet(boolean value) {
    if (!value) {
      this.device_name = null;
    }
  }

  @SuppressWarnings("unused") public String getDevice_password() {
    return this.device_password;
  }

  public HapInfo setDevice_password(String device_password) {
    this.device_password = device_password;
    return this;
  }

  public void unsetDevice_password() {
    this.device_password = null;
  }

  /** Returns true if field device_password is set (has been assigned a value) and false otherwise */
  public boolean isSetDevice_password() {
    return this.device_password != null;
  }

  public void setDevice_passwordIsSet(boolean value) {
    if (!value) {
      this.device_password = null;
    }
  }

  public String getDevice_identity() {
    return this.device_identity;
  }

  public HapInfo setDevice_identity(String device_identity) {
    this.device_identity = device_identity;
    return this;
  }

  public void unsetDevice_identity() {
    this.device_identity = null;
  }

  /** Returns true if field device_identity is set (has been assigned a value) and false otherwise */
  public boolean isSetDevice_identity() {
    return this.device_identity != null;
  }

  @SuppressWarnings("unused") public void setDevice_identityIsSet(boolean value) {
    if (!value) {
      this.device_identity = null;
    }
  }

  /**
   * Boxes hap_status as a Boolean. Switching on a null field throws NullPointerException. The
   * trailing throw handles any constant that has no case here.
   */
  @Override
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case HAP_STATUS:
      return isHap_status();

    case DEVICE_NAME:
      return getDevice_name();

    case DEVICE_PASSWORD:
      return getDevice_password();

    case DEVICE_IDENTITY:
      return getDevice_identity();

    }
    throw new IllegalStateException();
  }

  @Override
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case HAP_STATUS:
      if (value == null) {
        unsetHap_status();
      } else {
        setHap_status((Boolean)value);
      }
      break;

    case DEVICE_NAME:
      if (value == null) {
        unsetDevice_name();
      } else {
        setDevice_name((String)value);
      }
      break;

    case DEVICE_PASSWORD:
      if (value == null) {
        unsetDevice_password();
      } else {
        setDevice_password((String)value);
      }
      break;

    case DEVICE_IDENTITY:
      if (value == null) {
        unsetDevice_identity();
      } else {
        setDevice_identity((String)value);
      }
      break;

    }
  }

  @SuppressWarnings("unused") @Override
  public boolean isSet(_Fields field) {
    // Rejects a null field up front with IllegalArgumentException, not a switch failure.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case HAP_STATUS:
      return isSetHap_status();
    case DEVICE_NAME:
      return isSetDevice_name();
    case DEVICE_PASSWORD:
      return isSetDevice_password();
    case DEVICE_IDENTITY:
      return isSetDevice_identity();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Any HapInfo instance, including a subclass, goes to the typed overload.
    if (that instanceof HapInfo)
      return this.equals((HapInfo)that);
    return false;
  }

  @SuppressWarnings("SimplifiableIfStatement") public boolean equals(HapInfo that) {
    if (that == null)
      return false;

    // hap_status is always treated as present, so two objects whose values match are equal even if
    // only one has the bit set. Strings need to be absent on both sides, or present on both sides
    // and equal.
    boolean this_present_hap_status = true;
    boolean that_present_hap_status = true;
    if (this_present_hap_status || that_present_hap_status) {
      if (!(this_present_hap_status && that_present_hap_status))
        return false;
      if (this.hap_status != that.hap_status)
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

    boolean this_present_device_password = true && this.isSetDevice_password();
    boolean that_present_device_password = true && that.isSetDevice_password();
    if (this_present_device_password || that_present_device_password) {
      if (!(this_present_device_password && that_present_device_password))
        return false;
      if (!this.device_password.equals(that.device_password))
        return false;
    }

    boolean this_present_device_identity = true && this.isSetDevice_identity();
    boolean that_present_device_identity = true && that.isSetDevice_identity();
    if (this_present_device_identity || that_present_device_identity) {
      if (!(this_present_device_identity && that_present_device_identity))
        return false;
      if (!this.device_identity.equals(that.device_identity))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag and then, if present, the value for each field, in the same way equals
    // treats them. For example, hap_status=true with all strings null gives the list [true, true,
    // false, false, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_hap_status = true;
    list.add(present_hap_status);
    if (present_hap_status)
      list.add(hap_status);

    boolean present_device_name = true && (isSetDevice_name());
    list.add(present_device_name);
    if (present_device_name)
      list.add(device_name);

    boolean present_device_password = true && (isSetDevice_password());
    list.add(present_device_password);
    if (present_device_password)
      list.add(device_password);

    boolean present_device_identity = true && (isSetDevice_identity());
    list.add(present_device_identity);
    if (present_device_identity)
      list.add(device_identity);

    return list.hashCode();
  }

  @Override
  public int compareTo(HapInfo other) {
    // Objects of different runtime classes are ordered by class name. Then for each field in id
    // order, unset sorts before set (false before true), set values are compared, and the first
    // non-zero result is returned. Unlike equals, hap_status here depends on its isset bit.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For example, if this has hap_status set and other does not, Boolean true compared with false
    // returns 1 at once, whatever the values are.
    lastComparison = Boolean.valueOf(isSetHap_status()).compareTo(other.isSetHap_status());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHap_status()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hap_status, other.hap_status);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDevice_name()).compareTo(other.isSetDevice_name());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDevice_name()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.device_name, other.device_name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDevice_password()).compareTo(other.isSetDevice_password());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDevice_password()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.device_password, other.device_password);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDevice_identity()).compareTo(other.isSetDevice_identity());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDevice_identity()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.device_identity, other.device_identity);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public _Fields fieldForId(int fieldId) {
    // Returns null for an id outside 1 to 4.
    return _Fields.findByThriftId(fieldId);
  }

  @SuppressWarnings("unused") public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Each call builds a new scheme object through the factory chosen by the protocol's scheme
    // class.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints all four fields. hap_status is printed whether or not its bit is set, and a null
    // string prints as "null".
    StringBuilder sb = new StringBuilder("HapInfo(");

    sb.append("hap_status:");
    sb.append(this.hap_status);
    sb.append(", ");
    sb.append("device_name:");
    if (this.device_name == null) {
      sb.append("null");
    } else {
      sb.append(this.device_name);
    }
    sb.append(", ");
    sb.append("device_password:");
    if (this.device_password == null) {
      sb.append("null");
    } else {
      sb.append(this.device_password);
    }
    sb.append(", ");
    sb.append("device_identity:");
    if (this.device_identity == null) {
      sb.append("null");
    } else {
      sb.append(this.device_identity);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks, so any mix of set and unset fields passes. Both standard read and standard
   * write call it.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes this struct's Thrift compact encoding to the object stream
      // instead of its fields. A TException is wrapped in an IOException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization skips field initializers, so reset the isset flags here.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class HapInfoStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    /**
     * Returns a new scheme object on every call, and no state is shared between calls.
     */
    public HapInfoStandardScheme getScheme() {
      return new HapInfoStandardScheme();
    }
  }

  private static class HapInfoStandardScheme extends org.apache.thrift.scheme.StandardScheme<HapInfo> {

    public void read(org.apache.thrift.protocol.TProtocol iprot, HapInfo struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // Reads field headers until STOP and dispatches on the id. An unknown id or a wrong type is
      // skipped, so streams with extra or retyped fields still load. Fields missing from the
      // stream keep their current values: if the stream has only field 2, just device_name
      // changes.
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // HAP_STATUS
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              struct.hap_status = iprot.readBool();
              struct.setHap_statusIsSet(true);
            } else {
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DEVICE_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.device_name = iprot.readString();
              // Presence already follows from the non-null assignment, so this call with true
              // changes nothing.
              struct.setDevice_nameIsSet(true);
            } else {
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // DEVICE_PASSWORD
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.device_password = iprot.readString();
              struct.setDevice_passwordIsSet(true);
            } else {
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // DEVICE_IDENTITY
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.device_identity = iprot.readString();
              struct.setDevice_identityIsSet(true);
            } else {
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, HapInfo struct) throws org.apache.thrift.TException {
      // hap_status is written every time, even when its bit is clear. Strings are written only
      // when non-null, since the inner isSet test is the same null check. The stop marker ends the
      // struct.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(HAP_STATUS_FIELD_DESC);
      oprot.writeBool(struct.hap_status);
      oprot.writeFieldEnd();
      if (struct.device_name != null) {
        if (struct.isSetDevice_name()) {
          oprot.writeFieldBegin(DEVICE_NAME_FIELD_DESC);
          oprot.writeString(struct.device_name);
          oprot.writeFieldEnd();
        }
      }
      if (struct.device_password != null) {
        if (struct.isSetDevice_password()) {
          oprot.writeFieldBegin(DEVICE_PASSWORD_FIELD_DESC);
          oprot.writeString(struct.device_password);
          oprot.writeFieldEnd();
        }
      }
      if (struct.device_identity != null) {
        if (struct.isSetDevice_identity()) {
          oprot.writeFieldBegin(DEVICE_IDENTITY_FIELD_DESC);
          oprot.writeString(struct.device_identity);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class HapInfoTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    public HapInfoTupleScheme getScheme() {
      return new HapInfoTupleScheme();
    }
  }

  private static class HapInfoTupleScheme extends org.apache.thrift.scheme.TupleScheme<HapInfo> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, HapInfo struct) throws org.apache.thrift.TException {
      // The cast means this scheme works only with a TTupleProtocol. There are no field ids or
      // types on the wire, just a presence mask and then the present values in id order. For
      // example, with hap_status set and only device_name non-null, bits 0 and 1 are set, and one
      // bool and one string follow.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetHap_status()) {
        optionals.set(0);
      }
      if (struct.isSetDevice_name()) {
        optionals.set(1);
      }
      if (struct.isSetDevice_password()) {
        optionals.set(2);
      }
      if (struct.isSetDevice_identity()) {
        optionals.set(3);
      }
      // The width of 4 must match readBitSet(4) in read, or the mask and the values that follow
      // will be misread.
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetHap_status()) {
        oprot.writeBool(struct.hap_status);
      }
      if (struct.isSetDevice_name()) {
        oprot.writeString(struct.device_name);
      }
      if (struct.isSetDevice_password()) {
        oprot.writeString(struct.device_password);
      }
      if (struct.isSetDevice_identity()) {
        oprot.writeString(struct.device_identity);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, HapInfo struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Each mask bit says which value comes next, and the order 0 to 3 must mirror write. Fields
      // whose bit is clear keep their current values.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.hap_status = iprot.readBool();
        struct.setHap_statusIsSet(true);
      }
      if (incoming.get(1)) {
        struct.device_name = iprot.readString();
        struct.setDevice_nameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.device_password = iprot.readString();
        struct.setDevice_passwordIsSet(true);
      }
      if (incoming.get(3)) {
        struct.device_identity = iprot.readString();
        struct.setDevice_identityIsSet(true);
      }
    }
  }

  /**
   * Reads in exactly the order writeToParcel writes: a byte bitfield, an int where 1 means true,
   * then three strings that may be null. This path does not go through Thrift.
   */
  public HapInfo(Parcel in) {
    __isset_bitfield = in.readByte();
    hap_status = in.readInt() == 1;
    device_name = in.readString();
    device_password = in.readString();
    device_identity = in.readString();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // Writing the raw bitfield lets hap_status's presence survive the trip, and the boolean goes
    // as 1 or 0. Changing this order breaks HapInfo(Parcel).
    dest.writeByte(__isset_bitfield);
    dest.writeInt(hap_status ? 1 : 0);
    dest.writeString(device_name);
    dest.writeString(device_password);
    dest.writeString(device_identity);
  }

  /**
   * Returns 0 because the Parcel holds no special objects such as file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }
}
