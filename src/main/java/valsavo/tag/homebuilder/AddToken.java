/*
 * Holds a token, a login and a type as three optional strings, and moves them between Thrift
 * protocols, Java serialization and Android parcels. A field counts as set exactly when it is
 * non-null, so the setters, unset methods, equality, hashing and ordering all rest on null checks,
 * as do both wire schemes. Reading and writing go through the schemes map, which picks the
 * field-tagged standard form or the bitset-led tuple form from the protocol in use. Java
 * serialization reuses that path through the compact protocol, while the parcel form writes the
 * three strings in a fixed order.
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

public class AddToken implements TBase<AddToken, AddToken._Fields>, java.io.Serializable, Cloneable, Comparable<AddToken>, Parcelable {
  /**
   * Struct name handed to writeStructBegin by the standard writer.
   */
  private static final TStruct STRUCT_DESC = new TStruct("AddToken");

  /**
   * Field ids 1 to 3 here must match the case labels in the standard reader and the ids in
   * _Fields, because the reader dispatches on the numeric id, not the name.
   */
  private static final TField TOKEN_FIELD_DESC = new TField("token", TType.STRING, (short)1);
  private static final TField LOGIN_FIELD_DESC = new TField("login", TType.STRING, (short)2);
  private static final TField TYPE_FIELD_DESC = new TField("type", TType.STRING, (short)3);

  /**
   * read and write look up this map with the scheme class the protocol reports, and each call asks
   * the factory for a fresh scheme object.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new AddTokenStandardSchemeFactory());
    schemes.put(TupleScheme.class, new AddTokenTupleSchemeFactory());
  }

  /**
   * Rebuilds an instance through the Parcel constructor, which reads the strings in the order
   * writeToParcel wrote them.
   */
  public static final Parcelable.Creator<AddToken> CREATOR = new Parcelable.Creator<AddToken>() {
    public AddToken createFromParcel(Parcel in) {
      return new AddToken(in);
    }

    public AddToken[] newArray(int size) {
      return new AddToken[size];
    }
  };

  /**
   * A null value means the field is unset: the standard writer omits it and the tuple writer
   * leaves its bit clear.
   */
  public String token;
  public String login;
  public String type;

  /**
   * Maps each field between its numeric Thrift id and its name, for generic access through
   * setFieldValue, getFieldValue and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    TOKEN((short)1, "token"),
    LOGIN((short)2, "login"),
    TYPE((short)3, "type");

    /**
     * Filled once in the static block below from every enum constant, keyed by field name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1, 2 or 3, so fieldForId yields null for unknown fields
     * rather than throwing.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return TOKEN;
        case 2:
          return LOGIN;
        case 3:
          return TYPE;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id such as 7 raises an IllegalArgumentException naming that id.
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
   * Read-only per-field descriptions: all three fields are strings with the DEFAULT requirement.
   * The map is registered with FieldMetaData under this class so the library can find it by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TOKEN, new FieldMetaData("token", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.LOGIN, new FieldMetaData("login", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(AddToken.class, metaDataMap);
  }

  public AddToken() {
  }

  /**
   * Assigns the arguments directly, so a null argument leaves that field unset.
   */
  public AddToken(
    String token,
    String login,
    String type)
  {
    this();
    this.token = token;
    this.login = login;
    this.type = type;
  }

  /**
   * Copies only the fields that are set on other; the String references are shared rather than
   * duplicated.
   */
  public AddToken(AddToken other) {
    if (other.isSetToken()) {
      this.token = other.token;
    }
    if (other.isSetLogin()) {
      this.login = other.login;
    }
    if (other.isSetType()) {
      this.type = other.type;
    }
  }

  /**
   * Goes through the copy constructor, so the result equals this but is a separate AddToken.
   */
  public AddToken deepCopy() {
    return new AddToken(this);
  }

  /**
   * Returns every field to null, which is the unset state.
   */
  @Override
  public void clear() {
    this.token = null;
    this.login = null;
    this.type = null;
  }

  public String getToken() {
    return this.token;
  }

  public AddToken setToken(String token) {
    this.token = token;
    return this;
  }

  public void unsetToken() {
    this.token = null;
  }

  public boolean isSetToken() {
    return this.token != null;
  }

  /**
   * Passing true does nothing, because set means non-null and only assigning a value can make a
   * field so; passing false nulls the field. The readers call it with true after assigning, so
   * those calls have no effect.
   */
  public void setTokenIsSet(boolean value) {
    if (!value) {
      this.token = null;
    }
  }

  public String getLogin() {
    return this.login;
  }

  public AddToken setLogin(String login) {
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

  public String getType() {
    return this.type;
  }

  public AddToken setType(String type) {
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
   * A null value unsets the field; any other value is cast to String, so a non-String value fails
   * with ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TOKEN:
      if (value == null) {
        unsetToken();
      } else {
        setToken((String)value);
      }
      break;

    case LOGIN:
      if (value == null) {
        unsetLogin();
      } else {
        setLogin((String)value);
      }
      break;

    case TYPE:
      if (value == null) {
        unsetType();
      } else {
        setType((String)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TOKEN:
      return getToken();

    case LOGIN:
      return getLogin();

    case TYPE:
      return getType();

    }
    throw new IllegalStateException();
  }

  /**
   * A null field is rejected with IllegalArgumentException before the switch.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case TOKEN:
      return isSetToken();
    case LOGIN:
      return isSetLogin();
    case TYPE:
      return isSetType();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof AddToken)
      return this.equals((AddToken)that);
    return false;
  }

  /**
   * Fields are compared in id order. A field unset on both sides matches, a field set on only one
   * side makes the objects unequal, and set values are compared with String.equals. For example,
   * token "a" with login null equals token "a" with login null, but not token "a" with login "b".
   */
  public boolean equals(AddToken that) {
    if (that == null)
      return false;

    boolean this_present_token = true && this.isSetToken();
    boolean that_present_token = true && that.isSetToken();
    if (this_present_token || that_present_token) {
      if (!(this_present_token && that_present_token))
        return false;
      if (!this.token.equals(that.token))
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

  /**
   * Hashes a list holding, for each field, its set flag followed by its value only when set. With
   * token "t", login null and type "x" the list is [true, "t", false, true, "x"], so objects that
   * are equal under equals build equal lists and equal hashes.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_token = true && (isSetToken());
    list.add(present_token);
    if (present_token)
      list.add(token);

    boolean present_login = true && (isSetLogin());
    list.add(present_login);
    if (present_login)
      list.add(login);

    boolean present_type = true && (isSetType());
    list.add(present_type);
    if (present_type)
      list.add(type);

    return list.hashCode();
  }

  /**
   * Orders field by field in id order, first by whether the field is set and then by value.
   * Because false sorts before true, an unset token places this before an other whose token is
   * set: null against "a" gives -1 before any later field is looked at.
   */
  @Override
  public int compareTo(AddToken other) {
    // Instances of different runtime classes are ordered by class name instead of by field.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetToken()).compareTo(other.isSetToken());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetToken()) {
      lastComparison = TBaseHelper.compareTo(this.token, other.token);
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
   * The reader fills this object in place and never clears fields, so a field absent from the
   * input keeps its previous value.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Prints every field, set or not, as in AddToken(token:abc, login:null, type:x).
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("AddToken(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("token:");
    if (this.token == null) {
      sb.append("null");
    } else {
      sb.append(this.token);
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
   * Nothing is required, so any combination of null fields passes; both schemes still call this
   * after reading and before writing.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the struct through the compact protocol instead of default field
   * serialization, and wraps any TException in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Mirrors writeObject: decodes the compact-protocol bytes into this object and rethrows a
   * TException as an IOException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class AddTokenStandardSchemeFactory implements SchemeFactory {
    public AddTokenStandardScheme getScheme() {
      return new AddTokenStandardScheme();
    }
  }

  private static class AddTokenStandardScheme extends StandardScheme<AddToken> {

    /**
     * Reads field headers until STOP, dispatching on the numeric id. A known id whose wire type is
     * not STRING is skipped with TProtocolUtil.skip, as is any unknown id, so input with extra or
     * retyped fields still parses.
     */
    public void read(TProtocol iprot, AddToken struct) throws TException {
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
              struct.token = iprot.readString();
              struct.setTokenIsSet(true);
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
              struct.type = iprot.readString();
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
     * Writes only the non-null fields, each tagged with its id and type, then the STOP marker that
     * the reader loops until.
     */
    public void write(TProtocol oprot, AddToken struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.token != null) {
        oprot.writeFieldBegin(TOKEN_FIELD_DESC);
        oprot.writeString(struct.token);
        oprot.writeFieldEnd();
      }
      if (struct.login != null) {
        oprot.writeFieldBegin(LOGIN_FIELD_DESC);
        oprot.writeString(struct.login);
        oprot.writeFieldEnd();
      }
      if (struct.type != null) {
        oprot.writeFieldBegin(TYPE_FIELD_DESC);
        oprot.writeString(struct.type);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class AddTokenTupleSchemeFactory implements SchemeFactory {
    public AddTokenTupleScheme getScheme() {
      return new AddTokenTupleScheme();
    }
  }

  /**
   * Compact form without field headers: a 3-bit set tells which fields follow, then the present
   * strings come in id order. With token and type set and login null, bits 0 and 2 are set and two
   * strings follow, token then type. Reader and writer must agree on both the bit positions and
   * the order.
   */
  private static class AddTokenTupleScheme extends TupleScheme<AddToken> {

    @Override
    public void write(TProtocol prot, AddToken struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetToken()) {
        optionals.set(0);
      }
      if (struct.isSetLogin()) {
        optionals.set(1);
      }
      if (struct.isSetType()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetToken()) {
        oprot.writeString(struct.token);
      }
      if (struct.isSetLogin()) {
        oprot.writeString(struct.login);
      }
      if (struct.isSetType()) {
        oprot.writeString(struct.type);
      }
    }

    @Override
    public void read(TProtocol prot, AddToken struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads exactly the three bits the writer sent, then consumes one string for each set bit,
      // in the order they were written.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.token = iprot.readString();
        struct.setTokenIsSet(true);
      }
      if (incoming.get(1)) {
        struct.login = iprot.readString();
        struct.setLoginIsSet(true);
      }
      if (incoming.get(2)) {
        struct.type = iprot.readString();
        struct.setTypeIsSet(true);
      }
    }
  }

  /**
   * Reads the three strings in the same order writeToParcel writes them; changing either order
   * swaps the fields.
   */
  public AddToken(Parcel in) {
    this.token = in.readString();
    this.login = in.readString();
    this.type = in.readString();
  }

  /**
   * Zero tells Android the parcel holds no special objects such as file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(token);
    out.writeString(login);
    out.writeString(type);
  }

}
