/*
 * Encodes one ad placement as a protobuf nano message of four int32 fields and one string. writeTo
 * and computeSerializedSize skip zeros and a null or empty tag under matching conditions.
 * mergeFrom reads the fields back by tag and leaves any field it doesn't see at its current value.
 */
package com.to.optimizer.battery.ads;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** One ad placement of the config answer: a row of tab_ggcl. */
public final class GgclItem extends MessageNano
{
	public int position;
	public int style;
	public int partner;
	public int priority;
	public String tag = "";

	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws IOException
	{
		if (position != 0)
			output.writeInt32(1, position);
		if (style != 0)
			output.writeInt32(2, style);
		// A zero partner or priority is not written, so on the wire it reads the same as an unset
		// field.
		if (partner != 0)
			output.writeInt32(3, partner);
		if (priority != 0)
			output.writeInt32(4, priority);
		if (tag != null && tag.length() > 0)
			output.writeString(5, tag);
	}

	@Override
	protected int computeSerializedSize()
	{
		int size = 0;
		if (position != 0)
			size += CodedOutputByteBufferNano.computeInt32Size(1, position);
		if (style != 0)
			size += CodedOutputByteBufferNano.computeInt32Size(2, style);
		if (partner != 0)
			size += CodedOutputByteBufferNano.computeInt32Size(3, partner);
		if (priority != 0)
			size += CodedOutputByteBufferNano.computeInt32Size(4, priority);
		if (tag != null && tag.length() > 0)
			size += CodedOutputByteBufferNano.computeStringSize(5, tag);
		return size;
	}

	@Override
	public GgclItem mergeFrom(CodedInputByteBufferNano input) throws IOException
	{
		while (true)
		{
			int t = input.readTag();
			// Tags 8, 16, 24 and 32 are fields 1 to 4 as varints (field*8), and 42 is field 5 as a
			// length-delimited string (5*8+2). The local is named t because the class already has
			// a field called tag.
			if (t == 0)
				return this;
			else if (t == 8)
				position = input.readInt32();
			else if (t == 16)
				style = input.readInt32();
			else if (t == 24)
				partner = input.readInt32();
			else if (t == 32)
				priority = input.readInt32();
			else if (t == 42)
				tag = input.readString();
			else if (!WireFormatNano.parseUnknownField(input, t))
				return this;
		}
	}
}
