/*
 * Wraps one optional file name string and moves it through Apache Thrift protocols, Java
 * serialization and Android parcels. A null file_name means unset, and presence checks, equals,
 * hashCode, compareTo and both schemes depend on that. read and write pick a standard or tuple
 * scheme from the static schemes map by the protocol's scheme class; Java serialization reuses
 * them over a compact protocol, and parcelling writes the string directly.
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

public class FileInfo implements TBase<FileInfo, FileInfo._Fields>, java.io.Serializable, Cloneable, Comparable<FileInfo>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("FileInfo");

  /**
   * Id 1 and STRING type must match _Fields.FILE_NAME and case 1 in the standard reader, or the
   * value is skipped when read back.
   */
  private static final TField FILE_NAME_FIELD_DESC = new TField("file_name", TType.STRING, (short)1);

  /**
   * Looked up by the protocol's scheme class in read and write; only StandardScheme and
   * TupleScheme protocols are handled.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new FileInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new FileInfoTupleSchemeFactory());
  }

  /**
   * Android rebuilds instances through the Parcel constructor, which reads the single string
   * writeToParcel writes.
   */
  public static final Parcelable.Creator<FileInfo> CREATOR = new Parcelable.Creator<FileInfo>() {
    public FileInfo createFromParcel(Parcel in) {
      return new FileInfo(in);
    }

    public FileInfo[] newArray(int size) {
      return new FileInfo[size];
    }
  };

  /**
   * Null means unset; no separate isset flag exists.
   */
  public String file_name;

  public enum _Fields implements TFieldIdEnum {
    FILE_NAME((short)1, "file_name");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Only id 1 maps to a field; every other id yields null.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return FILE_NAME;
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
   * Single DEFAULT-requirement string entry, made read-only and registered with FieldMetaData
   * under this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.FILE_NAME, new FieldMetaData("file_name", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(FileInfo.class, metaDataMap);
  }

  public FileInfo() {
  }

  public FileInfo(
    String file_name)
  {
    this();
    this.file_name = file_name;
  }

  /**
   * Copies file_name only when set; sharing the reference is safe for deepCopy as String is
   * immutable.
   */
  public FileInfo(FileInfo other) {
    if (other.isSetFile_name()) {
      this.file_name = other.file_name;
    }
  }

  public FileInfo deepCopy() {
    return new FileInfo(this);
  }

  @Override
  public void clear() {
    this.file_name = null;
  }

  public String getFile_name() {
    return this.file_name;
  }

  public FileInfo setFile_name(String file_name) {
    this.file_name = file_name;
    return this;
  }

  public void unsetFile_name() {
    this.file_name = null;
  }

  public boolean isSetFile_name() {
    return this.file_name != null;
  }

  /**
   * True has no effect because presence follows from the value being non-null; false clears it.
   */
  public void setFile_nameIsSet(boolean value) {
    if (!value) {
      this.file_name = null;
    }
  }

  /**
   * Null unsets; anything else is cast to String and throws ClassCastException if it is not one.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case FILE_NAME:
      if (value == null) {
        unsetFile_name();
      } else {
        setFile_name((String)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case FILE_NAME:
      return getFile_name();

    }
    throw new IllegalStateException();
  }

  /**
   * A null field throws IllegalArgumentException before the switch.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case FILE_NAME:
      return isSetFile_name();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof FileInfo)
      return this.equals((FileInfo)that);
    return false;
  }

  /**
   * Equal when both are unset, unequal when only one is set, otherwise decided by String.equals.
   */
  public boolean equals(FileInfo that) {
    if (that == null)
      return false;

    boolean this_present_file_name = true && this.isSetFile_name();
    boolean that_present_file_name = true && that.isSetFile_name();
    if (this_present_file_name || that_present_file_name) {
      if (!(this_present_file_name && that_present_file_name))
        return false;
      if (!this.file_name.equals(that.file_name))
        return false;
    }

    return true;
  }

  /**
   * A set name "x" hashes the list [true, "x"], an unset one hashes [false], matching equals.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_file_name = true && (isSetFile_name());
    list.add(present_file_name);
    if (present_file_name)
      list.add(file_name);

    return list.hashCode();
  }

  /**
   * Unset sorts before set, since false.compareTo(true) is -1; two set names use string
   * comparison. Objects of different classes order by class name.
   */
  @Override
  public int compareTo(FileInfo other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetFile_name()).compareTo(other.isSetFile_name());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFile_name()) {
      lastComparison = TBaseHelper.compareTo(this.file_name, other.file_name);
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
   * Fields missing from the input are not cleared, so a previously set name survives a read that
   * lacks it.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * An unset name prints as FileInfo(file_name:null).
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("FileInfo(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("file_name:");
    if (this.file_name == null) {
      sb.append("null");
    } else {
      sb.append(this.file_name);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required; standard read and write call this anyway.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes Thrift compact encoding to the object stream, wrapping TException as
   * IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Must mirror writeObject's protocol for the bytes to parse.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class FileInfoStandardSchemeFactory implements SchemeFactory {
    public FileInfoStandardScheme getScheme() {
      return new FileInfoStandardScheme();
    }
  }

  private static class FileInfoStandardScheme extends StandardScheme<FileInfo> {

    /**
     * Loops over field headers until STOP; id 1 with STRING type is kept, and anything else is
     * skipped whole so the next header lines up.
     */
    public void read(TProtocol iprot, FileInfo struct) throws TException {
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
            if (schemeField.type == TType.STRING) {
              struct.file_name = iprot.readString();
              struct.setFile_nameIsSet(true);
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
     * A null name is omitted, leaving only the stop marker.
     */
    public void write(TProtocol oprot, FileInfo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.file_name != null) {
        oprot.writeFieldBegin(FILE_NAME_FIELD_DESC);
        oprot.writeString(struct.file_name);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class FileInfoTupleSchemeFactory implements SchemeFactory {
    public FileInfoTupleScheme getScheme() {
      return new FileInfoTupleScheme();
    }
  }

  /**
   * No headers: one presence bit, then the name if set; writer and reader must keep this layout
   * identical.
   */
  private static class FileInfoTupleScheme extends TupleScheme<FileInfo> {

    @Override
    public void write(TProtocol prot, FileInfo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetFile_name()) {
        optionals.set(0);
      }
      // Writes exactly one bit, bit 0 for file_name, matching readBitSet(1) in read.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetFile_name()) {
        oprot.writeString(struct.file_name);
      }
    }

    @Override
    public void read(TProtocol prot, FileInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.file_name = iprot.readString();
        struct.setFile_nameIsSet(true);
      }
    }
  }

  /**
   * Reads the one string writeToParcel wrote; a null name round-trips as null.
   */
  public FileInfo(Parcel in) {
    this.file_name = in.readString();
  }

  @Override
  public int describeContents() {
    // 0 declares no file descriptors in the parcelled data.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(file_name);
  }

}
