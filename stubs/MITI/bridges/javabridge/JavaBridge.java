// Stand-in for the host's SDK (MITI), which can't be had: the base of a bridge.
package MITI.bridges.javabridge;

import MITI.sdk.MIRMetadataOrigin;

public abstract class JavaBridge
{
	/**
	 * A new origin, for a model that the bridge imports
	 */
	protected MIRMetadataOrigin generateMetadataOrigin()
	{ return new MIRMetadataOrigin(); }
}
