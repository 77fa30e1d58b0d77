/*
 * Tests MailSender against an in-process GreenMail SMTP server, started once for the class on a
 * free port. Each sending test first binds a javax.mail Session in JNDI that points at that
 * server, because MailSender looks its session up there. Deliveries are checked by reading back
 * the messages GreenMail received. The last test checks how MailSenderObject splits its recipient
 * text and prints itself.
 */
package us.oh.state.odjfs.sacwis.administration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Properties;
import java.util.TreeSet;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.AddressException;
import javax.mail.internet.MimeMessage;
import javax.naming.InitialContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import us.oh.state.odjfs.childcare.exception.SacwisBusinessOperationException;
import us.oh.state.odjfs.childcare.exception.SacwisException;
import us.oh.state.odjfs.sacwis.administration.application.common.JNDIConstants;

/** MailSender keeps the first session it finds, so the test without a session runs first. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MailSenderTest {
    /**
     * Shared by all the tests; it is started before the first test and stopped after the last.
     */
    private static GreenMail smtp;

    @BeforeClass
    public static void startSmtp() {
        // A dynamic port avoids clashes with other servers, and bindSession reads the chosen port
        // back.
        smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
        smtp.start();
    }

    @AfterClass
    public static void stopSmtp() {
        smtp.stop();
    }

    /** Binds the mail session, as the server's mail resource would. */
    static void bindSession() throws Exception {
        Properties props = new Properties();
        props.put("mail.smtp.host", "localhost");
        props.put("mail.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
        props.put("mail.from", Globals.SENDER);
        // rebind replaces any earlier binding, so several tests can call this in turn.
        new InitialContext().rebind(JNDIConstants.MAIL_SESSION, Session.getInstance(props));
    }

    @Test
    public void aMissingSessionEndsInABusinessException() throws Exception {
        try {
            new MailSender(new MailSenderObject("a@example.org", "s", "t", "High")).sendMail();
            fail("no session is bound yet");
        } catch (SacwisBusinessOperationException e) {
            // The failed session lookup reaches the caller as a business exception whose cause is
            // the library's own exception.
            assertTrue(e.getCause() instanceof SacwisException);
        }
    }

    @Test
    public void deliversToEveryRecipientWithThePriorityHeader() throws Exception {
        bindSession();
        // Clears messages left by earlier tests, so the count below covers only these two sends.
        smtp.purgeEmailFromAllMailboxes();
        // The arguments are recipients, subject, text and priority. Recipients may be split by
        // semicolons or commas, and the lowercase "high" still sets the header.
        MailSenderObject mail = new MailSenderObject("a@example.org;b@example.org", "Case 7", "Approved.", "high");
        assertTrue(new MailSender(mail).sendMail());
        assertTrue(new MailSender(new MailSenderObject("c@example.org,d@example.org", "Case 8", "Denied.", "Low")).sendMail());
        MimeMessage[] received = smtp.getReceivedMessages();
        // Two sends with two recipients each give four messages, because GreenMail stores one copy
        // per recipient.
        assertEquals(4, received.length);
        TreeSet<String> to = new TreeSet<String>();
        for (MimeMessage message : received) {
            to.add(Arrays.toString(message.getRecipients(Message.RecipientType.TO)));
            assertEquals(Globals.SENDER, message.getFrom()[0].toString());
            boolean high = message.getSubject().equals("Case 7");
            assertEquals(high ? "Approved." : "Denied.", String.valueOf(message.getContent()).trim());
            // High priority sets X-Priority to 1, while Low adds no such header at all.
            assertArrayEquals(high ? new String[] { "1" } : null, message.getHeader("X-Priority"));
        }
        assertEquals(new TreeSet<String>(Arrays.asList("[a@example.org, b@example.org]", "[c@example.org, d@example.org]")), to);
    }

    @Test
    public void malformedAddressEndsInABusinessException() throws Exception {
        bindSession();
        try {
            // One malformed address fails the whole send, even though the first address is valid.
            new MailSender(new MailSenderObject("a@example.org;not an address(", "s", "t", null)).sendMail();
            fail("a malformed address must fail");
        } catch (SacwisBusinessOperationException e) {
            assertTrue(e.getCause() instanceof AddressException);
        }
    }

    @Test
    public void recipientsSplitAndPrint() throws Exception {
        // These five arguments are mail host, sender, recipients, subject and body, as toString
        // shows. The trailing semicolon yields no empty entry.
        MailSenderObject mail = new MailSenderObject("host", "me@example.org", "a@example.org,b@example.org;", "Subject", "Body");
        assertArrayEquals(new String[] { "a@example.org", "b@example.org" }, mail.getRecipients());
        assertEquals("a@example.org; b@example.org", mail.getRecipientsString());
        assertEquals(2, mail.getRecipientsInternetAddress().length);
        // A null priority prints as empty, and each recipient goes on its own line indented three
        // spaces.
        assertEquals("Mail Host:host\nSender:me@example.org\nSubject:Subject\nPriority:\nRecipients:\n"
                + "   a@example.org\n   b@example.org\nMessage:Body\n", mail.toString());
        // The empty entry between doubled separators is dropped.
        mail.setRecipientsString("x@example.org;;y@example.org");
        assertArrayEquals(new String[] { "x@example.org", "y@example.org" }, mail.getRecipients());
    }
}
