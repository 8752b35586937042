// Stand-in for the host's SDK (MITI), which can't be had: a candidate (primary or alternate) key.
package MITI.sdk;

public class MIRCandidateKey extends MIRKey
{
	private boolean	uniqueKey;

	public boolean getUniqueKey()
	{ return uniqueKey; }

	public void setUniqueKey(boolean uniqueKey)
	{ this.uniqueKey = uniqueKey; }
}
