/*
 * Serializable holder that converts a model object on construction: an ILocal object is rebuilt
 * through the model factory, and a lite object is copied with a null third argument and -1 as the
 * last; any other object, or a lite copy that fails, leaves the holder empty.
 */
package com.seldelor.proxy.api.presentation.detail;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.util.ModelFactory;
import com.seldelor.proxy.common.ModelObjectLite;
import com.ibm.cdb.topomgr.proxy.ILocal;

import java.io.Serializable;

public class CustomModelObject implements Serializable {
	private ModelObject mo = null;

	public String toString() {
		String retVal = "";
		try {
			// Gives "" when the held object is null or its display name cannot be read.
			retVal = mo.getDisplayName();
		} catch (Exception e) {
		}
		return retVal;
	}

	public CustomModelObject(ModelObject mo) {
		if (mo instanceof ILocal)
			this.mo = (ModelObject) ModelFactory.newInstance(mo,
					1);
		else if (mo instanceof ModelObjectLite) {
			ModelObjectLite lite = (ModelObjectLite) mo;
			try {
				ModelObjectLite newLite = new ModelObjectLite(lite
						.getDisplayName(), lite.getClassName(), null, lite
						.getGuid(), lite.getType(), lite.getCollationType(),
						lite.getSubType(), -1);
				this.mo = newLite;
			} catch (AttributeNotSetException e) {
			}

		}
	}

	public ModelObject getModelObject() {
		return mo;
	}
}
