/*
 * Describes a network camera as an Apache Thrift struct with twelve string fields and one int
 * port, also usable as an Android Parcel and through Java serialization. Strings count as set when
 * non-null, while port, a primitive, keeps its presence in bit 0 of __isset_bitfield. read and
 * write pick a standard codec, which tags each field with its id, or a tuple codec, which writes a
 * 13-bit presence mask and then the set values, both in id order. Equality, hashing and ordering
 * walk the fields in that same order, and the Parcel format writes every field unconditionally.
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

public class Camera implements TBase<Camera, Camera._Fields>, java.io.Serializable, Cloneable, Comparable<Camera>, Parcelable {
  /**
   * Struct name emitted at the start of the standard encoding.
   */
  private static final TStruct STRUCT_DESC = new TStruct("Camera");

  /**
   * Each descriptor pairs a field name with its wire type and an id from 1 to 13; the standard
   * reader dispatches on these ids, so renumbering makes data already written decode into the
   * wrong fields or be skipped.
   */
  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short)1);
  private static final TField IP_ADDRESS_FIELD_DESC = new TField("ip_address", TType.STRING, (short)2);
  private static final TField LOGIN_FIELD_DESC = new TField("login", TType.STRING, (short)3);
  private static final TField PASSWORD_FIELD_DESC = new TField("password", TType.STRING, (short)4);
  private static final TField UUID_FIELD_DESC = new TField("uuid", TType.STRING, (short)5);
  private static final TField MODEL_FIELD_DESC = new TField("model", TType.STRING, (short)6);
  private static final TField SERIAL_NUMBER_FIELD_DESC = new TField("serial_number", TType.STRING, (short)7);
  private static final TField ONVIF_LOGIN_FIELD_DESC = new TField("onvif_login", TType.STRING, (short)8);
  private static final TField ONVIF_PASSWORD_FIELD_DESC = new TField("onvif_password", TType.STRING, (short)9);
  /**
   * Port is the only I32 field; every other descriptor is STRING.
   */
  private static final TField PORT_FIELD_DESC = new TField("port", TType.I32, (short)10);
  private static final TField LQ_URL_FIELD_DESC = new TField("lq_url", TType.STRING, (short)11);
  private static final TField MQ_URL_FIELD_DESC = new TField("mq_url", TType.STRING, (short)12);
  private static final TField HQ_URL_FIELD_DESC = new TField("hq_url", TType.STRING, (short)13);

  /**
   * Codec registry keyed by scheme class; read and write look up the protocol's scheme here, so
   * both entries must be registered before any encoding.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new CameraStandardSchemeFactory());
    schemes.put(TupleScheme.class, new CameraTupleSchemeFactory());
  }

  /**
   * Android creator that rebuilds a Camera from a Parcel through the Parcel constructor at the end
   * of the class.
   */
  public static final Parcelable.Creator<Camera> CREATOR = new Parcelable.Creator<Camera>() {
    public Camera createFromParcel(Parcel in) {
      return new Camera(in);
    }

    public Camera[] newArray(int size) {
      return new Camera[size];
    }
  };

  /**
   * Each string field uses null to mean unset; any non-null value counts as set.
   */
  public String name;
  public String ip_address;
  public String login;
  public String password;
  public String uuid;
  public String model;
  public String serial_number;
  public String onvif_login;
  public String onvif_password;
  /**
   * Primitive port that defaults to 0; its presence lives in __isset_bitfield, not in the value,
   * so 0 can be a real set port.
   */
  public int port;
  public String lq_url;
  public String mq_url;
  public String hq_url;

  /**
   * Each constant pairs a wire id with the field name used by findByName and the reflective
   * accessors.
   */
  public enum _Fields implements TFieldIdEnum {
    NAME((short)1, "name"),
    IP_ADDRESS((short)2, "ip_address"),
    LOGIN((short)3, "login"),
    PASSWORD((short)4, "password"),
    UUID((short)5, "uuid"),
    MODEL((short)6, "model"),
    SERIAL_NUMBER((short)7, "serial_number"),
    ONVIF_LOGIN((short)8, "onvif_login"),
    ONVIF_PASSWORD((short)9, "onvif_password"),
    PORT((short)10, "port"),
    LQ_URL((short)11, "lq_url"),
    MQ_URL((short)12, "mq_url"),
    HQ_URL((short)13, "hq_url");

    /**
     * Name lookup table filled once from every constant when the enum loads.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Ids outside 1 to 13 return null; findByThriftIdOrThrow turns that into
     * IllegalArgumentException.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return NAME;
        case 2:
          return IP_ADDRESS;
        case 3:
          return LOGIN;
        case 4:
          return PASSWORD;
        case 5:
          return UUID;
        case 6:
          return MODEL;
        case 7:
          return SERIAL_NUMBER;
        case 8:
          return ONVIF_LOGIN;
        case 9:
          return ONVIF_PASSWORD;
        case 10:
          return PORT;
        case 11:
          return LQ_URL;
        case 12:
          return MQ_URL;
        case 13:
          return HQ_URL;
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
   * Bit index for port within __isset_bitfield; no other field uses a bit.
   */
  private static final int __PORT_ISSET_ID = 0;
  /**
   * Presence bits for primitive fields, with only bit 0 in use. For example new Camera() holds 0
   * here, and setPort(80) makes it 1.
   */
  private byte __isset_bitfield = 0;
  /**
   * Read-only metadata for all 13 fields, each with DEFAULT requirement, registered with
   * FieldMetaData under Camera.class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.IP_ADDRESS, new FieldMetaData("ip_address", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.LOGIN, new FieldMetaData("login", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PASSWORD, new FieldMetaData("password", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.UUID, new FieldMetaData("uuid", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MODEL, new FieldMetaData("model", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SERIAL_NUMBER, new FieldMetaData("serial_number", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ONVIF_LOGIN, new FieldMetaData("onvif_login", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ONVIF_PASSWORD, new FieldMetaData("onvif_password", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PORT, new FieldMetaData("port", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.LQ_URL, new FieldMetaData("lq_url", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MQ_URL, new FieldMetaData("mq_url", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.HQ_URL, new FieldMetaData("hq_url", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Camera.class, metaDataMap);
  }

  /**
   * Leaves every string null and port 0 with its bit clear, so no field counts as set.
   */
  public Camera() {
  }

  /**
   * All-fields constructor; port is marked set even when 0, while each string counts as set only
   * when its argument is non-null.
   */
  public Camera(
    String name,
    String ip_address,
    String login,
    String password,
    String uuid,
    String model,
    String serial_number,
    String onvif_login,
    String onvif_password,
    int port,
    String lq_url,
    String mq_url,
    String hq_url)
  {
    this();
    this.name = name;
    this.ip_address = ip_address;
    this.login = login;
    this.password = password;
    this.uuid = uuid;
    this.model = model;
    this.serial_number = serial_number;
    this.onvif_login = onvif_login;
    this.onvif_password = onvif_password;
    this.port = port;
    setPortIsSet(true);
    this.lq_url = lq_url;
    this.mq_url = mq_url;
    this.hq_url = hq_url;
  }

  /**
   * Copies the presence bits first, then each set string; Strings are immutable in Java, so the
   * copy shares the same String objects. Port is copied unconditionally, and its set bit comes
   * from the bitfield copy.
   */
  public Camera(Camera other) {
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetName()) {
      this.name = other.name;
    }
    if (other.isSetIp_address()) {
      this.ip_address = other.ip_address;
    }
    if (other.isSetLogin()) {
      this.login = other.login;
    }
    if (other.isSetPassword()) {
      this.password = other.password;
    }
    if (other.isSetUuid()) {
      this.uuid = other.uuid;
    }
    if (other.isSetModel()) {
      this.model = other.model;
    }
    if (other.isSetSerial_number()) {
      this.serial_number = other.serial_number;
    }
    if (other.isSetOnvif_login()) {
      this.onvif_login = other.onvif_login;
    }
    if (other.isSetOnvif_password()) {
      this.onvif_password = other.onvif_password;
    }
    this.port = other.port;
    if (other.isSetLq_url()) {
      this.lq_url = other.lq_url;
    }
    if (other.isSetMq_url()) {
      this.mq_url = other.mq_url;
    }
    if (other.isSetHq_url()) {
      this.hq_url = other.hq_url;
    }
  }

  /**
   * Builds the copy through the copy constructor above, so it follows the same presence rules.
   */
  public Camera deepCopy() {
    return new Camera(this);
  }

  @Override
  public void clear() {
    // Resets every string to null and port to 0 with its bit cleared, returning the object to the
    // state of new Camera().
    this.name = null;
    this.ip_address = null;
    this.login = null;
    this.password = null;
    this.uuid = null;
    this.model = null;
    this.serial_number = null;
    this.onvif_login = null;
    this.onvif_password = null;
    setPortIsSet(false);
    this.port = 0;
    this.lq_url = null;
    this.mq_url = null;
    this.hq_url = null;
  }

  public String getName() {
    return this.name;
  }

  /**
   * Setters return this so calls can be chained, as in new Camera().setName(n).setPort(80);
   * passing null has the same effect as unsetName.
   */
  public Camera setName(String name) {
    this.name = name;
    return this;
  }

  public void unsetName() {
    this.name = null;
  }

  public boolean isSetName() {
    return this.name != null;
  }

  /**
   * Passing true is a no-op because a string becomes set only by assigning a value; false nulls
   * the field. Every other string field follows this same pattern.
   */
  public void setNameIsSet(boolean value) {
    if (!value) {
      this.name = null;
    }
  }

  public String getIp_address() {
    return this.ip_address;
  }

  public Camera setIp_address(String ip_address) {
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

  public String getLogin() {
    return this.login;
  }

  public Camera setLogin(String login) {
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

  public String getPassword() {
    return this.password;
  }

  public Camera setPassword(String password) {
    this.password = password;
    return this;
  }

  public void unsetPassword() {
    this.password = null;
  }

  public boolean isSetPassword() {
    return this.password != null;
  }

  public void setPasswordIsSet(boolean value) {
    if (!value) {
      this.password = null;
    }
  }

  public String getUuid() {
    return this.uuid;
  }

  public Camera setUuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

  public void unsetUuid() {
    this.uuid = null;
  }

  public boolean isSetUuid() {
    return this.uuid != null;
  }

  public void setUuidIsSet(boolean value) {
    if (!value) {
      this.uuid = null;
    }
  }

  public String getModel() {
    return this.model;
  }

  public Camera setModel(String model) {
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

  public String getSerial_number() {
    return this.serial_number;
  }

  public Camera setSerial_number(String serial_number) {
    this.serial_number = serial_number;
    return this;
  }

  public void unsetSerial_number() {
    this.serial_number = null;
  }

  public boolean isSetSerial_number() {
    return this.serial_number != null;
  }

  public void setSerial_numberIsSet(boolean value) {
    if (!value) {
      this.serial_number = null;
    }
  }

  public String getOnvif_login() {
    return this.onvif_login;
  }

  public Camera setOnvif_login(String onvif_login) {
    this.onvif_login = onvif_login;
    return this;
  }

  public void unsetOnvif_login() {
    this.onvif_login = null;
  }

  public boolean isSetOnvif_login() {
    return this.onvif_login != null;
  }

  public void setOnvif_loginIsSet(boolean value) {
    if (!value) {
      this.onvif_login = null;
    }
  }

  public String getOnvif_password() {
    return this.onvif_password;
  }

  public Camera setOnvif_password(String onvif_password) {
    this.onvif_password = onvif_password;
    return this;
  }

  public void unsetOnvif_password() {
    this.onvif_password = null;
  }

  public boolean isSetOnvif_password() {
    return this.onvif_password != null;
  }

  public void setOnvif_passwordIsSet(boolean value) {
    if (!value) {
      this.onvif_password = null;
    }
  }

  /**
   * Returns 0 when port was never set; check isSetPort to tell that case apart from a real port 0.
   */
  public int getPort() {
    return this.port;
  }

  /**
   * Assigns and marks port set in one step; assigning the public field directly would leave the
   * set bit clear.
   */
  public Camera setPort(int port) {
    this.port = port;
    setPortIsSet(true);
    return this;
  }

  /**
   * Clears only the bit; the old port number stays in the field and still shows in getPort,
   * toString and equals.
   */
  public void unsetPort() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PORT_ISSET_ID);
  }

  public boolean isSetPort() {
    return EncodingUtils.testBit(__isset_bitfield, __PORT_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 according to value without touching the port number.
   */
  public void setPortIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PORT_ISSET_ID, value);
  }

  public String getLq_url() {
    return this.lq_url;
  }

  public Camera setLq_url(String lq_url) {
    this.lq_url = lq_url;
    return this;
  }

  public void unsetLq_url() {
    this.lq_url = null;
  }

  public boolean isSetLq_url() {
    return this.lq_url != null;
  }

  public void setLq_urlIsSet(boolean value) {
    if (!value) {
      this.lq_url = null;
    }
  }

  public String getMq_url() {
    return this.mq_url;
  }

  public Camera setMq_url(String mq_url) {
    this.mq_url = mq_url;
    return this;
  }

  public void unsetMq_url() {
    this.mq_url = null;
  }

  public boolean isSetMq_url() {
    return this.mq_url != null;
  }

  public void setMq_urlIsSet(boolean value) {
    if (!value) {
      this.mq_url = null;
    }
  }

  public String getHq_url() {
    return this.hq_url;
  }

  public Camera setHq_url(String hq_url) {
    this.hq_url = hq_url;
    return this;
  }

  public void unsetHq_url() {
    this.hq_url = null;
  }

  public boolean isSetHq_url() {
    return this.hq_url != null;
  }

  public void setHq_urlIsSet(boolean value) {
    if (!value) {
      this.hq_url = null;
    }
  }

  /**
   * Generic setter keyed by field: null unsets, and anything else is cast to the field's type, so
   * a value of the wrong type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case NAME:
      if (value == null) {
        unsetName();
      } else {
        setName((String)value);
      }
      break;

    case IP_ADDRESS:
      if (value == null) {
        unsetIp_address();
      } else {
        setIp_address((String)value);
      }
      break;

    case LOGIN:
      if (value == null) {
        unsetLogin();
      } else {
        setLogin((String)value);
      }
      break;

    case PASSWORD:
      if (value == null) {
        unsetPassword();
      } else {
        setPassword((String)value);
      }
      break;

    case UUID:
      if (value == null) {
        unsetUuid();
      } else {
        setUuid((String)value);
      }
      break;

    case MODEL:
      if (value == null) {
        unsetModel();
      } else {
        setModel((String)value);
      }
      break;

    case SERIAL_NUMBER:
      if (value == null) {
        unsetSerial_number();
      } else {
        setSerial_number((String)value);
      }
      break;

    case ONVIF_LOGIN:
      if (value == null) {
        unsetOnvif_login();
      } else {
        setOnvif_login((String)value);
      }
      break;

    case ONVIF_PASSWORD:
      if (value == null) {
        unsetOnvif_password();
      } else {
        setOnvif_password((String)value);
      }
      break;

    case PORT:
      if (value == null) {
        unsetPort();
      } else {
        // The value must be an Integer; it is unboxed, and setPort marks port set.
        setPort((Integer)value);
      }
      break;

    case LQ_URL:
      if (value == null) {
        unsetLq_url();
      } else {
        setLq_url((String)value);
      }
      break;

    case MQ_URL:
      if (value == null) {
        unsetMq_url();
      } else {
        setMq_url((String)value);
      }
      break;

    case HQ_URL:
      if (value == null) {
        unsetHq_url();
      } else {
        setHq_url((String)value);
      }
      break;

    }
  }

  /**
   * Returns the field's current value; port comes back as a boxed Integer even when unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case NAME:
      return getName();

    case IP_ADDRESS:
      return getIp_address();

    case LOGIN:
      return getLogin();

    case PASSWORD:
      return getPassword();

    case UUID:
      return getUuid();

    case MODEL:
      return getModel();

    case SERIAL_NUMBER:
      return getSerial_number();

    case ONVIF_LOGIN:
      return getOnvif_login();

    case ONVIF_PASSWORD:
      return getOnvif_password();

    case PORT:
      return getPort();

    case LQ_URL:
      return getLq_url();

    case MQ_URL:
      return getMq_url();

    case HQ_URL:
      return getHq_url();

    }
    // Reached only if a constant has no case above; a null field already throws
    // NullPointerException at the switch.
    throw new IllegalStateException();
  }

  /**
   * Rejects a null field explicitly, then reports presence through the matching per-field isSet
   * method.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case NAME:
      return isSetName();
    case IP_ADDRESS:
      return isSetIp_address();
    case LOGIN:
      return isSetLogin();
    case PASSWORD:
      return isSetPassword();
    case UUID:
      return isSetUuid();
    case MODEL:
      return isSetModel();
    case SERIAL_NUMBER:
      return isSetSerial_number();
    case ONVIF_LOGIN:
      return isSetOnvif_login();
    case ONVIF_PASSWORD:
      return isSetOnvif_password();
    case PORT:
      return isSetPort();
    case LQ_URL:
      return isSetLq_url();
    case MQ_URL:
      return isSetMq_url();
    case HQ_URL:
      return isSetHq_url();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Camera)
      return this.equals((Camera)that);
    return false;
  }

  /**
   * Field-by-field equality in id order: for each string, both null matches, exactly one null is
   * unequal, and otherwise String.equals decides, returning false at the first mismatch.
   */
  public boolean equals(Camera that) {
    if (that == null)
      return false;

    boolean this_present_name = true && this.isSetName();
    boolean that_present_name = true && that.isSetName();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name))
        return false;
      if (!this.name.equals(that.name))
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

    boolean this_present_login = true && this.isSetLogin();
    boolean that_present_login = true && that.isSetLogin();
    if (this_present_login || that_present_login) {
      if (!(this_present_login && that_present_login))
        return false;
      if (!this.login.equals(that.login))
        return false;
    }

    boolean this_present_password = true && this.isSetPassword();
    boolean that_present_password = true && that.isSetPassword();
    if (this_present_password || that_present_password) {
      if (!(this_present_password && that_present_password))
        return false;
      if (!this.password.equals(that.password))
        return false;
    }

    boolean this_present_uuid = true && this.isSetUuid();
    boolean that_present_uuid = true && that.isSetUuid();
    if (this_present_uuid || that_present_uuid) {
      if (!(this_present_uuid && that_present_uuid))
        return false;
      if (!this.uuid.equals(that.uuid))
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

    boolean this_present_serial_number = true && this.isSetSerial_number();
    boolean that_present_serial_number = true && that.isSetSerial_number();
    if (this_present_serial_number || that_present_serial_number) {
      if (!(this_present_serial_number && that_present_serial_number))
        return false;
      if (!this.serial_number.equals(that.serial_number))
        return false;
    }

    boolean this_present_onvif_login = true && this.isSetOnvif_login();
    boolean that_present_onvif_login = true && that.isSetOnvif_login();
    if (this_present_onvif_login || that_present_onvif_login) {
      if (!(this_present_onvif_login && that_present_onvif_login))
        return false;
      if (!this.onvif_login.equals(that.onvif_login))
        return false;
    }

    boolean this_present_onvif_password = true && this.isSetOnvif_password();
    boolean that_present_onvif_password = true && that.isSetOnvif_password();
    if (this_present_onvif_password || that_present_onvif_password) {
      if (!(this_present_onvif_password && that_present_onvif_password))
        return false;
      if (!this.onvif_password.equals(that.onvif_password))
        return false;
    }

    // Port presence is fixed true here, so equals compares the stored ints and ignores the port
    // set bit.
    boolean this_present_port = true;
    boolean that_present_port = true;
    if (this_present_port || that_present_port) {
      if (!(this_present_port && that_present_port))
        return false;
      if (this.port != that.port)
        return false;
    }

    boolean this_present_lq_url = true && this.isSetLq_url();
    boolean that_present_lq_url = true && that.isSetLq_url();
    if (this_present_lq_url || that_present_lq_url) {
      if (!(this_present_lq_url && that_present_lq_url))
        return false;
      if (!this.lq_url.equals(that.lq_url))
        return false;
    }

    boolean this_present_mq_url = true && this.isSetMq_url();
    boolean that_present_mq_url = true && that.isSetMq_url();
    if (this_present_mq_url || that_present_mq_url) {
      if (!(this_present_mq_url && that_present_mq_url))
        return false;
      if (!this.mq_url.equals(that.mq_url))
        return false;
    }

    boolean this_present_hq_url = true && this.isSetHq_url();
    boolean that_present_hq_url = true && that.isSetHq_url();
    if (this_present_hq_url || that_present_hq_url) {
      if (!(this_present_hq_url && that_present_hq_url))
        return false;
      if (!this.hq_url.equals(that.hq_url))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of a presence flag plus the value for each field and hashes it; an unset
    // string adds only false, so two cameras equal under equals hash alike.
    List<Object> list = new ArrayList<Object>();

    boolean present_name = true && (isSetName());
    list.add(present_name);
    if (present_name)
      list.add(name);

    boolean present_ip_address = true && (isSetIp_address());
    list.add(present_ip_address);
    if (present_ip_address)
      list.add(ip_address);

    boolean present_login = true && (isSetLogin());
    list.add(present_login);
    if (present_login)
      list.add(login);

    boolean present_password = true && (isSetPassword());
    list.add(present_password);
    if (present_password)
      list.add(password);

    boolean present_uuid = true && (isSetUuid());
    list.add(present_uuid);
    if (present_uuid)
      list.add(uuid);

    boolean present_model = true && (isSetModel());
    list.add(present_model);
    if (present_model)
      list.add(model);

    boolean present_serial_number = true && (isSetSerial_number());
    list.add(present_serial_number);
    if (present_serial_number)
      list.add(serial_number);

    boolean present_onvif_login = true && (isSetOnvif_login());
    list.add(present_onvif_login);
    if (present_onvif_login)
      list.add(onvif_login);

    boolean present_onvif_password = true && (isSetOnvif_password());
    list.add(present_onvif_password);
    if (present_onvif_password)
      list.add(onvif_password);

    // Port always contributes true and its number, whether or not its bit is set, matching equals.
    boolean present_port = true;
    list.add(present_port);
    if (present_port)
      list.add(port);

    boolean present_lq_url = true && (isSetLq_url());
    list.add(present_lq_url);
    if (present_lq_url)
      list.add(lq_url);

    boolean present_mq_url = true && (isSetMq_url());
    list.add(present_mq_url);
    if (present_mq_url)
      list.add(mq_url);

    boolean present_hq_url = true && (isSetHq_url());
    list.add(present_hq_url);
    if (present_hq_url)
      list.add(hq_url);

    return list.hashCode();
  }

  @Override
  public int compareTo(Camera other) {
    // Instances of different runtime classes order by class name before any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field in id order, an unset value sorts before a set one, two set values are
    // compared with TBaseHelper.compareTo, and the first difference decides. For example a camera
    // whose name is null sorts before any camera with a name.
    lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetName()) {
      lastComparison = TBaseHelper.compareTo(this.name, other.name);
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
    lastComparison = Boolean.valueOf(isSetPassword()).compareTo(other.isSetPassword());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPassword()) {
      lastComparison = TBaseHelper.compareTo(this.password, other.password);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUuid()).compareTo(other.isSetUuid());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUuid()) {
      lastComparison = TBaseHelper.compareTo(this.uuid, other.uuid);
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
    lastComparison = Boolean.valueOf(isSetSerial_number()).compareTo(other.isSetSerial_number());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSerial_number()) {
      lastComparison = TBaseHelper.compareTo(this.serial_number, other.serial_number);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOnvif_login()).compareTo(other.isSetOnvif_login());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOnvif_login()) {
      lastComparison = TBaseHelper.compareTo(this.onvif_login, other.onvif_login);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOnvif_password()).compareTo(other.isSetOnvif_password());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOnvif_password()) {
      lastComparison = TBaseHelper.compareTo(this.onvif_password, other.onvif_password);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Port ordering does use the set bit, so an unset port sorts before a set one even when both
    // hold 0.
    lastComparison = Boolean.valueOf(isSetPort()).compareTo(other.isSetPort());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPort()) {
      lastComparison = TBaseHelper.compareTo(this.port, other.port);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLq_url()).compareTo(other.isSetLq_url());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLq_url()) {
      lastComparison = TBaseHelper.compareTo(this.lq_url, other.lq_url);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMq_url()).compareTo(other.isSetMq_url());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMq_url()) {
      lastComparison = TBaseHelper.compareTo(this.mq_url, other.mq_url);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHq_url()).compareTo(other.isSetHq_url());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHq_url()) {
      lastComparison = TBaseHelper.compareTo(this.hq_url, other.hq_url);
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
   * Chooses the codec from the protocol's scheme class and decodes into this instance, overwriting
   * only the fields the stream carries.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Camera(");
    boolean first = true;

    // Each entry is written as name:value separated by commas, with null printed for unset
    // strings.
    if (!first) sb.append(", ");
    sb.append("name:");
    if (this.name == null) {
      sb.append("null");
    } else {
      sb.append(this.name);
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
    sb.append("login:");
    if (this.login == null) {
      sb.append("null");
    } else {
      sb.append(this.login);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("password:");
    if (this.password == null) {
      sb.append("null");
    } else {
      sb.append(this.password);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("uuid:");
    if (this.uuid == null) {
      sb.append("null");
    } else {
      sb.append(this.uuid);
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
    sb.append("serial_number:");
    if (this.serial_number == null) {
      sb.append("null");
    } else {
      sb.append(this.serial_number);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("onvif_login:");
    if (this.onvif_login == null) {
      sb.append("null");
    } else {
      sb.append(this.onvif_login);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("onvif_password:");
    if (this.onvif_password == null) {
      sb.append("null");
    } else {
      sb.append(this.onvif_password);
    }
    first = false;
    if (!first) sb.append(", ");
    // Port is printed as its stored number, which is 0 when never set.
    sb.append("port:");
    sb.append(this.port);
    first = false;
    if (!first) sb.append(", ");
    sb.append("lq_url:");
    if (this.lq_url == null) {
      sb.append("null");
    } else {
      sb.append(this.lq_url);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("mq_url:");
    if (this.mq_url == null) {
      sb.append("null");
    } else {
      sb.append(this.mq_url);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hq_url:");
    if (this.hq_url == null) {
      sb.append("null");
    } else {
      sb.append(this.hq_url);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks nothing: no field is marked required, so any combination of set fields is accepted.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization stores the compact Thrift encoding and reports Thrift failures as
   * IOException.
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
      // Clears the presence bits first, so port counts as set only if the stream carries it.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Factory registered under StandardScheme; each call returns a new codec object, which holds no
   * fields.
   */
  private static class CameraStandardSchemeFactory implements SchemeFactory {
    public CameraStandardScheme getScheme() {
      return new CameraStandardScheme();
    }
  }

  /**
   * Field-tagged codec: each field is written with its id and type, so the reader accepts fields
   * in any order.
   */
  private static class CameraStandardScheme extends StandardScheme<Camera> {

    public void read(TProtocol iprot, Camera struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        // Dispatches on id; a known id with an unexpected type, or an unknown id, is skipped with
        // TProtocolUtil.skip so the rest of the struct still decodes.
        switch (schemeField.id) {
          case 1:
            if (schemeField.type == TType.STRING) {
              struct.name = iprot.readString();
              // No-op for a string field, since the assignment above has already made it set.
              struct.setNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRING) {
              struct.ip_address = iprot.readString();
              struct.setIp_addressIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.STRING) {
              struct.login = iprot.readString();
              struct.setLoginIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:
            if (schemeField.type == TType.STRING) {
              struct.password = iprot.readString();
              struct.setPasswordIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5:
            if (schemeField.type == TType.STRING) {
              struct.uuid = iprot.readString();
              struct.setUuidIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6:
            if (schemeField.type == TType.STRING) {
              struct.model = iprot.readString();
              struct.setModelIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7:
            if (schemeField.type == TType.STRING) {
              struct.serial_number = iprot.readString();
              struct.setSerial_numberIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8:
            if (schemeField.type == TType.STRING) {
              struct.onvif_login = iprot.readString();
              struct.setOnvif_loginIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9:
            if (schemeField.type == TType.STRING) {
              struct.onvif_password = iprot.readString();
              struct.setOnvif_passwordIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10:
            if (schemeField.type == TType.I32) {
              // Reads a 32-bit port and records its set bit, the one field where the reader must
              // update presence explicitly.
              struct.port = iprot.readI32();
              struct.setPortIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11:
            if (schemeField.type == TType.STRING) {
              struct.lq_url = iprot.readString();
              struct.setLq_urlIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12:
            if (schemeField.type == TType.STRING) {
              struct.mq_url = iprot.readString();
              struct.setMq_urlIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13:
            if (schemeField.type == TType.STRING) {
              struct.hq_url = iprot.readString();
              struct.setHq_urlIsSet(true);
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

      // Validates after the STOP marker, once the whole struct is read.
      struct.validate();
    }

    public void write(TProtocol oprot, Camera struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null strings are omitted from the output; the reader then leaves those fields null.
      if (struct.name != null) {
        oprot.writeFieldBegin(NAME_FIELD_DESC);
        oprot.writeString(struct.name);
        oprot.writeFieldEnd();
      }
      if (struct.ip_address != null) {
        oprot.writeFieldBegin(IP_ADDRESS_FIELD_DESC);
        oprot.writeString(struct.ip_address);
        oprot.writeFieldEnd();
      }
      if (struct.login != null) {
        oprot.writeFieldBegin(LOGIN_FIELD_DESC);
        oprot.writeString(struct.login);
        oprot.writeFieldEnd();
      }
      if (struct.password != null) {
        oprot.writeFieldBegin(PASSWORD_FIELD_DESC);
        oprot.writeString(struct.password);
        oprot.writeFieldEnd();
      }
      if (struct.uuid != null) {
        oprot.writeFieldBegin(UUID_FIELD_DESC);
        oprot.writeString(struct.uuid);
        oprot.writeFieldEnd();
      }
      if (struct.model != null) {
        oprot.writeFieldBegin(MODEL_FIELD_DESC);
        oprot.writeString(struct.model);
        oprot.writeFieldEnd();
      }
      if (struct.serial_number != null) {
        oprot.writeFieldBegin(SERIAL_NUMBER_FIELD_DESC);
        oprot.writeString(struct.serial_number);
        oprot.writeFieldEnd();
      }
      if (struct.onvif_login != null) {
        oprot.writeFieldBegin(ONVIF_LOGIN_FIELD_DESC);
        oprot.writeString(struct.onvif_login);
        oprot.writeFieldEnd();
      }
      if (struct.onvif_password != null) {
        oprot.writeFieldBegin(ONVIF_PASSWORD_FIELD_DESC);
        oprot.writeString(struct.onvif_password);
        oprot.writeFieldEnd();
      }
      // Port is written unconditionally, so even an unset port goes out as its stored number and
      // is read back as set.
      oprot.writeFieldBegin(PORT_FIELD_DESC);
      oprot.writeI32(struct.port);
      oprot.writeFieldEnd();
      if (struct.lq_url != null) {
        oprot.writeFieldBegin(LQ_URL_FIELD_DESC);
        oprot.writeString(struct.lq_url);
        oprot.writeFieldEnd();
      }
      if (struct.mq_url != null) {
        oprot.writeFieldBegin(MQ_URL_FIELD_DESC);
        oprot.writeString(struct.mq_url);
        oprot.writeFieldEnd();
      }
      if (struct.hq_url != null) {
        oprot.writeFieldBegin(HQ_URL_FIELD_DESC);
        oprot.writeString(struct.hq_url);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the reader's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Factory registered under TupleScheme; each call returns a new codec object.
   */
  private static class CameraTupleSchemeFactory implements SchemeFactory {
    public CameraTupleScheme getScheme() {
      return new CameraTupleScheme();
    }
  }

  /**
   * Codec without field tags: a presence mask followed by the set values, both in id order, so
   * writer and reader must agree on the layout exactly.
   */
  private static class CameraTupleScheme extends TupleScheme<Camera> {

    @Override
    public void write(TProtocol prot, Camera struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i+1; for example a camera with only name and port set produces
      // bits 0 and 9.
      BitSet optionals = new BitSet();
      if (struct.isSetName()) {
        optionals.set(0);
      }
      if (struct.isSetIp_address()) {
        optionals.set(1);
      }
      if (struct.isSetLogin()) {
        optionals.set(2);
      }
      if (struct.isSetPassword()) {
        optionals.set(3);
      }
      if (struct.isSetUuid()) {
        optionals.set(4);
      }
      if (struct.isSetModel()) {
        optionals.set(5);
      }
      if (struct.isSetSerial_number()) {
        optionals.set(6);
      }
      if (struct.isSetOnvif_login()) {
        optionals.set(7);
      }
      if (struct.isSetOnvif_password()) {
        optionals.set(8);
      }
      if (struct.isSetPort()) {
        optionals.set(9);
      }
      if (struct.isSetLq_url()) {
        optionals.set(10);
      }
      if (struct.isSetMq_url()) {
        optionals.set(11);
      }
      if (struct.isSetHq_url()) {
        optionals.set(12);
      }
      // Writes the 13-bit mask; the reader must use the same width of 13 or every bit position
      // after the first mismatch shifts.
      oprot.writeBitSet(optionals, 13);
      // Values follow in bit order and only for set fields, so unset fields write no bytes.
      if (struct.isSetName()) {
        oprot.writeString(struct.name);
      }
      if (struct.isSetIp_address()) {
        oprot.writeString(struct.ip_address);
      }
      if (struct.isSetLogin()) {
        oprot.writeString(struct.login);
      }
      if (struct.isSetPassword()) {
        oprot.writeString(struct.password);
      }
      if (struct.isSetUuid()) {
        oprot.writeString(struct.uuid);
      }
      if (struct.isSetModel()) {
        oprot.writeString(struct.model);
      }
      if (struct.isSetSerial_number()) {
        oprot.writeString(struct.serial_number);
      }
      if (struct.isSetOnvif_login()) {
        oprot.writeString(struct.onvif_login);
      }
      if (struct.isSetOnvif_password()) {
        oprot.writeString(struct.onvif_password);
      }
      // Port is written as a 32-bit int only when bit 9 is set.
      if (struct.isSetPort()) {
        oprot.writeI32(struct.port);
      }
      if (struct.isSetLq_url()) {
        oprot.writeString(struct.lq_url);
      }
      if (struct.isSetMq_url()) {
        oprot.writeString(struct.mq_url);
      }
      if (struct.isSetHq_url()) {
        oprot.writeString(struct.hq_url);
      }
    }

    @Override
    public void read(TProtocol prot, Camera struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the mask, then exactly the values it announces, in the writer's order.
      BitSet incoming = iprot.readBitSet(13);
      if (incoming.get(0)) {
        struct.name = iprot.readString();
        struct.setNameIsSet(true);
      }
      if (incoming.get(1)) {
        struct.ip_address = iprot.readString();
        struct.setIp_addressIsSet(true);
      }
      if (incoming.get(2)) {
        struct.login = iprot.readString();
        struct.setLoginIsSet(true);
      }
      if (incoming.get(3)) {
        struct.password = iprot.readString();
        struct.setPasswordIsSet(true);
      }
      if (incoming.get(4)) {
        struct.uuid = iprot.readString();
        struct.setUuidIsSet(true);
      }
      if (incoming.get(5)) {
        struct.model = iprot.readString();
        struct.setModelIsSet(true);
      }
      if (incoming.get(6)) {
        struct.serial_number = iprot.readString();
        struct.setSerial_numberIsSet(true);
      }
      if (incoming.get(7)) {
        struct.onvif_login = iprot.readString();
        struct.setOnvif_loginIsSet(true);
      }
      if (incoming.get(8)) {
        struct.onvif_password = iprot.readString();
        struct.setOnvif_passwordIsSet(true);
      }
      // Port is the only field whose set bit must be restored here; strings become set by
      // assignment alone.
      if (incoming.get(9)) {
        struct.port = iprot.readI32();
        struct.setPortIsSet(true);
      }
      if (incoming.get(10)) {
        struct.lq_url = iprot.readString();
        struct.setLq_urlIsSet(true);
      }
      if (incoming.get(11)) {
        struct.mq_url = iprot.readString();
        struct.setMq_urlIsSet(true);
      }
      // The last bit, 12, maps to hq_url, field id 13.
      if (incoming.get(12)) {
        struct.hq_url = iprot.readString();
        struct.setHq_urlIsSet(true);
      }
    }
  }

  /**
   * Reads in writeToParcel's exact order: the presence byte, nine strings, the port int, then
   * three URL strings; any reordering on one side shifts every later field.
   */
  public Camera(Parcel in) {
    // Restores port's set bit directly from the presence byte.
    __isset_bitfield = in.readByte();
    this.name = in.readString();
    this.ip_address = in.readString();
    this.login = in.readString();
    this.password = in.readString();
    this.uuid = in.readString();
    this.model = in.readString();
    this.serial_number = in.readString();
    this.onvif_login = in.readString();
    this.onvif_password = in.readString();
    this.port = in.readInt();
    this.lq_url = in.readString();
    this.mq_url = in.readString();
    this.hq_url = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Every field is written, including null strings, which Parcel.writeString records as null and
    // readString returns as null.
    out.writeByte(__isset_bitfield);
    out.writeString(name);
    out.writeString(ip_address);
    out.writeString(login);
    out.writeString(password);
    out.writeString(uuid);
    out.writeString(model);
    out.writeString(serial_number);
    out.writeString(onvif_login);
    out.writeString(onvif_password);
    // Port is written even when unset; its presence travels in the byte written first.
    out.writeInt(port);
    out.writeString(lq_url);
    out.writeString(mq_url);
    out.writeString(hq_url);
  }

}
