/*
 * Describes one node with an id byte, two strings, an inclusion type and a failed flag, and
 * encodes it for Thrift protocols, Java serialization and Android Parcels. read and write choose
 * the tagged standard scheme or the bit-set tuple scheme from the schemes map by the protocol's
 * scheme class. node_id and failed are primitives whose set state lives in bits 0 and 1 of
 * __isset_bitfield. type, role and inclusion_type count as set when non-null. inclusion_type
 * travels as its integer value and is mapped back with NodeInclusionType.findByValue, which turns
 * unknown values into null.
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

public class NodeInfo implements TBase<NodeInfo, NodeInfo._Fields>, java.io.Serializable, Cloneable, Comparable<NodeInfo>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("NodeInfo");

  /**
   * Field ids 1 to 5 here must match _Fields, the standard read's case labels and the tuple
   * scheme's bit order, where bit 0 is id 1.
   */
  private static final TField NODE_ID_FIELD_DESC = new TField("node_id", TType.BYTE, (short)1);
  private static final TField TYPE_FIELD_DESC = new TField("type", TType.STRING, (short)2);
  private static final TField ROLE_FIELD_DESC = new TField("role", TType.STRING, (short)3);
  /**
   * Declared as I32 because the enum is sent as its integer value.
   */
  private static final TField INCLUSION_TYPE_FIELD_DESC = new TField("inclusion_type", TType.I32, (short)4);
  private static final TField FAILED_FIELD_DESC = new TField("failed", TType.BOOL, (short)5);

  /**
   * read and write look up the protocol's getScheme() result here. A new scheme object is made for
   * every call.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new NodeInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new NodeInfoTupleSchemeFactory());
  }

  /**
   * Android uses this to rebuild nodes from a Parcel, including inside ListNodeResponse's typed
   * list. The Parcel constructor must mirror writeToParcel's order.
   */
  public static final Parcelable.Creator<NodeInfo> CREATOR = new Parcelable.Creator<NodeInfo>() {
    public NodeInfo createFromParcel(Parcel in) {
      return new NodeInfo(in);
    }

    public NodeInfo[] newArray(int size) {
      return new NodeInfo[size];
    }
  };

  /**
   * A Java byte, so it holds signed values from -128 to 127. Its set state is bit 0 of
   * __isset_bitfield.
   */
  public byte node_id;
  public String type;
  public String role;
  /**
   * null means unset. It is also null after reading an integer that matches no constant.
   */
  public NodeInclusionType inclusion_type;
  /**
   * Its set state is bit 1 of __isset_bitfield.
   */
  public boolean failed;

  public enum _Fields implements TFieldIdEnum {
    NODE_ID((short)1, "node_id"),
    TYPE((short)2, "type"),
    ROLE((short)3, "role"),
    INCLUSION_TYPE((short)4, "inclusion_type"),
    FAILED((short)5, "failed");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for an unknown id instead of throwing; fieldForId passes that null on.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return NODE_ID;
        case 2:
          return TYPE;
        case 3:
          return ROLE;
        case 4:
          return INCLUSION_TYPE;
        case 5:
          return FAILED;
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
     * Looks the name up in byName, which the static block fills from every constant; an unknown
     * name gives null.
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
   * With both node_id and failed set, the byte is 3. With only failed set it is 2, and with only
   * node_id set it is 1.
   */
  private static final int __NODE_ID_ISSET_ID = 0;
  private static final int __FAILED_ISSET_ID = 1;
  private byte __isset_bitfield = 0;
  /**
   * inclusion_type is described with EnumMetaData, while the schemes carry it as I32. The
   * unmodifiable map is registered with FieldMetaData under this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.NODE_ID, new FieldMetaData("node_id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BYTE)));
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ROLE, new FieldMetaData("role", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.INCLUSION_TYPE, new FieldMetaData("inclusion_type", TFieldRequirementType.DEFAULT,
        new EnumMetaData(TType.ENUM, NodeInclusionType.class)));
    tmpMap.put(_Fields.FAILED, new FieldMetaData("failed", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(NodeInfo.class, metaDataMap);
  }

  public NodeInfo() {
  }

  /**
   * Marks node_id and failed as set for any values passed, including 0 and false. The reference
   * fields count as set only when they are non-null.
   */
  public NodeInfo(
    byte node_id,
    String type,
    String role,
    NodeInclusionType inclusion_type,
    boolean failed)
  {
    this();
    this.node_id = node_id;
    setNode_idIsSet(true);
    this.type = type;
    this.role = role;
    this.inclusion_type = inclusion_type;
    this.failed = failed;
    setFailedIsSet(true);
  }

  /**
   * Copies the isset byte so both primitives keep their set state. Strings and the enum constant
   * are shared, which is enough because String values and enum constants cannot change.
   */
  public NodeInfo(NodeInfo other) {
    __isset_bitfield = other.__isset_bitfield;
    this.node_id = other.node_id;
    if (other.isSetType()) {
      this.type = other.type;
    }
    if (other.isSetRole()) {
      this.role = other.role;
    }
    if (other.isSetInclusion_type()) {
      this.inclusion_type = other.inclusion_type;
    }
    this.failed = other.failed;
  }

  public NodeInfo deepCopy() {
    return new NodeInfo(this);
  }

  /**
   * Returns the node to the state the no-argument constructor leaves: both bits clear, primitives
   * zero or false, references null.
   */
  @Override
  public void clear() {
    setNode_idIsSet(false);
    this.node_id = 0;
    this.type = null;
    this.role = null;
    this.inclusion_type = null;
    setFailedIsSet(false);
    this.failed = false;
  }

  public byte getNode_id() {
    return this.node_id;
  }

  /**
   * Returns this for chaining and marks node_id as set.
   */
  public NodeInfo setNode_id(byte node_id) {
    this.node_id = node_id;
    setNode_idIsSet(true);
    return this;
  }

  /**
   * Clears only the bit. node_id keeps its value, and the standard writer still sends it.
   */
  public void unsetNode_id() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NODE_ID_ISSET_ID);
  }

  public boolean isSetNode_id() {
    return EncodingUtils.testBit(__isset_bitfield, __NODE_ID_ISSET_ID);
  }

  public void setNode_idIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NODE_ID_ISSET_ID, value);
  }

  public String getType() {
    return this.type;
  }

  /**
   * Setting null here unsets the field, because isSetType tests for non-null.
   */
  public NodeInfo setType(String type) {
    this.type = type;
    return this;
  }

  public void unsetType() {
    this.type = null;
  }

  public boolean isSetType() {
    return this.type != null;
  }

  /**
   * Only false has an effect. Readers assign type before calling this with true.
   */
  public void setTypeIsSet(boolean value) {
    if (!value) {
      this.type = null;
    }
  }

  public String getRole() {
    return this.role;
  }

  public NodeInfo setRole(String role) {
    this.role = role;
    return this;
  }

  public void unsetRole() {
    this.role = null;
  }

  public boolean isSetRole() {
    return this.role != null;
  }

  /**
   * Only false has an effect, and it nulls role.
   */
  public void setRoleIsSet(boolean value) {
    if (!value) {
      this.role = null;
    }
  }

  public NodeInclusionType getInclusion_type() {
    return this.inclusion_type;
  }

  public NodeInfo setInclusion_type(NodeInclusionType inclusion_type) {
    this.inclusion_type = inclusion_type;
    return this;
  }

  public void unsetInclusion_type() {
    this.inclusion_type = null;
  }

  public boolean isSetInclusion_type() {
    return this.inclusion_type != null;
  }

  /**
   * Calling this with true after findByValue returned null leaves the field unset. This is how
   * unknown wire values end up as null.
   */
  public void setInclusion_typeIsSet(boolean value) {
    if (!value) {
      this.inclusion_type = null;
    }
  }

  public boolean isFailed() {
    return this.failed;
  }

  /**
   * Returns this for chaining and marks failed as set.
   */
  public NodeInfo setFailed(boolean failed) {
    this.failed = failed;
    setFailedIsSet(true);
    return this;
  }

  /**
   * Clears only bit 1; failed keeps its value.
   */
  public void unsetFailed() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FAILED_ISSET_ID);
  }

  public boolean isSetFailed() {
    return EncodingUtils.testBit(__isset_bitfield, __FAILED_ISSET_ID);
  }

  public void setFailedIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FAILED_ISSET_ID, value);
  }

  /**
   * null unsets the field. Other values are cast to the field's type, so a wrong type, such as an
   * Integer for NODE_ID, fails with ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case NODE_ID:
      if (value == null) {
        unsetNode_id();
      } else {
        setNode_id((Byte)value);
      }
      break;

    case TYPE:
      if (value == null) {
        unsetType();
      } else {
        setType((String)value);
      }
      break;

    case ROLE:
      if (value == null) {
        unsetRole();
      } else {
        setRole((String)value);
      }
      break;

    case INCLUSION_TYPE:
      if (value == null) {
        unsetInclusion_type();
      } else {
        setInclusion_type((NodeInclusionType)value);
      }
      break;

    case FAILED:
      if (value == null) {
        unsetFailed();
      } else {
        setFailed((Boolean)value);
      }
      break;

    }
  }

  /**
   * Primitives come back boxed as Byte and Boolean even when their bits are clear.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case NODE_ID:
      return getNode_id();

    case TYPE:
      return getType();

    case ROLE:
      return getRole();

    case INCLUSION_TYPE:
      return getInclusion_type();

    case FAILED:
      return isFailed();

    }
    throw new IllegalStateException();
  }

  /**
   * Rejects a null field with IllegalArgumentException before switching.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case NODE_ID:
      return isSetNode_id();
    case TYPE:
      return isSetType();
    case ROLE:
      return isSetRole();
    case INCLUSION_TYPE:
      return isSetInclusion_type();
    case FAILED:
      return isSetFailed();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof NodeInfo)
      return this.equals((NodeInfo)that);
    return false;
  }

  /**
   * node_id and failed are always compared, regardless of their bits. Each reference field must be
   * null on both sides or be equal. inclusion_type compares enum constants directly.
   */
  public boolean equals(NodeInfo that) {
    if (that == null)
      return false;

    boolean this_present_node_id = true;
    boolean that_present_node_id = true;
    if (this_present_node_id || that_present_node_id) {
      if (!(this_present_node_id && that_present_node_id))
        return false;
      if (this.node_id != that.node_id)
        return false;
    }

    boolean this_present_type = true && this.isSetType();
    boolean that_present_type = true && that.isSetType();
    if (this_present_type || that_present_type) {
      if (!(this_present_type && that_present_type))
        return false;
      if (!this.type.equals(that.type))
        return false;
    }

    boolean this_present_role = true && this.isSetRole();
    boolean that_present_role = true && that.isSetRole();
    if (this_present_role || that_present_role) {
      if (!(this_present_role && that_present_role))
        return false;
      if (!this.role.equals(that.role))
        return false;
    }

    boolean this_present_inclusion_type = true && this.isSetInclusion_type();
    boolean that_present_inclusion_type = true && that.isSetInclusion_type();
    if (this_present_inclusion_type || that_present_inclusion_type) {
      if (!(this_present_inclusion_type && that_present_inclusion_type))
        return false;
      if (!this.inclusion_type.equals(that.inclusion_type))
        return false;
    }

    boolean this_present_failed = true;
    boolean that_present_failed = true;
    if (this_present_failed || that_present_failed) {
      if (!(this_present_failed && that_present_failed))
        return false;
      if (this.failed != that.failed)
        return false;
    }

    return true;
  }

  /**
   * Adds a presence flag and a value for each field to a list and hashes that list. inclusion_type
   * contributes getValue() instead of the constant, so the hash does not depend on the enum
   * object's identity hash. Example: node_id 3, type "a", role null, inclusion_type nitSecured and
   * failed false hash the list [true, 3, true, "a", false, true, 1, true, false].
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_node_id = true;
    list.add(present_node_id);
    if (present_node_id)
      list.add(node_id);

    boolean present_type = true && (isSetType());
    list.add(present_type);
    if (present_type)
      list.add(type);

    boolean present_role = true && (isSetRole());
    list.add(present_role);
    if (present_role)
      list.add(role);

    boolean present_inclusion_type = true && (isSetInclusion_type());
    list.add(present_inclusion_type);
    if (present_inclusion_type)
      list.add(inclusion_type.getValue());

    boolean present_failed = true;
    list.add(present_failed);
    if (present_failed)
      list.add(failed);

    return list.hashCode();
  }

  /**
   * Compares class names first when the classes differ. Then it compares fields in id order, first
   * by set state (unset before set) and then by value through TBaseHelper. The first nonzero
   * result is returned, so node_id dominates and failed only breaks ties.
   */
  @Override
  public int compareTo(NodeInfo other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetNode_id()).compareTo(other.isSetNode_id());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNode_id()) {
      lastComparison = TBaseHelper.compareTo(this.node_id, other.node_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetType()) {
      lastComparison = TBaseHelper.compareTo(this.type, other.type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRole()).compareTo(other.isSetRole());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRole()) {
      lastComparison = TBaseHelper.compareTo(this.role, other.role);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInclusion_type()).compareTo(other.isSetInclusion_type());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInclusion_type()) {
      lastComparison = TBaseHelper.compareTo(this.inclusion_type, other.inclusion_type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFailed()).compareTo(other.isSetFailed());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFailed()) {
      lastComparison = TBaseHelper.compareTo(this.failed, other.failed);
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

  /**
   * Prints every field regardless of the isset bits. It shows "null" for absent references and the
   * constant's name for inclusion_type.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("NodeInfo(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("node_id:");
    sb.append(this.node_id);
    first = false;
    if (!first) sb.append(", ");
    sb.append("type:");
    if (this.type == null) {
      sb.append("null");
    } else {
      sb.append(this.type);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("role:");
    if (this.role == null) {
      sb.append("null");
    } else {
      sb.append(this.role);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("inclusion_type:");
    if (this.inclusion_type == null) {
      sb.append("null");
    } else {
      sb.append(this.inclusion_type);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("failed:");
    sb.append(this.failed);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both schemes call this. No field is marked required, and every state passes.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the compact Thrift encoding into the stream instead of the default
   * field layout. TException is wrapped in an IOException.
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
      // Clears both isset bits first, so only node_id and failed values found in the stream end up
      // marked set.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class NodeInfoStandardSchemeFactory implements SchemeFactory {
    public NodeInfoStandardScheme getScheme() {
      return new NodeInfoStandardScheme();
    }
  }

  private static class NodeInfoStandardScheme extends StandardScheme<NodeInfo> {

    /**
     * Loops over tagged fields until STOP. A known id with the wrong type, or an id this class
     * does not know, is skipped so the read stays aligned. Fields absent from the input keep their
     * previous values in struct.
     */
    public void read(TProtocol iprot, NodeInfo struct) throws TException {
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
            if (schemeField.type == TType.BYTE) {
              struct.node_id = iprot.readByte();
              struct.setNode_idIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRING) {
              struct.type = iprot.readString();
              struct.setTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.STRING) {
              struct.role = iprot.readString();
              struct.setRoleIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:
            if (schemeField.type == TType.I32) {
              // An integer outside 0..2 becomes null here, and the following
              // setInclusion_typeIsSet(true) does not change that, so the field reads back unset.
              // For example, 7 gives null and 1 gives nitSecured.
              struct.inclusion_type = NodeInclusionType.findByValue(iprot.readI32());
              struct.setInclusion_typeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5:
            if (schemeField.type == TType.BOOL) {
              struct.failed = iprot.readBool();
              struct.setFailedIsSet(true);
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
     * node_id and failed are always written, even with clear bits. Each reference field is written
     * only when non-null, and inclusion_type is written as its integer value. The STOP field marks
     * the end.
     */
    public void write(TProtocol oprot, NodeInfo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(NODE_ID_FIELD_DESC);
      oprot.writeByte(struct.node_id);
      oprot.writeFieldEnd();
      if (struct.type != null) {
        oprot.writeFieldBegin(TYPE_FIELD_DESC);
        oprot.writeString(struct.type);
        oprot.writeFieldEnd();
      }
      if (struct.role != null) {
        oprot.writeFieldBegin(ROLE_FIELD_DESC);
        oprot.writeString(struct.role);
        oprot.writeFieldEnd();
      }
      if (struct.inclusion_type != null) {
        oprot.writeFieldBegin(INCLUSION_TYPE_FIELD_DESC);
        oprot.writeI32(struct.inclusion_type.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(FAILED_FIELD_DESC);
      oprot.writeBool(struct.failed);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class NodeInfoTupleSchemeFactory implements SchemeFactory {
    public NodeInfoTupleScheme getScheme() {
      return new NodeInfoTupleScheme();
    }
  }

  /**
   * No ids or types go on the wire, so both sides must use the same field order. Example: node_id
   * 5 set, type "x", role and inclusion_type null, failed set gives bits {0,1,4} in a 5-bit set,
   * then the byte 5, the string "x" and the bool.
   */
  private static class NodeInfoTupleScheme extends TupleScheme<NodeInfo> {

    @Override
    public void write(TProtocol prot, NodeInfo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetNode_id()) {
        optionals.set(0);
      }
      if (struct.isSetType()) {
        optionals.set(1);
      }
      if (struct.isSetRole()) {
        optionals.set(2);
      }
      if (struct.isSetInclusion_type()) {
        optionals.set(3);
      }
      if (struct.isSetFailed()) {
        optionals.set(4);
      }
      // The width 5 must equal readBitSet(5) in read, one bit per field.
      oprot.writeBitSet(optionals, 5);
      // Each value is written only when its bit was set above, in the same order the reader checks
      // the bits.
      if (struct.isSetNode_id()) {
        oprot.writeByte(struct.node_id);
      }
      if (struct.isSetType()) {
        oprot.writeString(struct.type);
      }
      if (struct.isSetRole()) {
        oprot.writeString(struct.role);
      }
      if (struct.isSetInclusion_type()) {
        oprot.writeI32(struct.inclusion_type.getValue());
      }
      if (struct.isSetFailed()) {
        oprot.writeBool(struct.failed);
      }
    }

    @Override
    public void read(TProtocol prot, NodeInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.node_id = iprot.readByte();
        struct.setNode_idIsSet(true);
      }
      if (incoming.get(1)) {
        struct.type = iprot.readString();
        struct.setTypeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.role = iprot.readString();
        struct.setRoleIsSet(true);
      }
      if (incoming.get(3)) {
        // Same mapping as the standard read: an unmatched integer leaves inclusion_type null and
        // unset.
        struct.inclusion_type = NodeInclusionType.findByValue(iprot.readI32());
        struct.setInclusion_typeIsSet(true);
      }
      if (incoming.get(4)) {
        struct.failed = iprot.readBool();
        struct.setFailedIsSet(true);
      }
    }
  }

  /**
   * Reads every field without condition, in writeToParcel's order. An inclusion_type of -1,
   * written for null, maps back to null because findByValue returns null for it.
   */
  public NodeInfo(Parcel in) {
    __isset_bitfield = in.readByte();
    this.node_id = in.readByte();
    this.type = in.readString();
    this.role = in.readString();
    this.inclusion_type = NodeInclusionType.findByValue(in.readInt());
    // Only 1 reads as true.
    this.failed = in.readInt() == 1;
  }

  /**
   * 0 means the parcel carries no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Unlike the Thrift schemes, this writes every field regardless of its set state. The isset byte
   * goes first so the primitives' set state survives the trip.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    out.writeByte(node_id);
    // Parcel's string writes accept null, and readString returns null for it, so an unset type or
    // role comes back as null.
    out.writeString(type);
    out.writeString(role);
    // -1 stands for null because no constant has that value.
    out.writeInt(inclusion_type == null ? -1 : inclusion_type.getValue());
    out.writeInt(failed ? 1 : 0);
  }

}
