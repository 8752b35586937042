// Stand-in for the host's SDK (MITI), which can't be had: the bridges' shared helpers.
package MITI.bridges.bridgelib;

import MITI.MIRException;
import MITI.sdk.MIRForeignKey;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class MIRBridgeLib
{
	public static Document parseXmlFile(File file, MIRLogger logger)
		throws IOException, SAXException, ParserConfigurationException
	{ return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file); }

	/**
	 * Builds the association of a foreign key in the host: here a plain
	 * check that the key is joined to its class and to a candidate key.
	 */
	public static void buildFKeyAssociation(MIRForeignKey key)
		throws MIRException
	{
		if (key.getClassifier() == null || key.getCandidateKey() == null)
			throw new MIRException("Foreign key " + key.getName() + " has no class or no candidate key.");
	}
}
