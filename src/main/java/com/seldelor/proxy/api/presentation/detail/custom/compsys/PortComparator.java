package com.seldelor.proxy.api.presentation.detail.custom.compsys;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.proxy.common.ModelObjectLite;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders ports or port names. Names shaped prefix/number sort by prefix, then numerically, so
 * "1/10" comes after "1/9".
 */
public class PortComparator implements Comparator, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Our standard logger for this class.
	 */

	private static final Logger logger = LogFactory
			.getLogger(PortComparator.class);

	/**
	 * Compares two ModelObjectLites or two Strings; any other combination
	 * of arguments is treated as equal.
	 * 
	 * @param obj1
	 *            Object to be compared.
	 * 
	 * @param obj2
	 *            Object to be compared.
	 * 
	 * @return a negative integer, zero, or a positive integer as the first
	 *         argument is less than, equal to, or greater than the second; 0
	 *         if the arguments are not both ModelObjectLites or both Strings.
	 */

	public int compare(Object obj1, Object obj2) {
		if ((obj1 instanceof ModelObjectLite) && (obj2 instanceof ModelObjectLite)) {
			ModelObjectLite uim1 = (ModelObjectLite) obj1;
			ModelObjectLite uim2 = (ModelObjectLite) obj2;
			return objectCompare(uim1, uim2);

		} else if ((obj1 instanceof String) && (obj2 instanceof String)) {
			return stringCompare((String) obj1, (String) obj2);
		} 

		return 0;
	}

	/**
	 * Compares its two argument ModelObjectLites for order.
	 * 
	 * @param uim1
	 *            ModelObjectLite to be compared.
	 * 
	 * @param uim2
	 *            ModelObjectLite to be compared.
	 * 
	 * @return a negative integer, zero, or a positive integer as the first
	 *         argument is less than, equal to, or greater than the second.
	 */

	protected int objectCompare(ModelObjectLite uim1, ModelObjectLite uim2) {
		try {

			Integer index1 = (Integer) uim1.get("index");
			Integer index2 = (Integer) uim2.get("index");
			String name1 = (String) uim1.get("name");
			String name2 = (String) uim2.get("name");
			logger.debug("index1: for " + name1 + ":" + index1);
			logger.debug("index2: for " + name2 + ":" + index2);

			// When both objects have an index, it decides alone and names are ignored. The result
			// is the plain difference, e.g. 3 and 7 give -4.
			if (index1 != null && index2 != null) {
				int compare = index1.intValue() - index2.intValue();
				logger.debug("Comparison returns " + compare);
				return compare;
			} else {

				int ind1 = -1;
				int ind2 = -1;

				if ( (name1 != null) && name1.contains("/") ) {
					ind1 = name1.indexOf("/");
				}
				if ( (name2 != null) && name2.contains("/") ) {
					ind2 = name2.indexOf("/");
				}

				// A name without a slash sorts before any slash name; two names without a slash compare equal.
				if (ind1 == -1 || ind2 == -1) {
					return (ind1 == -1 ? 0 : 1) - (ind2 == -1 ? 0 : 1);
				}

				String firstPart1 = name1.substring(0, ind1);
				String firstPart2 = name2.substring(0, ind2);

				if( firstPart1 == null || firstPart2 == null ) {
					return 0;
				} 

				int compareStrings = firstPart1.compareTo(firstPart2);

				// Only the first slash splits the name. "1/0/3" leaves "0/3", which fails to
				// parse, so the catch below returns 0.
				if (compareStrings == 0) {
					String number1 = name1.substring(ind1 + 1, name1.length());
					String number2 = name2.substring(ind2 + 1, name2.length());
					int num1 = Integer.parseInt(number1);
					int num2 = Integer.parseInt(number2);
					return ( num1 - num2 );
				} else {
					try {
						int int1 = Integer.parseInt(name1);
						int int2 = Integer.parseInt(name2);
						return ( int1 - int2 );
					} catch (Exception e) { }
					return compareStrings;
				}

			}

		} catch (Exception e) {
			logger.error(e.toString(), e);
		}
		return 0;
	}

	/**
	 * Compares its two argument Strings for order.
	 * 
	 * @param name1
	 *            String to be compared.
	 * 
	 * @param name2
	 *            String to be compared.
	 * 
	 * @return a negative integer, zero, or a positive integer as the first
	 *         argument is less than, equal to, or greater than the second.
	 */

	protected int stringCompare(String name1, String name2) {
		try {
			int ind1 = -1;
			int ind2 = -1;

			if ( name1 != null && name1.contains("/") ) {
				ind1 = name1.indexOf("/");
			}
			if ( name2 != null && name2.contains("/") ) {
				ind2 = name2.indexOf("/");
			}

			// If either name lacks a slash, two integers compare numerically ("2" before "10"). An
			// integer sorts before any non-integer, including a slash name. Two non-integers use
			// plain string order.
			if (ind1 == -1 || ind2 == -1) {
				try {
					int int1 = Integer.parseInt(name1);
					int int2 = Integer.parseInt(name2);
					return ( int1 - int2 );
				} catch(Exception e) {
				}

				// numeric names sort before non-numeric ones
				try {
					int int1 = Integer.parseInt(name1);
				} catch(Exception e) {

					try {
						int int1 = Integer.parseInt(name2);
					} catch(Exception e2) {
						return name1.compareTo(name2);
					}

					return 1;

				}
				return -1;
			}

			else {
				String firstPart1 = name1.substring(0, ind1);
				String firstPart2 = name2.substring(0, ind2);

				if( firstPart1 == null || firstPart2 == null ) {
					return 0;
				} 

				int compareStrings = firstPart1.compareTo(firstPart2);

				// With equal prefixes, the text after the first slash must be an integer.
				// Otherwise the parse throws and the pair compares 0.
				if (compareStrings == 0) {
					String number1 = name1.substring(ind1 + 1, name1.length());
					String number2 = name2.substring(ind2 + 1, name2.length());
					int num1 = Integer.parseInt(number1);
					int num2 = Integer.parseInt(number2);
					return ( num1 - num2 );
				} else {
					return compareStrings;
				}

			}

		} catch (Exception e) {
			logger.error(e.toString(), e);
		}
		return 0;
	}

}
