// Stand-in for the host's SDK (MITI), which can't be had: a user-defined property of the objects of one element type.
package MITI.sdk;

public class MIRPropertyType extends MIRModelObject
{
	private final short	elementType;

	public MIRPropertyType(short elementType)
	{ this.elementType = elementType; }

	/**
	 * The element type of the objects that carry the property
	 */
	@Override
	public short getElementType()
	{ return elementType; }
}
