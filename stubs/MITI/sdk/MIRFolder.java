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
	{
		for (MIRContent content : contents)
			if (name.equals(content.getName()))
				return content;
		return null;
	}

	public Iterator<MIRContent> getFolderContentIterator()
	{ return contents.iterator(); }
}
