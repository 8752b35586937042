// Stand-in for the host's SDK (MITI), which can't be had: a data store and its version.
package MITI.bridges.datatypelib;

public class MIRDataStoreVersion
{
	final String	name;
	final int		major;
	final int		minor;
	final int		release;

	public MIRDataStoreVersion(String name, int major, int minor, int release)
	{
		this.name		= name;
		this.major		= major;
		this.minor		= minor;
		this.release	= release;
	}
}
