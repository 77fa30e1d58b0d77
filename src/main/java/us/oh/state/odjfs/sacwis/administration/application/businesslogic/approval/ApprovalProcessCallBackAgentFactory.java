package us.oh.state.odjfs.sacwis.administration.application.businesslogic.approval;

import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import us.oh.state.odjfs.sacwis.approval.IApprovalProcessCallBackAgent;

/**
 * Returns appropriate implementation of approval process 
 *
 */
public class ApprovalProcessCallBackAgentFactory {

	/**
	 * to log data & messages.
	 */
	protected static final Logger logger =
		Logger.getLogger("ApprovalProcessCallBackAgentFactory");
	
	/**
	 * Looks up the callback agent bound under the given key. A failed lookup returns null, so
	 * callers must check for null before use.
	 */
	public IApprovalProcessCallBackAgent get(String key)
        throws ClassNotFoundException, InstantiationException, 
        IllegalAccessException {
  
	    Context context = null;
	    String jndiName = key;
	    
	    try {
	        context = new InitialContext();
	        // The key is appended unchanged, so a key of "CRCASE" is looked up as
	        // ejblocal:ejb/session/CRCASE.
	        return (IApprovalProcessCallBackAgent)
	            context.lookup("ejblocal:ejb/session/" + jndiName);
	    } catch (NamingException e) {
	        return null;
	    } finally {
	        try {
	            // Runs on every path, including a successful return, so a context that was created
	            // is always closed after the lookup.
	            if (context != null) {
	                context.close();
	            }
	        } catch (NamingException e) {
	            throw new IllegalStateException(
	                "Cannot close InitialContext. Reason: " + e, e.getCause());
	        }
	    }
	        		
	}
	
}
