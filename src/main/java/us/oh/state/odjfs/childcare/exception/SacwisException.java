/*
 * Checked base exception that carries a resource message key plus replacement values and exposes
 * them through ParameterizedError. Each constructor resolves the key once, through
 * SacwisResources, for Throwable's stored message. The overridden getMessage methods resolve the
 * key again on every call, with the values applied. The locale variant reads a locale-specific
 * bundle, while getLocalizedMessage looks up the text stored at construction in a property file
 * the caller names.
 */
package us.oh.state.odjfs.childcare.exception;

import java.util.Locale;

import us.oh.state.odjfs.childcare.common.ParameterizedError;

/**
 * Base SaCWIS exception
 */
public class SacwisException
    extends Exception
    implements ParameterizedError
{
    private static final long serialVersionUID = 1L;

    private String            messageKey;
    /**
     * Starts empty so getValues returns an empty array, not null, for constructors given no
     * values.
     */
    private Object[]          args             = new Object[0];

    public SacwisException()
    {
        // The key stored here is the text resolved for ERR_Unspecified, not that key name itself.
        this( new SacwisResources().getString( "ERR_Unspecified" ) );
    }

    public SacwisException( final String messageKey )
    {
        super( new SacwisResources().getString( messageKey ) );
        this.messageKey = messageKey;
    }

    public SacwisException( final String messageKey, final String arg )
    {
        this( messageKey, new String[]
        { arg } );
    }

    public SacwisException( final String messageKey, final String arg1,
            final String arg2 )
    {
        this( messageKey, new String[]
        { arg1, arg2 } );
    }

    public SacwisException( final String messageKey, final Object[] args )
    {
        // The stored Throwable message is resolved without the values; they are applied only
        // later, when getMessage formats the key.
        this( messageKey );
        this.args = args;
    }

    public SacwisException( Throwable cause )
    {
        this( new SacwisResources().getString( "ERR_Unspecified" ),
                cause );
    }

    public SacwisException( String messageKey, Throwable cause )
    {
        super( new SacwisResources().getString( messageKey ), cause );
        this.messageKey = messageKey;
    }

    public SacwisException( String messageKey, String arg, Throwable cause )
    {
        this( messageKey, new String[]
        { arg }, cause );
    }

    public SacwisException( String messageKey, String arg1, String arg2,
            Throwable cause )
    {
        this( messageKey, new String[]
        { arg1, arg2 }, cause );
    }

    public SacwisException( String messageKey, Object[] args, Throwable cause )
    {
        this( messageKey, cause );
        this.args = args;
    }

    @Override
    public String getMessageKey()
    {
        return messageKey;
    }

    @Override
    public Object[] getValues()
    {
        return args;
    }

    @Override
    public String getMessage()
    {
        String result = null;

        // resolve message; parameterizing is handled by getString()
        try
        {
            SacwisResources bundle = new SacwisResources();
            // Passing this lets the resolver pick the bundle by this exception's package and
            // format the text with getValues.
            result = bundle.getString( this.getMessageKey(), (Exception)this );
        } catch( final Exception e )
        {
            result = e.toString() + ": " + this.getMessageKey();
        }

        return result;
    }

    /**
     * Return a localized version of the exception message. If the message
     * could not be resolved, the key is returned; if resolving fails, the
     * toString of the failure and the key are returned. Example:
     * java.lang.NullPointerException:CommonBadDataException use this method
     * instead of getMessage() to receive a message to be displayed on an
     * application screen.
     * 
     * @param locale
     * @return
     */
    public String getMessage( final Locale locale )
    {
        String result = null;

        // resolve message
        try
        {
            SacwisResources bundle = new SacwisResources();
            // The three-argument getString loads the bundle for this exception's package in the
            // given locale, falling back to the exception package's bundle, and returns the key
            // itself when it is absent; a null locale takes the default path instead.
            result = bundle.getString( this.getMessageKey(), (Exception)this, locale );

        } catch( final Exception e )
        {
            result = e.toString() + ": " + this.getMessageKey();
        }

        return result;
    }

    public String getMessage( String propertyFile, Class<?> c )
    {
        return getLocalizedMessage( Locale.getDefault(), propertyFile, c );
    }

    public String getLocalizedMessage( Locale locale, String propertyFile,
            Class<?> c )
    {
        String result = null;

        // Throwable's stored message is the text resolved at construction, not messageKey, so that
        // text is the lookup key here.
        String key = super.getMessage();

        try
        {
            SacwisResources bundle = new SacwisResources();

            result = bundle.getString( key, locale, propertyFile,
                    c.getClassLoader() );
        } catch( Exception e )
        {
            // A null class makes c.getClassLoader() throw, giving for example
            // java.lang.NullPointerException followed by ": " and the key.
            result = e.toString() + ": " + key;
        }

        return result;
    }
}
