/*
 * Carries the reply to a camera lookup, a boolean status plus a list of FoundedCamera entries, and
 * converts it to and from Apache Thrift protocols, Java serialization and Android Parcels. Thrift
 * read and write look up a scheme in the static schemes map by the protocol's scheme class. The
 * standard scheme walks tagged fields until STOP, while the tuple scheme writes a two-bit presence
 * mask and then only the present values. Because a primitive boolean cannot be null, whether
 * status was set is kept in a one-byte bitfield; cameras counts as set whenever the list is
 * non-null.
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

public class FindCameraResponse implements TBase<FindCameraResponse, FindCameraResponse._Fields>, java.io.Serializable, Cloneable, Comparable<FindCameraResponse>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("FindCameraResponse");

  /**
   * Field ids 1 and 2 here must match _Fields.findByThriftId and the case labels in the standard
   * scheme's read switch, or fields will be skipped on read.
   */
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.BOOL, (short)1);
  private static final TField CAMERAS_FIELD_DESC = new TField("cameras", TType.LIST, (short)2);

  /**
   * Keyed by the class that TProtocol.getScheme() reports; read and write call get on this map, so
   * a protocol whose scheme class is not a key yields null and a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new FindCameraResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new FindCameraResponseTupleSchemeFactory());
  }

  /**
   * Android uses this to rebuild instances from a Parcel through the Parcel constructor further
   * down.
   */
  public static final Parcelable.Creator<FindCameraResponse> CREATOR = new Parcelable.Creator<FindCameraResponse>() {
    public FindCameraResponse createFromParcel(Parcel in) {
      return new FindCameraResponse(in);
    }

    public FindCameraResponse[] newArray(int size) {
      return new FindCameraResponse[size];
    }
  };

  public boolean status;
  /**
   * Null means unset. An empty list still counts as set and is written as a zero-length list.
   */
  public List<FoundedCamera> cameras;

  /**
   * Maps each Thrift field id and name to a constant. byName is filled once from every constant
   * when the enum loads.
   */
  public enum _Fields implements TFieldIdEnum {
    STATUS((short)1, "status"),
    CAMERAS((short)2, "cameras");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids give null rather than an exception, so fieldForId can return null; for example,
     * id 3 yields null.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return STATUS;
        case 2:
          return CAMERAS;
        default:
          return null;
      }
    }

    /**
     * For example, id 5 throws IllegalArgumentException with the message "Field 5 doesn't exist!".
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
   * Bit 0 of __isset_bitfield records whether status was set. cameras needs no bit because null
   * already marks it as unset.
   */
  private static final int __STATUS_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keyed by _Fields, wrapped as unmodifiable before it is registered with
    // FieldMetaData under this class. CAMERAS is described as a list of FoundedCamera structs.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.CAMERAS, new FieldMetaData("cameras", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new StructMetaData(TType.STRUCT, FoundedCamera.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(FindCameraResponse.class, metaDataMap);
  }

  public FindCameraResponse() {
  }

  /**
   * Marks status as set even when it is false. The list is stored by reference, not copied.
   */
  public FindCameraResponse(
    boolean status,
    List<FoundedCamera> cameras)
  {
    this();
    this.status = status;
    setStatusIsSet(true);
    this.cameras = cameras;
  }

  /**
   * Copies the bitfield so the set state of status carries over. cameras is rebuilt as a new
   * ArrayList of FoundedCamera copies, so later changes to either object's list or elements do not
   * reach the other; a null list stays null.
   */
  public FindCameraResponse(FindCameraResponse other) {
    __isset_bitfield = other.__isset_bitfield;
    this.status = other.status;
    if (other.isSetCameras()) {
      List<FoundedCamera> __this__cameras = new ArrayList<FoundedCamera>(other.cameras.size());
      for (FoundedCamera other_element : other.cameras) {
        __this__cameras.add(new FoundedCamera(other_element));
      }
      this.cameras = __this__cameras;
    }
  }

  public FindCameraResponse deepCopy() {
    return new FindCameraResponse(this);
  }

  /**
   * Returns the object to its no-arg state: status false and unset, cameras null.
   */
  @Override
  public void clear() {
    setStatusIsSet(false);
    this.status = false;
    this.cameras = null;
  }

  public boolean isStatus() {
    return this.status;
  }

  public FindCameraResponse setStatus(boolean status) {
    this.status = status;
    setStatusIsSet(true);
    return this;
  }

  /**
   * Only clears the bit; the stored boolean stays as it was, and isStatus still returns it.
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
   * Returns 0 both for a null list and for an empty one.
   */
  public int getCamerasSize() {
    return (this.cameras == null) ? 0 : this.cameras.size();
  }

  /**
   * Returns null rather than an empty iterator when the list is unset.
   */
  public java.util.Iterator<FoundedCamera> getCamerasIterator() {
    return (this.cameras == null) ? null : this.cameras.iterator();
  }

  /**
   * Creates the list on the first add, which also makes cameras count as set.
   */
  public void addToCameras(FoundedCamera elem) {
    if (this.cameras == null) {
      this.cameras = new ArrayList<FoundedCamera>();
    }
    this.cameras.add(elem);
  }

  public List<FoundedCamera> getCameras() {
    return this.cameras;
  }

  /**
   * Stores the caller's list itself, so later changes to that list show through here.
   */
  public FindCameraResponse setCameras(List<FoundedCamera> cameras) {
    this.cameras = cameras;
    return this;
  }

  public void unsetCameras() {
    this.cameras = null;
  }

  public boolean isSetCameras() {
    return this.cameras != null;
  }

  /**
   * Passing true does nothing; only a non-null list makes cameras count as set.
   */
  public void setCamerasIsSet(boolean value) {
    if (!value) {
      this.cameras = null;
    }
  }

  /**
   * A null value unsets the field. Otherwise the value is cast, so a value of the wrong type
   * throws ClassCastException, and STATUS unboxes a Boolean.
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

    case CAMERAS:
      if (value == null) {
        unsetCameras();
      } else {
        setCameras((List<FoundedCamera>)value);
      }
      break;

    }
  }

  /**
   * STATUS is returned boxed, and its value is returned even while the field is unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case STATUS:
      return isStatus();

    case CAMERAS:
      return getCameras();

    }
    throw new IllegalStateException();
  }

  /**
   * A null field throws IllegalArgumentException instead of falling through to the switch.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case STATUS:
      return isSetStatus();
    case CAMERAS:
      return isSetCameras();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof FindCameraResponse)
      return this.equals((FindCameraResponse)that);
    return false;
  }

  /**
   * status is always compared by value, whatever its set bit says, so an unset false equals a set
   * false. cameras must be null on both sides, or two lists that are equal element by element
   * through FoundedCamera.equals.
   */
  public boolean equals(FindCameraResponse that) {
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

    boolean this_present_cameras = true && this.isSetCameras();
    boolean that_present_cameras = true && that.isSetCameras();
    if (this_present_cameras || that_present_cameras) {
      if (!(this_present_cameras && that_present_cameras))
        return false;
      if (!this.cameras.equals(that.cameras))
        return false;
    }

    return true;
  }

  /**
   * Hashes the presence flag of each field followed by its value when present. For example, status
   * true with cameras null hashes the list [true, true, false].
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_status = true;
    list.add(present_status);
    if (present_status)
      list.add(status);

    boolean present_cameras = true && (isSetCameras());
    list.add(present_cameras);
    if (present_cameras)
      list.add(cameras);

    return list.hashCode();
  }

  /**
   * Compares the set state of each field first, then its value, status before cameras; an unset
   * field sorts before a set one because false compares below true. Lists are ordered by
   * TBaseHelper.compareTo.
   */
  @Override
  public int compareTo(FindCameraResponse other) {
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
    lastComparison = Boolean.valueOf(isSetCameras()).compareTo(other.isSetCameras());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCameras()) {
      lastComparison = TBaseHelper.compareTo(this.cameras, other.cameras);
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
   * Delegates to a fresh scheme object chosen by the protocol's scheme class.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("FindCameraResponse(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("status:");
    sb.append(this.status);
    first = false;
    if (!first) sb.append(", ");
    sb.append("cameras:");
    if (this.cameras == null) {
      sb.append("null");
    } else {
      sb.append(this.cameras);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks, so any combination of set and unset fields passes both read and write.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the compact-protocol encoding instead of the default field dump; a
   * TException is wrapped in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Clears the bitfield first, so status counts as set only if the stream carries it.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class FindCameraResponseStandardSchemeFactory implements SchemeFactory {
    public FindCameraResponseStandardScheme getScheme() {
      return new FindCameraResponseStandardScheme();
    }
  }

  private static class FindCameraResponseStandardScheme extends StandardScheme<FindCameraResponse> {

    public void read(TProtocol iprot, FindCameraResponse struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Reads field headers until STOP. Unknown ids, and known ids with an unexpected wire type,
        // are skipped so the read can continue past them.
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
            if (schemeField.type == TType.LIST) {
              {
                TList _list0 = iprot.readListBegin();
                // Presizes the list to the declared count and reads each element through
                // FoundedCamera.read on the same protocol. A count of 0 still leaves cameras
                // non-null, and so set.
                struct.cameras = new ArrayList<FoundedCamera>(_list0.size);
                FoundedCamera _elem1;
                for (int _i2 = 0; _i2 < _list0.size; ++_i2)
                {
                  _elem1 = new FoundedCamera();
                  _elem1.read(iprot);
                  struct.cameras.add(_elem1);
                }
                iprot.readListEnd();
              }
              struct.setCamerasIsSet(true);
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
     * Writes status every time, without checking its bit, so after a standard round trip status is
     * always set; cameras is written only when it is non-null.
     */
    public void write(TProtocol oprot, FindCameraResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeBool(struct.status);
      oprot.writeFieldEnd();
      if (struct.cameras != null) {
        oprot.writeFieldBegin(CAMERAS_FIELD_DESC);
        {
          // The list header declares STRUCT elements and the count, which the reader uses to size
          // its loop.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.cameras.size()));
          for (FoundedCamera _iter3 : struct.cameras)
          {
            _iter3.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class FindCameraResponseTupleSchemeFactory implements SchemeFactory {
    public FindCameraResponseTupleScheme getScheme() {
      return new FindCameraResponseTupleScheme();
    }
  }

  /**
   * Carries no field headers or ids, so writer and reader must agree on the field order and the
   * bit positions.
   */
  private static class FindCameraResponseTupleScheme extends TupleScheme<FindCameraResponse> {

    @Override
    public void write(TProtocol prot, FindCameraResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetStatus()) {
        optionals.set(0);
      }
      if (struct.isSetCameras()) {
        optionals.set(1);
      }
      // Bit 0 stands for status and bit 1 for cameras. For example, status set with cameras null
      // gives the mask {0}, followed by one bool and nothing else.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetStatus()) {
        oprot.writeBool(struct.status);
      }
      if (struct.isSetCameras()) {
        {
          // A bare i32 count followed by the elements, with no element-type header; the reader
          // rebuilds the TList itself as STRUCT.
          oprot.writeI32(struct.cameras.size());
          for (FoundedCamera _iter4 : struct.cameras)
          {
            _iter4.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, FindCameraResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Fields whose bit is clear are left untouched on the target object.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.status = iprot.readBool();
        struct.setStatusIsSet(true);
      }
      if (incoming.get(1)) {
        {
          TList _list5 = new TList(TType.STRUCT, iprot.readI32());
          struct.cameras = new ArrayList<FoundedCamera>(_list5.size);
          FoundedCamera _elem6;
          for (int _i7 = 0; _i7 < _list5.size; ++_i7)
          {
            _elem6 = new FoundedCamera();
            _elem6.read(iprot);
            struct.cameras.add(_elem6);
          }
        }
        struct.setCamerasIsSet(true);
      }
    }
  }

  /**
   * Must read in exactly the order writeToParcel writes: bitfield byte, status as an int,
   * list-presence int, then the typed list.
   */
  public FindCameraResponse(Parcel in) {
    __isset_bitfield = in.readByte();
    this.status = in.readInt() == 1;
    if (in.readInt() == 1) {
      this.cameras = new ArrayList<FoundedCamera>();
      in.readTypedList(this.cameras, FoundedCamera.CREATOR);
    }
  }

  @Override
  public int describeContents() {
    // Zero means the Parcel content holds no file descriptors.
    return 0;
  }

  /**
   * status is encoded as 1 or 0. The presence int is 0 for a null list, so the reader leaves
   * cameras null; each element is written through FoundedCamera.writeToParcel.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    out.writeInt(status ? 1 : 0);
    out.writeInt(cameras == null ? 0 : 1);
    if (cameras != null) {
      out.writeTypedList(cameras);
    }
  }

}
