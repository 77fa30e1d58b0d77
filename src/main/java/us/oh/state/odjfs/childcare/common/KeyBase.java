/*
 * A key whose identity is its Long id alone. equals and hashCode ignore the type name and the
 * subclass, so keys of two different KeyBase subclasses with equal ids compare equal, and two null
 * ids are equal. find scans Idable objects in order and returns the first whose key equals the
 * given key, or null.
 */
package us.oh.state.odjfs.childcare.common;

import java.io.Serializable;
import java.util.Collection;

public abstract class KeyBase implements Key, Serializable 
{
    private static final long serialVersionUID = 1L;
    protected Long id;
    
    public abstract String getTypeName();
    
    public Long getId()
    {
	return id;
    }
    
    public void setId(Long id)
    {
	this.id = id;
    }
    
    public static Object find(Collection<Idable> collection, Key key)
    {
	for (Idable collObj : collection)
	{
	    Key collObjKey = collObj.getPrimaryKey();
	    // equals is called on the element's key, so an element whose key is null throws
	    // NullPointerException.
	    if (collObjKey.equals(key))
	    {
		return collObj;
	    }
	}
	return null;
    }
    
    public boolean equals(Object that)
    {
    	if(that instanceof KeyBase) {
    		return (((KeyBase)that).getId() == null) ? this.getId() == null : ((KeyBase)that).getId().equals(this.getId());
    	}
    	
    	return false;
    }

    /**
     * Hashes the id alone, as equals compares it.
     */
    public int hashCode()
    {
    	return (getId() == null) ? 0 : getId().hashCode();
    }
    
    public interface Idable {
    	public Key getPrimaryKey();
    }
}
