// Stand-in for the host's SDK (MITI), which can't be had: a base data type of a model.
package MITI.sdk;

public class MIRBaseType extends MIRConcreteType
{ }
