// Stand-in for the host's SDK (MITI), which can't be had: an object that a package holds.
package MITI.sdk;

public class MIRNamespaceElement extends MIRModelObject
{ }
