package com.sysavia.asura.core;

import com.sysavia.asura.eap.model.PpidParam;
import com.sysavia.asura.exception.AsuraException;

import java.util.List;

/**
 * Facade over the RV bus for the PMS, MES, DREAMS and EAP systems. Each query or change method
 * sends one request and blocks for its reply, and each listen method registers handlers for
 * incoming messages. AsuraClient implements it by looking up the system's section in
 * Constants.CONFIG_TABLE on every call.
 */
public interface Asura {
	// ---------------------------------------------------------------------------
	// PMS Function
	// ---------------------------------------------------------------------------
	/**
	 * Open this method to the PMS to listen to RV bus.
	 * 
	 * @param handles
	 *            Handler list of process the messgae from RV.
	 */
	public void pmListen(List<AsuraHandler> handles) throws AsuraException;

	// ---------------------------------------------------------------------------
	// MES Function
	// ---------------------------------------------------------------------------
	public void loginCheckForMES(String operator, String password)
			throws AsuraException;
	
	// ---------------------------------------------------------------------------
	// CIM Function
	// ---------------------------------------------------------------------------
	/**
	 * Operator login check.
	 * 
	 * @param operator
	 *            Operator ID.
	 * @param password
	 *            Operator login password.
	 */
	public void login(String operator, String password) throws AsuraException;

	/**
	 * Change Equipment Status.
	 * 
	 * @param eqpId
	 *            Equipment ID.
	 * @param status
	 *            Equipment Status.
	 * @param owner
	 *            Operator ID.
	 * @throws AsuraException
	 */
	public void changeEqpStatus(String eqpId, String status, String owner)
			throws AsuraException;

	
	// ---------------------------------------------------------------------------
	// MES Function
	// ---------------------------------------------------------------------------
	/**
	 *  Change Equipment Status from MES
	 */
	public void changeMesEqpStatus(String eqpId, String status,  String owner)
			throws AsuraException;

	/**	
	 * 	query Equipment Status from DREAMS system
	 * */
	public String queryEqpStatus(String eqpId) throws AsuraException ;
	
	/**
	 *  query Equipment Status from MES system
	 * */
	public String queryMesEqpStatus(String eqpId) throws AsuraException;
	
	// ---------------------------------------------------------------------------
	// EAP Function
	// ---------------------------------------------------------------------------
	/**
	 * Open this method to the EAP to listen to RV bus.
	 * 
	 * @param handle
	 *            Handler list of process the messgae from RV.
	 */
	public void eapEmulateListen(List<AsuraHandler> handle) throws AsuraException;

	/**
	 * Query a process program time stamp.
	 * 
	 * @param eqpId
	 *            Equipment ID.
	 * @param ppid
	 *            PPID name.
	 */
	public String queryPpidTimestamp(String eqpId, String ppid)
			throws AsuraException;

	/**
	 * Query apparatus process program body.
	 * 
	 * @param eqpId
	 *            Equipment ID.
	 * @param ppid
	 *            PPID name.
	 */
	public String queryPpidBody(String eqpId, String ppid)
			throws AsuraException;

	/**
	 * Query apparatus process program parameters list.
	 * 
	 * @param eqpId
	 *            Equipment ID.
	 * @param ppid
	 *            PPID name.
	 * @return PPID parameters.
	 */
	public List<PpidParam> queryPpidParams(String eqpId, String ppid)
			throws AsuraException;

	/**
	 * Returns a raw List. AsuraClient hands back whatever queryForList yields, and no element type
	 * is enforced here.
	 */
	public List queryPpidList(String eqpId) throws AsuraException;
}
