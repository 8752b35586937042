// Stand-in for the host's SDK (MITI), which can't be had: the tool that a model comes from.
package MITI.sdk;

public class MIRMetadataOrigin
{
	private String	toolName;
	private String	toolVersion;

	public String getToolName()
	{ return toolName; }

	public void setToolName(String toolName)
	{ this.toolName = toolName; }

	public String getToolVersion()
	{ return toolVersion; }

	public void setToolVersion(String toolVersion)
	{ this.toolVersion = toolVersion; }
}
