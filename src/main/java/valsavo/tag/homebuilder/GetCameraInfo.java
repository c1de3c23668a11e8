/*
 * Holds one optional endpoint string and moves it between Thrift protocols, Java serialization and
 * Android parcels. Thrift read and write pick a nested standard or tuple scheme from the static
 * schemes map, according to the protocol's scheme class. Java serialization goes through that same
 * write and read, using the compact protocol. The endpoint counts as set exactly when it is
 * non-null, so there is no separate flag state: equals, hashCode, compareTo and both schemes all
 * test for null. The parcel path writes and reads only the string, in the same order on both
 * sides.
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

public class GetCameraInfo implements TBase<GetCameraInfo, GetCameraInfo._Fields>, java.io.Serializable, Cloneable, Comparable<GetCameraInfo>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("GetCameraInfo");

  /**
   * Field id 1 with type STRING. The standard scheme writes this header, and its read loop matches
   * incoming fields against the same id and type.
   */
  private static final TField ENDPOINT_FIELD_DESC = new TField("endpoint", TType.STRING, (short)1);

  /**
   * Keyed by scheme class so that read and write can dispatch on the protocol's getScheme(). The
   * standard scheme writes each field with a header, while the tuple scheme writes a presence
   * bitset followed by bare values.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GetCameraInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GetCameraInfoTupleSchemeFactory());
  }

  /**
   * Rebuilds instances through the Parcel constructor, which must consume exactly what
   * writeToParcel produced.
   */
  public static final Parcelable.Creator<GetCameraInfo> CREATOR = new Parcelable.Creator<GetCameraInfo>() {
    public GetCameraInfo createFromParcel(Parcel in) {
      return new GetCameraInfo(in);
    }

    public GetCameraInfo[] newArray(int size) {
      return new GetCameraInfo[size];
    }
  };

  public String endpoint;

  public enum _Fields implements TFieldIdEnum {
    ENDPOINT((short)1, "endpoint");

    /**
     * Filled once in the static block below from every constant, so findByName maps the wire name
     * endpoint to ENDPOINT and returns null for any other name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for an unknown id such as 2, leaving the caller to skip or reject it;
     * findByThriftIdOrThrow turns that null into an IllegalArgumentException.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return ENDPOINT;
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
   * Requirement and type information for each field, registered under this class through
   * FieldMetaData so that generic Thrift tooling can look it up; the map cannot be modified after
   * the static block.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ENDPOINT, new FieldMetaData("endpoint", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetCameraInfo.class, metaDataMap);
  }

  public GetCameraInfo() {
  }

  public GetCameraInfo(
    String endpoint)
  {
    this();
    this.endpoint = endpoint;
  }

  /**
   * Copies the string reference; when the source endpoint is null, the assignment is skipped and
   * the copy stays unset too.
   */
  public GetCameraInfo(GetCameraInfo other) {
    if (other.isSetEndpoint()) {
      this.endpoint = other.endpoint;
    }
  }

  public GetCameraInfo deepCopy() {
    return new GetCameraInfo(this);
  }

  @Override
  public void clear() {
    this.endpoint = null;
  }

  public String getEndpoint() {
    return this.endpoint;
  }

  public GetCameraInfo setEndpoint(String endpoint) {
    this.endpoint = endpoint;
    return this;
  }

  public void unsetEndpoint() {
    this.endpoint = null;
  }

  /**
   * Presence comes only from nullness, so an empty string still counts as set.
   */
  public boolean isSetEndpoint() {
    return this.endpoint != null;
  }

  /**
   * Passing true changes nothing, because only assigning a non-null string marks the field set;
   * the schemes call this after assigning, where it has no further effect.
   */
  public void setEndpointIsSet(boolean value) {
    if (!value) {
      this.endpoint = null;
    }
  }

  /**
   * A null value unsets the field. A non-null value is cast to String, and a value of any other
   * type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ENDPOINT:
      if (value == null) {
        unsetEndpoint();
      } else {
        setEndpoint((String)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ENDPOINT:
      return getEndpoint();

    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ENDPOINT:
      return isSetEndpoint();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetCameraInfo)
      return this.equals((GetCameraInfo)that);
    return false;
  }

  public boolean equals(GetCameraInfo that) {
    if (that == null)
      return false;

    // Two instances are equal when both endpoints are null, or when both are non-null and equal by
    // String.equals; one null and one set means unequal.
    boolean this_present_endpoint = true && this.isSetEndpoint();
    boolean that_present_endpoint = true && that.isSetEndpoint();
    if (this_present_endpoint || that_present_endpoint) {
      if (!(this_present_endpoint && that_present_endpoint))
        return false;
      if (!this.endpoint.equals(that.endpoint))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag, then the value only when it is present, which keeps the hash
    // consistent with equals; for example, an unset endpoint hashes the list [false].
    List<Object> list = new ArrayList<Object>();

    boolean present_endpoint = true && (isSetEndpoint());
    list.add(present_endpoint);
    if (present_endpoint)
      list.add(endpoint);

    return list.hashCode();
  }

  @Override
  public int compareTo(GetCameraInfo other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset endpoint sorts before a set one, because Boolean false compares below true. The
    // strings are compared only when both are set, so two unset instances compare as 0.
    lastComparison = Boolean.valueOf(isSetEndpoint()).compareTo(other.isSetEndpoint());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEndpoint()) {
      lastComparison = TBaseHelper.compareTo(this.endpoint, other.endpoint);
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
    StringBuilder sb = new StringBuilder("GetCameraInfo(");
    boolean first = true;

    // With one field, first is always true here, so no separator is emitted; endpoint "cam" gives
    // GetCameraInfo(endpoint:cam), and null gives GetCameraInfo(endpoint:null).
    if (!first) sb.append(", ");
    sb.append("endpoint:");
    if (this.endpoint == null) {
      sb.append("null");
    } else {
      sb.append(this.endpoint);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

  /**
   * Java serialization is delegated to the Thrift compact encoding, and a TException is wrapped as
   * an IOException to fit the serialization signatures.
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

  private static class GetCameraInfoStandardSchemeFactory implements SchemeFactory {
    public GetCameraInfoStandardScheme getScheme() {
      return new GetCameraInfoStandardScheme();
    }
  }

  private static class GetCameraInfoStandardScheme extends StandardScheme<GetCameraInfo> {

    /**
     * Reads field headers until STOP. Field 1 is taken only when it is typed STRING; any other id
     * or type is skipped rather than failing, so input carrying extra fields still loads.
     */
    public void read(TProtocol iprot, GetCameraInfo struct) throws TException {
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
              struct.endpoint = iprot.readString();
              struct.setEndpointIsSet(true);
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

    public void write(TProtocol oprot, GetCameraInfo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null endpoint is left out entirely, so a reader sees no field 1 and keeps whatever
      // endpoint it already held.
      if (struct.endpoint != null) {
        oprot.writeFieldBegin(ENDPOINT_FIELD_DESC);
        oprot.writeString(struct.endpoint);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class GetCameraInfoTupleSchemeFactory implements SchemeFactory {
    public GetCameraInfoTupleScheme getScheme() {
      return new GetCameraInfoTupleScheme();
    }
  }

  private static class GetCameraInfoTupleScheme extends TupleScheme<GetCameraInfo> {

    @Override
    public void write(TProtocol prot, GetCameraInfo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // One presence bit comes before the value. The reader must request the same width of 1 and
      // read the string only when bit 0 is set.
      BitSet optionals = new BitSet();
      if (struct.isSetEndpoint()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetEndpoint()) {
        oprot.writeString(struct.endpoint);
      }
    }

    @Override
    public void read(TProtocol prot, GetCameraInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.endpoint = iprot.readString();
        struct.setEndpointIsSet(true);
      }
    }
  }

  /**
   * Reads the single string that writeToParcel wrote; a null written there comes back as null,
   * leaving the field unset.
   */
  public GetCameraInfo(Parcel in) {
    this.endpoint = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(endpoint);
  }

}
