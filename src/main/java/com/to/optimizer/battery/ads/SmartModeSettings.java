/*
 * Encodes the two saver switches as a protobuf nano message: smartModeOn as bool field 1 and
 * boostCharging as bool field 2. A false switch is neither written nor counted. An all-false
 * message therefore serializes to zero bytes, which ConfigRequest still wraps as field 11 with a
 * zero length.
 */
package com.to.optimizer.battery.ads;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The saver switches the config request reports. */
public final class SmartModeSettings extends MessageNano
{
	public boolean smartModeOn;
	public boolean boostCharging;

	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws IOException
	{
		if (smartModeOn)
			output.writeBool(1, smartModeOn);
		if (boostCharging)
			output.writeBool(2, boostCharging);
	}

	@Override
	protected int computeSerializedSize()
	{
		int size = 0;
		if (smartModeOn)
			size += CodedOutputByteBufferNano.computeBoolSize(1, smartModeOn);
		if (boostCharging)
			size += CodedOutputByteBufferNano.computeBoolSize(2, boostCharging);
		return size;
	}

	@Override
	public SmartModeSettings mergeFrom(CodedInputByteBufferNano input) throws IOException
	{
		while (true)
		{
			int tag = input.readTag();
			// Tag 8 is field 1 and 16 is field 2, both varints (wire type 0).
			if (tag == 0)
				return this;
			else if (tag == 8)
				smartModeOn = input.readBool();
			else if (tag == 16)
				boostCharging = input.readBool();
			else if (!WireFormatNano.parseUnknownField(input, tag))
				return this;
		}
	}
}
