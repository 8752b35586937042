// Stand-in for the host's SDK (MITI), which can't be had: the option values that the host sets.
package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.util.text.BridgeOptionLiteral;

import java.util.HashMap;

public class BridgeOptions
{
	private final HashMap<String, String>	values	= new HashMap<String, String>();

	public void setValue(BridgeOptionLiteral option, String value)
	{ values.put(option.getName(), value); }

	/**
	 * The value set, or else the option's default
	 * @throws MIRException when a required option has no value
	 */
	public String getValue(BridgeOptionLiteral option, boolean required)
		throws MIRException
	{
		String value	= values.get(option.getName());
		if (value == null || value.length() == 0)
			value	= option.getDefaultValue();
		if (required && (value == null || value.length() == 0))
			throw new MIRException("The bridge option " + option.getName() + " is required, but has no value.");
		return value;
	}
}
