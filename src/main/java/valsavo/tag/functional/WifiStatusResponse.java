/*
 * Reports the device's current Wi-Fi state: a mode, a network name, an encryption kind and a
 * hidden flag. It encodes that report for Thrift protocols, Java serialization and Android
 * parcels. The mode and the encryption kind are enums that travel as their integer codes and are
 * rebuilt with findByValue. An unrecognized code therefore comes back as null, which reads as
 * unset. Presence works by null for the object fields and by bit 0 of __isset_bitfield for hidden.
 * read and write dispatch through the schemes map to the standard or tuple encoding.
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

public class WifiStatusResponse implements TBase<WifiStatusResponse, WifiStatusResponse._Fields>, java.io.Serializable, Cloneable, Comparable<WifiStatusResponse>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("WifiStatusResponse");

  /**
   * Status and encryption are declared I32 because each enum is sent as the integer from getValue,
   * not by name.
   */
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.I32, (short)1);
  private static final TField SSID_FIELD_DESC = new TField("ssid", TType.STRING, (short)2);
  private static final TField ENCRYPTION_FIELD_DESC = new TField("encryption", TType.I32, (short)3);
  private static final TField HIDDEN_FIELD_DESC = new TField("hidden", TType.BOOL, (short)4);

  /**
   * Keyed by the IScheme class a protocol reports. A protocol reporting any other class gets null
   * from get, and read or write then fails with NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new WifiStatusResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new WifiStatusResponseTupleSchemeFactory());
  }

  /**
   * Rebuilds instances through the Parcel constructor, which must mirror the order in
   * writeToParcel.
   */
  public static final Parcelable.Creator<WifiStatusResponse> CREATOR = new Parcelable.Creator<WifiStatusResponse>() {
    public WifiStatusResponse createFromParcel(Parcel in) {
      return new WifiStatusResponse(in);
    }

    public WifiStatusResponse[] newArray(int size) {
      return new WifiStatusResponse[size];
    }
  };

  /**
   * Null marks status, ssid or encryption as unset. Assigning hidden directly leaves its presence
   * bit clear, which drops it from tuple output.
   */
  public WifiStatus status;
  public String ssid;
  public WifiEncryptionType encryption;
  public boolean hidden;

  /**
   * Links field ids 1 to 4 to their names for generic access and for the standard reader's
   * dispatch.
   */
  public enum _Fields implements TFieldIdEnum {
    STATUS((short)1, "status"),
    SSID((short)2, "ssid"),
    ENCRYPTION((short)3, "encryption"),
    HIDDEN((short)4, "hidden");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return STATUS;
        case 2:
          return SSID;
        case 3:
          return ENCRYPTION;
        case 4:
          return HIDDEN;
        default:
          return null;
      }
    }

    /**
     * Turns an unknown id into IllegalArgumentException; for example, id 5 fails with "Field 5
     * doesn't exist!".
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
   * hidden is the only primitive field, so bit 0 (value 1) is the only presence bit in use.
   */
  private static final int __HIDDEN_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  /**
   * Enum fields are described with EnumMetaData naming their enum class; all four fields are
   * DEFAULT requirement, so validate has nothing to check.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT,
        new EnumMetaData(TType.ENUM, WifiStatus.class)));
    tmpMap.put(_Fields.SSID, new FieldMetaData("ssid", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ENCRYPTION, new FieldMetaData("encryption", TFieldRequirementType.DEFAULT,
        new EnumMetaData(TType.ENUM, WifiEncryptionType.class)));
    tmpMap.put(_Fields.HIDDEN, new FieldMetaData("hidden", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(WifiStatusResponse.class, metaDataMap);
  }

  public WifiStatusResponse() {
  }

  /**
   * Only hidden gets a presence bit here; the enum and string arguments count as set exactly when
   * they are non-null.
   */
  public WifiStatusResponse(
    WifiStatus status,
    String ssid,
    WifiEncryptionType encryption,
    boolean hidden)
  {
    this();
    this.status = status;
    this.ssid = ssid;
    this.encryption = encryption;
    this.hidden = hidden;
    setHiddenIsSet(true);
  }

  /**
   * Copies the presence byte so hidden's flag matches the source. Enum constants and strings are
   * immutable, so sharing references gives an independent copy.
   */
  public WifiStatusResponse(WifiStatusResponse other) {
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetStatus()) {
      this.status = other.status;
    }
    if (other.isSetSsid()) {
      this.ssid = other.ssid;
    }
    if (other.isSetEncryption()) {
      this.encryption = other.encryption;
    }
    this.hidden = other.hidden;
  }

  public WifiStatusResponse deepCopy() {
    return new WifiStatusResponse(this);
  }

  /**
   * Clears the object fields to null, resets hidden to false and clears its bit, matching a new
   * instance.
   */
  @Override
  public void clear() {
    this.status = null;
    this.ssid = null;
    this.encryption = null;
    setHiddenIsSet(false);
    this.hidden = false;
  }

  public WifiStatus getStatus() {
    return this.status;
  }

  public WifiStatusResponse setStatus(WifiStatus status) {
    this.status = status;
    return this;
  }

  public void unsetStatus() {
    this.status = null;
  }

  public boolean isSetStatus() {
    return this.status != null;
  }

  /**
   * true has no effect, since an enum field becomes set only by receiving a value; false nulls it.
   */
  public void setStatusIsSet(boolean value) {
    if (!value) {
      this.status = null;
    }
  }

  public String getSsid() {
    return this.ssid;
  }

  public WifiStatusResponse setSsid(String ssid) {
    this.ssid = ssid;
    return this;
  }

  public void unsetSsid() {
    this.ssid = null;
  }

  public boolean isSetSsid() {
    return this.ssid != null;
  }

  public void setSsidIsSet(boolean value) {
    if (!value) {
      this.ssid = null;
    }
  }

  public WifiEncryptionType getEncryption() {
    return this.encryption;
  }

  public WifiStatusResponse setEncryption(WifiEncryptionType encryption) {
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

  public boolean isHidden() {
    return this.hidden;
  }

  public WifiStatusResponse setHidden(boolean hidden) {
    this.hidden = hidden;
    setHiddenIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit; the stored hidden value stays and is still written by the
   * standard scheme.
   */
  public void unsetHidden() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HIDDEN_ISSET_ID);
  }

  public boolean isSetHidden() {
    return EncodingUtils.testBit(__isset_bitfield, __HIDDEN_ISSET_ID);
  }

  public void setHiddenIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HIDDEN_ISSET_ID, value);
  }

  /**
   * A null value unsets the field; any other value is cast to the field's type, so a value of the
   * wrong type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case STATUS:
      if (value == null) {
        unsetStatus();
      } else {
        setStatus((WifiStatus)value);
      }
      break;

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
   * hidden is returned boxed, even when its presence bit is clear.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case STATUS:
      return getStatus();

    case SSID:
      return getSsid();

    case ENCRYPTION:
      return getEncryption();

    case HIDDEN:
      return isHidden();

    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case STATUS:
      return isSetStatus();
    case SSID:
      return isSetSsid();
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
    if (that instanceof WifiStatusResponse)
      return this.equals((WifiStatusResponse)that);
    return false;
  }

  /**
   * The object fields must be absent on both sides, or present and equal; enum constants are equal
   * only to themselves. hidden is always compared by value, whatever its presence bit says.
   */
  public boolean equals(WifiStatusResponse that) {
    if (that == null)
      return false;

    boolean this_present_status = true && this.isSetStatus();
    boolean that_present_status = true && that.isSetStatus();
    if (this_present_status || that_present_status) {
      if (!(this_present_status && that_present_status))
        return false;
      if (!this.status.equals(that.status))
        return false;
    }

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
    // Each enum is hashed through its integer code rather than Enum.hashCode, which is
    // identity-based; the hash therefore depends only on the codes. Each value is preceded by its
    // presence flag, as in equals.
    List<Object> list = new ArrayList<Object>();

    boolean present_status = true && (isSetStatus());
    list.add(present_status);
    if (present_status)
      list.add(status.getValue());

    boolean present_ssid = true && (isSetSsid());
    list.add(present_ssid);
    if (present_ssid)
      list.add(ssid);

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
  public int compareTo(WifiStatusResponse other) {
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
   * Decodes into this instance through the scheme matching the protocol; fields absent from the
   * input keep their current values.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("WifiStatusResponse(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("status:");
    if (this.status == null) {
      sb.append("null");
    } else {
      sb.append(this.status);
    }
    first = false;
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
    sb.append("hidden:");
    sb.append(this.hidden);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

  /**
   * Stores the object in Thrift compact form and wraps any TException in IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * The presence byte is zeroed because constructors are skipped; the standard scheme then sets
   * hidden's bit only if field 4 arrives.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class WifiStatusResponseStandardSchemeFactory implements SchemeFactory {
    public WifiStatusResponseStandardScheme getScheme() {
      return new WifiStatusResponseStandardScheme();
    }
  }

  private static class WifiStatusResponseStandardScheme extends StandardScheme<WifiStatusResponse> {

    /**
     * Reads tagged fields until STOP, skipping unknown ids and unexpected types. An I32 code with
     * no matching constant makes findByValue return null, so the field ends up unset even though
     * the wire carried it. For example, a status code of 7 leaves status null.
     */
    public void read(TProtocol iprot, WifiStatusResponse struct) throws TException {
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
            if (schemeField.type == TType.I32) {
              struct.status = WifiStatus.findByValue(iprot.readI32());
              struct.setStatusIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRING) {
              struct.ssid = iprot.readString();
              struct.setSsidIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.I32) {
              struct.encryption = WifiEncryptionType.findByValue(iprot.readI32());
              struct.setEncryptionIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:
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
     * Writes each enum as its integer code, and only when it is non-null. hidden is always
     * written, regardless of its presence bit.
     */
    public void write(TProtocol oprot, WifiStatusResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.status != null) {
        oprot.writeFieldBegin(STATUS_FIELD_DESC);
        oprot.writeI32(struct.status.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.ssid != null) {
        oprot.writeFieldBegin(SSID_FIELD_DESC);
        oprot.writeString(struct.ssid);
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

  private static class WifiStatusResponseTupleSchemeFactory implements SchemeFactory {
    public WifiStatusResponseTupleScheme getScheme() {
      return new WifiStatusResponseTupleScheme();
    }
  }

  /**
   * Positional encoding: a 4-bit presence mask, then the present values in field order, with no
   * headers. Writer and reader must agree on both.
   */
  private static class WifiStatusResponseTupleScheme extends TupleScheme<WifiStatusResponse> {

    @Override
    public void write(TProtocol prot, WifiStatusResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i+1. For example, status and hidden set with ssid and encryption
      // null gives bits 0 and 3, followed by an int and a boolean.
      BitSet optionals = new BitSet();
      if (struct.isSetStatus()) {
        optionals.set(0);
      }
      if (struct.isSetSsid()) {
        optionals.set(1);
      }
      if (struct.isSetEncryption()) {
        optionals.set(2);
      }
      if (struct.isSetHidden()) {
        optionals.set(3);
      }
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetStatus()) {
        oprot.writeI32(struct.status.getValue());
      }
      if (struct.isSetSsid()) {
        oprot.writeString(struct.ssid);
      }
      if (struct.isSetEncryption()) {
        oprot.writeI32(struct.encryption.getValue());
      }
      if (struct.isSetHidden()) {
        oprot.writeBool(struct.hidden);
      }
    }

    @Override
    public void read(TProtocol prot, WifiStatusResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width 4 must match the writer's. An enum code with no constant becomes null, which
      // leaves that field unset.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.status = WifiStatus.findByValue(iprot.readI32());
        struct.setStatusIsSet(true);
      }
      if (incoming.get(1)) {
        struct.ssid = iprot.readString();
        struct.setSsidIsSet(true);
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
   * Reads in writeToParcel's order. The -1 written for a null enum maps back to null, because
   * findByValue returns null for any code it does not list.
   */
  public WifiStatusResponse(Parcel in) {
    __isset_bitfield = in.readByte();
    this.status = WifiStatus.findByValue(in.readInt());
    this.ssid = in.readString();
    this.encryption = WifiEncryptionType.findByValue(in.readInt());
    this.hidden = in.readInt() == 1;
  }

  @Override
  public int describeContents() {
    // Returns 0 because the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    out.writeInt(status == null ? -1 : status.getValue());
    out.writeString(ssid);
    out.writeInt(encryption == null ? -1 : encryption.getValue());
    out.writeInt(hidden ? 1 : 0);
  }

}
