/*
 * Carries the server clock back as a one-field protobuf nano message, with serverTime as int64
 * field 1; ServerTimeSyncThread reads it with MessageNano.mergeFrom.
 */
package com.to.optimizer.battery.ads;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Answer of the server-time request (/ibb/api/8): the server clock in epoch ms. */
public final class TimeResponse extends MessageNano
{
	public long serverTime;

	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws IOException
	{
		if (serverTime != 0)
			output.writeInt64(1, serverTime);
	}

	@Override
	protected int computeSerializedSize()
	{
		return serverTime != 0 ? CodedOutputByteBufferNano.computeInt64Size(1, serverTime) : 0;
	}

	@Override
	public TimeResponse mergeFrom(CodedInputByteBufferNano input) throws IOException
	{
		while (true)
		{
			int tag = input.readTag();
			// Tag 8 is field 1 as a varint, and any other field is skipped. A message without
			// field 8 leaves serverTime at 0, which ServerTimeSyncThread still passes to
			// AppConfig.getHour.
			if (tag == 0)
				return this;
			else if (tag == 8)
				serverTime = input.readInt64();
			else if (!WireFormatNano.parseUnknownField(input, tag))
				return this;
		}
	}
}
