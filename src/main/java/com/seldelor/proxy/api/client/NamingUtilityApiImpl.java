package com.seldelor.proxy.api.client;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.util.GuidResult;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Inherits api_ and session_id_ from DataApiImpl and sends every naming request under that
 * session.
 */
public class NamingUtilityApiImpl extends DataApiImpl implements NamingUtilityApi{
	
	private static Logger logger = LogFactory.getLogger(NamingUtilityApi.class);

	/**
	 *  Calls the super class constructor
	 */
	protected NamingUtilityApiImpl(ApiSession sess)
	{
		super(sess);
	}

	/**
	 * Method retrieve the GUIDs of the others objects based on naming utility logic with in same topology.
	 * 
	 * @param mo ModelObject which needs to be resolved
	 * @return GuidResult[] The GuidResult[] for the original ModelObject. If any aliases are known, they are appended to the
	 * GuidResult[] 
	 * @throws ApiException
	 * 
	 */	
	public GuidResult[] evaluateGuids(ModelObject mo)
		throws ApiException
	{
		// Reuses ControlApiImpl's E.1000 key, so a missing stub produces the same message as in
		// ControlApiImpl.
		if(api_ == null){
			throw new ApiException(ProxyApiLocalizedMessages.getString("ControlApiImpl.E.1000"));
		}
		try {
			List returnList = api_.evaluateGuids(session_id_, mo);
			// Passing a typed zero-length array makes toArray return a GuidResult[] of exactly the
			// list's size; an element of any other type raises ArrayStoreException.
			return  (GuidResult[]) returnList.toArray(new GuidResult[0]);			
		} catch (RemoteException ex) {
			// The failure is logged twice, once with the formatted message and once with the raw
			// exception text, and both entries carry the stack trace.
			logger.error(ProxyApiLocalizedMessages.getFormattedString(
				 "NamingApi.E.0",
					new Object[] {mo, ex.getMessage()}),
					ex
				);
	    	logger.error(ex.toString(),ex);
	    	throw new ApiException(ProxyApiLocalizedMessages.getFormattedString(
					 "NamingApi.E.0",
						new Object[] {mo, ex.getMessage()}),
						ex
					);	    	
		}
	}

	/**
	 * Method retrive the all aliases(guid) of the guid provided. 
	 * @param 	guid	Input Guid for which aliases are required
	 * @return	Array of GUIDs	GUID
	 * @throws ApiException
	 */
	public Guid[] getGuidAliases(Guid guid) throws ApiException{
		if(api_ == null){
			throw new ApiException(ProxyApiLocalizedMessages.getString("ControlApiImpl.E.1000"));
		}
		try {
			// Same conversion as in evaluateGuids: the returned array has exactly the list's size
			// and must hold only Guid elements.
			List guidList = api_.getGuidAliases(session_id_, guid);
			return  (Guid[]) guidList.toArray(new Guid[0]);			
		} catch (RemoteException ex) {
			logger.error(ProxyApiLocalizedMessages.getFormattedString(
				 "NamingApi.E.1",
					new Object[] {guid, ex.getMessage()}),
					ex
				);
	    	logger.error(ex.toString(),ex);
	    	throw new ApiException(ProxyApiLocalizedMessages.getFormattedString(
					 "NamingApi.E.1",
						new Object[] {guid, ex.getMessage()}),
						ex
					);	    	
		}
	}
}
