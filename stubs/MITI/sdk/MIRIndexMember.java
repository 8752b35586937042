// Stand-in for the host's SDK (MITI), which can't be had: an attribute of an index.
package MITI.sdk;

public class MIRIndexMember extends MIRModelObject
{
	private MIRAttribute	attribute;

	public MIRAttribute getAttribute()
	{ return attribute; }
}
