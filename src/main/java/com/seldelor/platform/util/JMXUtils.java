package com.seldelor.platform.util;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.util.messages.PlatformUtilLocalizedMessages;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.management.Attribute;

/**
 * Logs JMX attributes at debug level, walking lists nested inside collections and inside attribute
 * values.
 */
public class JMXUtils {
	private static Logger Log = LogFactory.getLogger("JMXUtils");

	/**
	 * This method takes the given Collection of Attribute objects and iterates
	 * over each one recursively looking for nested lists, each element of the
	 * list will be an attribute object that is logged at the debug level.
	 */
	public static void recursivelyOutputAttributes(Collection attrs) {

		// Exceptions are logged as a warning and not rethrown. A failure ends the walk of this
		// list only; an enclosing list keeps going.
		try {
                        if (attrs == null || attrs.isEmpty()) {
				Log.debug("recursivelyOutputAttributes() - list is empty");
				return;
			}
			Log.debug("recursivelyOutputAttributes()");

			Iterator oIt = attrs.iterator();
			while (oIt.hasNext()) {
				Object listItem = oIt.next();
				// A null element throws here, which stops the rest of this list.
				Log.debug("recursivelyOutputAttributes() - listitem type=" +listItem.getClass());

				if (listItem instanceof List) {
					recursivelyOutputAttributes((List) listItem);
				} else if (listItem instanceof Attribute) {
					outputAttributeValue((Attribute) listItem);
				} else {
					// if Attr is unknown type, just log its value
					Log.debug("recursivelyOutputAttributes() - value=" + listItem);
				}
			}
		} catch (Exception ex) {
			Log.warning(PlatformUtilLocalizedMessages.getString("PLATFORM.UTIL.W.25"), ex);
		}
	}

	/**
	 * attr must be non-null. A List value recurses back into recursivelyOutputAttributes.
	 */
	public static void outputAttributeValue(Attribute attr) {

		Log.debug("outputAttributeValue() - name=" + attr.getName());
		Object val = attr.getValue();

		if (val != null && val instanceof List) {
			recursivelyOutputAttributes((List) val);
		} else {
			Log.debug("outputAttributeValue() - " + attr.getName() + "=" + attr.getValue());
		}
	}

}
