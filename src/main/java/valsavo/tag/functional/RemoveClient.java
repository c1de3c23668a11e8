/*
 * Holds a request naming one client by its string id, client_id, and converts it to and from
 * Thrift protocols, Java serialization and Android parcels. client_id is the only field and counts
 * as present whenever it is non-null, so no presence bits are kept. read and write pick a scheme
 * from the protocol's scheme class: the standard scheme writes a tagged field and a STOP marker,
 * and the tuple scheme writes a one-bit mask followed by the value. Both schemes call the empty
 * validate.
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

/**
 * client_id is public; assigning it directly has the same effect as setClient_id, because presence
 * is judged only by null.
 */
public class RemoveClient implements TBase<RemoveClient, RemoveClient._Fields>, java.io.Serializable, Cloneable, Comparable<RemoveClient>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("RemoveClient");

  /**
   * Field id 1 with type STRING; the standard reader accepts id 1 only with this type.
   */
  private static final TField CLIENT_ID_FIELD_DESC = new TField("client_id", TType.STRING, (short)1);

  /**
   * Two entries, chosen in read and write through TProtocol.getScheme().
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new RemoveClientStandardSchemeFactory());
    schemes.put(TupleScheme.class, new RemoveClientTupleSchemeFactory());
  }

  /**
   * Rebuilds instances through the Parcel constructor, which reads the single string that
   * writeToParcel writes.
   */
  public static final Parcelable.Creator<RemoveClient> CREATOR = new Parcelable.Creator<RemoveClient>() {
    public RemoveClient createFromParcel(Parcel in) {
      return new RemoveClient(in);
    }

    public RemoveClient[] newArray(int size) {
      return new RemoveClient[size];
    }
  };

  public String client_id;

  /**
   * Lets generic code reach the one field by Thrift id or by wire name.
   */
  public enum _Fields implements TFieldIdEnum {
    CLIENT_ID((short)1, "client_id");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * An unknown id gives null; findByThriftIdOrThrow throws IllegalArgumentException instead.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return CLIENT_ID;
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
   * Registered under this class so that Thrift metadata can be found by struct type.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CLIENT_ID, new FieldMetaData("client_id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(RemoveClient.class, metaDataMap);
  }

  public RemoveClient() {
  }

  /**
   * Stores the given id as is; passing null leaves the field absent.
   */
  public RemoveClient(
    String client_id)
  {
    this();
    this.client_id = client_id;
  }

  /**
   * Strings are immutable, so copying the reference is enough for deepCopy.
   */
  public RemoveClient(RemoveClient other) {
    if (other.isSetClient_id()) {
      this.client_id = other.client_id;
    }
  }

  public RemoveClient deepCopy() {
    return new RemoveClient(this);
  }

  /**
   * Clearing makes the field absent, which is also its state after the no-argument constructor.
   */
  @Override
  public void clear() {
    this.client_id = null;
  }

  public String getClient_id() {
    return this.client_id;
  }

  public RemoveClient setClient_id(String client_id) {
    this.client_id = client_id;
    return this;
  }

  public void unsetClient_id() {
    this.client_id = null;
  }

  public boolean isSetClient_id() {
    return this.client_id != null;
  }

  /**
   * Passing true is ignored; false clears client_id, just as unsetClient_id does.
   */
  public void setClient_idIsSet(boolean value) {
    if (!value) {
      this.client_id = null;
    }
  }

  /**
   * null unsets the field; any other value is cast to String, so a wrong type throws
   * ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CLIENT_ID:
      if (value == null) {
        unsetClient_id();
      } else {
        setClient_id((String)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CLIENT_ID:
      return getClient_id();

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
    case CLIENT_ID:
      return isSetClient_id();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof RemoveClient)
      return this.equals((RemoveClient)that);
    return false;
  }

  /**
   * Equal when both ids are null, or both are non-null and equal by String.equals; e.g. "a" and
   * null differ.
   */
  public boolean equals(RemoveClient that) {
    if (that == null)
      return false;

    boolean this_present_client_id = true && this.isSetClient_id();
    boolean that_present_client_id = true && that.isSetClient_id();
    if (this_present_client_id || that_present_client_id) {
      if (!(this_present_client_id && that_present_client_id))
        return false;
      if (!this.client_id.equals(that.client_id))
        return false;
    }

    return true;
  }

  /**
   * Hashes the list [present, value]; a null id hashes the list [false].
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_client_id = true && (isSetClient_id());
    list.add(present_client_id);
    if (present_client_id)
      list.add(client_id);

    return list.hashCode();
  }

  /**
   * A null id sorts before any non-null id; two non-null ids are compared through
   * TBaseHelper.compareTo.
   */
  @Override
  public int compareTo(RemoveClient other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetClient_id()).compareTo(other.isSetClient_id());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClient_id()) {
      lastComparison = TBaseHelper.compareTo(this.client_id, other.client_id);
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
   * A null id prints as the text null, e.g. RemoveClient(client_id:null).
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("RemoveClient(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("client_id:");
    if (this.client_id == null) {
      sb.append("null");
    } else {
      sb.append(this.client_id);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Nothing is required, so this check has no conditions and never throws.
   */
  public void validate() throws TException {
  }

  /**
   * Serializes through the compact protocol and wraps any TException as an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * There are no presence bits here, so the read can start without resetting anything.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class RemoveClientStandardSchemeFactory implements SchemeFactory {
    public RemoveClientStandardScheme getScheme() {
      return new RemoveClientStandardScheme();
    }
  }

  private static class RemoveClientStandardScheme extends StandardScheme<RemoveClient> {

    /**
     * Reads tagged fields until STOP; id 1 with any other type, and every other id, is skipped.
     */
    public void read(TProtocol iprot, RemoveClient struct) throws TException {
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
              struct.client_id = iprot.readString();
              struct.setClient_idIsSet(true);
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
     * Omits field 1 when client_id is null, leaving only the STOP marker inside the struct.
     */
    public void write(TProtocol oprot, RemoveClient struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.client_id != null) {
        oprot.writeFieldBegin(CLIENT_ID_FIELD_DESC);
        oprot.writeString(struct.client_id);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class RemoveClientTupleSchemeFactory implements SchemeFactory {
    public RemoveClientTupleScheme getScheme() {
      return new RemoveClientTupleScheme();
    }
  }

  /**
   * Writes a one-bit mask and then the string only if it is set; the reader must use the same
   * width of 1.
   */
  private static class RemoveClientTupleScheme extends TupleScheme<RemoveClient> {

    @Override
    public void write(TProtocol prot, RemoveClient struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetClient_id()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetClient_id()) {
        oprot.writeString(struct.client_id);
      }
    }

    @Override
    public void read(TProtocol prot, RemoveClient struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // If bit 0 is clear, client_id keeps whatever value it already had.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.client_id = iprot.readString();
        struct.setClient_idIsSet(true);
      }
    }
  }

  /**
   * Parcel.readString returns null where null was written, so an absent id stays absent after the
   * round trip.
   */
  public RemoveClient(Parcel in) {
    this.client_id = in.readString();
  }

  /**
   * 0 means the parcel carries no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes the id directly; a null id is written as a null string.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(client_id);
  }

}
