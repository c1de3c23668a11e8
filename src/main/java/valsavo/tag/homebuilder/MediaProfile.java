/*
 * Describes a media endpoint by port, url, an authentication flag, width and height, and moves it
 * across Thrift protocols, Java serialization and Android Parcels. Each of the four primitive
 * fields has a bit in a one-byte isset bitfield, which setters turn on and unset methods turn off.
 * url counts as set whenever it is non-null. read and write pick the standard scheme, which writes
 * tagged fields, or the tuple scheme, which writes a five-bit presence mask and then the present
 * values. Java serialization reuses the compact Thrift encoding, and the Parcel form writes the
 * bitfield and every value in a fixed order.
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

public class MediaProfile implements TBase<MediaProfile, MediaProfile._Fields>, java.io.Serializable, Cloneable, Comparable<MediaProfile>, Parcelable {
  /**
   * Descriptors used only by the standard scheme. The ids 1 to 5 must match the ids in _Fields and
   * the cases in the standard read switch, or each side will skip the other's fields.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MediaProfile");

  private static final TField PORT_FIELD_DESC = new TField("port", TType.I32, (short)1);
  private static final TField URL_FIELD_DESC = new TField("url", TType.STRING, (short)2);
  private static final TField NEED_AUTH_FIELD_DESC = new TField("need_auth", TType.BOOL, (short)3);
  private static final TField WIDTH_FIELD_DESC = new TField("width", TType.I32, (short)4);
  private static final TField HEIGHT_FIELD_DESC = new TField("height", TType.I32, (short)5);

  /**
   * Maps the scheme class a protocol reports to the factory for this class. read and write look it
   * up here, and only the standard and tuple scheme classes are registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MediaProfileStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MediaProfileTupleSchemeFactory());
  }

  /**
   * Parcelable entry point. createFromParcel hands off to the Parcel constructor, which reads
   * fields in the order writeToParcel writes them.
   */
  public static final Parcelable.Creator<MediaProfile> CREATOR = new Parcelable.Creator<MediaProfile>() {
    public MediaProfile createFromParcel(Parcel in) {
      return new MediaProfile(in);
    }

    public MediaProfile[] newArray(int size) {
      return new MediaProfile[size];
    }
  };

  /**
   * port, need_auth, width and height are primitives, so a value of 0 or false cannot show that a
   * field is unset. That state lives in __isset_bitfield. url uses null for unset.
   */
  public int port;
  public String url;
  public boolean need_auth;
  public int width;
  public int height;

  /**
   * Pairs each field with its Thrift id and name. findByThriftIdOrThrow turns an unknown id into
   * IllegalArgumentException, and findByName returns null for an unknown name.
   */
  public enum _Fields implements TFieldIdEnum {
    PORT((short)1, "port"),
    URL((short)2, "url"),
    NEED_AUTH((short)3, "need_auth"),
    WIDTH((short)4, "width"),
    HEIGHT((short)5, "height");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Ids outside 1 to 5 give null.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return PORT;
        case 2:
          return URL;
        case 3:
          return NEED_AUTH;
        case 4:
          return WIDTH;
        case 5:
          return HEIGHT;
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
   * Bit positions within __isset_bitfield, and url has none. For example, with only port and
   * height set, the byte holds bits 0 and 3, which is the value 9. The tuple scheme numbers its
   * mask differently: url takes position 1, so need_auth, width and height move to 2, 3 and 4.
   */
  private static final int __PORT_ISSET_ID = 0;
  private static final int __NEED_AUTH_ISSET_ID = 1;
  private static final int __WIDTH_ISSET_ID = 2;
  private static final int __HEIGHT_ISSET_ID = 3;
  private byte __isset_bitfield = 0;
  /**
   * Read-only per-field metadata. It is also registered with FieldMetaData under this class, so
   * generic Thrift code can look it up. Every field uses the DEFAULT requirement.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PORT, new FieldMetaData("port", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.URL, new FieldMetaData("url", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.NEED_AUTH, new FieldMetaData("need_auth", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.WIDTH, new FieldMetaData("width", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.HEIGHT, new FieldMetaData("height", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.I32)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MediaProfile.class, metaDataMap);
  }

  public MediaProfile() {
  }

  /**
   * Marks all four primitive fields as set, whatever their values. url counts as set only if it is
   * non-null.
   */
  public MediaProfile(
    int port,
    String url,
    boolean need_auth,
    int width,
    int height)
  {
    this();
    this.port = port;
    setPortIsSet(true);
    this.url = url;
    this.need_auth = need_auth;
    setNeed_authIsSet(true);
    this.width = width;
    setWidthIsSet(true);
    this.height = height;
    setHeightIsSet(true);
  }

  /**
   * The isset byte is copied whole, so a field that is unset in other stays unset here. Sharing
   * the url reference is enough because Java strings are immutable.
   */
  public MediaProfile(MediaProfile other) {
    __isset_bitfield = other.__isset_bitfield;
    this.port = other.port;
    if (other.isSetUrl()) {
      this.url = other.url;
    }
    this.need_auth = other.need_auth;
    this.width = other.width;
    this.height = other.height;
  }

  public MediaProfile deepCopy() {
    return new MediaProfile(this);
  }

  /**
   * Resets every value to 0, false or null and clears all four isset bits, matching a freshly
   * built instance.
   */
  @Override
  public void clear() {
    setPortIsSet(false);
    this.port = 0;
    this.url = null;
    setNeed_authIsSet(false);
    this.need_auth = false;
    setWidthIsSet(false);
    this.width = 0;
    setHeightIsSet(false);
    this.height = 0;
  }

  public int getPort() {
    return this.port;
  }

  public MediaProfile setPort(int port) {
    this.port = port;
    setPortIsSet(true);
    return this;
  }

  public void unsetPort() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PORT_ISSET_ID);
  }

  public boolean isSetPort() {
    return EncodingUtils.testBit(__isset_bitfield, __PORT_ISSET_ID);
  }

  public void setPortIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PORT_ISSET_ID, value);
  }

  public String getUrl() {
    return this.url;
  }

  /**
   * url has no isset bit, so passing null here leaves it unset.
   */
  public MediaProfile setUrl(String url) {
    this.url = url;
    return this;
  }

  public void unsetUrl() {
    this.url = null;
  }

  public boolean isSetUrl() {
    return this.url != null;
  }

  /**
   * Passing true has no effect, because url counts as set only by being non-null. Passing false
   * drops it.
   */
  public void setUrlIsSet(boolean value) {
    if (!value) {
      this.url = null;
    }
  }

  public boolean isNeed_auth() {
    return this.need_auth;
  }

  public MediaProfile setNeed_auth(boolean need_auth) {
    this.need_auth = need_auth;
    setNeed_authIsSet(true);
    return this;
  }

  public void unsetNeed_auth() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NEED_AUTH_ISSET_ID);
  }

  public boolean isSetNeed_auth() {
    return EncodingUtils.testBit(__isset_bitfield, __NEED_AUTH_ISSET_ID);
  }

  public void setNeed_authIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NEED_AUTH_ISSET_ID, value);
  }

  public int getWidth() {
    return this.width;
  }

  public MediaProfile setWidth(int width) {
    this.width = width;
    setWidthIsSet(true);
    return this;
  }

  public void unsetWidth() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __WIDTH_ISSET_ID);
  }

  public boolean isSetWidth() {
    return EncodingUtils.testBit(__isset_bitfield, __WIDTH_ISSET_ID);
  }

  public void setWidthIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __WIDTH_ISSET_ID, value);
  }

  public int getHeight() {
    return this.height;
  }

  public MediaProfile setHeight(int height) {
    this.height = height;
    setHeightIsSet(true);
    return this;
  }

  public void unsetHeight() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HEIGHT_ISSET_ID);
  }

  public boolean isSetHeight() {
    return EncodingUtils.testBit(__isset_bitfield, __HEIGHT_ISSET_ID);
  }

  public void setHeightIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HEIGHT_ISSET_ID, value);
  }

  /**
   * A null value unsets the field. Any other value is cast to Integer, String or Boolean, so a
   * value of the wrong type throws ClassCastException. A primitive field set this way is marked as
   * set.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case PORT:
      if (value == null) {
        unsetPort();
      } else {
        setPort((Integer)value);
      }
      break;

    case URL:
      if (value == null) {
        unsetUrl();
      } else {
        setUrl((String)value);
      }
      break;

    case NEED_AUTH:
      if (value == null) {
        unsetNeed_auth();
      } else {
        setNeed_auth((Boolean)value);
      }
      break;

    case WIDTH:
      if (value == null) {
        unsetWidth();
      } else {
        setWidth((Integer)value);
      }
      break;

    case HEIGHT:
      if (value == null) {
        unsetHeight();
      } else {
        setHeight((Integer)value);
      }
      break;

    }
  }

  /**
   * Primitive values are returned boxed even when their isset bit is clear. The final throw is
   * reached only if a _Fields constant had no case here.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case PORT:
      return getPort();

    case URL:
      return getUrl();

    case NEED_AUTH:
      return isNeed_auth();

    case WIDTH:
      return getWidth();

    case HEIGHT:
      return getHeight();

    }
    throw new IllegalStateException();
  }

  /**
   * A null field throws IllegalArgumentException here, before the switch is reached.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case PORT:
      return isSetPort();
    case URL:
      return isSetUrl();
    case NEED_AUTH:
      return isSetNeed_auth();
    case WIDTH:
      return isSetWidth();
    case HEIGHT:
      return isSetHeight();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MediaProfile)
      return this.equals((MediaProfile)that);
    return false;
  }

  /**
   * port, need_auth, width and height are compared by value alone, so their isset bits play no
   * part in equality. url must be both null or both non-null, and then equal by String.equals.
   */
  public boolean equals(MediaProfile that) {
    if (that == null)
      return false;

    boolean this_present_port = true;
    boolean that_present_port = true;
    if (this_present_port || that_present_port) {
      if (!(this_present_port && that_present_port))
        return false;
      if (this.port != that.port)
        return false;
    }

    boolean this_present_url = true && this.isSetUrl();
    boolean that_present_url = true && that.isSetUrl();
    if (this_present_url || that_present_url) {
      if (!(this_present_url && that_present_url))
        return false;
      if (!this.url.equals(that.url))
        return false;
    }

    boolean this_present_need_auth = true;
    boolean that_present_need_auth = true;
    if (this_present_need_auth || that_present_need_auth) {
      if (!(this_present_need_auth && that_present_need_auth))
        return false;
      if (this.need_auth != that.need_auth)
        return false;
    }

    boolean this_present_width = true;
    boolean that_present_width = true;
    if (this_present_width || that_present_width) {
      if (!(this_present_width && that_present_width))
        return false;
      if (this.width != that.width)
        return false;
    }

    boolean this_present_height = true;
    boolean that_present_height = true;
    if (this_present_height || that_present_height) {
      if (!(this_present_height && that_present_height))
        return false;
      if (this.height != that.height)
        return false;
    }

    return true;
  }

  /**
   * Hashes a list of presence flags and values in field order. For example, port 0, url null,
   * need_auth false, width 640 and height 480 give [true, 0, false, true, false, true, 640, true,
   * 480]. As in equals, isset bits are not consulted, which keeps equal objects hashing alike.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_port = true;
    list.add(present_port);
    if (present_port)
      list.add(port);

    boolean present_url = true && (isSetUrl());
    list.add(present_url);
    if (present_url)
      list.add(url);

    boolean present_need_auth = true;
    list.add(present_need_auth);
    if (present_need_auth)
      list.add(need_auth);

    boolean present_width = true;
    list.add(present_width);
    if (present_width)
      list.add(width);

    boolean present_height = true;
    list.add(present_height);
    if (present_height)
      list.add(height);

    return list.hashCode();
  }

  /**
   * Orders by class name when the classes differ. Otherwise it compares port, url, need_auth,
   * width and height in that order, and the first difference decides. Within each field, an unset
   * field sorts before a set one, and set values are compared with TBaseHelper. Isset bits take
   * part here, unlike in equals.
   */
  @Override
  public int compareTo(MediaProfile other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetPort()).compareTo(other.isSetPort());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPort()) {
      lastComparison = TBaseHelper.compareTo(this.port, other.port);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUrl()).compareTo(other.isSetUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUrl()) {
      lastComparison = TBaseHelper.compareTo(this.url, other.url);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNeed_auth()).compareTo(other.isSetNeed_auth());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNeed_auth()) {
      lastComparison = TBaseHelper.compareTo(this.need_auth, other.need_auth);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWidth()).compareTo(other.isSetWidth());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWidth()) {
      lastComparison = TBaseHelper.compareTo(this.width, other.width);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHeight()).compareTo(other.isSetHeight());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHeight()) {
      lastComparison = TBaseHelper.compareTo(this.height, other.height);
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
   * Gets a fresh scheme object from the factory registered for the protocol's scheme class and
   * lets it fill this instance.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MediaProfile(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("port:");
    sb.append(this.port);
    first = false;
    if (!first) sb.append(", ");
    sb.append("url:");
    if (this.url == null) {
      sb.append("null");
    } else {
      sb.append(this.url);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("need_auth:");
    sb.append(this.need_auth);
    first = false;
    if (!first) sb.append(", ");
    sb.append("width:");
    sb.append(this.width);
    first = false;
    if (!first) sb.append(", ");
    sb.append("height:");
    sb.append(this.height);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

  /**
   * Java serialization stores the struct as compact-protocol Thrift bytes instead of the default
   * field layout. A TException is wrapped in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Clears the isset bits first, so only the fields actually found in the stream end up marked
   * set.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MediaProfileStandardSchemeFactory implements SchemeFactory {
    public MediaProfileStandardScheme getScheme() {
      return new MediaProfileStandardScheme();
    }
  }

  private static class MediaProfileStandardScheme extends StandardScheme<MediaProfile> {

    /**
     * Reads tagged fields until STOP. An unknown id, or a known id with an unexpected wire type,
     * is skipped rather than failing. Nothing is cleared beforehand, so a field missing from the
     * input keeps its earlier value and isset bit.
     */
    public void read(TProtocol iprot, MediaProfile struct) throws TException {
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
            if (schemeField.type == TType.I32) {
              struct.port = iprot.readI32();
              struct.setPortIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRING) {
              struct.url = iprot.readString();
              struct.setUrlIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.BOOL) {
              struct.need_auth = iprot.readBool();
              struct.setNeed_authIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:
            if (schemeField.type == TType.I32) {
              struct.width = iprot.readI32();
              struct.setWidthIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5:
            if (schemeField.type == TType.I32) {
              struct.height = iprot.readI32();
              struct.setHeightIsSet(true);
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
     * url is skipped when it is null. The four primitives are written unconditionally, even when
     * unset, so a standard-scheme reader marks them all set.
     */
    public void write(TProtocol oprot, MediaProfile struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(PORT_FIELD_DESC);
      oprot.writeI32(struct.port);
      oprot.writeFieldEnd();
      if (struct.url != null) {
        oprot.writeFieldBegin(URL_FIELD_DESC);
        oprot.writeString(struct.url);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(NEED_AUTH_FIELD_DESC);
      oprot.writeBool(struct.need_auth);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(WIDTH_FIELD_DESC);
      oprot.writeI32(struct.width);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(HEIGHT_FIELD_DESC);
      oprot.writeI32(struct.height);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MediaProfileTupleSchemeFactory implements SchemeFactory {
    public MediaProfileTupleScheme getScheme() {
      return new MediaProfileTupleScheme();
    }
  }

  private static class MediaProfileTupleScheme extends TupleScheme<MediaProfile> {

    @Override
    public void write(TProtocol prot, MediaProfile struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetPort()) {
        optionals.set(0);
      }
      if (struct.isSetUrl()) {
        optionals.set(1);
      }
      if (struct.isSetNeed_auth()) {
        optionals.set(2);
      }
      if (struct.isSetWidth()) {
        optionals.set(3);
      }
      if (struct.isSetHeight()) {
        optionals.set(4);
      }
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetPort()) {
        oprot.writeI32(struct.port);
      }
      if (struct.isSetUrl()) {
        oprot.writeString(struct.url);
      }
      if (struct.isSetNeed_auth()) {
        oprot.writeBool(struct.need_auth);
      }
      if (struct.isSetWidth()) {
        oprot.writeI32(struct.width);
      }
      if (struct.isSetHeight()) {
        oprot.writeI32(struct.height);
      }
    }

    @Override
    public void read(TProtocol prot, MediaProfile struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.port = iprot.readI32();
        struct.setPortIsSet(true);
      }
      if (incoming.get(1)) {
        struct.url = iprot.readString();
        struct.setUrlIsSet(true);
      }
      if (incoming.get(2)) {
        struct.need_auth = iprot.readBool();
        struct.setNeed_authIsSet(true);
      }
      if (incoming.get(3)) {
        struct.width = iprot.readI32();
        struct.setWidthIsSet(true);
      }
      if (incoming.get(4)) {
        struct.height = iprot.readI32();
        struct.setHeightIsSet(true);
      }
    }
  }

  /**
   * Reads in the exact order writeToParcel writes: the isset byte, port, url, need_auth, width,
   * then height. need_auth is true only when the int is 1. readString gives back null for a url
   * that was written as null.
   */
  public MediaProfile(Parcel in) {
    __isset_bitfield = in.readByte();
    this.port = in.readInt();
    this.url = in.readString();
    this.need_auth = in.readInt() == 1;
    this.width = in.readInt();
    this.height = in.readInt();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Every value is written whether it is set or not. The leading isset byte carries which
   * primitive fields count as set.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    out.writeInt(port);
    out.writeString(url);
    out.writeInt(need_auth ? 1 : 0);
    out.writeInt(width);
    out.writeInt(height);
  }

}
