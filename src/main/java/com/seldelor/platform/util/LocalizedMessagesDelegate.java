package com.seldelor.platform.util;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Delegate for localized messages. To use, users should instantiate a
 * LocalizedMessagesDelegate specifying the name of a resource bundle. The
 * bundle for the default locale will be immediately loaded. Keys for
 * localized messages can be specified as straight String keys or as keys
 * with a message-format arguments set.<br><br>
 *
 * For example, suppose there is a ResourceBundle named <i>GUIMessages</i>
 * which is made up of the following localized files :
 *
 * <pre>
 * <code>
 *   GUIMessages.java
 *   GUIMessages_en_US.java
 *   GUIMessages_de_DE.java
 * </code>
 * </pre>
 *
 * And contains the messages
 * <pre>
 * <code>public static final Object[][] contents_ = {
 *     {"global.none" , "none"},
 *     {"global.ok" , "ok"},
 *     {"global.progress", "{0} of {1} bytes completed"},
 *     {"global.delay", "Your job was started with a {0} hour delay"}
 * };</code></pre><br>
 *
 * The following usage is supported :
 * <pre>
 * <code>   LocalizedMessagesDelegate lm = new LocalizedMessagesDelegate("GUIMessages");//uses default locale
 *    lm.getString("global.none"); // would use the default locale's bundle to return value
 *    lm.getString("global.none", Locale.GERMANY); // would load German bundle and return value
 *    lm.getString("global.none", Locale.KOREA); // would load the base GUIMessages bundle and return value
 *    Object[] args = {new Integer(123456), new Integer(654321)};
 *    lm.getFormattedString("global.progress", args); // would return "123456 of 654321 bytes completed"
 *    Object[] delay = {new Integer(6)};
 *    lm.getFormattedString("global.delay", delay); // would return "Your job was started with a 6 hour delay"
 * </code>
 * </pre>
 *
 * @see java.util.ResourceBundle
 * @see java.text.MessageFormat
 */
public class LocalizedMessagesDelegate
{

//
// Member data.
//

    /**
     * The resource bundle used to obtain messages for a specified Locale.
     */
    protected ResourceBundle resourceBundle_;

    /**
     * The bundle name.
     */
    protected String bundleName_;

    /**
     * Map containing bundles loaded for this instance.
     */
    protected HashMap bundleMap_;

    /**
     * SINGLE_QUOTE.
     */
    private static final char SINGLE_QUOTE = '\'';

    /**
     * LEFT CURLY_BRACE.
     */
    private static final char CURLY_BRACE_LEFT = '{';

    /**
     * RIGHT CURLY_BRACE.
     */
    private static final char CURLY_BRACE_RIGHT = '}';

    /**
     * State of the state machine is initial.
     */
    private static final int STATE_INITIAL = 0;

    /**
     * State of the state machine is after single quote.
     */
    private static final int STATE_SINGLE_QUOTE = 1;

    /**
     * State of the state machine is after single quote followed by CURLY_BRACE.
     */
    private static final int STATE_LITHERAL_BRACE = 2;

    /**
     * State of the state machine is after left CURLY_BRACE(single) in message element.
     */
    private static final int STATE_MSG_ELEMENT = 3;

    private static final String SYSTEM_BUNDLE_NAME = "com.seldelor.platform.util.messages.CMDBSystemMessages";

    /**
     * Loaded when the class is initialized; if this bundle is absent, the class cannot be used at
     * all.
     */
    private static final ResourceBundle systemBundle_ = ResourceBundle.getBundle(SYSTEM_BUNDLE_NAME);

//
// Constructors.
//

    /**
     * Creates a LocalizedMessagesDelegate where the bundle is looked up by the default locale.
     */
    public LocalizedMessagesDelegate(String bundleName)
    {
        bundleName_ = bundleName;
        bundleMap_  = new HashMap();
        // Loading eagerly means a bad bundle name fails here with MissingResourceException rather
        // than on the first lookup.
        getResourceBundle(Locale.getDefault());
    }

//
// Public methods.
//

    /**
     * Delegate method to lookup message by key, might contain substitution arguments.
     *
     * @param key defined in the resource bundle
     * @return localized message
     */
    public String getString(String key)
    {
        return getString(key, Locale.getDefault());
    }

    /**
     * Delegate method to lookup message by key, might contain substitution arguments.
     * Falls back to the system messages bundle, and finally to the key surrounded by '!'.
     *
     * @param key defined in the resource bundle
     * @return The String value
     */
    public String getString(String key, Locale locale)
    {
        // MissingResourceException from loading the bundle, as well as from a missing key, falls
        // through to the system bundle.
        try
        {
            return getResourceBundle(locale).getString(key);
        }
        catch (MissingResourceException e)
        {
            ; // Might be SystemMessage
        }

        // "look" for system message...
        try
        {
            // System messages are prefixed with their key, for example "[some.key] text".
            return "[" + key + "] " + systemBundle_.getString(key);
        }
        catch (MissingResourceException e)
        {
            // A key found nowhere comes back as "!key!" instead of throwing.
            return '!' + key + '!';
        }
    }

    /**
     * Delegate method to format a valid message, substituting arguments into it.
     *
     * @param key valid message key
     * @param parms array of message arguments
     * @return String message
     */
    public String getFormattedString(String key, Object[] parms)
    {
        return getFormattedString(key, parms, Locale.getDefault());
    }

    /**
     * Delegate method to format a valid message, substituting arguments into it.
     *
     * @param key valid message key
     * @param parms array of message arguments
     * @return String message
     */
    public String getFormattedString(String key, Object[] parms, Locale locale)
    {
        String msg = null;
        try
        {
            String resource = getString(key, locale);
            // Without arguments the text is returned raw, so quotes and {0} placeholders are not
            // processed.
            if (parms == null)
            {
                msg = resource;
            }
            else
            {
                MessageFormat messageFormat = new MessageFormat(fixPattern(resource), locale);
                // Untyped arguments such as {0} are formatted with this locale. Subformats named
                // in the pattern are built by the constructor with this locale too.
                messageFormat.setLocale(locale);
                msg = messageFormat.format(parms);
            }
        }
        catch (MissingResourceException mre)
        {
            StringBuffer sb = new StringBuffer(100);
            sb.append(mre.getLocalizedMessage());
            if (parms != null)
            {
                sb.append(": ");
                for (int i = 0;i <  parms.length - 1; i++)
                {
                    sb.append(parms[i] != null ? parms[i].toString() : "null");
                    sb.append(", ");
                }
                sb.append(parms[parms.length - 1] != null ? parms[parms.length - 1].toString() : "null");
            }
            msg = sb.toString();
        }
        return msg;
    }

//
// Protected methods.
//

    /**
     * Find the resource bundle with the specified locale. If the bundle found
     * does not match the locale's language, the base bundle is used instead.
     * Loaded bundles are cached per locale.
     *
     * @param locale The locale to retrieve by.
     * @return the resource bundle for the locale
     */
    protected synchronized ResourceBundle getResourceBundle(Locale locale)
    {
        // Synchronized because bundleMap_ is a plain HashMap shared by all callers of this
        // instance.
        ResourceBundle bundle = (ResourceBundle)bundleMap_.get(locale);
        if (bundle == null)
        {
            bundle = ResourceBundle.getBundle(bundleName_, locale);

			// If the locale was something unknown like XX, then use the base bundle
            Locale bundleLocale = bundle.getLocale();
			// Asked for a locale it has no file for, ResourceBundle.getBundle falls back to the
			// default locale's bundle. For example, KOREA with a default of en_US yields the en_US
			// bundle. A language mismatch means that happened, so the root locale is used to get
			// the base bundle.
			if (!bundleLocale.getLanguage().equals(locale.getLanguage()))
			{
				bundleLocale = new Locale("", "", "");
                bundle = ResourceBundle.getBundle(bundleName_, bundleLocale);
			}
			
            // The cache is keyed by the requested locale, not the bundle's, so later lookups for
            // the same unknown locale skip the reload.
            bundleMap_.put(locale, bundle);
        }

        return bundle;
    }

    /**
     * Performs some fixups on a message formatting pattern so that it won't
     * throw an exception for unquoted single quote characters; a lone single
     * quote is doubled. Quoted curly braces such as "'{'" are kept as they are.
     */
    private static String fixPattern(String pattern)
    {
        // Capacity is twice the pattern length because, at worst, every character is a lone quote
        // that gets doubled.
        StringBuffer buf = new StringBuffer(pattern.length() * 2);
        int state = STATE_INITIAL;
        int j = pattern.length();

        for (int i = 0; i < j; i ++)
        {
            char c = pattern.charAt(i);
            // Lone quotes are doubled so MessageFormat prints them instead of starting a quoted
            // section. For example, "don't {0}" becomes "don''t {0}". Already doubled quotes
            // ("''") and quoted braces ("'{'") are copied unchanged.
            switch(state)
            {
            case STATE_INITIAL:
                switch(c)
                {
                case SINGLE_QUOTE:
                    state = STATE_SINGLE_QUOTE;
                    break;
                case CURLY_BRACE_LEFT:
                    state = STATE_MSG_ELEMENT;
                    break;
                }
                break;
            case STATE_SINGLE_QUOTE:
                switch(c)
                {
                case SINGLE_QUOTE:
                    state = STATE_INITIAL;
                    break;
                case CURLY_BRACE_LEFT:
                case CURLY_BRACE_RIGHT:
                    state = STATE_LITHERAL_BRACE;
                    break;
                default:
                    // A quote followed by an ordinary character was a lone quote. The quote
                    // already copied gets a partner here, and the current character follows at the
                    // append below.
                    buf.append(SINGLE_QUOTE);
                    state = STATE_INITIAL;
                    break;
                }
                break;
            case STATE_LITHERAL_BRACE:
                switch(c)
                {
                case SINGLE_QUOTE:
                    state = STATE_INITIAL;
                    break;
                }
                break;
             // Inside a {...} element, quotes are copied unchanged until the first '}'.
             case STATE_MSG_ELEMENT:
                 switch(c)
                 {
                 case CURLY_BRACE_RIGHT:
                     state = STATE_INITIAL;
                     break;
                 }
                 break;
            }
            buf.append(c);
        }
        // A quote at the very end of the pattern is also lone. For example, "it'" becomes "it''".
        if (state == STATE_SINGLE_QUOTE)
        {
            buf.append(SINGLE_QUOTE);
        }
        return new String(buf);
    }

}
