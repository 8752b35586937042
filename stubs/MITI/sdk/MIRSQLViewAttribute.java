// Stand-in for the host's SDK (MITI), which can't be had: an attribute of a SQL view.
package MITI.sdk;

public class MIRSQLViewAttribute extends MIRAttribute
{ }
