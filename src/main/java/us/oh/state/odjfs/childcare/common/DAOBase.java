/*
 * Base for data-access classes. It holds a container-injected EntityManager for the sacwis_pu
 * persistence unit and runs single-parameter JPQL queries by id. It turns persistence failures
 * into SacwisSystemException, with a message key chosen by exception type. query returns either
 * the whole result list or only its first row, depending on the type of the entity argument.
 */
package us.oh.state.odjfs.childcare.common;

import javax.enterprise.inject.Produces;
import javax.persistence.EntityExistsException;
import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.LockTimeoutException;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.OptimisticLockException;
import javax.persistence.PersistenceContext;
import javax.persistence.PessimisticLockException;
import javax.persistence.Query;
import javax.persistence.QueryTimeoutException;
import javax.persistence.RollbackException;
import javax.persistence.TransactionRequiredException;

import us.oh.state.odjfs.childcare.exception.SacwisSystemException;

public abstract class DAOBase {
	@Produces
	@PersistenceContext(unitName="sacwis_pu")
	private EntityManager em;

	@SuppressWarnings("unchecked")
	protected <ENTITY> ENTITY query(ENTITY entity, String queryString, Long id, String parameter) {
		if(null != id) {
			try {
				Query query = em.createQuery(queryString);
				query.setParameter(parameter, id);
	
				if (entity instanceof java.util.List) {
	                entity = (ENTITY) query.getResultList();
	            } else {
	                java.util.List<ENTITY> resultList =  query.getResultList();
	                if (resultList != null && !resultList.isEmpty()) {
	                    entity = resultList.get(0);
	                } else {
	                    entity = null;
	                }
	            }
			} catch(Exception e) {
				// Any failure here is wrapped, including a malformed query string or an unknown
				// parameter name, and the message key is picked by type.
				throw createSacwisSystemException(e);
			}
		}

		return entity;
	}

	/**
	 * Takes an exception and creates a SacwisSystemException whose key
	 * reflects the kind of persistence failure.
	 */
	protected SacwisSystemException createSacwisSystemException(Throwable throwable) {
		// Types not listed below, for example an IllegalArgumentException, keep this generic key.
		// The three lock exception types share one key.
		String exceptionKey = "ERR_SystemException";
		if (throwable instanceof TransactionRequiredException) {
			exceptionKey = "ERR_TransactionRequired";
		} else if (throwable instanceof RollbackException) {
			exceptionKey = "ERR_StoreException";
		} else if (throwable instanceof EntityExistsException) {
			exceptionKey = "ERR_DuplicateKeyException";
		} else if (throwable instanceof LockTimeoutException) {
			exceptionKey = "ERR_LockingException";
		} else if (throwable instanceof OptimisticLockException) {
			exceptionKey = "ERR_LockingException";
		} else if (throwable instanceof PessimisticLockException) {
			exceptionKey = "ERR_LockingException";
		} else if (throwable instanceof EntityNotFoundException) {
			exceptionKey = "ERR_FinderException";
		} else if (throwable instanceof NonUniqueResultException) {
			exceptionKey = "ERR_DuplicateKeyException";
		} else if (throwable instanceof NoResultException) {
			exceptionKey = "ERR_FinderException";
		} else if (throwable instanceof QueryTimeoutException) {
			exceptionKey = "ERR_QueryTimeout";
		} 
		
		return new SacwisSystemException(exceptionKey, throwable);
	}
	
	
}
