package us.oh.state.odjfs.childcare.common;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Looks up messages in a bundle named SacwisResources in the package of a given object. Every
 * lookup returns the key itself when the bundle, key or formatting fails, and a null key returns
 * null.
 */
public class SacwisResources 
{
    /**
     * Shared by all instances and keyed by package name, and synchronized, since request threads
     * fill it concurrently. It holds only default-locale bundles.
     */
    protected static Map<String, ResourceBundle> bundleCache = Collections.synchronizedMap(new HashMap<String, ResourceBundle>());
    protected final static String bundleName = "SacwisResources";
    
    /**
     * Uses the package of this object's runtime class, so a subclass in another package reads its
     * own bundle.
     */
    public String getString(String msgKey) 
    {
		String message = null;
		
		try
		{
			loadResources ();
			ResourceBundle bundle = bundleCache.get(getPackageName(this));
			
			if (bundle != null) 
			{
				if ( msgKey != null )
				{
					if ( bundle.containsKey(msgKey))
					{
						message = bundle.getString(msgKey);
					}
				}
			}
			
		}
		catch (Exception e)
		{ //eat it, if we can't find it, use the msgKey as the default message...
		}
		
		return message == null ? msgKey : message;
    }
    
    /**
     * Not cached. The bundle name is used exactly as given, with no package prefix.
     */
    public String getString(String pMsgKey, Locale pLocale, String pBundle, ClassLoader pClsLoader) 
    {
		String message = null;

		try
		{
			ResourceBundle bundle = ResourceBundle.getBundle(pBundle, pLocale, pClsLoader);
			
			if (bundle != null) 
			{
				if ( pMsgKey != null )
				{
					if ( bundle.containsKey(pMsgKey))
					{
						message = bundle.getString(pMsgKey);
					}
				}
			}
			
		}
		catch (Exception e)
		{ //eat it, if we can't find it, use the msgKey as the default message...
		}
		
		return message == null ? pMsgKey : message;
    }
    
    /**
     * The bundle comes from the exception's package. Only a ParameterizedError gets its values
     * formatted in. Others return the raw pattern, with any {n} placeholders left in.
     */
    public String getString(String msgKey, Exception exception) 
    {
		String message = null;
		
		try
		{
			loadResources (exception);
			ResourceBundle bundle = bundleCache.get(getPackageName(exception));
			
			if (bundle != null) 
			{
				if ( msgKey != null )
				{
					if ( bundle.containsKey(msgKey))
					{
						if ( exception instanceof ParameterizedError)
						{
							message = formatString(msgKey, bundle.getString(msgKey), ((ParameterizedError)exception).getValues());
						}
						else
						{
							message = bundle.getString(msgKey);
						}
					}
				}
			}
			
		}
		catch (Exception e)
		{ //eat it, if we can't find it, use the msgKey as the default message...
		}
		
		return message == null ? msgKey : message;
    }
    
    /**
     * Always formats, so pattern text follows MessageFormat quoting, e.g. '' yields one
     * apostrophe.
     */
    public String getString(String msgKey, ParameterizedError e) 
    {
	String message = null;
	
	try
	{
		loadResources (e);
		ResourceBundle bundle = bundleCache.get(getPackageName(e));
		
		if (bundle != null) 
		{
			if ( msgKey != null )
			{
				if ( bundle.containsKey(msgKey))
				{
					message = formatString(msgKey, bundle.getString(msgKey), e.getValues());
				}
			}
		}
		
	}
	catch (Exception ex)
	{ //eat it, if we can't find it, use the msgKey as the default message...
	}
	
	return message == null ? msgKey : message;
    }
    
    /**
     * A null locale falls back to the cached default bundle. Any other locale loads the bundle on
     * each call without caching it.
     */
    public String getString(String msgKey, Exception exception, Locale locale) 
    {
	String message = null;
	
	try
	{
		if (locale == null)
		{
			message = getString(msgKey, exception);
		}
		else
		{
			ResourceBundle bundle = ResourceBundle.getBundle(getPackageName(exception) + "."
					+ bundleName, locale, SacwisResources.class.getClassLoader());
			
			if (bundle != null) 
			{
				if ( msgKey != null )
				{
					if ( bundle.containsKey(msgKey))
					{
						if ( exception instanceof ParameterizedError)
						{
							message = formatString(msgKey, bundle.getString(msgKey), ((ParameterizedError)exception).getValues());
						}
						else
						{
							message = bundle.getString(msgKey);
						}
					}
				}
			}
		}
	}
	catch (Exception e)
	{ //eat it, if we can't find it, use the msgKey as the default message...
	}
	
	return message == null ? msgKey : message;
    }
    
    /** 
     * Formats the pattern with the given parameters using MessageFormat.
     * @param messageKey the key, used in the placeholder when there is no pattern
     * @param pattern the MessageFormat pattern
     * @param params the values to insert
     * @return the formatted message, or "???messageKey???" if pattern is null
     */
    public String formatString(String messageKey, String pattern, Object[] params){
    	// e.g. pattern "Case {0} of {1}" with [7, 9] gives "Case 7 of 9".
    	MessageFormat formatter = null;
    	
    	if(null != pattern) {
    		formatter = new MessageFormat(pattern);
    		return formatter.format(params);
    	} else {
    		return "???" + messageKey + "???";
    	}
    	
    	
    }
    
    public String getString(ParameterizedError e) 
    {
		// Reads the bundle of this object's package, not the error's, unlike getString(String,
		// ParameterizedError).
		return getString(e.getMessageKey(), e.getValues());
    }
     
    public String getString(String msgKey, Object [] replacements) 
    {
		String message = null;
		
		try
		{
			loadResources();
			ResourceBundle bundle = bundleCache.get(getPackageName(this));
	
			if (bundle != null) 
			{
				if ( msgKey != null )
				{
					if ( bundle.containsKey(msgKey))
					{
						message = formatString(msgKey, bundle.getString(msgKey), replacements);
					}
				}
			}
		}
		catch (Exception e)
		{ //eat it, if we can't find it, use the msgKey as the default message...
		}
		
		return message == null ? msgKey : message;
    }
    
    protected String getPackageName(Object obj)
    {
		String packageName = null;
		Package srcPackage = obj.getClass().getPackage();
	
		if (srcPackage == null)
		{
		    // no Package available: derive the package name from the class name
		    String className = obj.getClass().getName();
		    // A class name with no dot gives -1, so substring throws. The getString methods catch
		    // this and return the key.
		    int lastDot = className.lastIndexOf('.');
		    packageName = className.substring(0, lastDot);
		} else
		{
		    packageName = srcPackage.getName();
		}
		return packageName;
    }

    protected void loadResources() 
    {
		loadResources(this);
    }

    /**
     * When no bundle exists, getBundle throws before the put. Nothing is cached, so the next call
     * tries again.
     */
    protected void loadResources(Object obj)
    {
		String packageName = getPackageName(obj);
		
		// load the default bundle, and cache it.
		if (bundleCache.get(packageName) == null) 
		{
		    // For package a.b the bundle name is a.b.SacwisResources.
		    bundleCache.put(packageName, ResourceBundle.getBundle(packageName
			    + "." + bundleName));
		}
	}
}
