/*
 * Parses and writes the config answer as a protobuf nano message. keyValues (field 1) and
 * ggclItems (field 10) are repeated messages: writeTo and computeSerializedSize walk every
 * element, and mergeFrom appends one element each time the tag occurs, so the arrays keep wire
 * order. The scalar fields follow the same default-omitting rule as the other messages, so a false
 * or zero is neither written nor counted.
 */
package com.to.optimizer.battery.ads;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Answer of the config request: remote settings, the boost-charging and show-like hour windows,
 * the server time and the ad placements. The arrays are never null.
 */
public final class ConfigResponse extends MessageNano
{
	/**
	 * Starts empty rather than null, so the loops in writeTo, computeSerializedSize and mergeFrom
	 * need no null check; assigning null here would make them throw.
	 */
	public KeyValueEntry[] keyValues = new KeyValueEntry[0];
	public boolean boostCharging;
	public long boostChargingStart;
	public long boostChargingEnd;
	public boolean showLike;
	public long showLikeStart;
	public long showLikeEnd;
	public boolean remoteScState;
	public long serverTime;
	public GgclItem[] ggclItems = new GgclItem[0];
	public boolean deskBall;

	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws IOException
	{
		// Every element is written under the same field number 1, which is how protobuf encodes a
		// repeated field; the reader rebuilds the array in this order.
		for (KeyValueEntry kv : keyValues)
			output.writeMessage(1, kv);
		if (boostCharging)
			output.writeBool(2, boostCharging);
		if (boostChargingStart != 0)
			output.writeInt64(3, boostChargingStart);
		if (boostChargingEnd != 0)
			output.writeInt64(4, boostChargingEnd);
		if (showLike)
			output.writeBool(5, showLike);
		if (showLikeStart != 0)
			output.writeInt64(6, showLikeStart);
		if (showLikeEnd != 0)
			output.writeInt64(7, showLikeEnd);
		if (remoteScState)
			output.writeBool(8, remoteScState);
		if (serverTime != 0)
			output.writeInt64(9, serverTime);
		for (GgclItem item : ggclItems)
			output.writeMessage(10, item);
		if (deskBall)
			output.writeBool(11, deskBall);
	}

	@Override
	protected int computeSerializedSize()
	{
		int size = 0;
		for (KeyValueEntry kv : keyValues)
			size += CodedOutputByteBufferNano.computeMessageSize(1, kv);
		if (boostCharging)
			size += CodedOutputByteBufferNano.computeBoolSize(2, boostCharging);
		if (boostChargingStart != 0)
			size += CodedOutputByteBufferNano.computeInt64Size(3, boostChargingStart);
		if (boostChargingEnd != 0)
			size += CodedOutputByteBufferNano.computeInt64Size(4, boostChargingEnd);
		if (showLike)
			size += CodedOutputByteBufferNano.computeBoolSize(5, showLike);
		if (showLikeStart != 0)
			size += CodedOutputByteBufferNano.computeInt64Size(6, showLikeStart);
		if (showLikeEnd != 0)
			size += CodedOutputByteBufferNano.computeInt64Size(7, showLikeEnd);
		if (remoteScState)
			size += CodedOutputByteBufferNano.computeBoolSize(8, remoteScState);
		if (serverTime != 0)
			size += CodedOutputByteBufferNano.computeInt64Size(9, serverTime);
		for (GgclItem item : ggclItems)
			size += CodedOutputByteBufferNano.computeMessageSize(10, item);
		if (deskBall)
			size += CodedOutputByteBufferNano.computeBoolSize(11, deskBall);
		return size;
	}

	@Override
	public ConfigResponse mergeFrom(CodedInputByteBufferNano input) throws IOException
	{
		while (true)
		{
			int tag = input.readTag();
			switch (tag)
			{
			case 0:
				return this;
			case 10:
				// Each occurrence copies the array into one a slot longer. For example, 3 entries
				// become 4, with the new KeyValueEntry at index 3. Reading n entries therefore
				// makes n copies.
				keyValues = Arrays.copyOf(keyValues, keyValues.length + 1);
				input.readMessage(keyValues[keyValues.length - 1] = new KeyValueEntry());
				break;
			case 16:
				boostCharging = input.readBool();
				break;
			case 24:
				boostChargingStart = input.readInt64();
				break;
			case 32:
				boostChargingEnd = input.readInt64();
				break;
			case 40:
				showLike = input.readBool();
				break;
			case 48:
				showLikeStart = input.readInt64();
				break;
			case 56:
				showLikeEnd = input.readInt64();
				break;
			case 64:
				remoteScState = input.readBool();
				break;
			case 72:
				serverTime = input.readInt64();
				break;
			// Tag 82 is field 10 (10*8+2); it grows ggclItems the same way keyValues grows.
			case 82:
				ggclItems = Arrays.copyOf(ggclItems, ggclItems.length + 1);
				input.readMessage(ggclItems[ggclItems.length - 1] = new GgclItem());
				break;
			case 88:
				deskBall = input.readBool();
				break;
			default:
				if (!WireFormatNano.parseUnknownField(input, tag))
					return this;
			}
		}
	}
}
