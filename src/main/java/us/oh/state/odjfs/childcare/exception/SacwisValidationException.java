/*
 * Checked exception for invalid data or business issues found by validation. Each constructor
 * hands its arguments unchanged to the matching SacwisException constructor, which resolves the
 * message key for the stored message and keeps the values and cause for later formatting. It adds
 * no fields or methods of its own, so it differs from its sibling exceptions only by type.
 */
package us.oh.state.odjfs.childcare.exception;

/**
 * Thrown when validation logic finds invalid data or business issues preclude
 * database action that the application can not recover from.
 */
public class SacwisValidationException extends SacwisException
{
    private static final long serialVersionUID = 1L;

    /**
     * The key kept is the text resolved for ERR_Unspecified rather than that key name.
     */
    public SacwisValidationException()
    {
        super();
    }

    public SacwisValidationException( final String messageKey )
    {
        super( messageKey );
    }

    /**
     * The two arguments become the values array, in this order, for placeholder substitution.
     */
    public SacwisValidationException( final String messageKey,
                                      final String arg1,
                                      final String arg2 )
    {
        super( messageKey, arg1, arg2 );
    }

    public SacwisValidationException( final String messageKey, final String arg )
    {
        super( messageKey, arg );
    }

    public SacwisValidationException( final String messageKey,
                                      final Object[] args )
    {
        super( messageKey, args );
    }

    /**
     * Only a cause is given, so the key is again the ERR_Unspecified text.
     */
    public SacwisValidationException( Throwable cause )
    {
        super( cause );
    }

    public SacwisValidationException( String messageKey,
                                      Throwable cause )
    {
        super( messageKey, cause );
    }

    public SacwisValidationException( String messageKey,
                                      String arg,
                                      Throwable cause )
    {
        super( messageKey, arg, cause );
    }

    public SacwisValidationException( String messageKey,
                                      String arg1,
                                      String arg2,
                                      Throwable cause )
    {
        super( messageKey, arg1, arg2, cause );
    }

    public SacwisValidationException( String messageKey,
                                      Object[] args,
                                      Throwable cause )
    {
        super( messageKey, args, cause );
    }
}
