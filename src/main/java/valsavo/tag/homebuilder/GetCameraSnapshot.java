/*
 * Holds a single optional string, device_id, and moves it through three encodings. Thrift reads
 * and writes go through either a tagged standard scheme or a compact tuple scheme, chosen by the
 * protocol's scheme class. Java serialization is routed through the Thrift compact protocol, and
 * Android Parcels write the string directly. Presence is tracked only by nullness: a null
 * device_id counts as unset, so the set, unset and isSet methods all reduce to null checks.
 * equals, hashCode and compareTo treat "unset" as its own value, which compareTo orders before any
 * string.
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

public class GetCameraSnapshot implements TBase<GetCameraSnapshot, GetCameraSnapshot._Fields>, java.io.Serializable, Cloneable, Comparable<GetCameraSnapshot>, Parcelable {
  /**
   * Struct name passed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("GetCameraSnapshot");

  /**
   * Field id 1 with type STRING; the id must match case 1 in the standard reader and in
   * findByThriftId, or incoming values are skipped.
   */
  private static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", TType.STRING, (short)1);

  /**
   * read and write look up the scheme factory by the protocol's getScheme() class, and only these
   * two classes are registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GetCameraSnapshotStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GetCameraSnapshotTupleSchemeFactory());
  }

  /**
   * Android rebuilds instances through the Parcel constructor below, so its read order must match
   * writeToParcel.
   */
  public static final Parcelable.Creator<GetCameraSnapshot> CREATOR = new Parcelable.Creator<GetCameraSnapshot>() {
    public GetCameraSnapshot createFromParcel(Parcel in) {
      return new GetCameraSnapshot(in);
    }

    public GetCameraSnapshot[] newArray(int size) {
      return new GetCameraSnapshot[size];
    }
  };

  /**
   * Null means unset; there is no separate isset flag for this field.
   */
  public String device_id;

  /**
   * Maps the one field between its numeric Thrift id, its name and its metadata entry.
   */
  public enum _Fields implements TFieldIdEnum {
    DEVICE_ID((short)1, "device_id");

    /**
     * Filled once in the static block, keyed by getFieldName().
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1, which lets callers treat unknown ids as absent.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return DEVICE_ID;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id such as 7 raises IllegalArgumentException instead of
     * returning null.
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
   * Unmodifiable, and registered by class with FieldMetaData so code holding only the class can
   * find the field list.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.DEVICE_ID, new FieldMetaData("device_id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetCameraSnapshot.class, metaDataMap);
  }

  public GetCameraSnapshot() {
  }

  /**
   * Passing null leaves the field unset.
   */
  public GetCameraSnapshot(
    String device_id)
  {
    this();
    this.device_id = device_id;
  }

  /**
   * Strings are immutable, so sharing the reference gives an independent copy; an unset source
   * leaves this one null.
   */
  public GetCameraSnapshot(GetCameraSnapshot other) {
    if (other.isSetDevice_id()) {
      this.device_id = other.device_id;
    }
  }

  public GetCameraSnapshot deepCopy() {
    return new GetCameraSnapshot(this);
  }

  @Override
  public void clear() {
    this.device_id = null;
  }

  public String getDevice_id() {
    return this.device_id;
  }

  public GetCameraSnapshot setDevice_id(String device_id) {
    this.device_id = device_id;
    return this;
  }

  public void unsetDevice_id() {
    this.device_id = null;
  }

  public boolean isSetDevice_id() {
    return this.device_id != null;
  }

  /**
   * Because presence is nullness, true has no effect and only false changes state, by nulling the
   * value.
   */
  public void setDevice_idIsSet(boolean value) {
    if (!value) {
      this.device_id = null;
    }
  }

  /**
   * A null value unsets the field; a non-null value must be a String or the cast throws
   * ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case DEVICE_ID:
      if (value == null) {
        unsetDevice_id();
      } else {
        setDevice_id((String)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case DEVICE_ID:
      return getDevice_id();

    }
    throw new IllegalStateException();
  }

  /**
   * A null field is rejected explicitly before the switch.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case DEVICE_ID:
      return isSetDevice_id();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetCameraSnapshot)
      return this.equals((GetCameraSnapshot)that);
    return false;
  }

  /**
   * Two unset instances are equal; if one is set and the other is not, they differ; otherwise the
   * strings are compared.
   */
  public boolean equals(GetCameraSnapshot that) {
    if (that == null)
      return false;

    boolean this_present_device_id = true && this.isSetDevice_id();
    boolean that_present_device_id = true && that.isSetDevice_id();
    if (this_present_device_id || that_present_device_id) {
      if (!(this_present_device_id && that_present_device_id))
        return false;
      if (!this.device_id.equals(that.device_id))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Presence flag first, then value: unset hashes the list [false], and "cam1" hashes [true,
    // "cam1"].
    List<Object> list = new ArrayList<Object>();

    boolean present_device_id = true && (isSetDevice_id());
    list.add(present_device_id);
    if (present_device_id)
      list.add(device_id);

    return list.hashCode();
  }

  @Override
  public int compareTo(GetCameraSnapshot other) {
    // Objects of different runtime classes are ordered by class name, not by content.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean false sorts before true, so an instance with a null device_id sorts before any
    // instance holding a string.
    lastComparison = Boolean.valueOf(isSetDevice_id()).compareTo(other.isSetDevice_id());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDevice_id()) {
      lastComparison = TBaseHelper.compareTo(this.device_id, other.device_id);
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
    // Delegates to whichever scheme the protocol reports, so one method serves both the tagged and
    // the tuple wire formats.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // The first flag only matters when there are several fields; an unset value prints as
    // GetCameraSnapshot(device_id:null).
    StringBuilder sb = new StringBuilder("GetCameraSnapshot(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("device_id:");
    if (this.device_id == null) {
      sb.append("null");
    } else {
      sb.append(this.device_id);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so read and write never reject an instance here.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes compact Thrift bytes instead of default field serialization, and any
   * TException is rethrown wrapped in an IOException.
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

  private static class GetCameraSnapshotStandardSchemeFactory implements SchemeFactory {
    public GetCameraSnapshotStandardScheme getScheme() {
      return new GetCameraSnapshotStandardScheme();
    }
  }

  /**
   * Reads tagged fields until STOP; the order of fields in the stream does not matter.
   */
  private static class GetCameraSnapshotStandardScheme extends StandardScheme<GetCameraSnapshot> {

    public void read(TProtocol iprot, GetCameraSnapshot struct) throws TException {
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
            // A field with id 1 but the wrong wire type is skipped, not read, so the value stays
            // as it was.
            if (schemeField.type == TType.STRING) {
              struct.device_id = iprot.readString();
              struct.setDevice_idIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown field ids are skipped, so extra fields from another sender do not break
            // parsing.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    public void write(TProtocol oprot, GetCameraSnapshot struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null value is omitted entirely, so the reader leaves device_id null.
      if (struct.device_id != null) {
        oprot.writeFieldBegin(DEVICE_ID_FIELD_DESC);
        oprot.writeString(struct.device_id);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class GetCameraSnapshotTupleSchemeFactory implements SchemeFactory {
    public GetCameraSnapshotTupleScheme getScheme() {
      return new GetCameraSnapshotTupleScheme();
    }
  }

  /**
   * Writes no field ids or types, only a presence bitset followed by the values, so both sides
   * must agree on field order and count.
   */
  private static class GetCameraSnapshotTupleScheme extends TupleScheme<GetCameraSnapshot> {

    @Override
    public void write(TProtocol prot, GetCameraSnapshot struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetDevice_id()) {
        optionals.set(0);
      }
      // One presence bit: bit 0 set means a string follows.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetDevice_id()) {
        oprot.writeString(struct.device_id);
      }
    }

    @Override
    public void read(TProtocol prot, GetCameraSnapshot struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.device_id = iprot.readString();
        struct.setDevice_idIsSet(true);
      }
    }
  }

  /**
   * Reads exactly the one string written by writeToParcel; a null written there reads back as
   * null, so unset survives the round trip.
   */
  public GetCameraSnapshot(Parcel in) {
    this.device_id = in.readString();
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no special content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(device_id);
  }

}
