/*
 * Holds the three integers that queryAdTag uses as the database lookup key for an ad's unit id.
 */
package com.ads;

public class AdId {
	public int position;

	public int type;

	public int source;

	public AdId(int position, int type, int source) {
		this.position = position;
		this.type = type;
		this.source = source;
	}

	@Override
	public String toString() {
		return "AdId [position=" + position + ", type=" + type + ", source="
				+ source + "]";
	}

}
