/*
 * Converts discovery scopes into IP address sets. Each scope element (a single address, a
 * start-to-end range, or a subnet with a netmask) becomes an IpSet and is included in one
 * IpCompositeSet. Each element's own excludes are converted the same way and passed to excludeSet
 * right after that element's include. Missing model attributes surface as MalformedScopeException
 * carrying localized, formatted messages.
 */
package com.seldelor.platform.ip;

import com.seldelor.platform.ip.messages.PlatformIpLocalizedMessages;
import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.discovery.scope.IpAddressScope;
import com.seldelor.platform.model.discovery.scope.IpNetworkScope;
import com.seldelor.platform.model.discovery.scope.IpRangeScope;
import com.seldelor.platform.model.discovery.scope.Scope;
import com.seldelor.platform.model.discovery.scope.ScopeElement;
import com.seldelor.platform.model.topology.net.IpAddress;
import com.seldelor.platform.model.topology.net.IpNetwork;
import com.seldelor.platform.util.ModelFactory;
import com.seldelor.platform.util.Props;
import com.seldelor.platform.util.StringUtils;

import java.util.WeakHashMap;

/**
 * Helper methods for dealing with Scopes and IpCompositeSets. Provides methods to convert
 * Scopes into IpCompositeSets.
 */
public class ScopeToIpSet {

  /*
   * define a logger
   */
  private static final Logger logger = LogFactory.getLogger(ScopeToIpSet.class);

  private static final WeakHashMap scopeToIpCompositeSetMap_ = new WeakHashMap();

  private static final boolean useCache_ = false;
  /**
   * Read once when the class loads; gates the extra debug logging in each ScopeElement branch.
   */
  private static final boolean extraDebugging_ = Props.getPlatformIpExtraDebugging();

  /**
   * Convert an array of Scopes to an array of IpCompositeSets.
   */
  public static IpCompositeSet[] convert(Scope[] scope) throws ScopeException {
    // The output has the same length and order as the input, and a null Scope yields a null entry
    // at the same index, so an empty array gives an empty array.
    IpCompositeSet[] ipSet = new IpCompositeSet[scope.length];
    for (int i = 0; i < scope.length; i++) {
      ipSet[i] = convert(scope[i]);
    }
    return ipSet;
  }

  /**
   * Convert a Scope to an IpCompositeSet. Returns null for a null Scope.
   */
  public static IpCompositeSet convert(Scope scope) throws ScopeException {
    if (scope == null) {
      return null;
    } else {
      return convertUncached(scope);
    }
  }

  /**
   * Convert a given Scope to an IpCompositeSet. Do not use the cache.
   */
  private static IpCompositeSet convertUncached(Scope scope) throws ScopeException {
    IpCompositeSet ipSet = new IpCompositeSet();
    // A scope without elements gives an empty set rather than null, unlike a null scope passed to
    // the public convert method.
    if (scope == null || !scope.hasElements()) {
       return ipSet;
    }

    ScopeElement[] elements;
    try {
      elements = scope.getElements();
    } catch (AttributeNotSetException e) {
      // Turns a missing elements attribute into a MalformedScopeException whose message names the
      // scope.
      throw new MalformedScopeException(PlatformIpLocalizedMessages.getFormattedString("PLATFORM.IP.E.20",
          new Object[] { scope }));
    }
    if (elements == null) {
      return ipSet;
    }

    for (int i = 0; i < elements.length; i++) {
      ScopeElement include = elements[i];
      // Resolves to the private ScopeElement overload, which picks the set type from the element's
      // runtime class.
      IpSet includeSet = convert(include);
      ipSet.includeSet(includeSet);

      if (include.hasExcludes()) {
        // Walk list of exclusions;
        ScopeElement[] excludes;
        try {
          excludes = include.getExcludes();
        } catch (AttributeNotSetException e) {
          throw new MalformedScopeException(PlatformIpLocalizedMessages.getFormattedString("PLATFORM.IP.E.5",
              new Object[] { include }));
        }
        if (excludes != null) {
          // Excludes are converted by the same overload, so an exclude may itself be an address, a
          // range or a network.
          for (int j = 0; j < excludes.length; j++) {
            IpSet excludeSet = convert(excludes[j]);
            ipSet.excludeSet(excludeSet);
          }
        }
      }
    }

    return ipSet;
  }

  /**
   * Convert a ScopeElement (IpAddress, IpNetwork or IpRange) to an IpSet.
   */
  private static IpSet convert(ScopeElement scopeElement) throws ScopeException {
    if (scopeElement instanceof IpAddressScope) {
      try {
        if (extraDebugging_) {
          logger.debug("Dealing with IpAddressScope");
        }

        IpAddressScope ipaddressScope = (IpAddressScope) scopeElement;
        // An address element must carry an ip; without it the element is rejected here rather than
        // through the AttributeNotSetException handler below.
        if (!ipaddressScope.hasIp()) {
          throw new MalformedScopeException(PlatformIpLocalizedMessages.getFormattedString("PLATFORM.IP.E.6",
              new Object[] { scopeElement }));
        }
        IpAddress ipaddress = (IpAddress) ModelFactory.newInstance(IpAddress.class, true);
        // The ip string is parsed through setDotNotation, and attribute errors are reported with
        // the exception text as the second message argument.
        ipaddress.setDotNotation(ipaddressScope.getIp());

        if (extraDebugging_) {
          logger.debug("DotNotation is " + ipaddress.getDotNotation());
        }

        IpAddressSet tempSet = new IpAddressSet(ipaddress);
        return tempSet;
      } catch (AttributeNotSetException e) {
        throw new MalformedScopeException(PlatformIpLocalizedMessages.getFormattedString("PLATFORM.IP.E.7",
            new Object[] { scopeElement, StringUtils.toString(e) }));
      }
    } else if (scopeElement instanceof IpRangeScope) {
      try {
        if (extraDebugging_) {
          logger.debug("Dealing with IpRangeScope");
        }

        IpRangeScope ipName1 = (IpRangeScope) scopeElement;
        IpAddress ipaddress1 = (IpAddress) ModelFactory.newInstance(IpAddress.class, true);
        // Start and end are each parsed into their own IpAddress before the range set is built
        // from the pair.
        ipaddress1.setDotNotation(ipName1.getStart());
        IpAddress ipaddress2 = (IpAddress) ModelFactory.newInstance(IpAddress.class, true);
        ipaddress2.setDotNotation(ipName1.getEnd());

        IpRangeSet tempSet = new IpRangeSet(ipaddress1, ipaddress2);
        return tempSet;
      } catch (AttributeNotSetException e) {
        throw new MalformedScopeException(PlatformIpLocalizedMessages.getFormattedString("PLATFORM.IP.E.7",
            new Object[] { scopeElement, StringUtils.toString(e) }));
      }
    } else if (scopeElement instanceof IpNetworkScope) {
      try {
        if (extraDebugging_) {
          logger.debug("Dealing with IpNetworkScope");
        }

        IpNetworkScope ipName2 = (IpNetworkScope) scopeElement;
        IpNetwork ipv4 = (IpNetwork) ModelFactory.newInstance(IpNetwork.class, true);
        // The subnet address and netmask together define the network that the IpNetworkSet covers.
        ipv4.setSubnetAddress(ipName2.getIpAddress());
        ipv4.setNetmask(ipName2.getSubnetMask());

        IpNetworkSet networkSet = new IpNetworkSet(ipv4);
        return networkSet;
      } catch (AttributeNotSetException e) {
        throw new MalformedScopeException(PlatformIpLocalizedMessages.getFormattedString("PLATFORM.IP.E.7",
            new Object[] { scopeElement, StringUtils.toString(e) }));
      }
    }
    // Any other ScopeElement subtype is rejected, and the message names its concrete class.
    throw new MalformedScopeException(PlatformIpLocalizedMessages.getFormattedString("PLATFORM.IP.E.24",
        new Object[] { scopeElement.getClass().getName() }));
  }

}
