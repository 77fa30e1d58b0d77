package us.oh.state.odjfs.childcare.exception;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import us.oh.state.odjfs.childcare.common.ParameterizedError;

/**
 * Resolves exception specifically from common.exception package structure
 */
public class SacwisResources
    extends us.oh.state.odjfs.childcare.common.SacwisResources
{

    @Override
    protected void loadResources( Object exception )
    {
        // Only the default-locale bundle is cached per package. A package already present in
        // bundleCache is not loaded again.
        final String packageName = getPackageName( exception );

        final ResourceBundle resources = bundleCache.get( packageName );

        if( resources == null )
        {
            // loadBundle returns null when neither bundle exists, and that null is what gets
            // stored.
            final ResourceBundle bundle = loadBundle( Locale.getDefault(), packageName );
            bundleCache.put( packageName, bundle );
        }

    }

    @Override
    public String getString( String key, Exception exception, Locale locale )
    {
        String message = null;

        try
        {

            // A null locale goes to the two-argument lookup instead of a locale-specific bundle.
            if( locale == null )
            {
                message = getString( key, exception );
            } else
            {
                final String packageName = getPackageName( exception );

                final ResourceBundle bundle = loadBundle( locale, packageName );

                // The inner if has no braces of its own, so the formatted-versus-plain choice runs
                // only when the bundle holds the key. Otherwise message stays null.
                if( bundle != null && key != null && bundle.containsKey( key ) )
                if( exception instanceof ParameterizedError )
                {
                    ParameterizedError parameterized = ( (ParameterizedError)exception );
                    // ParameterizedError exceptions get their values substituted. Any other
                    // exception gets the raw text.
                    message = formatString( key, bundle.getString( key ),
                            parameterized.getValues() );

                } else
                {
                    message = bundle.getString( key );
                }
            }

        } catch( final Exception e )
        {
            // do nothing
        }
        // Lookup and formatting errors are swallowed above, so a missing bundle, a missing key or
        // a bad pattern all return the key unchanged. A null key returns null.
        return message == null ? key : message;
    }

    /**
     * Return the localized key value from the resources file of the package
     * of the supplied error, parameterized with the error's values. If the
     * locale is null, the default resolution is used. If the key could not be
     * resolved, the key itself is returned.
     * <p>
     * In instances where a parameterized key value is needed to provide more
     * meaningful information a literal pattern {n} can be substituted. The n
     * represents an integer value that navigates the values array, in an array
     * position-like manner.
     * 
     * @param key key to return from resources file.
     * @param pe error supplying the package and the replacement values.
     * @param locale locale in which localized text is to be returned.
     * @return <code><i>Localized</i></code> value identified by key.
     */
    public String getString( String key, ParameterizedError pe, Locale locale )
    {
        String message = null;

        try
        {

            if( locale == null )
            {
                message = getString( key, pe );
            } else
            {
                final String packageName = getPackageName( pe );

                final ResourceBundle bundle = loadBundle( locale, packageName );

                // Without braces, only the formatString call below is guarded. A missing key
                // leaves message null.
                if( bundle != null && key != null && bundle.containsKey( key ) )

                    message = formatString( key, bundle.getString( key ),
                            pe.getValues() );
            }

        } catch( final Exception e )
        {
            // do nothing
        }
        return message == null ? key : message;
    }

    /**
     * Load a locale specific resource bundle for the package being passed,
     * falling back to this package's bundle.
     * 
     * @param locale <code>Locale</code> object containing locale specific
     *            properties.
     * @param packageName package used to identify the resource bundle.
     */

    private ResourceBundle loadBundle( final Locale locale,
            String packageName )
    {
        ResourceBundle bundle = null;

        // The first try uses the caller's package. For example,
        // "us.oh.state.odjfs.sacwis.administration" gives the base name
        // "us.oh.state.odjfs.sacwis.administration.SacwisResources". Both lookups use the thread's
        // context class loader, so the result depends on the calling thread.
        try
        {
            // Retrieve the concerned bundle
            bundle = ResourceBundle.getBundle( packageName + "."
                    + "SacwisResources", locale, Thread.currentThread()
                    .getContextClassLoader() );

        } catch( final MissingResourceException e )
        {
            // Fall back to this package's resources file.
            if( bundle == null )
            {
                try
                {
                    bundle = ResourceBundle.getBundle(
                            "us.oh.state.odjfs.childcare.exception.SacwisResources",
                            locale, Thread.currentThread()
                                    .getContextClassLoader() );
                } catch( final MissingResourceException mre )
                {
                    // do nothing
                }
            }
        }

        // Null when neither the package bundle nor this package's bundle is found. Callers must
        // check for null.
        return bundle;
    }
}
