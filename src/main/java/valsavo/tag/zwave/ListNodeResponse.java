/*
 * Holds a boolean status and a list of NodeInfo records, and moves them between processes in three
 * ways: Thrift protocols, Java serialization and Android Parcels. read and write pick a scheme
 * from the schemes map using the protocol's scheme class. The standard scheme writes tagged fields
 * ending in a STOP marker, and the tuple scheme writes a presence bit set followed by bare values.
 * status is a primitive, so whether it was assigned is kept in __isset_bitfield, while nodes
 * counts as set whenever it is non-null. Each NodeInfo in the list is read and written through its
 * own methods on the same protocol object.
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

public class ListNodeResponse implements TBase<ListNodeResponse, ListNodeResponse._Fields>, java.io.Serializable, Cloneable, Comparable<ListNodeResponse>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("ListNodeResponse");

  private static final TField STATUS_FIELD_DESC = new TField("status", TType.BOOL, (short)1);
  private static final TField NODES_FIELD_DESC = new TField("nodes", TType.LIST, (short)2);

  /**
   * The map is keyed by scheme class. read and write look up the protocol's getScheme() result
   * here, so a TupleScheme protocol gets the bit-set encoding and a StandardScheme protocol gets
   * the tagged one. A new scheme object is made on every call.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ListNodeResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ListNodeResponseTupleSchemeFactory());
  }

  /**
   * Android uses this to rebuild instances from a Parcel. It hands off to the Parcel constructor,
   * which must read values in the same order writeToParcel wrote them.
   */
  public static final Parcelable.Creator<ListNodeResponse> CREATOR = new Parcelable.Creator<ListNodeResponse>() {
    public ListNodeResponse createFromParcel(Parcel in) {
      return new ListNodeResponse(in);
    }

    public ListNodeResponse[] newArray(int size) {
      return new ListNodeResponse[size];
    }
  };

  /**
   * This is a primitive, so false cannot signal absence; isSetStatus reads bit 0 of
   * __isset_bitfield instead.
   */
  public boolean status;
  /**
   * null means unset. An empty list counts as set, and the standard writer sends it as a list
   * header with count 0.
   */
  public List<NodeInfo> nodes;

  /**
   * Links each field's wire id to its name. Ids 1 and 2 must match STATUS_FIELD_DESC,
   * NODES_FIELD_DESC and the case labels in the standard read.
   */
  public enum _Fields implements TFieldIdEnum {
    STATUS((short)1, "status"),
    NODES((short)2, "nodes");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for an unknown id instead of throwing, and fieldForId passes that null on;
     * findByThriftIdOrThrow is the strict variant.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return STATUS;
        case 2:
          return NODES;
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
   * Bit position of status inside __isset_bitfield. With status set the byte is 1, and after
   * unsetStatus it is 0.
   */
  private static final int __STATUS_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  /**
   * Holds the requirement and type of each field. It is made unmodifiable and registered with
   * FieldMetaData under this class, so it can be found by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.NODES, new FieldMetaData("nodes", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new StructMetaData(TType.STRUCT, NodeInfo.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ListNodeResponse.class, metaDataMap);
  }

  public ListNodeResponse() {
  }

  /**
   * Marks status as set even when false is passed, so both writers treat it as present. nodes is
   * stored as given, not copied.
   */
  public ListNodeResponse(
    boolean status,
    List<NodeInfo> nodes)
  {
    this();
    this.status = status;
    setStatusIsSet(true);
    this.nodes = nodes;
  }

  /**
   * Copies the isset byte so status keeps its set or unset state. It builds a new list holding a
   * NodeInfo copy of each element, so changing the copy's list or its nodes leaves other
   * untouched. If other has no list, nodes stays null.
   */
  public ListNodeResponse(ListNodeResponse other) {
    __isset_bitfield = other.__isset_bitfield;
    this.status = other.status;
    if (other.isSetNodes()) {
      List<NodeInfo> __this__nodes = new ArrayList<NodeInfo>(other.nodes.size());
      for (NodeInfo other_element : other.nodes) {
        __this__nodes.add(new NodeInfo(other_element));
      }
      this.nodes = __this__nodes;
    }
  }

  public ListNodeResponse deepCopy() {
    return new ListNodeResponse(this);
  }

  /**
   * Returns the object to the state the no-argument constructor leaves: status unset and false,
   * nodes null.
   */
  @Override
  public void clear() {
    setStatusIsSet(false);
    this.status = false;
    this.nodes = null;
  }

  public boolean isStatus() {
    return this.status;
  }

  /**
   * Returns this so setters can be chained, and marks status as set.
   */
  public ListNodeResponse setStatus(boolean status) {
    this.status = status;
    setStatusIsSet(true);
    return this;
  }

  /**
   * Only clears the bit. The stored boolean keeps its value, which equals, hashCode, toString and
   * the standard writer still read.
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
   * Treats a null list as size 0. getNodesIterator gives null in that case, so callers that
   * iterate must check for null.
   */
  public int getNodesSize() {
    return (this.nodes == null) ? 0 : this.nodes.size();
  }

  public java.util.Iterator<NodeInfo> getNodesIterator() {
    return (this.nodes == null) ? null : this.nodes.iterator();
  }

  /**
   * Creates the list on first use, which also makes isSetNodes return true.
   */
  public void addToNodes(NodeInfo elem) {
    if (this.nodes == null) {
      this.nodes = new ArrayList<NodeInfo>();
    }
    this.nodes.add(elem);
  }

  public List<NodeInfo> getNodes() {
    return this.nodes;
  }

  /**
   * Stores the caller's list itself, so later changes to that list show up here. Passing null
   * unsets the field.
   */
  public ListNodeResponse setNodes(List<NodeInfo> nodes) {
    this.nodes = nodes;
    return this;
  }

  public void unsetNodes() {
    this.nodes = null;
  }

  public boolean isSetNodes() {
    return this.nodes != null;
  }

  /**
   * Only a false argument has an effect, because true cannot make a null list exist. This is why
   * both readers assign nodes before calling this.
   */
  public void setNodesIsSet(boolean value) {
    if (!value) {
      this.nodes = null;
    }
  }

  /**
   * Generic setter keyed by field. null unsets the field; otherwise the value is cast, so a
   * non-Boolean value for STATUS fails with ClassCastException.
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

    case NODES:
      if (value == null) {
        unsetNodes();
      } else {
        setNodes((List<NodeInfo>)value);
      }
      break;

    }
  }

  /**
   * Returns status boxed as a Boolean even when its bit is clear.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case STATUS:
      return isStatus();

    case NODES:
      return getNodes();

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
    case STATUS:
      return isSetStatus();
    case NODES:
      return isSetNodes();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ListNodeResponse)
      return this.equals((ListNodeResponse)that);
    return false;
  }

  /**
   * status is always compared, whether or not its bit is set. nodes must be null on both sides or
   * be equal lists, and list equality compares NodeInfo elements with their own equals.
   */
  public boolean equals(ListNodeResponse that) {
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

    boolean this_present_nodes = true && this.isSetNodes();
    boolean that_present_nodes = true && that.isSetNodes();
    if (this_present_nodes || that_present_nodes) {
      if (!(this_present_nodes && that_present_nodes))
        return false;
      if (!this.nodes.equals(that.nodes))
        return false;
    }

    return true;
  }

  /**
   * Hashes a list made of a presence flag and a value for each field, matching what equals
   * compares. status always contributes; nodes contributes only when non-null. For example, status
   * true and nodes null hashes the list [true, true, false].
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_status = true;
    list.add(present_status);
    if (present_status)
      list.add(status);

    boolean present_nodes = true && (isSetNodes());
    list.add(present_nodes);
    if (present_nodes)
      list.add(nodes);

    return list.hashCode();
  }

  /**
   * Compares class names first when the classes differ. Then it compares each field in id order,
   * first by whether it is set and then by value. An unset field sorts before a set one because
   * Boolean false sorts before true. The first nonzero result is returned.
   */
  @Override
  public int compareTo(ListNodeResponse other) {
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
    lastComparison = Boolean.valueOf(isSetNodes()).compareTo(other.isSetNodes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNodes()) {
      lastComparison = TBaseHelper.compareTo(this.nodes, other.nodes);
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
   * Delegates to the scheme registered for the protocol's scheme class.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ListNodeResponse(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("status:");
    sb.append(this.status);
    first = false;
    if (!first) sb.append(", ");
    sb.append("nodes:");
    if (this.nodes == null) {
      sb.append("null");
    } else {
      sb.append(this.nodes);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both schemes call this around reading and writing. No field is marked required, and every
   * state passes.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the compact Thrift encoding into the stream instead of the default
   * field layout. A TException is wrapped in an IOException.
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
      // Clears every isset bit first, so only fields found in the stream end up marked set.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class ListNodeResponseStandardSchemeFactory implements SchemeFactory {
    public ListNodeResponseStandardScheme getScheme() {
      return new ListNodeResponseStandardScheme();
    }
  }

  private static class ListNodeResponseStandardScheme extends StandardScheme<ListNodeResponse> {

    /**
     * Reads tagged fields until the STOP marker. An unknown id, or a known id with an unexpected
     * type, is skipped so the read stays aligned with the stream. Fields absent from the input
     * keep whatever value struct already held.
     */
    public void read(TProtocol iprot, ListNodeResponse struct) throws TException {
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
                // Sizes the list to the declared element count up front. Each NodeInfo then reads
                // itself from the same protocol.
                struct.nodes = new ArrayList<NodeInfo>(_list0.size);
                NodeInfo _elem1;
                for (int _i2 = 0; _i2 < _list0.size; ++_i2)
                {
                  _elem1 = new NodeInfo();
                  _elem1.read(iprot);
                  struct.nodes.add(_elem1);
                }
                iprot.readListEnd();
              }
              struct.setNodesIsSet(true);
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
     * status is always written, even when its bit is clear. nodes is left out when null. The STOP
     * field closes the struct so readers know where it ends.
     */
    public void write(TProtocol oprot, ListNodeResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeBool(struct.status);
      oprot.writeFieldEnd();
      if (struct.nodes != null) {
        oprot.writeFieldBegin(NODES_FIELD_DESC);
        {
          // The list header declares STRUCT elements and the count, which tells readers how many
          // NodeInfo structs follow.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.nodes.size()));
          for (NodeInfo _iter3 : struct.nodes)
          {
            _iter3.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ListNodeResponseTupleSchemeFactory implements SchemeFactory {
    public ListNodeResponseTupleScheme getScheme() {
      return new ListNodeResponseTupleScheme();
    }
  }

  /**
   * No field ids or types go on the wire, so writer and reader must agree on field order. For
   * example, status set and nodes null writes the 2-bit set {0} and one bool. With both set it
   * writes {0,1}, the bool, an i32 count and that many NodeInfo tuples.
   */
  private static class ListNodeResponseTupleScheme extends TupleScheme<ListNodeResponse> {

    @Override
    public void write(TProtocol prot, ListNodeResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetStatus()) {
        optionals.set(0);
      }
      if (struct.isSetNodes()) {
        optionals.set(1);
      }
      // The width 2 must match readBitSet(2) in read.
      oprot.writeBitSet(optionals, 2);
      // Unlike the standard scheme, this skips status when its bit is clear, so the reader then
      // leaves status at its previous value.
      if (struct.isSetStatus()) {
        oprot.writeBool(struct.status);
      }
      if (struct.isSetNodes()) {
        {
          oprot.writeI32(struct.nodes.size());
          for (NodeInfo _iter4 : struct.nodes)
          {
            _iter4.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, ListNodeResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.status = iprot.readBool();
        struct.setStatusIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // The count arrives as a bare i32. The element type is fixed as STRUCT here instead of
          // being read from the stream.
          TList _list5 = new TList(TType.STRUCT, iprot.readI32());
          struct.nodes = new ArrayList<NodeInfo>(_list5.size);
          NodeInfo _elem6;
          for (int _i7 = 0; _i7 < _list5.size; ++_i7)
          {
            _elem6 = new NodeInfo();
            _elem6.read(iprot);
            struct.nodes.add(_elem6);
          }
        }
        struct.setNodesIsSet(true);
      }
    }
  }

  /**
   * Reads in the order writeToParcel writes: the isset byte, status as an int where only 1 means
   * true, a presence int, then the typed list built with NodeInfo.CREATOR.
   */
  public ListNodeResponse(Parcel in) {
    __isset_bitfield = in.readByte();
    this.status = in.readInt() == 1;
    if (in.readInt() == 1) {
      this.nodes = new ArrayList<NodeInfo>();
      in.readTypedList(this.nodes, NodeInfo.CREATOR);
    }
  }

  /**
   * 0 means the parcel carries no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The presence int lets the reader tell a null list from an empty one, because writeTypedList is
   * only called when nodes exists.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    out.writeInt(status ? 1 : 0);
    out.writeInt(nodes == null ? 0 : 1);
    if (nodes != null) {
      out.writeTypedList(nodes);
    }
  }

}
