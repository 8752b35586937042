// Stand-in for the host's SDK (MITI), which can't be had: the model of a directory structure: its import date and folders.
package MITI.sdk;

import java.util.ArrayList;
import java.util.Iterator;

public class MIRDirectoryStructureModel extends MIRModel
{
	private MIRDate	importDate;
	private final ArrayList<MIRFolder>	folders	= new ArrayList<MIRFolder>();

	public MIRDate getImportDate()
	{ return importDate; }

	public void setImportDate(MIRDate importDate)
	{ this.importDate = importDate; }

	public void addFolder(MIRFolder folder)
	{ folders.add(folder); }

	public Iterator<MIRFolder> getFolderIterator()
	{ return folders.iterator(); }
}
