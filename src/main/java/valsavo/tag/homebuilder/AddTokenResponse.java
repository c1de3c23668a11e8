/*
 * Carries a boolean status and an optional nested TokenInfo, and converts them to and from Thrift
 * protocols, Java serialization and Android parcels. Because status is a primitive, whether it is
 * set lives in a separate bit of __isset_bitfield, while info counts as set exactly when it is
 * non-null. read and write route through the schemes map to one of two forms: the tagged standard
 * form, which always writes status, or the tuple form, which writes status only when its bit is
 * set. Both forms hand the nested struct to TokenInfo's own read and write. The parcel form
 * carries the isset byte, the status and the info, so the set state survives a parcel round trip.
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
import org.apache.thrift.meta_data.StructMetaData;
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

public class AddTokenResponse implements TBase<AddTokenResponse, AddTokenResponse._Fields>, java.io.Serializable, Cloneable, Comparable<AddTokenResponse>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("AddTokenResponse");

  /**
   * Status is field 1 of type BOOL and info is field 2 of type STRUCT; the standard reader checks
   * both the id and this type before accepting a value.
   */
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.BOOL, (short)1);
  private static final TField INFO_FIELD_DESC = new TField("info", TType.STRUCT, (short)2);

  /**
   * read and write pick the scheme from this map by the scheme class the protocol reports.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new AddTokenResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new AddTokenResponseTupleSchemeFactory());
  }

  /**
   * Rebuilds an instance through the Parcel constructor, which reads values in the order
   * writeToParcel writes them.
   */
  public static final Parcelable.Creator<AddTokenResponse> CREATOR = new Parcelable.Creator<AddTokenResponse>() {
    public AddTokenResponse createFromParcel(Parcel in) {
      return new AddTokenResponse(in);
    }

    public AddTokenResponse[] newArray(int size) {
      return new AddTokenResponse[size];
    }
  };

  /**
   * Starts false. Its set state is bit __STATUS_ISSET_ID of __isset_bitfield rather than its
   * value, so a false status can be either set or unset.
   */
  public boolean status;
  /**
   * Null means unset.
   */
  public TokenInfo info;

  public enum _Fields implements TFieldIdEnum {
    STATUS((short)1, "status"),
    INFO((short)2, "info");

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
          return INFO;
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
   * Bit position of status within __isset_bitfield, which is read and changed only through the
   * EncodingUtils bit helpers.
   */
  private static final int __STATUS_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.INFO, new FieldMetaData("info", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, TokenInfo.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(AddTokenResponse.class, metaDataMap);
  }

  public AddTokenResponse() {
  }

  /**
   * Marks status as set even when false is passed, whereas a null info stays unset.
   */
  public AddTokenResponse(
    boolean status,
    TokenInfo info)
  {
    this();
    this.status = status;
    setStatusIsSet(true);
    this.info = info;
  }

  /**
   * Copies the isset byte and status as they are, so an unset status stays unset in the copy. A
   * set info is rebuilt as a new TokenInfo from other.info instead of being shared.
   */
  public AddTokenResponse(AddTokenResponse other) {
    __isset_bitfield = other.__isset_bitfield;
    this.status = other.status;
    if (other.isSetInfo()) {
      this.info = new TokenInfo(other.info);
    }
  }

  public AddTokenResponse deepCopy() {
    return new AddTokenResponse(this);
  }

  /**
   * Clears the status bit as well as the value, so afterwards isSetStatus reports false and status
   * reads false.
   */
  @Override
  public void clear() {
    setStatusIsSet(false);
    this.status = false;
    this.info = null;
  }

  public boolean isStatus() {
    return this.status;
  }

  /**
   * Also sets the isset bit, so setStatus(false) can be told apart from never having set status.
   */
  public AddTokenResponse setStatus(boolean status) {
    this.status = status;
    setStatusIsSet(true);
    return this;
  }

  /**
   * Clears only the bit; the status value itself stays as it was.
   */
  public void unsetStatus() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  public boolean isSetStatus() {
    return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  public void setStatusIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
  }

  public TokenInfo getInfo() {
    return this.info;
  }

  public AddTokenResponse setInfo(TokenInfo info) {
    this.info = info;
    return this;
  }

  public void unsetInfo() {
    this.info = null;
  }

  public boolean isSetInfo() {
    return this.info != null;
  }

  /**
   * Passing true does nothing, since info counts as set only when it is non-null; passing false
   * nulls it.
   */
  public void setInfoIsSet(boolean value) {
    if (!value) {
      this.info = null;
    }
  }

  /**
   * A null value unsets the field. Otherwise the value is cast to Boolean and unboxed for status,
   * or cast to TokenInfo for info.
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

    case INFO:
      if (value == null) {
        unsetInfo();
      } else {
        setInfo((TokenInfo)value);
      }
      break;

    }
  }

  /**
   * Status comes back boxed as a Boolean, whatever its set bit says.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case STATUS:
      return isStatus();

    case INFO:
      return getInfo();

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
    case INFO:
      return isSetInfo();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof AddTokenResponse)
      return this.equals((AddTokenResponse)that);
    return false;
  }

  /**
   * Status is treated as always present, so its set bit is ignored and only the values are
   * compared: a fresh object equals one after setStatus(false). Info follows the usual rule: unset
   * on both sides matches, set on one side only does not, and otherwise TokenInfo.equals decides.
   */
  public boolean equals(AddTokenResponse that) {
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

    boolean this_present_info = true && this.isSetInfo();
    boolean that_present_info = true && that.isSetInfo();
    if (this_present_info || that_present_info) {
      if (!(this_present_info && that_present_info))
        return false;
      if (!this.info.equals(that.info))
        return false;
    }

    return true;
  }

  /**
   * Like equals, this always includes status, building for example [true, false, false] for status
   * false with info null, so the hash agrees with equals.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_status = true;
    list.add(present_status);
    if (present_status)
      list.add(status);

    boolean present_info = true && (isSetInfo());
    list.add(present_info);
    if (present_info)
      list.add(info);

    return list.hashCode();
  }

  /**
   * Unlike equals, this looks at the status bit: an unset status sorts before a set one even when
   * both values are false. The two status values are compared only when both are set.
   */
  @Override
  public int compareTo(AddTokenResponse other) {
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
    lastComparison = Boolean.valueOf(isSetInfo()).compareTo(other.isSetInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInfo()) {
      lastComparison = TBaseHelper.compareTo(this.info, other.info);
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

  /**
   * Prints status even when it is unset, since a primitive has no null to show.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("AddTokenResponse(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("status:");
    sb.append(this.status);
    first = false;
    if (!first) sb.append(", ");
    sb.append("info:");
    if (this.info == null) {
      sb.append("null");
    } else {
      sb.append(this.info);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks only the nested info, and only when it is present; status needs no check.
   */
  public void validate() throws TException {
    if (info != null) {
      info.validate();
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Clears the isset byte before reading, so status ends up marked set only if the stream carries
   * field 1.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class AddTokenResponseStandardSchemeFactory implements SchemeFactory {
    public AddTokenResponseStandardScheme getScheme() {
      return new AddTokenResponseStandardScheme();
    }
  }

  private static class AddTokenResponseStandardScheme extends StandardScheme<AddTokenResponse> {

    /**
     * A BOOL field 1 sets status and its bit. A STRUCT field 2 replaces info with a fresh
     * TokenInfo that reads its own fields from the same protocol. Wrong types and unknown ids are
     * skipped.
     */
    public void read(TProtocol iprot, AddTokenResponse struct) throws TException {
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
            if (schemeField.type == TType.STRUCT) {
              struct.info = new TokenInfo();
              struct.info.read(iprot);
              struct.setInfoIsSet(true);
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
     * Status is written on every call, set or not, so a standard round trip always comes back with
     * status marked set. Info is written only when non-null, nested inside its field header.
     */
    public void write(TProtocol oprot, AddTokenResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeBool(struct.status);
      oprot.writeFieldEnd();
      if (struct.info != null) {
        oprot.writeFieldBegin(INFO_FIELD_DESC);
        struct.info.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class AddTokenResponseTupleSchemeFactory implements SchemeFactory {
    public AddTokenResponseTupleScheme getScheme() {
      return new AddTokenResponseTupleScheme();
    }
  }

  /**
   * Two-bit header: bit 0 for a set status and bit 1 for a non-null info, then the present values
   * in that order. An object holding only info writes the bit set {1} and then the nested struct,
   * and the reader leaves status unset.
   */
  private static class AddTokenResponseTupleScheme extends TupleScheme<AddTokenResponse> {

    @Override
    public void write(TProtocol prot, AddTokenResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetStatus()) {
        optionals.set(0);
      }
      if (struct.isSetInfo()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetStatus()) {
        oprot.writeBool(struct.status);
      }
      if (struct.isSetInfo()) {
        struct.info.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, AddTokenResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same two bits the writer sent before reading any value.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.status = iprot.readBool();
        struct.setStatusIsSet(true);
      }
      if (incoming.get(1)) {
        struct.info = new TokenInfo();
        struct.info.read(iprot);
        struct.setInfoIsSet(true);
      }
    }
  }

  /**
   * Reads the isset byte, the status int and the info parcelable in exactly the order
   * writeToParcel writes them. The TokenInfo class loader is passed so the nested object can be
   * rebuilt.
   */
  public AddTokenResponse(Parcel in) {
    __isset_bitfield = in.readByte();
    this.status = in.readInt() == 1;
    this.info = in.readParcelable(TokenInfo.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Status goes out as 1 or 0, and the Parcel constructor reads it back as true only for 1.
    out.writeByte(__isset_bitfield);
    out.writeInt(status ? 1 : 0);
    out.writeParcelable(info, flags);
  }

}
