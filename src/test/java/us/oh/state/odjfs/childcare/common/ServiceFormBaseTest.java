/*
 * Checks how ServiceFormBase picks a locale and finds field labels in message resources. Each test
 * builds a fresh mock context and request, so resources registered in one test do not reach
 * another.
 */
package us.oh.state.odjfs.childcare.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.apache.struts.Globals;
import org.apache.struts.util.MessageResources;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletContext;

public class ServiceFormBaseTest {
    private final MockServletContext context = new MockServletContext();
    private final MockHttpServletRequest request = new MockHttpServletRequest(context);
    private final ServiceFormBase form = new ServiceFormBase();

    @Test
    public void localeComesFromTheSessionOrTheDefault() {
        // With no session locale the JVM default is used.
        assertEquals(Locale.getDefault(), form.getLocale(request));
        request.getSession().setAttribute(Globals.LOCALE_KEY, Locale.CANADA_FRENCH);
        assertEquals(Locale.CANADA_FRENCH, form.getLocale(request));
        form.setInCreateMode(true);
        assertTrue(form.isInCreateMode());
    }

    @Test
    public void labelsComeFromTheModuleResources() {
        // Module resources are looked up in the servlet context under the Struts messages key plus
        // the module path. With them present, the Case label is found even though the package
        // argument names no real package.
        context.setAttribute(Globals.MESSAGES_KEY + "/CaseWeb",
                MessageResources.getMessageResources("us.oh.state.odjfs.action.ActionResources"));
        assertEquals("Case name", form.getLocalizedFieldLabel(request, "name", "unused", "Case"));
        assertEquals("Provider name", form.getLocalizedFieldLabel(request, "name", "us.oh.state.odjfs.childcare.common", "Provider"));
    }

    @Test
    public void labelsComeFromTheBuiltBundleName() {
        // Without module resources the label still comes from a bundle named from the package and
        // type, and a key missing from it gives null.
        assertEquals("Provider name", form.getLocalizedFieldLabel(request, "name", "us.oh.state.odjfs.childcare.common", "Provider"));
        assertEquals(null, form.getLocalizedFieldLabel(request, "missing", "us.oh.state.odjfs.childcare.common", "Provider"));
    }
}
