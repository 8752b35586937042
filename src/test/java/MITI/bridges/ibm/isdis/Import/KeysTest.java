/*
 * Checks how keys reach the model: candidate keys from the logical tables' PrimaryKeys, foreign
 * keys from the ORDERS physical table, and the names both get. Edited copies show that a foreign
 * key which cannot be joined to a table, a column or a candidate key is dropped with a warning.
 */
package MITI.bridges.ibm.isdis.Import;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Primary, alternate and foreign keys joined to their tables.
 */
public class KeysTest
{
	@Rule
	public TemporaryFolder	tmp	= new TemporaryFolder();

	static final String	PHYSICAL_ORDERS	= "PhysicalTable_ORDERS.xml";

	@Test
	public void joinsKeysToTheirTables()
	{
		SampleExport run	= SampleExport.run(SampleExport.SAMPLE);
		// A primary key is named PK_ plus its table name.
		assertTrue(run.section("class CUSTOMER").contains("\nkey PK_CUSTOMER (unique): CUST_ID\n"));

		// The foreign key comes from the physical table, ORDERS' logical table having none
		assertEquals("foreign key FK_ORDERS to PK_CUSTOMER: CUSTOMER_REF\n"
				+ "role name map Map_CUST_ID_to_CUSTOMER_REF: CUST_ID to CUSTOMER_REF\n",
				run.section("foreign key FK_ORDERS"));
	}

	@Test
	public void namesAlternateKeysAndFurtherForeignKeys()
		throws IOException
	{
		// A PrimaryKey marked primary="false" becomes an alternate key, named AK_ plus the table
		// name.
		File dir	= SampleExport.change(SampleExport.copy(tmp.newFolder()), "LogicalTable_CUSTOMER.xml", "</PrimaryKeys>",
				"<PrimaryKey primary=\"false\"><Keys><Value>NAME</Value></Keys></PrimaryKey></PrimaryKeys>");
		String physical	= Files.readString(new File(dir, PHYSICAL_ORDERS).toPath());
		// Takes the text from the first ForeignKey element up to the end of AltMgr, so the copy
		// holds the existing foreign key.
		String fKey		= physical.substring(physical.indexOf("<ForeignKey>"), physical.indexOf("</AltMgr>"));
		// The copy joins on NAME instead of CUST_ID, so it can only match the alternate key.
		SampleExport.change(dir, PHYSICAL_ORDERS, "</AltMgr>", fKey.replace("CUST_ID", "NAME") + "</AltMgr>");

		SampleExport run	= SampleExport.run(dir);
		assertTrue(run.section("class CUSTOMER").contains("\nkey AK_CUSTOMER (unique): NAME\n"));
		String orders	= run.section("class ORDERS");
		assertTrue(orders, orders.contains("\nforeign key FK_ORDERS to PK_CUSTOMER: CUSTOMER_REF\n"));
		// A second foreign key of the same table gets the suffix _b.
		assertTrue(orders, orders.contains("\nforeign key FK_ORDERS_b to AK_CUSTOMER: CUSTOMER_REF\n"));
	}

	@Test
	public void dropsForeignKeysThatDoNotJoin()
		throws IOException
	{
		// PT1 is not a logical table, CUST_REF is not an ORDERS column, ID is not a CUSTOMER
		// column, and NAME is a column that no CUSTOMER key holds, so each edit gives a different
		// warning code.
		assertDropped("MBI_IID_W0024", "PrimaryTable id=\"LT1\"", "PrimaryTable id=\"PT1\"");
		assertDropped("MBI_IID_W0022", "<ForeignColumnName>CUSTOMER_REF<", "<ForeignColumnName>CUST_REF<");
		assertDropped("MBI_IID_W0021", "<PrimaryColumnName>CUST_ID<", "<PrimaryColumnName>ID<");
		assertDropped("MBI_IID_W0025", "<PrimaryColumnName>CUST_ID<", "<PrimaryColumnName>NAME<");
	}

	private void assertDropped(String warning, String from, String to)
		throws IOException
	{
		// Each call edits a fresh copy, so the four edits never stack.
		SampleExport run	= SampleExport.run(SampleExport.change(SampleExport.copy(tmp.newFolder()),
				PHYSICAL_ORDERS, from, to));
		assertTrue(run.err, run.err.contains(warning));
		// No "foreign key" text anywhere shows that the key is dropped whole, not kept in part.
		assertFalse(run.out, run.out.contains("foreign key"));
	}
}
