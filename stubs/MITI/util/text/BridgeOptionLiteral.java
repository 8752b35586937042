// Stand-in for the host's SDK (MITI), which can't be had: a bridge option's name and default.
package MITI.util.text;

public class BridgeOptionLiteral
{
	public enum BridgeOptionType { DIRECTORY }

	private final String	name;
	private final String	defaultValue;

	public BridgeOptionLiteral(String name, BridgeOptionType type, String displayName,
							   String description, String defaultValue)
	{
		this.name			= name;
		this.defaultValue	= defaultValue;
	}

	public String getName()
	{ return name; }

	public String getDefaultValue()
	{ return defaultValue; }
}
