/*
 * Holds a video-ready reply made of two optional strings, play_uri and data, and moves it between
 * Thrift protocols, Java serialization and Android parcels. Presence of each field is simply its
 * nullness. read and write look up a scheme by the protocol's scheme class: the standard scheme
 * emits id-tagged fields ended by STOP, and the tuple scheme emits a two-bit mask and then the
 * present values. Serializable support wraps the compact protocol, and the parcel form writes
 * play_uri and then data.
 */
package valsavo.tag.rtsp_server_relay;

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

public class VideoReady implements TBase<VideoReady, VideoReady._Fields>, java.io.Serializable, Cloneable, Comparable<VideoReady>, Parcelable {
  /**
   * Names, STRING types and ids 1 and 2 written in front of each field by the standard scheme; the
   * reader matches incoming headers against the same ids.
   */
  private static final TStruct STRUCT_DESC = new TStruct("VideoReady");

  private static final TField PLAY_URI_FIELD_DESC = new TField("play_uri", TType.STRING, (short)1);
  private static final TField DATA_FIELD_DESC = new TField("data", TType.STRING, (short)2);

  /**
   * Registers one factory per scheme class; read and write fetch a fresh scheme object from here
   * on every call.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new VideoReadyStandardSchemeFactory());
    schemes.put(TupleScheme.class, new VideoReadyTupleSchemeFactory());
  }

  /**
   * Parcelable factory that delegates to the Parcel constructor, so both sides depend on the same
   * field order.
   */
  public static final Parcelable.Creator<VideoReady> CREATOR = new Parcelable.Creator<VideoReady>() {
    public VideoReady createFromParcel(Parcel in) {
      return new VideoReady(in);
    }

    public VideoReady[] newArray(int size) {
      return new VideoReady[size];
    }
  };

  public String play_uri;
  public String data;

  /**
   * Constants naming the two fields by Thrift id and name, used by the by-constant accessors.
   */
  public enum _Fields implements TFieldIdEnum {
    PLAY_URI((short)1, "play_uri"),
    DATA((short)2, "data");

    /**
     * Built from all constants when the enum initialises; a name with no matching field maps to
     * null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Ids other than 1 and 2 give null here.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return PLAY_URI;
        case 2:
          return DATA;
        default:
          return null;
      }
    }

    /**
     * Turns the null from an unknown id into an IllegalArgumentException that names the id.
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
   * Unmodifiable after the static block and registered with FieldMetaData so that library code can
   * look up this class's field types.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PLAY_URI, new FieldMetaData("play_uri", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DATA, new FieldMetaData("data", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(VideoReady.class, metaDataMap);
  }

  public VideoReady() {
  }

  /**
   * Assigns both fields directly; a null argument simply leaves that field unset.
   */
  public VideoReady(
    String play_uri,
    String data)
  {
    this();
    this.play_uri = play_uri;
    this.data = data;
  }

  /**
   * Only set fields are copied; because Strings are immutable, the copy shares no mutable state
   * with the source.
   */
  public VideoReady(VideoReady other) {
    if (other.isSetPlay_uri()) {
      this.play_uri = other.play_uri;
    }
    if (other.isSetData()) {
      this.data = other.data;
    }
  }

  public VideoReady deepCopy() {
    return new VideoReady(this);
  }

  @Override
  public void clear() {
    this.play_uri = null;
    this.data = null;
  }

  public String getPlay_uri() {
    return this.play_uri;
  }

  public VideoReady setPlay_uri(String play_uri) {
    this.play_uri = play_uri;
    return this;
  }

  public void unsetPlay_uri() {
    this.play_uri = null;
  }

  /**
   * True for any non-null play_uri; no separate flag exists.
   */
  public boolean isSetPlay_uri() {
    return this.play_uri != null;
  }

  /**
   * Only false has an effect, clearing play_uri; true is a no-op used by readers right after they
   * store a value.
   */
  public void setPlay_uriIsSet(boolean value) {
    if (!value) {
      this.play_uri = null;
    }
  }

  public String getData() {
    return this.data;
  }

  public VideoReady setData(String data) {
    this.data = data;
    return this;
  }

  public void unsetData() {
    this.data = null;
  }

  public boolean isSetData() {
    return this.data != null;
  }

  public void setDataIsSet(boolean value) {
    if (!value) {
      this.data = null;
    }
  }

  /**
   * null clears the chosen field; a non-String value fails the cast with ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case PLAY_URI:
      if (value == null) {
        unsetPlay_uri();
      } else {
        setPlay_uri((String)value);
      }
      break;

    case DATA:
      if (value == null) {
        unsetData();
      } else {
        setData((String)value);
      }
      break;

    }
  }

  /**
   * Hands back the stored string, or null when the field is unset; any constant not in the switch
   * reaches the IllegalStateException.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case PLAY_URI:
      return getPlay_uri();

    case DATA:
      return getData();

    }
    throw new IllegalStateException();
  }

  /**
   * A null constant is refused with IllegalArgumentException.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case PLAY_URI:
      return isSetPlay_uri();
    case DATA:
      return isSetData();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof VideoReady)
      return this.equals((VideoReady)that);
    return false;
  }

  /**
   * Each field must be present on both sides with equal content, or absent on both; one side
   * having data while the other does not returns false.
   */
  public boolean equals(VideoReady that) {
    if (that == null)
      return false;

    boolean this_present_play_uri = true && this.isSetPlay_uri();
    boolean that_present_play_uri = true && that.isSetPlay_uri();
    if (this_present_play_uri || that_present_play_uri) {
      if (!(this_present_play_uri && that_present_play_uri))
        return false;
      if (!this.play_uri.equals(that.play_uri))
        return false;
    }

    boolean this_present_data = true && this.isSetData();
    boolean that_present_data = true && that.isSetData();
    if (this_present_data || that_present_data) {
      if (!(this_present_data && that_present_data))
        return false;
      if (!this.data.equals(that.data))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag per field, plus the value when present, and hashes the list, which
    // keeps the result consistent with equals.
    List<Object> list = new ArrayList<Object>();

    boolean present_play_uri = true && (isSetPlay_uri());
    list.add(present_play_uri);
    if (present_play_uri)
      list.add(play_uri);

    boolean present_data = true && (isSetData());
    list.add(present_data);
    if (present_data)
      list.add(data);

    return list.hashCode();
  }

  /**
   * Differing classes fall back to comparing class names. Within this class, play_uri decides
   * first and data second; for each, unset orders before set, and set values compare as strings.
   */
  @Override
  public int compareTo(VideoReady other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetPlay_uri()).compareTo(other.isSetPlay_uri());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlay_uri()) {
      lastComparison = TBaseHelper.compareTo(this.play_uri, other.play_uri);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetData()).compareTo(other.isSetData());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetData()) {
      lastComparison = TBaseHelper.compareTo(this.data, other.data);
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
   * The protocol's scheme class selects the reader; fields missing from the input are left as they
   * were on this instance.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Always lists both fields, writing null for unset ones, e.g. VideoReady(play_uri:null,
    // data:null) for a fresh instance.
    StringBuilder sb = new StringBuilder("VideoReady(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("play_uri:");
    if (this.play_uri == null) {
      sb.append("null");
    } else {
      sb.append(this.play_uri);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("data:");
    if (this.data == null) {
      sb.append("null");
    } else {
      sb.append(this.data);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Nothing is validated: both fields are DEFAULT requirement, so empty structs pass.
   */
  public void validate() throws TException {
  }

  /**
   * Encodes the struct with the compact protocol directly onto the Java object stream, turning any
   * TException into an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Rebuilds the fields from the compact-protocol bytes that writeObject produced.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class VideoReadyStandardSchemeFactory implements SchemeFactory {
    public VideoReadyStandardScheme getScheme() {
      return new VideoReadyStandardScheme();
    }
  }

  private static class VideoReadyStandardScheme extends StandardScheme<VideoReady> {

    /**
     * Consumes fields until STOP. A field is stored only if its id is known and its type is
     * STRING; anything else is skipped so that the following headers still line up.
     */
    public void read(TProtocol iprot, VideoReady struct) throws TException {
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
              struct.play_uri = iprot.readString();
              struct.setPlay_uriIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRING) {
              struct.data = iprot.readString();
              struct.setDataIsSet(true);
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
     * Null fields are left out entirely; the STOP marker is always written so the reader's loop
     * can terminate.
     */
    public void write(TProtocol oprot, VideoReady struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.play_uri != null) {
        oprot.writeFieldBegin(PLAY_URI_FIELD_DESC);
        oprot.writeString(struct.play_uri);
        oprot.writeFieldEnd();
      }
      if (struct.data != null) {
        oprot.writeFieldBegin(DATA_FIELD_DESC);
        oprot.writeString(struct.data);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class VideoReadyTupleSchemeFactory implements SchemeFactory {
    public VideoReadyTupleScheme getScheme() {
      return new VideoReadyTupleScheme();
    }
  }

  private static class VideoReadyTupleScheme extends TupleScheme<VideoReady> {

    /**
     * The mask uses bit 0 for play_uri and bit 1 for data, followed by the present values in bit
     * order. With both set, the mask is binary 11 and two strings follow.
     */
    @Override
    public void write(TProtocol prot, VideoReady struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetPlay_uri()) {
        optionals.set(0);
      }
      if (struct.isSetData()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetPlay_uri()) {
        oprot.writeString(struct.play_uri);
      }
      if (struct.isSetData()) {
        oprot.writeString(struct.data);
      }
    }

    /**
     * Reads a mask of width 2 and then one string per set bit in the same order write used; any
     * change to one side must be matched on the other.
     */
    @Override
    public void read(TProtocol prot, VideoReady struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.play_uri = iprot.readString();
        struct.setPlay_uriIsSet(true);
      }
      if (incoming.get(1)) {
        struct.data = iprot.readString();
        struct.setDataIsSet(true);
      }
    }
  }

  /**
   * Reads play_uri and then data, matching writeToParcel; null strings survive the parcel, so
   * presence is kept.
   */
  public VideoReady(Parcel in) {
    this.play_uri = in.readString();
    this.data = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(play_uri);
    out.writeString(data);
  }

}
