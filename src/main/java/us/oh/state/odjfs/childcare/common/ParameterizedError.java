/*
 * Supplies a message key plus the values SacwisResources formats into that key's pattern.
 */
package us.oh.state.odjfs.childcare.common;

public interface ParameterizedError {
	public String getMessageKey() ;
    public Object[] getValues();
}
