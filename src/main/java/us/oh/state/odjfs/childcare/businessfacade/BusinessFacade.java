package us.oh.state.odjfs.childcare.businessfacade;

import us.oh.state.odjfs.childcare.exception.SacwisBusinessOperationException;
import us.oh.state.odjfs.childcare.exception.SacwisValidationException;

/**
 * Implementers keep pending changes between store calls; cleanup resets one after an error so it
 * can be used again in the same session.
 */
public interface BusinessFacade {

	/**
	 * Called by the client object at specific transaction points
	 */
	public void store() throws SacwisBusinessOperationException, SacwisValidationException;
	
	/**
	 * Called by the client object to cleanup the business facade in the event of an error, so that it can 
	 * be used again within the same session 
	 */
	public void cleanup();
	
}
