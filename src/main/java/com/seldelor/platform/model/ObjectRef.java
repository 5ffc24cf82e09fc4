package com.seldelor.platform.model;

import java.io.Serializable;

/**
 * A reference to a stored model object, passed to the server in place of the object itself.
 */
public class ObjectRef implements Serializable
{
    private static final long serialVersionUID = 1L;
}
