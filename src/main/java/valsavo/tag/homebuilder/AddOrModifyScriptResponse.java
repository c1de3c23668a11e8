/*
 * Carries a boolean status, a string script_id and a nested ScriptDescription struct, and moves
 * them across Thrift protocols, Java serialization and Android parcels. The read and write methods
 * look up a scheme factory by the protocol's scheme class. They then hand the object either to the
 * standard scheme, which tags each field with its id and type, or to the tuple scheme, which sends
 * a presence bitmask followed by the present values. Presence of status lives in one bit of
 * __isset_bitfield, while script_id and description count as present when non-null. Java
 * serialization goes through the compact protocol, and the parcel path writes and reads fields in
 * one fixed order that both sides must keep.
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
import org.apache.thrift.meta_data.StructMetaData;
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

public class AddOrModifyScriptResponse implements TBase<AddOrModifyScriptResponse, AddOrModifyScriptResponse._Fields>, java.io.Serializable, Cloneable, Comparable<AddOrModifyScriptResponse>, Parcelable {
  /**
   * STRUCT_DESC and the three TField descriptors are used by the standard scheme's writer; the ids
   * 1 to 3 here must match the cases in the standard reader and the ids in _Fields.
   */
  private static final TStruct STRUCT_DESC = new TStruct("AddOrModifyScriptResponse");

  private static final TField STATUS_FIELD_DESC = new TField("status", TType.BOOL, (short)1);
  private static final TField SCRIPT_ID_FIELD_DESC = new TField("script_id", TType.STRING, (short)2);
  private static final TField DESCRIPTION_FIELD_DESC = new TField("description", TType.STRUCT, (short)3);

  /**
   * Keyed by scheme class so read and write can pick a codec from the protocol's getScheme(); only
   * the standard and tuple schemes are registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new AddOrModifyScriptResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new AddOrModifyScriptResponseTupleSchemeFactory());
  }

  /**
   * Android rebuilds instances from a parcel through this creator, which delegates to the Parcel
   * constructor near the end of the class.
   */
  public static final Parcelable.Creator<AddOrModifyScriptResponse> CREATOR = new Parcelable.Creator<AddOrModifyScriptResponse>() {
    public AddOrModifyScriptResponse createFromParcel(Parcel in) {
      return new AddOrModifyScriptResponse(in);
    }

    public AddOrModifyScriptResponse[] newArray(int size) {
      return new AddOrModifyScriptResponse[size];
    }
  };

  /**
   * status has no null state, so its presence is tracked separately in __isset_bitfield; script_id
   * and description are present exactly when non-null.
   */
  public boolean status;
  public String script_id;
  public ScriptDescription description;

  /**
   * Maps each field to its Thrift id and wire name; byName is filled once from every constant, so
   * findByName is a plain map lookup that returns null for unknown names.
   */
  public enum _Fields implements TFieldIdEnum {
    STATUS((short)1, "status"),
    SCRIPT_ID((short)2, "script_id"),
    DESCRIPTION((short)3, "description");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids, such as 0 or 4, give null instead of throwing; findByThriftIdOrThrow wraps this
     * for callers that need a hard failure.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return STATUS;
        case 2:
          return SCRIPT_ID;
        case 3:
          return DESCRIPTION;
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
   * Bit 0 of __isset_bitfield records whether status was set; the other bits of the byte are not
   * used by this class.
   */
  private static final int __STATUS_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  /**
   * Read-only per-field type info, also registered globally with FieldMetaData under this class so
   * generic Thrift code can look it up.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.SCRIPT_ID, new FieldMetaData("script_id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DESCRIPTION, new FieldMetaData("description", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, ScriptDescription.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(AddOrModifyScriptResponse.class, metaDataMap);
  }

  public AddOrModifyScriptResponse() {
  }

  /**
   * Marks status as set even when false is passed, so an object built here always sends status in
   * the tuple scheme.
   */
  public AddOrModifyScriptResponse(
    boolean status,
    String script_id,
    ScriptDescription description)
  {
    this();
    this.status = status;
    setStatusIsSet(true);
    this.script_id = script_id;
    this.description = description;
  }

  /**
   * Copies the isset byte along with status so presence survives the copy; strings are shared
   * because they are immutable, while description goes through ScriptDescription's copy
   * constructor so the copies do not share a nested struct.
   */
  public AddOrModifyScriptResponse(AddOrModifyScriptResponse other) {
    __isset_bitfield = other.__isset_bitfield;
    this.status = other.status;
    if (other.isSetScript_id()) {
      this.script_id = other.script_id;
    }
    if (other.isSetDescription()) {
      this.description = new ScriptDescription(other.description);
    }
  }

  public AddOrModifyScriptResponse deepCopy() {
    return new AddOrModifyScriptResponse(this);
  }

  /**
   * Returns the object to the state of a fresh instance: status unset and false, both references
   * null.
   */
  @Override
  public void clear() {
    setStatusIsSet(false);
    this.status = false;
    this.script_id = null;
    this.description = null;
  }

  public boolean isStatus() {
    return this.status;
  }

  public AddOrModifyScriptResponse setStatus(boolean status) {
    this.status = status;
    setStatusIsSet(true);
    return this;
  }

  /**
   * Only clears the flag; the status value itself is kept, is still returned by isStatus, and is
   * still written by the standard scheme.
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

  public String getScript_id() {
    return this.script_id;
  }

  public AddOrModifyScriptResponse setScript_id(String script_id) {
    this.script_id = script_id;
    return this;
  }

  public void unsetScript_id() {
    this.script_id = null;
  }

  public boolean isSetScript_id() {
    return this.script_id != null;
  }

  /**
   * Passing true has no effect, since presence of script_id is just its non-null value; only false
   * clears it.
   */
  public void setScript_idIsSet(boolean value) {
    if (!value) {
      this.script_id = null;
    }
  }

  public ScriptDescription getDescription() {
    return this.description;
  }

  public AddOrModifyScriptResponse setDescription(ScriptDescription description) {
    this.description = description;
    return this;
  }

  public void unsetDescription() {
    this.description = null;
  }

  public boolean isSetDescription() {
    return this.description != null;
  }

  public void setDescriptionIsSet(boolean value) {
    if (!value) {
      this.description = null;
    }
  }

  /**
   * A null value unsets the field; a non-null value must be the Boolean, String or
   * ScriptDescription that matches the field, or the cast throws ClassCastException.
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

    case SCRIPT_ID:
      if (value == null) {
        unsetScript_id();
      } else {
        setScript_id((String)value);
      }
      break;

    case DESCRIPTION:
      if (value == null) {
        unsetDescription();
      } else {
        setDescription((ScriptDescription)value);
      }
      break;

    }
  }

  /**
   * status comes back boxed and is returned even when unset; a null field makes the switch throw
   * NullPointerException.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case STATUS:
      return isStatus();

    case SCRIPT_ID:
      return getScript_id();

    case DESCRIPTION:
      return getDescription();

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
    case SCRIPT_ID:
      return isSetScript_id();
    case DESCRIPTION:
      return isSetDescription();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof AddOrModifyScriptResponse)
      return this.equals((AddOrModifyScriptResponse)that);
    return false;
  }

  /**
   * status is compared by value alone, ignoring its isset bit, so an unset false equals a set
   * false; each reference field must be absent on both sides, or present on both and equal.
   */
  public boolean equals(AddOrModifyScriptResponse that) {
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

    boolean this_present_script_id = true && this.isSetScript_id();
    boolean that_present_script_id = true && that.isSetScript_id();
    if (this_present_script_id || that_present_script_id) {
      if (!(this_present_script_id && that_present_script_id))
        return false;
      if (!this.script_id.equals(that.script_id))
        return false;
    }

    boolean this_present_description = true && this.isSetDescription();
    boolean that_present_description = true && that.isSetDescription();
    if (this_present_description || that_present_description) {
      if (!(this_present_description && that_present_description))
        return false;
      if (!this.description.equals(that.description))
        return false;
    }

    return true;
  }

  /**
   * Hashes a list of presence flags and values; for example, status true with both references null
   * gives [true, true, false, false]. Like equals, this ignores the status isset bit, so the two
   * stay consistent.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_status = true;
    list.add(present_status);
    if (present_status)
      list.add(status);

    boolean present_script_id = true && (isSetScript_id());
    list.add(present_script_id);
    if (present_script_id)
      list.add(script_id);

    boolean present_description = true && (isSetDescription());
    list.add(present_description);
    if (present_description)
      list.add(description);

    return list.hashCode();
  }

  /**
   * Compares the fields in id order: an unset field sorts before a set one, because Boolean false
   * compares below true, and values are compared only when both sides are set; the first
   * difference decides.
   */
  @Override
  public int compareTo(AddOrModifyScriptResponse other) {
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
    lastComparison = Boolean.valueOf(isSetScript_id()).compareTo(other.isSetScript_id());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetScript_id()) {
      lastComparison = TBaseHelper.compareTo(this.script_id, other.script_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDescription()).compareTo(other.isSetDescription());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDescription()) {
      lastComparison = TBaseHelper.compareTo(this.description, other.description);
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
   * Each call creates a fresh scheme from the factory matching the protocol's scheme class, so no
   * scheme state carries over between calls.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * status is printed even when unset, and absent references print as null.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("AddOrModifyScriptResponse(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("status:");
    sb.append(this.status);
    first = false;
    if (!first) sb.append(", ");
    sb.append("script_id:");
    if (this.script_id == null) {
      sb.append("null");
    } else {
      sb.append(this.script_id);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("description:");
    if (this.description == null) {
      sb.append("null");
    } else {
      sb.append(this.description);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks of its own; only a present description is validated, and absent fields are
   * accepted.
   */
  public void validate() throws TException {
    if (description != null) {
      description.validate();
    }
  }

  /**
   * Java serialization is routed through the Thrift compact protocol, with any TException wrapped
   * in an IOException.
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
      // Clears the status flag before reading, so a stream without field 1 leaves status unset
      // rather than keeping a stale bit.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class AddOrModifyScriptResponseStandardSchemeFactory implements SchemeFactory {
    public AddOrModifyScriptResponseStandardScheme getScheme() {
      return new AddOrModifyScriptResponseStandardScheme();
    }
  }

  private static class AddOrModifyScriptResponseStandardScheme extends StandardScheme<AddOrModifyScriptResponse> {

    /**
     * Reads field headers until STOP. A known id with the wrong wire type is skipped, as is any
     * unknown id, so unexpected fields do not abort the read. validate runs once all fields are
     * in.
     */
    public void read(TProtocol iprot, AddOrModifyScriptResponse struct) throws TException {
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
            if (schemeField.type == TType.STRING) {
              struct.script_id = iprot.readString();
              struct.setScript_idIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.STRUCT) {
              // A new ScriptDescription is built and filled from the stream, replacing any earlier
              // one.
              struct.description = new ScriptDescription();
              struct.description.read(iprot);
              struct.setDescriptionIsSet(true);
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
     * status is always written, set or not, while script_id and description are written only when
     * non-null; the field stop marker closes the struct.
     */
    public void write(TProtocol oprot, AddOrModifyScriptResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeBool(struct.status);
      oprot.writeFieldEnd();
      if (struct.script_id != null) {
        oprot.writeFieldBegin(SCRIPT_ID_FIELD_DESC);
        oprot.writeString(struct.script_id);
        oprot.writeFieldEnd();
      }
      if (struct.description != null) {
        oprot.writeFieldBegin(DESCRIPTION_FIELD_DESC);
        struct.description.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class AddOrModifyScriptResponseTupleSchemeFactory implements SchemeFactory {
    public AddOrModifyScriptResponseTupleScheme getScheme() {
      return new AddOrModifyScriptResponseTupleScheme();
    }
  }

  private static class AddOrModifyScriptResponseTupleScheme extends TupleScheme<AddOrModifyScriptResponse> {

    /**
     * Writes a three-bit presence mask, then only the present values in id order, which the reader
     * depends on. For example, mask {0, 2} is followed by a bool and then a description, with no
     * string between them.
     */
    @Override
    public void write(TProtocol prot, AddOrModifyScriptResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetStatus()) {
        optionals.set(0);
      }
      if (struct.isSetScript_id()) {
        optionals.set(1);
      }
      if (struct.isSetDescription()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetStatus()) {
        oprot.writeBool(struct.status);
      }
      if (struct.isSetScript_id()) {
        oprot.writeString(struct.script_id);
      }
      if (struct.isSetDescription()) {
        struct.description.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, AddOrModifyScriptResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same three-bit mask the writer sent; fields whose bits are clear keep their
      // current values.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.status = iprot.readBool();
        struct.setStatusIsSet(true);
      }
      if (incoming.get(1)) {
        struct.script_id = iprot.readString();
        struct.setScript_idIsSet(true);
      }
      if (incoming.get(2)) {
        struct.description = new ScriptDescription();
        struct.description.read(iprot);
        struct.setDescriptionIsSet(true);
      }
    }
  }

  /**
   * Reads in the order writeToParcel writes: the isset byte, then status as an int where only 1
   * means true, then script_id, then description loaded through ScriptDescription's class loader.
   */
  public AddOrModifyScriptResponse(Parcel in) {
    __isset_bitfield = in.readByte();
    this.status = in.readInt() == 1;
    this.script_id = in.readString();
    this.description = in.readParcelable(ScriptDescription.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Any change to this order must be mirrored in the Parcel constructor, or values will be read
   * into the wrong fields.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    out.writeInt(status ? 1 : 0);
    out.writeString(script_id);
    out.writeParcelable(description, flags);
  }

}
