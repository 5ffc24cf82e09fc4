package com.seldelor.topomgr.jini.events;

import com.seldelor.platform.logger.LogContext;
import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.topomgr.messages.TopomgrLocalizedMessages;
import com.ibm.cdb.topomgr.events.ObjectCreatedEvent;
import com.ibm.cdb.topomgr.events.ObjectModifiedEvent;
import com.ibm.cdb.topomgr.events.ObjectRemovedEvent;
import com.ibm.cdb.topomgr.events.TopologyEvent;
import com.ibm.cdb.topomgr.events.TopologyManagerEventListener;

import java.io.IOException;
import java.rmi.MarshalledObject;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import net.jini.core.event.RemoteEvent;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.event.UnknownEventException;

/**
 * This class is a wrapper for a {@link TopologyManagerEventListener}.  It
 * implement {@link RemoteEventListener} and is exported.
 */
public class TopologyManagerEventListenerImpl implements RemoteEventListener {

	/** The logger */
	private static final Logger log_ = LogFactory.getLogger(TopologyManagerEventListenerImpl.class);
	private String mdc_;
	
    /** The listener to which the topology events are dispatched. */
    private TopologyManagerEventListener listener_ = null;
    
    /** The stub for this object */
    private RemoteEventListener stub_ ;

    /**
     * Callback to the subscribers.
     * 
     * @param remoteEvent
     * 		@link{RemoteEvent} object that encapsulate the events that
     * 		happened in the system.
     * @throws UnknownEventException
     * @throws RemoteException
     * 
     * @see net.jini.core.event.RemoteEventListener#notify(RemoteEvent)
     */
    public void notify(RemoteEvent remoteEvent) 
    	throws UnknownEventException, RemoteException {
    	
    	setLogContext();
    	try {
	        // the registration object carries the marshalled topology event
	    	log_.debug("TopologyManagerEventListenerImpl.notify - Got notified by Remote Event generator.");
	        MarshalledObject marshalledObject =
	            (MarshalledObject)remoteEvent.getRegistrationObject();
	
	
	        Object obj = marshalledObject.get();
	
	        // for the topology service object we will call the appropriate method on
	        // the client listener.
	        if ( obj instanceof TopologyEvent ) {
	        	dispatchEvent((TopologyEvent)obj);
	        }
    	} catch (IOException e) {
    		log_.error(e.toString(),e);
    	} catch (ClassNotFoundException e) {
    		log_.error(e.toString(),e);
    	}
    }

    // figure out which listener method to dispatch to from the event type
	void dispatchEvent(TopologyEvent event) {
		if ( event instanceof ObjectModifiedEvent ) {
			listener_.onObjectModified((ObjectModifiedEvent)event);
		} else if (event instanceof ObjectCreatedEvent) {
			listener_.onObjectCreated((ObjectCreatedEvent)event);
		} else if (event instanceof ObjectRemovedEvent) {
			listener_.onObjectRemoved((ObjectRemovedEvent)event);
		} else {
		    // shouldn't happen !!!
			log_.error(TopomgrLocalizedMessages.getFormattedString("TopologyManagerEventListenerImpl.E.0",new Object [] {event}));
		}
	}
	

	
    /**
     * Constructor of this class. It creates the exported object.
     * 
     * @throws RemoteException 
     * 		if object creation fails
     */
    public TopologyManagerEventListenerImpl(TopologyManagerEventListener listener) 
    	throws RemoteException {
    		listener_ = listener;
    		this.mdc_ = LogContext.get("service");
    		stub_ = (RemoteEventListener) UnicastRemoteObject.exportObject(this,0);
    }
    

    /**
     * Gets the stub for this object.  The stub is the remote object
     * returned from the export call in {@link TopologyManagerEventListenerImpl#TopologyManagerEventListenerImpl}.
     * @return The stub for this object.
     */
    public RemoteEventListener getStub () { 
    	return stub_;
    }
    
   
    
    public boolean equals(Object o) {
    		if ( o instanceof TopologyManagerEventListenerImpl) 
    			return (( (TopologyManagerEventListenerImpl) o).listener_.equals(listener_));
    		else
    			return false;
    }
    public int hashCode() {
    		return listener_.hashCode();
    }
    

    private void setLogContext() {
		LogContext.create("service", this.mdc_);
	}


   
}
