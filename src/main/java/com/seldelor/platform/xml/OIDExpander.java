package com.seldelor.platform.xml;

/**
 * Fills in the objects that a document refers to by guid only.
 */
public interface OIDExpander
{
}
