/*
 * Wraps one boolean flag, plus a bit recording whether it was set, and converts it to and from
 * Thrift protocols, Java serialization and Android parcels. read and write choose the standard or
 * tuple scheme from the protocol's scheme class. The standard writer always emits field 1 as a
 * bool, while the tuple writer emits a one-bit mask and the value only when that bit is set.
 * compareTo, isSet and the tuple scheme consult the isset bit, whereas equals, hashCode, toString
 * and the standard writer use only the value.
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

public class GetFirmwareUpdateStatusResponse implements TBase<GetFirmwareUpdateStatusResponse, GetFirmwareUpdateStatusResponse._Fields>, java.io.Serializable, Cloneable, Comparable<GetFirmwareUpdateStatusResponse>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("GetFirmwareUpdateStatusResponse");

  /**
   * Field id 1 with wire type BOOL is what the standard reader matches before accepting a value.
   */
  private static final TField IS_UPDATING_PROCESSING_FIELD_DESC = new TField("is_updating_processing", TType.BOOL, (short)1);

  /**
   * Filled once in the static block and then only read, keyed by the class that a protocol's
   * getScheme() returns.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GetFirmwareUpdateStatusResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GetFirmwareUpdateStatusResponseTupleSchemeFactory());
  }

  /**
   * Lets Android recreate instances through the Parcel constructor below and allocate arrays of
   * this type.
   */
  public static final Parcelable.Creator<GetFirmwareUpdateStatusResponse> CREATOR = new Parcelable.Creator<GetFirmwareUpdateStatusResponse>() {
    public GetFirmwareUpdateStatusResponse createFromParcel(Parcel in) {
      return new GetFirmwareUpdateStatusResponse(in);
    }

    public GetFirmwareUpdateStatusResponse[] newArray(int size) {
      return new GetFirmwareUpdateStatusResponse[size];
    }
  };

  /**
   * A direct assignment changes the value but not the isset bit, so isSetIs_updating_processing
   * may still report false.
   */
  public boolean is_updating_processing;

  /**
   * Maps the single field id 1 to its name for the switch-based accessors.
   */
  public enum _Fields implements TFieldIdEnum {
    IS_UPDATING_PROCESSING((short)1, "is_updating_processing");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for every id except 1, which fieldForId passes on unchanged.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return IS_UPDATING_PROCESSING;
        default:
          return null;
      }
    }

    /**
     * Unlike findByThriftId, an unknown id throws IllegalArgumentException instead of returning
     * null.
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
   * Bit 0 of the byte below records whether the flag was set. setBit with true turns 0 into 1, and
   * clearBit turns it back to 0.
   */
  private static final int __IS_UPDATING_PROCESSING_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  /**
   * Holds one default-requirement bool entry. It is read-only and registered under this class for
   * lookups by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.IS_UPDATING_PROCESSING, new FieldMetaData("is_updating_processing", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetFirmwareUpdateStatusResponse.class, metaDataMap);
  }

  public GetFirmwareUpdateStatusResponse() {
  }

  /**
   * Marks the flag set whichever value is passed, so even new
   * GetFirmwareUpdateStatusResponse(false) reports isSet true.
   */
  public GetFirmwareUpdateStatusResponse(
    boolean is_updating_processing)
  {
    this();
    this.is_updating_processing = is_updating_processing;
    setIs_updating_processingIsSet(true);
  }

  /**
   * Copies the isset byte too, so an unset source produces an unset copy.
   */
  public GetFirmwareUpdateStatusResponse(GetFirmwareUpdateStatusResponse other) {
    __isset_bitfield = other.__isset_bitfield;
    this.is_updating_processing = other.is_updating_processing;
  }

  public GetFirmwareUpdateStatusResponse deepCopy() {
    return new GetFirmwareUpdateStatusResponse(this);
  }

  /**
   * Restores the no-argument constructor's state: value false and bit cleared.
   */
  @Override
  public void clear() {
    setIs_updating_processingIsSet(false);
    this.is_updating_processing = false;
  }

  public boolean isIs_updating_processing() {
    return this.is_updating_processing;
  }

  /**
   * Sets the value and the bit together and returns this, which allows chaining.
   */
  public GetFirmwareUpdateStatusResponse setIs_updating_processing(boolean is_updating_processing) {
    this.is_updating_processing = is_updating_processing;
    setIs_updating_processingIsSet(true);
    return this;
  }

  /**
   * Leaves the boolean as it was; only the presence bit changes.
   */
  public void unsetIs_updating_processing() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __IS_UPDATING_PROCESSING_ISSET_ID);
  }

  public boolean isSetIs_updating_processing() {
    return EncodingUtils.testBit(__isset_bitfield, __IS_UPDATING_PROCESSING_ISSET_ID);
  }

  public void setIs_updating_processingIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IS_UPDATING_PROCESSING_ISSET_ID, value);
  }

  /**
   * A null value unsets the flag, and any non-null value is cast to Boolean, so another type
   * throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case IS_UPDATING_PROCESSING:
      if (value == null) {
        unsetIs_updating_processing();
      } else {
        setIs_updating_processing((Boolean)value);
      }
      break;

    }
  }

  /**
   * Returns the boxed value even when unset, so false may mean either false or absent.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case IS_UPDATING_PROCESSING:
      return isIs_updating_processing();

    }
    throw new IllegalStateException();
  }

  /**
   * Rejects a null field with IllegalArgumentException before switching on it.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case IS_UPDATING_PROCESSING:
      return isSetIs_updating_processing();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetFirmwareUpdateStatusResponse)
      return this.equals((GetFirmwareUpdateStatusResponse)that);
    return false;
  }

  /**
   * Compares only the boolean values. Two objects that differ only in their isset bit are equal
   * here.
   */
  public boolean equals(GetFirmwareUpdateStatusResponse that) {
    if (that == null)
      return false;

    boolean this_present_is_updating_processing = true;
    boolean that_present_is_updating_processing = true;
    if (this_present_is_updating_processing || that_present_is_updating_processing) {
      if (!(this_present_is_updating_processing && that_present_is_updating_processing))
        return false;
      if (this.is_updating_processing != that.is_updating_processing)
        return false;
    }

    return true;
  }

  /**
   * The list is a presence flag that is always true, followed by the value. So false hashes [true,
   * false] to 40359 and true hashes [true, true] to 40353.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_is_updating_processing = true;
    list.add(present_is_updating_processing);
    if (present_is_updating_processing)
      list.add(is_updating_processing);

    return list.hashCode();
  }

  /**
   * An unset object sorts before a set one whatever the values. For example, set-with-false
   * against unset-with-true returns a positive result. When both are set, false orders before
   * true.
   */
  @Override
  public int compareTo(GetFirmwareUpdateStatusResponse other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetIs_updating_processing()).compareTo(other.isSetIs_updating_processing());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIs_updating_processing()) {
      lastComparison = TBaseHelper.compareTo(this.is_updating_processing, other.is_updating_processing);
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
   * Works on this instance; under the standard scheme, a stream without field 1 leaves the current
   * value and bit as they were.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Shows the value even when unset, for example
   * GetFirmwareUpdateStatusResponse(is_updating_processing:false).
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GetFirmwareUpdateStatusResponse(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("is_updating_processing:");
    sb.append(this.is_updating_processing);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has nothing to check for a single default-requirement field, but stays in the read and write
   * paths.
   */
  public void validate() throws TException {
  }

  /**
   * Writes compact-protocol bytes onto the Java object stream and wraps any TException in an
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
      // Clears the bit first so the flag is marked set only if field 1 arrives in the stream.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class GetFirmwareUpdateStatusResponseStandardSchemeFactory implements SchemeFactory {
    public GetFirmwareUpdateStatusResponseStandardScheme getScheme() {
      return new GetFirmwareUpdateStatusResponseStandardScheme();
    }
  }

  private static class GetFirmwareUpdateStatusResponseStandardScheme extends StandardScheme<GetFirmwareUpdateStatusResponse> {

    /**
     * Loops until the STOP marker. Field 1 is accepted only as BOOL, and every other id or type is
     * skipped.
     */
    public void read(TProtocol iprot, GetFirmwareUpdateStatusResponse struct) throws TException {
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
              struct.is_updating_processing = iprot.readBool();
              struct.setIs_updating_processingIsSet(true);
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
     * Writes field 1 unconditionally, so the reader on the other side always sees it set even if
     * it was unset here.
     */
    public void write(TProtocol oprot, GetFirmwareUpdateStatusResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(IS_UPDATING_PROCESSING_FIELD_DESC);
      oprot.writeBool(struct.is_updating_processing);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class GetFirmwareUpdateStatusResponseTupleSchemeFactory implements SchemeFactory {
    public GetFirmwareUpdateStatusResponseTupleScheme getScheme() {
      return new GetFirmwareUpdateStatusResponseTupleScheme();
    }
  }

  private static class GetFirmwareUpdateStatusResponseTupleScheme extends TupleScheme<GetFirmwareUpdateStatusResponse> {

    /**
     * Writes a one-bit mask and then the bool only when the bit is set, so an unset flag costs no
     * value bytes.
     */
    @Override
    public void write(TProtocol prot, GetFirmwareUpdateStatusResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetIs_updating_processing()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetIs_updating_processing()) {
        oprot.writeBool(struct.is_updating_processing);
      }
    }

    /**
     * The mask width must be 1 to match write, since the tuple encoding carries no ids to
     * resynchronise on.
     */
    @Override
    public void read(TProtocol prot, GetFirmwareUpdateStatusResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.is_updating_processing = iprot.readBool();
        struct.setIs_updating_processingIsSet(true);
      }
    }
  }

  /**
   * Reads the isset byte and then the int in the same order writeToParcel writes them; only the
   * int 1 reads back as true.
   */
  public GetFirmwareUpdateStatusResponse(Parcel in) {
    __isset_bitfield = in.readByte();
    this.is_updating_processing = in.readInt() == 1;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes the presence byte before the value as 1 or 0. The Parcel constructor relies on this
   * exact order.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    out.writeInt(is_updating_processing ? 1 : 0);
  }

}
