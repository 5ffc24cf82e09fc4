/*
 * Builds, copies and renders discovery scopes made of IP address, range and network elements, and
 * tests whether two scopes share an address. Text specs are split on commas, and each entry
 * becomes either the elements of a scope registered under that name in ScopedProps or a new
 * element parsed by convertToScopeElement. fixScopeExclusions then moves each self-excluding
 * single-address entry onto the element kept before it. Parsed elements carry the class-wide
 * MAGIC_KEY, while clone stamps the key the caller passes. checkScopeOverlap converts both scopes
 * to IP sets through ScopeToIpSet and walks the addresses of the second set.
 */
package com.seldelor.platform.ip;

import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.GuidFormatException;
import com.seldelor.platform.model.discovery.scope.IpAddressScope;
import com.seldelor.platform.model.discovery.scope.IpNetworkScope;
import com.seldelor.platform.model.discovery.scope.IpRangeScope;
import com.seldelor.platform.model.discovery.scope.Scope;
import com.seldelor.platform.model.discovery.scope.ScopeElement;
import com.seldelor.platform.model.topology.net.IpAddress;
import com.seldelor.platform.model.topology.net.IpNetwork;
import com.seldelor.platform.util.Props;
import com.seldelor.platform.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class ScopeFactory {
    private static final Logger logger=com.seldelor.platform.logger.LogFactory.getLogger( ScopeFactory.class );
    /**
     * Key guid stamped on every element built by convertToScopeElementWithoutExcludes; it is
     * filled in once by the static block below and stays null if parsing fails.
     */
    private static Guid MAGIC_KEY;
    /**
     * Read once at class load; it gates the verbose debug lines, while the plain debug and error
     * logs are written regardless.
     */
    private static final boolean extraDebugging_=Props.getPlatformIpExtraDebugging();
    static {
        try {
            MAGIC_KEY=new Guid( "1028398ad098138098ab08108a837acd" );
        } catch( GuidFormatException e ) {
            logger.error( com.seldelor.platform.ip.messages.PlatformIpLocalizedMessages.getString("PLATFORM.IP.E.3"), e );
            // On a parse failure the class still loads, and elements parsed later get a null key
            // guid.
            MAGIC_KEY=null;
        }
    }

    /**
     * Builds a new element of the same concrete type carrying the given key, copying name, guid
     * and the address fields. Excludes are not copied, so the result is always exclusion-free. Any
     * type other than the three IP scope types raises MalformedScopeException naming the class.
     */
    public static ScopeElement clone( ScopeElement elem, Guid key ) throws ScopeException {
        if( elem instanceof IpAddressScope ) {
            IpAddressScope ipa=(IpAddressScope)elem;
            // The single-address branch handles each attribute separately, since an address scope
            // without an ip is rejected with its own message (E.6) rather than the generic E.7.
            IpAddressScope iparet=(IpAddressScope)com.seldelor.platform.util.ModelFactory.newInstance( com.seldelor.platform.model.discovery.scope.IpAddressScope.class, true );
            iparet.setKeyGuid( key );
            if( ipa.hasName() ) {
                try {
                    iparet.setName( ipa.getName() );
                } catch( AttributeNotSetException e ) {
                    Object[] args = new Object[1];
                    args[0] = elem;
                    throw new MalformedScopeException( com.seldelor.platform.ip.messages.PlatformIpLocalizedMessages.getFormattedString("PLATFORM.IP.E.5", args ) );
                }
            }
            if( ipa.hasGuid() ) {
                try {
                    iparet.setGuid( ipa.getGuid() );
                } catch( AttributeNotSetException e ) {}
            }
            if( ipa.hasIp() ) {
                try {
                    iparet.setIp( ipa.getIp() );
                } catch( AttributeNotSetException e ) {
                    Object[] args = new Object[1];
                    args[0] = elem;
                    throw new MalformedScopeException( com.seldelor.platform.ip.messages.PlatformIpLocalizedMessages.getFormattedString("PLATFORM.IP.E.5", args ) );
                }
            } else {
                Object[] args = new Object[1];
                args[0] = elem;
                throw new MalformedScopeException( com.seldelor.platform.ip.messages.PlatformIpLocalizedMessages.getFormattedString("PLATFORM.IP.E.6", args ) );
            }
            return iparet;
        } else if( elem instanceof IpRangeScope ) {
            // In the range and network branches one catch covers every getter, so an unset start,
            // end, address or mask aborts with E.7 and the exception text.
            try {
                IpRangeScope ipr=(IpRangeScope)elem;
                IpRangeScope iprret=(IpRangeScope)com.seldelor.platform.util.ModelFactory.newInstance( com.seldelor.platform.model.discovery.scope.IpRangeScope.class, true );
                if( ipr.hasName() ) {
                    iprret.setName( ipr.getName() );
                }
                if( ipr.hasGuid() ) {
                    try {
                        iprret.setGuid( ipr.getGuid() );
                    } catch( AttributeNotSetException e ) {}
                }
                iprret.setKeyGuid( key );
                iprret.setStart( ipr.getStart() );
                iprret.setEnd( ipr.getEnd() );
                return iprret;
            } catch( AttributeNotSetException e ) {
                Object[] args = new Object[2];
                args[0] = elem;
                args[1] = StringUtils.toString( e );
                throw new MalformedScopeException( com.seldelor.platform.ip.messages.PlatformIpLocalizedMessages.getFormattedString("PLATFORM.IP.E.7", args ) );
            }
        } else if( elem instanceof IpNetworkScope ) {
            try {
                IpNetworkScope ipn=(IpNetworkScope)elem;
                IpNetworkScope ipnret=(IpNetworkScope)com.seldelor.platform.util.ModelFactory.newInstance( com.seldelor.platform.model.discovery.scope.IpNetworkScope.class, true );
                if( ipn.hasName() ) {
                    ipnret.setName( ipn.getName() );
                }
                if( ipn.hasGuid() ) {
                    try {
                        ipnret.setGuid( ipn.getGuid() );
                    } catch( AttributeNotSetException e ) {}
                }
                ipnret.setKeyGuid( key );
                ipnret.setIpAddress( ipn.getIpAddress() );
                ipnret.setSubnetMask( ipn.getSubnetMask() );
                return ipnret;
            } catch( AttributeNotSetException e ) {
                Object[] args = new Object[2];
                args[0] = elem;
                args[1] = StringUtils.toString( e );
                throw new MalformedScopeException( com.seldelor.platform.ip.messages.PlatformIpLocalizedMessages.getFormattedString("PLATFORM.IP.E.7", args ) );
            }
        } else {
            Object[] args=new Object[1];
            args[0]=elem.getClass().getName();
            throw new MalformedScopeException( com.seldelor.platform.ip.messages.PlatformIpLocalizedMessages.getFormattedString("PLATFORM.IP.E.8", args ) );
        }
    }

    /**
     * Returns an empty scope; a null name leaves the name attribute unset, so getNameOrString
     * would fall back to the element text.
     */
    public static Scope create( String name ) throws ScopeException {
        Scope scope=(Scope)com.seldelor.platform.util.ModelFactory.newInstance( com.seldelor.platform.model.discovery.scope.Scope.class, true );
        if( name != null ) {
            scope.setName( name );
        }
        return scope;
    }

    public static Scope create( String name, String specString ) throws ScopeException {
        if( extraDebugging_ )
            logger.debug( "convertScopeSpecToScope("+name+", "+specString+")" );
        if( specString == null ) {
            logger.debug( "convertScopeSpecToScope: null scope spec" );
            return null;
        }
        specString=specString.trim();
        if( specString.length() == 0 ) {
            logger.debug( "convertScopeSpecToScope: empty scope spec" );
            return create( name );
        }
        // String.split drops trailing empty strings, and empty entries in the middle are skipped
        // by the array overload.
        String[] scopeSpecElements=specString.split( "," );
        for( int i=0; i < scopeSpecElements.length; i++ ) {
            if( extraDebugging_ )
                logger.debug( "convertScopeSpecToScope: scopeSpecElements["+i+"] is ["+scopeSpecElements[i]+"]" );
        }
        Scope s=create( name, scopeSpecElements );
        // The array overload has already run this pass, so this second run only changes the result
        // if the first one left a movable exclusion.
        fixScopeExclusions( s );
        if( extraDebugging_ )
            logger.debug( "convertScopeSpecToScope("+name+", "+specString+") => "+s );
        return s;
    }

    /**
     * Each trimmed entry is first looked up as a scope name, then parsed as an address spec. If
     * every entry is blank, the result is an empty scope.
     */
    public static Scope create( String name, String[] specStrings ) throws ScopeException {
        if( specStrings == null || specStrings.length <= 0 ) {
            return create( name );
        }
        ArrayList elementList=new ArrayList( specStrings.length );
        ScopeElement[] array;
        int i;
        for( i=0; i < specStrings.length; i++ ) {
            String nm=specStrings[i].trim();
            if( extraDebugging_ )
                logger.debug( "convertToScope, converting: "+nm );
            if( nm.length() == 0 ) {
                logger.debug( "skipping zero length scope spec element" );
                continue;
            }
            Scope sc=ScopedProps.getScopeByName( nm );
            if( sc != null ) {
                // With exactly one entry naming a known scope, that scope object itself is
                // returned, keeping its own name rather than the one passed in.
                if( specStrings.length == 1 ) {
                    return sc;
                }
                try {
                    array=sc.getElements();
                } catch( AttributeNotSetException e ) {
                    Object[] args=new Object[1];
                    args[0]=sc;
                    throw new MalformedScopeException( com.seldelor.platform.ip.messages.PlatformIpLocalizedMessages.getFormattedString("PLATFORM.IP.E.9", args ) );
                }
                // Elements of a named scope are inlined in order, each passed through
                // ModelFactory.newInstance before being added.
                for( int j=0; j < array.length; j++ ) {
                    elementList.add( (ScopeElement)com.seldelor.platform.util.ModelFactory.newInstance( array[j] ) );
                }
            } else {
                elementList.add( convertToScopeElement( nm ) );
            }
        }
        Scope s=create( name );
        array=(ScopeElement[])elementList.toArray( new ScopeElement[0] );
        s.setElements( array );
        fixScopeExclusions( s );
        return s;
    }

    /**
     * Returns true when the element should be dropped because its exclusion now lives on
     * lastElement. That happens only when the element is an address scope whose single exclude is
     * an address scope with the same ip, which is what convertToScopeElement builds for "(ip)".
     */
    private static boolean fixScopeExclusion( ScopeElement lastElement,
                                              ScopeElement element ) {
        // check if element is an ip that excludes only itself
        // and if so, add that exclude to the last element
        if( lastElement == null ) {
            return false;
        }
        // Ranges and networks are never folded, even when they exclude themselves.
        if( !( element instanceof IpAddressScope ) ) {
            return false;
        }
        IpAddressScope iparange=(IpAddressScope)element;
        String elementIp=null;
        try {
            elementIp=iparange.getIp();
        } catch( AttributeNotSetException e ) {}
        if( elementIp == null ) {
            return false;
        }
        if( extraDebugging_ )
            logger.debug( "fixScopeExclusion: elementIp=[" + elementIp + "]" );

        ScopeElement[] excludes;
        try {
            excludes=iparange.getExcludes();
        } catch( AttributeNotSetException e ) {
            return false;
        }
        if( excludes == null || excludes.length != 1 ) {
            return false;
        }
        if( !( excludes[0] instanceof IpAddressScope ) ) {
            return false;
        }
        IpAddressScope exclude=(IpAddressScope)excludes[0];

        String excludeIp=null;
        try {
            excludeIp=exclude.getIp();
        } catch( AttributeNotSetException e ) {}
        if( excludeIp == null ) {
            return false;
        }
        if( extraDebugging_ )
            logger.debug( "fixScopeExclusion: excludeIp=[" + excludeIp + "]" );

        if( !excludeIp.equals( elementIp ) ) {
            return false;
        }

        // the element only excludes its own ip, so it is
        // an exclusion belonging to the last element
        //
        if( extraDebugging_ )
            logger.debug( "fixScopeExclusion: will fix up" );

        ScopeElement[] lastExcludes=null;
        try {
            lastExcludes=lastElement.getExcludes();
        } catch( AttributeNotSetException e ) {}

        if( lastExcludes != null && lastExcludes.length > 0 ) {
            // we tack exclude on the end
            //
            excludes=new ScopeElement[lastExcludes.length + 1];
            for( int i=0; i < lastExcludes.length; i++ ) {
                excludes[i]=lastExcludes[i];
            }
            excludes[lastExcludes.length]=exclude;
        }
        // When lastElement had no excludes, the element's one-entry exclude array is handed over
        // as is.
        lastElement.setExcludes( excludes );
        return true;
    }

    /**
     * Folds self-excluding address elements into the element kept before them.
     */
    public static void fixScopeExclusions( Scope scope ) {
        // detect if next element is an exclusion for the
        // previous element and if so, move the exclude there
        // and drop the current element altogether
        try {
            boolean fixup=false;
            // An unset element list goes to the catch below, so the scope is left unchanged and an
            // error is logged.
            ScopeElement[] elements=scope.getElements();
            ArrayList newElements=new ArrayList();
            ScopeElement lastElement=null;
            for( int i=0; i < elements.length; i++ ) {
                ScopeElement element=elements[i];
                // lastElement advances only when an element is kept, so consecutive exclusions
                // attach to the same element. Example: "A, (B), (C)" becomes A excluding B and C.
                // A leading "(B)" has no predecessor and stays as an element that excludes itself.
                boolean dropThis=fixScopeExclusion( lastElement, element );
                if( dropThis ) {
                    fixup=true;
                } else {
                    newElements.add( element );
                    lastElement=element;
                }
            }
            // The element list is replaced only when something moved, so an unchanged scope keeps
            // its original array.
            if( fixup ) {
                scope.setElements(
                        (ScopeElement[])newElements.toArray( new ScopeElement[0]
                                                               ) );
            }
        } catch( AttributeNotSetException e ) {
            logger.error( com.seldelor.platform.ip.messages.PlatformIpLocalizedMessages.getString("PLATFORM.IP.E.10"), e );
        }
    }

    /**
     * Parses one spec entry. A leading "(" yields an element excluding itself, later folded by
     * fixScopeExclusions. Otherwise, text before "(exc" (any case) is parsed and marked as
     * excluding itself, and the text after it is discarded.
     */
    public static ScopeElement convertToScopeElement( String nm ) throws ScopeException {
        if( nm == null ) {
            return null;
        }
        nm=nm.trim();

        int p;
        boolean exclude=false;
        p=nm.indexOf( "(" );
        if( p != -1 ) {
            // we have an exclude,
            //
            exclude=true;
            if( p == 0 ) {
                // no ip, only "(" (optional) ip ")"
                //
                nm=nm.substring( p + 1 );
                nm=nm.trim();
                p=nm.indexOf( ")" );
                if( p > 0 ) {
                    nm=nm.substring( 0, p );
                    nm=nm.trim();
                }
            } else {
                // ip, (,exc, optional )
                //
                // find (exc
                p=nm.toLowerCase().indexOf( "(exc" );
                // A "(" not at the start must be followed by "exc", else the entry is a syntax
                // error.
                if( p==-1 ) {
                	Object[] args=new Object[1];
                	args[0]=nm;
                	throw new ScopeSyntaxException(com.seldelor.platform.ip.messages.PlatformIpLocalizedMessages.getFormattedString("PLATFORM.IP.E.11",args));
                }
                                
                nm=nm.substring( 0, p );
                nm=nm.trim();
            }
        }
        ScopeElement s=convertToScopeElementWithoutExcludes( nm );
        if( exclude ) {
            ScopeElement[] excludes={ s };
            s.setExcludes( excludes );
        }
        return s;
    }

    /**
     * Chooses the type by separator: a "/" after the first character means network, else a "-"
     * after the first character means range, else a single address. Network is checked first, so
     * an entry with both separators is parsed as a network.
     */
    private static ScopeElement convertToScopeElementWithoutExcludes( String nm )
    throws ScopeException {
        int p;
        ScopeElement s=null;

        if( ( p=nm.indexOf( "/" ) ) > 0 ) {
            // we have a network
            //
            String[] nparts=nm.split( "/" );
            String net=nparts[0];
            String mask=nparts.length > 1 ? nparts[1] : "";
            nm=( net + "/" + mask );
            IpNetworkScope ipn=(IpNetworkScope)com.seldelor.platform.util.ModelFactory.newInstance( com.seldelor.platform.model.discovery.scope.IpNetworkScope.class, true );
            // A network object is already created before validation; on invalid input it is
            // discarded by the throw.
            if( !IpUtils.validateIp( net ) ) {
                Object[] args=new Object[1];
                args[0]=net;
                throw new ScopeSyntaxException( com.seldelor.platform.ip.messages.PlatformIpLocalizedMessages.getFormattedString("PLATFORM.IP.E.12", args ) );
            }
            if( !IpUtils.validateNetmask( mask ) ) {
                Object[] args=new Object[1];
                args[0]=mask;
                throw new ScopeSyntaxException( com.seldelor.platform.ip.messages.PlatformIpLocalizedMessages.getFormattedString("PLATFORM.IP.E.13", args ) );
            }
            ipn.setIpAddress( net );
            ipn.setSubnetMask( mask );
            ipn.setName( nm );
            ipn.setKeyGuid( MAGIC_KEY );

            s=ipn;
        } else if( ( p=nm.indexOf( "-" ) ) > 0 ) {
            // we have a range
            //
            String[] nparts=nm.split( "-" );
            String from=nparts[0];
            if( !IpUtils.validateIp( from ) ) {
                Object[] args=new Object[1];
                args[0]=from;
                throw new ScopeSyntaxException( com.seldelor.platform.ip.messages.PlatformIpLocalizedMessages.getFormattedString("PLATFORM.IP.E.14", args ) );
            }
            String to=nparts.length > 1 ? nparts[1] : "";
            if( !IpUtils.validateIp( to ) ) {
                Object[] args=new Object[1];
                args[0]=to;
                throw new ScopeSyntaxException( com.seldelor.platform.ip.messages.PlatformIpLocalizedMessages.getFormattedString("PLATFORM.IP.E.15", args ) );
            }
            nm=( from + "-" + to );
            IpRangeScope ipr=(IpRangeScope)com.seldelor.platform.util.ModelFactory.newInstance( com.seldelor.platform.model.discovery.scope.IpRangeScope.class, true );
            ipr.setStart( from );
            ipr.setEnd( to );
            ipr.setName( nm );
            ipr.setKeyGuid( MAGIC_KEY );

            s=ipr;
        } else {
            // we have an ip
            //
            String ip=nm;
            if( !IpUtils.validateIp( ip ) ) {
                Object[] args=new Object[1];
                args[0]=ip;
                throw new ScopeSyntaxException( com.seldelor.platform.ip.messages.PlatformIpLocalizedMessages.getFormattedString("PLATFORM.IP.E.12", args ) );
            }
            nm=ip;
            IpAddressScope ipa=(IpAddressScope)com.seldelor.platform.util.ModelFactory.newInstance( com.seldelor.platform.model.discovery.scope.IpAddressScope.class, true );
            ipa.setIp( ip );
            ipa.setName( ip );
            ipa.setKeyGuid( MAGIC_KEY );

            s=ipa;
        }
        return s;
    }

    /**
     * Network and range text ends with a trailing space while a single address has none. Unknown
     * types and unset attributes are logged, and the method falls back to the object's own
     * toString.
     */
    public static String toString( ScopeElement e ) {
        try {
            if( e instanceof IpNetworkScope ) {
                IpNetworkScope ipn=(IpNetworkScope)e;
                String a=ipn.getIpAddress();
                String m=ipn.getSubnetMask();
                return a + "/" + m + " ";
            } else if( e instanceof IpRangeScope ) {
                IpRangeScope ipr=(IpRangeScope)e;
                return ipr.getStart() + "-" + ipr.getEnd() + " ";
            } else if( e instanceof IpAddressScope ) {
                IpAddressScope ipa=(IpAddressScope)e;
                return ipa.getIp();
            } else {
                Object[] args=new Object[1];
                args[0]=e.getClass().getName();
                logger.error( com.seldelor.platform.ip.messages.PlatformIpLocalizedMessages.getFormattedString("PLATFORM.IP.E.17", args ) );
            }
        } catch( AttributeNotSetException exc ) {
            Object[] args=new Object[1];
            args[0]=e;
            logger.error( com.seldelor.platform.ip.messages.PlatformIpLocalizedMessages.getFormattedString("PLATFORM.IP.E.18", args ), exc );
        }
        return e.toString();
    }

    /**
     * Prefers the scope's name and falls back to the comma-joined element text when the name is
     * unset; null input gives null.
     */
    public static String getNameOrString( Scope e ) {
        if( e == null ) {
            return null;
        }
        try {
            return e.getName();
        } catch( AttributeNotSetException exc ) {
            return toString( e );
        }
    }

    public static String toString( Scope e ) {
        try {
            StringBuffer buf=new StringBuffer();
            ScopeElement[] eles=e.getElements();
            for( int i=0; i < eles.length; i++ ) {
                if( i > 0 ) {
                    buf.append( "," );
                }
                buf.append( toString( eles[i] ) );
                if( eles[i].hasExcludes() ) {
                    ScopeElement[] ex=eles[i].getExcludes();
                    if( ex != null ) {
                        for( int j=0; j < ex.length; j++ ) {
                            buf.append( "; Exclude " );
                            buf.append( toString( ex[j] ) );
                        }
                    }
                }
            }
            return buf.toString();
        } catch( AttributeNotSetException exc ) {
            Object[] args=new Object[1];
            args[0]=e;
            logger.error( com.seldelor.platform.ip.messages.PlatformIpLocalizedMessages.getFormattedString("PLATFORM.IP.E.18", args ), exc );
        }
        return e.toString();
    }

    /**
     * Does a linear search of ScopeMap.readScopes() for an exact name match; name must be non-null
     * because equals is called on it. Scopes whose name can't be read are logged and skipped. With
     * no match, it returns a fresh element-less scope, or null if even that fails.
     */
    public static Scope lookupFromName( String name ) {
        Scope[] scopesList=ScopeMap.readScopes();
        for( int i=0; i < scopesList.length; i++ ) {
            Scope currentScope=scopesList[i];
            try {
                if( name.equals( currentScope.getName() ) ) {
                    return currentScope;
                }
            } catch( Exception e ) {
                logger.debug( "Exception while looking up scope object for "
                        + name );
            }
        }
        try {
            return ScopeFactory.create( name );
        } catch( ScopeException e ) {
            logger.debug( "Scope exception occured while creating a new scope object " );
            return null;
        }
    }

    /**
     * Consumes the iterator, so callers pass a fresh iterator for each address tested.
     */
    private static boolean contains( IpAddress ip, Iterator exc ) {
        while( exc.hasNext() ) {
            IpSet ipSetExc=(IpSet)exc.next();
            if( ipSetExc.contains( ip ) ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if any address of addressSet2 is in ipSet1 and in none of the exclude sets.
     * Sets of other types give false.
     */
    private static boolean contains( IpCompositeSet ipSet1, IpSet addressSet2,
                                     Set excludeList ) {
        if( addressSet2 instanceof IpAddressSet ) {
            IpAddressSet ipAddressSet=(IpAddressSet)addressSet2;
            IpAddress ip=ipAddressSet.getIp();
            if( ipSet1.contains( ip ) ) {
                if( !contains( ip, excludeList.iterator() ) ) {
                    return true;
                }
            }
        } else if( addressSet2 instanceof IpRangeSet ) {
            IpRangeSet ipRangeSet=(IpRangeSet)addressSet2;
            IpAddress start=ipRangeSet.getStart();
            IpAddress end=ipRangeSet.getEnd();
            long from=IpUtils.dotToBin( IpUtils.getDotNotation( start ) );
            long to=IpUtils.dotToBin( IpUtils.getDotNotation( end ) );
            for( long k=from; k <= to; k++ ) {
                String ip=IpUtils.binToDot( k );
                IpAddress ipRangAddress=(IpAddress)com.seldelor.platform.util.ModelFactory.newInstance( com.seldelor.platform.model.topology.net.IpAddress.class );
                ipRangAddress.setDotNotation( ip );
                if( ipSet1.contains( ipRangAddress ) ) {
                    if( !contains( ipRangAddress, excludeList.iterator() ) ) {
                        return true;
                    }
                }
            }
        } else if( addressSet2 instanceof IpNetworkSet ) {
            IpNetworkSet ipNetworkSet=(IpNetworkSet)addressSet2;
            IpNetwork ipn=ipNetworkSet.getNetwork();
            // Network addresses come from networkToList as dotted strings, and each one is rebuilt
            // as an IpAddress before checking.
            ArrayList ipNetList=IpUtils.networkToList( ipn );
            String ip="";
            for( int k=0; k < ipNetList.size(); k++ ) {
                ip=(String)ipNetList.get( k );
                IpAddress ipNetAddress=(IpAddress)com.seldelor.platform.util.ModelFactory.newInstance( com.seldelor.platform.model.topology.net.IpAddress.class );
                ipNetAddress.setDotNotation( ip );
                if( ipSet1.contains( ipNetAddress ) ) {
                    if( !contains( ipNetAddress, excludeList.iterator() ) ) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns false for a null scope or for one that can't be converted, so errors read as no
     * overlap. Only the second scope's includes are enumerated and its excludes applied here,
     * while membership in the first scope is left to ipSet1.contains.
     */
    public static boolean checkScopeOverlap( Scope scopeOne, Scope scopeTwo ) {
        if( ( scopeOne == null ) || ( scopeTwo == null ) ) {
            logger.debug( "Got null scopeset" );
            return false;
        }
        IpCompositeSet ipSet1=null;
        IpCompositeSet ipSet2=null;
        try {
            ipSet1=ScopeToIpSet.convert( scopeOne );
            ipSet2=ScopeToIpSet.convert( scopeTwo );
        } catch( ScopeException e ) {
            logger.debug( "ScopeException while ScopeToIpSet.convert()", e );
            return false;
        }

        // The same exclude set is used for every include, with a new iterator made for each
        // address checked.
        Set excludeList=ipSet2.getExcludes();
        Iterator includeList=ipSet2.getIncludesIterator();
        IpSet addressSet2;
        while( includeList.hasNext() ) {
            addressSet2=(IpSet)includeList.next();
            if( contains( ipSet1, addressSet2, excludeList ) ) {
                return true;
            }
        }
        return false;
    }
}
