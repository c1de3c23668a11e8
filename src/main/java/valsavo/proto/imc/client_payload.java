/*
 * Holds an integer tag and an optional binary payload and moves them through Apache Thrift
 * protocols, Java serialization and Android Parcels. The tag's set state lives in one bit of a
 * byte bitfield, while the payload counts as set whenever its buffer is non-null. read and write
 * pick a scheme object by the protocol's scheme class. The standard scheme writes field headers
 * and always includes the tag; the tuple scheme writes a two-bit presence mask and then only the
 * present values. Java serialization goes through the compact protocol, and the Parcel path writes
 * the bitfield, tag and payload bytes in a fixed order that the Parcel constructor reads back.
 */
package valsavo.proto.imc;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;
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

public class client_payload implements TBase<client_payload, client_payload._Fields>, java.io.Serializable, Cloneable, Comparable<client_payload>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("client_payload");

  /**
   * Field ids 1 and 2 here must match the ids in _Fields and the case labels in the standard
   * scheme's read loop, or a field written by one side is skipped by the other.
   */
  private static final TField TAG_FIELD_DESC = new TField("tag", TType.I32, (short)1);
  private static final TField PAYLOAD_FIELD_DESC = new TField("payload", TType.STRING, (short)2);

  /**
   * Only the standard and tuple scheme classes are registered, so read and write work only with
   * protocols whose getScheme returns one of these two classes.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new client_payloadStandardSchemeFactory());
    schemes.put(TupleScheme.class, new client_payloadTupleSchemeFactory());
  }

  /**
   * Lets Android rebuild instances from a Parcel through the Parcel constructor further down.
   */
  public static final Parcelable.Creator<client_payload> CREATOR = new Parcelable.Creator<client_payload>() {
    public client_payload createFromParcel(Parcel in) {
      return new client_payload(in);
    }

    public client_payload[] newArray(int size) {
      return new client_payload[size];
    }
  };

  /**
   * Public, so code can assign it directly without touching the isset bit; setTag is the path that
   * also marks it set.
   */
  public int tag;
  /**
   * A null buffer is how the payload records being unset; there is no separate bit for it.
   */
  private ByteBuffer payload;

  public enum _Fields implements TFieldIdEnum {
    TAG((short)1, "tag"),
    PAYLOAD((short)2, "payload");

    /**
     * Filled once in the static block from every constant, so findByName returns null for any name
     * other than "tag" or "payload".
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return TAG;
        case 2:
          return PAYLOAD;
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
   * Bit index within __isset_bitfield that tracks whether tag has been assigned; only this one bit
   * of the byte is used.
   */
  private static final int __TAG_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Builds the per-field metadata and registers it with FieldMetaData under this class, so
    // Thrift utilities can look up field names and types; callers get an unmodifiable view.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TAG, new FieldMetaData("tag", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.PAYLOAD, new FieldMetaData("payload", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING, true)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(client_payload.class, metaDataMap);
  }

  public client_payload() {
  }

  /**
   * Marks tag as set even when it is zero, and stores a copy of the payload buffer so later
   * changes to the caller's buffer do not reach this struct.
   */
  public client_payload(
    int tag,
    ByteBuffer payload)
  {
    this();
    this.tag = tag;
    setTagIsSet(true);
    this.payload = TBaseHelper.copyBinary(payload);
  }

  /**
   * Copies the whole bitfield, so the tag's set state carries over exactly; the payload is copied
   * only when present and stays null otherwise.
   */
  public client_payload(client_payload other) {
    __isset_bitfield = other.__isset_bitfield;
    this.tag = other.tag;
    if (other.isSetPayload()) {
      this.payload = TBaseHelper.copyBinary(other.payload);
    }
  }

  public client_payload deepCopy() {
    return new client_payload(this);
  }

  /**
   * Resets to the same state as the no-argument constructor: tag zero and unset, payload null.
   */
  @Override
  public void clear() {
    setTagIsSet(false);
    this.tag = 0;
    this.payload = null;
  }

  public int getTag() {
    return this.tag;
  }

  public client_payload setTag(int tag) {
    this.tag = tag;
    setTagIsSet(true);
    return this;
  }

  public void unsetTag() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TAG_ISSET_ID);
  }

  public boolean isSetTag() {
    return EncodingUtils.testBit(__isset_bitfield, __TAG_ISSET_ID);
  }

  public void setTagIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TAG_ISSET_ID, value);
  }

  /**
   * Has a side effect: the stored buffer is first replaced by a right-sized copy, and the array
   * returned is that copy's backing array, the one the struct now holds, so writes into it change
   * the payload.
   */
  public byte[] getPayload() {
    setPayload(TBaseHelper.rightSize(payload));
    return payload == null ? null : payload.array();
  }

  public ByteBuffer bufferForPayload() {
    return TBaseHelper.copyBinary(payload);
  }

  /**
   * Clones the array before wrapping, so the caller can reuse or change its own array afterwards
   * without affecting this struct.
   */
  public client_payload setPayload(byte[] payload) {
    this.payload = payload == null ? (ByteBuffer)null : ByteBuffer.wrap(payload.clone());
    return this;
  }

  public client_payload setPayload(ByteBuffer payload) {
    this.payload = TBaseHelper.copyBinary(payload);
    return this;
  }

  public void unsetPayload() {
    this.payload = null;
  }

  public boolean isSetPayload() {
    return this.payload != null;
  }

  /**
   * Passing true does nothing, because the payload becomes set only by assigning a buffer; false
   * drops the buffer.
   */
  public void setPayloadIsSet(boolean value) {
    if (!value) {
      this.payload = null;
    }
  }

  /**
   * A null value unsets the field; for TAG a non-Integer value throws ClassCastException, and for
   * PAYLOAD anything that is not a byte array is cast to ByteBuffer.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TAG:
      if (value == null) {
        unsetTag();
      } else {
        setTag((Integer)value);
      }
      break;

    case PAYLOAD:
      if (value == null) {
        unsetPayload();
      } else {
        if (value instanceof byte[]) {
          setPayload((byte[])value);
        } else {
          setPayload((ByteBuffer)value);
        }
      }
      break;

    }
  }

  /**
   * TAG returns the boxed int even when the tag is unset, so 0 and unset look the same here;
   * PAYLOAD goes through getPayload and so right-sizes the stored buffer.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TAG:
      return getTag();

    case PAYLOAD:
      return getPayload();

    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case TAG:
      return isSetTag();
    case PAYLOAD:
      return isSetPayload();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof client_payload)
      return this.equals((client_payload)that);
    return false;
  }

  /**
   * The tag is treated as always present, so two structs whose tags are both 0 are equal even if
   * only one has the set bit; payloads compare by ByteBuffer.equals, which looks at the remaining
   * bytes.
   */
  public boolean equals(client_payload that) {
    if (that == null)
      return false;

    boolean this_present_tag = true;
    boolean that_present_tag = true;
    if (this_present_tag || that_present_tag) {
      if (!(this_present_tag && that_present_tag))
        return false;
      if (this.tag != that.tag)
        return false;
    }

    boolean this_present_payload = true && this.isSetPayload();
    boolean that_present_payload = true && that.isSetPayload();
    if (this_present_payload || that_present_payload) {
      if (!(this_present_payload && that_present_payload))
        return false;
      if (!this.payload.equals(that.payload))
        return false;
    }

    return true;
  }

  /**
   * Hashes the list [true, tag, payloadPresent, payload when present]; the tag is always included,
   * as in equals, so equal structs get equal hashes.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_tag = true;
    list.add(present_tag);
    if (present_tag)
      list.add(tag);

    boolean present_payload = true && (isSetPayload());
    list.add(present_payload);
    if (present_payload)
      list.add(payload);

    return list.hashCode();
  }

  /**
   * Orders first by whether tag is set, unset before set (false compared with true gives -1), then
   * by tag value, then the same two steps for payload, returning at the first difference.
   */
  @Override
  public int compareTo(client_payload other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetTag()).compareTo(other.isSetTag());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTag()) {
      lastComparison = TBaseHelper.compareTo(this.tag, other.tag);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPayload()).compareTo(other.isSetPayload());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPayload()) {
      lastComparison = TBaseHelper.compareTo(this.payload, other.payload);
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
   * The protocol's getScheme class selects the factory, and a new scheme object is made on each
   * call.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("client_payload(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("tag:");
    sb.append(this.tag);
    first = false;
    if (!first) sb.append(", ");
    sb.append("payload:");
    if (this.payload == null) {
      sb.append("null");
    } else {
      TBaseHelper.toString(this.payload, sb);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

  /**
   * Java serialization writes the compact-protocol encoding in place of the default field dump; a
   * TException is wrapped in IOException to fit the signature.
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
      // Clears the set bits before reading, so only a tag actually found in the stream ends up
      // marked set.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class client_payloadStandardSchemeFactory implements SchemeFactory {
    public client_payloadStandardScheme getScheme() {
      return new client_payloadStandardScheme();
    }
  }

  private static class client_payloadStandardScheme extends StandardScheme<client_payload> {

    /**
     * Reads field headers until STOP; a field with an unknown id, or a known id with an unexpected
     * type, is skipped, so input with extra fields can still be read.
     */
    public void read(TProtocol iprot, client_payload struct) throws TException {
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
              struct.tag = iprot.readI32();
              struct.setTagIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRING) {
              struct.payload = iprot.readBinary();
              struct.setPayloadIsSet(true);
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

    public void write(TProtocol oprot, client_payload struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // The tag is written unconditionally, even when its set bit is clear, so a reader always
      // sees field 1; the payload is left out when null.
      oprot.writeFieldBegin(TAG_FIELD_DESC);
      oprot.writeI32(struct.tag);
      oprot.writeFieldEnd();
      if (struct.payload != null) {
        oprot.writeFieldBegin(PAYLOAD_FIELD_DESC);
        oprot.writeBinary(struct.payload);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class client_payloadTupleSchemeFactory implements SchemeFactory {
    public client_payloadTupleScheme getScheme() {
      return new client_payloadTupleScheme();
    }
  }

  private static class client_payloadTupleScheme extends TupleScheme<client_payload> {

    @Override
    public void write(TProtocol prot, client_payload struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetTag()) {
        optionals.set(0);
      }
      if (struct.isSetPayload()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetTag()) {
        oprot.writeI32(struct.tag);
      }
      if (struct.isSetPayload()) {
        oprot.writeBinary(struct.payload);
      }
    }

    @Override
    public void read(TProtocol prot, client_payload struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.tag = iprot.readI32();
        struct.setTagIsSet(true);
      }
      if (incoming.get(1)) {
        struct.payload = iprot.readBinary();
        struct.setPayloadIsSet(true);
      }
    }
  }

  /**
   * Reads in exactly the order writeToParcel writes: bitfield byte, tag int, then the byte array,
   * which comes back null if null was written, leaving the payload unset.
   */
  public client_payload(Parcel in) {
    __isset_bitfield = in.readByte();
    this.tag = in.readInt();
    byte[] tmp_payload = in.createByteArray();
    this.payload = tmp_payload == null ? null : ByteBuffer.wrap(tmp_payload);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    out.writeInt(tag);
    // getPayload supplies the array and also right-sizes the stored buffer, so writing to a Parcel
    // can replace this struct's payload buffer.
    out.writeByteArray(getPayload());
  }

}
