package com.ibm.cdb.guid;

import java.io.Serializable;
import java.util.Arrays;

import com.ibm.cdm.CDMDefs;

/**
 * A 128 bit GUID value as made by GuidFactory. Two Guids are equal when their bytes are.
 */
public class Guid implements Serializable {

	private final byte[] octets;

	/**
	 * @param octets the 16 bytes of the GUID
	 * @param maintainReference true when the array is the factory's own and may be kept; false
	 * 				when it is the caller's, so a copy is kept
	 */
	public Guid(byte[] octets, boolean maintainReference) {
		this.octets = maintainReference ? octets : (byte[]) octets.clone();
	}

	/**
	 * @return a copy of the 16 bytes of this GUID
	 */
	public byte[] toByteArray() {
		return (byte[]) octets.clone();
	}

	/**
	 * @return the GUID as lower-case hex in the 8-4-4-4-12 form that GuidFactory.createGuidFromHex reads
	 */
	public String toString() {
		return CDMDefs.guidBytesToString(octets);
	}

	public boolean equals(Object other) {
		return other instanceof Guid && Arrays.equals(octets, ((Guid) other).octets);
	}

	public int hashCode() {
		return Arrays.hashCode(octets);
	}
}
