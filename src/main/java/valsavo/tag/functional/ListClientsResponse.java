/*
 * Holds the reply to a client listing, made of a boolean status and a list of Client structs, and
 * converts it to and from Thrift protocols, Java serialization and Android parcels. read and write
 * look up one of two registered scheme factories by the protocol's scheme class. The standard
 * scheme writes tagged fields ending in a STOP marker, and the tuple scheme writes a two-bit
 * presence mask followed by only the present values. status is a primitive that cannot be null, so
 * whether it is set is kept in bit 0 of __isset_bitfield; clients counts as present whenever it is
 * non-null. Java serialization reuses the compact protocol, and the Parcel constructor must read
 * values in the order writeToParcel writes them.
 */
package valsavo.tag.functional;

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

/**
 * The fields are public, so code can assign them directly; assigning status that way leaves its
 * presence bit unchanged, unlike setStatus.
 */
public class ListClientsResponse implements TBase<ListClientsResponse, ListClientsResponse._Fields>, java.io.Serializable, Cloneable, Comparable<ListClientsResponse>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("ListClientsResponse");

  /**
   * The standard reader switches on these same ids, 1 and 2, so an id changed here must also
   * change in that switch.
   */
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.BOOL, (short)1);
  private static final TField CLIENTS_FIELD_DESC = new TField("clients", TType.LIST, (short)2);

  /**
   * Keyed by scheme class, so that read and write can pick a scheme from TProtocol.getScheme();
   * only the standard and tuple schemes are registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ListClientsResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ListClientsResponseTupleSchemeFactory());
  }

  /**
   * Android rebuilds instances through the Parcel constructor, which must consume values in
   * exactly the order writeToParcel produced them.
   */
  public static final Parcelable.Creator<ListClientsResponse> CREATOR = new Parcelable.Creator<ListClientsResponse>() {
    public ListClientsResponse createFromParcel(Parcel in) {
      return new ListClientsResponse(in);
    }

    public ListClientsResponse[] newArray(int size) {
      return new ListClientsResponse[size];
    }
  };

  /**
   * Defaults to false, so a false value alone does not show whether it was sent; only the presence
   * bit tells the two cases apart.
   */
  public boolean status;
  /**
   * Null means absent, and the standard write then omits field 2 entirely.
   */
  public List<Client> clients;

  /**
   * Maps the two Thrift field ids and wire names to constants, which the generic accessors
   * setFieldValue, getFieldValue and isSet switch on.
   */
  public enum _Fields implements TFieldIdEnum {
    STATUS((short)1, "status"),
    CLIENTS((short)2, "clients");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for an unknown id such as 3, so callers can skip fields they do not know;
     * findByThriftIdOrThrow turns that null into an IllegalArgumentException.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return STATUS;
        case 2:
          return CLIENTS;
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
     * Looks up by wire name, e.g. "clients"; any name not in byName gives null.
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
   * Bit index of status inside __isset_bitfield, read and changed through EncodingUtils.
   */
  private static final int __STATUS_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  /**
   * Read-only description of both fields, also registered under this class so that Thrift metadata
   * can be looked up by struct type.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.CLIENTS, new FieldMetaData("clients", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new StructMetaData(TType.STRUCT, Client.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ListClientsResponse.class, metaDataMap);
  }

  public ListClientsResponse() {
  }

  /**
   * Marks status present even when false is passed, unlike the no-argument constructor, where
   * status is false but unset. The clients list is stored as given, not copied.
   */
  public ListClientsResponse(
    boolean status,
    List<Client> clients)
  {
    this();
    this.status = status;
    setStatusIsSet(true);
    this.clients = clients;
  }

  /**
   * Copies the presence bits and status, then rebuilds clients element by element with Client's
   * copy constructor, so the copy shares no list with other; a null list stays null.
   */
  public ListClientsResponse(ListClientsResponse other) {
    __isset_bitfield = other.__isset_bitfield;
    this.status = other.status;
    if (other.isSetClients()) {
      List<Client> __this__clients = new ArrayList<Client>(other.clients.size());
      for (Client other_element : other.clients) {
        __this__clients.add(new Client(other_element));
      }
      this.clients = __this__clients;
    }
  }

  public ListClientsResponse deepCopy() {
    return new ListClientsResponse(this);
  }

  /**
   * Returns the instance to its no-argument state: status unset and false, clients null.
   */
  @Override
  public void clear() {
    setStatusIsSet(false);
    this.status = false;
    this.clients = null;
  }

  public boolean isStatus() {
    return this.status;
  }

  public ListClientsResponse setStatus(boolean status) {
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
   * A null list counts as size 0, so callers need not call isSetClients first.
   */
  public int getClientsSize() {
    return (this.clients == null) ? 0 : this.clients.size();
  }

  /**
   * Returns null rather than an empty iterator when clients is absent.
   */
  public java.util.Iterator<Client> getClientsIterator() {
    return (this.clients == null) ? null : this.clients.iterator();
  }

  /**
   * Creates the list on first use, so adding to an absent field makes it present.
   */
  public void addToClients(Client elem) {
    if (this.clients == null) {
      this.clients = new ArrayList<Client>();
    }
    this.clients.add(elem);
  }

  public List<Client> getClients() {
    return this.clients;
  }

  /**
   * Stores the caller's list by reference, so later changes the caller makes to it show up here;
   * null makes the field absent.
   */
  public ListClientsResponse setClients(List<Client> clients) {
    this.clients = clients;
    return this;
  }

  public void unsetClients() {
    this.clients = null;
  }

  public boolean isSetClients() {
    return this.clients != null;
  }

  /**
   * Passing true does nothing because presence follows from a non-null list; only false has an
   * effect, and it drops the list.
   */
  public void setClientsIsSet(boolean value) {
    if (!value) {
      this.clients = null;
    }
  }

  /**
   * A null value unsets the field. Other values are cast, so a non-Boolean for STATUS or a
   * non-List for CLIENTS throws ClassCastException.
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

    case CLIENTS:
      if (value == null) {
        unsetClients();
      } else {
        setClients((List<Client>)value);
      }
      break;

    }
  }

  /**
   * STATUS is returned as a boxed Boolean even when its presence bit is clear.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case STATUS:
      return isStatus();

    case CLIENTS:
      return getClients();

    }
    throw new IllegalStateException();
  }

  /**
   * A null field throws IllegalArgumentException.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case STATUS:
      return isSetStatus();
    case CLIENTS:
      return isSetClients();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ListClientsResponse)
      return this.equals((ListClientsResponse)that);
    return false;
  }

  /**
   * status is compared by value whatever its presence bit. clients must be absent on both sides,
   * or present on both and equal by List.equals, which compares element by element.
   */
  public boolean equals(ListClientsResponse that) {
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

    boolean this_present_clients = true && this.isSetClients();
    boolean that_present_clients = true && that.isSetClients();
    if (this_present_clients || that_present_clients) {
      if (!(this_present_clients && that_present_clients))
        return false;
      if (!this.clients.equals(that.clients))
        return false;
    }

    return true;
  }

  /**
   * Hashes a list of presence flags and values in field order; e.g. status true with no clients
   * hashes the list [true, true, false].
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_status = true;
    list.add(present_status);
    if (present_status)
      list.add(status);

    boolean present_clients = true && (isSetClients());
    list.add(present_clients);
    if (present_clients)
      list.add(clients);

    return list.hashCode();
  }

  /**
   * Orders by presence first: an absent field sorts before a present one because Boolean false
   * compares below true. Values are compared only when both sides have the field, status through
   * TBaseHelper and clients through TBaseHelper's list comparison.
   */
  @Override
  public int compareTo(ListClientsResponse other) {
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
    lastComparison = Boolean.valueOf(isSetClients()).compareTo(other.isSetClients());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClients()) {
      lastComparison = TBaseHelper.compareTo(this.clients, other.clients);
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
   * Dispatches to the standard or tuple scheme according to the protocol's getScheme().
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Produces e.g. ListClientsResponse(status:true, clients:null); status is printed even when
   * unset.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ListClientsResponse(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("status:");
    sb.append(this.status);
    first = false;
    if (!first) sb.append(", ");
    sb.append("clients:");
    if (this.clients == null) {
      sb.append("null");
    } else {
      sb.append(this.clients);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so there is nothing to check; both schemes still call it after reading
   * and before writing.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the Thrift compact encoding into the object stream and wraps any
   * TException as an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * The presence bits are cleared before reading, because the read only sets bits for fields it
   * finds in the stream.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class ListClientsResponseStandardSchemeFactory implements SchemeFactory {
    public ListClientsResponseStandardScheme getScheme() {
      return new ListClientsResponseStandardScheme();
    }
  }

  private static class ListClientsResponseStandardScheme extends StandardScheme<ListClientsResponse> {

    /**
     * Reads tagged fields until the STOP marker. A known id that arrives with an unexpected type
     * is skipped like an unknown id, so that field keeps its previous value.
     */
    public void read(TProtocol iprot, ListClientsResponse struct) throws TException {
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
                // Replaces any existing list with a new one, presized from the count in the list
                // header.
                struct.clients = new ArrayList<Client>(_list0.size);
                Client _elem1;
                for (int _i2 = 0; _i2 < _list0.size; ++_i2)
                {
                  _elem1 = new Client();
                  // Each element decodes its own nested struct from the same protocol, advancing
                  // past it.
                  _elem1.read(iprot);
                  struct.clients.add(_elem1);
                }
                iprot.readListEnd();
              }
              struct.setClientsIsSet(true);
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
     * Always writes status as field 1, even when its presence bit is clear, but writes clients
     * only when it is non-null; the STOP marker ends the struct.
     */
    public void write(TProtocol oprot, ListClientsResponse struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeBool(struct.status);
      oprot.writeFieldEnd();
      if (struct.clients != null) {
        oprot.writeFieldBegin(CLIENTS_FIELD_DESC);
        {
          // The header carries the element type and count; e.g. three clients give TList(STRUCT,
          // 3).
          oprot.writeListBegin(new TList(TType.STRUCT, struct.clients.size()));
          for (Client _iter3 : struct.clients)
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

  private static class ListClientsResponseTupleSchemeFactory implements SchemeFactory {
    public ListClientsResponseTupleScheme getScheme() {
      return new ListClientsResponseTupleScheme();
    }
  }

  /**
   * Positional form in which no field ids or types are written, so reader and writer must agree on
   * field order and mask width.
   */
  private static class ListClientsResponseTupleScheme extends TupleScheme<ListClientsResponse> {

    @Override
    public void write(TProtocol prot, ListClientsResponse struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 stands for status and bit 1 for clients; e.g. status set with clients null sets bit
      // 0 only.
      BitSet optionals = new BitSet();
      if (struct.isSetStatus()) {
        optionals.set(0);
      }
      if (struct.isSetClients()) {
        optionals.set(1);
      }
      // A width of 2 must match readBitSet(2) on the reading side.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetStatus()) {
        oprot.writeBool(struct.status);
      }
      if (struct.isSetClients()) {
        {
          // Only the count is written, with no element type; the reader assumes STRUCT.
          oprot.writeI32(struct.clients.size());
          for (Client _iter4 : struct.clients)
          {
            _iter4.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, ListClientsResponse struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Fields whose bit is clear are not touched, so reading into a reused instance keeps their
      // old values.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.status = iprot.readBool();
        struct.setStatusIsSet(true);
      }
      if (incoming.get(1)) {
        {
          TList _list5 = new TList(TType.STRUCT, iprot.readI32());
          struct.clients = new ArrayList<Client>(_list5.size);
          Client _elem6;
          for (int _i7 = 0; _i7 < _list5.size; ++_i7)
          {
            _elem6 = new Client();
            _elem6.read(iprot);
            struct.clients.add(_elem6);
          }
        }
        struct.setClientsIsSet(true);
      }
    }
  }

  /**
   * Reads in writeToParcel's order: the raw presence byte, status as 1 or 0, a 1 or 0 flag for
   * clients, then the typed list through Client.CREATOR.
   */
  public ListClientsResponse(Parcel in) {
    __isset_bitfield = in.readByte();
    this.status = in.readInt() == 1;
    if (in.readInt() == 1) {
      this.clients = new ArrayList<Client>();
      in.readTypedList(this.clients, Client.CREATOR);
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
   * The flag int lets the reader tell a null list from an empty one; e.g. null clients writes 0
   * and nothing after it.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    out.writeInt(status ? 1 : 0);
    out.writeInt(clients == null ? 0 : 1);
    if (clients != null) {
      out.writeTypedList(clients);
    }
  }

}
