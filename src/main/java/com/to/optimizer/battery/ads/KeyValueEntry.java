package com.to.optimizer.battery.ads;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** One remote setting of the config answer; the sync stores it in the "config" preferences. */
public final class KeyValueEntry extends MessageNano
{
	public String key = "";
	public String value = "";

	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws IOException
	{
		if (key != null && key.length() > 0)
			output.writeString(1, key);
		if (value != null && value.length() > 0)
			output.writeString(2, value);
	}

	@Override
	protected int computeSerializedSize()
	{
		int size = 0;
		if (key != null && key.length() > 0)
			size += CodedOutputByteBufferNano.computeStringSize(1, key);
		if (value != null && value.length() > 0)
			size += CodedOutputByteBufferNano.computeStringSize(2, value);
		return size;
	}

	@Override
	public KeyValueEntry mergeFrom(CodedInputByteBufferNano input) throws IOException
	{
		while (true)
		{
			int tag = input.readTag();
			if (tag == 0)
				return this;
			else if (tag == 10)
				key = input.readString();
			else if (tag == 18)
				value = input.readString();
			else if (!WireFormatNano.parseUnknownField(input, tag))
				return this;
		}
	}
}
