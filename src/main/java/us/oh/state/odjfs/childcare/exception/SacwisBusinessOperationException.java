/*
 * Checked exception type for recognized business-operation interruptions. Each constructor passes
 * its arguments unchanged to the matching SacwisException constructor, which resolves the message
 * key and keeps any values and cause, so this type adds no state or behavior of its own.
 */
package us.oh.state.odjfs.childcare.exception;

/**
 * Throw for recognized business operation interruptions. These are of the
 * nature of: provider not found, id missing
 */
public class SacwisBusinessOperationException extends SacwisException
{
    private static final long serialVersionUID = 1L;

    /**
     * The message key kept through the base class is the text resolved for ERR_Unspecified, not
     * that key name itself.
     */
    public SacwisBusinessOperationException()
    {
        super();
    }

    public SacwisBusinessOperationException( String messageKey )
    {
        super( messageKey );
    }

    /**
     * The two strings become, in order, a two-element values array used when the message is
     * formatted.
     */
    public SacwisBusinessOperationException( String messageKey, String arg1,
                                             String arg2 )
    {
        super( messageKey, arg1, arg2 );
    }

    public SacwisBusinessOperationException( String messageKey, String arg )
    {
        super( messageKey, arg );
    }

    /**
     * A null args replaces the base class's empty default, so getValues would then return null.
     */
    public SacwisBusinessOperationException( String messageKey, Object[] args )
    {
        super( messageKey, args );
    }

    public SacwisBusinessOperationException( Throwable cause )
    {
        super( cause );
    }

    public SacwisBusinessOperationException( String messageKey, Throwable cause )
    {
        super( messageKey, cause );
    }

    public SacwisBusinessOperationException( String messageKey, String arg,
                                             Throwable cause )
    {
        super( messageKey, arg, cause );
    }

    public SacwisBusinessOperationException( String messageKey, String arg1,
                                             String arg2, Throwable cause )
    {
        super( messageKey, arg1, arg2, cause );
    }

    public SacwisBusinessOperationException( String messageKey, Object[] args,
                                             Throwable cause )
    {
        super( messageKey, args, cause );
    }
}
