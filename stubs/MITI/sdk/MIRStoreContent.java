// Stand-in for the host's SDK (MITI), which can't be had: a folder entry that holds a store model.
package MITI.sdk;

public class MIRStoreContent extends MIRContent
{ }
