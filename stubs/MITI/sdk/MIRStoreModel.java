// Stand-in for the host's SDK (MITI), which can't be had: the model of a data store.
package MITI.sdk;

public class MIRStoreModel extends MIRModel
{ }
