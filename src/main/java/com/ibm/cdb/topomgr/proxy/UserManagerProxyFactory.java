/*
 * Creates a user manager object through reflection, from a class chosen by name. setProxyClass
 * loads and records the class. initProxyClass falls back to the stub factory class when none is
 * loaded yet. newInstance then invokes that class's public static no-argument newInstance method
 * and returns its result.
 */
package com.ibm.cdb.topomgr.proxy;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.ibm.cdb.topomgr.messages.TopomgrLocalizedMessages;

import java.lang.reflect.Method;

/**
 * This class will return instance of some derived class/implementation of User Manager.
 */
public class UserManagerProxyFactory
{
   private static Logger log_ = LogFactory.getLogger(UserManagerProxyFactory.class);

   public static String proxyClsName_;

   public static Class proxyCls_;

   /**
    * A failed Class.forName is only logged; the earlier class and name remain, since the name is
    * set only after the load succeeds.
    */
   public static synchronized void setProxyClass(String cls)
   {
      try
      {
         proxyCls_ = Class.forName(cls);
         proxyClsName_ = cls;
      } catch (Exception ex)
      {
         log_.error(TopomgrLocalizedMessages.getString("UserManagerProxyFactory.E.0"), ex);
      }
   }

   public static synchronized String getProxyClass()
   {
      initProxyClass();
      return proxyClsName_;
   }

   static synchronized void initProxyClass()
   {
      if (proxyCls_ == null)
      {
         setProxyClass("com.ibm.cdb.topomgr.proxy.UserManagerStubProxyFactory");
      }
   }

   /**
    * Every failure is logged and rethrown as an InstantiationException without its cause,
    * including a null class left by a failed default load.
    */
   public static Object newInstance() throws InstantiationException
   {
      initProxyClass();
      try
      {
         log_.debug("SecurityManagerProxyFactory.newInstance - " + proxyCls_.getName());
         Method method = proxyCls_.getMethod("newInstance", (Class[]) null);
         return method.invoke(null, (Object[]) null);
      } catch (Exception ex)
      {
         log_.error(TopomgrLocalizedMessages.getString("UserManagerProxyFactory.E.1"), ex);
         throw new InstantiationException();
      }
   }
}
