/*
 * Calls the message classes' parse directly on hand-written reply strings, so each rule is checked
 * without any RV traffic. The rules covered are an RCD code mapped to its error, PARAMETERS
 * entries split on commas and '=', an empty PPID list, and a quote that never closes.
 */
package com.sysavia.asura.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sysavia.asura.dreams.message.ChangeEqpStatus;
import com.sysavia.asura.dreams.message.QueryEqpStatus;
import com.sysavia.asura.dreams.message.TriggerEqpAbnormal;
import com.sysavia.asura.dreams.model.Equipment;
import com.sysavia.asura.eap.message.QueryPPIDList;
import com.sysavia.asura.eap.message.UploadPpid;
import com.sysavia.asura.eap.model.Ppid;
import com.sysavia.asura.eap.model.PpidParam;
import com.sysavia.asura.exception.AsuraException;
import com.sysavia.asura.mes.message.MesQueryEqpStatus;
import com.sysavia.asura.mes.model.MesEquipment;
import com.sysavia.asura.util.Constants;

import java.util.List;

import org.junit.Test;

/**
 * Reply rules that the stand-in servers do not reach.
 */
public class MessageRulesTest {

	@Test
	public void dreamsChangeRcd122IsPortOrChamberDown() {
		ChangeEqpStatus change = new ChangeEqpStatus();
		change.setEquipment(new Equipment());
		try {
			// DqServer only answers changes with RCD 0, 111 or 113, so code 122 can only be
			// reached by parsing a reply directly.
			change.parse("HDR=PMS_SRV TID=1 RCD=122 ERR=\"ALL PORT DOWN\"");
			fail("RCD=122 accepted");
		} catch (AsuraException e) {
			assertEquals(Constants.ALL_PORTDOWN_OR_CHAMBERDOWN_EXCEPTION, e.getErrorCode());
		}
	}

	@Test
	public void ppidParamEntriesWithoutExactlyOneLinkerAreSkipped() throws Exception {
		UploadPpid upload = new UploadPpid("AMPT01");
		upload.setPpidType(EapMessage.PARAMETER);
		// Of the four entries, NOLINKER has no '=' and B=2=3 has two, so only A and C remain. The
		// single quotes around their values are removed.
		Ppid ppid = (Ppid) upload.parse("HDR=RMS_SRV TID=1 RCD=0 ERR= PARAMETERS=\"A='1',NOLINKER,B=2=3,C='4'\"");
		List<PpidParam> params = ppid.getParamList();
		assertEquals(2, params.size());
		assertEquals("A", params.get(0).getParamName());
		assertEquals("1", params.get(0).getParamValue());
		assertEquals("C", params.get(1).getParamName());
		assertEquals("4", params.get(1).getParamValue());
	}

	@Test(expected = AsuraException.class)
	public void emptyPpidListIsAnError() throws Exception {
		// An empty quoted PPID list has to raise AsuraException even though RCD is 0.
		new QueryPPIDList("AMPT01").parse("HDR=RMS_SRV TID=1 RCD=0 ERR= PPID=\"\"");
	}

	@Test(timeout = 10000)
	public void anUnclosedQuoteIsReadAsABareValueWithoutStalling() throws Exception {
		// Builds a quote of about 40000 characters that never closes. The 10-second timeout fails
		// the test if parsing takes too long, and each parse must still find the field after the
		// quote, EQPID or CODE.
		StringBuilder unclosed = new StringBuilder("\"");
		for (int i = 0; i < 20000; i++) {
			unclosed.append("a ");
		}
		Equipment triggered = (Equipment) new TriggerEqpAbnormal().parse(
				"TRIGGERPMSEQPTS HDR=DREAMS_SRV TID=1 CMT=" + unclosed + "EQPID=EQP01 DOWNTIME=20261217_083000");
		assertEquals("EQP01", triggered.getEqpId());

		QueryEqpStatus dreams = new QueryEqpStatus();
		dreams.setEquipment(new Equipment());
		assertEquals("RUN", ((Equipment) dreams.parse("HDR=PMS_SRV TID=1 RCD=0 ERR=" + unclosed + "CODE=RUN")).getStatus());

		MesQueryEqpStatus mes = new MesQueryEqpStatus();
		mes.setEquipment(new MesEquipment());
		assertEquals("IDLE", ((MesEquipment) mes.parse("HDR=PMS_SRV TID=1 RCD=0 ERR=" + unclosed + "CODE=IDLE")).getStatus());
	}
}
