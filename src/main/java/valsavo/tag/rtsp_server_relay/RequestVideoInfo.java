/*
 * Holds a video request with two optional strings, cc_id and local_uri, and carries it across
 * Thrift protocols, Java serialization and Android parcels. A field counts as set exactly when it
 * is non-null, so unset, clear and setXIsSet(false) all just null the field. read and write pick a
 * serializer from the schemes map by the protocol's scheme class. The standard scheme writes
 * tagged fields, while the tuple scheme writes a two-bit presence mask followed by the present
 * strings. Java serialization goes through the compact protocol, and parcels write both strings in
 * a fixed order.
 */
package valsavo.tag.rtsp_server_relay;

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

public class RequestVideoInfo implements TBase<RequestVideoInfo, RequestVideoInfo._Fields>, java.io.Serializable, Cloneable, Comparable<RequestVideoInfo>, Parcelable {
  /**
   * These descriptors carry the struct name and the field names, wire types and ids 1 and 2 that
   * the standard scheme writes before each value.
   */
  private static final TStruct STRUCT_DESC = new TStruct("RequestVideoInfo");

  private static final TField CC_ID_FIELD_DESC = new TField("cc_id", TType.STRING, (short)1);
  private static final TField LOCAL_URI_FIELD_DESC = new TField("local_uri", TType.STRING, (short)2);

  /**
   * The map is keyed by scheme class so that read and write can dispatch on getScheme(); a lookup
   * for any class not registered here yields null.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new RequestVideoInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new RequestVideoInfoTupleSchemeFactory());
  }

  /**
   * Android uses this factory to rebuild instances through the Parcel constructor further down.
   */
  public static final Parcelable.Creator<RequestVideoInfo> CREATOR = new Parcelable.Creator<RequestVideoInfo>() {
    public RequestVideoInfo createFromParcel(Parcel in) {
      return new RequestVideoInfo(in);
    }

    public RequestVideoInfo[] newArray(int size) {
      return new RequestVideoInfo[size];
    }
  };

  public String cc_id;
  public String local_uri;

  /**
   * Maps Thrift field ids and names to the two fields, for access by constant through
   * setFieldValue, getFieldValue and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    CC_ID((short)1, "cc_id"),
    LOCAL_URI((short)2, "local_uri");

    /**
     * Filled once at class initialisation from every constant, so findByName returns null for an
     * unknown name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1 or 2; the standard reader runs its own switch and skips
     * such ids.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return CC_ID;
        case 2:
          return LOCAL_URI;
        default:
          return null;
      }
    }

    /**
     * Does the same lookup, but an unknown id such as 7 raises IllegalArgumentException instead of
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
   * Per-field metadata that is read-only once the static block finishes, and is registered with
   * FieldMetaData under this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CC_ID, new FieldMetaData("cc_id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.LOCAL_URI, new FieldMetaData("local_uri", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(RequestVideoInfo.class, metaDataMap);
  }

  public RequestVideoInfo() {
  }

  /**
   * Stores both values as given; passing null leaves that field unset.
   */
  public RequestVideoInfo(
    String cc_id,
    String local_uri)
  {
    this();
    this.cc_id = cc_id;
    this.local_uri = local_uri;
  }

  /**
   * Copies only the fields that are set. Strings are immutable, so sharing the references still
   * gives an independent copy.
   */
  public RequestVideoInfo(RequestVideoInfo other) {
    if (other.isSetCc_id()) {
      this.cc_id = other.cc_id;
    }
    if (other.isSetLocal_uri()) {
      this.local_uri = other.local_uri;
    }
  }

  public RequestVideoInfo deepCopy() {
    return new RequestVideoInfo(this);
  }

  @Override
  public void clear() {
    this.cc_id = null;
    this.local_uri = null;
  }

  public String getCc_id() {
    return this.cc_id;
  }

  public RequestVideoInfo setCc_id(String cc_id) {
    this.cc_id = cc_id;
    return this;
  }

  public void unsetCc_id() {
    this.cc_id = null;
  }

  /**
   * Presence is tracked by nullness alone, so any non-null value, whatever its content, counts as
   * set.
   */
  public boolean isSetCc_id() {
    return this.cc_id != null;
  }

  /**
   * Passing true does nothing, because presence comes from the field itself; the readers call this
   * after they have already assigned the value.
   */
  public void setCc_idIsSet(boolean value) {
    if (!value) {
      this.cc_id = null;
    }
  }

  public String getLocal_uri() {
    return this.local_uri;
  }

  public RequestVideoInfo setLocal_uri(String local_uri) {
    this.local_uri = local_uri;
    return this;
  }

  public void unsetLocal_uri() {
    this.local_uri = null;
  }

  public boolean isSetLocal_uri() {
    return this.local_uri != null;
  }

  public void setLocal_uriIsSet(boolean value) {
    if (!value) {
      this.local_uri = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast to String, so an argument of the wrong
   * type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CC_ID:
      if (value == null) {
        unsetCc_id();
      } else {
        setCc_id((String)value);
      }
      break;

    case LOCAL_URI:
      if (value == null) {
        unsetLocal_uri();
      } else {
        setLocal_uri((String)value);
      }
      break;

    }
  }

  /**
   * Returns the raw field, which may be null. The trailing throw is reached only for a constant
   * that the switch does not handle.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CC_ID:
      return getCc_id();

    case LOCAL_URI:
      return getLocal_uri();

    }
    throw new IllegalStateException();
  }

  /**
   * Rejects a null field up front with IllegalArgumentException before the switch is reached.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CC_ID:
      return isSetCc_id();
    case LOCAL_URI:
      return isSetLocal_uri();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof RequestVideoInfo)
      return this.equals((RequestVideoInfo)that);
    return false;
  }

  /**
   * Two instances are equal when each field is either unset in both, or set in both with equal
   * strings; for example, cc_id null on one side and set on the other makes them unequal.
   */
  public boolean equals(RequestVideoInfo that) {
    if (that == null)
      return false;

    boolean this_present_cc_id = true && this.isSetCc_id();
    boolean that_present_cc_id = true && that.isSetCc_id();
    if (this_present_cc_id || that_present_cc_id) {
      if (!(this_present_cc_id && that_present_cc_id))
        return false;
      if (!this.cc_id.equals(that.cc_id))
        return false;
    }

    boolean this_present_local_uri = true && this.isSetLocal_uri();
    boolean that_present_local_uri = true && that.isSetLocal_uri();
    if (this_present_local_uri || that_present_local_uri) {
      if (!(this_present_local_uri && that_present_local_uri))
        return false;
      if (!this.local_uri.equals(that.local_uri))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes a list of presence flags, each followed by its value when present, so objects that
    // are equal under equals build the same list and the same hash.
    List<Object> list = new ArrayList<Object>();

    boolean present_cc_id = true && (isSetCc_id());
    list.add(present_cc_id);
    if (present_cc_id)
      list.add(cc_id);

    boolean present_local_uri = true && (isSetLocal_uri());
    list.add(present_local_uri);
    if (present_local_uri)
      list.add(local_uri);

    return list.hashCode();
  }

  @Override
  public int compareTo(RequestVideoInfo other) {
    // If the classes differ, orders by class name. Otherwise it compares field by field: an unset
    // field sorts before a set one because false is less than true, and two set strings compare in
    // natural order.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetCc_id()).compareTo(other.isSetCc_id());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCc_id()) {
      lastComparison = TBaseHelper.compareTo(this.cc_id, other.cc_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLocal_uri()).compareTo(other.isSetLocal_uri());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLocal_uri()) {
      lastComparison = TBaseHelper.compareTo(this.local_uri, other.local_uri);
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
    // Chooses the standard or tuple reader from the protocol's scheme class and fills this
    // instance in place, so fields absent from the input keep their current values.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field even when null, for example RequestVideoInfo(cc_id:null, local_uri:x);
    // the first flag only decides whether a separator goes before each entry.
    StringBuilder sb = new StringBuilder("RequestVideoInfo(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("cc_id:");
    if (this.cc_id == null) {
      sb.append("null");
    } else {
      sb.append(this.cc_id);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("local_uri:");
    if (this.local_uri == null) {
      sb.append("null");
    } else {
      sb.append(this.local_uri);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks: both fields have DEFAULT requirement, so a struct with nothing set still
   * reads and writes.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization stores the struct as compact-protocol bytes on the object stream, and a
   * TException is wrapped in IOException to fit the serialization signature.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads back what writeObject wrote, filling the fields through the compact protocol.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class RequestVideoInfoStandardSchemeFactory implements SchemeFactory {
    public RequestVideoInfoStandardScheme getScheme() {
      return new RequestVideoInfoStandardScheme();
    }
  }

  private static class RequestVideoInfoStandardScheme extends StandardScheme<RequestVideoInfo> {

    /**
     * Reads field headers until a STOP marker. Ids 1 and 2 are taken only when their type is
     * STRING, and a wrong type or an unknown id is skipped so the stream stays aligned.
     */
    public void read(TProtocol iprot, RequestVideoInfo struct) throws TException {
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
              struct.cc_id = iprot.readString();
              struct.setCc_idIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRING) {
              struct.local_uri = iprot.readString();
              struct.setLocal_uriIsSet(true);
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
     * Writes only the non-null fields, each behind its id and type header, then the STOP marker
     * that ends the reader's loop.
     */
    public void write(TProtocol oprot, RequestVideoInfo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.cc_id != null) {
        oprot.writeFieldBegin(CC_ID_FIELD_DESC);
        oprot.writeString(struct.cc_id);
        oprot.writeFieldEnd();
      }
      if (struct.local_uri != null) {
        oprot.writeFieldBegin(LOCAL_URI_FIELD_DESC);
        oprot.writeString(struct.local_uri);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class RequestVideoInfoTupleSchemeFactory implements SchemeFactory {
    public RequestVideoInfoTupleScheme getScheme() {
      return new RequestVideoInfoTupleScheme();
    }
  }

  private static class RequestVideoInfoTupleScheme extends TupleScheme<RequestVideoInfo> {

    /**
     * Writes a two-bit presence mask, with bit 0 for cc_id and bit 1 for local_uri, then only the
     * present strings in that order. With only local_uri set, the mask is binary 10 and one string
     * follows.
     */
    @Override
    public void write(TProtocol prot, RequestVideoInfo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetCc_id()) {
        optionals.set(0);
      }
      if (struct.isSetLocal_uri()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetCc_id()) {
        oprot.writeString(struct.cc_id);
      }
      if (struct.isSetLocal_uri()) {
        oprot.writeString(struct.local_uri);
      }
    }

    /**
     * Must mirror write exactly, because tuple encoding carries no field ids: the mask is read
     * with the same width of 2, and the strings are consumed in bit order.
     */
    @Override
    public void read(TProtocol prot, RequestVideoInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.cc_id = iprot.readString();
        struct.setCc_idIsSet(true);
      }
      if (incoming.get(1)) {
        struct.local_uri = iprot.readString();
        struct.setLocal_uriIsSet(true);
      }
    }
  }

  /**
   * Reads the two strings in the order writeToParcel writes them. A Parcel preserves null strings,
   * so unset fields stay unset.
   */
  public RequestVideoInfo(Parcel in) {
    this.cc_id = in.readString();
    this.local_uri = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(cc_id);
    out.writeString(local_uri);
  }

}
