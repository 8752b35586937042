// Stand-in for the host's SDK (MITI), which can't be had: a data type.
package MITI.sdk;

public class MIRType extends MIRModelObject
{
	private String	dataType;

	public String getDataType()
	{ return dataType; }

	public void setDataType(String dataType)
	{ this.dataType = dataType; }
}
