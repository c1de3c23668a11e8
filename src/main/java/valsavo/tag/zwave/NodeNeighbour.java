/*
 * Holds one byte node id and a list of byte neighbours as a Thrift struct that can move through
 * Thrift protocols, Java serialization and Android Parcels. Thrift reads and writes look up the
 * protocol's scheme class in the schemes map and hand the work to either a standard scheme (tagged
 * fields ending in a stop marker) or a tuple scheme (a presence bitset followed by bare values).
 * Whether node_id is set lives in one bit of a bitfield, while neighbour counts as set whenever it
 * is non-null. Java serialization goes through the compact protocol, and the Parcel form writes
 * bitfield, node_id and list in the order the Parcel constructor reads them back.
 */
package valsavo.tag.zwave;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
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

public class NodeNeighbour
		implements TBase<NodeNeighbour, NodeNeighbour._Fields>, Serializable, Cloneable, Comparable<NodeNeighbour>,
		Parcelable {
	/**
	 * Returns 0 because writeToParcel writes only bytes and a list of bytes, with no file
	 * descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	private static final TStruct STRUCT_DESC = new TStruct("NodeNeighbour");
	private static final TField NODE_ID_FIELD_DESC = new TField("node_id", TType.BYTE, (short) 1);
	private static final TField NEIGHBOUR_FIELD_DESC = new TField("neighbour", TType.LIST, (short) 2);
	/**
	 * Filled in the static block with exactly two entries, StandardScheme and TupleScheme; read
	 * and write pick their entry by the protocol's getScheme() class.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
	public byte node_id;
	public List<Byte> neighbour;
	/**
	 * Bit 0 of __isset_bitfield records whether node_id was given, since a primitive byte cannot
	 * be null and 0 is a usable id.
	 */
	private static final int __NODE_ID_ISSET_ID = 0;
	private byte __isset_bitfield = 0;
	public static final Map<_Fields, FieldMetaData> metaDataMap;

	public NodeNeighbour() {

	}

	/**
	 * Marks node_id as set; the neighbour list is stored by reference, so later changes by the
	 * caller show through.
	 */
	public NodeNeighbour(byte node_id, List<Byte> neighbour) {
		this();
		this.node_id = node_id;
		setNode_idIsSet(true);
		this.neighbour = neighbour;
	}

	/**
	 * A null value unsets the field; otherwise the value is cast, so a value of the wrong type
	 * throws ClassCastException.
	 */
	@SuppressWarnings("incomplete-switch")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case NODE_ID:
				if (value == null) {
					unsetNode_id();
				} else {
					setNode_id(((Byte) value).byteValue());
				}
				break;
			case NEIGHBOUR:
				if (value == null) {
					unsetNeighbour();
				} else {
					setNeighbour((List<Byte>) value);
				}
				break;
		}
	}

	/**
	 * The neighbour list is copied into a new ArrayList so the two structs don't share it; its
	 * Byte elements are immutable, so copying the list is enough for a deep copy.
	 */
	public NodeNeighbour(NodeNeighbour other) {
		__isset_bitfield = other.__isset_bitfield;
		node_id = other.node_id;
		if (other.isSetNeighbour()) {
			neighbour = new ArrayList<>(other.neighbour);
		}
	}

	/**
	 * Reads must follow writeToParcel's order: bitfield, node_id, then list. neighbour is always a
	 * new list here, so isSetNeighbour is true after unparcelling.
	 */
	public NodeNeighbour(Parcel in) {
		this.__isset_bitfield = in.readByte();
		this.node_id = in.readByte();
		this.neighbour = new ArrayList<>();
		in.readList(this.neighbour, NodeNeighbour.class.getClassLoader());

	}


	public NodeNeighbour deepCopy() {
		return new NodeNeighbour(this);
	}

	/**
	 * Resets node_id to 0 and clears its set bit, then drops the list.
	 */
	public void clear() {
		setNode_idIsSet(false);
		this.node_id = 0;
		this.neighbour = null;
	}

	public byte getNode_id() {
		return this.node_id;
	}

	public NodeNeighbour setNode_id(byte node_id) {
		this.node_id = node_id;
		setNode_idIsSet(true);
		return this;
	}

	public void unsetNode_id() {
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
	}

	public boolean isSetNode_id() {
		return EncodingUtils.testBit(this.__isset_bitfield, 0);
	}

	public void setNode_idIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
	}

	public int getNeighbourSize() {
		return this.neighbour == null ? 0 : this.neighbour.size();
	}

	/**
	 * Returns null, not an empty iterator, when no list is set, so callers must check.
	 */
	public Iterator<Byte> getNeighbourIterator() {
		return this.neighbour == null ? null : this.neighbour.iterator();
	}

	/**
	 * Creates the list on first use, so adding to an unset struct makes neighbour set.
	 */
	public void addToNeighbour(byte elem) {
		if (this.neighbour == null) {
			this.neighbour = new ArrayList();
		}
		this.neighbour.add(Byte.valueOf(elem));
	}

	public List<Byte> getNeighbour() {
		return this.neighbour;
	}

	public NodeNeighbour setNeighbour(List<Byte> neighbour) {
		this.neighbour = neighbour;
		return this;
	}

	public void unsetNeighbour() {
		this.neighbour = null;
	}

	public boolean isSetNeighbour() {
		return this.neighbour != null;
	}

	/**
	 * Presence of neighbour is only its non-null state, so true does nothing and only false has an
	 * effect.
	 */
	public void setNeighbourIsSet(boolean value) {
		if (!value) {
			this.neighbour = null;
		}
	}

	/**
	 * Returns the boxed node_id even when its set bit is clear.
	 */
	public Object getFieldValue(_Fields field) {
		switch (field) {
			case NODE_ID:
				return Byte.valueOf(getNode_id());
			case NEIGHBOUR:
				return getNeighbour();
		}
		throw new IllegalStateException();
	}

	/**
	 * Throws IllegalArgumentException for null; for either known field it returns that field's
	 * presence check.
	 */
	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case NODE_ID:
				return isSetNode_id();
			case NEIGHBOUR:
				return isSetNeighbour();
		}
		throw new IllegalStateException();
	}

	public boolean equals(Object that) {
		if ((that instanceof NodeNeighbour))
			return equals((NodeNeighbour) that);
		return false;
	}

	/**
	 * node_id values are compared whether or not their set bits match; neighbour must be absent on
	 * both sides, or present on both and equal by List.equals.
	 */
	public boolean equals(NodeNeighbour that) {
		if (that == null) {
			return false;
		}
		if (this.node_id != that.node_id) {
			return false;
		}
		boolean this_present_neighbour = isSetNeighbour();
		boolean that_present_neighbour = that.isSetNeighbour();
		if ((this_present_neighbour) || (that_present_neighbour)) {
			if ((!this_present_neighbour) || (!that_present_neighbour)) {
				return false;
			}
			if (!this.neighbour.equals(that.neighbour)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Hashes the same inputs equals compares: the id, a presence flag and the list only when
	 * present, so equal structs give equal hashes.
	 */
	public int hashCode() {
		List<Object> list = new ArrayList();

		list.add(true);
		list.add(Byte.valueOf(this.node_id));
		boolean present_neighbour = isSetNeighbour();
		list.add(present_neighbour);
		if (present_neighbour) {
			list.add(this.neighbour);
		}
		return list.hashCode();
	}

	/**
	 * Orders by class name, then node_id presence, then node_id, then neighbour presence, then the
	 * lists via TBaseHelper. For example, an unset node_id against a set one gives
	 * false.compareTo(true), which is -1, so the unset one sorts first.
	 */
	public int compareTo(NodeNeighbour other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;

		lastComparison = Boolean.valueOf(isSetNode_id()).compareTo(Boolean.valueOf(other.isSetNode_id()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetNode_id()) {
			lastComparison = TBaseHelper.compareTo(this.node_id, other.node_id);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetNeighbour()).compareTo(Boolean.valueOf(other.isSetNeighbour()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetNeighbour()) {
			lastComparison = TBaseHelper.compareTo(this.neighbour, other.neighbour);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	/**
	 * Returns null for any id other than 1 or 2.
	 */
	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("NodeNeighbour(");

		sb.append("node_id:");
		sb.append(this.node_id);
		sb.append(", ");
		sb.append("neighbour:");
		if (this.neighbour == null) {
			sb.append("null");
		} else {
			sb.append(this.neighbour);
		}
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {

	}

	/**
	 * Java serialization stores the struct as compact-protocol bytes on the object stream, and a
	 * TException is wrapped in an IOException.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	/**
	 * The bitfield is cleared first so node_id counts as set only if the stream actually carries
	 * it.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		try {
			this.__isset_bitfield = 0;
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	static {
		schemes.put(StandardScheme.class, new NodeNeighbourStandardSchemeFactory());
		schemes.put(TupleScheme.class, new NodeNeighbourTupleSchemeFactory());
	}

	public static final Creator<NodeNeighbour> CREATOR = new Creator<NodeNeighbour>() {
		@Override
		public NodeNeighbour createFromParcel(
				Parcel source) {
			return new NodeNeighbour(source);
		}

		@Override
		public NodeNeighbour[] newArray(int size) {
			return new NodeNeighbour[size];
		}
	};

	static {
		// Requirement type 3 is Thrift's default requirement. The map is made unmodifiable and
		// registered globally for this class.
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
		tmpMap.put(_Fields.NODE_ID, new FieldMetaData("node_id", (byte) 3, new FieldValueMetaData(TType.BYTE)));
		tmpMap.put(_Fields.NEIGHBOUR, new FieldMetaData("neighbour", (byte) 3,
				new ListMetaData(TType.LIST, new FieldValueMetaData(TType.BYTE))));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(NodeNeighbour.class, metaDataMap);
	}

	private static class NodeNeighbourStandardSchemeFactory
			implements SchemeFactory {
		private NodeNeighbourStandardSchemeFactory() {
		}

		public NodeNeighbourStandardScheme getScheme() {
			return new NodeNeighbourStandardScheme();
		}
	}

	private static class NodeNeighbourStandardScheme
			extends StandardScheme<NodeNeighbour> {
		/**
		 * Loops until a field of type 0 (STOP). Field 1 is taken only as BYTE (3) and field 2 only
		 * as LIST (15); a wrong type or an unknown id is skipped, and a field missing from the
		 * stream keeps its current value.
		 */
		public void read(TProtocol iprot, NodeNeighbour struct) throws TException {
			iprot.readStructBegin();
			for (;;) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == 0) {
					break;
				}
				switch (schemeField.id) {
					case 1:
						if (schemeField.type == 3) {
							struct.node_id = iprot.readByte();
							struct.setNode_idIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 15) {
							TList list = iprot.readListBegin();
							// The size from the list header becomes the initial capacity, and
							// exactly that many bytes are then read.
							struct.neighbour = new ArrayList(list.size);
							for (int i = 0; i < list.size; i++) {
								byte elem = iprot.readByte();
								struct.neighbour.add(Byte.valueOf(elem));
							}
							iprot.readListEnd();
							// Does nothing here, since neighbour was just assigned a non-null
							// list.
							struct.setNeighbourIsSet(true);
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
		 * node_id is written whether or not its set bit is on; neighbour is written only when
		 * non-null, followed by the stop marker.
		 */
		public void write(TProtocol oprot, NodeNeighbour struct) throws TException {
			struct.validate();

			oprot.writeStructBegin(NodeNeighbour.STRUCT_DESC);
			oprot.writeFieldBegin(NodeNeighbour.NODE_ID_FIELD_DESC);
			oprot.writeByte(struct.node_id);
			oprot.writeFieldEnd();
			if (struct.neighbour != null) {
				oprot.writeFieldBegin(NodeNeighbour.NEIGHBOUR_FIELD_DESC);
				// Element type 3 is BYTE, matching the single writeByte per element.
				oprot.writeListBegin(new TList((byte) 3, struct.neighbour.size()));
				for (byte item : struct.neighbour) {
					oprot.writeByte(item);
				}
				oprot.writeListEnd();
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}

	private static class NodeNeighbourTupleSchemeFactory
			implements SchemeFactory {
		private NodeNeighbourTupleSchemeFactory() {
		}

		public NodeNeighbourTupleScheme getScheme() {
			return new NodeNeighbourTupleScheme();
		}
	}

	private static class NodeNeighbourTupleScheme
			extends TupleScheme<NodeNeighbour> {
		/**
		 * Writes a two-bit presence set, then only the present values in field order, with no
		 * field ids. Example: node_id unset and neighbour [5, 7] give bits {1}, then i32 2, then
		 * bytes 5 and 7.
		 */
		public void write(TProtocol prot, NodeNeighbour struct) throws TException {
			TTupleProtocol oprot = (TTupleProtocol) prot;
			BitSet optionals = new BitSet();
			if (struct.isSetNode_id()) {
				optionals.set(0);
			}
			if (struct.isSetNeighbour()) {
				optionals.set(1);
			}
			oprot.writeBitSet(optionals, 2);
			if (struct.isSetNode_id()) {
				oprot.writeByte(struct.node_id);
			}
			if (struct.isSetNeighbour()) {
				oprot.writeI32(struct.neighbour.size());
				for (byte item : struct.neighbour) {
					oprot.writeByte(item);
				}
			}
		}

		/**
		 * Mirrors write exactly: it reads the same two bits, then only the flagged values. The
		 * list length comes as a plain i32 because the tuple form has no list header.
		 */
		public void read(TProtocol prot, NodeNeighbour struct) throws TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			BitSet incoming = iprot.readBitSet(2);
			if (incoming.get(0)) {
				struct.node_id = iprot.readByte();
				struct.setNode_idIsSet(true);
			}
			if (incoming.get(1)) {
				TList list = new TList((byte) 3, iprot.readI32());
				struct.neighbour = new ArrayList(list.size);
				for (int i = 0; i < list.size; i++) {
					byte elem = iprot.readByte();
					struct.neighbour.add(Byte.valueOf(elem));
				}
				struct.setNeighbourIsSet(true);
			}
		}
	}

	/**
	 * Order must match the Parcel constructor: bitfield, node_id, then the list of Byte values.
	 */
	public void writeToParcel(Parcel dest,
			int flags)
	{
		dest.writeByte(this.__isset_bitfield);
		dest.
				writeByte(this.node_id);
		dest.
				writeList(this.neighbour);
	}

	/**
	 * Maps each field to its Thrift id and name, for lookups in fieldForId, setFieldValue and the
	 * metadata map.
	 */
	public static enum _Fields
			implements TFieldIdEnum {
		NODE_ID((short) 1, "node_id"),
		NEIGHBOUR((short) 2, "neighbour");

		/**
		 * Filled by the static block at the end of the enum, so findByName returns null for
		 * unknown names.
		 */
		private static final Map<String, _Fields> byName = new HashMap();
		private final short _thriftId;
		private final String _fieldName;

		public static _Fields findByName(String name) {
			return (_Fields) byName.get(name);
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1:
					return NODE_ID;
				case 2:
					return NEIGHBOUR;
			}
			return null;
		}

		/**
		 * Same lookup as findByThriftId, but an unknown id raises IllegalArgumentException instead
		 * of returning null.
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId) {
			_Fields fields = findByThriftId(fieldId);
			if (fields == null) {
				throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			}
			return fields;
		}

		_Fields(short thriftId, String fieldName) {
			this._thriftId = thriftId;
			this._fieldName = fieldName;
		}

		public short getThriftFieldId() {
			return this._thriftId;
		}

		public String getFieldName() {
			return this._fieldName;
		}

		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}
	}
}
