// Stand-in for the host's SDK (MITI), which can't be had: a database schema.
package MITI.sdk;

public class MIRDatabaseSchema extends MIRDataPackage
{ }
