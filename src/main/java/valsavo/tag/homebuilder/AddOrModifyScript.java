/*
 * Carries a script identifier string and a nested ScriptDescription as a Thrift struct that can be
 * sent through the field-tagged standard scheme, the compact tuple scheme, Android Parcels or Java
 * serialization. Both fields are references, so a field counts as set exactly when it is non-null;
 * there is no isset bitfield, and setXIsSet(true) does nothing. read and write pick a nested
 * scheme by the protocol's scheme class, and each scheme hands the description to
 * ScriptDescription's own read or write on the same protocol. validate only forwards to the
 * description when one is present.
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

public class AddOrModifyScript implements TBase<AddOrModifyScript, AddOrModifyScript._Fields>, java.io.Serializable, Cloneable, Comparable<AddOrModifyScript>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("AddOrModifyScript");

  /**
   * Field ids 1 and 2, with their wire types, appear in the standard scheme's field headers, and
   * the reader matches incoming headers against these same ids and types.
   */
  private static final TField SCRIPT_ID_FIELD_DESC = new TField("script_id", TType.STRING, (short)1);
  private static final TField DESCRIPTION_FIELD_DESC = new TField("description", TType.STRUCT, (short)2);

  /**
   * Keyed by scheme class; a protocol whose getScheme() matches neither key gets null in read or
   * write and fails with a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new AddOrModifyScriptStandardSchemeFactory());
    schemes.put(TupleScheme.class, new AddOrModifyScriptTupleSchemeFactory());
  }

  /**
   * Used by Android to rebuild instances through the Parcel constructor, which reads fields in the
   * order writeToParcel writes them.
   */
  public static final Parcelable.Creator<AddOrModifyScript> CREATOR = new Parcelable.Creator<AddOrModifyScript>() {
    public AddOrModifyScript createFromParcel(Parcel in) {
      return new AddOrModifyScript(in);
    }

    public AddOrModifyScript[] newArray(int size) {
      return new AddOrModifyScript[size];
    }
  };

  /**
   * null means unset; there is no separate presence flag.
   */
  public String script_id;
  /**
   * null means unset; when present it is serialised as a nested struct by its own read and write.
   */
  public ScriptDescription description;

  public enum _Fields implements TFieldIdEnum {
    SCRIPT_ID((short)1, "script_id"),
    DESCRIPTION((short)2, "description");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids return null; the standard reader does not use this and skips unknown ids itself.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return SCRIPT_ID;
        case 2:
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SCRIPT_ID, new FieldMetaData("script_id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    // StructMetaData records the nested struct's class so metadata lookups can descend into
    // ScriptDescription.
    tmpMap.put(_Fields.DESCRIPTION, new FieldMetaData("description", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, ScriptDescription.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(AddOrModifyScript.class, metaDataMap);
  }

  public AddOrModifyScript() {
  }

  /**
   * Stores the given references as they are; a null argument simply leaves that field unset.
   */
  public AddOrModifyScript(
    String script_id,
    ScriptDescription description)
  {
    this();
    this.script_id = script_id;
    this.description = description;
  }

  /**
   * Only set fields are copied. The string is shared, and the description becomes a new
   * ScriptDescription built from the original, so the copy never holds the same description
   * reference.
   */
  public AddOrModifyScript(AddOrModifyScript other) {
    if (other.isSetScript_id()) {
      this.script_id = other.script_id;
    }
    if (other.isSetDescription()) {
      this.description = new ScriptDescription(other.description);
    }
  }

  public AddOrModifyScript deepCopy() {
    return new AddOrModifyScript(this);
  }

  @Override
  public void clear() {
    // Setting both references to null makes every isSet check false.
    this.script_id = null;
    this.description = null;
  }

  public String getScript_id() {
    return this.script_id;
  }

  public AddOrModifyScript setScript_id(String script_id) {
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
   * Passing true has no effect, because presence comes only from a non-null value; the scheme
   * readers call this after assigning a value, so it does nothing there.
   */
  public void setScript_idIsSet(boolean value) {
    if (!value) {
      this.script_id = null;
    }
  }

  public ScriptDescription getDescription() {
    return this.description;
  }

  public AddOrModifyScript setDescription(ScriptDescription description) {
    this.description = description;
    return this;
  }

  public void unsetDescription() {
    this.description = null;
  }

  public boolean isSetDescription() {
    return this.description != null;
  }

  /**
   * Same rule as script_id: only false changes anything, by dropping the description.
   */
  public void setDescriptionIsSet(boolean value) {
    if (!value) {
      this.description = null;
    }
  }

  /**
   * A null value unsets the field; otherwise the value must match the field's type, or the cast
   * throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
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

  public Object getFieldValue(_Fields field) {
    switch (field) {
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
    if (that instanceof AddOrModifyScript)
      return this.equals((AddOrModifyScript)that);
    return false;
  }

  /**
   * For each field: both absent counts as a match, exactly one absent returns false, and both
   * present compares with equals. Example: two instances with script_id "a" and no description are
   * equal, but "a" compared with null is not.
   */
  public boolean equals(AddOrModifyScript that) {
    if (that == null)
      return false;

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

  @Override
  public int hashCode() {
    // Each field adds its presence flag and, only if present, its value, so the hash agrees with
    // equals; two empty instances both hash the list [false, false].
    List<Object> list = new ArrayList<Object>();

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

  @Override
  public int compareTo(AddOrModifyScript other) {
    // Instances of different runtime classes are ordered by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order. For each one, unset sorts before set, and only if both are
    // set are the values compared, so script_id decides before description.
    lastComparison = Boolean.valueOf(isSetScript_id()).compareTo(other.isSetScript_id());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetScript_id()) {
      // Strings compare lexicographically by their natural ordering.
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
      // Delegates to ScriptDescription's own compareTo.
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

  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("AddOrModifyScript(");
    boolean first = true;

    // first is true here, so the leading separator is skipped; later fields get ", " in front.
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
    // A missing description prints as "null"; otherwise its own toString is used.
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
   * Only the nested struct is checked; a null script_id or description is accepted.
   */
  public void validate() throws TException {
    if (description != null) {
      description.validate();
    }
  }

  /**
   * Java serialization writes the Thrift compact encoding instead of the default field layout.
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
      // There is no bitfield to reset; fields absent from the stream keep the values the instance
      // already had, which are null after default deserialization.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class AddOrModifyScriptStandardSchemeFactory implements SchemeFactory {
    public AddOrModifyScriptStandardScheme getScheme() {
      return new AddOrModifyScriptStandardScheme();
    }
  }

  private static class AddOrModifyScriptStandardScheme extends StandardScheme<AddOrModifyScript> {

    /**
     * Reads field headers until STOP. Id 1 must be STRING and id 2 must be STRUCT; a type mismatch
     * or an unknown id is skipped rather than rejected.
     */
    public void read(TProtocol iprot, AddOrModifyScript struct) throws TException {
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
              struct.script_id = iprot.readString();
              struct.setScript_idIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRUCT) {
              // A fresh ScriptDescription is created and reads its own fields from the same
              // protocol, so the nested struct's bytes are consumed before the next outer field
              // header.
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

      // Runs after all fields are read, so the nested description is checked in its final state.
      struct.validate();
    }

    public void write(TProtocol oprot, AddOrModifyScript struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null fields are left out of the output entirely, so a reader leaves them null.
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

  private static class AddOrModifyScriptTupleSchemeFactory implements SchemeFactory {
    public AddOrModifyScriptTupleScheme getScheme() {
      return new AddOrModifyScriptTupleScheme();
    }
  }

  private static class AddOrModifyScriptTupleScheme extends TupleScheme<AddOrModifyScript> {

    @Override
    public void write(TProtocol prot, AddOrModifyScript struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetScript_id()) {
        optionals.set(0);
      }
      if (struct.isSetDescription()) {
        optionals.set(1);
      }
      // Two-bit header: bit 0 marks script_id, bit 1 marks description. The values then follow in
      // that order, only for the bits that are set.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetScript_id()) {
        oprot.writeString(struct.script_id);
      }
      if (struct.isSetDescription()) {
        struct.description.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, AddOrModifyScript struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same two-bit width and field order that write produced, or later values
      // would be misread.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.script_id = iprot.readString();
        struct.setScript_idIsSet(true);
      }
      if (incoming.get(1)) {
        struct.description = new ScriptDescription();
        struct.description.read(iprot);
        struct.setDescriptionIsSet(true);
      }
    }
  }

  /**
   * Reads the string and then the parcelable, in writeToParcel's order; null values written there
   * come back as null, and ScriptDescription's class loader is used to rebuild the nested object.
   */
  public AddOrModifyScript(Parcel in) {
    this.script_id = in.readString();
    this.description = in.readParcelable(ScriptDescription.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(script_id);
    // The description is written through its own Parcelable implementation, passing the caller's
    // flags along.
    out.writeParcelable(description, flags);
  }

}
