// Stand-in for the host's SDK (MITI), which can't be had: an entry of a folder.
package MITI.sdk;

public class MIRContent extends MIRModelObject
{ }
