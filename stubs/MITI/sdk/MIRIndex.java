// Stand-in for the host's SDK (MITI), which can't be had: an index of a class.
package MITI.sdk;

import java.util.ArrayList;
import java.util.Iterator;

public class MIRIndex extends MIRKey
{
	private final ArrayList<MIRIndexMember>	members	= new ArrayList<MIRIndexMember>();

	public Iterator<MIRIndexMember> getIndexMemberIterator()
	{ return members.iterator(); }
}
