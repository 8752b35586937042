// Stand-in for the host's SDK (MITI), which can't be had: a class (a table) and its keys.
package MITI.sdk;

import java.util.ArrayList;
import java.util.Iterator;

public class MIRClass extends MIRClassifier
{
	private final ArrayList<MIRKey>	keys	= new ArrayList<MIRKey>();

	@Override
	public short getElementType()
	{ return 13; }

	public void addKey(MIRKey key)
	{
		keys.add(key);
		key.classifier	= this;
	}

	public Iterator<MIRKey> getKeyIterator()
	{ return keys.iterator(); }

	public MIRIndex getIndex(String name)
	{
		for (MIRKey key : keys)
			if (key instanceof MIRIndex && name.equals(key.getName()))
				return (MIRIndex)key;
		return null;
	}
}
