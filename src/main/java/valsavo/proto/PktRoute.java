/*
 * Defines the Apache Thrift struct PktRoute with four fields: a Target enum, session_id text, a
 * payload_type number and binary payload. It can be carried by Thrift protocols, Java
 * serialization and Android Parcels. read and write pick a scheme from the schemes map by the
 * protocol's scheme class: the standard scheme tags each value with its field id, and the tuple
 * scheme writes a presence bit set followed by the present values. The three object fields are
 * unset when null, while payload_type keeps its set flag in __isset_bitfield. Java serialization
 * goes through the compact protocol, and Parcels carry every field in one fixed order.
 */
package valsavo.proto;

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

public class PktRoute implements TBase<PktRoute, PktRoute._Fields>, java.io.Serializable, Cloneable, Comparable<PktRoute>, Parcelable {
  /**
   * The struct name written at writeStructBegin; the field descriptors below give the name, wire
   * type and id written before each value, and ids 1 to 4 must match _Fields and the reader's
   * switch.
   */
  private static final TStruct STRUCT_DESC = new TStruct("PktRoute");

  private static final TField TARGET_FIELD_DESC = new TField("target", TType.I32, (short)1);
  private static final TField SESSION_ID_FIELD_DESC = new TField("session_id", TType.STRING, (short)2);
  private static final TField PAYLOAD_TYPE_FIELD_DESC = new TField("payload_type", TType.I32, (short)3);
  private static final TField PAYLOAD_FIELD_DESC = new TField("payload", TType.STRING, (short)4);

  /**
   * Keyed by scheme class. read and write look up the protocol's scheme class here, so a protocol
   * whose scheme is neither class gets null and fails with NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new PktRouteStandardSchemeFactory());
    schemes.put(TupleScheme.class, new PktRouteTupleSchemeFactory());
  }

  /**
   * Android's Parcelable entry point: createFromParcel hands the Parcel to the Parcel constructor,
   * which reads the fields in the same order writeToParcel writes them.
   */
  public static final Parcelable.Creator<PktRoute> CREATOR = new Parcelable.Creator<PktRoute>() {
    public PktRoute createFromParcel(Parcel in) {
      return new PktRoute(in);
    }

    public PktRoute[] newArray(int size) {
      return new PktRoute[size];
    }
  };

  /**
   * target, session_id and payload count as unset when null. payload_type is a primitive, so its
   * set flag lives in bit 0 of __isset_bitfield. Outside this class payload changes only through
   * setters, which store a clone of a byte array or a TBaseHelper.copyBinary result of a buffer.
   */
  public Target target;
  public String session_id;
  public int payload_type;
  private ByteBuffer payload;

  /**
   * Maps between field ids, field names and constants; byName is filled once, at class load, from
   * every constant.
   */
  public enum _Fields implements TFieldIdEnum {
    TARGET((short)1, "target"),
    SESSION_ID((short)2, "session_id"),
    PAYLOAD_TYPE((short)3, "payload_type"),
    PAYLOAD((short)4, "payload");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids give null; for example findByThriftId(5) is null, and findByThriftIdOrThrow
     * turns that case into an IllegalArgumentException.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return TARGET;
        case 2:
          return SESSION_ID;
        case 3:
          return PAYLOAD_TYPE;
        case 4:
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

    /**
     * Needs the exact field name: "session_id" gives SESSION_ID, but "sessionId" gives null.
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

  /**
   * payload_type is the only field tracked by a bit; setting, clearing and testing it go through
   * EncodingUtils on bit 0.
   */
  private static final int __PAYLOAD_TYPE_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  /**
   * Every field is DEFAULT, so none is required and validate has nothing to check. The true flag
   * on the payload entry marks its STRING type as binary. The map is registered with FieldMetaData
   * for PktRoute and cannot be changed afterwards.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TARGET, new FieldMetaData("target", TFieldRequirementType.DEFAULT,
        new EnumMetaData(TType.ENUM, Target.class)));
    tmpMap.put(_Fields.SESSION_ID, new FieldMetaData("session_id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PAYLOAD_TYPE, new FieldMetaData("payload_type", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.PAYLOAD, new FieldMetaData("payload", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING, true)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(PktRoute.class, metaDataMap);
  }

  /**
   * Leaves every field unset: the object fields are null and payload_type is 0 with its bit clear.
   */
  public PktRoute() {
  }

  /**
   * Marks payload_type as set even when it is 0, so the tuple scheme writes it. The payload goes
   * through TBaseHelper.copyBinary, so it is not the caller's buffer.
   */
  public PktRoute(
    Target target,
    String session_id,
    int payload_type,
    ByteBuffer payload)
  {
    this();
    this.target = target;
    this.session_id = session_id;
    this.payload_type = payload_type;
    setPayload_typeIsSet(true);
    this.payload = TBaseHelper.copyBinary(payload);
  }

  /**
   * Copies the set bits first, then each set field. target and session_id are shared by reference,
   * payload gets its own buffer from copyBinary, and payload_type's number is copied even when
   * unset.
   */
  public PktRoute(PktRoute other) {
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetTarget()) {
      this.target = other.target;
    }
    if (other.isSetSession_id()) {
      this.session_id = other.session_id;
    }
    this.payload_type = other.payload_type;
    if (other.isSetPayload()) {
      this.payload = TBaseHelper.copyBinary(other.payload);
    }
  }

  public PktRoute deepCopy() {
    return new PktRoute(this);
  }

  /**
   * Returns every field to the state the no-argument constructor leaves, including clearing
   * payload_type's bit.
   */
  @Override
  public void clear() {
    this.target = null;
    this.session_id = null;
    setPayload_typeIsSet(false);
    this.payload_type = 0;
    this.payload = null;
  }

  public Target getTarget() {
    return this.target;
  }

  /**
   * Setters return this so calls chain, as in new PktRoute().setTarget(t).setPayload_type(2);
   * passing null unsets the target.
   */
  public PktRoute setTarget(Target target) {
    this.target = target;
    return this;
  }

  public void unsetTarget() {
    this.target = null;
  }

  public boolean isSetTarget() {
    return this.target != null;
  }

  /**
   * Passing true does nothing: a target becomes set only when a non-null value is assigned. The
   * session_id and payload forms work the same way.
   */
  public void setTargetIsSet(boolean value) {
    if (!value) {
      this.target = null;
    }
  }

  public String getSession_id() {
    return this.session_id;
  }

  public PktRoute setSession_id(String session_id) {
    this.session_id = session_id;
    return this;
  }

  public void unsetSession_id() {
    this.session_id = null;
  }

  public boolean isSetSession_id() {
    return this.session_id != null;
  }

  public void setSession_idIsSet(boolean value) {
    if (!value) {
      this.session_id = null;
    }
  }

  public int getPayload_type() {
    return this.payload_type;
  }

  /**
   * Also sets the bit, which is how a 0 stored on purpose differs from the default 0 for
   * isSetPayload_type and the tuple scheme.
   */
  public PktRoute setPayload_type(int payload_type) {
    this.payload_type = payload_type;
    setPayload_typeIsSet(true);
    return this;
  }

  /**
   * Clears only the bit. The number keeps its value, and equals, hashCode, toString and the
   * standard scheme's write still use it.
   */
  public void unsetPayload_type() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PAYLOAD_TYPE_ISSET_ID);
  }

  public boolean isSetPayload_type() {
    return EncodingUtils.testBit(__isset_bitfield, __PAYLOAD_TYPE_ISSET_ID);
  }

  public void setPayload_typeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAYLOAD_TYPE_ISSET_ID, value);
  }

  /**
   * Replaces the stored buffer with a right-sized one and returns that buffer's backing array, so
   * the array holds just the payload bytes; returns null when payload is unset. getFieldValue and
   * writeToParcel both read the payload through here.
   */
  public byte[] getPayload() {
    setPayload(TBaseHelper.rightSize(payload));
    return payload == null ? null : payload.array();
  }

  /**
   * Returns a copy made by copyBinary and leaves the stored buffer as it is.
   */
  public ByteBuffer bufferForPayload() {
    return TBaseHelper.copyBinary(payload);
  }

  /**
   * Clones the array, so later edits to the caller's array do not reach the payload; null unsets
   * the field.
   */
  public PktRoute setPayload(byte[] payload) {
    this.payload = payload == null ? (ByteBuffer)null : ByteBuffer.wrap(payload.clone());
    return this;
  }

  public PktRoute setPayload(ByteBuffer payload) {
    this.payload = TBaseHelper.copyBinary(payload);
    return this;
  }

  public void unsetPayload() {
    this.payload = null;
  }

  public boolean isSetPayload() {
    return this.payload != null;
  }

  public void setPayloadIsSet(boolean value) {
    if (!value) {
      this.payload = null;
    }
  }

  /**
   * A null value unsets the field. PAYLOAD_TYPE expects an Integer and PAYLOAD a byte[] or
   * ByteBuffer, and a value of any other type fails with ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TARGET:
      if (value == null) {
        unsetTarget();
      } else {
        setTarget((Target)value);
      }
      break;

    case SESSION_ID:
      if (value == null) {
        unsetSession_id();
      } else {
        setSession_id((String)value);
      }
      break;

    case PAYLOAD_TYPE:
      if (value == null) {
        unsetPayload_type();
      } else {
        setPayload_type((Integer)value);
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
   * payload_type comes back boxed and payload as the byte[] from getPayload. Every current
   * constant returns inside the switch.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TARGET:
      return getTarget();

    case SESSION_ID:
      return getSession_id();

    case PAYLOAD_TYPE:
      return getPayload_type();

    case PAYLOAD:
      return getPayload();

    }
    throw new IllegalStateException();
  }

  /**
   * A null field throws IllegalArgumentException before the switch is reached.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case TARGET:
      return isSetTarget();
    case SESSION_ID:
      return isSetSession_id();
    case PAYLOAD_TYPE:
      return isSetPayload_type();
    case PAYLOAD:
      return isSetPayload();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof PktRoute)
      return this.equals((PktRoute)that);
    return false;
  }

  /**
   * target, session_id and payload match when both sides have them unset, or both have them set
   * and equal. payload_type counts as always present, so only the numbers are compared: a 0 with
   * the bit clear equals a 0 with it set.
   */
  public boolean equals(PktRoute that) {
    if (that == null)
      return false;

    boolean this_present_target = true && this.isSetTarget();
    boolean that_present_target = true && that.isSetTarget();
    if (this_present_target || that_present_target) {
      if (!(this_present_target && that_present_target))
        return false;
      if (!this.target.equals(that.target))
        return false;
    }

    boolean this_present_session_id = true && this.isSetSession_id();
    boolean that_present_session_id = true && that.isSetSession_id();
    if (this_present_session_id || that_present_session_id) {
      if (!(this_present_session_id && that_present_session_id))
        return false;
      if (!this.session_id.equals(that.session_id))
        return false;
    }

    boolean this_present_payload_type = true;
    boolean that_present_payload_type = true;
    if (this_present_payload_type || that_present_payload_type) {
      if (!(this_present_payload_type && that_present_payload_type))
        return false;
      if (this.payload_type != that.payload_type)
        return false;
    }

    boolean this_present_payload = true && this.isSetPayload();
    boolean that_present_payload = true && that.isSetPayload();
    if (this_present_payload || that_present_payload) {
      if (!(this_present_payload && that_present_payload))
        return false;
      // ByteBuffer.equals compares the remaining bytes, not the position or the capacity.
      if (!this.payload.equals(that.payload))
        return false;
    }

    return true;
  }

  /**
   * Follows equals: for each field a presence flag, then the value when present, all hashed as one
   * list. target contributes its integer value, and payload_type always contributes its number.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_target = true && (isSetTarget());
    list.add(present_target);
    if (present_target)
      list.add(target.getValue());

    boolean present_session_id = true && (isSetSession_id());
    list.add(present_session_id);
    if (present_session_id)
      list.add(session_id);

    boolean present_payload_type = true;
    list.add(present_payload_type);
    if (present_payload_type)
      list.add(payload_type);

    boolean present_payload = true && (isSetPayload());
    list.add(present_payload);
    if (present_payload)
      list.add(payload);

    return list.hashCode();
  }

  /**
   * Different classes are ordered by class name. Otherwise fields are compared in id order, and
   * the first difference decides: an unset field sorts before a set one (false before true), and
   * two set fields compare by value. For example, a struct with no target sorts before any struct
   * that has one, whatever else they hold. payload_type is compared by its set bit before its
   * number.
   */
  @Override
  public int compareTo(PktRoute other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetTarget()).compareTo(other.isSetTarget());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTarget()) {
      lastComparison = TBaseHelper.compareTo(this.target, other.target);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSession_id()).compareTo(other.isSetSession_id());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSession_id()) {
      lastComparison = TBaseHelper.compareTo(this.session_id, other.session_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPayload_type()).compareTo(other.isSetPayload_type());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPayload_type()) {
      lastComparison = TBaseHelper.compareTo(this.payload_type, other.payload_type);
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

  /**
   * Looks the id up in _Fields.findByThriftId, so an unknown id gives null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The protocol names its scheme class, and the matching factory makes a new scheme object for
   * each call.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists all four fields in id order, printing null for unset object fields and payload_type's
   * number even when its bit is clear; TBaseHelper.toString renders the payload bytes.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("PktRoute(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("target:");
    if (this.target == null) {
      sb.append("null");
    } else {
      sb.append(this.target);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("session_id:");
    if (this.session_id == null) {
      sb.append("null");
    } else {
      sb.append(this.session_id);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("payload_type:");
    sb.append(this.payload_type);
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

  /**
   * Has nothing to check because no field is required; the standard scheme calls it after reading
   * and before writing.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the struct with the compact protocol over the object stream and
   * wraps any TException in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Java deserialization runs no constructor or field initializer of this class, so the set bits
   * are zeroed before reading.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class PktRouteStandardSchemeFactory implements SchemeFactory {
    public PktRouteStandardScheme getScheme() {
      return new PktRouteStandardScheme();
    }
  }

  /**
   * Reads and writes tagged fields, so field order on input does not matter.
   */
  private static class PktRouteStandardScheme extends StandardScheme<PktRoute> {

    public void read(TProtocol iprot, PktRoute struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Loops until a STOP field. A known id with an unexpected type, or an unknown id, is
      // skipped, so such fields are passed over instead of failing the read.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1:
            if (schemeField.type == TType.I32) {
              struct.target = Target.findByValue(iprot.readI32());
              // Has no effect of its own: the target counts as set by the non-null value just
              // assigned.
              struct.setTargetIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRING) {
              struct.session_id = iprot.readString();
              struct.setSession_idIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.I32) {
              struct.payload_type = iprot.readI32();
              struct.setPayload_typeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:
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

    /**
     * Writes target, session_id and payload only when they are non-null, but always writes
     * payload_type. So a new PktRoute() written and read back has payload_type 0 with its bit set.
     */
    public void write(TProtocol oprot, PktRoute struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.target != null) {
        oprot.writeFieldBegin(TARGET_FIELD_DESC);
        oprot.writeI32(struct.target.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.session_id != null) {
        oprot.writeFieldBegin(SESSION_ID_FIELD_DESC);
        oprot.writeString(struct.session_id);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(PAYLOAD_TYPE_FIELD_DESC);
      oprot.writeI32(struct.payload_type);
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

  private static class PktRouteTupleSchemeFactory implements SchemeFactory {
    public PktRouteTupleScheme getScheme() {
      return new PktRouteTupleScheme();
    }
  }

  /**
   * Writes a four-bit presence set, bit i standing for field id i+1, then only the present values
   * in the same order, and read must take them in exactly this order. For example, with only
   * session_id and payload_type set, bits 1 and 2 are written, then the string, then the int.
   */
  private static class PktRouteTupleScheme extends TupleScheme<PktRoute> {

    @Override
    public void write(TProtocol prot, PktRoute struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetTarget()) {
        optionals.set(0);
      }
      if (struct.isSetSession_id()) {
        optionals.set(1);
      }
      // An unset payload_type is left out here, unlike in the standard scheme, and the reader then
      // keeps whatever number the struct already holds.
      if (struct.isSetPayload_type()) {
        optionals.set(2);
      }
      if (struct.isSetPayload()) {
        optionals.set(3);
      }
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetTarget()) {
        oprot.writeI32(struct.target.getValue());
      }
      if (struct.isSetSession_id()) {
        oprot.writeString(struct.session_id);
      }
      if (struct.isSetPayload_type()) {
        oprot.writeI32(struct.payload_type);
      }
      if (struct.isSetPayload()) {
        oprot.writeBinary(struct.payload);
      }
    }

    @Override
    public void read(TProtocol prot, PktRoute struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads four bits to match writeBitSet(optionals, 4); a field whose bit is clear keeps the
      // value the struct already had.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.target = Target.findByValue(iprot.readI32());
        struct.setTargetIsSet(true);
      }
      if (incoming.get(1)) {
        struct.session_id = iprot.readString();
        struct.setSession_idIsSet(true);
      }
      if (incoming.get(2)) {
        struct.payload_type = iprot.readI32();
        struct.setPayload_typeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.payload = iprot.readBinary();
        struct.setPayloadIsSet(true);
      }
    }
  }

  /**
   * Reads in the order writeToParcel writes: the set bits, target's number, session_id,
   * payload_type, then the payload bytes.
   */
  public PktRoute(Parcel in) {
    __isset_bitfield = in.readByte();
    // writeToParcel sends -1 for a null target.
    this.target = Target.findByValue(in.readInt());
    this.session_id = in.readString();
    this.payload_type = in.readInt();
    byte[] tmp_payload = in.createByteArray();
    // A null array leaves payload unset; otherwise the array is wrapped without a further copy.
    this.payload = tmp_payload == null ? null : ByteBuffer.wrap(tmp_payload);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so the content flags are 0.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Writing the bit field first carries payload_type's set flag across the Parcel, and
    // getPayload right-sizes the stored buffer before its array is written.
    out.writeByte(__isset_bitfield);
    out.writeInt(target == null ? -1 : target.getValue());
    out.writeString(session_id);
    out.writeInt(payload_type);
    out.writeByteArray(getPayload());
  }

}
