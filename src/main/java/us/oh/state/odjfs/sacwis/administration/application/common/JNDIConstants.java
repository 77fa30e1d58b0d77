/*
 * Holds a JNDI environment name for a mail session.
 */
package us.oh.state.odjfs.sacwis.administration.application.common;

public class JNDIConstants {
    public final static String MAIL_SESSION = "java:comp/env/mail/SACWISMAIL";
}
