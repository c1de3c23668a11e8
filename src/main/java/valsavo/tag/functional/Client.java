/*
 * Carries five optional text values about a client: an id, a device name, an operating system, an
 * address and a last-login time. It converts them between objects, Thrift protocols, Java
 * serialization and Android parcels. A field counts as set when it is non-null, so there is no bit
 * record and the setXIsSet methods can only clear a field. read and write choose the standard or
 * tuple scheme from the protocol's scheme class. The standard scheme tags each present field with
 * its id and type, while the tuple scheme writes a five-bit presence mask and then the present
 * strings in id order.
 */
package valsavo.tag.functional;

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

public class Client implements TBase<Client, Client._Fields>, java.io.Serializable, Cloneable, Comparable<Client>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("Client");

  /**
   * Ids 1 to 5, each of type STRING. The standard reader stores a field only when both its id and
   * its STRING type match these.
   */
  private static final TField CLIENT_ID_FIELD_DESC = new TField("client_id", TType.STRING, (short)1);
  private static final TField DEVICE_NAME_FIELD_DESC = new TField("device_name", TType.STRING, (short)2);
  private static final TField OPERATION_SYSTEM_FIELD_DESC = new TField("operation_system", TType.STRING, (short)3);
  private static final TField IP_ADDRESS_FIELD_DESC = new TField("ip_address", TType.STRING, (short)4);
  private static final TField TIME_LAST_LOGIN_FIELD_DESC = new TField("time_last_login", TType.STRING, (short)5);

  /**
   * Maps the two scheme classes to their factories. A protocol reporting any other scheme class
   * makes read or write throw NullPointerException when get returns null.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ClientStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ClientTupleSchemeFactory());
  }

  /**
   * Android rebuilds instances from a parcel through the Parcel constructor below.
   */
  public static final Parcelable.Creator<Client> CREATOR = new Parcelable.Creator<Client>() {
    public Client createFromParcel(Parcel in) {
      return new Client(in);
    }

    public Client[] newArray(int size) {
      return new Client[size];
    }
  };

  /**
   * All five fields are public and nullable. On every path null means unset, and the standard
   * writer leaves null fields out of its output.
   */
  public String client_id;
  public String device_name;
  public String operation_system;
  public String ip_address;
  public String time_last_login;

  public enum _Fields implements TFieldIdEnum {
    CLIENT_ID((short)1, "client_id"),
    DEVICE_NAME((short)2, "device_name"),
    OPERATION_SYSTEM((short)3, "operation_system"),
    IP_ADDRESS((short)4, "ip_address"),
    TIME_LAST_LOGIN((short)5, "time_last_login");

    /**
     * Filled from every constant at class load, so findByName accepts exactly the five field names
     * and returns null for others.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Ids 1 to 5 map to constants in declaration order; any other id, such as 0 or 6, gives null.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return CLIENT_ID;
        case 2:
          return DEVICE_NAME;
        case 3:
          return OPERATION_SYSTEM;
        case 4:
          return IP_ADDRESS;
        case 5:
          return TIME_LAST_LOGIN;
        default:
          return null;
      }
    }

    /**
     * Wraps findByThriftId and turns a null result into IllegalArgumentException naming the id.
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
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CLIENT_ID, new FieldMetaData("client_id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEVICE_NAME, new FieldMetaData("device_name", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.OPERATION_SYSTEM, new FieldMetaData("operation_system", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.IP_ADDRESS, new FieldMetaData("ip_address", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TIME_LAST_LOGIN, new FieldMetaData("time_last_login", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Client.class, metaDataMap);
  }

  public Client() {
  }

  /**
   * Stores the arguments as given, so a null argument leaves that field unset.
   */
  public Client(
    String client_id,
    String device_name,
    String operation_system,
    String ip_address,
    String time_last_login)
  {
    this();
    this.client_id = client_id;
    this.device_name = device_name;
    this.operation_system = operation_system;
    this.ip_address = ip_address;
    this.time_last_login = time_last_login;
  }

  /**
   * Copies only non-null strings. Strings are immutable, so sharing the references is enough for a
   * deep copy.
   */
  public Client(Client other) {
    if (other.isSetClient_id()) {
      this.client_id = other.client_id;
    }
    if (other.isSetDevice_name()) {
      this.device_name = other.device_name;
    }
    if (other.isSetOperation_system()) {
      this.operation_system = other.operation_system;
    }
    if (other.isSetIp_address()) {
      this.ip_address = other.ip_address;
    }
    if (other.isSetTime_last_login()) {
      this.time_last_login = other.time_last_login;
    }
  }

  public Client deepCopy() {
    return new Client(this);
  }

  @Override
  public void clear() {
    // Nulling all five fields marks them unset, which matches a new instance.
    this.client_id = null;
    this.device_name = null;
    this.operation_system = null;
    this.ip_address = null;
    this.time_last_login = null;
  }

  public String getClient_id() {
    return this.client_id;
  }

  /**
   * Returns this so calls can be chained; passing null here unsets the field just like
   * unsetClient_id.
   */
  public Client setClient_id(String client_id) {
    this.client_id = client_id;
    return this;
  }

  public void unsetClient_id() {
    this.client_id = null;
  }

  public boolean isSetClient_id() {
    return this.client_id != null;
  }

  /**
   * Passing true does nothing, because presence comes from a non-null value; only false has an
   * effect, clearing the string.
   */
  public void setClient_idIsSet(boolean value) {
    if (!value) {
      this.client_id = null;
    }
  }

  public String getDevice_name() {
    return this.device_name;
  }

  public Client setDevice_name(String device_name) {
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

  public String getOperation_system() {
    return this.operation_system;
  }

  public Client setOperation_system(String operation_system) {
    this.operation_system = operation_system;
    return this;
  }

  public void unsetOperation_system() {
    this.operation_system = null;
  }

  public boolean isSetOperation_system() {
    return this.operation_system != null;
  }

  public void setOperation_systemIsSet(boolean value) {
    if (!value) {
      this.operation_system = null;
    }
  }

  public String getIp_address() {
    return this.ip_address;
  }

  public Client setIp_address(String ip_address) {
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

  public String getTime_last_login() {
    return this.time_last_login;
  }

  public Client setTime_last_login(String time_last_login) {
    this.time_last_login = time_last_login;
    return this;
  }

  public void unsetTime_last_login() {
    this.time_last_login = null;
  }

  public boolean isSetTime_last_login() {
    return this.time_last_login != null;
  }

  /**
   * Both readers call this right after assigning the string, where true is a no-op.
   */
  public void setTime_last_loginIsSet(boolean value) {
    if (!value) {
      this.time_last_login = null;
    }
  }

  /**
   * A null value unsets the field, and a non-String value throws ClassCastException at the cast.
   * An empty string is stored and counts as set.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CLIENT_ID:
      if (value == null) {
        unsetClient_id();
      } else {
        setClient_id((String)value);
      }
      break;

    case DEVICE_NAME:
      if (value == null) {
        unsetDevice_name();
      } else {
        setDevice_name((String)value);
      }
      break;

    case OPERATION_SYSTEM:
      if (value == null) {
        unsetOperation_system();
      } else {
        setOperation_system((String)value);
      }
      break;

    case IP_ADDRESS:
      if (value == null) {
        unsetIp_address();
      } else {
        setIp_address((String)value);
      }
      break;

    case TIME_LAST_LOGIN:
      if (value == null) {
        unsetTime_last_login();
      } else {
        setTime_last_login((String)value);
      }
      break;

    }
  }

  /**
   * Returns null for an unset field, so isSet is needed to tell unset apart from a value.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CLIENT_ID:
      return getClient_id();

    case DEVICE_NAME:
      return getDevice_name();

    case OPERATION_SYSTEM:
      return getOperation_system();

    case IP_ADDRESS:
      return getIp_address();

    case TIME_LAST_LOGIN:
      return getTime_last_login();

    }
    throw new IllegalStateException();
  }

  /**
   * Rejects a null field with IllegalArgumentException before the switch is reached.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CLIENT_ID:
      return isSetClient_id();
    case DEVICE_NAME:
      return isSetDevice_name();
    case OPERATION_SYSTEM:
      return isSetOperation_system();
    case IP_ADDRESS:
      return isSetIp_address();
    case TIME_LAST_LOGIN:
      return isSetTime_last_login();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Client)
      return this.equals((Client)that);
    return false;
  }

  /**
   * For each field, both null passes, exactly one null fails, and otherwise String.equals decides.
   * Example: client_id "a" against null returns false at the first field without checking the
   * rest.
   */
  public boolean equals(Client that) {
    if (that == null)
      return false;

    boolean this_present_client_id = true && this.isSetClient_id();
    boolean that_present_client_id = true && that.isSetClient_id();
    if (this_present_client_id || that_present_client_id) {
      if (!(this_present_client_id && that_present_client_id))
        return false;
      if (!this.client_id.equals(that.client_id))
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

    boolean this_present_operation_system = true && this.isSetOperation_system();
    boolean that_present_operation_system = true && that.isSetOperation_system();
    if (this_present_operation_system || that_present_operation_system) {
      if (!(this_present_operation_system && that_present_operation_system))
        return false;
      if (!this.operation_system.equals(that.operation_system))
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

    boolean this_present_time_last_login = true && this.isSetTime_last_login();
    boolean that_present_time_last_login = true && that.isSetTime_last_login();
    if (this_present_time_last_login || that_present_time_last_login) {
      if (!(this_present_time_last_login && that_present_time_last_login))
        return false;
      if (!this.time_last_login.equals(that.time_last_login))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and, when present, its string. An unset field contributes
    // [false] and a set empty string contributes [true, ""], so the two hash differently.
    List<Object> list = new ArrayList<Object>();

    boolean present_client_id = true && (isSetClient_id());
    list.add(present_client_id);
    if (present_client_id)
      list.add(client_id);

    boolean present_device_name = true && (isSetDevice_name());
    list.add(present_device_name);
    if (present_device_name)
      list.add(device_name);

    boolean present_operation_system = true && (isSetOperation_system());
    list.add(present_operation_system);
    if (present_operation_system)
      list.add(operation_system);

    boolean present_ip_address = true && (isSetIp_address());
    list.add(present_ip_address);
    if (present_ip_address)
      list.add(ip_address);

    boolean present_time_last_login = true && (isSetTime_last_login());
    list.add(present_time_last_login);
    if (present_time_last_login)
      list.add(time_last_login);

    return list.hashCode();
  }

  @Override
  public int compareTo(Client other) {
    // Instances of different runtime classes are ordered by class name before any field is
    // examined.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Walks the fields in id order: unset sorts before set, then TBaseHelper compares the strings.
    // A client with only device_name set sorts before one with client_id set, because client_id
    // decides first.
    lastComparison = Boolean.valueOf(isSetClient_id()).compareTo(other.isSetClient_id());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClient_id()) {
      lastComparison = TBaseHelper.compareTo(this.client_id, other.client_id);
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
    lastComparison = Boolean.valueOf(isSetOperation_system()).compareTo(other.isSetOperation_system());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOperation_system()) {
      lastComparison = TBaseHelper.compareTo(this.operation_system, other.operation_system);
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
    lastComparison = Boolean.valueOf(isSetTime_last_login()).compareTo(other.isSetTime_last_login());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTime_last_login()) {
      lastComparison = TBaseHelper.compareTo(this.time_last_login, other.time_last_login);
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
    // Lists all five fields in id order and prints "null" for unset ones, so the output always has
    // five entries.
    StringBuilder sb = new StringBuilder("Client(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("client_id:");
    if (this.client_id == null) {
      sb.append("null");
    } else {
      sb.append(this.client_id);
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
    sb.append("operation_system:");
    if (this.operation_system == null) {
      sb.append("null");
    } else {
      sb.append(this.operation_system);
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
    sb.append("time_last_login:");
    if (this.time_last_login == null) {
      sb.append("null");
    } else {
      sb.append(this.time_last_login);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes compact-protocol bytes through write. A TException is rethrown
      // as the cause of an IOException.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Fields absent from the stream remain null, which already means unset, so there is nothing
      // to reset first.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class ClientStandardSchemeFactory implements SchemeFactory {
    public ClientStandardScheme getScheme() {
      return new ClientStandardScheme();
    }
  }

  private static class ClientStandardScheme extends StandardScheme<Client> {

    public void read(TProtocol iprot, Client struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Reads field headers until STOP. Fields can arrive in any order because each is matched
        // by id.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1:
            // A field 1 of a type other than STRING is skipped, leaving client_id unchanged.
            if (schemeField.type == TType.STRING) {
              struct.client_id = iprot.readString();
              struct.setClient_idIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRING) {
              struct.device_name = iprot.readString();
              struct.setDevice_nameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.STRING) {
              struct.operation_system = iprot.readString();
              struct.setOperation_systemIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:
            if (schemeField.type == TType.STRING) {
              struct.ip_address = iprot.readString();
              struct.setIp_addressIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5:
            if (schemeField.type == TType.STRING) {
              struct.time_last_login = iprot.readString();
              struct.setTime_last_loginIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped so extra fields in the input do not stop the read.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // validate is empty, so a struct with all fields null is accepted.
      struct.validate();
    }

    public void write(TProtocol oprot, Client struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null fields are left out entirely. A reader then finds no field with that id and leaves
      // its own value unchanged.
      if (struct.client_id != null) {
        oprot.writeFieldBegin(CLIENT_ID_FIELD_DESC);
        oprot.writeString(struct.client_id);
        oprot.writeFieldEnd();
      }
      if (struct.device_name != null) {
        oprot.writeFieldBegin(DEVICE_NAME_FIELD_DESC);
        oprot.writeString(struct.device_name);
        oprot.writeFieldEnd();
      }
      if (struct.operation_system != null) {
        oprot.writeFieldBegin(OPERATION_SYSTEM_FIELD_DESC);
        oprot.writeString(struct.operation_system);
        oprot.writeFieldEnd();
      }
      if (struct.ip_address != null) {
        oprot.writeFieldBegin(IP_ADDRESS_FIELD_DESC);
        oprot.writeString(struct.ip_address);
        oprot.writeFieldEnd();
      }
      if (struct.time_last_login != null) {
        oprot.writeFieldBegin(TIME_LAST_LOGIN_FIELD_DESC);
        oprot.writeString(struct.time_last_login);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field list that the reader loops over.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ClientTupleSchemeFactory implements SchemeFactory {
    public ClientTupleScheme getScheme() {
      return new ClientTupleScheme();
    }
  }

  private static class ClientTupleScheme extends TupleScheme<Client> {

    @Override
    public void write(TProtocol prot, Client struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field id i+1 as present. For example, only device_name and ip_address set
      // gives bits 1 and 3.
      BitSet optionals = new BitSet();
      if (struct.isSetClient_id()) {
        optionals.set(0);
      }
      if (struct.isSetDevice_name()) {
        optionals.set(1);
      }
      if (struct.isSetOperation_system()) {
        optionals.set(2);
      }
      if (struct.isSetIp_address()) {
        optionals.set(3);
      }
      if (struct.isSetTime_last_login()) {
        optionals.set(4);
      }
      // The width of 5 must match readBitSet(5) in read. The strings follow in bit order, and the
      // reader depends on that order because the tuple form carries no ids.
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetClient_id()) {
        oprot.writeString(struct.client_id);
      }
      if (struct.isSetDevice_name()) {
        oprot.writeString(struct.device_name);
      }
      if (struct.isSetOperation_system()) {
        oprot.writeString(struct.operation_system);
      }
      if (struct.isSetIp_address()) {
        oprot.writeString(struct.ip_address);
      }
      if (struct.isSetTime_last_login()) {
        oprot.writeString(struct.time_last_login);
      }
    }

    @Override
    public void read(TProtocol prot, Client struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the five bits and then only the flagged strings, in bit order; unflagged fields keep
      // whatever struct already held.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.client_id = iprot.readString();
        struct.setClient_idIsSet(true);
      }
      if (incoming.get(1)) {
        struct.device_name = iprot.readString();
        struct.setDevice_nameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.operation_system = iprot.readString();
        struct.setOperation_systemIsSet(true);
      }
      if (incoming.get(3)) {
        struct.ip_address = iprot.readString();
        struct.setIp_addressIsSet(true);
      }
      if (incoming.get(4)) {
        struct.time_last_login = iprot.readString();
        struct.setTime_last_loginIsSet(true);
      }
    }
  }

  /**
   * Reads the five strings in the order writeToParcel writes them. Parcel.readString returns null
   * where a null was written, so unset fields stay unset after the round trip.
   */
  public Client(Parcel in) {
    this.client_id = in.readString();
    this.device_name = in.readString();
    this.operation_system = in.readString();
    this.ip_address = in.readString();
    this.time_last_login = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // This order fixes the order in which the Parcel constructor must read the strings back.
    out.writeString(client_id);
    out.writeString(device_name);
    out.writeString(operation_system);
    out.writeString(ip_address);
    out.writeString(time_last_login);
  }

}
