// Stand-in for the host's SDK (MITI), which can't be had: a bridge that imports several models.
package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;

public interface MultiModelImport
{
	MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mgr) throws MIRException;
}
