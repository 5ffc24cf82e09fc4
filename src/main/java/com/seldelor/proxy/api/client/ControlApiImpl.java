package com.seldelor.proxy.api.client;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.discovery.profile.RunDefinition;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.semaphore.ResourceInUseException;
import com.seldelor.topomgr.TopologyVersion;

import java.rmi.RemoteException;
import java.util.Locale;

/**
 * 
 * Control API Implementation
 * 
 *            This class provides a facade for the control functionalities exposed by the
 *            Discovery Proxy.
 */
public class ControlApiImpl extends DataApiImpl implements ControlApi {

	/**
	 * The logger is obtained under the ControlApi interface class, so its entries are grouped
	 * under that name rather than under this implementation class.
	 */
	private static Logger logger = LogFactory.getLogger(ControlApi.class);

	/**
	 *  Calls the super class constructor
	 */
	protected ControlApiImpl(ApiSession sess) {
		// All remote state (api_, session_id_, sess_) comes from DataApiImpl; this class adds no
		// fields of its own beyond the logger.
		super(sess);
	}

	/**
	 * Start discovery with an array of scope instance names.
	 * 
	 * @param scope array of scope instance names
	 * @param runName name of the discovery run
	 * 
	 * 
	 */
	public void startDiscovery(String[] scope, String runName) throws ApiException {

		// Guard shared by most methods here: with no remote stub, fail with the localized E.1000
		// message before any remote call is attempted.
		if (api_ == null) {
			throw new ApiException(
					ProxyApiLocalizedMessages.getString("ControlApiImpl.E.1000"));
		}
		// All three startDiscovery overloads map a RemoteException to the same E.1 message, so the
		// message alone does not tell which overload failed; the cause is attached.
		try {
			api_.startDiscovery(session_id_, scope, runName);
		} catch (RemoteException ex) {
			logger.error(ex.toString(), ex);
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("ControlApiImpl.E.1"), ex);
		}
	}

	/**
	 * Start discovery with a run definition
	 * 
	 * @param runDef run definition describing the discovery
	 * @param runName name of the discovery run
	 * 
	 * 
	 */

	public void startDiscovery(RunDefinition runDef, String runName) throws ApiException {

		if (api_ == null) {
			throw new ApiException(
					ProxyApiLocalizedMessages.getString("ControlApiImpl.E.1000"));
		}
		try {
			api_.startDiscovery(session_id_, runDef, runName);
		} catch (RemoteException ex) {
			logger.error(ex.toString(), ex);
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("ControlApiImpl.E.1"), ex);
		}
	}

	/**
	 * Start discovery with a Guid List
	 * 
	 * @param guidList Guid array which identifies the list of target objects
	 * @param runName name of the discovery run
	 * 
	 * 
	 */

	public void startDiscovery(Guid[] guidList, String runName) throws ApiException {

		if (api_ == null) {
			throw new ApiException(
					ProxyApiLocalizedMessages.getString("ControlApiImpl.E.1000"));
		}
		try {
			api_.startDiscovery(session_id_, guidList, runName);
		} catch (RemoteException ex) {
			logger.error(ex.toString(), ex);
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("ControlApiImpl.E.1"), ex);
		}
	}

	/**
	 * Abort discovery in the middle. It is up the to the Collation Proxy to properly clean up the resources etc.
	 * 
	 * 
	 * 
	 */
	public void abortDiscovery() throws ApiException {

		if (api_ == null) {
			throw new ApiException(
					ProxyApiLocalizedMessages.getString("ControlApiImpl.E.1000"));
		}
		try {
			// Only the abort request is sent; the method returns once the remote call returns.
			api_.abortDiscovery(session_id_);
		} catch (RemoteException ex) {
			logger.error(ex.toString(), ex);
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("ControlApiImpl.E.1001"), ex);
		}
	}

	/**
	 * Retrive the status of the Discovery Proxy
	 * 
	 *  
	 * @return String: current status of the disco proxy
	 */
	public String getStatus() throws ApiException {

		if (api_ == null) {
			throw new ApiException(
					ProxyApiLocalizedMessages.getString("ControlApiImpl.E.1000"));
		}
		try {
			// The status text is passed through exactly as the remote side returns it.
			return api_.status(session_id_);
		} catch (RemoteException ex) {
			logger.error(ex.toString(), ex);
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("ControlApiImpl.E.1002"), ex);
		}
	}

	/**
	 * Rebuilds the topology.
	 *
	 */
	public void rebuildTopology() throws ApiException {

		// Only the RemoteException text travels in the ApiException here; the original is logged
		// but not attached as cause.
		try {
			api_.rebuildTopology();
		} catch (RemoteException e) {

			logger.error(e.toString(), e);
			throw new ApiException(e.toString());
		}
	}

	public void gcTopology() throws ApiException {

	}

	/**
	 * Clears the topology.
	 */
	public void clearTopology() throws ApiException {

		if (api_ == null) {
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("ControlApiImpl.E.1000"));
		}
		try {
			// Failures map to E.7, a key used by no other method in this class.
			api_.clearTopology(session_id_);
		} catch (RemoteException ex) {
			logger.error(ex.toString(), ex);
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("ControlApiImpl.E.7"), ex);
		}
	}

	/**
	 * Synchronizes the scopes on the proxy.
	 * 
	 * @throws ApiException
	 */
	public void synchScopes() throws ApiException {

		if (api_ == null) {
			throw new ApiException(
					ProxyApiLocalizedMessages.getString("ControlApiImpl.E.1000"));
		}
		try {

			api_.synchScopes(session_id_);
		} catch (RemoteException ex) {
			logger.error(ex.toString(), ex);
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("ControlApiImpl.E.13"), ex);
		}
	}

	/**
	 * Not supported; does nothing.
	 * 
	 * 
	 */

	public void setAnchorHosts(String[] hosts) throws ApiException {

	}

	/**
	 * Not supported; does nothing.
	 * 
	 *  @param port Port number
	 *  
	 */
	public void setAnchorPort(int port) throws ApiException {

	}

	/**
	 * Not supported.
	 * 
	 * @return always null
	 */
	public String[] getAnchorHosts() throws ApiException {
		return null;
	}

	/**
	 * Not supported.
	 * 
	 * @return always 0
	 */
	public int getAnchorPort() throws ApiException {
		return 0;
	}

	/**
	 * Creates a copy of the current version of the topology.
	 * 
	 * @param	name 			Display name of the new version
	 * @param 	description 	Description of the new version
	 * 
	 * @return				Version ID of the newly created version
	 */
	public long createVersion(String name, String description)
			throws ApiException {

		// The initial 0 is never returned: every path that skips the assignment throws.
		long versionID = 0;
		if (api_ == null) {
			throw new ApiException(
					ProxyApiLocalizedMessages.getString("ControlApiImpl.E.1000"));
		}
		// Failures map to E.9, while createEmptyVersion, deleteVersion and getAllVersions share
		// E.11.
		try {
			versionID = api_.createVersion(name, description, session_id_);
		} catch (RemoteException ex) {
			logger.error(ex.toString(), ex);
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("ControlApiImpl.E.9"), ex);
		}
		return versionID;
	}


	/**
	 * Create an empty topology version.
	 * 
	 * @param	name 			Display name of the new version
	 * @param 	description 	Description of the new version
	 * 
	 * @return				Version ID of the newly created version
	 */
	public long createEmptyVersion(String name, String description)
			throws ApiException {
		long versionID = 0;
		if (api_ == null) {
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("ControlApiImpl.E.1000"));
		}
		try {
			versionID = api_.createEmptyVersion(name, description, session_id_);
		} catch (RemoteException ex) {
			logger.error(ex.toString(), ex);
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("ControlApiImpl.E.11"), ex);
		}
		return versionID;
	}

	/**
	 * Delete the topology version.
	 * 
	 * @param	versionID  		Version ID
	 */
	public void deleteVersion(long versionID) throws ApiException {
		if (api_ == null) {
			throw new ApiException(
					ProxyApiLocalizedMessages.getString("ControlApiImpl.E.1000"));
		}
		try {
			api_.deleteVersion(versionID, session_id_);
		} catch (RemoteException ex) {
			logger.error(ex.toString(), ex);
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("ControlApiImpl.E.11"), ex);
		}
	}

	/**
	 * Get details for all the topology versions available in the system.
	 * 
	 *
	 * @return				Array of TopologyVersion objects
	 */
	public TopologyVersion[] getAllVersions() throws ApiException {

		// The initial null is never returned from the failure path; only a null from the remote
		// call itself comes back.
		TopologyVersion[] versionArray = null;
		if (api_ == null) {
			throw new ApiException(
					ProxyApiLocalizedMessages.getString("ControlApiImpl.E.1000"));
		}
		try {
			versionArray = api_.getAllVersions(session_id_);
		} catch (RemoteException ex) {
			logger.error(ex.toString(), ex);
			throw new ApiException(ProxyApiLocalizedMessages
					.getString("ControlApiImpl.E.11"), ex);
		}
		return versionArray;
	}

	public void disableDiscovery() throws ApiException {

		try {
			api_.disableDiscovery();
		} catch (RemoteException e) {
			logger.error(e.toString(), e);
			throw new ApiException(e.toString());
		}
	}

	public void disableEvents() throws ApiException {

	}

	public void enableDiscovery() throws ApiException {

		try {
			api_.enableDiscovery();
		} catch (RemoteException e) {
			logger.error(e.toString(), e);
			throw new ApiException(e.toString());
		}
	}

	public void enableEvents() throws ApiException {

	}

	public void processChanges() throws ApiException {

		try {
			api_.processChanges();
		} catch (RemoteException e) {
			logger.error(e.toString(), e);
			throw new ApiException(e.toString());
		}
	}

	/*
	 * The timeout is passed on to the proxy in minutes.
	 */
	public long startBulkload(long timeoutInSeconds) throws ApiException,
			ResourceInUseException {
		// The initial 0 is never returned: a failed remote call always throws.
		long tranID = 0;
		try {
			// Integer division truncates seconds to whole minutes. For example, 600 s (the DataApi
			// default) becomes 10, 90 s becomes 1, and anything from 0 to 59 s becomes 0.
			// ResourceInUseException is not caught and reaches the caller unchanged.
			tranID = api_.startBulkload(timeoutInSeconds/60);
		} catch (RemoteException e) {
			logger.error(e.toString(), e);
			throw new ApiException(e.toString());
		}
		return tranID;
	}

	public void endBulkload(long transactionId) throws ApiException {
		try {
			api_.endBulkload(transactionId);
		} catch (RemoteException e) {
			logger.error(e.toString(), e);
			throw new ApiException(e.toString());
		}
	}

	public void registerLocale(Locale locale) throws ApiException {
		try {
			// The session id is read from sess_ on each call, not from the cached session_id_ used
			// elsewhere in this class. Failures are rethrown without logging, keeping only the
			// exception text.
			api_.registerLocale(sess_.getSessionId(), locale);
		} catch (RemoteException e) {
			throw new ApiException(e.toString());
		}
	}

	public void unregisterLocale() throws ApiException {
		try {
			// Same id source and failure handling as registerLocale.
			api_.unregisterLocale(sess_.getSessionId());
		} catch (RemoteException e) {
			throw new ApiException(e.toString());
		}

	}
}
