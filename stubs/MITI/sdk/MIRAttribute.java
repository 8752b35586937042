// Stand-in for the host's SDK (MITI), which can't be had: an attribute (a column).
package MITI.sdk;

public class MIRAttribute extends MIRFeature
{
	@Override
	public short getElementType()
	{ return 2; }
}
