/*
 * Holds a storage status reply, made of a mounted flag and an optional StorageInfo, and converts
 * it to and from Thrift protocols, Java serialization and Android Parcels. read and write look up
 * a scheme factory in the static schemes map by the protocol's scheme class, so field-tagged
 * protocols and the tuple protocol each get their own encoder. Whether the boolean was assigned is
 * tracked in one bit of an isset byte, while info counts as present whenever it is non-null.
 * equals, hashCode, compareTo and both encoders visit is_mounted before info, and StorageInfo does
 * its own nested reading, writing and validation.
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

public class GetStorageStatusResponse implements TBase<GetStorageStatusResponse, GetStorageStatusResponse._Fields>, java.io.Serializable, Cloneable, Comparable<GetStorageStatusResponse>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("GetStorageStatusResponse");

  /**
   * These ids must match the case labels in the standard reader's switch and in
   * _Fields.findByThriftId, or values arriving on the wire are skipped as unknown.
   */
  private static final TField IS_MOUNTED_FIELD_DESC = new TField("is_mounted", TType.BOOL, (short)1);
  private static final TField INFO_FIELD_DESC = new TField("info", TType.STRUCT, (short)2);

  /**
   * Keyed by the class a protocol reports from getScheme(); read and write call getScheme() on the
   * looked-up factory, so a protocol whose scheme class is not a key here fails with a
   * NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GetStorageStatusResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GetStorageStatusResponseTupleSchemeFactory());
  }

  /**
   * Android rebuilds instances through createFromParcel, which delegates to the Parcel constructor
   * near the end of the class; that constructor must read in the order writeToParcel writes.
   */
  public static final Parcelable.Creator<GetStorageStatusResponse> CREATOR = new Parcelable.Creator<GetStorageStatusResponse>() {
    public GetStorageStatusResponse createFromParcel(Parcel in) {
      return new GetStorageStatusResponse(in);
    }

    public GetStorageStatusResponse[] newArray(int size) {
      return new GetStorageStatusResponse[size];
    }
  };

  /**
   * Assigning this field directly leaves the isset bit unchanged, unlike setIs_mounted, so
   * isSetIs_mounted and the tuple encoder may still treat it as absent.
   */
  public boolean is_mounted;
  /**
   * Null means absent: isSetInfo, equals, hashCode, the standard writer and the tuple presence bit
   * all key off null.
   */
  public StorageInfo info;

  public enum _Fields implements TFieldIdEnum {
    IS_MOUNTED((short)1, "is_mounted"),
    INFO((short)2, "info");

    /**
     * Filled once from every constant's wire name, so findByName("info") returns INFO and any
     * unknown name returns null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for unknown ids so that callers can skip fields they do not know instead of
     * failing.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return IS_MOUNTED;
        case 2:
          return INFO;
        default:
          return null;
      }
    }

    /**
     * For callers that treat an unknown id as an error: for example, id 3 throws
     * IllegalArgumentException with "Field 3 doesn't exist!".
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
   * A primitive boolean cannot be null, so this bit within __isset_bitfield is the only record of
   * whether is_mounted was assigned.
   */
  private static final int __IS_MOUNTED_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  /**
   * Registered under this class so Thrift tooling can find each field's name, requirement level
   * and type by class; both fields use DEFAULT requirement.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.IS_MOUNTED, new FieldMetaData("is_mounted", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.INFO, new FieldMetaData("info", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, StorageInfo.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetStorageStatusResponse.class, metaDataMap);
  }

  public GetStorageStatusResponse() {
  }

  /**
   * Marks is_mounted as set even when false is passed, so the result differs from a no-argument
   * instance in isSetIs_mounted and compareTo; info is stored as given and may be null.
   */
  public GetStorageStatusResponse(
    boolean is_mounted,
    StorageInfo info)
  {
    this();
    this.is_mounted = is_mounted;
    setIs_mountedIsSet(true);
    this.info = info;
  }

  /**
   * Copies the isset byte and flag as is, and builds a new StorageInfo from other.info through its
   * copy constructor rather than sharing the reference.
   */
  public GetStorageStatusResponse(GetStorageStatusResponse other) {
    __isset_bitfield = other.__isset_bitfield;
    this.is_mounted = other.is_mounted;
    if (other.isSetInfo()) {
      this.info = new StorageInfo(other.info);
    }
  }

  public GetStorageStatusResponse deepCopy() {
    return new GetStorageStatusResponse(this);
  }

  /**
   * Returns the object to the no-argument state: isset bit cleared, flag false, info null.
   */
  @Override
  public void clear() {
    setIs_mountedIsSet(false);
    this.is_mounted = false;
    this.info = null;
  }

  public boolean isIs_mounted() {
    return this.is_mounted;
  }

  public GetStorageStatusResponse setIs_mounted(boolean is_mounted) {
    this.is_mounted = is_mounted;
    setIs_mountedIsSet(true);
    return this;
  }

  /**
   * Clears only the isset bit; the stored boolean is untouched, so isIs_mounted can still return
   * true afterwards.
   */
  public void unsetIs_mounted() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __IS_MOUNTED_ISSET_ID);
  }

  public boolean isSetIs_mounted() {
    return EncodingUtils.testBit(__isset_bitfield, __IS_MOUNTED_ISSET_ID);
  }

  public void setIs_mountedIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IS_MOUNTED_ISSET_ID, value);
  }

  public StorageInfo getInfo() {
    return this.info;
  }

  public GetStorageStatusResponse setInfo(StorageInfo info) {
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
   * Passing true has no effect because presence of info is defined by a non-null value; only false
   * changes anything.
   */
  public void setInfoIsSet(boolean value) {
    if (!value) {
      this.info = null;
    }
  }

  /**
   * A null value unsets the field; otherwise the value must be a Boolean for IS_MOUNTED or a
   * StorageInfo for INFO, or the cast throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case IS_MOUNTED:
      if (value == null) {
        unsetIs_mounted();
      } else {
        setIs_mounted((Boolean)value);
      }
      break;

    case INFO:
      if (value == null) {
        unsetInfo();
      } else {
        setInfo((StorageInfo)value);
      }
      break;

    }
  }

  /**
   * IS_MOUNTED comes back boxed even when its isset bit is clear.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case IS_MOUNTED:
      return isIs_mounted();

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
    case IS_MOUNTED:
      return isSetIs_mounted();
    case INFO:
      return isSetInfo();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetStorageStatusResponse)
      return this.equals((GetStorageStatusResponse)that);
    return false;
  }

  /**
   * is_mounted is treated as always present, so only its value matters and an unset false equals a
   * set false; info must be null on both sides or equal by StorageInfo.equals.
   */
  public boolean equals(GetStorageStatusResponse that) {
    if (that == null)
      return false;

    boolean this_present_is_mounted = true;
    boolean that_present_is_mounted = true;
    if (this_present_is_mounted || that_present_is_mounted) {
      if (!(this_present_is_mounted && that_present_is_mounted))
        return false;
      if (this.is_mounted != that.is_mounted)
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
   * Hashes a list of presence flag then value for each field, following equals: is_mounted always
   * contributes its value, info only when non-null.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_is_mounted = true;
    list.add(present_is_mounted);
    if (present_is_mounted)
      list.add(is_mounted);

    boolean present_info = true && (isSetInfo());
    list.add(present_info);
    if (present_info)
      list.add(info);

    return list.hashCode();
  }

  /**
   * Orders by runtime class name when classes differ, then per field: an unset field sorts before
   * a set one, and set values are compared next. For is_mounted this uses the isset bit, whereas
   * equals ignores it.
   */
  @Override
  public int compareTo(GetStorageStatusResponse other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetIs_mounted()).compareTo(other.isSetIs_mounted());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIs_mounted()) {
      lastComparison = TBaseHelper.compareTo(this.is_mounted, other.is_mounted);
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

  /**
   * Picks the encoder by the protocol's scheme: field-tagged protocols get the standard scheme,
   * TTupleProtocol the tuple scheme.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Prints is_mounted even when its isset bit is clear; info prints as "null" when absent and
   * otherwise through its own toString.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GetStorageStatusResponse(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("is_mounted:");
    sb.append(this.is_mounted);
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
   * Only delegates to the nested struct's checks, since neither field here is required.
   */
  public void validate() throws TException {
    if (info != null) {
      info.validate();
    }
  }

  /**
   * Java serialization is routed through the Thrift compact protocol on the object stream, with
   * TException wrapped in IOException to fit the serialization signature.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Resets the isset byte before reading, because Java deserialization does not run constructors;
   * read then sets the bit again if the field is present.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class GetStorageStatusResponseStandardSchemeFactory implements SchemeFactory {
    public GetStorageStatusResponseStandardScheme getScheme() {
      return new GetStorageStatusResponseStandardScheme();
    }
  }

  private static class GetStorageStatusResponseStandardScheme extends StandardScheme<GetStorageStatusResponse> {

    /**
     * Reads field headers until STOP; an unknown id, or a known id with an unexpected wire type,
     * is skipped rather than treated as an error. validate runs only after the whole struct is
     * consumed.
     */
    public void read(TProtocol iprot, GetStorageStatusResponse struct) throws TException {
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
              struct.is_mounted = iprot.readBool();
              struct.setIs_mountedIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRUCT) {
              // A fresh StorageInfo is created and filled from the stream, so any earlier info
              // object is replaced rather than merged.
              struct.info = new StorageInfo();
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
     * is_mounted is written even when its isset bit is clear, while info is left out when null;
     * the STOP marker ends the reader's loop.
     */
    public void write(TProtocol oprot, GetStorageStatusResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(IS_MOUNTED_FIELD_DESC);
      oprot.writeBool(struct.is_mounted);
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

  private static class GetStorageStatusResponseTupleSchemeFactory implements SchemeFactory {
    public GetStorageStatusResponseTupleScheme getScheme() {
      return new GetStorageStatusResponseTupleScheme();
    }
  }

  /**
   * The tuple form has no field headers: a 2-bit presence set comes first, then only the present
   * values in id order, so reader and writer must agree exactly on that order. For example,
   * is_mounted set and info null writes bits {0} followed by a single bool.
   */
  private static class GetStorageStatusResponseTupleScheme extends TupleScheme<GetStorageStatusResponse> {

    @Override
    public void write(TProtocol prot, GetStorageStatusResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetIs_mounted()) {
        optionals.set(0);
      }
      if (struct.isSetInfo()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetIs_mounted()) {
        oprot.writeBool(struct.is_mounted);
      }
      if (struct.isSetInfo()) {
        struct.info.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, GetStorageStatusResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.is_mounted = iprot.readBool();
        struct.setIs_mountedIsSet(true);
      }
      if (incoming.get(1)) {
        struct.info = new StorageInfo();
        struct.info.read(iprot);
        struct.setInfoIsSet(true);
      }
    }
  }

  /**
   * Reads in writeToParcel's order: the isset byte, then is_mounted as an int where only 1 means
   * true, then info through StorageInfo's class loader, which yields null if null was written.
   */
  public GetStorageStatusResponse(Parcel in) {
    __isset_bitfield = in.readByte();
    this.is_mounted = in.readInt() == 1;
    this.info = in.readParcelable(StorageInfo.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The isset byte travels with the values so presence survives the round trip; the flag goes as 1
   * or 0, and flags is passed on to the nested info.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    out.writeInt(is_mounted ? 1 : 0);
    out.writeParcelable(info, flags);
  }

}
