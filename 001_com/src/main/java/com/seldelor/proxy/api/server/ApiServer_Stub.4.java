package com.seldelor.proxy.api.server;
import com.seldelor.authorizationmgr.client.Resource;
import com.seldelor.authorizationmgr.client.RuntimeAccessDecision;
import com.seldelor.platform.jini.ActivatableServiceInterface;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.topology.meta.ObjectClass;
import com.seldelor.platform.model.topology.meta.UserDataMeta;
import com.seldelor.proxy.api.client.ApiException;
import com.seldelor.proxy.api.client.ApiPrincipal;
import com.seldelor.proxy.api.client.ResultMetaData;
import com.seldelor.proxy.api.common.AttrNameValue;
import com.seldelor.proxy.api.edm.EDMInterface;
import com.seldelor.proxy.api.presentation.common.ImageStream;
import com.seldelor.proxy.api.presentation.common.ViewDefiner;
import com.seldelor.proxy.viewmgr.data.TopologyGraphModel;
import com.seldelor.proxy.viewmgr.data.TopologyTreeModel;
import com.seldelor.reports.data.ChangeHistory;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteStub;
import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import net.jini.core.discovery.LookupLocator;
import net.jini.core.entry.Entry;

/**
 * Client-side proxy for ApiServerServiceInterface. Every method sends its arguments through the
 * inherited ref and hands back the reply, so callers see the same exceptions as the interface
 * declares.
 */
public final class ApiServer_Stub extends RemoteStub implements ApiServerServiceInterface, ActivatableServiceInterface {
    /**
     * Each field holds the Method passed to ref.invoke for one remote operation. The field used in
     * a method must match that method's own signature, or the call is routed to the wrong remote
     * method.
     */
    private static Method $method_getEDM_66;
    private static Method $method_getEntitlements_67;
    private static Method $method_getEntitlementsForRole_68;
    private static Method $method_getExtendedAttributeMeta_69;
    private static Method $method_getExtendedAttributes_70;
    private static Method $method_getFreeMemory_71;
    private static Method $method_getGraphView_72;
    private static Method $method_getGraphViewImage_73;
    private static Method $method_getGuidAliases_74;
    private static Method $method_getInventorySummary_75;
    private static Method $method_getLookupAttributes_76;
    private static Method $method_getLookupGroups_77;
    private static Method $method_getLookupLocators_78;
    private static Method $method_getMaxMemory_79;
    private static Method $method_getMetaData_80;
    private static Method $method_getMetaInfo_81;
    private static Method $method_getPropagatedChanges_82;
    private static Method $method_getPropagatedChangesInJava_83;
    private static Method $method_getReplacementValues_84;
    /**
     * getResultMetaData is overloaded, so each overload has its own Method field and hash. Both
     * must move together if either signature changes.
     */
    private static Method $method_getResultMetaData_85;
    /**
     * Used only by the three-argument getResultMetaData that takes a LinkedHashMap.
     */
    private static Method $method_getResultMetaData_86;
    private static Method $method_getRmiPort_87;
    private static Method $method_getRoles_88;
    private static Method $method_getRuntimeAccess_89;
    private static Method $method_getRuntimeAccessDecisions_90;
    private static Method $method_getTopLevelClasses_91;
    private static Method $method_getTotalMemory_92;
    private static Method $method_getTreeView_93;
    private static Method $method_getUser_94;
    private static Method $method_getWebPort_95;
    private static Method $method_getWebSslPort_96;
    private static Method $method_insert_97;
    private static Method $method_isECMDB_98;
    /**
     * login has three overloads, and each has a separate Method field and hash. Swapping any pair
     * would dispatch a call to a different login on the server.
     */
    private static Method $method_login_99;
    private static Method $method_login_100;
    private static Method $method_login_101;
    
    /**
     * Every method below follows one pattern. Pack the arguments into an Object array, call
     * ref.invoke with a fixed long, cast the reply to the declared return type, and sort any
     * failure into the declared exceptions.
     */
    public EDMInterface getEDM(String string1) throws RemoteException {
	try {
	    // The long argument is the hash RemoteRef.invoke uses to identify the method on the
	    // server. It must stay paired with this exact signature, and changing the parameter list
	    // on one side only breaks the call.
	    Object result = this.ref.invoke(this, $method_getEDM_66,
					    (new Object[]
					     { string1 }),
					    -269912043432832138L);
	    // The reply is cast without a check. A reply of another type throws ClassCastException
	    // inside the try, and the first catch passes it on unchanged.
	    return (EDMInterface) result;
	} catch (RuntimeException runtimeexception) {
	    // Unchecked exceptions, including any from the cast above, reach the caller as they are,
	    // without wrapping.
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    // RemoteException is checked but declared, so it is rethrown as is. This catch must stay
	    // above the general Exception catch, or transport failures would be wrapped.
	    throw remoteexception;
	} catch (Exception exception) {
	    // Any checked exception the interface does not declare cannot escape this method directly.
	    // It is wrapped in UnexpectedException, which is itself a RemoteException, so callers only
	    // need to handle the declared types.
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public Resource[] getEntitlements(String string1, Principal principal,
				      String[] strings)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getEntitlements_67,
					    (new Object[]
					     { string1, principal,
					       strings }),
					    8708916368677997517L);
	    return (Resource[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    // ApiException is rethrown only in methods whose signature declares it. In methods that do
	    // not declare it, the general catch below wraps it like any other checked exception.
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public Resource[] getEntitlementsForRole(String string1,
					     Principal principal,
					     String string2)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getEntitlementsForRole_68,
					    (new Object[]
					     { string1, principal,
					       string2 }),
					    5899349122685427755L);
	    return (Resource[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * The long parameter is boxed into a Long, because the argument array can only hold objects.
     */
    public UserDataMeta[] getExtendedAttributeMeta
	(long l, String string1)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getExtendedAttributeMeta_69,
					    (new Object[]
					     { new Long(l), string1 }),
					    8267691493589230501L);
	    return (UserDataMeta[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public AttrNameValue[] getExtendedAttributes
	(String string1, long l, Guid guid)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getExtendedAttributes_70,
					    (new Object[]
					     { string1, new Long(l),
					       guid }),
					    -5713392005395540026L);
	    return (AttrNameValue[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * This method takes no parameters and returns a primitive long.
     */
    public long getFreeMemory() throws RemoteException {
	try {
	    // No-argument operations pass null instead of an empty array as the argument list.
	    Object result = this.ref.invoke(this, $method_getFreeMemory_71, null,
					    6800923536074245862L);
	    // Unboxing a null reply throws NullPointerException. It is a RuntimeException, so the
	    // first catch passes it to the caller as is.
	    return ((Long) result).longValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public TopologyGraphModel getGraphView(String string1,
					   ViewDefiner viewdefiner)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getGraphView_72,
					    (new Object[]
					     { string1, viewdefiner }),
					    -794403488365578200L);
	    return (TopologyGraphModel) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public ImageStream getGraphViewImage(String string1,
					 ViewDefiner viewdefiner)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getGraphViewImage_73,
					    (new Object[]
					     { string1, viewdefiner }),
					    -2318116259972462044L);
	    return (ImageStream) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * The List comes back raw, with no element type. Callers must cast each element themselves.
     */
    public List getGuidAliases(String string1, Guid guid)
	throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getGuidAliases_74,
					    new Object[] { string1, guid },
					    -9190612672316156651L);
	    return (List) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * The boolean is boxed before sending, because primitives cannot sit in the Object array.
     */
    public String getInventorySummary(boolean flag, String string1)
	throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getInventorySummary_75,
					    (new Object[]
					     { new Boolean(flag),
					       string1 }),
					    -4167922710742247820L);
	    return (String) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public Entry[] getLookupAttributes() throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getLookupAttributes_76,
					    null, -3066153955492126058L);
	    return (Entry[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public String[] getLookupGroups() throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getLookupGroups_77, null,
					    251476207564230156L);
	    return (String[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public LookupLocator[] getLookupLocators() throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getLookupLocators_78, null,
					    -34252160162550728L);
	    return (LookupLocator[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public long getMaxMemory() throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getMaxMemory_79, null,
					    6172588065592396844L);
	    return ((Long) result).longValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Arguments travel in declaration order, with the String first and then the boxed boolean. The
     * server receives them in that order.
     */
    public ObjectClass getMetaData(String string1, boolean flag)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getMetaData_80,
					    (new Object[]
					     { string1,
					       new Boolean(flag) }),
					    -5213052707261290829L);
	    return (ObjectClass) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public HashMap getMetaInfo(String string1) throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getMetaInfo_81,
					    (new Object[] { string1 }),
					    3952550476916908001L);
	    return (HashMap) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public String getPropagatedChanges(String string1, long l)
	throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getPropagatedChanges_82,
					    (new Object[]
					     { string1, new Long(l) }),
					    2227576344430275417L);
	    return (String) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public ChangeHistory[] getPropagatedChangesInJava
	(String string1, long l)
	throws RemoteException {
	try {
	    Object result = this.ref
				.invoke(this, $method_getPropagatedChangesInJava_83,
					(new Object[]
					 { string1, new Long(l) }),
					3442255770468871513L);
	    return (ChangeHistory[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public String[] getReplacementValues(String string1,
					 String string2, String string3)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getReplacementValues_84,
					    (new Object[]
					     { string1, string2,
					       string3 }),
					    -1317006237614070005L);
	    return (String[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public ResultMetaData getResultMetaData(String string1,
					    String string2)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getResultMetaData_85,
					    (new Object[]
					     { string1, string2 }),
					    1854804140102999301L);
	    return (ResultMetaData) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * The map is declared as LinkedHashMap, and that type keeps its insertion order when
     * serialized. Switching it to a plain Map type would change both the signature and its hash.
     */
    public ResultMetaData getResultMetaData(String string1,
					    String string2,
					    LinkedHashMap linkedhashmap)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getResultMetaData_86,
					    (new Object[]
					     { string1, string2,
					       linkedhashmap }),
					    91475104318165599L);
	    return (ResultMetaData) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * The port comes back as an Integer and is unboxed here. A null reply becomes a
     * NullPointerException rather than a zero.
     */
    public int getRmiPort() throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getRmiPort_87, null,
					    6295518630765273122L);
	    return ((Integer) result).intValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public String[] getRoles(String string1, Principal principal)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getRoles_88,
					    (new Object[]
					     { string1, principal }),
					    6947495424512459225L);
	    return (String[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public String[] getRuntimeAccess(String string1, Principal principal)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getRuntimeAccess_89,
					    (new Object[]
					     { string1, principal }),
					    -7608135509002489946L);
	    return (String[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * The String array is sent as one argument inside the Object array, not spread out. An empty
     * array and a null both travel as given.
     */
    public RuntimeAccessDecision[] getRuntimeAccessDecisions
	(String string1, Principal principal, String[] strings)
	throws ApiException, RemoteException {
	try {
	    Object result
		= this.ref.invoke(this, $method_getRuntimeAccessDecisions_90,
				  (new Object[]
				   { string1, principal, strings }),
				  -5328473273101699708L);
	    return (RuntimeAccessDecision[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * The declared return type is the concrete ArrayList, so the cast fails with
     * ClassCastException if the reply is any other List.
     */
    public ArrayList getTopLevelClasses(String string1)
	throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getTopLevelClasses_91,
					    (new Object[] { string1 }),
					    3983076812520635022L);
	    return (ArrayList) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public long getTotalMemory() throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getTotalMemory_92, null,
					    -2682207689535903956L);
	    return ((Long) result).longValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public TopologyTreeModel getTreeView(String string1,
					 ViewDefiner viewdefiner)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getTreeView_93,
					    (new Object[]
					     { string1, viewdefiner }),
					    -4194965673426618451L);
	    return (TopologyTreeModel) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public String getUser(String string1) throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getUser_94,
					    (new Object[] { string1 }),
					    960567649316075708L);
	    return (String) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public int getWebPort() throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getWebPort_95, null,
					    6526244683725586613L);
	    return ((Integer) result).intValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public int getWebSslPort() throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_getWebSslPort_96, null,
					    -1198287178676815301L);
	    return ((Integer) result).intValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Four arguments are sent in order, with the boolean boxed in third place. ApiException is not
     * declared here, so it would reach the caller wrapped in UnexpectedException.
     */
    public Guid[] insert(String string1, String string2,
			 boolean flag, Guid guid)
	throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_insert_97,
					    (new Object[]
					     { string1, string2,
					       new Boolean(flag), guid }),
					    -7982441032818261334L);
	    return (Guid[]) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * A null reply throws NullPointerException on unboxing instead of returning false.
     */
    public boolean isECMDB(String string1)
	throws ApiException, RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_isECMDB_98,
					    (new Object[] { string1 }),
					    -2588587785019933899L);
	    return ((Boolean) result).booleanValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (ApiException apiexception) {
	    throw apiexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Both long values are boxed separately and keep their order. This overload and the other two
     * differ only by parameter list, so each carries its own hash.
     */
    public String login(long l, long l2) throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_login_99,
					    (new Object[]
					     { new Long(l),
					       new Long(l2) }),
					    1069470657290979712L);
	    return (String) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * The principal object is sent as the first argument. Its class has to be serializable and
     * available on the server for the call to succeed.
     */
    public String login(ApiPrincipal apiprincipal, String string1,
			long l)
	throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_login_100,
					    (new Object[]
					     { apiprincipal, string1,
					       new Long(l) }),
					    -6727728011183584420L);
	    return (String) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public String login(String string1, String string2,
			String string3, long l)
	throws RemoteException {
	try {
	    Object result = this.ref.invoke(this, $method_login_101,
					    (new Object[]
					     { string1, string2,
					       string3, new Long(l) }),
					    -2936824630595523511L);
	    return (String) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
}
