package MITI.bridges.ibm.isdis.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.messages.MIRIbmInfoSphereDiscovery.MBI_IID;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * MITI bridge for IBM InfoSphere Discovery (ISD).
 */
public class MIRIbmInfoSphereDiscoveryImport extends JavaBridge implements MultiModelImport
{
	private String			projectName;		// Discovery Project name
	private String			directoryPath;		// Directory path for catalog file
	private boolean			unparsableFmtsFound	= false; // Unparsable column data formats found

	static final String []	NArray	= new String[]	{ "", "N", "NN", "NNN" };	// indexed by digits
	static final String []	DArray	= new String[]	{ "", "d", "dd", "ddd" };	// indexed by digits

	//
	// exception thrown by stopIf()
	//
	class MyExc extends MIRException
	{
		private static final long serialVersionUID = 1L;

		MyExc(String err)
		{ super(err); }
	}

	// Node names of elements seen with unexpected attribute values,
	// all reported in a single message.
	private HashMap<String, String> anomolies	= new HashMap<String, String>();
	private String anomolieList	= null;

	/**
	 * Note weird attributes in xml.  Values we're ignoring
	 * are occaisonally seen in discovery data.
	 */
	private void noteWeirdAttribute(Element el, String attrName, String expValue)
	{
		String val			= el.getAttribute(attrName);
		if (isEmpty(val)		// If the value was actually empty..
			|| val.equals(expValue))
			return;				// ..or it was the expected value..

		String nodeName		= el.getNodeName();
		// Each node name is reported once, whatever number of odd values it has. Empty values and
		// the expected value are not anomalies.
		if (anomolies.get(nodeName) != null)
			return;
		anomolies.put(nodeName, nodeName);
		if (anomolieList != null)
			anomolieList += "/" + nodeName;
		else
			anomolieList = nodeName;
	}

	private String toolName = "IBM InfoSphere Discovery";
	private String toolVersion = "4";
	private boolean toolSet = false;
	
	//set the tool name and version of the origin
	void setToolNameVersion(String name, String version)
	{
		// Until a name is given, each call replaces the version. Once a name is set, all later
		// calls are ignored. parseCatalog passes a null name, so only the version changes.
		if (!toolSet) {
			if (name != null) {
				toolName = name;
				toolSet = true;
			}
			toolVersion = version;
		}
	}
	
	//
	// Discovery Model
	//
	ArrayList<LogicalTable>	classList	= new ArrayList<LogicalTable>(50);
	private HashMap<String, DataSrc>	dataSrcHash	= new HashMap<String, DataSrc>();

	/**
	 * Class for a particular MIRStoreModel.
	 */
	class Model
	{
		MIRModel		mir;
		MIRDataTypeConverter cvtr;
		MIRDataStoreVersion	storeVer;

		/**
		 * New MIRStoreModel for discovery store
		 * @param name store name, same as the ISD dbType string
		 * @throws MIRException
		 */
		Model(String name) throws MIRException
		{
			mir	= new MIRStoreModel();
			mir.setName(name);
			mir.addMetadataOrigin(generateMetadataOrigin());

			String findName	= name.toUpperCase();
			int len			= 9999;	// Default value
			int scale		= 999;

			if (name.equals("MS SQL Server"))
			{
				findName	= "MICROSOFT SQL SERVER";
				len			= 9;
				scale		= 0;
			}
			else if (name.contains("DB2"))
			{
				if (name.contains("Z"))
				{
					findName	= "DB2/ZOS";
					len			= 8;
					scale		= 0;
				}
				else
				{
					findName	= "DB2/UDB";
					len			= 9;
					scale		= 7;
				}
			}
			else if (name.contains("TERADATA"))
			{
				findName	= "DB2/UDB";
				len			= 6;
				scale		= 1;
			}
			else if (name.contains("SYBASE"))
			{
				findName	= "SYBASE AS ENTERPRISE";
				len			= 15;
			}
			else if (name.contains("ORACLE"))
			{
				findName	= "ORACLE";
				len			= 10;
			}

			// Each recognised store gets its own lookup name and two numbers. Any other name is
			// upper-cased and keeps 9999/999. No close version found is fatal.
			storeVer	= MIRDataTypeConverter.findClosestImportVersion(
				new MIRDataStoreVersion(
					findName, len, scale, 9), 
					null);

			stopIf(null == storeVer, MBI_IID.ERR_MODEL_UNKTYPE, name);
			cvtr	= new MIRDataTypeConverter(storeVer);
		}

		//set the name and version of the exporting tool,
		//unless the tool name is already set
		void setExporterVersion(String name, String version)
		{
			MIRMetadataOrigin meta = mir.getMetadataOrigin();
			
			// An existing tool name is kept, and the version is then left alone too.
			if (isEmpty(meta.getToolName()))
			{
				meta.setToolName(name);
				meta.setToolVersion(version);
			}
		}

		/**
		 * Add class to a design package with the given name
		 */
		void addClass(MIRClassifier cls, String name)
			throws MIRException
		{
			// The classes of a data set share the package of its name.
			Object pkg	= getPackage(name);

				// When a data package already uses the name, one retry is made with "_folder"
				// appended. A clash there too is fatal.
				if (pkg != null && !(pkg instanceof MIRDesignPackage))
				{
					name += "_folder";
					pkg	= getPackage(name);

					stopIf(pkg != null && !(pkg instanceof MIRDesignPackage),
						   MBI_IID.ERR_DESPKG_MISSING, name,
						   cls.getName());
				}

			if (null == pkg)
			{
				MIRDesignPackage pack = new MIRDesignPackage();
				pack.setName(name);
				pack.addNamespaceElement(cls);
				mir.addDesignPackage(pack);
			}
			else
			{
				MIRDesignPackage pack = (MIRDesignPackage)pkg;
				pack.addNamespaceElement(cls);
			}
		}

		/**
		 * The model's data or design package of the given name, or null
		 */
		Object getPackage(String name)
		{
			// Data packages are searched before design packages; the first name match wins.
			for (Iterator it : new Iterator[] { mir.getDataPackageIterator(), mir.getDesignPackageIterator() })
				while (it.hasNext())
				{
					MIRNamespaceElement elem = (MIRNamespaceElement)it.next();
					if (name.equals(elem.getName()))
						return elem;
				}
			return null;
		}

		MIRModel getMir()
		{ return mir; }

		MIRDataTypeConverter getCvtr()
		{ return cvtr; }

		MIRDataStoreVersion getStoreVer()
		{ return storeVer; }

		// ---------------------------------------------------------------
		// Data type handling
		//

		// Base types are put in the parent MIR model
		private HashMap<String, MIRBaseType> baseTypes	= new HashMap<String, MIRBaseType>();
		private HashMap<String, MIRDerivedType> drvdTypes	= new HashMap<String, MIRDerivedType>();

		/**
		 * Get (and maybe create a new) MIR base type for the type name passed.
		 * @param typeName
		 * @return the base type
		 */
		private MIRBaseType getBaseType(String typeName)
		{
			MIRBaseType type	= baseTypes.get(typeName);
			if (null == type)
			{
				type	= new MIRBaseType();		// Default constructor: base type
				type.setName(typeName);
				type.setDataType(MIRBaseTypeList.getDataTypeName(typeName));
				mir.addType(type);
				baseTypes.put(typeName, type);
			}
			return type;

		}

		/**
		 * Get the derived type passed as parameters.
		 * If a type is created, the type length and scale are set.
		 * @param name
		 * @param nativeType
		 * @param len
		 * @param scale
		 * @return the specific type of MIR data type relationship created
		 */
		private MIRConcreteType getDerivedType(String name, String nativeType, int len, int scale)
			throws MIRException
		{
			// We have to search by length and scale also, because these
			// can vary for data store types like NCHAR.
			String lenScal	= name + "/" + nativeType + '/' + len + '/' + scale;

			MIRDerivedType drv	= drvdTypes.get(lenScal);
			if (drv != null)
				return drv;

			String impType	= cvtr.getImportTypeName(nativeType);

			// Undefined types without length or scale map to a base type
			if (MIRBaseTypeList.isMIRUndefined(impType) && (len + scale) == 0)
				return getBaseType(impType);

			drv	= new MIRDerivedType();		// create a DERIVED type
			drv.setName(name);
			drv.setDataType(impType);
			drv.setNativeType(nativeType);
			drv.setLength(len);
			drv.setScale(scale);
			drv.addDerivedFromConcreteType(getBaseType(MIRBaseTypeList.getLogicalName(impType)));
			drvdTypes.put(lenScal, drv);
			return drv;
		}


	}	// class Model

	// Major model objects/config
	private HashMap<String, Model>	modelHash	= new HashMap<String, Model>();
	String			firstModelName	= null;

	/**
	 * Get a model instantiation for database type name (erhmm, model name)
	 */
	private Model getGlobalModel(String name)
		throws MIRException
	{
		Model model	= modelHash.get(name);
		if (model == null)
		{
			// Because Discovery dataset can define dataset populations
			// in two or more different data stores, to keep the import
			// simpler this method restricts the import to allow
			// references to only tables in the first datastore defined.
			stopIf(!isEmpty(firstModelName), MBI_IID.ERR_MODELS_1ONLY,
					firstModelName, name);
			modelHash.put(name, model = new Model(name));
			firstModelName		= name;
		}
		return model;
	}

	/**
	 * Because it is annoying to null check two values to see
	 * if there is an empty value, consider null as empty.
	 */
	private boolean isEmpty(String s)
	{ return null == s || s.length() == 0; }

	/**
	 * Returns the document element (root) from the XML
	 * file described by the parameters passed.  If there
	 * is a problem reading the XML document, MIRException
	 * is thrown.
	 * <p>
	 * This method puts a debug message in the log indicating that the
	 * filename is being parsed.
	 * @param filename
	 * @return document root
	 */
	Element getDocumentElement(String filename)
			throws MIRException
	{ return getDocumentElement(filename, false); }

	/**
	 * Returns the document element (root) from the XML
	 * file described by the parameters passed.  If there
	 * is a problem reading the XML document, MIRException
	 * is thrown.
	 * <p>
	 * @param filename
	 * @param knownFile if true, message indicating
	 * 	the file name being read is put in the log.
	 * @return document root
	 */
	Element getDocumentElement(String filename, boolean knownFile)
			throws MIRException
	{
		puntIf(isEmpty(filename), "filename string is empty!");
		// directoryPath already ends with a separator, so the filename is appended directly.
		// Existence and readability are checked before parsing so those cases get their own
		// messages.
		File f	= new File(directoryPath + filename);

		stopIf(!f.exists(), MBI_IID.ERR_FILE_MISSING, f.getPath());
		stopIf(!f.canRead(), MBI_IID.ERR_FILE_CANTREAD, f.getPath());

		if (knownFile)
			MBI_IID.MSG_PARSING_FILE.log(filename);
		else
			MBI_IID.DBG_PARSING_FILE.log(filename);

		Element el	= null;
		try
		{
			Document doc	= MIRBridgeLib.parseXmlFile(f, MIRLogger.getLogger());
			el				= doc.getDocumentElement();
		} catch (IOException e)
		{
			throw new MIRException(MBI_IID.ERR_FILE_PARSE.getMessage(f.getPath()),
									e);
		} catch (SAXException e)
		{
			throw new MIRException(MBI_IID.ERR_FILE_PARSE.getMessage(f.getPath()),
									e);
		} catch (ParserConfigurationException e)
		{
			throw new MIRException(MBI_IID.ERR_FILE_PARSE.getMessage(f.getPath()),
									e);
		}

		return el;
	}

	/**
	 * Returns the first sub-element 'Element' of tagName,
	 * or null if not found.
	 * @param parent
	 * @param tagName
	 * @return
	 */
	Element subElement(Element parent, String tagName)
	{
		// getElementsByTagName searches all descendants in document order. So the "first" match
		// may be nested deeper than a direct child.
		NodeList cl	= parent.getElementsByTagName(tagName);
		if (cl == null || cl.getLength() == 0)
			return null;
		return (Element)cl.item(0);
	}

	/**
	 * Returns the first sub-element string of tagName,
	 * or empty string if not found.
	 */
	String subElementString(Element parent, String tagName)
	{
		NodeList nl	= parent.getElementsByTagName(tagName);
		if (nl == null || nl.getLength() == 0)
			return "";
		return nl.item(0).getTextContent();
	}

	//
	// Some tags come in w/o any contents
	//
	final int BOGUS_INT	= -9999;

	/**
	 * Returns the first sub-element 'int' of tagName,
	 * or zero if not found.
	 */
	int subElementInt(Element parent, String tagName)
	{
		// Missing tag returns 0 and an empty tag returns BOGUS_INT, so callers can tell them
		// apart. Non-numeric text throws NumberFormatException.
		NodeList nl	= parent.getElementsByTagName(tagName);
		if (nl == null || nl.getLength() == 0)
			return 0;
		String s	= nl.item(0).getTextContent();
		if (s == null)
			return BOGUS_INT;
		s	= s.trim();
		if (s.length() == 0)
			return BOGUS_INT;
		return Integer.parseInt(s);
	}

	// For formatting (DP)
	StringBuffer	fmtBuffer	= new StringBuffer(10);
	Formatter		fmt			= new Formatter(fmtBuffer);
	static final String	ZERO_STR	= "0";

	int strToInt(String s)
	{
		if (isEmpty(s))
			return 0;
		return Integer.parseInt(s.trim());
	}

	/**
	 * Format the column row counts as a string
	 */
	String rowString(String numNullRows, String rowCount)
	{
		int nullRows	= strToInt(numNullRows);
		if (nullRows == 0)
			return rowCount + " (0 null)";

		int nonNullRows = strToInt(rowCount);
		// Example: "3" null and "7" non-null give "10 (3 null, 7 non-null)". With zero nulls,
		// rowCount is returned unchanged.
		fmt.format("%d (%d null, %d non-null)",
				   nullRows + nonNullRows, nullRows, nonNullRows);
		String fmtted	= fmtBuffer.toString();
		// fmt writes into the shared fmtBuffer. The buffer must be emptied after every use, or the
		// next result starts with this one.
		fmtBuffer.setLength(0);
		return fmtted;
	}

	/**
	 * convert a ISD ratio factor to a percent string
	 */
	String toPercent(String num)
	{
		// "0" and "-1" give "0", and "1" gives "100%". Other ratios are scaled, so "0.1234" gives
		// "12.34%".
		if (num.length() == 1)
		{
			if (num.equals(ZERO_STR))
				return ZERO_STR;
			if (num.equals("1"))
				return "100%";
		}
		else if (num.equals("-1"))
			return ZERO_STR;

		float fval	= Float.parseFloat(num.trim()) * 100;
		fmt.format("%.2f%%", fval);
		String fmtted	= fmtBuffer.toString();
		fmtBuffer.setLength(0);
		return fmtted;
	}

	/**
	 * Internal error, thrown when doThrow is set.
	 */
	void puntIf(boolean doThrow, String errorMsg)
			throws MIRException
	{
		if (doThrow)
			throw new MIRException(errorMsg);
	}

	/**
	 * Error with two parameters
	 */
	private void stopIf(boolean doThrow, MessageLiteral ml, String parm1, String parm2)
			throws MIRException
	{
		// The two-parameter form throws without logging; the one-parameter form logs first.
		if (doThrow) {
			String errorMsg	= ml.getMessage(parm1, parm2);
			throw new MyExc(errorMsg);
		}
	}

	/**
	 * Fatal error with a single parameter
	 */
	private void stopIf(boolean doThrow, MessageLiteral ml, String parm1)
			throws MIRException
	{
		if (doThrow) {
			ml.log(parm1);
			String errorMsg	= ml.getMessage(parm1);
			throw new MyExc(errorMsg);
		}
	}

	//
	// Data Objects
	//
	int hexVal(char c)
	{
		if ('0' <= c && c <= '9')
				return c - '0';
		if ('A' <= c && c <= 'F')
			return c - 'A' + 10;
		if ('a' <= c && c <= 'f')
			return c - 'a' + 10;
		// Non-hex characters yield 0 rather than failing.
		return 0;
	}
	/**
	 * Convert all of the % sequences to characters, and '+' to a space
	 */
	String unpercent(String xstr)
	{
		StringBuffer	b		= new StringBuffer(xstr.length());
		final int		pLen	= xstr.length();
		for (int i = 0; i < pLen; ++i)
		{
			char ch	= xstr.charAt(i);
			// A '%' needs two more characters to be decoded; in the last two positions it is kept
			// as is. Example: "a%20b+c" becomes "a b c". Non-hex digits count as 0 (see hexVal).
			if (ch == '%' && i + 2 < pLen)
			{
				int val	= 0;
				++i;
				val	= hexVal(xstr.charAt(i)) * 16;
				++i;
				val	+= hexVal(xstr.charAt(i));
				b.append((char)val);
			}
			else if (ch == '+')
				b.append(' ');
			else
				b.append(ch);
		}
		return b.toString();
	}

	/**
	 * Returns an int from a discovery xml string
	 */
	int intValue(String val)
	{
		// Empty or null gives 0; non-numeric text throws.
		if (isEmpty(val))
			return 0;
		return Integer.valueOf(val);
	}

	//
	// Data Object types: discovery db elements
	//
	final int ObjType_Project		=  5;
	final int ObjType_DataSet		=  6;
	final int ObjType_ODBCTable		= 20;
	final int ObjType_LogicalTable	= 23;
	final int ObjType_DataObj		= 30;
	final int ObjType_DSMap			= 31;
	final int ObjType_DfltOptSet	= 36;
	final int ObjType_ColMatches	= -15; // no loads on these!
	final int ObjType_ColMatches2	= -16;
	/**
	 * Object in the discovery object database, as listed
	 * by a handle in the export catalog.
	 */
	class FileObject
	{
		FileObject(Element el, String name, int type)
		{
			objType		= type;
			tagName		= name;
			guid		= el.getAttribute("id");
			parentId	= subElementString(el, "ParentObjectID" );
			objName		= subElementString(el, "ObjectName" );
			objName		= objName.trim();

			version		= subElementInt(el,	"ObjectVersion" );

			// Hunt out the filename of the xml file and map it
			Element as	= subElement(el, "Attributes" );
			NodeList	attrs	= as.getElementsByTagName("Attr");
			for (int i = 0; i < attrs.getLength(); ++i)
			{
				Element	attr	= (Element)attrs.item(i);
				String	attrName	= attr.getAttribute("name");
				if (attrName.equals("FileName"))
					filename	= attr.getAttribute("value");
				else if (attrName.equals("DataSourceID"))
					dataSourceId	= attr.getAttribute("value");
			}
		}

		public int		objType;
		public String	tagName;
		public String	filename;
		public String	guid;
		public String	objName;
		public String	parentId;
		public String	dataSourceId;
		public int		version;
		ArrayList<FileObject> children;
	}	// FileObject

	/**
	 * Container for a data package and its classifiers.
	 */
	class Schema
	{
		MIRDataPackage	pkg;
		ArrayList<Classifier> classifiers;
	}

	/**
	 * A DataSrc can represent a database, or XML schema definition,
	 * or other acceptable provider of a table/object definition.
	 */
	class DataSrc
	{
		// These are stored in the order the class was added by addClass()
		ArrayList<LogicalTable> classifiers	= new ArrayList<LogicalTable>();
		String	generatedId;		// connection name, used to share data sources

		// from the xml file
		String	dataSrcId;
		String	dataSrcType;

		String	objectName;
		String	dsType;
		String	dbType;
		String	conName;
		String	userName;
		String	sqlDialect;
		String	jdbcUrl;

		MIRDataPackage			schema;
		Model					model;

		// Types of data sources not yet fully supported
		boolean	isDBSchema;
		boolean	isFileDir;
		boolean	isXmlSchema	= false;

		/**
		 * Creates a DataSource for the root element
		 * of a ODBCDataSource element which is passed in.
		 */
		DataSrc(Element el)
			throws MIRException
		{
			isDBSchema	= isFileDir	= false;
			dataSrcId	= el.getAttribute("id");
			dataSrcType	= el.getAttribute("type");

			// Only ODBC data sources are accepted; any other type is fatal.
			if (dataSrcType.equals("ODBCDataSource"))
				isDBSchema	= true;
			else
				stopIf(true, MBI_IID.ERR_DATASRC_UNKTYPE, dataSrcType);

			// The dbType is the name we recognize for the data model
			// type.
			objectName	= subElementString(el, "ObjectName");
			dsType		= subElementString(el, "DSType");
			dbType		= subElementString(el, "DBType");
			conName		= subElementString(el, "ConnectionName");
			// The connection name stands in for a missing object name, and having neither is an
			// internal error.
			if (isEmpty(objectName))
				objectName = conName;

			puntIf(isEmpty(objectName), "DataSrc id=" + dataSrcId +
					" has no objectName or connectionName");

			userName	= subElementString(el, "UserName");
			sqlDialect	= subElementString(el, "SQLDialect");
			jdbcUrl		= subElementString(el, "JDBCURL");
			jdbcUrl		= unpercent(jdbcUrl);
			generatedId	= conName;
		}

		String getGeneratedId()
		{ return generatedId; }

		String getId()
		{ return dataSrcId; }

		Model getModel()
		{ return model; }

		/**
		 * Database catalog package lookup for the model;
		 * created and added to the model when it has none yet.
		 */
		MIRDataPackage getDbCat(MIRModel mir, String sqlDialect)
			throws MIRException
		{
			for (Iterator it	= mir.getDataPackageIterator(); it.hasNext(); )
			{
				MIRNamespaceElement elem = (MIRNamespaceElement)it.next();
				return (MIRDataPackage)elem;
			}
			MIRDataPackage cat	= new MIRDataPackage();
			mir.addDataPackage(cat);
			return cat;
		}

		/**
		 * Add class to classifier cache, and in appropriate MIR model.
		 */
		MIRClassifier addClass(LogicalTable lt, String objName, String pkgName)
			throws MIRException
		{
			// The schema and model are created lazily on the first class. getGlobalModel() throws
			// if this data source's dbType differs from the first one seen.
			if (null == schema	&&	dataSrcType.equals("ODBCDataSource"))
			{
				MIRDatabaseSchema sch	= new MIRDatabaseSchema();
				sch.setName(this.objectName);
				schema	= sch;
				if (!this.objectName.equals(this.conName))
					sch.setPhysicalName(this.conName);
				model	= getGlobalModel(dbType);
				getDbCat(model.getMir(), sqlDialect)
							.addNamespaceElement(schema);
			}

			MIRNamespaceElement nSpc	= schema.getImportedNamespaceElement(objName);
			MIRClass cls	= null;
			// A second class of the same name in one schema is an internal error, not a rename.
			puntIf(nSpc != null, "Class " + objName +
					" is already defined in schema: " +
					schema.getName());

			//determine what kind of object to create
			if (isDBSchema || isXmlSchema)
			{
				cls	= new MIRClass();
				cls.setName(objName);
			}
			else if (isFileDir)
			{
				puntIf(true, "Not yet set up to handle file datastores.");
			}

			schema.addImportedNamespaceElement(cls);

			classifiers.add(lt);
			model.addClass(cls, pkgName);
			return cls;
		}

		/**
		 * Return the appropriate derived column type for this datastore type,
		 * or base type if appropriate.
		 */
		MIRType getType(String name, String type, int len, int scale)
			throws MIRException
		{
			return model.getDerivedType(name, type, len, scale);
		}
	}	// DataSrc

	/**
	 * A discovery data set, whose file lists the data sources it uses.
	 */
	class DataSet extends FileObject
	{
		DataSet(Element el)
		{ super(el, "DataSet", ObjType_DataSet); }

		private boolean	isLoaded;
		public MIRDesignPackage pkg;
		public Schema	schema;
		public String	dataSourceType;

		String getName()
		{ return objName; }

		void read()
		throws MIRException
		{
			// Many logical tables reference the same data set, so the file is parsed once.
			if (isLoaded)
				return;

			Element el	= getDocumentElement(filename);

			String fileObjName	= subElementString(el, "ObjectName");
			if (!fileObjName.equals(objName))
				objName	= fileObjName;

			// This structure is important because it contains the connection
			// information for linking a DataSrc to the logical table.
			Element datasrcs	= subElement(el, "DataSources");

			// Find each DataSrc element and map it
			NodeList srcs		= datasrcs.getChildNodes();
			for (int i = 0, sz = srcs.getLength(); i < sz; ++i)
			{
				Node n	= srcs.item(i);
				if (n.getNodeName().equals("DataSource"))
				{
					DataSrc src	= new DataSrc((Element)n);
					String id	= src.getId();
					String genId= src.getGeneratedId();
					// Data sources are shared by connection name. The first DataSrc for a
					// connection is stored under both its connection name and its own id. Any
					// later one with the same connection only maps its id to that first object, so
					// tables from several data sets land in one schema. Ids and connection names
					// share this one map.
					DataSrc match	= dataSrcHash.get(genId);
					if (null == match)
					{
						dataSrcHash.put(genId, src);
						dataSrcHash.put(id, src);	// MAIN id!
					}
					else
					{
						dataSrcHash.put(id, match);	// MAIN id!
					}
				}
			}

			isLoaded	= true;
		}

	}

	/**
	 * Base for the table objects of the discovery database.
	 */
	class Classifier extends FileObject
	{
		Classifier(Element el, int type)
		{ super(el, "Table", type); }

		String tableType;
		MIRClassifier mirCls;
	}

	/**
	 * Logical table: a view over a physical table, imported
	 * as a MIR class.
	 */
	class LogicalTable extends Classifier
	{
		LogicalTable(Element el)
		{ super(el, ObjType_LogicalTable); }

		DataSet			dataSet	= null;
		DataSrc			dataSrc	= null;
		Element			foreignKeys	= null;
		MIRClassifier	mirCls	= null;
		int				numRows	= 0;

		static final String	Str_NumNullRows		= "NumNullRows";
		static final String	Str_NumNonNullRows	= "NumNonNullRows";
		static final String	Str_IsSparse		= "IsSparse";

		String msgIdent()
		{
			StringBuffer	sb	= new StringBuffer(80);
			// Gives "connection.table", or "???.table" before the data source is known.
			return sb.append((dataSrc != null)? dataSrc.conName: "???").append('.')
					.append(objName).toString();
		}

		PhysicalTable	physFileObj;	// Physical table mapped to this logical table

		/**
		 * New feature based on the model type.  Called only
		 * when model type has no choice about the type of feature.
		 */
		private MIRFeature newFeature(String name, String physName)
		throws MIRException
		{
			MIRFeature feature;
			switch(mirCls.getElementType())
			{
			case 13:
				feature	= new MIRAttribute();
				break;
			case 25:
				feature	= new MIRSQLViewAttribute();
				break;
			case 209:
				feature	= new MIRAttribute();
				break;
			default:
				feature	= null;
				puntIf(true, "Unknown type of feature needed.");
			}

			feature.setName(name);
			// The physical name is set only when it differs from the logical name.
			if (!name.equals(physName))
				feature.setPhysicalName(physName);
			return feature;
		}

		private MIRType getType(String type,     String nativeType,  String origType, String length,
		                        String nativeLen, String precision,  String nativePrec)
		throws MIRException
		{
			type	= isEmpty(type)? nativeType: type;
			if (isEmpty(type))
				type	= "unknown";
			if (isEmpty(length))
				length	= nativeLen;
			if (isEmpty(nativeLen))
				nativeLen	= length;
			if (isEmpty(precision))
				precision	= nativePrec;
			if (isEmpty(nativePrec))
				nativePrec	= precision;
			// Name examples: type "DECIMAL", length "10", precision "2" give "DECIMAL_10_2". No
			// length but precision "5" gives "DECIMAL__5", where the double underscore keeps it
			// apart from length-only names. Length and native length fill in for each other, as do
			// precision and native precision.
			if (isEmpty(length))
			{
				if (!isEmpty(precision))
					type	+= "__" + precision;
			}
			else
			{
				type	+= "_" + length;
				if (!isEmpty(precision))
					type += "_" + precision;
			}
			return dataSrc.getType(type, nativeType, intValue(nativeLen), intValue(nativePrec));
		}

		private void addProp(MIRModelObject mobj, String propName, String val)
		{
			addProp(mobj, propName, val, null);
		}

		private void addProp(MIRModelObject mobj, String propName, String val,
								String suppressVal)
		{
			// This function looks up the property type on every call.
			if (val == null)
				return;
			MIRUdpLib.setPropertyValue(
					MIRUdpLib.fetchPropertyType(dataSrc.getModel().getMir(),
							mobj.getElementType(), propName, (byte)2,
							"USER", "Profiling", "SQL_VARCHAR", true),
					val, mobj);
		}

		int	parsedInt;

		int	getNumberEnd(int pos, String fmt)
		{
			// parsedInt is a side result. It holds the digits read from pos, and the return value
			// is the index of the first non-digit (or the length). Callers must read parsedInt
			// before the next call resets it.
			parsedInt	= 0;
			for (int i = pos, len	= fmt.length(); i < len; ++i)
			{
				char ch	= fmt.charAt(i);
				if (ch < '0' || ch > '9')
					return i;
				parsedInt	= parsedInt * 10 + (ch - '0');
			}
			return fmt.length();
		}

		String cantParse(int pos, String fmt)
		{
			unparsableFmtsFound	= true;
			MBI_IID.DBG_FMT_CANTPARSE.log(1, fmt);
			return fmt;
		}

		String nMax3Chars(int cnt, String[] picArray)
		{
			if (cnt > 3)
				cnt	= 3;
			// Counts above 3 are capped to the three-character entry.
			return picArray[cnt];
		}

		String parseDataFormat(String fmt)
		{
			int parens			= 0;
			char comma			= 0;
			char point			= '.';
			int leftPoint		= 0;
			int rightPoint		= 0;
			int ndx;
			int numberEnd, len;

			ndx		= 0;
			len		= fmt.length();
			// A leading number is required and may not be the whole string. So "12" and ".5" are
			// reported unparsable and returned unchanged.
			if ((numberEnd = getNumberEnd(ndx, fmt)) == ndx
			||	   numberEnd == len)
				return cantParse(0, fmt);

			leftPoint	= parsedInt;
			if (fmt.charAt(numberEnd) != point)
				return cantParse(numberEnd, fmt);

			int rightStart	= numberEnd + 1;
			// A digit run is also required after the point, so "5." is unparsable. "5.0" is
			// accepted with rightPoint 0.
			if ((numberEnd = getNumberEnd(rightStart, fmt))
						== rightStart)
				return cantParse(numberEnd, fmt);

			ndx			= numberEnd;		// end of right-number
			rightPoint	= parsedInt;

			// After the numbers, only "[TSep=x]" (8 chars) and "[Neg=()]" or "[Neg=-]" groups may
			// follow, in any order. Anything else makes the whole format unparsable.
			while (ndx < len)
			{
				// Commas and parens
				if (fmt.charAt(ndx)	!= '[')
					return cantParse(ndx, fmt);
				if (fmt.regionMatches(ndx + 1, "TSep=", 0, 5))
				{
					comma	= fmt.charAt(ndx + 6);
					if (fmt.charAt(ndx + 7) != ']')
						return cantParse(ndx + 7, fmt);
					ndx		+= 8;
					continue;
				}
				if (!fmt.regionMatches(ndx + 1, "Neg=", 0, 4))
					return cantParse(ndx + 1, fmt);

				if (fmt.regionMatches(ndx + 5, "()]", 0, 3))
				{
					parens	= 1;
					ndx		+= 8;
				}
				else if (fmt.regionMatches(ndx + 5, "-]", 0, 2))
				{
					parens	= 0;
					ndx		+= 7;
				}
				else
					return cantParse(ndx + 5, fmt);
			}

			// Build a MIR common format string
			StringBuffer	b	= new StringBuffer(20);
			if (parens != 0)
				b.append('(');
			else
				b.append('-');			// negative sign-prefix

			// Add the left part of the dataFormat string
			//
			if (leftPoint > 3)
			{
				b.append(NArray[1]);
				if (comma != 0)
					b.append(comma);
			}
			// Worked example: "10.2[TSep=,][Neg=()]" gives leftPoint 10, rightPoint 2, comma ','
			// and parens 1, which builds "(N,NNN.dd[10.2])". "5.0" has no options and builds
			// "-NNNN[5]". More than three digits adds one leading N (plus the separator), and the
			// digit run itself is capped at three.
			b.append(nMax3Chars(leftPoint, NArray));

			// Add the right part of the dataFormat string
			//
			if (rightPoint > 0)
			{
				b.append(point);
				b.append(nMax3Chars(rightPoint, DArray));
			}

			// Finish adding the N[NN].dd[ddd]
			b.append('[').append(leftPoint);
			if (rightPoint > 0)
				b.append('.').append(rightPoint);
			b.append(']');

			// Trailing paren; finished
			if (parens != 0)
				b.append(')');

			return b.toString();
		}

		String getDataFormats(Element el)
		{
			StringBuffer	b	= new StringBuffer(100);
			NodeList	kids	= el.getChildNodes();
			int cnt	= 0;
			for (int i = 0, sz = kids.getLength(); i < sz; ++i)
			{
				Node	n	= kids.item(i);
				if (n.getNodeType() != Node.ELEMENT_NODE
				||		!n.getNodeName().equals("DataFormat")	)
					continue;
				Element	dataFmt	= (Element)n;
				String s	= subElementString(dataFmt, "Format");
				s	= unpercent(s);
				if (isEmpty(s))
					continue;
				if (cnt++ > 0)
					b.append(';').append(' ');
				b.append(parseDataFormat(s));
			}
			return (cnt == 0)? null: b.toString();
		}

		/**
		 *  Format the selectivity ratios as percentages
		 */
		String computeSelectivity(String selectivityRatio,
								  String nonNullSelectivityRatio)
		{
			if (isEmpty(selectivityRatio))
				return null;

			// Example: "0.5" and "0.75" give "50.00% (non-null: 75.00%)". A missing or equal
			// non-null ratio gives just "50.00%".
			String percent	= toPercent(selectivityRatio);
			if (isEmpty(nonNullSelectivityRatio)
				|| selectivityRatio.equals(nonNullSelectivityRatio))
			{
				return percent;
			}

			StringBuffer b	= new StringBuffer(40);
			b.append(percent);
			b.append(" (non-null: ");
			b.append(toPercent(nonNullSelectivityRatio));
			b.append(')');
			return b.toString();
		}

		/**
		 * Method that adds a column to a class
		 * @param el element handle of the column node
		 * @param cls model class for stow'ing the column info
		 * @throws MIRException
		 */
		private void addCol(Element el, MIRClassifier cls)
			throws MIRException
		{
			String	logName		= subElementString(el, "ColumnName");
			String	phyName		= subElementString(el, "ColumnStagingName");
			MIRFeature		col		= newFeature(logName, phyName);
			String	dataType	= "";
			String	nativeType	= "";
			String	origType	= "";
			String	length		= "";
			String	nativeLen	= "";
			String	precision	= "";
			String	nativePrec	= "";

			String	logName1	= null;
			String	phyName1	= null;

			NodeList		kids	= el.getChildNodes();
			int		kLen	= kids.getLength();

			String	numNullRows		= null;
			String	numNotNullRows	= null;
			String	isSparseFlag	= null;
			String	modeVal			= null;
			String	modeCount		= null;
			String	selRatio		= null;
			String	notNullSelRatio	= null;

			// Suppress column stats when the table is empty or the
			// column was not profiled.
			boolean	colIsProfiled	= numRows > 0	&&
									  subElementString(el, "IsProfiled")
									  	.equals("true");

			for (int k = 0; k < kLen; ++k)
			{
				Node	n	= kids.item(k);
				String	nName	= n.getNodeName();
				String	text	= n.getTextContent();

				if (n.getNodeType() != Node.ELEMENT_NODE
				||	nName.equals("CDE")	)	// whatever that is
				{	continue;	}	// ignore text and CDE fill

				if			(nName.equals("Cardinality")) {
					if (colIsProfiled)
						addProp(col, "Cardinality"	, text);
				} else if	(nName.equals("ColumnName")) {
					logName1	= text;
				} else if	(nName.equals("ColumnStagingName")) {
					phyName1	= text;
				} else if	(nName.equals("DataFormats")) {
					if (colIsProfiled)
						addProp(col, "DataFormats"	, getDataFormats((Element)n));
				} else if	(nName.equals("DataType")) {
					dataType	= text;
				} else if	(nName.equals("IsProfiled")) {
					// read above
				} else if	(nName.equals("IsSparse")) {
					// Only called-out for profiled columns
					isSparseFlag	= text;
					if (colIsProfiled)
						addProp(col, "IsSparse", isSparseFlag, "false");
				} else if	(nName.equals("Length")) {
					length		= text;
				} else if	(nName.equals("Max")) {
					if (colIsProfiled)
						addProp(col, nName, unpercent(text));
				} else if	(nName.equals("Min")) {
					if (colIsProfiled)
						addProp(col, nName, unpercent(text));
				} else if	(nName.equals("Mode")) {
					if (colIsProfiled)
						addProp(col, nName, unpercent(modeVal = text));
				} else if	(nName.equals("ModeCount")) {
					if (colIsProfiled)
						addProp(col, nName, modeCount = text, "0");
				} else if	(nName.equals("NativeLength")) {
					nativeLen	= text;
				} else if	(nName.equals("NativePrecision")) {
					nativePrec	= text;
				} else if	(nName.equals("NativeType")) {
					nativeType	= text;
				} else if	(nName.equals("NullRowCount")) {
					if (colIsProfiled)
						numNullRows	= text;
				} else if	(nName.equals("NumNonNullRows")) {
					if (colIsProfiled)
						numNotNullRows	= text;
				} else if	(nName.equals("NumNonNullSelectivity")) {
					if (colIsProfiled)
						notNullSelRatio	= text;
				} else if	(nName.equals("OriginalDataType")) {
					origType	= text;
				} else if	(nName.equals("Precision")) {
					precision	= text;
				} else if	(nName.equals("Selectivity")) {
					if (colIsProfiled)
						selRatio	= text;
				}
			}

			// Construct and set up the properties for a column
			if (colIsProfiled)
			{
				addProp(col, "RowCount", rowString(numNullRows, numNotNullRows));
				// Profiled columns always get IsSparse, defaulting to "false".
				if (null == isSparseFlag)
					addProp(col, "IsSparse", "false");

				// A non-zero mode count with no mode value means the mode is null.
				if (!isEmpty(modeCount) && !modeCount.equals("0")
							&& isEmpty(modeVal))
				{
					// A mode count without a mode value means the mode is null
					addProp(col, "Mode", "<null>");
				}

				String	percentStr	= computeSelectivity(selRatio, notNullSelRatio);
				if (!isEmpty(percentStr))
					addProp(col, "Selectivity", percentStr);
			}

			if	(nativeType != null)
				col.setNativeType(nativeType);

			MIRType	colType	= getType(dataType, nativeType, origType,
										length, nativeLen, precision, nativePrec);
			if (colType != null)
				col.addType(colType);
			cls.addFeature(col);
		}	// column-add method

		boolean validChar(char ch)
		{
			// Accepts only 0-9, A-Z, a-z, '_' and '$'.
			if (ch < '0')
			{
				// Below '0', only '$' is valid
				return ch == '$';
			}

			if (ch <= '9')
				return true;
			if (ch < 'A')
				return false;		// Not '9' nor a letter
			if (ch <= 'Z')
				return true;
			if (ch < 'a')
				return ch == '_';	// It's toast, except for '_'
			if (ch <= 'z')
				return true;
			return false;
		}

		String createPrimaryKeyName(String className, boolean namedPrimaryKey, int cnt)
		{
			StringBuffer	b	= new StringBuffer(className.length());
			b.append(namedPrimaryKey? 'P': 'A').append('K').append('_');
			b.append(this.objName);
			// Named keys are always "PK_<table>". Unnamed ones are "AK_<table>", then
			// "AK_<table>_2" from cnt 1 on. className only sizes the buffer.
			if (cnt <= 0 || namedPrimaryKey)
				return b.toString();
			// Append extra indexes & keys
			return b.append('_').append(cnt + 1).toString();
		}

		MIRFeature getFeatureByName(String colName)
		{
			for (Iterator it	= mirCls.getFeatureIterator(); it.hasNext(); )
			{
				MIRFeature feat	= (MIRFeature)it.next();
				// Columns match by logical or physical name.
				if (colName.equals(feat.getName())
				||	colName.equals(feat.getPhysicalName()))
				{
					return feat;
				}
			}
			return null;
		}

		MIRAttribute getAttributeByName(String colName)
		{
			return (MIRAttribute)getFeatureByName(colName);
		}

		/**
		 * Primary key
		 */
		private boolean createPrimaryKey(Element el, int cnt)
		{
			MIRCandidateKey	pKey	= null;
			MIRClass		table	= (MIRClass)mirCls;
			String			primAttr	= el.getAttribute("primary");
			boolean			namedPk	= primAttr != null && primAttr.equals("true");
			NodeList	keys	= subElement(el, "Keys").getChildNodes();

			pKey	= new MIRCandidateKey();
			String keyName	= createPrimaryKeyName(objName, namedPk, cnt);
			pKey.setName(keyName);
			if (!keyName.equals(primAttr))
			{
				// Generated name is different from the source-given value:
				// save the source-given value in the description.
				pKey.setDescription(primAttr);
			}

			int colCnt	= 0;
			for (int k = 0; k < keys.getLength(); ++k)
			{
				Node	n		= keys.item(k);
				if (n.getNodeType() != Node.ELEMENT_NODE)
					continue;

				String	nName	= n.getNodeName();

				if (nName.equals("Value"))
				{
					String val	= n.getTextContent();
					if (val == null || isEmpty(val))
					{
						System.err.println("Key not found for class.key: " +
								mirCls.getName() + "." + primAttr);
						continue;
					}

					MIRAttribute	col	= this.getAttributeByName(val);
					if (null == col)
					{
						// Discovery / Profiling allows inconsistent columns
						System.err.println("For class=" + mirCls.getName()
								+ "." + primAttr
								+ ", key column not found: " + val);
					}
					else
						pKey.addAttribute(col);
				}
			}
			table.addKey(pKey);
			return namedPk;
		}

		public void createForeignKeys(HashMap<String, FileObject> classxml)
			throws MIRException
		{
			if (foreignKeys == null)
				return;
			NodeList	altMgrs	= foreignKeys.getChildNodes();
			int			fkCnt	= 0;
			for (int i = 0; i < altMgrs.getLength(); ++i)
			{
				Node	n	= altMgrs.item(i);
				if (n.getNodeType() != Node.ELEMENT_NODE)
					continue;
				if (!"AltMgr".equals(n.getNodeName()))
					continue;
				NodeList	fKeys	= n.getChildNodes();
				for (int j = 0; j < fKeys.getLength(); ++j)
				{
					Node	n2	= fKeys.item(j);
					if (n2.getNodeType() != Node.ELEMENT_NODE)
						continue;
					if (!"ForeignKey".equals(n2.getNodeName()))
						continue;
					// fkCnt counts every ForeignKey element, including ones later dropped, so name
					// suffixes follow element position.
					createForeignKey(classxml, (Element)n2, fkCnt++);
				}
			}
			// Cleared so a second call makes no duplicate keys.
			foreignKeys	= null;
		}

		/**
		 * Add a role name mapping
		 */
		private void addRoleNameMap(MIRForeignKey key, String foreignColName,
									String primColName, LogicalTable primTable)
			throws MIRException
		{
			MIRAttribute	col	= null;
			MIRAssociationRoleNameMap	map	= new MIRAssociationRoleNameMap();
			map.setName("Map_" + primColName + "_to_" + foreignColName);

			// Check both primary and foreign columns exist
			col	= primTable.getAttributeByName(primColName);
			puntIf(null == col, "For table: " + msgIdent()
					+ " foreign key, can't find primary key attribute: "
					+ primTable.msgIdent() + '.' + primColName);
			map.setCandidateKeyAttribute(col);

			col	= this.getAttributeByName(foreignColName);
			puntIf(null == col, "For table: " + msgIdent()
					+ " foreign key, can't find foreign attribute: "
					+ foreignColName);
			map.setForeignKeyAttribute(col);
			key.addAssociationRoleNameMap(map);
		}

		private MIRCandidateKey findKey(ArrayList<MIRAttribute> pCols)
		{
			MIRCandidateKey key		= null;
			MIRClass cls	= (MIRClass)pCols.get(0).getClassifier();
			int				len		= pCols.size();

					// A candidate key matches only if every one of its attributes is in pCols and
					// it has exactly pCols.size() attributes. Order does not matter: {B,A} matches
					// pCols {A,B}, but {A} does not. primCols never holds duplicates, so equal
					// counts mean equal sets.
					for (Iterator eKIt	= cls.getKeyIterator(); eKIt.hasNext(); )
					{
						MIRKey eKey	= (MIRKey)eKIt.next();
						if (!(eKey instanceof MIRCandidateKey))
							continue;

						MIRCandidateKey capKey	= (MIRCandidateKey)eKey;
						int 			count	= 0;
						for (Iterator aIt	= eKey.getAttributeIterator(); aIt.hasNext(); ++count)
						{
							MIRAttribute aCol	= (MIRAttribute)aIt.next();
							boolean match	= false;
							for (int i	= 0; i < len; ++i)
							{
								if (aCol == pCols.get(i))
								{
									match	= true;
									break;
								}
							}

							if (!match)
							{
								count	= 0;	// Not a match with all attrs
								break;
							}
						}

						if (count == len)
						{
							key	= capKey;
							break;
						}
					}


			return key;
		}


		private void createForeignKey(HashMap<String, FileObject> classxml, Element el, int cnt)
			throws MIRException
		{
			MIRClass		cls;
			LogicalTable	primTable	= null;
			String			primTabId	= "";
			ArrayList<MIRAttribute>	primCols	= null;
			NodeList	predicates	= subElement(el, "Predicates").getChildNodes();

			MIRForeignKey fKey		= new MIRForeignKey(); // constraint object
			primCols	= new ArrayList<MIRAttribute>(7);

			String		primCol;
			String		foreignCol;

			int predCount	= predicates.getLength();
			StringBuffer	fkName	= new StringBuffer(40);
			fkName.append("FK_").append(objName);
			if (cnt > 0)
			{
				// Further foreign keys of the table get a letter
				// suffix on the constraint name.
				fkName.append('_');
				if (cnt > 25)
				{
					// Constraint names run a, b ... z, then two letters. Count 26 gives '`'+1 =
					// 'a' followed by 26 % 26 = 0 → 'a', so "FK_T_aa". Count 27 gives "FK_T_ab",
					// and count 52 gives "FK_T_ba". Count 0 gets no suffix at all, so the second
					// key of a table is "_b".
					fkName.append((char)('`' + cnt / 26));
					cnt	%= 26;
				}
				fkName.append((char)('a' + cnt));
			}

			for (int p = 0; p < predCount; ++p)
			{
				Node	n		= predicates.item(p);

				if (n.getNodeType() != Node.ELEMENT_NODE)
					continue;

				if (!"FKPredicate".equals(n.getNodeName()))
					continue;

				Element	pKeyEl	= (Element)n;
				Element	pkTable	= subElement(pKeyEl, "PrimaryTable");
				String	guid	= pkTable.getAttribute("id");

				// Every predicate of one foreign key must name the same primary table. The first
				// predicate fixes it, and a later predicate with a different table drops the whole
				// key with a warning.
				if (isEmpty(primTabId))
				{
					primTabId	= guid;
					FileObject primObj	= classxml.get(guid);

					if (null == primObj || primObj.objType != ObjType_LogicalTable)
					{
						MBI_IID.WRN_FK_WO_PRIMARYTABLE.log(msgIdent(), guid);
						return;
					}
					primTable	= (LogicalTable)primObj;
					noteWeirdAttribute(pkTable, "objType",	"LogicalTable");
					noteWeirdAttribute(pkTable, "type",		"Reference");
				}
				else if (!primTabId.equals(guid))
				{
					MBI_IID.WRN_FK_2PRIMARIES.log(msgIdent());
					primTabId	= guid;
					return;
				}

				Element	fTable	= subElement(pKeyEl, "ForeignTable");
				noteWeirdAttribute(fTable, "objType",	"LogicalTable");
				noteWeirdAttribute(fTable, "type",		"Reference");
				noteWeirdAttribute(fTable, "id",		this.guid);

				primCol			= subElementString(pKeyEl, "PrimaryColumnName");
				foreignCol		= subElementString(pKeyEl, "ForeignColumnName");
				puntIf(isEmpty(primCol), "ForeignKey: primary column name was empty" +
						", for class: " + msgIdent());
				puntIf(isEmpty(foreignCol), "ForeignKey: foreign column name was empty" +
						", for class: " + msgIdent());

				// Check if foreign key column exists
				MIRAttribute	fCol	= getAttributeByName(foreignCol);
				// A missing column on either side drops the whole foreign key, not just this
				// predicate. Nothing has been attached to the class yet at this point.
				if (null == fCol)
				{
					MBI_IID.WRN_FK_FCOL_MISSING.log(msgIdent(), foreignCol);
					return;	// discoveryModelError
				}

				// Check if primary key column exists
				MIRAttribute	pCol	= primTable.getAttributeByName(primCol);
				if (null == pCol)
				{
					MBI_IID.WRN_FK_PCOL_MISSING.log(msgIdent(), primCol);
					return;
				}

				boolean found	= false;
				for (int i = 0; i < primCols.size(); ++i)
				{
					if (pCol == primCols.get(i))
					{
						found	= true;
						break;
					}
				}
				if (!found)
					primCols.add(pCol);

				fKey.addAttribute(fCol);
				// Role name maps are added only when the column names differ. Same-named columns
				// are paired by the key attributes alone.
				if (!primCol.equals(foreignCol))
					addRoleNameMap(fKey, foreignCol, primCol, primTable);

				// This is just a sanity check, these should match
				MIRType	fColType	= fCol.getType();
				MIRType	pColType	= pCol.getType();
				// A type mismatch is only logged; the key is still built.
				if (fColType.getDataType() != pColType.getDataType())
				{
					String ptCls	= (dataSrc == primTable.dataSrc)?
										primTable.objName: primTable.msgIdent();

					MBI_IID.MSG_FK_TYPES_DIFFER.log(msgIdent(), primCol, ptCls,
											foreignCol,
											fColType.getName(), pColType.getName());
				}
			}

			// Ensure foreign cols point to a pkey that actually exists
			//
			MIRCandidateKey	pKey	= findKey(primCols);

			if (null == pKey)
			{
				MBI_IID.WRN_FK_WO_PK.log(msgIdent(), primTable.msgIdent());
				return;
			}

			// The referenced candidate key is flagged unique once any foreign key points to it.
			pKey.setUniqueKey(true);

			if (primCols.size() > 1)
				fkName.append('_').append(primCols.size()).append("cols");
			fKey.setName(fkName.toString());

			// Join the key to its class and to the candidate key it refers to
			cls	= (MIRClass)mirCls;
			cls.addKey(fKey);
			fKey.setCandidateKey(pKey);

			// Build the association for the foreign key
			MIRBridgeLib.buildFKeyAssociation(fKey);

			// Find an index with the foreign key's name
			MIRIndex idx	= cls.getIndex(fKey.getName());
			if (null == idx)
				return;

			// Attach the index only if all its columns are in the foreign key
			//
			boolean sameCols	= true;
			// The index found by the key's name is attached only when each of its members is the
			// same attribute object the foreign key holds under that name.
			for (Iterator itr	= idx.getIndexMemberIterator();
					itr.hasNext(); )
			{
				MIRIndexMember	idxMember	= (MIRIndexMember)itr.next();
				MIRAttribute	idxCol		= idxMember.getAttribute();
				if (idxCol != fKey.getAttribute(idxCol.getName()))
				{
					sameCols	= false;
					break;
				}
			}

			if (sameCols)
				fKey.addIndex(idx);

			return;
		}

		void read(HashMap<String, FileObject> classxml)
		throws MIRException
		{
			Element el	= getDocumentElement(filename);

			numRows			= subElementInt(el, "NumRows");
			int sampleRows	= subElementInt(el, "SampleSetRowCount");

			// An absent NumRows gives 0, and an empty NumRows gives BOGUS_INT. Both fall back to
			// the sample row count, or to 0. numRows must be set before addCol, which uses it to
			// decide whether stats are written.
			if (numRows <= 0)
				numRows	= (sampleRows > 0)? sampleRows: 0;

			//
			// Now read in the view/columns of the table
			//
			Element	view	= subElement(el, "View");
			puntIf(view == null,
					"No 'View' element in table file: " + filename);

			// View/From defines the name or TableAlias ID
			Element from	= subElement(view, "From");
			puntIf(from == null,
					"No 'View/From' element in table file: " + filename);

			// Can be more than one table, we just look at first
			Element alias	= subElement(from, "TableAlias");
			puntIf(alias == null,
					"No 'View/From/TableAlias' element in table file: " + filename);

			String ID	= alias.getAttribute("id");
			puntIf(isEmpty(ID),
					"TableAlias had no ID in table file: " + filename);
			FileObject cObj	= classxml.get(ID);
			puntIf(cObj == null, "View id '" + ID +
					"' didn't map to a phys table, in: " + filename);
			// The physical table is read before this table's keys are processed, because its
			// primary and foreign keys are the fallback below.
			physFileObj	= (PhysicalTable)cObj;
			physFileObj.read();

			// The parent dataset is listed in the DataSourceAlias/DataSet element
			Element dsAlias	= subElement(el, "DataSourceAlias");
			ID	= subElement(dsAlias, "DataSet").getAttribute("id");

			puntIf(isEmpty(ID), "No DataSourceAlias/DataSet id in: " + filename);

			dataSet	= (DataSet)classxml.get(ID);
			puntIf(dataSet == null, "DataSet id=" + ID +
					" wasn't loaded.  While processing: " + filename);

			// The data set must be read before the dataSrcHash lookup below, because
			// DataSet.read() is what fills that map.
			dataSet.read();

			// With the dataset in-hand, fetch the dataSrc which
			// maps to the data store that has this table's model
			ID			= dsAlias.getAttribute("id");

			puntIf(isEmpty(ID), "No DataSourceAlias id in: " + filename);
			dataSrc	= dataSrcHash.get(ID);
			puntIf(dataSrc == null, "DataSource id=" + ID +
					" was not defined.  While processing: " + filename);

			// Find/create an appropriate and/or new MIR class
			String clsName	= subElementString(el, "ObjectName");

			mirCls	= dataSrc.addClass(this, clsName, dataSet.getName());

			if (numRows > 0)
				addProp(mirCls, "RowCount", numRows + "");

			NodeList cols	= subElement(el, "Columns").getChildNodes();
			for (int i = 0, sz = cols.getLength(); i < sz; ++i)
			{
				Node	n	= cols.item(i);
				if (n.getNodeName().equals("Col"))
					addCol((Element)n, mirCls);
			}

			// Process primary keys
			//
			Element pKeysEl	= subElement(el, "PrimaryKeys");
			// Logical-table keys win. Otherwise the physical table's keys are used, and
			// getPrimaryKeys() hands them out only once. A second logical table over the same
			// physical table therefore gets none.
			if (null == pKeysEl)
				pKeysEl	= physFileObj.getPrimaryKeys();

			int pkCnt	= 0;

			if (pKeysEl != null)
			{
				NodeList pKeys	= pKeysEl.getChildNodes();
				for (int i = 0, sz = pKeys.getLength(); i < sz; ++i)
				{
					Node	n	= pKeys.item(i);
					if (n.getNodeType() != Node.ELEMENT_NODE
					||	   !n.getNodeName().equals("PrimaryKey"))
						continue;

					// createPrimaryKey casts to MIRClass, so key processing stops for any other
					// classifier.
					if (mirCls == null || !(mirCls instanceof MIRClass))
						break;

					// Only unnamed keys advance pkCnt, so the unnamed ones are numbered AK_T,
					// AK_T_2, AK_T_3 whatever named keys sit between them.
					pkCnt	+= createPrimaryKey((Element)n, pkCnt)? 0: 1;
				}
			}

			foreignKeys	= subElement(el, "ForeignKeys");
			if (foreignKeys == null)
				foreignKeys	= physFileObj.getForeignKeys();
		}
	}	// LogicalTable

	/**
	 * Physical Table
	 */
	class PhysicalTable extends Classifier
	{
		PhysicalTable(Element e)
			{ super(e, ObjType_ODBCTable); }

		public String ODBCSchema;
		public String ODBCTableName;
		public String ODBCTableType;

		private Element foreignKeys;
		private Element primaryKeys;

		void read()
				throws MIRException
		{
			Element root	= getDocumentElement(filename);
			ODBCSchema		= subElementString(root, "ODBCSchema");
			ODBCTableName	= subElementString(root, "ODBCTableName");
			ODBCTableType	= subElementString(root, "ODBCTableType");
			foreignKeys		= subElement(root, "ForeignKeys");
			primaryKeys		= subElement(root, "PrimaryKeys");
			root	= null;
		}

		Element getPrimaryKeys()
		{
			Element keys	= primaryKeys;
			// Handed out only once, so the keys are not used twice
			primaryKeys		= null;
			return keys;
		}

		Element getForeignKeys()
		{
			Element keys	= foreignKeys;
			// Handed out only once, so the keys are not used twice
			foreignKeys		= null;
			return keys;
		}
	}

	HashMap<String, FileObject>	parseCatalog(String fileSpec)
		throws MIRException
	{
		HashMap<String, FileObject> classxml	= new HashMap<String, FileObject>();
		Element			el			= getDocumentElement("ExportCatalog.xml", true);
		FileObject		dsMap		= null;

		projectName	= subElementString(el, "Project");

		// read in any file handles
		NodeList objHandles	= el.getElementsByTagName("Handle");

		for (int i = 0, sz = objHandles.getLength(); i < sz; ++i)
		{
			el			= (Element)objHandles.item(i);
			int objType	= subElementInt(el,	"ObjType");
			FileObject fo	= null;

			if (ObjType_Project		== objType) {
				String val	= subElementString(el, "ObjectVersion");
				if (!isEmpty(val))
					setToolNameVersion(null, val);

			}
			else if (ObjType_DataSet		== objType) {
				fo	= new DataSet(el);
			}
			else if (ObjType_ODBCTable	== objType) {
				fo	= new PhysicalTable(el);
			}
			else if (ObjType_LogicalTable	== objType) {
				// Logical tables go both to classList, which sets read order, and to classxml, by
				// guid.
				fo	= new LogicalTable(el);
				classList.add((LogicalTable)fo);
			}
			else if (ObjType_DataObj		== objType) {
				// do nothing
			}
			else if (ObjType_DSMap	== objType) {
				// Only the first DSMap handle is kept, under the fixed key "DSMap".
				if (dsMap == null)
				{
					dsMap	= new FileObject(el, "DSMap", ObjType_DSMap);
					classxml.put("DSMap", dsMap);
				}
			}
			else if (ObjType_DfltOptSet	== objType) {
				// ignored
			}
			else if (ObjType_ColMatches	== objType) {
				// ignored
			}
			else if (ObjType_ColMatches2	== objType) {
				// ignored so far
			}
			else
			{
				String objName	= subElementString(el, "ObjectName");
				MBI_IID.WRN_OBJTYPE_UNEX.log(objType, objName);
			}

			// Objects are keyed by guid, so a later handle with the same guid replaces the earlier
			// one. Handles with no ObjType read as 0 and are logged as unexpected.
			if (fo != null)
				classxml.put(fo.guid, fo);
		}
		return classxml;
	}

	/**
	 * Creates a MIRDirectoryStructureModel for the whole import.
	 * 
	 * @param mgr the mix manager handle used to output the model
	 * @return a handle to the model
	 * @throws MIRException if MIR cannot write the results
	 */
	MIRDirectoryStructureModel outputMultiModel(MIRMixManager mgr)
		throws MIRException
	{
		MIRDirectoryStructureModel folderModel = new MIRDirectoryStructureModel();
		
		folderModel.setName(projectName);
		
		//add the import date (not required but a nice record so user knows
		//exactly when the import was done)
		folderModel.setImportDate(MIRDate.getCurrentDate());
		
		//add an origin to the parent
		folderModel.addMetadataOrigin(generateMetadataOrigin());
		
		MIRFolder contentItem = new MIRFolder();
		contentItem.setName(projectName);		
		folderModel.addFolder(contentItem);
		MIRContent content;

		//get all stores that need to be written
		Collection<Model> models = modelHash.values();
		
		//set the origin of each model and add a content entry for it
		for (Model m : models)
		{
			MIRModel model = m.getMir();
			MIRMetadataOrigin meta = model.getMetadataOrigin();
			meta.setToolName(toolName);
			meta.setToolVersion(toolVersion);
			
			//set up a content store for this model
			//the name will be the same as the model
			content = new MIRStoreContent();
			content.setName(model.getName());
			content.setNativeId(model.getName());
			//add to folder
			contentItem.addFolderContent(content);
		}
		
		for (Model m : models)
		{
			//point to the content of each model store
			MIRContent cont = contentItem.getFolderContent(
					m.getMir().getName());			
			mgr.saveModel(cont, m.getMir());
		}
		
		//save folder and entries
		mgr.saveDirectoryStructure(folderModel);
		
		return folderModel;
	}

	/**
	 * Imports the discovery model.
	 * 
	 * @param base options provided at import for the bridge
	 * @param mgr the mix manager handle used to save models
	 * @throws MIRException if MIR cannot input/write the results
	 */
	public MIRDirectoryStructureModel run(BridgeOptions base, MIRMixManager mgr) throws MIRException
	{
		String filename = base.getValue(MBI_IID.BP_DIRECTORY, true);
		
		//get project directory name
		projectName = (new File(filename)).getName();
		
		//set the path for the directory
		directoryPath = filename + File.separator;
		
		//don't double the separator when the path already ends with one
		if (filename.charAt(filename.length() - 1) == File.separatorChar) {
			directoryPath = filename;
		}
		
		HashMap<String, FileObject> classxml;

		//The first step does dependency analyis of other Discovery files:
		// Discovery subdirectory is parsed for subject/object filename mappings...
		classList	= new ArrayList<LogicalTable>(100);
		// ...by reading ExportCatalog.

		classxml	= parseCatalog(filename);

		// When parseCatalog finds a table definition, it creates
		// the LogicalTable object in the classxml hash, and adds it to
		// the classList.
		//
		// Read in all tables
		for (int i = 0; i < classList.size(); ++i)
		{
			LogicalTable ctNode	= classList.get(i);
			ctNode.read(classxml);
		}

		// Read in all foreign keys
		for (int i = 0; i < classList.size(); ++i)
		{
			LogicalTable ctNode	= classList.get(i);
			ctNode.createForeignKeys(classxml);
		}

		// The project name comes from the directory name, is then replaced by the catalog's
		// Project element, and falls back to a fixed name only when that is empty.
		if (isEmpty(projectName))
			projectName	= "DiscoveryProject";

		if (!isEmpty(anomolieList))
			MBI_IID.MSG_ANOMOLIES.log(anomolieList);

		if (unparsableFmtsFound)
			MBI_IID.MSG_FMT_UNPRSBL_FND.log();

		return outputMultiModel(mgr);
	}

}
