/*
 * Constant texts for the IBM InfoSphere Discovery import: the Directory option's name, description
 * and default, then error, warning, status and debug messages. Placeholder numbers need not follow
 * reading order, as in MSG_FK_TYPES_DIFFER, so callers must pass arguments in the numbered order
 * each text expects.
 */
package MITI.literals;

/**
 * Texts of the IBM InfoSphere Discovery import bridge, read by
 * <code>MBI_IID</code>.  Messages take their values as {0}, {1}, ...
 * in the order their callers pass them.
 */
public class IbmInfoSphereDiscoveryImportLiterals {

// --- Misc. bridge properties
    public static final String BP_DIRECTORY_NAME      = "Directory";
    public static final String BP_DIRECTORY_DESC      = "Directory of the IBM InfoSphere Discovery export: the folder that holds ExportCatalog.xml and the XML file of each data set and table it lists.";
    public static final String BP_DIR_DEFAULT         = "";

// --- Bridge Errors
    public static final String ERR_FILE_MISSING       = "File {0} does not exist.";
    public static final String ERR_FILE_CANTREAD      = "File {0} cannot be read.";
    public static final String ERR_FILE_PARSE         = "File {0} cannot be parsed as XML.";
    /**
     * ImportTest expects this under code MBI_IID_E0004, naming the type number and the object, and
     * the import still finishes without an exception.
     */
    public static final String WRN_OBJTYPE_UNEX       = "Unexpected object type {0} in the export catalog, for object {1}: ignored.";

// --- Status Messages
    public static final String MSG_PARSING_FILE       = "Parsing file {0}.";

// --- Debug Messages
    public static final String DBG_PARSING_FILE       = "Parsing file {0}.";
    public static final String DBG_JAVA_DONE          = "Import done.";

// --- Warning Messages
    public static final String WRN_FK_PCOL_MISSING    = "Foreign key of table {0}: the primary table has no column {1}; the foreign key is not imported.";
    /**
     * In these foreign key warnings {0} is the table holding the key and {1} the column or primary
     * table that failed to match; KeysTest checks that no foreign key is left in the output
     * afterwards.
     */
    public static final String WRN_FK_FCOL_MISSING    = "Foreign key of table {0}: the table has no column {1}; the foreign key is not imported.";
    public static final String WRN_FK_2PRIMARIES      = "Foreign key of table {0} refers to more than one primary table; the foreign key is not imported.";
    public static final String WRN_FK_WO_PRIMARYTABLE = "Foreign key of table {0}: its primary table {1} is not a logical table of the export; the foreign key is not imported.";
    public static final String WRN_FK_WO_PK           = "Foreign key of table {0}: no key of the primary table {1} has its primary columns; the foreign key is not imported.";

// --- Status/Debug Messages
    public static final String MSG_FK_TYPES_DIFFER    = "Foreign key of table {0}: column {3} is of type {4}, but the primary column {2}.{1} is of type {5}.";
    public static final String DBG_FMT_CANTPARSE      = "Data format cannot be parsed ({0}): {1}";
    /**
     * Reported once for the whole import, not once per format: ImportTest adds two unparsable
     * formats and counts a single such message, while the unchanged sample gives none.
     */
    public static final String MSG_FMT_UNPRSBL_FND    = "Some column data formats could not be parsed; they are kept as given.";

// --- Errors
    public static final String ERR_DESPKG_MISSING     = "Design package {0} is missing for class {1}.";
    /**
     * {0} is the data store type imported first and {1} a later, different one, such as ORACLE
     * then DB2/UDB; two sources that are both ORACLE are imported together into one catalog.
     */
    public static final String ERR_MODELS_1ONLY       = "Tables of only one data store can be imported: data store {0} is imported, so data store {1} cannot be.";
    public static final String ERR_DATASRC_UNKTYPE    = "Data source type {0} is not supported: only ODBCDataSource is.";
    /**
     * {0} is the data set's DBType text as written, for example MYSQL.
     */
    public static final String ERR_MODEL_UNKTYPE      = "Data store type {0} is not supported.";

// --- Status/Messages
    public static final String MSG_ANOMOLIES          = "Unexpected attribute values were ignored in elements: {0}.";
    public static final String DBG_MSG                = "Debug message.";
}
