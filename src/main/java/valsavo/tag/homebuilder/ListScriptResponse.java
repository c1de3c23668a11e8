/*
 * Holds a reply made of a success flag and a list of Script records, and moves it between four
 * forms: Thrift's field-tagged standard encoding, Thrift's positional tuple encoding, Java
 * serialization (which goes through the compact protocol), and Android Parcels. read and write
 * pick an encoder from the static schemes map by the protocol's scheme class. Every encoder relies
 * on the same presence state: one bit in __isset_bitfield for the primitive status, and a non-null
 * list for scripts. Each reader must consume values in exactly the order its matching writer emits
 * them, and nested Script values are handled by Script's own read and write.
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

public class ListScriptResponse implements TBase<ListScriptResponse, ListScriptResponse._Fields>, java.io.Serializable, Cloneable, Comparable<ListScriptResponse>, Parcelable {
  /**
   * Struct name written at the start of each standard-scheme encoding.
   */
  private static final TStruct STRUCT_DESC = new TStruct("ListScriptResponse");

  /**
   * Each descriptor pairs a field name with its wire type and id; ids 1 and 2 must match the cases
   * in the readers and in _Fields.findByThriftId.
   */
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.BOOL, (short)1);
  private static final TField SCRIPTS_FIELD_DESC = new TField("scripts", TType.LIST, (short)2);

  /**
   * Maps a protocol's scheme class to the factory that builds its encoder; read and write look
   * entries up by getScheme(), so only the two classes registered below have an entry.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ListScriptResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ListScriptResponseTupleSchemeFactory());
  }

  /**
   * Lets Android rebuild instances from a Parcel through the Parcel constructor near the end of
   * the class.
   */
  public static final Parcelable.Creator<ListScriptResponse> CREATOR = new Parcelable.Creator<ListScriptResponse>() {
    public ListScriptResponse createFromParcel(Parcel in) {
      return new ListScriptResponse(in);
    }

    public ListScriptResponse[] newArray(int size) {
      return new ListScriptResponse[size];
    }
  };

  /**
   * Assigning status directly does not mark it set; setStatus does both.
   */
  public boolean status;
  public List<Script> scripts;

  /**
   * Links each field's numeric Thrift id to its name, for generic access through setFieldValue,
   * getFieldValue and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    STATUS((short)1, "status"),
    SCRIPTS((short)2, "scripts");

    /**
     * Filled once from every constant, so findByName is a single map lookup; an unknown name
     * yields null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Ids other than 1 and 2 give null, which fieldForId passes on rather than failing.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return STATUS;
        case 2:
          return SCRIPTS;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id such as 7 throws IllegalArgumentException instead of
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
   * status is a primitive that cannot be null, so whether it was set is kept in bit 0 of
   * __isset_bitfield.
   */
  private static final int __STATUS_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  /**
   * Per-field metadata registered globally under this class; both fields have DEFAULT requirement,
   * so neither is required.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.SCRIPTS, new FieldMetaData("scripts", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new StructMetaData(TType.STRUCT, Script.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ListScriptResponse.class, metaDataMap);
  }

  public ListScriptResponse() {
  }

  /**
   * Marks status set even when it is false; scripts keeps the caller's list object itself, so
   * later changes to that list show through here.
   */
  public ListScriptResponse(
    boolean status,
    List<Script> scripts)
  {
    this();
    this.status = status;
    setStatusIsSet(true);
    this.scripts = scripts;
  }

  /**
   * Copies the presence bits and status, then builds a new ArrayList holding a new Script made
   * from each element, so adding or removing items in the copy leaves other's list alone; a null
   * list stays null.
   */
  public ListScriptResponse(ListScriptResponse other) {
    __isset_bitfield = other.__isset_bitfield;
    this.status = other.status;
    if (other.isSetScripts()) {
      List<Script> __this__scripts = new ArrayList<Script>(other.scripts.size());
      for (Script other_element : other.scripts) {
        __this__scripts.add(new Script(other_element));
      }
      this.scripts = __this__scripts;
    }
  }

  public ListScriptResponse deepCopy() {
    return new ListScriptResponse(this);
  }

  /**
   * Returns to the state of the no-argument constructor: status false and unset, scripts null.
   */
  @Override
  public void clear() {
    setStatusIsSet(false);
    this.status = false;
    this.scripts = null;
  }

  public boolean isStatus() {
    return this.status;
  }

  /**
   * Returns this so setters can be chained.
   */
  public ListScriptResponse setStatus(boolean status) {
    this.status = status;
    setStatusIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit; the stored boolean keeps its value.
   */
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
   * Gives 0 for a null list, while getScriptsIterator gives null in that case, so iterating
   * callers must check.
   */
  public int getScriptsSize() {
    return (this.scripts == null) ? 0 : this.scripts.size();
  }

  public java.util.Iterator<Script> getScriptsIterator() {
    return (this.scripts == null) ? null : this.scripts.iterator();
  }

  /**
   * Creates the list on first use, so adding one element also makes scripts count as set.
   */
  public void addToScripts(Script elem) {
    if (this.scripts == null) {
      this.scripts = new ArrayList<Script>();
    }
    this.scripts.add(elem);
  }

  public List<Script> getScripts() {
    return this.scripts;
  }

  /**
   * Stores the given reference as is; passing null makes scripts unset.
   */
  public ListScriptResponse setScripts(List<Script> scripts) {
    this.scripts = scripts;
    return this;
  }

  public void unsetScripts() {
    this.scripts = null;
  }

  public boolean isSetScripts() {
    return this.scripts != null;
  }

  /**
   * Presence of scripts is just a non-null list, so false drops the list and true leaves it
   * unchanged.
   */
  public void setScriptsIsSet(boolean value) {
    if (!value) {
      this.scripts = null;
    }
  }

  /**
   * A null value unsets the field; otherwise the value is cast to the field's type, so a wrong
   * type fails with ClassCastException, and a Boolean is unboxed into status.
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

    case SCRIPTS:
      if (value == null) {
        unsetScripts();
      } else {
        setScripts((List<Script>)value);
      }
      break;

    }
  }

  /**
   * status comes back boxed whether or not its presence bit is set; scripts may come back null.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case STATUS:
      return isStatus();

    case SCRIPTS:
      return getScripts();

    }
    throw new IllegalStateException();
  }

  /**
   * A null field throws IllegalArgumentException; the final throw is reached only for a constant
   * not handled in the switch.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case STATUS:
      return isSetStatus();
    case SCRIPTS:
      return isSetScripts();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ListScriptResponse)
      return this.equals((ListScriptResponse)that);
    return false;
  }

  /**
   * status is compared by value whatever its presence bit; scripts must be both null, or both
   * non-null and equal by List.equals, which compares elements with Script.equals.
   */
  public boolean equals(ListScriptResponse that) {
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

    boolean this_present_scripts = true && this.isSetScripts();
    boolean that_present_scripts = true && that.isSetScripts();
    if (this_present_scripts || that_present_scripts) {
      if (!(this_present_scripts && that_present_scripts))
        return false;
      if (!this.scripts.equals(that.scripts))
        return false;
    }

    return true;
  }

  /**
   * Hashes a list of presence flags and values shaped like the equals checks: status always
   * included, scripts only when non-null.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_status = true;
    list.add(present_status);
    if (present_status)
      list.add(status);

    boolean present_scripts = true && (isSetScripts());
    list.add(present_scripts);
    if (present_scripts)
      list.add(scripts);

    return list.hashCode();
  }

  /**
   * Orders by class name for mismatched classes, then field by field: an unset field sorts before
   * a set one (false before true), and values are compared only when both are set. For example,
   * unset status against set status returns a negative result before scripts are examined.
   */
  @Override
  public int compareTo(ListScriptResponse other) {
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
    lastComparison = Boolean.valueOf(isSetScripts()).compareTo(other.isSetScripts());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetScripts()) {
      lastComparison = TBaseHelper.compareTo(this.scripts, other.scripts);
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
   * Delegates to the encoder registered for the protocol's scheme, so one call serves both
   * standard and tuple protocols.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * status is printed even when its presence bit is clear.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ListScriptResponse(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("status:");
    sb.append(this.status);
    first = false;
    if (!first) sb.append(", ");
    sb.append("scripts:");
    if (this.scripts == null) {
      sb.append("null");
    } else {
      sb.append(this.scripts);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No checks are made, so every mix of set and unset fields passes both before writing and after
   * reading.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization stores the object as compact-protocol bytes instead of default field
   * serialization; a TException is rethrown as an IOException.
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
      // Clears the presence bits first so only fields actually found in the stream end up marked
      // set.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class ListScriptResponseStandardSchemeFactory implements SchemeFactory {
    public ListScriptResponseStandardScheme getScheme() {
      return new ListScriptResponseStandardScheme();
    }
  }

  /**
   * Field-tagged encoding: each value carries its id and type, so fields may arrive in any order
   * and unknown ones can be skipped.
   */
  private static class ListScriptResponseStandardScheme extends StandardScheme<ListScriptResponse> {

    public void read(TProtocol iprot, ListScriptResponse struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // A STOP header ends the struct; any other header is dispatched by its id.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1:
            // A known id with an unexpected wire type is skipped rather than read, leaving the
            // field as it was.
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
                // Pre-sizes the list from the declared element count; each element is decoded by
                // Script's own read.
                struct.scripts = new ArrayList<Script>(_list0.size);
                Script _elem1;
                for (int _i2 = 0; _i2 < _list0.size; ++_i2)
                {
                  _elem1 = new Script();
                  _elem1.read(iprot);
                  struct.scripts.add(_elem1);
                }
                iprot.readListEnd();
              }
              struct.setScriptsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped, so data carrying extra fields still reads.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    public void write(TProtocol oprot, ListScriptResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // status is always written, even if its presence bit is clear, while scripts is written only
      // when non-null.
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeBool(struct.status);
      oprot.writeFieldEnd();
      if (struct.scripts != null) {
        oprot.writeFieldBegin(SCRIPTS_FIELD_DESC);
        {
          // The list header records STRUCT elements and the count, which the reader uses to bound
          // its loop.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.scripts.size()));
          for (Script _iter3 : struct.scripts)
          {
            _iter3.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // This STOP marker is what ends the reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ListScriptResponseTupleSchemeFactory implements SchemeFactory {
    public ListScriptResponseTupleScheme getScheme() {
      return new ListScriptResponseTupleScheme();
    }
  }

  /**
   * Positional encoding: a two-bit set announces which fields follow, then only those values are
   * written in fixed order with no ids or types, so reader and writer must agree exactly on field
   * order.
   */
  private static class ListScriptResponseTupleScheme extends TupleScheme<ListScriptResponse> {

    @Override
    public void write(TProtocol prot, ListScriptResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetStatus()) {
        optionals.set(0);
      }
      if (struct.isSetScripts()) {
        optionals.set(1);
      }
      // Example: status set and scripts null gives bits {0}, so one boolean follows; both set
      // gives {0,1}, then the boolean, then the count and elements.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetStatus()) {
        oprot.writeBool(struct.status);
      }
      if (struct.isSetScripts()) {
        {
          // A bare 32-bit count stands in for the list header the standard encoding uses.
          oprot.writeI32(struct.scripts.size());
          for (Script _iter4 : struct.scripts)
          {
            _iter4.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, ListScriptResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same two bits the writer emitted; fields whose bit is clear keep their current
      // values.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.status = iprot.readBool();
        struct.setStatusIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // The count is wrapped in a TList only to reuse its size for the loop.
          TList _list5 = new TList(TType.STRUCT, iprot.readI32());
          struct.scripts = new ArrayList<Script>(_list5.size);
          Script _elem6;
          for (int _i7 = 0; _i7 < _list5.size; ++_i7)
          {
            _elem6 = new Script();
            _elem6.read(iprot);
            struct.scripts.add(_elem6);
          }
        }
        struct.setScriptsIsSet(true);
      }
    }
  }

  /**
   * Reads in the exact order writeToParcel writes: the presence byte, status as an int, a 0/1 flag
   * for whether a list follows, then the typed list.
   */
  public ListScriptResponse(Parcel in) {
    __isset_bitfield = in.readByte();
    this.status = in.readInt() == 1;
    // A flag of 0 leaves scripts null, keeping null distinct from an empty list.
    if (in.readInt() == 1) {
      this.scripts = new ArrayList<Script>();
      in.readTypedList(this.scripts, Script.CREATOR);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * status becomes 1 or 0, and the extra int lets the reader tell a null list from an empty one;
   * elements go through Script's Parcelable support.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    out.writeInt(status ? 1 : 0);
    out.writeInt(scripts == null ? 0 : 1);
    if (scripts != null) {
      out.writeTypedList(scripts);
    }
  }

}
