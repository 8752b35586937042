// Stand-in for the host's SDK (MITI), which can't be had: a message text behind its id and level.
package MITI.util.text;

import MITI.util.log.MIRLogger;

import java.text.MessageFormat;

public class MessageLiteral
{
	public enum MessageLevel { ERROR, WARNING, STATUS, DEBUG }

	private final String		id;
	private final String		text;
	private final MessageLevel	level;

	public MessageLiteral(String id, String text, MessageLevel level)
	{
		this.id		= id;
		this.text	= text;
		this.level	= level;
	}

	/**
	 * The text with its {0}, {1}, ... replaced by the values
	 */
	public String getMessage(Object... values)
	{ return MessageFormat.format(text, values); }

	/**
	 * Hands the message to the logger at the message's level
	 */
	public void log(Object... values)
	{ MIRLogger.getLogger().log(level, id + " " + getMessage(values)); }
}
