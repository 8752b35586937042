// Stand-in for the host's SDK (MITI), which can't be had: maps a candidate key attribute to the foreign key attribute of another name.
package MITI.sdk;

public class MIRAssociationRoleNameMap extends MIRModelObject
{
	private MIRAttribute	candidateKeyAttribute;
	private MIRAttribute	foreignKeyAttribute;

	public MIRAttribute getCandidateKeyAttribute()
	{ return candidateKeyAttribute; }

	public void setCandidateKeyAttribute(MIRAttribute attribute)
	{ candidateKeyAttribute = attribute; }

	public MIRAttribute getForeignKeyAttribute()
	{ return foreignKeyAttribute; }

	public void setForeignKeyAttribute(MIRAttribute attribute)
	{ foreignKeyAttribute = attribute; }
}
