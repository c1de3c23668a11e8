/*
 * Holds two 64-bit counts, capacity and free_space, as a Thrift struct that can also travel
 * through Java serialization and Android Parcels. Each field has a presence bit in
 * __isset_bitfield. The setters, the all-args constructor and the readers set those bits, and
 * unset and clear remove them. read and write pick a nested codec by the protocol's scheme class:
 * the standard scheme tags each field with its id and type, while the tuple scheme sends a two-bit
 * presence mask followed by only the present values. Java serialization goes through the compact
 * protocol, while the Parcel path copies the presence byte and both values directly.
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

public class StorageInfo implements TBase<StorageInfo, StorageInfo._Fields>, java.io.Serializable, Cloneable, Comparable<StorageInfo>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("StorageInfo");

  /**
   * Wire descriptors used by the standard write; ids 1 and 2 must match the case labels in the
   * standard read and in findByThriftId, or values land in the wrong field or are skipped.
   */
  private static final TField CAPACITY_FIELD_DESC = new TField("capacity", TType.I64, (short)1);
  private static final TField FREE_SPACE_FIELD_DESC = new TField("free_space", TType.I64, (short)2);

  /**
   * Maps a protocol's scheme class to the factory for this struct's codec; read and write look up
   * here with getScheme(), so a protocol reporting any other class finds no entry.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new StorageInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new StorageInfoTupleSchemeFactory());
  }

  /**
   * Rebuilds instances through the Parcel constructor, which must read in the same order
   * writeToParcel writes.
   */
  public static final Parcelable.Creator<StorageInfo> CREATOR = new Parcelable.Creator<StorageInfo>() {
    public StorageInfo createFromParcel(Parcel in) {
      return new StorageInfo(in);
    }

    public StorageInfo[] newArray(int size) {
      return new StorageInfo[size];
    }
  };

  /**
   * Public and assignable directly; assigning here bypasses the presence bit, so isSetCapacity
   * keeps whatever state it had.
   */
  public long capacity;
  public long free_space;

  /**
   * Maps each field between its wire id and its name; byName is filled once, when the enum class
   * loads.
   */
  public enum _Fields implements TFieldIdEnum {
    CAPACITY((short)1, "capacity"),
    FREE_SPACE((short)2, "free_space");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1 or 2, so callers must handle an unknown id themselves.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return CAPACITY;
        case 2:
          return FREE_SPACE;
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
     * Looks a field up by its wire name, such as "free_space"; an unknown name yields null.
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
   * Bit positions in __isset_bitfield: bit 0 for capacity, bit 1 for free_space, so a byte of 3
   * means both are set and 1 means only capacity.
   */
  private static final int __CAPACITY_ISSET_ID = 0;
  private static final int __FREE_SPACE_ISSET_ID = 1;
  private byte __isset_bitfield = 0;
  /**
   * Read-only map registered with FieldMetaData under this class so reflective Thrift code can
   * find both I64 fields; the DEFAULT requirement means validate enforces neither.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CAPACITY, new FieldMetaData("capacity", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.FREE_SPACE, new FieldMetaData("free_space", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.I64)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(StorageInfo.class, metaDataMap);
  }

  /**
   * Leaves both values at 0 and both presence bits clear.
   */
  public StorageInfo() {
  }

  /**
   * Marks both fields present, so isSetCapacity and isSetFree_space return true even when the
   * arguments are 0.
   */
  public StorageInfo(
    long capacity,
    long free_space)
  {
    this();
    this.capacity = capacity;
    setCapacityIsSet(true);
    this.free_space = free_space;
    setFree_spaceIsSet(true);
  }

  /**
   * Copies the presence byte as a whole, so each field's set or unset state carries over exactly.
   */
  public StorageInfo(StorageInfo other) {
    __isset_bitfield = other.__isset_bitfield;
    this.capacity = other.capacity;
    this.free_space = other.free_space;
  }

  /**
   * Delegates to the copy constructor; because both fields are primitives, the copy shares no
   * state with this object.
   */
  public StorageInfo deepCopy() {
    return new StorageInfo(this);
  }

  /**
   * Returns to the no-arg constructor's state: both values 0 and both bits clear.
   */
  @Override
  public void clear() {
    setCapacityIsSet(false);
    this.capacity = 0;
    setFree_spaceIsSet(false);
    this.free_space = 0;
  }

  public long getCapacity() {
    return this.capacity;
  }

  /**
   * Returns this for chaining, e.g. new StorageInfo().setCapacity(100).setFree_space(40) leaves
   * __isset_bitfield at 3.
   */
  public StorageInfo setCapacity(long capacity) {
    this.capacity = capacity;
    setCapacityIsSet(true);
    return this;
  }

  /**
   * Clears only the bit; the stored value stays, so getCapacity still returns it and the standard
   * write still sends it.
   */
  public void unsetCapacity() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CAPACITY_ISSET_ID);
  }

  public boolean isSetCapacity() {
    return EncodingUtils.testBit(__isset_bitfield, __CAPACITY_ISSET_ID);
  }

  /**
   * Changes only the bit, never the value; the readers call it right after storing a decoded
   * value.
   */
  public void setCapacityIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CAPACITY_ISSET_ID, value);
  }

  public long getFree_space() {
    return this.free_space;
  }

  public StorageInfo setFree_space(long free_space) {
    this.free_space = free_space;
    setFree_spaceIsSet(true);
    return this;
  }

  public void unsetFree_space() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FREE_SPACE_ISSET_ID);
  }

  public boolean isSetFree_space() {
    return EncodingUtils.testBit(__isset_bitfield, __FREE_SPACE_ISSET_ID);
  }

  public void setFree_spaceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FREE_SPACE_ISSET_ID, value);
  }

  /**
   * A null value unsets the field; any other value must be a Long, or the cast throws
   * ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CAPACITY:
      if (value == null) {
        unsetCapacity();
      } else {
        setCapacity((Long)value);
      }
      break;

    case FREE_SPACE:
      if (value == null) {
        unsetFree_space();
      } else {
        setFree_space((Long)value);
      }
      break;

    }
  }

  /**
   * Boxes the primitive into a Long and returns it whether or not the field is set.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CAPACITY:
      return getCapacity();

    case FREE_SPACE:
      return getFree_space();

    }
    throw new IllegalStateException();
  }

  /**
   * A null field fails with IllegalArgumentException before the switch is reached.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CAPACITY:
      return isSetCapacity();
    case FREE_SPACE:
      return isSetFree_space();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof StorageInfo)
      return this.equals((StorageInfo)that);
    return false;
  }

  /**
   * Compares the two values only and never consults the presence bits, so an unset field holding 0
   * equals a set field holding 0.
   */
  public boolean equals(StorageInfo that) {
    if (that == null)
      return false;

    boolean this_present_capacity = true;
    boolean that_present_capacity = true;
    if (this_present_capacity || that_present_capacity) {
      if (!(this_present_capacity && that_present_capacity))
        return false;
      if (this.capacity != that.capacity)
        return false;
    }

    boolean this_present_free_space = true;
    boolean that_present_free_space = true;
    if (this_present_free_space || that_present_free_space) {
      if (!(this_present_free_space && that_present_free_space))
        return false;
      if (this.free_space != that.free_space)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_capacity = true;
    list.add(present_capacity);
    if (present_capacity)
      list.add(capacity);

    boolean present_free_space = true;
    list.add(present_free_space);
    if (present_free_space)
      list.add(free_space);

    return list.hashCode();
  }

  @Override
  public int compareTo(StorageInfo other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetCapacity()).compareTo(other.isSetCapacity());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCapacity()) {
      lastComparison = TBaseHelper.compareTo(this.capacity, other.capacity);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFree_space()).compareTo(other.isSetFree_space());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFree_space()) {
      lastComparison = TBaseHelper.compareTo(this.free_space, other.free_space);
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
   * A TTupleProtocol reports TupleScheme and gets the mask-based codec; protocols reporting
   * StandardScheme get the tagged codec.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("StorageInfo(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("capacity:");
    sb.append(this.capacity);
    first = false;
    if (!first) sb.append(", ");
    sb.append("free_space:");
    sb.append(this.free_space);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty body: with no required fields there is nothing to check, so the calls from both codecs
   * never throw here.
   */
  public void validate() throws TException {
  }

  /**
   * Replaces default Java serialization with this struct's Thrift encoding over the compact
   * protocol, wrapping a TException in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Clears the presence byte first so only fields found in the stream end up marked set; because
   * the standard write always sends both fields, a round trip marks both set.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class StorageInfoStandardSchemeFactory implements SchemeFactory {
    public StorageInfoStandardScheme getScheme() {
      return new StorageInfoStandardScheme();
    }
  }

  private static class StorageInfoStandardScheme extends StandardScheme<StorageInfo> {

    /**
     * Reads field headers until STOP. A known id with type I64 stores the value and sets its bit.
     * A known id with another type, or an unknown id, is skipped, so extra or retyped fields from
     * the sender don't break parsing. Fields missing from the stream keep their previous value and
     * bit.
     */
    public void read(TProtocol iprot, StorageInfo struct) throws TException {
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
            if (schemeField.type == TType.I64) {
              struct.capacity = iprot.readI64();
              struct.setCapacityIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.I64) {
              struct.free_space = iprot.readI64();
              struct.setFree_spaceIsSet(true);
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
     * Writes both fields on every call, regardless of their presence bits, each tagged by its
     * descriptor, then the STOP marker that ends the reader's loop.
     */
    public void write(TProtocol oprot, StorageInfo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(CAPACITY_FIELD_DESC);
      oprot.writeI64(struct.capacity);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(FREE_SPACE_FIELD_DESC);
      oprot.writeI64(struct.free_space);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class StorageInfoTupleSchemeFactory implements SchemeFactory {
    public StorageInfoTupleScheme getScheme() {
      return new StorageInfoTupleScheme();
    }
  }

  private static class StorageInfoTupleScheme extends TupleScheme<StorageInfo> {

    @Override
    public void write(TProtocol prot, StorageInfo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetCapacity()) {
        optionals.set(0);
      }
      if (struct.isSetFree_space()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetCapacity()) {
        oprot.writeI64(struct.capacity);
      }
      if (struct.isSetFree_space()) {
        oprot.writeI64(struct.free_space);
      }
    }

    @Override
    public void read(TProtocol prot, StorageInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.capacity = iprot.readI64();
        struct.setCapacityIsSet(true);
      }
      if (incoming.get(1)) {
        struct.free_space = iprot.readI64();
        struct.setFree_spaceIsSet(true);
      }
    }
  }

  /**
   * Reads the presence byte, capacity, then free_space, the order writeToParcel uses; changing one
   * side alone misaligns every later read.
   */
  public StorageInfo(Parcel in) {
    __isset_bitfield = in.readByte();
    this.capacity = in.readLong();
    this.free_space = in.readLong();
  }

  /**
   * Returns 0 because only a byte and two longs are written, with no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    out.writeLong(capacity);
    out.writeLong(free_space);
  }

}
