/*
 * Shows a localized unit label for a computer system's processing capacity, since toString returns
 * only what getUnits reads from the message key.
 */
package com.seldelor.proxy.api.presentation.detail.generator;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;

/**
 * Class used for display of the Processing Capacity unit (MSU) of a computer system.
 */
public class ProcessingCapacityUnitGenerator extends TextGenerator
{

    private static final long serialVersionUID = 1L;
  
    private static final Logger logger = LogFactory.getLogger("ProcessingCapacityUnitGenerator");

    /**
     * Constructor
     */
    public ProcessingCapacityUnitGenerator()
    {
        super();
    }

    public String getUnits()
    {
        // Read from the messages on every call rather than kept in a field.
        return ProxyApiLocalizedMessages.getUIString("message.ProcessingCapacityUnitGenerator.msu");
    }

    public String toString()
    {
        String units = getUnits();
        return units;
    }
}
