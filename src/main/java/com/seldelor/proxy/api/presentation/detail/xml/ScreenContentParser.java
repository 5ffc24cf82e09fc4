/*
 * Parses screen-content XML into TableContent objects with nested Plain fields and caches one
 * parsed result per locale. initWithResource records the resource path and loading class and
 * empties the cache. getInstance returns the cached parser for a locale, or opens that locale's
 * resource, parses it and caches it. The static methods synchronize on the class, so the shared
 * cache is not filled twice for one locale.
 */
package com.seldelor.proxy.api.presentation.detail.xml;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.digester.Digester;
import org.apache.commons.logging.impl.NoOpLog;

import com.seldelor.platform.util.LocaleCoordinator;
import com.seldelor.platform.util.LocaleUtils;
import com.seldelor.proxy.api.presentation.detail.data.Plain;
import com.seldelor.proxy.api.presentation.detail.data.TableContent;

/**
 * The screen contents: one table content per name, with its fields, read from XML of the form
 * <screenContents><tablecontent name=".." className=".." layout="singleColumn|table"
 * generator=".." attribute=".."><plain fieldName=".." generator=".."/></tablecontent></screenContents>,
 * one instance per locale, like ScreenLayoutParser.
 */
public class ScreenContentParser {

    private static String resource_;
    private static Class resourceClass_;
    private static Map instances_ = new HashMap();

    /**
     * Table contents by name. A later tablecontent with the same name replaces the earlier one.
     */
    private Map contents_ = new HashMap();

    /** Reads the resource (name_ll_CC.xml for a locale, where there is one) for each locale asked for. */
    public static synchronized void initWithResource(String path, Class clazz) {
        resource_ = path;
        resourceClass_ = clazz;
        // Dropping the cached instances makes the next getInstance for each locale re-read the new
        // path.
        instances_.clear();
    }

    public static synchronized ScreenContentParser getInstance() {
        return getInstance(LocaleCoordinator.getCurrentLocale());
    }

    public static synchronized ScreenContentParser getInstance(Locale locale) {
        ScreenContentParser parser = (ScreenContentParser) instances_.get(locale);
        // Until initWithResource has set a path, this returns null and caches nothing.
        if (parser == null && resource_ != null) {
            try {
                InputStream is = LocaleUtils.getLocalizedResource(resource_, locale, resourceClass_).openStream();
                try {
                    parser = new ScreenContentParser(is);
                } finally {
                    is.close();
                }
                // Caching happens only after a full parse, so a failed read is tried again on the
                // next call.
                instances_.put(locale, parser);
            } catch (Exception e) {
                // Any failure, checked or unchecked, leaves as IllegalStateException with the
                // cause attached.
                throw new IllegalStateException("The screen contents " + resource_ + " can not be read: " + e, e);
            }
        }
        return parser;
    }

    private ScreenContentParser(InputStream is) throws Exception {
        SAXParserFactory spf = SAXParserFactory.newInstance();
        spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        SAXParser sp = spf.newSAXParser();
        Digester digester = new Digester(sp);
        digester.setLogger(new NoOpLog());
        // This parser sits at the bottom of the stack, so the set-next rule for a tablecontent
        // calls addTableContent here, and the one for a plain calls addPlain on the enclosing
        // TableContent.
        digester.push(this);
        digester.addObjectCreate("*/tablecontent", TableContent.class.getName());
        digester.addSetProperties("*/tablecontent");
        // The set-next step runs when the element ends, after its attributes and plain children
        // are set, so getName is filled in by the time the entry is stored.
        digester.addSetNext("*/tablecontent", "addTableContent", TableContent.class.getName());
        digester.addObjectCreate("*/plain", Plain.class.getName());
        digester.addSetProperties("*/plain");
        digester.addSetNext("*/plain", "addPlain", Plain.class.getName());
        digester.parse(is);
    }

    public void addTableContent(TableContent content) {
        contents_.put(content.getName(), content);
    }

    public TableContent getTableContent(String name) {
        return (TableContent) contents_.get(name);
    }
}
