/*
 * Carries one boolean, need_update, and uses bit 0 of __isset_bitfield to record whether it was
 * assigned. It moves that state through Thrift protocols, Java serialization and Android parcels.
 * read and write look up a factory in schemes by the protocol's scheme class. The standard scheme
 * handles id-tagged fields, and the tuple scheme handles a presence bitset followed by the bare
 * value. Java serialization reuses write and read over a compact protocol, and the parcel methods
 * copy the bit byte and the value directly. Setters and readers keep the bit in step with the
 * value, but direct assignment to the public field does not.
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

public class CheckFirmwareUpdateResponse implements TBase<CheckFirmwareUpdateResponse, CheckFirmwareUpdateResponse._Fields>, java.io.Serializable, Cloneable, Comparable<CheckFirmwareUpdateResponse>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("CheckFirmwareUpdateResponse");

  /**
   * Declares field id 1 as BOOL. Reading stores field 1 only when its type matches this one.
   */
  private static final TField NEED_UPDATE_FIELD_DESC = new TField("need_update", TType.BOOL, (short)1);

  /**
   * Holds exactly two entries. A protocol whose getScheme returns another class leads read or
   * write into a NullPointerException, because get returns null.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new CheckFirmwareUpdateResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new CheckFirmwareUpdateResponseTupleSchemeFactory());
  }

  /**
   * Android uses this to create instances from a parcel and to size arrays of them.
   */
  public static final Parcelable.Creator<CheckFirmwareUpdateResponse> CREATOR = new Parcelable.Creator<CheckFirmwareUpdateResponse>() {
    public CheckFirmwareUpdateResponse createFromParcel(Parcel in) {
      return new CheckFirmwareUpdateResponse(in);
    }

    public CheckFirmwareUpdateResponse[] newArray(int size) {
      return new CheckFirmwareUpdateResponse[size];
    }
  };

  /**
   * Public; writing it directly skips setNeed_updateIsSet, so isSetNeed_update can stay false
   * while the field holds true.
   */
  public boolean need_update;

  public enum _Fields implements TFieldIdEnum {
    NEED_UPDATE((short)1, "need_update");

    /**
     * Built in the static block, so lookups by name work only for need_update and return null
     * otherwise.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Id 1 yields NEED_UPDATE and every other id yields null. fieldForId relies on this null for
     * unknown ids.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return NEED_UPDATE;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but a missing id raises IllegalArgumentException naming that
     * id.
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
   * Index of the need_update flag inside __isset_bitfield. With one field, only bit 0 of the byte
   * is used.
   */
  private static final int __NEED_UPDATE_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.NEED_UPDATE, new FieldMetaData("need_update", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(CheckFirmwareUpdateResponse.class, metaDataMap);
  }

  public CheckFirmwareUpdateResponse() {
  }

  /**
   * Sets the bit as well as the value, so an instance built with false still reports
   * isSetNeed_update as true.
   */
  public CheckFirmwareUpdateResponse(
    boolean need_update)
  {
    this();
    this.need_update = need_update;
    setNeed_updateIsSet(true);
  }

  /**
   * Copying the whole bitfield byte keeps the copy's presence state identical to other's.
   */
  public CheckFirmwareUpdateResponse(CheckFirmwareUpdateResponse other) {
    __isset_bitfield = other.__isset_bitfield;
    this.need_update = other.need_update;
  }

  public CheckFirmwareUpdateResponse deepCopy() {
    return new CheckFirmwareUpdateResponse(this);
  }

  @Override
  public void clear() {
    // Clears the bit before zeroing the value. Afterwards the tuple writer sends no value for this
    // field.
    setNeed_updateIsSet(false);
    this.need_update = false;
  }

  public boolean isNeed_update() {
    return this.need_update;
  }

  public CheckFirmwareUpdateResponse setNeed_update(boolean need_update) {
    this.need_update = need_update;
    setNeed_updateIsSet(true);
    return this;
  }

  public void unsetNeed_update() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NEED_UPDATE_ISSET_ID);
  }

  public boolean isSetNeed_update() {
    return EncodingUtils.testBit(__isset_bitfield, __NEED_UPDATE_ISSET_ID);
  }

  public void setNeed_updateIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NEED_UPDATE_ISSET_ID, value);
  }

  /**
   * A null argument only clears the bit, and the old boolean stays in need_update. A non-Boolean
   * argument fails the cast with ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case NEED_UPDATE:
      if (value == null) {
        unsetNeed_update();
      } else {
        setNeed_update((Boolean)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case NEED_UPDATE:
      return isNeed_update();

    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case NEED_UPDATE:
      return isSetNeed_update();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof CheckFirmwareUpdateResponse)
      return this.equals((CheckFirmwareUpdateResponse)that);
    return false;
  }

  /**
   * Presence is hard-wired to true, so only the boolean values decide. Two instances holding false
   * are equal even if only one has its bit set.
   */
  public boolean equals(CheckFirmwareUpdateResponse that) {
    if (that == null)
      return false;

    boolean this_present_need_update = true;
    boolean that_present_need_update = true;
    if (this_present_need_update || that_present_need_update) {
      if (!(this_present_need_update && that_present_need_update))
        return false;
      if (this.need_update != that.need_update)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The list is [true, need_update], so instances that differ only in the set bit hash alike,
    // matching equals.
    List<Object> list = new ArrayList<Object>();

    boolean present_need_update = true;
    list.add(present_need_update);
    if (present_need_update)
      list.add(need_update);

    return list.hashCode();
  }

  @Override
  public int compareTo(CheckFirmwareUpdateResponse other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetNeed_update()).compareTo(other.isSetNeed_update());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNeed_update()) {
      lastComparison = TBaseHelper.compareTo(this.need_update, other.need_update);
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
    // The factory builds a new scheme object on each call, so schemes hold no per-call state.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("CheckFirmwareUpdateResponse(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("need_update:");
    sb.append(this.need_update);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Serializes through write with a compact protocol in place of default Java serialization.
      // Thrift failures surface as IOException.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Reset so the flag is set afterwards only if the stream really contains field 1.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class CheckFirmwareUpdateResponseStandardSchemeFactory implements SchemeFactory {
    public CheckFirmwareUpdateResponseStandardScheme getScheme() {
      return new CheckFirmwareUpdateResponseStandardScheme();
    }
  }

  private static class CheckFirmwareUpdateResponseStandardScheme extends StandardScheme<CheckFirmwareUpdateResponse> {

    public void read(TProtocol iprot, CheckFirmwareUpdateResponse struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Each pass reads one field header; a header of type STOP ends the struct.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1:
            // Accepts field 1 only with BOOL type. A mismatched type is skipped, leaving
            // need_update and its bit as they were.
            if (schemeField.type == TType.BOOL) {
              struct.need_update = iprot.readBool();
              struct.setNeed_updateIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped so extra fields do not stop reading.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // validate has an empty body, so no field is required after reading.
      struct.validate();
    }

    public void write(TProtocol oprot, CheckFirmwareUpdateResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(NEED_UPDATE_FIELD_DESC);
      // The value goes out even when the bit is clear, so the reader always gets field 1 and marks
      // it set.
      oprot.writeBool(struct.need_update);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class CheckFirmwareUpdateResponseTupleSchemeFactory implements SchemeFactory {
    public CheckFirmwareUpdateResponseTupleScheme getScheme() {
      return new CheckFirmwareUpdateResponseTupleScheme();
    }
  }

  private static class CheckFirmwareUpdateResponseTupleScheme extends TupleScheme<CheckFirmwareUpdateResponse> {

    @Override
    public void write(TProtocol prot, CheckFirmwareUpdateResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 is set only when need_update is marked set. With it clear, the value is not written
      // at all.
      BitSet optionals = new BitSet();
      if (struct.isSetNeed_update()) {
        optionals.set(0);
      }
      // Writes one presence bit. The reader must ask for the same width of 1, or the following
      // bytes are misread.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetNeed_update()) {
        oprot.writeBool(struct.need_update);
      }
    }

    @Override
    public void read(TProtocol prot, CheckFirmwareUpdateResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the one presence bit written by write. The boolean follows only when that bit is 1.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.need_update = iprot.readBool();
        struct.setNeed_updateIsSet(true);
      }
    }
  }

  public CheckFirmwareUpdateResponse(Parcel in) {
    // The read order, byte then int, mirrors writeToParcel; both sides must change together.
    __isset_bitfield = in.readByte();
    this.need_update = in.readInt() == 1;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    // Encodes the boolean as 1 or 0, and the Parcel constructor turns only 1 back into true.
    out.writeInt(need_update ? 1 : 0);
  }

}
