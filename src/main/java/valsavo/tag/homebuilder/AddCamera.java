/*
 * Holds one optional Camera and moves it across the wire with Thrift or between Android components
 * as a Parcelable. Thrift read and write look up a scheme by the protocol's scheme class, so
 * field-tagged protocols use the standard scheme and tuple protocols use the bitset-prefixed tuple
 * scheme. Java serialization is routed through the compact protocol, while parceling writes the
 * Camera with writeParcelable. Presence is tracked only by whether camera is null, so every
 * setter, unsetter and isset helper reduces to assigning or testing that reference.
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

public class AddCamera implements TBase<AddCamera, AddCamera._Fields>, java.io.Serializable, Cloneable, Comparable<AddCamera>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("AddCamera");

  /**
   * Field id 1 and type STRUCT are what the standard reader checks before decoding the camera;
   * changing either breaks reading of existing encoded data.
   */
  private static final TField CAMERA_FIELD_DESC = new TField("camera", TType.STRUCT, (short)1);

  /**
   * Keyed by scheme class so read and write can pick a serializer from the protocol's getScheme; a
   * protocol whose scheme class is absent here makes get return null, and the following getScheme
   * call throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new AddCameraStandardSchemeFactory());
    schemes.put(TupleScheme.class, new AddCameraTupleSchemeFactory());
  }

  /**
   * Rebuilds instances through the Parcel constructor, which must read fields in the order
   * writeToParcel wrote them.
   */
  public static final Parcelable.Creator<AddCamera> CREATOR = new Parcelable.Creator<AddCamera>() {
    public AddCamera createFromParcel(Parcel in) {
      return new AddCamera(in);
    }

    public AddCamera[] newArray(int size) {
      return new AddCamera[size];
    }
  };

  public Camera camera;

  /**
   * Maps between Thrift field ids, field names and the generic accessors; this struct has a single
   * field, id 1.
   */
  public enum _Fields implements TFieldIdEnum {
    CAMERA((short)1, "camera");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids return null so callers such as fieldForId can treat them as absent;
     * findByThriftIdOrThrow turns that null into an IllegalArgumentException.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return CAMERA;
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
   * Registered with FieldMetaData during class initialization so Thrift reflection helpers can
   * find the field's type; the DEFAULT requirement means validate does not demand a camera.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CAMERA, new FieldMetaData("camera", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, Camera.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(AddCamera.class, metaDataMap);
  }

  public AddCamera() {
  }

  public AddCamera(
    Camera camera)
  {
    this();
    this.camera = camera;
  }

  /**
   * The copy gets its own Camera built with Camera's copy constructor instead of sharing the
   * reference; an unset source leaves camera null.
   */
  public AddCamera(AddCamera other) {
    if (other.isSetCamera()) {
      this.camera = new Camera(other.camera);
    }
  }

  public AddCamera deepCopy() {
    return new AddCamera(this);
  }

  @Override
  public void clear() {
    this.camera = null;
  }

  public Camera getCamera() {
    return this.camera;
  }

  public AddCamera setCamera(Camera camera) {
    this.camera = camera;
    return this;
  }

  public void unsetCamera() {
    this.camera = null;
  }

  public boolean isSetCamera() {
    return this.camera != null;
  }

  /**
   * Passing true does nothing because presence is the non-null reference itself; only false has an
   * effect, clearing camera.
   */
  public void setCameraIsSet(boolean value) {
    if (!value) {
      this.camera = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast to Camera, so a wrong type fails with
   * ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CAMERA:
      if (value == null) {
        unsetCamera();
      } else {
        setCamera((Camera)value);
      }
      break;

    }
  }

  /**
   * A null field makes the switch throw NullPointerException before the IllegalStateException is
   * reached.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CAMERA:
      return getCamera();

    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CAMERA:
      return isSetCamera();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof AddCamera)
      return this.equals((AddCamera)that);
    return false;
  }

  /**
   * Two instances with camera unset are equal; if only one has it set they differ, and otherwise
   * Camera.equals decides.
   */
  public boolean equals(AddCamera that) {
    if (that == null)
      return false;

    boolean this_present_camera = true && this.isSetCamera();
    boolean that_present_camera = true && that.isSetCamera();
    if (this_present_camera || that_present_camera) {
      if (!(this_present_camera && that_present_camera))
        return false;
      if (!this.camera.equals(that.camera))
        return false;
    }

    return true;
  }

  /**
   * Hashes a list of presence flag then value, mirroring equals. With camera unset the list is
   * [false], giving 31 * 1 + Boolean.hashCode(false) = 31 + 1237 = 1268.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_camera = true && (isSetCamera());
    list.add(present_camera);
    if (present_camera)
      list.add(camera);

    return list.hashCode();
  }

  /**
   * Different runtime classes order by class name. Otherwise an unset camera sorts first, since
   * Boolean false compares below true, and two set cameras are ordered by TBaseHelper.compareTo.
   */
  @Override
  public int compareTo(AddCamera other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetCamera()).compareTo(other.isSetCamera());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCamera()) {
      lastComparison = TBaseHelper.compareTo(this.camera, other.camera);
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

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("AddCamera(");
    boolean first = true;

    // The first flag keeps the separator logic uniform across fields; with a single field no comma
    // is ever written.
    if (!first) sb.append(", ");
    sb.append("camera:");
    if (this.camera == null) {
      sb.append("null");
    } else {
      sb.append(this.camera);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so validation only recurses into the camera when one is present.
   */
  public void validate() throws TException {
    if (camera != null) {
      camera.validate();
    }
  }

  /**
   * Java serialization writes the Thrift compact encoding instead of default field serialization,
   * wrapping Thrift failures as IOException.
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

  private static class AddCameraStandardSchemeFactory implements SchemeFactory {
    public AddCameraStandardScheme getScheme() {
      return new AddCameraStandardScheme();
    }
  }

  private static class AddCameraStandardScheme extends StandardScheme<AddCamera> {

    /**
     * Reads field headers until STOP. A camera field with the wrong wire type, or any unknown id,
     * is skipped with TProtocolUtil.skip so the stream stays aligned. validate runs after the
     * whole struct is consumed.
     */
    public void read(TProtocol iprot, AddCamera struct) throws TException {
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
            if (schemeField.type == TType.STRUCT) {
              struct.camera = new Camera();
              struct.camera.read(iprot);
              struct.setCameraIsSet(true);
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
     * Validates before emitting anything, then writes the camera only when non-null and always
     * terminates with a field stop marker.
     */
    public void write(TProtocol oprot, AddCamera struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.camera != null) {
        oprot.writeFieldBegin(CAMERA_FIELD_DESC);
        struct.camera.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class AddCameraTupleSchemeFactory implements SchemeFactory {
    public AddCameraTupleScheme getScheme() {
      return new AddCameraTupleScheme();
    }
  }

  /**
   * Positional encoding: a one-bit presence set, then the camera if bit 0 is on. There are no
   * field headers, so writer and reader must agree on bit order and field sequence.
   */
  private static class AddCameraTupleScheme extends TupleScheme<AddCamera> {

    @Override
    public void write(TProtocol prot, AddCamera struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetCamera()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetCamera()) {
        struct.camera.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, AddCamera struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.camera = new Camera();
        struct.camera.read(iprot);
        struct.setCameraIsSet(true);
      }
    }
  }

  /**
   * Reads camera with Camera's class loader; the order and count must match writeToParcel.
   */
  public AddCamera(Parcel in) {
    this.camera = in.readParcelable(Camera.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeParcelable(camera, flags);
  }

}
