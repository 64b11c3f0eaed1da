/*
 * Caches ten net worth field paths from one entity's class, indexed by player, so callers can
 * match a changed field path.
 */
package SyvoLio.SyvoLio;

import skadistats.clarity.model.Entity;
import skadistats.clarity.model.FieldPath;

public class Spectator 
{
	private final int numberOfPlayers = 10;

	public FieldPath[] netWorth;
	
	
	public Spectator(Entity ent)
	{
		netWorth = new FieldPath[numberOfPlayers];
		
		for(int i = 0; i < numberOfPlayers; i++)
		{
			// The index is appended after "000", so i=3 gives m_iNetWorth.0003.
			netWorth[i]  = ent.getDtClass().getFieldPathForName("m_iNetWorth.000" + i);
		}
	}
	
	
	public boolean isNetWorth(FieldPath fp, int player)
	{
		// player must be 0 to 9, or the array access throws.
		if(fp.equals(netWorth[player]))
			return true;
		else
			return false;
	}
}
