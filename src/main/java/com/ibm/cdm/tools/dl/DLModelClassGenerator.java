/*
 * Command-line driver that parses an XMI model, resolves it and writes the generated Java sources
 * into a single zip file. Callers construct it with a logger, call initialize with the zip path
 * and resolved metadata, and then call generate. generate opens the shared output stream that the
 * private writers append to. It emits classes, relationships, interfaces and enumerations in that
 * order, adds a version class, and closes the stream. generate logs failures rather than throwing
 * them.
 */
package com.ibm.cdm.tools.dl;

import com.ibm.cdm.tools.CDMEntity;
import com.ibm.cdm.tools.CDMInheritable;
import com.ibm.cdm.tools.CDMMetadata;
import com.ibm.cdm.tools.CDMModel;
import com.ibm.cdm.tools.Generator;
import com.ibm.cdm.tools.XMIParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DLModelClassGenerator extends Generator
{

	public String zipFile;

	public ZipOutputStream output;

	/**
	 * Stays "unknown" when the metadata holds no models.
	 */
	public String modelVersion = "unknown";
    
    private final Logger log;

	/**
	 * Reads and resolves the model and, when it has no problems, writes the zip of IdML model
	 * class sources.
	 * Usage: java com.ibm.cdm.tools.dl.DLModelClassGenerator [ -limit <approvallevel> ] <input file> [ <zip file> ]
	 */
	public static void main(String[] args)
	{
		String inputFile = null;
		String outputFile = "DLModelClasses.zip";
		// -limit takes the following argument as the approval level; the first other argument is
		// the input file, and each later one replaces the output name, so the last one wins. A
		// trailing -limit with no value is treated as a file name.
		for (int i = 0; i < args.length; i++)
		{
			if (args[i].equals("-limit") && i < args.length - 1) setApprovalLevel(args[++i]);
			else if (inputFile == null) inputFile = args[i];
			else outputFile = args[i];
		}
		if (inputFile == null)
		{
			System.out.println("Usage: java com.ibm.cdm.tools.dl.DLModelClassGenerator [ -limit <approvallevel> ] <input file> [ <zip file> ]");
			System.exit(0);
		}
		XMIParser parser = new XMIParser();
		// A zero return from processDocument is the success case, and the metadata is read only
		// after it.
		if (parser.processDocument(inputFile) == 0)
		{
			CDMMetadata metadata = parser.getMetadata();
			metadata.chosenApprovalLevel = chosenApprovalLevel;
			metadata.resolve();
			if (metadata.listProblems() == 0)
			{
				DLModelClassGenerator generator = new DLModelClassGenerator(Logger.getLogger(DLModelClassGenerator.class.getName()));
				generator.initialize(outputFile, metadata);
				generator.generate();
				System.out.println("DL model classes written to " + outputFile);
			}
			else System.out.println("Errors encountered during metadata resolution ... generation aborted");
		}
		else System.out.println("Errors encountered during parsing ... generation aborted");
	}

	public DLModelClassGenerator(Logger log)
	{
        this.log = log;
	}

	public void initialize(String zipFile, CDMMetadata inmdd)
	{
		this.zipFile = zipFile;
		this.metadata = inmdd;

		//get the version from any model
		if (metadata.getModelList().size() > 0)
		{
			// The first element enumerated from the model list is itself a Vector, and the first
			// CDMModel in it supplies the version written to the version class.
			this.modelVersion = ((CDMModel) ((Vector)metadata.getModelList().elements().nextElement()).elementAt(0)).versionString();
            
			if (log.isLoggable(Level.FINE))
                log.fine("Model version: " + modelVersion);
		}
	}

	public void generate()
	{
		try
		{
            log.fine("Creating ZipOutputStream");
			// Every later write goes through this stream, so initialize must already have set
			// zipFile and metadata. An exception anywhere in this sequence is logged, and the
			// remaining steps are skipped.
			this.output = new ZipOutputStream(new FileOutputStream(this.zipFile));
            log.fine("Generating DL model classes");
			generateJavaClasses(metadata.classesByGuid);
            log.fine("Generating DL model relationships");
			generateJavaClasses(metadata.relationshipsByGuid);
            log.fine("Generating DL model interfaces");
			generateJavaClasses(metadata.interfacesByGuid);
            log.fine("Generating DL model enumerations");
			generateJavaClasses(metadata.enumerationsByGuid);
            log.fine("Generating DL model version");
            createVersionFile();
            log.fine("Closing ZipOutputStream");
			output.close();
		} catch (Exception e)
		{
			log.log(Level.SEVERE, "Error generating DL Model Classes.", e);
		}
	}

	private final void generateJavaClasses(Map entities)
	{
		Iterator i = entities.values().iterator();
		while (i.hasNext())
		{
			boolean toIgnore = false;
			CDMEntity entity = (CDMEntity) i.next();
			// Three kinds of entity are skipped: any entity named root, anything in the relation
			// package, and inheritables whose direct parent is in that package. Only the immediate
			// parent is checked, not further ancestors.
			if ("root".equals(entity.name) || "relation".equals(entity.pkg.name))
			{
				toIgnore = true;
			}
			else if (entity instanceof CDMInheritable)
			{
                CDMInheritable inheritable = (CDMInheritable)entity;
				if (inheritable.parent != null 
                    && "relation".equals(inheritable.parent.pkg.name))
					toIgnore = true;
			}
			if(!toIgnore)
				createJavaFile(DLEntity.getEntity(entity));
			else 
				if (log.isLoggable(Level.INFO))
                    log.info("Ignoring: " + entity.fullName());
		}
	}

	private final void createJavaFile(DLEntity jEntity)
	{
		try
		{
			String classname = jEntity.getJavaFullyQualifiedClassName();
			// The entry name uses the zip separator '/', so "a.b.C" becomes "a/b/C.java" on
			// every platform.
			String filename = classname.replace('.', '/') + ".java";
			ZipEntry entry = new ZipEntry(filename);
			output.putNextEntry(entry);
			// putNextEntry ends the previous entry, and getBytes encodes with the platform default
			// charset. An IOException here is logged, and the loop continues with the next entity.
			output.write(jEntity.getJavaClassDefinition().getBytes());
		} catch (IOException e)
		{
			log.log(Level.SEVERE, "Error creating Java file.", e);
		}
	}
    
    private final void createVersionFile()
    {
        try
        {
        	DLVersion version = new DLVersion();
            String classname = version.getJavaFullyQualifiedClassName();
            String filename = classname.replace('.', '/') + ".java";
            
			ZipEntry entry = new ZipEntry(filename);
			this.output.putNextEntry(entry);
			this.output.write(version.getJavaClassDefinition(this.modelVersion).getBytes());            
        } catch (IOException e)
        {
            log.log(Level.SEVERE, "Error creating Version file.", e);
        } 
    }

}
