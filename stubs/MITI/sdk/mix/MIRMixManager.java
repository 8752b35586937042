// Stand-in for the host's SDK (MITI), which can't be had: where the host saves what a bridge
// imports.  This one writes what it is given to standard output as an indented outline.
package MITI.sdk.mix;

import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MIRMixManager
{
	private final HashMap<MIRContent, MIRModel>	models	= new HashMap<MIRContent, MIRModel>();
	private final StringBuilder					out		= new StringBuilder();

	/**
	 * Saves the model as the folder content given
	 */
	public void saveModel(MIRContent content, MIRModel model)
	{ models.put(content, model); }

	/**
	 * Saves the directory structure, with the model of each content
	 */
	public void saveDirectoryStructure(MIRDirectoryStructureModel dir)
	{
		line(0, "directory structure " + dir.getName() + ", imported " + dir.getImportDate());
		for (MIRFolder folder : each(dir.getFolderIterator()))
		{
			line(1, "folder " + folder.getName());
			for (MIRContent content : each(folder.getFolderContentIterator()))
			{
				line(2, "content " + content.getName());
				if (models.containsKey(content))
					writeModel(3, models.get(content));
			}
		}
		System.out.print(out);
		out.setLength(0);
	}

	private void writeModel(int depth, MIRModel model)
	{
		line(depth, "store model " + model.getName() + ", origin " + model.getMetadataOrigin().getToolName()
				+ " " + model.getMetadataOrigin().getToolVersion());
		for (MIRDesignPackage pkg : each(model.getDesignPackageIterator()))
			line(depth + 1, "design package " + pkg.getName() + ": " + names(pkg.getNamespaceElementIterator()));
		for (MIRDataPackage pkg : each(model.getDataPackageIterator()))
			writePackage(depth + 1, pkg);
	}

	private void writePackage(int depth, MIRDataPackage pkg)
	{
		line(depth, pkg instanceof MIRDatabaseSchema? "schema " + name(pkg): "database catalog");
		for (MIRNamespaceElement elem : each(pkg.getNamespaceElementIterator()))
			if (elem instanceof MIRDataPackage)
				writePackage(depth + 1, (MIRDataPackage)elem);
		for (MIRNamespaceElement elem : each(pkg.getImportedNamespaceElementIterator()))
			if (elem instanceof MIRClass)
				writeClass(depth + 1, (MIRClass)elem);
	}

	private void writeClass(int depth, MIRClass cls)
	{
		line(depth, "class " + name(cls));
		writeProperties(depth + 1, cls);
		for (MIRFeature feature : each(cls.getFeatureIterator()))
		{
			line(depth + 1, "attribute " + name(feature) + ": " + type(feature.getType()));
			writeProperties(depth + 2, feature);
		}
		for (MIRKey key : each(cls.getKeyIterator()))
		{
			String head	= "key " + key.getName();
			if (key instanceof MIRCandidateKey && ((MIRCandidateKey)key).getUniqueKey())
				head	+= " (unique)";
			if (key instanceof MIRForeignKey)
				head	= "foreign " + head + " to " + ((MIRForeignKey)key).getCandidateKey().getName();
			line(depth + 1, head + ": " + names(key.getAttributeIterator()));
			if (key instanceof MIRForeignKey)
				for (MIRAssociationRoleNameMap map : each(((MIRForeignKey)key).getAssociationRoleNameMapIterator()))
					line(depth + 2, "role name map " + map.getName() + ": " + map.getCandidateKeyAttribute().getName()
							+ " to " + map.getForeignKeyAttribute().getName());
		}
	}

	private void writeProperties(int depth, MIRModelObject obj)
	{
		for (Map.Entry<MIRPropertyType, String> prop : obj.getPropertyValues().entrySet())
			line(depth, "property " + prop.getKey().getName() + " = " + prop.getValue());
	}

	private String type(MIRType type)
	{
		if (!(type instanceof MIRDerivedType))
			return "base " + type.getName() + " " + type.getDataType();
		MIRDerivedType drv	= (MIRDerivedType)type;
		return drv.getName() + " " + drv.getDataType() + "(" + drv.getLength() + "," + drv.getScale()
				+ ") native " + drv.getNativeType();
	}

	private static String name(MIRModelObject obj)
	{ return obj.getPhysicalName() == null? obj.getName(): obj.getName() + " (physical " + obj.getPhysicalName() + ")"; }

	private static String names(Iterator<? extends MIRModelObject> it)
	{
		StringBuilder b	= new StringBuilder();
		while (it.hasNext())
			b.append(b.length() > 0? ", ": "").append(it.next().getName());
		return b.toString();
	}

	private void line(int depth, String text)
	{ out.append("  ".repeat(depth)).append(text).append('\n'); }

	private static <T> Iterable<T> each(Iterator<T> it)
	{ return () -> it; }
}
