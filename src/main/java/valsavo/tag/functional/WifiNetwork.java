/*
 * Holds one Wi-Fi network entry: a name, an encryption label kept as free text, and three
 * capability flags. It moves that entry across Thrift protocols, Java serialization and Android
 * parcels. read and write choose a scheme from the schemes map by the protocol's scheme class. The
 * standard scheme writes tagged fields ended by a stop marker; the tuple scheme writes a 5-bit
 * presence mask, then only the present values. A string field counts as set when it is non-null,
 * while the three booleans track presence in __isset_bitfield. The setters, clear, the copy
 * constructor and both readers keep that byte in step with the values.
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

public class WifiNetwork implements TBase<WifiNetwork, WifiNetwork._Fields>, java.io.Serializable, Cloneable, Comparable<WifiNetwork>, Parcelable {
  /**
   * Struct name passed to writeStructBegin by the standard scheme; the tuple scheme never writes
   * it.
   */
  private static final TStruct STRUCT_DESC = new TStruct("WifiNetwork");

  /**
   * Each descriptor carries the field name, wire type and id. Ids 1 to 5 must match the case
   * labels in the standard reader and findByThriftId, or the reader skips the field.
   */
  private static final TField SSID_FIELD_DESC = new TField("ssid", TType.STRING, (short)1);
  private static final TField ENCRYPTION_FIELD_DESC = new TField("encryption", TType.STRING, (short)2);
  private static final TField SUPPORT_WEP_FIELD_DESC = new TField("support_wep", TType.BOOL, (short)3);
  private static final TField SUPPORT_WPA_FIELD_DESC = new TField("support_wpa", TType.BOOL, (short)4);
  private static final TField SUPPORT_WPA2_FIELD_DESC = new TField("support_wpa2", TType.BOOL, (short)5);

  /**
   * Keyed by the IScheme class a protocol reports from getScheme(), and read and write look their
   * scheme up here. A protocol reporting any other class gets null from get, and the call then
   * fails with NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new WifiNetworkStandardSchemeFactory());
    schemes.put(TupleScheme.class, new WifiNetworkTupleSchemeFactory());
  }

  /**
   * Android rebuilds instances through the Parcel constructor below, which must read values in the
   * same order writeToParcel writes them.
   */
  public static final Parcelable.Creator<WifiNetwork> CREATOR = new Parcelable.Creator<WifiNetwork>() {
    public WifiNetwork createFromParcel(Parcel in) {
      return new WifiNetwork(in);
    }

    public WifiNetwork[] newArray(int size) {
      return new WifiNetwork[size];
    }
  };

  /**
   * These fields are public and may be assigned directly. For the booleans, direct assignment does
   * not set the presence bit the way the setters do, so the tuple writer would leave the value
   * out.
   */
  public String ssid;
  public String encryption;
  public boolean support_wep;
  public boolean support_wpa;
  public boolean support_wpa2;

  /**
   * Links each field's numeric Thrift id to its name, for generic access by id or by name.
   */
  public enum _Fields implements TFieldIdEnum {
    SSID((short)1, "ssid"),
    ENCRYPTION((short)2, "encryption"),
    SUPPORT_WEP((short)3, "support_wep"),
    SUPPORT_WPA((short)4, "support_wpa"),
    SUPPORT_WPA2((short)5, "support_wpa2");

    /**
     * Filled once by the static block below from every constant, so findByName answers for exactly
     * the five field names and returns null for anything else.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for an unknown id; the standard reader reaches the same outcome through its
     * default branch, which skips the field.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return SSID;
        case 2:
          return ENCRYPTION;
        case 3:
          return SUPPORT_WEP;
        case 4:
          return SUPPORT_WPA;
        case 5:
          return SUPPORT_WPA2;
        default:
          return null;
      }
    }

    /**
     * For callers that treat an unknown id as an error; for example, id 6 throws
     * IllegalArgumentException with the message "Field 6 doesn't exist!".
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
   * Bit positions inside __isset_bitfield: support_wep uses bit 0 (value 1), support_wpa bit 1
   * (value 2) and support_wpa2 bit 2 (value 4). An instance with all three flags set therefore
   * holds the byte 7.
   */
  private static final int __SUPPORT_WEP_ISSET_ID = 0;
  private static final int __SUPPORT_WPA_ISSET_ID = 1;
  private static final int __SUPPORT_WPA2_ISSET_ID = 2;
  /**
   * Only the low three bits are used. The string fields need no bit, because null already marks
   * them as unset.
   */
  private byte __isset_bitfield = 0;
  /**
   * Per-field requirement and type information, also registered globally with FieldMetaData under
   * this class. All five fields are DEFAULT requirement, which is why validate has nothing to
   * enforce.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SSID, new FieldMetaData("ssid", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ENCRYPTION, new FieldMetaData("encryption", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SUPPORT_WEP, new FieldMetaData("support_wep", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.SUPPORT_WPA, new FieldMetaData("support_wpa", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.SUPPORT_WPA2, new FieldMetaData("support_wpa2", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(WifiNetwork.class, metaDataMap);
  }

  public WifiNetwork() {
  }

  /**
   * Marks all three booleans as set, since a primitive cannot express absence. A string passed as
   * null stays unset.
   */
  public WifiNetwork(
    String ssid,
    String encryption,
    boolean support_wep,
    boolean support_wpa,
    boolean support_wpa2)
  {
    this();
    this.ssid = ssid;
    this.encryption = encryption;
    this.support_wep = support_wep;
    setSupport_wepIsSet(true);
    this.support_wpa = support_wpa;
    setSupport_wpaIsSet(true);
    this.support_wpa2 = support_wpa2;
    setSupport_wpa2IsSet(true);
  }

  /**
   * Copies the presence byte first so the boolean flags match the source. Strings are immutable,
   * so sharing the references gives an independent copy.
   */
  public WifiNetwork(WifiNetwork other) {
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetSsid()) {
      this.ssid = other.ssid;
    }
    if (other.isSetEncryption()) {
      this.encryption = other.encryption;
    }
    this.support_wep = other.support_wep;
    this.support_wpa = other.support_wpa;
    this.support_wpa2 = other.support_wpa2;
  }

  /**
   * Same as the copy constructor; no field holds a mutable object.
   */
  public WifiNetwork deepCopy() {
    return new WifiNetwork(this);
  }

  /**
   * Returns the instance to the state of a new one: strings null, booleans false and every
   * presence bit cleared.
   */
  @Override
  public void clear() {
    this.ssid = null;
    this.encryption = null;
    setSupport_wepIsSet(false);
    this.support_wep = false;
    setSupport_wpaIsSet(false);
    this.support_wpa = false;
    setSupport_wpa2IsSet(false);
    this.support_wpa2 = false;
  }

  public String getSsid() {
    return this.ssid;
  }

  public WifiNetwork setSsid(String ssid) {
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
   * Passing true has no effect, because a string becomes set only by receiving a non-null value;
   * passing false clears it to null.
   */
  public void setSsidIsSet(boolean value) {
    if (!value) {
      this.ssid = null;
    }
  }

  public String getEncryption() {
    return this.encryption;
  }

  public WifiNetwork setEncryption(String encryption) {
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

  public boolean isSupport_wep() {
    return this.support_wep;
  }

  /**
   * Sets the value and its presence bit together, which is what makes the tuple writer include it.
   */
  public WifiNetwork setSupport_wep(boolean support_wep) {
    this.support_wep = support_wep;
    setSupport_wepIsSet(true);
    return this;
  }

  /**
   * Clears only the bit; the stored boolean keeps its last value, which the standard writer,
   * equals and toString still use.
   */
  public void unsetSupport_wep() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SUPPORT_WEP_ISSET_ID);
  }

  public boolean isSetSupport_wep() {
    return EncodingUtils.testBit(__isset_bitfield, __SUPPORT_WEP_ISSET_ID);
  }

  /**
   * EncodingUtils.setBit sets or clears bit 0 according to value and returns a new byte, so the
   * result has to be stored back.
   */
  public void setSupport_wepIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SUPPORT_WEP_ISSET_ID, value);
  }

  public boolean isSupport_wpa() {
    return this.support_wpa;
  }

  public WifiNetwork setSupport_wpa(boolean support_wpa) {
    this.support_wpa = support_wpa;
    setSupport_wpaIsSet(true);
    return this;
  }

  public void unsetSupport_wpa() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SUPPORT_WPA_ISSET_ID);
  }

  public boolean isSetSupport_wpa() {
    return EncodingUtils.testBit(__isset_bitfield, __SUPPORT_WPA_ISSET_ID);
  }

  public void setSupport_wpaIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SUPPORT_WPA_ISSET_ID, value);
  }

  public boolean isSupport_wpa2() {
    return this.support_wpa2;
  }

  public WifiNetwork setSupport_wpa2(boolean support_wpa2) {
    this.support_wpa2 = support_wpa2;
    setSupport_wpa2IsSet(true);
    return this;
  }

  public void unsetSupport_wpa2() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SUPPORT_WPA2_ISSET_ID);
  }

  public boolean isSetSupport_wpa2() {
    return EncodingUtils.testBit(__isset_bitfield, __SUPPORT_WPA2_ISSET_ID);
  }

  public void setSupport_wpa2IsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SUPPORT_WPA2_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by _Fields. A null value unsets the field; any other value is cast, so a
   * value of the wrong type throws ClassCastException. For a flag, null clears only its presence
   * bit.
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

    case ENCRYPTION:
      if (value == null) {
        unsetEncryption();
      } else {
        setEncryption((String)value);
      }
      break;

    case SUPPORT_WEP:
      if (value == null) {
        unsetSupport_wep();
      } else {
        setSupport_wep((Boolean)value);
      }
      break;

    case SUPPORT_WPA:
      if (value == null) {
        unsetSupport_wpa();
      } else {
        setSupport_wpa((Boolean)value);
      }
      break;

    case SUPPORT_WPA2:
      if (value == null) {
        unsetSupport_wpa2();
      } else {
        setSupport_wpa2((Boolean)value);
      }
      break;

    }
  }

  /**
   * Booleans come back boxed and are returned even when their presence bit is clear. Every
   * constant is handled, so the exception at the end is reached only for a constant this switch
   * does not list.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case SSID:
      return getSsid();

    case ENCRYPTION:
      return getEncryption();

    case SUPPORT_WEP:
      return isSupport_wep();

    case SUPPORT_WPA:
      return isSupport_wpa();

    case SUPPORT_WPA2:
      return isSupport_wpa2();

    }
    throw new IllegalStateException();
  }

  /**
   * Rejects a null field before the switch, then delegates to the matching per-field presence
   * check.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case SSID:
      return isSetSsid();
    case ENCRYPTION:
      return isSetEncryption();
    case SUPPORT_WEP:
      return isSetSupport_wep();
    case SUPPORT_WPA:
      return isSetSupport_wpa();
    case SUPPORT_WPA2:
      return isSetSupport_wpa2();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof WifiNetwork)
      return this.equals((WifiNetwork)that);
    return false;
  }

  /**
   * The strings must be absent on both sides, or present on both and equal. The three booleans
   * count as always present, so their values are compared whatever the presence bits say; two
   * instances that differ only in those bits are equal.
   */
  public boolean equals(WifiNetwork that) {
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

    boolean this_present_encryption = true && this.isSetEncryption();
    boolean that_present_encryption = true && that.isSetEncryption();
    if (this_present_encryption || that_present_encryption) {
      if (!(this_present_encryption && that_present_encryption))
        return false;
      if (!this.encryption.equals(that.encryption))
        return false;
    }

    boolean this_present_support_wep = true;
    boolean that_present_support_wep = true;
    if (this_present_support_wep || that_present_support_wep) {
      if (!(this_present_support_wep && that_present_support_wep))
        return false;
      if (this.support_wep != that.support_wep)
        return false;
    }

    boolean this_present_support_wpa = true;
    boolean that_present_support_wpa = true;
    if (this_present_support_wpa || that_present_support_wpa) {
      if (!(this_present_support_wpa && that_present_support_wpa))
        return false;
      if (this.support_wpa != that.support_wpa)
        return false;
    }

    boolean this_present_support_wpa2 = true;
    boolean that_present_support_wpa2 = true;
    if (this_present_support_wpa2 || that_present_support_wpa2) {
      if (!(this_present_support_wpa2 && that_present_support_wpa2))
        return false;
      if (this.support_wpa2 != that.support_wpa2)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list that mirrors equals: for each string, a presence flag and then the value if
    // set; for each boolean, a constant true and then the value. Equal instances produce equal
    // lists and therefore equal hashes.
    List<Object> list = new ArrayList<Object>();

    boolean present_ssid = true && (isSetSsid());
    list.add(present_ssid);
    if (present_ssid)
      list.add(ssid);

    boolean present_encryption = true && (isSetEncryption());
    list.add(present_encryption);
    if (present_encryption)
      list.add(encryption);

    boolean present_support_wep = true;
    list.add(present_support_wep);
    if (present_support_wep)
      list.add(support_wep);

    boolean present_support_wpa = true;
    list.add(present_support_wpa);
    if (present_support_wpa)
      list.add(support_wpa);

    boolean present_support_wpa2 = true;
    list.add(present_support_wpa2);
    if (present_support_wpa2)
      list.add(support_wpa2);

    return list.hashCode();
  }

  @Override
  public int compareTo(WifiNetwork other) {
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
    lastComparison = Boolean.valueOf(isSetSupport_wep()).compareTo(other.isSetSupport_wep());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSupport_wep()) {
      lastComparison = TBaseHelper.compareTo(this.support_wep, other.support_wep);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSupport_wpa()).compareTo(other.isSetSupport_wpa());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSupport_wpa()) {
      lastComparison = TBaseHelper.compareTo(this.support_wpa, other.support_wpa);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSupport_wpa2()).compareTo(other.isSetSupport_wpa2());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSupport_wpa2()) {
      lastComparison = TBaseHelper.compareTo(this.support_wpa2, other.support_wpa2);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Same lookup as findByThriftId, so an unknown id yields null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Decodes into this instance using the scheme that matches the protocol. Fields missing from the
   * input keep their current values.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Encodes through the scheme that matches the protocol: tagged fields for standard protocols, a
   * presence mask plus values for TTupleProtocol.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field, including null strings as "null" and booleans whose presence bit is
    // clear. The first flag keeps a separator off the opening entry.
    StringBuilder sb = new StringBuilder("WifiNetwork(");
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
    sb.append("encryption:");
    if (this.encryption == null) {
      sb.append("null");
    } else {
      sb.append(this.encryption);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("support_wep:");
    sb.append(this.support_wep);
    first = false;
    if (!first) sb.append(", ");
    sb.append("support_wpa:");
    sb.append(this.support_wpa);
    first = false;
    if (!first) sb.append(", ");
    sb.append("support_wpa2:");
    sb.append(this.support_wpa2);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so there is nothing to check. Both standard read and standard write
   * still call it.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization stores the struct in Thrift compact form rather than as default object
   * fields. TException is wrapped in IOException because that is all this method may throw.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Deserialization bypasses the constructors, so the presence byte is zeroed before reading.
   * TCompactProtocol reports the standard scheme, which sets bits only for the fields actually
   * present in the stream.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Hands out a new, stateless scheme object on each call.
   */
  private static class WifiNetworkStandardSchemeFactory implements SchemeFactory {
    public WifiNetworkStandardScheme getScheme() {
      return new WifiNetworkStandardScheme();
    }
  }

  private static class WifiNetworkStandardScheme extends StandardScheme<WifiNetwork> {

    /**
     * Reads field headers until STOP. A known id with the expected type stores its value and marks
     * it set. A wrong type or an unknown id is skipped with TProtocolUtil.skip, so extra or
     * mismatched fields do not break decoding. For example, field 3 arriving as I32 is skipped and
     * support_wep keeps its prior value.
     */
    public void read(TProtocol iprot, WifiNetwork struct) throws TException {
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
              struct.ssid = iprot.readString();
              struct.setSsidIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRING) {
              struct.encryption = iprot.readString();
              struct.setEncryptionIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.BOOL) {
              struct.support_wep = iprot.readBool();
              struct.setSupport_wepIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:
            if (schemeField.type == TType.BOOL) {
              struct.support_wpa = iprot.readBool();
              struct.setSupport_wpaIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5:
            if (schemeField.type == TType.BOOL) {
              struct.support_wpa2 = iprot.readBool();
              struct.setSupport_wpa2IsSet(true);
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
     * Writes the strings only when they are non-null. The three booleans are always written, even
     * when their presence bits are clear. The STOP marker ends the struct so the reader's loop
     * terminates.
     */
    public void write(TProtocol oprot, WifiNetwork struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.ssid != null) {
        oprot.writeFieldBegin(SSID_FIELD_DESC);
        oprot.writeString(struct.ssid);
        oprot.writeFieldEnd();
      }
      if (struct.encryption != null) {
        oprot.writeFieldBegin(ENCRYPTION_FIELD_DESC);
        oprot.writeString(struct.encryption);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(SUPPORT_WEP_FIELD_DESC);
      oprot.writeBool(struct.support_wep);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SUPPORT_WPA_FIELD_DESC);
      oprot.writeBool(struct.support_wpa);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SUPPORT_WPA2_FIELD_DESC);
      oprot.writeBool(struct.support_wpa2);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class WifiNetworkTupleSchemeFactory implements SchemeFactory {
    public WifiNetworkTupleScheme getScheme() {
      return new WifiNetworkTupleScheme();
    }
  }

  /**
   * Tuple encoding has no field headers, so writer and reader must agree on field order and count.
   * Presence travels in a leading bitmask.
   */
  private static class WifiNetworkTupleScheme extends TupleScheme<WifiNetwork> {

    @Override
    public void write(TProtocol prot, WifiNetwork struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i+1. For example, ssid set, encryption null and all three flags
      // set gives bits 0, 2, 3 and 4, and only four values follow.
      BitSet optionals = new BitSet();
      if (struct.isSetSsid()) {
        optionals.set(0);
      }
      if (struct.isSetEncryption()) {
        optionals.set(1);
      }
      if (struct.isSetSupport_wep()) {
        optionals.set(2);
      }
      if (struct.isSetSupport_wpa()) {
        optionals.set(3);
      }
      if (struct.isSetSupport_wpa2()) {
        optionals.set(4);
      }
      // 5 is the number of fields; the reader must request the same width or the values that
      // follow are misaligned.
      oprot.writeBitSet(optionals, 5);
      // Values are written in the same order as their bits, so the reader can consume them by
      // position.
      if (struct.isSetSsid()) {
        oprot.writeString(struct.ssid);
      }
      if (struct.isSetEncryption()) {
        oprot.writeString(struct.encryption);
      }
      if (struct.isSetSupport_wep()) {
        oprot.writeBool(struct.support_wep);
      }
      if (struct.isSetSupport_wpa()) {
        oprot.writeBool(struct.support_wpa);
      }
      if (struct.isSetSupport_wpa2()) {
        oprot.writeBool(struct.support_wpa2);
      }
    }

    @Override
    public void read(TProtocol prot, WifiNetwork struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 5-bit mask, then only the values it flags, in the writer's order. Fields whose
      // bit is clear keep their existing values.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.ssid = iprot.readString();
        struct.setSsidIsSet(true);
      }
      if (incoming.get(1)) {
        struct.encryption = iprot.readString();
        struct.setEncryptionIsSet(true);
      }
      if (incoming.get(2)) {
        struct.support_wep = iprot.readBool();
        struct.setSupport_wepIsSet(true);
      }
      if (incoming.get(3)) {
        struct.support_wpa = iprot.readBool();
        struct.setSupport_wpaIsSet(true);
      }
      if (incoming.get(4)) {
        struct.support_wpa2 = iprot.readBool();
        struct.setSupport_wpa2IsSet(true);
      }
    }
  }

  /**
   * Reads in exactly the order writeToParcel writes: the presence byte, the two strings, then
   * three ints where only 1 means true.
   */
  public WifiNetwork(Parcel in) {
    __isset_bitfield = in.readByte();
    this.ssid = in.readString();
    this.encryption = in.readString();
    this.support_wep = in.readInt() == 1;
    this.support_wpa = in.readInt() == 1;
    this.support_wpa2 = in.readInt() == 1;
  }

  /**
   * Returns 0 because the parcel carries no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes the presence byte first so the boolean flags survive a parcel round trip, then the
   * strings, then each boolean as int 1 or 0. The flags argument is not used.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    out.writeString(ssid);
    out.writeString(encryption);
    out.writeInt(support_wep ? 1 : 0);
    out.writeInt(support_wpa ? 1 : 0);
    out.writeInt(support_wpa2 ? 1 : 0);
  }

}
