/*
 * Holds a camera id, a file count and a reference file name, and moves them across three
 * encodings: Thrift protocols through two schemes, Java serialization through Thrift's compact
 * protocol, and Android Parcels. read and write choose a scheme from the schemes map by the
 * protocol's scheme class. The standard scheme writes tagged fields ended by a stop marker. The
 * tuple scheme writes a three-bit presence mask and then only the values that are present. The two
 * strings count as present when they are non-null, while the int's presence lives in one bit of
 * __isset_bitfield, which constructors, setters, readers and the Parcel path all update alongside
 * the value.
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

public class GetVideoFiles implements TBase<GetVideoFiles, GetVideoFiles._Fields>, java.io.Serializable, Cloneable, Comparable<GetVideoFiles>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("GetVideoFiles");

  /**
   * The ids 1 to 3 in these descriptors must match the _Fields ids and the case labels in the
   * standard scheme's read switch, or fields would be misread or skipped.
   */
  private static final TField CAMERA_ID_FIELD_DESC = new TField("camera_id", TType.STRING, (short)1);
  private static final TField NUMBER_OF_FILES_FIELD_DESC = new TField("number_of_files", TType.I32, (short)2);
  private static final TField REFERENCE_FILE_NAME_FIELD_DESC = new TField("reference_file_name", TType.STRING, (short)3);

  /**
   * Keyed by the scheme class a protocol reports; read and write call get(...).getScheme()
   * directly, so a protocol whose scheme class is neither of these two gets null here and a
   * NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GetVideoFilesStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GetVideoFilesTupleSchemeFactory());
  }

  public String camera_id;
  /**
   * A primitive cannot be null, so an unset count and a count set to 0 look the same here; only
   * bit 0 of __isset_bitfield tells them apart.
   */
  public int number_of_files;
  public String reference_file_name;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    CAMERA_ID((short)1, "camera_id"),
    NUMBER_OF_FILES((short)2, "number_of_files"),
    REFERENCE_FILE_NAME((short)3, "reference_file_name");

    /**
     * Filled once in the static block below from each constant's wire name, so findByName does a
     * single map lookup.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Unknown ids return null rather than throwing; fieldForId passes that null straight
      // through.
      switch(fieldId) {
        case 1: // CAMERA_ID
          return CAMERA_ID;
        case 2: // NUMBER_OF_FILES
          return NUMBER_OF_FILES;
        case 3: // REFERENCE_FILE_NAME
          return REFERENCE_FILE_NAME;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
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

  // isset id assignments
  private static final int __NUMBER_OF_FILES_ISSET_ID = 0;
  /**
   * One byte holds up to eight presence flags; only bit __NUMBER_OF_FILES_ISSET_ID (0) is used,
   * for the one primitive field.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Built as an EnumMap in _Fields order, then wrapped unmodifiable and registered under this
    // class so generic Thrift code can look up field metadata by struct class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CAMERA_ID, new FieldMetaData("camera_id", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.NUMBER_OF_FILES, new FieldMetaData("number_of_files", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.REFERENCE_FILE_NAME, new FieldMetaData("reference_file_name", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetVideoFiles.class, metaDataMap);
  }

  public GetVideoFiles() {
  }

  public GetVideoFiles(
    String camera_id,
    int number_of_files,
    String reference_file_name)
  {
    this();
    this.camera_id = camera_id;
    this.number_of_files = number_of_files;
    // Marks the count as present even when the argument is 0, so the tuple scheme will write it.
    setNumber_of_filesIsSet(true);
    this.reference_file_name = reference_file_name;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GetVideoFiles(GetVideoFiles other) {
    // Copying the bitfield first carries over whether the count was set; the strings are
    // immutable, so sharing their references gives an independent copy.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetCamera_id()) {
      this.camera_id = other.camera_id;
    }
    this.number_of_files = other.number_of_files;
    if (other.isSetReference_file_name()) {
      this.reference_file_name = other.reference_file_name;
    }
  }

  public GetVideoFiles deepCopy() {
    return new GetVideoFiles(this);
  }

  @Override
  public void clear() {
    this.camera_id = null;
    // Clears both the presence bit and the value, leaving the object equal to one built with the
    // no-argument constructor.
    setNumber_of_filesIsSet(false);
    this.number_of_files = 0;
    this.reference_file_name = null;
  }

  public String getCamera_id() {
    return this.camera_id;
  }

  public GetVideoFiles setCamera_id(String camera_id) {
    this.camera_id = camera_id;
    return this;
  }

  public void unsetCamera_id() {
    this.camera_id = null;
  }

  /** Returns true if field camera_id is set (has been assigned a value) and false otherwise */
  public boolean isSetCamera_id() {
    return this.camera_id != null;
  }

  /**
   * Passing true does nothing, because presence of camera_id follows only from the value being
   * non-null; the readers call this with true right after assigning, which changes nothing.
   */
  public void setCamera_idIsSet(boolean value) {
    if (!value) {
      this.camera_id = null;
    }
  }

  public int getNumber_of_files() {
    return this.number_of_files;
  }

  public GetVideoFiles setNumber_of_files(int number_of_files) {
    this.number_of_files = number_of_files;
    setNumber_of_filesIsSet(true);
    return this;
  }

  public void unsetNumber_of_files() {
    // Clears only the flag; number_of_files keeps its old value, which the getter, equals,
    // hashCode, toString and the standard scheme's write still use.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NUMBER_OF_FILES_ISSET_ID);
  }

  /** Returns true if field number_of_files is set (has been assigned a value) and false otherwise */
  public boolean isSetNumber_of_files() {
    return EncodingUtils.testBit(__isset_bitfield, __NUMBER_OF_FILES_ISSET_ID);
  }

  public void setNumber_of_filesIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NUMBER_OF_FILES_ISSET_ID, value);
  }

  public String getReference_file_name() {
    return this.reference_file_name;
  }

  public GetVideoFiles setReference_file_name(String reference_file_name) {
    this.reference_file_name = reference_file_name;
    return this;
  }

  public void unsetReference_file_name() {
    this.reference_file_name = null;
  }

  /** Returns true if field reference_file_name is set (has been assigned a value) and false otherwise */
  public boolean isSetReference_file_name() {
    return this.reference_file_name != null;
  }

  public void setReference_file_nameIsSet(boolean value) {
    if (!value) {
      this.reference_file_name = null;
    }
  }

  /**
   * A null value unsets the field; otherwise the value is cast to the field's type, so passing a
   * value of the wrong type throws ClassCastException. For NUMBER_OF_FILES the Integer is unboxed
   * and the presence bit is set.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CAMERA_ID:
      if (value == null) {
        unsetCamera_id();
      } else {
        setCamera_id((String)value);
      }
      break;

    case NUMBER_OF_FILES:
      if (value == null) {
        unsetNumber_of_files();
      } else {
        setNumber_of_files((Integer)value);
      }
      break;

    case REFERENCE_FILE_NAME:
      if (value == null) {
        unsetReference_file_name();
      } else {
        setReference_file_name((String)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CAMERA_ID:
      return getCamera_id();

    case NUMBER_OF_FILES:
      // The int is autoboxed to Integer, so setFieldValue can take back the value this returns.
      return getNumber_of_files();

    case REFERENCE_FILE_NAME:
      return getReference_file_name();

    }
    // Reached only if the enum gains a constant without a case here; a null field already throws
    // NullPointerException at the switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // The explicit check turns a null argument into IllegalArgumentException instead of the
    // NullPointerException the switch would raise.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CAMERA_ID:
      return isSetCamera_id();
    case NUMBER_OF_FILES:
      return isSetNumber_of_files();
    case REFERENCE_FILE_NAME:
      return isSetReference_file_name();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetVideoFiles)
      return this.equals((GetVideoFiles)that);
    return false;
  }

  public boolean equals(GetVideoFiles that) {
    if (that == null)
      return false;

    // For each string, two absent values count as equal, one absent value makes the objects
    // unequal, and two present values are compared with String.equals.
    boolean this_present_camera_id = true && this.isSetCamera_id();
    boolean that_present_camera_id = true && that.isSetCamera_id();
    if (this_present_camera_id || that_present_camera_id) {
      if (!(this_present_camera_id && that_present_camera_id))
        return false;
      if (!this.camera_id.equals(that.camera_id))
        return false;
    }

    // Presence of the count is fixed at true on both sides, so only the int values are compared
    // and the isset bit is ignored. For example, an object whose count was unset and left at 0
    // equals one whose count was set to 0.
    boolean this_present_number_of_files = true;
    boolean that_present_number_of_files = true;
    if (this_present_number_of_files || that_present_number_of_files) {
      if (!(this_present_number_of_files && that_present_number_of_files))
        return false;
      if (this.number_of_files != that.number_of_files)
        return false;
    }

    boolean this_present_reference_file_name = true && this.isSetReference_file_name();
    boolean that_present_reference_file_name = true && that.isSetReference_file_name();
    if (this_present_reference_file_name || that_present_reference_file_name) {
      if (!(this_present_reference_file_name && that_present_reference_file_name))
        return false;
      if (!this.reference_file_name.equals(that.reference_file_name))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals by hashing a list of presence flags followed by the present values, so equal
    // objects produce equal hashes. For example, camera "c1", count 5 and no reference name give
    // the list [true, "c1", true, 5, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_camera_id = true && (isSetCamera_id());
    list.add(present_camera_id);
    if (present_camera_id)
      list.add(camera_id);

    boolean present_number_of_files = true;
    list.add(present_number_of_files);
    if (present_number_of_files)
      list.add(number_of_files);

    boolean present_reference_file_name = true && (isSetReference_file_name());
    list.add(present_reference_file_name);
    if (present_reference_file_name)
      list.add(reference_file_name);

    return list.hashCode();
  }

  @Override
  public int compareTo(GetVideoFiles other) {
    // Objects of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an object lacking a field sorts before one that
    // has it. Fields are checked in id order, and the first difference decides the result.
    lastComparison = Boolean.valueOf(isSetCamera_id()).compareTo(other.isSetCamera_id());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCamera_id()) {
      lastComparison = TBaseHelper.compareTo(this.camera_id, other.camera_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike equals, this uses the isset bit, so an unset count of 0 sorts before a set count of 0
    // even though equals calls them equal.
    lastComparison = Boolean.valueOf(isSetNumber_of_files()).compareTo(other.isSetNumber_of_files());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNumber_of_files()) {
      lastComparison = TBaseHelper.compareTo(this.number_of_files, other.number_of_files);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReference_file_name()).compareTo(other.isSetReference_file_name());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReference_file_name()) {
      lastComparison = TBaseHelper.compareTo(this.reference_file_name, other.reference_file_name);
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
    // Dispatches on the protocol's scheme class, choosing between the tagged standard layout and
    // the compact tuple layout.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GetVideoFiles(");

    sb.append("camera_id:");
    if (this.camera_id == null) {
      sb.append("null");
    } else {
      sb.append(this.camera_id);
    }
    sb.append(", ");
    sb.append("number_of_files:");
    sb.append(this.number_of_files);
    sb.append(", ");
    sb.append("reference_file_name:");
    if (this.reference_file_name == null) {
      sb.append("null");
    } else {
      sb.append(this.reference_file_name);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * There are no required fields to check; it is still called at the start of every standard write
   * and at the end of every standard read.
   */
  public void validate() throws TException {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization stores the object as Thrift compact-protocol bytes inside the object
      // stream instead of the default field layout.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization does not run the default constructor, so reset the isset flags here.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class GetVideoFilesStandardSchemeFactory implements SchemeFactory {
    public GetVideoFilesStandardScheme getScheme() {
      return new GetVideoFilesStandardScheme();
    }
  }

  private static class GetVideoFilesStandardScheme extends StandardScheme<GetVideoFiles> {

    public void read(TProtocol iprot, GetVideoFiles struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // CAMERA_ID
            // A field with a known id but an unexpected wire type is skipped rather than rejected,
            // leaving camera_id as it was.
            if (schemeField.type == TType.STRING) {
              struct.camera_id = iprot.readString();
              struct.setCamera_idIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // NUMBER_OF_FILES
            if (schemeField.type == TType.I32) {
              struct.number_of_files = iprot.readI32();
              struct.setNumber_of_filesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // REFERENCE_FILE_NAME
            if (schemeField.type == TType.STRING) {
              struct.reference_file_name = iprot.readString();
              struct.setReference_file_nameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown field ids are skipped, so input carrying extra fields still reads the three
          // known ones.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    public void write(TProtocol oprot, GetVideoFiles struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null strings are left out of the output. The count is always written, even with its bit
      // clear, so reading that output back marks the count as set.
      if (struct.camera_id != null) {
        oprot.writeFieldBegin(CAMERA_ID_FIELD_DESC);
        oprot.writeString(struct.camera_id);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(NUMBER_OF_FILES_FIELD_DESC);
      oprot.writeI32(struct.number_of_files);
      oprot.writeFieldEnd();
      if (struct.reference_file_name != null) {
        oprot.writeFieldBegin(REFERENCE_FILE_NAME_FIELD_DESC);
        oprot.writeString(struct.reference_file_name);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class GetVideoFilesTupleSchemeFactory implements SchemeFactory {
    public GetVideoFilesTupleScheme getScheme() {
      return new GetVideoFilesTupleScheme();
    }
  }

  private static class GetVideoFilesTupleScheme extends TupleScheme<GetVideoFiles> {

    @Override
    public void write(TProtocol prot, GetVideoFiles struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i+1. Writer and reader must agree on this order and on the width
      // of 3.
      BitSet optionals = new BitSet();
      if (struct.isSetCamera_id()) {
        optionals.set(0);
      }
      if (struct.isSetNumber_of_files()) {
        optionals.set(1);
      }
      if (struct.isSetReference_file_name()) {
        optionals.set(2);
      }
      // For example, camera and reference set with the count unset gives bits 0 and 2, followed by
      // the two strings and no int.
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetCamera_id()) {
        oprot.writeString(struct.camera_id);
      }
      if (struct.isSetNumber_of_files()) {
        oprot.writeI32(struct.number_of_files);
      }
      if (struct.isSetReference_file_name()) {
        oprot.writeString(struct.reference_file_name);
      }
    }

    @Override
    public void read(TProtocol prot, GetVideoFiles struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Values are read in the same order the writer emits them, and each one only when its bit is
      // set; fields whose bit is clear keep whatever the object already holds.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.camera_id = iprot.readString();
        struct.setCamera_idIsSet(true);
      }
      if (incoming.get(1)) {
        struct.number_of_files = iprot.readI32();
        struct.setNumber_of_filesIsSet(true);
      }
      if (incoming.get(2)) {
        struct.reference_file_name = iprot.readString();
        struct.setReference_file_nameIsSet(true);
      }
    }
  }

  /**
   * Reads in exactly the order writeToParcel writes: byte, string, int, string. A change to one
   * method must be mirrored in the other.
   */
  public GetVideoFiles(Parcel in) {
    // Restores the count's presence flag directly from the stored byte instead of inferring it
    // from the value.
    __isset_bitfield = in.readByte();
    this.camera_id = in.readString();
    this.number_of_files = in.readInt();
    this.reference_file_name = in.readString();
  }

  /**
   * The public static CREATOR field is what the Parcelable contract uses to rebuild instances and
   * arrays from a Parcel.
   */
  public static final Parcelable.Creator<GetVideoFiles> CREATOR = new Parcelable.Creator<GetVideoFiles>() {
    public GetVideoFiles createFromParcel(Parcel in) {
      return new GetVideoFiles(in);
    }

    public GetVideoFiles[] newArray(int size) {
      return new GetVideoFiles[size];
    }
  };

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors or other special objects are written into the Parcel.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writing the raw bitfield first keeps an unset count distinguishable from a count of 0 after
    // the round trip.
    dest.writeByte(__isset_bitfield);
    dest.writeString(this.camera_id);
    dest.writeInt(this.number_of_files);
    dest.writeString(this.reference_file_name);
  }
}
