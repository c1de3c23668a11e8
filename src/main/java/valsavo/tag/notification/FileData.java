/*
 * Holds a uuid string and a list of bytes as a Thrift struct with field ids 1 and 2, and moves it
 * across three formats: Thrift protocols via read and write, Java serialization via writeObject
 * and readObject, and Android Parcels via the Parcel constructor and writeToParcel. read and write
 * look up a scheme in the static schemes map by the protocol's scheme class, so a field-tagged
 * standard encoding and a bitmask-led tuple encoding share the same public fields. A field counts
 * as set exactly when it is non-null; there are no separate presence flags.
 */
package valsavo.tag.notification;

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
import org.apache.thrift.meta_data.ListMetaData;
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

public class FileData implements TBase<FileData, FileData._Fields>, java.io.Serializable, Cloneable, Comparable<FileData>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("FileData");

  private static final TField UUID_FIELD_DESC = new TField("uuid", TType.STRING, (short)1);
  private static final TField CONTENT_FIELD_DESC = new TField("content", TType.LIST, (short)2);

  /**
   * Keyed by the scheme class a protocol reports; if a protocol reports a class not put here,
   * schemes.get returns null and read or write throws a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new FileDataStandardSchemeFactory());
    schemes.put(TupleScheme.class, new FileDataTupleSchemeFactory());
  }

  /**
   * Rebuilds instances through the Parcel constructor, which must read values in the order
   * writeToParcel wrote them.
   */
  public static final Parcelable.Creator<FileData> CREATOR = new Parcelable.Creator<FileData>() {
    public FileData createFromParcel(Parcel in) {
      return new FileData(in);
    }

    public FileData[] newArray(int size) {
      return new FileData[size];
    }
  };

  public String uuid;
  /**
   * Boxed bytes; null means unset, while an empty list is set but holds zero bytes.
   */
  public List<Byte> content;

  public enum _Fields implements TFieldIdEnum {
    UUID((short)1, "uuid"),
    CONTENT((short)2, "content");

    /**
     * Filled once in the static block from every constant, so findByName resolves "uuid" or
     * "content" and returns null for any other name.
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
          return UUID;
        case 2:
          return CONTENT;
        default:
          return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id such as 3 becomes an
     * IllegalArgumentException instead of null.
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
   * Unmodifiable per-field description, registered with FieldMetaData under FileData.class so
   * generic Thrift helpers can inspect the fields by _Fields key.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.UUID, new FieldMetaData("uuid", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CONTENT, new FieldMetaData("content", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new FieldValueMetaData(TType.BYTE))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(FileData.class, metaDataMap);
  }

  public FileData() {
  }

  public FileData(
    String uuid,
    List<Byte> content)
  {
    this();
    this.uuid = uuid;
    this.content = content;
  }

  /**
   * Shares the uuid reference, since strings are immutable, but builds a new ArrayList for content
   * so later adds on either object do not show up in the other; unset fields stay null.
   */
  public FileData(FileData other) {
    if (other.isSetUuid()) {
      this.uuid = other.uuid;
    }
    if (other.isSetContent()) {
      List<Byte> __this__content = new ArrayList<Byte>(other.content);
      this.content = __this__content;
    }
  }

  public FileData deepCopy() {
    return new FileData(this);
  }

  @Override
  public void clear() {
    this.uuid = null;
    this.content = null;
  }

  public String getUuid() {
    return this.uuid;
  }

  public FileData setUuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

  public void unsetUuid() {
    this.uuid = null;
  }

  public boolean isSetUuid() {
    return this.uuid != null;
  }

  /**
   * Passing true changes nothing, because presence is the non-null value itself; only false clears
   * the field.
   */
  public void setUuidIsSet(boolean value) {
    if (!value) {
      this.uuid = null;
    }
  }

  /**
   * Returns 0 both when content is unset and when it is an empty list, so use isSetContent to tell
   * the two apart.
   */
  public int getContentSize() {
    return (this.content == null) ? 0 : this.content.size();
  }

  /**
   * Unlike getContentSize, this returns null rather than an empty iterator when content is unset.
   */
  public java.util.Iterator<Byte> getContentIterator() {
    return (this.content == null) ? null : this.content.iterator();
  }

  /**
   * Creates the list on the first add, which also makes content count as set.
   */
  public void addToContent(byte elem) {
    if (this.content == null) {
      this.content = new ArrayList<Byte>();
    }
    this.content.add(elem);
  }

  public List<Byte> getContent() {
    return this.content;
  }

  public FileData setContent(List<Byte> content) {
    this.content = content;
    return this;
  }

  public void unsetContent() {
    this.content = null;
  }

  public boolean isSetContent() {
    return this.content != null;
  }

  public void setContentIsSet(boolean value) {
    if (!value) {
      this.content = null;
    }
  }

  /**
   * A null value unsets the field; otherwise the value is cast, so a non-String for UUID or a
   * non-List for CONTENT throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case UUID:
      if (value == null) {
        unsetUuid();
      } else {
        setUuid((String)value);
      }
      break;

    case CONTENT:
      if (value == null) {
        unsetContent();
      } else {
        setContent((List<Byte>)value);
      }
      break;

    }
  }

  /**
   * Both constants return above, so the exception is reached only if _Fields gains a constant this
   * switch lacks.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case UUID:
      return getUuid();

    case CONTENT:
      return getContent();

    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case UUID:
      return isSetUuid();
    case CONTENT:
      return isSetContent();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof FileData)
      return this.equals((FileData)that);
    return false;
  }

  /**
   * Two unset fields match, a field set on only one side fails, and set fields compare by value;
   * for example uuid "a" with null content equals another uuid "a" with null content, but not uuid
   * "a" with an empty list.
   */
  public boolean equals(FileData that) {
    if (that == null)
      return false;

    boolean this_present_uuid = true && this.isSetUuid();
    boolean that_present_uuid = true && that.isSetUuid();
    if (this_present_uuid || that_present_uuid) {
      if (!(this_present_uuid && that_present_uuid))
        return false;
      if (!this.uuid.equals(that.uuid))
        return false;
    }

    boolean this_present_content = true && this.isSetContent();
    boolean that_present_content = true && that.isSetContent();
    if (this_present_content || that_present_content) {
      if (!(this_present_content && that_present_content))
        return false;
      if (!this.content.equals(that.content))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag and then the value for each set field, so set and unset states hash
    // differently and the result agrees with equals.
    List<Object> list = new ArrayList<Object>();

    boolean present_uuid = true && (isSetUuid());
    list.add(present_uuid);
    if (present_uuid)
      list.add(uuid);

    boolean present_content = true && (isSetContent());
    list.add(present_content);
    if (present_content)
      list.add(content);

    return list.hashCode();
  }

  /**
   * Orders field by field: unset sorts before set because false compares below true, so a struct
   * without uuid comes before any with one; content lists are then compared through TBaseHelper.
   */
  @Override
  public int compareTo(FileData other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetUuid()).compareTo(other.isSetUuid());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUuid()) {
      lastComparison = TBaseHelper.compareTo(this.uuid, other.uuid);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContent()).compareTo(other.isSetContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContent()) {
      lastComparison = TBaseHelper.compareTo(this.content, other.content);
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
   * Dispatches to the scheme matching the protocol; fields on this object are overwritten only as
   * they appear in the input.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints both fields with null shown literally, for example FileData(uuid:null, content:[1,
    // 2]).
    StringBuilder sb = new StringBuilder("FileData(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("uuid:");
    if (this.uuid == null) {
      sb.append("null");
    } else {
      sb.append(this.uuid);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("content:");
    if (this.content == null) {
      sb.append("null");
    } else {
      sb.append(this.content);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

  /**
   * Java serialization writes the struct in Thrift compact form instead of default field
   * serialization, wrapping any TException in an IOException.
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
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class FileDataStandardSchemeFactory implements SchemeFactory {
    public FileDataStandardScheme getScheme() {
      return new FileDataStandardScheme();
    }
  }

  private static class FileDataStandardScheme extends StandardScheme<FileData> {

    /**
     * Reads field headers until STOP; a field whose id is unknown or whose wire type is not the
     * expected STRING or LIST is skipped rather than failing the read.
     */
    public void read(TProtocol iprot, FileData struct) throws TException {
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
              struct.uuid = iprot.readString();
              struct.setUuidIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.LIST) {
              {
                TList _list0 = iprot.readListBegin();
                // Presizes the list with the count from the list header, then reads exactly that
                // many single bytes.
                struct.content = new ArrayList<Byte>(_list0.size);
                byte _elem1;
                for (int _i2 = 0; _i2 < _list0.size; ++_i2)
                {
                  _elem1 = iprot.readByte();
                  struct.content.add(_elem1);
                }
                iprot.readListEnd();
              }
              struct.setContentIsSet(true);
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
     * Writes only non-null fields, each tagged with its id and type, and ends with the field-stop
     * marker the reader's loop needs to finish.
     */
    public void write(TProtocol oprot, FileData struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.uuid != null) {
        oprot.writeFieldBegin(UUID_FIELD_DESC);
        oprot.writeString(struct.uuid);
        oprot.writeFieldEnd();
      }
      if (struct.content != null) {
        oprot.writeFieldBegin(CONTENT_FIELD_DESC);
        {
          // The list header carries BYTE as element type plus the size, followed by one byte per
          // element.
          oprot.writeListBegin(new TList(TType.BYTE, struct.content.size()));
          for (byte _iter3 : struct.content)
          {
            oprot.writeByte(_iter3);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class FileDataTupleSchemeFactory implements SchemeFactory {
    public FileDataTupleScheme getScheme() {
      return new FileDataTupleScheme();
    }
  }

  private static class FileDataTupleScheme extends TupleScheme<FileData> {

    /**
     * Writes a two-bit mask, bit 0 for uuid and bit 1 for content, then only the set values in
     * that order; no field ids are written, so read must consume them in exactly this order.
     */
    @Override
    public void write(TProtocol prot, FileData struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetUuid()) {
        optionals.set(0);
      }
      if (struct.isSetContent()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetUuid()) {
        oprot.writeString(struct.uuid);
      }
      if (struct.isSetContent()) {
        {
          // The size goes out as a plain i32 with no element type; for example content [7, 8] with
          // no uuid gives only mask bit 1, then size 2, then 7 and 8.
          oprot.writeI32(struct.content.size());
          for (byte _iter4 : struct.content)
          {
            oprot.writeByte(_iter4);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, FileData struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Presence comes only from this mask, so writer and reader must agree on the field set and
      // its order.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.uuid = iprot.readString();
        struct.setUuidIsSet(true);
      }
      if (incoming.get(1)) {
        {
          TList _list5 = new TList(TType.BYTE, iprot.readI32());
          struct.content = new ArrayList<Byte>(_list5.size);
          byte _elem6;
          for (int _i7 = 0; _i7 < _list5.size; ++_i7)
          {
            _elem6 = iprot.readByte();
            struct.content.add(_elem6);
          }
        }
        struct.setContentIsSet(true);
      }
    }
  }

  /**
   * Reads the uuid, then a flag int where 1 means a content list follows; any other flag value
   * leaves content null.
   */
  public FileData(Parcel in) {
    this.uuid = in.readString();
    if (in.readInt() == 1) {
      this.content = new ArrayList<Byte>();
      in.readList(this.content, FileData.class.getClassLoader());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(uuid);
    // The 1 or 0 flag lets the reader restore null content as distinct from an empty list.
    out.writeInt(content == null ? 0 : 1);
    if (content != null) {
      out.writeList(content);
    }
  }

}
