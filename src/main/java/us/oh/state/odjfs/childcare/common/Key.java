/*
 * Identity of a persisted object: a type name plus a mutable Long id.
 */
package us.oh.state.odjfs.childcare.common;

public interface Key {
    public String getTypeName();
    
    public Long getId();
    
    public void setId(Long id);
}
