/*
 * Turns each combat log entry that clarity delivers through the @OnCombatLogEntry callback into
 * one text line on the given PrintWriter. Each line starts with the entry's timestamp and a
 * bracketed tag, followed by fields chosen per entry type. Unit names go through compileName,
 * which marks illusions and substitutes UNKNOWN for a null name. Entry types that are not handled
 * write nothing but are still flushed.
 */
package SyvoLio.SyvoLio;

import java.io.PrintWriter;

import skadistats.clarity.model.CombatLogEntry;
import skadistats.clarity.processor.gameevents.OnCombatLogEntry;

public class CombatLog
{
	private PrintWriter writer;
	
	public CombatLog(PrintWriter writer){
		this.writer = writer;
	}
	
	/**
	 * A null name gives "UNKNOWN" whatever the illusion flag is. For example, name "a" with
	 * isIllusion true gives "a (illusion)".
	 */
	private String compileName(String name, boolean isIllusion){
		return (name != null) ? name + (isIllusion ? " (illusion)" : "") : "UNKNOWN";
	}

    private String getAttackerNameCompiled(CombatLogEntry cle)
    {
        return compileName(cle.getAttackerName(), cle.isAttackerIllusion());
    }

    private String getTargetNameCompiled(CombatLogEntry cle)
    {
        return compileName(cle.getTargetName(), cle.isTargetIllusion());
    }
	
	@OnCombatLogEntry
	public void onCombatLogEntry(CombatLogEntry cle)
	{
		float time = cle.getTimestamp();
		// Any type without a matching case falls to default and produces no output.
		switch(cle.getType())
		{
			case DOTA_COMBATLOG_DAMAGE:
            {
					writer.format("%f [DAMAGE] %s %s %s %d\n", time, 
					getAttackerNameCompiled(cle), 
					getTargetNameCompiled(cle), 
					cle.getInflictorName(), 
					cle.getValue()); 
				break;
            }
			case DOTA_COMBATLOG_HEAL:
            {
                writer.format("%f [HEAL] %s %s %s %d\n", time, 
					getAttackerNameCompiled(cle), 
					getTargetNameCompiled(cle),
					cle.getInflictorName(),
					cle.getValue());
				break;
            }
			case DOTA_COMBATLOG_MODIFIER_ADD:
            {
                // The target comes first, then the modifier (the inflictor), then the attacker as
                // its source.
                writer.format("%f [ADDMODIFIER] %s %s %s\n", time, 
					getTargetNameCompiled(cle), 
	               	cle.getInflictorName(),
	               	getAttackerNameCompiled(cle));
	           	break;
            }
			case DOTA_COMBATLOG_MODIFIER_REMOVE:
            {
                writer.format("%f [REMOVEMODIFIER] %s %s\n", time, 
					getTargetNameCompiled(cle), 
	               	cle.getInflictorName());
	           	break;
            }
			case DOTA_COMBATLOG_DEATH:
            {
                // The victim (target) is printed before the killer (attacker).
                writer.format("%f [KILL] %s %s\n",time, 
				getTargetNameCompiled(cle), 
		 	 	getAttackerNameCompiled(cle));
				break;
            }
			case DOTA_COMBATLOG_ABILITY:
            {
                // The second tag is [TOGGLE] when either toggle flag is set, otherwise [CAST]. The
                // third is [ON], [OFF] or an empty string, so casts print two spaces in a row. The
                // raw target name is checked so that a missing target prints "null" rather than
                // UNKNOWN.
                writer.format("%f [ABILITY] %s %s %s %s %d %s\n", time, 
					getAttackerNameCompiled(cle), 
					(cle.isAbilityToggleOn() || cle.isAbilityToggleOff()) ? "[TOGGLE]" : "[CAST]", 
	            		cle.isAbilityToggleOn() ? "[ON]" : (cle.isAbilityToggleOff() ? "[OFF]" : ""), 
	            		cle.getInflictorName(),
				cle.getAbilityLevel(),
				cle.getTargetName() != null ? getTargetNameCompiled(cle) :  "null");
				
	           	break;
            }
			case DOTA_COMBATLOG_ITEM:
            {
                writer.format("%f [ITEMUSE] %s %s\n",time, 
		 		getAttackerNameCompiled(cle), 
		 		cle.getInflictorName());
				break;
            }
			case DOTA_COMBATLOG_GOLD:
            {
                // Gold and XP lines name the target as the receiving unit.
                writer.format("%f [GOLD] %s %d\n", time, 
					getTargetNameCompiled(cle), 
					cle.getValue());
				break;
            }
			case DOTA_COMBATLOG_GAME_STATE:
            {
                writer.format("%f [GAMESTATE] %d\n", time, cle.getValue());
				break;
            }
			case DOTA_COMBATLOG_XP:
            {
                writer.format("%f [XPGAIN] %s %d\n", time, 
					getTargetNameCompiled(cle), 
					cle.getValue());
				break;
            }
			case DOTA_COMBATLOG_PURCHASE:
            {
                writer.format("%f [PURCHASE] %s %s\n", time, 
					getTargetNameCompiled(cle), 
					cle.getValueName());
				break;
            }
			case DOTA_COMBATLOG_BUYBACK:
            {
                writer.format("%f [BUYBACK] %d\n", time, cle.getValue());
				break;
            }
			default:
				break;
		}
	    // Flushing after every entry, including ignored ones, pushes each line out as soon as it
	    // is written.
	    writer.flush();
	}
}
