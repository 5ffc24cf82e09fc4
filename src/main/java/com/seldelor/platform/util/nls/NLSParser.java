/*
 * Reads an XML catalogue of locales and turns it into a map from locale key to an ordered set of
 * character encoding names. A constructor loads and checks the document from the bundled classpath
 * resource, a given stream or a file path, keeping only the root element in the nls field. Nothing
 * else is parsed until getLocales or getEncodings first runs, which builds the locales map from
 * nls and reuses it afterwards. If loading or parsing fails, both getters return null and every
 * later call tries to parse again.
 */
package com.seldelor.platform.util.nls;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

// This class parses NLS data file to get locale/encoding relevant data
public class NLSParser {

	/**
	 * Loaded through the class loader, so the path is taken from the classpath root and has no
	 * leading slash.
	 */
	private static final String NLS_XML = "com/seldelor/platform/util/nls/nls.xml";

	private static final String ELEMENT_NLS = "nls";

	private static final String ELEMENT_LANGUAGE = "language";

	private static final String ELEMENT_COUNTRY = "country";

	private static final String ELEMENT_VARIANT = "variant";

	private static final String ELEMENT_ENCODING = "encoding";

	private static final String ATTRIBUTE_NAME = "name";

	private static final String ATTRIBUTE_DESCRIPTION = "description";

	/**
	 * Only the exact, case-sensitive value "true" marks an encoding as proposed; any other value,
	 * or no attribute at all, puts it in the later, non-proposed group.
	 */
	private static final String ATTRIBUTE_PROPOSED = "proposed";

	private Document document;

	/**
	 * The root element, non-null only after a successful load; parseDocument checks it before
	 * reading anything.
	 */
	private Node nls = null;

	// <locale, encodings>
	private Map locales = null;

	/**
	 * If the resource is absent, nls stays null, so getLocales and getEncodings return null
	 * instead of throwing.
	 */
	public NLSParser() {
		InputStream inputStream = NLSParser.class.getClassLoader()
				.getResourceAsStream(NLS_XML);
		if (inputStream == null) {
			System.out.println("File:" + NLS_XML + " not found");
			return;
		}
		loadDocument(inputStream);
	}

	public NLSParser(InputStream inputStream) {
		if (inputStream == null) {
			System.out.println("InputStrem cannot be null");
			return;
		}
		loadDocument(inputStream);
	}

	/**
	 * A missing file ends in the catch with its stack trace printed; nls then stays null, as with
	 * the other constructors.
	 */
	public NLSParser(String fileName) {
		try {
			InputStream inputStream = new FileInputStream(
				new File(fileName));
			if (inputStream == null) {
				System.out.println("File:" + fileName + " not found");
				return;
			}
			loadDocument(inputStream);
		}catch (FileNotFoundException e){
			e.printStackTrace();
		}
	}

	/**
	 * Any parse or configuration exception is caught and printed, leaving document and nls
	 * unchanged, which for a new parser means null.
	 */
	public void loadDocument(InputStream inputStream) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// do not resolve external entities or external DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder parser = factory.newDocumentBuilder();
			document = parser.parse(inputStream);
			// The root must be the document's last child node, so any comment or processing
			// instruction placed after the root element makes this check fail.
			nls = document.getLastChild();
			if (nls != null && nls.getNodeType() == Node.ELEMENT_NODE
					&& ELEMENT_NLS.equals(nls.getNodeName())) {
				System.out.println("Finished loading the document");
			} else {
				System.out
						.println("Failed loading the docuemnt bacause it is not a NLS document");
				document = null;
				nls = null;
			}
		} catch (Exception e) {
			System.out
					.println("Failed loading the docuemnt bacause the exception occurred");
			e.printStackTrace();
		}
	}

	/**
	 * Fills locales with keys "language", "language_country" and "language_country_variant". An
	 * element other than the expected ones, or a missing name attribute at any level, sets locales
	 * to null and returns, which also discards entries already added.
	 */
	private void parseDocument() {
		if (nls == null) {
			System.out.println("The NLS document is not loaded");
			return;
		}
		// A new map on each call, so a retry after a failed parse never sees partial results.
		locales = Collections.synchronizedMap(new LinkedHashMap());
		NodeList nlsChildNodes = nls.getChildNodes();
		// Whitespace text, comments and other non-element children are skipped at every level.
		for (int i = 0; i < nlsChildNodes.getLength(); i++) {
			Node node = nlsChildNodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				if (!ELEMENT_LANGUAGE.equals(node.getNodeName())) {
					System.out
							.println("Failed to parse the docuemnt bacause it is not a NLS document");
					locales = null;
					return;
				} else {
					String languageName = null;
					Node nameAttribute = getAttribute(node, ATTRIBUTE_NAME);
					Node proposedAttribute = null;
					if (nameAttribute == null) {
						System.out
								.println("Failed to parse the docuemnt bacause it is not a NLS document");
						locales = null;
						return;
					}
					languageName = nameAttribute.getNodeValue();
					NodeList languageChildNodes = node.getChildNodes();
					Set proposedEncodings = new LinkedHashSet();
					Set nonProposedEncodings = new LinkedHashSet();
					// First pass over a language's children collects only its own encodings;
					// country elements are passed over here and read in the second pass.
					for (int j = 0; j < languageChildNodes.getLength(); j++) {
						node = languageChildNodes.item(j);
						if (node.getNodeType() == Node.ELEMENT_NODE) {
							if (ELEMENT_COUNTRY.equals(node.getNodeName())) {
								continue;
							} else if (!ELEMENT_ENCODING.equals(node
									.getNodeName())) {
								System.out
										.println("Failed to parse the docuemnt bacause it is not a NLS document");
								locales = null;
								return;
							} else {
								nameAttribute = getAttribute(node, ATTRIBUTE_NAME);
								proposedAttribute = getAttribute(node, ATTRIBUTE_PROPOSED);
								if (nameAttribute == null) {
									System.out
											.println("Failed to parse the docuemnt bacause it is not a NLS document");
									locales = null;
									return;
								}
								String encodingName = nameAttribute.getNodeValue();
								// Example: encoding elements UTF-8 with proposed="false" and then
								// ISO-8859-1 with proposed="true" produce the order [ISO-8859-1,
								// UTF-8].
								if (proposedAttribute != null && proposedAttribute.getNodeValue().equals("true"))
									proposedEncodings.add(encodingName);
								else
									nonProposedEncodings.add(encodingName);
							}
						}
					}
					Set languageChildEncodings = Collections
							.synchronizedSet(new LinkedHashSet());
					// Proposed names come first. A name that is in both groups appears once, at
					// its proposed position, because a LinkedHashSet ignores repeated adds.
					languageChildEncodings.addAll(proposedEncodings);
					languageChildEncodings.addAll(nonProposedEncodings);
					locales.put(languageName, languageChildEncodings);
					// Countries are read in a second pass so that languageChildEncodings is
					// complete before any country falls back to it, whatever order the child
					// elements appear in.
					for (int j = 0; j < languageChildNodes.getLength(); j++) {
						node = languageChildNodes.item(j);
						if (node.getNodeType() == Node.ELEMENT_NODE) {
							if (ELEMENT_ENCODING
									.equals(node.getNodeName())) {
								continue;
							} else if (!ELEMENT_COUNTRY.equals(node
									.getNodeName())) {
								System.out
										.println("Failed to parse the docuemnt bacause it is not a NLS document");
								locales = null;
								return;
							}else {
								String countryName = null;
								nameAttribute = getAttribute(node,
										ATTRIBUTE_NAME);
								if (nameAttribute == null) {
									System.out
											.println("Failed to parse the docuemnt bacause it is not a NLS document");
									locales = null;
									return;
								}
								countryName = nameAttribute
										.getNodeValue();
								NodeList countryChildNodes = node
										.getChildNodes();
								// The two scratch sets are cleared and reused; that works because
								// each result set copies them with addAll rather than keeping a
								// reference.
								proposedEncodings.clear();
								nonProposedEncodings.clear();
								for (int k = 0; k < countryChildNodes
										.getLength(); k++) {
									node = countryChildNodes.item(k);
									if (node.getNodeType() == Node.ELEMENT_NODE) {
										if (ELEMENT_VARIANT.equals(node.getNodeName())) {
											continue;
										} else if (!ELEMENT_ENCODING.equals(node.getNodeName())) {
											System.out.println("Failed to parse the docuemnt bacause it is not a NLS document");
											locales = null;
											return;
										} else {
											nameAttribute = getAttribute(node, ATTRIBUTE_NAME);
											proposedAttribute = getAttribute(node, ATTRIBUTE_PROPOSED);
											if (nameAttribute == null) {
												System.out.println("Failed to parse the docuemnt bacause it is not a NLS document");
												locales = null;
												return;
											}
											String encodingName = nameAttribute.getNodeValue();
											if (proposedAttribute != null && proposedAttribute.getNodeValue().equals("true"))
												proposedEncodings.add(encodingName);
											else
												nonProposedEncodings.add(encodingName);
											}
									}
								}
								Set countryChildEncodings = Collections.synchronizedSet(new LinkedHashSet());
								countryChildEncodings.addAll(proposedEncodings);
								countryChildEncodings.addAll(nonProposedEncodings);
								// A country with no encodings of its own shares the language's set
								// object rather than getting a copy, so an empty language set
								// makes the country's set empty too.
								if (countryChildEncodings.size() == 0)
									countryChildEncodings = languageChildEncodings;
								// Example: language "de" with country "CH" gives the key "de_CH".
								// A repeated key replaces the earlier value but keeps the earlier
								// position in the map's order.
								locales.put(languageName + "_"+ countryName,countryChildEncodings);
								// Variants are likewise read after the country's set is complete;
								// a variant element may contain only encoding elements.
								for (int k = 0; k < countryChildNodes.getLength(); k++) {
									node = countryChildNodes.item(k);
									if (node.getNodeType() == Node.ELEMENT_NODE) {
										if (ELEMENT_ENCODING.equals(node.getNodeName())) {
											continue;
										} else if (!ELEMENT_VARIANT.equals(node.getNodeName())) {
											System.out.println("Failed to parse the docuemnt bacause it is not a NLS document");
											locales = null;
											return;
										} else {
											String variantName = null;
											nameAttribute = getAttribute(node, ATTRIBUTE_NAME);
											if (nameAttribute == null) {
												System.out.println("Failed to parse the docuemnt bacause it is not a NLS document");
												locales = null;
												return;
											}
											variantName = nameAttribute.getNodeValue();
											NodeList variantChildNodes = node.getChildNodes();
											proposedEncodings.clear();
											nonProposedEncodings.clear();
											for (int l = 0; l < variantChildNodes.getLength(); l++) {
												node = variantChildNodes.item(l);
												if (node.getNodeType() == Node.ELEMENT_NODE) {
													if (!ELEMENT_ENCODING.equals(node.getNodeName())) {
														System.out.println("Failed to parse the docuemnt bacause it is not a NLS document");
														locales = null;
														return;
													}else {
														nameAttribute= getAttribute(node,ATTRIBUTE_NAME);
														proposedAttribute = getAttribute(node, ATTRIBUTE_PROPOSED);
														if (nameAttribute == null) {
															System.out.println("Failed to parse the docuemnt bacause it is not a NLS document");
															locales = null;
															return;
														}
														String encodingName = nameAttribute.getNodeValue();
														if (proposedAttribute != null && proposedAttribute.getNodeValue().equals("true"))
															proposedEncodings.add(encodingName);
														else
															nonProposedEncodings.add(encodingName);
													}
												}
											}
											Set variantChildEncodings = Collections.synchronizedSet(new LinkedHashSet());
											variantChildEncodings.addAll(proposedEncodings);
											variantChildEncodings.addAll(nonProposedEncodings);
											// A variant with no encodings inherits the country's
											// set, which may itself already be the language's set.
											if (variantChildEncodings.size() == 0)
												variantChildEncodings = countryChildEncodings;
											// Example: "de", "CH" and variant "v1" give
											// "de_CH_v1", inserted right after its country, so
											// getLocales lists each language, then each country
											// followed by its variants.
											locales.put(languageName + "_"+ countryName + "_"+ variantName,variantChildEncodings);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Called only on element nodes, whose attribute map is never null; it returns null when the
	 * attribute is absent.
	 */
	private Node getAttribute(Node node, String name) {
		NamedNodeMap attributes = node.getAttributes();
		return attributes.getNamedItem(name);
	}

	/**
	 * Parses on first use. The returned keys follow insertion order, and the result is null when
	 * no valid document is available.
	 */
	public String[] getLocales() {
		if (locales == null)
			parseDocument();
		if (locales != null)
			return (String[]) locales.keySet().toArray(new String[0]);
		return null;
	}

	/**
	 * Returns null for an unknown locale or when parsing failed, and an empty array for a locale
	 * with no encodings at any level.
	 */
	public String[] getEncodings(String locale) {
		if (locales == null)
			parseDocument();
		if (locales != null) {
			Set encodings = (Set) locales.get(locale);
			if (encodings != null)
				return (String[]) encodings.toArray(new String[0]);
		}
		return null;
	}

	/**
	 * Takes an optional file path as its first argument and otherwise uses the bundled resource,
	 * then prints every locale followed by its encodings.
	 */
	public static void main(String[] args) {
		NLSParser parser = null;
		if (args.length >= 1)
			parser = new NLSParser(args[0]);
		else
			parser = new NLSParser();

		String[] locales = parser.getLocales();
		if (locales != null) {
			for (int i = 0; i < locales.length; i++) {
				System.out.println("Locale: " + locales[i]);
				String[] encodings = parser.getEncodings(locales[i]);
				if (encodings != null) {
					for (int j = 0; j < encodings.length; j++) {
						System.out.println("Encoding: " + encodings[j]);
					}
				}
			}
		}
		System.exit(0);
	}
}
