// Stand-in for the host's SDK (MITI), which can't be had: the MIR data types, with their logical names, in a small table.
package MITI.sdk;

public class MIRBaseTypeList
{
	public static final String	UNDEFINED	= "UNDEFINED";

	// MIR data type name, logical name
	private static final String[][]	TYPES	= {
		{ "CHAR", "Character" }, { "VARCHAR", "Variable Character" }, { "DECIMAL", "Decimal" },
		{ "INTEGER", "Integer" }, { "FLOAT", "Float" }, { "DATE", "Date" }, { "TIME", "Time" },
		{ "TIMESTAMP", "Timestamp" }, { UNDEFINED, "Undefined" } };

	/**
	 * The data type name of a logical name; the undefined type for any other name
	 */
	public static String getDataTypeName(String logicalName)
	{
		for (String[] type : TYPES)
			if (type[1].equals(logicalName))
				return type[0];
		return UNDEFINED;
	}

	/**
	 * The logical name of a data type name; the undefined type's for any other name
	 */
	public static String getLogicalName(String dataTypeName)
	{
		for (String[] type : TYPES)
			if (type[0].equals(dataTypeName))
				return type[1];
		return getLogicalName(UNDEFINED);
	}

	public static boolean isMIRUndefined(String dataTypeName)
	{ return UNDEFINED.equals(dataTypeName); }
}
