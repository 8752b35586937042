// Stand-in for the host's SDK (MITI), which can't be had: a data package, which also imports elements that other packages hold.
package MITI.sdk;

import java.util.ArrayList;
import java.util.Iterator;

public class MIRDataPackage extends MIRPackage
{
	private final ArrayList<MIRNamespaceElement>	imported	= new ArrayList<MIRNamespaceElement>();

	public void addImportedNamespaceElement(MIRNamespaceElement element)
	{ imported.add(element); }

	public MIRNamespaceElement getImportedNamespaceElement(String name)
	{ return named(imported, name); }

	public Iterator<MIRNamespaceElement> getImportedNamespaceElementIterator()
	{ return imported.iterator(); }
}
