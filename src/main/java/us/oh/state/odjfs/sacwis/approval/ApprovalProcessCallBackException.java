/*
 * Checked exception, with no fields of its own, that IApprovalProcessCallBackAgent.execute
 * declares it may throw.
 */
package us.oh.state.odjfs.sacwis.approval;

public class ApprovalProcessCallBackException
	extends Exception {
	private static final long serialVersionUID = 1L;
}
