// Stand-in for the host's SDK (MITI), which can't be had: the log, on standard error.
package MITI.util.log;

import MITI.util.text.MessageLiteral.MessageLevel;

public class MIRLogger
{
	private static final MIRLogger	logger	= new MIRLogger();

	public static MIRLogger getLogger()
	{ return logger; }

	/**
	 * Errors, warnings and status messages are shown; debug messages are not.
	 */
	public void log(MessageLevel level, String message)
	{
		if (level != MessageLevel.DEBUG)
			System.err.println(level + ": " + message);
	}
}
