/*
 * Holds one action record of eight members, none of them required: an action type, an operation, a
 * hardware device, a timer flag with its time, a notification, snapshot info and video slice info.
 * The record moves through three channels: Thrift protocols, Java serialization and Android
 * parcels. Object members count as set when non-null, but the primitive has_timer records its
 * presence in one bit of __isset_bitfield, so every copy, clear and codec path must keep that bit
 * in step with the value. Thrift read and write dispatch through the schemes map to either a
 * tagged-field standard scheme or a compact tuple scheme led by an 8-bit presence mask. The parcel
 * path writes raw values in a fixed order that the Parcel constructor reads back in exactly that
 * order.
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
import org.apache.thrift.meta_data.EnumMetaData;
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

/**
 * Implements Thrift's TBase contract together with Comparable, Java Serializable and Android
 * Parcelable, so one instance can be encoded, compared, hashed or handed between Android
 * components without conversion.
 */
public class Action implements TBase<Action, Action._Fields>, java.io.Serializable, Cloneable, Comparable<Action>, Parcelable {
  private static final TStruct STRUCT_DESC = new TStruct("Action");

  /**
   * Each descriptor pairs a wire name with a Thrift type code and a field id; the ids 1 to 8 here
   * must match the cases in findByThriftId and in the standard scheme's read switch, or tagged
   * fields would be routed to the wrong member or skipped.
   */
  private static final TField TYPE_FIELD_DESC = new TField("type", TType.I32, (short)1);
  private static final TField OPERATION_FIELD_DESC = new TField("operation", TType.I32, (short)2);
  private static final TField DEVICE_FIELD_DESC = new TField("device", TType.STRUCT, (short)3);
  private static final TField HAS_TIMER_FIELD_DESC = new TField("has_timer", TType.BOOL, (short)4);
  private static final TField TIMER_FIELD_DESC = new TField("timer", TType.STRUCT, (short)5);
  private static final TField NOTIFY_FIELD_DESC = new TField("notify", TType.STRUCT, (short)6);
  private static final TField SNAP_SHOT_INFO_FIELD_DESC = new TField("snap_shot_info", TType.STRUCT, (short)7);
  private static final TField VIDEO_SLICE_INFO_FIELD_DESC = new TField("video_slice_info", TType.STRUCT, (short)8);

  /**
   * Maps a protocol's scheme class to the factory that builds the matching codec; read and write
   * look up the entry keyed by the protocol's getScheme() result, so only StandardScheme and
   * TupleScheme protocols are routed here.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ActionStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ActionTupleSchemeFactory());
  }

  /**
   * Android uses this creator to rebuild instances from a Parcel; createFromParcel delegates to
   * the Parcel constructor, which must consume values in the same order writeToParcel produced
   * them.
   */
  public static final Parcelable.Creator<Action> CREATOR = new Parcelable.Creator<Action>() {
    public Action createFromParcel(Parcel in) {
      return new Action(in);
    }

    public Action[] newArray(int size) {
      return new Action[size];
    }
  };

  /**
   * The object-typed members use null to mean unset; the isSet methods, equals, hashCode and both
   * Thrift writers all test null rather than any flag.
   */
  public ActionType type;
  public OperationType operation;
  public HardwareDevice device;
  /**
   * A primitive cannot be null, so its presence lives in bit __HAS_TIMER_ISSET_ID of
   * __isset_bitfield; assigning this field directly does not mark it set, whereas setHas_timer
   * does.
   */
  public boolean has_timer;
  public Time timer;
  public Notify notify;
  public SnapShotInfo snap_shot_info;
  public VideoSliceInfo video_slice_info;

  /**
   * Ties each member to its Thrift field id and wire name so generic code can address members by
   * id or name instead of by Java field.
   */
  public enum _Fields implements TFieldIdEnum {
    TYPE((short)1, "type"),
    OPERATION((short)2, "operation"),
    DEVICE((short)3, "device"),
    HAS_TIMER((short)4, "has_timer"),
    TIMER((short)5, "timer"),
    NOTIFY((short)6, "notify"),
    SNAP_SHOT_INFO((short)7, "snap_shot_info"),
    VIDEO_SLICE_INFO((short)8, "video_slice_info");

    /**
     * Filled once in the static block from every constant, so findByName is a single map lookup;
     * an unknown name yields null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id outside 1 to 8, for example 9, which lets fieldForId callers treat
     * unknown ids from newer peers as absent.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return TYPE;
        case 2:
          return OPERATION;
        case 3:
          return DEVICE;
        case 4:
          return HAS_TIMER;
        case 5:
          return TIMER;
        case 6:
          return NOTIFY;
        case 7:
          return SNAP_SHOT_INFO;
        case 8:
          return VIDEO_SLICE_INFO;
        default:
          return null;
      }
    }

    /**
     * Turns the null result for an unknown id into an IllegalArgumentException whose message names
     * the id, for callers that cannot continue without a known field.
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
   * Bit index of has_timer inside __isset_bitfield; a byte holds eight such bits, and only bit 0
   * is used.
   */
  private static final int __HAS_TIMER_ISSET_ID = 0;
  /**
   * Starts at zero, so a freshly built instance reports has_timer as unset even though the
   * primitive already holds false.
   */
  private byte __isset_bitfield = 0;
  /**
   * Describes each member's name, requirement level and value type; it is wrapped unmodifiable and
   * registered globally in FieldMetaData under Action.class so Thrift tooling can inspect the
   * struct by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", TFieldRequirementType.DEFAULT,
        new EnumMetaData(TType.ENUM, ActionType.class)));
    tmpMap.put(_Fields.OPERATION, new FieldMetaData("operation", TFieldRequirementType.DEFAULT,
        new EnumMetaData(TType.ENUM, OperationType.class)));
    tmpMap.put(_Fields.DEVICE, new FieldMetaData("device", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, HardwareDevice.class)));
    tmpMap.put(_Fields.HAS_TIMER, new FieldMetaData("has_timer", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.TIMER, new FieldMetaData("timer", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, Time.class)));
    tmpMap.put(_Fields.NOTIFY, new FieldMetaData("notify", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, Notify.class)));
    tmpMap.put(_Fields.SNAP_SHOT_INFO, new FieldMetaData("snap_shot_info", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, SnapShotInfo.class)));
    tmpMap.put(_Fields.VIDEO_SLICE_INFO, new FieldMetaData("video_slice_info", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, VideoSliceInfo.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Action.class, metaDataMap);
  }

  /**
   * Leaves every object member null and the has_timer bit clear, so nothing counts as set until a
   * setter or a reader assigns it.
   */
  public Action() {
  }

  /**
   * The boolean parameter cannot express absence, so this constructor always marks has_timer as
   * set; object arguments passed as null still count as unset.
   */
  public Action(
    ActionType type,
    OperationType operation,
    HardwareDevice device,
    boolean has_timer,
    Time timer,
    Notify notify,
    SnapShotInfo snap_shot_info,
    VideoSliceInfo video_slice_info)
  {
    this();
    this.type = type;
    this.operation = operation;
    this.device = device;
    this.has_timer = has_timer;
    setHas_timerIsSet(true);
    this.timer = timer;
    this.notify = notify;
    this.snap_shot_info = snap_shot_info;
    this.video_slice_info = video_slice_info;
  }

  /**
   * Copies the presence byte first so has_timer keeps its set state; nested structs are duplicated
   * through their own copy constructors, while enum values are shared because enums are immutable.
   */
  public Action(Action other) {
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetType()) {
      this.type = other.type;
    }
    if (other.isSetOperation()) {
      this.operation = other.operation;
    }
    if (other.isSetDevice()) {
      this.device = new HardwareDevice(other.device);
    }
    // Copied without a presence check because the primitive always holds a value; its set state
    // came along with __isset_bitfield above.
    this.has_timer = other.has_timer;
    if (other.isSetTimer()) {
      this.timer = new Time(other.timer);
    }
    if (other.isSetNotify()) {
      this.notify = new Notify(other.notify);
    }
    if (other.isSetSnap_shot_info()) {
      this.snap_shot_info = new SnapShotInfo(other.snap_shot_info);
    }
    if (other.isSetVideo_slice_info()) {
      this.video_slice_info = new VideoSliceInfo(other.video_slice_info);
    }
  }

  /**
   * Equivalent to the copy constructor, giving callers a copy whose nested structs are fresh
   * objects.
   */
  public Action deepCopy() {
    return new Action(this);
  }

  /**
   * Returns the instance to its just-constructed state: all object members null, has_timer false
   * and its presence bit cleared.
   */
  @Override
  public void clear() {
    this.type = null;
    this.operation = null;
    this.device = null;
    setHas_timerIsSet(false);
    this.has_timer = false;
    this.timer = null;
    this.notify = null;
    this.snap_shot_info = null;
    this.video_slice_info = null;
  }

  public ActionType getType() {
    return this.type;
  }

  public Action setType(ActionType type) {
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
   * Passing true does nothing here, because an object member only counts as set once a non-null
   * value is assigned; passing false drops the value.
   */
  public void setTypeIsSet(boolean value) {
    if (!value) {
      this.type = null;
    }
  }

  public OperationType getOperation() {
    return this.operation;
  }

  public Action setOperation(OperationType operation) {
    this.operation = operation;
    return this;
  }

  public void unsetOperation() {
    this.operation = null;
  }

  public boolean isSetOperation() {
    return this.operation != null;
  }

  public void setOperationIsSet(boolean value) {
    if (!value) {
      this.operation = null;
    }
  }

  public HardwareDevice getDevice() {
    return this.device;
  }

  public Action setDevice(HardwareDevice device) {
    this.device = device;
    return this;
  }

  public void unsetDevice() {
    this.device = null;
  }

  public boolean isSetDevice() {
    return this.device != null;
  }

  public void setDeviceIsSet(boolean value) {
    if (!value) {
      this.device = null;
    }
  }

  /**
   * Returns the raw primitive, which is false both when explicitly set to false and when never
   * set; use isSetHas_timer to tell the two apart.
   */
  public boolean isHas_timer() {
    return this.has_timer;
  }

  /**
   * Unlike the object setters, this one must also flip the presence bit, otherwise the tuple
   * scheme and compareTo would treat the value as absent.
   */
  public Action setHas_timer(boolean has_timer) {
    this.has_timer = has_timer;
    setHas_timerIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit and leaves the primitive as it was, so isHas_timer may still
   * return true after this call.
   */
  public void unsetHas_timer() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HAS_TIMER_ISSET_ID);
  }

  public boolean isSetHas_timer() {
    return EncodingUtils.testBit(__isset_bitfield, __HAS_TIMER_ISSET_ID);
  }

  /**
   * EncodingUtils.setBit sets or clears the bit depending on value; for example with value true
   * and a zero byte the result is 1.
   */
  public void setHas_timerIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HAS_TIMER_ISSET_ID, value);
  }

  public Time getTimer() {
    return this.timer;
  }

  public Action setTimer(Time timer) {
    this.timer = timer;
    return this;
  }

  public void unsetTimer() {
    this.timer = null;
  }

  public boolean isSetTimer() {
    return this.timer != null;
  }

  public void setTimerIsSet(boolean value) {
    if (!value) {
      this.timer = null;
    }
  }

  public Notify getNotify() {
    return this.notify;
  }

  public Action setNotify(Notify notify) {
    this.notify = notify;
    return this;
  }

  public void unsetNotify() {
    this.notify = null;
  }

  public boolean isSetNotify() {
    return this.notify != null;
  }

  public void setNotifyIsSet(boolean value) {
    if (!value) {
      this.notify = null;
    }
  }

  public SnapShotInfo getSnap_shot_info() {
    return this.snap_shot_info;
  }

  public Action setSnap_shot_info(SnapShotInfo snap_shot_info) {
    this.snap_shot_info = snap_shot_info;
    return this;
  }

  public void unsetSnap_shot_info() {
    this.snap_shot_info = null;
  }

  public boolean isSetSnap_shot_info() {
    return this.snap_shot_info != null;
  }

  public void setSnap_shot_infoIsSet(boolean value) {
    if (!value) {
      this.snap_shot_info = null;
    }
  }

  public VideoSliceInfo getVideo_slice_info() {
    return this.video_slice_info;
  }

  public Action setVideo_slice_info(VideoSliceInfo video_slice_info) {
    this.video_slice_info = video_slice_info;
    return this;
  }

  public void unsetVideo_slice_info() {
    this.video_slice_info = null;
  }

  public boolean isSetVideo_slice_info() {
    return this.video_slice_info != null;
  }

  public void setVideo_slice_infoIsSet(boolean value) {
    if (!value) {
      this.video_slice_info = null;
    }
  }

  /**
   * Generic setter used by reflective Thrift code: a null value unsets the member, any other value
   * is cast to the member's type, so a value of the wrong type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TYPE:
      if (value == null) {
        unsetType();
      } else {
        setType((ActionType)value);
      }
      break;

    case OPERATION:
      if (value == null) {
        unsetOperation();
      } else {
        setOperation((OperationType)value);
      }
      break;

    case DEVICE:
      if (value == null) {
        unsetDevice();
      } else {
        setDevice((HardwareDevice)value);
      }
      break;

    case HAS_TIMER:
      if (value == null) {
        unsetHas_timer();
      } else {
        // The Boolean is unboxed here, and setHas_timer also marks the presence bit.
        setHas_timer((Boolean)value);
      }
      break;

    case TIMER:
      if (value == null) {
        unsetTimer();
      } else {
        setTimer((Time)value);
      }
      break;

    case NOTIFY:
      if (value == null) {
        unsetNotify();
      } else {
        setNotify((Notify)value);
      }
      break;

    case SNAP_SHOT_INFO:
      if (value == null) {
        unsetSnap_shot_info();
      } else {
        setSnap_shot_info((SnapShotInfo)value);
      }
      break;

    case VIDEO_SLICE_INFO:
      if (value == null) {
        unsetVideo_slice_info();
      } else {
        setVideo_slice_info((VideoSliceInfo)value);
      }
      break;

    }
  }

  /**
   * The has_timer case returns the primitive boxed as a Boolean, even when its presence bit is
   * clear.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TYPE:
      return getType();

    case OPERATION:
      return getOperation();

    case DEVICE:
      return getDevice();

    case HAS_TIMER:
      return isHas_timer();

    case TIMER:
      return getTimer();

    case NOTIFY:
      return getNotify();

    case SNAP_SHOT_INFO:
      return getSnap_shot_info();

    case VIDEO_SLICE_INFO:
      return getVideo_slice_info();

    }
    // Reached only if the switch matched no constant, which none of the eight current constants
    // can trigger.
    throw new IllegalStateException();
  }

  /**
   * A null field is rejected up front because a switch on a null enum would otherwise throw a
   * NullPointerException.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case TYPE:
      return isSetType();
    case OPERATION:
      return isSetOperation();
    case DEVICE:
      return isSetDevice();
    case HAS_TIMER:
      return isSetHas_timer();
    case TIMER:
      return isSetTimer();
    case NOTIFY:
      return isSetNotify();
    case SNAP_SHOT_INFO:
      return isSetSnap_shot_info();
    case VIDEO_SLICE_INFO:
      return isSetVideo_slice_info();
    }
    throw new IllegalStateException();
  }

  /**
   * Routes to the typed overload only for Action instances; any other type, or null, is unequal.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Action)
      return this.equals((Action)that);
    return false;
  }

  /**
   * For each object member, one side set and the other unset means unequal, both unset means equal
   * for that member, and both set defers to the value's own equals.
   */
  public boolean equals(Action that) {
    if (that == null)
      return false;

    boolean this_present_type = true && this.isSetType();
    boolean that_present_type = true && that.isSetType();
    if (this_present_type || that_present_type) {
      if (!(this_present_type && that_present_type))
        return false;
      if (!this.type.equals(that.type))
        return false;
    }

    boolean this_present_operation = true && this.isSetOperation();
    boolean that_present_operation = true && that.isSetOperation();
    if (this_present_operation || that_present_operation) {
      if (!(this_present_operation && that_present_operation))
        return false;
      if (!this.operation.equals(that.operation))
        return false;
    }

    boolean this_present_device = true && this.isSetDevice();
    boolean that_present_device = true && that.isSetDevice();
    if (this_present_device || that_present_device) {
      if (!(this_present_device && that_present_device))
        return false;
      if (!this.device.equals(that.device))
        return false;
    }

    // Both flags are hard-coded true, so has_timer is always compared by value and its presence
    // bit plays no part in equality.
    boolean this_present_has_timer = true;
    boolean that_present_has_timer = true;
    if (this_present_has_timer || that_present_has_timer) {
      if (!(this_present_has_timer && that_present_has_timer))
        return false;
      if (this.has_timer != that.has_timer)
        return false;
    }

    boolean this_present_timer = true && this.isSetTimer();
    boolean that_present_timer = true && that.isSetTimer();
    if (this_present_timer || that_present_timer) {
      if (!(this_present_timer && that_present_timer))
        return false;
      if (!this.timer.equals(that.timer))
        return false;
    }

    boolean this_present_notify = true && this.isSetNotify();
    boolean that_present_notify = true && that.isSetNotify();
    if (this_present_notify || that_present_notify) {
      if (!(this_present_notify && that_present_notify))
        return false;
      if (!this.notify.equals(that.notify))
        return false;
    }

    boolean this_present_snap_shot_info = true && this.isSetSnap_shot_info();
    boolean that_present_snap_shot_info = true && that.isSetSnap_shot_info();
    if (this_present_snap_shot_info || that_present_snap_shot_info) {
      if (!(this_present_snap_shot_info && that_present_snap_shot_info))
        return false;
      if (!this.snap_shot_info.equals(that.snap_shot_info))
        return false;
    }

    boolean this_present_video_slice_info = true && this.isSetVideo_slice_info();
    boolean that_present_video_slice_info = true && that.isSetVideo_slice_info();
    if (this_present_video_slice_info || that_present_video_slice_info) {
      if (!(this_present_video_slice_info && that_present_video_slice_info))
        return false;
      if (!this.video_slice_info.equals(that.video_slice_info))
        return false;
    }

    return true;
  }

  /**
   * Builds a list of presence flags followed by the present values in member order and hashes it,
   * so objects that are equal under equals yield the same hash.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_type = true && (isSetType());
    list.add(present_type);
    // Hashes the enum's numeric value rather than the enum object, keeping the hash tied to the
    // wire value.
    if (present_type)
      list.add(type.getValue());

    boolean present_operation = true && (isSetOperation());
    list.add(present_operation);
    if (present_operation)
      list.add(operation.getValue());

    boolean present_device = true && (isSetDevice());
    list.add(present_device);
    if (present_device)
      list.add(device);

    // Like equals, this treats has_timer as always present and ignores its presence bit.
    boolean present_has_timer = true;
    list.add(present_has_timer);
    if (present_has_timer)
      list.add(has_timer);

    boolean present_timer = true && (isSetTimer());
    list.add(present_timer);
    if (present_timer)
      list.add(timer);

    boolean present_notify = true && (isSetNotify());
    list.add(present_notify);
    if (present_notify)
      list.add(notify);

    boolean present_snap_shot_info = true && (isSetSnap_shot_info());
    list.add(present_snap_shot_info);
    if (present_snap_shot_info)
      list.add(snap_shot_info);

    boolean present_video_slice_info = true && (isSetVideo_slice_info());
    list.add(present_video_slice_info);
    if (present_video_slice_info)
      list.add(video_slice_info);

    return list.hashCode();
  }

  /**
   * Orders member by member in field-id order: first by presence, where unset sorts before set
   * because false is less than true, then by value; the first non-zero result wins.
   */
  @Override
  public int compareTo(Action other) {
    // Instances of different runtime classes are ordered by class name so the comparison stays
    // total.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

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
    lastComparison = Boolean.valueOf(isSetOperation()).compareTo(other.isSetOperation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOperation()) {
      lastComparison = TBaseHelper.compareTo(this.operation, other.operation);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDevice()).compareTo(other.isSetDevice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDevice()) {
      lastComparison = TBaseHelper.compareTo(this.device, other.device);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike equals and hashCode, this uses the presence bit, so two objects with has_timer false,
    // one marked set and one not, compare as different even though equals returns true.
    lastComparison = Boolean.valueOf(isSetHas_timer()).compareTo(other.isSetHas_timer());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHas_timer()) {
      lastComparison = TBaseHelper.compareTo(this.has_timer, other.has_timer);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTimer()).compareTo(other.isSetTimer());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTimer()) {
      lastComparison = TBaseHelper.compareTo(this.timer, other.timer);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNotify()).compareTo(other.isSetNotify());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNotify()) {
      lastComparison = TBaseHelper.compareTo(this.notify, other.notify);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSnap_shot_info()).compareTo(other.isSetSnap_shot_info());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSnap_shot_info()) {
      lastComparison = TBaseHelper.compareTo(this.snap_shot_info, other.snap_shot_info);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVideo_slice_info()).compareTo(other.isSetVideo_slice_info());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVideo_slice_info()) {
      lastComparison = TBaseHelper.compareTo(this.video_slice_info, other.video_slice_info);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates to the enum lookup, so an unknown id gives null here as well.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The scheme chosen depends on the protocol instance, so the same object can be read from a
   * tagged or a tuple encoding without changes here.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists every member in field-id order whether set or not, printing null for absent object
   * members and the raw boolean for has_timer.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Action(");
    boolean first = true;

    // first is true only before the type entry, so that entry gets no leading separator and every
    // later one does.
    if (!first) sb.append(", ");
    sb.append("type:");
    if (this.type == null) {
      sb.append("null");
    } else {
      sb.append(this.type);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("operation:");
    if (this.operation == null) {
      sb.append("null");
    } else {
      sb.append(this.operation);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("device:");
    if (this.device == null) {
      sb.append("null");
    } else {
      sb.append(this.device);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("has_timer:");
    sb.append(this.has_timer);
    first = false;
    if (!first) sb.append(", ");
    sb.append("timer:");
    if (this.timer == null) {
      sb.append("null");
    } else {
      sb.append(this.timer);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("notify:");
    if (this.notify == null) {
      sb.append("null");
    } else {
      sb.append(this.notify);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("snap_shot_info:");
    if (this.snap_shot_info == null) {
      sb.append("null");
    } else {
      sb.append(this.snap_shot_info);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("video_slice_info:");
    if (this.video_slice_info == null) {
      sb.append("null");
    } else {
      sb.append(this.video_slice_info);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks no required fields itself, since none are declared; it only cascades validation into
   * nested structs that are present.
   */
  public void validate() throws TException {
    if (device != null) {
      device.validate();
    }
    if (timer != null) {
      timer.validate();
    }
    if (notify != null) {
      notify.validate();
    }
    if (snap_shot_info != null) {
      snap_shot_info.validate();
    }
    if (video_slice_info != null) {
      video_slice_info.validate();
    }
  }

  /**
   * Java serialization is replaced by Thrift's compact encoding written straight to the object
   * stream, and any TException is wrapped so the serialization API sees an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads back what writeObject wrote using the same compact protocol; both sides must agree on
   * the protocol for the bytes to parse.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Field initializers do not run when an object is rebuilt by Java deserialization, so the
      // presence byte is reset explicitly before the reader starts setting bits.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a fresh codec on each call, so no codec state is shared between reads or writes.
   */
  private static class ActionStandardSchemeFactory implements SchemeFactory {
    public ActionStandardScheme getScheme() {
      return new ActionStandardScheme();
    }
  }

  /**
   * Tagged encoding where each member carries its id and type on the wire and ends with a stop
   * marker, so readers can skip ids they do not know.
   */
  private static class ActionStandardScheme extends StandardScheme<Action> {

    /**
     * Loops over tagged fields until the stop marker, fills the matching member for each known id
     * and runs validate at the end; members absent from the input keep whatever values the target
     * already held.
     */
    public void read(TProtocol iprot, Action struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        // A known id whose wire type does not match the expected one is skipped rather than
        // rejected, for example id 1 arriving as a string.
        switch (schemeField.id) {
          case 1:
            if (schemeField.type == TType.I32) {
              // The raw integer is mapped through ActionType.findByValue; whatever that returns
              // for a number with no matching constant becomes the member value.
              struct.type = ActionType.findByValue(iprot.readI32());
              struct.setTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.I32) {
              struct.operation = OperationType.findByValue(iprot.readI32());
              struct.setOperationIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.STRUCT) {
              // A fresh nested object is created and filled by its own reader, so data from an
              // earlier read of the same target is not merged in.
              struct.device = new HardwareDevice();
              struct.device.read(iprot);
              struct.setDeviceIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:
            if (schemeField.type == TType.BOOL) {
              struct.has_timer = iprot.readBool();
              struct.setHas_timerIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5:
            if (schemeField.type == TType.STRUCT) {
              struct.timer = new Time();
              struct.timer.read(iprot);
              struct.setTimerIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6:
            if (schemeField.type == TType.STRUCT) {
              struct.notify = new Notify();
              struct.notify.read(iprot);
              struct.setNotifyIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7:
            if (schemeField.type == TType.STRUCT) {
              struct.snap_shot_info = new SnapShotInfo();
              struct.snap_shot_info.read(iprot);
              struct.setSnap_shot_infoIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8:
            if (schemeField.type == TType.STRUCT) {
              struct.video_slice_info = new VideoSliceInfo();
              struct.video_slice_info.read(iprot);
              struct.setVideo_slice_infoIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1 to 8 are consumed and discarded so the rest of the struct still parses.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after all fields are read, so nested structs are checked only once complete.
      struct.validate();
    }

    /**
     * Validates before writing anything, so a failure leaves no partial struct on the stream; null
     * object members are left out entirely.
     */
    public void write(TProtocol oprot, Action struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.type != null) {
        oprot.writeFieldBegin(TYPE_FIELD_DESC);
        oprot.writeI32(struct.type.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.operation != null) {
        oprot.writeFieldBegin(OPERATION_FIELD_DESC);
        oprot.writeI32(struct.operation.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.device != null) {
        oprot.writeFieldBegin(DEVICE_FIELD_DESC);
        struct.device.write(oprot);
        oprot.writeFieldEnd();
      }
      // Always written, even when the presence bit is clear, so a standard-scheme round trip turns
      // an unset has_timer into a set false.
      oprot.writeFieldBegin(HAS_TIMER_FIELD_DESC);
      oprot.writeBool(struct.has_timer);
      oprot.writeFieldEnd();
      if (struct.timer != null) {
        oprot.writeFieldBegin(TIMER_FIELD_DESC);
        struct.timer.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.notify != null) {
        oprot.writeFieldBegin(NOTIFY_FIELD_DESC);
        struct.notify.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.snap_shot_info != null) {
        oprot.writeFieldBegin(SNAP_SHOT_INFO_FIELD_DESC);
        struct.snap_shot_info.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.video_slice_info != null) {
        oprot.writeFieldBegin(VIDEO_SLICE_INFO_FIELD_DESC);
        struct.video_slice_info.write(oprot);
        oprot.writeFieldEnd();
      }
      // The stop marker ends the field list; readers break their loop on it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ActionTupleSchemeFactory implements SchemeFactory {
    public ActionTupleScheme getScheme() {
      return new ActionTupleScheme();
    }
  }

  /**
   * Compact encoding without field ids: a presence bitmask followed by the present values in fixed
   * order, so both ends must share the exact member layout.
   */
  private static class ActionTupleScheme extends TupleScheme<Action> {

    @Override
    public void write(TProtocol prot, Action struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bits 0 to 7 follow field ids 1 to 8; for example an action with only type and has_timer
      // set gets bits 0 and 3.
      BitSet optionals = new BitSet();
      if (struct.isSetType()) {
        optionals.set(0);
      }
      if (struct.isSetOperation()) {
        optionals.set(1);
      }
      if (struct.isSetDevice()) {
        optionals.set(2);
      }
      if (struct.isSetHas_timer()) {
        optionals.set(3);
      }
      if (struct.isSetTimer()) {
        optionals.set(4);
      }
      if (struct.isSetNotify()) {
        optionals.set(5);
      }
      if (struct.isSetSnap_shot_info()) {
        optionals.set(6);
      }
      if (struct.isSetVideo_slice_info()) {
        optionals.set(7);
      }
      // Exactly 8 bits are written, one per member, which the reader reads back with the same
      // width.
      oprot.writeBitSet(optionals, 8);
      // Values follow in the same order as the mask bits; writing them in any other order would
      // misalign the reader.
      if (struct.isSetType()) {
        oprot.writeI32(struct.type.getValue());
      }
      if (struct.isSetOperation()) {
        oprot.writeI32(struct.operation.getValue());
      }
      if (struct.isSetDevice()) {
        struct.device.write(oprot);
      }
      if (struct.isSetHas_timer()) {
        oprot.writeBool(struct.has_timer);
      }
      if (struct.isSetTimer()) {
        struct.timer.write(oprot);
      }
      if (struct.isSetNotify()) {
        struct.notify.write(oprot);
      }
      if (struct.isSetSnap_shot_info()) {
        struct.snap_shot_info.write(oprot);
      }
      if (struct.isSetVideo_slice_info()) {
        struct.video_slice_info.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, Action struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width of 8 must match the writer; each set bit then means one value follows in member
      // order.
      BitSet incoming = iprot.readBitSet(8);
      if (incoming.get(0)) {
        struct.type = ActionType.findByValue(iprot.readI32());
        struct.setTypeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.operation = OperationType.findByValue(iprot.readI32());
        struct.setOperationIsSet(true);
      }
      if (incoming.get(2)) {
        struct.device = new HardwareDevice();
        struct.device.read(iprot);
        struct.setDeviceIsSet(true);
      }
      if (incoming.get(3)) {
        struct.has_timer = iprot.readBool();
        struct.setHas_timerIsSet(true);
      }
      if (incoming.get(4)) {
        struct.timer = new Time();
        struct.timer.read(iprot);
        struct.setTimerIsSet(true);
      }
      if (incoming.get(5)) {
        struct.notify = new Notify();
        struct.notify.read(iprot);
        struct.setNotifyIsSet(true);
      }
      if (incoming.get(6)) {
        struct.snap_shot_info = new SnapShotInfo();
        struct.snap_shot_info.read(iprot);
        struct.setSnap_shot_infoIsSet(true);
      }
      if (incoming.get(7)) {
        struct.video_slice_info = new VideoSliceInfo();
        struct.video_slice_info.read(iprot);
        struct.setVideo_slice_infoIsSet(true);
      }
    }
  }

  /**
   * Reads back in exactly the order writeToParcel wrote: presence byte, two enum integers, device,
   * timer flag, then the four remaining nested objects.
   */
  public Action(Parcel in) {
    // Restores the presence byte first so isSetHas_timer matches the sender.
    __isset_bitfield = in.readByte();
    // The sender writes -1 for a null enum, and this passes that value to findByValue like any
    // other number.
    this.type = ActionType.findByValue(in.readInt());
    this.operation = OperationType.findByValue(in.readInt());
    this.device = in.readParcelable(HardwareDevice.class.getClassLoader());
    // The flag travels as an int, 1 for true and 0 for false, so any other value reads back as
    // false.
    this.has_timer = in.readInt() == 1;
    this.timer = in.readParcelable(Time.class.getClassLoader());
    this.notify = in.readParcelable(Notify.class.getClassLoader());
    this.snap_shot_info = in.readParcelable(SnapShotInfo.class.getClassLoader());
    this.video_slice_info = in.readParcelable(VideoSliceInfo.class.getClassLoader());
  }

  /**
   * Zero reports that the parcel carries no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    // A null enum is encoded as -1, while set enums are written as their numeric value.
    out.writeInt(type == null ? -1 : type.getValue());
    out.writeInt(operation == null ? -1 : operation.getValue());
    out.writeParcelable(device, flags);
    out.writeInt(has_timer ? 1 : 0);
    out.writeParcelable(timer, flags);
    out.writeParcelable(notify, flags);
    out.writeParcelable(snap_shot_info, flags);
    out.writeParcelable(video_slice_info, flags);
  }

}
