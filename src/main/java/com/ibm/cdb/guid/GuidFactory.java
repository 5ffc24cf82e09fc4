package com.ibm.cdb.guid;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/*
 * This class is used as the model for how to make a specific versioned namespace.
 * Currently version 3 GUIDs are supported
 */
public class GuidFactory {

	protected static final String COPYRIGHT = "\n\n" + 
		"Licensed Materials - Property of IBM\n" + 
		"5724-N55\n" + 
		"(C)Copyright IBM Corporation 2006, 2007.\n" + 
		"All Rights Reserved.\n" + 
		"US Government Users Restricted Rights - Use, duplication \n" + 
		"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	/**
	 * Byte signature for version 3 or MD5 based GUIDs
	 */
	// Version 3
	public static final byte GUID_VERSION_3 = (byte) 0x30;

	/** 
	 * Byte signature for version 1 or time based GUIDs
	 */
	// Move the version number to the most signficant digits
	public static final short GUID_VERSION_1 = 0x0010;

	/**
	 * Bitmask for version 1 or time based GUIDs
	 */
	// Version 1 bit mask
	public static final byte GUID_VERSION_1_MASK = (byte) 0xff;

	/**
	 * Bitmask for version 3 or MD5 based GUIDs
	 */
	public static final byte GUID_VERSION_MASK = (byte) 0x0f;

	/**
	 * Signature for MD5
	 */
	// MD5 hashing algorithm
	public static final String GUID_VERSION_3_ALGORITHM = "MD5";

	/**
	 * Reserved bit signature
	 */
	public static final byte GUID_RESERVED = (byte) 0x80;

	/**
	 * Reserved bit mask
	 */
	public static final byte GUID_RESERVED_MASK = (byte) 0x3f;

	/**
	 * Characters valid within a hex string.
	 */
	public static final String VALID_HEX_CHARACTERS = "0123456789abcdefABCDEF";

	/**
	 * Keymaster namespace signature
	 */
	public static final byte[] KEYMASTER_NAMESPACE_GUID = { (byte) 0x79, (byte) 0x4C, (byte) 0xE3, (byte) 0x52, (byte) 0xB2,
			(byte) 0x97, (byte) 0x2E, (byte) 0x61, (byte) 0x8D, (byte) 0x92, (byte) 0x4B, (byte) 0x10, (byte) 0xA2, (byte) 0x88,
			(byte) 0x78, (byte) 0x76 };

	// The current GUID factory used by this system
	private static GuidFactory fgDefaultGuidFactory;

	/**
	 * Hashed ahead of every name in createGuid(String), so the same name gives different GUIDs
	 * under factories whose namespaces differ.
	 */
	private Guid fNamespaceGuid;
	static {
		// Create the default GUID factory.
		try {
			// The constructor hands namespace bytes to primCreateGuid without validateOctets, so
			// this array is accepted even though its byte 6 is 0x12 and validateOctets demands 0x3
			// in that high nibble. If construction throws, the field stays null and
			// getDefaultGuidFactory throws instead.
			fgDefaultGuidFactory = new GuidFactory(KEYMASTER_NAMESPACE_GUID);
		} catch (NoSuchAlgorithmException e) {
			// The default factory stays unset
		}
	}

	/**
	 * Creates a new GuidFactory instance using the specified namespace guid.  The
	 * namespace guid must have a valid set of bytes as prescribed in the UUID/GUID
	 * specification.
	 * @param namespaceBytes the byte array that should be used for the namespace
	 * @throws NoSuchAlgorithmException should never happen in production environments.
	 * 					It would mean that the MD5 algorithm doesn't exist.  Since MD5
	 * 					is expected in all production JVMs, then we'll never get throw this.
	 */
	public GuidFactory(byte[] namespaceBytes) throws NoSuchAlgorithmException {

		// Create the namespace GUID
		fNamespaceGuid = primCreateGuid(namespaceBytes, true);
	}

	/**
	 * Creates a new Guid using the specified array of bytes.  These bytes must
	 * be a valid GUID value as described in the UUID/GUID specification.
	 * @param octets the array of bytes representing a Guid
	 * @return the Guid instance for the specified bytes
	 */
	public Guid createGuid( byte[] octets ) {
		
		// Rejects null, any length but 16, and bytes lacking the version 3 and variant bits unless
		// all sixteen are zero.
		validateOctets(octets);

		// Only this path passes false for maintainReference; the parsing and hashing paths pass
		// true.
		return primCreateGuid( octets, false );
	}

	/**
	 * Creates a new Guid from the MD5 hash of the namespace and the specified string.
	 * @param mask the string to hash
	 * @return The guid that represents the hash of the mask string
	 */
	public Guid createGuid(String mask) throws NoSuchAlgorithmException{
		// Create a hashcode using the MD5 algorithm
		MessageDigest messagedigest = MessageDigest.getInstance(GUID_VERSION_3_ALGORITHM);
		// add the namespace to the hash to make the GUID unique within our namespace
		messagedigest.update(fNamespaceGuid.toByteArray());
		// Now lets create the GUID itself
		return primCreateGuid(messagedigest, mask);
	}

	/**
	 * Creates a new GUID using the specified string containing an expanded hex
	 * representation of a GUID.  That is, the string is expected to match the following
	 * general format - XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX.
	 * @param guidString a string containing an expanded hex representation of a GUID.
	 * 				{@link com.ibm.cdm.CDMDefs#guidBytesToString(byte[])} can be used to create this type  
	 * 				of a string.
	 * @return the Guid instance that represents the specified string.
	 * @throws IllegalArgumentException if string does not match the expected representation of
	 * 				an expanded hex representation of a GUID.
	 */
	public Guid createGuidFromHex(String guidString) {
		
		// A null string throws NullPointerException here. Exactly 36 characters, 32 hex digits
		// plus 4 hyphens, keeps idx inside the array: after the last byte idx is 36.
		if ( guidString.length() != 36 ) {
			throw new IllegalArgumentException(
					"String length not valid.");
		}
		char[] guidChars = guidString.toCharArray();
		int idx=0;
		int nothyphen=0;
		byte [] octets = new byte[16];
		for( int x=0; x < octets.length; x++ ) {
			// Indexes 0 to 15 cover 0-9 and a-f; upper-case A-F sit at 16 to 21, so subtracting 6
			// maps them to the same values, e.g. 'C' at 18 becomes 12.
			int tmpBit = VALID_HEX_CHARACTERS.indexOf(guidChars[idx]);
			if ( tmpBit == -1 ) {
				throw new IllegalArgumentException(
						"Hex character not valid.");
			} else if ( tmpBit > 15 ) {
				tmpBit -= 6;
			}
			// The first character of each pair is the high nibble: "b7" gives 0xB0, then 0xB7
			// after the second character.
			octets[x]  = (byte) (tmpBit << 4);
			idx++;
			tmpBit = VALID_HEX_CHARACTERS.indexOf(guidChars[idx]);
			if ( tmpBit == -1 ) {
				throw new IllegalArgumentException(
						"Hex character not valid.");
			} else if ( tmpBit > 15 ) {
				tmpBit -= 6;
			}
			octets[x] |= tmpBit;
			idx++;
			// Hyphens sit at character positions 8, 13, 18 and 23
			if( idx == 8 || idx == 13 || idx == 18 || idx == 23 ) {
				// idx reaches 8, 13, 18 and 23 after bytes 3, 5, 7 and 9; skipping the hyphen
				// makes the next pair start one character later.
				if ( guidChars[idx] == '-' ){
					idx++;
				} else {
					throw new IllegalArgumentException("Hyphens not located in required positions.");
				}
			}

		}
		// A well-formed string still fails unless it carries version 3 and variant bits or is all
		// zeros.
		validateOctets(octets);

		return primCreateGuid(octets, true);
	}

	/** 
	 * Alternate string parser that will read a GUID from a non standard hex string
	 * representation
	 * @param guidString guid hex representation without all the separators.
	 * @return the guid
	 * @throws IllegalArgumentException if the string is not the correct size or invalid characters.
	 */
	public Guid createGuidFromDB(String guidString) {

		// Accepts 32 bare hex digits, or 35 characters whose first two and last characters are
		// skipped without being checked; hyphens are not accepted in either form.
		if ( guidString.length() != 32 && guidString.length() != 35) {
			throw new IllegalArgumentException(
					"String length not valid.");
		}
		char[] guidChars = guidString.toCharArray();
		int idx=0;
		int nothyphen=0;
		byte [] octets = new byte[16];
		for( int x=0; x < octets.length; x++ ) {
			// check for {}
			if ( guidString.length() == 35) {
				// Fires only at x = 0: idx moves from 0 past 1 to 2, so the 32 digits are read
				// from positions 2 to 33 and position 34 is never read.
				if( idx == 0 || idx == 1 || idx == 34) {
					idx++;
					if ( guidString.length() == 35) {
						if( idx == 1 || idx == 34) {
							idx++;
						}					
					}
				}
			}
			int tmpBit = VALID_HEX_CHARACTERS.indexOf(guidChars[idx]);
			if ( tmpBit == -1 ) {
				throw new IllegalArgumentException(
						"Hex character not valid.");
			} else if ( tmpBit > 15 ) {
				tmpBit -= 6;
			}
			octets[x]  = (byte) (tmpBit << 4);
			idx++;
			tmpBit = VALID_HEX_CHARACTERS.indexOf(guidChars[idx]);
			if ( tmpBit == -1 ) {
				throw new IllegalArgumentException(
						"Hex character not valid.");
			} else if ( tmpBit > 15 ) {
				tmpBit -= 6;
			}
			octets[x] |= tmpBit;
			idx++;

		}
		validateOctets(octets);

		return primCreateGuid(octets, true);
	}

	/**
	 * Creates a Guid that represents the all 0 values within a Guid byte array
	 * (i.e. a Guid can be thought of as a big 128bit number.  This is the 
	 * Guid that represents decimal 0).
	 * @return a Guid instance that represents decimal 0.
	 */
	public Guid createNullGuid() {

		// All 16 bytes zero, the only value validateOctets lets through without variant bits; it
		// is not validated here.
		byte[] octets = new byte[16];
		for (int x = 0; x < octets.length; x++) {
			octets[x] = 0;
		}

		return primCreateGuid(octets, true);
	}

	/**
	 * primitive method used to construct a Guid.  Instances of this GUID factory
	 * must only call into this method.
	 * @param octets the array of bytes representing a Guid
	 * @param maintainReference indicate that the instances needs to be tracked.
	 * @return the appropriate Guid instance.
	 */
	protected Guid primCreateGuid( byte[] octets, boolean maintainReference ) {

		return new Guid( octets, maintainReference );
	}

	/**
	 * Primitive method used to construct a Guid.  The specified string will be 
	 * converted to an array of bytes and added to the digest; the resulting hash
	 * will be used to create the Guid.  Instances of this 
	 * GUID factory must only call into this method.
	 * @param messagedigest used to create the Guid
	 * @param mask the name to use in the hashing
	 * @return the appropriate Guid instance.
	 */
	protected Guid primCreateGuid(MessageDigest messagedigest, String mask) throws NoSuchAlgorithmException {

		// Update the hash with the mask
		messagedigest.update(mask.getBytes(Charset.forName("UTF-8")));
		// The digest covers the namespace bytes, then the name as encoded in UTF-8, so a name
		// gives the same GUID on every platform. MD5 yields 16 bytes.
		byte[] bGuid = messagedigest.digest();
		// Overlay the reserved variant bits
		bGuid[8] &= GUID_RESERVED_MASK;
		// Byte 8 keeps its low six bits and gets top bits 10: 0xFF becomes 0x3F, then 0xBF. This
		// is the pattern validateOctets checks.
		bGuid[8] |= GUID_RESERVED;
		// Overlay the version number 
		bGuid[6] &= GUID_VERSION_MASK;
		// Byte 6 keeps its low nibble and gets version 3 in the high nibble: 0xA7 becomes 0x07,
		// then 0x37.
		bGuid[6] |= GUID_VERSION_3;
		
		return primCreateGuid(bGuid, true);
	}

	/**
	 * Validates the specified array of bytes as defined by the UUID/GUID specification.
	 * If the array of bytes is invalid, then an exception is thrown.
	 * @param octets an array of bytes that represents a GUID.
	 * @throws IllegalArgumentException if the array of bytes does not match
	 * 				what is expected as defined by the UUID/GUID specification.
	 */
	protected void validateOctets(byte[] octets) {
		if ( octets == null || octets.length != 16 ) {
			throw new IllegalArgumentException(
					"Byte array null or not 16 bytes long.");
		}

		// Both sides widen to int with sign extension: 0xBF gives 0xFFFFFFBF & 0xFFFFFFC0 =
		// 0xFFFFFF80, equal to GUID_RESERVED widened to -128. Any top bits other than 10 give a
		// different value.
		if ( (octets[8] & ~GUID_RESERVED_MASK) != GUID_RESERVED ) {
			// Only the null Guid may lack the reserved variant bits
			boolean isAllZero = true;
			// The scan stops at the first non-zero byte.
			for (int x = 0; isAllZero && x < octets.length; x++) {
				if ( octets[x] != 0 ) {
					isAllZero = false;
				}
			}
			if ( !isAllZero ) {
				throw new IllegalArgumentException(
						"Reserved variant bits not valid.");
			}
		} else {
			// Check the version number 
			if ((octets[6] & ~GUID_VERSION_MASK) != GUID_VERSION_3) {
				// Reached only when the variant bits match; byte 6 must lie in 0x30 to 0x3F, so
				// 0x37 passes and 0x12 fails.
				throw new IllegalArgumentException(
						"Guid version bits not valid.");
			}
		}
	}

	/**
	 * Accessor that returns the default GUID factory.  This is the current
	 * registered factory within the IBM Common Database code.
	 * @return the default GUID factory
	 * @throws NoSuchAlgorithmException if there is no factory registered.
	 */
	public static GuidFactory getDefaultGuidFactory() throws NoSuchAlgorithmException{
		// Null after a failed static initializer or after setDefaultGuidFactory(null); both
		// surface as NoSuchAlgorithmException naming MD5.
		if ( fgDefaultGuidFactory == null ) {
			throw new NoSuchAlgorithmException(GUID_VERSION_3_ALGORITHM);
		}
		return fgDefaultGuidFactory;
	}

	/**
	 * Push the specified GUID factory in as the default.  
	 * Be careful when pulling this in, because it will effect the other code running.
	 * @param guidFactory the factory to be used as the default factory
	 */
	public static void setDefaultGuidFactory(GuidFactory guidFactory) {
		// Takes effect for every later caller of getDefaultGuidFactory; null is accepted.
		fgDefaultGuidFactory = guidFactory; 
	}

	/**
	 * Accessor that the GUID namespace
	 * @return the GUID that represents the namespace for this factory.
	 */
	public Guid getNamespaceGuid(){
		return fNamespaceGuid;
	}
}
