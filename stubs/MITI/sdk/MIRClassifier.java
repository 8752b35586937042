// Stand-in for the host's SDK (MITI), which can't be had: a classifier and its features.
package MITI.sdk;

import java.util.ArrayList;
import java.util.Iterator;

public class MIRClassifier extends MIRNamespaceElement
{
	private final ArrayList<MIRFeature>	features	= new ArrayList<MIRFeature>();

	public void addFeature(MIRFeature feature)
	{
		features.add(feature);
		feature.classifier	= this;
	}

	public Iterator<MIRFeature> getFeatureIterator()
	{ return features.iterator(); }
}
