/*
 * Holds a boolean status and a list of ControllerCaps values, and converts them to and from Thrift
 * protocols, Java serialization and Android Parcels. read and write choose a nested scheme by the
 * protocol's scheme class. The standard scheme writes tagged fields and skips fields it does not
 * recognise. The tuple scheme writes a two-bit presence mask followed by only the present values.
 * Whether status is set is tracked by a bit in __isset_bitfield, while capabilities counts as set
 * whenever the list is non-null, and the Parcel constructor must read values in the exact order
 * writeToParcel writes them.
 */
package valsavo.tag.zwave;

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
import org.apache.thrift.meta_data.EnumMetaData;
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

public class GetControllerCapabilitiesResponse implements TBase<GetControllerCapabilitiesResponse, GetControllerCapabilitiesResponse._Fields>, java.io.Serializable, Cloneable, Comparable<GetControllerCapabilitiesResponse>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("GetControllerCapabilitiesResponse");

  /**
   * Ids 1 and 2 here must match the case labels in findByThriftId and in the standard scheme's
   * read switch, or decoding will skip the field.
   */
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.BOOL, (short)1);
  private static final TField CAPABILITIES_FIELD_DESC = new TField("capabilities", TType.LIST, (short)2);

  /**
   * read and write look up a factory here by the protocol's scheme class, and only the standard
   * and tuple scheme classes have entries.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GetControllerCapabilitiesResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GetControllerCapabilitiesResponseTupleSchemeFactory());
  }

  /**
   * Lets Android rebuild instances from a Parcel through the Parcel constructor near the end of
   * the class.
   */
  public static final Parcelable.Creator<GetControllerCapabilitiesResponse> CREATOR = new Parcelable.Creator<GetControllerCapabilitiesResponse>() {
    public GetControllerCapabilitiesResponse createFromParcel(Parcel in) {
      return new GetControllerCapabilitiesResponse(in);
    }

    public GetControllerCapabilitiesResponse[] newArray(int size) {
      return new GetControllerCapabilitiesResponse[size];
    }
  };

  public boolean status;
  public List<ControllerCaps> capabilities;

  /**
   * Maps Thrift field ids and names to this struct's two fields, for the id-based and name-based
   * accessors such as setFieldValue, getFieldValue and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    STATUS((short)1, "status"),
    CAPABILITIES((short)2, "capabilities");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null rather than throwing for an id this struct does not know, such as 3; callers
     * that need a failure use findByThriftIdOrThrow.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return STATUS;
        case 2:
          return CAPABILITIES;
        default:
          return null;
      }
    }

    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Reads the name table that the static block fills once, and returns null for an unknown name.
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

  /**
   * Bit 0 of __isset_bitfield records whether status was assigned, because a primitive boolean
   * cannot be null; capabilities needs no bit because null already means unset.
   */
  private static final int __STATUS_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Records each field's wire type for Thrift's metadata lookups, with capabilities described as
    // a list of ControllerCaps enum values; the map is made read-only and then registered under
    // this class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.CAPABILITIES, new FieldMetaData("capabilities", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new EnumMetaData(TType.ENUM, ControllerCaps.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetControllerCapabilitiesResponse.class, metaDataMap);
  }

  public GetControllerCapabilitiesResponse() {
  }

  /**
   * Marks status as set even when the value is false. The list is stored as the given reference,
   * so later changes to the caller's list show through here.
   */
  public GetControllerCapabilitiesResponse(
    boolean status,
    List<ControllerCaps> capabilities)
  {
    this();
    this.status = status;
    setStatusIsSet(true);
    this.capabilities = capabilities;
  }

  /**
   * Copies the isset bits and status, and puts capabilities into a new ArrayList, so adding to or
   * removing from one object's list leaves the other's unchanged; the element references
   * themselves are shared.
   */
  public GetControllerCapabilitiesResponse(GetControllerCapabilitiesResponse other) {
    __isset_bitfield = other.__isset_bitfield;
    this.status = other.status;
    if (other.isSetCapabilities()) {
      List<ControllerCaps> __this__capabilities = new ArrayList<ControllerCaps>(other.capabilities);
      this.capabilities = __this__capabilities;
    }
  }

  public GetControllerCapabilitiesResponse deepCopy() {
    return new GetControllerCapabilitiesResponse(this);
  }

  @Override
  public void clear() {
    setStatusIsSet(false);
    this.status = false;
    this.capabilities = null;
  }

  public boolean isStatus() {
    return this.status;
  }

  public GetControllerCapabilitiesResponse setStatus(boolean status) {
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
   * Treats a null list as empty, so this returns 0 both for an unset field and for an empty list.
   */
  public int getCapabilitiesSize() {
    return (this.capabilities == null) ? 0 : this.capabilities.size();
  }

  /**
   * Returns null rather than an empty iterator when the list is unset, so callers must check for
   * null.
   */
  public java.util.Iterator<ControllerCaps> getCapabilitiesIterator() {
    return (this.capabilities == null) ? null : this.capabilities.iterator();
  }

  /**
   * Creates the list on first use, which also marks capabilities as set.
   */
  public void addToCapabilities(ControllerCaps elem) {
    if (this.capabilities == null) {
      this.capabilities = new ArrayList<ControllerCaps>();
    }
    this.capabilities.add(elem);
  }

  public List<ControllerCaps> getCapabilities() {
    return this.capabilities;
  }

  public GetControllerCapabilitiesResponse setCapabilities(List<ControllerCaps> capabilities) {
    this.capabilities = capabilities;
    return this;
  }

  public void unsetCapabilities() {
    this.capabilities = null;
  }

  public boolean isSetCapabilities() {
    return this.capabilities != null;
  }

  /**
   * Passing true has no effect, because presence is only the list being non-null; passing false
   * drops the list.
   */
  public void setCapabilitiesIsSet(boolean value) {
    if (!value) {
      this.capabilities = null;
    }
  }

  /**
   * A null value unsets the chosen field. Any other value is cast, so a value of the wrong type
   * throws ClassCastException.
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

    case CAPABILITIES:
      if (value == null) {
        unsetCapabilities();
      } else {
        setCapabilities((List<ControllerCaps>)value);
      }
      break;

    }
  }

  /**
   * Returns status boxed as a Boolean even when its isset bit is clear.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case STATUS:
      return isStatus();

    case CAPABILITIES:
      return getCapabilities();

    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case STATUS:
      return isSetStatus();
    case CAPABILITIES:
      return isSetCapabilities();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetControllerCapabilitiesResponse)
      return this.equals((GetControllerCapabilitiesResponse)that);
    return false;
  }

  /**
   * status is compared by value alone, so two objects with equal status match here even if only
   * one has its isset bit set. For capabilities, both lists must be absent, or both present and
   * equal in content and order.
   */
  public boolean equals(GetControllerCapabilitiesResponse that) {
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

    boolean this_present_capabilities = true && this.isSetCapabilities();
    boolean that_present_capabilities = true && that.isSetCapabilities();
    if (this_present_capabilities || that_present_capabilities) {
      if (!(this_present_capabilities && that_present_capabilities))
        return false;
      if (!this.capabilities.equals(that.capabilities))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes a list of present flags and values, in step with equals. For example, status true
    // with capabilities unset hashes the list [true, true, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_status = true;
    list.add(present_status);
    if (present_status)
      list.add(status);

    boolean present_capabilities = true && (isSetCapabilities());
    list.add(present_capabilities);
    if (present_capabilities)
      list.add(capabilities);

    return list.hashCode();
  }

  @Override
  public int compareTo(GetControllerCapabilitiesResponse other) {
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
    lastComparison = Boolean.valueOf(isSetCapabilities()).compareTo(other.isSetCapabilities());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCapabilities()) {
      lastComparison = TBaseHelper.compareTo(this.capabilities, other.capabilities);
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
   * Dispatches to the standard or tuple scheme according to the protocol in use.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints status even when it is unset, and prints null for an absent list.
    StringBuilder sb = new StringBuilder("GetControllerCapabilitiesResponse(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("status:");
    sb.append(this.status);
    first = false;
    if (!first) sb.append(", ");
    sb.append("capabilities:");
    if (this.capabilities == null) {
      sb.append("null");
    } else {
      sb.append(this.capabilities);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks, because neither field is required, so read and write accept any mix of set
   * and unset fields.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization stores the object as compact-protocol bytes rather than as default field
   * data, and wraps protocol failures in IOException.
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
      // Clears the isset bits first, so status counts as set only if the incoming data contains
      // it.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class GetControllerCapabilitiesResponseStandardSchemeFactory implements SchemeFactory {
    public GetControllerCapabilitiesResponseStandardScheme getScheme() {
      return new GetControllerCapabilitiesResponseStandardScheme();
    }
  }

  private static class GetControllerCapabilitiesResponseStandardScheme extends StandardScheme<GetControllerCapabilitiesResponse> {

    /**
     * Reads fields until the STOP marker. Unknown ids, and known ids with an unexpected wire type,
     * are skipped rather than rejected, so extra or mistyped fields do not make the read fail.
     */
    public void read(TProtocol iprot, GetControllerCapabilitiesResponse struct) throws TException {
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
                TList _list0 = iprot.readListBegin();
                // Pre-sizes the list from the count in the list header, then stores whatever
                // ControllerCaps.findByValue returns for each 32-bit value, in wire order.
                struct.capabilities = new ArrayList<ControllerCaps>(_list0.size);
                ControllerCaps _elem1;
                for (int _i2 = 0; _i2 < _list0.size; ++_i2)
                {
                  _elem1 = ControllerCaps.findByValue(iprot.readI32());
                  struct.capabilities.add(_elem1);
                }
                iprot.readListEnd();
              }
              struct.setCapabilitiesIsSet(true);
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
     * status is written on every call, even when its isset bit is clear, while capabilities is
     * written only when the list is non-null. Each element goes out as its getValue() integer.
     */
    public void write(TProtocol oprot, GetControllerCapabilitiesResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeBool(struct.status);
      oprot.writeFieldEnd();
      if (struct.capabilities != null) {
        oprot.writeFieldBegin(CAPABILITIES_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.I32, struct.capabilities.size()));
          for (ControllerCaps _iter3 : struct.capabilities)
          {
            oprot.writeI32(_iter3.getValue());
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class GetControllerCapabilitiesResponseTupleSchemeFactory implements SchemeFactory {
    public GetControllerCapabilitiesResponseTupleScheme getScheme() {
      return new GetControllerCapabilitiesResponseTupleScheme();
    }
  }

  private static class GetControllerCapabilitiesResponseTupleScheme extends TupleScheme<GetControllerCapabilitiesResponse> {

    @Override
    public void write(TProtocol prot, GetControllerCapabilitiesResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetStatus()) {
        optionals.set(0);
      }
      if (struct.isSetCapabilities()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetStatus()) {
        oprot.writeBool(struct.status);
      }
      if (struct.isSetCapabilities()) {
        {
          // The list is written as a bare count followed by the values, with no element type, so
          // read must assume I32.
          oprot.writeI32(struct.capabilities.size());
          for (ControllerCaps _iter4 : struct.capabilities)
          {
            oprot.writeI32(_iter4.getValue());
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, GetControllerCapabilitiesResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.status = iprot.readBool();
        struct.setStatusIsSet(true);
      }
      if (incoming.get(1)) {
        {
          TList _list5 = new TList(TType.I32, iprot.readI32());
          struct.capabilities = new ArrayList<ControllerCaps>(_list5.size);
          ControllerCaps _elem6;
          for (int _i7 = 0; _i7 < _list5.size; ++_i7)
          {
            _elem6 = ControllerCaps.findByValue(iprot.readI32());
            struct.capabilities.add(_elem6);
          }
        }
        struct.setCapabilitiesIsSet(true);
      }
    }
  }

  /**
   * Reads in the exact order writeToParcel writes: the isset byte, status as 1 or 0, a presence
   * flag, and then the list only when that flag is 1. The list is filled through Parcel.readList
   * using this class's class loader.
   */
  public GetControllerCapabilitiesResponse(Parcel in) {
    __isset_bitfield = in.readByte();
    this.status = in.readInt() == 1;
    if (in.readInt() == 1) {
      this.capabilities = new ArrayList<ControllerCaps>();
      in.readList(this.capabilities, GetControllerCapabilitiesResponse.class.getClassLoader());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The separate presence int lets the reader tell a null list from an empty one. For example,
    // null writes 0 and nothing more, while an empty list writes 1 followed by the list.
    out.writeByte(__isset_bitfield);
    out.writeInt(status ? 1 : 0);
    out.writeInt(capabilities == null ? 0 : 1);
    if (capabilities != null) {
      out.writeList(capabilities);
    }
  }

}
