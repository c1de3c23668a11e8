/*
 * Holds one optional string, version, and encodes it through Apache Thrift protocols, Java
 * serialization and Android Parcels. A null string is the only marker of being unset, so there is
 * no bitfield and the setters need no separate flag. read and write choose a standard or tuple
 * scheme by the protocol's scheme class. The standard scheme emits field 1 only when the string is
 * non-null, and the tuple scheme writes a one-bit presence mask before the value. The Parcel path
 * writes the string alone, and the Parcel constructor reads it back.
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

public class CcVersion implements TBase<CcVersion, CcVersion._Fields>, java.io.Serializable, Cloneable, Comparable<CcVersion>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("CcVersion");

  /**
   * Field id 1 must agree with _Fields.VERSION and the case label in the standard scheme's read
   * loop.
   */
  private static final TField VERSION_FIELD_DESC = new TField("version", TType.STRING, (short)1);

  /**
   * Only the standard and tuple scheme classes are registered; read and write look up the factory
   * by the protocol's scheme class on each call.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new CcVersionStandardSchemeFactory());
    schemes.put(TupleScheme.class, new CcVersionTupleSchemeFactory());
  }

  public static final Parcelable.Creator<CcVersion> CREATOR = new Parcelable.Creator<CcVersion>() {
    public CcVersion createFromParcel(Parcel in) {
      return new CcVersion(in);
    }

    public CcVersion[] newArray(int size) {
      return new CcVersion[size];
    }
  };

  /**
   * Public field; assigning null directly has the same effect as unsetVersion.
   */
  public String version;

  public enum _Fields implements TFieldIdEnum {
    VERSION((short)1, "version");

    /**
     * Built from every constant in the static block, so findByName returns null for any name other
     * than "version".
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
          return VERSION;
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Registers the field's metadata with FieldMetaData under this class so Thrift utilities can
    // find its name and type; callers get an unmodifiable view.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.VERSION, new FieldMetaData("version", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(CcVersion.class, metaDataMap);
  }

  public CcVersion() {
  }

  public CcVersion(
    String version)
  {
    this();
    this.version = version;
  }

  /**
   * Strings are immutable, so sharing the reference is enough for an independent copy; an unset
   * version stays null.
   */
  public CcVersion(CcVersion other) {
    if (other.isSetVersion()) {
      this.version = other.version;
    }
  }

  public CcVersion deepCopy() {
    return new CcVersion(this);
  }

  @Override
  public void clear() {
    this.version = null;
  }

  public String getVersion() {
    return this.version;
  }

  public CcVersion setVersion(String version) {
    this.version = version;
    return this;
  }

  public void unsetVersion() {
    this.version = null;
  }

  public boolean isSetVersion() {
    return this.version != null;
  }

  /**
   * true has no effect because a version becomes set only by assigning a string; false clears it.
   */
  public void setVersionIsSet(boolean value) {
    if (!value) {
      this.version = null;
    }
  }

  /**
   * A null value unsets the field; a value that is not a String throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case VERSION:
      if (value == null) {
        unsetVersion();
      } else {
        setVersion((String)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case VERSION:
      return getVersion();

    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case VERSION:
      return isSetVersion();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof CcVersion)
      return this.equals((CcVersion)that);
    return false;
  }

  /**
   * Two unset versions are equal, one set and one unset are not, and otherwise String.equals
   * decides, so a difference in letter case counts.
   */
  public boolean equals(CcVersion that) {
    if (that == null)
      return false;

    boolean this_present_version = true && this.isSetVersion();
    boolean that_present_version = true && that.isSetVersion();
    if (this_present_version || that_present_version) {
      if (!(this_present_version && that_present_version))
        return false;
      if (!this.version.equals(that.version))
        return false;
    }

    return true;
  }

  /**
   * Hashes [present, version when present], so every instance with a null version gets the same
   * hash, in line with equals.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_version = true && (isSetVersion());
    list.add(present_version);
    if (present_version)
      list.add(version);

    return list.hashCode();
  }

  /**
   * Unset sorts before set; two set versions compare as strings, character by character, so "10"
   * sorts before "9" because '1' is less than '9'.
   */
  @Override
  public int compareTo(CcVersion other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetVersion()).compareTo(other.isSetVersion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVersion()) {
      lastComparison = TBaseHelper.compareTo(this.version, other.version);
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
    StringBuilder sb = new StringBuilder("CcVersion(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("version:");
    if (this.version == null) {
      sb.append("null");
    } else {
      sb.append(this.version);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * There is no bitfield to reset here; the version is filled only if the stream contains field 1.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class CcVersionStandardSchemeFactory implements SchemeFactory {
    public CcVersionStandardScheme getScheme() {
      return new CcVersionStandardScheme();
    }
  }

  private static class CcVersionStandardScheme extends StandardScheme<CcVersion> {

    /**
     * Stops at STOP; id 1 is taken only when its type is STRING, and anything else is skipped, so
     * unknown fields are tolerated.
     */
    public void read(TProtocol iprot, CcVersion struct) throws TException {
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
              struct.version = iprot.readString();
              struct.setVersionIsSet(true);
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

    public void write(TProtocol oprot, CcVersion struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // An unset version writes no field at all, so the output is just the struct frame and STOP.
      if (struct.version != null) {
        oprot.writeFieldBegin(VERSION_FIELD_DESC);
        oprot.writeString(struct.version);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class CcVersionTupleSchemeFactory implements SchemeFactory {
    public CcVersionTupleScheme getScheme() {
      return new CcVersionTupleScheme();
    }
  }

  private static class CcVersionTupleScheme extends TupleScheme<CcVersion> {

    @Override
    public void write(TProtocol prot, CcVersion struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetVersion()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetVersion()) {
        oprot.writeString(struct.version);
      }
    }

    @Override
    public void read(TProtocol prot, CcVersion struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.version = iprot.readString();
        struct.setVersionIsSet(true);
      }
    }
  }

  /**
   * Parcel.readString returns null when null was written, so an unset version survives the round
   * trip.
   */
  public CcVersion(Parcel in) {
    this.version = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Writes only the string; the Parcel constructor's single readString must stay in step with
    // this.
    out.writeString(version);
  }

}
