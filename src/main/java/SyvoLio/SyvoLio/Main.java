package SyvoLio.SyvoLio;

import java.io.PrintWriter;

import skadistats.clarity.processor.runner.SimpleRunner;
import skadistats.clarity.source.MappedFileSource;

/**
 * Starts the program: runs a replay through CombatLog and this class's own handlers, writing
 * to standard output.
 */
public class Main
{
	private PrintWriter writer;
	
	public Main(PrintWriter writer){
		this.writer = writer;
	}
	
	public static void main(String[] args) throws Exception
	{
		if(args.length == 0)
		{
			System.out.println("usage: Main <replay.dem>");
			return;
		}
		PrintWriter writer = new PrintWriter(System.out);
		new Main(writer).run(args[0]);
		writer.flush();
	}
	
	void run(String replay) throws Exception
	{
		new SimpleRunner(new MappedFileSource(replay)).runWith(new CombatLog(writer), this);
	}
}
