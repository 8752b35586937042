// Stand-in for the host's SDK (MITI), which can't be had: a data type that a column can have.
package MITI.sdk;

public class MIRConcreteType extends MIRType
{ }
