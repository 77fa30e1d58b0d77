/*
 * Checks that JndiUtil's shared instance reads a string bound in the naming context. Both lookup
 * forms, with and without the boolean flag, must give null for a name that nothing is bound to.
 */
package us.oh.state.odjfs.sacwis.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.naming.InitialContext;

import org.junit.Test;

public class JndiUtilTest {

    @Test
    public void getJndiValueFindsBoundValuesAndGivesNullForOthers() throws Exception {
        // rebind is used rather than bind, so an existing binding under this name does not cause a
        // failure.
        new InitialContext().rebind("java:comp/env/url/intake", "http://localhost/intake");
        JndiUtil jndi = JndiUtil.getInstance();
        String url = jndi.getJndiValue("java:comp/env/url/intake");
        assertEquals("http://localhost/intake", url);
        assertEquals(url, jndi.getJndiValue("java:comp/env/url/intake", true));
        assertNull(jndi.getJndiValue("java:comp/env/url/missing"));
        assertNull(jndi.getJndiValue("java:comp/env/url/missing", true));
    }
}
