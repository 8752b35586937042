// Stand-in for the host's SDK (MITI), which can't be had: a feature (a column) of a classifier.
package MITI.sdk;

public class MIRFeature extends MIRModelObject
{
	MIRClassifier	classifier;
	private MIRType	type;
	private String	nativeType;

	public MIRClassifier getClassifier()
	{ return classifier; }

	public MIRType getType()
	{ return type; }

	public void addType(MIRType type)
	{ this.type = type; }

	public void setNativeType(String nativeType)
	{ this.nativeType = nativeType; }
}
