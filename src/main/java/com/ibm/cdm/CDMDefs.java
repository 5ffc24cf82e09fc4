/*
 * Holds shared model constants and two small converters. Each namespace is a string paired with a
 * fixed 16-byte GUID; direction, cardinality and approval values are plain int codes.
 * ApprovalToString maps an approval code to a display word. guidBytesToString uses the vals table
 * through hi and lo to write a GUID as lowercase hex in the hyphenated 36-character form that
 * GuidFactory.createGuidFromHex parses back.
 */
package com.ibm.cdm;

public class CDMDefs {
	

	/**
	 * Holds the same sixteen bytes as GuidFactory.KEYMASTER_NAMESPACE_GUID, which the default
	 * GuidFactory is built from.
	 */
	public static final byte[] KeyMaster = {(byte) 0x79, (byte) 0x4C, (byte) 0xE3, (byte) 0x52, (byte) 0xB2,
			(byte) 0x97, (byte) 0x2E, (byte) 0x61, (byte) 0x8D, (byte) 0x92, (byte) 0x4B, (byte) 0x10, (byte) 0xA2, (byte) 0x88,
			(byte) 0x78, (byte) 0x76 };
	
	/**
	 * Each namespace string below is followed by its GUID bytes; the two are only paired by
	 * declaration order and naming, and nothing here checks one against the other.
	 */
	public static final String CLASSNS = "http://www.ibm.com/xmlns/swg/cdm/ClassTypes";
    public static final byte[] CLASSNS_GUID= {(byte) 0xCF, (byte) 0x2E, (byte) 0x98, 
                (byte) 0xC2, (byte) 0xC0, (byte) 0xF5, (byte) 0x3A, (byte) 0xBD, (byte) 0xB1, 
                (byte) 0xEB, (byte) 0x24, (byte) 0x79, (byte) 0x05, (byte) 0x95, (byte) 0xA1,
                (byte) 0x2F };
	public static final String ATTRNS = "http://www.ibm.com/xmlns/swg/cdm/AttributeTypes";
    public static final byte[] ATTRNS_GUID = {(byte) 0x96, (byte) 0x72, (byte) 0xE1, (byte) 0x02, 
                (byte) 0xFC, (byte) 0x85, (byte) 0x3B, (byte) 0x03, (byte) 0xBD, (byte) 0xB6, 
                (byte) 0x9C, (byte) 0x7F, (byte) 0xCF, (byte) 0xCA, (byte) 0xC3, (byte) 0x75};
	public static final String RELNNS = "http://www.ibm.com/xmlns/swg/cdm/RelationshipTypes";
    public static final byte[] RELNNS_GUID = {(byte) 0x09, (byte) 0x64, (byte) 0x69, 
                (byte) 0x46, (byte) 0xFF, (byte) 0x63, (byte) 0x33, (byte) 0x4B, (byte) 0xA0,
                (byte) 0xF4, (byte) 0x6F, (byte) 0xA1, (byte) 0x41, (byte) 0xCB, (byte) 0x91,
                (byte) 0xA3 };
	public static final String DTYPENS = "http://www.ibm.com/xmlns/swg/cdm/DataTypes";
    public static final byte[] DTYPENS_GUID = {(byte) 0x7D, (byte) 0xDE, (byte) 0x31, 
                (byte) 0xE4, (byte) 0x83, (byte) 0x93, (byte) 0x31, (byte) 0x94, (byte) 0x8C,
                (byte) 0x28, (byte) 0xF2, (byte) 0x3E, (byte) 0xBE, (byte) 0x74, (byte) 0xA1,
                (byte) 0xD0 };
	public static final String MODELNS = "http://www.ibm.com/xmlns/swg/cdm/Models";
    public static final byte[] MODELNS_GUID = {(byte) 0x55, (byte) 0x93, (byte) 0x7C, 
                (byte) 0x23, (byte) 0x8C, (byte) 0xD8, (byte) 0x3A, (byte) 0xAD, (byte) 0xB8, 
                (byte) 0xD1, (byte) 0xD4, (byte) 0xA9, (byte) 0x98, (byte) 0x78, (byte) 0x72, 
                (byte) 0xE2 };
    public static final String NAMERULENS = "http://www.ibm.com/xmlns/swg/cdm/NamingRules";
    public static final byte[] NAMERULENS_GUID = {(byte) 0xCD, (byte) 0x20, (byte) 0x2C, 
                (byte) 0x93, (byte) 0xBB, (byte) 0xB1, (byte) 0x3B, (byte) 0x5F, (byte) 0x8F,
                (byte) 0x71, (byte) 0x3F, (byte) 0x40, (byte) 0xB8, (byte) 0x20, (byte) 0x2B,
                (byte) 0x75 };
    public static final String UNITSNS = "http://www.ibm.com/xmlns/swg/cdm/Units";
    public static final byte[] UNITSNS_GUID = {(byte) 0xC6, (byte) 0xF0, (byte) 0x7C, 
                (byte) 0x56, (byte) 0x06, (byte) 0x09, (byte) 0x37, (byte) 0xC1, (byte) 0xAA,
                (byte) 0xCA, (byte) 0x28, (byte) 0xBF, (byte) 0xA8, (byte) 0xBA, (byte) 0x35,
                (byte) 0xB1 };
    public static final String DIAGRAMNS = "http://www.ibm.com/xmlns/swg/cdm/Diagrams";
    public static final byte[] DIAGRAMNS_GUID = {(byte) 0xC6, (byte) 0xF0, (byte) 0x7C, 
                (byte) 0x56, (byte) 0x06, (byte) 0x09, (byte) 0x37, (byte) 0xC1, (byte) 0xAA,
                (byte) 0xCA, (byte) 0x28, (byte) 0xBF, (byte) 0xA8, (byte) 0xBA, (byte) 0xB1,
                (byte) 0x33 };

	public static final String NAMESPACE = "ibm-cdm:";
	public static final byte[] NAMESPACE_GUID = { (byte) 0x11, (byte) 0x35, (byte) 0xE7, (byte) 0xF1, (byte) 0x51,
			(byte) 0x7B, (byte) 0x3A, (byte) 0x73, (byte) 0x86, (byte) 0xFB, (byte) 0x97, (byte) 0xD7, (byte) 0xA6, (byte) 0xF3,
			(byte) 0x1B, (byte) 0x02 };
		
	/**
	 * Direction codes use -1 for unknown, as the cardinality codes below do with
	 * CARDINALITY_UNKNOWN.
	 */
	public static final int UNKNOWNDIRECTION = -1;
	public static final int UNIDIRECTIONAL = 0;
	public static final int BIDIRECTIONAL = 1;
	
	//Cardinality related definitions
	public static final int CARDINALITY_UNKNOWN         = -1;
	public static final int CARDINALITY_ONLY_ONE        =  0; // (x)
	public static final int CARDINALITY_ZERO_OR_ONE     =  1; // (0..1)
	public static final int CARDINALITY_ONE_TO_ANY      =  2; // (1..n)
	public static final int CARDINALITY_ZERO_TO_ANY     =  3; // (0..n)
	public static final int CARDINALITY_ONE_TO_FIXED    =  4; // (1..10)
	public static final int CARDINALITY_ZERO_TO_FIXED   =  5; // (0..10)
	
	//Approval related
	public static final int APPROVAL_NONE		= 0;
	/**
	 * Approval codes rise as work advances, so callers can compare them numerically, for example
	 * APPROVAL_COMPLETE (100) below APPROVAL_FINAL (999).
	 */
	public static final int APPROVAL_DIRECTION	= 10;
	public static final int APPROVAL_DESIGN1	= 20;
	public static final int APPROVAL_DESIGN2	= 25;
	public static final int APPROVAL_COMPLETE	= 100;
	public static final int APPROVAL_FINAL		= 999;
	public static final int APPROVAL_DEPRECATED	= 1000;
	
	//TODO TODO TODO Verify these strings
	public static String ApprovalToString(int approval){
		// Any code without a case keeps this default, so an unlisted value such as 15 or -1 also
		// yields "None".
		String retval = "None";
		switch (approval){
			case APPROVAL_NONE: retval = "None"; break;
			case APPROVAL_DIRECTION: retval = "Direction"; break;
			case APPROVAL_DESIGN1: retval = "Design1"; break;
			case APPROVAL_DESIGN2: retval = "Design2"; break;
			case APPROVAL_COMPLETE: retval = "Complete"; break;
			case APPROVAL_FINAL: retval = "Final"; break;
			case APPROVAL_DEPRECATED: retval = "Deprecated"; break;
		}
		return retval;
	}
	
	/**
	 * Index 0 to 15 gives the lowercase hex digit for that nibble value; hi and lo only ever index
	 * it with values masked to that range.
	 */
	public static char vals[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static char hi(byte v) {
		// The byte is sign-extended before the shift, so the mask is needed to keep the index
		// within 0 to 15. For example, (byte)0xA2 is -94; shifted it becomes -6, and masked it is
		// 10, giving 'a'.
		int val = (((v >> 4) & 0x0f));
		return vals[val];
	}

	public static char lo(byte v) {
		// Keeps only the low nibble, so (byte)0xA2 gives 2 and the character '2'.
		int val = (v & 0x0f);
		return vals[val];
	}
	
	/**
	 * Reads bytes 0 to 15, so a shorter array throws ArrayIndexOutOfBoundsException and any bytes
	 * past index 15 are ignored. A null array fails on the first read. Output is always lowercase,
	 * which createGuidFromHex accepts because it takes both cases.
	 */
	public static String guidBytesToString(byte[] guidBytes){		
		char[] theString = new char[36];
				theString[0] = CDMDefs.hi(guidBytes[0]);
				theString[1] = CDMDefs.lo(guidBytes[0]);
				theString[2] = CDMDefs.hi(guidBytes[1]);
				theString[3] = CDMDefs.lo(guidBytes[1]);
				theString[4] = CDMDefs.hi(guidBytes[2]);
				theString[5] = CDMDefs.lo(guidBytes[2]);
				theString[6] = CDMDefs.hi(guidBytes[3]);
				theString[7] = CDMDefs.lo(guidBytes[3]);
				// Hyphens sit at positions 8, 13, 18 and 23, giving groups of 8, 4, 4, 4 and 12
				// digits. These are the positions createGuidFromHex requires.
				theString[8] = '-';
				theString[9] = CDMDefs.hi(guidBytes[4]);
				theString[10] = CDMDefs.lo(guidBytes[4]);
				theString[11] = CDMDefs.hi(guidBytes[5]);
				theString[12] = CDMDefs.lo(guidBytes[5]);
				theString[13] = '-';
				theString[14] = CDMDefs.hi(guidBytes[6]);
				theString[15] = CDMDefs.lo(guidBytes[6]);
				theString[16] = CDMDefs.hi(guidBytes[7]);
				theString[17] = CDMDefs.lo(guidBytes[7]);
				theString[18] = '-';
				theString[19] = CDMDefs.hi(guidBytes[8]);
				theString[20] = CDMDefs.lo(guidBytes[8]);
				theString[21] = CDMDefs.hi(guidBytes[9]);
				theString[22] = CDMDefs.lo(guidBytes[9]);
				theString[23] = '-';
				theString[24] = CDMDefs.hi(guidBytes[10]);
				theString[25] = CDMDefs.lo(guidBytes[10]);
				theString[26] = CDMDefs.hi(guidBytes[11]);
				theString[27] = CDMDefs.lo(guidBytes[11]);
				theString[28] = CDMDefs.hi(guidBytes[12]);
				theString[29] = CDMDefs.lo(guidBytes[12]);
				theString[30] = CDMDefs.hi(guidBytes[13]);
				theString[31] = CDMDefs.lo(guidBytes[13]);
				theString[32] = CDMDefs.hi(guidBytes[14]);
				theString[33] = CDMDefs.lo(guidBytes[14]);
				theString[34] = CDMDefs.hi(guidBytes[15]);
				theString[35] = CDMDefs.lo(guidBytes[15]);

		// The 36 characters map to 16 bytes as two hex digits per byte, plus four hyphens.
		String retval = new String(theString);
		return retval;
	}

}
