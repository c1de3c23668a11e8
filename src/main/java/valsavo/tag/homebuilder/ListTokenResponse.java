/*
 * Holds a reply made of a success flag and a list of TokenInfo records, and converts it between
 * Thrift's field-tagged standard encoding, Thrift's positional tuple encoding, Java serialization
 * built on the compact protocol, and Android Parcels. read and write choose an encoder from the
 * static schemes map using the protocol's scheme class. Presence is tracked two ways that every
 * encoder shares: bit 0 of __isset_bitfield for the primitive status, and a non-null list for
 * tokens. Each reader has to consume values in the same order its writer produces them, and each
 * TokenInfo is encoded and decoded by its own read and write.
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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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

public class ListTokenResponse implements TBase<ListTokenResponse, ListTokenResponse._Fields>, java.io.Serializable, Cloneable, Comparable<ListTokenResponse>, Parcelable {
  /**
   * Struct name emitted at the start of each standard-scheme encoding.
   */
  private static final TStruct STRUCT_DESC = new TStruct("ListTokenResponse");

  /**
   * Name, wire type and id of each field; ids 1 and 2 must agree with the reader cases and
   * _Fields.findByThriftId.
   */
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.BOOL, (short)1);
  private static final TField TOKENS_FIELD_DESC = new TField("tokens", TType.LIST, (short)2);

  /**
   * Keyed by scheme class, so read and write find their encoder from getScheme(); only the
   * standard and tuple classes are registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ListTokenResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ListTokenResponseTupleSchemeFactory());
  }

  /**
   * Used by Android to rebuild instances from a Parcel via the Parcel constructor below.
   */
  public static final Parcelable.Creator<ListTokenResponse> CREATOR = new Parcelable.Creator<ListTokenResponse>() {
    public ListTokenResponse createFromParcel(Parcel in) {
      return new ListTokenResponse(in);
    }

    public ListTokenResponse[] newArray(int size) {
      return new ListTokenResponse[size];
    }
  };

  /**
   * Writing status directly leaves its presence bit untouched; setStatus updates both.
   */
  public boolean status;
  public List<TokenInfo> tokens;

  /**
   * Maps each field's Thrift id to its name for the generic accessors setFieldValue, getFieldValue
   * and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    STATUS((short)1, "status"),
    TOKENS((short)2, "tokens");

    /**
     * Built once from every constant; findByName returns null for an unknown name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Any id other than 1 or 2 gives null, and fieldForId returns that null unchanged.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return STATUS;
        case 2:
          return TOKENS;
        default:
          return null;
      }
    }

    /**
     * Throws IllegalArgumentException for an unknown id, for example 9, where findByThriftId would
     * return null.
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
   * A primitive boolean has no null, so status presence is recorded in bit 0 of __isset_bitfield.
   */
  private static final int __STATUS_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  /**
   * Metadata registered globally for this class; both fields are DEFAULT requirement rather than
   * required.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.TOKENS, new FieldMetaData("tokens", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new StructMetaData(TType.STRUCT, TokenInfo.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ListTokenResponse.class, metaDataMap);
  }

  public ListTokenResponse() {
  }

  /**
   * status is marked set even when false; tokens holds the caller's own list object, so the
   * caller's later edits to it appear here.
   */
  public ListTokenResponse(
    boolean status,
    List<TokenInfo> tokens)
  {
    this();
    this.status = status;
    setStatusIsSet(true);
    this.tokens = tokens;
  }

  /**
   * Copies presence bits and status, then fills a new ArrayList with a new TokenInfo built from
   * each element, so list edits on either side stay separate; a null list stays null.
   */
  public ListTokenResponse(ListTokenResponse other) {
    __isset_bitfield = other.__isset_bitfield;
    this.status = other.status;
    if (other.isSetTokens()) {
      List<TokenInfo> __this__tokens = new ArrayList<TokenInfo>(other.tokens.size());
      for (TokenInfo other_element : other.tokens) {
        __this__tokens.add(new TokenInfo(other_element));
      }
      this.tokens = __this__tokens;
    }
  }

  public ListTokenResponse deepCopy() {
    return new ListTokenResponse(this);
  }

  /**
   * Same state as a freshly built empty instance: status false and unset, tokens null.
   */
  @Override
  public void clear() {
    setStatusIsSet(false);
    this.status = false;
    this.tokens = null;
  }

  public boolean isStatus() {
    return this.status;
  }

  /**
   * Returns this for chaining.
   */
  public ListTokenResponse setStatus(boolean status) {
    this.status = status;
    setStatusIsSet(true);
    return this;
  }

  /**
   * Only the presence bit changes; status keeps its stored value.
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

  /**
   * Returns 0 for a null list, whereas getTokensIterator returns null then, so callers must check
   * before iterating.
   */
  public int getTokensSize() {
    return (this.tokens == null) ? 0 : this.tokens.size();
  }

  public java.util.Iterator<TokenInfo> getTokensIterator() {
    return (this.tokens == null) ? null : this.tokens.iterator();
  }

  /**
   * Creates the list lazily, so the first add also makes tokens count as set.
   */
  public void addToTokens(TokenInfo elem) {
    if (this.tokens == null) {
      this.tokens = new ArrayList<TokenInfo>();
    }
    this.tokens.add(elem);
  }

  public List<TokenInfo> getTokens() {
    return this.tokens;
  }

  /**
   * Keeps the given reference; null leaves tokens unset.
   */
  public ListTokenResponse setTokens(List<TokenInfo> tokens) {
    this.tokens = tokens;
    return this;
  }

  public void unsetTokens() {
    this.tokens = null;
  }

  public boolean isSetTokens() {
    return this.tokens != null;
  }

  /**
   * tokens counts as set exactly when non-null, so false discards the list and true has no effect.
   */
  public void setTokensIsSet(boolean value) {
    if (!value) {
      this.tokens = null;
    }
  }

  /**
   * null unsets the field; any other value is cast to the field's type, so a mismatched type
   * throws ClassCastException, and a Boolean is unboxed into status.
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

    case TOKENS:
      if (value == null) {
        unsetTokens();
      } else {
        setTokens((List<TokenInfo>)value);
      }
      break;

    }
  }

  /**
   * status is returned boxed regardless of its presence bit; tokens may be null.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case STATUS:
      return isStatus();

    case TOKENS:
      return getTokens();

    }
    throw new IllegalStateException();
  }

  /**
   * A null argument throws IllegalArgumentException; the closing throw is reached only for a
   * constant the switch does not handle.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case STATUS:
      return isSetStatus();
    case TOKENS:
      return isSetTokens();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ListTokenResponse)
      return this.equals((ListTokenResponse)that);
    return false;
  }

  /**
   * status is compared by value regardless of presence; tokens must be null on both sides, or
   * non-null on both and equal under List.equals, which uses TokenInfo.equals per element.
   */
  public boolean equals(ListTokenResponse that) {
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

    boolean this_present_tokens = true && this.isSetTokens();
    boolean that_present_tokens = true && that.isSetTokens();
    if (this_present_tokens || that_present_tokens) {
      if (!(this_present_tokens && that_present_tokens))
        return false;
      if (!this.tokens.equals(that.tokens))
        return false;
    }

    return true;
  }

  /**
   * Builds a list of presence flags and values mirroring the equals checks, with status always
   * included and tokens only when non-null, and hashes that list.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_status = true;
    list.add(present_status);
    if (present_status)
      list.add(status);

    boolean present_tokens = true && (isSetTokens());
    list.add(present_tokens);
    if (present_tokens)
      list.add(tokens);

    return list.hashCode();
  }

  /**
   * Different classes order by class name; otherwise each field in turn puts unset before set, and
   * values are compared only when both sides are set. For instance, two set statuses of false and
   * true compare negative before tokens is reached.
   */
  @Override
  public int compareTo(ListTokenResponse other) {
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
    lastComparison = Boolean.valueOf(isSetTokens()).compareTo(other.isSetTokens());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTokens()) {
      lastComparison = TBaseHelper.compareTo(this.tokens, other.tokens);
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
   * Dispatches to the encoder for the protocol's scheme, so the same method handles standard and
   * tuple protocols.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * status is printed even when unset.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ListTokenResponse(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("status:");
    sb.append(this.status);
    first = false;
    if (!first) sb.append(", ");
    sb.append("tokens:");
    if (this.tokens == null) {
      sb.append("null");
    } else {
      sb.append(this.tokens);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks, so any mix of set and unset fields is accepted around reading and writing.
   */
  public void validate() throws TException {
  }

  /**
   * Replaces default Java serialization with compact-protocol bytes; a TException is rethrown as
   * an IOException.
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
      // Resets presence bits so only fields present in the stream end up marked set.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class ListTokenResponseStandardSchemeFactory implements SchemeFactory {
    public ListTokenResponseStandardScheme getScheme() {
      return new ListTokenResponseStandardScheme();
    }
  }

  /**
   * Tagged encoding: every value carries id and type, so field order is free and unknown fields
   * can be skipped.
   */
  private static class ListTokenResponseStandardScheme extends StandardScheme<ListTokenResponse> {

    public void read(TProtocol iprot, ListTokenResponse struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // STOP ends the loop; other headers are dispatched by id.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1:
            // A known id with the wrong wire type is skipped, leaving the field unchanged.
            if (schemeField.type == TType.BOOL) {
              struct.status = iprot.readBool();
              struct.setStatusIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.LIST) {
              {
                TList _list0 = iprot.readListBegin();
                // The declared count sizes both the list and the loop; each TokenInfo decodes
                // itself.
                struct.tokens = new ArrayList<TokenInfo>(_list0.size);
                TokenInfo _elem1;
                for (int _i2 = 0; _i2 < _list0.size; ++_i2)
                {
                  _elem1 = new TokenInfo();
                  _elem1.read(iprot);
                  struct.tokens.add(_elem1);
                }
                iprot.readListEnd();
              }
              struct.setTokensIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped so extra fields do not break reading.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    public void write(TProtocol oprot, ListTokenResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // status is written unconditionally, even with its bit clear, while tokens is written only
      // when non-null.
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeBool(struct.status);
      oprot.writeFieldEnd();
      if (struct.tokens != null) {
        oprot.writeFieldBegin(TOKENS_FIELD_DESC);
        {
          // The header gives STRUCT elements and the count the reader loops over.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.tokens.size()));
          for (TokenInfo _iter3 : struct.tokens)
          {
            _iter3.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The STOP marker terminates the reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ListTokenResponseTupleSchemeFactory implements SchemeFactory {
    public ListTokenResponseTupleScheme getScheme() {
      return new ListTokenResponseTupleScheme();
    }
  }

  /**
   * Positional encoding: two presence bits come first, then only the present values in fixed order
   * with no ids or types, so both sides must use identical field order.
   */
  private static class ListTokenResponseTupleScheme extends TupleScheme<ListTokenResponse> {

    @Override
    public void write(TProtocol prot, ListTokenResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetStatus()) {
        optionals.set(0);
      }
      if (struct.isSetTokens()) {
        optionals.set(1);
      }
      // Example: status unset and tokens holding 3 entries gives bits {1}, then the count 3 and
      // three TokenInfo encodings, with no boolean at all.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetStatus()) {
        oprot.writeBool(struct.status);
      }
      if (struct.isSetTokens()) {
        {
          // A plain 32-bit count takes the place of a list header here.
          oprot.writeI32(struct.tokens.size());
          for (TokenInfo _iter4 : struct.tokens)
          {
            _iter4.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, ListTokenResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Mirrors the writer's two bits; fields whose bit is clear are left as they were.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.status = iprot.readBool();
        struct.setStatusIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // The TList wrapper exists only to carry the count into the loop bound.
          TList _list5 = new TList(TType.STRUCT, iprot.readI32());
          struct.tokens = new ArrayList<TokenInfo>(_list5.size);
          TokenInfo _elem6;
          for (int _i7 = 0; _i7 < _list5.size; ++_i7)
          {
            _elem6 = new TokenInfo();
            _elem6.read(iprot);
            struct.tokens.add(_elem6);
          }
        }
        struct.setTokensIsSet(true);
      }
    }
  }

  /**
   * Reads in writeToParcel's order: presence byte, status as an int, a 0/1 list flag, then the
   * typed list.
   */
  public ListTokenResponse(Parcel in) {
    __isset_bitfield = in.readByte();
    this.status = in.readInt() == 1;
    // A 0 flag keeps tokens null, so null and an empty list survive the round trip as different
    // states.
    if (in.readInt() == 1) {
      this.tokens = new ArrayList<TokenInfo>();
      in.readTypedList(this.tokens, TokenInfo.CREATOR);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * status is stored as 1 or 0, and the extra int marks whether a list follows; elements are
   * written through TokenInfo's Parcelable support.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    out.writeInt(status ? 1 : 0);
    out.writeInt(tokens == null ? 0 : 1);
    if (tokens != null) {
      out.writeTypedList(tokens);
    }
  }

}
