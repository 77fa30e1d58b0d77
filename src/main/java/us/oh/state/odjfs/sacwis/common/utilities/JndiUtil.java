package us.oh.state.odjfs.sacwis.common.utilities;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Singleton wrapper around one InitialContext for JNDI lookups. A failed lookup is logged and
 * returns null rather than throwing.
 */
public class JndiUtil
{

  /**
   * Private logger to write message infomation to the logger.
   */
  private static final Logger    log                 = Logger.getLogger(JndiUtil.class.getName());

  /**
   * Naming context used for the lookups.
   */
  private InitialContext         initialContext      = null;
  private Map<String, Object>    jndiCache           = new ConcurrentHashMap<String, Object>();
  private String[]               jndiNamesToLookupImmediately = {};

  /**
   * Static private reference to the object instance.
   */
  private static volatile JndiUtil uniqueInstance    = null;

  private static final boolean   CACHE_LOOKUPS_LOCALLY = false;

  /**
   * Private ctor.
   */
  private JndiUtil()
  {
    if (log.isLoggable(Level.FINE))
    {
      log.log(Level.FINE, "Entering JndiUtil()");
    }

    // A failed InitialContext is logged and left null rather than thrown, so getInstance always
    // returns an instance; getJndiValue tries again.
    try
    {
      initialContext = new InitialContext();
    }
    catch (NamingException e)
    {
      log.log(Level.SEVERE, "NamingException: Failed to create InitialContext.", e);
    }

    if (log.isLoggable(Level.FINE))
    {
      log.log(Level.FINE, "Exiting JndiUtil() == " + this);
    }
  }

  /**
   * Static factory on the private ctor that lazily creates the singleton.
   * 
   * @return The singleton instance of this class.
   */
  public static JndiUtil getInstance()
  {
    if (log.isLoggable(Level.FINE))
    {
      log.log(Level.FINE, "Entering getInstance()");
    }

    // Double checked locking for singleton creation.
    if (uniqueInstance == null)
    {
      // The second check inside the lock stops two threads that both saw null from each creating
      // an instance. volatile on uniqueInstance makes the finished object visible to threads that
      // read it without the lock.
      synchronized (JndiUtil.class)
      {
        if (uniqueInstance == null)
        {
          uniqueInstance = new JndiUtil();
        }
      }
    }

    if (log.isLoggable(Level.FINE))
    {
      log.log(Level.FINE, "Exiting getInstance() == " + uniqueInstance);
    }

    return uniqueInstance;
  }

  public <T> T getJndiValue(String jndiName)
  {
    if (log.isLoggable(Level.FINE))
    {
      log.log(Level.FINE, "Entering getJndiValue(" + jndiName + ")");
    }

    // Non-optional lookup: a missing name is logged at SEVERE.
    T jndiValue = getJndiValue(jndiName, false);

    if (log.isLoggable(Level.FINE))
    {
      log.log(Level.FINE, "Exiting getJndiValue(" + jndiName + ") == " + jndiValue);
    }

    return jndiValue;
  }

  
  /**
   * Returns null when the name is not found. isOptional only chooses the log level, INFO or
   * SEVERE; no exception reaches the caller either way.
   */
  public <T> T getJndiValue(String jndiName, boolean isOptional)
  {
    if (log.isLoggable(Level.FINE))
    {
      log.log(Level.FINE, "Entering getJndiValue(" + jndiName + ", " + isOptional + ")");
    }

    T jndiValue = null;

    try
    {
      // A context that the constructor failed to create is tried again here.
      if (initialContext == null)
      {
        initialContext = new InitialContext();
      }

      if (!CACHE_LOOKUPS_LOCALLY ||
          jndiCache.get(jndiName) == null)
      {
        // Unchecked cast: a wrong T surfaces as ClassCastException at the caller's assignment, not
        // here.
        jndiValue = (T) initialContext.lookup(jndiName);

        if (CACHE_LOOKUPS_LOCALLY)
        {
          jndiCache.put(jndiName, jndiValue);
        }
      }
    }
    catch (NamingException e)
    {
      if (isOptional)
      {
        if (log.isLoggable(Level.INFO))
        {
          log.log(Level.INFO, "JNDI Name not found (for name '" + jndiName + "').");
        }
      }
      else
      {
        if (log.isLoggable(Level.SEVERE))
        {
          log.log(Level.SEVERE, "NamingException: JNDI Name not found (for name '" + jndiName + "').", e);
        }
      }
    }

    if (log.isLoggable(Level.FINE))
    {
      log.log(Level.FINE, "Exiting getJndiValue(" + jndiName + ", " + isOptional + ") == " + jndiValue);
    }

    return jndiValue;
  }
  
}
