/*
 * Carries the values a topology request needs. The run id, context IP and priority are fixed at
 * construction, while the update-timestamp flag, MSS Guid and bidi format and flag can be set
 * later. Each of the three constructors takes one more argument than the one before it. Any field
 * a constructor does not take keeps its Java default until its setter is called.
 */
package com.ibm.cdb.topomgr.context;

import com.seldelor.platform.model.Guid;

// Holds the run id, context IP, priority and related request data
// of a topology request.
public class TopologyRequestContext extends TopologyManagerContext 
{
   long runId_;

   String contextIp_;

   int priority_;

   boolean updateTimestamp_;

   Guid mssGuid_;

   /**
    * The bidi format stays null and the bidi flag stays 0 until setBidiFormat or setBidiFlag is
    * called, since no constructor sets them.
    */
   String bidiFormat_ = null;
	
   int bidiFlag_ = 0;
	
   /**
    * Leaves updateTimestamp_ false and mssGuid_ null.
    */
   public TopologyRequestContext(long runId, String contextIp, int priority)
   {
      runId_ = runId;
      contextIp_ = contextIp;
      priority_ = priority;
   }

   public TopologyRequestContext(long runId, String contextIp, int priority,
         boolean updateTimestamp)
   {
      runId_ = runId;
      contextIp_ = contextIp;
      priority_ = priority;
      updateTimestamp_ = updateTimestamp;
   }

   public TopologyRequestContext(long runId, String contextIp, int priority,
         boolean updateTimestamp, Guid mssGuid)
   {
      runId_ = runId;
      contextIp_ = contextIp;
      priority_ = priority;
      updateTimestamp_ = updateTimestamp;
      mssGuid_ = mssGuid;
   }

   public long getRunId()
   {
      return runId_;
   }

   public String getContextIp()
   {
      return contextIp_;
   }

   public int getPriority()
   {
      return priority_;
   }

   public void setUpdateTimestamp(boolean inValue)
   {
      updateTimestamp_ = inValue;
   }

   public boolean getUpdateTimestamp()
   {
      return updateTimestamp_;
   }

   public void setMssGuid(Guid guidIn)
   {
      mssGuid_ = guidIn;
   }

   public Guid getMssGuid()
   {
      return mssGuid_;
   }

   public String getBidiFormat()
   {
      return bidiFormat_;
   }

   public void setBidiFormat(String bidiformat)
   {
     bidiFormat_ = bidiformat;
   }
   
   public int getBidiFlag()
   {
      return bidiFlag_;
   }

   public void setBidiFlag(int bidiflag)
   {
     bidiFlag_ = bidiflag;
   }
}
