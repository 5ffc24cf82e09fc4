/*
 * Builds the choice list for a popup. Each given model object is wrapped in a CustomModelObject,
 * and a localized prompt is put in front when there is at least one. getData returns the whole
 * list, prompt included, while toString joins only the wrapped objects.
 */
package com.seldelor.proxy.api.presentation.detail.generator;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.detail.CustomModelObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListPopupGenerator extends IGenerator
{

    private static final long serialVersionUID = 1L;

    private static final Logger logger = LogFactory.getLogger("ListPopupGenerator");

    private List objects;

    /**
     * Constructor
     */
    public ListPopupGenerator(List objects, long version)
    {
        this.objects = convertModelObject(objects != null ? objects : new ArrayList());
        // Tests the argument rather than the converted list, so a null or empty input gets no
        // prompt and the list stays empty.
        if ((objects != null) && (!objects.isEmpty()))
        {
            this.objects.add(0,ProxyApiLocalizedMessages.getUIString("list.message_choose"));
        }
    }

    public String toString()
    {
        List list = objects;
        StringBuffer sBuf = new StringBuffer();
        // start at 1 to skip the "choose" prompt entry
        for (int i = 1;i < list.size(); i++)
        {
            Object o = list.get(i);
            // Each entry is followed by a comma, so objects A and B give "A,B," with a trailing
            // comma, and an empty list gives "".
            sBuf.append(String.valueOf(o));
            sBuf.append(",");
        }
        return sBuf.toString();
    }

    public Object[] getData()
    {
        return objects.toArray();
    }

    /**
     * Wraps each model object of the list in a CustomModelObject.
     * 
     * @param data
     */
    public List convertModelObject(List data)
    {
        // Every element must be a ModelObject, because the cast below throws ClassCastException
        // for any other element.
        List retVal = new ArrayList(data.size());
        Iterator it = data.iterator();
        while(it.hasNext())
        {
            retVal.add(new CustomModelObject((ModelObject)it.next()));
        }
        return retVal;
    }
}
