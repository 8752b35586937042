/*
 * Tests the import end to end through SampleExport, on the sample export or on a temporary copy
 * with one file's text replaced. They check sections of the printed outline, the messages on
 * standard error, or the MIRException that stops the run. The profiling formatters are also called
 * directly.
 */
package MITI.bridges.ibm.isdis.Import;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The import of tables, columns, types and profiling into the store model.
 */
public class ImportTest
{
	/**
	 * Gives each test fresh folders, so edited copies never touch the shared sample.
	 */
	@Rule
	public TemporaryFolder	tmp	= new TemporaryFolder();

	@Test
	public void importsTheSampleIntoItsStoreModel()
	{
		SampleExport run	= SampleExport.run(SampleExport.SAMPLE);
		// A null error means run() ended without throwing.
		assertNull(run.error);

		// The directory structure holds the project's folder and the store content
		assertTrue(run.out, run.out.startsWith("directory structure Sales, imported "));
		// section() returns the heading line plus every deeper-indented line below it, trimmed, so
		// the prefix fixes the order of content and store model under the folder.
		assertTrue(run.section("folder Sales").startsWith(
				"folder Sales\ncontent ORACLE\nstore model ORACLE, origin IBM InfoSphere Discovery 4.5\n"));

		// The schema holds both classes, each with its attributes in order
		String schema	= run.section("schema SALESDB");
		// The schema's physical name is the data source's connection name.
		assertTrue(schema, schema.startsWith("schema SALESDB (physical SalesConnection)\nclass CUSTOMER\n"));
		String orders	= run.section("class ORDERS");
		assertTrue(orders, orders.indexOf("attribute ORDER_ID") < orders.indexOf("attribute CUSTOMER_REF")
				&& orders.indexOf("attribute CUSTOMER_REF") < orders.indexOf("attribute AMOUNT")
				&& orders.indexOf("attribute AMOUNT") < orders.indexOf("attribute Notes"));
		assertTrue(orders, orders.contains("\nproperty RowCount = 5\n"));
		// Compared whole, so the design package has no nested lines beyond its member list.
		assertEquals("design package SalesData: CUSTOMER, ORDERS\n", run.section("design package SalesData"));

		// Length and scale give a derived type; an unknown type with neither, the undefined base type.
		// A column whose name differs from its staging name keeps that as its physical name
		assertTrue(orders, orders.contains("attribute AMOUNT: NUMBER_12_2 DECIMAL(12,2) native NUMBER\n"));
		// An exact match proves Notes has no property lines under it.
		assertEquals("attribute Notes (physical NOTES): base UNDEFINED UNDEFINED\n", run.section("attribute Notes"));

		// A profiled column carries its statistics; an unprofiled one (Notes, above) none
		assertEquals("attribute NAME: VARCHAR2_40 VARCHAR(40,0) native VARCHAR2\n"
				+ "property Cardinality = 3\n"
				+ "property Min = Ann Lee\n"
				+ "property Max = Zoe, Ltd\n"
				+ "property Mode = Ann Lee\n"
				+ "property ModeCount = 1\n"
				+ "property IsSparse = false\n"
				+ "property RowCount = 4 (1 null, 3 non-null)\n"
				+ "property Selectivity = 75.00% (non-null: 100%)\n", run.section("attribute NAME"));
		assertTrue(run.section("attribute AMOUNT").contains("property DataFormats = (N,NNN.dd[4.2]); -NNN.dd[3.2]\n"));
	}

	@Test
	public void formatsProfilingValues()
		throws IOException
	{
		MIRIbmInfoSphereDiscoveryImport bridge	= new MIRIbmInfoSphereDiscoveryImport();
		// rowString takes the null count, then the non-null count, and shows their sum; with 0
		// nulls the non-null part is left out, so "0","4" gives "4 (0 null)".
		assertEquals("4 (0 null)", bridge.rowString("0", "4"));
		assertEquals("7 (2 null, 5 non-null)", bridge.rowString("2", "5"));
		// toPercent shows 1 as "100%" without decimals, a fraction such as 0.125 with two decimals
		// ("12.50%"), and -1 as plain "0".
		assertEquals("100%", bridge.toPercent("1"));
		assertEquals("0", bridge.toPercent("-1"));
		assertEquals("12.50%", bridge.toPercent("0.125"));
		// %2C becomes a comma and + a space, while a trailing lone % is kept.
		assertEquals("a, b c%", bridge.unpercent("a%2C+b c%"));

		// Unparsable data formats are kept as they are, and reported once at the end
		File dir	= SampleExport.change(SampleExport.copy(tmp.newFolder()), "LogicalTable_ORDERS.xml",
				"<Format>3.2[Neg=-]</Format>", "<Format>N.dd</Format></DataFormat><DataFormat><Format>5.x</Format>");
		// The edit turns AMOUNT's second format into two formats, N.dd and 5.x.
		SampleExport run	= SampleExport.run(dir);
		assertTrue(run.section("attribute AMOUNT").contains("property DataFormats = (N,NNN.dd[4.2]); N.dd; 5.x\n"));
		// Splitting with limit -1 keeps empty trailing pieces, so pieces minus one is the number
		// of times the code appears: exactly once.
		assertEquals(run.err, 1, run.err.split("MBI_IID_S0028", -1).length - 1);
		assertFalse(SampleExport.run(SampleExport.SAMPLE).err.contains("MBI_IID_S0028"));
	}

	@Test
	public void stopsOnWhatItCannotImport()
		throws IOException
	{
		File empty	= tmp.newFolder();
		// The error names the catalog's full path inside the empty folder.
		assertError("File " + new File(empty, "ExportCatalog.xml").getPath() + " does not exist.", empty);
		assertError("Data store type MYSQL is not supported.",
				SampleExport.change(SampleExport.copy(tmp.newFolder()), "DataSet_SalesData.xml",
						"<DBType>ORACLE</DBType>", "<DBType>MYSQL</DBType>"));
		assertError("Data source type XMLDataSource is not supported: only ODBCDataSource is.",
				SampleExport.change(SampleExport.copy(tmp.newFolder()), "DataSet_SalesData.xml",
						"type=\"ODBCDataSource\"", "type=\"XMLDataSource\""));
		// ORDERS moves to a DB2/UDB source while CUSTOMER stays in the ORACLE one.
		assertError("Tables of only one data store can be imported: data store ORACLE is imported, so data store DB2/UDB cannot be.",
				ordersInSecondDataSource("DB2/UDB"));
	}

	@Test
	public void putsTheSchemasOfOneDataStoreInOneCatalog()
		throws IOException
	{
		// Both sources are ORACLE here, so each schema keeps its own connection name under a
		// single catalog.
		SampleExport run	= SampleExport.run(ordersInSecondDataSource("ORACLE"));
		String catalog		= run.section("database catalog");
		assertTrue(catalog, catalog.contains("\nschema SALESDB (physical SalesConnection)\nclass CUSTOMER\n"));
		assertTrue(catalog, catalog.contains("\nschema HR (physical HrConnection)\nclass ORDERS\n"));
	}

	/**
	 * The sample, with ORDERS in a second data source of the type given
	 */
	private File ordersInSecondDataSource(String dbType)
		throws IOException
	{
		// Adds a second data source, SRC2, just before the closing DataSources tag.
		File dir	= SampleExport.change(SampleExport.copy(tmp.newFolder()), "DataSet_SalesData.xml", "</DataSources>",
				"<DataSource id=\"SRC2\" type=\"ODBCDataSource\"><ObjectName>HR</ObjectName><DBType>" + dbType
				+ "</DBType><ConnectionName>HrConnection</ConnectionName></DataSource></DataSources>");
		// Points ORDERS at SRC2 by replacing its data source id.
		return SampleExport.change(dir, "LogicalTable_ORDERS.xml", "id=\"SRC1\"", "id=\"SRC2\"");
	}

	@Test
	public void warnsOfAnUnexpectedObjectTypeAndGoesOn()
		throws IOException
	{
		// Appends a catalog handle whose object type, 99, the import does not handle.
		SampleExport run	= SampleExport.run(SampleExport.change(SampleExport.copy(tmp.newFolder()),
				"ExportCatalog.xml", "</ExportCatalog>",
				"<Handle id=\"X1\"><ObjType>99</ObjType><ObjectName>Odd</ObjectName></Handle></ExportCatalog>"));
		assertNull(run.error);
		assertTrue(run.err, run.err.contains("MBI_IID_E0004 Unexpected object type 99 in the export catalog, for object Odd"));
		// section() fails when the heading is absent, so this checks that ORDERS was still
		// imported after the warning.
		run.section("class ORDERS");
	}

	private void assertError(String message, File dir)
	{
		SampleExport run	= SampleExport.run(dir);
		assertNotNull(run.out, run.error);
		assertEquals(message, run.error.getMessage());
		// A run that stops prints no outline at all.
		assertEquals("", run.out);
	}
}
