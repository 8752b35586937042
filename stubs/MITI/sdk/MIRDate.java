// Stand-in for the host's SDK (MITI), which can't be had: a date.
package MITI.sdk;

import java.time.Instant;

public class MIRDate
{
	private final Instant	instant	= Instant.now();

	public static MIRDate getCurrentDate()
	{ return new MIRDate(); }

	@Override
	public String toString()
	{ return instant.toString(); }
}
