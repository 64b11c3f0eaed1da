/*
 * Plays a replay file through Clarity's SimpleRunner, with a CombatLog and this object as the two
 * processors, both writing to the same PrintWriter. The spectator handlers write a [NETWORTH] line
 * for each changed per-player net worth field. The update handler reads the Spectator saved by the
 * creation handler, so a spectator entity must be created before its updates arrive. Lane and
 * neutral creeps are kept in a map by entity index from creation until deletion. After the run,
 * main flushes the writer so that buffered lines reach standard output.
 */
package SyvoLio.SyvoLio;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import skadistats.clarity.model.Entity;
import skadistats.clarity.model.FieldPath;
import skadistats.clarity.processor.entities.OnEntityCreated;
import skadistats.clarity.processor.entities.OnEntityDeleted;
import skadistats.clarity.processor.entities.OnEntityUpdated;
import skadistats.clarity.processor.runner.Context;
import skadistats.clarity.processor.runner.SimpleRunner;
import skadistats.clarity.source.MappedFileSource;

/**
 * Starts the program: runs a replay through CombatLog and this class's own handlers, writing
 * to standard output.
 */
public class Main
{
	private PrintWriter writer;
	private Spectator spectator;
	/** The creep units that exist, by entity index. */
	Map<Integer, Unit> units = new HashMap<>();
	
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
		// This PrintWriter does not flush on its own, so nothing is guaranteed to appear on
		// System.out until the flush after run.
		PrintWriter writer = new PrintWriter(System.out);
		new Main(writer).run(args[0]);
		writer.flush();
	}
	
	void run(String replay) throws Exception
	{
		new SimpleRunner(new MappedFileSource(replay)).runWith(new CombatLog(writer), this);
	}
	
	@OnEntityCreated(classPattern = "CDOTA_DataSpectator")
	public void onSpectatorCreated(Entity entity)
	{
		spectator = new Spectator(entity);
	}
	
	/**
	 * Writes a [NETWORTH] line for each player whose net worth changed in this update.
	 */
	@OnEntityUpdated(classPattern = "CDOTA_DataSpectator")
	public void onSpectatorUpdated(Context ctx, Entity entity, FieldPath[] changed, int count)
	{
		// Turns the tick count into seconds for the line's timestamp.
		float time = ctx.getTick() * ctx.getEngineType().getMillisPerTick() / 1000;
		for(int i = 0; i < count; i++)
		{
			// For every changed field path, each player slot is checked. One update that changes
			// two players' net worth therefore gives two lines with the same time.
			for(int player = 0; player < spectator.netWorth.length; player++)
			{
				if(spectator.isNetWorth(changed[i], player))
					writer.format("%f [NETWORTH] %d %s\n", time, player, entity.getPropertyForFieldPath(changed[i]));
			}
		}
	}
	
	@OnEntityCreated(classPattern = "CDOTA_BaseNPC_Creep_Lane")
	public void onLaneCreepCreated(Entity entity)
	{
		units.put(entity.getIndex(), new LaneCreep(entity));
	}
	
	@OnEntityCreated(classPattern = "CDOTA_BaseNPC_Creep_Neutral")
	public void onNeutralMonsterCreated(Entity entity)
	{
		units.put(entity.getIndex(), new NeutralMonster(entity));
	}
	
	@OnEntityDeleted
	public void onEntityDeleted(Entity entity)
	{
		// Runs for every deleted entity, not only creeps. For an index that was never stored, such
		// as a hero or the spectator, remove simply finds nothing.
		units.remove(entity.getIndex());
	}
}
