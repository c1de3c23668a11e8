/*
 * Holds a reply of a boolean status and a list of FileInfo entries, and moves it across Thrift
 * protocols, Java serialization and Android Parcels. read and write pick a scheme by the
 * protocol's scheme class: the standard scheme writes tagged fields, and the tuple scheme writes a
 * two-bit presence mask followed by only the present values. A one-byte bitfield records whether
 * status was set, while files counts as set whenever it is non-null. Java serialization reuses the
 * compact Thrift encoding. The Parcel form writes the bitfield, status, a presence flag and the
 * list in the order the Parcel constructor reads them back.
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

public class ListVideoFilesResponse implements TBase<ListVideoFilesResponse, ListVideoFilesResponse._Fields>, java.io.Serializable, Cloneable, Comparable<ListVideoFilesResponse>, Parcelable {
  /**
   * Descriptors used only by the standard scheme. The ids 1 and 2 here must match the ids in
   * _Fields and in the standard read switch, or each side will skip the other's fields.
   */
  private static final TStruct STRUCT_DESC = new TStruct("ListVideoFilesResponse");

  private static final TField STATUS_FIELD_DESC = new TField("status", TType.BOOL, (short)1);
  private static final TField FILES_FIELD_DESC = new TField("files", TType.LIST, (short)2);

  /**
   * Maps the scheme class a protocol reports to the factory for this class. read and write look it
   * up here, and only the standard and tuple scheme classes are registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ListVideoFilesResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ListVideoFilesResponseTupleSchemeFactory());
  }

  /**
   * Parcelable entry point. createFromParcel hands off to the Parcel constructor, which must read
   * fields in the same order that writeToParcel writes them.
   */
  public static final Parcelable.Creator<ListVideoFilesResponse> CREATOR = new Parcelable.Creator<ListVideoFilesResponse>() {
    public ListVideoFilesResponse createFromParcel(Parcel in) {
      return new ListVideoFilesResponse(in);
    }

    public ListVideoFilesResponse[] newArray(int size) {
      return new ListVideoFilesResponse[size];
    }
  };

  /**
   * status is a primitive, so its value alone cannot show that it is unset. Its bit in
   * __isset_bitfield records that instead.
   */
  public boolean status;
  /**
   * files has no isset bit. Null means unset, and any list, even an empty one, counts as set.
   */
  public List<FileInfo> files;

  /**
   * Pairs each field with its Thrift id and name. findByThriftId returns null for an unknown id,
   * while findByThriftIdOrThrow raises IllegalArgumentException instead.
   */
  public enum _Fields implements TFieldIdEnum {
    STATUS((short)1, "status"),
    FILES((short)2, "files");

    /**
     * Filled once from every constant in the static block below. findByName returns null for a
     * name that is not listed.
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
          return STATUS;
        case 2:
          return FILES;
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
   * Bit 0 of __isset_bitfield records whether status was assigned. Setters and the all-args
   * constructor turn it on, and unsetStatus and clear turn it off. The copy constructor and the
   * Parcel form copy the whole byte.
   */
  private static final int __STATUS_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  /**
   * Read-only per-field metadata. It is also registered with FieldMetaData under this class, so
   * generic Thrift code can look it up. Both fields use the DEFAULT requirement.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.FILES, new FieldMetaData("files", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new StructMetaData(TType.STRUCT, FileInfo.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ListVideoFilesResponse.class, metaDataMap);
  }

  public ListVideoFilesResponse() {
  }

  /**
   * Marks status as set even when it is false. files is stored by reference, so later changes to
   * the caller's list show through, and a null list leaves files unset.
   */
  public ListVideoFilesResponse(
    boolean status,
    List<FileInfo> files)
  {
    this();
    this.status = status;
    setStatusIsSet(true);
    this.files = files;
  }

  /**
   * Copies the isset byte and status directly. files becomes a new ArrayList whose elements each
   * come from FileInfo's copy constructor, so the copy does not share the list. When other.files
   * is null, files stays null.
   */
  public ListVideoFilesResponse(ListVideoFilesResponse other) {
    __isset_bitfield = other.__isset_bitfield;
    this.status = other.status;
    if (other.isSetFiles()) {
      List<FileInfo> __this__files = new ArrayList<FileInfo>(other.files.size());
      for (FileInfo other_element : other.files) {
        __this__files.add(new FileInfo(other_element));
      }
      this.files = __this__files;
    }
  }

  public ListVideoFilesResponse deepCopy() {
    return new ListVideoFilesResponse(this);
  }

  /**
   * Returns the object to the state of a fresh instance: status is false with its isset bit
   * cleared, and files is null.
   */
  @Override
  public void clear() {
    setStatusIsSet(false);
    this.status = false;
    this.files = null;
  }

  public boolean isStatus() {
    return this.status;
  }

  public ListVideoFilesResponse setStatus(boolean status) {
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
   * Treats a null list as size 0. getFilesIterator instead returns null in that case, so callers
   * that iterate must check for null.
   */
  public int getFilesSize() {
    return (this.files == null) ? 0 : this.files.size();
  }

  public java.util.Iterator<FileInfo> getFilesIterator() {
    return (this.files == null) ? null : this.files.iterator();
  }

  /**
   * Creates the list on the first add, which also makes files count as set. Elements, including
   * null, are appended as given.
   */
  public void addToFiles(FileInfo elem) {
    if (this.files == null) {
      this.files = new ArrayList<FileInfo>();
    }
    this.files.add(elem);
  }

  public List<FileInfo> getFiles() {
    return this.files;
  }

  public ListVideoFilesResponse setFiles(List<FileInfo> files) {
    this.files = files;
    return this;
  }

  public void unsetFiles() {
    this.files = null;
  }

  public boolean isSetFiles() {
    return this.files != null;
  }

  /**
   * Passing true has no effect, because files counts as set only by being non-null. Passing false
   * drops the list.
   */
  public void setFilesIsSet(boolean value) {
    if (!value) {
      this.files = null;
    }
  }

  /**
   * A null value unsets the field. Any other value is cast, so a value of the wrong type throws
   * ClassCastException. A Boolean for STATUS is unboxed, and status is marked set.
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

    case FILES:
      if (value == null) {
        unsetFiles();
      } else {
        setFiles((List<FileInfo>)value);
      }
      break;

    }
  }

  /**
   * status is returned boxed as a Boolean even when its isset bit is clear. The final throw is
   * reached only if a _Fields constant had no case here.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case STATUS:
      return isStatus();

    case FILES:
      return getFiles();

    }
    throw new IllegalStateException();
  }

  /**
   * A null field throws IllegalArgumentException here, before the switch is reached.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case STATUS:
      return isSetStatus();
    case FILES:
      return isSetFiles();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ListVideoFilesResponse)
      return this.equals((ListVideoFilesResponse)that);
    return false;
  }

  /**
   * status is compared by value alone, so its isset bit plays no part in equality. files must be
   * both null or both non-null, and then equal by List.equals, which relies on FileInfo.equals.
   */
  public boolean equals(ListVideoFilesResponse that) {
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

    boolean this_present_files = true && this.isSetFiles();
    boolean that_present_files = true && that.isSetFiles();
    if (this_present_files || that_present_files) {
      if (!(this_present_files && that_present_files))
        return false;
      if (!this.files.equals(that.files))
        return false;
    }

    return true;
  }

  /**
   * Hashes a list of presence flags and values in field order. For example, status true with files
   * null hashes the list [true, true, false]. As in equals, the status isset bit is not consulted.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_status = true;
    list.add(present_status);
    if (present_status)
      list.add(status);

    boolean present_files = true && (isSetFiles());
    list.add(present_files);
    if (present_files)
      list.add(files);

    return list.hashCode();
  }

  /**
   * Orders by class name when the classes differ. Otherwise it compares field by field in id
   * order: an unset field sorts before a set one, because Boolean false precedes true. An unset
   * status against a set one therefore gives a negative result. Set values are then compared with
   * TBaseHelper. Unlike equals, isset bits take part here.
   */
  @Override
  public int compareTo(ListVideoFilesResponse other) {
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
    lastComparison = Boolean.valueOf(isSetFiles()).compareTo(other.isSetFiles());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFiles()) {
      lastComparison = TBaseHelper.compareTo(this.files, other.files);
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
   * Gets a fresh scheme object from the factory registered for the protocol's scheme class and
   * lets it fill this instance.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ListVideoFilesResponse(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("status:");
    sb.append(this.status);
    first = false;
    if (!first) sb.append(", ");
    sb.append("files:");
    if (this.files == null) {
      sb.append("null");
    } else {
      sb.append(this.files);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

  /**
   * Java serialization stores the struct as compact-protocol Thrift bytes instead of the default
   * field layout. A TException is wrapped in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Clears the isset bits before reading. read sets a bit only for a field it finds, so any field
   * missing from the stream stays unset.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class ListVideoFilesResponseStandardSchemeFactory implements SchemeFactory {
    public ListVideoFilesResponseStandardScheme getScheme() {
      return new ListVideoFilesResponseStandardScheme();
    }
  }

  private static class ListVideoFilesResponseStandardScheme extends StandardScheme<ListVideoFilesResponse> {

    /**
     * Reads fields until the STOP marker. An unknown id, or a known id with an unexpected wire
     * type, is skipped rather than failing. The struct is not cleared first, so a field absent
     * from the input keeps whatever value it held.
     */
    public void read(TProtocol iprot, ListVideoFilesResponse struct) throws TException {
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
          case 2:
            if (schemeField.type == TType.LIST) {
              {
                // The list header gives the element count. Each element is a new FileInfo filled
                // by its own read, and the result replaces any earlier list rather than extending
                // it.
                TList _list0 = iprot.readListBegin();
                struct.files = new ArrayList<FileInfo>(_list0.size);
                FileInfo _elem1;
                for (int _i2 = 0; _i2 < _list0.size; ++_i2)
                {
                  _elem1 = new FileInfo();
                  _elem1.read(iprot);
                  struct.files.add(_elem1);
                }
                iprot.readListEnd();
              }
              struct.setFilesIsSet(true);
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
     * status is written every time, even when its isset bit is clear, so a standard-scheme reader
     * always marks it set. files is written only when it is non-null.
     */
    public void write(TProtocol oprot, ListVideoFilesResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeBool(struct.status);
      oprot.writeFieldEnd();
      if (struct.files != null) {
        oprot.writeFieldBegin(FILES_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.files.size()));
          for (FileInfo _iter3 : struct.files)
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

  private static class ListVideoFilesResponseTupleSchemeFactory implements SchemeFactory {
    public ListVideoFilesResponseTupleScheme getScheme() {
      return new ListVideoFilesResponseTupleScheme();
    }
  }

  private static class ListVideoFilesResponseTupleScheme extends TupleScheme<ListVideoFilesResponse> {

    @Override
    public void write(TProtocol prot, ListVideoFilesResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetStatus()) {
        optionals.set(0);
      }
      if (struct.isSetFiles()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetStatus()) {
        oprot.writeBool(struct.status);
      }
      if (struct.isSetFiles()) {
        {
          oprot.writeI32(struct.files.size());
          for (FileInfo _iter4 : struct.files)
          {
            _iter4.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, ListVideoFilesResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.status = iprot.readBool();
        struct.setStatusIsSet(true);
      }
      if (incoming.get(1)) {
        {
          TList _list5 = new TList(TType.STRUCT, iprot.readI32());
          struct.files = new ArrayList<FileInfo>(_list5.size);
          FileInfo _elem6;
          for (int _i7 = 0; _i7 < _list5.size; ++_i7)
          {
            _elem6 = new FileInfo();
            _elem6.read(iprot);
            struct.files.add(_elem6);
          }
        }
        struct.setFilesIsSet(true);
      }
    }
  }

  /**
   * Reads in the exact order writeToParcel writes: the isset byte, then status as an int where
   * only 1 means true, then a presence flag, then the typed list built through FileInfo.CREATOR.
   */
  public ListVideoFilesResponse(Parcel in) {
    __isset_bitfield = in.readByte();
    this.status = in.readInt() == 1;
    if (in.readInt() == 1) {
      this.files = new ArrayList<FileInfo>();
      in.readTypedList(this.files, FileInfo.CREATOR);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The presence int comes before the list so that the reader can tell a null list from an empty
   * one.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    out.writeInt(status ? 1 : 0);
    out.writeInt(files == null ? 0 : 1);
    if (files != null) {
      out.writeTypedList(files);
    }
  }

}
