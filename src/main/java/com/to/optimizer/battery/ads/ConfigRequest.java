/*
 * Builds the protobuf nano body of the config request from four strings, counters, flags, a long
 * time value and two nested messages: SmartModeSettings as field 11 and ClientInfo as field 12.
 * writeTo emits only fields that differ from their defaults. computeSerializedSize adds up exactly
 * the same fields, and the library uses that total to size the buffer, so a field added to one
 * method must be added to the other with the same number. mergeFrom fills the fields back by tag
 * and creates a nested message only when its tag appears.
 */
package com.to.optimizer.battery.ads;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Body of the config request (/ibb/api/7): what the app reports about itself. */
public final class ConfigRequest extends MessageNano
{
	public String packageName = "";
	public String versionCode = "";
	public String versionName = "";
	public String umengChannel = "";
	/**
	 * Zero values are never written, so a receiver can't tell a zero sourceId or count from an
	 * absent one.
	 */
	public int sourceId;
	public long initServerTime;
	public boolean firstLaunch;
	public int facebookAdShowCount;
	public int admobAdShowCount;
	public boolean suspendedBall;
	/**
	 * Null by default; while it is null, neither writeTo nor computeSerializedSize counts field
	 * 11.
	 */
	public SmartModeSettings smartModeSettings;
	public ClientInfo clientInfo;
	public boolean shortcutReady;

	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws IOException
	{
		if (packageName != null && packageName.length() > 0)
			output.writeString(1, packageName);
		if (versionCode != null && versionCode.length() > 0)
			output.writeString(2, versionCode);
		if (versionName != null && versionName.length() > 0)
			output.writeString(3, versionName);
		if (umengChannel != null && umengChannel.length() > 0)
			output.writeString(4, umengChannel);
		if (sourceId != 0)
			output.writeInt32(5, sourceId);
		if (initServerTime != 0)
			output.writeInt64(6, initServerTime);
		if (firstLaunch)
			output.writeBool(7, firstLaunch);
		if (facebookAdShowCount != 0)
			output.writeInt32(8, facebookAdShowCount);
		if (admobAdShowCount != 0)
			output.writeInt32(9, admobAdShowCount);
		if (suspendedBall)
			output.writeBool(10, suspendedBall);
		// writeMessage writes the nested message's length prefix from its serialized size, so the
		// nested writeTo and computeSerializedSize must agree.
		if (smartModeSettings != null)
			output.writeMessage(11, smartModeSettings);
		if (clientInfo != null)
			output.writeMessage(12, clientInfo);
		if (shortcutReady)
			output.writeBool(13, shortcutReady);
	}

	@Override
	protected int computeSerializedSize()
	{
		int size = 0;
		if (packageName != null && packageName.length() > 0)
			size += CodedOutputByteBufferNano.computeStringSize(1, packageName);
		if (versionCode != null && versionCode.length() > 0)
			size += CodedOutputByteBufferNano.computeStringSize(2, versionCode);
		if (versionName != null && versionName.length() > 0)
			size += CodedOutputByteBufferNano.computeStringSize(3, versionName);
		if (umengChannel != null && umengChannel.length() > 0)
			size += CodedOutputByteBufferNano.computeStringSize(4, umengChannel);
		if (sourceId != 0)
			size += CodedOutputByteBufferNano.computeInt32Size(5, sourceId);
		if (initServerTime != 0)
			size += CodedOutputByteBufferNano.computeInt64Size(6, initServerTime);
		if (firstLaunch)
			size += CodedOutputByteBufferNano.computeBoolSize(7, firstLaunch);
		if (facebookAdShowCount != 0)
			size += CodedOutputByteBufferNano.computeInt32Size(8, facebookAdShowCount);
		if (admobAdShowCount != 0)
			size += CodedOutputByteBufferNano.computeInt32Size(9, admobAdShowCount);
		if (suspendedBall)
			size += CodedOutputByteBufferNano.computeBoolSize(10, suspendedBall);
		if (smartModeSettings != null)
			size += CodedOutputByteBufferNano.computeMessageSize(11, smartModeSettings);
		if (clientInfo != null)
			size += CodedOutputByteBufferNano.computeMessageSize(12, clientInfo);
		if (shortcutReady)
			size += CodedOutputByteBufferNano.computeBoolSize(13, shortcutReady);
		return size;
	}

	@Override
	public ConfigRequest mergeFrom(CodedInputByteBufferNano input) throws IOException
	{
		while (true)
		{
			int tag = input.readTag();
			// Each case is the field number times 8 plus the wire type. Varints use type 0 (40 is
			// field 5, 104 is field 13); strings and messages use type 2 (10 is field 1, 90 is
			// 11*8+2).
			switch (tag)
			{
			case 0:
				return this;
			case 10:
				packageName = input.readString();
				break;
			case 18:
				versionCode = input.readString();
				break;
			case 26:
				versionName = input.readString();
				break;
			case 34:
				umengChannel = input.readString();
				break;
			case 40:
				sourceId = input.readInt32();
				break;
			case 48:
				initServerTime = input.readInt64();
				break;
			case 56:
				firstLaunch = input.readBool();
				break;
			case 64:
				facebookAdShowCount = input.readInt32();
				break;
			case 72:
				admobAdShowCount = input.readInt32();
				break;
			case 80:
				suspendedBall = input.readBool();
				break;
			case 90:
				// A second field 11 on the wire merges into the existing object instead of
				// replacing it, which follows protobuf's rule for embedded messages.
				if (smartModeSettings == null)
					smartModeSettings = new SmartModeSettings();
				input.readMessage(smartModeSettings);
				break;
			case 98:
				if (clientInfo == null)
					clientInfo = new ClientInfo();
				input.readMessage(clientInfo);
				break;
			case 104:
				shortcutReady = input.readBool();
				break;
			// Unknown tags are skipped rather than rejected; the loop ends only on tag 0 or when
			// parseUnknownField returns false.
			default:
				if (!WireFormatNano.parseUnknownField(input, tag))
					return this;
			}
		}
	}
}
