/*
 * Wraps one optional WifiDevice in an Apache Thrift struct that can also travel as an Android
 * Parcel or through Java serialization. Presence is tracked by nullness alone: a null wifi_device
 * means unset, and the setters, equality, hashing, ordering and both wire codecs all branch on
 * that one check. read and write pick a codec from the schemes map by the protocol's scheme class.
 * Both codecs call validate, which forwards to the nested device. Java serialization goes through
 * the compact protocol, while the Parcel path hands the nested device to its own Parcelable code.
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

public class AddWifiDevice implements TBase<AddWifiDevice, AddWifiDevice._Fields>, java.io.Serializable, Cloneable, Comparable<AddWifiDevice>, Parcelable {
  /**
   * Struct name emitted by writeStructBegin in the standard codec.
   */
  private static final TStruct STRUCT_DESC = new TStruct("AddWifiDevice");

  /**
   * Field id 1 with type STRUCT; the standard reader matches on both id and type, so changing
   * either makes data already written unreadable as this field.
   */
  private static final TField WIFI_DEVICE_FIELD_DESC = new TField("wifi_device", TType.STRUCT, (short)1);

  /**
   * Codec registry keyed by scheme class; read and write look up protocol.getScheme() here, so
   * both entries must stay registered before any instance is encoded.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new AddWifiDeviceStandardSchemeFactory());
    schemes.put(TupleScheme.class, new AddWifiDeviceTupleSchemeFactory());
  }

  /**
   * Android uses this creator to rebuild instances from a Parcel; it defers to the Parcel
   * constructor near the end of the class.
   */
  public static final Parcelable.Creator<AddWifiDevice> CREATOR = new Parcelable.Creator<AddWifiDevice>() {
    public AddWifiDevice createFromParcel(Parcel in) {
      return new AddWifiDevice(in);
    }

    public AddWifiDevice[] newArray(int size) {
      return new AddWifiDevice[size];
    }
  };

  /**
   * Null means unset; this object field has no separate isset bit.
   */
  public WifiDevice wifi_device;

  /**
   * Maps the Thrift field id and name to the single field, for reflective access through
   * setFieldValue, getFieldValue, isSet and fieldForId.
   */
  public enum _Fields implements TFieldIdEnum {
    WIFI_DEVICE((short)1, "wifi_device");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids such as 2 return null rather than throwing, so callers can skip fields they do
     * not know; findByThriftIdOrThrow turns the null into an IllegalArgumentException.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return WIFI_DEVICE;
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
   * Field metadata, made read-only and registered with FieldMetaData so Thrift utilities can find
   * it by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.WIFI_DEVICE, new FieldMetaData("wifi_device", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, WifiDevice.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(AddWifiDevice.class, metaDataMap);
  }

  public AddWifiDevice() {
  }

  public AddWifiDevice(
    WifiDevice wifi_device)
  {
    this();
    this.wifi_device = wifi_device;
  }

  /**
   * Copies the device only when the source has one, through WifiDevice's copy constructor; an
   * unset source leaves this copy null.
   */
  public AddWifiDevice(AddWifiDevice other) {
    if (other.isSetWifi_device()) {
      this.wifi_device = new WifiDevice(other.wifi_device);
    }
  }

  public AddWifiDevice deepCopy() {
    return new AddWifiDevice(this);
  }

  @Override
  public void clear() {
    this.wifi_device = null;
  }

  public WifiDevice getWifi_device() {
    return this.wifi_device;
  }

  public AddWifiDevice setWifi_device(WifiDevice wifi_device) {
    this.wifi_device = wifi_device;
    return this;
  }

  public void unsetWifi_device() {
    this.wifi_device = null;
  }

  public boolean isSetWifi_device() {
    return this.wifi_device != null;
  }

  /**
   * Passing true does nothing, since presence is defined by a non-null value; only false has an
   * effect, clearing the field.
   */
  public void setWifi_deviceIsSet(boolean value) {
    if (!value) {
      this.wifi_device = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast to WifiDevice, so an object of another
   * type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case WIFI_DEVICE:
      if (value == null) {
        unsetWifi_device();
      } else {
        setWifi_device((WifiDevice)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case WIFI_DEVICE:
      return getWifi_device();

    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case WIFI_DEVICE:
      return isSetWifi_device();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof AddWifiDevice)
      return this.equals((AddWifiDevice)that);
    return false;
  }

  /**
   * Equal when both lack a device, or both hold devices that are equal; one set and one unset is
   * unequal.
   */
  public boolean equals(AddWifiDevice that) {
    if (that == null)
      return false;

    boolean this_present_wifi_device = true && this.isSetWifi_device();
    boolean that_present_wifi_device = true && that.isSetWifi_device();
    if (this_present_wifi_device || that_present_wifi_device) {
      if (!(this_present_wifi_device && that_present_wifi_device))
        return false;
      if (!this.wifi_device.equals(that.wifi_device))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes a presence flag followed by the device only when set, so the hash agrees with the
    // presence rule in equals.
    List<Object> list = new ArrayList<Object>();

    boolean present_wifi_device = true && (isSetWifi_device());
    list.add(present_wifi_device);
    if (present_wifi_device)
      list.add(wifi_device);

    return list.hashCode();
  }

  @Override
  public int compareTo(AddWifiDevice other) {
    // Different runtime classes order by class name; otherwise an unset device sorts before a set
    // one because false compares below true, and two set devices are ordered by
    // TBaseHelper.compareTo.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetWifi_device()).compareTo(other.isSetWifi_device());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWifi_device()) {
      lastComparison = TBaseHelper.compareTo(this.wifi_device, other.wifi_device);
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
   * Dispatches to the standard or tuple codec according to the protocol's scheme class.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("AddWifiDevice(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("wifi_device:");
    if (this.wifi_device == null) {
      sb.append("null");
    } else {
      sb.append(this.wifi_device);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    if (wifi_device != null) {
      wifi_device.validate();
    }
  }

  /**
   * Java serialization stores the struct as compact-protocol bytes and wraps any TException in an
   * IOException; readObject must decode the same format.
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
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class AddWifiDeviceStandardSchemeFactory implements SchemeFactory {
    public AddWifiDeviceStandardScheme getScheme() {
      return new AddWifiDeviceStandardScheme();
    }
  }

  /**
   * Field-tagged codec: fields may arrive in any order, and the loop ends only at the STOP marker.
   */
  private static class AddWifiDeviceStandardScheme extends StandardScheme<AddWifiDevice> {

    public void read(TProtocol iprot, AddWifiDevice struct) throws TException {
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
            // A field with id 1 but another type is skipped rather than failing, just as unknown
            // ids are skipped by the default branch.
            if (schemeField.type == TType.STRUCT) {
              struct.wifi_device = new WifiDevice();
              struct.wifi_device.read(iprot);
              struct.setWifi_deviceIsSet(true);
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

      // Validation runs after every field is read, so the nested device is checked in its final
      // state.
      struct.validate();
    }

    public void write(TProtocol oprot, AddWifiDevice struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // An unset device is omitted entirely; the reader then leaves wifi_device null.
      if (struct.wifi_device != null) {
        oprot.writeFieldBegin(WIFI_DEVICE_FIELD_DESC);
        struct.wifi_device.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class AddWifiDeviceTupleSchemeFactory implements SchemeFactory {
    public AddWifiDeviceTupleScheme getScheme() {
      return new AddWifiDeviceTupleScheme();
    }
  }

  /**
   * Codec without field headers: a one-bit presence mask comes before the value, so writer and
   * reader must agree on bit count and order.
   */
  private static class AddWifiDeviceTupleScheme extends TupleScheme<AddWifiDevice> {

    @Override
    public void write(TProtocol prot, AddWifiDevice struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetWifi_device()) {
        optionals.set(0);
      }
      // Bit 0 stands for wifi_device; a set device writes a mask with bit 0 on, followed by the
      // device's own encoding, while an unset one writes just the empty mask.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetWifi_device()) {
        struct.wifi_device.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, AddWifiDevice struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.wifi_device = new WifiDevice();
        struct.wifi_device.read(iprot);
        struct.setWifi_deviceIsSet(true);
      }
    }
  }

  /**
   * Reads the device with WifiDevice's class loader; this must mirror writeToParcel, which writes
   * this one parcelable and nothing else.
   */
  public AddWifiDevice(Parcel in) {
    this.wifi_device = in.readParcelable(WifiDevice.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeParcelable(wifi_device, flags);
  }

}
