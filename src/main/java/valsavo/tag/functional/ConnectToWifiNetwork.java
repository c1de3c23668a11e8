/*
 * Holds the settings for a Wi-Fi network (an SSID, a password and an encryption type) and converts
 * them to and from three encodings: Apache Thrift protocols, Java serialization and Android
 * Parcels. A field counts as set exactly when it is non-null, and equality, hashing, ordering and
 * both Thrift schemes all test presence that way. Thrift reads and writes are dispatched through
 * the schemes map, which picks either a field-tagged standard scheme or a compact tuple scheme
 * from the protocol's scheme class. Java serialization reuses that same read and write with a
 * compact protocol. The Parcel path writes the three values by position, so it must read them back
 * in the same order.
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

public class ConnectToWifiNetwork implements TBase<ConnectToWifiNetwork, ConnectToWifiNetwork._Fields>, java.io.Serializable, Cloneable, Comparable<ConnectToWifiNetwork>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("ConnectToWifiNetwork");

  /**
   * These ids and wire types are what the standard scheme writes and what its read switch matches
   * on, so changing an id or type makes previously encoded data unreadable or skipped.
   */
  private static final TField SSID_FIELD_DESC = new TField("ssid", TType.STRING, (short)1);
  private static final TField PASSWORD_FIELD_DESC = new TField("password", TType.STRING, (short)2);
  private static final TField ENCRYPTION_FIELD_DESC = new TField("encryption", TType.I32, (short)3);

  /**
   * read and write look up the protocol's getScheme() class here, so only the standard and tuple
   * scheme kinds registered below can be handled.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ConnectToWifiNetworkStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ConnectToWifiNetworkTupleSchemeFactory());
  }

  /**
   * Android calls this to rebuild instances from a Parcel; it delegates to the Parcel constructor,
   * which expects the order used by writeToParcel.
   */
  public static final Parcelable.Creator<ConnectToWifiNetwork> CREATOR = new Parcelable.Creator<ConnectToWifiNetwork>() {
    public ConnectToWifiNetwork createFromParcel(Parcel in) {
      return new ConnectToWifiNetwork(in);
    }

    public ConnectToWifiNetwork[] newArray(int size) {
      return new ConnectToWifiNetwork[size];
    }
  };

  /**
   * A null value in any of these public fields means "unset", and every presence check in the
   * class is just a null test on the field.
   */
  public String ssid;
  public String password;
  public WifiEncryptionType encryption;

  /**
   * Links each field's numeric Thrift id to its name, so generic code can address fields without
   * reflection.
   */
  public enum _Fields implements TFieldIdEnum {
    SSID((short)1, "ssid"),
    PASSWORD((short)2, "password"),
    ENCRYPTION((short)3, "encryption");

    /**
     * Filled once at class initialisation from every enum constant, so findByName is a plain map
     * lookup and returns null for unknown names.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null instead of throwing for an id this struct does not define. fieldForId passes
     * that null on to its caller.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return SSID;
        case 2:
          return PASSWORD;
        case 3:
          return ENCRYPTION;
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
   * All three fields use the DEFAULT requirement, and registering the map with FieldMetaData lets
   * generic Thrift code look up this struct's field descriptions by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SSID, new FieldMetaData("ssid", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PASSWORD, new FieldMetaData("password", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ENCRYPTION, new FieldMetaData("encryption", TFieldRequirementType.DEFAULT,
        new EnumMetaData(TType.ENUM, WifiEncryptionType.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ConnectToWifiNetwork.class, metaDataMap);
  }

  public ConnectToWifiNetwork() {
  }

  public ConnectToWifiNetwork(
    String ssid,
    String password,
    WifiEncryptionType encryption)
  {
    this();
    this.ssid = ssid;
    this.password = password;
    this.encryption = encryption;
  }

  /**
   * Copies only the set fields. Sharing references still leaves the copy independent, because
   * neither String nor enum values can change.
   */
  public ConnectToWifiNetwork(ConnectToWifiNetwork other) {
    if (other.isSetSsid()) {
      this.ssid = other.ssid;
    }
    if (other.isSetPassword()) {
      this.password = other.password;
    }
    if (other.isSetEncryption()) {
      this.encryption = other.encryption;
    }
  }

  public ConnectToWifiNetwork deepCopy() {
    return new ConnectToWifiNetwork(this);
  }

  @Override
  public void clear() {
    this.ssid = null;
    this.password = null;
    this.encryption = null;
  }

  public String getSsid() {
    return this.ssid;
  }

  public ConnectToWifiNetwork setSsid(String ssid) {
    this.ssid = ssid;
    return this;
  }

  public void unsetSsid() {
    this.ssid = null;
  }

  public boolean isSetSsid() {
    return this.ssid != null;
  }

  /**
   * Passing true does nothing, because presence is just non-null. The readers assign the field
   * first and then call this, which keeps it set.
   */
  public void setSsidIsSet(boolean value) {
    if (!value) {
      this.ssid = null;
    }
  }

  public String getPassword() {
    return this.password;
  }

  public ConnectToWifiNetwork setPassword(String password) {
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

  public WifiEncryptionType getEncryption() {
    return this.encryption;
  }

  public ConnectToWifiNetwork setEncryption(WifiEncryptionType encryption) {
    this.encryption = encryption;
    return this;
  }

  public void unsetEncryption() {
    this.encryption = null;
  }

  public boolean isSetEncryption() {
    return this.encryption != null;
  }

  public void setEncryptionIsSet(boolean value) {
    if (!value) {
      this.encryption = null;
    }
  }

  /**
   * A null value unsets the field. A value of the wrong type fails with ClassCastException at the
   * cast.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case SSID:
      if (value == null) {
        unsetSsid();
      } else {
        setSsid((String)value);
      }
      break;

    case PASSWORD:
      if (value == null) {
        unsetPassword();
      } else {
        setPassword((String)value);
      }
      break;

    case ENCRYPTION:
      if (value == null) {
        unsetEncryption();
      } else {
        setEncryption((WifiEncryptionType)value);
      }
      break;

    }
  }

  /**
   * For any of the three constants a case returns, so the trailing throw is reached only if a
   * field were added to the enum without a case here.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case SSID:
      return getSsid();

    case PASSWORD:
      return getPassword();

    case ENCRYPTION:
      return getEncryption();

    }
    throw new IllegalStateException();
  }

  /**
   * Rejects null explicitly with IllegalArgumentException; a switch on a null enum would otherwise
   * throw NullPointerException.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case SSID:
      return isSetSsid();
    case PASSWORD:
      return isSetPassword();
    case ENCRYPTION:
      return isSetEncryption();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ConnectToWifiNetwork)
      return this.equals((ConnectToWifiNetwork)that);
    return false;
  }

  /**
   * A field matches when it is unset on both sides, or set on both sides with equal values. If it
   * is set on one side only, the result is false. The leading "true &&" does not change any
   * result.
   */
  public boolean equals(ConnectToWifiNetwork that) {
    if (that == null)
      return false;

    boolean this_present_ssid = true && this.isSetSsid();
    boolean that_present_ssid = true && that.isSetSsid();
    if (this_present_ssid || that_present_ssid) {
      if (!(this_present_ssid && that_present_ssid))
        return false;
      if (!this.ssid.equals(that.ssid))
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

    boolean this_present_encryption = true && this.isSetEncryption();
    boolean that_present_encryption = true && that.isSetEncryption();
    if (this_present_encryption || that_present_encryption) {
      if (!(this_present_encryption && that_present_encryption))
        return false;
      if (!this.encryption.equals(that.encryption))
        return false;
    }

    return true;
  }

  /**
   * Adds a presence flag for each field, followed by the value when set, so unset fields still
   * shift the hash. Encryption contributes its int value, which agrees with equals. Example: with
   * only ssid "home" set the list is [true, "home", false, false].
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_ssid = true && (isSetSsid());
    list.add(present_ssid);
    if (present_ssid)
      list.add(ssid);

    boolean present_password = true && (isSetPassword());
    list.add(present_password);
    if (present_password)
      list.add(password);

    boolean present_encryption = true && (isSetEncryption());
    list.add(present_encryption);
    if (present_encryption)
      list.add(encryption.getValue());

    return list.hashCode();
  }

  /**
   * Within each field, unset sorts before set, because Boolean false compares below true. Example:
   * an instance without an ssid against one with an ssid gives -1 before any later field is
   * examined. Values are compared only when both are set.
   */
  @Override
  public int compareTo(ConnectToWifiNetwork other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetSsid()).compareTo(other.isSetSsid());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSsid()) {
      lastComparison = TBaseHelper.compareTo(this.ssid, other.ssid);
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
    lastComparison = Boolean.valueOf(isSetEncryption()).compareTo(other.isSetEncryption());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEncryption()) {
      lastComparison = TBaseHelper.compareTo(this.encryption, other.encryption);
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
   * Which scheme runs depends on the protocol: a tuple protocol selects the tuple scheme, and
   * other protocols select the standard one.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Unset fields print as "null". Example: only ssid "home" set gives
   * "ConnectToWifiNetwork(ssid:home, password:null, encryption:null)".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ConnectToWifiNetwork(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("ssid:");
    if (this.ssid == null) {
      sb.append("null");
    } else {
      sb.append(this.ssid);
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
    sb.append("encryption:");
    if (this.encryption == null) {
      sb.append("null");
    } else {
      sb.append(this.encryption);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks, so read and write accept any mix of set and unset fields.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization stores the struct as compact-protocol bytes instead of default field
   * serialization, and any TException is wrapped in IOException to fit the signature.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Fills the fields through the same scheme read, using the compact protocol that writeObject
   * used, so the two methods must stay paired.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class ConnectToWifiNetworkStandardSchemeFactory implements SchemeFactory {
    public ConnectToWifiNetworkStandardScheme getScheme() {
      return new ConnectToWifiNetworkStandardScheme();
    }
  }

  private static class ConnectToWifiNetworkStandardScheme extends StandardScheme<ConnectToWifiNetwork> {

    /**
     * Reads field headers until the STOP marker that write always emits. Fields may arrive in any
     * order and are matched by id.
     */
    public void read(TProtocol iprot, ConnectToWifiNetwork struct) throws TException {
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
            // A field with a known id but an unexpected wire type is skipped rather than misread,
            // and the struct field keeps its previous value.
            if (schemeField.type == TType.STRING) {
              struct.ssid = iprot.readString();
              struct.setSsidIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRING) {
              struct.password = iprot.readString();
              struct.setPasswordIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.I32) {
              // The wire carries the enum's int value, and findByValue turns it back into a
              // constant.
              struct.encryption = WifiEncryptionType.findByValue(iprot.readI32());
              struct.setEncryptionIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped whole, so data from a writer that has extra fields can still
          // be read.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    /**
     * Null fields are omitted entirely instead of written as empty, so a reader sees them as
     * absent.
     */
    public void write(TProtocol oprot, ConnectToWifiNetwork struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.ssid != null) {
        oprot.writeFieldBegin(SSID_FIELD_DESC);
        oprot.writeString(struct.ssid);
        oprot.writeFieldEnd();
      }
      if (struct.password != null) {
        oprot.writeFieldBegin(PASSWORD_FIELD_DESC);
        oprot.writeString(struct.password);
        oprot.writeFieldEnd();
      }
      if (struct.encryption != null) {
        oprot.writeFieldBegin(ENCRYPTION_FIELD_DESC);
        oprot.writeI32(struct.encryption.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ConnectToWifiNetworkTupleSchemeFactory implements SchemeFactory {
    public ConnectToWifiNetworkTupleScheme getScheme() {
      return new ConnectToWifiNetworkTupleScheme();
    }
  }

  /**
   * Writes no field ids or types. A three-bit presence mask comes first, then the set values in
   * field order, so both ends must agree on the exact field list.
   */
  private static class ConnectToWifiNetworkTupleScheme extends TupleScheme<ConnectToWifiNetwork> {

    @Override
    public void write(TProtocol prot, ConnectToWifiNetwork struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetSsid()) {
        optionals.set(0);
      }
      if (struct.isSetPassword()) {
        optionals.set(1);
      }
      if (struct.isSetEncryption()) {
        optionals.set(2);
      }
      // Example: ssid and encryption set with password null sets bits 0 and 2, and then only the
      // ssid string and the encryption int follow.
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetSsid()) {
        oprot.writeString(struct.ssid);
      }
      if (struct.isSetPassword()) {
        oprot.writeString(struct.password);
      }
      if (struct.isSetEncryption()) {
        oprot.writeI32(struct.encryption.getValue());
      }
    }

    @Override
    public void read(TProtocol prot, ConnectToWifiNetwork struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the mask written above, then only the values whose bits are set, in the same ssid,
      // password, encryption order.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.ssid = iprot.readString();
        struct.setSsidIsSet(true);
      }
      if (incoming.get(1)) {
        struct.password = iprot.readString();
        struct.setPasswordIsSet(true);
      }
      if (incoming.get(2)) {
        struct.encryption = WifiEncryptionType.findByValue(iprot.readI32());
        struct.setEncryptionIsSet(true);
      }
    }
  }

  /**
   * Reads by position in exactly the order writeToParcel writes: ssid, password, then the
   * encryption int.
   */
  public ConnectToWifiNetwork(Parcel in) {
    this.ssid = in.readString();
    this.password = in.readString();
    this.encryption = WifiEncryptionType.findByValue(in.readInt());
  }

  /**
   * Zero means the parcel holds no file descriptors or other special objects.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(ssid);
    out.writeString(password);
    // An int slot cannot hold null, so -1 marks an unset encryption. The Parcel constructor passes
    // that value to findByValue like any other.
    out.writeInt(encryption == null ? -1 : encryption.getValue());
  }

}
