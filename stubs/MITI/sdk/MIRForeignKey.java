// Stand-in for the host's SDK (MITI), which can't be had: a foreign key, the candidate key it refers to, its index and role name maps.
package MITI.sdk;

import java.util.ArrayList;
import java.util.Iterator;

public class MIRForeignKey extends MIRKey
{
	private MIRCandidateKey	candidateKey;
	private MIRIndex		index;
	private final ArrayList<MIRAssociationRoleNameMap>	maps	= new ArrayList<MIRAssociationRoleNameMap>();

	public MIRCandidateKey getCandidateKey()
	{ return candidateKey; }

	public void setCandidateKey(MIRCandidateKey candidateKey)
	{ this.candidateKey = candidateKey; }

	public void addIndex(MIRIndex index)
	{ this.index = index; }

	public void addAssociationRoleNameMap(MIRAssociationRoleNameMap map)
	{ maps.add(map); }

	public Iterator<MIRAssociationRoleNameMap> getAssociationRoleNameMapIterator()
	{ return maps.iterator(); }
}
