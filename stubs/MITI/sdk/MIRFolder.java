// Stand-in for the host's SDK (MITI), which can't be had: a folder of a directory structure and its contents.
package MITI.sdk;

import java.util.ArrayList;
import java.util.Iterator;

public class MIRFolder extends MIRModelObject
{
	private final ArrayList<MIRContent>	contents	= new ArrayList<MIRContent>();

	public void addFolderContent(MIRContent content)
	{ contents.add(content); }

	public MIRContent getFolderContent(String name)
	{ return named(contents, name); }

	public Iterator<MIRContent> getFolderContentIterator()
	{ return contents.iterator(); }
}
