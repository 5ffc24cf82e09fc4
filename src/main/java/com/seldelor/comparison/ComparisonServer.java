/*
 * Declares the single call that compares an original model object with its versions, failing with
 * ObjectClassMismatchException or RemoteException.
 */
package com.seldelor.comparison;

import com.seldelor.platform.model.ModelObject;
import com.seldelor.proxy.api.presentation.common.ComparisonResult;

import java.rmi.RemoteException;

/**
 * Compares an object with its versions.
 */
public interface ComparisonServer {

    public ComparisonResult compare(ModelObject original, ModelObject[] versions, CompareOptions options)
        throws ObjectClassMismatchException, RemoteException;
}
