// Stand-in for the host's SDK (MITI), which can't be had: a design package.
package MITI.sdk;

public class MIRDesignPackage extends MIRPackage
{ }
