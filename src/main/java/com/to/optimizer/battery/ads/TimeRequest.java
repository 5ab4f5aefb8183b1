/*
 * Wraps the client clock as a one-field protobuf nano message, with timestamp as int64 varint
 * field 1.
 */
package com.to.optimizer.battery.ads;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Body of the server-time request (/ibb/api/8): the client's clock in epoch ms. */
public final class TimeRequest extends MessageNano
{
	public long timestamp;

	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws IOException
	{
		if (timestamp != 0)
			output.writeInt64(1, timestamp);
	}

	@Override
	protected int computeSerializedSize()
	{
		// A zero timestamp is omitted and gives size 0. Otherwise the size is one tag byte plus
		// the varint; for example, 2^41 needs 42 bits, which fill 6 varint bytes, so 7 bytes in
		// all.
		return timestamp != 0 ? CodedOutputByteBufferNano.computeInt64Size(1, timestamp) : 0;
	}

	@Override
	public TimeRequest mergeFrom(CodedInputByteBufferNano input) throws IOException
	{
		while (true)
		{
			int tag = input.readTag();
			if (tag == 0)
				return this;
			else if (tag == 8)
				timestamp = input.readInt64();
			else if (!WireFormatNano.parseUnknownField(input, tag))
				return this;
		}
	}
}
