// Stand-in for the host program, which loads the bridge: it sets the bridge's Directory
// option to the export folder given, runs the import and hands it a mix manager.
import MITI.MIRException;
import MITI.bridges.ibm.isdis.Import.MIRIbmInfoSphereDiscoveryImport;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRIbmInfoSphereDiscovery.MBI_IID;
import MITI.sdk.mix.MIRMixManager;

public class RunImport
{
	public static void main(String[] args)
	{
		BridgeOptions options	= new BridgeOptions();
		// Without an argument the Directory option stays unset, so the bridge falls back to that
		// option's default.
		if (args.length > 0)
			options.setValue(MBI_IID.BP_DIRECTORY, args[0]);
		try
		{
			new MIRIbmInfoSphereDiscoveryImport().run(options, new MIRMixManager());
		}
		catch (MIRException e)
		{
			// Only the message is printed, and exit status 1 tells the caller the import failed.
			System.err.println(e.getMessage());
			System.exit(1);
		}
	}
}
