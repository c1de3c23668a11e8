/*
 * Holds five strings and a boolean as a Thrift struct that can be moved four ways: the Thrift
 * standard field-tagged scheme, the Thrift tuple scheme, an Android Parcel, and Java
 * serialization, which goes through the compact protocol. For the strings, null means unset;
 * is_tablet is a primitive, so its set state is a bit in __isset_bitfield. Every reader, writer,
 * copier and comparator checks one of these two markers. The _Fields enum maps wire ids 1 to 6 and
 * wire names to fields and backs the generic getFieldValue, setFieldValue and isSet accessors.
 * read and write look up a scheme in the static schemes map by the protocol's scheme class.
 */
package valsavo.tag.functional;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 *  Cc connection requisites
 */
public class GetCcConnectionRequisitesResponse implements org.apache.thrift.TBase<GetCcConnectionRequisitesResponse, GetCcConnectionRequisitesResponse._Fields>, java.io.Serializable, Cloneable, Comparable<GetCcConnectionRequisitesResponse>, android.os.Parcelable {
  /**
   * Struct name passed to writeStructBegin in the standard scheme; whether it reaches the output
   * depends on the protocol in use.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("GetCcConnectionRequisitesResponse");

  /**
   * The standard scheme writes this name, wire type and id before the value. Id 1 must match
   * _Fields.CC_ID and case 1 in the standard reader. Otherwise a value written by one side is put
   * in a different field, or skipped, by the other.
   */
  private static final org.apache.thrift.protocol.TField CC_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("cc_id", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField PIN_FIELD_DESC = new org.apache.thrift.protocol.TField("pin", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField QR_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("qr_code", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField HOMEKIT_PASSWORD_FIELD_DESC = new org.apache.thrift.protocol.TField("homekit_password", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField HOMEKIT_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("homekit_name", org.apache.thrift.protocol.TType.STRING, (short)5);
  /**
   * The only non-string field, typed BOOL; the standard reader skips id 6 if it arrives with any
   * other type.
   */
  private static final org.apache.thrift.protocol.TField IS_TABLET_FIELD_DESC = new org.apache.thrift.protocol.TField("is_tablet", org.apache.thrift.protocol.TType.BOOL, (short)6);

  /**
   * Maps a protocol's scheme class to the factory for this struct. read and write look up
   * getScheme() here, so a protocol reporting a class not in this map makes get return null and
   * the call throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GetCcConnectionRequisitesResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GetCcConnectionRequisitesResponseTupleSchemeFactory());
  }

  /**
   * Null means unset for this and the other four strings. isSetCc_id and both writers test only
   * for null, so any non-null value counts as set.
   */
  public String cc_id;
  public String pin;
  public String qr_code;
  public String homekit_password;
  public String homekit_name;
  /**
   * A primitive cannot be null, so its set state is kept in bit __IS_TABLET_ISSET_ID of
   * __isset_bitfield. Assigning this public field directly leaves that bit unchanged.
   */
  public boolean is_tablet;

  // Constants for parcelable interface
  public static final Creator<GetCcConnectionRequisitesResponse> CREATOR = new Creator<GetCcConnectionRequisitesResponse>() {
      @Override
      public GetCcConnectionRequisitesResponse createFromParcel(Parcel source) {
          return new GetCcConnectionRequisitesResponse(source);
      }

      @Override
      public GetCcConnectionRequisitesResponse[] newArray(int size) {
          // Returns an array of nulls of the given size, as Parcelable.Creator requires.
          return new GetCcConnectionRequisitesResponse[size];
      }
  };

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * The ids here must match the TField descriptors above and the case labels in the standard
     * reader and in findByThriftId.
     */
    CC_ID((short)1, "cc_id"),
    PIN((short)2, "pin"),
    QR_CODE((short)3, "qr_code"),
    HOMEKIT_PASSWORD((short)4, "homekit_password"),
    HOMEKIT_NAME((short)5, "homekit_name"),
    IS_TABLET((short)6, "is_tablet");

    /**
     * Filled once in the static block from each constant's field name. findByName therefore
     * matches only the exact wire names such as "cc_id", case-sensitively, and returns null for
     * any other string.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Ids 1 to 6 map to the constants in declaration order. Any other id, including 0 or a
      // negative one, returns null, and fieldForId passes that null on.
      switch(fieldId) {
        case 1: // CC_ID
          return CC_ID;
        case 2: // PIN
          return PIN;
        case 3: // QR_CODE
          return QR_CODE;
        case 4: // HOMEKIT_PASSWORD
          return HOMEKIT_PASSWORD;
        case 5: // HOMEKIT_NAME
          return HOMEKIT_NAME;
        case 6: // IS_TABLET
          return IS_TABLET;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // Turns the null for an unknown id into IllegalArgumentException; for example, id 7 gives
      // "Field 7 doesn't exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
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

  // isset id assignments
  private static final int __IS_TABLET_ISSET_ID = 0;
  /**
   * Bit 0 (__IS_TABLET_ISSET_ID) records whether is_tablet has been assigned. It starts at 0, so a
   * new object reports is_tablet unset even though the field holds false. Only this one bit of the
   * byte is used.
   */
  private byte __isset_bitfield = 0;
  /**
   * Describes every field with DEFAULT requirement and its wire type. It is built in an EnumMap
   * keyed by _Fields and wrapped unmodifiable, so callers cannot change it.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CC_ID, new org.apache.thrift.meta_data.FieldMetaData("cc_id", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PIN, new org.apache.thrift.meta_data.FieldMetaData("pin", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.QR_CODE, new org.apache.thrift.meta_data.FieldMetaData("qr_code", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.HOMEKIT_PASSWORD, new org.apache.thrift.meta_data.FieldMetaData("homekit_password", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.HOMEKIT_NAME, new org.apache.thrift.meta_data.FieldMetaData("homekit_name", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.IS_TABLET, new org.apache.thrift.meta_data.FieldMetaData("is_tablet", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class in FieldMetaData's registry when the class is
    // initialized, so code holding only the class can look up its field descriptions.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(GetCcConnectionRequisitesResponse.class, metaDataMap);
  }

  /**
   * Leaves all strings null and the is_tablet bit clear, so isSet reports every field unset.
   */
  public GetCcConnectionRequisitesResponse() {
  }

  public GetCcConnectionRequisitesResponse(
    String cc_id,
    String pin,
    String qr_code,
    String homekit_password,
    String homekit_name,
    boolean is_tablet)
  {
    this();
    this.cc_id = cc_id;
    this.pin = pin;
    this.qr_code = qr_code;
    this.homekit_password = homekit_password;
    this.homekit_name = homekit_name;
    this.is_tablet = is_tablet;
    // Marks is_tablet set even when the argument is false. An object built here therefore always
    // carries bit 5 in the tuple encoding, and compareTo treats its is_tablet as present.
    setIs_tabletIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GetCcConnectionRequisitesResponse(GetCcConnectionRequisitesResponse other) {
    // Copies the is_tablet set flag along with its value below. Strings are immutable, so sharing
    // their references already gives an independent copy.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetCc_id()) {
      this.cc_id = other.cc_id;
    }
    if (other.isSetPin()) {
      this.pin = other.pin;
    }
    if (other.isSetQr_code()) {
      this.qr_code = other.qr_code;
    }
    if (other.isSetHomekit_password()) {
      this.homekit_password = other.homekit_password;
    }
    if (other.isSetHomekit_name()) {
      this.homekit_name = other.homekit_name;
    }
    // Copied unconditionally because a primitive has no null to test; its set state already came
    // across with the bitfield.
    this.is_tablet = other.is_tablet;
  }

  /**
   * Same as the copy constructor; this is the copy method the TBase interface calls.
   */
  public GetCcConnectionRequisitesResponse deepCopy() {
    return new GetCcConnectionRequisitesResponse(this);
  }

  @Override
  public void clear() {
    this.cc_id = null;
    this.pin = null;
    this.qr_code = null;
    this.homekit_password = null;
    this.homekit_name = null;
    // Clearing the bit and resetting the value returns the object to the state the no-argument
    // constructor gives.
    setIs_tabletIsSet(false);
    this.is_tablet = false;
  }

  public String getCc_id() {
    return this.cc_id;
  }

  /**
   * Returns this so calls can be chained, such as new
   * GetCcConnectionRequisitesResponse().setCc_id(a).setPin(b). Passing null has the same effect as
   * unsetCc_id.
   */
  public GetCcConnectionRequisitesResponse setCc_id(String cc_id) {
    this.cc_id = cc_id;
    return this;
  }

  public void unsetCc_id() {
    this.cc_id = null;
  }

  /** Returns true if field cc_id is set (has been assigned a value) and false otherwise */
  public boolean isSetCc_id() {
    return this.cc_id != null;
  }

  /**
   * false nulls the field, the same as unsetCc_id. true does nothing, because no value can be
   * invented; the readers call it only after assigning a string.
   */
  public void setCc_idIsSet(boolean value) {
    if (!value) {
      this.cc_id = null;
    }
  }

  public String getPin() {
    return this.pin;
  }

  public GetCcConnectionRequisitesResponse setPin(String pin) {
    this.pin = pin;
    return this;
  }

  public void unsetPin() {
    this.pin = null;
  }

  /** Returns true if field pin is set (has been assigned a value) and false otherwise */
  public boolean isSetPin() {
    return this.pin != null;
  }

  public void setPinIsSet(boolean value) {
    if (!value) {
      this.pin = null;
    }
  }

  public String getQr_code() {
    return this.qr_code;
  }

  public GetCcConnectionRequisitesResponse setQr_code(String qr_code) {
    this.qr_code = qr_code;
    return this;
  }

  public void unsetQr_code() {
    this.qr_code = null;
  }

  /** Returns true if field qr_code is set (has been assigned a value) and false otherwise */
  public boolean isSetQr_code() {
    return this.qr_code != null;
  }

  public void setQr_codeIsSet(boolean value) {
    if (!value) {
      this.qr_code = null;
    }
  }

  public String getHomekit_password() {
    return this.homekit_password;
  }

  public GetCcConnectionRequisitesResponse setHomekit_password(String homekit_password) {
    this.homekit_password = homekit_password;
    return this;
  }

  public void unsetHomekit_password() {
    this.homekit_password = null;
  }

  /** Returns true if field homekit_password is set (has been assigned a value) and false otherwise */
  public boolean isSetHomekit_password() {
    return this.homekit_password != null;
  }

  public void setHomekit_passwordIsSet(boolean value) {
    if (!value) {
      this.homekit_password = null;
    }
  }

  public String getHomekit_name() {
    return this.homekit_name;
  }

  public GetCcConnectionRequisitesResponse setHomekit_name(String homekit_name) {
    this.homekit_name = homekit_name;
    return this;
  }

  public void unsetHomekit_name() {
    this.homekit_name = null;
  }

  /** Returns true if field homekit_name is set (has been assigned a value) and false otherwise */
  public boolean isSetHomekit_name() {
    return this.homekit_name != null;
  }

  public void setHomekit_nameIsSet(boolean value) {
    if (!value) {
      this.homekit_name = null;
    }
  }

  public boolean isIs_tablet() {
    return this.is_tablet;
  }

  /**
   * Unlike the string setters, this must also raise the bit, since false is both a real value and
   * the unset default.
   */
  public GetCcConnectionRequisitesResponse setIs_tablet(boolean is_tablet) {
    this.is_tablet = is_tablet;
    setIs_tabletIsSet(true);
    return this;
  }

  /**
   * Clears only the flag. is_tablet keeps its last value, which the standard writer still sends
   * and equals still compares.
   */
  public void unsetIs_tablet() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __IS_TABLET_ISSET_ID);
  }

  /** Returns true if field is_tablet is set (has been assigned a value) and false otherwise */
  public boolean isSetIs_tablet() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __IS_TABLET_ISSET_ID);
  }

  public void setIs_tabletIsSet(boolean value) {
    // EncodingUtils.setBit sets or clears bit 0 of the byte according to value and leaves the
    // other bits unchanged.
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __IS_TABLET_ISSET_ID, value);
  }

  /**
   * Sets a field chosen by constant. A null value unsets the field; any other value is cast to the
   * field's type, so a wrong type throws ClassCastException, and for IS_TABLET a Boolean is
   * unboxed. A null field makes the switch throw NullPointerException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CC_ID:
      if (value == null) {
        unsetCc_id();
      } else {
        setCc_id((String)value);
      }
      break;

    case PIN:
      if (value == null) {
        unsetPin();
      } else {
        setPin((String)value);
      }
      break;

    case QR_CODE:
      if (value == null) {
        unsetQr_code();
      } else {
        setQr_code((String)value);
      }
      break;

    case HOMEKIT_PASSWORD:
      if (value == null) {
        unsetHomekit_password();
      } else {
        setHomekit_password((String)value);
      }
      break;

    case HOMEKIT_NAME:
      if (value == null) {
        unsetHomekit_name();
      } else {
        setHomekit_name((String)value);
      }
      break;

    case IS_TABLET:
      if (value == null) {
        unsetIs_tablet();
      } else {
        setIs_tablet((Boolean)value);
      }
      break;

    }
  }

  /**
   * is_tablet comes back boxed as a Boolean whether or not its bit is set; an unset string comes
   * back as null. A null field throws NullPointerException at the switch, and none of the six
   * constants reaches the final throw.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CC_ID:
      return getCc_id();

    case PIN:
      return getPin();

    case QR_CODE:
      return getQr_code();

    case HOMEKIT_PASSWORD:
      return getHomekit_password();

    case HOMEKIT_NAME:
      return getHomekit_name();

    case IS_TABLET:
      return isIs_tablet();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // The explicit check gives IllegalArgumentException instead of the NullPointerException the
    // switch would otherwise throw.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CC_ID:
      return isSetCc_id();
    case PIN:
      return isSetPin();
    case QR_CODE:
      return isSetQr_code();
    case HOMEKIT_PASSWORD:
      return isSetHomekit_password();
    case HOMEKIT_NAME:
      return isSetHomekit_name();
    case IS_TABLET:
      return isSetIs_tablet();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetCcConnectionRequisitesResponse)
      return this.equals((GetCcConnectionRequisitesResponse)that);
    return false;
  }

  /**
   * Each string must be unset on both sides, or set on both and equal. For example, cc_id null
   * against "x" fails at the presence test before String.equals runs, which also keeps that call
   * from getting a null receiver. is_tablet is compared by value only, so its set bit does not
   * affect equality.
   */
  public boolean equals(GetCcConnectionRequisitesResponse that) {
    if (that == null)
      return false;

    boolean this_present_cc_id = true && this.isSetCc_id();
    boolean that_present_cc_id = true && that.isSetCc_id();
    if (this_present_cc_id || that_present_cc_id) {
      if (!(this_present_cc_id && that_present_cc_id))
        return false;
      if (!this.cc_id.equals(that.cc_id))
        return false;
    }

    boolean this_present_pin = true && this.isSetPin();
    boolean that_present_pin = true && that.isSetPin();
    if (this_present_pin || that_present_pin) {
      if (!(this_present_pin && that_present_pin))
        return false;
      if (!this.pin.equals(that.pin))
        return false;
    }

    boolean this_present_qr_code = true && this.isSetQr_code();
    boolean that_present_qr_code = true && that.isSetQr_code();
    if (this_present_qr_code || that_present_qr_code) {
      if (!(this_present_qr_code && that_present_qr_code))
        return false;
      if (!this.qr_code.equals(that.qr_code))
        return false;
    }

    boolean this_present_homekit_password = true && this.isSetHomekit_password();
    boolean that_present_homekit_password = true && that.isSetHomekit_password();
    if (this_present_homekit_password || that_present_homekit_password) {
      if (!(this_present_homekit_password && that_present_homekit_password))
        return false;
      if (!this.homekit_password.equals(that.homekit_password))
        return false;
    }

    boolean this_present_homekit_name = true && this.isSetHomekit_name();
    boolean that_present_homekit_name = true && that.isSetHomekit_name();
    if (this_present_homekit_name || that_present_homekit_name) {
      if (!(this_present_homekit_name && that_present_homekit_name))
        return false;
      if (!this.homekit_name.equals(that.homekit_name))
        return false;
    }

    if (this.is_tablet != that.is_tablet)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags and values in field order and returns its List.hashCode, so
    // objects that are equal by equals get equal codes. For example, with only cc_id "a" set and
    // is_tablet false the list is [true, "a", false, false, false, false, true, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_cc_id = true && (isSetCc_id());
    list.add(present_cc_id);
    if (present_cc_id)
      list.add(cc_id);

    boolean present_pin = true && (isSetPin());
    list.add(present_pin);
    if (present_pin)
      list.add(pin);

    boolean present_qr_code = true && (isSetQr_code());
    list.add(present_qr_code);
    if (present_qr_code)
      list.add(qr_code);

    boolean present_homekit_password = true && (isSetHomekit_password());
    list.add(present_homekit_password);
    if (present_homekit_password)
      list.add(homekit_password);

    boolean present_homekit_name = true && (isSetHomekit_name());
    list.add(present_homekit_name);
    if (present_homekit_name)
      list.add(homekit_name);

    // The constant true stands where is_tablet's presence flag would go, matching equals, which
    // also ignores that bit.
    list.add(true);
    list.add(is_tablet);

    return list.hashCode();
  }

  @Override
  public int compareTo(GetCcConnectionRequisitesResponse other) {
    // Objects of different classes, such as subclasses, are ordered by class name before any field
    // is compared. A null other throws NullPointerException here.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are taken in id order, and presence is compared first: unset sorts before set because
    // Boolean false is less than true. For example, this.cc_id null against other.cc_id "x"
    // returns a negative value at once. Values are compared only when both are set, and the first
    // nonzero result is returned.
    lastComparison = Boolean.valueOf(isSetCc_id()).compareTo(other.isSetCc_id());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCc_id()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.cc_id, other.cc_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPin()).compareTo(other.isSetPin());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPin()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.pin, other.pin);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetQr_code()).compareTo(other.isSetQr_code());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetQr_code()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.qr_code, other.qr_code);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHomekit_password()).compareTo(other.isSetHomekit_password());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHomekit_password()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.homekit_password, other.homekit_password);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHomekit_name()).compareTo(other.isSetHomekit_name());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHomekit_name()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.homekit_name, other.homekit_name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Here the is_tablet set bit does take part in the ordering, unlike in equals and hashCode.
    lastComparison = Boolean.valueOf(isSetIs_tablet()).compareTo(other.isSetIs_tablet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIs_tablet()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.is_tablet, other.is_tablet);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for ids outside 1 to 6.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // The scheme is chosen from schemes by the protocol's getScheme result, and the factory builds
    // a new scheme object on each call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Output looks like GetCcConnectionRequisitesResponse(cc_id:a, pin:null, ...,
    // is_tablet:false). Unset strings print as null, and is_tablet prints its value whatever its
    // bit says.
    StringBuilder sb = new StringBuilder("GetCcConnectionRequisitesResponse(");

    sb.append("cc_id:");
    if (this.cc_id == null) {
      sb.append("null");
    } else {
      sb.append(this.cc_id);
    }
    sb.append(", ");
    sb.append("pin:");
    if (this.pin == null) {
      sb.append("null");
    } else {
      sb.append(this.pin);
    }
    sb.append(", ");
    sb.append("qr_code:");
    if (this.qr_code == null) {
      sb.append("null");
    } else {
      sb.append(this.qr_code);
    }
    sb.append(", ");
    sb.append("homekit_password:");
    if (this.homekit_password == null) {
      sb.append("null");
    } else {
      sb.append(this.homekit_password);
    }
    sb.append(", ");
    sb.append("homekit_name:");
    if (this.homekit_name == null) {
      sb.append("null");
    } else {
      sb.append(this.homekit_name);
    }
    sb.append(", ");
    sb.append("is_tablet:");
    sb.append(this.is_tablet);
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so there is nothing to check. The standard scheme calls this before
   * writing and after reading, so any check added here runs on both paths.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization stores the struct as compact-protocol bytes rather than field by field,
      // so readObject must decode with the same protocol.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      // Wraps TException because the serialization hooks may only throw IOException.
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Only fields present in the stream are filled; absent fields keep Java's default values.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Registered under StandardScheme.class in schemes; returns a new scheme each time.
   */
  private static class GetCcConnectionRequisitesResponseStandardSchemeFactory implements SchemeFactory {
    public GetCcConnectionRequisitesResponseStandardScheme getScheme() {
      return new GetCcConnectionRequisitesResponseStandardScheme();
    }
  }

  private static class GetCcConnectionRequisitesResponseStandardScheme extends StandardScheme<GetCcConnectionRequisitesResponse> {

    /**
     * Reads field headers until STOP. A known id is accepted only with its expected type; unknown
     * ids and mismatched types are skipped, so data carrying extra or retyped fields still reads.
     * Nothing is cleared first, so fields missing from the input keep whatever the target already
     * holds.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, GetCcConnectionRequisitesResponse struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // CC_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.cc_id = iprot.readString();
              struct.setCc_idIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PIN
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.pin = iprot.readString();
              struct.setPinIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // QR_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.qr_code = iprot.readString();
              struct.setQr_codeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // HOMEKIT_PASSWORD
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.homekit_password = iprot.readString();
              struct.setHomekit_passwordIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // HOMEKIT_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.homekit_name = iprot.readString();
              struct.setHomekit_nameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // IS_TABLET
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              struct.is_tablet = iprot.readBool();
              struct.setIs_tabletIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs only after the whole struct has been consumed, so a check added to validate sees the
      // final state.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, GetCcConnectionRequisitesResponse struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Unset strings are left out of the stream entirely, so a reader treats them as absent and
      // leaves its own values alone.
      if (struct.cc_id != null) {
        oprot.writeFieldBegin(CC_ID_FIELD_DESC);
        oprot.writeString(struct.cc_id);
        oprot.writeFieldEnd();
      }
      if (struct.pin != null) {
        oprot.writeFieldBegin(PIN_FIELD_DESC);
        oprot.writeString(struct.pin);
        oprot.writeFieldEnd();
      }
      if (struct.qr_code != null) {
        oprot.writeFieldBegin(QR_CODE_FIELD_DESC);
        oprot.writeString(struct.qr_code);
        oprot.writeFieldEnd();
      }
      if (struct.homekit_password != null) {
        oprot.writeFieldBegin(HOMEKIT_PASSWORD_FIELD_DESC);
        oprot.writeString(struct.homekit_password);
        oprot.writeFieldEnd();
      }
      if (struct.homekit_name != null) {
        oprot.writeFieldBegin(HOMEKIT_NAME_FIELD_DESC);
        oprot.writeString(struct.homekit_name);
        oprot.writeFieldEnd();
      }
      // is_tablet is written every time, even when its bit is clear, so after a round trip through
      // this scheme the reader always marks it set.
      oprot.writeFieldBegin(IS_TABLET_FIELD_DESC);
      oprot.writeBool(struct.is_tablet);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Registered under TupleScheme.class in schemes; returns a new scheme each time.
   */
  private static class GetCcConnectionRequisitesResponseTupleSchemeFactory implements SchemeFactory {
    public GetCcConnectionRequisitesResponseTupleScheme getScheme() {
      return new GetCcConnectionRequisitesResponseTupleScheme();
    }
  }

  private static class GetCcConnectionRequisitesResponseTupleScheme extends TupleScheme<GetCcConnectionRequisitesResponse> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, GetCcConnectionRequisitesResponse struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bits 0 to 5 follow field ids 1 to 6. For example, with only cc_id and is_tablet set, bits
      // 0 and 5 are raised, and then one string and one bool follow. The tuple form carries no
      // field ids, so the reader depends on this exact order and count.
      BitSet optionals = new BitSet();
      if (struct.isSetCc_id()) {
        optionals.set(0);
      }
      if (struct.isSetPin()) {
        optionals.set(1);
      }
      if (struct.isSetQr_code()) {
        optionals.set(2);
      }
      if (struct.isSetHomekit_password()) {
        optionals.set(3);
      }
      if (struct.isSetHomekit_name()) {
        optionals.set(4);
      }
      if (struct.isSetIs_tablet()) {
        optionals.set(5);
      }
      // Writes exactly six bits to match readBitSet(6) in read; adding a field means changing both
      // counts.
      oprot.writeBitSet(optionals, 6);
      if (struct.isSetCc_id()) {
        oprot.writeString(struct.cc_id);
      }
      if (struct.isSetPin()) {
        oprot.writeString(struct.pin);
      }
      if (struct.isSetQr_code()) {
        oprot.writeString(struct.qr_code);
      }
      if (struct.isSetHomekit_password()) {
        oprot.writeString(struct.homekit_password);
      }
      if (struct.isSetHomekit_name()) {
        oprot.writeString(struct.homekit_name);
      }
      // Unlike the standard writer, this sends is_tablet only when its bit is set, so an unset
      // flag stays unset after a tuple round trip.
      if (struct.isSetIs_tablet()) {
        oprot.writeBool(struct.is_tablet);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, GetCcConnectionRequisitesResponse struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Values are read in the order they were written, each only when its bit is set; fields
      // whose bit is clear keep their current values.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.cc_id = iprot.readString();
        struct.setCc_idIsSet(true);
      }
      if (incoming.get(1)) {
        struct.pin = iprot.readString();
        struct.setPinIsSet(true);
      }
      if (incoming.get(2)) {
        struct.qr_code = iprot.readString();
        struct.setQr_codeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.homekit_password = iprot.readString();
        struct.setHomekit_passwordIsSet(true);
      }
      if (incoming.get(4)) {
        struct.homekit_name = iprot.readString();
        struct.setHomekit_nameIsSet(true);
      }
      if (incoming.get(5)) {
        struct.is_tablet = iprot.readBool();
        struct.setIs_tabletIsSet(true);
      }
    }
  }

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors are written to the parcel.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The bitfield goes first and the values follow in a fixed order, which the Parcel constructor
    // reads back in exactly this order, so the two must change together. Parcel.writeString
    // accepts null and readString returns it, so unset strings stay unset.
    dest.writeByte(__isset_bitfield);
    dest.writeString(cc_id);
    dest.writeString(pin);
    dest.writeString(qr_code);
    dest.writeString(homekit_password);
    dest.writeString(homekit_name);
    // The boolean is written as an int, 1 for true and 0 for false.
    dest.writeInt(is_tablet ? 1 : 0);
  }

  public GetCcConnectionRequisitesResponse(Parcel in) {
    // Reading the byte restores the is_tablet flag together with its value, so the set state
    // matches the object that was written.
    __isset_bitfield = in.readByte();
    this.cc_id = in.readString();
    this.pin = in.readString();
    this.qr_code = in.readString();
    this.homekit_password = in.readString();
    this.homekit_name = in.readString();
    // Only 1 becomes true; any other int reads as false.
    this.is_tablet = in.readInt() == 1;
  }
}
