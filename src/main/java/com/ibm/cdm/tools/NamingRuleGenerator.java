/*
 * Reads an XMI model file, resolves its metadata and writes one XML file holding naming policies
 * with their rules, a policy-to-class mapping and a class emulation hierarchy. main parses the
 * arguments, runs XMIParser, builds a generator and calls initialize. It then resolves the
 * metadata and, only when listProblems returns 0, calls loadIndex and generate. generate needs the
 * file name, metadata and pair table that initialize sets. The mapping loop in generate and
 * generateNamingRuleMapping share generatedPolicyClassPairs, so each policy/class pair is written
 * once, and every section filters by chosenApprovalLevel.
 */
package com.ibm.cdm.tools;

import com.ibm.cdb.guid.Guid;
import com.ibm.cdm.CDMDefs;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NamingRuleGenerator extends Generator
{
    /**
     * Arguments are scanned left to right. "-limit" takes the next argument as the approval level,
     * other dash options are reported and skipped, and the first plain argument is the input file.
     * Each later plain argument overwrites the output file, so the last one wins: "in.xmi -limit L
     * a.xml b.xml" writes b.xml.
     */
    public static void main( String args[] )
    {
       String inputfile = "";
       String outputfile = defaultOutputFile;

       boolean haveInputFile = false;

       for (int i=0; i<args.length; i++)
       {
          if (args[i].startsWith("-"))
          {
               if (args[i].equals("-limit"))
               {
                  if (i < args.length-1)
                  {
                     setApprovalLevel(args[i+1]);
                  }
                  else
                  {
                     System.err.println("-limit specified, but no approval level found");
                  }

                  // Steps over the level argument; when "-limit" is the last argument this only
                  // pushes i past the end and the loop ends.
                  i++;
               }
               else
               {
                  System.err.println("Skipping unknown parameter " + args[i]);
               }
          }
          else if (haveInputFile == false)
          {
               inputfile = args[i];
               haveInputFile = true;
          }
          else
          {
               outputfile = args[i];
          }
       }

       // With no arguments the loop above does nothing, so the usage line is printed and the
       // program exits with status 0 before any file is read.
       if (args == null || args.length < 1)
       {
           System.out.println("Usage: java com.ibm.cdm.tools.NamingRuleGenerator <input file> [ <output file> ]");
           System.exit(0);
       }

       // Reached when only options were given, for example just "-limit L", which exits with
       // status -1.
       if (haveInputFile==false)
       {
           System.err.println("No input file specified ... generator exiting");
           System.exit(-1);
       }

       System.out.println("Input  file: "+inputfile);
       System.out.println("Output file: "+outputfile);
       System.out.println("Approval Filtering Limit: "+CDMDefs.ApprovalToString(chosenApprovalLevel));

       try
       {
          XMIParser parser = new XMIParser();

          // A return value of 0 is taken as a successful parse; any other value aborts without
          // creating an output file.
          if (parser.processDocument( inputfile ) == 0)
          {
             System.out.println("Generating naming rules into " + outputfile );

             NamingRuleGenerator model = new NamingRuleGenerator( Logger.getLogger(NamingRuleGenerator.class.getName()) );
             model.initialize( outputfile, parser.getMetadata() );

             System.out.println("Performing metadata resolution");
             // Set before resolve() so that resolution runs with the same limit the generator
             // later filters on.
             model.metadata.chosenApprovalLevel = chosenApprovalLevel;
             model.metadata.resolve();
             System.out.println("Metadata resolution complete");

             // loadIndex and generate run only after resolution has reported zero problems.
             if (model.metadata.listProblems() == 0)
             {
                model.metadata.loadIndex();

                System.out.println("Generating naming rule XML file for CMDB");
                model.generate();
                System.out.println("Naming rule file generation complete");
             }
             else
             {
                System.out.println( "Errors encountered during metadata resolution " +
                                    "... generation aborted" );
             }
          }
          else
          {
             System.out.println("Errors encountered during parsing ... generation aborted");
          }
       }
       catch( Throwable e )
       {
          // Any Throwable from parsing, resolution or generation is printed here and main returns
          // without an exit status of its own.
          e.printStackTrace();
       }
    }

    public NamingRuleGenerator( Logger log )
    {
       this.log = log;
    }

    /**
     * Must run before generate. It replaces the pair table, so duplicate tracking of Mapping
     * elements starts empty for each initialize.
     */
    public void initialize( String filename, CDMMetadata metadata )
    {
       this.metadata = metadata;
       file = filename;

       generatedPolicyClassPairs = new Hashtable();
    }

    /**
     * Returns without writing when the file name is null or empty. Otherwise it writes three
     * sections in order inside one NamingRules root: NamingPolicy blocks, Mapping elements, then
     * Emulation elements. An IOException is logged rather than thrown.
     */
    public void generate()
    {
       if (file==null)
         return;

       if (file.length()<1)
         return;

       try
       {
          if (metadata.modelList.size()>1)
          {
              log.warning("Warning: Multiple models detected in generator ... will only process the first");
          }

          if (metadata.modelList.size()>0)
          {
             Hashtable caseMap = new Hashtable();

             // Only the first element of the first vector enumerated from modelList is used, and
             // only for the version attribute of the root element.
             CDMModel model = (CDMModel)((Vector)metadata.modelList.elements().nextElement()).elementAt(0);
             FileWriter out = new FileWriter( file );

             out.write("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n");
             out.write("<NamingRules modelVersion=\"" + model.versionString() + "\">\n");

             Enumeration namingPolicyNameEnum = metadata.namingPoliciesByGuid.keys();

             while (namingPolicyNameEnum.hasMoreElements())
             {
                String namingPolicyName = (String)namingPolicyNameEnum.nextElement();

                Vector namingRuleEnum = (Vector)metadata.namingPoliciesByGuid.get(namingPolicyName);

                boolean headerGenerated = false;

                // Sorting a copy leaves the metadata Vector in its stored order; the usage listing
                // below still walks that stored order.
                ArrayList ruleList = new ArrayList(namingRuleEnum);

                // Sorts by ascending priority with nulls first, so rules with priorities 3, 1, 2
                // are written as 1, 2, 3.
                Collections.sort(ruleList, new Comparator()
                {
                   @Override
                   public int compare(Object object1, Object object2)
                   {
                      if (object1==object2)
                        return 0;

                      if (object1==null)
                        return -1;

                      if (object2==null)
                        return 1;

                      return ((CDMNamingRule)object1).priority - ((CDMNamingRule)object2).priority;
                   }
                });

                Iterator tryThis = ruleList.iterator();

                while (tryThis.hasNext())
                {
                   CDMNamingRule rule = (CDMNamingRule)tryThis.next();

                   if (rule.name != null && rule.name.length()>0)
                   {
                      if (rule.namingPolicy != null && rule.namingPolicy.length()>0)
                      {
                         // caseMap lives across all policies, keyed by the lower-cased policy name
                         // and holding the spelling last seen. Names such as "Foo" and "foo"
                         // trigger the warning; identical names do not.
                         String policyNameInCaseMap = rule.policyName().toLowerCase();

                         // Check for case matching errors
                         if (caseMap.containsKey(policyNameInCaseMap))
                         {
                            String duplicate = (String)caseMap.get( policyNameInCaseMap);

                            if (!duplicate.equals(rule.policyName()))
                               log.warning("Two naming rule policies differ only in case: " + duplicate + " and " + rule.policyName());
                         }

                         // A rule is written only when both it and its subordinate class meet the
                         // approval limit. Rules without a subordinate are skipped with no
                         // message, but their policy name is still recorded in caseMap below.
                         if (rule.approvalStatus>=chosenApprovalLevel &&
                             rule.subordinate!=null && rule.subordinate.approvalStatus>=chosenApprovalLevel)
                         {
                            // The header is written lazily before the first qualifying rule, so a
                            // policy with no qualifying rule produces no block and no closing tag.
                            if (headerGenerated == false)
                            {
                                // List what classes use this naming policy
                                Hashtable usersVisited = new Hashtable();

                                // Usage comments cover every rule of the policy, including rules
                                // that failed the approval check above. listUsersOfPolicy filters
                                // the classes itself, and the shared usersVisited table lists each
                                // class once per policy.
                                for (int i = 0; i < namingRuleEnum.size(); i++)
                                {
                                   CDMNamingRule namingRule = (CDMNamingRule)namingRuleEnum.elementAt(i);
                                   listUsersOfPolicy( namingRule, namingRule.subordinate, usersVisited, out, false);
                                }

                                out.write("    <NamingPolicy name=\"" + namingPolicyName.replace('/','.') + "\">\n");

                                headerGenerated = true;
                            }

                            out.write("        <NamingRule name=\"" + rule.name.replace('/','.') +
                                      "\" priority=\"" + rule.priority +
                                      "\" guid=\"" + rule.guid.toString().toUpperCase() + "\">\n");

                            // When a superior attribute exists it is inserted into the rule's own
                            // attribute list, which changes the order numbers written below. For
                            // the three named rule/policy pairs it is appended last; otherwise it
                            // goes first. With attributes [x, y], the superior attribute normally
                            // gets order 0, but for those pairs it gets order 2.
                            CDMNamingRule.Attribute a = metadata.attributeForSuperior(rule);

                            // adding to the end of the list for some instead of beginning of list
                            if( (rule.name.equals("UseBindAddress")
                               && namingPolicyName.replace('/','.').equals("app.j2ee.websphere.CDMWSNamedEndpoint")) ||
                                (rule.name.equals("WindowsServiceName")
                               && namingPolicyName.replace('/','.').equals("sys.windows.CDMWindowsService")) ||
                                (rule.name.equals("JBossInvocationLayer")
                               && namingPolicyName.replace('/','.').equals("app.j2ee.jboss.CDMJBossInvocationLayer"))
                             )
                            {
                                if( a != null ) rule.attributes.add( rule.attributes.size(), a );
                            }
                            else
                            if (a!=null)
                               rule.attributes.add( 0, a );

                            // The order attribute is the position in the final list, after the
                            // superior attribute was inserted.
                            for (int i = 0; i < rule.attributes.size(); i++)
                            {
                               CDMNamingRule.Attribute attribute = (CDMNamingRule.Attribute)rule.attributes.elementAt(i);
                               String uattrname = uncapitalize(attribute.name);
                               String required = "true";

                               // required is the inverse of optional: "false" for optional
                               // attributes, "true" otherwise.
                               if( attribute.optional )
                               {
                                  required = "false";
                               }

                               String relationship = "";

                               // Only implicit references get the relationship name and the
                               // participant text from determineParticipant; for other attributes
                               // both strings stay empty.
                               if (attribute.reference.implicit)
                               {
                                  relationship = " relationship=\"" + attribute.reference.implicitAssoc.relationshipName() + "\"";
                               }

                               String relDir = "";

                               if (attribute.reference.implicit)
                                  relDir = determineParticipant(rule.subordinate,attribute.name,rule);

                               String omit = "";

                               // Negative attributes are written as OmittedIdentifier elements
                               // instead of Identifier.
                               if (attribute.negative)
                                  omit = "Omitted";

                               // An attribute's keyword, when present, replaces its name in the
                               // keyword attribute; value still comes from the uncapitalized name.
                               if( attribute.keyword != null )
                               {
                                  out.write("            <"+omit+"Identifier keyword=\"" + attribute.keyword + "\" value=\"" + uattrname + "\""
                                            + relationship + relDir + " required=\"" + required
                                            + "\" order=\"" + i + "\"/>\n");
                               }
                               else
                               {
                                  out.write("            <"+omit+"Identifier keyword=\"" + attribute.name + "\" value=\"" + uattrname + "\""
                                            + relationship + relDir + " required=\"" + required
                                            + "\" order=\"" + i + "\"/>\n");
                               }
                            }

                            out.write("        </NamingRule>\n");
                         }

                         caseMap.put(policyNameInCaseMap, rule.policyName());
                      }
                      else
                      {
                         log.severe("Naming rule " + rule.name + " does not have a policy defined");
                      }
                   }
                   else
                   {
                      log.severe("Naming rule encountered without a name ... and is ignored");
                   }
                }

                // The closing tag is written only when a header was. A blank line follows it
                // whenever more policy keys remain, even if those later policies produce no block.
                if (headerGenerated==false)
                   ;
                else if (namingPolicyNameEnum.hasMoreElements()==true)
                   out.write("    </NamingPolicy>\n\n");
                else
                   out.write("    </NamingPolicy>\n");
             }
             out.write("\n");
             out.write("    <!-- Class to Naming Policy mapping -->\n");

             // Second pass over the same policies writes Mapping elements for the rules'
             // subordinate classes.
             namingPolicyNameEnum = metadata.namingPoliciesByGuid.keys();

             while (namingPolicyNameEnum.hasMoreElements())
             {
                String namingPolicyName = (String)namingPolicyNameEnum.nextElement();

                Vector namingRuleEnum = (Vector)metadata.namingPoliciesByGuid.get(namingPolicyName);

                for (int i = 0; i < namingRuleEnum.size(); i++)
                {
                   CDMNamingRule rule = (CDMNamingRule)namingRuleEnum.elementAt(i);
                   CDMClass      cls  = rule.subordinate;

                   // A direct mapping (inherited="false") is written for an approved, non-dummy
                   // subordinate. The key is policy name, "_" and the class's full name, and the
                   // first mapping written for a pair wins. If an earlier rule with
                   // andSubordinateSubclasses already reached this class, it keeps its
                   // inherited="true" mapping and this one is skipped.
                   if (cls.approvalStatus>=chosenApprovalLevel && cls.isDummy==false)
                   {
                      String pairString = new String(namingPolicyName + "_" + cls.fullName());

                      if (generatedPolicyClassPairs.get(pairString)==null)
                      {
                         out.write("    <Mapping policy=\"" + namingPolicyName.replace('/','.') + "\" class=\"cdm:" + cls.name.replace('/','.') + "\" inherited=\"false\"/>\n");

                         generatedPolicyClassPairs.put(pairString, pairString);
                      }
                   }

                   // Walks the subordinate and all its descendants. The subordinate itself is
                   // never written twice, because it was either recorded above or fails the same
                   // check again.
                   if (rule.andSubordinateSubclasses)
                   {
                      generateNamingRuleMapping(out,namingPolicyName,cls);
                   }
                }
             }
             out.write("\n\n");
             out.write("    <!-- Class Emulation Hierarchy -->\n");

             Enumeration guidEnum = metadata.classesByGuid.keys();

             while (guidEnum.hasMoreElements())
             {
                // Keys come from classesByGuid but each class is looked up in classList, taking
                // the first element of the stored vector.
                CDMClass cls = (CDMClass)((Vector)metadata.classList.get((Guid)guidEnum.nextElement())).get(0);

                if (cls!=null)
                {
                   out.write("\n");
                   out.write("    <Emulation name=\"cdm:" + cls.name.replace('/','.') + "\">");
                   out.write("\n");

                   Vector types = new Vector();

                   // determineEmulatedTypes fills the vector; only CDMClass and CDMInterface
                   // entries are written, and other CDMType kinds are left out.
                   cls.determineEmulatedTypes(types);

                   Enumeration typeenum = types.elements();

                   while (typeenum.hasMoreElements())
                   {
                      CDMType t = (CDMType)typeenum.nextElement();

                      if( t instanceof CDMClass )
                      {
                         out.write("        <Class name=\"cdm:" + t.name.replace('/','.')+"\"/>");
                         out.write("\n");
                      }
                      else
                      if( t instanceof CDMInterface )
                      {
                         out.write("        <Interface name=\"cdm:" + t.name.replace('/','.')+"\"/>");
                         out.write("\n");
                      }
                   }

                   out.write("    </Emulation>");
                   out.write("\n");
                }
             }
             out.write("\n</NamingRules>\n");

             out.close();
          }
          else
          {
             log.severe("Error: No models defined in metadata");
          }
       }
       catch( IOException e )
       {
          log.log( Level.SEVERE, "Error generating naming rule file.", e );
       }
    }

    /**
     * Writes a usage comment for each approved class not yet visited, then recurses depth first
     * into its children with the "(inherited)" marker. A class that fails the approval limit stops
     * the walk, so its descendants are not listed through it.
     */
    private void listUsersOfPolicy( CDMNamingRule rule,
                                    CDMClass      cls,
                                    Hashtable     visited,
                                    FileWriter    out,
                                    boolean       inherited )
    {
       if (cls.approvalStatus>=chosenApprovalLevel && visited.get(cls.fullName())==null)
       {
          try
          {
             if (inherited==false)
             {
                out.write( "    <!--  Used by cdm:" + cls.name.replace('/','.') +
                           "  -->\n");
             }
             else
             {
                out.write( "    <!--  Used by cdm:" + cls.name.replace('/','.') +
                           " (inherited) -->\n");
             }

             // Marked before recursing, so a class reachable through several parents or several
             // rules is listed only once.
             visited.put( cls.fullName(), cls );

             Enumeration e = cls.children.elements();

             while (e.hasMoreElements())
             {
                CDMClass child = (CDMClass)e.nextElement();

                listUsersOfPolicy(rule,child,visited,out,true);
             }
          }
          catch( IOException e )
          {
             log.log( Level.SEVERE, "Error listing users of policy.", e );
          }
       }
    }

    /**
     * Unlike listUsersOfPolicy, the walk continues into children even when the class fails the
     * approval or dummy check. Approved descendants of an unapproved class therefore still get
     * inherited="true" mappings.
     */
    private void generateNamingRuleMapping( FileWriter out,
                                            String     namingPolicyName,
                                            CDMClass   cls )
    {
       if (cls.approvalStatus>=chosenApprovalLevel && cls.isDummy==false)
       {
          String pairString = new String(namingPolicyName + "_" + cls.fullName());

          if (generatedPolicyClassPairs.get(pairString)==null)
          {
             try
             {
                out.write("    <Mapping policy=\"" + namingPolicyName.replace('/','.') + "\" class=\"cdm:" + cls.name.replace('/','.') + "\" inherited=\"true\"/>\n");

                generatedPolicyClassPairs.put(pairString,pairString);
             }
             catch( IOException e )
             {
                log.log( Level.SEVERE, "Error generating naming rule mapping.", e );
             }
          }
       }

       if (cls.children!=null)
       {
          Enumeration e = cls.children.elements();

          while (e.hasMoreElements())
          {
             CDMClass child = (CDMClass)e.nextElement();

             generateNamingRuleMapping(out,namingPolicyName,child);
          }
       }
    }

    /**
     * Looks for an implicit attribute with the given name on the type itself; a later match
     * overwrites an earlier one. A direction of 1 gives relationshipTarget, any other value
     * relationshipSource, naming the attribute's datatype with '/' replaced by '.'. If nothing
     * matches, a class's interfaces are tried in order, then the parent chain; failing all, the
     * "not determined" text is returned.
     */
    private String determineParticipant( CDMType parent, String reference, CDMNamingRule r )
    {
       String relDir = null;

       Enumeration aenum = parent.attributes.elements();

       while (aenum.hasMoreElements())
       {
          CDMAttribute attr = (CDMAttribute)aenum.nextElement();

          if (attr.implicit)
          {
             if (attr.name.equals(reference))
             {
                if (attr.implicitAssocDir==1)
                {
                   relDir = " relationshipTarget=\"" + attr.datatype.name.replace('/','.') + "\"";
                }
                else
                {
                   relDir = " relationshipSource=\"" + attr.datatype.name.replace('/','.') + "\"";
                }
             }
          }
       }

       if (relDir==null && parent instanceof CDMClass)
       {
          CDMClass cls = (CDMClass)parent;

          Enumeration interfaceEnum = cls.interfaces.elements();

          while (relDir==null && interfaceEnum.hasMoreElements())
          {
             CDMInterface iface = (CDMInterface)interfaceEnum.nextElement();

             relDir = determineParticipant(iface,reference,r);

             // Interface searches return the fallback text rather than null, so it is turned back
             // into null to try the next interface. This comparison and the fallback below must
             // use exactly the same string.
             if (relDir.equals(" end=\"&lt;not determined&gt;\""))
                relDir = null;
          }
       }

       // The recursive call also searches the parent's interfaces and its own parents, so the
       // nearest ancestor that declares the reference decides the result.
       if (relDir==null && parent.parent!=null)
       {
          relDir = determineParticipant((CDMType)parent.parent,reference,r);
       }

       if (relDir==null)
          relDir = " end=\"&lt;not determined&gt;\"";

       return relDir;
    }

    /**
     * Used when only an input file is given on the command line.
     */
    private static final String defaultOutputFile = "NamingRules.xml";

    /**
     * Set of "policy_classFullName" keys already written as Mapping elements, shared by generate
     * and generateNamingRuleMapping; key and value are the same string.
     */
    private Hashtable generatedPolicyClassPairs = null;
    private String    file                      = null;

    private final Logger   log;
}
