// Stand-in for the host's SDK (MITI), which can't be had: the base of the packages, which hold namespace elements.
package MITI.sdk;

import java.util.ArrayList;
import java.util.Iterator;

public class MIRPackage extends MIRNamespaceElement
{
	private final ArrayList<MIRNamespaceElement>	elements	= new ArrayList<MIRNamespaceElement>();

	public void addNamespaceElement(MIRNamespaceElement element)
	{ elements.add(element); }

	public Iterator<MIRNamespaceElement> getNamespaceElementIterator()
	{ return elements.iterator(); }
}
