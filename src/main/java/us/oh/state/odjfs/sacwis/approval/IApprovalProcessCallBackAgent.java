package us.oh.state.odjfs.sacwis.approval;

/**
 * execute may throw ApprovalProcessCallBackException to report a failed callback to its caller.
 */
public interface IApprovalProcessCallBackAgent {

	/**
	 * Implement to customize your callback agent. Please examine the codes
	 * passed into this method and act accordingly.
	 */
	abstract void execute( String currentStatus,
												 String nextStatus,
												 String sourceTable,
												 String sourceKey ) throws ApprovalProcessCallBackException;
	void setUserId(long userId);
	long getUserId();
}
