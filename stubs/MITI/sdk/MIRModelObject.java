// Stand-in for the host's SDK (MITI), which can't be had: the base of the model objects: names and property values.
package MITI.sdk;

import java.util.LinkedHashMap;

public class MIRModelObject
{
	private String	name;
	private String	physicalName;
	private String	description;
	private String	nativeId;
	private final LinkedHashMap<MIRPropertyType, String>	propertyValues	= new LinkedHashMap<MIRPropertyType, String>();

	public short getElementType()
	{ return 0; }

	public String getName()
	{ return name; }

	public void setName(String name)
	{ this.name = name; }

	public String getPhysicalName()
	{ return physicalName; }

	public void setPhysicalName(String physicalName)
	{ this.physicalName = physicalName; }

	public void setDescription(String description)
	{ this.description = description; }

	public void setNativeId(String nativeId)
	{ this.nativeId = nativeId; }

	public LinkedHashMap<MIRPropertyType, String> getPropertyValues()
	{ return propertyValues; }

	/**
	 * The first of the objects with that name, or null
	 */
	static <T extends MIRModelObject> T named(Iterable<T> objects, String name)
	{
		for (T obj : objects)
			if (name.equals(obj.getName()))
				return obj;
		return null;
	}
}
