// Stand-in for the host's SDK (MITI), which can't be had: a bridge's checked exception.
package MITI;

public class MIRException extends Exception
{
	private static final long serialVersionUID = 1L;

	public MIRException(String message)
	{ super(message); }

	public MIRException(String message, Throwable cause)
	{ super(message, cause); }
}
