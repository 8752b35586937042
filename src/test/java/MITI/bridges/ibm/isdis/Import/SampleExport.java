package MITI.bridges.ibm.isdis.Import;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRIbmInfoSphereDiscovery.MBI_IID;
import MITI.sdk.mix.MIRMixManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Runs the bridge as the host does, on the sample export or on a copy of it
 * with a file changed, and keeps what it printed.
 */
class SampleExport
{
	/**
	 * The path is relative, so the tests must run from the project's root folder.
	 */
	static final File	SAMPLE	= new File("src/test/resources/sample");

	String			out;		// the mix manager's outline
	String			err;		// the bridge's messages
	MIRException	error;		// what run() threw, if anything

	static File copy(File dir)
		throws IOException
	{
		// Files.copy refuses to overwrite, so dir must be empty, such as a new TemporaryFolder
		// folder.
		for (File f : SAMPLE.listFiles())
			Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
		return dir;
	}

	static File change(File dir, String file, String from, String to)
		throws IOException
	{
		Path	path	= new File(dir, file).toPath();
		String	text	= Files.readString(path);
		// A mistyped "from" fails here rather than silently running the unchanged sample.
		assertTrue(file + " holds " + from, text.contains(from));
		Files.writeString(path, text.replace(from, to));
		return dir;
	}

	static SampleExport run(File dir)
	{
		SampleExport			run		= new SampleExport();
		ByteArrayOutputStream	out		= new ByteArrayOutputStream();
		ByteArrayOutputStream	err		= new ByteArrayOutputStream();
		PrintStream				sysOut	= System.out;
		PrintStream				sysErr	= System.err;
		// Autoflush is on, so everything printed reaches the buffers before they are read below.
		System.setOut(new PrintStream(out, true));
		System.setErr(new PrintStream(err, true));
		try
		{
			BridgeOptions options	= new BridgeOptions();
			options.setValue(MBI_IID.BP_DIRECTORY, dir.getPath());
			new MIRIbmInfoSphereDiscoveryImport().run(options, new MIRMixManager());
		}
		catch (MIRException e)
		{ run.error = e; }
		finally
		{
			// Restoring the streams in finally keeps later tests printing to the console even when
			// run() throws.
			System.setOut(sysOut);
			System.setErr(sysErr);
		}
		run.out	= out.toString();
		run.err	= err.toString();
		return run;
	}

	/**
	 * The outline's first line that starts with head, and the lines below it,
	 * each trimmed, one a line.
	 */
	String section(String head)
	{
		String[]	lines	= out.split("\n");
		for (int i = 0; i < lines.length; ++i)
		{
			if (!lines[i].trim().startsWith(head))
				continue;
			StringBuilder	b	= new StringBuilder(lines[i].trim()).append('\n');
			// This collects every following line indented deeper than the head, and stops at the
			// first line that is not.
			for (int j = i + 1; j < lines.length && indent(lines[j]) > indent(lines[i]); ++j)
				b.append(lines[j].trim()).append('\n');
			return b.toString();
		}
		// fail() throws, so the return below is never reached.
		fail("The outline has no " + head + ":\n" + out + err);
		return null;
	}

	private static int indent(String line)
	{ return line.length() - line.stripLeading().length(); }
}
