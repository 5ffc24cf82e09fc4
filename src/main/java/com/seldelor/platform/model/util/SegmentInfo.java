package com.seldelor.platform.model.util;

/**
 * This class holds segment information
 */
public class SegmentInfo {
	private String segmentData = new String("");
	/**
	 * Orientation code 0 maps to R, and 1 or -1 map to L, in getBIDI5CharFormat.
	 */
	private int orientation;
	private boolean isArabic;
	private boolean isEnglish;
	private boolean hasArabicNum;
	private boolean hasEnglishNum;
	private boolean isUnknowCodePage;
	private int type; // 0-Visual; 1-Implicit; -1 Unknown
	/**
	 * Swap code: 0 is on, 1 is off and -1 is unknown, as toString and getBIDI5CharFormat read it.
	 */
	private int swaping;
	private boolean Shaped;
	private int numberType;

	/**
	 * setCharType stores the caller's array itself, not a copy, so later changes by the caller
	 * show through.
	 */
	private int[] charTypeAr;

	/**
	 * Setting Data
	 * 
	 * @param text
	 *            data
	 */
	public void setString(String text) {
		segmentData = text;
	}

	/**
	 * Setting Character type Array
	 * 
	 * @param charTypeAr
	 *            character types
	 */

	public void setCharType(int[] charTypeAr) {
		this.charTypeAr = charTypeAr;
	}

	/**
	 * Retriving Character type Array
	 */
	public int[] getCharTypeAr() {
		return charTypeAr;
	}

	/**
	 * Retriving Data
	 */
	public String getString() {
		return segmentData;
	}

	/**
	 * Retriving Type
	 */
	public int getType() {
		return type;
	}

	/**
	 * Setting Type
	 * 
	 * @param type
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Retriving Orientation
	 */
	public int getOrientation() {
		return orientation;
	}

	/**
	 * Setting Orientation
	 * 
	 * @param orientation
	 */
	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	/**
	 * Retriving whether the segment is Arabic
	 */
	public boolean isArabic() {
		return isArabic;
	}

	/**
	 * Retriving whether the segment is English
	 */
	public boolean isEnglish() {
		return isEnglish;
	}

	/**
	 * Setting whether the segment has Arabic numbers
	 * 
	 * @param has
	 */
	public void setHasArabicNum(boolean has) {
		hasArabicNum = has;
	}

	/**
	 * Setting whether the segment has English numbers
	 * 
	 * @param has
	 */
	public void setHasEnglishNum(boolean has) {
		hasEnglishNum = has;
	}

	/**
	 * Retriving whether the segment has Arabic numbers
	 */
	public boolean getHasArabicNum() {
		return hasArabicNum;
	}

	/**
	 * Retriving whether the segment has English numbers
	 */
	public boolean getHasenglishNum() {
		return hasEnglishNum;
	}

	/**
	 * Seting segment language
	 * 
	 * @param isArabic
	 * @param isEnglish
	 * @param isUnknowCodePage
	 */
	public void setLang(boolean isArabic, boolean isEnglish,
			boolean isUnknowCodePage) {
		this.isArabic = isArabic;
		this.isEnglish = isEnglish;
		this.isUnknowCodePage = isUnknowCodePage;
	}

	/**
	 * Retriving swap state
	 */
	public int isSwappedOn() {
		// This returns the int swap code, not a boolean; 0 means on.
		return swaping;
	}

	/**
	 * Setting swap state
	 * 
	 * @param swap
	 */
	public void setSwapped(int swap) {
		swaping = swap;
	}

	/**
	 * Retriving whether the segment is shaped
	 */
	public boolean isShaped() {
		return Shaped;
	}

	/**
	 * Setting whether the segment is shaped
	 * 
	 * @param Shaped
	 */
	public void setShaped(boolean Shaped) {
		this.Shaped = Shaped;
	}

	/**
	 * Setting segment number types
	 * 
	 * @param numberType
	 */
	public void setNumberType(int numberType) {
		this.numberType = numberType;
	}

	/**
	 * Getting segment number types
	 */
	public int getNumberType() {
		return numberType;
	}

	/**
	 * Describes the segment information
	 */
	public String toString() {
		String prefix = "";
		String language = "";
		String shaping = "";
		String typeText = "";
		String swapText = "";
		String numberText = "";
		String extra = "";

		// The branches cover every flag combination except all three false, which falls to the
		// last else.
		if ((isArabic && isEnglish && isUnknowCodePage))
			language = "\n The language is Arabic/English/Different code page";
		else if (isArabic && !isEnglish && !isUnknowCodePage)
			language = "\n The language is pure Arabic ";
		else if (!isArabic && isEnglish && !isUnknowCodePage)
			language = "\n The language is pure English ";
		else if (!isArabic && !isEnglish && isUnknowCodePage)
			language = "\n The language is Unknown code page ";
		else if (!isArabic && isEnglish && isUnknowCodePage)
			language = "\n The language is English/Unknown code page ";
		else if (isArabic && !isEnglish && isUnknowCodePage)
			language = "\n The language is Arabic/Unknown code page ";
		else if (isArabic && isEnglish && !isUnknowCodePage)
			language = "\n The language is Arabic/English ";
		else
			language = "\n the langauage is not specific";

		if (Shaped)
			shaping = "\n The segment is Shaped";
		else
			shaping = "\n The segment is not Shaped";

		// Codes other than 0, 1 and -1 leave this line, like the swap line below, out of the text.
		if (type == 0)
			typeText = "\n The type is visual ";
		else if (type == 1)
			typeText = "\n The type is implicit ";
		else if (type == -1)
			typeText = "\n The type is unknown";

		if (swaping == 0)
			swapText = "\n The swap is on";
		else if (swaping == 1)
			swapText = "\n The swap is off";
		if (swaping == -1)
			swapText = "\n The swap is unknown";

		// Exactly one of these four conditions holds.
		if (hasArabicNum && !hasEnglishNum)
			numberText = "\n The string has arabic numbers";
		if (hasEnglishNum && !hasArabicNum)
			numberText = "\n The string has english number";
		if (hasEnglishNum && hasArabicNum)
			numberText = "\n The string has Arabic/English number";
		if (!hasEnglishNum && !hasArabicNum)
			numberText = "\n The string has no numbers";

		return language + shaping + typeText + swapText + numberText;
	}

	/**
	 * This builds a five-letter code in the order type, orientation, swap, shaping, numerals.
	 * Unknown codes (-1) map to I, L and Y, while any other unlisted value leaves its letter out
	 * and shortens the string. For example, type 1, orientation 0, swap 0, shaped, Arabic with
	 * numbers gives "IRYSH".
	 */
	public String getBIDI5CharFormat() {
		String orienCode = "";
		String swapCode = "";
		String numCode = "";
		String typeCode = "";
		String shapCode = "";
		if (swaping == 0)
			swapCode = "Y";
		else if (swaping == 1)
			swapCode = "N";
		if (swaping == -1)
			swapCode = "Y";

		if (type == 0)
			typeCode = "V";
		else if (type == 1)
			typeCode = "I";
		else if (type == -1)
			typeCode = "I";

		if (orientation == 0)
			orienCode = "R";
		else if (orientation == 1)
			orienCode = "L";
		else if (orientation == -1)
			orienCode = "L";

		// Numerals are H only for an Arabic segment that has numbers of either kind; every other
		// case gives N.
		if (isArabic)
			numCode = "H";
		else if (isEnglish)
			numCode = "N";
		else
			numCode = "N";

		if (!hasEnglishNum && !hasArabicNum)
			numCode = "N";

		if (Shaped)
			shapCode = "S";
		else
			shapCode = "N";

		return typeCode + orienCode + swapCode + shapCode + numCode;
	}
}
