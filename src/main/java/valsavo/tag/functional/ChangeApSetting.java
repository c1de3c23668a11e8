/*
 * Holds an access-point settings request (network name, password, encryption type and a hidden
 * flag) and moves it through Thrift protocols, Java serialization and Android parcels. Thrift read
 * and write look up a scheme factory in the static schemes map, keyed by the protocol's scheme
 * class. The standard scheme writes tagged fields; the tuple scheme writes a four-bit presence
 * mask and then only the present values. The three reference fields count as set when non-null,
 * while the primitive hidden keeps its set state in bit 0 of a byte bitfield. compareTo and the
 * tuple writer check that bit, but equals and hashCode always compare hidden's value, and the
 * parcel methods carry the bitfield byte and values in one fixed order.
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

import org.apache.thrift.EncodingUtils;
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

@SuppressWarnings("ALL")
public class ChangeApSetting implements TBase<ChangeApSetting, ChangeApSetting._Fields>, java.io.Serializable, Cloneable, Comparable<ChangeApSetting>, Parcelable {
  /**
   * Struct descriptor that the standard scheme passes to writeStructBegin.
   */
  private static final TStruct STRUCT_DESC = new TStruct("ChangeApSetting");

  /**
   * Each descriptor pairs a wire name with its type and numeric id; ids 1 to 4 must match
   * findByThriftId and the switch in the standard reader, or values written here are skipped when
   * read back.
   */
  private static final TField NETWORK_NAME_FIELD_DESC = new TField("network_name", TType.STRING, (short)1);
  private static final TField NETWORK_PASSWORD_FIELD_DESC = new TField("network_password", TType.STRING, (short)2);
  private static final TField ENCRYPTION_FIELD_DESC = new TField("encryption", TType.I32, (short)3);
  private static final TField HIDDEN_FIELD_DESC = new TField("hidden", TType.BOOL, (short)4);

  /**
   * Maps the class returned by TProtocol.getScheme to a factory; read and write look up here, so a
   * protocol reporting any other scheme class gets null from the map and throws
   * NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ChangeApSettingStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ChangeApSettingTupleSchemeFactory());
  }

  /**
   * Android rebuilds instances through the Parcel constructor; newArray only allocates an array of
   * nulls for the platform to fill.
   */
  public static final Parcelable.Creator<ChangeApSetting> CREATOR = new Parcelable.Creator<ChangeApSetting>() {
    public ChangeApSetting createFromParcel(Parcel in) {
      return new ChangeApSetting(in);
    }

    public ChangeApSetting[] newArray(int size) {
      return new ChangeApSetting[size];
    }
  };

  /**
   * A null value means unset: the standard writer leaves it out, and the tuple writer clears its
   * mask bit.
   */
  public String network_name;
  public String network_password;
  /**
   * 
   * @see WifiEncryptionType
   */
  public WifiEncryptionType encryption;
  /**
   * As a primitive it has no null state, so whether it was assigned is kept in bit
   * __HIDDEN_ISSET_ID of __isset_bitfield.
   */
  public boolean hidden;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    NETWORK_NAME((short)1, "network_name"),
    NETWORK_PASSWORD((short)2, "network_password"),
    /**
     * 
     * @see WifiEncryptionType
     */
    ENCRYPTION((short)3, "encryption"),
    HIDDEN((short)4, "hidden");

    /**
     * Name-to-constant lookup used by findByName, filled once from every constant by the static
     * block below.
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
    public static _Fields findByThriftId(int fieldId) {
      // Unknown ids return null so that callers can decide to skip a field rather than fail.
      switch(fieldId) {
        case 1: // NETWORK_NAME
          return NETWORK_NAME;
        case 2: // NETWORK_PASSWORD
          return NETWORK_PASSWORD;
        case 3: // ENCRYPTION
          return ENCRYPTION;
        case 4: // HIDDEN
          return HIDDEN;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // For example, findByThriftIdOrThrow(5) throws IllegalArgumentException with the message
      // "Field 5 doesn't exist!".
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

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __HIDDEN_ISSET_ID = 0;
  /**
   * Only bit 0 is used; it records whether hidden was assigned, separately from hidden's boolean
   * value.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // The EnumMap keeps entries in _Fields declaration order; the result is wrapped unmodifiable
    // and registered with FieldMetaData so Thrift's reflection helpers can find this struct's
    // field types by class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.NETWORK_NAME, new FieldMetaData("network_name", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.NETWORK_PASSWORD, new FieldMetaData("network_password", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ENCRYPTION, new FieldMetaData("encryption", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, WifiEncryptionType.class)));
    tmpMap.put(_Fields.HIDDEN, new FieldMetaData("hidden", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ChangeApSetting.class, metaDataMap);
  }
  
  /**
   * Must read in exactly the order writeToParcel writes: bitfield byte, name, password, encryption
   * int, then hidden as 1 or 0. The encryption int, including the -1 written for null, is turned
   * back into a value by WifiEncryptionType.findByValue.
   */
  public ChangeApSetting(Parcel in) {
	__isset_bitfield = in.readByte();
	this.network_name = in.readString();
    this.network_password = in.readString();
	this.encryption = WifiEncryptionType.findByValue(in.readInt());
    this.hidden = in.readInt() == 1;
	}
  
  public ChangeApSetting() {
  }

  /**
   * hidden always receives a value here, so its set bit is raised; the other three count as set
   * only if the arguments are non-null.
   */
  public ChangeApSetting(
    String network_name,
    String network_password,
    WifiEncryptionType encryption,
    boolean hidden)
  {
    this();
    this.network_name = network_name;
    this.network_password = network_password;
    this.encryption = encryption;
    this.hidden = hidden;
    setHiddenIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ChangeApSetting(ChangeApSetting other) {
    // The bitfield is copied first so hidden's set state carries over; the strings are immutable,
    // so sharing their references is enough for the copy.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetNetwork_name()) {
      this.network_name = other.network_name;
    }
    if (other.isSetNetwork_password()) {
      this.network_password = other.network_password;
    }
    if (other.isSetEncryption()) {
      this.encryption = other.encryption;
    }
    this.hidden = other.hidden;
  }

  public ChangeApSetting deepCopy() {
    return new ChangeApSetting(this);
  }

  /**
   * Resets every field to its default and clears hidden's set bit, so isSet then returns false for
   * all four fields.
   */
  @Override
  public void clear() {
    this.network_name = null;
    this.network_password = null;
    this.encryption = null;
    setHiddenIsSet(false);
    this.hidden = false;
  }

  public String getNetwork_name() {
    return this.network_name;
  }

  public ChangeApSetting setNetwork_name(String network_name) {
    this.network_name = network_name;
    return this;
  }

  public void unsetNetwork_name() {
    this.network_name = null;
  }

  /** Returns true if field network_name is set (has been assigned a value) and false otherwise */
  public boolean isSetNetwork_name() {
    return this.network_name != null;
  }

  /**
   * Passing true does nothing, because presence here is just a non-null value; only assigning a
   * string marks the field set.
   */
  public void setNetwork_nameIsSet(boolean value) {
    if (!value) {
      this.network_name = null;
    }
  }

  public String getNetwork_password() {
    return this.network_password;
  }

  public ChangeApSetting setNetwork_password(String network_password) {
    this.network_password = network_password;
    return this;
  }

  public void unsetNetwork_password() {
    this.network_password = null;
  }

  /** Returns true if field network_password is set (has been assigned a value) and false otherwise */
  public boolean isSetNetwork_password() {
    return this.network_password != null;
  }

  /**
   * Same rule as network_name: only false has an effect, by nulling the value.
   */
  public void setNetwork_passwordIsSet(boolean value) {
    if (!value) {
      this.network_password = null;
    }
  }

  /**
   * 
   * @see WifiEncryptionType
   */
  public WifiEncryptionType getEncryption() {
    return this.encryption;
  }

  /**
   * 
   * @see WifiEncryptionType
   */
  public ChangeApSetting setEncryption(WifiEncryptionType encryption) {
    this.encryption = encryption;
    return this;
  }

  public void unsetEncryption() {
    this.encryption = null;
  }

  /** Returns true if field encryption is set (has been assigned a value) and false otherwise */
  public boolean isSetEncryption() {
    return this.encryption != null;
  }

  /**
   * Only false has an effect; encryption counts as set only while non-null.
   */
  public void setEncryptionIsSet(boolean value) {
    if (!value) {
      this.encryption = null;
    }
  }

  public boolean isHidden() {
    return this.hidden;
  }

  /**
   * Unlike the reference setters, this must also raise the set bit, since a boolean cannot signal
   * presence by being non-null.
   */
  public ChangeApSetting setHidden(boolean hidden) {
    this.hidden = hidden;
    setHiddenIsSet(true);
    return this;
  }

  /**
   * Clears only the set bit; the stored boolean is untouched, so isHidden can still return true
   * afterwards.
   */
  public void unsetHidden() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HIDDEN_ISSET_ID);
  }

  /** Returns true if field hidden is set (has been assigned a value) and false otherwise */
  public boolean isSetHidden() {
    return EncodingUtils.testBit(__isset_bitfield, __HIDDEN_ISSET_ID);
  }

  public void setHiddenIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HIDDEN_ISSET_ID, value);
  }

  /**
   * A null value unsets the field. Otherwise the value is cast to the field's type, so a wrong
   * type throws ClassCastException, and for HIDDEN the Boolean is unboxed.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case NETWORK_NAME:
      if (value == null) {
        unsetNetwork_name();
      } else {
        setNetwork_name((String)value);
      }
      break;

    case NETWORK_PASSWORD:
      if (value == null) {
        unsetNetwork_password();
      } else {
        setNetwork_password((String)value);
      }
      break;

    case ENCRYPTION:
      if (value == null) {
        unsetEncryption();
      } else {
        setEncryption((WifiEncryptionType)value);
      }
      break;

    case HIDDEN:
      if (value == null) {
        unsetHidden();
      } else {
        setHidden((Boolean)value);
      }
      break;

    }
  }

  /**
   * HIDDEN comes back autoboxed as a Boolean; a null field throws NullPointerException at the
   * switch before reaching the final throw.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case NETWORK_NAME:
      return getNetwork_name();

    case NETWORK_PASSWORD:
      return getNetwork_password();

    case ENCRYPTION:
      return getEncryption();

    case HIDDEN:
      return isHidden();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, a null field is rejected explicitly with IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case NETWORK_NAME:
      return isSetNetwork_name();
    case NETWORK_PASSWORD:
      return isSetNetwork_password();
    case ENCRYPTION:
      return isSetEncryption();
    case HIDDEN:
      return isSetHidden();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ChangeApSetting)
      return this.equals((ChangeApSetting)that);
    return false;
  }

  /**
   * For each reference field, two objects match if both lack it or both hold equal values; one
   * present and one absent makes them unequal.
   */
  public boolean equals(ChangeApSetting that) {
    if (that == null)
      return false;

    boolean this_present_network_name = true && this.isSetNetwork_name();
    boolean that_present_network_name = true && that.isSetNetwork_name();
    if (this_present_network_name || that_present_network_name) {
      if (!(this_present_network_name && that_present_network_name))
        return false;
      if (!this.network_name.equals(that.network_name))
        return false;
    }

    boolean this_present_network_password = true && this.isSetNetwork_password();
    boolean that_present_network_password = true && that.isSetNetwork_password();
    if (this_present_network_password || that_present_network_password) {
      if (!(this_present_network_password && that_present_network_password))
        return false;
      if (!this.network_password.equals(that.network_password))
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

    // hidden is treated as present on both sides whatever its set bit, so only the two boolean
    // values are compared here.
    boolean this_present_hidden = true;
    boolean that_present_hidden = true;
    if (this_present_hidden || that_present_hidden) {
      if (!(this_present_hidden && that_present_hidden))
        return false;
      if (this.hidden != that.hidden)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags and present values in field order and hashes it, following
    // the same per-field presence rules as equals; encryption contributes its int from getValue.
    List<Object> list = new ArrayList<Object>();

    boolean present_network_name = true && (isSetNetwork_name());
    list.add(present_network_name);
    if (present_network_name)
      list.add(network_name);

    boolean present_network_password = true && (isSetNetwork_password());
    list.add(present_network_password);
    if (present_network_password)
      list.add(network_password);

    boolean present_encryption = true && (isSetEncryption());
    list.add(present_encryption);
    if (present_encryption)
      list.add(encryption.getValue());

    boolean present_hidden = true;
    list.add(present_hidden);
    if (present_hidden)
      list.add(hidden);

    return list.hashCode();
  }

  @Override
  public int compareTo(ChangeApSetting other) {
    // Instances of different classes are ordered by class name before any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order: an unset field sorts before a set one because false is less
    // than true, and two set fields are compared by value. For example, names "a" and "b" give a
    // negative result before the password is ever examined.
    lastComparison = Boolean.valueOf(isSetNetwork_name()).compareTo(other.isSetNetwork_name());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNetwork_name()) {
      lastComparison = TBaseHelper.compareTo(this.network_name, other.network_name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNetwork_password()).compareTo(other.isSetNetwork_password());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNetwork_password()) {
      lastComparison = TBaseHelper.compareTo(this.network_password, other.network_password);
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
    // Unlike equals, hidden's set bit takes part in ordering, so two objects equal under equals
    // can still compare non-zero here.
    lastComparison = Boolean.valueOf(isSetHidden()).compareTo(other.isSetHidden());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHidden()) {
      lastComparison = TBaseHelper.compareTo(this.hidden, other.hidden);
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
   * A new scheme object is made by the factory on every call, so schemes keep no state between
   * reads.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Null reference fields print as "null", and hidden always prints its value whether or not its
    // set bit is on.
    StringBuilder sb = new StringBuilder("ChangeApSetting(");

    sb.append("network_name:");
    if (this.network_name == null) {
      sb.append("null");
    } else {
      sb.append(this.network_name);
    }
    sb.append(", ");
    sb.append("network_password:");
    if (this.network_password == null) {
      sb.append("null");
    } else {
      sb.append(this.network_password);
    }
    sb.append(", ");
    sb.append("encryption:");
    if (this.encryption == null) {
      sb.append("null");
    } else {
      sb.append(this.encryption);
    }
    sb.append(", ");
    sb.append("hidden:");
    sb.append(this.hidden);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty because no field is required: reads and writes accept any mix of present and absent
   * fields.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization stores the Thrift compact encoding in the object stream, and any TException
   * is wrapped in IOException as writeObject's signature requires.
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
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Reads back what writeObject wrote, using the same compact protocol over the object stream.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class ChangeApSettingStandardSchemeFactory implements SchemeFactory {
    public ChangeApSettingStandardScheme getScheme() {
      return new ChangeApSettingStandardScheme();
    }
  }

  private static class ChangeApSettingStandardScheme extends StandardScheme<ChangeApSetting> {

    /**
     * Loops over tagged fields until the STOP marker. A known id with the wrong wire type is
     * skipped, and so is any unknown id, so the read does not abort on them. Fields missing from
     * the input keep whatever the object already held.
     */
    public void read(TProtocol iprot, ChangeApSetting struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // NETWORK_NAME
            if (schemeField.type == TType.STRING) {
              struct.network_name = iprot.readString();
              // For strings this call sets nothing; presence already follows from the non-null
              // value just read.
              struct.setNetwork_nameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // NETWORK_PASSWORD
            if (schemeField.type == TType.STRING) {
              struct.network_password = iprot.readString();
              struct.setNetwork_passwordIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ENCRYPTION
            if (schemeField.type == TType.I32) {
              // The int on the wire is turned back into a value by findByValue; the following
              // isset call has no effect, since presence is whether that result is non-null.
              struct.encryption = WifiEncryptionType.findByValue(iprot.readI32());
              struct.setEncryptionIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // HIDDEN
            if (schemeField.type == TType.BOOL) {
              struct.hidden = iprot.readBool();
              struct.setHiddenIsSet(true);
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
     * Writes each non-null reference field and always writes hidden, even when its set bit is
     * clear, then the STOP marker that ends the reader's loop.
     */
    public void write(TProtocol oprot, ChangeApSetting struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.network_name != null) {
        oprot.writeFieldBegin(NETWORK_NAME_FIELD_DESC);
        oprot.writeString(struct.network_name);
        oprot.writeFieldEnd();
      }
      if (struct.network_password != null) {
        oprot.writeFieldBegin(NETWORK_PASSWORD_FIELD_DESC);
        oprot.writeString(struct.network_password);
        oprot.writeFieldEnd();
      }
      if (struct.encryption != null) {
        oprot.writeFieldBegin(ENCRYPTION_FIELD_DESC);
        oprot.writeI32(struct.encryption.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(HIDDEN_FIELD_DESC);
      oprot.writeBool(struct.hidden);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ChangeApSettingTupleSchemeFactory implements SchemeFactory {
    public ChangeApSettingTupleScheme getScheme() {
      return new ChangeApSettingTupleScheme();
    }
  }

  private static class ChangeApSettingTupleScheme extends TupleScheme<ChangeApSetting> {

    @Override
    public void write(TProtocol prot, ChangeApSetting struct) throws TException {
      // Tuple encoding sends no field ids or types, so reader and writer must agree on this exact
      // order. Mask bits are 0 for name, 1 for password, 2 for encryption and 3 for hidden. For
      // example, a set name and a set hidden give bits 0 and 3, followed by the string and then
      // the boolean.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetNetwork_name()) {
        optionals.set(0);
      }
      if (struct.isSetNetwork_password()) {
        optionals.set(1);
      }
      if (struct.isSetEncryption()) {
        optionals.set(2);
      }
      if (struct.isSetHidden()) {
        optionals.set(3);
      }
      // The four-bit mask goes first, so the reader knows which of the values below follow.
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetNetwork_name()) {
        oprot.writeString(struct.network_name);
      }
      if (struct.isSetNetwork_password()) {
        oprot.writeString(struct.network_password);
      }
      if (struct.isSetEncryption()) {
        oprot.writeI32(struct.encryption.getValue());
      }
      if (struct.isSetHidden()) {
        oprot.writeBool(struct.hidden);
      }
    }

    @Override
    public void read(TProtocol prot, ChangeApSetting struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same four-bit mask and then the values in the writer's order; a clear bit leaves
      // that field as it already was.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.network_name = iprot.readString();
        struct.setNetwork_nameIsSet(true);
      }
      if (incoming.get(1)) {
        struct.network_password = iprot.readString();
        struct.setNetwork_passwordIsSet(true);
      }
      if (incoming.get(2)) {
        struct.encryption = WifiEncryptionType.findByValue(iprot.readI32());
        struct.setEncryptionIsSet(true);
      }
      if (incoming.get(3)) {
        struct.hidden = iprot.readBool();
        struct.setHiddenIsSet(true);
      }
    }
  }

  /**
   * Zero means the parcel carries no file descriptors or other special objects.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The bitfield byte goes first so hidden's set state survives the trip. A null encryption is
   * sent as -1 and hidden as 1 or 0, and the Parcel constructor must read them back in this same
   * order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte(__isset_bitfield);
    dest.writeString(this.network_name);
    dest.writeString(this.network_password);
    dest.writeInt(this.encryption == null ? -1 : this.encryption.getValue());
    dest.writeInt(this.hidden ? 1 : 0);
  }

}
