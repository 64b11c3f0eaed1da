/*
 * Runs the sample replay once before all tests, with System.out redirected, and keeps the captured
 * output as shared static lines. Two tests check that output: one checks the combat log lines and
 * one checks the [NETWORTH] lines, each filtered on that tag. A third test runs a Main directly
 * with a discarding writer and reads its package-private creep map. The last test calls main with
 * no arguments to reach the usage branch.
 */
package SyvoLio.SyvoLio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class MainTest
{
	static final String SAMPLE = "src/test/resources/sample.dem";
	static List<String> lines;

	static String start(String... args) throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush is on so every println lands in the buffer. The finally block puts the real
		// System.out back even if main throws, so later tests still print normally.
		System.setOut(new PrintStream(bytes, true));
		try { Main.main(args); } finally { System.setOut(out); }
		return bytes.toString();
	}

	@BeforeAll
	static void runSample() throws Exception
	{
		// lines() splits on the "\n" endings that Main writes. This gives one list entry per
		// written line, with no trailing empty entry.
		lines = start(SAMPLE).lines().toList();
	}

	/**
	 * The exact list holds the rules CombatLog rests on: the illusion suffix (9.0), an attacker
	 * outside the table as UNKNOWN (11.0), the cast and both toggles, the game state line, and no
	 * line for the unlisted FIRST_BLOOD type (21.0).
	 */
	@Test
	void writesCombatLogLines()
	{
		// The text block's common indentation is stripped, and lines() drops the final empty line.
		// The expected list therefore matches the filtered output entry for entry, in order.
		assertEquals("""
			1.500000 [GAMESTATE] 5
			2.000000 [PURCHASE] npc_dota_hero_axe item_tango
			2.500000 [GOLD] npc_dota_hero_axe 45
			4.000000 [DAMAGE] npc_dota_hero_axe npc_dota_creep_badguys_melee dota_unknown 57
			5.000000 [KILL] npc_dota_creep_badguys_melee npc_dota_hero_axe
			5.033333 [XPGAIN] npc_dota_hero_lion 64
			7.000000 [ABILITY] npc_dota_hero_axe [CAST]  axe_battle_hunger 2 npc_dota_hero_lion
			7.033333 [ADDMODIFIER] npc_dota_hero_lion modifier_axe_battle_hunger npc_dota_hero_axe
			9.000000 [DAMAGE] npc_dota_hero_phantom_lancer (illusion) npc_dota_hero_lion phantom_lancer_spirit_lance 100
			11.000000 [DAMAGE] UNKNOWN npc_dota_hero_lion dota_unknown 12
			13.000000 [HEAL] npc_dota_hero_lion npc_dota_hero_lion item_tango 20
			14.000000 [ITEMUSE] npc_dota_hero_axe item_blink
			15.000000 [REMOVEMODIFIER] npc_dota_hero_lion modifier_axe_battle_hunger
			16.000000 [ABILITY] npc_dota_hero_pudge [TOGGLE] [ON] pudge_rot 1 dota_unknown
			18.000000 [ABILITY] npc_dota_hero_pudge [TOGGLE] [OFF] pudge_rot 1 dota_unknown
			24.000000 [BUYBACK] 3
			""".lines().toList(), lines.stream().filter(l -> !l.contains("[NETWORTH]")).toList());
	}

	@Test
	void writesNetWorthChanges()
	{
		// Players 0 and 7 both change at 10.0 seconds, giving two lines at the same time. Only
		// player 7 changes again at 20.0 seconds.
		assertEquals(List.of("10.000000 [NETWORTH] 0 1210", "10.000000 [NETWORTH] 7 980", "20.000000 [NETWORTH] 7 1555"),
			lines.stream().filter(l -> l.contains("[NETWORTH]")).toList());
	}

	@Test
	void holdsCreepUnitsWhileTheyExist() throws Exception
	{
		// A null writer discards all output, so this test only inspects the units map after the
		// full run.
		Main main = new Main(new PrintWriter(Writer.nullWriter()));
		main.run(SAMPLE);
		assertInstanceOf(LaneCreep.class, main.units.get(100));
		assertInstanceOf(NeutralMonster.class, main.units.get(200));
		assertEquals(2, main.units.size(), "deleted creep 101, hero 20 and spectator 10 are not held");
	}

	@Test
	void withoutReplayPrintsUsage() throws Exception
	{
		// With no arguments, main prints usage through System.out.println and returns before any
		// writer is created.
		assertTrue(start().startsWith("usage:"));
	}
}
