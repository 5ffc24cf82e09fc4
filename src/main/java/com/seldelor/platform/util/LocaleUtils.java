package com.seldelor.platform.util;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.util.messages.PlatformUtilLocalizedMessages;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * <code>LocaleUtils</code> is a class to provide utility methods for Locale
 * supports. If you need more complex functions, it is recommended to use
 * International Components for Unicode.
 * <p>
 */
public class LocaleUtils {
    private static final Logger LOG = LogFactory.getLogger(LocaleUtils.class);

    /**
     * The base (old style) locale. Using this locale could be the same mean
     * comparing to no-setting the locale explicitly.
     */
    public static final Locale baseLocale_ = new Locale("", "", "");

    private static Map fileMap_ = Collections.synchronizedMap(new HashMap());

    /**
     * These are the variable names printed by locale(1). Each can be passed as the entry argument
     * of parseLCEntry.
     */
    public static final String[] LC_ENTRIES = { "LANG", "LC_CTYPE",
            "LC_NUMERIC", "LC_TIME", "LC_COLLATE", "LC_MONETARY",
            "LC_MESSAGES", "LC_PAPER", "LC_NAME", "LC_ADDRESS",
            "LC_TELEPHONE", "LC_MEASUREMENT", "LC_IDENTIFICATION", "LC_ALL" };

    /**
     * Keys must be lowercase, because getISO639Language lowercases its input before the lookup.
     * Several aliases share one code, such as "bangla" and "bengali".
     */
    private static HashMap isoLanguagesMap_ = new HashMap();
    static {
        isoLanguagesMap_.put("afar", "aa");
        isoLanguagesMap_.put("abkhazian", "ab");
        isoLanguagesMap_.put("afrikaans", "af");
        isoLanguagesMap_.put("amharic", "am");
        isoLanguagesMap_.put("arabic", "ar");
        isoLanguagesMap_.put("assamese", "as");
        isoLanguagesMap_.put("aymara", "ay");
        isoLanguagesMap_.put("azerbaijani", "az");
        isoLanguagesMap_.put("bashkir", "ba");
        isoLanguagesMap_.put("byelorussian", "be");
        isoLanguagesMap_.put("bulgarian", "bg");
        isoLanguagesMap_.put("bihari", "bh");
        isoLanguagesMap_.put("bislama", "bi");
        isoLanguagesMap_.put("bengali", "bn");
        isoLanguagesMap_.put("bangla", "bn");
        isoLanguagesMap_.put("tibetan", "bo");
        isoLanguagesMap_.put("breton", "br");
        isoLanguagesMap_.put("catalan", "ca"); 
        isoLanguagesMap_.put("corsican", "co");
        isoLanguagesMap_.put("czech", "cs");
        isoLanguagesMap_.put("welsh", "cy");
        isoLanguagesMap_.put("danish", "da");
        isoLanguagesMap_.put("german", "de");
        isoLanguagesMap_.put("bhutani", "dz");
        isoLanguagesMap_.put("greek", "el");
        isoLanguagesMap_.put("english", "en");
        isoLanguagesMap_.put("esperanto", "eo");
        isoLanguagesMap_.put("spanish", "es");
        isoLanguagesMap_.put("estonian", "et");
        isoLanguagesMap_.put("basque", "eu");
        isoLanguagesMap_.put("persian", "fa");
        isoLanguagesMap_.put("finnish", "fi");
        isoLanguagesMap_.put("fiji", "fj");
        isoLanguagesMap_.put("faroese", "fo");
        isoLanguagesMap_.put("french", "fr");
        isoLanguagesMap_.put("frisian", "fy");
        isoLanguagesMap_.put("irish", "ga");
        isoLanguagesMap_.put("scots gaelic", "gd");
        isoLanguagesMap_.put("gaelic", "gd");
        isoLanguagesMap_.put("galician", "gl");
        isoLanguagesMap_.put("guarani", "gn");
        isoLanguagesMap_.put("gujarati", "gu"); 	
        isoLanguagesMap_.put("hausa", "ha");
        isoLanguagesMap_.put("hebrew", "he");
        isoLanguagesMap_.put("hindi", "hi");
        isoLanguagesMap_.put("croatian", "hr");
        isoLanguagesMap_.put("hungarian", "hu");
        isoLanguagesMap_.put("armenian", "hy");
        isoLanguagesMap_.put("interlingua", "ia"); 
        isoLanguagesMap_.put("indonesian", "id");
        isoLanguagesMap_.put("interlingue", "ie");
        isoLanguagesMap_.put("inupiak", "ik");
        isoLanguagesMap_.put("icelandic", "is");
        isoLanguagesMap_.put("italian", "it");
        isoLanguagesMap_.put("inuktitut", "iu");
        isoLanguagesMap_.put("japanese", "ja");
        isoLanguagesMap_.put("javanese", "jw");
        isoLanguagesMap_.put("georgian", "ka");
        isoLanguagesMap_.put("kazakh", "kk");
        isoLanguagesMap_.put("greenlandic", "kl");
        isoLanguagesMap_.put("cambodian", "km");
        isoLanguagesMap_.put("kannada", "kn");
        isoLanguagesMap_.put("korean", "ko");
        isoLanguagesMap_.put("kashmiri", "ks");
        isoLanguagesMap_.put("kurdish", "ku");
        isoLanguagesMap_.put("kirghiz", "ky");
        isoLanguagesMap_.put("latin", "la");
        isoLanguagesMap_.put("lingala", "ln"); 
        isoLanguagesMap_.put("laothian", "lo");
        isoLanguagesMap_.put("lithuanian", "lt");
        isoLanguagesMap_.put("latvian", "lv");
        isoLanguagesMap_.put("lettish", "lv");
        isoLanguagesMap_.put("malagasy", "mg");
        isoLanguagesMap_.put("maori", "mi");
        isoLanguagesMap_.put("macedonian", "mk");
        isoLanguagesMap_.put("malayalam", "ml");
        isoLanguagesMap_.put("mongolian", "mn");
        isoLanguagesMap_.put("moldavian", "mo");
        isoLanguagesMap_.put("marathi", "mr");
        isoLanguagesMap_.put("malay", "ms");
        isoLanguagesMap_.put("maltese", "mt");
        isoLanguagesMap_.put("burmese", "my");
        isoLanguagesMap_.put("nauru", "na");
        isoLanguagesMap_.put("nepali", "ne");
        isoLanguagesMap_.put("dutch", "nl");
        isoLanguagesMap_.put("norwegian", "no");
        isoLanguagesMap_.put("occitan", "oc");
        isoLanguagesMap_.put("oromo", "om");
        isoLanguagesMap_.put("oriya", "or");
        isoLanguagesMap_.put("punjabi", "pa");
        isoLanguagesMap_.put("polish", "pl");
        isoLanguagesMap_.put("pashto", "ps");
        isoLanguagesMap_.put("pushto", "ps");
        isoLanguagesMap_.put("portuguese", "pt");
        isoLanguagesMap_.put("quechua", "qu");
        isoLanguagesMap_.put("rhaeto-romance", "rm");
        isoLanguagesMap_.put("kirundi", "rn");
        isoLanguagesMap_.put("romanian", "ro");
        isoLanguagesMap_.put("russian", "ru");
        isoLanguagesMap_.put("kinyarwanda", "rw");
        isoLanguagesMap_.put("sanskrit", "sa");
        isoLanguagesMap_.put("sindhi", "sd");
        isoLanguagesMap_.put("sangho", "sg"); 
        isoLanguagesMap_.put("serbo-croatian", "sh");
        isoLanguagesMap_.put("sinhalese", "si");
        isoLanguagesMap_.put("slovak", "sk");
        isoLanguagesMap_.put("slovenian", "sl");
        isoLanguagesMap_.put("samoan", "sm");
        isoLanguagesMap_.put("shona", "sn");
        isoLanguagesMap_.put("somali", "so");
        isoLanguagesMap_.put("albanian", "sq");
        isoLanguagesMap_.put("serbian", "sr");
        isoLanguagesMap_.put("siswati", "ss");
        isoLanguagesMap_.put("sesotho", "st"); 
        isoLanguagesMap_.put("sundanese", "su"); 
        isoLanguagesMap_.put("swedish", "sv");
        isoLanguagesMap_.put("swahili", "sw");
        isoLanguagesMap_.put("tamil", "ta");
        isoLanguagesMap_.put("telugu", "te");
        isoLanguagesMap_.put("tajik", "tg");
        isoLanguagesMap_.put("thai", "th");
        isoLanguagesMap_.put("tigrinya", "ti");
        isoLanguagesMap_.put("turkmen", "tk");
        isoLanguagesMap_.put("tagalog", "tl");
        isoLanguagesMap_.put("setswana", "tn");
        isoLanguagesMap_.put("tonga", "to");
        isoLanguagesMap_.put("turkish", "tr");
        isoLanguagesMap_.put("tsonga", "ts");
        isoLanguagesMap_.put("tatar", "tt");
        isoLanguagesMap_.put("twi", "tw");
        isoLanguagesMap_.put("uighur", "ug");
        isoLanguagesMap_.put("ukrainian", "uk");
        isoLanguagesMap_.put("urdu", "ur");
        isoLanguagesMap_.put("uzbek", "uz");
        isoLanguagesMap_.put("vietnamese", "vi");
        isoLanguagesMap_.put("volapuk", "vo");
        isoLanguagesMap_.put("wolof", "wo");
        isoLanguagesMap_.put("xhosa", "xh");
        isoLanguagesMap_.put("yiddish", "yi");
        isoLanguagesMap_.put("yoruba", "yo");
        isoLanguagesMap_.put("zhuang", "za");
        isoLanguagesMap_.put("chinese", "zh");
        isoLanguagesMap_.put("zulu", "zu");
    }

    /**
     * Gets the Locale from locale (setlocale(3)) result string.
     * 
     * @param localeResult
     *            the locale (setlocale(3)) result string.
     * @return the Locale object.
     * @throws IOException
     */
    public static Locale parseLCEntry(String localeResult, String entry)
	throws IOException {
	// LANG=fran\cais
	// LC_CTYPE=en_US
	// LC_NUMERIC="en_US"
	// LC_TIME=en_US.utf8
	// LC_COLLATE=en_US
	// LC_MONETARY="en_US"
	// LC_MESSAGES=en_US
	// LC_PAPER=en_US
	// LC_NAME=en_US
	// LC_ADDRESS=en_US
	// LC_TELEPHONE=en_US
	// LC_MEASUREMENT=en_US
	// LC_IDENTIFICATION=en_US
	// LC_ALL=C.UTF-8
	// LANGUAGE=
	BufferedReader br = new BufferedReader(new StringReader(localeResult));
	String lang = null;
	String country = null;
	for (;;) {
	    String line = br.readLine();
	    if (line == null) {
		break;
	    }
	    int pos = -1;
	    // indexOf finds the entry name anywhere in the line, not only at its start. A line whose
	    // value yields no known language is skipped, and the scan goes on to later lines.
	    pos = line.indexOf(entry);
	    if (pos < 0) {
		continue;
	    }
	    // A worked case: 'LC_NUMERIC="en_US"' is cut to '="en_US"', then loses the '=' and both
	    // quotes to leave "en_US". That gives language "en" and country "US".
	    line = line.substring(pos + entry.length()).trim();
	    if (line.startsWith("=")) {
		line = line.substring(1).trim();
	    }
	    if (line.startsWith("\"")) {
		line = line.substring(1).trim();
	    }
	    if (line.endsWith("\"")) {
		line = line.substring(0, line.length() - 1);
	    }
	    // The codeset after '.' is dropped, so "en_US.utf8" becomes "en_US". "C.UTF-8" becomes
	    // "C", which maps to no language, so that line gives no result.
	    pos = line.indexOf('.');
	    if (pos > 0) {
		line = line.substring(0, pos);
	    }
	    // A modifier after '@' is dropped the same way, so "de_DE@euro" becomes "de_DE".
	    pos = line.indexOf("@");
	    if (pos > 0) {
		line = line.substring(0, pos);
	    }
	    pos = line.indexOf("_");
	    if (pos > 0) {
		lang = getISO639Language(line.substring(0, pos));
		country = line.substring(pos + 1, line.length());
	    } else {
		lang = getISO639Language(line);
	    }
	    // A country is used only together with a language. A line with a country but no known
	    // language produces no locale.
	    if (!isBlank(lang) && !isBlank(country)) {
		Locale locale = new Locale(lang, country);
		return locale;
	    } else if (!isBlank(lang)) {
		Locale locale = new Locale(lang);
		return locale;
	    }
	}

	// This is returned when no line yields a known language, including for empty input.
	return baseLocale_;
    }

    /**
     * Convert the string to ISO 639 Lowercase two-letter language code.
     * 
     * @param lang
     * @return the ISO 639 lowercase two-letter language code for the
     *         specified string, or null if it is unknown.
     */
    public static String getISO639Language(String lang) {
	if (lang == null)
	    return null;

	lang = lang.trim().toLowerCase();
	// A two-letter input is accepted only if the JDK lists it as an ISO language. Longer input is
	// looked up as an English name, so both "en" and "English" give "en".
	if (lang.length() == 2) {
	    String[] isoLangs = Locale.getISOLanguages();
	    for (int i = 0; i < isoLangs.length; i++) {
		if (lang.equals(isoLangs[i])) {
		    return lang;
		}
	    }
	    return null;
	}

	// Unknown names, and inputs of length one or three such as "C", give null.
	return (String) isoLanguagesMap_.get(lang);
    }

    public static boolean isBlank(String str) {
	// A string of only whitespace counts as blank.
	return (str == null || str.trim().length() == 0);
    }

    /**
     * Gets a localized name of the specified file name.
     * 
     * @param name
     *            the file name (with/without the extension).
     * @param locale
     *            the locale object to localize the specified name.
     * @return the localized name of the specified file name. E.g. if the
     *         locale object is Locale(ja,JP), "aFile.xml" will be returned as
     *         "aFile_ja_JP.xml"
     */
    public static String getLocalizedName(String name, Locale locale) {
	return getLocalizedName(name, locale, true, true, true);
    }

    /**
     * Gets a localized name of the specified file name.
     * 
     * @param name
     *            the file name (with/without the extension). The extension is
     *            the string after ".".
     * @param locale
     *            the locale object to localize the specified name.
     * @param useLanguage
     *            true if the language code is used, false if not. If false,
     *            useCountry/useVariant will be assumed as false.
     * @param useCountry
     *            true if the country code is used, false if not. If false,
     *            useVariant will be assumed as false.
     * @param useVariant
     *            true if the variant code is used, false if not.
     * @return the localized name of the specified file name. E.g. if the
     *         locale object is Locale(ja,JP), "aFile.xml" will be returned as
     *         "aFile_ja_JP.xml"
     */
    public static String getLocalizedName(String name, Locale locale,
	    boolean useLanguage, boolean useCountry, boolean useVariant) {
        // A null or empty name, or a null locale, is returned unchanged.
        if (name == null || name.length() == 0 || locale == null)
            return name;

        String baseName = "";
        String extName = "";
        // The extension is taken after the last '.', so "a.b.xml" splits into base "a.b" and
        // extension "xml". A trailing dot, as in "aFile.", leaves an empty extension, and the dot
        // is dropped from the result.
        int index = name.lastIndexOf('.');
        if (index == -1) {
            baseName = name;
        } else {
            baseName = name.substring(0, index);
            if (name.length() > index + 1)
                extName = name.substring(index + 1);
        }

        // change locale attribute to lower case.
        String language = locale.getLanguage().toLowerCase();

        // change locale attribute to upper case.
        String country = locale.getCountry().toUpperCase();
        String variant = locale.getVariant();

        StringBuffer buffer = new StringBuffer();
        buffer.append(baseName);
        // The flags nest: country is added only after language, and variant only after country.
        // Locale("ja","JP","WIN") with all flags gives "aFile_ja_JP_WIN.xml".
        if (useLanguage && language != null && language.length() > 0) {
            buffer.append("_").append(language);
            if (useCountry && country != null && country.length() > 0) {
                buffer.append("_").append(country);
                if (useVariant && variant != null && variant.length() > 0) {
                    buffer.append("_").append(variant);
                }
            }
        }

        if (extName != null && extName.length() > 0) {
            buffer.append(".").append(extName);
        }

        return buffer.toString();
    }

    /**
     * Gets a localized resource URL for the specified resource.
     * 
     * @param name
     *            the resource name.
     * @return the localized resource URL for the specified resource. The
     *         locale is obtained from Locale.getDefault() method.
     */
    public static URL getLocalizedResource(String name) {
	return getLocalizedResource(name, Locale.getDefault());
    }

    /**
     * Gets a localized resource URL for the specified resource.
     * 
     * @param name
     *            the resource name.
     * @param locale
     *            the locale object.
     * @return the localized resource URL for the specified resource.
     */
    public static URL getLocalizedResource(String name, Locale locale) {
	return getLocalizedResource(name, locale, LocaleUtils.class);
    }

    /**
     * Gets a localized resource URL for the specified resource.
     * 
     * @param name
     *            the resource name.
     * @param locale
     *            the locale object.
     * @param aClass
     *            the class object to search the resource. If a class object is
     *            provided, the this method will call the getResource()method
     *            of the class object if no resource can be found with the
     *            ClassLoader of the specified class object.
     * @return the localized resource URL for the specified resource.
     */
    public static URL getLocalizedResource(String name, Locale locale,
	    Class aClass) {
	URL resource = null;
	// Candidates are tried from most to least specific: language_country_variant, then
	// language_country, then language, then the plain name.
	String localizedName = getLocalizedName(name, locale, true, true, true);
	if (localizedName != null) {
	    resource = getResource(localizedName, aClass);
	    if (resource != null)
		return resource;
	}

	localizedName = getLocalizedName(name, locale, true, true, false);
	if (localizedName != null) {
	    resource = getResource(localizedName, aClass);
	    if (resource != null)
		return resource;
	}

	localizedName = getLocalizedName(name, locale, true, false, false);
	if (localizedName != null) {
	    resource = getResource(localizedName, aClass);
	    if (resource != null)
		return resource;
	}

	resource = getResource(name, aClass);
	return resource;
    }

    /**
     * Gets a localized file the specified file.
     * 
     * @param path
     *            the file pathname that need to be localized.
     * @return the localized file for the default locale, or null if neither
     *         a localized file nor the specified file exists.
     */
    public static File getLocalizedFile(String path) {
	return getLocalizedFile(path, Locale.getDefault());
    }

    /**
     * Gets a localized file the specified file.
     * 
     * @param path
     *            the file pathname that need to be localized.
     * @return the localized file for the specified locale, or null if neither
     *         a localized file nor the specified file exists.
     */
    public static File getLocalizedFile(String path, Locale locale) {
	try {
	    // A lookup that finds nothing is reported as null instead of an exception.
	    return new File(getLocalizedFilePath(path, locale));
	} catch (IOException e) {
	    return null;
	}
    }

    /**
     * Same as getLocalizedFilePathUncached, but caches the result per path
     * and locale.
     */
    public static String getLocalizedFilePath(String path, Locale locale)
	    throws IOException {
	// Key example: path "conf/a.xml" with Locale("ja","JP") gives "conf/a.xml_ja_JP". locale must
	// be non-null, since toString() is called on it.
	String key = new StringBuffer().append(path).append('_').append(
		locale.toString()).toString();
	String pathName = (String) fileMap_.get(key);
	if (pathName != null) {
	    LOG.debug(new StringBuffer().append("The key[").append(key).append(
		    "] is hit in the cache. ").append("Pathname is ").append(
		    pathName).toString());
	    return pathName;
	}

	// Only found paths reach the cache, because the uncached lookup throws when nothing exists. A
	// miss is therefore probed again on every call. A cached path is returned without checking the
	// file still exists.
	pathName = getLocalizedFilePathUncached(path, locale);
	fileMap_.put(key, pathName);

	return pathName;
    }

    public static String getLocalizedFilePathUncached(String path,
	    Locale locale) throws IOException {
	File file = null;

	// First check the specified path name with all information of
	// language,country,variant.
	String pathName = getLocalizedName(path, locale, true, true, true);
	LOG.debug(new StringBuffer().append("The pathname is ").append(pathName)
		.toString());
	if (pathName != null) {
	    file = new File(pathName);
	    if (file.exists())
		return pathName;
	}

	// Secondly check the specified path name with all information of
	// language,country.
	pathName = getLocalizedName(path, locale, true, true, false);
	LOG.debug(new StringBuffer().append("The pathname is ").append(pathName)
		.toString());
	if (pathName != null) {
	    file = new File(pathName);
	    if (file.exists())
		return pathName;
	}

	// Thirdly check the specified path name with all information of
	// language.
	pathName = getLocalizedName(path, locale, true, false, false);
	LOG.debug(new StringBuffer().append("The pathname is ").append(pathName)
		.toString());
	if (pathName != null) {
	    file = new File(pathName);
	    if (file.exists())
		return pathName;
	}

	// Finally check the specified path itself.
	file = new File(path);
	LOG.debug(new StringBuffer().append("The pathname is ").append(pathName)
		.toString());
	if (file.exists()) {
	    return path;
	}

	// This is reached only when neither any localized variant nor the plain path exists.
	throw new IOException( PlatformUtilLocalizedMessages.getString( "PLATFORM.UTIL.E.54" ));
    }

    /**
     * Gets a localized URL for the specified resource.
     * 
     * @param path
     *            the file path that should be access via URL.
     * @param locale
     *            the locale object which indicate the language, country,
     *            variant of the local resource, E.g. ja_JP.
     * @return the localized URL for the specified resource. Currently, only the
     *         URL for local resource (file protocol) is supported.
     */
    public static String getLocalizedURL(String path, Locale locale) {
	String localPath = new StringBuffer().append(Props.getHome()).append(
		"/deploy-tomcat/cdm").toString();
	int index = localPath.length();
	localPath = new StringBuffer().append(localPath).append(path).toString();
	if (File.separator.equals("\\")) {
	    localPath = localPath.replace('/', '\\');
	}
	try {
	    String result = getLocalizedFilePath(localPath, locale);
	    if (File.separator.equals("\\")) {
		result = result.replace('\\', '/');
	    }
	    // index is the length of the home prefix plus "/deploy-tomcat/cdm". Cutting it off gives a
	    // result relative to the same root as the input. With prefix "/h/deploy-tomcat/cdm", path
	    // "/a.jsp" and found file "/h/deploy-tomcat/cdm/a_ja.jsp", the result is "/a_ja.jsp".
	    result = result.substring(index, result.length());

	    return result;
	} catch (IOException e) {
	    // When no variant or base file exists, the caller gets the path it passed in, unchanged.
	    return path;
	}
    }

    /**
     * Gets a localized URL for the specified resource.
     * 
     * @param path
     *            the file path that should be access via URL.
     * @param locale
     *            the locale object which indicate the language, country,
     *            variant of the local resource, E.g. ja_JP.
     * @return the localized URL for the specified resource. Currently, only the
     *         URL for local resource (file protocol) is supported.
     */
    public static String getLocalizedURLUnchached(String path, Locale locale) {
        String localPath = new StringBuffer().append(Props.getHome()).append(
        "/deploy-tomcat/cdm").toString();
        int index = localPath.length();
        localPath = new StringBuffer().append(localPath).append(path).toString();
        if (File.separator.equals("\\")) {
            localPath = localPath.replace('/', '\\');
        }
        try {
            String result = getLocalizedFilePathUncached(localPath, locale);
            if (File.separator.equals("\\")) {
                result = result.replace('\\', '/');
            }
            
            // The prefix is stripped as in getLocalizedURL, but the file system is probed afresh
            // each time and nothing is cached.
            return result.substring(index, result.length());
        } catch (IOException e) {
            return path;
        }
    }

    /**
     * If the specified String includes ASCII, DBCS, etc, it returns URL
     * encoded String.
     * 
     * @param str
     *            the string that include ASCII, DBCS, etc.
     * @return the URL encoded string with the UTF-8 encoding-scheme.
     * @see #decodeUTF8URLEncodedString(String)
     */
    public static String getUTF8URLEncodedString(String str) {
	if (str == null)
	    return null;

	try {
	    // URLEncoder applies form encoding, so a space becomes '+' and non-ASCII characters become
	    // %XX escapes of their UTF-8 bytes.
	    return URLEncoder.encode(str, "UTF-8");
	} catch (UnsupportedEncodingException e) {
	    // UTF-8 is always supported by the platform, so this fallback is not reached in practice.
	    return str;
	}
    }

    /**
     * If the specified String includes ASCII, DBCS, etc, it returns decoded
     * String.
     * 
     * @param str
     *            the string that include ASCII, DBCS, etc.
     * @return the URL decoded string with the UTF-8 encoding-scheme.
     * @see #getUTF8URLEncodedString(String)
     */
    public static String decodeUTF8URLEncodedString(String str) {
	try {
	    // Unlike the encoder, there is no null check here. A malformed '%' escape makes URLDecoder
	    // throw IllegalArgumentException, which is not caught.
	    return URLDecoder.decode(str, "UTF-8");
	} catch (UnsupportedEncodingException e) {
	    return str;
	}
    }

    /**
     * Gets the locales supported by the specified resource bundle.
     * 
     * @param basename
     *            the base name of the resource bundle.
     * @return the resource locale list.
     */
    public static ArrayList getResourceLocales(String basename) {
	ArrayList localeList = new ArrayList();
	Locale[] sysLocales = Locale.getAvailableLocales();
	Locale base = baseLocale_;
	ResourceBundle bundle = ResourceBundle.getBundle(basename, base);

	// If the base locale isn't localized, it is the old style locale.
	if (base.equals(bundle.getLocale())) {
	    localeList.add(base);
	}

	LOG.debug(new StringBuffer().append(
		"Check the supported locale list of the resouce bundle:")
		.append(basename).toString());
	LOG.debug("Locale to Check\tLoaded locale of the resouce bundle\tResult");
	for (int i = 0; i < sysLocales.length; i++) {
	    LOG.debug(new StringBuffer().append(sysLocales[i].toString()).append('\t')
		    .toString());
	    bundle = ResourceBundle.getBundle(basename, sysLocales[i]);

	    Locale resourceLocale = bundle.getLocale();
	    LOG.debug(new StringBuffer().append(resourceLocale.toString()).append('\t')
		    .toString());
	    // A locale is collected when its language equals the requested language, whatever its
	    // country or variant. For example, requesting fr_CA when only the "fr" bundle exists adds
	    // "fr". A language with no bundle falls back to another language and is skipped.
	    if (sysLocales[i].getLanguage().equals(resourceLocale.getLanguage())) {
		if (sysLocales[i].getCountry().equals(
			resourceLocale.getCountry())) {
		    if (sysLocales[i].getVariant().equals(
			    resourceLocale.getVariant())) {
			LOG.debug("Match all locale attributes.");
			// All three matching branches add the loaded locale the same way and differ only in
			// the debug message. contains() keeps the list free of duplicates.
			if (!localeList.contains(resourceLocale))
			    localeList.add(resourceLocale);
		    } else {
			LOG.debug("Match Language and Country.");
			if (!localeList.contains(resourceLocale))
			    localeList.add(resourceLocale);
		    }
		} else {
		    LOG.debug("Match Country");
		    if (!localeList.contains(resourceLocale))
			localeList.add(resourceLocale);
		}
	    } else {
		LOG.debug("Don't Mach");
	    }
	}

	return localeList;
    }

    /**
     * Formats the specified date time to a localized string.
     * 
     * @param date
     *            the date value to be formatted into a date/time string.
     * @param locale
     *            the locale for which to format dates/time.
     * @param style
     *            the given formatting style.
     * @see DateFormat
     */
    public static String getLocalizedDateTime(java.util.Date date,
	    Locale locale, int style) {
	// style must be one of the DateFormat constants SHORT, MEDIUM, LONG or FULL, otherwise
	// DateFormat throws IllegalArgumentException. The same style applies to both the date and the
	// time part.
	DateFormat formatter = DateFormat.getDateTimeInstance(style, style,
		locale);
	// A new formatter is built per call, so callers share no DateFormat state.
	return formatter.format(date);
    }

    /**
     * Formats the specified date time to a localized string in the short style.
     * 
     * @param date
     *            the date value to be formatted into a date/time string.
     * @param locale
     *            the locale for which to format dates/time.
     */
    public static String getLocalizedDateTimeShort(java.util.Date date,
	    Locale locale) {
	return getLocalizedDateTime(date, locale, DateFormat.SHORT);
    }

    /**
     * Formats the specified date time to a localized string in the medium style.
     * 
     * @param date
     *            the date value to be formatted into a date/time string.
     * @param locale
     *            the locale for which to format dates/time.
     */
    public static String getLocalizedDateTimeMedium(java.util.Date date,
	    Locale locale) {
	return getLocalizedDateTime(date, locale, DateFormat.MEDIUM);
    }

    /**
     * Formats the specified date time to a localized string in the long style.
     * E.g. September 22, 2004 2:08:08 PM PST in US local.
     * 
     * @param date
     *            the date value to be formatted into a date/time string.
     * @param locale
     *            the locale for which to format dates/time.
     */
    public static String getLocalizedDateTimeLong(java.util.Date date,
	    Locale locale) {
	return getLocalizedDateTime(date, locale, DateFormat.LONG);
    }

    /**
     * Formats the specified date time to a localized string in the full style.
     * E.g. Wednesday, September 22, 2004 2:08:08 PM PST in US local.
     * 
     * @param date
     *            the date value to be formatted into a date/time string.
     * @param locale
     *            the locale for which to format dates/time.
     */
    public static String getLocalizedDateTimeFull(java.util.Date date,
	    Locale locale) {
	return getLocalizedDateTime(date, locale, DateFormat.FULL);
    }

    public static URL getResource(String name, Class clazz) {
	URL url = null;
	ClassLoader cl = null;
		if (clazz != null) {
			cl = clazz.getClassLoader();
		}

	// A null loader means the class came from the bootstrap loader, or no class was given, so only
	// the system loader is asked.
	if (cl == null) {
	    url = ClassLoader.getSystemResource(name);
	} else {
	    ClassLoader bt = cl;
	    // The system class loader is searched before the class's own loader, so a resource on the
	    // system classpath wins over one in the class's loader.
	    url = ClassLoader.getSystemResource(name);
	    if (url == null) {
		url = cl.getResource(name);
	    }
	}

	if (url == null && clazz != null) {
	    // Class.getResource resolves a name without a leading '/' relative to the class's package,
	    // so it can find names the loaders above miss.
	    url = clazz.getResource(name);
	}

	try {
	    if (url == null) {
		// The last resort treats the name as an absolute URL such as "file:/x". A malformed name
		// throws, the exception is swallowed, and null is returned.
		url = new URL(name);
	    }
	} catch (Exception ex) {
	}

	return url;
    }
}
