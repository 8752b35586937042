// Stand-in for the host's SDK (MITI), which can't be had: a data type derived from a base type, with its length and scale.
package MITI.sdk;

public class MIRDerivedType extends MIRConcreteType
{
	private String			nativeType;
	private int				length;
	private int				scale;
	private MIRConcreteType	derivedFrom;

	public String getNativeType()
	{ return nativeType; }

	public void setNativeType(String nativeType)
	{ this.nativeType = nativeType; }

	public int getLength()
	{ return length; }

	public void setLength(int length)
	{ this.length = length; }

	public int getScale()
	{ return scale; }

	public void setScale(int scale)
	{ this.scale = scale; }

	public void addDerivedFromConcreteType(MIRConcreteType type)
	{ derivedFrom = type; }
}
