package us.oh.state.odjfs.childcare.exception;

import java.util.Locale;

import javax.ejb.ApplicationException;

import us.oh.state.odjfs.childcare.common.ParameterizedError;

/**
 * Base SaCWIS runtime exception. These are uncaught exceptions that will cause
 * rollbacks
 */
@ApplicationException( rollback = true )
public class SacwisSystemException
    extends RuntimeException
    implements ParameterizedError
{
    private static final long serialVersionUID = 1L;

    private String            messageKey;
    /**
     * `this` marks the cause as "not yet set". getCause() reports it as null, and initCause()
     * accepts a value only while the field still equals this.
     */
    private Throwable         cause            = this;
    private Object[]          args             = new Object[0];

    public SacwisSystemException()
    {
        // The resolved ERR_Unspecified text, not the key itself, becomes messageKey.
        this( new SacwisResources().getString( "ERR_Unspecified" ) );
    }

    public SacwisSystemException( final String messageKey )
    {
        // As in SacwisException, Throwable stores the text resolved at construction, which
        // getLocalizedMessage(Locale, String, Class) uses as its key.
        super( new SacwisResources().getString( messageKey ) );
        this.messageKey = messageKey;
    }

    public SacwisSystemException( final String messageKey, final String arg )
    {
        this( messageKey, new String[]
        { arg } );
    }

    public SacwisSystemException( final String messageKey, final String arg1,
            final String arg2 )
    {
        this( messageKey, new String[]
        { arg1, arg2 } );
    }

    public SacwisSystemException( final String messageKey, final Object[] args )
    {
        this( messageKey );
        this.args = args;
    }

    public SacwisSystemException( Throwable cause )
    {
        this( new SacwisResources().getString( "ERR_Unspecified" ),
                cause );
    }

    public SacwisSystemException( String messageKey, Throwable cause )
    {
        super( new SacwisResources().getString( messageKey ) );
        // The cause lives in this class's field, not in Throwable's. getCause() and initCause()
        // are overridden to use it.
        this.messageKey = messageKey;
        // A null cause counts as set: getCause() returns null, and a later initCause() throws
        // IllegalStateException.
        this.cause = cause;
    }

    public SacwisSystemException( String messageKey, String arg, Throwable cause )
    {
        this( messageKey, new String[]
        { arg }, cause );
    }

    public SacwisSystemException( String messageKey,
            String arg1,
            String arg2,
            Throwable cause )
    {
        this( messageKey, new String[]
        { arg1, arg2 }, cause );
    }

    public SacwisSystemException( String messageKey,
            Object[] args,
            Throwable cause )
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
    public synchronized Throwable initCause( Throwable cause )
    {
        // Only one assignment is allowed. Any constructor that takes a cause blocks later calls.
        if( this.cause != this )
            throw new IllegalStateException( "Can't overwrite cause" );
        if( cause == this )
            throw new IllegalArgumentException( "Self-causation not permitted" );
        this.cause = cause;
        return this;
    }

    /**
     * Returns the cause of this <code>Exception</code> or <code>null</code> if
     * the cause is nonexistent or unknown. (The cause is the throwable that
     * caused this throwable to get thrown.)
     * 
     * @return the cause of this <code>Exception</code>
     */
    @Override
    public Throwable getCause()
    {
        // Maps the "not yet set" marker to null. A cause given explicitly is returned as is,
        // including null.
        return (cause == this ? null : cause);
    }

    @Override
    public String getMessage()
    {
        String result = null;

        // resolve message; parameterizing is handled by getString()
        try
        {
            SacwisResources bundle = new SacwisResources();
            // The cast avoids an ambiguous call between the Exception and ParameterizedError
            // overloads.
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

    public String getLocalizedMessage( Locale locale,
            String propertyFile,
            Class<?> c )
    {
        String result = null;

        // This is the stored text resolved at construction, not messageKey, and it is used as the
        // key into propertyFile.
        String key = super.getMessage();

        try
        {
            SacwisResources bundle = new SacwisResources();

            // A null class throws inside the try, and the result becomes the failure text plus the
            // key.
            result = bundle.getString(
                    key,
                    locale,
                    propertyFile,
                    c.getClassLoader() );
        } catch( Exception e )
        {
            result = e.toString() + ": " + key;
        }

        return result;
    }
}
