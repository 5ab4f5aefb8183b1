/*
 * Serializes the client part of the config request as a protobuf nano message with two strings:
 * country as field 1 and androidId as field 2. writeTo and computeSerializedSize skip a null or
 * empty string under the same test. They must keep matching conditions, or the length prefix
 * written for the enclosing message would be wrong.
 */
package com.to.optimizer.battery.ads;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The client part of the config request: country from the geo-IP lookup and the Android id. */
public final class ClientInfo extends MessageNano
{
	public String country = "";
	public String androidId = "";

	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws IOException
	{
		if (country != null && country.length() > 0)
			output.writeString(1, country);
		if (androidId != null && androidId.length() > 0)
			output.writeString(2, androidId);
	}

	@Override
	protected int computeSerializedSize()
	{
		int size = 0;
		if (country != null && country.length() > 0)
			size += CodedOutputByteBufferNano.computeStringSize(1, country);
		if (androidId != null && androidId.length() > 0)
			size += CodedOutputByteBufferNano.computeStringSize(2, androidId);
		return size;
	}

	@Override
	public ClientInfo mergeFrom(CodedInputByteBufferNano input) throws IOException
	{
		while (true)
		{
			int tag = input.readTag();
			// Tag 10 is field 1 with wire type 2 (1*8+2) and 18 is field 2 (2*8+2). Tag 0 marks
			// the end of input, and a false from parseUnknownField also stops the read.
			if (tag == 0)
				return this;
			else if (tag == 10)
				country = input.readString();
			else if (tag == 18)
				androidId = input.readString();
			else if (!WireFormatNano.parseUnknownField(input, tag))
				return this;
		}
	}
}
