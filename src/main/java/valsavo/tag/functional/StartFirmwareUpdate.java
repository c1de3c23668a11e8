/*
 * Holds one optional UpdateMode value as a Thrift struct and carries it through Thrift protocols,
 * Java serialization and Android Parcels. On every wire format the mode travels as the integer
 * from getValue, and it is turned back into a constant with UpdateMode.findByValue. read and write
 * take the standard or tuple scheme from the static schemes map by the protocol's scheme class,
 * and Java serialization reuses them over a compact protocol. A mode counts as set only when the
 * reference is non-null; equals, hashCode, compareTo and both schemes test that, and there is no
 * separate isset state.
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

public class StartFirmwareUpdate implements TBase<StartFirmwareUpdate, StartFirmwareUpdate._Fields>, java.io.Serializable, Cloneable, Comparable<StartFirmwareUpdate>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("StartFirmwareUpdate");

  private static final TField MODE_FIELD_DESC = new TField("mode", TType.I32, (short)1);

  /**
   * Filled once when the class loads. read and write look up the factory whose key equals the
   * protocol's getScheme() result.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new StartFirmwareUpdateStandardSchemeFactory());
    schemes.put(TupleScheme.class, new StartFirmwareUpdateTupleSchemeFactory());
  }

  /**
   * Android uses this to rebuild instances through the Parcel constructor at the bottom of the
   * class, and to allocate typed arrays of them.
   */
  public static final Parcelable.Creator<StartFirmwareUpdate> CREATOR = new Parcelable.Creator<StartFirmwareUpdate>() {
    public StartFirmwareUpdate createFromParcel(Parcel in) {
      return new StartFirmwareUpdate(in);
    }

    public StartFirmwareUpdate[] newArray(int size) {
      return new StartFirmwareUpdate[size];
    }
  };

  /**
   * Null means unset; any non-null value counts as set, including when it is assigned directly.
   */
  public UpdateMode mode;

  public enum _Fields implements TFieldIdEnum {
    MODE((short)1, "mode");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null rather than throwing for any id other than 1. The OrThrow variant turns that
     * null into an IllegalArgumentException.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return MODE;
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
    // Records the field as an ENUM typed by UpdateMode, and registers the read-only map under this
    // class for reflective Thrift utilities.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.MODE, new FieldMetaData("mode", TFieldRequirementType.DEFAULT,
        new EnumMetaData(TType.ENUM, UpdateMode.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(StartFirmwareUpdate.class, metaDataMap);
  }

  public StartFirmwareUpdate() {
  }

  public StartFirmwareUpdate(
    UpdateMode mode)
  {
    this();
    this.mode = mode;
  }

  /**
   * Copies the reference, so the copy shares the same UpdateMode object as the original.
   */
  public StartFirmwareUpdate(StartFirmwareUpdate other) {
    if (other.isSetMode()) {
      this.mode = other.mode;
    }
  }

  public StartFirmwareUpdate deepCopy() {
    return new StartFirmwareUpdate(this);
  }

  @Override
  public void clear() {
    this.mode = null;
  }

  public UpdateMode getMode() {
    return this.mode;
  }

  public StartFirmwareUpdate setMode(UpdateMode mode) {
    this.mode = mode;
    return this;
  }

  public void unsetMode() {
    this.mode = null;
  }

  public boolean isSetMode() {
    return this.mode != null;
  }

  /**
   * Passing true does nothing, because presence is just a non-null mode; passing false drops the
   * value.
   */
  public void setModeIsSet(boolean value) {
    if (!value) {
      this.mode = null;
    }
  }

  /**
   * A null value unsets the field. Anything else is cast to UpdateMode, so a value of the wrong
   * type fails with ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case MODE:
      if (value == null) {
        unsetMode();
      } else {
        setMode((UpdateMode)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case MODE:
      return getMode();

    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case MODE:
      return isSetMode();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof StartFirmwareUpdate)
      return this.equals((StartFirmwareUpdate)that);
    return false;
  }

  /**
   * Equal when neither has a mode, or when both do and the modes are equal. One set and one unset
   * instance are unequal.
   */
  public boolean equals(StartFirmwareUpdate that) {
    if (that == null)
      return false;

    boolean this_present_mode = true && this.isSetMode();
    boolean that_present_mode = true && that.isSetMode();
    if (this_present_mode || that_present_mode) {
      if (!(this_present_mode && that_present_mode))
        return false;
      if (!this.mode.equals(that.mode))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    // Hashes the mode's integer code rather than the object itself: [true, code] when set, [false]
    // when unset.
    boolean present_mode = true && (isSetMode());
    list.add(present_mode);
    if (present_mode)
      list.add(mode.getValue());

    return list.hashCode();
  }

  @Override
  public int compareTo(StartFirmwareUpdate other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset instance sorts before a set one. The two modes are compared through TBaseHelper
    // only when both are set.
    lastComparison = Boolean.valueOf(isSetMode()).compareTo(other.isSetMode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMode()) {
      lastComparison = TBaseHelper.compareTo(this.mode, other.mode);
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
   * Fills this instance in place. A field absent from the input keeps its prior value.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("StartFirmwareUpdate(");
    boolean first = true;

    if (!first) sb.append(", ");
    sb.append("mode:");
    if (this.mode == null) {
      sb.append("null");
    } else {
      sb.append(this.mode);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

  /**
   * Serializes through a compact protocol over the object stream in place of default field
   * serialization, and wraps TException as IOException. readObject mirrors this.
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

  private static class StartFirmwareUpdateStandardSchemeFactory implements SchemeFactory {
    public StartFirmwareUpdateStandardScheme getScheme() {
      return new StartFirmwareUpdateStandardScheme();
    }
  }

  private static class StartFirmwareUpdateStandardScheme extends StandardScheme<StartFirmwareUpdate> {

    /**
     * Reads fields until STOP. Field 1 is accepted only as an I32, whose value is passed through
     * UpdateMode.findByValue; mistyped fields and unknown ids are skipped so extra fields do not
     * break parsing.
     */
    public void read(TProtocol iprot, StartFirmwareUpdate struct) throws TException {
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
              struct.mode = UpdateMode.findByValue(iprot.readI32());
              struct.setModeIsSet(true);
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

    public void write(TProtocol oprot, StartFirmwareUpdate struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null mode writes no field, only the stop marker. A set mode writes its integer code as
      // an I32.
      if (struct.mode != null) {
        oprot.writeFieldBegin(MODE_FIELD_DESC);
        oprot.writeI32(struct.mode.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class StartFirmwareUpdateTupleSchemeFactory implements SchemeFactory {
    public StartFirmwareUpdateTupleScheme getScheme() {
      return new StartFirmwareUpdateTupleScheme();
    }
  }

  private static class StartFirmwareUpdateTupleScheme extends TupleScheme<StartFirmwareUpdate> {

    @Override
    public void write(TProtocol prot, StartFirmwareUpdate struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Writes one presence bit, then the integer code only when the bit is set. For example, an
      // unset mode writes only an empty one-bit set. read must mirror this layout and order.
      BitSet optionals = new BitSet();
      if (struct.isSetMode()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetMode()) {
        oprot.writeI32(struct.mode.getValue());
      }
    }

    @Override
    public void read(TProtocol prot, StartFirmwareUpdate struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // When the bit is clear, nothing more is consumed and mode keeps whatever it held.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.mode = UpdateMode.findByValue(iprot.readI32());
        struct.setModeIsSet(true);
      }
    }
  }

  /**
   * Reads the int written by writeToParcel and maps it through UpdateMode.findByValue. An unset
   * mode was written as -1, so what comes back for it depends on how findByValue handles -1.
   */
  public StartFirmwareUpdate(Parcel in) {
    this.mode = UpdateMode.findByValue(in.readInt());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Writes -1 for a null mode, otherwise the mode's integer code.
    out.writeInt(mode == null ? -1 : mode.getValue());
  }

}
