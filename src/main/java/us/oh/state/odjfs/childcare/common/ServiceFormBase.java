package us.oh.state.odjfs.childcare.common;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.util.MessageResources;
import org.apache.struts.validator.ValidatorForm;

/**
 * This class extends the struts validator form and enhances it with field
 * label lookup functionality.
 */
public class ServiceFormBase extends ValidatorForm {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Provides access to the java.util.Locale.
	 * Locale's are used to fully qualify a resource: countryName_language_Variant.properties. 
	 *
	 * @param httpServletRequest Holds the Servlet request
	 * @return Returns the Locale
	 */
	 
	public Locale getLocale(HttpServletRequest httpServletRequest) {
		// With no arguments getSession creates a session when none exists, so session is never
		// null here.
		HttpSession session = httpServletRequest.getSession();
		Locale userLocale = (Locale) session.getAttribute(Globals.LOCALE_KEY);

		if (userLocale == null) {
			userLocale = Locale.getDefault();
		} // Defaults to the JVM default locale if no locale is stored in the session

		return userLocale;
	}
	
	/**
	 *  Sets up Messageresources for locale with a specific application and 
	 *  uses those properties to retrieve labels.
	 *
	 * @param request - The HTTP request
	 * @param fieldLabel - The Struts label key to search for
	 * @param applicationPath - The path of the application WebResources.properties file to 
	 * search through
	 * @param applicationName - The name of the application module
	 * @return Returns the label for the given key
	 */
	 
	protected String getLocalizedFieldLabel(HttpServletRequest request,
		String fieldLabel, String applicationPath, String applicationName) {
		HttpSession session = request.getSession();
        MessageResources messageResources;
		// The resources are cached in the session once for each application path and module name.
		String cacheKey = "sacwis.webResources." + applicationPath + "." + applicationName;
		if (session.getAttribute(cacheKey) == null) { 
		  // When no module resources are registered under MESSAGES_KEY + "/" + applicationName +
		  // "Web", the bundle name is built instead, for example "app" and "Foo" give
		  // "app.presentation.FooWebResources".
		  if (session.getServletContext().getAttribute(Globals.MESSAGES_KEY+"/"+applicationName+"Web") == null) {
            session.setAttribute(cacheKey, MessageResources.getMessageResources(applicationPath + ".presentation." + applicationName + "WebResources"));
		  } else {
			messageResources = (MessageResources)(session.getServletContext().getAttribute(Globals.MESSAGES_KEY+"/"+applicationName+"Web"));
			session.setAttribute(cacheKey, MessageResources.getMessageResources(messageResources.getConfig()));
          }
		}
		// The key is prefixed, so fieldLabel "name" looks up "label.name", in the locale from
		// getLocale.
		return ((MessageResources) session.getAttribute(cacheKey))
			.getMessage(getLocale(request), "label." + fieldLabel);
	}

  /**
   * Variable that indicates if create button clicked
   */
  private boolean inCreateMode = false;

  public boolean isInCreateMode() {
      return this.inCreateMode;
  }

  /**
   * Sets flag to determine whether the create mode is called.
   * @param inCreateMode Indicates if the Create mode is called.
   */
  public void setInCreateMode(boolean inCreateMode) {
      this.inCreateMode = inCreateMode;
  }

}
