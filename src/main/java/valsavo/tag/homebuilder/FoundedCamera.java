/*
 * Describes one found camera as three optional strings, ip_address, endpoint and model, and
 * converts it to and from Apache Thrift protocols, Java serialization and Android Parcels. A field
 * counts as set exactly when it is non-null, so there is no bitfield, and unset, clear and
 * setXIsSet(false) simply null the field. Thrift read and write pick a scheme from the static
 * schemes map by the protocol's scheme class. The standard scheme writes only non-null fields with
 * tagged headers, while the tuple scheme writes a three-bit presence mask and then the present
 * strings. FindCameraResponse reads and writes its cameras elements through these same methods and
 * through CREATOR.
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

public class FoundedCamera implements TBase<FoundedCamera, FoundedCamera._Fields>, java.io.Serializable, Cloneable, Comparable<FoundedCamera>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("FoundedCamera");

  /**
   * Ids 1 to 3 must match _Fields.findByThriftId and the case labels of the standard scheme's read
   * switch, or those fields will be skipped on read.
   */
  private static final TField IP_ADDRESS_FIELD_DESC = new TField("ip_address", TType.STRING, (short)1);
  private static final TField ENDPOINT_FIELD_DESC = new TField("endpoint", TType.STRING, (short)2);
  private static final TField MODEL_FIELD_DESC = new TField("model", TType.STRING, (short)3);

  /**
   * read and write look up a scheme here by the class that TProtocol.getScheme() reports; a class
   * that is not a key yields null and a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new FoundedCameraStandardSchemeFactory());
    schemes.put(TupleScheme.class, new FoundedCameraTupleSchemeFactory());
  }

  /**
   * FindCameraResponse passes this to Parcel.readTypedList when it rebuilds its cameras list.
   */
  public static final Parcelable.Creator<FoundedCamera> CREATOR = new Parcelable.Creator<FoundedCamera>() {
    public FoundedCamera createFromParcel(Parcel in) {
      return new FoundedCamera(in);
    }

    public FoundedCamera[] newArray(int size) {
      return new FoundedCamera[size];
    }
  };

  /**
   * For each of the three strings, null means unset and a non-null value, even an empty string,
   * means set.
   */
  public String ip_address;
  public String endpoint;
  public String model;

  public enum _Fields implements TFieldIdEnum {
    IP_ADDRESS((short)1, "ip_address"),
    ENDPOINT((short)2, "endpoint"),
    MODEL((short)3, "model");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids give null; for example, id 4 yields null, and so does fieldForId(4).
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return IP_ADDRESS;
        case 2:
          return ENDPOINT;
        case 3:
          return MODEL;
        default:
          return null;
      }
    }

    /**
     * For example, id 7 throws IllegalArgumentException with the message "Field 7 doesn't exist!".
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Keys are the Thrift names with their underscore, such as "ip_address"; any other string
     * returns null.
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // All three fields are described as STRING with the DEFAULT requirement, and the map is made
    // unmodifiable before it is registered under this class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.IP_ADDRESS, new FieldMetaData("ip_address", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ENDPOINT, new FieldMetaData("endpoint", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MODEL, new FieldMetaData("model", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(FoundedCamera.class, metaDataMap);
  }

  public FoundedCamera() {
  }

  /**
   * Stores the arguments as given; any null argument leaves that field unset.
   */
  public FoundedCamera(
    String ip_address,
    String endpoint,
    String model)
  {
    this();
    this.ip_address = ip_address;
    this.endpoint = endpoint;
    this.model = model;
  }

  /**
   * Strings are immutable, so sharing the references still gives an independent copy; null fields
   * in other stay null here.
   */
  public FoundedCamera(FoundedCamera other) {
    if (other.isSetIp_address()) {
      this.ip_address = other.ip_address;
    }
    if (other.isSetEndpoint()) {
      this.endpoint = other.endpoint;
    }
    if (other.isSetModel()) {
      this.model = other.model;
    }
  }

  public FoundedCamera deepCopy() {
    return new FoundedCamera(this);
  }

  /**
   * Nulls all three fields, which leaves every field unset.
   */
  @Override
  public void clear() {
    this.ip_address = null;
    this.endpoint = null;
    this.model = null;
  }

  public String getIp_address() {
    return this.ip_address;
  }

  /**
   * Passing null has the same effect as unsetIp_address.
   */
  public FoundedCamera setIp_address(String ip_address) {
    this.ip_address = ip_address;
    return this;
  }

  public void unsetIp_address() {
    this.ip_address = null;
  }

  public boolean isSetIp_address() {
    return this.ip_address != null;
  }

  /**
   * Passing true does nothing; the field counts as set only once it holds a non-null string.
   */
  public void setIp_addressIsSet(boolean value) {
    if (!value) {
      this.ip_address = null;
    }
  }

  public String getEndpoint() {
    return this.endpoint;
  }

  public FoundedCamera setEndpoint(String endpoint) {
    this.endpoint = endpoint;
    return this;
  }

  public void unsetEndpoint() {
    this.endpoint = null;
  }

  public boolean isSetEndpoint() {
    return this.endpoint != null;
  }

  public void setEndpointIsSet(boolean value) {
    if (!value) {
      this.endpoint = null;
    }
  }

  public String getModel() {
    return this.model;
  }

  public FoundedCamera setModel(String model) {
    this.model = model;
    return this;
  }

  public void unsetModel() {
    this.model = null;
  }

  public boolean isSetModel() {
    return this.model != null;
  }

  public void setModelIsSet(boolean value) {
    if (!value) {
      this.model = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast to String, so a value of another type
   * throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case IP_ADDRESS:
      if (value == null) {
        unsetIp_address();
      } else {
        setIp_address((String)value);
      }
      break;

    case ENDPOINT:
      if (value == null) {
        unsetEndpoint();
      } else {
        setEndpoint((String)value);
      }
      break;

    case MODEL:
      if (value == null) {
        unsetModel();
      } else {
        setModel((String)value);
      }
      break;

    }
  }

  /**
   * Returns null for an unset field, since the stored value is the field itself.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case IP_ADDRESS:
      return getIp_address();

    case ENDPOINT:
      return getEndpoint();

    case MODEL:
      return getModel();

    }
    throw new IllegalStateException();
  }

  /**
   * A null field throws IllegalArgumentException before the switch is reached.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case IP_ADDRESS:
      return isSetIp_address();
    case ENDPOINT:
      return isSetEndpoint();
    case MODEL:
      return isSetModel();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof FoundedCamera)
      return this.equals((FoundedCamera)that);
    return false;
  }

  /**
   * Compares the fields pairwise in id order. Two nulls count as equal and a single null as
   * unequal; otherwise String.equals decides, which is case-sensitive.
   */
  public boolean equals(FoundedCamera that) {
    if (that == null)
      return false;

    boolean this_present_ip_address = true && this.isSetIp_address();
    boolean that_present_ip_address = true && that.isSetIp_address();
    if (this_present_ip_address || that_present_ip_address) {
      if (!(this_present_ip_address && that_present_ip_address))
        return false;
      if (!this.ip_address.equals(that.ip_address))
        return false;
    }

    boolean this_present_endpoint = true && this.isSetEndpoint();
    boolean that_present_endpoint = true && that.isSetEndpoint();
    if (this_present_endpoint || that_present_endpoint) {
      if (!(this_present_endpoint && that_present_endpoint))
        return false;
      if (!this.endpoint.equals(that.endpoint))
        return false;
    }

    boolean this_present_model = true && this.isSetModel();
    boolean that_present_model = true && that.isSetModel();
    if (this_present_model || that_present_model) {
      if (!(this_present_model && that_present_model))
        return false;
      if (!this.model.equals(that.model))
        return false;
    }

    return true;
  }

  /**
   * Hashes each field's presence flag followed by its value when present. For example, with only
   * ip_address set, the list hashed is [true, ip_address, false, false].
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_ip_address = true && (isSetIp_address());
    list.add(present_ip_address);
    if (present_ip_address)
      list.add(ip_address);

    boolean present_endpoint = true && (isSetEndpoint());
    list.add(present_endpoint);
    if (present_endpoint)
      list.add(endpoint);

    boolean present_model = true && (isSetModel());
    list.add(present_model);
    if (present_model)
      list.add(model);

    return list.hashCode();
  }

  /**
   * Orders by ip_address, then endpoint, then model. For each field an unset value sorts before a
   * set one; set strings are compared by TBaseHelper.compareTo. For example, with equal ip_address
   * values and this endpoint null but the other's set, the result is negative.
   */
  @Override
  public int compareTo(FoundedCamera other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetIp_address()).compareTo(other.isSetIp_address());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIp_address()) {
      lastComparison = TBaseHelper.compareTo(this.ip_address, other.ip_address);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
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
    lastComparison = Boolean.valueOf(isSetModel()).compareTo(other.isSetModel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetModel()) {
      lastComparison = TBaseHelper.compareTo(this.model, other.model);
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
    StringBuilder sb = new StringBuilder("FoundedCamera(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("ip_address:");
    if (this.ip_address == null) {
      sb.append("null");
    } else {
      sb.append(this.ip_address);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("endpoint:");
    if (this.endpoint == null) {
      sb.append("null");
    } else {
      sb.append(this.endpoint);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("model:");
    if (this.model == null) {
      sb.append("null");
    } else {
      sb.append(this.model);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks, so an object with every field null still reads and writes without error.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization stores the compact-protocol encoding instead of the default fields; a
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
   * No bitfield needs resetting here, since set state comes only from whether the strings read in
   * are null.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class FoundedCameraStandardSchemeFactory implements SchemeFactory {
    public FoundedCameraStandardScheme getScheme() {
      return new FoundedCameraStandardScheme();
    }
  }

  private static class FoundedCameraStandardScheme extends StandardScheme<FoundedCamera> {

    public void read(TProtocol iprot, FoundedCamera struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Reads field headers until STOP. Unknown ids, and known ids carrying a non-string type,
        // are skipped so the read can go on.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1:
            if (schemeField.type == TType.STRING) {
              struct.ip_address = iprot.readString();
              struct.setIp_addressIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRING) {
              struct.endpoint = iprot.readString();
              struct.setEndpointIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.STRING) {
              struct.model = iprot.readString();
              struct.setModelIsSet(true);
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
     * Writes only non-null fields, so a reader keeps its existing values for fields that were
     * omitted; on a fresh object those stay null.
     */
    public void write(TProtocol oprot, FoundedCamera struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.ip_address != null) {
        oprot.writeFieldBegin(IP_ADDRESS_FIELD_DESC);
        oprot.writeString(struct.ip_address);
        oprot.writeFieldEnd();
      }
      if (struct.endpoint != null) {
        oprot.writeFieldBegin(ENDPOINT_FIELD_DESC);
        oprot.writeString(struct.endpoint);
        oprot.writeFieldEnd();
      }
      if (struct.model != null) {
        oprot.writeFieldBegin(MODEL_FIELD_DESC);
        oprot.writeString(struct.model);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class FoundedCameraTupleSchemeFactory implements SchemeFactory {
    public FoundedCameraTupleScheme getScheme() {
      return new FoundedCameraTupleScheme();
    }
  }

  /**
   * Carries no field headers, so writer and reader must use the same bit positions and field
   * order.
   */
  private static class FoundedCameraTupleScheme extends TupleScheme<FoundedCamera> {

    @Override
    public void write(TProtocol prot, FoundedCamera struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetIp_address()) {
        optionals.set(0);
      }
      if (struct.isSetEndpoint()) {
        optionals.set(1);
      }
      if (struct.isSetModel()) {
        optionals.set(2);
      }
      // Bits 0, 1 and 2 stand for ip_address, endpoint and model. For example, with ip_address and
      // model set and endpoint null, the mask is {0, 2}, followed by those two strings in that
      // order.
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetIp_address()) {
        oprot.writeString(struct.ip_address);
      }
      if (struct.isSetEndpoint()) {
        oprot.writeString(struct.endpoint);
      }
      if (struct.isSetModel()) {
        oprot.writeString(struct.model);
      }
    }

    @Override
    public void read(TProtocol prot, FoundedCamera struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the three-bit mask written by the tuple write; fields whose bit is clear keep their
      // current value.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.ip_address = iprot.readString();
        struct.setIp_addressIsSet(true);
      }
      if (incoming.get(1)) {
        struct.endpoint = iprot.readString();
        struct.setEndpointIsSet(true);
      }
      if (incoming.get(2)) {
        struct.model = iprot.readString();
        struct.setModelIsSet(true);
      }
    }
  }

  /**
   * Reads the three strings in the same order writeToParcel writes them. Parcel.readString returns
   * null for a null that was written, so unset fields stay unset.
   */
  public FoundedCamera(Parcel in) {
    this.ip_address = in.readString();
    this.endpoint = in.readString();
    this.model = in.readString();
  }

  @Override
  public int describeContents() {
    // Zero means the Parcel content holds no file descriptors.
    return 0;
  }

  /**
   * Field order here must match the Parcel constructor, and FindCameraResponse calls this for each
   * list element through writeTypedList.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(ip_address);
    out.writeString(endpoint);
    out.writeString(model);
  }

}
