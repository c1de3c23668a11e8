/*
 * Holds the result of adding an RF device: two strings, rf_id and device_type, and a boolean
 * new_device. It converts that data to and from Thrift protocols, Java serialization and Android
 * parcels. A null string counts as unset, while a bit in __isset_bitfield records whether
 * new_device was assigned; equals, hashCode, compareTo and the writers all consult these presence
 * rules. read and write look up a scheme factory by the protocol's scheme class. The standard
 * scheme then sends tagged fields, and the tuple scheme sends a presence bitset followed by bare
 * values. Java serialization delegates to the compact protocol, and parceling writes the same
 * fields plus the flag byte.
 */
package valsavo.tag.homebuilder;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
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

public class AddRfDeviceResponse implements TBase<AddRfDeviceResponse, AddRfDeviceResponse._Fields>, Serializable, Cloneable, Comparable<AddRfDeviceResponse>, Parcelable {
  /**
   * These descriptors give the struct name and each field's name, wire type and id (1, 2, 3) for
   * the standard writer; the ids must match the cases in findByThriftId and in the standard
   * reader's switch.
   */
  private static final TStruct STRUCT_DESC = new TStruct("AddRfDeviceResponse");

  private static final TField RF_ID_FIELD_DESC = new TField("rf_id", TType.STRING, (short)1);
  private static final TField DEVICE_TYPE_FIELD_DESC = new TField("device_type", TType.STRING, (short)2);
  private static final TField NEW_DEVICE_FIELD_DESC = new TField("new_device", TType.BOOL, (short)3);

  /**
   * Holds two entries, keyed by scheme class. read and write index this map with the protocol's
   * getScheme(), so a protocol that reports any other scheme class gets null here and fails with a
   * NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new AddRfDeviceResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new AddRfDeviceResponseTupleSchemeFactory());
  }
  /**
   * Android calls this to rebuild instances; createFromParcel relies on the Parcel constructor
   * reading values in the same order writeToParcel wrote them.
   */
  public static final Parcelable.Creator<AddRfDeviceResponse> CREATOR = new Parcelable.Creator<AddRfDeviceResponse>() {

    public AddRfDeviceResponse createFromParcel(Parcel in) {
      return new AddRfDeviceResponse(in);
    }

    public AddRfDeviceResponse[] newArray(int size) {
      return new AddRfDeviceResponse[size];
    }
  };


  /**
   * Null means unset for both strings. Assigning new_device directly leaves its presence bit in
   * __isset_bitfield unchanged; only the setter and the readers set that bit.
   */
  public String rf_id;
  public String device_type;
  public boolean new_device;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    RF_ID((short)1, "rf_id"),
    DEVICE_TYPE((short)2, "device_type"),
    NEW_DEVICE((short)3, "new_device");

    /**
     * Filled once from every constant in the static block below; findByName returns null for any
     * name not listed, such as a misspelling.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if it's not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // An unknown id, for example 4, returns null rather than throwing; findByThriftIdOrThrow
      // turns that null into an IllegalArgumentException.
      switch(fieldId) {
        case 1: // RF_ID
          return RF_ID;
        case 2: // DEVICE_TYPE
          return DEVICE_TYPE;
        case 3: // NEW_DEVICE
          return NEW_DEVICE;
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
     * Find the _Fields constant that matches name, or null if it's not found.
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
  private static final int __NEW_DEVICE_ISSET_ID = 0;
  /**
   * Bit 0 records whether new_device was assigned, since a primitive boolean has no null to mark
   * absence.
   */
  private byte __isset_bitfield = 0;
  /**
   * Immutable EnumMap registered with FieldMetaData under this class. Every field is DEFAULT
   * requirement, which matches validate having an empty body.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.RF_ID, new FieldMetaData("rf_id", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEVICE_TYPE, new FieldMetaData("device_type", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.NEW_DEVICE, new FieldMetaData("new_device", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(AddRfDeviceResponse.class, metaDataMap);
  }

  public AddRfDeviceResponse() {
  }

  /**
   * Marks new_device as set even when false is passed, so compareTo and the tuple writer then
   * treat it as present.
   */
  public AddRfDeviceResponse(
    String rf_id,
    String device_type,
    boolean new_device)
  {
    this();
    this.rf_id = rf_id;
    this.device_type = device_type;
    this.new_device = new_device;
    setNew_deviceIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public AddRfDeviceResponse(AddRfDeviceResponse other) {
    // The flag byte is copied first so new_device keeps its presence state; the strings are
    // immutable, so sharing their references gives an independent copy.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetRf_id()) {
      this.rf_id = other.rf_id;
    }
    if (other.isSetDevice_type()) {
      this.device_type = other.device_type;
    }
    this.new_device = other.new_device;
  }

  public AddRfDeviceResponse deepCopy() {
    return new AddRfDeviceResponse(this);
  }

  @Override
  public void clear() {
    // Returns the object to the no-argument constructor's state: both strings null, the new_device
    // bit cleared and its value false.
    this.rf_id = null;
    this.device_type = null;
    setNew_deviceIsSet(false);
    this.new_device = false;
  }

  public String getRf_id() {
    return this.rf_id;
  }

  public AddRfDeviceResponse setRf_id(String rf_id) {
    this.rf_id = rf_id;
    return this;
  }

  public void unsetRf_id() {
    this.rf_id = null;
  }

  /** Returns true if field rf_id is set (has been assigned a value) and false otherwise */
  public boolean isSetRf_id() {
    return this.rf_id != null;
  }

  /**
   * Passing true has no effect, because a string's presence is just being non-null; the readers
   * call this with true only after assigning the string.
   */
  public void setRf_idIsSet(boolean value) {
    if (!value) {
      this.rf_id = null;
    }
  }

  public String getDevice_type() {
    return this.device_type;
  }

  public AddRfDeviceResponse setDevice_type(String device_type) {
    this.device_type = device_type;
    return this;
  }

  public void unsetDevice_type() {
    this.device_type = null;
  }

  /** Returns true if field device_type is set (has been assigned a value) and false otherwise */
  public boolean isSetDevice_type() {
    return this.device_type != null;
  }

  public void setDevice_typeIsSet(boolean value) {
    if (!value) {
      this.device_type = null;
    }
  }

  public boolean isNew_device() {
    return this.new_device;
  }

  public AddRfDeviceResponse setNew_device(boolean new_device) {
    this.new_device = new_device;
    setNew_deviceIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit. The stored value stays, so isNew_device and equals still see it.
   */
  public void unsetNew_device() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NEW_DEVICE_ISSET_ID);
  }

  /** Returns true if field new_device is set (has been assigned a value) and false otherwise */
  public boolean isSetNew_device() {
    return EncodingUtils.testBit(__isset_bitfield, __NEW_DEVICE_ISSET_ID);
  }

  public void setNew_deviceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NEW_DEVICE_ISSET_ID, value);
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    // A null value unsets the field. Otherwise the value is cast to the field's type, so a
    // non-String for RF_ID or DEVICE_TYPE, or a non-Boolean for NEW_DEVICE, throws
    // ClassCastException.
    switch (field) {
    case RF_ID:
      if (value == null) {
        unsetRf_id();
      } else {
        setRf_id((String)value);
      }
      break;

    case DEVICE_TYPE:
      if (value == null) {
        unsetDevice_type();
      } else {
        setDevice_type((String)value);
      }
      break;

    case NEW_DEVICE:
      if (value == null) {
        unsetNew_device();
      } else {
        setNew_device((Boolean)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case RF_ID:
      return getRf_id();

    case DEVICE_TYPE:
      return getDevice_type();

    case NEW_DEVICE:
      // The boolean is autoboxed. The throw below is reached only if a constant had no case here.
      return isNew_device();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected explicitly here, whereas getFieldValue and setFieldValue switch on
    // it directly and fail with a NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case RF_ID:
      return isSetRf_id();
    case DEVICE_TYPE:
      return isSetDevice_type();
    case NEW_DEVICE:
      return isSetNew_device();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof AddRfDeviceResponse)
      return this.equals((AddRfDeviceResponse)that);
    return false;
  }

  public boolean equals(AddRfDeviceResponse that) {
    if (that == null)
      return false;

    // Each string must be absent on both sides, or present on both and equal; being present on
    // only one side returns false at once.
    boolean this_present_rf_id = true && this.isSetRf_id();
    boolean that_present_rf_id = true && that.isSetRf_id();
    if (this_present_rf_id || that_present_rf_id) {
      if (!(this_present_rf_id && that_present_rf_id))
        return false;
      if (!this.rf_id.equals(that.rf_id))
        return false;
    }

    boolean this_present_device_type = true && this.isSetDevice_type();
    boolean that_present_device_type = true && that.isSetDevice_type();
    if (this_present_device_type || that_present_device_type) {
      if (!(this_present_device_type && that_present_device_type))
        return false;
      if (!this.device_type.equals(that.device_type))
        return false;
    }

    // new_device is compared by value alone, without looking at its presence bit.
    if (this.new_device != that.new_device)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags and values that mirrors equals. For example, rf_id "a",
    // device_type null and new_device false give [true, "a", false, true, false]. Two objects that
    // equals accepts therefore hash the same.
    List<Object> list = new ArrayList<Object>();

    boolean present_rf_id = true && (isSetRf_id());
    list.add(present_rf_id);
    if (present_rf_id)
      list.add(rf_id);

    boolean present_device_type = true && (isSetDevice_type());
    list.add(present_device_type);
    if (present_device_type)
      list.add(device_type);

    // new_device is always counted as present
    list.add(true);
    list.add(new_device);

    return list.hashCode();
  }

  @Override
  public int compareTo(AddRfDeviceResponse other) {
    // Different runtime classes are ordered by class name. Otherwise each field is compared in id
    // order: unset sorts before set (Boolean false before true), and values are compared only when
    // both are set. The first nonzero result wins.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetRf_id()).compareTo(other.isSetRf_id());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRf_id()) {
      lastComparison = TBaseHelper.compareTo(this.rf_id, other.rf_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDevice_type()).compareTo(other.isSetDevice_type());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDevice_type()) {
      lastComparison = TBaseHelper.compareTo(this.device_type, other.device_type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Here the presence bit of new_device is compared before its value, whereas equals looks only
    // at the value.
    lastComparison = Boolean.valueOf(isSetNew_device()).compareTo(other.isSetNew_device());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNew_device()) {
      lastComparison = TBaseHelper.compareTo(this.new_device, other.new_device);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Java deserialization runs neither this class's constructors nor its field initializers, so
      // the flags are zeroed before reading. The compact protocol reports the standard scheme, so
      // the tagged reader handles the stream.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      // Thrift errors are wrapped so they fit the IOException contract of Java serialization.
      throw new IOException(te);
    }
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public void read(TProtocol iprot) throws TException {
    // Each call gets a new scheme object from the factory, so no state carries over between reads.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("AddRfDeviceResponse(");

    sb.append("rf_id:");
    if (this.rf_id == null) {
      sb.append("null");
    } else {
      sb.append(this.rf_id);
    }
    sb.append(", ");
    sb.append("device_type:");
    if (this.device_type == null) {
      sb.append("null");
    } else {
      sb.append(this.device_type);
    }
    sb.append(", ");
    sb.append("new_device:");
    sb.append(this.new_device);
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

  /**
   * Each factory call returns a new, stateless scheme object.
   */
  private static class AddRfDeviceResponseStandardSchemeFactory implements SchemeFactory {
    public AddRfDeviceResponseStandardScheme getScheme() {
      return new AddRfDeviceResponseStandardScheme();
    }
  }

  private static class AddRfDeviceResponseStandardScheme extends StandardScheme<AddRfDeviceResponse> {

    public void read(TProtocol iprot, AddRfDeviceResponse struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // The loop ends only at a STOP marker. A known id with the wrong wire type is skipped, and
        // so is any unknown id. Fields missing from the stream keep whatever values the object
        // already had, because nothing is cleared first.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // RF_ID
            if (schemeField.type == TType.STRING) {
              struct.rf_id = iprot.readString();
              struct.setRf_idIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DEVICE_TYPE
            if (schemeField.type == TType.STRING) {
              struct.device_type = iprot.readString();
              struct.setDevice_typeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // NEW_DEVICE
            if (schemeField.type == TType.BOOL) {
              struct.new_device = iprot.readBool();
              struct.setNew_deviceIsSet(true);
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
      // validate has an empty body, so this never rejects the decoded object.
      struct.validate();
    }

    public void write(TProtocol oprot, AddRfDeviceResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Each string is written only when it is non-null, so a null leaves its field out of the
      // stream.
      if (struct.rf_id != null) {
        oprot.writeFieldBegin(RF_ID_FIELD_DESC);
        oprot.writeString(struct.rf_id);
        oprot.writeFieldEnd();
      }
      if (struct.device_type != null) {
        oprot.writeFieldBegin(DEVICE_TYPE_FIELD_DESC);
        oprot.writeString(struct.device_type);
        oprot.writeFieldEnd();
      }
      // new_device is always written, even when its presence bit is clear, so a reader on the
      // other end always sees it as set.
      oprot.writeFieldBegin(NEW_DEVICE_FIELD_DESC);
      oprot.writeBool(struct.new_device);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class AddRfDeviceResponseTupleSchemeFactory implements SchemeFactory {
    public AddRfDeviceResponseTupleScheme getScheme() {
      return new AddRfDeviceResponseTupleScheme();
    }
  }

  private static class AddRfDeviceResponseTupleScheme extends TupleScheme<AddRfDeviceResponse> {

    @Override
    public void write(TProtocol prot, AddRfDeviceResponse struct) throws TException {
      // The tuple format carries no field ids or types, so both sides must use the same three-bit
      // order. For example, rf_id "x", device_type null and new_device set give bits {0, 2}, then
      // "x", then the boolean.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetRf_id()) {
        optionals.set(0);
      }
      if (struct.isSetDevice_type()) {
        optionals.set(1);
      }
      if (struct.isSetNew_device()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetRf_id()) {
        oprot.writeString(struct.rf_id);
      }
      if (struct.isSetDevice_type()) {
        oprot.writeString(struct.device_type);
      }
      if (struct.isSetNew_device()) {
        oprot.writeBool(struct.new_device);
      }
    }

    @Override
    public void read(TProtocol prot, AddRfDeviceResponse struct) throws TException {
      // The cast means a protocol that is not a TTupleProtocol throws ClassCastException. Only
      // flagged fields are assigned, in bit order; the others keep their current values.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.rf_id = iprot.readString();
        struct.setRf_idIsSet(true);
      }
      if (incoming.get(1)) {
        struct.device_type = iprot.readString();
        struct.setDevice_typeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.new_device = iprot.readBool();
        struct.setNew_deviceIsSet(true);
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The order is the flag byte, rf_id, device_type, then new_device as 1 or 0. The Parcel
    // constructor reads back in exactly this order, and a mismatch would shift every later value.
    out.writeByte(__isset_bitfield);
    out.writeString(rf_id);
    out.writeString(device_type);
    out.writeInt(new_device ? 1 : 0);
  }

  public AddRfDeviceResponse(Parcel in) {
    // Restoring the flag byte first brings back new_device's presence state. On the next lines,
    // any int other than 1 reads as false.
    __isset_bitfield = in.readByte();
    this.rf_id = in.readString();
    this.device_type = in.readString();
    this.new_device = in.readInt() == 1 ? true : false;
  }

}
