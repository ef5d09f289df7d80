/*
 * Drives the public Asura calls end to end, with two DqServer instances answering for the DREAMS
 * and MES sections and the test's own handlers answering the PMS and EAP listeners. The server
 * tables are static and shared, so tests keep out of each other's way: only EQP02 is changed, and
 * EQP01 keeps its starting status in both tables. The trigger handler stores each Equipment it
 * accepts in triggered and throws for id BROKEN, so both the success reply and the failure reply
 * can be checked. Sessions built straight from a Config check timeouts on subjects that no one
 * answers.
 */
package com.sysavia.asura.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sysavia.asura.core.config.Config;
import com.sysavia.asura.core.session.TibrvSession;
import com.sysavia.asura.dreams.message.ChangeEqpStatus;
import com.sysavia.asura.dreams.message.QueryEqpStatus;
import com.sysavia.asura.dreams.model.Equipment;
import com.sysavia.asura.eap.model.Ppid;
import com.sysavia.asura.eap.model.PpidParam;
import com.sysavia.asura.exception.AsuraException;
import com.sysavia.asura.exception.AsuraHandleException;
import com.sysavia.asura.util.CommandConstants;
import com.sysavia.asura.util.Constants;

import dq.DqServer;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Every job of Asura through AsuraClient, on the RV stand-in with the stand-in DREAMS and MES
 * servers answering. The listeners and servers are started once: the config table, the listen
 * threads and Equipment's status groups are static.
 */
public class AsuraClientTest {
	private static Asura asura;
	private static DqServer dreams;
	private static DqServer mes;
	/**
	 * An AtomicReference is used because the handler runs on a listen thread while the assertions
	 * run on the test thread. It holds the last trigger that was accepted.
	 */
	private static final AtomicReference<Equipment> triggered = new AtomicReference<Equipment>();

	@BeforeClass
	public static void start() throws Exception {
		asura = AsuraClient.getInstance();
		dreams = new DqServer(Constants.CONFIG_TABLE.get(Constants.DREAMS_CONFIG));
		dreams.operators().put("OP01", "pw01");
		dreams.equipment().put("EQP01", "RUN");
		dreams.equipment().put("EQP02", "RUN");
		dreams.statusGroups().put("RUN", "PRODUCTIVE");
		dreams.statusGroups().put("PM", "DOWN");
		mes = new DqServer(Constants.CONFIG_TABLE.get(Constants.MES_CONFIG));
		mes.operators().put("MESOP", "mespw");
		mes.equipment().put("EQP01", "IDLE");
		mes.equipment().put("EQP02", "IDLE");

		// The second PMS handler is registered under the query-status name, for a function that
		// the no-message-class test later sends to the PMS subject.
		asura.pmListen(Arrays.<AsuraHandler>asList(new AsuraHandler() {
			public AsuraModel handle(AsuraModel model) throws AsuraHandleException {
				Equipment equipment = (Equipment) model;
				// Throwing here makes the listener answer RCD=1 with HANDLE MESSAGE ERROR instead
				// of RCD=0, which failedTriggersAreAnsweredWithRcd1 checks.
				if ("BROKEN".equals(equipment.getEqpId())) {
					throw new AsuraHandleException("cannot handle " + equipment.getEqpId());
				}
				triggered.set(equipment);
				return model;
			}

			public String getHandleName() {
				return CommandConstants.TRIGGER_EQP_ABNORMAL;
			}
		}, named(CommandConstants.QUERY_EQP_STATUS)));
		asura.eapEmulateListen(Arrays.asList(named(CommandConstants.EMULATE_EAP_PPIDLIST),
				named(CommandConstants.EMULATE_EAP_UPLOADPPID)));
		// The listen threads register their subjects once started.
		Thread.sleep(500);
	}

	/**
	 * The handler returns its input unchanged, so it can serve any function it is registered under
	 * by name.
	 */
	private static AsuraHandler named(final String name) {
		return new AsuraHandler() {
			public AsuraModel handle(AsuraModel model) {
				return model;
			}

			public String getHandleName() {
				return name;
			}
		};
	}

	@Test
	public void loginIsCheckedByDreams() throws Exception {
		asura.login("OP01", "pw01");
	}

	@Test
	public void loginCheckForMesIsCheckedByMes() throws Exception {
		asura.loginCheckForMES("MESOP", "mespw");
	}

	@Test
	public void queryEqpStatusAsksDreams() throws Exception {
		assertEquals("RUN", asura.queryEqpStatus("EQP01"));
	}

	@Test
	public void queryMesEqpStatusAsksMes() throws Exception {
		assertEquals("IDLE", asura.queryMesEqpStatus("EQP01"));
	}

	@Test
	public void changeEqpStatusSendsTheStatusGroupFetchedFromDreams() throws Exception {
		// EQP02 starts as RUN in the dreams table, so PM is a real change and is not refused with
		// RCD=113.
		asura.changeEqpStatus("EQP02", "PM", "OP01");
		assertEquals("PM", dreams.equipment().get("EQP02"));

		// Formats a ChangeEqpStatus locally, with nothing sent, and checks that status PM carries
		// group DOWN, as the dreams status table maps it. The spaces on both sides make the match
		// cover a whole field.
		Equipment equipment = new Equipment();
		equipment.setStatus("PM");
		ChangeEqpStatus change = new ChangeEqpStatus();
		change.setEquipment(equipment);
		assertTrue(change.format().contains(" STATUSGROUP=DOWN "));
	}

	@Test
	public void changeMesEqpStatusChangesMes() throws Exception {
		asura.changeMesEqpStatus("EQP02", "RUN", "MESOP");
		assertEquals("RUN", mes.equipment().get("EQP02"));
	}

	@Test
	public void pmListenHandsTheTriggerToTheHandler() throws Exception {
		// The reply can only contain RCD=0 once the handler has stored the Equipment. The down
		// time is parsed into a Date, so formatting it back with the same pattern has to give the
		// exact text that was sent.
		String reply = dreams.trigger(Constants.CONFIG_TABLE.get(Constants.PMS_CONFIG), "EQP01", "20261217_083000");
		assertTrue(reply, reply.contains("RCD=0"));
		assertEquals("EQP01", triggered.get().getEqpId());
		assertEquals("20261217_083000", new SimpleDateFormat("yyyyMMdd_HHmmss").format(triggered.get().getDownTime()));
	}

	@Test
	public void queryPpidListReadsTheEmulatedEap() throws Exception {
		// The raw List comes back holding Ppid objects, so each element is cast to read its name.
		List list = asura.queryPpidList("AMPT01");
		assertEquals(8, list.size());
		assertEquals("BPSG-4635-12K-ABC", ((Ppid) list.get(0)).getPpidName());
		assertEquals("STI-60-7100", ((Ppid) list.get(6)).getPpidName());
	}

	@Test
	public void queryPpidTimestampReadsTheEmulatedEap() throws Exception {
		assertEquals("", asura.queryPpidTimestamp("AMPT01", "25FSPN01"));
	}

	@Test
	public void queryPpidBodyReadsTheEmulatedEap() throws Exception {
		assertEquals("Akjdkd333330klsadf3jksldfkj91203X00000klasdf123jkdjf", asura.queryPpidBody("AMPT01", "25FSPN01"));
	}

	@Test
	public void queryPpidParamsReadsTheEmulatedEap() throws Exception {
		List<PpidParam> params = asura.queryPpidParams("AMPT01", "25FSPN01");
		// 39 entries, two of them run together with no comma between: that one is skipped.
		assertEquals(37, params.size());
		assertEquals("DE GAS          _1", params.get(0).getParamName());
		assertTrue(params.get(0).getParamValue().startsWith("MAX_TIME(20000):"));
		assertTrue(params.get(0).getParamValue().endsWith(":GASFLOW7(0)"));
	}

	@Test
	public void loginFailuresCarryTheirCodes() {
		// The DqServer answers both an unknown operator and a wrong password with RCD=1. The two
		// distinct error codes expected here must therefore come from the ERR text, OPERATOR NOT
		// FOUND or INVALID PASSSWORD.
		try {
			asura.login("NOBODY", "pw01");
			fail("unknown operator accepted");
		} catch (AsuraException e) {
			assertEquals(Constants.ACCOUNT_NOT_FOUND_EXCEPTION, e.getErrorCode());
		}
		try {
			asura.loginCheckForMES("MESOP", "wrong");
			fail("wrong password accepted");
		} catch (AsuraException e) {
			assertEquals(Constants.PASSWORD_ERROE_EXCEPTION, e.getErrorCode());
		}
	}

	@Test
	public void mesChangeFailuresCarryTheirCodes() {
		// NOSUCH is not in the mes table, so the server answers RCD=111. Sending IDLE for EQP01,
		// which is still IDLE, gets RCD=113. Each code maps to its own error code.
		try {
			asura.changeMesEqpStatus("NOSUCH", "RUN", "MESOP");
			fail("unknown equipment changed");
		} catch (AsuraException e) {
			assertEquals(Constants.EQUIPMENT_NOT_FOUND_EXCEPTION, e.getErrorCode());
		}
		try {
			asura.changeMesEqpStatus("EQP01", "IDLE", "MESOP");
			fail("unchanged status accepted");
		} catch (AsuraException e) {
			assertEquals(Constants.EQUIPMENT_STATE_NOT_CHANGE_EXCEPTION, e.getErrorCode());
		}
	}

	@Test
	public void noReplyInTimeIsATimeout() throws Exception {
		// Service, network and daemon stay null, and the RV transport here accepts that. No
		// listener is registered under NOBODY, so the request waits 0.2 s, gets no reply and is
		// reported as a timeout.
		Config nobody = new Config();
		nobody.setSubject("NOBODY");
		nobody.setTimeout(0.2);
		Equipment equipment = new Equipment();
		equipment.setEqpId("EQP01");
		QueryEqpStatus query = new QueryEqpStatus();
		query.setEquipment(equipment);
		try {
			new TibrvSession().queryForObject(query, nobody);
			fail("no reply, yet no error");
		} catch (AsuraException e) {
			assertEquals(Constants.TIBCO_TIMEOUT_EXCEPTION, e.getErrorCode());
		}
	}

	@Test
	public void aFunctionWithNoMessageClassLeavesTheListenerServing() throws Exception {
		// The PMS has a handler for GETEQPINFODETAIL, but the listen map no class for it. Sent once
		// for each listen thread: they share the default queue.
		Config pms = new Config();
		// A fresh Config is built rather than the table's, so the shorter 0.5 s timeout does not
		// change the shared PMS entry that other tests use.
		pms.setSubject(Constants.CONFIG_TABLE.get(Constants.PMS_CONFIG).getSubject());
		pms.setTimeout(0.5);
		Equipment equipment = new Equipment();
		equipment.setEqpId("EQP01");
		// Each of the two requests must time out. The trigger afterwards then shows that a listen
		// thread still answers after both failures.
		for (int i = 0; i < 2; i++) {
			QueryEqpStatus query = new QueryEqpStatus();
			query.setEquipment(equipment);
			try {
				new TibrvSession().queryForObject(query, pms);
				fail("a reply with no message class to format it");
			} catch (AsuraException e) {
				assertEquals(Constants.TIBCO_TIMEOUT_EXCEPTION, e.getErrorCode());
			}
		}
		String reply = dreams.trigger(Constants.CONFIG_TABLE.get(Constants.PMS_CONFIG), "EQP01", "20261217_083000");
		assertTrue(reply, reply.contains("RCD=0"));
	}

	@Test
	public void failedTriggersAreAnsweredWithRcd1() throws Exception {
		Config pms = Constants.CONFIG_TABLE.get(Constants.PMS_CONFIG);
		// An empty EQPID fails before any handler runs and is answered with UNKNOW ERROR. BROKEN
		// reaches the handler, and the handler's exception gives HANDLE MESSAGE ERROR.
		String noEqpId = dreams.trigger(pms, "", "20261217_083000");
		assertTrue(noEqpId, noEqpId.contains("RCD=1 ERR=\"UNKNOW ERROR\""));
		String handlerFailed = dreams.trigger(pms, "BROKEN", "20261217_083000");
		assertTrue(handlerFailed, handlerFailed.contains("RCD=1 ERR=\"HANDLE MESSAGE ERROR\""));
	}
}
