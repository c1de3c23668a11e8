/*
 * Carries a response made of two booleans, status and is_need_auth, plus an optional endpoint
 * string, and moves it between Thrift protocols, Java serialization and Android parcels. Read and
 * write dispatch through the static schemes map to a nested standard or tuple scheme, chosen by
 * the protocol's scheme class. Primitives cannot be null, so the two booleans track presence in a
 * shared bitfield byte, while the endpoint's presence is simply whether it is non-null. The
 * setters, the schemes, the copy constructor and the parcel code each update that bitfield
 * together with the values. The parcel path writes the bitfield, both booleans and the string in
 * one fixed order.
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

public class GetCameraInfoResponse implements TBase<GetCameraInfoResponse, GetCameraInfoResponse._Fields>, java.io.Serializable, Cloneable, Comparable<GetCameraInfoResponse>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("GetCameraInfoResponse");

  /**
   * Ids 1 to 3 with their wire types; the standard scheme's read switch matches on these same ids
   * and types.
   */
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.BOOL, (short)1);
  private static final TField IS_NEED_AUTH_FIELD_DESC = new TField("is_need_auth", TType.BOOL, (short)2);
  private static final TField ENDPOINT_FIELD_DESC = new TField("endpoint", TType.STRING, (short)3);

  /**
   * Keyed by scheme class so that read and write can pick the standard or the tuple encoding from
   * the protocol's getScheme().
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GetCameraInfoResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GetCameraInfoResponseTupleSchemeFactory());
  }

  /**
   * Rebuilds instances through the Parcel constructor, which must consume the byte, two ints and
   * string exactly as writeToParcel wrote them.
   */
  public static final Parcelable.Creator<GetCameraInfoResponse> CREATOR = new Parcelable.Creator<GetCameraInfoResponse>() {
    public GetCameraInfoResponse createFromParcel(Parcel in) {
      return new GetCameraInfoResponse(in);
    }

    public GetCameraInfoResponse[] newArray(int size) {
      return new GetCameraInfoResponse[size];
    }
  };

  public boolean status;
  public boolean is_need_auth;
  public String endpoint;

  public enum _Fields implements TFieldIdEnum {
    STATUS((short)1, "status"),
    IS_NEED_AUTH((short)2, "is_need_auth"),
    ENDPOINT((short)3, "endpoint");

    /**
     * Built from every constant in the static block, so findByName resolves the three wire names
     * and returns null for anything else.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Maps 1, 2 and 3 to their constants and any other id to null, leaving the caller to skip or
     * reject it.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return STATUS;
        case 2:
          return IS_NEED_AUTH;
        case 3:
          return ENDPOINT;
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
   * Bit positions inside __isset_bitfield: status uses bit 0 and is_need_auth uses bit 1. With
   * both set the byte is 3, and after unsetStatus it is 2.
   */
  private static final int __STATUS_ISSET_ID = 0;
  private static final int __IS_NEED_AUTH_ISSET_ID = 1;
  /**
   * Shared presence state for the two booleans. It must be copied or restored together with their
   * values, or else isSet and compareTo will not match what is stored.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.IS_NEED_AUTH, new FieldMetaData("is_need_auth", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.ENDPOINT, new FieldMetaData("endpoint", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetCameraInfoResponse.class, metaDataMap);
  }

  public GetCameraInfoResponse() {
  }

  /**
   * Marks both booleans set because they were supplied; the endpoint counts as set only if the
   * argument is non-null.
   */
  public GetCameraInfoResponse(
    boolean status,
    boolean is_need_auth,
    String endpoint)
  {
    this();
    this.status = status;
    setStatusIsSet(true);
    this.is_need_auth = is_need_auth;
    setIs_need_authIsSet(true);
    this.endpoint = endpoint;
  }

  /**
   * Copies the whole bitfield first, so presence of both booleans carries over unchanged, then
   * copies the values; the endpoint reference is copied only when it is non-null.
   */
  public GetCameraInfoResponse(GetCameraInfoResponse other) {
    __isset_bitfield = other.__isset_bitfield;
    this.status = other.status;
    this.is_need_auth = other.is_need_auth;
    if (other.isSetEndpoint()) {
      this.endpoint = other.endpoint;
    }
  }

  public GetCameraInfoResponse deepCopy() {
    return new GetCameraInfoResponse(this);
  }

  /**
   * Clears both presence bits, resets the values to false and nulls the endpoint, which matches a
   * freshly built instance.
   */
  @Override
  public void clear() {
    setStatusIsSet(false);
    this.status = false;
    setIs_need_authIsSet(false);
    this.is_need_auth = false;
    this.endpoint = null;
  }

  public boolean isStatus() {
    return this.status;
  }

  public GetCameraInfoResponse setStatus(boolean status) {
    this.status = status;
    setStatusIsSet(true);
    return this;
  }

  /**
   * Only the presence bit is cleared; the stored boolean keeps its value, so isStatus can still
   * return true after unsetStatus.
   */
  public void unsetStatus() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  public boolean isSetStatus() {
    return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  /**
   * EncodingUtils.setBit sets or clears bit 0 according to value and leaves bit 1 as it was.
   */
  public void setStatusIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
  }

  public boolean isIs_need_auth() {
    return this.is_need_auth;
  }

  public GetCameraInfoResponse setIs_need_auth(boolean is_need_auth) {
    this.is_need_auth = is_need_auth;
    setIs_need_authIsSet(true);
    return this;
  }

  public void unsetIs_need_auth() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __IS_NEED_AUTH_ISSET_ID);
  }

  public boolean isSetIs_need_auth() {
    return EncodingUtils.testBit(__isset_bitfield, __IS_NEED_AUTH_ISSET_ID);
  }

  public void setIs_need_authIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IS_NEED_AUTH_ISSET_ID, value);
  }

  public String getEndpoint() {
    return this.endpoint;
  }

  public GetCameraInfoResponse setEndpoint(String endpoint) {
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
   * Passing true does nothing here, because presence follows from nullness; passing false nulls
   * the string.
   */
  public void setEndpointIsSet(boolean value) {
    if (!value) {
      this.endpoint = null;
    }
  }

  /**
   * A null value unsets the field. A non-null value must be a Boolean for the two flags or a
   * String for the endpoint, or the cast throws ClassCastException; the Boolean is unboxed when it
   * is passed to the setter.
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

    case IS_NEED_AUTH:
      if (value == null) {
        unsetIs_need_auth();
      } else {
        setIs_need_auth((Boolean)value);
      }
      break;

    case ENDPOINT:
      if (value == null) {
        unsetEndpoint();
      } else {
        setEndpoint((String)value);
      }
      break;

    }
  }

  /**
   * The booleans are returned autoboxed whether or not their presence bits are set.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case STATUS:
      return isStatus();

    case IS_NEED_AUTH:
      return isIs_need_auth();

    case ENDPOINT:
      return getEndpoint();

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
    case IS_NEED_AUTH:
      return isSetIs_need_auth();
    case ENDPOINT:
      return isSetEndpoint();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetCameraInfoResponse)
      return this.equals((GetCameraInfoResponse)that);
    return false;
  }

  /**
   * The booleans are compared by value alone, with presence fixed to true, so the bitfield does
   * not affect equality. The endpoint must be null on both sides, or non-null on both sides and
   * equal.
   */
  public boolean equals(GetCameraInfoResponse that) {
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

    boolean this_present_is_need_auth = true;
    boolean that_present_is_need_auth = true;
    if (this_present_is_need_auth || that_present_is_need_auth) {
      if (!(this_present_is_need_auth && that_present_is_need_auth))
        return false;
      if (this.is_need_auth != that.is_need_auth)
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

    return true;
  }

  @Override
  public int hashCode() {
    // Each boolean adds true followed by its value, and the endpoint adds false when null, or true
    // followed by the string. For example, status true, is_need_auth false and no endpoint hash
    // the list [true, true, true, false, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_status = true;
    list.add(present_status);
    if (present_status)
      list.add(status);

    boolean present_is_need_auth = true;
    list.add(present_is_need_auth);
    if (present_is_need_auth)
      list.add(is_need_auth);

    boolean present_endpoint = true && (isSetEndpoint());
    list.add(present_endpoint);
    if (present_endpoint)
      list.add(endpoint);

    return list.hashCode();
  }

  /**
   * Compares field by field in id order, and within each field an unset value sorts before a set
   * one. Here the booleans are compared only when both presence bits are set, so instances whose
   * unset status values differ still compare as 0 on that field.
   */
  @Override
  public int compareTo(GetCameraInfoResponse other) {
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
    lastComparison = Boolean.valueOf(isSetIs_need_auth()).compareTo(other.isSetIs_need_auth());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIs_need_auth()) {
      lastComparison = TBaseHelper.compareTo(this.is_need_auth, other.is_need_auth);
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
    StringBuilder sb = new StringBuilder("GetCameraInfoResponse(");
    boolean first = true;

    // The booleans are printed as their values even when unset; true, false and a null endpoint
    // give GetCameraInfoResponse(status:true, is_need_auth:false, endpoint:null).
    if (!first) sb.append(", ");
    sb.append("status:");
    sb.append(this.status);
    first = false;
    if (!first) sb.append(", ");
    sb.append("is_need_auth:");
    sb.append(this.is_need_auth);
    first = false;
    if (!first) sb.append(", ");
    sb.append("endpoint:");
    if (this.endpoint == null) {
      sb.append("null");
    } else {
      sb.append(this.endpoint);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

  /**
   * Java serialization reuses the Thrift compact encoding, and a TException is wrapped as an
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
      // Clears the presence bits first, so only fields actually found in the stream end up marked
      // set.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class GetCameraInfoResponseStandardSchemeFactory implements SchemeFactory {
    public GetCameraInfoResponseStandardScheme getScheme() {
      return new GetCameraInfoResponseStandardScheme();
    }
  }

  private static class GetCameraInfoResponseStandardScheme extends StandardScheme<GetCameraInfoResponse> {

    /**
     * Each recognized id with the matching type stores its value and marks it set. Mismatched
     * types and unknown ids are skipped, and fields missing from the input keep their previous
     * value and flag.
     */
    public void read(TProtocol iprot, GetCameraInfoResponse struct) throws TException {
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
            if (schemeField.type == TType.BOOL) {
              struct.is_need_auth = iprot.readBool();
              struct.setIs_need_authIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.STRING) {
              struct.endpoint = iprot.readString();
              struct.setEndpointIsSet(true);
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

    public void write(TProtocol oprot, GetCameraInfoResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Both booleans are written on every call, even when their presence bits are clear, so a
      // reader of this encoding always sees ids 1 and 2; only a null endpoint is left out.
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeBool(struct.status);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(IS_NEED_AUTH_FIELD_DESC);
      oprot.writeBool(struct.is_need_auth);
      oprot.writeFieldEnd();
      if (struct.endpoint != null) {
        oprot.writeFieldBegin(ENDPOINT_FIELD_DESC);
        oprot.writeString(struct.endpoint);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class GetCameraInfoResponseTupleSchemeFactory implements SchemeFactory {
    public GetCameraInfoResponseTupleScheme getScheme() {
      return new GetCameraInfoResponseTupleScheme();
    }
  }

  private static class GetCameraInfoResponseTupleScheme extends TupleScheme<GetCameraInfoResponse> {

    @Override
    public void write(TProtocol prot, GetCameraInfoResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bits 0 to 2 record which of the three fields follow. For example, status and endpoint set
      // gives bits 0 and 2, followed by one bool and one string in that order; the reader must use
      // width 3 and the same order.
      BitSet optionals = new BitSet();
      if (struct.isSetStatus()) {
        optionals.set(0);
      }
      if (struct.isSetIs_need_auth()) {
        optionals.set(1);
      }
      if (struct.isSetEndpoint()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetStatus()) {
        oprot.writeBool(struct.status);
      }
      if (struct.isSetIs_need_auth()) {
        oprot.writeBool(struct.is_need_auth);
      }
      if (struct.isSetEndpoint()) {
        oprot.writeString(struct.endpoint);
      }
    }

    @Override
    public void read(TProtocol prot, GetCameraInfoResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Each field is read only if its bit is set, in the order the writer used; fields whose bits
      // are clear keep whatever the struct already held.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.status = iprot.readBool();
        struct.setStatusIsSet(true);
      }
      if (incoming.get(1)) {
        struct.is_need_auth = iprot.readBool();
        struct.setIs_need_authIsSet(true);
      }
      if (incoming.get(2)) {
        struct.endpoint = iprot.readString();
        struct.setEndpointIsSet(true);
      }
    }
  }

  /**
   * Reads in exactly the order writeToParcel writes: bitfield byte, status int, is_need_auth int,
   * then the endpoint string; any other order would assign values to the wrong fields. Each
   * boolean is true only when its int is 1.
   */
  public GetCameraInfoResponse(Parcel in) {
    __isset_bitfield = in.readByte();
    this.status = in.readInt() == 1;
    this.is_need_auth = in.readInt() == 1;
    this.endpoint = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Writing the raw bitfield lets the reader restore presence as well as values; the booleans
    // are sent as the ints 1 or 0.
    out.writeByte(__isset_bitfield);
    out.writeInt(status ? 1 : 0);
    out.writeInt(is_need_auth ? 1 : 0);
    out.writeString(endpoint);
  }

}
