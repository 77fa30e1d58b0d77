/*
 * Base data object holding a primary key, which is null unless passed to the constructor. The key
 * serves both DataObject and KeyBase.Idable, and toString always returns an empty string.
 */
package us.oh.state.odjfs.childcare.common;

import java.io.Serializable;

public abstract class DataObjectBase implements DataObject, KeyBase.Idable, Serializable 
{

	private static final long serialVersionUID = 1L;
	
	protected Key key;
	
	
	protected DataObjectBase()
	{
		key = null;
	}
	
	/**
	 * Alternate Constructor. 
	 * 
	 * @param k the primary key
	 */
	protected DataObjectBase(Key k)
	{
		key = k;
	}
	
   
	public Key getPrimaryKey()
	{
		return key;
	}

	public String toString()
	{
		return "";
	}
}
