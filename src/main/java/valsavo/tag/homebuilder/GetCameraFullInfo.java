/*
 * Holds three request strings (endpoint, login and password) and carries them through four
 * encodings. The standard and tuple Thrift schemes are chosen by the protocol's scheme class. Java
 * serialization goes through a compact protocol, and Android Parcels are also supported. A field
 * counts as set exactly when it is non-null, so unsetting, clearing and passing false to an IsSet
 * setter all just null the string. equals, hashCode and compareTo walk the fields in id order 1 to
 * 3, and an unset field never matches a set one. The Thrift readers assign only the fields they
 * find, onto the existing instance, without clearing it first.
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

public class GetCameraFullInfo implements TBase<GetCameraFullInfo, GetCameraFullInfo._Fields>, java.io.Serializable, Cloneable, Comparable<GetCameraFullInfo>, Parcelable {
  /**
   * Only the standard scheme's write uses this struct name. The tuple scheme writes no struct
   * header.
   */
  private static final TStruct STRUCT_DESC = new TStruct("GetCameraFullInfo");

  /**
   * The ids 1 to 3 and the STRING type here must match the case labels in the standard reader's
   * switch. If an id changes on one side only, the reader skips that field as unknown.
   */
  private static final TField ENDPOINT_FIELD_DESC = new TField("endpoint", TType.STRING, (short)1);
  private static final TField LOGIN_FIELD_DESC = new TField("login", TType.STRING, (short)2);
  private static final TField PASSWORD_FIELD_DESC = new TField("password", TType.STRING, (short)3);

  /**
   * Both read and write look up the factory by the protocol's getScheme() result. A protocol
   * reporting a scheme class that is not a key here gets null from the map and fails with a
   * NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GetCameraFullInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GetCameraFullInfoTupleSchemeFactory());
  }

  /**
   * Android uses this to rebuild instances through the Parcel constructor. newArray only allocates
   * an array of nulls.
   */
  public static final Parcelable.Creator<GetCameraFullInfo> CREATOR = new Parcelable.Creator<GetCameraFullInfo>() {
    public GetCameraFullInfo createFromParcel(Parcel in) {
      return new GetCameraFullInfo(in);
    }

    public GetCameraFullInfo[] newArray(int size) {
      return new GetCameraFullInfo[size];
    }
  };

  /**
   * Public and directly assignable. A null value is exactly what isSetEndpoint and the writers
   * treat as absent; the same holds for login and password.
   */
  public String endpoint;
  public String login;
  public String password;

  /**
   * Links each wire id and field name to a constant. fieldForId, setFieldValue, getFieldValue and
   * isSet all dispatch on these constants.
   */
  public enum _Fields implements TFieldIdEnum {
    ENDPOINT((short)1, "endpoint"),
    LOGIN((short)2, "login"),
    PASSWORD((short)3, "password");

    /**
     * Filled once at class initialisation from every constant. findByName therefore returns null
     * for any name not listed above, including a differently cased one.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids such as 0 or 4 give null rather than an exception. fieldForId passes that null
     * on to its caller.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return ENDPOINT;
        case 2:
          return LOGIN;
        case 3:
          return PASSWORD;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but it turns the null for an unknown id into an
     * IllegalArgumentException that names the id.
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
    // All three fields are registered with DEFAULT requirement and STRING type. This matches
    // validate performing no checks.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ENDPOINT, new FieldMetaData("endpoint", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.LOGIN, new FieldMetaData("login", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PASSWORD, new FieldMetaData("password", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    // The map is wrapped as unmodifiable before it is published and registered with FieldMetaData
    // under this class.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetCameraFullInfo.class, metaDataMap);
  }

  /**
   * Leaves all three strings null, so a new instance has no field set.
   */
  public GetCameraFullInfo() {
  }

  public GetCameraFullInfo(
    String endpoint,
    String login,
    String password)
  {
    this();
    this.endpoint = endpoint;
    this.login = login;
    this.password = password;
  }

  /**
   * Copies each field only when it is non-null. Since the values are immutable Strings, the copy
   * shares the same String objects. The result is equal to other.
   */
  public GetCameraFullInfo(GetCameraFullInfo other) {
    if (other.isSetEndpoint()) {
      this.endpoint = other.endpoint;
    }
    if (other.isSetLogin()) {
      this.login = other.login;
    }
    if (other.isSetPassword()) {
      this.password = other.password;
    }
  }

  public GetCameraFullInfo deepCopy() {
    return new GetCameraFullInfo(this);
  }

  /**
   * Nulls every field, which returns the instance to the same state as the no-argument
   * constructor.
   */
  @Override
  public void clear() {
    this.endpoint = null;
    this.login = null;
    this.password = null;
  }

  public String getEndpoint() {
    return this.endpoint;
  }

  public GetCameraFullInfo setEndpoint(String endpoint) {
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
   * Passing true does nothing, because being set is defined by a non-null value. The readers call
   * this with true only after assigning a string, so the call has no extra effect there.
   */
  public void setEndpointIsSet(boolean value) {
    if (!value) {
      this.endpoint = null;
    }
  }

  public String getLogin() {
    return this.login;
  }

  public GetCameraFullInfo setLogin(String login) {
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

  public GetCameraFullInfo setPassword(String password) {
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

  /**
   * A null value unsets the field. Any other value is cast to String, so a non-String throws
   * ClassCastException. A null field fails at the switch with a NullPointerException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ENDPOINT:
      if (value == null) {
        unsetEndpoint();
      } else {
        setEndpoint((String)value);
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

    }
  }

  /**
   * Returns the raw string, or null if it is unset. The trailing IllegalStateException is reached
   * by no current constant, since every case returns.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ENDPOINT:
      return getEndpoint();

    case LOGIN:
      return getLogin();

    case PASSWORD:
      return getPassword();

    }
    throw new IllegalStateException();
  }

  /**
   * Unlike setFieldValue and getFieldValue, a null field is rejected here explicitly with
   * IllegalArgumentException.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ENDPOINT:
      return isSetEndpoint();
    case LOGIN:
      return isSetLogin();
    case PASSWORD:
      return isSetPassword();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetCameraFullInfo)
      return this.equals((GetCameraFullInfo)that);
    return false;
  }

  /**
   * For each field: both absent counts as a match, one absent means not equal, and both present
   * are compared with String.equals. The first mismatch returns false.
   */
  public boolean equals(GetCameraFullInfo that) {
    if (that == null)
      return false;

    boolean this_present_endpoint = true && this.isSetEndpoint();
    boolean that_present_endpoint = true && that.isSetEndpoint();
    if (this_present_endpoint || that_present_endpoint) {
      if (!(this_present_endpoint && that_present_endpoint))
        return false;
      if (!this.endpoint.equals(that.endpoint))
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

    return true;
  }

  /**
   * Builds a list of a presence flag per field, followed by the value only when present, then
   * hashes that list. All-null gives [false, false, false], which keeps equal instances hashing
   * equally.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_endpoint = true && (isSetEndpoint());
    list.add(present_endpoint);
    if (present_endpoint)
      list.add(endpoint);

    boolean present_login = true && (isSetLogin());
    list.add(present_login);
    if (present_login)
      list.add(login);

    boolean present_password = true && (isSetPassword());
    list.add(present_password);
    if (present_password)
      list.add(password);

    return list.hashCode();
  }

  /**
   * An unset field sorts before a set one, because false compares below true. For example, a null
   * endpoint against "a" returns -1 before login is ever looked at. Set values are compared with
   * TBaseHelper, field by field in id order.
   */
  @Override
  public int compareTo(GetCameraFullInfo other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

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
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Delegates to the scheme matching the protocol. A fresh scheme object is created on each call
   * by the factory.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Prints every field in id order, including unset ones as "null", in the form
   * GetCameraFullInfo(endpoint:..., login:..., password:...).
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GetCameraFullInfo(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("endpoint:");
    if (this.endpoint == null) {
      sb.append("null");
    } else {
      sb.append(this.endpoint);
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
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks because no field is marked required. Both standard scheme methods still call it,
   * so any checks added here run on every read and write.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization stores the Thrift compact encoding rather than the default field layout. A
   * TException is wrapped in an IOException so it fits the stream contract.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads back what writeObject wrote, using the same compact protocol, so both methods must keep
   * the same encoding.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class GetCameraFullInfoStandardSchemeFactory implements SchemeFactory {
    public GetCameraFullInfoStandardScheme getScheme() {
      return new GetCameraFullInfoStandardScheme();
    }
  }

  /**
   * Reads tagged fields until a STOP marker. A known id carrying the wrong type is skipped, and so
   * is any unknown id, so extra or mistyped fields are dropped instead of failing the read.
   */
  private static class GetCameraFullInfoStandardScheme extends StandardScheme<GetCameraFullInfo> {

    public void read(TProtocol iprot, GetCameraFullInfo struct) throws TException {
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
              struct.endpoint = iprot.readString();
              struct.setEndpointIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRING) {
              struct.login = iprot.readString();
              struct.setLoginIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.STRING) {
              struct.password = iprot.readString();
              struct.setPasswordIsSet(true);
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
     * Writes only the non-null fields, each tagged with its id, and ends with a STOP field. The
     * standard reader stops on that marker.
     */
    public void write(TProtocol oprot, GetCameraFullInfo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.endpoint != null) {
        oprot.writeFieldBegin(ENDPOINT_FIELD_DESC);
        oprot.writeString(struct.endpoint);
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
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class GetCameraFullInfoTupleSchemeFactory implements SchemeFactory {
    public GetCameraFullInfoTupleScheme getScheme() {
      return new GetCameraFullInfoTupleScheme();
    }
  }

  /**
   * Writes no ids. A 3-bit presence set comes first, then only the set strings in id order. For
   * example, with endpoint and password set, bits 0 and 2 are written followed by two strings.
   * Reader and writer must agree on this bit order and count.
   */
  private static class GetCameraFullInfoTupleScheme extends TupleScheme<GetCameraFullInfo> {

    @Override
    public void write(TProtocol prot, GetCameraFullInfo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetEndpoint()) {
        optionals.set(0);
      }
      if (struct.isSetLogin()) {
        optionals.set(1);
      }
      if (struct.isSetPassword()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetEndpoint()) {
        oprot.writeString(struct.endpoint);
      }
      if (struct.isSetLogin()) {
        oprot.writeString(struct.login);
      }
      if (struct.isSetPassword()) {
        oprot.writeString(struct.password);
      }
    }

    @Override
    public void read(TProtocol prot, GetCameraFullInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same three bits the writer wrote, then consumes one string for each set bit in
      // the same order.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.endpoint = iprot.readString();
        struct.setEndpointIsSet(true);
      }
      if (incoming.get(1)) {
        struct.login = iprot.readString();
        struct.setLoginIsSet(true);
      }
      if (incoming.get(2)) {
        struct.password = iprot.readString();
        struct.setPasswordIsSet(true);
      }
    }
  }

  /**
   * Reads the three strings in the exact order writeToParcel writes them. Reordering either method
   * alone would put values into the wrong fields.
   */
  public GetCameraFullInfo(Parcel in) {
    this.endpoint = in.readString();
    this.login = in.readString();
    this.password = in.readString();
  }

  /**
   * Returns 0 because the Parcel carries only strings and no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(endpoint);
    out.writeString(login);
    out.writeString(password);
  }

}
