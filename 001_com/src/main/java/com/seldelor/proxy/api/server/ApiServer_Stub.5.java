package com.seldelor.proxy.api.server;

/**
 * Each public method passes its arguments to the remote reference through a cached reflective
 * method handle and translates the declared failures back to the caller.
 */
public final class ApiServer_Stub extends java.rmi.server.RemoteStub
    implements com.seldelor.proxy.api.server.ApiServerServiceInterface,
               com.seldelor.platform.jini.ActivatableServiceInterface {
  /**
   * Each handle stands for one remote method and is passed to the remote reference with that
   * method's hash. All handles are static, so every instance of this class shares them.
   */
  private static java.lang.reflect.Method $method_logout_102;

  private static java.lang.reflect.Method $method_modifyLookupAttributes_103;

  private static java.lang.reflect.Method $method_nextDataCursor_104;

  private static java.lang.reflect.Method $method_nextDataResult_105;

  private static java.lang.reflect.Method $method_nextXML_106;

  private static java.lang.reflect.Method $method_ping_107;

  private static java.lang.reflect.Method $method_processChanges_108;

  private static java.lang.reflect.Method $method_rebuildTopology_109;

  private static java.lang.reflect.Method $method_registerLocale_110;

  private static java.lang.reflect.Method $method_removeArrayElements_111;

  private static java.lang.reflect.Method $method_removeExtendedAttributeMeta_112;

  private static java.lang.reflect.Method $method_removeLookupGroups_113;

  private static java.lang.reflect.Method $method_removeLookupLocators_114;

  private static java.lang.reflect.Method $method_removePersonInRoleToAccessCollection_115;

  private static java.lang.reflect.Method $method_removeRemoteListener_116;

  private static java.lang.reflect.Method $method_restart_117;

  private static java.lang.reflect.Method $method_rollback_118;

  private static java.lang.reflect.Method $method_setAnchorHosts_119;

  private static java.lang.reflect.Method $method_setAnchorPort_120;

  private static java.lang.reflect.Method $method_setAuthMap_121;

  private static java.lang.reflect.Method $method_setExtendedAttributes_122;

  private static java.lang.reflect.Method $method_setLookupGroups_123;

  private static java.lang.reflect.Method $method_setLookupLocators_124;

  private static java.lang.reflect.Method $method_shutdown_125;

  private static java.lang.reflect.Method $method_startBulkload_126;

  private static java.lang.reflect.Method $method_startDiscovery_127;

  /**
   * The three startDiscovery overloads each keep their own handle and hash, because they differ
   * only in the type of their middle parameter.
   */
  private static java.lang.reflect.Method $method_startDiscovery_128;

  private static java.lang.reflect.Method $method_startDiscovery_129;

  private static java.lang.reflect.Method $method_startExport_130;

  private static java.lang.reflect.Method $method_startImport_131;

  private static java.lang.reflect.Method $method_status_132;

  private static java.lang.reflect.Method $method_stopExport_133;

  private static java.lang.reflect.Method $method_stopImport_134;

  private static java.lang.reflect.Method $method_synchScopes_135;

  private static java.lang.reflect.Method $method_unregisterLocale_136;

  private static java.lang.reflect.Method $method_update_137;

  private static java.lang.reflect.Method $method_updateDomainPorts_138;

  private static java.lang.reflect.Method $method_updateMerge_139;

  /**
   * Every method here follows the same catch order. RuntimeException is caught first so unchecked
   * failures pass through unwrapped. RemoteException and any declared checked exceptions are
   * rethrown as they are. Any other checked exception is wrapped in UnexpectedException, a
   * RemoteException, so callers only ever see the types in the throws clause.
   */
  public void logout(java.lang.String sessionId) throws java.rmi.RemoteException {
    try { 
      // The long argument identifies the target method to the remote side and must match the hash
      // the server computes for the same signature. If the signature changes, this value and the
      // handle must change with it, or the call will not dispatch.
      ref.invoke(this, $method_logout_102, new java.lang.Object[] { sessionId},
				 1391806347845084822L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * The old and new entry arrays travel in this order. Swapping them at the call site would
   * reverse the change on the server, since the stub does not check them.
   */
  public void modifyLookupAttributes(net.jini.core.entry.Entry[] _old, net.jini.core.entry.Entry[] _new) throws java.rmi.RemoteException {
    try {
      ref.invoke(this, $method_modifyLookupAttributes_103, new java.lang.Object[] { _old, _new},
				 2468085044107373363L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Three int parameters are boxed as Integer because invoke takes an Object array. Argument order
   * must match the remote method: cursorId, then numObjects, then offset.
   */
  public com.seldelor.platform.model.ModelObject[] nextDataCursor(java.lang.String apiKey, java.lang.String collectionName, int cursorId, int numObjects, int offset) throws com.seldelor.proxy.api.client.ApiException, com.ibm.cdb.topomgr.ObjectNotExistsException, java.rmi.RemoteException {
    try {
    // Arguments are passed as given, including nulls. Any checks on them happen on the remote
    // side.
    java.lang.Object $result = ref.invoke(this, $method_nextDataCursor_104, new java.lang.Object[] { apiKey, collectionName, new java.lang.Integer(cursorId), new java.lang.Integer(numObjects), new java.lang.Integer(offset)},
				 5540885379326929649L);
    // If the remote side returns another type, the cast throws ClassCastException. That is a
    // RuntimeException, so it reaches the caller unwrapped.
    return ((com.seldelor.platform.model.ModelObject[]) $result);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (com.seldelor.proxy.api.client.ApiException e) { throw e;}
    catch (com.ibm.cdb.topomgr.ObjectNotExistsException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Same shape as nextDataCursor but without a collection name, so the argument array has four
   * slots, not five.
   */
  public com.seldelor.platform.model.ModelObject[] nextDataResult(java.lang.String apiKey, int cursorId, int numObjects, int offset) throws com.seldelor.proxy.api.client.ApiException, com.ibm.cdb.topomgr.ObjectNotExistsException, java.rmi.RemoteException {
    try {
    java.lang.Object $result = ref.invoke(this, $method_nextDataResult_105, new java.lang.Object[] { apiKey, new java.lang.Integer(cursorId), new java.lang.Integer(numObjects), new java.lang.Integer(offset)},
				 840386203279654773L);
    return ((com.seldelor.platform.model.ModelObject[]) $result);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (com.seldelor.proxy.api.client.ApiException e) { throw e;}
    catch (com.ibm.cdb.topomgr.ObjectNotExistsException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * A null reply is returned as null, because casting null to String does not fail.
   */
  public java.lang.String nextXML(java.lang.String apiKey) throws com.seldelor.proxy.api.client.ApiException, java.rmi.RemoteException {
    try {
    java.lang.Object $result = ref.invoke(this, $method_nextXML_106, new java.lang.Object[] { apiKey},
				 -1650828238185177191L);
    return ((java.lang.String) $result);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (com.seldelor.proxy.api.client.ApiException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * The remote boolean arrives boxed as a Boolean. A null reply would throw NullPointerException
   * when unboxed, and that exception passes through the first catch unchanged.
   */
  public boolean ping() throws java.rmi.RemoteException {
    try {
    // A method with no parameters sends null instead of an argument array.
    java.lang.Object $result = ref.invoke(this, $method_ping_107, null, 587447140426392889L);
    return ((java.lang.Boolean) $result).booleanValue();
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * ApiException is the only checked exception besides RemoteException that reaches the caller
   * unwrapped.
   */
  public void processChanges() throws com.seldelor.proxy.api.client.ApiException, java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_processChanges_108, null, -4326942509725240905L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (com.seldelor.proxy.api.client.ApiException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  public void rebuildTopology() throws com.seldelor.proxy.api.client.ApiException, java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_rebuildTopology_109, null, -3383379824150572390L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (com.seldelor.proxy.api.client.ApiException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * The locale is sent with the key. It must be serializable for the call to succeed, and
   * java.util.Locale is.
   */
  public void registerLocale(java.lang.String apiKey, java.util.Locale locale) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_registerLocale_110, new java.lang.Object[] { apiKey, locale},
				 3851181382670724865L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  public void removeArrayElements(java.lang.String sessionId, com.seldelor.platform.model.Guid arrayId, java.lang.String fieldName, com.seldelor.platform.model.Guid[] relations, com.seldelor.platform.model.Guid childClass) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_removeArrayElements_111, new java.lang.Object[] { sessionId, arrayId, fieldName, relations, childClass},
				 -3373067727969326516L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * The long masterVersion is boxed as Long so it fits in the Object array.
   */
  public void removeExtendedAttributeMeta(java.lang.String sessionId, long masterVersion, java.lang.String className, com.seldelor.platform.model.Guid attrMetaId) throws com.seldelor.proxy.api.client.ApiException, java.rmi.RemoteException {
    try {
    // Argument order is sessionId, masterVersion, className, attrMetaId, matching the remote
    // parameter list.
    ref.invoke(this, $method_removeExtendedAttributeMeta_112, new java.lang.Object[] { sessionId, new java.lang.Long(masterVersion), className, attrMetaId},
				 -1767524410224035614L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (com.seldelor.proxy.api.client.ApiException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * The whole array is sent as a single argument, so an empty array and a null array reach the
   * server as different values.
   */
  public void removeLookupGroups(java.lang.String[] groups) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_removeLookupGroups_113, new java.lang.Object[] { groups},
				 838483172169936249L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  public void removeLookupLocators(net.jini.core.discovery.LookupLocator[] locs) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_removeLookupLocators_114, new java.lang.Object[] { locs},
				 -4444041175166262018L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Person, Role and the Guid array are serialized with the call. Changes the server makes to them
   * are not seen by the caller's copies.
   */
  public void removePersonInRoleToAccessCollection(java.lang.String apiKey, com.seldelor.platform.model.topology.process.Person person, com.seldelor.platform.model.topology.process.Role role, com.seldelor.platform.model.Guid[] accessedCollection) throws com.seldelor.proxy.api.client.ApiException, java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_removePersonInRoleToAccessCollection_115, new java.lang.Object[] { apiKey, person, role, accessedCollection},
				 -5952854412174239670L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (com.seldelor.proxy.api.client.ApiException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * The listener proxy is sent as an argument, so it must be serializable or remote for the call
   * to succeed.
   */
  public void removeRemoteListener(net.jini.core.event.RemoteEventListener proxy) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_removeRemoteListener_116, new java.lang.Object[] { proxy},
				 8225669905164818411L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * restart and shutdown take no arguments, and only RemoteException or unchecked failures reach
   * the caller.
   */
  public void restart() throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_restart_117, null, -2563244869731757367L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * An ApiException raised by the remote rollback is rethrown unwrapped.
   */
  public void rollback(java.lang.String apiKey) throws com.seldelor.proxy.api.client.ApiException, java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_rollback_118, new java.lang.Object[] { apiKey},
				 5718199897086415831L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (com.seldelor.proxy.api.client.ApiException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  public void setAnchorHosts(java.lang.String apiKey, java.lang.String[] anchorHosts) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_setAnchorHosts_119, new java.lang.Object[] { apiKey, anchorHosts},
				 1935549619253545596L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * The port is boxed as Integer. No range check happens here, so any int value is sent.
   */
  public void setAnchorPort(java.lang.String apiKey, int anchorPort) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_setAnchorPort_120, new java.lang.Object[] { apiKey, new java.lang.Integer(anchorPort)},
				 -3493654973043147783L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  public void setAuthMap(java.lang.String apiKey, com.seldelor.platform.security.auth.AuthMap authMap) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_setAuthMap_121, new java.lang.Object[] { apiKey, authMap},
				 -8182447033623932241L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * masterVersion is boxed as Long and sent second. The attribute array is sent as one argument.
   */
  public void setExtendedAttributes(java.lang.String sessionId, long masterVersion, com.seldelor.platform.model.Guid modelId, com.seldelor.proxy.api.common.AttrNameValue[] attrArray) throws com.seldelor.proxy.api.client.ApiException, java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_setExtendedAttributes_122, new java.lang.Object[] { sessionId, new java.lang.Long(masterVersion), modelId, attrArray},
				 3065061788833752071L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (com.seldelor.proxy.api.client.ApiException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  public void setLookupGroups(java.lang.String[] groups) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_setLookupGroups_123, new java.lang.Object[] { groups},
				 4773486190817653271L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  public void setLookupLocators(net.jini.core.discovery.LookupLocator[] locs) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_setLookupLocators_124, new java.lang.Object[] { locs},
				 -435475758538673208L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  public void shutdown() throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_shutdown_125, null, -7207851917985848402L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * The seconds value is boxed on the way out and the long result is unboxed on return.
   * ResourceInUseException is rethrown as declared.
   */
  public long startBulkload(long seconds) throws com.seldelor.proxy.api.client.ApiException, com.seldelor.semaphore.ResourceInUseException, java.rmi.RemoteException {
    try {
    java.lang.Object $result = ref.invoke(this, $method_startBulkload_126, new java.lang.Object[] { new java.lang.Long(seconds)},
				 1983643847030863110L);
    // A null reply would throw NullPointerException during unboxing, not ApiException.
    return ((java.lang.Long) $result).longValue();
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (com.seldelor.proxy.api.client.ApiException e) { throw e;}
    catch (com.seldelor.semaphore.ResourceInUseException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * This overload starts discovery from a run definition.
   */
  public void startDiscovery(java.lang.String sessionId, com.seldelor.platform.model.discovery.profile.RunDefinition def, java.lang.String credId) throws com.seldelor.discover.manager.DiscoveryInProgressException, java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_startDiscovery_127, new java.lang.Object[] { sessionId, def, credId},
				 -5210098716002466779L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * This overload starts discovery from an array of Guids and uses its own handle and hash.
   */
  public void startDiscovery(java.lang.String sessionId, com.seldelor.platform.model.Guid[] ids, java.lang.String credId) throws com.seldelor.discover.manager.DiscoveryInProgressException, java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_startDiscovery_128, new java.lang.Object[] { sessionId, ids, credId},
				 -6482216455004721584L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * This overload starts discovery from an array of address strings and uses its own handle and
   * hash.
   */
  public void startDiscovery(java.lang.String sessionId, java.lang.String[] addresses, java.lang.String credId) throws com.seldelor.discover.manager.DiscoveryInProgressException, java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_startDiscovery_129, new java.lang.Object[] { sessionId, addresses, credId},
				 -6800405780877708882L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  public void startExport(java.lang.String apiKey, java.lang.String destinationPath) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_startExport_130, new java.lang.Object[] { apiKey, destinationPath},
				 8665410836018234120L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  public void startImport(java.lang.String sourceFile) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_startImport_131, new java.lang.Object[] { sourceFile},
				 -6488162113317024973L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * The status string is returned as sent. A null reply stays null.
   */
  public java.lang.String status(java.lang.String sessionId) throws java.rmi.RemoteException {
    try {
    java.lang.Object $result = ref.invoke(this, $method_status_132, new java.lang.Object[] { sessionId},
				 1923796253558461115L);
    return ((java.lang.String) $result);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  public void stopExport(java.lang.String apiKey) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_stopExport_133, new java.lang.Object[] { apiKey},
				 -9178504668661815567L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * The boolean flag is boxed as Boolean and sent after the file name.
   */
  public void stopImport(java.lang.String sourceFile, boolean zap) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_stopImport_134, new java.lang.Object[] { sourceFile, new java.lang.Boolean(zap)},
				 6117647637433844186L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  public void synchScopes(java.lang.String sessionId) throws com.seldelor.discover.manager.DiscoveryInProgressException, java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_synchScopes_135, new java.lang.Object[] { sessionId},
				 7142664848431258123L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  public void unregisterLocale(java.lang.String apiKey) throws java.rmi.RemoteException {
    try {
    ref.invoke(this, $method_unregisterLocale_136, new java.lang.Object[] { apiKey},
				 -5036703131718977402L);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * The returned Guid array is cast directly. A null reply returns null.
   */
  public com.seldelor.platform.model.Guid[] update(java.lang.String sessionId, com.seldelor.platform.model.ModelObject[] objects, com.seldelor.platform.model.Guid updateTenantId) throws java.rmi.RemoteException {
    try {
    java.lang.Object $result = ref.invoke(this, $method_update_137, new java.lang.Object[] { sessionId, objects, updateTenantId},
				 768757922176488794L);
    return ((com.seldelor.platform.model.Guid[]) $result);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * The domain is serialized out and a separate CMDBDomain is read back. Callers should use the
   * returned object, not the argument, to see any change.
   */
  public com.seldelor.platform.model.domain.CMDBDomain updateDomainPorts(com.seldelor.platform.model.domain.CMDBDomain domain) throws java.rmi.RemoteException {
    try {
    java.lang.Object $result = ref.invoke(this, $method_updateDomainPorts_138, new java.lang.Object[] { domain},
				 9204930248314075923L);
    return ((com.seldelor.platform.model.domain.CMDBDomain) $result);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * The result is a raw Map with unchecked key and value types. Callers must cast its entries
   * themselves.
   */
  public java.util.Map updateMerge(java.lang.String sessionId, com.seldelor.platform.model.ModelObject[] objects, com.seldelor.platform.model.Guid updateTenantId) throws java.rmi.RemoteException {
    try {
    java.lang.Object $result = ref.invoke(this, $method_updateMerge_139, new java.lang.Object[] { sessionId, objects, updateTenantId},
				 4814688326814016949L);
    // A non-Map reply fails here with ClassCastException, which reaches the caller unwrapped.
    return ((java.util.Map) $result);
    }
    catch (RuntimeException e) { throw e;}
    catch (java.rmi.RemoteException e) { throw e;}
    catch (java.lang.Exception e) { throw new java.rmi.UnexpectedException("undeclared checked exception", e); }
  }
}
