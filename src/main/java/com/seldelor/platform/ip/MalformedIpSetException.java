package com.seldelor.platform.ip;

/**
 * Exception related to malformed IP sets.
 * <br>
 *  
 */
public class MalformedIpSetException extends ScopeException {

    /**
     * Default constructor
     */
    public MalformedIpSetException() {
        super();
    }

    /**
     * Constructor
     * @param message the text of the message
     */
    public MalformedIpSetException(String message) {
        // IpSetToScope throws this for unsupported IpSet types and unset attributes; extending
        // ScopeException keeps it within convert's throws clause.
        super(message);
    }

    /**
     * Constructor
     * @param message the text of the message
     * @param e underlying exception, if any
     */
    public MalformedIpSetException(String message, Throwable e) {
        super(message, e);
    }

    /**
     * Constructor
     * @param e underlying exception
     */
    public MalformedIpSetException(Throwable e) {
        super(e);
    }
    
}
