// Stand-in for the host's SDK (MITI), which can't be had: a model: its origin, types, packages and property types.
package MITI.sdk;

import java.util.ArrayList;
import java.util.Iterator;

public class MIRModel extends MIRModelObject
{
	private MIRMetadataOrigin	origin;
	private final ArrayList<MIRType>			types			= new ArrayList<MIRType>();
	private final ArrayList<MIRDataPackage>		dataPackages	= new ArrayList<MIRDataPackage>();
	private final ArrayList<MIRDesignPackage>	designPackages	= new ArrayList<MIRDesignPackage>();
	private final ArrayList<MIRPropertyType>	propertyTypes	= new ArrayList<MIRPropertyType>();

	public MIRMetadataOrigin getMetadataOrigin()
	{ return origin; }

	public void addMetadataOrigin(MIRMetadataOrigin origin)
	{ this.origin = origin; }

	public void addType(MIRType type)
	{ types.add(type); }

	public void addDataPackage(MIRDataPackage pkg)
	{ dataPackages.add(pkg); }

	public Iterator<MIRDataPackage> getDataPackageIterator()
	{ return dataPackages.iterator(); }

	public void addDesignPackage(MIRDesignPackage pkg)
	{ designPackages.add(pkg); }

	public Iterator<MIRDesignPackage> getDesignPackageIterator()
	{ return designPackages.iterator(); }

	public ArrayList<MIRPropertyType> getPropertyTypes()
	{ return propertyTypes; }
}
