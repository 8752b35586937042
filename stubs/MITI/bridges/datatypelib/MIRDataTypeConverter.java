// Stand-in for the host's SDK (MITI), which can't be had: the known data stores and
// the mapping of their native type names to MIR data types, in a small table.
package MITI.bridges.datatypelib;

import MITI.sdk.MIRBaseTypeList;
import MITI.util.log.MIRLogger;

public class MIRDataTypeConverter
{
	private static final MIRDataStoreVersion[]	KNOWN	= {
		new MIRDataStoreVersion("MICROSOFT SQL SERVER",	 9, 0, 0),
		new MIRDataStoreVersion("MICROSOFT SQL SERVER",	10, 0, 0),
		new MIRDataStoreVersion("DB2/ZOS",				 8, 0, 0),
		new MIRDataStoreVersion("DB2/ZOS",				 9, 1, 0),
		new MIRDataStoreVersion("DB2/UDB",				 8, 2, 0),
		new MIRDataStoreVersion("DB2/UDB",				 9, 7, 0),
		new MIRDataStoreVersion("SYBASE AS ENTERPRISE",	12, 5, 0),
		new MIRDataStoreVersion("SYBASE AS ENTERPRISE",	15, 0, 0),
		new MIRDataStoreVersion("ORACLE",				10, 0, 0),
		new MIRDataStoreVersion("ORACLE",				11, 0, 0) };

	// Native type name, MIR data type name
	private static final String[][]	NATIVE	= {
		{ "CHAR", "CHAR" }, { "CHARACTER", "CHAR" }, { "NCHAR", "CHAR" },
		{ "VARCHAR", "VARCHAR" }, { "VARCHAR2", "VARCHAR" }, { "NVARCHAR", "VARCHAR" }, { "NVARCHAR2", "VARCHAR" },
		{ "NUMBER", "DECIMAL" }, { "NUMERIC", "DECIMAL" }, { "DECIMAL", "DECIMAL" },
		{ "INTEGER", "INTEGER" }, { "INT", "INTEGER" }, { "SMALLINT", "INTEGER" }, { "BIGINT", "INTEGER" },
		{ "FLOAT", "FLOAT" }, { "REAL", "FLOAT" }, { "DOUBLE", "FLOAT" },
		{ "DATE", "DATE" }, { "TIME", "TIME" }, { "TIMESTAMP", "TIMESTAMP" }, { "DATETIME", "TIMESTAMP" } };

	public MIRDataTypeConverter(MIRDataStoreVersion version)
	{ }

	/**
	 * The known version of the store nearest the one asked for, or null for an unknown store
	 */
	public static MIRDataStoreVersion findClosestImportVersion(MIRDataStoreVersion version, MIRLogger logger)
	{
		MIRDataStoreVersion	closest	= null;
		long				best	= Long.MAX_VALUE;
		for (MIRDataStoreVersion known : KNOWN)
		{
			long distance	= Math.abs(1000000L * (known.major - version.major)
									+ 1000L * (known.minor - version.minor)
									+ known.release - version.release);
			if (known.name.equals(version.name) && distance < best)
			{
				closest	= known;
				best	= distance;
			}
		}
		return closest;
	}

	/**
	 * The MIR data type name of a native type name, or the undefined type
	 */
	public String getImportTypeName(String nativeType)
	{
		for (String[] map : NATIVE)
			if (map[0].equalsIgnoreCase(nativeType.trim()))
				return map[1];
		return MIRBaseTypeList.UNDEFINED;
	}
}
