// Stand-in for the host's SDK (MITI), which can't be had: a key of a class and its attributes.
package MITI.sdk;

import java.util.ArrayList;
import java.util.Iterator;

public class MIRKey extends MIRModelObject
{
	MIRClass	classifier;
	private final ArrayList<MIRAttribute>	attributes	= new ArrayList<MIRAttribute>();

	public MIRClass getClassifier()
	{ return classifier; }

	public void addAttribute(MIRAttribute attribute)
	{ attributes.add(attribute); }

	public MIRAttribute getAttribute(String name)
	{ return named(attributes, name); }

	public Iterator<MIRAttribute> getAttributeIterator()
	{ return attributes.iterator(); }
}
