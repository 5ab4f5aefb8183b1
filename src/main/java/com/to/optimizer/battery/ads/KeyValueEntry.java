package com.to.optimizer.battery.ads;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One remote setting of the config answer; the sync stores it in the "config" preferences with the
 * type its readers read: a whole number as a Long (field 3), true/false as a Boolean (field 4), any
 * other value as a String (field 2).
 */
public final class KeyValueEntry extends MessageNano
{
	public String key = "";
	public Object value = "";

	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws IOException
	{
		if (key != null && key.length() > 0)
			output.writeString(1, key);
		if (value instanceof Long)
			output.writeInt64(3, (Long) value);
		else if (value instanceof Boolean)
			output.writeBool(4, (Boolean) value);
		else if (value != null && value.toString().length() > 0)
			output.writeString(2, value.toString());
	}

	@Override
	protected int computeSerializedSize()
	{
		int size = 0;
		if (key != null && key.length() > 0)
			size += CodedOutputByteBufferNano.computeStringSize(1, key);
		if (value instanceof Long)
			size += CodedOutputByteBufferNano.computeInt64Size(3, (Long) value);
		else if (value instanceof Boolean)
			size += CodedOutputByteBufferNano.computeBoolSize(4, (Boolean) value);
		else if (value != null && value.toString().length() > 0)
			size += CodedOutputByteBufferNano.computeStringSize(2, value.toString());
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
			else if (tag == 24)
				value = input.readInt64();
			else if (tag == 32)
				value = input.readBool();
			else if (!WireFormatNano.parseUnknownField(input, tag))
				return this;
		}
	}
}
