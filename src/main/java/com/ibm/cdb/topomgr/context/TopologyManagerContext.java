package com.ibm.cdb.topomgr.context;

import java.io.Serializable;

/*
 * Class that holds the TopologyManagerContext information
 */

public class TopologyManagerContext implements Serializable
{
}
