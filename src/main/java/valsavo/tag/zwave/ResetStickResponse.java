/*
 * Carries one boolean, status, and converts it between Java objects, Thrift protocols, Java
 * serialization and Android Parcels. A presence flag in bit 0 of __isset_bitfield goes with the
 * value: the value constructor, setters and readers set it, and clear or unsetStatus clear it.
 * Thrift reads and writes go through the schemes map to a codec chosen by the protocol's scheme
 * class. The standard codec always writes a tagged status field, and the tuple codec writes a
 * one-bit mask, then the value if present. The Parcel constructor has to consume the flag byte and
 * the int in the order writeToParcel produces them.
 */
package valsavo.tag.zwave;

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

public class ResetStickResponse implements TBase<ResetStickResponse, ResetStickResponse._Fields>, java.io.Serializable, Cloneable, Comparable<ResetStickResponse>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("ResetStickResponse");

  /**
   * Id 1 and BOOL are checked by the standard reader, so a mismatch here makes the reader skip
   * status rather than store it.
   */
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.BOOL, (short)1);

  /**
   * The protocol's getScheme() class is the key; if it is neither registered class, get returns
   * null and the call fails with NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ResetStickResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ResetStickResponseTupleSchemeFactory());
  }

  /**
   * Android rebuilds instances through this creator, which calls the Parcel constructor.
   */
  public static final Parcelable.Creator<ResetStickResponse> CREATOR = new Parcelable.Creator<ResetStickResponse>() {
    public ResetStickResponse createFromParcel(Parcel in) {
      return new ResetStickResponse(in);
    }

    public ResetStickResponse[] newArray(int size) {
      return new ResetStickResponse[size];
    }
  };

  /**
   * Assigning this field directly does not touch the isset flag; setStatus sets both.
   */
  public boolean status;

  public enum _Fields implements TFieldIdEnum {
    STATUS((short)1, "status");

    /**
     * Populated once from all constants; findByName gives null for any unknown name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Id 1 is the only known id; anything else returns null, and findByThriftIdOrThrow then throws
     * IllegalArgumentException.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return STATUS;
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
   * Index of the status flag in __isset_bitfield; the byte is 0x01 when status is set.
   */
  private static final int __STATUS_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    // The map is made unmodifiable and registered with FieldMetaData under this class, so metadata
    // lookups by class find it.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ResetStickResponse.class, metaDataMap);
  }

  /**
   * Value false and flag clear, so the instance counts as unset until a setter or reader runs.
   */
  public ResetStickResponse() {
  }

  public ResetStickResponse(
    boolean status)
  {
    this();
    this.status = status;
    setStatusIsSet(true);
  }

  /**
   * Both the flag byte and the value are copied, so an unset source gives an unset copy.
   */
  public ResetStickResponse(ResetStickResponse other) {
    __isset_bitfield = other.__isset_bitfield;
    this.status = other.status;
  }

  public ResetStickResponse deepCopy() {
    return new ResetStickResponse(this);
  }

  @Override
  public void clear() {
    // Clears the flag and sets the value back to false, the same state the no-argument constructor
    // gives.
    setStatusIsSet(false);
    this.status = false;
  }

  public boolean isStatus() {
    return this.status;
  }

  public ResetStickResponse setStatus(boolean status) {
    this.status = status;
    setStatusIsSet(true);
    return this;
  }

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
   * With null, only the flag is cleared and the old boolean stays; a non-Boolean value throws
   * ClassCastException, and a null field throws NullPointerException in the switch.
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

    }
  }

  /**
   * Gives the boxed value regardless of whether the flag is set.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case STATUS:
      return isStatus();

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
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ResetStickResponse)
      return this.equals((ResetStickResponse)that);
    return false;
  }

  /**
   * Presence is hard-wired to true for both, so two instances are equal exactly when their status
   * values match, whatever their isset flags; an unset false equals a set false.
   */
  public boolean equals(ResetStickResponse that) {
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

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes [true, status], so only status affects the hash, consistent with equals.
    List<Object> list = new ArrayList<Object>();

    boolean present_status = true;
    list.add(present_status);
    if (present_status)
      list.add(status);

    return list.hashCode();
  }

  @Override
  public int compareTo(ResetStickResponse other) {
    // Across different classes, the class names decide the order.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Flags are compared first, false before true, so unset orders below set.
    lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // When both are set, the values decide, with false before true.
    if (isSetStatus()) {
      lastComparison = TBaseHelper.compareTo(this.status, other.status);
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
    // The value is shown even when unset, for example "ResetStickResponse(status:true)".
    StringBuilder sb = new StringBuilder("ResetStickResponse(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("status:");
    sb.append(this.status);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has nothing to check, but the standard codec still calls it before writing and after reading.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization goes through a compact Thrift protocol over the object stream; a TException
   * surfaces as an IOException.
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
      // Resets the flags so that after read only fields actually found count as set.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class ResetStickResponseStandardSchemeFactory implements SchemeFactory {
    public ResetStickResponseStandardScheme getScheme() {
      return new ResetStickResponseStandardScheme();
    }
  }

  private static class ResetStickResponseStandardScheme extends StandardScheme<ResetStickResponse> {

    /**
     * Continues until the STOP field. An unknown id, or id 1 with a type other than BOOL, is
     * skipped so the remaining fields can be read, and the last id 1 read wins.
     */
    public void read(TProtocol iprot, ResetStickResponse struct) throws TException {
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
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    public void write(TProtocol oprot, ResetStickResponse struct) throws TException {
      // status is written whether or not it is set, and the reader then marks it set on the other
      // side.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeBool(struct.status);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ResetStickResponseTupleSchemeFactory implements SchemeFactory {
    public ResetStickResponseTupleScheme getScheme() {
      return new ResetStickResponseTupleScheme();
    }
  }

  private static class ResetStickResponseTupleScheme extends TupleScheme<ResetStickResponse> {

    @Override
    public void write(TProtocol prot, ResetStickResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // The single bit 0 records whether status is present and goes out before the value.
      BitSet optionals = new BitSet();
      if (struct.isSetStatus()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetStatus()) {
        oprot.writeBool(struct.status);
      }
    }

    @Override
    public void read(TProtocol prot, ResetStickResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the one-bit mask; status and its flag change only if bit 0 is on, and otherwise keep
      // their earlier state.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.status = iprot.readBool();
        struct.setStatusIsSet(true);
      }
    }
  }

  /**
   * Reads back in writeToParcel's order, the flag byte first and then the int; any int besides 1
   * means false.
   */
  public ResetStickResponse(Parcel in) {
    __isset_bitfield = in.readByte();
    this.status = in.readInt() == 1;
  }

  @Override
  public int describeContents() {
    // Returns zero because nothing special such as a file descriptor is written.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    // Written as 1 or 0 so that the Parcel constructor's readInt() == 1 check recovers the
    // boolean.
    out.writeInt(status ? 1 : 0);
  }

}
