/*
 * Stand-in for the DREAMS and MES servers, outside systems that cannot be had here. It runs on the
 * RV stand-in (stubs/com/tibco/tibrv) for one domain, listens on <domain>.DQ.> on a queue and a
 * daemon thread of its own, and answers the commands that Asura's DREAMS and MES messages send
 * from three tables its caller fills: operators (operator -> password), equipment (equipment id
 * -> status) and status groups (status -> group). It can also send the TRIGGERPMSEQPTS request
 * of DREAMS/MES to the PMS.
 */
package dq;

import com.sysavia.asura.core.config.Config;
import com.sysavia.asura.util.CommandConstants;
import com.tibco.tibrv.Tibrv;
import com.tibco.tibrv.TibrvException;
import com.tibco.tibrv.TibrvListener;
import com.tibco.tibrv.TibrvMsg;
import com.tibco.tibrv.TibrvMsgCallback;
import com.tibco.tibrv.TibrvQueue;
import com.tibco.tibrv.TibrvRvdTransport;
import com.tibco.tibrv.TibrvTransport;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DqServer implements TibrvMsgCallback {
	private final String domain;
	private final TibrvTransport transport;
	private final TibrvQueue queue = new TibrvQueue();
	private final Map<String, String> operators = new ConcurrentHashMap<String, String>();
	private final Map<String, String> equipment = new ConcurrentHashMap<String, String>();
	private final Map<String, String> statusGroups = Collections.synchronizedMap(new LinkedHashMap<String, String>());

	/**
	 * Serves the domain of the given section (dreams or mes) on its service, network and daemon.
	 */
	public DqServer(Config config) throws TibrvException {
		this.domain = config.getSubject();
		Tibrv.open(2);
		transport = new TibrvRvdTransport(config.getService(), config.getNetwork(), config.getDaemon());
		new TibrvListener(queue, this, transport, domain + ".DQ.>", null);
		Thread dispatcher = new Thread(new Runnable() {
			public void run() {
				while (true) {
					try {
						queue.dispatch();
					} catch (Exception e) {
						System.err.println(domain + " stand-in: " + e);
					}
				}
			}
		}, domain + "-stand-in");
		dispatcher.setDaemon(true);
		dispatcher.start();
	}

	public Map<String, String> operators() {
		return operators;
	}

	public Map<String, String> equipment() {
		return equipment;
	}

	public Map<String, String> statusGroups() {
		return statusGroups;
	}

	/**
	 * Sends TRIGGERPMSEQPTS for the equipment, down since downTime (yyyyMMdd_HHmmss), to the PMS
	 * domain of the given section and returns the reply's DATA, or null when none came in time.
	 */
	public String trigger(Config pms, String eqpId, String downTime) throws TibrvException {
		String command = CommandConstants.TRIGGER_EQP_ABNORMAL;
		TibrvMsg request = new TibrvMsg();
		request.setSendSubject(pms.getSubject() + ".DQ." + command);
		request.add("DATA", command + " HDR=" + domain + "_SRV TID=" + System.currentTimeMillis()
				+ " EQPID=" + eqpId + " DOWNTIME=" + downTime);
		TibrvMsg reply = transport.sendRequest(request, pms.getTimeout());
		return reply == null ? null : (String) reply.get("DATA");
	}

	public void onMsg(TibrvListener listener, TibrvMsg msg) {
		try {
			// "COMMAND KEY=value KEY=value ...": the command is the first word.
			String[] words = ((String) msg.get("DATA")).trim().split(" +");
			Map<String, String> fields = new HashMap<String, String>();
			for (int i = 1; i < words.length; i++) {
				int linker = words[i].indexOf('=');
				if (linker > 0) {
					fields.put(words[i].substring(0, linker), words[i].substring(linker + 1));
				}
			}
			TibrvMsg reply = new TibrvMsg();
			reply.add("DATA", "HDR=" + fields.get("HDR") + " TID=" + fields.get("TID")
					+ answer(words[0], fields));
			transport.sendReply(reply, msg);
		} catch (TibrvException e) {
			System.err.println(domain + " stand-in: " + e);
		}
	}

	private String answer(String command, Map<String, String> fields) {
		if (CommandConstants.LOGIN_COMMAND.equals(command)) {
			String password = operators.get(String.valueOf(fields.get("OPERATOR")));
			if (password == null) {
				return failed("1", "OPERATOR NOT FOUND");
			}
			return password.equals(fields.get("PASSWORD")) ? success("") : failed("1", "INVALID PASSSWORD");
		}
		if (CommandConstants.QUERY_EQP_STATUS.equals(command)) {
			String status = equipment.get(String.valueOf(fields.get("EQP")));
			return status == null ? failed("1", "EQUIPMENT NOT FOUND") : success(" CODE=" + status);
		}
		if (CommandConstants.QUERY_STATUS_LIST.equals(command)) {
			StringBuilder list = new StringBuilder();
			synchronized (statusGroups) {
				for (Map.Entry<String, String> row : statusGroups.entrySet()) {
					list.append(row.getKey()).append('\t').append(row.getValue()).append("\t\t\r\n");
				}
			}
			return success(" LISTDATA=\"" + list + "\"");
		}
		if (CommandConstants.CHANGE_EQP_STATUS.equals(command)) {
			String eqpId = String.valueOf(fields.get("EQP"));
			String current = equipment.get(eqpId);
			if (current == null) {
				return failed("111", "EQUIPMENT NOT FOUND");
			}
			if (current.equals(fields.get("STATUS"))) {
				return failed("113", "EQUIPMENT STATUS NOT CHANGED");
			}
			equipment.put(eqpId, fields.get("STATUS"));
			return success("");
		}
		return failed("1", "UNKNOWN COMMAND " + command);
	}

	/**
	 * ERR comes before the other fields: a quoted value after it would run into LISTDATA's quotes.
	 */
	private static String success(String fields) {
		return " RCD=0 ERR=\"\"" + fields;
	}

	private static String failed(String code, String error) {
		return " RCD=" + code + " ERR=\"" + error + "\"";
	}
}
