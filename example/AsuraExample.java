/*
 * The library's example: the PMS side of Asura against the stand-in DREAMS and MES servers
 * (stubs/dq) on the RV stand-in (stubs/com/tibco/tibrv), with settings from
 * config/tibrv.properties. Run it with: mvn -q compile exec:java
 */
import com.sysavia.asura.core.Asura;
import com.sysavia.asura.core.AsuraClient;
import com.sysavia.asura.core.AsuraHandler;
import com.sysavia.asura.core.AsuraModel;
import com.sysavia.asura.dreams.model.Equipment;
import com.sysavia.asura.eap.model.PpidParam;
import com.sysavia.asura.util.CommandConstants;
import com.sysavia.asura.util.Constants;

import dq.DqServer;

import java.util.Arrays;
import java.util.List;

public class AsuraExample {

	/**
	 * Exit code 0 means every call in run succeeded, and 1 follows a printed stack trace. The
	 * explicit exit ends the process whatever listen threads are still running.
	 */
	public static void main(String[] args) {
		try {
			run();
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}

	private static void run() throws Exception {
		Asura asura = AsuraClient.getInstance();

		// The hosts' part: DREAMS and MES, each with an operator, an equipment and three statuses.
		DqServer dreams = new DqServer(Constants.CONFIG_TABLE.get(Constants.DREAMS_CONFIG));
		// Both servers get the same tables, so one operator, one equipment id and one set of
		// statuses serve the DREAMS calls and the MES calls below.
		DqServer mes = new DqServer(Constants.CONFIG_TABLE.get(Constants.MES_CONFIG));
		for (DqServer server : new DqServer[] { dreams, mes }) {
			server.operators().put("OP01", "pw01");
			server.equipment().put("AMPT01", "RUN");
			server.statusGroups().put("RUN", "PRODUCTIVE");
			server.statusGroups().put("IDLE", "STANDBY");
			server.statusGroups().put("PM", "DOWN");
		}

		// The listeners have to be in place before the trigger at the end of run. Each handler is
		// built with the command name it reports from getHandleName.
		asura.pmListen(Arrays.asList(handler(CommandConstants.TRIGGER_EQP_ABNORMAL)));
		asura.eapEmulateListen(Arrays.asList(handler(CommandConstants.EMULATE_EAP_PPIDLIST),
				handler(CommandConstants.EMULATE_EAP_UPLOADPPID)));
		// The listen threads register their subjects once started.
		Thread.sleep(500);

		asura.login("OP01", "pw01");
		System.out.println("login OP01: ok");
		asura.loginCheckForMES("OP01", "pw01");
		System.out.println("loginCheckForMES OP01: ok");
		System.out.println("queryEqpStatus AMPT01: " + asura.queryEqpStatus("AMPT01"));
		// The server writes the requested status into its equipment table, so the query that
		// follows shows PM. Asking for the status the equipment already has would be refused with
		// RCD=113.
		asura.changeEqpStatus("AMPT01", "PM", "OP01");
		System.out.println("changeEqpStatus AMPT01 -> PM: ok, now " + asura.queryEqpStatus("AMPT01"));
		System.out.println("queryMesEqpStatus AMPT01: " + asura.queryMesEqpStatus("AMPT01"));
		// IDLE differs from the RUN that the MES table started with, so the change is accepted.
		asura.changeMesEqpStatus("AMPT01", "IDLE", "OP01");
		System.out.println("changeMesEqpStatus AMPT01 -> IDLE: ok, now " + asura.queryMesEqpStatus("AMPT01"));

		System.out.println("queryPpidList AMPT01: " + asura.queryPpidList("AMPT01").size() + " PPIDs");
		System.out.println("queryPpidTimestamp AMPT01 25FSPN01: \""
				+ asura.queryPpidTimestamp("AMPT01", "25FSPN01") + "\"");
		System.out.println("queryPpidBody AMPT01 25FSPN01: " + asura.queryPpidBody("AMPT01", "25FSPN01"));
		// params.get(0) expects at least one parameter. An empty list would stop the run with
		// IndexOutOfBoundsException and exit code 1.
		List<PpidParam> params = asura.queryPpidParams("AMPT01", "25FSPN01");
		System.out.println("queryPpidParams AMPT01 25FSPN01: " + params.size() + " parameters, first "
				+ params.get(0));

		// The request goes to the PMS subject from the config table and waits up to that section's
		// timeout. The reply is the answer's DATA text, or null if nothing came back in time.
		String reply = dreams.trigger(Constants.CONFIG_TABLE.get(Constants.PMS_CONFIG), "AMPT01", "20261217_083000");
		System.out.println("DREAMS trigger TRIGGERPMSEQPTS AMPT01, PMS replied: " + reply);
	}

	/**
	 * Prints what it is handed and returns it.
	 */
	private static AsuraHandler handler(final String name) {
		// Only the PM trigger hands over an Equipment, so any other model is reported as an EAP
		// request. The model is returned unchanged.
		return new AsuraHandler() {
			public AsuraModel handle(AsuraModel model) {
				if (model instanceof Equipment) {
					Equipment equipment = (Equipment) model;
					System.out.println("PMS handler " + name + ": " + equipment.getEqpId() + " down since "
							+ equipment.getDownTime());
				} else {
					System.out.println("EAP handler " + name + ": request answered");
				}
				return model;
			}

			public String getHandleName() {
				return name;
			}
		};
	}
}
