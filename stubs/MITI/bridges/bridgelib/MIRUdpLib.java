// Stand-in for the host's SDK (MITI), which can't be had: user-defined properties of model objects.
package MITI.bridges.bridgelib;

import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRPropertyType;

public class MIRUdpLib
{
	/**
	 * The model's property type of that name for that element type,
	 * created and added to the model the first time.
	 */
	public static MIRPropertyType fetchPropertyType(MIRModel model, short elementType, String name,
			byte kind, String scope, String group, String dataType, boolean create)
	{
		for (MIRPropertyType type : model.getPropertyTypes())
			if (type.getElementType() == elementType && type.getName().equals(name))
				return type;
		MIRPropertyType type	= new MIRPropertyType(elementType);
		type.setName(name);
		model.getPropertyTypes().add(type);
		return type;
	}

	public static void setPropertyValue(MIRPropertyType type, String value, MIRModelObject obj)
	{ obj.getPropertyValues().put(type, value); }
}
