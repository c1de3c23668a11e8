/*
 * Holds a camera reply with a status flag, five strings, a has_ptz flag and a list of MediaProfile
 * structs, and encodes it four ways: standard and tuple Thrift schemes, Java serialization over a
 * compact protocol, and Android Parcels. Strings and the list count as set when non-null. The two
 * booleans keep their set state in bits of __isset_bitfield, because a primitive cannot be null.
 * equals and hashCode always compare the two booleans by value. compareTo and the tuple scheme go
 * by their bits. The standard writer always emits both booleans, so after a standard round trip
 * both bits are set.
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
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

public class GetCameraFullInfoResponse implements TBase<GetCameraFullInfoResponse, GetCameraFullInfoResponse._Fields>, java.io.Serializable, Cloneable, Comparable<GetCameraFullInfoResponse>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("GetCameraFullInfoResponse");

  /**
   * Ids 1 to 8 with their types must match the cases in the standard reader. Field 8 is written as
   * a LIST whose elements are STRUCTs.
   */
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.BOOL, (short)1);
  private static final TField ENDPOINT_FIELD_DESC = new TField("endpoint", TType.STRING, (short)2);
  private static final TField IP_ADDRESS_FIELD_DESC = new TField("ip_address", TType.STRING, (short)3);
  private static final TField MODEL_FIELD_DESC = new TField("model", TType.STRING, (short)4);
  private static final TField SERIAL_FIELD_DESC = new TField("serial", TType.STRING, (short)5);
  private static final TField LOGIN_FIELD_DESC = new TField("login", TType.STRING, (short)6);
  private static final TField HAS_PTZ_FIELD_DESC = new TField("has_ptz", TType.BOOL, (short)7);
  private static final TField PROFILES_FIELD_DESC = new TField("profiles", TType.LIST, (short)8);

  /**
   * Both read and write look up the factory by the protocol's scheme class. An unregistered scheme
   * yields null and a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GetCameraFullInfoResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GetCameraFullInfoResponseTupleSchemeFactory());
  }

  /**
   * Android rebuilds instances through the Parcel constructor. newArray only allocates nulls.
   */
  public static final Parcelable.Creator<GetCameraFullInfoResponse> CREATOR = new Parcelable.Creator<GetCameraFullInfoResponse>() {
    public GetCameraFullInfoResponse createFromParcel(Parcel in) {
      return new GetCameraFullInfoResponse(in);
    }

    public GetCameraFullInfoResponse[] newArray(int size) {
      return new GetCameraFullInfoResponse[size];
    }
  };

  /**
   * Defaults to false. Whether it has been set is tracked separately in bit 0 of __isset_bitfield,
   * so a false value alone does not mean unset.
   */
  public boolean status;
  public String endpoint;
  public String ip_address;
  public String model;
  public String serial;
  public String login;
  /**
   * Its set state is bit 1 of __isset_bitfield, kept independently of the value.
   */
  public boolean has_ptz;
  /**
   * Holds MediaProfile elements. A null list means unset, while an empty list counts as set.
   */
  public List<MediaProfile> profiles;

  /**
   * Maps wire ids 1 to 8 and field names to constants used for generic field access.
   */
  public enum _Fields implements TFieldIdEnum {
    STATUS((short)1, "status"),
    ENDPOINT((short)2, "endpoint"),
    IP_ADDRESS((short)3, "ip_address"),
    MODEL((short)4, "model"),
    SERIAL((short)5, "serial"),
    LOGIN((short)6, "login"),
    HAS_PTZ((short)7, "has_ptz"),
    PROFILES((short)8, "profiles");

    /**
     * Filled once from every constant. Unknown names give null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids, such as 9, return null, which fieldForId passes through to its caller.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return STATUS;
        case 2:
          return ENDPOINT;
        case 3:
          return IP_ADDRESS;
        case 4:
          return MODEL;
        case 5:
          return SERIAL;
        case 6:
          return LOGIN;
        case 7:
          return HAS_PTZ;
        case 8:
          return PROFILES;
        default:
          return null;
      }
    }

    /**
     * Turns the null for an unknown id into an IllegalArgumentException that names the id.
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
   * Bit positions inside __isset_bitfield. A byte holds up to eight such flags, and two are used
   * here.
   */
  private static final int __STATUS_ISSET_ID = 0;
  private static final int __HAS_PTZ_ISSET_ID = 1;
  /**
   * Shared by both booleans: bit 0 for status and bit 1 for has_ptz. The copy constructor,
   * readObject, the Parcel methods and clear all move or reset the whole byte.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.ENDPOINT, new FieldMetaData("endpoint", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.IP_ADDRESS, new FieldMetaData("ip_address", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MODEL, new FieldMetaData("model", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SERIAL, new FieldMetaData("serial", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.LOGIN, new FieldMetaData("login", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.HAS_PTZ, new FieldMetaData("has_ptz", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    // Describes profiles as a list of MediaProfile structs, which ties this struct's metadata to
    // MediaProfile's.
    tmpMap.put(_Fields.PROFILES, new FieldMetaData("profiles", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new StructMetaData(TType.STRUCT, MediaProfile.class))));
    // Published unmodifiable and registered with FieldMetaData under this class.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetCameraFullInfoResponse.class, metaDataMap);
  }

  /**
   * Leaves both booleans false with their bits clear, and every reference null.
   */
  public GetCameraFullInfoResponse() {
  }

  /**
   * Marks status and has_ptz as set even when false is passed. Strings and profiles count as set
   * only when non-null. The list is stored by reference, not copied.
   */
  public GetCameraFullInfoResponse(
    boolean status,
    String endpoint,
    String ip_address,
    String model,
    String serial,
    String login,
    boolean has_ptz,
    List<MediaProfile> profiles)
  {
    this();
    this.status = status;
    setStatusIsSet(true);
    this.endpoint = endpoint;
    this.ip_address = ip_address;
    this.model = model;
    this.serial = serial;
    this.login = login;
    this.has_ptz = has_ptz;
    setHas_ptzIsSet(true);
    this.profiles = profiles;
  }

  /**
   * Copying the whole bitfield carries over the set state of both booleans. The profile list is
   * rebuilt element by element through MediaProfile's copy constructor, so changing the copy's
   * list or its elements leaves other untouched.
   */
  public GetCameraFullInfoResponse(GetCameraFullInfoResponse other) {
    __isset_bitfield = other.__isset_bitfield;
    this.status = other.status;
    if (other.isSetEndpoint()) {
      this.endpoint = other.endpoint;
    }
    if (other.isSetIp_address()) {
      this.ip_address = other.ip_address;
    }
    if (other.isSetModel()) {
      this.model = other.model;
    }
    if (other.isSetSerial()) {
      this.serial = other.serial;
    }
    if (other.isSetLogin()) {
      this.login = other.login;
    }
    this.has_ptz = other.has_ptz;
    if (other.isSetProfiles()) {
      List<MediaProfile> __this__profiles = new ArrayList<MediaProfile>(other.profiles.size());
      for (MediaProfile other_element : other.profiles) {
        __this__profiles.add(new MediaProfile(other_element));
      }
      this.profiles = __this__profiles;
    }
  }

  public GetCameraFullInfoResponse deepCopy() {
    return new GetCameraFullInfoResponse(this);
  }

  /**
   * Clears both bits and resets the boolean values to false, so an unset boolean also reads as
   * false afterwards.
   */
  @Override
  public void clear() {
    setStatusIsSet(false);
    this.status = false;
    this.endpoint = null;
    this.ip_address = null;
    this.model = null;
    this.serial = null;
    this.login = null;
    setHas_ptzIsSet(false);
    this.has_ptz = false;
    this.profiles = null;
  }

  /**
   * Returns the stored value whether or not bit 0 is set, so an unset status reads as false.
   */
  public boolean isStatus() {
    return this.status;
  }

  public GetCameraFullInfoResponse setStatus(boolean status) {
    this.status = status;
    setStatusIsSet(true);
    return this;
  }

  /**
   * Clears only bit 0 and leaves the boolean value as it was. equals still compares that value.
   */
  public void unsetStatus() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  public boolean isSetStatus() {
    return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 according to value. For example, a bitfield of 2 (only has_ptz set)
   * becomes 3 after passing true, and 2 again after passing false.
   */
  public void setStatusIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
  }

  public String getEndpoint() {
    return this.endpoint;
  }

  public GetCameraFullInfoResponse setEndpoint(String endpoint) {
    this.endpoint = endpoint;
    return this;
  }

  public void unsetEndpoint() {
    this.endpoint = null;
  }

  public boolean isSetEndpoint() {
    return this.endpoint != null;
  }

  /**
   * Only false has an effect, by nulling the string. The readers' calls with true follow an
   * assignment that already made the field non-null.
   */
  public void setEndpointIsSet(boolean value) {
    if (!value) {
      this.endpoint = null;
    }
  }

  public String getIp_address() {
    return this.ip_address;
  }

  public GetCameraFullInfoResponse setIp_address(String ip_address) {
    this.ip_address = ip_address;
    return this;
  }

  public void unsetIp_address() {
    this.ip_address = null;
  }

  public boolean isSetIp_address() {
    return this.ip_address != null;
  }

  public void setIp_addressIsSet(boolean value) {
    if (!value) {
      this.ip_address = null;
    }
  }

  public String getModel() {
    return this.model;
  }

  public GetCameraFullInfoResponse setModel(String model) {
    this.model = model;
    return this;
  }

  public void unsetModel() {
    this.model = null;
  }

  public boolean isSetModel() {
    return this.model != null;
  }

  public void setModelIsSet(boolean value) {
    if (!value) {
      this.model = null;
    }
  }

  public String getSerial() {
    return this.serial;
  }

  public GetCameraFullInfoResponse setSerial(String serial) {
    this.serial = serial;
    return this;
  }

  public void unsetSerial() {
    this.serial = null;
  }

  public boolean isSetSerial() {
    return this.serial != null;
  }

  public void setSerialIsSet(boolean value) {
    if (!value) {
      this.serial = null;
    }
  }

  public String getLogin() {
    return this.login;
  }

  public GetCameraFullInfoResponse setLogin(String login) {
    this.login = login;
    return this;
  }

  public void unsetLogin() {
    this.login = null;
  }

  public boolean isSetLogin() {
    return this.login != null;
  }

  public void setLoginIsSet(boolean value) {
    if (!value) {
      this.login = null;
    }
  }

  public boolean isHas_ptz() {
    return this.has_ptz;
  }

  /**
   * Stores the value and sets bit 1, so even setHas_ptz(false) marks the field as set.
   */
  public GetCameraFullInfoResponse setHas_ptz(boolean has_ptz) {
    this.has_ptz = has_ptz;
    setHas_ptzIsSet(true);
    return this;
  }

  /**
   * Clears bit 1 only. The value stays and is still used by equals and hashCode.
   */
  public void unsetHas_ptz() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HAS_PTZ_ISSET_ID);
  }

  public boolean isSetHas_ptz() {
    return EncodingUtils.testBit(__isset_bitfield, __HAS_PTZ_ISSET_ID);
  }

  public void setHas_ptzIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HAS_PTZ_ISSET_ID, value);
  }

  /**
   * Returns 0 both for an unset list and for an empty one, so use isSetProfiles to tell them
   * apart.
   */
  public int getProfilesSize() {
    return (this.profiles == null) ? 0 : this.profiles.size();
  }

  /**
   * Returns null rather than an empty iterator when the list is unset, so callers must check
   * before looping.
   */
  public java.util.Iterator<MediaProfile> getProfilesIterator() {
    return (this.profiles == null) ? null : this.profiles.iterator();
  }

  /**
   * Creates the list on first use, so a single add turns an unset profiles field into a set one.
   */
  public void addToProfiles(MediaProfile elem) {
    if (this.profiles == null) {
      this.profiles = new ArrayList<MediaProfile>();
    }
    this.profiles.add(elem);
  }

  /**
   * Returns the stored list itself, so changes made through it change this struct.
   */
  public List<MediaProfile> getProfiles() {
    return this.profiles;
  }

  public GetCameraFullInfoResponse setProfiles(List<MediaProfile> profiles) {
    this.profiles = profiles;
    return this;
  }

  public void unsetProfiles() {
    this.profiles = null;
  }

  public boolean isSetProfiles() {
    return this.profiles != null;
  }

  public void setProfilesIsSet(boolean value) {
    if (!value) {
      this.profiles = null;
    }
  }

  /**
   * A null value unsets the field. Boolean values are unboxed into setStatus or setHas_ptz, which
   * mark the bit. The list cast is unchecked, so wrong element types surface only when elements
   * are later used as MediaProfile.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case STATUS:
      if (value == null) {
        unsetStatus();
      } else {
        setStatus((Boolean)value);
      }
      break;

    case ENDPOINT:
      if (value == null) {
        unsetEndpoint();
      } else {
        setEndpoint((String)value);
      }
      break;

    case IP_ADDRESS:
      if (value == null) {
        unsetIp_address();
      } else {
        setIp_address((String)value);
      }
      break;

    case MODEL:
      if (value == null) {
        unsetModel();
      } else {
        setModel((String)value);
      }
      break;

    case SERIAL:
      if (value == null) {
        unsetSerial();
      } else {
        setSerial((String)value);
      }
      break;

    case LOGIN:
      if (value == null) {
        unsetLogin();
      } else {
        setLogin((String)value);
      }
      break;

    case HAS_PTZ:
      if (value == null) {
        unsetHas_ptz();
      } else {
        setHas_ptz((Boolean)value);
      }
      break;

    case PROFILES:
      if (value == null) {
        unsetProfiles();
      } else {
        setProfiles((List<MediaProfile>)value);
      }
      break;

    }
  }

  /**
   * Booleans come back boxed and are returned even when their bit is clear. The final exception is
   * reached by no current constant.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case STATUS:
      return isStatus();

    case ENDPOINT:
      return getEndpoint();

    case IP_ADDRESS:
      return getIp_address();

    case MODEL:
      return getModel();

    case SERIAL:
      return getSerial();

    case LOGIN:
      return getLogin();

    case HAS_PTZ:
      return isHas_ptz();

    case PROFILES:
      return getProfiles();

    }
    throw new IllegalStateException();
  }

  /**
   * Rejects a null field up front. For the two booleans it reports the bit, not the value.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case STATUS:
      return isSetStatus();
    case ENDPOINT:
      return isSetEndpoint();
    case IP_ADDRESS:
      return isSetIp_address();
    case MODEL:
      return isSetModel();
    case SERIAL:
      return isSetSerial();
    case LOGIN:
      return isSetLogin();
    case HAS_PTZ:
      return isSetHas_ptz();
    case PROFILES:
      return isSetProfiles();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetCameraFullInfoResponse)
      return this.equals((GetCameraFullInfoResponse)that);
    return false;
  }

  /**
   * Presence for status and has_ptz is fixed to true, so their values always decide and their bits
   * are ignored. Other fields use the absent/present rule, and profiles relies on List.equals and
   * thus MediaProfile.equals.
   */
  public boolean equals(GetCameraFullInfoResponse that) {
    if (that == null)
      return false;

    boolean this_present_status = true;
    boolean that_present_status = true;
    if (this_present_status || that_present_status) {
      if (!(this_present_status && that_present_status))
        return false;
      if (this.status != that.status)
        return false;
    }

    boolean this_present_endpoint = true && this.isSetEndpoint();
    boolean that_present_endpoint = true && that.isSetEndpoint();
    if (this_present_endpoint || that_present_endpoint) {
      if (!(this_present_endpoint && that_present_endpoint))
        return false;
      if (!this.endpoint.equals(that.endpoint))
        return false;
    }

    boolean this_present_ip_address = true && this.isSetIp_address();
    boolean that_present_ip_address = true && that.isSetIp_address();
    if (this_present_ip_address || that_present_ip_address) {
      if (!(this_present_ip_address && that_present_ip_address))
        return false;
      if (!this.ip_address.equals(that.ip_address))
        return false;
    }

    boolean this_present_model = true && this.isSetModel();
    boolean that_present_model = true && that.isSetModel();
    if (this_present_model || that_present_model) {
      if (!(this_present_model && that_present_model))
        return false;
      if (!this.model.equals(that.model))
        return false;
    }

    boolean this_present_serial = true && this.isSetSerial();
    boolean that_present_serial = true && that.isSetSerial();
    if (this_present_serial || that_present_serial) {
      if (!(this_present_serial && that_present_serial))
        return false;
      if (!this.serial.equals(that.serial))
        return false;
    }

    boolean this_present_login = true && this.isSetLogin();
    boolean that_present_login = true && that.isSetLogin();
    if (this_present_login || that_present_login) {
      if (!(this_present_login && that_present_login))
        return false;
      if (!this.login.equals(that.login))
        return false;
    }

    boolean this_present_has_ptz = true;
    boolean that_present_has_ptz = true;
    if (this_present_has_ptz || that_present_has_ptz) {
      if (!(this_present_has_ptz && that_present_has_ptz))
        return false;
      if (this.has_ptz != that.has_ptz)
        return false;
    }

    boolean this_present_profiles = true && this.isSetProfiles();
    boolean that_present_profiles = true && that.isSetProfiles();
    if (this_present_profiles || that_present_profiles) {
      if (!(this_present_profiles && that_present_profiles))
        return false;
      if (!this.profiles.equals(that.profiles))
        return false;
    }

    return true;
  }

  /**
   * Mirrors equals: the booleans always contribute a true flag and their value. A default instance
   * hashes the list [true, false, false, false, false, false, false, true, false, false].
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_status = true;
    list.add(present_status);
    if (present_status)
      list.add(status);

    boolean present_endpoint = true && (isSetEndpoint());
    list.add(present_endpoint);
    if (present_endpoint)
      list.add(endpoint);

    boolean present_ip_address = true && (isSetIp_address());
    list.add(present_ip_address);
    if (present_ip_address)
      list.add(ip_address);

    boolean present_model = true && (isSetModel());
    list.add(present_model);
    if (present_model)
      list.add(model);

    boolean present_serial = true && (isSetSerial());
    list.add(present_serial);
    if (present_serial)
      list.add(serial);

    boolean present_login = true && (isSetLogin());
    list.add(present_login);
    if (present_login)
      list.add(login);

    boolean present_has_ptz = true;
    list.add(present_has_ptz);
    if (present_has_ptz)
      list.add(has_ptz);

    boolean present_profiles = true && (isSetProfiles());
    list.add(present_profiles);
    if (present_profiles)
      list.add(profiles);

    return list.hashCode();
  }

  /**
   * Each field is compared on presence first, with unset before set, then on value. Here status
   * and has_ptz take their presence from their bits. For example, an instance with bit 0 clear
   * sorts before one with bit 0 set, regardless of the values.
   */
  @Override
  public int compareTo(GetCameraFullInfoResponse other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStatus()) {
      lastComparison = TBaseHelper.compareTo(this.status, other.status);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEndpoint()).compareTo(other.isSetEndpoint());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEndpoint()) {
      lastComparison = TBaseHelper.compareTo(this.endpoint, other.endpoint);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIp_address()).compareTo(other.isSetIp_address());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIp_address()) {
      lastComparison = TBaseHelper.compareTo(this.ip_address, other.ip_address);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetModel()).compareTo(other.isSetModel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetModel()) {
      lastComparison = TBaseHelper.compareTo(this.model, other.model);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSerial()).compareTo(other.isSetSerial());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSerial()) {
      lastComparison = TBaseHelper.compareTo(this.serial, other.serial);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLogin()).compareTo(other.isSetLogin());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLogin()) {
      lastComparison = TBaseHelper.compareTo(this.login, other.login);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHas_ptz()).compareTo(other.isSetHas_ptz());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHas_ptz()) {
      lastComparison = TBaseHelper.compareTo(this.has_ptz, other.has_ptz);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetProfiles()).compareTo(other.isSetProfiles());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProfiles()) {
      lastComparison = TBaseHelper.compareTo(this.profiles, other.profiles);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for an unknown id, just as findByThriftId does.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * A new scheme object is obtained from the factory on every call.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Prints both booleans by value regardless of their bits, and the list through List.toString,
   * which in turn uses MediaProfile's toString.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GetCameraFullInfoResponse(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("status:");
    sb.append(this.status);
    first = false;
    if (!first) sb.append(", ");
    sb.append("endpoint:");
    if (this.endpoint == null) {
      sb.append("null");
    } else {
      sb.append(this.endpoint);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("ip_address:");
    if (this.ip_address == null) {
      sb.append("null");
    } else {
      sb.append(this.ip_address);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("model:");
    if (this.model == null) {
      sb.append("null");
    } else {
      sb.append(this.model);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("serial:");
    if (this.serial == null) {
      sb.append("null");
    } else {
      sb.append(this.serial);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("login:");
    if (this.login == null) {
      sb.append("null");
    } else {
      sb.append(this.login);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("has_ptz:");
    sb.append(this.has_ptz);
    first = false;
    if (!first) sb.append(", ");
    sb.append("profiles:");
    if (this.profiles == null) {
      sb.append("null");
    } else {
      sb.append(this.profiles);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so nothing is checked. It runs at the end of every standard read and the
   * start of every write.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization stores the compact Thrift encoding. A TException is wrapped so it fits the
   * IOException contract.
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
      // Zeroing the bits first means only the booleans present in the stream end up marked as set.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class GetCameraFullInfoResponseStandardSchemeFactory implements SchemeFactory {
    public GetCameraFullInfoResponseStandardScheme getScheme() {
      return new GetCameraFullInfoResponseStandardScheme();
    }
  }

  /**
   * Reads tagged fields until STOP. Unknown ids and mistyped fields are skipped rather than
   * failing the read.
   */
  private static class GetCameraFullInfoResponseStandardScheme extends StandardScheme<GetCameraFullInfoResponse> {

    public void read(TProtocol iprot, GetCameraFullInfoResponse struct) throws TException {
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
            if (schemeField.type == TType.BOOL) {
              struct.status = iprot.readBool();
              struct.setStatusIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRING) {
              struct.endpoint = iprot.readString();
              struct.setEndpointIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.STRING) {
              struct.ip_address = iprot.readString();
              struct.setIp_addressIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:
            if (schemeField.type == TType.STRING) {
              struct.model = iprot.readString();
              struct.setModelIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5:
            if (schemeField.type == TType.STRING) {
              struct.serial = iprot.readString();
              struct.setSerialIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6:
            if (schemeField.type == TType.STRING) {
              struct.login = iprot.readString();
              struct.setLoginIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7:
            if (schemeField.type == TType.BOOL) {
              struct.has_ptz = iprot.readBool();
              struct.setHas_ptzIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8:
            if (schemeField.type == TType.LIST) {
              {
                // The list header supplies the element count, which sizes the ArrayList. Each
                // element is then read by MediaProfile on the same protocol. The element type in
                // the header is not checked.
                TList _list0 = iprot.readListBegin();
                struct.profiles = new ArrayList<MediaProfile>(_list0.size);
                MediaProfile _elem1;
                for (int _i2 = 0; _i2 < _list0.size; ++_i2)
                {
                  _elem1 = new MediaProfile();
                  _elem1.read(iprot);
                  struct.profiles.add(_elem1);
                }
                iprot.readListEnd();
              }
              struct.setProfilesIsSet(true);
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
     * status and has_ptz are written unconditionally, ignoring their bits. Strings and profiles
     * are omitted when null, and a STOP field ends the struct.
     */
    public void write(TProtocol oprot, GetCameraFullInfoResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeBool(struct.status);
      oprot.writeFieldEnd();
      if (struct.endpoint != null) {
        oprot.writeFieldBegin(ENDPOINT_FIELD_DESC);
        oprot.writeString(struct.endpoint);
        oprot.writeFieldEnd();
      }
      if (struct.ip_address != null) {
        oprot.writeFieldBegin(IP_ADDRESS_FIELD_DESC);
        oprot.writeString(struct.ip_address);
        oprot.writeFieldEnd();
      }
      if (struct.model != null) {
        oprot.writeFieldBegin(MODEL_FIELD_DESC);
        oprot.writeString(struct.model);
        oprot.writeFieldEnd();
      }
      if (struct.serial != null) {
        oprot.writeFieldBegin(SERIAL_FIELD_DESC);
        oprot.writeString(struct.serial);
        oprot.writeFieldEnd();
      }
      if (struct.login != null) {
        oprot.writeFieldBegin(LOGIN_FIELD_DESC);
        oprot.writeString(struct.login);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(HAS_PTZ_FIELD_DESC);
      oprot.writeBool(struct.has_ptz);
      oprot.writeFieldEnd();
      if (struct.profiles != null) {
        oprot.writeFieldBegin(PROFILES_FIELD_DESC);
        {
          // The header records STRUCT as the element type and the list's current size. Each
          // MediaProfile then writes itself.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.profiles.size()));
          for (MediaProfile _iter3 : struct.profiles)
          {
            _iter3.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class GetCameraFullInfoResponseTupleSchemeFactory implements SchemeFactory {
    public GetCameraFullInfoResponseTupleScheme getScheme() {
      return new GetCameraFullInfoResponseTupleScheme();
    }
  }

  /**
   * Writes an 8-bit presence set and then only the set fields, in id order, without ids. For
   * example, with status set, has_ptz unset and two profiles, bits 0 and 7 are written, then the
   * boolean, the count 2, and two MediaProfile encodings.
   */
  private static class GetCameraFullInfoResponseTupleScheme extends TupleScheme<GetCameraFullInfoResponse> {

    @Override
    public void write(TProtocol prot, GetCameraFullInfoResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetStatus()) {
        optionals.set(0);
      }
      if (struct.isSetEndpoint()) {
        optionals.set(1);
      }
      if (struct.isSetIp_address()) {
        optionals.set(2);
      }
      if (struct.isSetModel()) {
        optionals.set(3);
      }
      if (struct.isSetSerial()) {
        optionals.set(4);
      }
      if (struct.isSetLogin()) {
        optionals.set(5);
      }
      // Unlike the standard writer, has_ptz is skipped here when bit 1 is clear, and so is status
      // when bit 0 is clear.
      if (struct.isSetHas_ptz()) {
        optionals.set(6);
      }
      if (struct.isSetProfiles()) {
        optionals.set(7);
      }
      oprot.writeBitSet(optionals, 8);
      if (struct.isSetStatus()) {
        oprot.writeBool(struct.status);
      }
      if (struct.isSetEndpoint()) {
        oprot.writeString(struct.endpoint);
      }
      if (struct.isSetIp_address()) {
        oprot.writeString(struct.ip_address);
      }
      if (struct.isSetModel()) {
        oprot.writeString(struct.model);
      }
      if (struct.isSetSerial()) {
        oprot.writeString(struct.serial);
      }
      if (struct.isSetLogin()) {
        oprot.writeString(struct.login);
      }
      if (struct.isSetHas_ptz()) {
        oprot.writeBool(struct.has_ptz);
      }
      if (struct.isSetProfiles()) {
        {
          // The tuple form uses a plain i32 count instead of a list header. The reader must
          // consume exactly this count before reading elements.
          oprot.writeI32(struct.profiles.size());
          for (MediaProfile _iter4 : struct.profiles)
          {
            _iter4.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, GetCameraFullInfoResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 8 bits and consumes values in the writer's order. Fields whose bits are
      // clear keep whatever the instance already holds.
      BitSet incoming = iprot.readBitSet(8);
      if (incoming.get(0)) {
        struct.status = iprot.readBool();
        struct.setStatusIsSet(true);
      }
      if (incoming.get(1)) {
        struct.endpoint = iprot.readString();
        struct.setEndpointIsSet(true);
      }
      if (incoming.get(2)) {
        struct.ip_address = iprot.readString();
        struct.setIp_addressIsSet(true);
      }
      if (incoming.get(3)) {
        struct.model = iprot.readString();
        struct.setModelIsSet(true);
      }
      if (incoming.get(4)) {
        struct.serial = iprot.readString();
        struct.setSerialIsSet(true);
      }
      if (incoming.get(5)) {
        struct.login = iprot.readString();
        struct.setLoginIsSet(true);
      }
      if (incoming.get(6)) {
        struct.has_ptz = iprot.readBool();
        struct.setHas_ptzIsSet(true);
      }
      if (incoming.get(7)) {
        {
          // The TList is built only to carry the i32 count. Its element type is fixed to STRUCT
          // rather than read from the stream.
          TList _list5 = new TList(TType.STRUCT, iprot.readI32());
          struct.profiles = new ArrayList<MediaProfile>(_list5.size);
          MediaProfile _elem6;
          for (int _i7 = 0; _i7 < _list5.size; ++_i7)
          {
            _elem6 = new MediaProfile();
            _elem6.read(iprot);
            struct.profiles.add(_elem6);
          }
        }
        struct.setProfilesIsSet(true);
      }
    }
  }

  /**
   * Reads in the exact order writeToParcel writes: the bitfield byte, status as an int, five
   * strings, has_ptz as an int, then a list flag and the typed list. The list is filled only when
   * the flag is 1.
   */
  public GetCameraFullInfoResponse(Parcel in) {
    __isset_bitfield = in.readByte();
    this.status = in.readInt() == 1;
    this.endpoint = in.readString();
    this.ip_address = in.readString();
    this.model = in.readString();
    this.serial = in.readString();
    this.login = in.readString();
    this.has_ptz = in.readInt() == 1;
    if (in.readInt() == 1) {
      this.profiles = new ArrayList<MediaProfile>();
      in.readTypedList(this.profiles, MediaProfile.CREATOR);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Writing the bitfield first preserves both booleans' set state across the Parcel. Each
    // boolean is then stored as the int 1 or 0.
    out.writeByte(__isset_bitfield);
    out.writeInt(status ? 1 : 0);
    out.writeString(endpoint);
    out.writeString(ip_address);
    out.writeString(model);
    out.writeString(serial);
    out.writeString(login);
    out.writeInt(has_ptz ? 1 : 0);
    // The flag separates a null list (0, with nothing after it) from an empty one (1, followed by
    // an empty typed list), so the receiver's isSetProfiles matches the sender's.
    out.writeInt(profiles == null ? 0 : 1);
    if (profiles != null) {
      out.writeTypedList(profiles);
    }
  }

}
