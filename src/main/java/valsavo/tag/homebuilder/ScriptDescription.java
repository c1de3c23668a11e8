/*
 * Describes a script as a name plus ordered lists of Condition and Action structs, and converts it
 * between Java objects, Apache Thrift protocols, Java serialization and Android Parcels. All three
 * fields are references, so a field counts as set exactly when it is non-null and no bitfield is
 * needed. Thrift read and write pick the standard or tuple scheme by the protocol's scheme class.
 * Both schemes encode each list as a count followed by its elements, and each element reads or
 * writes itself through its own Thrift methods. The Parcel form puts a 0 or 1 marker before each
 * list so null and empty lists stay distinct.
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

public class ScriptDescription implements TBase<ScriptDescription, ScriptDescription._Fields>, java.io.Serializable, Cloneable, Comparable<ScriptDescription>, Parcelable {
  /**
   * Struct and field descriptors used by the standard writer; both list fields are declared as
   * LIST on the wire, and their elements are written as STRUCT.
   */
  private static final TStruct STRUCT_DESC = new TStruct("ScriptDescription");

  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short)1);
  private static final TField CONDITIONS_FIELD_DESC = new TField("conditions", TType.LIST, (short)2);
  private static final TField ACTIONS_FIELD_DESC = new TField("actions", TType.LIST, (short)3);

  /**
   * Maps a protocol's scheme class to the factory read and write use; every call receives a new
   * scheme object.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ScriptDescriptionStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ScriptDescriptionTupleSchemeFactory());
  }

  /**
   * Recreates an instance through the Parcel constructor, which reads the name, markers and lists
   * in writeToParcel's order.
   */
  public static final Parcelable.Creator<ScriptDescription> CREATOR = new Parcelable.Creator<ScriptDescription>() {
    public ScriptDescription createFromParcel(Parcel in) {
      return new ScriptDescription(in);
    }

    public ScriptDescription[] newArray(int size) {
      return new ScriptDescription[size];
    }
  };

  public String name;
  /**
   * Null means unset, while an empty list is set with no elements; every scheme and the Parcel
   * form encode the two differently.
   */
  public List<Condition> conditions;
  public List<Action> actions;

  /**
   * Wire ids 1 to 3 map to name, conditions and actions, and the tuple scheme uses bits 0 to 2 in
   * the same order.
   */
  public enum _Fields implements TFieldIdEnum {
    NAME((short)1, "name"),
    CONDITIONS((short)2, "conditions"),
    ACTIONS((short)3, "actions");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1, 2 or 3.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return NAME;
        case 2:
          return CONDITIONS;
        case 3:
          return ACTIONS;
        default:
          return null;
      }
    }

    /**
     * For callers that need a field: an unknown id raises IllegalArgumentException naming that id.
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
   * Records each list's element struct class, Condition or Action; every field is DEFAULT, so none
   * is required.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CONDITIONS, new FieldMetaData("conditions", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new StructMetaData(TType.STRUCT, Condition.class))));
    tmpMap.put(_Fields.ACTIONS, new FieldMetaData("actions", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new StructMetaData(TType.STRUCT, Action.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ScriptDescription.class, metaDataMap);
  }

  public ScriptDescription() {
  }

  /**
   * Stores the given lists themselves, not copies, so changes the caller later makes to them show
   * through in this object.
   */
  public ScriptDescription(
    String name,
    List<Condition> conditions,
    List<Action> actions)
  {
    this();
    this.name = name;
    this.conditions = conditions;
    this.actions = actions;
  }

  /**
   * Deep copy: each Condition and Action goes through its own copy constructor into a new
   * ArrayList sized to the source, so changing a copied element leaves the original alone. The
   * name string is shared. A set but empty list copies as a new empty list and so stays set.
   */
  public ScriptDescription(ScriptDescription other) {
    if (other.isSetName()) {
      this.name = other.name;
    }
    if (other.isSetConditions()) {
      List<Condition> __this__conditions = new ArrayList<Condition>(other.conditions.size());
      for (Condition other_element : other.conditions) {
        __this__conditions.add(new Condition(other_element));
      }
      this.conditions = __this__conditions;
    }
    if (other.isSetActions()) {
      List<Action> __this__actions = new ArrayList<Action>(other.actions.size());
      for (Action other_element : other.actions) {
        __this__actions.add(new Action(other_element));
      }
      this.actions = __this__actions;
    }
  }

  public ScriptDescription deepCopy() {
    return new ScriptDescription(this);
  }

  /**
   * Sets all three fields back to null, so each becomes unset rather than an empty list.
   */
  @Override
  public void clear() {
    this.name = null;
    this.conditions = null;
    this.actions = null;
  }

  public String getName() {
    return this.name;
  }

  public ScriptDescription setName(String name) {
    this.name = name;
    return this;
  }

  public void unsetName() {
    this.name = null;
  }

  public boolean isSetName() {
    return this.name != null;
  }

  public void setNameIsSet(boolean value) {
    if (!value) {
      this.name = null;
    }
  }

  /**
   * Gives 0 both for a null list and for an empty one; isSetConditions tells the two apart.
   */
  public int getConditionsSize() {
    return (this.conditions == null) ? 0 : this.conditions.size();
  }

  /**
   * Returns null rather than an empty iterator when the list is unset, so callers must check
   * before iterating.
   */
  public java.util.Iterator<Condition> getConditionsIterator() {
    return (this.conditions == null) ? null : this.conditions.iterator();
  }

  /**
   * Creates an ArrayList on first use, which also makes the field set; elements keep call order,
   * and that order is the order every scheme writes them in.
   */
  public void addToConditions(Condition elem) {
    if (this.conditions == null) {
      this.conditions = new ArrayList<Condition>();
    }
    this.conditions.add(elem);
  }

  public List<Condition> getConditions() {
    return this.conditions;
  }

  /**
   * Keeps the caller's list object; passing null unsets the field.
   */
  public ScriptDescription setConditions(List<Condition> conditions) {
    this.conditions = conditions;
    return this;
  }

  public void unsetConditions() {
    this.conditions = null;
  }

  public boolean isSetConditions() {
    return this.conditions != null;
  }

  /**
   * Passing true does nothing: the list becomes set only once one is assigned.
   */
  public void setConditionsIsSet(boolean value) {
    if (!value) {
      this.conditions = null;
    }
  }

  /**
   * Like getConditionsSize, a null list and an empty one both report 0.
   */
  public int getActionsSize() {
    return (this.actions == null) ? 0 : this.actions.size();
  }

  public java.util.Iterator<Action> getActionsIterator() {
    return (this.actions == null) ? null : this.actions.iterator();
  }

  /**
   * Same lazy creation as addToConditions, and the first call makes actions set.
   */
  public void addToActions(Action elem) {
    if (this.actions == null) {
      this.actions = new ArrayList<Action>();
    }
    this.actions.add(elem);
  }

  public List<Action> getActions() {
    return this.actions;
  }

  public ScriptDescription setActions(List<Action> actions) {
    this.actions = actions;
    return this;
  }

  public void unsetActions() {
    this.actions = null;
  }

  public boolean isSetActions() {
    return this.actions != null;
  }

  public void setActionsIsSet(boolean value) {
    if (!value) {
      this.actions = null;
    }
  }

  /**
   * Generic setter; null unsets the field, and other values are cast unchecked to List, so the
   * element type is not checked here and surfaces only when elements are used as Condition or
   * Action.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case NAME:
      if (value == null) {
        unsetName();
      } else {
        setName((String)value);
      }
      break;

    case CONDITIONS:
      if (value == null) {
        unsetConditions();
      } else {
        setConditions((List<Condition>)value);
      }
      break;

    case ACTIONS:
      if (value == null) {
        unsetActions();
      } else {
        setActions((List<Action>)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case NAME:
      return getName();

    case CONDITIONS:
      return getConditions();

    case ACTIONS:
      return getActions();

    }
    throw new IllegalStateException();
  }

  /**
   * A null field is rejected with IllegalArgumentException before the switch.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case NAME:
      return isSetName();
    case CONDITIONS:
      return isSetConditions();
    case ACTIONS:
      return isSetActions();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ScriptDescription)
      return this.equals((ScriptDescription)that);
    return false;
  }

  /**
   * Fields match when both are unset or both hold equal values; lists use List.equals, so order
   * matters and each pair of elements is compared with Condition or Action equals.
   */
  public boolean equals(ScriptDescription that) {
    if (that == null)
      return false;

    boolean this_present_name = true && this.isSetName();
    boolean that_present_name = true && that.isSetName();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name))
        return false;
      if (!this.name.equals(that.name))
        return false;
    }

    boolean this_present_conditions = true && this.isSetConditions();
    boolean that_present_conditions = true && that.isSetConditions();
    if (this_present_conditions || that_present_conditions) {
      if (!(this_present_conditions && that_present_conditions))
        return false;
      if (!this.conditions.equals(that.conditions))
        return false;
    }

    boolean this_present_actions = true && this.isSetActions();
    boolean that_present_actions = true && that.isSetActions();
    if (this_present_actions || that_present_actions) {
      if (!(this_present_actions && that_present_actions))
        return false;
      if (!this.actions.equals(that.actions))
        return false;
    }

    return true;
  }

  /**
   * Hashes a presence flag and then the value for each field so it agrees with equals; an object
   * with only the name set hashes the list [true, name, false, false].
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_name = true && (isSetName());
    list.add(present_name);
    if (present_name)
      list.add(name);

    boolean present_conditions = true && (isSetConditions());
    list.add(present_conditions);
    if (present_conditions)
      list.add(conditions);

    boolean present_actions = true && (isSetActions());
    list.add(present_actions);
    if (present_actions)
      list.add(actions);

    return list.hashCode();
  }

  /**
   * Compares fields in id order; for each, an unset field sorts before a set one, and only when
   * both are set are their values compared, lists through TBaseHelper.
   */
  @Override
  public int compareTo(ScriptDescription other) {
    if (!getClass().equals(other.getClass())) {
      // Objects of different classes are ordered by class name.
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetName()) {
      lastComparison = TBaseHelper.compareTo(this.name, other.name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetConditions()).compareTo(other.isSetConditions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConditions()) {
      lastComparison = TBaseHelper.compareTo(this.conditions, other.conditions);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActions()).compareTo(other.isSetActions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActions()) {
      lastComparison = TBaseHelper.compareTo(this.actions, other.actions);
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
   * Hands the work to the standard or tuple scheme according to the protocol's scheme class.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Example output: ScriptDescription(name:x, conditions:null, actions:[]); set lists print
   * through List.toString and so through each element's toString.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ScriptDescription(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("name:");
    if (this.name == null) {
      sb.append("null");
    } else {
      sb.append(this.name);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("conditions:");
    if (this.conditions == null) {
      sb.append("null");
    } else {
      sb.append(this.conditions);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("actions:");
    if (this.actions == null) {
      sb.append("null");
    } else {
      sb.append(this.actions);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Imposes no checks, as no field is required; both schemes still call it after reading and
   * before writing.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization stores the Thrift compact encoding, wrapping any TException in an
   * IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * There is no bitfield here, so unlike Script nothing needs resetting before the compact read.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class ScriptDescriptionStandardSchemeFactory implements SchemeFactory {
    public ScriptDescriptionStandardScheme getScheme() {
      return new ScriptDescriptionStandardScheme();
    }
  }

  private static class ScriptDescriptionStandardScheme extends StandardScheme<ScriptDescription> {

    /**
     * Reads tagged fields until STOP, skipping unknown ids and mismatched wire types. For a list,
     * the header gives the element count, and each element is a new Condition or Action that reads
     * itself from the same protocol. Every element must be fully consumed before readListEnd.
     */
    public void read(TProtocol iprot, ScriptDescription struct) throws TException {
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
              struct.name = iprot.readString();
              struct.setNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.LIST) {
              {
                // The ArrayList is presized from the header's count; for example, a size of 3
                // gives capacity 3 and then exactly three element reads.
                TList _list0 = iprot.readListBegin();
                struct.conditions = new ArrayList<Condition>(_list0.size);
                Condition _elem1;
                for (int _i2 = 0; _i2 < _list0.size; ++_i2)
                {
                  _elem1 = new Condition();
                  _elem1.read(iprot);
                  struct.conditions.add(_elem1);
                }
                iprot.readListEnd();
              }
              // Kept for form only, since the non-null list assigned above already makes the field
              // set.
              struct.setConditionsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.LIST) {
              {
                TList _list3 = iprot.readListBegin();
                // Same pattern as conditions, with Action elements and the list header read first.
                struct.actions = new ArrayList<Action>(_list3.size);
                Action _elem4;
                for (int _i5 = 0; _i5 < _list3.size; ++_i5)
                {
                  _elem4 = new Action();
                  _elem4.read(iprot);
                  struct.actions.add(_elem4);
                }
                iprot.readListEnd();
              }
              struct.setActionsIsSet(true);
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
     * Null fields are left out entirely; a set list writes a header with STRUCT element type and
     * its size, then each element in list order.
     */
    public void write(TProtocol oprot, ScriptDescription struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.name != null) {
        oprot.writeFieldBegin(NAME_FIELD_DESC);
        oprot.writeString(struct.name);
        oprot.writeFieldEnd();
      }
      if (struct.conditions != null) {
        oprot.writeFieldBegin(CONDITIONS_FIELD_DESC);
        {
          // The size goes into the header before iterating, so the list must not change while it
          // is being written.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.conditions.size()));
          for (Condition _iter6 : struct.conditions)
          {
            _iter6.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.actions != null) {
        oprot.writeFieldBegin(ACTIONS_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.actions.size()));
          for (Action _iter7 : struct.actions)
          {
            _iter7.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ScriptDescriptionTupleSchemeFactory implements SchemeFactory {
    public ScriptDescriptionTupleScheme getScheme() {
      return new ScriptDescriptionTupleScheme();
    }
  }

  /**
   * Positional form for TTupleProtocol: a three-bit mask (bit 0 name, bit 1 conditions, bit 2
   * actions) comes first, then each present value in that order. Lists carry only an i32 count
   * before their elements, with no element type.
   */
  private static class ScriptDescriptionTupleScheme extends TupleScheme<ScriptDescription> {

    @Override
    public void write(TProtocol prot, ScriptDescription struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Example: name and actions set, conditions null give bits 0 and 2, so the output is the
      // mask, the name, then the action count and each action.
      BitSet optionals = new BitSet();
      if (struct.isSetName()) {
        optionals.set(0);
      }
      if (struct.isSetConditions()) {
        optionals.set(1);
      }
      if (struct.isSetActions()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetName()) {
        oprot.writeString(struct.name);
      }
      if (struct.isSetConditions()) {
        {
          oprot.writeI32(struct.conditions.size());
          for (Condition _iter8 : struct.conditions)
          {
            _iter8.write(oprot);
          }
        }
      }
      if (struct.isSetActions()) {
        {
          oprot.writeI32(struct.actions.size());
          for (Action _iter9 : struct.actions)
          {
            _iter9.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, ScriptDescription struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads three mask bits, then only the fields whose bits are on, in the writer's order;
      // other fields are left untouched.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.name = iprot.readString();
        struct.setNameIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // The TList only holds the count read as an i32; its element type is fixed to STRUCT
          // because the tuple form does not send one.
          TList _list10 = new TList(TType.STRUCT, iprot.readI32());
          struct.conditions = new ArrayList<Condition>(_list10.size);
          Condition _elem11;
          for (int _i12 = 0; _i12 < _list10.size; ++_i12)
          {
            _elem11 = new Condition();
            _elem11.read(iprot);
            struct.conditions.add(_elem11);
          }
        }
        struct.setConditionsIsSet(true);
      }
      if (incoming.get(2)) {
        {
          TList _list13 = new TList(TType.STRUCT, iprot.readI32());
          struct.actions = new ArrayList<Action>(_list13.size);
          Action _elem14;
          for (int _i15 = 0; _i15 < _list13.size; ++_i15)
          {
            _elem14 = new Action();
            _elem14.read(iprot);
            struct.actions.add(_elem14);
          }
        }
        struct.setActionsIsSet(true);
      }
    }
  }

  /**
   * Reads in writeToParcel's order: the name, then for each list a marker where 1 means a list
   * follows. Any other marker leaves that field null. readTypedList fills the new list using each
   * element class's CREATOR.
   */
  public ScriptDescription(Parcel in) {
    this.name = in.readString();
    if (in.readInt() == 1) {
      this.conditions = new ArrayList<Condition>();
      in.readTypedList(this.conditions, Condition.CREATOR);
    }
    if (in.readInt() == 1) {
      this.actions = new ArrayList<Action>();
      in.readTypedList(this.actions, Action.CREATOR);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes a 0 or 1 marker ahead of each list so a null list comes back null and an empty one
   * comes back as an empty, set list; conditions always precede actions.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(name);
    out.writeInt(conditions == null ? 0 : 1);
    if (conditions != null) {
      out.writeTypedList(conditions);
    }
    out.writeInt(actions == null ? 0 : 1);
    if (actions != null) {
      out.writeTypedList(actions);
    }
  }

}
