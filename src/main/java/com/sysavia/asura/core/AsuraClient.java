/*
 * Implements Asura as a client that loads a properties file once into the shared
 * Constants.CONFIG_TABLE, then serves each call by building a message object, opening a fresh
 * TibrvSession and passing it the config for the target subsystem. PMS and emulated EAP calls
 * start listening with caller handlers, MES and DREAMS calls handle login and equipment status,
 * and EAP calls query process programs. Because construction runs init, configuration is in the
 * table before any method is used.
 */
package com.sysavia.asura.core;

import com.sysavia.asura.core.config.Config;
import com.sysavia.asura.core.config.DreamsConfig;
import com.sysavia.asura.core.config.EapConfig;
import com.sysavia.asura.core.config.EmeapConfig;
import com.sysavia.asura.core.config.MesConfig;
import com.sysavia.asura.core.config.PmsConfig;
import com.sysavia.asura.core.session.Session;
import com.sysavia.asura.core.session.TibrvSession;
import com.sysavia.asura.dreams.message.ChangeEqpStatus;
import com.sysavia.asura.dreams.message.LoginMessage;
import com.sysavia.asura.dreams.message.QueryEqpStatus;
import com.sysavia.asura.dreams.message.QueryEqpStatusList;
import com.sysavia.asura.dreams.model.Equipment;
import com.sysavia.asura.dreams.model.Login;
import com.sysavia.asura.eap.message.QueryPPIDList;
import com.sysavia.asura.eap.message.UploadPpid;
import com.sysavia.asura.eap.model.Ppid;
import com.sysavia.asura.eap.model.PpidParam;
import com.sysavia.asura.exception.AsuraException;
import com.sysavia.asura.mes.message.MesChangeEqpStatus;
import com.sysavia.asura.mes.message.MesLoginMessage;
import com.sysavia.asura.mes.message.MesQueryEqpStatus;
import com.sysavia.asura.mes.model.MesEquipment;
import com.sysavia.asura.mes.model.MesLogin;
import com.sysavia.asura.util.Constants;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

public class AsuraClient implements Asura {
	/**
	 * Resource name searched on the classpath first, then under config/ and conf/ relative to the
	 * working directory.
	 */
	private String configFile = "tibrv.properties";

	/**
	 * Backs getInstance only; the public constructor still allows other instances, and all of them
	 * share the static config table.
	 */
	private static Asura asura;

	public AsuraClient() {
		init();
	}

	/**
	 * Loads only while the shared table is empty, so later instances reuse what the first one
	 * stored. Example: with no classpath resource but a config/tibrv.properties file, the first
	 * FileInputStream succeeds and conf/ is never tried.
	 */
	public void init() {
		if (Constants.CONFIG_TABLE.isEmpty()) {
			Properties props = null;
			// Get system default configure from classpath.
			InputStream propsStream = this.getClass().getClassLoader()
					.getResourceAsStream(configFile);

			// If classpath do not exists, get configure from current directory.
			if (propsStream == null) {
				// FileInputStream throws FileNotFoundException, an IOException, when the path is
				// absent; it is swallowed so the next location is tried.
				try {
					propsStream = new FileInputStream("config/" + configFile);
				} catch (IOException ex) {
				}
			}
			if (propsStream == null) {
				try {
					propsStream = new FileInputStream("conf/" + configFile);
				} catch (IOException ex) {
				}
			}
			// Load configure from directory. With no file at all, props stays empty.
			try {
				props = new Properties();
				// With no file found, props stays empty and none of the domain checks below store
				// a config.
				if (propsStream != null) {
					try {
						props.load(propsStream);
					} finally {
						// Closing in finally releases the stream even if load fails; that
						// IOException then reaches the outer catch and is only printed.
						propsStream.close();
					}
				}

			} catch (IOException ex) {
				ex.printStackTrace();
			}

			if (props != null) {
				// Each subsystem is stored only when its domain key is present, and its config is
				// given the whole Properties object. Example: a file with only mes.domain and
				// dreams.domain stores exactly two entries.
				if (props.getProperty("pms.domain") != null) {
					PmsConfig pmsConfig = new PmsConfig();
					pmsConfig.readProperties(props);
					Constants.CONFIG_TABLE.put(Constants.PMS_CONFIG,
							pmsConfig);
				}
				if (props.getProperty("mes.domain") != null) {
					MesConfig mesConfig = new MesConfig();
					mesConfig.readProperties(props);
					Constants.CONFIG_TABLE.put(Constants.MES_CONFIG,
							mesConfig);
				}
				if (props.getProperty("dreams.domain") != null) {
					DreamsConfig dreamsConfig = new DreamsConfig();
					dreamsConfig.readProperties(props);
					Constants.CONFIG_TABLE.put(Constants.DREAMS_CONFIG,
							dreamsConfig);
				}
				if (props.getProperty("eap.domain") != null) {
					EapConfig eapConfig = new EapConfig();
					eapConfig.readProperties(props);
					Constants.CONFIG_TABLE.put(Constants.EAP_CONFIG,
							eapConfig);
				}
				// Emulated-EAP settings go into an EmeapConfig under their own key, so
				// eapEmulateListen and the PPID queries can use different configs.
				if (props.getProperty("emeap.domain") != null) {
					EmeapConfig eapConfig = new EmeapConfig();
					eapConfig.readProperties(props);
					Constants.CONFIG_TABLE.put(Constants.EMULATE_EAP_CONFIG,
							eapConfig);
				}
			}
		}
	}

	// ---------------------------------------------------------------------------
	// PMS Function
	// ---------------------------------------------------------------------------
	@Override
	public void pmListen(List<AsuraHandler> handles) throws AsuraException {
		// A new session per call; listen receives the caller's handlers together with the PMS
		// config.
		Config config = Constants.CONFIG_TABLE
				.get(Constants.PMS_CONFIG);
		TibrvSession session = new TibrvSession();
		session.listen(handles, config);
	}

	// ---------------------------------------------------------------------------
	// MES Function
	// ---------------------------------------------------------------------------
	@Override
	public void loginCheckForMES(String operator, String password)
			throws AsuraException {
		MesLogin login = new MesLogin();
		login.setOperator(operator);
		login.setPassword(password);

		// The reply from queryForObject is discarded, so the caller learns of an outcome only
		// through an AsuraException.
		MesLoginMessage loginMessage = new MesLoginMessage();
		loginMessage.setLogin(login);
		Session session = new TibrvSession();
		Config config = Constants.CONFIG_TABLE
				.get(Constants.MES_CONFIG);
		session.queryForObject(loginMessage, config);
	}
	
	// ---------------------------------------------------------------------------
	// CIM Function
	// ---------------------------------------------------------------------------
	@Override
	public void login(String operator, String password) throws AsuraException {
		// Same flow as loginCheckForMES but with the DREAMS model, message and config; the reply
		// is likewise discarded.
		Login login = new Login();
		login.setOperator(operator);
		login.setPassword(password);
			
		LoginMessage loginMessage = new LoginMessage();
		loginMessage.setLogin(login);
		Session session = new TibrvSession();
		Config config = Constants.CONFIG_TABLE
				.get(Constants.DREAMS_CONFIG);
		session.queryForObject(loginMessage, config);		
	}
	
	@Override
	public void changeEqpStatus(String eqpId, String status, String owner) throws AsuraException{
		Equipment equipment = new Equipment();
		equipment.setEqpId(eqpId);
		equipment.setStatus(status);
		equipment.setOwner(owner);
		ChangeEqpStatus changeMsg = new ChangeEqpStatus();
		changeMsg.setEquipment(equipment);
		Session session = new TibrvSession();
		Config config = Constants.CONFIG_TABLE.get(Constants.DREAMS_CONFIG);
		// When isEmptyStatusGroup reports true, the DREAMS status list is queried on the same
		// session and equipment is rebound to the reply before getStatusGroup maps the requested
		// status to its group.
		if(equipment.isEmptyStatusGroup()){
			QueryEqpStatusList queryAllMsg = new QueryEqpStatusList();
			queryAllMsg.setEquipment(equipment);
			equipment = (Equipment) session.queryForObject(queryAllMsg, config);
		}
		equipment.setStatusGroup(equipment.getStatusGroup(status));
		session.queryForObject(changeMsg, config);
	}
	
	
	// ---------------------------------------------------------------------------
	// MES Function
	// ---------------------------------------------------------------------------
	/**
	*  Change Equipment Status from MES
	*/
	public void changeMesEqpStatus(String eqpId, String status,  String owner)
			throws AsuraException {
		// Unlike the DREAMS path, no status group is looked up or set before sending.
		MesEquipment equipment = new MesEquipment();
		equipment.setEqpId(eqpId);
		equipment.setStatus(status);
		equipment.setOwner(owner);
		
		MesChangeEqpStatus changeMsg = new MesChangeEqpStatus();
		changeMsg.setEquipment(equipment);
		Session session = new TibrvSession();
		Config config = Constants.CONFIG_TABLE.get(Constants.MES_CONFIG);
		session.queryForObject(changeMsg, config);
	}
	
	/**	
	* 	query Equipment Status from DREAMS system
	* */
	@Override
	public String queryEqpStatus(String eqpId) throws AsuraException {
		Equipment equipment = new Equipment();
		equipment.setEqpId(eqpId);
		QueryEqpStatus queryMsg = new QueryEqpStatus(); 
		queryMsg.setEquipment(equipment);
		Config config = Constants.CONFIG_TABLE.get(Constants.DREAMS_CONFIG);
		Session session = new TibrvSession();
		// The reply is cast to Equipment, so a reply of another type throws ClassCastException;
		// only its status is returned.
		equipment = (Equipment)session.queryForObject(queryMsg, config);
		return equipment.getStatus();
	}
	
	/**
	*  query Equipment Status from MES system
	* */
	public String queryMesEqpStatus(String eqpId)
			throws AsuraException {
		MesEquipment equipment = new MesEquipment();
		equipment.setEqpId(eqpId);		
		MesQueryEqpStatus queryMsg = new MesQueryEqpStatus(); 
		queryMsg.setEquipment(equipment);
		Config config = Constants.CONFIG_TABLE.get(Constants.MES_CONFIG);
		Session session = new TibrvSession();
		// Same as queryEqpStatus but with MES types and config; the cast here is to MesEquipment.
		equipment = (MesEquipment)session.queryForObject(queryMsg, config);
		return equipment.getStatus();
	}
	
	// ---------------------------------------------------------------------------
	// EAP Function
	// ---------------------------------------------------------------------------
	@Override
	public void eapEmulateListen(List<AsuraHandler> handle)
			throws AsuraException {
		// Uses the emulated-EAP config, not the EAP config used by the PPID queries below.
		Config config = Constants.CONFIG_TABLE.get(Constants.EMULATE_EAP_CONFIG);
		TibrvSession session = new TibrvSession();
		session.listen(handle, config);
	}

	@Override
	public String queryPpidTimestamp(String eqpId, String ppid)
			throws AsuraException {
		// The three PPID queries differ only in the type code: TIMESTAMP, PPBODY or PARAMETER is
		// sent, and the matching field of the returned Ppid is read.
		UploadPpid uploadMessage = new UploadPpid(eqpId);
		uploadMessage.setEqpId(eqpId);
		uploadMessage.setPpid(ppid);
		uploadMessage.setPpidType(EapMessage.TIMESTAMP);
		Config config = Constants.CONFIG_TABLE
				.get(Constants.EAP_CONFIG);
		Session session = new TibrvSession();
		Ppid model = (Ppid) session.queryForObject(uploadMessage, config);
		return model.getTimestamp();
	}

	@Override
	public String queryPpidBody(String eqpId, String ppid) throws AsuraException {
		// Body variant: sends PPBODY and returns getPpBody from the reply.
		UploadPpid uploadMessage = new UploadPpid(eqpId);
		uploadMessage.setEqpId(eqpId);
		uploadMessage.setPpid(ppid);
		uploadMessage.setPpidType(EapMessage.PPBODY);
		Config config = Constants.CONFIG_TABLE
				.get(Constants.EAP_CONFIG);
		Session session = new TibrvSession();
		Ppid model = (Ppid) session.queryForObject(uploadMessage, config);
		return model.getPpBody();
	}

	@Override
	public List<PpidParam> queryPpidParams(String eqpId, String ppid)
			throws AsuraException {
		// Parameter variant: sends PARAMETER and returns the reply's parameter list.
		UploadPpid uploadMessage = new UploadPpid(eqpId);
		uploadMessage.setEqpId(eqpId);
		uploadMessage.setPpid(ppid);
		uploadMessage.setPpidType(EapMessage.PARAMETER);
		Config config = Constants.CONFIG_TABLE
				.get(Constants.EAP_CONFIG);
		Session session = new TibrvSession();
		Ppid model = (Ppid) session.queryForObject(uploadMessage, config);
		return model.getParamList();
	}

	@Override
	public List queryPpidList(String eqpId) throws AsuraException {
		// queryForList returns a raw List, so element types depend on what the session builds from
		// the reply.
		QueryPPIDList queryMessage=new QueryPPIDList(eqpId);
		queryMessage.setEqpId(eqpId);
		Config config = Constants.CONFIG_TABLE.get(Constants.EAP_CONFIG);
		Session session = new TibrvSession();
		return session.queryForList(queryMessage, config);
	}

	/**
	 * Get the AsuraClient instance.
	 * */
	public static synchronized Asura getInstance(){
		// The method is synchronized, so concurrent first calls see one null check at a time and
		// create a single instance.
		if(asura == null){
			asura = new AsuraClient();
		}
		return asura;
	}
}
