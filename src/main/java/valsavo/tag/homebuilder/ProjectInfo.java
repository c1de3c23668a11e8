/*
 * ProjectInfo carries a single optional project name across Thrift protocols, Java serialization
 * and Android Parcels. read and write look up the protocol's scheme class in the static schemes
 * map and delegate to either the tagged standard scheme or the tuple scheme. Java serialization is
 * routed through the compact protocol. Because the name counts as set exactly when it is non-null,
 * equals, hashCode, compareTo and both schemes treat null as absent.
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

public class ProjectInfo implements TBase<ProjectInfo, ProjectInfo._Fields>, java.io.Serializable, Cloneable, Comparable<ProjectInfo>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("ProjectInfo");

  /**
   * The id 1 must match _Fields.NAME and the case label in the standard scheme's read. If they
   * differ, the name is skipped as an unknown field.
   */
  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short)1);

  /**
   * Maps the scheme class a protocol reports to the factory that builds the matching reader and
   * writer.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ProjectInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ProjectInfoTupleSchemeFactory());
  }

  /**
   * Android uses this to rebuild instances from a Parcel through ProjectInfo(Parcel), which must
   * read what writeToParcel wrote.
   */
  public static final Parcelable.Creator<ProjectInfo> CREATOR = new Parcelable.Creator<ProjectInfo>() {
    public ProjectInfo createFromParcel(Parcel in) {
      return new ProjectInfo(in);
    }

    public ProjectInfo[] newArray(int size) {
      return new ProjectInfo[size];
    }
  };

  /**
   * Null means unset; no separate isset bit exists.
   */
  public String name;

  public enum _Fields implements TFieldIdEnum {
    NAME((short)1, "name");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1; fieldForId hands that null straight to its caller.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return NAME;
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
   * Records name as a DEFAULT-requirement string and registers the map under ProjectInfo.class for
   * Thrift's metadata lookups.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ProjectInfo.class, metaDataMap);
  }

  public ProjectInfo() {
  }

  public ProjectInfo(
    String name)
  {
    this();
    this.name = name;
  }

  /**
   * Copying the reference is enough for a deep copy because String is immutable.
   */
  public ProjectInfo(ProjectInfo other) {
    if (other.isSetName()) {
      this.name = other.name;
    }
  }

  public ProjectInfo deepCopy() {
    return new ProjectInfo(this);
  }

  @Override
  public void clear() {
    this.name = null;
  }

  public String getName() {
    return this.name;
  }

  public ProjectInfo setName(String name) {
    this.name = name;
    return this;
  }

  public void unsetName() {
    this.name = null;
  }

  public boolean isSetName() {
    return this.name != null;
  }

  /**
   * Only false has an effect, clearing the name. true is a no-op because being set is derived from
   * non-null.
   */
  public void setNameIsSet(boolean value) {
    if (!value) {
      this.name = null;
    }
  }

  /**
   * A null value unsets the name. Anything else is cast to String, so a non-String value throws
   * ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case NAME:
      if (value == null) {
        unsetName();
      } else {
        setName((String)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case NAME:
      return getName();

    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case NAME:
      return isSetName();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ProjectInfo)
      return this.equals((ProjectInfo)that);
    return false;
  }

  /**
   * Two unset names are equal. A name present on only one side makes the objects unequal;
   * otherwise the strings are compared with equals.
   */
  public boolean equals(ProjectInfo that) {
    if (that == null)
      return false;

    boolean this_present_name = true && this.isSetName();
    boolean that_present_name = true && that.isSetName();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name))
        return false;
      if (!this.name.equals(that.name))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes a presence flag followed by the name when it is set, so objects that are equal under
    // equals always get the same hash.
    List<Object> list = new ArrayList<Object>();

    boolean present_name = true && (isSetName());
    list.add(present_name);
    if (present_name)
      list.add(name);

    return list.hashCode();
  }

  @Override
  public int compareTo(ProjectInfo other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetName()) {
      lastComparison = TBaseHelper.compareTo(this.name, other.name);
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
    // Gives text such as ProjectInfo(name:demo), or ProjectInfo(name:null) when unset.
    StringBuilder sb = new StringBuilder("ProjectInfo(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("name:");
    if (this.name == null) {
      sb.append("null");
    } else {
      sb.append(this.name);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has nothing to check because name is not required; it still runs after each standard read and
   * before each standard write.
   */
  public void validate() throws TException {
  }

  /**
   * Serializes through the compact protocol into the object stream and wraps TException in
   * IOException for the Java serialization signature.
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

  private static class ProjectInfoStandardSchemeFactory implements SchemeFactory {
    public ProjectInfoStandardScheme getScheme() {
      return new ProjectInfoStandardScheme();
    }
  }

  private static class ProjectInfoStandardScheme extends StandardScheme<ProjectInfo> {

    /**
     * Reads tagged fields until STOP. If id 1 arrives with a non-string type, or any other id
     * arrives, it is skipped, and the current name is kept.
     */
    public void read(TProtocol iprot, ProjectInfo struct) throws TException {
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
              struct.name = iprot.readString();
              struct.setNameIsSet(true);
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
     * Leaves out a null name and writes only the STOP marker, which readers treat as an absent
     * name.
     */
    public void write(TProtocol oprot, ProjectInfo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.name != null) {
        oprot.writeFieldBegin(NAME_FIELD_DESC);
        oprot.writeString(struct.name);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ProjectInfoTupleSchemeFactory implements SchemeFactory {
    public ProjectInfoTupleScheme getScheme() {
      return new ProjectInfoTupleScheme();
    }
  }

  private static class ProjectInfoTupleScheme extends TupleScheme<ProjectInfo> {

    /**
     * Writes a 1-bit presence mask and then the name only when that bit is set; no field ids are
     * sent.
     */
    @Override
    public void write(TProtocol prot, ProjectInfo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetName()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetName()) {
        oprot.writeString(struct.name);
      }
    }

    @Override
    public void read(TProtocol prot, ProjectInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The mask width of 1 must match the writer, or the bytes that follow are misread.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.name = iprot.readString();
        struct.setNameIsSet(true);
      }
    }
  }

  /**
   * Reads the single string that writeToParcel wrote; a null name round-trips as null.
   */
  public ProjectInfo(Parcel in) {
    this.name = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(name);
  }

}
